package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度扇形: 从 12 点方向顺时针按百分比绘制
 */
public class SectorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public SectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0x33, 0xff, 0xff, 0xff));
    }

    /**
     * @param progress 百分比 0~100
     * @param left     扇形所在正方形的左边距
     * @param size     扇形所在正方形的边长
     */
    public void setProgress(int progress, int left, int size) {
        this.progress = progress;
        oval.set(left, 0, left + size, size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(oval, -90, progress * 3.6f, true, paint);
    }
}
