/*
 * Wraps one inflated layout whose root is a FractionTranslateLayout and holds direct references to
 * its child views, each found once by id. The no-parent inflate overload calls the three-argument
 * inflate, which inflates the layout and hands its root to bind. bind looks up every required view
 * in a fixed order and passes them to the private constructor, which stores them in final fields.
 * No instance exists unless every lookup succeeded. If any view is missing, bind throws naming the
 * first missing id. Fields never change after construction, so callers can keep the binding for as
 * long as the view tree lives.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.main.f040.ui.view.SuperCircleView;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Instances come only from bind, because the constructor is private. That makes every public field
 * non-null and fixed for the life of the binding. Callers reach the views through these fields
 * instead of calling findViewById again.
 */
public final class FragmentF43ElectricityBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the same object that was passed to
     * bind.
     */
    @NonNull
    private final FractionTranslateLayout rootView;

    /**
     * Found by the id back_scrollView. Like every field below, it is one of the views bind
     * requires to be present.
     */
    @NonNull
    public final ScrollView backScrollView;

    /**
     * This field and the two after it are declared as SuperCircleView, so bind needs the views
     * with those ids to be of that type or a subclass.
     */
    @NonNull
    public final SuperCircleView cvElectricityBox;

    @NonNull
    public final SuperCircleView cvLeftHeadset;

    @NonNull
    public final SuperCircleView cvRightHeadset;

    /**
     * The field keeps the same camel-case name as its id constant R.id.imageView20, unlike the
     * snake_case ids behind most other fields.
     */
    @NonNull
    public final ImageView imageView20;

    @NonNull
    public final ImageView ivAllControl;

    @NonNull
    public final ImageView ivBoxHeadsetIcon;

    @NonNull
    public final ImageView ivElectricityBg;

    @NonNull
    public final ImageView ivElectricityBox;

    @NonNull
    public final ImageView ivF40Box;

    @NonNull
    public final ImageView ivF40Name;

    @NonNull
    public final ImageView ivGameMode;

    @NonNull
    public final ImageView ivLaLogo;

    @NonNull
    public final ImageView ivLaLogo2;

    @NonNull
    public final ImageView ivLaSwitch;

    @NonNull
    public final ImageView ivLeftHeadset;

    @NonNull
    public final ImageView ivLeftHeadsetIcon;

    @NonNull
    public final ImageView ivLkGif;

    @NonNull
    public final ImageView ivMultipointConnect;

    @NonNull
    public final ImageView ivNightRunning;

    @NonNull
    public final ImageView ivRightHeadset;

    @NonNull
    public final ImageView ivRightHeadsetIcon;

    /**
     * Declared as a ConstraintLayout rather than a plain View, so ConstraintLayout methods can be
     * called on it without a cast.
     */
    @NonNull
    public final ConstraintLayout layoutScan;

    /**
     * Declared as a LinearLayout, so the view with id ll_two_five must be one for bind to succeed.
     */
    @NonNull
    public final LinearLayout llTwoFive;

    @NonNull
    public final TextView tvActivate;

    @NonNull
    public final TextView tvAllControl;

    @NonNull
    public final TextView tvElectricityBox;

    @NonNull
    public final TextView tvElectricityBoxElectricity;

    @NonNull
    public final TextView tvElectricityBoxUserTime;

    @NonNull
    public final TextView tvFunction;

    @NonNull
    public final TextView tvHeadsetHint;

    @NonNull
    public final TextView tvHeadsetMode;

    @NonNull
    public final TextView tvLeftHeadset;

    @NonNull
    public final TextView tvLeftHeadsetElect;

    @NonNull
    public final TextView tvLeftHeadsetUserTime;

    @NonNull
    public final TextView tvMultipointConnect;

    @NonNull
    public final TextView tvNewVersion;

    @NonNull
    public final TextView tvNightRunning;

    @NonNull
    public final TextView tvNoElc;

    @NonNull
    public final TextView tvRightHeadset;

    @NonNull
    public final TextView tvRightHeadsetElect;

    @NonNull
    public final TextView tvRightHeadsetUserTime;

    @NonNull
    public final TextView tvTip1;

    @NonNull
    public final TextView tvTip2;

    @NonNull
    public final TextView tvTip3;

    @NonNull
    public final TextView tvTip4;

    /**
     * Typed as plain View, so any view class satisfies the lookup in bind, and only View methods
     * are available without a cast.
     */
    @NonNull
    public final View vFunctionBg;

    /**
     * Unlike vFunctionBg and vLine, this one must be a ConstraintLayout, because bind assigns its
     * lookup to that type.
     */
    @NonNull
    public final ConstraintLayout vLaBg;

    @NonNull
    public final View vLine;

    private FragmentF43ElectricityBinding(@NonNull FractionTranslateLayout rootView,
            @NonNull ScrollView backScrollView, @NonNull SuperCircleView cvElectricityBox,
            @NonNull SuperCircleView cvLeftHeadset, @NonNull SuperCircleView cvRightHeadset,
            @NonNull ImageView imageView20, @NonNull ImageView ivAllControl,
            @NonNull ImageView ivBoxHeadsetIcon, @NonNull ImageView ivElectricityBg,
            @NonNull ImageView ivElectricityBox, @NonNull ImageView ivF40Box,
            @NonNull ImageView ivF40Name, @NonNull ImageView ivGameMode,
            @NonNull ImageView ivLaLogo, @NonNull ImageView ivLaLogo2,
            @NonNull ImageView ivLaSwitch, @NonNull ImageView ivLeftHeadset,
            @NonNull ImageView ivLeftHeadsetIcon, @NonNull ImageView ivLkGif,
            @NonNull ImageView ivMultipointConnect, @NonNull ImageView ivNightRunning,
            @NonNull ImageView ivRightHeadset, @NonNull ImageView ivRightHeadsetIcon,
            @NonNull ConstraintLayout layoutScan, @NonNull LinearLayout llTwoFive,
            @NonNull TextView tvActivate, @NonNull TextView tvAllControl,
            @NonNull TextView tvElectricityBox, @NonNull TextView tvElectricityBoxElectricity,
            @NonNull TextView tvElectricityBoxUserTime, @NonNull TextView tvFunction,
            @NonNull TextView tvHeadsetHint, @NonNull TextView tvHeadsetMode,
            @NonNull TextView tvLeftHeadset, @NonNull TextView tvLeftHeadsetElect,
            @NonNull TextView tvLeftHeadsetUserTime, @NonNull TextView tvMultipointConnect,
            @NonNull TextView tvNewVersion, @NonNull TextView tvNightRunning,
            @NonNull TextView tvNoElc, @NonNull TextView tvRightHeadset,
            @NonNull TextView tvRightHeadsetElect, @NonNull TextView tvRightHeadsetUserTime,
            @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTip3,
            @NonNull TextView tvTip4, @NonNull View vFunctionBg, @NonNull ConstraintLayout vLaBg,
            @NonNull View vLine) {
        // Plain assignments with no checks or copying. The references point at views owned by the
        // inflated tree, so the binding sees every later change made to them.
        this.rootView = rootView;
        this.backScrollView = backScrollView;
        this.cvElectricityBox = cvElectricityBox;
        this.cvLeftHeadset = cvLeftHeadset;
        this.cvRightHeadset = cvRightHeadset;
        this.imageView20 = imageView20;
        this.ivAllControl = ivAllControl;
        this.ivBoxHeadsetIcon = ivBoxHeadsetIcon;
        this.ivElectricityBg = ivElectricityBg;
        this.ivElectricityBox = ivElectricityBox;
        this.ivF40Box = ivF40Box;
        this.ivF40Name = ivF40Name;
        this.ivGameMode = ivGameMode;
        this.ivLaLogo = ivLaLogo;
        this.ivLaLogo2 = ivLaLogo2;
        this.ivLaSwitch = ivLaSwitch;
        this.ivLeftHeadset = ivLeftHeadset;
        this.ivLeftHeadsetIcon = ivLeftHeadsetIcon;
        this.ivLkGif = ivLkGif;
        this.ivMultipointConnect = ivMultipointConnect;
        this.ivNightRunning = ivNightRunning;
        this.ivRightHeadset = ivRightHeadset;
        this.ivRightHeadsetIcon = ivRightHeadsetIcon;
        this.layoutScan = layoutScan;
        this.llTwoFive = llTwoFive;
        this.tvActivate = tvActivate;
        this.tvAllControl = tvAllControl;
        this.tvElectricityBox = tvElectricityBox;
        this.tvElectricityBoxElectricity = tvElectricityBoxElectricity;
        this.tvElectricityBoxUserTime = tvElectricityBoxUserTime;
        this.tvFunction = tvFunction;
        this.tvHeadsetHint = tvHeadsetHint;
        this.tvHeadsetMode = tvHeadsetMode;
        this.tvLeftHeadset = tvLeftHeadset;
        this.tvLeftHeadsetElect = tvLeftHeadsetElect;
        this.tvLeftHeadsetUserTime = tvLeftHeadsetUserTime;
        this.tvMultipointConnect = tvMultipointConnect;
        this.tvNewVersion = tvNewVersion;
        this.tvNightRunning = tvNightRunning;
        this.tvNoElc = tvNoElc;
        this.tvRightHeadset = tvRightHeadset;
        this.tvRightHeadsetElect = tvRightHeadsetElect;
        this.tvRightHeadsetUserTime = tvRightHeadsetUserTime;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
        this.tvTip4 = tvTip4;
        this.vFunctionBg = vFunctionBg;
        this.vLaBg = vLaBg;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public FractionTranslateLayout getRoot() {
        // The return type narrows ViewBinding's View to FractionTranslateLayout, so callers get
        // the root's own methods without a cast; bind's cast guarantees the type.
        return rootView;
    }

    @NonNull
    public static FragmentF43ElectricityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. As a result the root gets no layout
        // parameters from a container, and the caller must add it to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentF43ElectricityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot as false means a non-null parent is only used to build layout
        // parameters for the root, and the inflated root itself is returned. With attachToRoot
        // true, inflate would return the parent instead, which bind could not use as this layout's
        // root.
        View root = inflater.inflate(R.layout.fragment_f43_electricity, parent, false);
        // The attach is done by hand after inflating, so the parent must be non-null whenever
        // attachToParent is true. The new root is added as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing, the root has already been
        // added to the parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static FragmentF43ElectricityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Every successful lookup stays inside this labelled block and ends in the return
        // statement. Each break skips straight past that return to the exception code at the end.
        // The id variable then still holds the id whose lookup failed.
        missingId: {
            // Lookups run in the fields' declaration order. The first view that is missing stops
            // the search, so views after it are never looked up, and only that one id is reported.
            id = R.id.back_scrollView;
            // findViewById searches rootView and all its descendants, returning the first match it
            // finds or null. The generic return is cast to the declared local type on assignment,
            // so a view of the wrong class throws ClassCastException here rather than reaching the
            // missing-view path.
            ScrollView backScrollView = rootView.findViewById(id);
            if (backScrollView == null) {
                // For example, if only iv_la_logo2 were absent, id would hold R.id.iv_la_logo2
                // when this kind of break runs. The lookups from iv_la_switch onward would be
                // skipped, and the exception would name that entry.
                break missingId;
            }

            id = R.id.cv_electricity_box;
            SuperCircleView cvElectricityBox = rootView.findViewById(id);
            if (cvElectricityBox == null) {
                break missingId;
            }

            id = R.id.cv_left_headset;
            SuperCircleView cvLeftHeadset = rootView.findViewById(id);
            if (cvLeftHeadset == null) {
                break missingId;
            }

            id = R.id.cv_right_headset;
            SuperCircleView cvRightHeadset = rootView.findViewById(id);
            if (cvRightHeadset == null) {
                break missingId;
            }

            id = R.id.imageView20;
            ImageView imageView20 = rootView.findViewById(id);
            if (imageView20 == null) {
                break missingId;
            }

            id = R.id.iv_all_control;
            ImageView ivAllControl = rootView.findViewById(id);
            if (ivAllControl == null) {
                break missingId;
            }

            id = R.id.iv_box_headset_icon;
            ImageView ivBoxHeadsetIcon = rootView.findViewById(id);
            if (ivBoxHeadsetIcon == null) {
                break missingId;
            }

            id = R.id.iv_electricity_bg;
            ImageView ivElectricityBg = rootView.findViewById(id);
            if (ivElectricityBg == null) {
                break missingId;
            }

            id = R.id.iv_electricity_box;
            ImageView ivElectricityBox = rootView.findViewById(id);
            if (ivElectricityBox == null) {
                break missingId;
            }

            id = R.id.iv_f40_box;
            ImageView ivF40Box = rootView.findViewById(id);
            if (ivF40Box == null) {
                break missingId;
            }

            id = R.id.iv_f40_name;
            ImageView ivF40Name = rootView.findViewById(id);
            if (ivF40Name == null) {
                break missingId;
            }

            id = R.id.iv_game_mode;
            ImageView ivGameMode = rootView.findViewById(id);
            if (ivGameMode == null) {
                break missingId;
            }

            id = R.id.iv_la_logo;
            ImageView ivLaLogo = rootView.findViewById(id);
            if (ivLaLogo == null) {
                break missingId;
            }

            id = R.id.iv_la_logo2;
            ImageView ivLaLogo2 = rootView.findViewById(id);
            if (ivLaLogo2 == null) {
                break missingId;
            }

            id = R.id.iv_la_switch;
            ImageView ivLaSwitch = rootView.findViewById(id);
            if (ivLaSwitch == null) {
                break missingId;
            }

            id = R.id.iv_left_headset;
            ImageView ivLeftHeadset = rootView.findViewById(id);
            if (ivLeftHeadset == null) {
                break missingId;
            }

            id = R.id.iv_left_headset_icon;
            ImageView ivLeftHeadsetIcon = rootView.findViewById(id);
            if (ivLeftHeadsetIcon == null) {
                break missingId;
            }

            id = R.id.iv_lk_gif;
            ImageView ivLkGif = rootView.findViewById(id);
            if (ivLkGif == null) {
                break missingId;
            }

            id = R.id.iv_multipoint_connect;
            ImageView ivMultipointConnect = rootView.findViewById(id);
            if (ivMultipointConnect == null) {
                break missingId;
            }

            id = R.id.iv_night_running;
            ImageView ivNightRunning = rootView.findViewById(id);
            if (ivNightRunning == null) {
                break missingId;
            }

            id = R.id.iv_right_headset;
            ImageView ivRightHeadset = rootView.findViewById(id);
            if (ivRightHeadset == null) {
                break missingId;
            }

            id = R.id.iv_right_headset_icon;
            ImageView ivRightHeadsetIcon = rootView.findViewById(id);
            if (ivRightHeadsetIcon == null) {
                break missingId;
            }

            id = R.id.layout_scan;
            ConstraintLayout layoutScan = rootView.findViewById(id);
            if (layoutScan == null) {
                break missingId;
            }

            id = R.id.ll_two_five;
            LinearLayout llTwoFive = rootView.findViewById(id);
            if (llTwoFive == null) {
                break missingId;
            }

            // This id constant is camel-case like tvNewVersion and imageView20, while most others
            // are snake_case. The layout's id spelling and this constant must match for the build
            // to compile.
            id = R.id.tvActivate;
            TextView tvActivate = rootView.findViewById(id);
            if (tvActivate == null) {
                break missingId;
            }

            id = R.id.tv_all_control;
            TextView tvAllControl = rootView.findViewById(id);
            if (tvAllControl == null) {
                break missingId;
            }

            id = R.id.tv_electricity_box;
            TextView tvElectricityBox = rootView.findViewById(id);
            if (tvElectricityBox == null) {
                break missingId;
            }

            id = R.id.tv_electricity_box_electricity;
            TextView tvElectricityBoxElectricity = rootView.findViewById(id);
            if (tvElectricityBoxElectricity == null) {
                break missingId;
            }

            id = R.id.tv_electricity_box_user_time;
            TextView tvElectricityBoxUserTime = rootView.findViewById(id);
            if (tvElectricityBoxUserTime == null) {
                break missingId;
            }

            id = R.id.tv_function;
            TextView tvFunction = rootView.findViewById(id);
            if (tvFunction == null) {
                break missingId;
            }

            id = R.id.tv_headset_hint;
            TextView tvHeadsetHint = rootView.findViewById(id);
            if (tvHeadsetHint == null) {
                break missingId;
            }

            id = R.id.tv_headset_mode;
            TextView tvHeadsetMode = rootView.findViewById(id);
            if (tvHeadsetMode == null) {
                break missingId;
            }

            id = R.id.tv_left_headset;
            TextView tvLeftHeadset = rootView.findViewById(id);
            if (tvLeftHeadset == null) {
                break missingId;
            }

            id = R.id.tv_left_headset_elect;
            TextView tvLeftHeadsetElect = rootView.findViewById(id);
            if (tvLeftHeadsetElect == null) {
                break missingId;
            }

            id = R.id.tv_left_headset_user_time;
            TextView tvLeftHeadsetUserTime = rootView.findViewById(id);
            if (tvLeftHeadsetUserTime == null) {
                break missingId;
            }

            id = R.id.tv_multipoint_connect;
            TextView tvMultipointConnect = rootView.findViewById(id);
            if (tvMultipointConnect == null) {
                break missingId;
            }

            id = R.id.tvNewVersion;
            TextView tvNewVersion = rootView.findViewById(id);
            if (tvNewVersion == null) {
                break missingId;
            }

            id = R.id.tv_night_running;
            TextView tvNightRunning = rootView.findViewById(id);
            if (tvNightRunning == null) {
                break missingId;
            }

            id = R.id.tv_no_elc;
            TextView tvNoElc = rootView.findViewById(id);
            if (tvNoElc == null) {
                break missingId;
            }

            id = R.id.tv_right_headset;
            TextView tvRightHeadset = rootView.findViewById(id);
            if (tvRightHeadset == null) {
                break missingId;
            }

            id = R.id.tv_right_headset_elect;
            TextView tvRightHeadsetElect = rootView.findViewById(id);
            if (tvRightHeadsetElect == null) {
                break missingId;
            }

            id = R.id.tv_right_headset_user_time;
            TextView tvRightHeadsetUserTime = rootView.findViewById(id);
            if (tvRightHeadsetUserTime == null) {
                break missingId;
            }

            id = R.id.tv_tip_1;
            TextView tvTip1 = rootView.findViewById(id);
            if (tvTip1 == null) {
                break missingId;
            }

            id = R.id.tv_tip_2;
            TextView tvTip2 = rootView.findViewById(id);
            if (tvTip2 == null) {
                break missingId;
            }

            id = R.id.tv_tip_3;
            TextView tvTip3 = rootView.findViewById(id);
            if (tvTip3 == null) {
                break missingId;
            }

            id = R.id.tv_tip_4;
            TextView tvTip4 = rootView.findViewById(id);
            if (tvTip4 == null) {
                break missingId;
            }

            // The local is a plain View, so this lookup succeeds for any view class carrying the
            // id. It fails only when no view with the id exists.
            id = R.id.v_function_bg;
            View vFunctionBg = rootView.findViewById(id);
            if (vFunctionBg == null) {
                break missingId;
            }

            // Unlike the neighbouring View lookups, this assignment needs a ConstraintLayout, so a
            // different view class with this id throws ClassCastException rather than the
            // missing-view exception.
            id = R.id.v_la_bg;
            ConstraintLayout vLaBg = rootView.findViewById(id);
            if (vLaBg == null) {
                break missingId;
            }

            // This is the last check; reaching the line after it means every required view was
            // found.
            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // The cast requires the root of the layout to be a FractionTranslateLayout. Any other
            // root class throws ClassCastException here, even after every child view was found.
            return new FragmentF43ElectricityBinding((FractionTranslateLayout) rootView,
                    backScrollView, cvElectricityBox, cvLeftHeadset, cvRightHeadset, imageView20,
                    ivAllControl, ivBoxHeadsetIcon, ivElectricityBg, ivElectricityBox, ivF40Box,
                    ivF40Name, ivGameMode, ivLaLogo, ivLaLogo2, ivLaSwitch, ivLeftHeadset,
                    ivLeftHeadsetIcon, ivLkGif, ivMultipointConnect, ivNightRunning, ivRightHeadset,
                    ivRightHeadsetIcon, layoutScan, llTwoFive, tvActivate, tvAllControl,
                    tvElectricityBox, tvElectricityBoxElectricity, tvElectricityBoxUserTime,
                    tvFunction, tvHeadsetHint, tvHeadsetMode, tvLeftHeadset, tvLeftHeadsetElect,
                    tvLeftHeadsetUserTime, tvMultipointConnect, tvNewVersion, tvNightRunning,
                    tvNoElc, tvRightHeadset, tvRightHeadsetElect, tvRightHeadsetUserTime, tvTip1,
                    tvTip2, tvTip3, tvTip4, vFunctionBg, vLaBg, vLine);
        }
        // Reached only through a break, with id still holding the failed lookup's id.
        // getResourceName turns it into the readable package:type/entry form, so the message names
        // the view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers of inflate and bind need no
        // throws clause. A layout missing any required view fails at bind time, not later at first
        // use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
