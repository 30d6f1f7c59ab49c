package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * 升级进度条: 进度图按 position(0~100) 的比例绘制, 滑块图画在进度末端
 */
public class CustomProgress extends View {

    private Drawable progressDrawable;
    private Drawable slideDrawable;
    private int position;

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressDrawables(int progressRes, int slideRes) {
        progressDrawable = ContextCompat.getDrawable(getContext(), progressRes);
        slideDrawable = ContextCompat.getDrawable(getContext(), slideRes);
        invalidate();
    }

    public void setPosition(int position) {
        this.position = Math.max(0, Math.min(100, position));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int end = getWidth() * position / 100;
        if (progressDrawable != null) {
            progressDrawable.setBounds(0, 0, end, getHeight());
            progressDrawable.draw(canvas);
        }
        if (slideDrawable != null) {
            int half = getHeight() / 2;
            slideDrawable.setBounds(end - half, 0, end + half, getHeight());
            slideDrawable.draw(canvas);
        }
    }
}
