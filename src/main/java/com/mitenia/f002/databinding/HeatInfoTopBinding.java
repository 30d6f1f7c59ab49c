/*
 * Binds the heat_info_top layout, whose FrameLayout root is itself the flShowInfo view, so bind
 * needs no child lookup and only checks for null and casts.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class HeatInfoTopBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView; both getRoot() and flShowInfo return it.
     */
    @NonNull
    public final FrameLayout flShowInfo;

    private HeatInfoTopBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout infoContainer) {
        this.rootView = rootView;
        this.flShowInfo = infoContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HeatInfoTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeatInfoTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other inflate paths, attaching is done by addView, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.heat_info_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeatInfoTopBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView. Otherwise, since no
        // child is looked up, the only failure is a ClassCastException when the root is not a
        // FrameLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout infoContainer = (FrameLayout) rootView;
        return new HeatInfoTopBinding((FrameLayout) rootView, infoContainer);
    }
}
