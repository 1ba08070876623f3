/*
 * Shows a fixed help text chosen by the "text" string extra, and uses that same string as the
 * header title. The back icon finishes the activity.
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

public class TextActivity extends BaseActivity {
    @BindView(R.id.head_finish)
    ImageView headFinish;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_cook)
    ImageView headCook;
    @BindView(R.id.text)
    TextView textview;

    /**
     * Copied from the launching intent's "text" extra. It is used for the title and to choose the
     * body text.
     */
    String text;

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
        // The extra is read here so that text holds it whenever this layout id is requested.
        text = getIntent().getStringExtra("text");
        return R.layout.activity_text;
    }

    @Override
    protected void loadViewLayout() {
        headTitle.setText(text);
        headCook.setVisibility(View.GONE);
        // Only the four titles below set a body string. Any other title leaves the text view as
        // the layout defined it.
        switch (text){
            case "疑问自动解答":
                textview.setText(getResources().getString(R.string.doubts));
                break;
            case "我要反馈":
                textview.setText(getResources().getString(R.string.feedback));
                break;
            case "分享":
                textview.setText(getResources().getString(R.string.share));
                break;
            case "关于我们":
                textview.setText(getResources().getString(R.string.as_regards));
                break;
        }
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        // The back icon just closes the screen.
        headFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
