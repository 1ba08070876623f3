/*
 * Scans a QR code with the back camera, joins the open hotspot it names and moves on to
 * SendActivity. The preview starts when the SurfaceView's surface is created, and every frame
 * passes through onPreviewFrame, which tries to decode a QR code from the whole frame. On the
 * first success the camera is released so no further frames arrive, the text is used as the SSID
 * of a passwordless network, and SendActivity is handed to intent2Activity before this screen
 * finishes. The camera is also released on pause and when the surface goes away.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.controller.WifiListLogic;
import com.obnoro.cn.obnoro.ui.base.BaseActivity;

import java.io.IOException;

/**
 * 扫描接收方的二维码: 连接二维码中的热点, 然后选择要发送的文件
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private ImageView head_cook;
    private ImageView head_finsh;
    private TextView head_title;
    private SurfaceView surfaceView;
    /**
     * Null whenever no camera is held; releaseCamera relies on this.
     */
    Camera camera;

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void loadViewLayout() {
        head_cook = findViewById(R.id.head_cook);
        head_finsh = findViewById(R.id.head_finish);
        head_title = findViewById(R.id.head_title);
        surfaceView = findViewById(R.id.capture_preview);
    }

    @Override
    protected void bindViews() {
        head_title.setText("扫描二维码");
        head_finsh.setVisibility(View.VISIBLE);
        head_cook.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The camera opens only once the surface exists, in surfaceCreated.
        surfaceView.getHolder().addCallback(this);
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

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //打开后置摄像头
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Registered before startPreview so that each frame reaches onPreviewFrame.
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @SuppressLint("WifiManagerLeak")
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Treats the frame's leading luminance plane as the image, scans all of it and does not
        // mirror it; the default preview format puts luminance first.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            //这一帧没有二维码
            return;
        }
        // Released before connecting so that no further frame is decoded while this one finishes.
        releaseCamera();
        //连接二维码中的无密码热点
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // Type 1 builds an open configuration with the quoted text as SSID, matching the open
        // hotspot that WifiUtils shows as a QR code; the empty password is not used.
        WifiConfiguration config = WifiListLogic.getInstance().createWifiInfo(result.getText(), "", 1);
        // The new configuration has networkId -1, so it is added and then enabled; the connection
        // result is not awaited.
        WifiListLogic.getInstance().connect(config, wifiManager);
        intent2Activity(SendActivity.class);
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so that no frame arrives during shutdown; nulling the
            // field afterwards makes later calls do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
