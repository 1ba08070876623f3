/*
 * Builds, finds and connects to Wi-Fi networks through WifiManager. createWifiInfo builds a
 * configuration for a chosen security type, isExsits looks up a saved one by name, connect
 * registers a configuration if needed and enables it, and search turns Wi-Fi on and scans.
 */
package com.obnoro.cn.obnoro.controller;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * 连接wifi的逻辑
 */
public class WifiListLogic {
    private static WifiListLogic instance;

    public static WifiListLogic getInstance() {
        if (instance == null) {
            instance = new WifiListLogic();
        }
        return instance;
    }

    /**
     * 查找已保存的配置
     */
    public WifiConfiguration isExsits(String ssid, WifiManager wifiManager) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Saved SSIDs are stored wrapped in double quotes, so the bare ssid is quoted
                // before comparing; no match or no list gives null.
                if (("\"" + ssid + "\"").equals(config.SSID)) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * type: 1 无密码, 2 WEP, 3 WPA
     */
    public WifiConfiguration createWifiInfo(String ssid, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        // Quoted the same way isExsits expects.
        config.SSID = "\"" + ssid + "\"";
        // Types other than 1, 2 and 3 set only the SSID; type 1 ignores the password.
        if (type == 1) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == 2) {
            // WEP: the quoted password becomes key 0, the key used for sending, with open or
            // shared authentication allowed.
            config.wepKeys[0] = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            config.wepTxKeyIndex = 0;
        } else if (type == 3) {
            // WPA: a password abc is stored as the quoted passphrase "abc".
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }

    /**
     * 没有id的配置先添加, 再连接
     */
    public void connect(WifiConfiguration config, WifiManager wifiManager) {
        int netId = config.networkId;
        // A newly built configuration has networkId -1 and must be added first; one returned by
        // isExsits already has an id.
        if (netId == -1) {
            netId = wifiManager.addNetwork(config);
        }
        // true asks the system to disable other networks so that this one is chosen.
        wifiManager.enableNetwork(netId, true);
    }

    /**
     * 打开wifi并扫描
     */
    public void search(WifiManager wifiManager) {
        // Scanning needs Wi-Fi on; results come later through the system's scan broadcast, not
        // from this call.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        wifiManager.startScan();
    }
}
