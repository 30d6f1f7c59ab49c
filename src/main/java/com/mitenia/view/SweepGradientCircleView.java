/*
 * Draws a circular progress ring: a light grey full-circle track, and over it a blurred,
 * round-capped arc coloured by a sweep gradient. The arc starts at the top and covers progress/max
 * of a full turn. setProgress and reset redraw at once. setMax and setArcColors only store the new
 * value, which appears on the next draw. Geometry is rebuilt from the measured size on every draw.
 */
package com.mitenia.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class SweepGradientCircleView extends View {

    private Paint progressPaint;
    private Paint trackPaint;
    private RectF arcBounds;
    private EmbossMaskFilter embossFilter;
    private BlurMaskFilter blurFilter;
    private float[] embossLightDirection = { 1, 1, 1 };
    private float embossAmbient = 0.4f;
    private int[] arcColors = { Color.RED, Color.BLUE };
    private float embossSpecular = 6;
    private boolean needsClear = false;
    private float embossBlurRadius = 3.5f;

    /**
     * Used both as the stroke width (radius + 1) and as the inset from the half-width when the
     * arc's bounding square is sized.
     */
    private int radius = 30;
    private int progress = 0;
    private int max = 100;

    public SweepGradientCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();

        arcBounds = new RectF();

        embossFilter = new EmbossMaskFilter(embossLightDirection, embossAmbient, embossSpecular, embossBlurRadius);
        blurFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL);
    }

    private void drawProgress(Canvas canvas) {
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        int centerX = width / 2;
        int centerY = height / 2;

        // Example: width 200 and radius 30 give centerX 100 and size 70, so the square runs from
        // 30 to 170 horizontally around the centre. Its size depends on the width only.
        int size = centerX - radius;

        trackPaint.setColor(0xfff2f2f2);
        trackPaint.setStrokeWidth(radius +1);

        // Created on every draw because its centre depends on the measured size.
        SweepGradient sg = new SweepGradient(centerX, centerY, arcColors, null);
        progressPaint.setShader(sg);
        progressPaint.setMaskFilter(blurFilter);

        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(radius + 1);
        arcBounds.set(centerX - size, centerY - size, centerX + size, centerY + size);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // The float cast keeps progress/max from being integer division, which would give 0 for
        // any progress below max. Example: progress 25 and max 100 give a sweep of -90, a quarter
        // turn from -90 (the top) in the negative direction.
        canvas.drawArc(arcBounds, -90, -360 * ((float) progress / max), false, progressPaint);
    }

    private void initPaints() {
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);

        trackPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setDither(true); // set the dither to true
        trackPaint.setStrokeJoin(Paint.Join.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setDither(true); // set the dither to true
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public int[] getArcColors() {
        return arcColors;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs at most once per reset() call, then the flag is cleared.
        if (needsClear) {
            canvas.drawColor(0x00000000);
            needsClear = false;
        }
        drawProgress(canvas);
    }

    public void reset() {
        needsClear = true;
        progress = 0;
        invalidate();
    }

    public void setArcColors(int[] arcColors) {
        this.arcColors = arcColors;
    }

    /**
     * Does not invalidate, so the new maximum appears only on the next redraw.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

}
