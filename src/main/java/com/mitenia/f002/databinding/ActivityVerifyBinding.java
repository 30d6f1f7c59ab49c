/*
 * Binds the activity_verify layout, whose RelativeLayout root holds buttons, an EditText, images,
 * two layout containers, TextViews and one included header. Inflating goes through bind, which
 * checks sixteen children in declaration order. The included header is bound by handing its view
 * to ActivityHeadButtonBinding.bind, so this binding holds that nested binding rather than a plain
 * view. An instance exists only when every lookup succeeds; otherwise the first missing id is
 * reported by name.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnVerifyCode;

  @NonNull
  public final Button btnVerifyCode2;

  @NonNull
  public final Button btnVerifyRegister;

  @NonNull
  public final Button btnVerifyScan;

  @NonNull
  public final EditText etVerify;

  @NonNull
  public final ActivityHeadButtonBinding inVerifyTitle;

  @NonNull
  public final ImageView ivVerifyLoading;

  @NonNull
  public final ImageView ivVerifySuccess;

  @NonNull
  public final ImageView ivVerityLogo;

  @NonNull
  public final RelativeLayout rlBoundText;

  @NonNull
  public final LinearLayout rlVerifyText;

  @NonNull
  public final TextView tvVerityError;

  @NonNull
  public final TextView tvVerityInfo;

  @NonNull
  public final TextView tvVerityRegis;

  @NonNull
  public final TextView tvVerityShow;

  /**
   * Takes all sixteen children plus the root; only bind calls it, after every argument has been
   * checked for null.
   */
  private ActivityVerifyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull Button btnVerifyCode, @NonNull Button btnVerifyCode2,
      @NonNull Button btnVerifyRegister, @NonNull Button btnVerifyScan,
      @NonNull EditText etVerify, @NonNull ActivityHeadButtonBinding inVerifyTitle,
      @NonNull ImageView ivVerifyLoading, @NonNull ImageView ivVerifySuccess,
      @NonNull ImageView ivVerityLogo, @NonNull RelativeLayout rlBoundText,
      @NonNull LinearLayout rlVerifyText, @NonNull TextView tvVerityError,
      @NonNull TextView tvVerityInfo, @NonNull TextView tvVerityRegis,
      @NonNull TextView tvVerityShow) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnVerifyCode = btnVerifyCode;
    this.btnVerifyCode2 = btnVerifyCode2;
    this.btnVerifyRegister = btnVerifyRegister;
    this.btnVerifyScan = btnVerifyScan;
    this.etVerify = etVerify;
    this.inVerifyTitle = inVerifyTitle;
    this.ivVerifyLoading = ivVerifyLoading;
    this.ivVerifySuccess = ivVerifySuccess;
    this.ivVerityLogo = ivVerityLogo;
    this.rlBoundText = rlBoundText;
    this.rlVerifyText = rlVerifyText;
    this.tvVerityError = tvVerityError;
    this.tvVerityInfo = tvVerityInfo;
    this.tvVerityRegis = tvVerityRegis;
    this.tvVerityShow = tvVerityShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root is not attached here, then attaches it by
    // addView only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup searches the whole tree under rootView. Any null ends this block at once, so
    // later views are never searched and the throw below reports only the first absence.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_verify_code;
      Button btnVerifyCode = rootView.findViewById(id);
      if (btnVerifyCode == null) {
        break missingId;
      }

      id = R.id.btn_verify_code2;
      Button btnVerifyCode2 = rootView.findViewById(id);
      if (btnVerifyCode2 == null) {
        break missingId;
      }

      id = R.id.btn_verify_register;
      Button btnVerifyRegister = rootView.findViewById(id);
      if (btnVerifyRegister == null) {
        break missingId;
      }

      id = R.id.btn_verify_scan;
      Button btnVerifyScan = rootView.findViewById(id);
      if (btnVerifyScan == null) {
        break missingId;
      }

      id = R.id.et_verify;
      EditText etVerify = rootView.findViewById(id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.in_verify_title;
      // The included layout is found as a plain View first, so its absence is reported here under
      // in_verify_title like any other missing view.
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }
      // Binding the included header is delegated to its own binding class. Anything it throws is
      // not caught here and leaves this method unchanged, instead of reaching the missing-id
      // report below.
      ActivityHeadButtonBinding inVerifyTitle = ActivityHeadButtonBinding.bind(titleView);

      id = R.id.iv_verify_loading;
      ImageView ivVerifyLoading = rootView.findViewById(id);
      if (ivVerifyLoading == null) {
        break missingId;
      }

      id = R.id.iv_verify_success;
      ImageView ivVerifySuccess = rootView.findViewById(id);
      if (ivVerifySuccess == null) {
        break missingId;
      }

      id = R.id.iv_verity_logo;
      ImageView ivVerityLogo = rootView.findViewById(id);
      if (ivVerityLogo == null) {
        break missingId;
      }

      // Although the name starts with rl, this id is looked up as a RelativeLayout, while
      // rl_verify_text below is a LinearLayout. Changing either view's type in the layout means
      // changing the type used here and in the field.
      id = R.id.rl_bound_Text;
      RelativeLayout rlBoundText = rootView.findViewById(id);
      if (rlBoundText == null) {
        break missingId;
      }

      id = R.id.rl_verify_text;
      LinearLayout rlVerifyText = rootView.findViewById(id);
      if (rlVerifyText == null) {
        break missingId;
      }

      id = R.id.tv_verity_error;
      TextView tvVerityError = rootView.findViewById(id);
      if (tvVerityError == null) {
        break missingId;
      }

      id = R.id.tv_verity_info;
      TextView tvVerityInfo = rootView.findViewById(id);
      if (tvVerityInfo == null) {
        break missingId;
      }

      id = R.id.tv_verity_regis;
      TextView tvVerityRegis = rootView.findViewById(id);
      if (tvVerityRegis == null) {
        break missingId;
      }

      id = R.id.tv_verity_show;
      TextView tvVerityShow = rootView.findViewById(id);
      if (tvVerityShow == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; the RelativeLayout cast throws
      // ClassCastException if the layout's root uses another type.
      return new ActivityVerifyBinding((RelativeLayout) rootView, btnSubmit, btnVerifyCode,
          btnVerifyCode2, btnVerifyRegister, btnVerifyScan, etVerify, inVerifyTitle,
          ivVerifyLoading, ivVerifySuccess, ivVerityLogo, rlBoundText, rlVerifyText,
          tvVerityError, tvVerityInfo, tvVerityRegis, tvVerityShow);
    }
    // For example, if et_verify is missing, id still holds R.id.et_verify and the message ends
    // with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
