/*
 * Binds the views of the fragment_first_carat_set layout to typed final fields, so callers can
 * reach them without their own findViewById calls. The inflate overloads turn the layout resource
 * into a view tree and hand its root to bind. bind looks up each required child id in a fixed
 * order, then passes the views and the root, cast to LinearLayout, to the private constructor. A
 * missing id stops bind at the first gap and raises a NullPointerException naming that id, so an
 * instance exists only when every field holds a view. getRoot gives back the root of that tree.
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
 * Implements ViewBinding so generic code can call getRoot on it; the class is final and its
 * constructor private, so the static methods below are the only way this class hands out an
 * instance.
 */
public final class FragmentFirstCaratSetBinding implements ViewBinding {
    /**
     * Kept private with the LinearLayout type; getRoot exposes it, and bind supplies it by casting
     * the view it was given.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The public fields are final and set once by the constructor from views that bind has already
     * checked, so they are never null on a binding; each one points into the same tree as
     * rootView.
     */
    @NonNull
    public final TextView detailText1;

    @NonNull
    public final TextView detailText2;

    @NonNull
    public final TextView detailText4;

    /**
     * The FrameLayout fields are typed by their lookup in bind, so if the view with that id has a
     * different class, the assignment fails when bind runs rather than when the field is used.
     */
    @NonNull
    public final FrameLayout flHighSensitivityMode;

    @NonNull
    public final FrameLayout flHighSensitivityModeRight;

    @NonNull
    public final FrameLayout flLowLatency;

    @NonNull
    public final FrameLayout flSimpleMode;

    /**
     * imgMoresetAssistant and ivMoresetAssistant are two distinct ImageView fields bound from the
     * ids img_moreset_assistant and iv_moreset_assistant; changing one view does not affect the
     * other.
     */
    @NonNull
    public final ImageView imgMoresetAssistant;

    @NonNull
    public final ImageView ivHighSensitivityMode;

    @NonNull
    public final ImageView ivHighSensitivityModeOutside;

    @NonNull
    public final ImageView ivHighSensitivityModeOutsideRight;

    @NonNull
    public final ImageView ivHighSensitivityModeRight;

    @NonNull
    public final ImageView ivLowLatency;

    @NonNull
    public final ImageView ivLowLatencyOutside;

    @NonNull
    public final ImageView ivMoresetAssistant;

    @NonNull
    public final ImageView ivMoresetFive;

    @NonNull
    public final ImageView ivMoresetFiveArrow;

    @NonNull
    public final ImageView ivMoresetFour;

    @NonNull
    public final ImageView ivMoresetFourSet;

    @NonNull
    public final ImageView ivMoresetOne;

    @NonNull
    public final ImageView ivMoresetOneArrow;

    @NonNull
    public final ImageView ivMoresetThree;

    @NonNull
    public final ImageView ivMoresetThreeArrow;

    @NonNull
    public final ImageView ivMoresetThreeSet;

    @NonNull
    public final ImageView ivMoresetTwo;

    @NonNull
    public final ImageView ivMoresetTwoArrow;

    @NonNull
    public final ImageView ivMoresetZero;

    @NonNull
    public final ImageView ivMoresetZeroArrow;

    @NonNull
    public final ImageView ivSimpleMode;

    @NonNull
    public final ImageView ivSimpleModeOutside;

    /**
     * The RelativeLayout fields are looked up from the root like every other field, not through a
     * parent field, so a view's position in the hierarchy does not change how it is bound here.
     */
    @NonNull
    public final RelativeLayout leftHighSensitivityMode;

    @NonNull
    public final RelativeLayout lowLatency;

    @NonNull
    public final RelativeLayout rightHighSensitivityMode;

    @NonNull
    public final RelativeLayout rlMoresetAssistant;

    @NonNull
    public final RelativeLayout rlMoresetFive;

    @NonNull
    public final RelativeLayout rlMoresetFour;

    @NonNull
    public final RelativeLayout rlMoresetOne;

    @NonNull
    public final RelativeLayout rlMoresetThree;

    @NonNull
    public final RelativeLayout rlMoresetTwo;

    @NonNull
    public final RelativeLayout rlMoresetZero;

