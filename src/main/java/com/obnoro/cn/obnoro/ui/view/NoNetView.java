/*
 * Draws a signal-style icon, a small circle near the bottom centre with three concentric upward
 * arcs, and animates it by repainting one element at a time in a highlight colour. start()
 * schedules MyRunnable on the handler every 300 ms. Each tick advances flag through 0 to 3 and
 * asks for a redraw. onDraw paints every element in the under colour, then paints the element
 * chosen by flag again with topPaint. runCount limits how many full cycles play, and stop()
 * cancels the schedule and turns the highlight back to the under colour.
 */
package com.obnoro.cn.obnoro.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.obnoro.cn.obnoro.R;

/**
 * <pre>
 *     about  : 没有网络View
 * </pre>
 */
public class NoNetView extends View {
    private Paint bottomCirclePaint;//底部圆圈
    private Paint topPaint;//顶部半圆
    private float strokeWidth;
    private int paintUnderColor;//底圆颜色
    private int paintAboveColor;//顶部颜色
    private int viewHeight;//当前View的高度
    private int viewWidth;//当前View的宽度
    private int bottomCircleRadios = 40;//底部圆的半径
    private int marginBottom = 100;//底部圆的位置距离底部的距离
    private float verticalSpace = 100;//每个圆圈之间的距离
    /**
     * -1 means no element is highlighted; 0 is the circle and 1 to 3 are the arcs from inner to
     * outer.
     */
    private int flag = -1;
    private MyRunnable runnable = new MyRunnable();
    /**
     * Full cycles begun since start(), compared against count.
     */
    int currentCount = 0;
    private boolean isRunning = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so
     * MyRunnable runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    postInvalidate();
                    break;
            }
        }
    };
    /**
     * Number of full cycles to play; 0 means repeat until stop() is called.
     */
    int count;

    public NoNetView(Context context) {
        this(context, null);
    }

    public NoNetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoNetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initPaint because it needs the stroke width and colours; the
        // defaults are a 20 px stroke, grey and green.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WifiAttr);
        strokeWidth = ta.getDimension(R.styleable.WifiAttr_wifiStrokeWidth, 20);
        paintUnderColor = ta.getColor(R.styleable.WifiAttr_paintUnderColor, 0xff666666);
        paintAboveColor = ta.getColor(R.styleable.WifiAttr_paintAboveColor, 0xff00ff00);
        ta.recycle();
        initPaint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored for onDraw, which places the icon from these sizes.
        viewHeight = h;
        viewWidth = w;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Neither paint is invalidated here, so the new width shows at the next redraw.
        bottomCirclePaint.setStrokeWidth(strokeWidth);
        topPaint.setStrokeWidth(strokeWidth);
    }

    public int getPaintUnderColor() {
        return paintUnderColor;
    }

    public void setPaintUnderColor(int paintUnderColor) {
        this.paintUnderColor = paintUnderColor;
        bottomCirclePaint.setColor(paintUnderColor);
    }

    public int getPaintAboveColor() {
        return paintAboveColor;
    }

    public void setPaintAboveColor(int paintAboveColor) {
        // Only stored; topPaint takes this colour at the next start().
        this.paintAboveColor = paintAboveColor;
    }

    private void initPaint() {
        //        底部圆圈的画笔
        bottomCirclePaint = new Paint();
        bottomCirclePaint.setStrokeWidth(strokeWidth);
        bottomCirclePaint.setAntiAlias(true);
        bottomCirclePaint.setStyle(Paint.Style.STROKE);
        bottomCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        //        顶部半圆的画笔
        topPaint = new Paint(bottomCirclePaint);
        topPaint.setColor(paintAboveColor);
        bottomCirclePaint.setColor(paintUnderColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
//        底部圆的圆心x的坐标
        float circleX = viewWidth / 2;
        //        底部圆心的y坐标
        float circleY = viewHeight - marginBottom;
        // 起始角度
        float startAngle = -40;
        //        扫过的角度
        float sweepAngle = -100;
//        绘制底部的圆
        canvas.drawCircle(circleX, circleY, bottomCircleRadios, bottomCirclePaint);
        //        第一个扇形
        RectF rectF1 = new RectF(circleX - bottomCircleRadios - verticalSpace, circleY - bottomCircleRadios - verticalSpace, circleX + bottomCircleRadios + verticalSpace, circleY + bottomCircleRadios + verticalSpace);
        // The arc starts at -40 degrees and sweeps -100 to -140, a span centred straight up,
        // because canvas angles grow clockwise with y pointing down. The bounding boxes extend
        // 140, 240 and 340 px from the centre, so with the defaults the outer arc peaks 440 px
        // above the bottom edge.
        canvas.drawArc(rectF1, startAngle, sweepAngle, false, bottomCirclePaint);
        //        第2个扇形
        RectF rectF2 = new RectF(circleX - bottomCircleRadios - 2 * verticalSpace, circleY - bottomCircleRadios - 2 * verticalSpace, circleX + bottomCircleRadios + 2 * verticalSpace, circleY + bottomCircleRadios + 2 * verticalSpace);
        canvas.drawArc(rectF2, startAngle, sweepAngle, false, bottomCirclePaint);
        //        第3个扇形
        RectF rectF3 = new RectF(circleX - bottomCircleRadios - 3 * verticalSpace, circleY - bottomCircleRadios - 3 * verticalSpace, circleX + bottomCircleRadios + 3 * verticalSpace, circleY + bottomCircleRadios + 3 * verticalSpace);
        canvas.drawArc(rectF3, startAngle, sweepAngle, false, bottomCirclePaint);
        // With flag at -1 nothing is painted again, so only the under-colour icon shows.
        switch (flag) {
            case 0:
//                绘制顶部的圆
                canvas.drawCircle(circleX, circleY, bottomCircleRadios, topPaint);
                break;
            case 1:
//                绘制第一个扇形
                canvas.drawArc(rectF1, startAngle, sweepAngle, false, topPaint);
                break;
            case 2:
//               绘制第2个扇形
                canvas.drawArc(rectF2, startAngle, sweepAngle, false, topPaint);
                break;
            case 3:
//                绘制第3个扇形
                canvas.drawArc(rectF3, startAngle, sweepAngle, false, topPaint);
                break;
        }
    }


    public void start() {
        // The guard keeps a second call from starting a second chain of callbacks.
        if (!isRunning) {
            isRunning = true;
            // Starting at -1 makes the first tick, 300 ms later, highlight the circle.
            flag = -1;
            currentCount = 0;
            topPaint.setColor(paintAboveColor);
            handler.postDelayed(runnable, 300);
        }
    }

    public void stop() {
        if (isRunning) {
            isRunning = false;
            // flag is not reset, so the highlighted element is painted in the under colour and
            // blends in.
            topPaint.setColor(paintUnderColor);
            invalidate();
            handler.removeCallbacks(runnable);
        }
    }

    public void runCount(int count) {
        this.count = count;
    }

    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            flag++;
            // Wraps the highlight index 0, 1, 2, 3, 0 so the highlight moves outward and returns
            // to the circle.
            flag = flag % 4;
            if (count != 0) {
                // A cycle is counted each time flag returns to 0. With count 2, ticks give cycle 1
                // then cycle 2 for eight frames; the next 0 makes currentCount 3, and stop() runs.
                if (flag == 0) {
                    currentCount++;
                    if (currentCount <= count) {
                        postInvalidate();
                        handler.postDelayed(runnable, 300);
                    } else {
                        stop();
                    }
                } else {
                    postInvalidate();
                    handler.postDelayed(runnable, 300);
                }

            } else {
                // With count 0 the animation loops until stop().
                postInvalidate();
                handler.postDelayed(runnable, 300);
            }

        }
    }
}
