package com.obnoro.cn.obnoro.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;

import com.obnoro.cn.obnoro.model.ListItem;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class utils {
    /** The ARP table that getConnectedIP reads: the phones that joined this phone's network. */
    public static String ARP_TABLE = "/proc/net/arp";

    /**
     * The active network: 0 none, 1 Wi-Fi, 2 any other (mobile).
     */
    public static int getNetWorkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * True when any entry is true.
     */
    public static boolean arrayTravelRound(boolean[] array) {
        for (boolean b : array) {
            if (b) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the installed apps that are not system apps, each with its apk as the path.
     */
    public static void getAppList(Context context, List<ListItem> list) {
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            ListItem item = new ListItem();
            item.name = info.loadLabel(pm).toString();
            item.Src = info.loadIcon(pm);
            item.path = info.sourceDir;
            list.add(item);
        }
    }

    /**
     * The first column of every line of the ARP table, its header line included.
     */
    public static ArrayList<String> getConnectedIP() {
        ArrayList<String> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(ARP_TABLE))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] columns = line.trim().split(" +");
                if (columns.length > 0 && !columns[0].isEmpty()) {
                    list.add(columns[0]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The word for a WifiP2pDevice status.
     */
    public static String getDeviceStatus(int deviceStatus) {
        switch (deviceStatus) {
            case WifiP2pDevice.AVAILABLE:
                return "可用的";
            case WifiP2pDevice.INVITED:
                return "邀请中";
            case WifiP2pDevice.CONNECTED:
                return "已连接";
            case WifiP2pDevice.FAILED:
                return "失败的";
            case WifiP2pDevice.UNAVAILABLE:
                return "不可用的";
            default:
                return "未知";
        }
    }
}
