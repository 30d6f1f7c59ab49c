/*
 * Gives typed access to the children of the dialog_f48_defaule_language layout: a content
 * container, a close image, a RecyclerView list, a title and a line view, under a ConstraintLayout
 * root. inflate builds the layout from its resource and passes the result to bind, while bind also
 * works on a view that was inflated elsewhere. bind checks the five children one by one and
 * constructs the object only when all are present, so the fields can be used without null checks.
 * A missing child stops the lookup and causes a NullPointerException naming that child's id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class DialogF48DefauleLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Reached only from bind, after every child lookup has returned non-null.
   */
  private DialogF48DefauleLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvList, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which is also the inflated layout root when
    // inflate was used.
    return rootView;
  }

  @NonNull
  public static DialogF48DefauleLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogF48DefauleLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning parent, so bind searches and casts the layout's
    // own root.
    View root = inflater.inflate(R.layout.dialog_f48_defaule_language, parent, false);
    if (attachToParent) {
      // Attaching only when asked lets callers such as dialogs add the view themselves; parent
      // must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogF48DefauleLanguageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      // clContent is checked first, so a layout without it fails at once and none of the other
      // four ids are searched.
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so the view given to bind must be a
      // ConstraintLayout.
      return new DialogF48DefauleLanguageBinding((ConstraintLayout) rootView, clContent, ivClose,
          rvList, tvTitle, vLine);
    }
    // id holds whichever of the five ids failed last, and that resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
