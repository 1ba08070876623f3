/*
 * Gives every screen one fixed start-up sequence plus small helpers for navigation, toasts and a
 * loading dialog. onCreate binds the views with ButterKnife before any subclass hook runs, and
 * onDestroy releases that binding. All the helpers take their Context from the subclass's
 * getContext().
 */
package com.obnoro.cn.obnoro.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnoro.cn.obnoro.controller.common.LoadingDialog;

/**
 * Every screen's base: sets the layout, binds its views, then runs the screen's steps in order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first: ButterKnife.bind looks the views up in this content, and
        // the hooks below may already use the bound fields.
        setContentView(getContentId());
        unbinder = ButterKnife.bind(this);
        loadViewLayout();
        bindViews();
        processLogic(savedInstanceState);
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected abstract Activity getContext();

    protected abstract int getContentId();

    protected abstract void loadViewLayout();

    protected abstract void bindViews();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected abstract void setListener();

    protected void intent2Activity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    protected void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showLoadingDialog(String message) {
        // One dialog is created lazily on the first call and reused by every later call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show(message, true, false);
    }

    protected void dismissLoadingDialog() {
        // Before any showLoadingDialog call there is nothing to cancel, so this does nothing.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }
}
