/*
 * Binds the guide_item1 layout, a ConstraintLayout root holding a Guideline, two ImageViews and a
 * TextView, to the fields of a holder that only bind creates. A missing child makes bind throw
 * with that child's resource name instead of returning. The inflate overloads inflate without
 * attaching through the inflater and then pass the root to bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class GuideItem1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final TextView guideText;

    /**
     * The Guideline is required like any other view: bind fails if the layout no longer contains
     * guideline2.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Parameters run guideline, then the two images, then the text, matching bind's lookups, while
     * the fields are declared in a different order.
     */
    private GuideItem1Binding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView) {
        this.rootLayout = rootView;
        this.guideline = guideline2;
        // firstImageView comes from R.id.imageView2 and secondImageView from R.id.imageView3, so
        // the numbers in the ids do not match the field names.
        this.firstImageView = imageView2;
        this.secondImageView = imageView3;
        this.guideText = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GuideItem1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideItem1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guide_item1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideItem1Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so a layout that lacks the guideline reports guideline2 even if other
            // views are missing too.
            id = R.id.guideline2;
            Guideline guideline2 = rootView.findViewById(id);
            if (guideline2 == null) {
                break missingId;
            }
            id = R.id.imageView2;
            ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = rootView.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root, the type getRoot returns.
            return new GuideItem1Binding((ConstraintLayout) rootView, guideline2, imageView2, imageView3, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
