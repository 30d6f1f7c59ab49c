/*
 * Draws a horizontal volume track of 14 dots joined by a line, and lets the user drag a gold
 * highlight along it. onSizeChanged derives segmentWidth from the width, and each touch move adds
 * horizontal finger travel to the pixel value progress. draw then paints grey layers and, over
 * them, gold layers up to progress. On release, progress snaps to the nearest dot, and that dot's
 * index goes to the VolumeView.VolumeTouchListener set through setTouchEventInterface. setIndex
 * moves the highlight from code without calling the listener.
 */
package com.mitenia.main.f042.fragment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class VolumeLineView extends View {
    private static final String TAG = "VolumeView";

    /**
     * Highlight length in pixels from the track start at x=20; touch moves keep it between 0 and
     * viewWidth - 40.
     */
    float progress = 0;

    int strokeWidth = 5 ;

    private int lastTouchX;
    private int lastTouchY;
    private int viewWidth;
    private float segmentWidth;
    private Paint paint;
    /**
     * Number of gaps between dots; the dot loops run segmentCount + 1 times, so 14 dots are drawn.
     */
    private static int segmentCount = 13 ;


    public VolumeView.VolumeTouchListener touchListener;

    public VolumeLineView(Context context) {
        this(context , null);
    }

    public VolumeLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.d(TAG, "VolumeView: ----------- ");
        paint = new Paint() ;



    }

    /**
     * Stops the parent from intercepting the gesture, so a scrolling container cannot take over
     * the horizontal drag.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Layers are painted in this order so the gold line and dots cover the grey ones up to
     * progress.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawInactiveLine(canvas);
        drawInactiveDots(canvas);
        drawActiveLine(canvas);
        drawActiveDots(canvas);
    }

    private void drawActiveDots(Canvas canvas) {


        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);

        paint.setARGB(255, 235, 214, 123);
        paint.setStrokeWidth(strokeWidth);


        // Dot i is lit while i <= progress / segmentWidth, so dot 0 is lit even at progress 0;
        // with segmentWidth 20 and progress 53, dots 0 to 2 are lit.
        for (int i = 0; i < segmentCount + 1; i++) {
            if (i > progress / segmentWidth ) {
                break;
            }

            canvas.drawCircle( i * segmentWidth + 20  , 20 , strokeWidth + 5 , paint);

        }

    }

    void drawInactiveLine(Canvas canvas) {

        Paint paint = new Paint();
        paint.setARGB(255, 77, 77, 77);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLine(20, 20, viewWidth - 20 , 20, paint);
    }

    void drawInactiveDots(Canvas canvas) {


        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);

        paint.setARGB(255, 77, 77, 77);
        paint.setStrokeWidth(strokeWidth);

        for (int i = 0; i < segmentCount + 1; i++) {

            canvas.drawCircle( i * segmentWidth + 20  , 20 , strokeWidth + 5 , paint);

        }
    }

    private void drawActiveLine(Canvas canvas) {

        Paint paint = new Paint();
        paint.setARGB(255, 235, 214, 123);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLine(20, 20, progress + 20 , 20, paint);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.d(TAG, "onSizeChanged: " + w);
        Log.d(TAG, "onSizeChanged: " + h);

        viewWidth = w;


        // The division is done in int before storing, so the fraction is dropped; a 300 px wide
        // view gives (300 - 40) / 13 = 20.
        segmentWidth = (w - 40 ) / segmentCount;

        Log.d(TAG, "onSizeChanged: " + segmentWidth);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = 0;
        int rawY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                lastTouchX = rawX;
                lastTouchY = rawY;
                Log.d(TAG, "onTouchEvent: " + lastTouchX);
                Log.d(TAG, "onTouchEvent: " + lastTouchY);
                break;
            case MotionEvent.ACTION_UP:

                // Rounds progress to the nearest dot: with segmentWidth 20 and progress 53, index
                // is 2 and the remainder 13 is at least 10, so index becomes 3.
                int index = (int) (progress/segmentWidth);

                int startX = (int) (progress % segmentWidth);
                if (startX >= segmentWidth / 2.0 ) {
                    index = index + 1 ;
                }


                // The listener gets the index before progress is snapped; in the example above it
                // gets 3, and progress then becomes 60.
                if (null != touchListener) {
                    touchListener.actionUp(index);
                }


                progress = index * segmentWidth;
                invalidate();


                break;
            case MotionEvent.ACTION_MOVE:
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                // Raw screen X is used and lastTouchX is reset after each move, so disX is only
                // the travel since the previous event.
                int disX = (rawX - lastTouchX);
                Log.d(TAG, "onTouchEvent: disX: "+disX);

                progress += disX;

                if (progress >= viewWidth - 40 ) {
                    progress =   viewWidth - 40 ;
                }

                if (progress <= 0 ) {
                    progress =    0 ;
                }

                Log.d(TAG, "onTouchEvent: " + viewWidth);

                Log.d(TAG, "onTouchEvent: " + progress);

                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                invalidate();
                break;
        }

        // Returning true for every action keeps the rest of the gesture, its MOVE and UP events,
        // coming to this view.
        return true;
    }

    public void setIndex(int index) {

        // No clamping here; before the first onSizeChanged segmentWidth is 0, so any index gives
        // progress 0.
        progress = index * segmentWidth;

        invalidate();
    }

    public interface WelcomeHelpProvider {
        void actionUp(int index);
    }

    /**
     * 设置触摸回调接口
     */
    public void setTouchEventInterface(VolumeView.VolumeTouchListener touchEventInterface){
        this.touchListener = touchEventInterface;
    }
}
