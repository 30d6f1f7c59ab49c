/*
 * Binds the views of the activity_f40_more_setting layout to typed fields, with the same flow as
 * the other bindings: inflate builds and optionally attaches the tree, bind looks up each required
 * id, and the private constructor only stores the results. The root is a LinearLayout, the
 * included navigation view is wrapped in an ActivityHeadBlackBinding, and a missing id makes bind
 * throw an exception naming it instead of returning a partial binding.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityF40MoreSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ConstraintLayout layoutFirmware;

    @NonNull
    public final ConstraintLayout layoutMoreSetting;

    @NonNull
    public final ActivityHeadBlackBinding navigation;

    @NonNull
    public final TextView tvFirmwareDetail;

    @NonNull
    public final TextView tvFirmwareTitle;

    @NonNull
    public final TextView tvMoreSetting;

    @NonNull
    public final TextView tvMoreSettingHint;

    @NonNull
    public final TextView tvRound;

    /**
     * Declared as plain View, so the lookup accepts a view of any class with this id and cannot
     * fail with a type mismatch.
     */
    @NonNull
    public final View vFirmwareLine;

    @NonNull
    public final View vMoreSetting;

    private ActivityF40MoreSettingBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout layoutFirmware, @NonNull ConstraintLayout layoutMoreSetting,
            @NonNull ActivityHeadBlackBinding navigation, @NonNull TextView tvFirmwareDetail,
            @NonNull TextView tvFirmwareTitle, @NonNull TextView tvMoreSetting,
            @NonNull TextView tvMoreSettingHint, @NonNull TextView tvRound,
            @NonNull View vFirmwareLine, @NonNull View vMoreSetting) {
        this.root = rootView;
        this.layoutFirmware = layoutFirmware;
        this.layoutMoreSetting = layoutMoreSetting;
        this.navigation = navigation;
        this.tvFirmwareDetail = tvFirmwareDetail;
        this.tvFirmwareTitle = tvFirmwareTitle;
        this.tvMoreSetting = tvMoreSetting;
        this.tvMoreSettingHint = tvMoreSettingHint;
        this.tvRound = tvRound;
        this.vFirmwareLine = vFirmwareLine;
        this.vMoreSetting = vMoreSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityF40MoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityF40MoreSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the inflated layout's top view; with true, LayoutInflater
        // would return the parent instead.
        View root = inflater.inflate(R.layout.activity_f40_more_setting, parent, false);
        // A null parent with attachToParent set to true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityF40MoreSettingBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Only the first absent id is reported; if tv_round and v_more_setting are both missing,
        // the message names tv_round because its check runs first.
        missingId: {
            id = R.id.layout_firmware;
            ConstraintLayout layoutFirmware = rootView.findViewById(id);
            if (layoutFirmware == null) {
                break missingId;
            }

            id = R.id.layout_more_setting;
            ConstraintLayout layoutMoreSetting = rootView.findViewById(id);
            if (layoutMoreSetting == null) {
                break missingId;
            }

            id = R.id.navigation;
            View navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }
            // The header binding is built before the later lookups, and any exception from it
            // leaves this method uncaught.
            ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

            id = R.id.tv_firmware_detail;
            TextView tvFirmwareDetail = rootView.findViewById(id);
            if (tvFirmwareDetail == null) {
                break missingId;
            }

            id = R.id.tv_firmware_title;
            TextView tvFirmwareTitle = rootView.findViewById(id);
            if (tvFirmwareTitle == null) {
                break missingId;
            }

            id = R.id.tv_more_setting;
            TextView tvMoreSetting = rootView.findViewById(id);
            if (tvMoreSetting == null) {
                break missingId;
            }

            id = R.id.tv_more_setting_hint;
            TextView tvMoreSettingHint = rootView.findViewById(id);
            if (tvMoreSettingHint == null) {
                break missingId;
            }

            id = R.id.tv_round;
            TextView tvRound = rootView.findViewById(id);
            if (tvRound == null) {
                break missingId;
            }

            id = R.id.v_firmware_line;
            View vFirmwareLine = rootView.findViewById(id);
            if (vFirmwareLine == null) {
                break missingId;
            }

            id = R.id.v_more_setting;
            View vMoreSetting = rootView.findViewById(id);
            if (vMoreSetting == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root raises
            // ClassCastException after all lookups have passed.
            return new ActivityF40MoreSettingBinding((LinearLayout) rootView, layoutFirmware,
                    layoutMoreSetting, binding_navigation, tvFirmwareDetail, tvFirmwareTitle,
                    tvMoreSetting, tvMoreSettingHint, tvRound, vFirmwareLine, vMoreSetting);
        }
        // id still holds the value assigned before the failed lookup, which getResourceName turns
        // into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
