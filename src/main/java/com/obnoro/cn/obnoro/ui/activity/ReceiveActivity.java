/*
 * Screen for receiving files that opens the phone's Wi-Fi hotspot as soon as its logic runs and
 * closes it when the user leaves through the link text. processLogic opens the hotspot directly,
 * or on M and later first sends the user to the write-settings page when the grant is missing;
 * onActivityResult then calls createWifiHotspot. WifiUtils gets both the status TextView and the
 * bound ImageView. Incoming transfers report through progressChangListener, registered with
 * PhoneHotspotLpgic in loadViewLayout, which drives a progress dialog.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.Utils.WifiUtils;
import com.obnoro.cn.obnoro.controller.PhoneHotspotLpgic;
import com.obnoro.cn.obnoro.model.FileTransfer;
import com.obnoro.cn.obnoro.service.WifiServerService;
import com.obnoro.cn.obnoro.ui.base.BaseActivity;

import java.io.File;

/**
 * @Description: 接收文件类
 */
public class ReceiveActivity extends BaseActivity {
    /**
     * The same SSID is used for opening in three places and for closing in the link click handler.
     */
    private String WIFI_HOTSPOT_SSID = "wifi热点";
    /**
     * Sent with the settings intent; onActivityResult treats every result the same way and does
     * not read this code.
     */
    private int REQUEST_CODE_PERMISSIONS = 0x01;
    @BindView(R.id.head_cook)
    ImageView head_cook;
    @BindView(R.id.head_finish)
    ImageView head_finsh;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.creation__link)
    TextView creation__link;
    @BindView(R.id.textView_receive)
    TextView textView;
    @BindView(R.id.image)
    ImageView imageView;
    private WifiManager wifiManager;
    protected static final String TAG = "ReceiveFileActivity";
    //进度条
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //保持屏幕一直亮着
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_receive;
    }

    @SuppressLint("WifiManagerLeak")
    @Override
    protected void loadViewLayout() {
        // Shared by processLogic, onActivityResult and the close handler in setListener.
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // Registers this screen's listener with the shared PhoneHotspotLpgic instance so that
        // transfer updates reach the dialog.
        PhoneHotspotLpgic.getInstance().bindServices(this, progressChangListener);
        //初始化进度框
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable and with a max of 100, so progress values are out of 100 and only
        // onTransferFinished closes the dialog.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(getResources().getString(R.string.receive_file));
        progressDialog.setMax(100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super for every returning activity result, whether or not the grant was
        // given.
        WifiUtils.createWifiHotspot(this, wifiManager, textView, WIFI_HOTSPOT_SSID, imageView);
    }

    @Override
    protected void bindViews() {
        head_title.setText(getResources().getString(R.string.creatsend));
        //显示取消button
        head_finsh.setVisibility(View.VISIBLE);
        head_cook.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Below M the hotspot opens at once; on M and later canWrite decides between opening it
        // and asking for the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + this.getPackageName()));
                // The hotspot then opens in onActivityResult when the settings page returns.
                this.startActivityForResult(intent, REQUEST_CODE_PERMISSIONS);
            } else {
                WifiUtils.createWifiHotspot(this, wifiManager, textView, WIFI_HOTSPOT_SSID, imageView);
            }
        } else {
            WifiUtils.createWifiHotspot(this, wifiManager, textView, WIFI_HOTSPOT_SSID, imageView);
        }
    }

    @Override
    protected void setListener() {
        head_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Closes the hotspot before leaving, whereas the header finish icon leaves without closing
        // it.
        creation__link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiUtils.closeWifiHotspot(wifiManager, textView, WIFI_HOTSPOT_SSID);
                finish();
            }
        });
    }

    /**
     * 接收文件进度实现类
     */
    private WifiServerService.OnProgressChangListener progressChangListener = new WifiServerService.OnProgressChangListener() {
        @Override
        public void onProgressChanged(final FileTransfer[] fileTransfer, final int progress) {
            //刷新界面
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the file count and then the resource message; for example, 2 transfers
                    // give 文件数： 2 on the first line.
                    progressDialog.setMessage("文件数： " + fileTransfer.length + "\n" + getResources().getString(R.string.message));
                    progressDialog.setProgress(progress);
                    progressDialog.show();
                }
            });
        }

        @Override
        public void onTransferFinished(final File file) {
            // Passes the finished file to PhoneHotspotLpgic before dismissing the dialog.
            PhoneHotspotLpgic.getInstance().onTransferFinished(ReceiveActivity.this, file);
            progressDialog.cancel();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }
}
