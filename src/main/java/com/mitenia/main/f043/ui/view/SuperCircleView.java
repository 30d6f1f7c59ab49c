/*
 * A view that draws a circular progress ring: a full background circle plus an arc in the progress
 * color. The colors, maximum and stroke width come from the SuperCircleView styled attributes.
 * onMeasure stores the measured width, and onDraw uses that width for both axes, so the ring fits
 * a square view. setCurrent changes the progress and triggers a redraw.
 */
package com.mitenia.main.f043.ui.view;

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
    private int maxProgress;
    private int backgroundColor;
    private float strokeWidth;
    private int progressColor;
    /**
     * Starts at 1, so a 100-step ring shows a 3-degree arc before setCurrent is called.
     */
    private int currentProgress = 1;
    private Paint paint;
    private Rect rect;
    private RectF arcRect;
    private float measuredWidth;

    public SuperCircleView(Context context) {
        this(context,null);
    }

    public SuperCircleView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }



    public SuperCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SuperCircleView);
        // Attributes are read by index: 0 stroke width, 1 background color, 2 maximum, 3 progress
        // color.
        backgroundColor = typedArray.getColor(1,getResources().getColor(R.color.color_050505));
        progressColor = typedArray.getColor(3,getResources().getColor(R.color.color_f9903b));
        maxProgress = typedArray.getInt(2,100);
        // Read as an integer, so the stroke width is a whole number and defaults to 25.
        strokeWidth = typedArray.getInt(0,25);
        typedArray.recycle();
        //画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        //圆弧的范围
        arcRect = new RectF();
        rect = new Rect();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        LogUtils.debug("--->width = " + measuredWidth);
        //将画笔设置为空心圆
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(backgroundColor);
        float cx = measuredWidth / 2f;
        float cy = measuredWidth / 2f;
        // The radius and the arc rectangle are inset by a full stroke width, so the ring stays
        // inside the view.
        float radius = measuredWidth/2f - strokeWidth;
        canvas.drawCircle(cx,cy,radius,paint);

        //绘制圆弧
        paint.setColor(progressColor);
        arcRect.set(strokeWidth,strokeWidth,measuredWidth - strokeWidth,measuredWidth - strokeWidth);
        // The arc starts at 12 o'clock and runs clockwise. The sweep uses integer division, e.g.
        // 25 of 100 gives 25*360/100 = 90 degrees and 1 of 7 gives 51. The maximum must not be
        // zero.
        canvas.drawArc(arcRect,-90,currentProgress*360/maxProgress,false,paint);
    }

    //测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
    }

    //设置当前进度
    public void setCurrent(int i) {
        currentProgress = i;
        invalidate();
    }

    public void setMax(int i) {
        // No redraw is requested here; the new maximum shows on the next draw, for example after
        // setCurrent.
        maxProgress = i;
    }

}
