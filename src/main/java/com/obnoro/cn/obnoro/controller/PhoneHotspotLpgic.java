package com.obnoro.cn.obnoro.controller;

import android.app.Activity;

import com.obnoro.cn.obnoro.service.WifiServerService;

import java.io.File;

// SKELETON: to be written (issue 3)
public class PhoneHotspotLpgic {
    public static PhoneHotspotLpgic getInstance() {
        return new PhoneHotspotLpgic();
    }

    public void bindServices(Activity activity, WifiServerService.OnProgressChangListener listener) {
    }

    public void onTransferFinished(Activity activity, File file) {
    }
}
