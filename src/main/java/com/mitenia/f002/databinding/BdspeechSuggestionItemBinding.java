/*
 * Binds the bdspeech_suggestion_item layout, whose root is a single TextView with no child views
 * to look up. inflate builds it and bind wraps it after a null check.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

import java.util.Objects;

public final class BdspeechSuggestionItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private BdspeechSuggestionItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BdspeechSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static BdspeechSuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bdspeech_suggestion_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BdspeechSuggestionItemBinding bind(@NonNull View rootView) {
        // This is the only check bind makes. A null rootView throws NullPointerException with the
        // message rootView, unlike the missing-view message of bindings with child lookups.
        Objects.requireNonNull(rootView, "rootView");
        // The root itself is the bound view, so the cast to TextView throws ClassCastException if
        // the layout's root element is anything else.
        return new BdspeechSuggestionItemBinding((TextView) rootView);
    }
}
