/*
 * Wraps the activity_head_black layout, giving typed access to two buttons, a text view, two
 * nested layouts and the top LinearLayout. bind resolves the children in a fixed order,
 * Rl_blueconnect_title through tv_conn_fill, so the first one absent is the one named in the
 * thrown error; the inflate overloads only create the tree and defer to bind.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityHeadBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RlBlueconnectTitle;

  @NonNull
  public final Button btnConnBack;

  @NonNull
  public final Button btnConnNext;

  @NonNull
  public final LinearLayout llHeartSportGpsSign;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView tvConnFill;

  private ActivityHeadBlackBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RlBlueconnectTitle, @NonNull Button btnConnBack,
      @NonNull Button btnConnNext, @NonNull LinearLayout llHeartSportGpsSign,
      @NonNull LinearLayout rlTitle, @NonNull TextView tvConnFill) {
    this.rootView = rootView;
    this.RlBlueconnectTitle = RlBlueconnectTitle;
    this.btnConnBack = btnConnBack;
    this.btnConnNext = btnConnNext;
    this.llHeartSportGpsSign = llHeartSportGpsSign;
    this.rlTitle = rlTitle;
    this.tvConnFill = tvConnFill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the following addView so the inflated layout, not the parent, is what
    // bind receives; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_head_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadBlackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.Rl_blueconnect_title;
      RelativeLayout RlBlueconnectTitle = rootView.findViewById(id);
      if (RlBlueconnectTitle == null) {
        break missingId;
      }

      id = R.id.btn_conn_back;
      Button btnConnBack = rootView.findViewById(id);
      if (btnConnBack == null) {
        break missingId;
      }

      id = R.id.btn_conn_next;
      Button btnConnNext = rootView.findViewById(id);
      if (btnConnNext == null) {
        break missingId;
      }

      id = R.id.ll_heart_sport_gps_sign;
      LinearLayout llHeartSportGpsSign = rootView.findViewById(id);
      if (llHeartSportGpsSign == null) {
        break missingId;
      }

      // Taken from the root with a cast rather than a search, so it needs no null check; a root of
      // another type throws ClassCastException.
      LinearLayout rlTitle = (LinearLayout) rootView;

      // This lookup runs last, so tv_conn_fill is reported only when the four earlier views were
      // all found.
      id = R.id.tv_conn_fill;
      TextView tvConnFill = rootView.findViewById(id);
      if (tvConnFill == null) {
        break missingId;
      }

      return new ActivityHeadBlackBinding((LinearLayout) rootView, RlBlueconnectTitle, btnConnBack,
          btnConnNext, llHeartSportGpsSign, rlTitle, tvConnFill);
    }
    // getResourceName turns the int id back into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
