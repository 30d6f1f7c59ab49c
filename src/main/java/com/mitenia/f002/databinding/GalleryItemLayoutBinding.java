/*
 * Binds the gallery_item_layout views, one ImageView and one TextView under a RelativeLayout root,
 * to fields, and fails at once if either id is missing. Both inflate overloads end in bind, which
 * builds the holder only when both lookups succeed.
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

public final class GalleryItemLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private GalleryItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageview,
            @NonNull TextView textview) {
        this.rootLayout = rootView;
        this.imageView = imageview;
        this.textView = textview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so that the new root, not parent, reaches bind;
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.gallery_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // imageview is checked before textview, so when both are absent the error names
            // R.id.imageview.
            id = R.id.imageview;
            ImageView imageview = rootView.findViewById(id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.textview;
            TextView textview = rootView.findViewById(id);
            if (textview == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout, the type getRoot
            // declares.
            return new GalleryItemLayoutBinding((RelativeLayout) rootView, imageview, textview);
        }
        // The exception carries the resource name of the id that was held at the failed check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
