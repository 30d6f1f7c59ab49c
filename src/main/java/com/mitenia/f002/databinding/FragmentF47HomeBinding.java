/*
 * Holds typed references to 43 child views of the fragment_f47_home layout, so callers use fields
 * instead of repeated findViewById calls. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up each child by id in a fixed order and passes them to the private
 * constructor only if all are found. At the first missing id it stops and throws a
 * NullPointerException naming that id's resource. A binding object therefore never exists with a
 * null field, and it holds no other state than these final references.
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
 * Implements ViewBinding so generic fragment code can reach the root through getRoot; every field
 * is final and is assigned exactly once, in the constructor.
 */
public final class FragmentF47HomeBinding implements ViewBinding {
    /**
     * Root view that bind received, kept private and exposed only through getRoot, whose return
     * type narrows ViewBinding's View to this layout class.
     */
    @NonNull
    private final FractionTranslateLayout rootLayout;

    @NonNull
    public final ScrollView backScrollView;
    /**
     * Field names differ from both the layout ids and the constructor parameters: this one is
     * looked up as cv_electricity_box and arrives as cvElectricityBox. Search by id, not by field
     * name, when editing the layout.
     */
    @NonNull
    public final SuperCircleView electricityBoxCircle;
    @NonNull
    public final SuperCircleView leftHeadsetCircle;
    @NonNull
    public final SuperCircleView rightHeadsetCircle;
    /**
     * Unlike most fields, this one keeps its layout id imageView20 unchanged as its name.
     */
    @NonNull
    public final ImageView imageView20;
    @NonNull
    public final ImageView allControlIcon;
    @NonNull
    public final ImageView boxHeadsetIcon;
    @NonNull
    public final ImageView electricityBg;
    @NonNull
    public final ImageView electricityBoxIcon;
    @NonNull
    public final ImageView f40BoxIcon;
    @NonNull
    public final ImageView f40NameIcon;
    @NonNull
    public final ImageView gameModeIcon;
    @NonNull
    public final ImageView leftArrowIcon;
    @NonNull
    public final ImageView leftHeadsetImage;
    @NonNull
    public final ImageView leftHeadsetIcon;
    @NonNull
    public final ImageView multipointConnectIcon;
    @NonNull
    public final ImageView nightRunningIcon;
    @NonNull
    public final ImageView rightArrowIcon;
    @NonNull
    public final ImageView rightHeadsetImage;
    @NonNull
    public final ImageView rightHeadsetIcon;
    /**
     * The layout must declare this view as a ConstraintLayout or a subclass, because bind casts
     * the found view to that type and any other type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout scanLayout;
    @NonNull
    public final LinearLayout twoFiveLayout;
    @NonNull
    public final TextView allControlText;
    @NonNull
    public final TextView electricityBoxText;
    @NonNull
    public final TextView electricityBoxElectricityText;
    @NonNull
    public final TextView electricityBoxUserTimeText;
    @NonNull
    public final TextView functionText;
    @NonNull
    public final TextView headerColorText;
    @NonNull
    public final TextView headsetHintText;
    @NonNull
    public final TextView headsetModeText;
    @NonNull
    public final TextView leftHeadsetText;
    @NonNull
    public final TextView leftHeadsetElectText;
    @NonNull
    public final TextView leftHeadsetUserTimeText;
    @NonNull
    public final TextView multipointConnectText;
    /**
     * Comes from the camelCase id tvNewVersion, unlike the snake_case ids used for its neighbours.
     */
    @NonNull
    public final TextView newVersionText;
    @NonNull
    public final TextView nightRunningText;
    /**
     * Looked up as tv_no_elc and passed in as tvNoElc; the field name differs from both, so a
     * rename in the layout must be traced through bind, not through this name.
     */
    @NonNull
    public final TextView noElectricityText;
    @NonNull
    public final TextView rightHeadsetText;
    @NonNull
    public final TextView rightHeadsetElectText;
    @NonNull
    public final TextView rightHeadsetUserTimeText;
    /**
     * The three plain View fields are found without a cast, so any widget type carrying these ids
     * is accepted.
     */
    @NonNull
    public final View functionBgView;
    @NonNull
    public final View headerColorView;
    @NonNull
    public final View lineView;

