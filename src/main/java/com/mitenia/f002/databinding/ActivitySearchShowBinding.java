/*
 * Binds the views of the activity_search_show layout to typed fields. The inflate methods build
 * the layout and hand its root to bind. bind looks up one image and two text views by ID, and it
 * either returns a binding holding them or throws a NullPointerException naming the first ID it
 * could not find. An instance holds only these final references, so callers read the fields and
 * getRoot once a static factory has returned.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * activity_search_show 布局的视图绑定
 */
public final class ActivitySearchShowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivSearchShow;
    @NonNull
    public final TextView tvSearchShow;
    @NonNull
    public final TextView tvSearchShowSupport;

    /**
     * Private, so each instance comes from bind, which has already checked every argument for
     * null.
     */
    private ActivitySearchShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSearchShow, @NonNull TextView tvSearchShow, @NonNull TextView tvSearchShowSupport) {
        this.rootView = rootView;
        this.ivSearchShow = ivSearchShow;
        this.tvSearchShow = tvSearchShow;
        this.tvSearchShowSupport = tvSearchShowSupport;
    }

    @NonNull
    public static ActivitySearchShowBinding bind(@NonNull View rootView) {
        // Holds the ID of the first view not found. The lookups run image, main text, support
        // text, and each one runs only if the earlier ones succeeded. For example, if
        // tv_search_show is absent, the support text is never searched and the message names
        // tv_search_show.
        int missingId;
        ImageView ivSearchShow = rootView.findViewById(R.id.iv_search_show);
        if (ivSearchShow != null) {
            TextView tvSearchShow = rootView.findViewById(R.id.tv_search_show);
            if (tvSearchShow != null) {
                TextView tvSearchShowSupport = rootView.findViewById(R.id.tv_search_show_support);
                if (tvSearchShowSupport != null) {
                    // The cast requires the root to be a RelativeLayout. Any other root type
                    // throws ClassCastException here, even when all three children are present.
                    return new ActivitySearchShowBinding((RelativeLayout) rootView, ivSearchShow, tvSearchShow, tvSearchShowSupport);
                } else {
                    missingId = R.id.tv_search_show_support;
                }
            } else {
                missingId = R.id.tv_search_show;
            }
        } else {
            missingId = R.id.iv_search_show;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivitySearchShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_show, parent, false);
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
