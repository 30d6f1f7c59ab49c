/*
 * Draws the fixed text "5000" inside an outlined tag shape with rounded sides and a pointer at the
 * bottom centre. onMeasure records the view's size, and onDraw scales every coordinate from that
 * size. Text size and stroke width are converted from dp on every draw.
 */
package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mitenia.f002.R;
import com.mitenia.utils.DensityUtils;

public class SportTagView extends View {
    private String text = "5000";
    private Paint paint = new Paint();
    private Rect bounds;
    private int width;
    private int height;
    private Context context;
    private Path path;
    public SportTagView(Context context, AttributeSet attrs ) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        this.context = context;
        paint.setColor(context.getResources().getColor(R.color.colorPrimary));
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds = new Rect();
        paint.setTextSize(DensityUtils.dip2px(context,8.0f));
        paint.getTextBounds(text,0,text.length(),bounds);
        // Centres the text horizontally. The baseline sits at half the height plus a ninth of the
        // height.
        canvas.drawText(text, width/2-bounds.width()/2, height/2+height/9, paint);
        paint.setStrokeWidth(DensityUtils.dip2px(context,1.0f));
        path.reset();
        // Example with width 100 and height 80: start at (20,60), curve through (0,32) to (20,10),
        // line to (80,10), curve through (100,32) to (80,60), then the pointer
        // (62,60)→(50,80)→(38,60).
        path.moveTo(width/5,height/4*3);//1
        path.quadTo(0,height/4*2-height/9,width/5,height/8);//2
        path.lineTo(width-width/5,height/8);//3
        path.quadTo(width,height/4*2-height/9,width-width/5,height/4*3);//4
        path.lineTo(width/2+width/8,height/4*3);//5
        path.lineTo(width/2,height);//6
        path.lineTo(width/2-width/8,height/4*3);//7
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw, which has no other source for the view's size.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }
}
