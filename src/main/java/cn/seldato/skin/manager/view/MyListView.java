/*
 * Extends ListView with a stretchable pull-to-refresh header, which must be a DownPullRefush.
 * While the user drags past the top, overScrollBy grows the header up to maxHeight. On finger
 * release, onTouchEvent either animates the header to its refresh height and notifies the
 * listener, or animates it back to its original height. setParallaxImageView must be called before
 * any touch or overscroll, because every path uses headerView unchecked. Status values passed to
 * setStetus are 1 while dragging, 2 while shrinking, 3 while refreshing and 0 once shrinking ends.
 */
package cn.seldato.skin.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

import androidx.core.view.MotionEventCompat;

public class MyListView extends ListView {

    /**
     * Optional; every call site checks it for null first.
     */
    private RefushListener refushListener;

    public interface RefushListener {
        void onRefush();

        /**
         * Receives each drag increment in pixels, already scaled down to a third.
         */
        void dis(int value);
    }

    private View headerView; // 将要进行伸缩的头布局视图对象
    private int headerHeight; // 头布局视图高度

    /**
     * Taken from the header's getMaxHeight; caps the height the header can be dragged to.
     */
    private int maxHeight;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 该方法负责利用动画来将头部视图设置为初始大小
     */
    private void animateHeaderBack() {
        ((DownPullRefush) headerView).setStetus(2);
        // Built with the height captured in setParallaxImageView.
        HeightAnimation heightAnimation = new HeightAnimation(headerView, headerHeight); // 伸缩头布局动画
        heightAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // Only after the shrink finishes does the header return to status 0 and have its
            // result cleared.
            @Override
            public void onAnimationEnd(Animation animation) {
                ((DownPullRefush) headerView).setStetus(0);
                ((DownPullRefush) headerView).aniamtionEnd();
                ((DownPullRefush) headerView).setResult(null);
            }
        });

        // 启动头布局伸缩动画
        headerView.startAnimation(heightAnimation);
    }

    private void startRefush() {
        // Cancels any shrink-back animation still running before starting the refresh animation.
        headerView.clearAnimation();
        ((DownPullRefush) headerView).setStetus(3);
        HeightAnimation heightAnimation = new HeightAnimation(headerView, ((DownPullRefush) headerView).getRefreshHeight()); // 伸缩头布局动画
        heightAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((DownPullRefush) headerView).animationStart();
            }
        });

        // 启动头布局伸缩动画
        headerView.startAnimation(heightAnimation);
        // The listener fires as soon as the animation starts, not when it ends.
        if (refushListener != null) refushListener.onRefush();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            // 监控手指松开屏幕的事件
            case MotionEvent.ACTION_UP:
                // 利用动画让头布局视图区域恢复初始高度
                // 伸缩动画操作
                if (((DownPullRefush) headerView).isRefush()) {
                    // Every release runs one of these two branches, including releases after
                    // ordinary scrolling.
                    startRefush();
                } else {
                    animateHeaderBack();
                }
                break;
        }

        // The event still goes to ListView so that normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    public RefushListener getOnRefushListener() {
        return refushListener;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // deltaY为负数，并且isTouchEvent=true，说明是:在拖动屏幕
        if (isTouchEvent && deltaY < 0) {
            // 不断改变header的大小

            int value = (int) Math.abs(deltaY / 3.0f);
            if (refushListener != null) refushListener.dis(value);
            ((DownPullRefush) headerView).setStetus(1);
            int height = headerView.getHeight() + value;

            int move = Math.min(height, maxHeight); // 高度不超过最大高度

            // Sets the layout height directly and requests layout, so the header resizes on the
            // next pass.
            headerView.getLayoutParams().height = move;
            headerView.requestLayout();
        }

        // The call still goes to super, so ListView's own overscroll handling continues.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Ends a refresh by shrinking the header back to its original height.
     */
    public void reRefushFinish() {
        animateHeaderBack();
    }

    public void setOnRefushListener(RefushListener refushListener) {
        this.refushListener = refushListener;
    }

    /**
     * 该方法用来设置伸缩的头视图
     *
     * @param header ListView的HeaderView头视图
     */
    public void setParallaxImageView(View header) {
        headerView = header; // 设置将要进行伸缩的头布局视图对象
        // getHeight returns 0 before layout, so call this once the header has been laid out.
        headerHeight = header.getHeight(); // 获取头布局视图高度
        ((DownPullRefush) headerView).setOrginHeidth(headerHeight);
        maxHeight = ((DownPullRefush) headerView).getMaxHeight();
    }
}
