/*
 * Binds the activity_enjoy_musiclist layout, whose root is a MusicFrameLayout, to a holder
 * exposing that root and one RelativeLayout child. bind casts the given view and looks up
 * rl_musiclist, throwing a NullPointerException naming rl_musiclist if it is absent. The inflate
 * overloads build the tree and pass it to bind.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.MusicFrameLayout;

public final class ActivityEnjoyMusiclistBinding implements ViewBinding {
    @NonNull
    private final MusicFrameLayout rootView;
    @NonNull
    public final MusicFrameLayout enjoySlide;
    @NonNull
    public final RelativeLayout rlMusiclist;

    private ActivityEnjoyMusiclistBinding(@NonNull MusicFrameLayout rootView, @NonNull MusicFrameLayout enjoySlide, @NonNull RelativeLayout rlMusiclist) {
        this.rootView = rootView;
        this.enjoySlide = enjoySlide;
        this.rlMusiclist = rlMusiclist;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MusicFrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityEnjoyMusiclistBinding bind(@NonNull View view) {
        // enjoySlide is the root itself, not a looked-up child, so enjoySlide and getRoot() return
        // the same object. A root of another type fails here with ClassCastException before any
        // lookup runs.
        MusicFrameLayout enjoySlide = (MusicFrameLayout) view;
        RelativeLayout rlMusiclist = (RelativeLayout) view.findViewById(R.id.rl_musiclist);
        if (rlMusiclist != null) {
            return new ActivityEnjoyMusiclistBinding((MusicFrameLayout) view, enjoySlide, rlMusiclist);
        }
        String resourceName = view.getResources().getResourceName(R.id.rl_musiclist);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityEnjoyMusiclistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEnjoyMusiclistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_enjoy_musiclist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
