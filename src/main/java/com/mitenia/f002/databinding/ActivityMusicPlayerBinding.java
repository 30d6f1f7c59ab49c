/*
 * Binds activity_music_player, a LinearLayout root with two included tab layouts, a FrameLayout,
 * two ImageViews, a LinearLayout and a TextView. bind resolves these seven views in a fixed order
 * and wraps each include in a LayoutMusicTabBinding. It stops at the first view not found and
 * throws an exception naming it. The inflate overloads funnel into bind, and getRoot returns the
 * same root view that was passed to bind.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityMusicPlayerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Both tab fields have the LayoutMusicTabBinding type, so each include gets its own binding
     * object over its own subtree.
     */
    @NonNull
    public final LayoutMusicTabBinding btnLeftMusic;
    @NonNull
    public final LayoutMusicTabBinding btnRightMusic;
    @NonNull
    public final FrameLayout flMusicContanin;
    @NonNull
    public final ImageView ivMusicBack;
    @NonNull
    public final ImageView ivMusicList;
    @NonNull
    public final LinearLayout musicTop;
    @NonNull
    public final TextView tvMusicTilte;

    private ActivityMusicPlayerBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutMusicTabBinding btnLeftMusic,
            @NonNull LayoutMusicTabBinding btnRightMusic,
            @NonNull FrameLayout flMusicContanin, @NonNull ImageView ivMusicBack,
            @NonNull ImageView ivMusicList, @NonNull LinearLayout musicTop,
            @NonNull TextView tvMusicTilte) {
        this.rootLayout = rootView;
        this.btnLeftMusic = btnLeftMusic;
        this.btnRightMusic = btnRightMusic;
        this.flMusicContanin = flMusicContanin;
        this.ivMusicBack = ivMusicBack;
        this.ivMusicList = ivMusicList;
        this.musicTop = musicTop;
        this.tvMusicTilte = tvMusicTilte;
    }

    @NonNull
    public static ActivityMusicPlayerBinding bind(@NonNull View rootView) {
        // viewId tracks the lookup in progress for the error message. For example, if
        // tv_music_tilte is the only id absent, the first six lookups succeed, the seventh breaks,
        // and the exception names tv_music_tilte.
        int viewId;
        View btnLeftMusic;
        do {
        viewId = R.id.btn_left_music;
        btnLeftMusic = rootView.findViewById(R.id.btn_left_music);
        if (btnLeftMusic == null) {
            break;
        }
        // The left tab is wrapped before the right tab's id is searched, so a failure inside this
        // nested bind surfaces ahead of any missing-view error for later ids.
        LayoutMusicTabBinding binding_btnLeftMusic = LayoutMusicTabBinding.bind(btnLeftMusic);
        View btnRightMusic;
        viewId = R.id.btn_right_music;
        btnRightMusic = rootView.findViewById(R.id.btn_right_music);
        if (btnRightMusic == null) {
            break;
        }
        LayoutMusicTabBinding binding_btnRightMusic = LayoutMusicTabBinding.bind(btnRightMusic);
        viewId = R.id.fl_music_contanin;
        FrameLayout flMusicContanin = rootView.findViewById(R.id.fl_music_contanin);
        if (flMusicContanin == null) {
            break;
        }
        viewId = R.id.iv_music_back;
        ImageView ivMusicBack = rootView.findViewById(R.id.iv_music_back);
        if (ivMusicBack == null) {
            break;
        }
        viewId = R.id.iv_music_list;
        ImageView ivMusicList = rootView.findViewById(R.id.iv_music_list);
        if (ivMusicList == null) {
            break;
        }
        viewId = R.id.music_top;
        LinearLayout musicTop = rootView.findViewById(R.id.music_top);
        if (musicTop == null) {
            break;
        }
        viewId = R.id.tv_music_tilte;
        TextView tvMusicTilte = rootView.findViewById(R.id.tv_music_tilte);
        if (tvMusicTilte == null) {
            break;
        }
        // This line is reached only after all seven lookups succeed. The root cast runs last and
        // throws ClassCastException if the view given to bind is not a LinearLayout.
        return new ActivityMusicPlayerBinding((LinearLayout) rootView, binding_btnLeftMusic,
                binding_btnRightMusic, flMusicContanin, ivMusicBack, ivMusicList, musicTop, tvMusicTilte);
        } while (false);
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root its layout params, and
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_music_player, parent, false);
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
