/*
 * Binds the views of the fragment_f53_home layout to typed fields so callers avoid repeated
 * lookups. Either inflate overload turns the layout into a view tree and hands its root to bind.
 * bind finds each required child by ID, casts the root to FractionTranslateLayout and passes
 * everything to the private constructor. Since bind is the only caller of that constructor, and it
 * rejects any missing child with a NullPointerException naming that ID, every field of a returned
 * instance holds a non-null view. The object keeps no other state; its fields are final and set
 * once.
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
 * Implements ViewBinding, so generic code can reach the root through getRoot while fragment code
 * reads the public fields directly. An instance only holds references to views created elsewhere,
 * so keeping it alive also keeps the whole bound view tree reachable.
 */
public final class FragmentF53HomeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same object that was passed to
     * bind, narrowed to FractionTranslateLayout.
     */
    @NonNull
    private final FractionTranslateLayout rootView;

    /**
     * The public fields below follow the order in which bind looks them up and the constructor
     * receives them. Each is assigned once in the constructor and cannot be reassigned afterwards.
     */
    @NonNull
    public final ScrollView backScrollView;

    /**
     * Typed as SuperCircleView. The findViewById call in bind infers its result type from the
     * variable, so the view with ID cv_electricity_box must be of that class or a subclass,
     * otherwise the implicit cast throws ClassCastException instead of returning null.
     */
    @NonNull
    public final SuperCircleView cvElectricityBox;

    @NonNull
    public final SuperCircleView cvLeftHeadset;

    @NonNull
    public final SuperCircleView cvRightHeadset;

    /**
     * The field name mirrors the resource ID imageView20 rather than the iv_ pattern used by its
     * neighbours, so the two must be renamed together.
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
    public final ImageView ivLeftArrow;

    @NonNull
    public final ImageView ivLeftHeadset;

    @NonNull
    public final ImageView ivLeftHeadsetIcon;

    @NonNull
    public final ImageView ivMultipointConnect;

    @NonNull
    public final ImageView ivNightRunning;

    @NonNull
    public final ImageView ivRightArrow;

    @NonNull
    public final ImageView ivRightHeadset;

    @NonNull
    public final ImageView ivRightHeadsetIcon;

    /**
     * Typed as ConstraintLayout, as is vLaBg below. A lookup that finds a view of another class
     * under this ID fails with a ClassCastException rather than with the missing-view exception
     * from bind.
     */
    @NonNull
    public final ConstraintLayout layoutScan;

    @NonNull
    public final LinearLayout llTwoFive;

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
    public final TextView tvHeaderColor;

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
     * Held as a plain View, so any view class under v_function_bg satisfies the lookup; the same
     * holds for vHeaderColor and vLine.
     */
    @NonNull
    public final View vFunctionBg;

    @NonNull
    public final View vHeaderColor;

    @NonNull
    public final ConstraintLayout vLaBg;

    @NonNull
    public final View vLine;

    private FragmentF53HomeBinding(@NonNull FractionTranslateLayout rootView,
            @NonNull ScrollView backScrollView, @NonNull SuperCircleView cvElectricityBox,
            @NonNull SuperCircleView cvLeftHeadset, @NonNull SuperCircleView cvRightHeadset,
            @NonNull ImageView imageView20, @NonNull ImageView ivAllControl,
            @NonNull ImageView ivBoxHeadsetIcon, @NonNull ImageView ivElectricityBg,
            @NonNull ImageView ivElectricityBox, @NonNull ImageView ivF40Box,
            @NonNull ImageView ivF40Name, @NonNull ImageView ivGameMode, @NonNull ImageView ivLaLogo,
            @NonNull ImageView ivLaLogo2, @NonNull ImageView ivLaSwitch,
            @NonNull ImageView ivLeftArrow, @NonNull ImageView ivLeftHeadset,
            @NonNull ImageView ivLeftHeadsetIcon, @NonNull ImageView ivMultipointConnect,
            @NonNull ImageView ivNightRunning, @NonNull ImageView ivRightArrow,
            @NonNull ImageView ivRightHeadset, @NonNull ImageView ivRightHeadsetIcon,
            @NonNull ConstraintLayout layoutScan, @NonNull LinearLayout llTwoFive,
            @NonNull TextView tvAllControl, @NonNull TextView tvElectricityBox,
            @NonNull TextView tvElectricityBoxElectricity, @NonNull TextView tvElectricityBoxUserTime,
            @NonNull TextView tvFunction, @NonNull TextView tvHeaderColor,
            @NonNull TextView tvHeadsetHint, @NonNull TextView tvHeadsetMode,
            @NonNull TextView tvLeftHeadset, @NonNull TextView tvLeftHeadsetElect,
            @NonNull TextView tvLeftHeadsetUserTime, @NonNull TextView tvMultipointConnect,
            @NonNull TextView tvNewVersion, @NonNull TextView tvNightRunning,
            @NonNull TextView tvNoElc, @NonNull TextView tvRightHeadset,
            @NonNull TextView tvRightHeadsetElect, @NonNull TextView tvRightHeadsetUserTime,
            @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTip3,
            @NonNull TextView tvTip4, @NonNull View vFunctionBg, @NonNull View vHeaderColor,
            @NonNull ConstraintLayout vLaBg, @NonNull View vLine) {
        // Plain assignments with no checks; the non-null guarantee rests entirely on bind having
        // tested each lookup before calling here.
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
        this.ivLeftArrow = ivLeftArrow;
        this.ivLeftHeadset = ivLeftHeadset;
        this.ivLeftHeadsetIcon = ivLeftHeadsetIcon;
        this.ivMultipointConnect = ivMultipointConnect;
        this.ivNightRunning = ivNightRunning;
        this.ivRightArrow = ivRightArrow;
        this.ivRightHeadset = ivRightHeadset;
        this.ivRightHeadsetIcon = ivRightHeadsetIcon;
        this.layoutScan = layoutScan;
        this.llTwoFive = llTwoFive;
        this.tvAllControl = tvAllControl;
        this.tvElectricityBox = tvElectricityBox;
        this.tvElectricityBoxElectricity = tvElectricityBoxElectricity;
        this.tvElectricityBoxUserTime = tvElectricityBoxUserTime;
        this.tvFunction = tvFunction;
        this.tvHeaderColor = tvHeaderColor;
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
        this.vHeaderColor = vHeaderColor;
        this.vLaBg = vLaBg;
        this.vLine = vLine;
    }

    /**
     * Covariant override: ViewBinding declares getRoot as returning View, and narrowing it here
     * lets callers use FractionTranslateLayout members without a cast. Repeated calls return the
     * same object.
     */
    @Override
    @NonNull
    public FractionTranslateLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for when no parent is known. It forwards a null parent and false, so the
     * root is neither attached nor given layout parameters generated from a parent.
     */
    @NonNull
    public static FragmentF53HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null, because the addView call below dereferences it.
     */
    @NonNull
    public static FragmentF53HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching is requested. With false the inflater
        // returns the layout's own root, which bind needs; with true it would return the parent
        // instead. A non-null parent still supplies layout parameters for that root.
        View root = inflater.inflate(R.layout.fragment_f53_home, parent, false);
        // Attaching is done by hand after inflation and before binding. As a result, if a required
        // view is missing, bind throws after the root has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated tree goes through the same checks as any view handed to bind directly, so
        // both entry points share one set of rules.
        return bind(root);
    }

    /**
     * Builds a binding from an existing view tree; rootView must be an instance of
     * FractionTranslateLayout. findViewById searches rootView and all its descendants. A larger
     * tree that holds this layout deeper down can therefore pass every lookup, but it then fails
     * at the cast unless its top view is also a FractionTranslateLayout.
     */
    @NonNull
    public static FragmentF53HomeBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one leaves the block
        // with its ID still in "id" so the exception can name it.
        int id;
        // A labeled block used only as a break target. Its exits are a break, which falls through
        // to the error path, or the return at its end, so the code after the block runs only when
        // a lookup returned null. The label and the later String variable share a name without
        // clashing because Java keeps labels in a separate namespace.
        missingId: {
            // Each step stores the ID before the lookup, so at any break id holds exactly the ID
            // that failed. For example, if cv_left_headset is absent, the first two lookups
            // succeed, id is left at R.id.cv_left_headset, and the exception names that resource.
            id = R.id.back_scrollView;
            ScrollView backScrollView = rootView.findViewById(id);
            if (backScrollView == null) {
                // Breaking skips every later lookup, so when several views are missing only the
                // first one in this order is reported; correcting it and running again may then
                // expose the next.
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

            id = R.id.iv_left_arrow;
            ImageView ivLeftArrow = rootView.findViewById(id);
            if (ivLeftArrow == null) {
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

            id = R.id.iv_right_arrow;
            ImageView ivRightArrow = rootView.findViewById(id);
            if (ivRightArrow == null) {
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

            id = R.id.tv_header_color;
            TextView tvHeaderColor = rootView.findViewById(id);
            if (tvHeaderColor == null) {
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

            // Unlike its snake_case neighbours, this resource ID is camelCase, so here the field
            // name and the ID are spelled identically.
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

            id = R.id.v_la_bg;
            ConstraintLayout vLaBg = rootView.findViewById(id);
            if (vLaBg == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only when all 51 lookups found a view. The root is cast only at this point,
            // so a root of the wrong type throws ClassCastException here, after every child was
            // found, rather than the missing-view exception.
            return new FragmentF53HomeBinding((FractionTranslateLayout) rootView, backScrollView,
                    cvElectricityBox, cvLeftHeadset, cvRightHeadset, imageView20, ivAllControl,
                    ivBoxHeadsetIcon, ivElectricityBg, ivElectricityBox, ivF40Box, ivF40Name,
                    ivGameMode, ivLaLogo, ivLaLogo2, ivLaSwitch, ivLeftArrow, ivLeftHeadset,
                    ivLeftHeadsetIcon, ivMultipointConnect, ivNightRunning, ivRightArrow,
                    ivRightHeadset, ivRightHeadsetIcon, layoutScan, llTwoFive, tvAllControl,
                    tvElectricityBox, tvElectricityBoxElectricity, tvElectricityBoxUserTime,
                    tvFunction, tvHeaderColor, tvHeadsetHint, tvHeadsetMode, tvLeftHeadset,
                    tvLeftHeadsetElect, tvLeftHeadsetUserTime, tvMultipointConnect, tvNewVersion,
                    tvNightRunning, tvNoElc, tvRightHeadset, tvRightHeadsetElect,
                    tvRightHeadsetUserTime, tvTip1, tvTip2, tvTip3, tvTip4, vFunctionBg,
                    vHeaderColor, vLaBg, vLine);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, which is
        // readable in a crash log where the raw integer is not. It uses the Resources of rootView,
        // the same context the layout was inflated from.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never receives a binding whose @NonNull
        // fields are partly empty; the message carries the resource name resolved on the line
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
