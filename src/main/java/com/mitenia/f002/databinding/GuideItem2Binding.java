/*
 * Binds the guide_item2 layout's ConstraintLayout root, one ImageView and one TextView to fields.
 * bind throws, naming the first missing id, instead of returning a partial holder.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class GuideItem2Binding implements  ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView guideText;

    private GuideItem2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView3,
            @NonNull TextView textView) {
        this.rootLayout = rootView;
        // Filled from R.id.imageView3, the same id name GuideItem1Binding uses for its second
        // image. Each lookup searches only this binding's own root, so the two layouts do not
        // clash.
        this.imageView = imageView3;
        this.guideText = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GuideItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideItem2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the return value stays the new root for bind; parent only shapes the
        // layout parameters, and attachToParent set to true requires it to be non-null.
        View root = inflater.inflate(R.layout.guide_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideItem2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageView3;
            ImageView imageView3 = rootView.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }

            // The image is checked before the text, so if both are absent the error names
            // imageView3.
            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast expects the root to be a
            // ConstraintLayout.
            return new GuideItem2Binding((ConstraintLayout) rootView, imageView3, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
