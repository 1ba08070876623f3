package com.obnoro.cn.obnoro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.p2p.WifiP2pManager;

import com.obnoro.cn.obnoro.ui.interfaces.DirectActionListener;

// SKELETON: to be written (issue 5)
public class DirectBroadcastReceiver extends BroadcastReceiver {
    public DirectBroadcastReceiver(WifiP2pManager manager, WifiP2pManager.Channel channel, DirectActionListener listener) {
    }

    public static IntentFilter getIntentFilter() {
        return new IntentFilter();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
