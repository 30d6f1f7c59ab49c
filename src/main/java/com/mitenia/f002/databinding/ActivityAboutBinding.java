/*
 * Binds the views of the activity_about layout to typed, non-null fields. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up every required id under that root
 * and calls the private constructor only when all of them are found. If any id is missing, bind
 * throws a NullPointerException naming that id's resource, so a half-filled binding can never be
 * returned.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAboutZero;

  @NonNull
  public final FrameLayout flAboutZeroTv;

  @NonNull
  public final ImageView ivAboutLanguage;

  @NonNull
  public final ImageView ivAboutQuality;

  @NonNull
  public final ImageView ivAboutZeroBtn;

  @NonNull
  public final TextView ivAboutZeroTv;

  @NonNull
  public final ImageView ivZero;

  @NonNull
  public final LinearLayout llAboutAbout;

  @NonNull
  public final LinearLayout llAboutSearchset;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final RelativeLayout rlAboutLanguage;

  @NonNull
  public final RelativeLayout rlAboutOnline;

  @NonNull
  public final RelativeLayout rlAboutQuality;

  @NonNull
  public final TextView tvAboutAgreement;

  @NonNull
  public final TextView tvAboutLanguage;

  @NonNull
  public final TextView tvAboutPrivacyAgreement;

  @NonNull
  public final TextView tvAboutQua;

  @NonNull
  public final TextView tvAboutQuality;

  @NonNull
  public final TextView tvUpdateLog;

  @NonNull
  public final TextView tvVersionCode;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field it
   * sets comes from a lookup that succeeded.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAboutZero,
      @NonNull FrameLayout flAboutZeroTv, @NonNull ImageView ivAboutLanguage,
      @NonNull ImageView ivAboutQuality, @NonNull ImageView ivAboutZeroBtn,
      @NonNull TextView ivAboutZeroTv, @NonNull ImageView ivZero, @NonNull LinearLayout llAboutAbout,
      @NonNull LinearLayout llAboutSearchset, @NonNull TextView logOut,
      @NonNull RelativeLayout rlAboutLanguage, @NonNull RelativeLayout rlAboutOnline,
      @NonNull RelativeLayout rlAboutQuality, @NonNull TextView tvAboutAgreement,
      @NonNull TextView tvAboutLanguage, @NonNull TextView tvAboutPrivacyAgreement,
      @NonNull TextView tvAboutQua, @NonNull TextView tvAboutQuality, @NonNull TextView tvUpdateLog,
      @NonNull TextView tvVersionCode) {
    this.rootView = rootView;
    this.flAboutZero = flAboutZero;
    this.flAboutZeroTv = flAboutZeroTv;
    this.ivAboutLanguage = ivAboutLanguage;
    this.ivAboutQuality = ivAboutQuality;
    this.ivAboutZeroBtn = ivAboutZeroBtn;
    this.ivAboutZeroTv = ivAboutZeroTv;
    this.ivZero = ivZero;
    this.llAboutAbout = llAboutAbout;
    this.llAboutSearchset = llAboutSearchset;
    this.logOut = logOut;
    this.rlAboutLanguage = rlAboutLanguage;
    this.rlAboutOnline = rlAboutOnline;
    this.rlAboutQuality = rlAboutQuality;
    this.tvAboutAgreement = tvAboutAgreement;
    this.tvAboutLanguage = tvAboutLanguage;
    this.tvAboutPrivacyAgreement = tvAboutPrivacyAgreement;
    this.tvAboutQua = tvAboutQua;
    this.tvAboutQuality = tvAboutQuality;
    this.tvUpdateLog = tvUpdateLog;
    this.tvVersionCode = tvVersionCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent ViewGroup to build layout params from, so the
    // root's layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand below. With attach
    // set to true, inflate would return the parent instead of the layout root, and bind needs the
    // layout root. Passing attachToParent as true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Every lookup that succeeds reaches the return at the end of this block, so code after the
    // block runs only through a break.
    missingId: {
      id = R.id.fl_about_zero;
      // findViewById searches rootView and all of its descendants, so a view with this id may sit
      // at any depth of the layout.
      FrameLayout flAboutZero = rootView.findViewById(id);
      if (flAboutZero == null) {
        break missingId;
      }

      id = R.id.fl_about_zero_tv;
      FrameLayout flAboutZeroTv = rootView.findViewById(id);
      if (flAboutZeroTv == null) {
        break missingId;
      }

      id = R.id.iv_about_language;
      ImageView ivAboutLanguage = rootView.findViewById(id);
      if (ivAboutLanguage == null) {
        break missingId;
      }

      id = R.id.iv_about_quality;
      ImageView ivAboutQuality = rootView.findViewById(id);
      if (ivAboutQuality == null) {
        break missingId;
      }

      id = R.id.iv_about_zero_btn;
      ImageView ivAboutZeroBtn = rootView.findViewById(id);
      if (ivAboutZeroBtn == null) {
        break missingId;
      }

      id = R.id.iv_about_zero_tv;
      TextView ivAboutZeroTv = rootView.findViewById(id);
      if (ivAboutZeroTv == null) {
        break missingId;
      }

      id = R.id.iv_zero;
      ImageView ivZero = rootView.findViewById(id);
      if (ivZero == null) {
        break missingId;
      }

      id = R.id.ll_about_about;
      LinearLayout llAboutAbout = rootView.findViewById(id);
      if (llAboutAbout == null) {
        break missingId;
      }

      // The order of checks decides which id is reported. For example, if both ll_about_searchset
      // and tv_version_code are missing, only ll_about_searchset is named, because it is checked
      // first.
      id = R.id.ll_about_searchset;
      LinearLayout llAboutSearchset = rootView.findViewById(id);
      if (llAboutSearchset == null) {
        break missingId;
      }

      id = R.id.log_out;
      TextView logOut = rootView.findViewById(id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.rl_about_language;
      RelativeLayout rlAboutLanguage = rootView.findViewById(id);
      if (rlAboutLanguage == null) {
        break missingId;
      }

      id = R.id.rl_about_online;
      RelativeLayout rlAboutOnline = rootView.findViewById(id);
      if (rlAboutOnline == null) {
        break missingId;
      }

      id = R.id.rl_about_quality;
      RelativeLayout rlAboutQuality = rootView.findViewById(id);
      if (rlAboutQuality == null) {
        break missingId;
      }

      id = R.id.tv_about_agreement;
      TextView tvAboutAgreement = rootView.findViewById(id);
      if (tvAboutAgreement == null) {
        break missingId;
      }

      id = R.id.tv_about_language;
      TextView tvAboutLanguage = rootView.findViewById(id);
      if (tvAboutLanguage == null) {
        break missingId;
      }

      id = R.id.tv_about_privacy_agreement;
      TextView tvAboutPrivacyAgreement = rootView.findViewById(id);
      if (tvAboutPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_about_qua;
      TextView tvAboutQua = rootView.findViewById(id);
      if (tvAboutQua == null) {
        break missingId;
      }

      id = R.id.tv_about_quality;
      TextView tvAboutQuality = rootView.findViewById(id);
      if (tvAboutQuality == null) {
        break missingId;
      }

      id = R.id.tv_update_log;
      TextView tvUpdateLog = rootView.findViewById(id);
      if (tvUpdateLog == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView tvVersionCode = rootView.findViewById(id);
      if (tvVersionCode == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view passed to bind is not a LinearLayout,
      // even when all the ids were found.
      return new ActivityAboutBinding((LinearLayout) rootView, flAboutZero, flAboutZeroTv,
          ivAboutLanguage, ivAboutQuality, ivAboutZeroBtn, ivAboutZeroTv, ivZero, llAboutAbout,
          llAboutSearchset, logOut, rlAboutLanguage, rlAboutOnline, rlAboutQuality, tvAboutAgreement,
          tvAboutLanguage, tvAboutPrivacyAgreement, tvAboutQua, tvAboutQuality, tvUpdateLog,
          tvVersionCode);
    }
    // id still holds the last id assigned, which is the one whose lookup failed. getResourceName
    // turns it into a name of the form package:id/entry, for example one ending in id/iv_zero. It
    // throws a Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null field left for later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
