/*
 * Wraps the activity_noise_optimization layout in one object that holds typed references to its
 * views, so callers do not have to look them up by ID. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds twelve child views in a fixed order and passes them, with
 * the root cast to FrameLayout, to the private constructor. If a view is absent, bind stops at the
 * first gap and throws a NullPointerException that names its ID, so a returned binding has every
 * field set. Because the fields are final, one binding is tied to one inflated tree.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.noiseOptimization.view.FIILNoiseBarView;

public final class ActivityNoiseOptimizationBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; its static type is FrameLayout because bind
     * casts the root to that class before construction.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView frequencyGif;

    @NonNull
    public final ImageView leftHeadset;

    @NonNull
    public final ImageView leftHeadsetImageView;

    /**
     * findViewById is generic, so the cast to FIILNoiseBarView happens on assignment in bind; the
     * element with this ID must be that class or a subclass, or bind throws ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public final FIILNoiseBarView leftNoiseBar;

    @NonNull
    public final ProgressBar pbWaitRegist;

    @NonNull
    public final ImageView rightHeadset;

    @NonNull
    public final ImageView rightHeadsetImageView;

    @NonNull
    public final FIILNoiseBarView rightNoiseBar;

    @NonNull
    public final TextView sealingStatusTextView;

    @NonNull
    public final TextView startTextView;

    @NonNull
    public final LinearLayout voiceLinearLayout;

    @NonNull
    public final TextView voiceTextView2;

    /**
     * Private, so instances come only from bind after every lookup has passed its null check;
     * arguments are positional, so same-typed views such as the ImageViews compile in any order
     * and must match the order bind passes them.
     */
    private ActivityNoiseOptimizationBinding(@NonNull FrameLayout rootView, @NonNull ImageView frequencyGif,
            @NonNull ImageView leftHeadset, @NonNull ImageView leftHeadsetImageView,
            @NonNull FIILNoiseBarView leftNoiseBar, @NonNull ProgressBar pbWaitRegist,
            @NonNull ImageView rightHeadset, @NonNull ImageView rightHeadsetImageView,
            @NonNull FIILNoiseBarView rightNoiseBar, @NonNull TextView sealingStatusTextView,
            @NonNull TextView startTextView, @NonNull LinearLayout voiceLinearLayout,
            @NonNull TextView voiceTextView2) {
        this.rootView = rootView;
        this.frequencyGif = frequencyGif;
        this.leftHeadset = leftHeadset;
        this.leftHeadsetImageView = leftHeadsetImageView;
        this.leftNoiseBar = leftNoiseBar;
        this.pbWaitRegist = pbWaitRegist;
        this.rightHeadset = rightHeadset;
        this.rightHeadsetImageView = rightHeadsetImageView;
        this.rightNoiseBar = rightNoiseBar;
        this.sealingStatusTextView = sealingStatusTextView;
        this.startTextView = startTextView;
        this.voiceLinearLayout = voiceLinearLayout;
        this.voiceTextView2 = voiceTextView2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoiseOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoiseOptimizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is the literal false, so the parent only supplies layout params here;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_noise_optimization, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing, the exception is thrown while the
        // root is already a child of parent.
        return bind(root);
    }

    @NonNull
    public static ActivityNoiseOptimizationBinding bind(@NonNull View rootView) {
        // Each required view's ID is kept before its lookup so a missing one can be named.
        int id;
        // A break out of this labeled block skips the return and lands on the throw, with id still
        // holding the failed lookup. Example: if left_noise_bar is absent, the first three lookups
        // succeed, id is set to R.id.left_noise_bar, and the message names that entry.
        missingId: {
            id = R.id.frequency_gif;
            // findViewById checks rootView and then its descendants and returns the first match,
            // so if an ID is duplicated, the first view found is the one bound.
            ImageView frequencyGif = rootView.findViewById(id);
            if (frequencyGif == null) {
                break missingId;
            }

            id = R.id.left_headset;
            ImageView leftHeadset = rootView.findViewById(id);
            if (leftHeadset == null) {
                break missingId;
            }

            id = R.id.left_headset_imageView;
            ImageView leftHeadsetImageView = rootView.findViewById(id);
            if (leftHeadsetImageView == null) {
                break missingId;
            }

            id = R.id.left_noise_bar;
            FIILNoiseBarView leftNoiseBar = rootView.findViewById(id);
            if (leftNoiseBar == null) {
                break missingId;
            }

            id = R.id.pb_wait_regist;
            ProgressBar pbWaitRegist = rootView.findViewById(id);
            if (pbWaitRegist == null) {
                break missingId;
            }

            id = R.id.right_headset;
            ImageView rightHeadset = rootView.findViewById(id);
            if (rightHeadset == null) {
                break missingId;
            }

            id = R.id.right_headset_imageView;
            ImageView rightHeadsetImageView = rootView.findViewById(id);
            if (rightHeadsetImageView == null) {
                break missingId;
            }

            id = R.id.right_noise_bar;
            FIILNoiseBarView rightNoiseBar = rootView.findViewById(id);
            if (rightNoiseBar == null) {
                break missingId;
            }

            id = R.id.sealing_status_textView;
            TextView sealingStatusTextView = rootView.findViewById(id);
            if (sealingStatusTextView == null) {
                break missingId;
            }

            id = R.id.start_textView;
            TextView startTextView = rootView.findViewById(id);
            if (startTextView == null) {
                break missingId;
            }

            id = R.id.voice_linearLayout;
            LinearLayout voiceLinearLayout = rootView.findViewById(id);
            if (voiceLinearLayout == null) {
                break missingId;
            }

            id = R.id.voice_textView2;
            TextView voiceTextView2 = rootView.findViewById(id);
            if (voiceTextView2 == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's root element is not a
            // FrameLayout; up to this point the root was used only as a plain View.
            return new ActivityNoiseOptimizationBinding((FrameLayout) rootView, frequencyGif,
                    leftHeadset, leftHeadsetImageView, leftNoiseBar, pbWaitRegist, rightHeadset,
                    rightHeadsetImageView, rightNoiseBar, sealingStatusTextView, startTextView,
                    voiceLinearLayout, voiceTextView2);
        }
        // getResourceName converts the int ID into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
