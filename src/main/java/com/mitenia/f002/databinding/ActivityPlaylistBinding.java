/*
 * Wraps the activity_playlist layout in a binding with a LinearLayout root and seven child views:
 * two icons, an add-music container, two RelativeLayout rows and two views typed only as View.
 * inflate builds the tree and passes the root to bind. bind resolves the seven IDs in order and
 * constructs the binding only if none is null. Otherwise it throws a NullPointerException that
 * names the first ID it could not find.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityPlaylistBinding implements ViewBinding {
    /**
     * Root exposed through getRoot; it is typed LinearLayout because bind casts the inflated root
     * to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAllMusicIcon;

    @NonNull
    public final ImageView ivEnjoyMusicIcon;

    @NonNull
    public final LinearLayout llAddMusic;

    @NonNull
    public final RelativeLayout rlPlaylistAllMusic;

    @NonNull
    public final RelativeLayout rlPlaylistEnjoyMusic;

    /**
     * Declared as View, so any view class at v_all_list satisfies the assignment in bind; only its
     * presence is checked.
     */
    @NonNull
    public final View vAllList;

    /**
     * Like vAllList, typed as plain View, so bind checks only that v_enjoy_list exists.
     */
    @NonNull
    public final View vEnjoyList;

    /**
     * The two RelativeLayouts, and the two Views, are passed positionally and share types, so a
     * swapped argument still compiles.
     */
    private ActivityPlaylistBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAllMusicIcon,
            @NonNull ImageView ivEnjoyMusicIcon, @NonNull LinearLayout llAddMusic,
            @NonNull RelativeLayout rlPlaylistAllMusic, @NonNull RelativeLayout rlPlaylistEnjoyMusic,
            @NonNull View vAllList, @NonNull View vEnjoyList) {
        this.rootView = rootView;
        this.ivAllMusicIcon = ivAllMusicIcon;
        this.ivEnjoyMusicIcon = ivEnjoyMusicIcon;
        this.llAddMusic = llAddMusic;
        this.rlPlaylistAllMusic = rlPlaylistAllMusic;
        this.rlPlaylistEnjoyMusic = rlPlaylistEnjoyMusic;
        this.vAllList = vAllList;
        this.vEnjoyList = vEnjoyList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root has no container layout params and is left detached for
        // the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false here; when attachToParent is true, the root is added by
        // addView afterwards, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlaylistBinding bind(@NonNull View rootView) {
        // Each required view's ID is kept before its lookup so a missing one can be named.
        int id;
        // A break skips the return and goes to the throw with id naming the failed lookup.
        // Example: if ll_add_music is missing, the two icon lookups pass and the message names
        // ll_add_music.
        missingId: {
            id = R.id.iv_all_music_icon;
            ImageView ivAllMusicIcon = rootView.findViewById(id);
            if (ivAllMusicIcon == null) {
                break missingId;
            }

            id = R.id.iv_enjoy_music_icon;
            ImageView ivEnjoyMusicIcon = rootView.findViewById(id);
            if (ivEnjoyMusicIcon == null) {
                break missingId;
            }

            id = R.id.ll_add_music;
            LinearLayout llAddMusic = rootView.findViewById(id);
            if (llAddMusic == null) {
                break missingId;
            }

            id = R.id.rl_playlist_all_music;
            RelativeLayout rlPlaylistAllMusic = rootView.findViewById(id);
            if (rlPlaylistAllMusic == null) {
                break missingId;
            }

            id = R.id.rl_playlist_enjoy_music;
            RelativeLayout rlPlaylistEnjoyMusic = rootView.findViewById(id);
            if (rlPlaylistEnjoyMusic == null) {
                break missingId;
            }

            id = R.id.v_all_list;
            View vAllList = rootView.findViewById(id);
            if (vAllList == null) {
                break missingId;
            }

            id = R.id.v_enjoy_list;
            View vEnjoyList = rootView.findViewById(id);
            if (vEnjoyList == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root element is not a LinearLayout.
            return new ActivityPlaylistBinding((LinearLayout) rootView, ivAllMusicIcon,
                    ivEnjoyMusicIcon, llAddMusic, rlPlaylistAllMusic, rlPlaylistEnjoyMusic, vAllList,
                    vEnjoyList);
        }
        // Looks up the package:type/entry name of the failed ID so the exception says which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
