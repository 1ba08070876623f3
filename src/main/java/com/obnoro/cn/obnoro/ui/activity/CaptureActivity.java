package com.obnoro.cn.obnoro.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.ui.base.BaseActivity;

// SKELETON: to be written (issue 7)
public class CaptureActivity extends BaseActivity {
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
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
    }
}
