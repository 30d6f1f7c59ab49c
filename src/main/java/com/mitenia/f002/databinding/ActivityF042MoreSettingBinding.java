/*
 * Holds direct references to the views of the activity_f042_more_setting layout, so callers reach
 * them through fields instead of repeated lookups. Callers either inflate the layout, which then
 * calls bind, or call bind on a root that is already inflated. bind looks up each required id in a
 * fixed order, wraps the included header in its own binding, and passes everything to the private
 * constructor. Only bind reaches the constructor, and bind rejects every null lookup, so each
 * field of a returned instance is non-null.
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

/**
 * 更多设置.
 */
public final class ActivityF042MoreSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout layoutFirmware;
    @NonNull
    public final ConstraintLayout layoutMoreSetting;
    @NonNull
    public final ActivityHeadBlackBinding navigation;
    @NonNull
    public final TextView tvCircle;
    @NonNull
    public final TextView tvFirmwareDetail;
    @NonNull
    public final TextView tvFirmwareTitle;
    @NonNull
    public final TextView tvMoreSetting;
    @NonNull
    public final TextView tvMoreSettingHint;
    @NonNull
    public final View vFirmwareLine;
    @NonNull
    public final View vMoreSetting;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; the arguments
     * are positional and must match the call at the end of bind.
     */
    private ActivityF042MoreSettingBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout layoutFirmware, 
            @NonNull ConstraintLayout layoutMoreSetting, @NonNull ActivityHeadBlackBinding navigation,
             @NonNull TextView tvCircle, 
            @NonNull TextView tvFirmwareDetail, @NonNull TextView tvFirmwareTitle,
             @NonNull TextView tvMoreSetting, 
            @NonNull TextView tvMoreSettingHint, @NonNull View vFirmwareLine, 
            @NonNull View vMoreSetting) {
        this.rootView = rootView;
        this.layoutFirmware = layoutFirmware;
        this.layoutMoreSetting = layoutMoreSetting;
        this.navigation = navigation;
        this.tvCircle = tvCircle;
        this.tvFirmwareDetail = tvFirmwareDetail;
        this.tvFirmwareTitle = tvFirmwareTitle;
        this.tvMoreSetting = tvMoreSetting;
        this.tvMoreSettingHint = tvMoreSettingHint;
        this.vFirmwareLine = vFirmwareLine;
        this.vMoreSetting = vMoreSetting;
    }

     @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityF042MoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

     @NonNull
    public static ActivityF042MoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true, because inflating with true would
        // return the parent instead of the layout's root and bind would search the wrong view; a
        // non-null parent still supplies the root's layout params.
        View view = inflater.inflate(R.layout.activity_f042_more_setting, parent, false);
        if (attachToParent) {
            // Attaching is done here instead, so attachToParent true needs a non-null parent.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityF042MoreSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.layout_firmware;
            // If a view with this id has a different class, this cast throws ClassCastException
            // instead of reaching the missing-view message.
            ConstraintLayout layoutFirmware = (ConstraintLayout) rootView.findViewById(id);
            if (layoutFirmware == null) {
                break missingId;
            }

            id = R.id.layout_more_setting;
            ConstraintLayout layoutMoreSetting = (ConstraintLayout) rootView.findViewById(id);
            if (layoutMoreSetting == null) {
                break missingId;
            }

            id = R.id.navigation;
            // Found as a plain View because it is handed straight to the header binding's own
            // bind.
            View navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }
            // The header is wrapped before the later lookups run, so an exception from this call
            // ends bind before tv_circle is checked.
            ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

            id = R.id.tv_circle;
            TextView tvCircle = (TextView) rootView.findViewById(id);
            if (tvCircle == null) {
                break missingId;
            }

            id = R.id.tv_firmware_detail;
            TextView tvFirmwareDetail = (TextView) rootView.findViewById(id);
            if (tvFirmwareDetail == null) {
                break missingId;
            }

            id = R.id.tv_firmware_title;
            TextView tvFirmwareTitle = (TextView) rootView.findViewById(id);
            if (tvFirmwareTitle == null) {
                break missingId;
            }

            id = R.id.tv_more_setting;
            TextView tvMoreSetting = (TextView) rootView.findViewById(id);
            if (tvMoreSetting == null) {
                break missingId;
            }

            id = R.id.tv_more_setting_hint;
            TextView tvMoreSettingHint = (TextView) rootView.findViewById(id);
            if (tvMoreSettingHint == null) {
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

            // Assumes the layout root is a LinearLayout; a root of another class throws
            // ClassCastException here even after every child was found.
            return new ActivityF042MoreSettingBinding((LinearLayout) rootView, layoutFirmware,
                    layoutMoreSetting, binding_navigation, tvCircle, tvFirmwareDetail,
                    tvFirmwareTitle, tvMoreSetting, tvMoreSettingHint, vFirmwareLine, vMoreSetting);
        }
        // id still holds the first missing view's id, so only that one is reported, e.g.
        // "com.mitenia.f002:id/tv_circle". Later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // The constructor is never reached on this path, so no instance with a null field is
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
