/*
 * Lets a row be dragged upward with ViewDragHelper to uncover a second view beneath it. Child 0,
 * the back view, is laid out just below child 1, the front view; dragging either one moves both by
 * the same dy. On release the front settles at -backHeight (open) or at 0 (closed), which needs
 * computeScroll to keep stepping the helper. A StateListener hears opens and closes and, on each
 * finger-down, decides whether this view may take the gesture.
 */
package com.mitenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SlideUpDelete extends FrameLayout {

    private View frontView;

    private View backView;

    private int frontHeight;

    private int backHeight;

    private Scroller scroller;

    private int width;

    private int lastX;

    private int lastY;

    private StateListener stateListener;

    private boolean interceptEnabled = true;

    private boolean opened = false;

    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == frontView || child == backView;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return backHeight;
        }

        // Keeps the pair within one back-view height of travel: with front 200 px and back 80 px,
        // the front's top stays in -80..0 and the back's in 120..200.
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if(child == frontView) {
                if(top > 0) {
                    top = 0;
                }else if(top <= -backHeight) {
                    top = -backHeight;
                }
            }else {
                if(top > frontHeight) {
                    top = frontHeight;
                }else if(top < (frontHeight-backHeight)) {
                    top = (frontHeight-backHeight);
                }
            }
            return top;
        }

        // Whichever view the helper moved, the other is shifted by the same dy so the back stays
        // right under the front.
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if(changedView == frontView) {
                backView.layout(0, backView.getTop()+dy, width, backView.getBottom()+dy);
            }else if(changedView == backView) {
                frontView.layout(0, frontView.getTop()+dy, width, frontView.getBottom()+dy);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Only position decides, not fling speed: with back 80 px the cut is -40, so a front
            // top of -41 opens and -40 closes.
            if (frontView.getTop() < -backHeight / 2) {
                opean();
            } else {
                close();
            }
        }
    };

    private ViewDragHelper dragHelper = ViewDragHelper.create(this, dragCallback);

    public SlideUpDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    private boolean ensureDragHelper() {
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(this, dragCallback);
        }
        return true;
    }

    public void close() {
        ensureDragHelper();
        if (dragHelper == null) {
            return;
        }

        if (frontView == null) {
            // Falls back to child 1 when close runs before the first measure pass has bound
            // frontView.
            frontView = getChildAt(1);
        }
        if (frontView == null) {
            return;
        }

        dragHelper.smoothSlideViewTo(frontView, 0, 0);
        ViewCompat.postInvalidateOnAnimation(this);

        // The listener hears of it as the slide begins and before opened changes, so isOpen()
        // inside onClose still returns the previous value.
        if (stateListener != null) {
            stateListener.onClose(this);
        }
        opened = false;
    }

    @Override
    public void computeScroll() {
        // Drives every smoothSlideViewTo: each frame advances the helper one step and schedules
        // another frame until it has settled.
        super.computeScroll();
        ensureDragHelper();
        if (dragHelper == null) {
            return;
        }
        if (dragHelper.continueSettling(true)) {//没有移动到指定的位置，继续执行
            ViewCompat.postInvalidateOnAnimation(this);
        }

    }

    public void deleteView() {
        ensureDragHelper();
        // Slides the front up past its own height and sideways by backHeight, e.g. to (80, -280)
        // for back 80 and front 200 px; settling skips the drag clamps, the back follows only
        // vertically, and neither opened nor the listener is touched.
        dragHelper.smoothSlideViewTo(frontView, backHeight, -backHeight-frontHeight);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public boolean isOpen() {
        return opened;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Permission is asked once per gesture, on ACTION_DOWN; without a listener the last value,
        // initially true, stays in force.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (stateListener != null) {
                interceptEnabled = stateListener.onDown(this);
            }
        }
        if (!interceptEnabled) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout pass puts the back view directly below the front's closed position, at
        // 200..280 for the sizes above.
        backView.layout(0, frontHeight, width, frontHeight+backHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        backView = getChildAt(0);
        frontView = getChildAt(1);
        width = frontView.getMeasuredWidth();
        frontHeight = frontView.getMeasuredHeight();
        backHeight = backView.getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case  MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                // When the finger moves more vertically than sideways, e.g. dx 3 and dy 10, the
                // parent is asked to stop intercepting so it does not take over the drag.
                if (Math.abs(dx) < Math.abs(dy)){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
        }
        if(interceptEnabled) {
            ensureDragHelper();
            dragHelper.processTouchEvent(event);
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void opean() {
        ensureDragHelper();
        if (dragHelper == null) {
            return;
        }
        dragHelper.smoothSlideViewTo(frontView, 0, -backHeight);
        ViewCompat.postInvalidateOnAnimation(this);

        if (stateListener != null) {
            stateListener.onOpean(this);
        }
        opened = true;
    }

    /**
     * Only sets the flag; no child is moved.
     */
    public void setIsOpen(boolean isOpen) {
        this.opened = isOpen;
    }

    public void setOnStateChangeListener(StateListener onStateChangeListener) {
        this.stateListener = onStateChangeListener;
    }

    public interface StateListener {
        void onClose(SlideUpDelete view);
        void onOpean(SlideUpDelete view);
        /**
         * Returning false from onDown keeps this view from intercepting or dragging for that whole
         * gesture.
         */
        boolean onDown(SlideUpDelete view);
    }

}
