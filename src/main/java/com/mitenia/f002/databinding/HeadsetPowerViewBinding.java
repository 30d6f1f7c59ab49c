/*
 * Binds the headset_power_view layout, whose LinearLayout root holds three TextViews (detailV,
 * dismiss, textV) and one ImageView (imgV). The inflate overloads create the view tree and hand it
 * to bind. bind checks the four ids in order and throws a NullPointerException naming the first
 * one that findViewById cannot resolve.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class HeadsetPowerViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView detailV;

    @NonNull
    public final TextView dismiss;

    @NonNull
    public final ImageView imgV;

    @NonNull
    public final TextView textV;

    private HeadsetPowerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView detailText, @NonNull TextView dismissText, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.detailV = detailText;
        this.dismiss = dismissText;
        this.imgV = imageView;
        this.textV = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HeadsetPowerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadsetPowerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the explicit addView does, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.headset_power_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeadsetPowerViewBinding bind(@NonNull View rootView) {
        // The search order is detailV, dismiss, imgV, textV, and id trails the search. A missing
        // imgV, for instance, leaves id at R.id.imgV and the message names it.
        int id = R.id.detailV;
        TextView detailText = (TextView) rootView.findViewById(R.id.detailV);
        if (detailText != null) {
            id = R.id.dismiss;
            TextView dismissText = (TextView) rootView.findViewById(R.id.dismiss);
            if (dismissText != null) {
                id = R.id.imgV;
                // The cast assumes the view with id imgV is an ImageView; a view of another type
                // with this id throws ClassCastException rather than the missing-view error.
                ImageView imageView = (ImageView) rootView.findViewById(R.id.imgV);
                if (imageView != null) {
                    id = R.id.textV;
                    TextView textView = (TextView) rootView.findViewById(R.id.textV);
                    if (textView != null) {
                        return new HeadsetPowerViewBinding((LinearLayout) rootView, detailText, dismissText, imageView, textView);
                    }
                }
            }
        }
        // Only reached when some lookup returned null; the message carries the full resource name
        // of that id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