    @NonNull
    public final RelativeLayout simpleMode;

    /**
     * Text views are bound by id only; nothing here reads or sets their text, so their content
     * comes from the layout or from callers.
     */
    @NonNull
    public final TextView tvMoresetAssistant;

    @NonNull
    public final TextView tvMoresetFour;

    @NonNull
    public final TextView tvMoresetLocal;

    @NonNull
    public final TextView tvMoresetOne;

    @NonNull
    public final TextView tvMoresetTwo;

    @NonNull
    public final TextView tvMoresetZero;

    @NonNull
    public final TextView tvUpdateName;

    /**
     * Only stores its arguments; it does no lookups or checks of its own and relies on bind to
     * pass non-null views in parameter order, where neighbouring parameters of one type could be
     * swapped without a compile error.
     */
    private FragmentFirstCaratSetBinding(@NonNull LinearLayout rootView, @NonNull TextView detailText1,
            @NonNull TextView detailText2, @NonNull TextView detailText4,
            @NonNull FrameLayout flHighSensitivityMode, @NonNull FrameLayout flHighSensitivityModeRight,
            @NonNull FrameLayout flLowLatency, @NonNull FrameLayout flSimpleMode,
            @NonNull ImageView imgMoresetAssistant, @NonNull ImageView ivHighSensitivityMode,
            @NonNull ImageView ivHighSensitivityModeOutside,
            @NonNull ImageView ivHighSensitivityModeOutsideRight,
            @NonNull ImageView ivHighSensitivityModeRight, @NonNull ImageView ivLowLatency,
            @NonNull ImageView ivLowLatencyOutside, @NonNull ImageView ivMoresetAssistant,
            @NonNull ImageView ivMoresetFive, @NonNull ImageView ivMoresetFiveArrow,
            @NonNull ImageView ivMoresetFour, @NonNull ImageView ivMoresetFourSet,
            @NonNull ImageView ivMoresetOne, @NonNull ImageView ivMoresetOneArrow,
            @NonNull ImageView ivMoresetThree, @NonNull ImageView ivMoresetThreeArrow,
            @NonNull ImageView ivMoresetThreeSet, @NonNull ImageView ivMoresetTwo,
            @NonNull ImageView ivMoresetTwoArrow, @NonNull ImageView ivMoresetZero,
            @NonNull ImageView ivMoresetZeroArrow, @NonNull ImageView ivSimpleMode,
            @NonNull ImageView ivSimpleModeOutside, @NonNull RelativeLayout leftHighSensitivityMode,
            @NonNull RelativeLayout lowLatency, @NonNull RelativeLayout rightHighSensitivityMode,
            @NonNull RelativeLayout rlMoresetAssistant, @NonNull RelativeLayout rlMoresetFive,
            @NonNull RelativeLayout rlMoresetFour, @NonNull RelativeLayout rlMoresetOne,
            @NonNull RelativeLayout rlMoresetThree, @NonNull RelativeLayout rlMoresetTwo,
            @NonNull RelativeLayout rlMoresetZero, @NonNull RelativeLayout simpleMode,
            @NonNull TextView tvMoresetAssistant, @NonNull TextView tvMoresetFour,
            @NonNull TextView tvMoresetLocal, @NonNull TextView tvMoresetOne,
            @NonNull TextView tvMoresetTwo, @NonNull TextView tvMoresetZero,
            @NonNull TextView tvUpdateName) {
        // All fields are final, so each must be assigned exactly once here; the order of these
        // assignments has no effect on the result.
        this.rootView = rootView;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText4 = detailText4;
        this.flHighSensitivityMode = flHighSensitivityMode;
        this.flHighSensitivityModeRight = flHighSensitivityModeRight;
        this.flLowLatency = flLowLatency;
        this.flSimpleMode = flSimpleMode;
        this.imgMoresetAssistant = imgMoresetAssistant;
        this.ivHighSensitivityMode = ivHighSensitivityMode;
        this.ivHighSensitivityModeOutside = ivHighSensitivityModeOutside;
        this.ivHighSensitivityModeOutsideRight = ivHighSensitivityModeOutsideRight;
        this.ivHighSensitivityModeRight = ivHighSensitivityModeRight;
        this.ivLowLatency = ivLowLatency;
        this.ivLowLatencyOutside = ivLowLatencyOutside;
        this.ivMoresetAssistant = ivMoresetAssistant;
        this.ivMoresetFive = ivMoresetFive;
        this.ivMoresetFiveArrow = ivMoresetFiveArrow;
        this.ivMoresetFour = ivMoresetFour;
        this.ivMoresetFourSet = ivMoresetFourSet;
        this.ivMoresetOne = ivMoresetOne;
        this.ivMoresetOneArrow = ivMoresetOneArrow;
        this.ivMoresetThree = ivMoresetThree;
        this.ivMoresetThreeArrow = ivMoresetThreeArrow;
        this.ivMoresetThreeSet = ivMoresetThreeSet;
        this.ivMoresetTwo = ivMoresetTwo;
        this.ivMoresetTwoArrow = ivMoresetTwoArrow;
        this.ivMoresetZero = ivMoresetZero;
        this.ivMoresetZeroArrow = ivMoresetZeroArrow;
        this.ivSimpleMode = ivSimpleMode;
        this.ivSimpleModeOutside = ivSimpleModeOutside;
        this.leftHighSensitivityMode = leftHighSensitivityMode;
        this.lowLatency = lowLatency;
        this.rightHighSensitivityMode = rightHighSensitivityMode;
        this.rlMoresetAssistant = rlMoresetAssistant;
        this.rlMoresetFive = rlMoresetFive;
        this.rlMoresetFour = rlMoresetFour;
        this.rlMoresetOne = rlMoresetOne;
        this.rlMoresetThree = rlMoresetThree;
        this.rlMoresetTwo = rlMoresetTwo;
        this.rlMoresetZero = rlMoresetZero;
        this.simpleMode = simpleMode;
        this.tvMoresetAssistant = tvMoresetAssistant;
        this.tvMoresetFour = tvMoresetFour;
        this.tvMoresetLocal = tvMoresetLocal;
        this.tvMoresetOne = tvMoresetOne;
        this.tvMoresetTwo = tvMoresetTwo;
        this.tvMoresetZero = tvMoresetZero;
        this.tvUpdateName = tvUpdateName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout on each call; it is the very view bind received.
        return rootView;
    }

