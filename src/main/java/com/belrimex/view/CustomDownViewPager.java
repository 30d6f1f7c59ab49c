/*
 * A ViewPager that also reports taps. On a down event it records the touch point. On the up event,
 * a movement of under 5 pixels counts as a tap: the listener fires and the event is consumed. When
 * it holds more than one child, it asks its parent not to intercept the gesture, so swipes between
 * pages are not taken over by a scrolling parent.
 */
package com.belrimex.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * viewPager自定义
 */

public class CustomDownViewPager extends ViewPager {

    public CustomDownViewPager(Context context) {
        super(context);
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void onSingleTouch(View v) {
        if (singleTouchListener != null) {
            singleTouchListener.onSingleTouch(v);
        }
    }

    public interface SingleTouchListener {
        void onSingleTouch(View v);
    }

    SingleTouchListener singleTouchListener;
    PointF touchDownPoint = new PointF();

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.x = ev.getX();
                touchDownPoint.y = ev.getY();
                // With one child or none there is nothing to swipe to, so the parent may still
                // intercept.
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Distance from the down point, e.g. down (10,10) and up (13,14) gives 5, which is
                // not under 5, so the event goes to the normal pager handling.
                float length = PointF.length(ev.getX() - touchDownPoint.x,
                        ev.getY() - touchDownPoint.y);
                if (length < 5) {
                    onSingleTouch(this);
                    // Consuming the event skips ViewPager's own up handling for taps.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnSingleTouchListener(SingleTouchListener onSingleTouchListener) {
        singleTouchListener = onSingleTouchListener;
    }

    public CustomDownViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
