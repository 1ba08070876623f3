package com.obnoro.cn.obnoro.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;

// SKELETON: to be written (issue 5)
public class SendFileogic {
    public static SendFileogic getInstance() {
        return new SendFileogic();
    }

    public String onConnectionInfo(WifiP2pInfo wifiP2pInfo, WifiP2pDevice device) {
        return "";
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, int resultOk, WifiP2pInfo wifiP2pInfo) {
    }
}
