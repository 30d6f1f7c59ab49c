/*
 * Binds the black_prompt_tone_list_dialog_fragment_item layout: a ConstraintLayout root holding an
 * ImageView under ID iv_select and a TextView under ID tv_title. bind finds them in that order and
 * fails on the first one missing, so a returned instance always has both views.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class BlackPromptToneListDialogFragmentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView selectIcon;
    @NonNull
    public final TextView titleText;

    private BlackPromptToneListDialogFragmentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView selectIcon, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.selectIcon = selectIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BlackPromptToneListDialogFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static BlackPromptToneListDialogFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.black_prompt_tone_list_dialog_fragment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlackPromptToneListDialogFragmentItemBinding bind(@NonNull View rootView) {
        // missingId starts at iv_select, so if the ImageView is missing, the title lookup is
        // skipped and the error names iv_select. It moves to tv_title only once the image is
        // found.
        int missingId = R.id.iv_select;
        ImageView selectIcon = (ImageView) rootView.findViewById(R.id.iv_select);
        if (selectIcon != null) {
            missingId = R.id.tv_title;
            TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
            if (titleText != null) {
                // selectIcon and titleText come from IDs iv_select and tv_title; when changing the
                // layout, keep those IDs, because bind matches views by ID and not by field name.
                return new BlackPromptToneListDialogFragmentItemBinding((ConstraintLayout) rootView, selectIcon, titleText);
            }
        }
        // The thrown NullPointerException carries the full resource name of the first missing ID,
        // which helps when the same layout name exists in several resource folders.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
