/*
 * Holds typed references to the views of the fragment_ele_cc2 layout, so callers reach them as
 * fields instead of repeating lookups. Control enters through inflate, which builds the view tree
 * from that layout resource, optionally adds it to a parent and hands the root to bind. bind can
 * also be called directly on a tree that was inflated some other way. bind looks up each required
 * id in a fixed order and throws at the first absent one. Only when all twenty-one are present
 * does it cast the root and call the private constructor, and the stored references never change
 * afterwards because every field is final.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.ElcArcView;
import com.mitenia.view.FIILElectricityView;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Implements ViewBinding so code that handles bindings in general can reach the root through
 * getRoot; instances come only from bind, since the constructor is private.
 */
public final class FragmentEleCc2Binding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the same object that was passed to bind, cast to
     * FractionTranslateLayout.
     */
    @NonNull
    private final FractionTranslateLayout rootView;

    /**
     * Like every public field here, this is non-null once construction succeeds, because bind
     * refuses to construct unless each lookup returned a view.
     */
    @NonNull
    public final ElcArcView avElc;

    @NonNull
    public final FrameLayout backFrameLayout;

    @NonNull
    public final LinearLayout backLinearLayoutXs;

    @NonNull
    public final TextView boxElectricityTextViewXs;

    @NonNull
    public final FIILElectricityView boxElectricityViewXs;

    @NonNull
    public final TextView boxNum;

    @NonNull
    public final LinearLayout boxViewXs;

    @NonNull
    public final LinearLayout leftBackViewXs;

    @NonNull
    public final ImageView leftBluetooth;

    @NonNull
    public final TextView leftConnectType;

    @NonNull
    public final TextView leftElectricityTextViewXs;

    @NonNull
    public final FIILElectricityView leftElectricityViewXs;

    @NonNull
    public final TextView leftMusicTime;

    @NonNull
    public final LinearLayout llTwoFive;

    @NonNull
    public final LinearLayout rightBackViewXs;

    @NonNull
    public final ImageView rightBluetooth;

    @NonNull
    public final TextView rightConnectType;

    @NonNull
    public final TextView rightElectricityTextViewXs;

    @NonNull
    public final FIILElectricityView rightElectricityViewXs;

    @NonNull
    public final TextView rightMusicTime;

    @NonNull
    public final TextView tvNoElc;

    /**
     * Stores the references as given with no checks of its own; the non-null guarantee rests
     * entirely on bind, its only caller.
     */
    private FragmentEleCc2Binding(@NonNull FractionTranslateLayout rootView,
            @NonNull ElcArcView avElc, @NonNull FrameLayout backFrameLayout,
            @NonNull LinearLayout backLinearLayoutXs, @NonNull TextView boxElectricityTextViewXs,
            @NonNull FIILElectricityView boxElectricityViewXs, @NonNull TextView boxNum,
            @NonNull LinearLayout boxViewXs, @NonNull LinearLayout leftBackViewXs,
            @NonNull ImageView leftBluetooth, @NonNull TextView leftConnectType,
            @NonNull TextView leftElectricityTextViewXs,
            @NonNull FIILElectricityView leftElectricityViewXs, @NonNull TextView leftMusicTime,
            @NonNull LinearLayout llTwoFive, @NonNull LinearLayout rightBackViewXs,
            @NonNull ImageView rightBluetooth, @NonNull TextView rightConnectType,
            @NonNull TextView rightElectricityTextViewXs,
            @NonNull FIILElectricityView rightElectricityViewXs, @NonNull TextView rightMusicTime,
            @NonNull TextView tvNoElc) {
        this.rootView = rootView;
        this.avElc = avElc;
        this.backFrameLayout = backFrameLayout;
        this.backLinearLayoutXs = backLinearLayoutXs;
        this.boxElectricityTextViewXs = boxElectricityTextViewXs;
        this.boxElectricityViewXs = boxElectricityViewXs;
        this.boxNum = boxNum;
        this.boxViewXs = boxViewXs;
        this.leftBackViewXs = leftBackViewXs;
        this.leftBluetooth = leftBluetooth;
        this.leftConnectType = leftConnectType;
        this.leftElectricityTextViewXs = leftElectricityTextViewXs;
        this.leftElectricityViewXs = leftElectricityViewXs;
        this.leftMusicTime = leftMusicTime;
        this.llTwoFive = llTwoFive;
        this.rightBackViewXs = rightBackViewXs;
        this.rightBluetooth = rightBluetooth;
        this.rightConnectType = rightConnectType;
        this.rightElectricityTextViewXs = rightElectricityTextViewXs;
        this.rightElectricityViewXs = rightElectricityViewXs;
        this.rightMusicTime = rightMusicTime;
        this.tvNoElc = tvNoElc;
    }

    /**
     * Narrows ViewBinding's View return type to FractionTranslateLayout, so callers can use that
     * class's members without a cast.
     */
    @Override
    @NonNull
    public FractionTranslateLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * container and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static FragmentEleCc2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent,
     * parent.addView throws NullPointerException after the inflation has already run.
     */
    @NonNull
    public static FragmentEleCc2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot as false and adds the view afterwards, so root is the layout's own
        // root rather than the parent, which is what bind must receive; parent is still passed so
        // the inflater can build layout parameters suited to it.
        View root = inflater.inflate(R.layout.fragment_ele_cc2, parent, false);
        if (attachToParent) {
            // Runs before bind, so if a required view is missing the exception is thrown while the
            // root is already inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView itself and its descendants, and when two views share an id
     * the first one found is bound. Each result is assigned to a typed local, so a view with the
     * right id but an incompatible class raises ClassCastException at the assignment rather than
     * being reported as missing.
     */
    @NonNull
    public static FragmentEleCc2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run in the field order, so the reported id is the earliest absent one: with
        // box_num (6th) and tv_no_elc (21st) both missing, the message names box_num, and
        // tv_no_elc is reported only after box_num is restored.
        missingId: {
            id = R.id.av_elc;
            ElcArcView avElc = rootView.findViewById(id);
            if (avElc == null) {
                break missingId;
            }

            id = R.id.back_frameLayout;
            FrameLayout backFrameLayout = rootView.findViewById(id);
            if (backFrameLayout == null) {
                break missingId;
            }

            id = R.id.back_linearLayout_xs;
            LinearLayout backLinearLayoutXs = rootView.findViewById(id);
            if (backLinearLayoutXs == null) {
                break missingId;
            }

            id = R.id.box_electricity_textView_xs;
            TextView boxElectricityTextViewXs = rootView.findViewById(id);
            if (boxElectricityTextViewXs == null) {
                break missingId;
            }

            id = R.id.box_electricity_view_xs;
            FIILElectricityView boxElectricityViewXs = rootView.findViewById(id);
            if (boxElectricityViewXs == null) {
                break missingId;
            }

            id = R.id.box_num;
            TextView boxNum = rootView.findViewById(id);
            if (boxNum == null) {
                break missingId;
            }

            id = R.id.box_view_xs;
            LinearLayout boxViewXs = rootView.findViewById(id);
            if (boxViewXs == null) {
                break missingId;
            }

            id = R.id.left_back_view_xs;
            LinearLayout leftBackViewXs = rootView.findViewById(id);
            if (leftBackViewXs == null) {
                break missingId;
            }

            id = R.id.left_bluetooth;
            ImageView leftBluetooth = rootView.findViewById(id);
            if (leftBluetooth == null) {
                break missingId;
            }

            id = R.id.left_connect_type;
            TextView leftConnectType = rootView.findViewById(id);
            if (leftConnectType == null) {
                break missingId;
            }

            id = R.id.left_electricity_textView_xs;
            TextView leftElectricityTextViewXs = rootView.findViewById(id);
            if (leftElectricityTextViewXs == null) {
                break missingId;
            }

            id = R.id.left_electricity_view_xs;
            FIILElectricityView leftElectricityViewXs = rootView.findViewById(id);
            if (leftElectricityViewXs == null) {
                break missingId;
            }

            id = R.id.left_music_time;
            TextView leftMusicTime = rootView.findViewById(id);
            if (leftMusicTime == null) {
                break missingId;
            }

            id = R.id.ll_two_five;
            LinearLayout llTwoFive = rootView.findViewById(id);
            if (llTwoFive == null) {
                break missingId;
            }

            id = R.id.right_back_view_xs;
            LinearLayout rightBackViewXs = rootView.findViewById(id);
            if (rightBackViewXs == null) {
                break missingId;
            }

            id = R.id.right_bluetooth;
            ImageView rightBluetooth = rootView.findViewById(id);
            if (rightBluetooth == null) {
                break missingId;
            }

            id = R.id.right_connect_type;
            TextView rightConnectType = rootView.findViewById(id);
            if (rightConnectType == null) {
                break missingId;
            }

            id = R.id.right_electricity_textView_xs;
            TextView rightElectricityTextViewXs = rootView.findViewById(id);
            if (rightElectricityTextViewXs == null) {
                break missingId;
            }

            id = R.id.right_electricity_view_xs;
            FIILElectricityView rightElectricityViewXs = rootView.findViewById(id);
            if (rightElectricityViewXs == null) {
                break missingId;
            }

            id = R.id.right_music_time;
            TextView rightMusicTime = rootView.findViewById(id);
            if (rightMusicTime == null) {
                break missingId;
            }

            id = R.id.tv_no_elc;
            TextView tvNoElc = rootView.findViewById(id);
            if (tvNoElc == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeed; the root cast comes last, so a
            // missing view is reported before a root of the wrong class would throw
            // ClassCastException here.
            return new FragmentEleCc2Binding((FractionTranslateLayout) rootView, avElc,
                    backFrameLayout, backLinearLayoutXs, boxElectricityTextViewXs,
                    boxElectricityViewXs, boxNum, boxViewXs, leftBackViewXs, leftBluetooth,
                    leftConnectType, leftElectricityTextViewXs, leftElectricityViewXs, leftMusicTime,
                    llTwoFive, rightBackViewXs, rightBluetooth, rightConnectType,
                    rightElectricityTextViewXs, rightElectricityViewXs, rightMusicTime, tvNoElc);
        }
        // Turns the numeric id into its full resource name, e.g. "com.mitenia.f002:id/av_elc", so
        // the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned on this path, so callers never receive a partly filled instance;
        // the message names only the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
