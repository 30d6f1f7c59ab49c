/*
 * Abstract pager adapter where subclasses build each page view and supply the page count. The view
 * itself is the key that PagerAdapter tracks, hence the identity check in isViewFromObject.
 */
package com.mitenia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class SportTopPagerAdapter extends PagerAdapter {
   private Context context;

    public SportTopPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return getCounts();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = coverView(position);

        container.addView(view);
        return view;
    }

    /**
     * 返回view
     */
    public abstract View coverView(int position);

    /**
     * 返回viewpager的个数
     */
    public abstract int getCounts();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The destoryItem callback fires only when the page at the last index is destroyed; other
        // pages are just removed from the container.
        if (position == getCounts() - 1) {
            destoryItem(view);
        }
    }

    /**
     * 最后一个页面被销毁时回调
     */
    public abstract void destoryItem(View view);
}
