/*
 * Wraps the activity_item_twopane layout so callers reach its root LinearLayout and its
 * item_detail_container FrameLayout through typed fields instead of id lookups. Both inflate
 * overloads build the view tree and pass it to bind, which resolves the id and only then calls the
 * private constructor.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityItemTwopaneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout itemDetailContainer;

    private ActivityItemTwopaneBinding(
        @NonNull LinearLayout rootView,
        @NonNull FrameLayout itemDetailContainer) {
        this.rootView = rootView;
        this.itemDetailContainer = itemDetailContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityItemTwopaneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityItemTwopaneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout parameters;
        // the explicit addView below does the attaching and needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_item_twopane, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityItemTwopaneBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        // A break from this labeled block skips the constructor and falls through to the error
        // path with id still naming the lookup that returned null.
        missingId: {
            id = R.id.item_detail_container;
            FrameLayout itemDetailContainer = rootView.findViewById(id);
            if (itemDetailContainer == null) {
                break missingId;
            }

            // The cast requires the bound tree's root to be a LinearLayout; any other root class
            // fails here with ClassCastException.
            return new ActivityItemTwopaneBinding((LinearLayout) rootView, itemDetailContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
