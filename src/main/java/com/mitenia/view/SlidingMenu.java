/*
 * A FrameLayout that treats its first inflated child as a menu container and its second as the
 * main content, and finds a view with id menu_content inside the container. Touch routing is
 * decided by a flag set from outside: while it is true, this layout takes every touch from its
 * children. A state listener can be stored. A static helper reads the status-bar height in pixels.
 */
package com.mitenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mitenia.f002.R;

public class SlidingMenu extends FrameLayout {

    public interface SlidingMenuStateListener {
        void onOpen();
        void onClose();
        void onSliding(float scrollx);
    }

    private SlidingMenuStateListener stateListener;
    private boolean intercept;

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){

    }

    /**
     * Reads the status-bar height resource id from the platform's internal dimen class by
     * reflection and converts it to pixels. Any exception on the way, such as a missing class or
     * field, is printed and -1 is returned.
     */
    public static int getStatusHeight(Context context) {
        int statusHeight          = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object  = clazz.newInstance();
            // The field holds a resource id, not a size, so it still has to be resolved through
            // the context's resources.
            int height     = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight   = context.getResources()
                    .getDimensionPixelSize(height);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    private View menuContainer;
    private View mainView;

    public View getMainView() {
        return mainView;
    }

    private View menuView;

    public View getMenuView() {
        return menuView;
    }

    @Override
    protected void onFinishInflate() {
        // Requires at least two children in layout order, and the first must be able to run
        // findViewById. If no menu_content view exists inside it, menuView stays null.
        super.onFinishInflate();
        menuContainer = getChildAt(0);
        mainView      = getChildAt(1);
        menuView = menuContainer.findViewById(R.id.menu_content);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    /**
     * Read again on every onInterceptTouchEvent call, so a change applies from the next touch
     * event on.
     */
    public void setIntercept(boolean siIntercept) {
        intercept = siIntercept;
    }
    public void setSlidingMenuStateChangeListener(SlidingMenuStateListener listener) {
        stateListener = listener;
    }
}
