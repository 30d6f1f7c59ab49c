/*
 * Binds a dialog layout: a root RelativeLayout with a WebView, a title bar with a title TextView,
 * back and share controls, a follow row with a CheckBox, and a progress bar container. bind checks
 * eight child ids in a fixed sequence and throws at the first one absent. The constructor runs
 * only after all eight are found, so every field of a returned holder is non-null.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class UmengSocializeOauthDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout progressBarParent;

  @NonNull
  public final RelativeLayout backButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final RelativeLayout followLayout;

  @NonNull
  public final CheckBox followCheckBox;

  @NonNull
  public final RelativeLayout titlebarLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  private UmengSocializeOauthDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressBarParent, @NonNull RelativeLayout backButton,
      @NonNull TextView shareButton, @NonNull RelativeLayout followLayout,
      @NonNull CheckBox followCheckBox, @NonNull RelativeLayout titlebarLayout,
      @NonNull TextView titleText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBarParent = progressBarParent;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.followLayout = followLayout;
    this.followCheckBox = followCheckBox;
    this.titlebarLayout = titlebarLayout;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmengSocializeOauthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmengSocializeOauthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its LayoutParams type is used; the view is added below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.umeng_socialize_oauth_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmengSocializeOauthDialogBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      // Lookups are ordered so that, when several ids are absent, the one reported is the earliest
      // in this list.
      id = R.id.progress_bar_parent;
      RelativeLayout progressBarParent = rootView.findViewById(id);
      if (progressBarParent == null) {
        break missingId;
      }

      id = R.id.umeng_back;
      // findViewById is generic, so if the back id names a view that is not a RelativeLayout, the
      // assignment throws ClassCastException instead of taking the break path.
      RelativeLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.umeng_share_btn;
      TextView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_follow;
      RelativeLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_follow_check;
      CheckBox followCheckBox = rootView.findViewById(id);
      if (followCheckBox == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_titlebar;
      RelativeLayout titlebarLayout = rootView.findViewById(id);
      if (titlebarLayout == null) {
        break missingId;
      }

      id = R.id.umeng_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Example: if only webView is missing, the seven earlier lookups succeed, id ends as
      // R.id.webView and the message names webView.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new UmengSocializeOauthDialogBinding((RelativeLayout) rootView, progressBarParent,
          backButton, shareButton, followLayout, followCheckBox, titlebarLayout, titleText, webView);
    }
    // getResourceName turns the integer id into its package:id/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
