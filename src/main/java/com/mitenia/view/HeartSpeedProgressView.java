package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 配速条: 渐变色条, 左端显示最快配速, 右端显示最慢配速
 */
public class HeartSpeedProgressView extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String fastText = "";
    private String slowText = "";

    public HeartSpeedProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setShowString(String fastText, String slowText) {
        this.fastText = fastText;
        this.slowText = slowText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barHeight = getHeight() / 4f;
        barPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, Color.GREEN, Color.RED, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(0, 0, getWidth(), barHeight, barHeight / 2, barHeight / 2, barPaint);
        float textY = getHeight() - textPaint.descent();
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(fastText, 0, textY, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(slowText, getWidth(), textY, textPaint);
    }
}
