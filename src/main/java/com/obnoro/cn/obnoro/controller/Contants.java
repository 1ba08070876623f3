package com.obnoro.cn.obnoro.controller;

import android.net.wifi.p2p.WifiP2pInfo;

import java.util.ArrayList;

/**
 * Selection and connection state shared by the screens.
 */
public class Contants {
    /** Port the receiver listens on and the sender connects to. */
    public static final int PORT = 54321;
    /** Paths of the files chosen to send. */
    public static ArrayList<String> File_Path = new ArrayList<>();
    /** One flag per category of SendActivity's grid: whether it is chosen. */
    public static boolean[] isclick = new boolean[9];
    /** The Wi-Fi Direct group this phone joined, or null. */
    public static WifiP2pInfo wifiP2pInfo;
}
