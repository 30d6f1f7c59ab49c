/*
 * Wraps the activity_play layout in a binding whose LinearLayout root holds four image buttons, a
 * seek bar and four text views as final, non-null fields. inflate creates the tree and hands it to
 * bind. bind looks up the nine IDs in declaration order and builds the binding once all of them
 * are found. The first absent ID ends the search with a NullPointerException that carries its
 * resource name.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityPlayBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout, the type bind casts the root to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnNext;

    @NonNull
    public final ImageButton btnPause;

    @NonNull
    public final ImageButton btnPlay;

    @NonNull
    public final ImageButton btnPre;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvProgramIndex;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvState;

    /**
     * Takes the nine views positionally. The four ImageButtons, like the four TextViews, share a
     * type, so swapping two of them compiles but wires the wrong control.
     */
    private ActivityPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnNext,
            @NonNull ImageButton btnPause, @NonNull ImageButton btnPlay, @NonNull ImageButton btnPre,
            @NonNull SeekBar seekbar, @NonNull TextView tvDuration, @NonNull TextView tvProgramIndex,
            @NonNull TextView tvProgress, @NonNull TextView tvState) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnPause = btnPause;
        this.btnPlay = btnPlay;
        this.btnPre = btnPre;
        this.seekbar = seekbar;
        this.tvDuration = tvDuration;
        this.tvProgramIndex = tvProgramIndex;
        this.tvProgress = tvProgress;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params and no attachment; the caller attaches
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only shapes the layout params; addView below
        // does the attaching and throws NullPointerException if attachToParent is true while
        // parent is null.
        View root = inflater.inflate(R.layout.activity_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayBinding bind(@NonNull View rootView) {
        // Each required view's ID is kept before its lookup so a missing one can be named.
        int id;
        // Breaking out of this block reaches the throw with id set to the lookup that failed.
        // Example: if tv_duration is missing, five lookups pass and the error names tv_duration,
        // even if later IDs such as tv_state are also missing.
        missingId: {
            id = R.id.btn_next;
            ImageButton btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_pause;
            ImageButton btnPause = rootView.findViewById(id);
            if (btnPause == null) {
                break missingId;
            }

            id = R.id.btn_play;
            ImageButton btnPlay = rootView.findViewById(id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.btn_pre;
            ImageButton btnPre = rootView.findViewById(id);
            if (btnPre == null) {
                break missingId;
            }

            id = R.id.seekbar;
            SeekBar seekbar = rootView.findViewById(id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_program_index;
            TextView tvProgramIndex = rootView.findViewById(id);
            if (tvProgramIndex == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = rootView.findViewById(id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            // ClassCastException arises here if the layout's root element is not a LinearLayout.
            return new ActivityPlayBinding((LinearLayout) rootView, btnNext, btnPause, btnPlay,
                    btnPre, seekbar, tvDuration, tvProgramIndex, tvProgress, tvState);
        }
        // Converts the failed int ID into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
