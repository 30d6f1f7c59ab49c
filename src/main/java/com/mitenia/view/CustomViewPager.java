/*
 * Adds a switch to ViewPager: when paging is disabled, both touch hooks return false without
 * reaching the pager's own handlers, so swipes cannot change pages.
 */
package com.mitenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        super(context);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // The && short-circuits, so while paging is disabled the pager never sees the event and
        // its drag state is not updated.
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return this.pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {

        this.pagingEnabled = enabled;
    }
}
