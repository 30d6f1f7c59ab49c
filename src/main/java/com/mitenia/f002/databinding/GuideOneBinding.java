/*
 * Binds the guide_one layout's single ImageView, under a RelativeLayout root, to a field, and
 * throws if it is missing.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class GuideOneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView guideImageView;

    private GuideOneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGuideOne) {
        this.rootLayout = rootView;
        this.guideImageView = ivGuideOne;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GuideOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that inflate returns the root itself; attachToParent set to true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.guide_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideOneBinding bind(@NonNull View rootView) {
        // With only one view to find, a plain if takes the place of the labeled break block used
        // by bindings with several lookups; the message thrown has the same form.
        int id = R.id.iv_guide_one;
        ImageView ivGuideOne = rootView.findViewById(id);
        if (ivGuideOne == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes the layout root is a RelativeLayout; any other type throws
        // ClassCastException.
        return new GuideOneBinding((RelativeLayout) rootView, ivGuideOne);
    }
}
