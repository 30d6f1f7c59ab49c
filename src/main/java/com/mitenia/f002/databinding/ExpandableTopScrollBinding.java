/*
 * Collects the views of the expandable_top_scroll layout into typed final fields. The inflate
 * overloads create the tree and pass it on to bind. bind locates twelve children by id, uses the
 * root as llHeatSetTop, and hands everything to the private constructor. A missing id makes bind
 * throw, so a returned binding has every field set.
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

public final class ExpandableTopScrollBinding implements ViewBinding {
  /**
   * Exposed by getRoot. It holds the same object as llHeatSetTop.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetEle;

  @NonNull
  public final ImageView ivSetSport;

  @NonNull
  public final ImageView ivSetStyle;

  @NonNull
  public final ImageView ivSetVoide;

  /**
   * Set from the root view by a cast rather than by id, so it is the layout's top-level
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llHeatSetTop;

  @NonNull
  public final LinearLayout llSetEle;

  @NonNull
  public final LinearLayout llSetSport;

  @NonNull
  public final LinearLayout llSetStyle;

  @NonNull
  public final LinearLayout llSetVoide;

  @NonNull
  public final TextView tvSetEle;

  @NonNull
  public final TextView tvSetSport;

  @NonNull
  public final TextView tvSetStyle;

  @NonNull
  public final TextView tvSetVoide;

  /**
   * Invoked only by bind once every lookup has produced a view. It just stores each argument.
   */
  private ExpandableTopScrollBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSetEle,
      @NonNull ImageView ivSetSport, @NonNull ImageView ivSetStyle, @NonNull ImageView ivSetVoide,
      @NonNull LinearLayout llHeatSetTop, @NonNull LinearLayout llSetEle,
      @NonNull LinearLayout llSetSport, @NonNull LinearLayout llSetStyle,
      @NonNull LinearLayout llSetVoide, @NonNull TextView tvSetEle, @NonNull TextView tvSetSport,
      @NonNull TextView tvSetStyle, @NonNull TextView tvSetVoide) {
    this.rootView = rootView;
    this.ivSetEle = ivSetEle;
    this.ivSetSport = ivSetSport;
    this.ivSetStyle = ivSetStyle;
    this.ivSetVoide = ivSetVoide;
    this.llHeatSetTop = llHeatSetTop;
    this.llSetEle = llSetEle;
    this.llSetSport = llSetSport;
    this.llSetStyle = llSetStyle;
    this.llSetVoide = llSetVoide;
    this.tvSetEle = tvSetEle;
    this.tvSetSport = tvSetSport;
    this.tvSetStyle = tvSetStyle;
    this.tvSetVoide = tvSetVoide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without container layout parameters and stays detached.
   */
  @NonNull
  public static ExpandableTopScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableTopScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root rather than the parent.
    // The parent, if given, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.expandable_top_scroll, parent, false);
    // Adding to the parent is done manually and only when asked. A true flag therefore depends on
    // parent being non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twelve required children under rootView in order and reports the first one not
   * found.
   */
  @NonNull
  public static ExpandableTopScrollBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves id pointing at the failing view. For
    // example, if iv_set_ele is present but iv_set_sport is missing, id stays R.id.iv_set_sport
    // and later views are not checked.
    missingId: {
      id = R.id.iv_set_ele;
      // The search covers rootView and its descendants. The assignment casts the result, so a view
      // of the wrong class under this id raises ClassCastException.
      ImageView ivSetEle = rootView.findViewById(id);
      if (ivSetEle == null) {
        break missingId;
      }

      id = R.id.iv_set_sport;
      ImageView ivSetSport = rootView.findViewById(id);
      if (ivSetSport == null) {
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

      // Because the root is used as-is, this entry cannot cause a missing-id error, but a
      // non-LinearLayout root fails the cast here.
      LinearLayout llHeatSetTop = (LinearLayout) rootView;

      id = R.id.ll_set_ele;
      LinearLayout llSetEle = rootView.findViewById(id);
      if (llSetEle == null) {
        break missingId;
      }

      id = R.id.ll_set_sport;
      LinearLayout llSetSport = rootView.findViewById(id);
      if (llSetSport == null) {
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

      id = R.id.tv_set_ele;
      TextView tvSetEle = rootView.findViewById(id);
      if (tvSetEle == null) {
        break missingId;
      }

      id = R.id.tv_set_sport;
      TextView tvSetSport = rootView.findViewById(id);
      if (tvSetSport == null) {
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

      // Runs only when all twelve lookups succeeded. The root fills both rootView and
      // llHeatSetTop.
      return new ExpandableTopScrollBinding((LinearLayout) rootView, ivSetEle, ivSetSport,
          ivSetStyle, ivSetVoide, llHeatSetTop, llSetEle, llSetSport, llSetStyle, llSetVoide,
          tvSetEle, tvSetSport, tvSetStyle, tvSetVoide);
    }
    // Converts the failing id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
