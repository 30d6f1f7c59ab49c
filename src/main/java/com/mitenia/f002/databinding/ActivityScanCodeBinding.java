/*
 * Binds the activity_scan_code layout: a ConstraintLayout root with a hint text view and a
 * ZXingView scanner view. inflate builds the tree, and bind resolves the two children in that
 * order before constructing the binding. If either is missing, binding ends in a
 * NullPointerException that names its ID.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.mitenia.f002.R;

public final class ActivityScanCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scanHintText;

  @NonNull
  public final ZXingView scanCodeView;

  private ActivityScanCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scanHintText, @NonNull ZXingView scanCodeView) {
    this.rootView = rootView;
    this.scanHintText = scanHintText;
    this.scanCodeView = scanCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The hint text is found under the ID textView, which differs from the field name
      // scanHintText.
      id = R.id.textView;
      TextView scanHintText = (TextView) rootView.findViewById(id);
      if (scanHintText == null) {
        break missingId;
      }

      id = R.id.zxingview;
      // A view with this ID that is not a ZXingView fails the cast with ClassCastException rather
      // than the missing-view error.
      ZXingView scanCodeView = (ZXingView) rootView.findViewById(id);
      if (scanCodeView == null) {
        break missingId;
      }

      return new ActivityScanCodeBinding((ConstraintLayout) rootView, scanHintText, scanCodeView);
    }
    // If textView is missing, zxingview is never looked up, so only the first absent ID is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