    /**
     * Private, so bind is the only caller and each argument has already been checked non-null
     * before it gets here. Many neighbouring parameters share a type, so a swapped pair in a call
     * would still compile and would bind views to the wrong fields.
     */
    private FragmentF47HomeBinding(@NonNull FractionTranslateLayout rootView,
            @NonNull ScrollView backScrollView, @NonNull SuperCircleView cvElectricityBox,
            @NonNull SuperCircleView cvLeftHeadset, @NonNull SuperCircleView cvRightHeadset,
            @NonNull ImageView imageView20, @NonNull ImageView ivAllControl,
            @NonNull ImageView ivBoxHeadsetIcon, @NonNull ImageView ivElectricityBg,
            @NonNull ImageView ivElectricityBox, @NonNull ImageView ivF40Box,
            @NonNull ImageView ivF40Name, @NonNull ImageView ivGameMode,
            @NonNull ImageView ivLeftArrow, @NonNull ImageView ivLeftHeadset,
            @NonNull ImageView ivLeftHeadsetIcon, @NonNull ImageView ivMultipointConnect,
            @NonNull ImageView ivNightRunning, @NonNull ImageView ivRightArrow,
            @NonNull ImageView ivRightHeadset, @NonNull ImageView ivRightHeadsetIcon,
            @NonNull ConstraintLayout layoutScan, @NonNull LinearLayout llTwoFive,
            @NonNull TextView tvAllControl, @NonNull TextView tvElectricityBox,
            @NonNull TextView tvElectricityBoxElectricity,
            @NonNull TextView tvElectricityBoxUserTime, @NonNull TextView tvFunction,
            @NonNull TextView tvHeaderColor, @NonNull TextView tvHeadsetHint,
            @NonNull TextView tvHeadsetMode, @NonNull TextView tvLeftHeadset,
            @NonNull TextView tvLeftHeadsetElect, @NonNull TextView tvLeftHeadsetUserTime,
            @NonNull TextView tvMultipointConnect, @NonNull TextView tvNewVersion,
            @NonNull TextView tvNightRunning, @NonNull TextView tvNoElc,
            @NonNull TextView tvRightHeadset, @NonNull TextView tvRightHeadsetElect,
            @NonNull TextView tvRightHeadsetUserTime, @NonNull View vFunctionBg,
            @NonNull View vHeaderColor, @NonNull View vLine) {
        // The root is stored apart from the public fields because ViewBinding callers reach it
        // only via getRoot.
        this.rootLayout = rootView;
        // The assignments below keep the parameter order; add a new view in the same position
        // here, in the parameter list and in bind's constructor call.
        this.backScrollView = backScrollView;
        this.electricityBoxCircle = cvElectricityBox;
        this.leftHeadsetCircle = cvLeftHeadset;
        this.rightHeadsetCircle = cvRightHeadset;
        this.imageView20 = imageView20;
        this.allControlIcon = ivAllControl;
        this.boxHeadsetIcon = ivBoxHeadsetIcon;
        this.electricityBg = ivElectricityBg;
        this.electricityBoxIcon = ivElectricityBox;
        this.f40BoxIcon = ivF40Box;
        this.f40NameIcon = ivF40Name;
        this.gameModeIcon = ivGameMode;
        this.leftArrowIcon = ivLeftArrow;
        this.leftHeadsetImage = ivLeftHeadset;
        this.leftHeadsetIcon = ivLeftHeadsetIcon;
        this.multipointConnectIcon = ivMultipointConnect;
        this.nightRunningIcon = ivNightRunning;
        this.rightArrowIcon = ivRightArrow;
        this.rightHeadsetImage = ivRightHeadset;
        this.rightHeadsetIcon = ivRightHeadsetIcon;
        this.scanLayout = layoutScan;
        this.twoFiveLayout = llTwoFive;
        this.allControlText = tvAllControl;
        this.electricityBoxText = tvElectricityBox;
        this.electricityBoxElectricityText = tvElectricityBoxElectricity;
        this.electricityBoxUserTimeText = tvElectricityBoxUserTime;
        this.functionText = tvFunction;
        this.headerColorText = tvHeaderColor;
        this.headsetHintText = tvHeadsetHint;
        this.headsetModeText = tvHeadsetMode;
        this.leftHeadsetText = tvLeftHeadset;
        this.leftHeadsetElectText = tvLeftHeadsetElect;
        this.leftHeadsetUserTimeText = tvLeftHeadsetUserTime;
        this.multipointConnectText = tvMultipointConnect;
        this.newVersionText = tvNewVersion;
        this.nightRunningText = tvNightRunning;
        this.noElectricityText = tvNoElc;
        this.rightHeadsetText = tvRightHeadset;
        this.rightHeadsetElectText = tvRightHeadsetElect;
        this.rightHeadsetUserTimeText = tvRightHeadsetUserTime;
        this.functionBgView = vFunctionBg;
        this.headerColorView = vHeaderColor;
        this.lineView = vLine;
    }

