/*
 * Binds a layout that holds one chat text view. The inflate overloads build the layout and pass
 * its root to bind, which finds the text view by ID and stores it with the root, so callers reach
 * the text through chatText without searching the tree.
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

public final class ItemRightTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView chatText;

  private ItemRightTxtBinding(@NonNull LinearLayout rootView, @NonNull TextView chatTv) {
    rootLayout = rootView;
    chatText = chatTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRightTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_right_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightTxtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_tv;
      TextView chatTv = (TextView) rootView.findViewById(id);
      if (chatTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRightTxtBinding((LinearLayout) rootView, chatTv);
    }
    // Reached only when chat_tv is absent; id still holds that ID, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
