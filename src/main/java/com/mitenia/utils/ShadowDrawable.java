/*
 * Draws a filled rounded rectangle whose paint carries a shadow layer, inset from its bounds by
 * the shadow offset so the blurred shadow has room inside the drawable. The constructor fixes the
 * fill colour and the shadow radius, offset, shift and colour from the ShadowProperty;
 * onBoundsChange rebuilds the rectangle, and draw paints it with the stored corner radii.
 */
package com.mitenia.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 全方位的阴影Drawable，可设置圆角
 */

public class ShadowDrawable extends Drawable {

    private ShadowProperty shadowProperty;
    private Paint paint;
    private RectF shadowRect;
    private RectF bounds = new RectF();
    private int shadowOffset;
    private float radiusX;
    private float radiusY;

    private int width;
    private int height;

    public ShadowDrawable(ShadowProperty shadowProperty,int backgroundColor,float radiusX,float radiusY) {
        this.shadowProperty = shadowProperty;
        this.shadowOffset = shadowProperty.getShadowOffset();
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        paint.setShadowLayer(shadowProperty.getShadowRadius(),shadowProperty.getShadowDx(),shadowProperty.getShadowDy(),
                shadowProperty.getShadowColor());
        // Starts empty, so nothing visible is drawn until bounds with a positive size arrive.
        shadowRect = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(shadowRect,radiusX,radiusY,paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Zero or negative width or height is ignored and the previous rectangle is kept.
        if(bounds.right - bounds.left > 0 && bounds.bottom - bounds.top > 0){
            float left = this.bounds.left  = bounds.left;
            float right = this.bounds.right  = bounds.right;
            float top = this.bounds.top  = bounds.top;
            float bottom = this.bounds.bottom = bounds.bottom;
            width = (int) (right - left);
            height = (int) (bottom - top);
            // Built from width and height only, starting at the offset: bounds 0,0,200,100 with
            // offset 10 give 10,10,190,90, and bounds not at the origin are not shifted.
            shadowRect = new RectF(shadowOffset,shadowOffset,width - shadowOffset,height - shadowOffset);
            invalidateSelf();
        }
    }

    /**
     * Changes only the fill colour, not the shadow colour, and does not invalidate, so it shows at
     * the next redraw; returns this for chaining.
     */
    public ShadowDrawable setColor(int backgroundColor){
        this.paint.setColor(backgroundColor);
        return this;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

}
