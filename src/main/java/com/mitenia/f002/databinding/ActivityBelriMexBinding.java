/*
 * Wraps a layout whose root is a LinearLayout and exposes its one required child, a
 * CustomDownViewPager, as a typed field. The inflate overloads build the view tree and pass it to
 * bind. bind looks the child up by ID and either builds the binding or throws with the missing
 * ID's name.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrimex.view.CustomDownViewPager;
import com.mitenia.f002.R;

public final class ActivityBelriMexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomDownViewPager viewPager;

  private ActivityBelriMexBinding(@NonNull LinearLayout rootView,
      @NonNull CustomDownViewPager customViewPage) {
    this.rootView = rootView;
    this.viewPager = customViewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBelriMexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBelriMexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates activity_down_music with attaching forced off, so parent only supplies layout
    // params. Attaching is done by hand below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_down_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBelriMexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customViewPage;
      CustomDownViewPager customViewPage = (CustomDownViewPager) rootView.findViewById(id);
      if (customViewPage == null) {
        break missingId;
      }

      return new ActivityBelriMexBinding((LinearLayout) rootView, customViewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