    /**
     * Overload for a binding that is not placed in any parent; the caller must add getRoot to a
     * container itself.
     */
    @NonNull
    public static FragmentFirstCaratSetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no layout params for the root from its XML, so
        // the root's size attributes only take effect once the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Lets the caller choose whether the inflated root is added to parent; with a non-null parent
     * the root gets layout params suited to that parent either way.
     */
    @NonNull
    public static FragmentFirstCaratSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; the parent is still passed so the root gets
        // layout params of the parent's kind, and attaching is done below as a separate step.
        View root = inflater.inflate(R.layout.fragment_first_carat_set, parent, false);
        // When attachToParent is true, parent must be non-null or addView raises a
        // NullPointerException; the root is added after the parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a lookup fails, the root has already been added to
        // the parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds every id below; rootView itself must be a LinearLayout, or
     * the cast at construction throws ClassCastException after all lookups have passed.
     */
    @NonNull
    public static FragmentFirstCaratSetBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be named in the exception.
        int id;
        // The labeled block lets each failed lookup jump straight to the error code after it
        // without nesting; leaving the block any way other than through the return means a view
        // was missing.
        missingId: {
            // findViewById searches rootView and its descendants and returns the first match, so
            // if an id is used twice in the layout only one of those views is bound.
            id = R.id.detailText1;
            // The TextView type is inferred from the assignment; if the view found has another
            // class, a ClassCastException is raised here instead of the missing-view error.
            TextView detailText1 = rootView.findViewById(R.id.detailText1);
            if (detailText1 == null) {
                break missingId;
            }

            id = R.id.detailText2;
            TextView detailText2 = rootView.findViewById(R.id.detailText2);
            if (detailText2 == null) {
                break missingId;
            }

            id = R.id.detailText4;
            TextView detailText4 = rootView.findViewById(R.id.detailText4);
            if (detailText4 == null) {
                break missingId;
            }

            // For example, if the layout lacked both fl_high_sensitivity_mode and tv_update_name,
            // id would hold fl_high_sensitivity_mode when the break happens here, so only that
            // name appears in the message; the second gap shows only after the first is fixed.
            id = R.id.fl_high_sensitivity_mode;
            FrameLayout flHighSensitivityMode = rootView.findViewById(R.id.fl_high_sensitivity_mode);
            if (flHighSensitivityMode == null) {
                break missingId;
            }

            id = R.id.fl_high_sensitivity_mode_right;
            FrameLayout flHighSensitivityModeRight = rootView.findViewById(R.id.fl_high_sensitivity_mode_right);
            if (flHighSensitivityModeRight == null) {
                break missingId;
            }

            id = R.id.fl_low_latency;
            FrameLayout flLowLatency = rootView.findViewById(R.id.fl_low_latency);
            if (flLowLatency == null) {
                break missingId;
            }

            id = R.id.fl_simple_mode;
            FrameLayout flSimpleMode = rootView.findViewById(R.id.fl_simple_mode);
            if (flSimpleMode == null) {
                break missingId;
            }

            // This lookup and the later one for iv_moreset_assistant use different ids, so both
            // views must exist for binding to succeed.
            id = R.id.img_moreset_assistant;
            ImageView imgMoresetAssistant = rootView.findViewById(R.id.img_moreset_assistant);
            if (imgMoresetAssistant == null) {
                break missingId;
            }

            id = R.id.iv_high_sensitivity_mode;
            ImageView ivHighSensitivityMode = rootView.findViewById(R.id.iv_high_sensitivity_mode);
            if (ivHighSensitivityMode == null) {
                break missingId;
            }

            id = R.id.iv_high_sensitivity_mode_outside;
            ImageView ivHighSensitivityModeOutside = rootView.findViewById(R.id.iv_high_sensitivity_mode_outside);
            if (ivHighSensitivityModeOutside == null) {
                break missingId;
            }

            id = R.id.iv_high_sensitivity_mode_outside_right;
            ImageView ivHighSensitivityModeOutsideRight = rootView.findViewById(R.id.iv_high_sensitivity_mode_outside_right);
            if (ivHighSensitivityModeOutsideRight == null) {
                break missingId;
            }

            id = R.id.iv_high_sensitivity_mode_right;
            ImageView ivHighSensitivityModeRight = rootView.findViewById(R.id.iv_high_sensitivity_mode_right);
            if (ivHighSensitivityModeRight == null) {
                break missingId;
            }

            id = R.id.iv_low_latency;
            ImageView ivLowLatency = rootView.findViewById(R.id.iv_low_latency);
            if (ivLowLatency == null) {
                break missingId;
            }

            id = R.id.iv_low_latency_outside;
            ImageView ivLowLatencyOutside = rootView.findViewById(R.id.iv_low_latency_outside);
            if (ivLowLatencyOutside == null) {
                break missingId;
            }

            id = R.id.iv_moreset_assistant;
            ImageView ivMoresetAssistant = rootView.findViewById(R.id.iv_moreset_assistant);
            if (ivMoresetAssistant == null) {
                break missingId;
            }

            // Lookups follow the order of the constructor parameters, which matches the field
            // order; adding a view means adding a field, a parameter, an assignment, a lookup
            // block and a constructor argument at matching positions.
            id = R.id.iv_moreset_five;
            ImageView ivMoresetFive = rootView.findViewById(R.id.iv_moreset_five);
            if (ivMoresetFive == null) {
                break missingId;
            }

            id = R.id.iv_moreset_five_arrow;
            ImageView ivMoresetFiveArrow = rootView.findViewById(R.id.iv_moreset_five_arrow);
            if (ivMoresetFiveArrow == null) {
                break missingId;
            }

            id = R.id.iv_moreset_four;
            ImageView ivMoresetFour = rootView.findViewById(R.id.iv_moreset_four);
            if (ivMoresetFour == null) {
                break missingId;
            }

            id = R.id.iv_moreset_four_set;
            ImageView ivMoresetFourSet = rootView.findViewById(R.id.iv_moreset_four_set);
            if (ivMoresetFourSet == null) {
                break missingId;
            }

            id = R.id.iv_moreset_one;
            ImageView ivMoresetOne = rootView.findViewById(R.id.iv_moreset_one);
            if (ivMoresetOne == null) {
                break missingId;
            }

            id = R.id.iv_moreset_one_arrow;
            ImageView ivMoresetOneArrow = rootView.findViewById(R.id.iv_moreset_one_arrow);
            if (ivMoresetOneArrow == null) {
                break missingId;
            }

            id = R.id.iv_moreset_three;
            ImageView ivMoresetThree = rootView.findViewById(R.id.iv_moreset_three);
            if (ivMoresetThree == null) {
                break missingId;
            }

            id = R.id.iv_moreset_three_arrow;
            ImageView ivMoresetThreeArrow = rootView.findViewById(R.id.iv_moreset_three_arrow);
            if (ivMoresetThreeArrow == null) {
                break missingId;
            }

            id = R.id.iv_moreset_three_set;
            ImageView ivMoresetThreeSet = rootView.findViewById(R.id.iv_moreset_three_set);
            if (ivMoresetThreeSet == null) {
                break missingId;
            }

            id = R.id.iv_moreset_two;
            ImageView ivMoresetTwo = rootView.findViewById(R.id.iv_moreset_two);
            if (ivMoresetTwo == null) {
                break missingId;
            }

            id = R.id.iv_moreset_two_arrow;
            ImageView ivMoresetTwoArrow = rootView.findViewById(R.id.iv_moreset_two_arrow);
            if (ivMoresetTwoArrow == null) {
                break missingId;
            }

            id = R.id.iv_moreset_zero;
            ImageView ivMoresetZero = rootView.findViewById(R.id.iv_moreset_zero);
            if (ivMoresetZero == null) {
                break missingId;
            }

            id = R.id.iv_moreset_zero_arrow;
            ImageView ivMoresetZeroArrow = rootView.findViewById(R.id.iv_moreset_zero_arrow);
            if (ivMoresetZeroArrow == null) {
                break missingId;
            }

            id = R.id.iv_simple_mode;
            ImageView ivSimpleMode = rootView.findViewById(R.id.iv_simple_mode);
            if (ivSimpleMode == null) {
                break missingId;
            }

            id = R.id.iv_simple_mode_outside;
            ImageView ivSimpleModeOutside = rootView.findViewById(R.id.iv_simple_mode_outside);
            if (ivSimpleModeOutside == null) {
                break missingId;
            }

            // From here the checks expect RelativeLayout; a layout that changes one of these
            // containers to another ViewGroup class breaks binding at that step.
            id = R.id.left_high_sensitivity_mode;
            RelativeLayout leftHighSensitivityMode = rootView.findViewById(R.id.left_high_sensitivity_mode);
            if (leftHighSensitivityMode == null) {
                break missingId;
            }

            id = R.id.low_latency;
            RelativeLayout lowLatency = rootView.findViewById(R.id.low_latency);
            if (lowLatency == null) {
                break missingId;
            }

            id = R.id.right_high_sensitivity_mode;
            RelativeLayout rightHighSensitivityMode = rootView.findViewById(R.id.right_high_sensitivity_mode);
            if (rightHighSensitivityMode == null) {
                break missingId;
            }

            id = R.id.rl_moreset_assistant;
            RelativeLayout rlMoresetAssistant = rootView.findViewById(R.id.rl_moreset_assistant);
            if (rlMoresetAssistant == null) {
                break missingId;
            }

            id = R.id.rl_moreset_five;
            RelativeLayout rlMoresetFive = rootView.findViewById(R.id.rl_moreset_five);
            if (rlMoresetFive == null) {
                break missingId;
            }

            id = R.id.rl_moreset_four;
            RelativeLayout rlMoresetFour = rootView.findViewById(R.id.rl_moreset_four);
            if (rlMoresetFour == null) {
                break missingId;
            }

            id = R.id.rl_moreset_one;
            RelativeLayout rlMoresetOne = rootView.findViewById(R.id.rl_moreset_one);
            if (rlMoresetOne == null) {
                break missingId;
            }

            id = R.id.rl_moreset_three;
            RelativeLayout rlMoresetThree = rootView.findViewById(R.id.rl_moreset_three);
            if (rlMoresetThree == null) {
                break missingId;
            }

            id = R.id.rl_moreset_two;
            RelativeLayout rlMoresetTwo = rootView.findViewById(R.id.rl_moreset_two);
            if (rlMoresetTwo == null) {
                break missingId;
            }

            id = R.id.rl_moreset_zero;
            RelativeLayout rlMoresetZero = rootView.findViewById(R.id.rl_moreset_zero);
            if (rlMoresetZero == null) {
                break missingId;
            }

            id = R.id.simple_mode;
            RelativeLayout simpleMode = rootView.findViewById(R.id.simple_mode);
            if (simpleMode == null) {
                break missingId;
            }

            // The TextView checks that close the sequence run only if every earlier lookup
            // succeeded, so an earlier failure hides whether these ids exist.
            id = R.id.tv_moreset_assistant;
            TextView tvMoresetAssistant = rootView.findViewById(R.id.tv_moreset_assistant);
            if (tvMoresetAssistant == null) {
                break missingId;
            }

            id = R.id.tv_moreset_four;
            TextView tvMoresetFour = rootView.findViewById(R.id.tv_moreset_four);
            if (tvMoresetFour == null) {
                break missingId;
            }

            id = R.id.tv_moreset_local;
            TextView tvMoresetLocal = rootView.findViewById(R.id.tv_moreset_local);
            if (tvMoresetLocal == null) {
                break missingId;
            }

            id = R.id.tv_moreset_one;
            TextView tvMoresetOne = rootView.findViewById(R.id.tv_moreset_one);
            if (tvMoresetOne == null) {
                break missingId;
            }

            id = R.id.tv_moreset_two;
            TextView tvMoresetTwo = rootView.findViewById(R.id.tv_moreset_two);
            if (tvMoresetTwo == null) {
                break missingId;
            }

            id = R.id.tv_moreset_zero;
            TextView tvMoresetZero = rootView.findViewById(R.id.tv_moreset_zero);
            if (tvMoresetZero == null) {
                break missingId;
            }

            // tv_update_name is the last lookup; if it alone is missing, the message names it
            // after all 48 earlier checks but this one have passed.
            id = R.id.tv_update_name;
            TextView tvUpdateName = rootView.findViewById(R.id.tv_update_name);
            if (tvUpdateName == null) {
                break missingId;
            }

            // Reached only when no break occurred; the cast to LinearLayout is the one step not
            // guarded by a null check, and argument order must match the constructor exactly
            // because many neighbours share a type.
            return new FragmentFirstCaratSetBinding((LinearLayout) rootView, detailText1, detailText2,
                    detailText4, flHighSensitivityMode, flHighSensitivityModeRight, flLowLatency,
                    flSimpleMode, imgMoresetAssistant, ivHighSensitivityMode,
                    ivHighSensitivityModeOutside, ivHighSensitivityModeOutsideRight,
                    ivHighSensitivityModeRight, ivLowLatency, ivLowLatencyOutside,
                    ivMoresetAssistant, ivMoresetFive, ivMoresetFiveArrow, ivMoresetFour,
                    ivMoresetFourSet, ivMoresetOne, ivMoresetOneArrow, ivMoresetThree,
                    ivMoresetThreeArrow, ivMoresetThreeSet, ivMoresetTwo, ivMoresetTwoArrow,
                    ivMoresetZero, ivMoresetZeroArrow, ivSimpleMode, ivSimpleModeOutside,
                    leftHighSensitivityMode, lowLatency, rightHighSensitivityMode,
                    rlMoresetAssistant, rlMoresetFive, rlMoresetFour, rlMoresetOne,
                    rlMoresetThree, rlMoresetTwo, rlMoresetZero, simpleMode, tvMoresetAssistant,
                    tvMoresetFour, tvMoresetLocal, tvMoresetOne, tvMoresetTwo, tvMoresetZero,
                    tvUpdateName);
        }
        // Reached only through a break, so id holds the id of the first missing view;
        // getResourceName turns it into the package:type/entry form used in the message, so a
        // missing tv_update_name shows as a name ending in id/tv_update_name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown instead of returning null, so callers never see a partly bound
        // instance; it also propagates out of both inflate overloads, since they end by calling
        // bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
