/*
 * Content panel that reveals a menu by scrolling its own content to negative X with a Scroller,
 * scaling itself and its parent's menu view as it moves. openMenu and closeMenu start a 700 ms
 * scroll between 0 and -menuOffset and set the state at once. computeScroll drives the animation
 * frame by frame, and each scroll change reaches onScrollChanged, which turns the scroll X into an
 * open fraction for applySlideScale. menuOffset comes from onMeasure, so the menu methods rely on
 * a measure pass having run, and the parent must be a SlidingMenu.
 */
package com.mitenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class MyLinearLayout extends LinearLayout {
    /**
     * 滑动菜单的三种状态
     */
    public enum SlidingMenuState {
        OPEN, CLOSED, /** 正在滑动 */
        SLIDING
    };

    /**
     * Set to OPEN or CLOSED as soon as an animation starts, not when it finishes.
     */
    private SlidingMenuState state = SlidingMenuState.CLOSED;

    private Scroller scroller;
    /** 滚动条是否正在移动 */
    private boolean opening;
    /** 菜单展开的偏移量 */
    private int menuOffset;

    private int childWidth;

    private int childHeight;

    private View childView;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);

    }

    // 通过反射读取系统状态栏高度，失败时返回 -1
    public static int getStatusHeight(Context context) {

        // Stays -1 if any reflective step throws, for example when the internal class or field
        // cannot be found.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * A percentOpen of 0 to 1 scales the content height from 1.0 to 0.8, the menu from 0.7 to 1,
     * and the menu alpha from 0.5 to 1. At 0.5 the content is 0.9 tall and the menu is scaled to
     * 0.85 at alpha 0.75.
     */
    protected void applySlideScale(float percentOpen) {
        // 最大缩小到80%的尺寸
        setScaleY((float) (1.0 - 0.2 * percentOpen));
        // menuview的缩放范围是从0.7~1
        ((SlidingMenu) getParent()).getMenuView().setScaleY((float) (0.7f + 0.3 * percentOpen));
        ((SlidingMenu) getParent()).getMenuView().setScaleX((float) (0.7f + 0.3 * percentOpen));
        ((SlidingMenu) getParent()).getMenuView().setAlpha((float) (0.5 + percentOpen * 0.5));
    }

    /**
     * 关闭侧滑菜单
     */
    public void closeMenu() {
        // Scrolls from -menuOffset by +menuOffset to end at 0, so it always starts from the fully
        // open position whatever the current scroll is.
        scroller.startScroll(-menuOffset, 0, menuOffset, 0, 700);
        state = SlidingMenuState.CLOSED;
        invalidate();
    }

    public void closeMenuOnTime() {
        // With zero duration, the next computeScroll jumps straight to 0; postInvalidate also
        // allows the call from a non-UI thread.
        scroller.startScroll(-menuOffset, 0, menuOffset, 0, 0);
        state = SlidingMenuState.CLOSED;
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the animation runs, and invalidating each frame makes
        // the system call computeScroll again.
        if (scroller.computeScrollOffset()) {
            opening = true;
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else {
            opening = false;
        }
    }

    public SlidingMenuState getCurrState() {
        return state;
    }

    public boolean isOpening() {
        return opening;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first child sets the offset; a 1000 px wide child gives menuOffset 850.
        childView = getChildAt(0);
        childWidth = childView.getMeasuredWidth();
        childHeight = childView.getMeasuredHeight();
        // 向左滑动的目标距离为子视图宽度的0.85
        menuOffset = (int) (childWidth * 0.85);
    }

    /** 展开时滚动偏移为负，取反得到展开的百分比 */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A scroll X of -425 with menuOffset 850 gives 0.5, and an X of 0 gives 0.
        float percentOpen = -(l * 1.0f / menuOffset);
        applySlideScale(percentOpen);

    }

    public void openMenu() {
        // Scrolls from 0 to -menuOffset over 700 ms, which assumes the panel starts closed.
        scroller.startScroll(0, 0, -menuOffset, 0, 700);
        state = SlidingMenuState.OPEN;
        invalidate();
    }

    public void setOpening(boolean opening) {
        this.opening = opening;
    }

}
