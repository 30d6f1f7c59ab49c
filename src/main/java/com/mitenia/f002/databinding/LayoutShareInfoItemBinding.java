/*
 * Binds layout_share_info_item, a RelativeLayout row with two image views and three text views.
 * Each inflate overload inflates that layout and forwards its root to bind. bind finds the five
 * views in a fixed order and returns them in final public fields. On the first miss it throws a
 * NullPointerException naming that view's resource.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutShareInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShareIcon;

  @NonNull
  public final ImageView shareAssist;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final TextView tvShareScore;

  @NonNull
  public final TextView tvShareUnit;

  private LayoutShareInfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShareIcon, @NonNull ImageView shareAssist,
      @NonNull TextView tvShareNum, @NonNull TextView tvShareScore, @NonNull TextView tvShareUnit) {
    this.rootView = rootView;
    this.ivShareIcon = ivShareIcon;
    this.shareAssist = shareAssist;
    this.tvShareNum = tvShareNum;
    this.tvShareScore = tvShareScore;
    this.tvShareUnit = tvShareUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false returns this layout's root, not parent, so bind
    // sees the expected views. When attachToParent is true the root is attached afterwards, and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_share_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareInfoItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // The order of the five lookups decides which ID is reported. For example, if both
    // share_assist and tv_share_unit are absent, the break at share_assist fires first and the
    // message names share_assist.
    missingId: {
      id = R.id.iv_share_icon;
      ImageView ivShareIcon = rootView.findViewById(id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.share_assist;
      ImageView shareAssist = rootView.findViewById(id);
      if (shareAssist == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      TextView tvShareNum = rootView.findViewById(id);
      if (tvShareNum == null) {
        break missingId;
      }

      id = R.id.tv_share_score;
      TextView tvShareScore = rootView.findViewById(id);
      if (tvShareScore == null) {
        break missingId;
      }

      id = R.id.tv_share_unit;
      TextView tvShareUnit = rootView.findViewById(id);
      if (tvShareUnit == null) {
        break missingId;
      }

      // Succeeds only when the root element is a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new LayoutShareInfoItemBinding((RelativeLayout) rootView, ivShareIcon, shareAssist,
          tvShareNum, tvShareScore, tvShareUnit);
    }
    // getResourceName converts the int ID into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
