package com.obnoro.cn.obnoro.controller;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

// SKELETON: to be written (issue 6)
public class WifiListLogic {
    public static WifiListLogic getInstance() {
        return new WifiListLogic();
    }

    public WifiConfiguration isExsits(String ssid, WifiManager wifiManager) {
        return null;
    }

    public WifiConfiguration createWifiInfo(String ssid, String password, int type) {
        return new WifiConfiguration();
    }

    public void connect(WifiConfiguration config, WifiManager wifiManager) {
    }

    public void search(WifiManager wifiManager) {
    }
}
