/*
 * Wraps the activity_key_more_setting layout, exposing its FrameLayout root and two required
 * children, ll_moreset and rl_moreset_reset, as typed final fields. The inflate overloads create
 * the tree and delegate to bind, which looks up each id in turn and builds an instance only when
 * both are found. Otherwise it throws a NullPointerException naming the missing id.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityKeyMoreSettingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llMoreset;

    @NonNull
    public final RelativeLayout rlMoresetReset;

    private ActivityKeyMoreSettingBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llMoreset, @NonNull RelativeLayout rlMoresetReset) {
        this.rootView = rootView;
        this.llMoreset = llMoreset;
        this.rlMoresetReset = rlMoresetReset;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKeyMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKeyMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below rather than to the inflater, so a non-null parent
        // is required only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_key_more_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKeyMoreSettingBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks out of this block to the throw below, carrying the id that
        // failed.
        missingId: {
            id = R.id.ll_moreset;
            LinearLayout llMoreset = rootView.findViewById(id);
            if (llMoreset == null) {
                break missingId;
            }

            // Lookups run in this order, so when both views are absent only ll_moreset appears in
            // the message.
            id = R.id.rl_moreset_reset;
            RelativeLayout rlMoresetReset = rootView.findViewById(id);
            if (rlMoresetReset == null) {
                break missingId;
            }

            // The root passed to bind must be a FrameLayout, or this cast throws
            // ClassCastException.
            return new ActivityKeyMoreSettingBinding((FrameLayout) rootView, llMoreset,
                    rlMoresetReset);
        }
        // getResourceName turns the numeric id into its package:id/name form, so the message names
        // the layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
