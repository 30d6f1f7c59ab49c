/*
 * Binds the activity_sport_header layout, a RelativeLayout with a DownPullRefush view and a
 * ViewPager, to typed fields. Inflating passes the new root to bind. bind finds the DownPullRefush
 * first and the ViewPager second, and throws a NullPointerException naming whichever ID it failed
 * on first.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.seldato.skin.manager.view.DownPullRefush;

import com.mitenia.f002.R;

/**
 * 运动头部的布局文件
 */
public final class ActivitySportHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final DownPullRefush iv;
    @NonNull
    public final ViewPager viewpager;

    private ActivitySportHeaderBinding(@NonNull RelativeLayout rootView, @NonNull DownPullRefush iv, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.iv = iv;
        this.viewpager = viewpager;
    }

    @NonNull
    public static ActivitySportHeaderBinding bind(@NonNull View rootView) {
        int missingId;
        // If iv is missing, the viewpager lookup is skipped and the message names R.id.iv, even
        // when both views are absent. The ViewPager is searched only after iv is found.
        DownPullRefush iv = rootView.findViewById(R.id.iv);
        if (iv != null) {
            // 找出ViewPager
            ViewPager viewpager = rootView.findViewById(R.id.viewpager);
            if (viewpager != null) {
                return new ActivitySportHeaderBinding((RelativeLayout) rootView, iv, viewpager);
            }
            missingId = R.id.viewpager;
        } else {
            missingId = R.id.iv;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivitySportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySportHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that bind receives the inflated root rather than
        // the parent. The optional attach happens afterwards through addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_sport_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
