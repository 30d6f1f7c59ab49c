/*
 * Binds the activity_sport_detail layout, a LinearLayout holding one MyListView, to a typed field.
 * The inflate methods build the layout and hand its root to bind. bind returns a binding only when
 * the list view is found, and otherwise throws a NullPointerException naming the missing ID.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.seldato.skin.manager.view.MyListView;

import com.mitenia.f002.R;

/**
 * activity_sport_detail 布局的视图绑定
 */
public final class ActivitySportDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MyListView ivSport;

    private ActivitySportDetailBinding(@NonNull LinearLayout rootView, @NonNull MyListView ivSport) {
        this.rootView = rootView;
        this.ivSport = ivSport;
    }

    @NonNull
    public static ActivitySportDetailBinding bind(@NonNull View rootView) {
        // With a single required child there is no missingId variable, because the one failure
        // case always reports R.id.iv_sport. The root must be a LinearLayout for the cast below,
        // or a ClassCastException is thrown instead.
        MyListView listView = rootView.findViewById(R.id.iv_sport);
        if (listView != null) {
            return new ActivitySportDetailBinding((LinearLayout) rootView, listView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_sport)));
    }

    @NonNull
    public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sport_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
