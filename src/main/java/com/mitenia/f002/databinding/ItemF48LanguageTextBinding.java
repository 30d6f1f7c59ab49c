/*
 * Binds the item_f48_language_text layout, whose root is itself the only view of interest. bind
 * casts the root to TextView and stores it as both rootView and languageText, so getRoot() and
 * languageText are the same object.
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

public final class ItemF48LanguageTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView languageText;

  private ItemF48LanguageTextBinding(@NonNull TextView rootView, @NonNull TextView languageText) {
    this.rootView = rootView;
    this.languageText = languageText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemF48LanguageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemF48LanguageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_f48_language_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemF48LanguageTextBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // No id lookup is made, and a root that is not a TextView throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new ItemF48LanguageTextBinding((TextView) rootView, textView);
  }
}
