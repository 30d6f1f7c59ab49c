/*
 * Darkens the whole view with one backdrop color and then erases each highlight shape from it, so
 * the content under those areas shows through the overlay. A caller passes shapes in through
 * setHighLights, and onDraw paints the backdrop and then clears each shape with a paint that uses
 * CLEAR mode. Neither setter requests a redraw, so new values appear on the next onDraw.
 */
package com.app.hubert.library;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.app.hubert.guide.model.HighLight;

import java.util.List;

/**
 * to draw the focus highlight when show the tip.
 */
public class GuideLayout extends RelativeLayout {

    /**
     * Filled on every onDraw. It stays at the default until setBackgroundColor gets a nonzero
     * color.
     */
    private int backgroundColor = DEFAULT_BACKGROUND;
    public static final int DEFAULT_BACKGROUND = 0xB2000000;
    private Paint paint;

    private List<HighLight> highLights;

    public GuideLayout(Context context) {
        this(context, null);
    }

    public GuideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * CLEAR mode sets the covered pixels to transparent instead of painting them. The INNER blur
     * softens the edge of each cutout by 10 pixels.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(xfermode);
        paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER));

        // A software layer is used because hardware acceleration does not apply a BlurMaskFilter.
        // Clickable makes the overlay take touches, so views beneath it do not get them. A
        // ViewGroup skips onDraw unless setWillNotDraw(false) is called.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.setClickable(true);
        this.setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        if (null != highLights) {
            for (HighLight highLight : highLights) {

                RectF rectF = highLight.getRectF();

                switch (highLight.getType()) {
                    case CIRCLE:
                        // A circle is centered on the rect's center and uses the highlight's own
                        // radius, not the rect's size.
                        canvas.drawCircle(rectF.centerX(), rectF.centerY(), highLight.getRadius(), paint);
                        break;
                    case OVAL:
                        canvas.drawOval(rectF, paint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rectF, highLight.getRound(), highLight.getRound(), paint);
                        break;
                    // Any other type falls back to a plain rectangle that fills rectF.
                    default:
                        canvas.drawRect(rectF, paint);
                        break;
                }

            }
        }
    }

    public void setHighLights(List<HighLight> highLights) {
        this.highLights = highLights;
    }

    /**
     * set the color of full screen background
     * @param color BackgroundColor
     */
    @Override
    public void setBackgroundColor(int color) {
        // Zero maps back to the default, so a fully transparent backdrop cannot be set here. The
        // super method is not called, so the view's background drawable stays unchanged.
        if (color != 0) {
            backgroundColor = color;
        } else {
            backgroundColor = DEFAULT_BACKGROUND;
        }
    }
}
