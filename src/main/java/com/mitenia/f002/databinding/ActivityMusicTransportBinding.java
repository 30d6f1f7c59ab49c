/*
 * Wraps activity_music_transport, whose binding exposes only its LinearLayout root. bind makes no
 * child lookups: it checks the root for null, casts it and stores it.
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

public final class ActivityMusicTransportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    private ActivityMusicTransportBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    public static ActivityMusicTransportBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, and casting null succeeds, so
        // without this check a null would be stored and later returned by getRoot.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ActivityMusicTransportBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ActivityMusicTransportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicTransportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params here, and attachToParent true requires that
        // parent to be non-null.
        View root = inflater.inflate(R.layout.activity_music_transport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
