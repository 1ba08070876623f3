/*
 * A spinner-style ProgressDialog that can be shown with a message and its cancel rules in one
 * call.
 */
package com.obnoro.cn.obnoro.controller.common;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning progress dialog with a message.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * The cancel rules are set before show so they apply from the moment it appears.
     */
    public void show(String message, boolean cancelable, boolean canceledOnTouchOutside) {
        setMessage(message);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        show();
    }
}
