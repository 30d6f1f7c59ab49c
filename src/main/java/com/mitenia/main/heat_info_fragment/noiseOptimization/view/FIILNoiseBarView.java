/*
 * Draws a ten-segment level meter made of two stacked bars and lights the first level segments.
 * setValue stores the level and invalidates the view so onDraw repaints it.
 */
package com.mitenia.main.heat_info_fragment.noiseOptimization.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FIILNoiseBarView extends View {

    /**
     * Number of lit segments, default 3. Values of 0 or less light none, and 10 or more light all.
     */
    int level = 3;
    Paint paint = new Paint();

    public FIILNoiseBarView(Context context) {
        super(context);
    }

    public FIILNoiseBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = 10;
        int right = 55;
        // Each segment is 45 px wide (10 to 55) and the next one starts 55 px further on, leaving
        // 10 px gaps. The two rows span y 10 to 20 and 25 to 35.
        for (int i = 0; i < 10; i++) {
            //矩形
            paint.setStyle(Paint.Style.FILL);
            paint.setARGB(255, 191, 191, 191);
            //画笔宽度
            paint.setAntiAlias(true);
            paint.setStrokeWidth(3);
            canvas.drawRect(new RectF(left, 10, right, 20), paint);
            canvas.drawRect(new RectF(left, 25, right, 35), paint);
            // Grey is drawn first and then painted over when the segment is lit. Indexes 0 to 3
            // get the first tint and 4 upward the second, so level 6 lights four segments of one
            // tint and two of the other.
            if (i < level) {
                if (i < 4) {
                    paint.setARGB(255, 153, 204, 255);
                } else {
                    paint.setARGB(255, 251, 54, 4);
                }
                canvas.drawRect(new RectF(left, 10, right, 20), paint);
                canvas.drawRect(new RectF(left, 25, right, 35), paint);
            }
            left += 55;
            right += 55;
        }


    }

    public void setValue(int value) {
        level = value;
        invalidate();
    }
}
