/*
 * Binds layout_serach_ble, whose LinearLayout root holds a RelativeLayout with ID rl_back, an
 * image button, a ListView and a title text view. Each inflate overload passes the inflated root
 * to bind. bind looks up the four IDs in order and either returns a binding holding all of them or
 * throws, naming the first one missing.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutSerachBleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final ImageButton scandImageButton;

  @NonNull
  public final ListView searchListView;

  @NonNull
  public final TextView title;

  private LayoutSerachBleBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlBack,
      @NonNull ImageButton scandImageButton, @NonNull ListView searchListView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.scandImageButton = scandImageButton;
    this.searchListView = searchListView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSerachBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSerachBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the inflated root rather than parent, which bind
    // relies on. A true attachToParent then calls addView on parent, so parent must not be null.
    View root = inflater.inflate(R.layout.layout_serach_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSerachBleBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.rl_back;
      // findViewById is generic, so if the view with this ID is not a RelativeLayout the
      // assignment throws ClassCastException rather than yielding null.
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.scandImageButton;
      ImageButton scandImageButton = rootView.findViewById(id);
      if (scandImageButton == null) {
        break missingId;
      }

      id = R.id.searchListView;
      ListView searchListView = rootView.findViewById(id);
      if (searchListView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with any other root type fails here.
      return new LayoutSerachBleBinding((LinearLayout) rootView, rlBack, scandImageButton,
          searchListView, title);
    }
    // getResourceName turns the int in id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
