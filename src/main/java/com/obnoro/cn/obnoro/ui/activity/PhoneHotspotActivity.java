/*
 * Screen that turns the phone's Wi-Fi hotspot on and off from two buttons and shows a horizontal
 * progress dialog while files arrive. Through its BaseActivity hooks it gets the WifiManager,
 * wires the buttons and registers progressChangListener with PhoneHotspotLpgic. On Android M and
 * later, opening the hotspot needs the write-settings grant, so a missing grant sends the user to
 * the system settings page first. Transfer progress reaches the dialog through the listener, which
 * posts to the UI thread before it touches any view.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.Utils.WifiUtils;
import com.obnoro.cn.obnoro.controller.PhoneHotspotLpgic;
import com.obnoro.cn.obnoro.model.FileTransfer;
import com.obnoro.cn.obnoro.service.WifiServerService;
import com.obnoro.cn.obnoro.ui.base.BaseActivity;
import com.obnoro.cn.obnoro.ui.view.NoNetView;

import java.io.File;

/**
 * 连接界面
 */
public class PhoneHotspotActivity extends BaseActivity implements View.OnClickListener {
    private Button openHotspotButton;
    private Button closeHotspotButton;
    /**
     * SSID passed to WifiUtils both for opening and for closing, so both calls name the same
     * hotspot.
     */
    private String WIFI_HOTSPOT_SSID = "wifi热点";
    private WifiManager wifiManager;
    private TextView textView;
    /**
     * Shared by startActivityForResult in onClick and the check in onActivityResult; if only one
     * of them changes, the hotspot no longer opens after the grant.
     */
    private int REQUEST_CODE_PERMISSIONS = 0x01;
    //进度条
    private ProgressDialog progressDialog;
    @BindView(R.id.head_cook)
    ImageView head_cook;
    @BindView(R.id.head_finish)
    ImageView head_finsh;
    @BindView(R.id.head_title)
    TextView head_title;
    private NoNetView noNetView;
    @SuppressLint("WifiManagerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //保持屏幕一直亮着
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The keep-screen-on flag is added to the window before super.onCreate runs the base
        // setup.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_phone;
    }

    @SuppressLint("WifiManagerLeak")
    @Override
    protected void loadViewLayout() {
        // Both onClick branches and onActivityResult pass this manager to WifiUtils, so it must be
        // set before the user can click.
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        //初始化
        initView();
        // Registers progressChangListener with the shared PhoneHotspotLpgic instance so that
        // transfer updates reach this screen.
        PhoneHotspotLpgic.getInstance().bindServices(this, progressChangListener);
        //初始化进度框
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog ignores back presses and outside touches, so it stays up until
        // onTransferFinished cancels it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("正在接收文件");
        // With a max of 100, the progress value is read out of 100; for example, 40 fills two
        // fifths of the bar.
        progressDialog.setMax(100);

    }


    @Override
    protected void bindViews() {
        head_title.setText("连接");
        //显示退出button
        head_finsh.setVisibility(View.VISIBLE);
        // The header shows only the finish icon; the other icon is hidden.
        head_cook.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        head_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Finds the views that the binder does not handle and makes this activity the click handler
     * for both hotspot buttons.
     */
    private void initView() {
        noNetView= findViewById(R.id.noNetView);
        openHotspotButton = findViewById(R.id.phone_hotspot);
        closeHotspotButton = findViewById(R.id.down_phone_hotspot);
        textView = findViewById(R.id.textView);
        openHotspotButton.setOnClickListener(this);
        closeHotspotButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //授权结束后再次点击热点按钮就不会显示授权了
        if (requestCode == REQUEST_CODE_PERMISSIONS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(PhoneHotspotActivity.this)) {
                WifiUtils.createWifiHotspot(this, wifiManager, textView, WIFI_HOTSPOT_SSID, null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //连接热点
            case R.id.phone_hotspot:
                // The no-network view starts before the permission check, so it runs even when the
                // user is sent to the settings page.
                noNetView.start();
                //22后权限请求
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + this.getPackageName()));
                        startActivityForResult(intent, REQUEST_CODE_PERMISSIONS);
                        // Leaves without opening the hotspot; the grant round trip finishes in
                        // onActivityResult.
                        break;
                    }
                }
                // Without the permission, onActivityResult opens the hotspot once it is granted.
                // Null is passed for the image view, where ReceiveActivity passes its ImageView.
                WifiUtils.createWifiHotspot(this, wifiManager, textView, WIFI_HOTSPOT_SSID, null);
                break;
            //关闭热点
            case R.id.down_phone_hotspot:
                noNetView.stop();
                // Closing needs no write-settings check here, unlike opening.
                WifiUtils.closeWifiHotspot(wifiManager, textView, WIFI_HOTSPOT_SSID);
                break;
            default:
                break;
        }
    }
    /**
     * 接受进度实现类
     */
    private WifiServerService.OnProgressChangListener progressChangListener = new WifiServerService.OnProgressChangListener() {
        @Override
        public void onProgressChanged(final FileTransfer[] fileTransfer, final int progress) {

            //刷新界面
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The message shows how many files are in the batch; for example, an array of
                    // 3 gives 文件数： 3.
                    progressDialog.setMessage("文件数： " + fileTransfer.length + "\n正在存入中，请稍后...");
                    progressDialog.setProgress(progress);
                    // show is called on every update; on a dialog that is already showing it
                    // changes nothing.
                    progressDialog.show();
                }
            });
        }

        @Override
        public void onTransferFinished(final File file) {
            // Hands the received file to PhoneHotspotLpgic, then closes the dialog that the
            // progress updates opened.
            PhoneHotspotLpgic.getInstance().onTransferFinished(PhoneHotspotActivity.this, file);
            progressDialog.cancel();
        }
    };
}
