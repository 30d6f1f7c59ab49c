package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 水平刻度尺: 拖动选择 minValue~maxValue 间的整数, 当前值为控件中线所指刻度
 */
public class HorizontalScaleScrollView extends BaseScaleView {

    private float lastX;
    /**
     * 尺寸确定前要移到的刻度
     */
    private int pendingScale = -1;

    public HorizontalScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
    }

    public void moveHeight(int cm) {
        moveToScale(cm);
    }

    public void moveWeight(int kg) {
        moveToScale(kg);
    }

    private void moveToScale(int scale) {
        currentScale = Math.max(minValue, Math.min(maxValue, scale));
        if (getWidth() == 0) {
            pendingScale = currentScale;
            return;
        }
        scroller.forceFinished(true);
        scrollTo((currentScale - minValue) * unitWidth - getWidth() / 2, 0);
        scroller.setFinalX(getScrollX());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int scale = pendingScale >= 0 ? pendingScale : currentScale;
        pendingScale = -1;
        moveToScale(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                return true;
            case MotionEvent.ACTION_MOVE:
                int min = -getWidth() / 2;
                int max = (maxValue - minValue) * unitWidth - getWidth() / 2;
                int target = Math.max(min, Math.min(max, getScrollX() + (int) (lastX - x)));
                scrollTo(target, 0);
                lastX = x;
                onScaleChanged();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 停在最近的整刻度上
                moveToScale(currentScale);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onScaleChanged() {
        if (unitWidth == 0) {
            return;
        }
        int scale = minValue + Math.round((getScrollX() + getWidth() / 2f) / unitWidth);
        if (scale != currentScale) {
            currentScale = scale;
            if (scrollListener != null) {
                scrollListener.onScaleScroll(scale);
            }
        }
    }

    @Override
    protected void drawBackground(Canvas canvas, Paint p) {
        canvas.drawLine(getScrollX(), getHeight() - 1, getScrollX() + getWidth(), getHeight() - 1, p);
    }

    @Override
    protected void drawScale(Canvas canvas, Paint p) {
        for (int value = minValue; value <= maxValue; value++) {
            float x = (value - minValue) * unitWidth;
            float length = value % 10 == 0 ? height : height / 2f;
            canvas.drawLine(x, getHeight() - length, x, getHeight(), p);
        }
        // 中线指示当前刻度
        float center = getScrollX() + getWidth() / 2f;
        canvas.drawLine(center, 0, center, getHeight(), p);
    }

    @Override
    protected void drawLabels(Canvas canvas, Paint p) {
        p.setStyle(Paint.Style.FILL);
        p.setTextSize(height);
        for (int value = minValue; value <= maxValue; value += 10) {
            canvas.drawText(String.valueOf(value), (value - minValue) * unitWidth, getHeight() - height * 1.5f, p);
        }
    }
}
