/*
 * Entry screen with a title bar and two actions, each of which opens another activity. The layout,
 * view setup and listeners come through the BaseActivity hooks. bindViews sets the title and hides
 * the finish icon. setListener sends head_cook to LinkActivity, scan_receive to ReceiveActivity
 * and scan_send to CaptureActivity.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.ui.base.BaseActivity;

public class ScanActivity extends BaseActivity {
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.scan_send)
    TextView scan_send;
    @BindView(R.id.scan_receive)
    TextView scan_receive;

    @BindView(R.id.head_finish)
    ImageView head_finsh;
    @BindView(R.id.head_cook)
    ImageView head_cook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected int getContentId() {
        // This layout must contain all five ids bound to the fields above, since each lookup is
        // required.
        return R.layout.activity_scan;
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void bindViews() {
        head_title.setText("文件助手");
        // GONE rather than INVISIBLE, so the icon also gives up its space in the title bar.
        head_finsh.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        // head_cook and scan_send are the only ways out of this screen, because the finish icon is
        // hidden.
        head_cook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent2Activity(LinkActivity.class);

            }
        });
        scan_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent2Activity(ReceiveActivity.class);
            }
        });
        scan_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent2Activity(CaptureActivity.class);
            }
        });
    }
}
