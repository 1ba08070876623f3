package com.obnoro.cn.obnoro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

// SKELETON: to be written (issue 5)
public class RandomTextView extends FrameLayout {
    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addKeyWord(String keyWord) {
    }

    public void show() {
    }

    public void setOnRippleViewClickListener(OnRippleViewClickListener listener) {
    }

    public interface OnRippleViewClickListener {
        void onRippleViewClicked(View view, String text);
    }
}
