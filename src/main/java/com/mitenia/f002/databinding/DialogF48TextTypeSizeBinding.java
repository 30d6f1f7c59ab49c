/*
 * Wraps the dialog_f48_text_type_size layout so callers get typed, non-null references to its
 * content container, three option rows (small, standard, big) each made of an image and a text, a
 * close image and a title text. Callers either inflate the layout through one of the two inflate
 * methods or hand an already inflated view to bind, and both routes end in bind, which resolves
 * every child view before the constructor runs. Once built, the object holds fixed references, and
 * getRoot returns the top ConstraintLayout for use as dialog content.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class DialogF48TextTypeSizeBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the same view bind received, so getRoot and all child fields
   * refer to one tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSmall;

  @NonNull
  public final ImageView ivStandard;

  @NonNull
  public final LinearLayout layoutBig;

  @NonNull
  public final LinearLayout layoutSmall;

  @NonNull
  public final LinearLayout layoutStandard;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvSmall;

  @NonNull
  public final TextView tvStandard;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * already checked for null.
   */
  private DialogF48TextTypeSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivBig, @NonNull ImageView ivClose,
      @NonNull ImageView ivSmall, @NonNull ImageView ivStandard, @NonNull LinearLayout layoutBig,
      @NonNull LinearLayout layoutSmall, @NonNull LinearLayout layoutStandard,
      @NonNull TextView tvBig, @NonNull TextView tvSmall, @NonNull TextView tvStandard,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBig = ivBig;
    this.ivClose = ivClose;
    this.ivSmall = ivSmall;
    this.ivStandard = ivStandard;
    this.layoutBig = layoutBig;
    this.layoutSmall = layoutSmall;
    this.layoutStandard = layoutStandard;
    this.tvBig = tvBig;
    this.tvSmall = tvSmall;
    this.tvStandard = tvStandard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static DialogF48TextTypeSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogF48TextTypeSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attachToParent is true, because with true inflate would
    // return parent instead of the layout's own root and bind would search the wrong view; passing
    // parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.dialog_f48_text_type_size, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogF48TextTypeSizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, and lookups stop at the first miss, so id
    // ends up naming exactly the missing view; e.g. if ivClose is absent, id is R.id.ivClose and
    // ivSmall onward are never searched.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivBig;
      ImageView ivBig = rootView.findViewById(id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSmall;
      ImageView ivSmall = rootView.findViewById(id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.ivStandard;
      ImageView ivStandard = rootView.findViewById(id);
      if (ivStandard == null) {
        break missingId;
      }

      id = R.id.layoutBig;
      LinearLayout layoutBig = rootView.findViewById(id);
      if (layoutBig == null) {
        break missingId;
      }

      id = R.id.layoutSmall;
      LinearLayout layoutSmall = rootView.findViewById(id);
      if (layoutSmall == null) {
        break missingId;
      }

      id = R.id.layoutStandard;
      LinearLayout layoutStandard = rootView.findViewById(id);
      if (layoutStandard == null) {
        break missingId;
      }

      id = R.id.tvBig;
      TextView tvBig = rootView.findViewById(id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tvSmall;
      TextView tvSmall = rootView.findViewById(id);
      if (tvSmall == null) {
        break missingId;
      }

      id = R.id.tvStandard;
      TextView tvStandard = rootView.findViewById(id);
      if (tvStandard == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than the missing-view error.
      return new DialogF48TextTypeSizeBinding((ConstraintLayout) rootView, clContent, ivBig,
          ivClose, ivSmall, ivStandard, layoutBig, layoutSmall, layoutStandard, tvBig, tvSmall,
          tvStandard, tvTitle);
    }
    // Reached only through a break; the numeric id becomes its full resource name so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
