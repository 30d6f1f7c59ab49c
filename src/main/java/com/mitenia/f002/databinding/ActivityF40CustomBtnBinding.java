/*
 * Binds the views of the activity_f40_custom_btn layout to typed public fields so callers reach
 * them without repeated lookups. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, and hands the root to bind, which can also be called directly on a tree
 * inflated elsewhere. bind resolves every required id under the root, wraps the included
 * navigation view in its own ActivityHeadBlackBinding, and passes the results to the private
 * constructor, which only stores them. If any id is absent, bind throws rather than returning a
 * partial binding, so every field of a returned instance is non-null. The fields reference the
 * live views in the tree, so changes made through them act on the displayed layout.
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

/**
 * Within this class only bind calls the private constructor, so an instance exists only after all
 * of bind's lookups have succeeded.
 */
public final class ActivityF40CustomBtnBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the root view to that type before constructing;
     * getRoot hands this same object back.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView complexModeTextView;

    /**
     * First of a group sharing the leftClickOne prefix: two ImageViews, a LinearLayout and a
     * TextView; the leftClickTwo, leftClickThree and leftPressTwoSeconds groups and their right
     * counterparts repeat this shape.
     */
    @NonNull
    public final ImageView leftClickOneImageView1;

    @NonNull
    public final ImageView leftClickOneImageView2;

    @NonNull
    public final LinearLayout leftClickOneLinearLayout;

    @NonNull
    public final TextView leftClickOneTextView;

    @NonNull
    public final ImageView leftClickThreeImageView1;

    @NonNull
    public final ImageView leftClickThreeImageView2;

    @NonNull
    public final LinearLayout leftClickThreeLinearLayout;

    @NonNull
    public final TextView leftClickThreeTextView;

    @NonNull
    public final ImageView leftClickTwoImageView1;

    @NonNull
    public final ImageView leftClickTwoImageView2;

    @NonNull
    public final LinearLayout leftClickTwoLinearLayout;

    @NonNull
    public final TextView leftClickTwoTextView;

    @NonNull
    public final ImageView leftHeadset;

    @NonNull
    public final ImageView leftPressTwoSecondsImageView1;

    @NonNull
    public final ImageView leftPressTwoSecondsImageView2;

    @NonNull
    public final LinearLayout leftPressTwoSecondsLinearLayout;

    @NonNull
    public final TextView leftPressTwoSecondsTextView;

    /**
     * Holds a nested binding, not a View, so the views of the included header are reached through
     * this object's own fields rather than directly from this class.
     */
    @NonNull
    public final ActivityHeadBlackBinding navigation;

    @NonNull
    public final ImageView rightClickOneImageView1;

    @NonNull
    public final ImageView rightClickOneImageView2;

    @NonNull
    public final LinearLayout rightClickOneLinearLayout;

    @NonNull
    public final TextView rightClickOneTextView;

    @NonNull
    public final ImageView rightClickThreeImageView1;

    @NonNull
    public final ImageView rightClickThreeImageView2;

    @NonNull
    public final LinearLayout rightClickThreeLinearLayout;

    @NonNull
    public final TextView rightClickThreeTextView;

    @NonNull
    public final ImageView rightClickTwoImageView1;

    @NonNull
    public final ImageView rightClickTwoImageView2;

    @NonNull
    public final LinearLayout rightClickTwoLinearLayout;

    @NonNull
    public final TextView rightClickTwoTextView;

    @NonNull
    public final ImageView rightHeadset;

    @NonNull
    public final ImageView rightPressTwoSecondsImageView1;

    @NonNull
    public final ImageView rightPressTwoSecondsImageView2;

    @NonNull
    public final LinearLayout rightPressTwoSecondsLinearLayout;

    @NonNull
    public final TextView rightPressTwoSecondsTextView;

    @NonNull
    public final TextView simpleModeTextView;

    /**
     * Arguments are positional and many neighbours share a type, so a reordering at the call in
     * bind would still compile but silently swap two ImageViews or TextViews; keep the parameter
     * order matching the call.
     */
    private ActivityF40CustomBtnBinding(@NonNull FrameLayout rootView,
            @NonNull TextView complexModeTextView, @NonNull ImageView leftClickOneImageView1,
            @NonNull ImageView leftClickOneImageView2, @NonNull LinearLayout leftClickOneLinearLayout,
            @NonNull TextView leftClickOneTextView, @NonNull ImageView leftClickThreeImageView1,
            @NonNull ImageView leftClickThreeImageView2,
            @NonNull LinearLayout leftClickThreeLinearLayout,
            @NonNull TextView leftClickThreeTextView, @NonNull ImageView leftClickTwoImageView1,
            @NonNull ImageView leftClickTwoImageView2, @NonNull LinearLayout leftClickTwoLinearLayout,
            @NonNull TextView leftClickTwoTextView, @NonNull ImageView leftHeadset,
            @NonNull ImageView leftPressTwoSecondsImageView1,
            @NonNull ImageView leftPressTwoSecondsImageView2,
            @NonNull LinearLayout leftPressTwoSecondsLinearLayout,
            @NonNull TextView leftPressTwoSecondsTextView, @NonNull ActivityHeadBlackBinding navigation,
            @NonNull ImageView rightClickOneImageView1, @NonNull ImageView rightClickOneImageView2,
            @NonNull LinearLayout rightClickOneLinearLayout,
            @NonNull TextView rightClickOneTextView, @NonNull ImageView rightClickThreeImageView1,
            @NonNull ImageView rightClickThreeImageView2,
            @NonNull LinearLayout rightClickThreeLinearLayout,
            @NonNull TextView rightClickThreeTextView, @NonNull ImageView rightClickTwoImageView1,
            @NonNull ImageView rightClickTwoImageView2, @NonNull LinearLayout rightClickTwoLinearLayout,
            @NonNull TextView rightClickTwoTextView, @NonNull ImageView rightHeadset,
            @NonNull ImageView rightPressTwoSecondsImageView1,
            @NonNull ImageView rightPressTwoSecondsImageView2,
            @NonNull LinearLayout rightPressTwoSecondsLinearLayout,
            @NonNull TextView rightPressTwoSecondsTextView, @NonNull TextView simpleModeTextView) {
        // No null checks are made here; non-null values depend on bind having checked each lookup
        // before calling.
        this.root = rootView;
        this.complexModeTextView = complexModeTextView;
        this.leftClickOneImageView1 = leftClickOneImageView1;
        this.leftClickOneImageView2 = leftClickOneImageView2;
        this.leftClickOneLinearLayout = leftClickOneLinearLayout;
        this.leftClickOneTextView = leftClickOneTextView;
        this.leftClickThreeImageView1 = leftClickThreeImageView1;
        this.leftClickThreeImageView2 = leftClickThreeImageView2;
        this.leftClickThreeLinearLayout = leftClickThreeLinearLayout;
        this.leftClickThreeTextView = leftClickThreeTextView;
        this.leftClickTwoImageView1 = leftClickTwoImageView1;
        this.leftClickTwoImageView2 = leftClickTwoImageView2;
        this.leftClickTwoLinearLayout = leftClickTwoLinearLayout;
        this.leftClickTwoTextView = leftClickTwoTextView;
        this.leftHeadset = leftHeadset;
        this.leftPressTwoSecondsImageView1 = leftPressTwoSecondsImageView1;
        this.leftPressTwoSecondsImageView2 = leftPressTwoSecondsImageView2;
        this.leftPressTwoSecondsLinearLayout = leftPressTwoSecondsLinearLayout;
        this.leftPressTwoSecondsTextView = leftPressTwoSecondsTextView;
        this.navigation = navigation;
        this.rightClickOneImageView1 = rightClickOneImageView1;
        this.rightClickOneImageView2 = rightClickOneImageView2;
        this.rightClickOneLinearLayout = rightClickOneLinearLayout;
        this.rightClickOneTextView = rightClickOneTextView;
        this.rightClickThreeImageView1 = rightClickThreeImageView1;
        this.rightClickThreeImageView2 = rightClickThreeImageView2;
        this.rightClickThreeLinearLayout = rightClickThreeLinearLayout;
        this.rightClickThreeTextView = rightClickThreeTextView;
        this.rightClickTwoImageView1 = rightClickTwoImageView1;
        this.rightClickTwoImageView2 = rightClickTwoImageView2;
        this.rightClickTwoLinearLayout = rightClickTwoLinearLayout;
        this.rightClickTwoTextView = rightClickTwoTextView;
        this.rightHeadset = rightHeadset;
        this.rightPressTwoSecondsImageView1 = rightPressTwoSecondsImageView1;
        this.rightPressTwoSecondsImageView2 = rightPressTwoSecondsImageView2;
        this.rightPressTwoSecondsLinearLayout = rightPressTwoSecondsLinearLayout;
        this.rightPressTwoSecondsTextView = rightPressTwoSecondsTextView;
        this.simpleModeTextView = simpleModeTextView;
    }

    /**
     * The covariant FrameLayout return narrows the View type declared by ViewBinding, so callers
     * can use FrameLayout methods without a cast; this is the view to pass to setContentView.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, the form used when the caller attaches the root
     * itself, for example through setContentView(getRoot()); with no parent, LayoutInflater does
     * not apply the root's layout_ attributes.
     */
    @NonNull
    public static ActivityF40CustomBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for generating the root's layout parameters and, when attachToParent is
     * true, as the container it is added to.
     */
    @NonNull
    public static ActivityF40CustomBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because LayoutInflater returns the
        // parent, not the inflated root, when attaching; adding the view below keeps root pointing
        // at the layout's own top view for bind.
        View root = inflater.inflate(R.layout.activity_f40_custom_btn, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise the addView call
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether attached or not, bind receives the root of the inflated layout.
        return bind(root);
    }

    /**
     * rootView must be the top view of this layout: lookups search it and its descendants, and the
     * final cast needs it to be a FrameLayout or ClassCastException is thrown, though only after
     * every id has been found.
     */
    @NonNull
    public static ActivityF40CustomBtnBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // The checks run in a fixed order and only the first absent id is reported; if both
        // left_headset and right_headset are missing, the message names left_headset because its
        // check comes first.
        missingId: {
            id = R.id.complex_mode_textView;
            // findViewById casts to the assigned type, so a view with this id but of another class
            // raises ClassCastException here instead of the missing-view error below.
            TextView complexModeTextView = rootView.findViewById(id);
            if (complexModeTextView == null) {
                break missingId;
            }

            id = R.id.left_click_one_imageView1;
            ImageView leftClickOneImageView1 = rootView.findViewById(id);
            if (leftClickOneImageView1 == null) {
                break missingId;
            }

            id = R.id.left_click_one_imageView2;
            ImageView leftClickOneImageView2 = rootView.findViewById(id);
            if (leftClickOneImageView2 == null) {
                break missingId;
            }

            id = R.id.left_click_one_linearLayout;
            LinearLayout leftClickOneLinearLayout = rootView.findViewById(id);
            if (leftClickOneLinearLayout == null) {
                break missingId;
            }

            id = R.id.left_click_one_textView;
            TextView leftClickOneTextView = rootView.findViewById(id);
            if (leftClickOneTextView == null) {
                break missingId;
            }

            id = R.id.left_click_three_imageView1;
            ImageView leftClickThreeImageView1 = rootView.findViewById(id);
            if (leftClickThreeImageView1 == null) {
                break missingId;
            }

            id = R.id.left_click_three_imageView2;
            ImageView leftClickThreeImageView2 = rootView.findViewById(id);
            if (leftClickThreeImageView2 == null) {
                break missingId;
            }

            id = R.id.left_click_three_linearLayout;
            LinearLayout leftClickThreeLinearLayout = rootView.findViewById(id);
            if (leftClickThreeLinearLayout == null) {
                break missingId;
            }

            id = R.id.left_click_three_textView;
            TextView leftClickThreeTextView = rootView.findViewById(id);
            if (leftClickThreeTextView == null) {
                break missingId;
            }

            id = R.id.left_click_two_imageView1;
            ImageView leftClickTwoImageView1 = rootView.findViewById(id);
            if (leftClickTwoImageView1 == null) {
                break missingId;
            }

            id = R.id.left_click_two_imageView2;
            ImageView leftClickTwoImageView2 = rootView.findViewById(id);
            if (leftClickTwoImageView2 == null) {
                break missingId;
            }

            id = R.id.left_click_two_linearLayout;
            LinearLayout leftClickTwoLinearLayout = rootView.findViewById(id);
            if (leftClickTwoLinearLayout == null) {
                break missingId;
            }

            id = R.id.left_click_two_textView;
            TextView leftClickTwoTextView = rootView.findViewById(id);
            if (leftClickTwoTextView == null) {
                break missingId;
            }

            id = R.id.left_headset;
            ImageView leftHeadset = rootView.findViewById(id);
            if (leftHeadset == null) {
                break missingId;
            }

            id = R.id.left_press_two_seconds_imageView1;
            ImageView leftPressTwoSecondsImageView1 = rootView.findViewById(id);
            if (leftPressTwoSecondsImageView1 == null) {
                break missingId;
            }

            id = R.id.left_press_two_seconds_imageView2;
            ImageView leftPressTwoSecondsImageView2 = rootView.findViewById(id);
            if (leftPressTwoSecondsImageView2 == null) {
                break missingId;
            }

            id = R.id.left_press_two_seconds_linearLayout;
            LinearLayout leftPressTwoSecondsLinearLayout = rootView.findViewById(id);
            if (leftPressTwoSecondsLinearLayout == null) {
                break missingId;
            }

            id = R.id.left_press_two_seconds_textView;
            TextView leftPressTwoSecondsTextView = rootView.findViewById(id);
            if (leftPressTwoSecondsTextView == null) {
                break missingId;
            }

            // Looked up as a plain View because only its presence is checked here; its typed
            // children are resolved by the nested binding on the next line.
            id = R.id.navigation;
            View navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups, and any exception it
            // throws propagates out of this method since nothing here catches it.
            ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

            id = R.id.right_click_one_imageView1;
            ImageView rightClickOneImageView1 = rootView.findViewById(id);
            if (rightClickOneImageView1 == null) {
                break missingId;
            }

            id = R.id.right_click_one_imageView2;
            ImageView rightClickOneImageView2 = rootView.findViewById(id);
            if (rightClickOneImageView2 == null) {
                break missingId;
            }

            id = R.id.right_click_one_linearLayout;
            LinearLayout rightClickOneLinearLayout = rootView.findViewById(id);
            if (rightClickOneLinearLayout == null) {
                break missingId;
            }

            id = R.id.right_click_one_textView;
            TextView rightClickOneTextView = rootView.findViewById(id);
            if (rightClickOneTextView == null) {
                break missingId;
            }

            id = R.id.right_click_three_imageView1;
            ImageView rightClickThreeImageView1 = rootView.findViewById(id);
            if (rightClickThreeImageView1 == null) {
                break missingId;
            }

            id = R.id.right_click_three_imageView2;
            ImageView rightClickThreeImageView2 = rootView.findViewById(id);
            if (rightClickThreeImageView2 == null) {
                break missingId;
            }

            id = R.id.right_click_three_linearLayout;
            LinearLayout rightClickThreeLinearLayout = rootView.findViewById(id);
            if (rightClickThreeLinearLayout == null) {
                break missingId;
            }

            id = R.id.right_click_three_textView;
            TextView rightClickThreeTextView = rootView.findViewById(id);
            if (rightClickThreeTextView == null) {
                break missingId;
            }

            id = R.id.right_click_two_imageView1;
            ImageView rightClickTwoImageView1 = rootView.findViewById(id);
            if (rightClickTwoImageView1 == null) {
                break missingId;
            }

            id = R.id.right_click_two_imageView2;
            ImageView rightClickTwoImageView2 = rootView.findViewById(id);
            if (rightClickTwoImageView2 == null) {
                break missingId;
            }

            id = R.id.right_click_two_linearLayout;
            LinearLayout rightClickTwoLinearLayout = rootView.findViewById(id);
            if (rightClickTwoLinearLayout == null) {
                break missingId;
            }

            id = R.id.right_click_two_textView;
            TextView rightClickTwoTextView = rootView.findViewById(id);
            if (rightClickTwoTextView == null) {
                break missingId;
            }

            id = R.id.right_headset;
            ImageView rightHeadset = rootView.findViewById(id);
            if (rightHeadset == null) {
                break missingId;
            }

            id = R.id.right_press_two_seconds_imageView1;
            ImageView rightPressTwoSecondsImageView1 = rootView.findViewById(id);
            if (rightPressTwoSecondsImageView1 == null) {
                break missingId;
            }

            id = R.id.right_press_two_seconds_imageView2;
            ImageView rightPressTwoSecondsImageView2 = rootView.findViewById(id);
            if (rightPressTwoSecondsImageView2 == null) {
                break missingId;
            }

            id = R.id.right_press_two_seconds_linearLayout;
            LinearLayout rightPressTwoSecondsLinearLayout = rootView.findViewById(id);
            if (rightPressTwoSecondsLinearLayout == null) {
                break missingId;
            }

            id = R.id.right_press_two_seconds_textView;
            TextView rightPressTwoSecondsTextView = rootView.findViewById(id);
            if (rightPressTwoSecondsTextView == null) {
                break missingId;
            }

            id = R.id.simple_mode_textView;
            TextView simpleModeTextView = rootView.findViewById(id);
            if (simpleModeTextView == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view, which is what lets all fields
            // be declared non-null.
            return new ActivityF40CustomBtnBinding((FrameLayout) rootView, complexModeTextView,
                    leftClickOneImageView1, leftClickOneImageView2, leftClickOneLinearLayout,
                    leftClickOneTextView, leftClickThreeImageView1, leftClickThreeImageView2,
                    leftClickThreeLinearLayout, leftClickThreeTextView, leftClickTwoImageView1,
                    leftClickTwoImageView2, leftClickTwoLinearLayout, leftClickTwoTextView,
                    leftHeadset, leftPressTwoSecondsImageView1, leftPressTwoSecondsImageView2,
                    leftPressTwoSecondsLinearLayout, leftPressTwoSecondsTextView,
                    binding_navigation, rightClickOneImageView1, rightClickOneImageView2,
                    rightClickOneLinearLayout, rightClickOneTextView, rightClickThreeImageView1,
                    rightClickThreeImageView2, rightClickThreeLinearLayout,
                    rightClickThreeTextView, rightClickTwoImageView1, rightClickTwoImageView2,
                    rightClickTwoLinearLayout, rightClickTwoTextView, rightHeadset,
                    rightPressTwoSecondsImageView1, rightPressTwoSecondsImageView2,
                    rightPressTwoSecondsLinearLayout, rightPressTwoSecondsTextView,
                    simpleModeTextView);
        }
        // Reached only through a break, so id still holds the value assigned just before the
        // failed lookup; getResourceName turns it into the package:id/entry form, giving a message
        // such as "Missing required view with ID: <package>:id/simple_mode_textView".
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of bind and inflate need no throws clause; the
        // message carries the resource name rather than the bare integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
