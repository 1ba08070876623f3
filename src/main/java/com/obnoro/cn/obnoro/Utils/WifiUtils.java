/*
 * Turns this phone into an open Wi-Fi hotspot with a given SSID and shows that SSID as a QR code
 * for another phone to scan. createWifiHotspot switches Wi-Fi off, starts the access point through
 * setWifiApEnabled, and on success renders createQRCode into the ImageView; closeWifiHotspot calls
 * the same method with false. Results are reported only as text in the passed TextView.
 */
package com.obnoro.cn.obnoro.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 热点工具类
 */
public class WifiUtils {
    /**
     * Width and height in pixels of both the QR matrix and the Bitmap built from it.
     */
    private static final int QR_SIZE = 400;

    /**
     * 创建开放热点 ssid，成功时在 imageView 显示热点名的二维码
     */
    public static void createWifiHotspot(Context context, WifiManager wifiManager, TextView textView, String ssid, ImageView imageView) {
        //开热点前先关闭wifi
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
        // False covers both a refused request and a platform without the method.
        if (setWifiApEnabled(wifiManager, ssid, true)) {
            textView.setText("热点已开启：" + ssid);
            // The ImageView is optional; with null only the status text changes.
            if (imageView != null) {
                imageView.setImageBitmap(createQRCode(ssid));
            }
        } else {
            textView.setText("热点创建失败：" + ssid);
        }
    }

    /**
     * 关闭热点
     */
    public static void closeWifiHotspot(WifiManager wifiManager, TextView textView, String ssid) {
        if (setWifiApEnabled(wifiManager, ssid, false)) {
            textView.setText("热点已关闭：" + ssid);
        } else {
            textView.setText("热点关闭失败：" + ssid);
        }
    }

    /**
     * 通过反射调用隐藏的 setWifiApEnabled，没有此方法时返回 false
     */
    private static boolean setWifiApEnabled(WifiManager wifiManager, String ssid, boolean enabled) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = ssid;
        //开放网络，无密码
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        try {
            // Looked up at run time by name and parameter types; any failure, including a missing
            // method or a refused call, lands in the catch and yields false.
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            return (Boolean) method.invoke(wifiManager, config, enabled);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 生成二维码图片
     */
    private static Bitmap createQRCode(String text) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets SSIDs with non-ASCII characters be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // Row-major layout: module (x=3, y=2) goes to index 2*400+3 = 803, opaque
                    // black when set and opaque white otherwise.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_SIZE, 0, 0, QR_SIZE, QR_SIZE);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // With null, the caller's setImageBitmap shows no code.
            return null;
        }
    }
}
