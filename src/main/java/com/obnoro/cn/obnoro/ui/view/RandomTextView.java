/*
 * Lays out queued words as clickable TextViews at random positions inside this FrameLayout, and
 * reports a tapped word and its view to a single listener. Words are queued with addKeyWord and
 * appear only when show() runs. Each show() removes the words already on screen.
 */
package com.obnoro.cn.obnoro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * <pre>
 *     about  : 随机位置显示文字的View，点击文字回调
 * </pre>
 */
public class RandomTextView extends FrameLayout {
    private List<String> keyWords = new ArrayList<>();//待显示的文字
    private Random random = new Random();
    private OnRippleViewClickListener onRippleViewClickListener;

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addKeyWord(String keyWord) {
        keyWords.add(keyWord);
    }

    /**
     * Replaces the words on screen with the queued ones, each at a random place inside this view,
     * and empties the queue.
     */
    public void show() {
        removeAllViews();
        for (final String keyWord : keyWords) {
            TextView textView = new TextView(getContext());
            textView.setText(keyWord);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // keyWord is captured anew on each loop pass, so every view reports its own
                    // word.
                    onRippleViewClickListener.onRippleViewClicked(view, keyWord);
                }
            });
            // 先测量文字大小，保证文字落在View内部
            textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The range is the free width plus one, so the word's right edge stays inside the
            // view: for a width of 300 and a word 80 wide, the margin falls in 0..220. Before
            // layout getWidth() is 0, so max gives 0 and nextInt(1) returns 0, and the word sits
            // at the left edge.
            params.leftMargin = random.nextInt(Math.max(getWidth() - textView.getMeasuredWidth(), 0) + 1);
            // The same rule applies vertically: the top margin never pushes the word below the
            // bottom edge.
            params.topMargin = random.nextInt(Math.max(getHeight() - textView.getMeasuredHeight(), 0) + 1);
            addView(textView, params);
        }
        keyWords.clear();
    }

    public void setOnRippleViewClickListener(OnRippleViewClickListener onRippleViewClickListener) {
        this.onRippleViewClickListener = onRippleViewClickListener;
    }

    public interface OnRippleViewClickListener {
        void onRippleViewClicked(View view, String text);
    }
}
