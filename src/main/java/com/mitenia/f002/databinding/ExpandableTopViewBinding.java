/*
 * Maps the views of the expandable_top_view layout onto typed final fields. A call to inflate
 * builds the tree and forwards it to bind. bind resolves twelve children by id, reuses the root as
 * llHeatSetTop, and constructs the object. Any absent id stops bind with an exception, so each
 * instance has all fields set.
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

public final class ExpandableTopViewBinding implements ViewBinding {
  /**
   * What getRoot returns. It is the same object stored in llHeatSetTop.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetEle;

  @NonNull
  public final ImageView ivSetStyle;

  @NonNull
  public final ImageView ivSetVoide;

  @NonNull
  public final ImageView ivSetZao;

  /**
   * Assigned from the root itself instead of an id lookup, so it always is the layout's outer
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llHeatSetTop;

  @NonNull
  public final LinearLayout llSetEle;

  @NonNull
  public final LinearLayout llSetStyle;

  @NonNull
  public final LinearLayout llSetVoide;

  @NonNull
  public final LinearLayout llSetZao;

  @NonNull
  public final TextView tvSetEle;

  @NonNull
  public final TextView tvSetStyle;

  @NonNull
  public final TextView tvSetVoide;

  @NonNull
  public final TextView tvSetZao;

  /**
   * Reached only from bind after every view was found. Each parameter is copied into its field.
   */
  private ExpandableTopViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSetEle,
      @NonNull ImageView ivSetStyle, @NonNull ImageView ivSetVoide, @NonNull ImageView ivSetZao,
      @NonNull LinearLayout llHeatSetTop, @NonNull LinearLayout llSetEle,
      @NonNull LinearLayout llSetStyle, @NonNull LinearLayout llSetVoide,
      @NonNull LinearLayout llSetZao, @NonNull TextView tvSetEle, @NonNull TextView tvSetStyle,
      @NonNull TextView tvSetVoide, @NonNull TextView tvSetZao) {
    this.rootView = rootView;
    this.ivSetEle = ivSetEle;
    this.ivSetStyle = ivSetStyle;
    this.ivSetVoide = ivSetVoide;
    this.ivSetZao = ivSetZao;
    this.llHeatSetTop = llHeatSetTop;
    this.llSetEle = llSetEle;
    this.llSetStyle = llSetStyle;
    this.llSetVoide = llSetVoide;
    this.llSetZao = llSetZao;
    this.tvSetEle = tvSetEle;
    this.tvSetStyle = tvSetStyle;
    this.tvSetVoide = tvSetVoide;
    this.tvSetZao = tvSetZao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root has no container layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static ExpandableTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns the new root rather than the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.expandable_top_view, parent, false);
    // The root joins the parent only on request, so the true case requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twelve required children beneath rootView in a set order and stops at the first
   * missing one.
   */
  @NonNull
  public static ExpandableTopViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break leaves the failing id in place. For
    // example, if the four image views exist but ll_set_style does not, id ends as
    // R.id.ll_set_style and is the only one named.
    missingId: {
      id = R.id.iv_set_ele;
      // Searches rootView and everything below it. The typed assignment casts, so a view of
      // another class under this id throws ClassCastException.
      ImageView ivSetEle = rootView.findViewById(id);
      if (ivSetEle == null) {
        break missingId;
      }

      id = R.id.iv_set_style;
      ImageView ivSetStyle = rootView.findViewById(id);
      if (ivSetStyle == null) {
        break missingId;
      }

      id = R.id.iv_set_voide;
      ImageView ivSetVoide = rootView.findViewById(id);
      if (ivSetVoide == null) {
        break missingId;
      }

      id = R.id.iv_set_zao;
      ImageView ivSetZao = rootView.findViewById(id);
      if (ivSetZao == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this entry is never null-checked. A root of
      // another class throws here.
      LinearLayout llHeatSetTop = (LinearLayout) rootView;

      id = R.id.ll_set_ele;
      LinearLayout llSetEle = rootView.findViewById(id);
      if (llSetEle == null) {
        break missingId;
      }

      id = R.id.ll_set_style;
      LinearLayout llSetStyle = rootView.findViewById(id);
      if (llSetStyle == null) {
        break missingId;
      }

      id = R.id.ll_set_voide;
      LinearLayout llSetVoide = rootView.findViewById(id);
      if (llSetVoide == null) {
        break missingId;
      }

      id = R.id.ll_set_zao;
      LinearLayout llSetZao = rootView.findViewById(id);
      if (llSetZao == null) {
        break missingId;
      }

      id = R.id.tv_set_ele;
      TextView tvSetEle = rootView.findViewById(id);
      if (tvSetEle == null) {
        break missingId;
      }

      id = R.id.tv_set_style;
      TextView tvSetStyle = rootView.findViewById(id);
      if (tvSetStyle == null) {
        break missingId;
      }

      id = R.id.tv_set_voide;
      TextView tvSetVoide = rootView.findViewById(id);
      if (tvSetVoide == null) {
        break missingId;
      }

      id = R.id.tv_set_zao;
      TextView tvSetZao = rootView.findViewById(id);
      if (tvSetZao == null) {
        break missingId;
      }

      // Executed only after all twelve lookups succeeded. The cast root supplies both rootView and
      // llHeatSetTop.
      return new ExpandableTopViewBinding((LinearLayout) rootView, ivSetEle, ivSetStyle, ivSetVoide,
          ivSetZao, llHeatSetTop, llSetEle, llSetStyle, llSetVoide, llSetZao, tvSetEle, tvSetStyle,
          tvSetVoide, tvSetZao);
    }
    // Produces the package:type/entry name of the missing id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps bind's @NonNull promise and surfaces a layout mismatch immediately.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
