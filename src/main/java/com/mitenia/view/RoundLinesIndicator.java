/*
 * Draws a rounded horizontal track filling the view and a fixed-width rounded thumb that slides
 * along it in proportion to scrollPosition over totalWidth. Callers supply the scroll amount and
 * the scrollable extent, and each setter redraws.
 */
package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitenia.utils.DensityUtils;
import com.mitenia.f002.R;

public class RoundLinesIndicator extends View {
    private int scrollPosition, totalWidth;
    private final Paint paint = new Paint();
    private final RectF trackRect;
    private final RectF thumbRect;
    private int thumbMinWidth;

    public RoundLinesIndicator(Context context) {
        this(context,null);
    }

    public RoundLinesIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinesIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        trackRect = new RectF(0, 0, 0, 0);
        thumbRect = new RectF(0, 0, 0, 0);
        thumbMinWidth = DensityUtils.dip2px(30);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(getContext()==null){
            return;
        }

        paint.setColor(getContext().getColor(R.color.color_454545));
        final int width = this.getWidth();
        final int height = this.getHeight();

        // Until a total is set, the view width is used, which also keeps the division below from
        // dividing by zero.
        if(totalWidth==0){
            totalWidth = width;
        }
        Log.e("TAG", "onDraw: scrollTotalWidth="+totalWidth+", width="+width );
        trackRect.set(0, 0, width, height);

        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(trackRect, height/2f, height/2f, paint);

        paint.setColor(getContext().getColor(R.color.color_f9db5f));
        // Maps the scroll range onto the distance the thumb can travel, multiplying before the
        // integer division: width 300, thumb 90, scroll 500 of 1000 gives 500 * 210 / 1000 = 105.
        int nLeft = scrollPosition*(width-thumbMinWidth)/totalWidth;
        thumbRect.set(nLeft, 0, nLeft+thumbMinWidth, height);
        canvas.drawRoundRect(thumbRect, height/2f, height/2f, paint);
    }

    public void setScroll(int scrollWidth){
        this.scrollPosition = scrollWidth;
        invalidate();
    }

    public void setTotalWidth(int scrollTotalWidth){
        this.totalWidth = scrollTotalWidth;
        invalidate();
    }
}
