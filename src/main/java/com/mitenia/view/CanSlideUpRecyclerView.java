/*
 * Intercepts touches near the left or right edge so the list itself handles them instead of its
 * children; the margins come from setDp20, setDp40 and setDisplayWidth.
 */
package com.mitenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CanSlideUpRecyclerView extends RecyclerView {

    private int dp20;
    private int dp40;

    private int displayWidth;

    public CanSlideUpRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int x = (int) ev.getX();
        // 触摸点在左右边距之外时拦截事件
        if (x < dp20 || x > displayWidth - dp40) {
            return true;
        }
        else
        {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public int getDp20() {
        return dp20;
    }

    public void setDp20(int dp20) {
        this.dp20 = dp20;
    }

    public int getDp40() {
        return dp40;
    }

    public void setDp40(int dp40) {
        this.dp40 = dp40;
    }
}
