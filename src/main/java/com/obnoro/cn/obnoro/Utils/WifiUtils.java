package com.obnoro.cn.obnoro.Utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.ImageView;
import android.widget.TextView;

// SKELETON: to be written (issue 3)
public class WifiUtils {
    public static void createWifiHotspot(Context context, WifiManager wifiManager, TextView textView, String ssid, ImageView imageView) {
    }

    public static void closeWifiHotspot(WifiManager wifiManager, TextView textView, String ssid) {
    }
}
