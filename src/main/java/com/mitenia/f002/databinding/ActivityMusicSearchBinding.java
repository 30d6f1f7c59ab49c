/*
 * Binds activity_music_search, a RelativeLayout root holding an included top bar, an ImageView, an
 * inner RelativeLayout, a RecyclerView and a plain View. bind looks the five views up in field
 * order and wraps the include in a MainTopBinding. It throws an exception naming the first id it
 * cannot find, and returns a binding only when every lookup succeeds. The inflate overloads
 * produce the root and delegate to bind.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityMusicSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final MainTopBinding includeMusicDetail;
    @NonNull
    public final ImageView ivMusicDetailed;
    @NonNull
    public final RelativeLayout rlMusicDetail;
    @NonNull
    public final RecyclerView rvMusicDetailed;
    @NonNull
    public final View viewMusicDetail;

    private ActivityMusicSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull MainTopBinding includeMusicDetail, @NonNull ImageView ivMusicDetailed,
            @NonNull RelativeLayout rlMusicDetail, @NonNull RecyclerView rvMusicDetailed,
            @NonNull View viewMusicDetail) {
        this.rootLayout = rootView;
        this.includeMusicDetail = includeMusicDetail;
        this.ivMusicDetailed = ivMusicDetailed;
        this.rlMusicDetail = rlMusicDetail;
        this.rvMusicDetailed = rvMusicDetailed;
        this.viewMusicDetail = viewMusicDetail;
    }

    @NonNull
    public static ActivityMusicSearchBinding bind(@NonNull View rootView) {
        // viewId is updated before each lookup, so the exception after the loop names the exact
        // view that was absent. For example, if rl_music_detail is missing, the include and the
        // ImageView are bound first, and then the message names rl_music_detail.
        int viewId;
        View includeMusicDetail;
        do {
        viewId = R.id.include_music_detail;
        includeMusicDetail = rootView.findViewById(R.id.include_music_detail);
        if (includeMusicDetail == null) {
            break;
        }
        // A failure inside the nested bind propagates here, before the remaining ids are searched.
        MainTopBinding binding_includeMusicDetail = MainTopBinding.bind(includeMusicDetail);
        viewId = R.id.iv_music_detailed;
        ImageView ivMusicDetailed = rootView.findViewById(R.id.iv_music_detailed);
        if (ivMusicDetailed == null) {
            break;
        }
        viewId = R.id.rl_music_detail;
        RelativeLayout rlMusicDetail = rootView.findViewById(R.id.rl_music_detail);
        if (rlMusicDetail == null) {
            break;
        }
        viewId = R.id.rv_music_detailed;
        RecyclerView rvMusicDetailed = rootView.findViewById(R.id.rv_music_detailed);
        if (rvMusicDetailed == null) {
            break;
        }
        viewId = R.id.view_music_detail;
        // This lookup is typed as a plain View, so a view of any class with this id satisfies it.
        View viewMusicDetail = rootView.findViewById(R.id.view_music_detail);
        if (viewMusicDetail == null) {
            break;
        }
        // The root cast throws ClassCastException if bind was handed something other than a
        // RelativeLayout.
        return new ActivityMusicSearchBinding((RelativeLayout) rootView, binding_includeMusicDetail,
                ivMusicDetailed, rlMusicDetail, rvMusicDetailed, viewMusicDetail);
        } while (false);
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached before bind runs, so a missing-view exception leaves the root
        // inside parent, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_music_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
