/*
 * Binds the bdspeech_digital_layout layout, which has a RelativeLayout root and one required
 * FrameLayout with ID tips_container. Because there is only one child to check, bind needs no
 * running ID variable and reports tips_container directly when it is absent.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class BdspeechDigitalLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout tipsContainer;

    private BdspeechDigitalLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout tipsContainer) {
        this.rootView = rootView;
        this.tipsContainer = tipsContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BdspeechDigitalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static BdspeechDigitalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bdspeech_digital_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BdspeechDigitalLayoutBinding bind(@NonNull View rootView) {
        // The FrameLayout can be at any depth under the root, because findViewById searches the
        // whole subtree and returns the first match.
        FrameLayout tipsContainer = (FrameLayout) rootView.findViewById(R.id.tips_container);
        if (tipsContainer != null) {
            // The root is cast only after the child is found, so a wrong root type surfaces as
            // ClassCastException only when tips_container exists.
            return new BdspeechDigitalLayoutBinding((RelativeLayout) rootView, tipsContainer);
        }
        // This path means only that tips_container was not found in this tree; the ID itself
        // always resolves, since it comes from the generated R class.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tips_container)));
    }
}
