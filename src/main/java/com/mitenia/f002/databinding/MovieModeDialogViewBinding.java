/*
 * Binds a dialog layout rooted in a LinearLayout to seven child views: a nested LinearLayout, four
 * TextViews and two ImageViews. Both inflate overloads end in bind. bind looks the children up by
 * id in a fixed order and stops at the first one not found, so a returned binding never holds a
 * null child.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class MovieModeDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout defaultLinearLayout;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView determineTextView;

  @NonNull
  public final TextView dismissView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView titleImageView;

  private MovieModeDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout defaultLinearLayout, @NonNull TextView detailView,
      @NonNull TextView determineTextView, @NonNull TextView dismissView,
      @NonNull ImageView iconImageView, @NonNull TextView textView,
      @NonNull ImageView titleImageView) {
    this.rootView = rootView;
    this.defaultLinearLayout = defaultLinearLayout;
    this.detailView = detailView;
    this.determineTextView = determineTextView;
    this.dismissView = dismissView;
    this.iconImageView = iconImageView;
    this.textView = textView;
    this.titleImageView = titleImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieModeDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieModeDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout parameters come from parent here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.movie_mode_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieModeDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // error path, with id still holding the lookup that failed. For example, if title_imageV is
    // absent, the six earlier lookups succeed and the exception names that id.
    missingId: {
      id = R.id.default_LinearL;
      // findViewById searches rootView and its descendants and casts to the declared type. A view
      // with this id but another class therefore throws ClassCastException instead of taking the
      // missing path.
      LinearLayout defaultLinearLayout = rootView.findViewById(id);
      if (defaultLinearLayout == null) {
        break missingId;
      }

      id = R.id.detailV;
      TextView detailView = rootView.findViewById(id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.determine_textV;
      TextView determineTextView = rootView.findViewById(id);
      if (determineTextView == null) {
        break missingId;
      }

      id = R.id.dismiss;
      TextView dismissView = rootView.findViewById(id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.icon_imageV;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.textV;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_imageV;
      ImageView titleImageView = rootView.findViewById(id);
      if (titleImageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a root of another
      // type fails here.
      return new MovieModeDialogViewBinding((LinearLayout) rootView, defaultLinearLayout,
          detailView, determineTextView, dismissView, iconImageView, textView, titleImageView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
