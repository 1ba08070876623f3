package com.obnoro.cn.obnoro.service;

import android.app.IntentService;
import android.content.Intent;

import com.obnoro.cn.obnoro.model.FileTransfer;

import java.io.File;

// SKELETON: to be written (issue 3)
public class WifiServerService extends IntentService {
    public WifiServerService() {
        super("WifiServerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    public interface OnProgressChangListener {
        void onProgressChanged(FileTransfer[] fileTransfer, int progress);

        void onTransferFinished(File file);
    }
}
