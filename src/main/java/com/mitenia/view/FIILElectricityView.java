package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 电池电量图: 电池外框居中, 内部按电量比例(0~1)填充, 低于 20% 显示为红色
 */
public class FIILElectricityView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private double value = 0;
    /**
     * 电池外框占控件宽、高的比例
     */
    private double widthRatio = 0.70;
    private double heightRatio = 0.31;

    public FIILElectricityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(double value) {
        this.value = Math.max(0, Math.min(1, value));
        invalidate();
    }

    public void setValue(double value, double widthRatio, double heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        setValue(value);
    }

    public double getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = (float) (getWidth() * widthRatio);
        float h = (float) (getHeight() * heightRatio);
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        float stroke = Math.max(2, h / 12);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, stroke, stroke, paint);
        // 电池正极
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left + w, top + h / 3, left + w + stroke * 2, top + h * 2 / 3, paint);
        paint.setColor(value < 0.2 ? Color.RED : Color.GREEN);
        rect.set(left + stroke, top + stroke, left + stroke + (float) ((w - stroke * 2) * value), top + h - stroke);
        canvas.drawRect(rect, paint);
    }
}
