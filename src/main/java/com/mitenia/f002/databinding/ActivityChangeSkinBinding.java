/*
 * Exposes the single GridView of a skin-selection layout whose root is a LinearLayout. inflate
 * builds the tree and passes its root to bind. bind confirms the GridView exists and returns the
 * binding, or throws with the absent view's resource name.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityChangeSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvChangSkin;

  private ActivityChangeSkinBinding(@NonNull LinearLayout rootView, @NonNull GridView gvChangSkin) {
    this.rootView = rootView;
    this.gvChangSkin = gvChangSkin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only when attachToParent is true. Calling with true and a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_change_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeSkinBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.gv_chang_skin;
      GridView gvChangSkin = (GridView) rootView.findViewById(id);
      if (gvChangSkin == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityChangeSkinBinding((LinearLayout) rootView, gvChangSkin);
    }
    // Only one view is checked, so reaching this line always means gv_chang_skin was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
