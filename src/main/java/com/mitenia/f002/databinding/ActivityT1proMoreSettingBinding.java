/*
 * Binds the activity_t1pro_more_setting layout, a FrameLayout root, to eight typed child views:
 * two arrow images, the ll_moreset container, three RelativeLayouts and two labels. The inflate
 * methods create the layout and pass its root to bind. bind looks up each ID in a fixed order and
 * builds the binding only when all eight exist; otherwise it throws a NullPointerException naming
 * the first missing ID. It shares ll_moreset and rl_moreset_reset with
 * ActivityT1liteMoreSettingBinding. It also adds a RelativeLayout, a TextView and an arrow
 * ImageView each for synchronization and for touch sensitivity.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * 更多设置界面布局
 */
public final class ActivityT1proMoreSettingBinding implements ViewBinding {
    /**
     * The FrameLayout root. bind casts the view it receives to this type, so the layout's
     * outermost element must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivSynchronizationArrow;
    @NonNull
    public final ImageView ivTouchSensitivityArrow;
    @NonNull
    public final LinearLayout llMoreset;
    @NonNull
    public final RelativeLayout rlMoresetReset;
    /**
     * rlSynchronization and rlTouchSensitivity are separate fields from their TextView and arrow
     * fields. bind requires all three of each set, so removing only an arrow from the layout still
     * makes bind throw.
     */
    @NonNull
    public final RelativeLayout rlSynchronization;
    @NonNull
    public final RelativeLayout rlTouchSensitivity;
    @NonNull
    public final TextView tvSynchronization;
    @NonNull
    public final TextView tvTouchSensitivity;

    /**
     * Private, and the argument order follows the field order. Several arguments share a type
     * (three RelativeLayouts, two ImageViews, two TextViews), so a swapped pair would still match
     * the types but bind the wrong views.
     */
    private ActivityT1proMoreSettingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSynchronizationArrow, @NonNull ImageView ivTouchSensitivityArrow, @NonNull LinearLayout llMoreset, @NonNull RelativeLayout rlMoresetReset, @NonNull RelativeLayout rlSynchronization, @NonNull RelativeLayout rlTouchSensitivity, @NonNull TextView tvSynchronization, @NonNull TextView tvTouchSensitivity) {
        this.rootView = rootView;
        this.ivSynchronizationArrow = ivSynchronizationArrow;
        this.ivTouchSensitivityArrow = ivTouchSensitivityArrow;
        this.llMoreset = llMoreset;
        this.rlMoresetReset = rlMoresetReset;
        this.rlSynchronization = rlSynchronization;
        this.rlTouchSensitivity = rlTouchSensitivity;
        this.tvSynchronization = tvSynchronization;
        this.tvTouchSensitivity = tvTouchSensitivity;
    }

    @NonNull
    public static ActivityT1proMoreSettingBinding bind(@NonNull View rootView) {
        // Holds the first ID that failed. The lookups run in alphabetical order of the field
        // names, starting with the two arrow images and ending with tv_touch_sensitivity, and each
        // runs only after all earlier ones succeeded.
        int missingId;
        // For example, with both arrows and ll_moreset present but rl_moreset_reset absent, the
        // fourth lookup fails and missingId becomes R.id.rl_moreset_reset. The last four views are
        // never searched.
        ImageView ivSynchronizationArrow = rootView.findViewById(R.id.iv_synchronization_arrow);
        if (ivSynchronizationArrow != null) {
            ImageView ivTouchSensitivityArrow = rootView.findViewById(R.id.iv_touch_sensitivity_arrow);
            if (ivTouchSensitivityArrow != null) {
                LinearLayout llMoreset = rootView.findViewById(R.id.ll_moreset);
                if (llMoreset != null) {
                    RelativeLayout rlMoresetReset = rootView.findViewById(R.id.rl_moreset_reset);
                    if (rlMoresetReset != null) {
                        RelativeLayout rlSynchronization = rootView.findViewById(R.id.rl_synchronization);
                        if (rlSynchronization != null) {
                            RelativeLayout rlTouchSensitivity = rootView.findViewById(R.id.rl_touch_sensitivity);
                            if (rlTouchSensitivity != null) {
                                TextView tvSynchronization = rootView.findViewById(R.id.tv_synchronization);
                                if (tvSynchronization != null) {
                                    TextView tvTouchSensitivity = rootView.findViewById(R.id.tv_touch_sensitivity);
                                    if (tvTouchSensitivity != null) {
                                        // Reached only when all eight lookups succeeded. The cast
                                        // then requires the root to be a FrameLayout.
                                        return new ActivityT1proMoreSettingBinding((FrameLayout) rootView, ivSynchronizationArrow, ivTouchSensitivityArrow, llMoreset, rlMoresetReset, rlSynchronization, rlTouchSensitivity, tvSynchronization, tvTouchSensitivity);
                                    }
                                    missingId = R.id.tv_touch_sensitivity;
                                } else {
                                    missingId = R.id.tv_synchronization;
                                }
                            } else {
                                missingId = R.id.rl_touch_sensitivity;
                            }
                        } else {
                            missingId = R.id.rl_synchronization;
                        }
                    } else {
                        missingId = R.id.rl_moreset_reset;
                    }
                } else {
                    missingId = R.id.ll_moreset;
                }
            } else {
                missingId = R.id.iv_touch_sensitivity_arrow;
            }
        } else {
            missingId = R.id.iv_synchronization_arrow;
        }
        // getResourceName turns the int ID into its full package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivityT1proMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityT1proMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the FrameLayout root itself.
        // When attachToParent is true, parent must be non-null, since the root is added to it with
        // addView afterwards.
        View root = inflater.inflate(R.layout.activity_t1pro_more_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout that bind received, which is the view to give to setContentView
        // or to a container.
        return this.rootView;
    }
}
