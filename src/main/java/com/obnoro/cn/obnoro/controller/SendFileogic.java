package com.obnoro.cn.obnoro.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;

import com.obnoro.cn.obnoro.model.FileTransfer;
import com.obnoro.cn.obnoro.service.WifiClientTask;

import java.io.File;

/**
 * Logic behind SendFileActivity: the connection status text and sending a file handed back for
 * result to the Wi-Fi Direct group owner.
 */
public class SendFileogic {
    private static SendFileogic instance;

    private SendFileogic() {
    }

    public static SendFileogic getInstance() {
        if (instance == null) {
            instance = new SendFileogic();
        }
        return instance;
    }

    /**
     * The text for tv_status: whether a group formed, whether this phone owns it, the owner's
     * address, and the peer's name when there is one.
     */
    public String onConnectionInfo(WifiP2pInfo wifiP2pInfo, WifiP2pDevice device) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("是否成组：").append(wifiP2pInfo.groupFormed ? "是" : "否");
        stringBuilder.append("\n是否群主：").append(wifiP2pInfo.isGroupOwner ? "是" : "否");
        stringBuilder.append("\n群主IP地址：").append(wifiP2pInfo.groupOwnerAddress.getHostAddress());
        if (device != null) {
            stringBuilder.append("\n连接的设备：").append(device.deviceName);
        }
        return stringBuilder.toString();
    }

    /**
     * When resultCode is resultOk and a group was joined, sends the file whose Uri data holds to
     * the group owner.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, int resultOk, WifiP2pInfo wifiP2pInfo) {
        if (resultCode == resultOk && wifiP2pInfo != null) {
            File file = new File(data.getData().getPath());
            FileTransfer fileTransfer = new FileTransfer(file.getPath(), file.length());
            new WifiClientTask(activity, new FileTransfer[]{fileTransfer}).execute(wifiP2pInfo.groupOwnerAddress.getHostAddress());
        }
    }
}
