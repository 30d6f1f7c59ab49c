/*
 * Wraps the activity_music_home layout so callers reach its LinearLayout root and its one
 * FrameLayout child through typed fields instead of repeated lookups. Both inflate overloads end
 * in bind, which does the only lookup and builds the instance, and bind can also be called on a
 * view inflated elsewhere.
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

public final class ActivityMusicHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout flMusicActivity;

    private ActivityMusicHomeBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flMusicActivity) {
        this.rootLayout = rootView;
        this.flMusicActivity = flMusicActivity;
    }

    @NonNull
    public static ActivityMusicHomeBinding bind(@NonNull View rootView) {
        // The id is kept apart from the lookup so the error message can name the resource that was
        // not found.
        int viewId = R.id.fl_music_activity;
        FrameLayout flMusicActivity = (FrameLayout) rootView.findViewById(R.id.fl_music_activity);
        if (flMusicActivity == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
        return new ActivityMusicHomeBinding((LinearLayout) rootView, flMusicActivity
        );
    }

    @NonNull
    public static ActivityMusicHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // without adding the view, and attachToParent true requires a non-null parent or addView
        // throws.
        View root = inflater.inflate(R.layout.activity_music_home, parent, false);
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
