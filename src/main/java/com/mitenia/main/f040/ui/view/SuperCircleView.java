/*
 * Draws a circular progress ring. A full circle in the track colour lies underneath a round-capped
 * arc in the progress colour, and the arc starts at the top. Colours, maximum and stroke width
 * come from the SuperCircleView styleable attributes, with fallbacks. The diameter is the measured
 * width, and setCurrent redraws the arc.
 */
package com.mitenia.main.f040.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mitenia.f002.R;
import com.mitenia.utils.LogUtils;

public class SuperCircleView extends View {
    private static final String TAG = "MyCircleProgress";

    private int   trackColor;
    private int   progressColor;
    /**
     * The default of 100 is used when the attribute is missing. It must not be zero, because
     * onDraw divides by it.
     */
    private int   max;
    private int   current ;
    private float strokeWidth;
    private float width;

    private Paint paint;

    private RectF arcRect;
    private Rect bounds;

    public SuperCircleView(Context context) {
        this(context, null);
    }

    public SuperCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ring starts with one unit filled.
        current = 1 ;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SuperCircleView);
        // The attributes are read by their index in the styleable array. Index 0 is the stroke
        // width, 1 the track colour, 2 the maximum and 3 the progress colour.
        trackColor = typedArray.getColor(1,
                getResources().getColor(R.color.color_050505));
        progressColor = typedArray.getColor(3,
                getResources().getColor(R.color.color_f9903b));
        max = typedArray.getInt(2, 100);
        // The stroke width is read as an int and then stored as a float. The default is 25 pixels.
        strokeWidth = typedArray.getInt(0, 25);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        arcRect = new RectF();
        bounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        LogUtils.debug("--->width = " + width);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        /* 进度条笔触为圆角 */
        paint.setStrokeCap(Paint.Cap.ROUND);

        /*画背景*/
        paint.setColor(trackColor);
        // The circle's radius is width/2 minus strokeWidth. That matches the arc rectangle below,
        // which is inset by strokeWidth on every side, so the arc lies exactly on the track.
        canvas.drawCircle(width / 2, width / 2, width / 2 - strokeWidth, paint);
        /*画进度条*/
        paint.setColor(progressColor);
        arcRect.set(strokeWidth, strokeWidth, width - strokeWidth, width - strokeWidth);

        // The sweep uses integer division, so it goes down in whole degrees. For example, current
        // 25 and max 100 give 9000/100 = 90 degrees clockwise from the top.
        canvas.drawArc(arcRect, -90, current * 360 / max, false, paint);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width is kept, and the drawing assumes the view is at least as tall as it is
        // wide.
        width = getMeasuredWidth();
    }

    public void setCurrent(int current) {
        this.current = current;
        // Calls invalidate so the new arc length is drawn on the next frame.
        invalidate();
    }

    public void setMax(int max) {
        // Does not call invalidate, so a new maximum shows only at the next redraw, for example
        // after setCurrent.
        this.max = max;
    }


}
