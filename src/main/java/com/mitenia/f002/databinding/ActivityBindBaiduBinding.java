/*
 * Inflates or wraps the activity_bind_baidu layout, which exposes no child views, so the holder
 * keeps only its LinearLayout root.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

import java.util.Objects;

public final class ActivityBindBaiduBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivityBindBaiduBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBindBaiduBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBindBaiduBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is done by addView after inflation so that bind always gets the layout root. A
        // true attachToParent with a null viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_bind_baidu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityBindBaiduBinding bind(@NonNull View view) {
        // With no children to check, the only validation is a non-null view. A null view fails
        // here with the message rootView, and a root that is not a LinearLayout fails on the cast
        // below.
        Objects.requireNonNull(view, "rootView");
        return new ActivityBindBaiduBinding((LinearLayout) view);
    }
}
