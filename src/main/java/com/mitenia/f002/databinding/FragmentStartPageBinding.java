/*
 * Binds R.layout.fragment_start_page, whose root is a RelativeLayout, to five typed child
 * references: a button, an image, a nested RelativeLayout and two TextViews. Inflation always ends
 * in bind, which finds the children in order and throws on the first one absent, so a returned
 * binding is always complete.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class FragmentStartPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPagerStart;

  @NonNull
  public final ImageView ivLoginFrame;

  @NonNull
  public final RelativeLayout rlLoginAgreement;

  @NonNull
  public final TextView tvLoginAgree;

  @NonNull
  public final TextView tvLoginAgree1;

  /**
   * Private: bind is the only caller, and it invokes this only after all five lookups succeed.
   */
  private FragmentStartPageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPagerStart, @NonNull ImageView ivLoginFrame,
      @NonNull RelativeLayout rlLoginAgreement, @NonNull TextView tvLoginAgree,
      @NonNull TextView tvLoginAgree1) {
    this.rootView = rootView;
    this.btnPagerStart = btnPagerStart;
    this.ivLoginFrame = ivLoginFrame;
    this.rlLoginAgreement = rlLoginAgreement;
    this.tvLoginAgree = tvLoginAgree;
    this.tvLoginAgree1 = tvLoginAgree1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container, so callers attach getRoot
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if attachToParent is true, addView attaches it to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_pager_start;
      Button btnPagerStart = rootView.findViewById(id);
      if (btnPagerStart == null) {
        break missingId;
      }

      id = R.id.iv_login_frame;
      ImageView ivLoginFrame = rootView.findViewById(id);
      if (ivLoginFrame == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so the agreement container may sit
      // at any depth in the layout.
      id = R.id.rl_login_agreement;
      RelativeLayout rlLoginAgreement = rootView.findViewById(id);
      if (rlLoginAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_agree;
      TextView tvLoginAgree = rootView.findViewById(id);
      if (tvLoginAgree == null) {
        break missingId;
      }

      id = R.id.tv_login_agree1;
      TextView tvLoginAgree1 = rootView.findViewById(id);
      if (tvLoginAgree1 == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; any other root class throws
      // ClassCastException.
      return new FragmentStartPageBinding((RelativeLayout) rootView, btnPagerStart, ivLoginFrame,
          rlLoginAgreement, tvLoginAgree, tvLoginAgree1);
    }
    // With btn_pager_start present but iv_login_frame missing, id still holds iv_login_frame's id
    // here, and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
