/*
 * Inflates or wraps the activity_baidu_speek layout, whose root must be a RelativeLayout, and
 * keeps a typed reference to its one required child, the LinearLayout with id view2. Both inflate
 * overloads end in bind, which either returns the holder or throws when view2 is missing.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityBaiduSpeekBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout view2;

    private ActivityBaiduSpeekBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout view2) {
        this.rootView = rootView;
        this.view2 = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBaiduSpeekBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBaiduSpeekBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // A true attachToParent needs a non-null viewGroup. The view is added after inflation
        // rather than by the inflater, so bind always receives the layout root itself.
        View inflate = layoutInflater.inflate(R.layout.activity_baidu_speek, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityBaiduSpeekBinding bind(@NonNull View view) {
        // Only one lookup is needed, so the missing-id message names R.id.view2 directly without
        // tracking an id variable.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.view2);
        if (linearLayout != null) {
            return new ActivityBaiduSpeekBinding((RelativeLayout) view, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.view2)));
    }
}
