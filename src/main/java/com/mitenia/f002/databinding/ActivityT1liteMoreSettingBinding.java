/*
 * Binds the activity_t1lite_more_setting layout, whose root is a FrameLayout, to a LinearLayout
 * and a RelativeLayout found by ID. The inflate methods create the layout and hand its root to
 * bind. bind returns a binding only when both children are present, and otherwise throws a
 * NullPointerException naming the first missing ID. ActivityT1proMoreSettingBinding also looks up
 * ll_moreset and rl_moreset_reset, and it requires six more views on top of them.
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

/**
 * activity_t1lite_more_setting 布局的视图绑定
 */
public final class ActivityT1liteMoreSettingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout llMoreset;
    @NonNull
    public final RelativeLayout rlMoresetReset;

    private ActivityT1liteMoreSettingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llMoreset, @NonNull RelativeLayout rlMoresetReset) {
        this.rootView = rootView;
        this.llMoreset = llMoreset;
        this.rlMoresetReset = rlMoresetReset;
    }

    @NonNull
    public static ActivityT1liteMoreSettingBinding bind(@NonNull View rootView) {
        // ll_moreset is checked first. If it is missing, rl_moreset_reset is not searched and the
        // message names ll_moreset.
        int missingId;
        LinearLayout llMoreset = rootView.findViewById(R.id.ll_moreset);
        if (llMoreset != null) {
            RelativeLayout rlMoresetReset = rootView.findViewById(R.id.rl_moreset_reset);
            if (rlMoresetReset != null) {
                // The cast requires the root to be a FrameLayout, or a ClassCastException is
                // thrown here.
                return new ActivityT1liteMoreSettingBinding((FrameLayout) rootView, llMoreset, rlMoresetReset);
            }
            missingId = R.id.rl_moreset_reset;
        } else {
            missingId = R.id.ll_moreset;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivityT1liteMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityT1liteMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the FrameLayout root bind expects.
        // Attaching to the parent, when asked, happens afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_t1lite_more_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
