/*
 * Frame container that closes the activity's sliding menu whenever a touch reaches it while that
 * menu is open. The constructor casts its context to MainActivity. Interception closes an open
 * menu but passes the event on. Its own touch handling closes the menu and consumes the touch.
 */
package com.mitenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mitenia.f002.MainActivity;

public class MyFrameLayout extends FrameLayout {

    private MainActivity mainActivity;

    public MyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainActivity = (MainActivity) context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mainActivity != null &&
                mainActivity.getSlideMenu().getCurrState() == MyLinearLayout.SlidingMenuState.OPEN)
            mainActivity.getSlideMenu().closeMenu();
        // Returning false lets children still receive the gesture that closed the menu.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mainActivity != null && mainActivity.getSlideMenu() != null && mainActivity.getSlideMenu().getCurrState() == MyLinearLayout.SlidingMenuState.OPEN) {
            mainActivity.getSlideMenu().closeMenu();
            return true;
        }
        return false;
    }
}