    @Override
    @NonNull
    public FractionTranslateLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes; use the
     * three-argument form when the container is known.
     */
    @NonNull
    public static FragmentF47HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it
     * directly.
     */
    @NonNull
    public static FragmentF47HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching: the parent only supplies LayoutParams for the root.
        // Attachment is done by hand below, so inflate always returns the layout root, which bind
        // needs, and never the parent.
        View root = inflater.inflate(R.layout.fragment_f47_home, parent, false);
        if (attachToParent) {
            // addView runs before bind, so if a child view is missing, the exception is thrown
            // after the root is already in the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must itself be a FractionTranslateLayout, or the final cast throws
     * ClassCastException, and its subtree must hold every id below. findViewById also matches
     * rootView itself. Views found before a failure are simply dropped with the local variables.
     */
    @NonNull
    public static FragmentF47HomeBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id;
        // A labeled block serves as a forward jump. A break skips the constructor call and falls
        // through to the throw, while a full run returns from inside the block, so code after the
        // block runs only on failure. The label shares its name with the String declared later,
        // but Java keeps labels in a separate namespace, so they do not clash.
        missingId: {
            // id is assigned before each findViewById, so at any break it holds exactly the id
            // that failed; keep this order when adding lookups.
            id = R.id.back_scrollView;
            // The cast comes before the null check. A view that has this id but the wrong type
            // throws ClassCastException instead of the missing-view error, while a null result
            // casts without error and reaches the check.
            ScrollView backScrollView = (ScrollView) rootView.findViewById(id);
            if (backScrollView == null) {
                break missingId;
            }

            // The layout must declare the three circle views as SuperCircleView or a subclass to
            // pass these casts.
            id = R.id.cv_electricity_box;
            SuperCircleView cvElectricityBox = (SuperCircleView) rootView.findViewById(id);
            if (cvElectricityBox == null) {
                break missingId;
            }

            id = R.id.cv_left_headset;
            SuperCircleView cvLeftHeadset = (SuperCircleView) rootView.findViewById(id);
            if (cvLeftHeadset == null) {
                break missingId;
            }

            id = R.id.cv_right_headset;
            SuperCircleView cvRightHeadset = (SuperCircleView) rootView.findViewById(id);
            if (cvRightHeadset == null) {
                break missingId;
            }

            // Lookups run in the order the fields are declared, not in layout order, so the error
            // always names the first missing id in this sequence even when several are absent.
            id = R.id.imageView20;
            ImageView imageView20 = (ImageView) rootView.findViewById(id);
            if (imageView20 == null) {
                break missingId;
            }

            id = R.id.iv_all_control;
            ImageView ivAllControl = (ImageView) rootView.findViewById(id);
            if (ivAllControl == null) {
                break missingId;
            }

            id = R.id.iv_box_headset_icon;
            ImageView ivBoxHeadsetIcon = (ImageView) rootView.findViewById(id);
            if (ivBoxHeadsetIcon == null) {
                break missingId;
            }

            id = R.id.iv_electricity_bg;
            ImageView ivElectricityBg = (ImageView) rootView.findViewById(id);
            if (ivElectricityBg == null) {
                break missingId;
            }

            id = R.id.iv_electricity_box;
            ImageView ivElectricityBox = (ImageView) rootView.findViewById(id);
            if (ivElectricityBox == null) {
                break missingId;
            }

            id = R.id.iv_f40_box;
            ImageView ivF40Box = (ImageView) rootView.findViewById(id);
            if (ivF40Box == null) {
                break missingId;
            }

            id = R.id.iv_f40_name;
            ImageView ivF40Name = (ImageView) rootView.findViewById(id);
            if (ivF40Name == null) {
                break missingId;
            }

            id = R.id.iv_game_mode;
            ImageView ivGameMode = (ImageView) rootView.findViewById(id);
            if (ivGameMode == null) {
                break missingId;
            }

            id = R.id.iv_left_arrow;
            ImageView ivLeftArrow = (ImageView) rootView.findViewById(id);
            if (ivLeftArrow == null) {
                break missingId;
            }

            id = R.id.iv_left_headset;
            ImageView ivLeftHeadset = (ImageView) rootView.findViewById(id);
            if (ivLeftHeadset == null) {
                break missingId;
            }

            id = R.id.iv_left_headset_icon;
            ImageView ivLeftHeadsetIcon = (ImageView) rootView.findViewById(id);
            if (ivLeftHeadsetIcon == null) {
                break missingId;
            }

            id = R.id.iv_multipoint_connect;
            ImageView ivMultipointConnect = (ImageView) rootView.findViewById(id);
            if (ivMultipointConnect == null) {
                break missingId;
            }

            id = R.id.iv_night_running;
            ImageView ivNightRunning = (ImageView) rootView.findViewById(id);
            if (ivNightRunning == null) {
                break missingId;
            }

            id = R.id.iv_right_arrow;
            ImageView ivRightArrow = (ImageView) rootView.findViewById(id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = R.id.iv_right_headset;
            ImageView ivRightHeadset = (ImageView) rootView.findViewById(id);
            if (ivRightHeadset == null) {
                break missingId;
            }

            id = R.id.iv_right_headset_icon;
            ImageView ivRightHeadsetIcon = (ImageView) rootView.findViewById(id);
            if (ivRightHeadsetIcon == null) {
                break missingId;
            }

            // One of only two container casts, together with the LinearLayout below; the rest of
            // the lookups are image views, text views and plain views.
            id = R.id.layout_scan;
            ConstraintLayout layoutScan = (ConstraintLayout) rootView.findViewById(id);
            if (layoutScan == null) {
                break missingId;
            }

            id = R.id.ll_two_five;
            LinearLayout llTwoFive = (LinearLayout) rootView.findViewById(id);
            if (llTwoFive == null) {
                break missingId;
            }

            id = R.id.tv_all_control;
            TextView tvAllControl = (TextView) rootView.findViewById(id);
            if (tvAllControl == null) {
                break missingId;
            }

            id = R.id.tv_electricity_box;
            TextView tvElectricityBox = (TextView) rootView.findViewById(id);
            if (tvElectricityBox == null) {
                break missingId;
            }

            id = R.id.tv_electricity_box_electricity;
            TextView tvElectricityBoxElectricity = (TextView) rootView.findViewById(id);
            if (tvElectricityBoxElectricity == null) {
                break missingId;
            }

            id = R.id.tv_electricity_box_user_time;
            TextView tvElectricityBoxUserTime = (TextView) rootView.findViewById(id);
            if (tvElectricityBoxUserTime == null) {
                break missingId;
            }

            id = R.id.tv_function;
            TextView tvFunction = (TextView) rootView.findViewById(id);
            if (tvFunction == null) {
                break missingId;
            }

            id = R.id.tv_header_color;
            TextView tvHeaderColor = (TextView) rootView.findViewById(id);
            if (tvHeaderColor == null) {
                break missingId;
            }

            id = R.id.tv_headset_hint;
            TextView tvHeadsetHint = (TextView) rootView.findViewById(id);
            if (tvHeadsetHint == null) {
                break missingId;
            }

            id = R.id.tv_headset_mode;
            TextView tvHeadsetMode = (TextView) rootView.findViewById(id);
            if (tvHeadsetMode == null) {
                break missingId;
            }

            id = R.id.tv_left_headset;
            TextView tvLeftHeadset = (TextView) rootView.findViewById(id);
            if (tvLeftHeadset == null) {
                break missingId;
            }

            id = R.id.tv_left_headset_elect;
            TextView tvLeftHeadsetElect = (TextView) rootView.findViewById(id);
            if (tvLeftHeadsetElect == null) {
                break missingId;
            }

            id = R.id.tv_left_headset_user_time;
            TextView tvLeftHeadsetUserTime = (TextView) rootView.findViewById(id);
            if (tvLeftHeadsetUserTime == null) {
                break missingId;
            }

            id = R.id.tv_multipoint_connect;
            TextView tvMultipointConnect = (TextView) rootView.findViewById(id);
            if (tvMultipointConnect == null) {
                break missingId;
            }

            // The string here must match the layout's camelCase id exactly; renaming it to the
            // snake_case pattern used elsewhere would break the generated R field.
            id = R.id.tvNewVersion;
            TextView tvNewVersion = (TextView) rootView.findViewById(id);
            if (tvNewVersion == null) {
                break missingId;
            }

            id = R.id.tv_night_running;
            TextView tvNightRunning = (TextView) rootView.findViewById(id);
            if (tvNightRunning == null) {
                break missingId;
            }

            // Feeds noElectricityText through the tvNoElc parameter, the least obvious of the
            // renames between id, parameter and field.
            id = R.id.tv_no_elc;
            TextView tvNoElc = (TextView) rootView.findViewById(id);
            if (tvNoElc == null) {
                break missingId;
            }

            id = R.id.tv_right_headset;
            TextView tvRightHeadset = (TextView) rootView.findViewById(id);
            if (tvRightHeadset == null) {
                break missingId;
            }

            id = R.id.tv_right_headset_elect;
            TextView tvRightHeadsetElect = (TextView) rootView.findViewById(id);
            if (tvRightHeadsetElect == null) {
                break missingId;
            }

            id = R.id.tv_right_headset_user_time;
            TextView tvRightHeadsetUserTime = (TextView) rootView.findViewById(id);
            if (tvRightHeadsetUserTime == null) {
                break missingId;
            }

            // No cast, so only presence is checked; the same holds for v_header_color and v_line.
            id = R.id.v_function_bg;
            View vFunctionBg = rootView.findViewById(id);
            if (vFunctionBg == null) {
                break missingId;
            }

            id = R.id.v_header_color;
            View vHeaderColor = rootView.findViewById(id);
            if (vHeaderColor == null) {
                break missingId;
            }

            // Last of 43 lookups. If only v_line were absent, the 42 earlier ones succeed, id is
            // left as R.id.v_line, and the message reads Missing required view with ID: followed
            // by the package name and :id/v_line.
            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only when all 43 lookups succeed. The argument order must match the
            // constructor's parameter list one for one, and rootView is cast here, after the
            // children, so a root of the wrong type is reported only when every child exists.
            return new FragmentF47HomeBinding((FractionTranslateLayout) rootView, backScrollView,
                    cvElectricityBox, cvLeftHeadset, cvRightHeadset, imageView20, ivAllControl,
                    ivBoxHeadsetIcon, ivElectricityBg, ivElectricityBox, ivF40Box, ivF40Name,
                    ivGameMode, ivLeftArrow, ivLeftHeadset, ivLeftHeadsetIcon, ivMultipointConnect,
                    ivNightRunning, ivRightArrow, ivRightHeadset, ivRightHeadsetIcon, layoutScan,
                    llTwoFive, tvAllControl, tvElectricityBox, tvElectricityBoxElectricity,
                    tvElectricityBoxUserTime, tvFunction, tvHeaderColor, tvHeadsetHint,
                    tvHeadsetMode, tvLeftHeadset, tvLeftHeadsetElect, tvLeftHeadsetUserTime,
                    tvMultipointConnect, tvNewVersion, tvNightRunning, tvNoElc, tvRightHeadset,
                    tvRightHeadsetElect, tvRightHeadsetUserTime, vFunctionBg, vHeaderColor, vLine);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the layout id instead of an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers need no try block; a layout
        // missing any required view fails at bind time rather than later at first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
