/*
 * A ViewPager that, on its first and last pages, stops ancestor views from intercepting touches
 * and falls back to the normal pager intercept logic. On middle pages it never intercepts, so
 * children and parents handle the gesture.
 */
package com.mitenia.main.recording.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

 public class CustomViewPager extends ViewPager {

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    // Only intercepts drags on the first and last page, keeping the parent from taking the gesture there.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // && binds before ||, so page 0 qualifies even when no adapter is set.
        if (getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 1 || getCurrentItem() == 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }
}
