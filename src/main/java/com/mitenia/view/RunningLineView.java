/*
 * Fills the whole view with the skin colour and draws a white quadratic curve along its bottom
 * edge, from the bottom-left to the bottom-right corner. onSizeChanged fixes the curve's end and
 * control points from the new size, and onDraw rebuilds the path from those values on every draw.
 */
package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mitenia.utils.SpUtils;

public class RunningLineView extends View {


    private float startX, startY, endX, endY, viewWidth, viewHeight;
    private float controlX, controlY;
    private Path path = new Path();
    private Paint strokePaint, linePaint, fillPaint, thinPaint;

    public RunningLineView(Context context) {
        super(context);
        initPaints(context);
    }

    public RunningLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    // Creates the paints that onDraw uses.
    private void initPaints(Context context) {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(8);
        thinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thinPaint.setStyle(Paint.Style.STROKE);
        thinPaint.setStrokeWidth(2);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xffffffff);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String skin = SpUtils.getString(context, "skin");

        if (skin == null) {
            skin = "blue";
        }

        // Skins other than the three named keep Paint's default colour for the background.
        switch (skin){
            case "red":
                fillPaint.setColor(Color.parseColor("#dc0723"));
                break;
            case "blue":
                fillPaint.setColor(Color.parseColor("#059DDC"));
                break;
            case "black":
                fillPaint.setColor(Color.parseColor("#262626"));
        }

        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public RunningLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();

        path.moveTo(startX, startY);

        // The background is painted first so the curve drawn next sits on top of it.
        canvas.drawRect(0, 0, viewWidth, viewHeight, fillPaint);

        // With FILL_AND_STROKE the open curve is closed by a straight line along the bottom,
        // leaving a thin white lens: for h 200 the control point sits at 190 and the curve peaks
        // at 195, 5 px above the edge.
        path.quadTo(controlX, controlY, endX, endY);
        canvas.drawPath(path, linePaint);

    }

    /**
     * @param w    View宽度
     * @param h    View高度
     * @param oldw 旧View宽度
     * @param oldh 旧View高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        startX = 0;
        startY = h;

        endX = w;
        endY = h;

        // Integer arithmetic, so odd sizes round down before the values are stored as floats.
        controlX = w / 2;
        controlY = h * 95 / 100;

        viewWidth = w;
        viewHeight = h;
    }

}
