/*
 * Binds the app_shareadapter layout, whose RelativeLayout root must contain an ImageView with ID
 * adapter_image and a TextView with ID name. inflate builds the layout and passes its root to
 * bind, which checks both children in that order before creating the instance.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class AppShareadapterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView adapterImage;
    @NonNull
    public final TextView name;

    private AppShareadapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adapterImage, @NonNull TextView name) {
        this.rootView = rootView;
        this.adapterImage = adapterImage;
        this.name = name;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppShareadapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AppShareadapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done separately so that
        // bind receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.app_shareadapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppShareadapterBinding bind(@NonNull View rootView) {
        // i tracks the ID being looked up. If adapter_image is missing, the name lookup is skipped
        // and the exception reports adapter_image.
        int i = R.id.adapter_image;
        ImageView adapterImage = (ImageView) rootView.findViewById(R.id.adapter_image);
        if (adapterImage != null) {
            i = R.id.name;
            TextView name = (TextView) rootView.findViewById(R.id.name);
            if (name != null) {
                // The root view is cast to RelativeLayout, so binding a layout whose root has
                // another type throws ClassCastException instead of the missing-view error.
                return new AppShareadapterBinding((RelativeLayout) rootView, adapterImage, name);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
