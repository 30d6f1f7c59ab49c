/*
 * Holds typed references to the views of the fragment_diva layout. These are a FrameLayout, then
 * four matching LinearLayout, ImageView and TextView sets with the suffixes Ele, Style, Voide and
 * Zao. inflate builds the tree and hands its LinearLayout root to bind. bind looks up every child
 * by id and either builds the binding or throws naming the first id it did not find.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class FragmentDivaBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to LinearLayout. It is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * A FrameLayout looked up from fl_fragment_diva_contant. Like every public field here, it is
   * non-null because bind checks each lookup before calling the constructor.
   */
  @NonNull
  public final FrameLayout flFragmentDivaContant;

  @NonNull
  public final ImageView ivSetEle;

  @NonNull
  public final ImageView ivSetStyle;

  @NonNull
  public final ImageView ivSetVoide;

  @NonNull
  public final ImageView ivSetZao;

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
   * Private, so bind is the only way to create the object. The parameter order matches the order
   * of the lookups in bind.
   */
  private FragmentDivaBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFragmentDivaContant, @NonNull ImageView ivSetEle,
      @NonNull ImageView ivSetStyle, @NonNull ImageView ivSetVoide, @NonNull ImageView ivSetZao,
      @NonNull LinearLayout llSetEle, @NonNull LinearLayout llSetStyle,
      @NonNull LinearLayout llSetVoide, @NonNull LinearLayout llSetZao, @NonNull TextView tvSetEle,
      @NonNull TextView tvSetStyle, @NonNull TextView tvSetVoide, @NonNull TextView tvSetZao) {
    this.root = rootView;
    this.flFragmentDivaContant = flFragmentDivaContant;
    this.ivSetEle = ivSetEle;
    this.ivSetStyle = ivSetStyle;
    this.ivSetVoide = ivSetVoide;
    this.ivSetZao = ivSetZao;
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
    return root;
  }

  @NonNull
  public static FragmentDivaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the caller adds the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDivaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the layout root itself, which bind
    // needs. A non-null parent is still used for the root's layout params. A true attachToParent
    // with a null parent fails at addView just below.
    View root = inflater.inflate(R.layout.fragment_diva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDivaBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each lookup first records its id, then breaks out on null. After a break, id holds the first
    // missing view, for example iv_set_style if ll_set_ele and later views were also missing.
    missingId: {
      id = R.id.fl_fragment_diva_contant;
      FrameLayout flFragmentDivaContant = rootView.findViewById(id);
      if (flFragmentDivaContant == null) {
        break missingId;
      }

      id = R.id.iv_set_ele;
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

      // Reached only when all thirteen lookups succeeded. The LinearLayout cast runs last, so a
      // wrong root type shows up as a ClassCastException only after every child id was found.
      return new FragmentDivaBinding((LinearLayout) rootView, flFragmentDivaContant, ivSetEle,
          ivSetStyle, ivSetVoide, ivSetZao, llSetEle, llSetStyle, llSetVoide, llSetZao, tvSetEle,
          tvSetStyle, tvSetVoide, tvSetZao);
    }
    // The missing id is resolved to its resource name so that the thrown message names the layout
    // entry, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
