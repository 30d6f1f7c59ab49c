/*
 * Wraps the inflated seekbar-toast layout so callers reach its one required TextView through a
 * typed field instead of repeated lookups. Both inflate overloads funnel into bind, which resolves
 * the view once and either returns the finished binding or throws, so every instance holds a
 * non-null view.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class BookReadingSeekbarToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chapterName;

  private BookReadingSeekbarToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chapterName) {
    this.rootView = rootView;
    this.chapterName = chapterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReadingSeekbarToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookReadingSeekbarToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets the inflater build the root's layout params from it; attaching
    // is left to the next step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.book_reading_seekbar_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookReadingSeekbarToastBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextView chapterName = (TextView) rootView.findViewById(R.id.chapterName);
      if (chapterName == null) {
        id = R.id.chapterName;
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new BookReadingSeekbarToastBinding((LinearLayout) rootView, chapterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
