/*
 * Wraps the views of the expandable_top_diva layout in typed final fields so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind, which
 * resolves fifteen child views by id plus the root itself and then calls the private constructor.
 * A caller can also call bind directly on a tree it already holds. If any id is absent, bind
 * throws instead of returning a partial object, so every field is set once an instance exists.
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

public final class ExpandableTopDivaBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as llHeatSetTop, because bind passes the root into
   * both constructor parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetEle;

  @NonNull
  public final ImageView ivSetMusic;

  @NonNull
  public final ImageView ivSetStyle;

  @NonNull
  public final ImageView ivSetVoide;

  @NonNull
  public final ImageView ivSetZao;

  /**
   * Not found by id: bind fills it by casting the root view, so it always refers to the layout's
   * outermost LinearLayout.
   */
  @NonNull
  public final LinearLayout llHeatSetTop;

  @NonNull
  public final LinearLayout llSetEle;

  @NonNull
  public final LinearLayout llSetMusic;

  @NonNull
  public final LinearLayout llSetStyle;

  @NonNull
  public final LinearLayout llSetVoide;

  @NonNull
  public final LinearLayout llSetZao;

  @NonNull
  public final TextView tvSetEle;

  @NonNull
  public final TextView tvSetMusic;

  @NonNull
  public final TextView tvSetStyle;

  @NonNull
  public final TextView tvSetVoide;

  @NonNull
  public final TextView tvSetZao;

  /**
   * Only bind calls this, and only after every lookup returned a view, so the arguments here are
   * never null. It only stores them.
   */
  private ExpandableTopDivaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSetEle,
      @NonNull ImageView ivSetMusic, @NonNull ImageView ivSetStyle, @NonNull ImageView ivSetVoide,
      @NonNull ImageView ivSetZao, @NonNull LinearLayout llHeatSetTop,
      @NonNull LinearLayout llSetEle, @NonNull LinearLayout llSetMusic,
      @NonNull LinearLayout llSetStyle, @NonNull LinearLayout llSetVoide,
      @NonNull LinearLayout llSetZao, @NonNull TextView tvSetEle, @NonNull TextView tvSetMusic,
      @NonNull TextView tvSetStyle, @NonNull TextView tvSetVoide, @NonNull TextView tvSetZao) {
    this.rootView = rootView;
    this.ivSetEle = ivSetEle;
    this.ivSetMusic = ivSetMusic;
    this.ivSetStyle = ivSetStyle;
    this.ivSetVoide = ivSetVoide;
    this.ivSetZao = ivSetZao;
    this.llHeatSetTop = llHeatSetTop;
    this.llSetEle = llSetEle;
    this.llSetMusic = llSetMusic;
    this.llSetStyle = llSetStyle;
    this.llSetVoide = llSetVoide;
    this.llSetZao = llSetZao;
    this.tvSetEle = tvSetEle;
    this.tvSetMusic = tvSetMusic;
    this.tvSetStyle = tvSetStyle;
    this.tvSetVoide = tvSetVoide;
    this.tvSetZao = tvSetZao;
  }

  /**
   * Returns the view that inflate created or that was handed to bind, typed as LinearLayout
   * because bind casts it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ExpandableTopDivaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableTopDivaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, so the parent only supplies
    // layout parameters. The inflater returns the parent when it attaches, which would hand the
    // wrong view to bind. Attaching is done by the addView below instead.
    View root = inflater.inflate(R.layout.expandable_top_diva, parent, false);
    // With attachToParent true, the parent has to be non-null. The one-argument overload passes
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order and fails on the first one
   * missing.
   */
  @NonNull
  public static ExpandableTopDivaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still holds the missing view's id. For example, if iv_set_ele is found but
    // iv_set_music is not, id is left as R.id.iv_set_music and only that name is reported, even if
    // later views are also absent.
    missingId: {
      id = R.id.iv_set_ele;
      // findViewById checks rootView itself and all its descendants. The result is cast to the
      // field's type, so a view with this id but another class throws ClassCastException instead
      // of reaching the null check.
      ImageView ivSetEle = rootView.findViewById(id);
      if (ivSetEle == null) {
        break missingId;
      }

      id = R.id.iv_set_music;
      ImageView ivSetMusic = rootView.findViewById(id);
      if (ivSetMusic == null) {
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

      // Taking the root directly means this entry can never trigger the missing-id path. A root
      // that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout llHeatSetTop = (LinearLayout) rootView;

      id = R.id.ll_set_ele;
      LinearLayout llSetEle = rootView.findViewById(id);
      if (llSetEle == null) {
        break missingId;
      }

      id = R.id.ll_set_music;
      LinearLayout llSetMusic = rootView.findViewById(id);
      if (llSetMusic == null) {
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

      id = R.id.tv_set_music;
      TextView tvSetMusic = rootView.findViewById(id);
      if (tvSetMusic == null) {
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

      // Reached only when all fifteen lookups succeeded. The root is cast again for the rootView
      // parameter, giving the same object as llHeatSetTop.
      return new ExpandableTopDivaBinding((LinearLayout) rootView, ivSetEle, ivSetMusic, ivSetStyle,
          ivSetVoide, ivSetZao, llHeatSetTop, llSetEle, llSetMusic, llSetStyle, llSetVoide,
          llSetZao, tvSetEle, tvSetMusic, tvSetStyle, tvSetVoide, tvSetZao);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return promise and makes a layout mismatch fail at bind
    // time rather than later at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
