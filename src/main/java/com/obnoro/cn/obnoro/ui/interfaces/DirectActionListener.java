package com.obnoro.cn.obnoro.ui.interfaces;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.Collection;

/**
 * <pre>
 *     about  : 点对点监听接口
 * </pre>
 */
public interface DirectActionListener extends WifiP2pManager.ChannelListener {

    /*直连状态发生改变*/
    void wifiP2pEnabled(boolean enabled);

    /*可用设备列表更新*/
    void onPeersAvailable(Collection<WifiP2pDevice> deviceList);

    /*连接建立*/
    void onConnectionInfoAvailable(WifiP2pInfo info);

    /*本设备状态更新*/
    void onSelfDeviceAvailable(WifiP2pDevice wifiP2pDevice);

    /*端口连接断开*/
    void onDisconnection();
}
