/*
 * Gives callers typed access to the pop_dueros_tip layout: a LinearLayout root, three TextViews
 * and one ImageView. Inflation passes the new tree to bind, which looks up each required child by
 * ID in a fixed order and throws on the first one it cannot find. As a result, any instance that
 * exists has every field filled.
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

public final class PopDuerosTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView duerosBtn;

  @NonNull
  public final TextView duerosServiceTv;

  @NonNull
  public final ImageView duerosStateIv;

  @NonNull
  public final TextView duerosStateTv;

  private PopDuerosTipBinding(@NonNull LinearLayout rootView, @NonNull TextView duerosBtn,
      @NonNull TextView duerosServiceTv, @NonNull ImageView duerosStateIv,
      @NonNull TextView duerosStateTv) {
    this.rootView = rootView;
    this.duerosBtn = duerosBtn;
    this.duerosServiceTv = duerosServiceTv;
    this.duerosStateIv = duerosStateIv;
    this.duerosStateTv = duerosStateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDuerosTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is forced to false so that the inflater returns the layout's own root rather than
   * parent. The optional addView afterwards needs a non-null parent.
   */
  @NonNull
  public static PopDuerosTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_dueros_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDuerosTipBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.dueros_btn;
      TextView duerosBtn = rootView.findViewById(id);
      if (duerosBtn == null) {
        break missingId;
      }

      id = R.id.dueros_service_tv;
      TextView duerosServiceTv = rootView.findViewById(id);
      if (duerosServiceTv == null) {
        break missingId;
      }

      // dueros_state_iv is looked up as an ImageView, while the other three children are
      // TextViews. The assignment casts whatever findViewById returns, so a different view type
      // under that ID throws ClassCastException.
      id = R.id.dueros_state_iv;
      ImageView duerosStateIv = rootView.findViewById(id);
      if (duerosStateIv == null) {
        break missingId;
      }

      id = R.id.dueros_state_tv;
      TextView duerosStateTv = rootView.findViewById(id);
      if (duerosStateTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed. A root of another
      // type throws ClassCastException here.
      return new PopDuerosTipBinding((LinearLayout) rootView, duerosBtn, duerosServiceTv,
          duerosStateIv, duerosStateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
