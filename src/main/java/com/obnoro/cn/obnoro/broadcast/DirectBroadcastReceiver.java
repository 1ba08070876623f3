/*
 * Turns the system's Wi-Fi Direct broadcasts into calls on a DirectActionListener. Register it
 * with the filter from getIntentFilter, whose four actions are exactly the cases onReceive
 * handles. The state and this-device cases answer at once from the intent's extras; the peers and
 * connection cases instead ask WifiP2pManager on the stored channel and forward the answer when
 * its callback arrives, so those listener calls come after the broadcast.
 */
package com.obnoro.cn.obnoro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import com.obnoro.cn.obnoro.ui.interfaces.DirectActionListener;

/**
 * <pre>
 *     about  : Wifi P2P 广播接收器，把系统广播转交给 DirectActionListener
 * </pre>
 */
public class DirectBroadcastReceiver extends BroadcastReceiver {

    private WifiP2pManager mWifiP2pManager;
    private WifiP2pManager.Channel mChannel;
    /**
     * Receives every forwarded event; the receiver keeps no state beyond these three references.
     */
    private DirectActionListener mDirectActionListener;

    public DirectBroadcastReceiver(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel, DirectActionListener directActionListener) {
        mWifiP2pManager = wifiP2pManager;
        mChannel = channel;
        mDirectActionListener = directActionListener;
    }

    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            // 用于指示 Wifi P2P 是否可用
            case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION:
                // -1 when the extra is missing, which is reported as not enabled.
                int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
                mDirectActionListener.wifiP2pEnabled(state == WifiP2pManager.WIFI_P2P_STATE_ENABLED);
                break;
            // 对等节点列表发生了变化
            case WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION:
                // The broadcast carries no list, so the current peers are requested and handed on
                // as a collection of devices.
                mWifiP2pManager.requestPeers(mChannel, new WifiP2pManager.PeerListListener() {
                    @Override
                    public void onPeersAvailable(WifiP2pDeviceList peers) {
                        mDirectActionListener.onPeersAvailable(peers.getDeviceList());
                    }
                });
                break;
            // Wifi P2P 的连接状态发生了改变
            case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION:
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                // When connected, the group details are fetched to learn the owner's address;
                // otherwise the listener only hears of the disconnection.
                if (networkInfo.isConnected()) {
                    mWifiP2pManager.requestConnectionInfo(mChannel, new WifiP2pManager.ConnectionInfoListener() {
                        @Override
                        public void onConnectionInfoAvailable(WifiP2pInfo info) {
                            mDirectActionListener.onConnectionInfoAvailable(info);
                        }
                    });
                } else {
                    mDirectActionListener.onDisconnection();
                }
                break;
            // 本设备的设备信息发生了变化
            case WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION:
                // This extra describes this phone itself, not a peer.
                WifiP2pDevice wifiP2pDevice = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
                mDirectActionListener.onSelfDeviceAvailable(wifiP2pDevice);
                break;
        }
    }
}
