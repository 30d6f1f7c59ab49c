/*
 * Wraps the activity_protocol_request layout in an object with typed, non-null fields for its
 * RelativeLayout root, a start button, a frame image, an agreement layout and two agreement texts.
 * Both inflate overloads build the view tree through LayoutInflater and hand the root to bind.
 * bind looks up each child by ID in a fixed order and only then calls the private constructor, so
 * every instance has all five views resolved. A missing child stops binding with a
 * NullPointerException that names its ID.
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

public final class ActivityProtocolRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button pagerStartButton;

  @NonNull
  public final ImageView loginFrameImage;

  @NonNull
  public final RelativeLayout loginAgreementLayout;

  @NonNull
  public final TextView loginAgreeText;

  @NonNull
  public final TextView loginAgreeSecondText;

  private ActivityProtocolRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull Button pagerStartButton, @NonNull ImageView loginFrameImage,
      @NonNull RelativeLayout loginAgreementLayout, @NonNull TextView loginAgreeText,
      @NonNull TextView loginAgreeSecondText) {
    this.rootView = rootView;
    this.pagerStartButton = pagerStartButton;
    this.loginFrameImage = loginFrameImage;
    this.loginAgreementLayout = loginAgreementLayout;
    this.loginAgreeText = loginAgreeText;
    this.loginAgreeSecondText = loginAgreeSecondText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it, and attaching
    // is done separately below. A true attachToParent therefore needs a non-null parent, or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_protocol_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolRequestBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btn_pager_start;
      Button pagerStartButton = (Button) rootView.findViewById(id);
      if (pagerStartButton == null) {
        break missingId;
      }

      id = R.id.iv_login_frame;
      ImageView loginFrameImage = (ImageView) rootView.findViewById(id);
      if (loginFrameImage == null) {
        break missingId;
      }

      id = R.id.rl_login_agreement;
      RelativeLayout loginAgreementLayout = (RelativeLayout) rootView.findViewById(id);
      if (loginAgreementLayout == null) {
        break missingId;
      }

      id = R.id.tv_login_agree;
      TextView loginAgreeText = (TextView) rootView.findViewById(id);
      if (loginAgreeText == null) {
        break missingId;
      }

      id = R.id.tv_login_agree1;
      TextView loginAgreeSecondText = (TextView) rootView.findViewById(id);
      if (loginAgreeSecondText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so binding a tree with another root type throws
      // ClassCastException even when all five IDs exist.
      return new ActivityProtocolRequestBinding((RelativeLayout) rootView, pagerStartButton,
          loginFrameImage, loginAgreementLayout, loginAgreeText, loginAgreeSecondText);
    }
    // Reached only by a break. For example, if the four earlier lookups succeed but
    // tv_login_agree1 is absent, id still holds R.id.tv_login_agree1 and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
