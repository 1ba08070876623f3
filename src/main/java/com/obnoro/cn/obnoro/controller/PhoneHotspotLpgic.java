/*
 * Runs the receiving side: binds WifiServerService, gives it the progress listener, then starts it
 * so it waits for one sender; when a transfer ends it shows a toast and starts the service again
 * for the next sender.
 */
package com.obnoro.cn.obnoro.controller;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.Toast;

import com.obnoro.cn.obnoro.service.WifiServerService;

import java.io.File;

/**
 * 接收界面的逻辑：绑定并启动接收服务，接收结束后提示
 */
public class PhoneHotspotLpgic {
    private static PhoneHotspotLpgic instance;

    public static PhoneHotspotLpgic getInstance() {
        if (instance == null) {
            instance = new PhoneHotspotLpgic();
        }
        return instance;
    }

    /**
     * 绑定服务，连上后交给它进度监听，再启动它开始等待发送方
     */
    public void bindServices(final Activity activity, final WifiServerService.OnProgressChangListener listener) {
        final Intent intent = new Intent(activity, WifiServerService.class);
        activity.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((WifiServerService.MyBinder) service).getService().setProgressChangListener(listener);
                activity.startService(intent);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * 提示文件存放位置，并重新启动服务等待下一个发送方
     */
    public void onTransferFinished(final Activity activity, final File file) {
        // The service reports from its worker thread, so the toast and the restart are posted to
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null file means the transfer failed; otherwise it is the folder the files were
                // saved in.
                Toast.makeText(activity, file == null ? "接收失败" : "文件已保存到：" + file.getPath(), Toast.LENGTH_LONG).show();
                activity.startService(new Intent(activity, WifiServerService.class));
            }
        });
    }
}
