/*
 * Binds the activity_music_list layout, a RelativeLayout root that holds an included top bar, a
 * RecyclerView and an inner RelativeLayout. bind looks the views up in field order and wraps the
 * include in its own MainTopBinding. It builds the instance only when all three views are found.
 * The inflate overloads inflate the layout and hand the root to bind.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityMusicListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final MainTopBinding includeMusicList;
    @NonNull
    public final RecyclerView recyclerMusicList;
    @NonNull
    public final RelativeLayout rlMusicList;

    private ActivityMusicListBinding(@NonNull RelativeLayout rootView,
            @NonNull MainTopBinding includeMusicList, @NonNull RecyclerView recyclerMusicList,
            @NonNull RelativeLayout rlMusicList) {
        this.rootLayout = rootView;
        this.includeMusicList = includeMusicList;
        this.recyclerMusicList = recyclerMusicList;
        this.rlMusicList = rlMusicList;
    }

    @NonNull
    public static ActivityMusicListBinding bind(@NonNull View rootView) {
        // viewId holds the id of the lookup in progress, so after a break it names the first view
        // that is missing. For example, if the include is found but recycler_music_list is not,
        // the message names recycler_music_list and rl_music_list is never searched.
        int viewId;
        View includeMusicList;
        // The do/while(false) body runs once: each break jumps to the exception after the loop,
        // and success returns from inside the loop.
        do {
        viewId = R.id.include_music_list;
        includeMusicList = rootView.findViewById(R.id.include_music_list);
        if (includeMusicList == null) {
            break;
        }
        // Any exception from binding the included view propagates at this point, before the later
        // lookups run.
        MainTopBinding binding_includeMusicList = MainTopBinding.bind(includeMusicList);
        viewId = R.id.recycler_music_list;
        RecyclerView recyclerMusicList = rootView.findViewById(R.id.recycler_music_list);
        if (recyclerMusicList == null) {
            break;
        }
        viewId = R.id.rl_music_list;
        RelativeLayout rlMusicList = rootView.findViewById(R.id.rl_music_list);
        if (rlMusicList == null) {
            break;
        }
        return new ActivityMusicListBinding((RelativeLayout) rootView, binding_includeMusicList, recyclerMusicList,
                rlMusicList);
        } while (false);
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent, so the inflated root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent before bind runs, so if a view is missing the exception is
        // thrown with the root already attached.
        View root = inflater.inflate(R.layout.activity_music_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
