package com.mitenia.view.gallery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * 基于 ViewPager2 的轮播: 每 interval 毫秒自动翻到下一页(页面可见时), 左右露出相邻页
 */
public class BannerViewPager2<T> extends FrameLayout implements DefaultLifecycleObserver {

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private long interval = 3000;
    private boolean canLoop = true;
    private boolean playing;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next < count || canLoop) {
                    viewPager.setCurrentItem(next % count);
                }
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
    }

    public void setOnPageClickListener(OnPageClickListener listener, boolean fromUser) {
        adapter.setPageClickListener(listener);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public BannerViewPager2<T> setOffScreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(Math.max(1, limit));
        return this;
    }

    public BannerViewPager2<T> setPageMargin(int margin) {
        viewPager.setPageTransformer(new MarginPageTransformer(margin));
        return this;
    }

    public BannerViewPager2<T> setScrollDuration(int duration) {
        return this;
    }

    /**
     * 左右露出的宽度
     */
    public BannerViewPager2<T> setRevealWidth(int left, int right) {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setPadding(Math.max(0, left), 0, Math.max(0, right), 0);
        recyclerView.setClipToPadding(false);
        return this;
    }

    public BannerViewPager2<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public void create(List<T> data) {
        adapter.setData(data);
        viewPager.setCurrentItem(0, false);
        startLoop();
    }

    private void startLoop() {
        stopLoop();
        playing = true;
        handler.postDelayed(autoPlay, interval);
    }

    private void stopLoop() {
        playing = false;
        handler.removeCallbacks(autoPlay);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (adapter != null && adapter.getItemCount() > 0 && !playing) {
            startLoop();
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stopLoop();
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}
