/*
 * Binds the activity_welcome layout. Its RelativeLayout root contains a LinearLayout, a nested
 * RelativeLayout, image views, three Buttons and a SurfaceView. The inflate overloads create the
 * tree and pass it to bind. bind looks up each child by id, treats the root itself as the
 * we_constraint view instead of searching for it, and builds the binding only when all lookups
 * succeed. The first missing id is reported by name in a NullPointerException.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout detailLl;

  @NonNull
  public final RelativeLayout weConstraint;

  @NonNull
  public final Button weImgSkip;

  @NonNull
  public final ImageView weLauncherImg;

  @NonNull
  public final RelativeLayout weLauncherRl;

  @NonNull
  public final ImageView weOpurlImg;

  @NonNull
  public final SurfaceView weVideoSf;

  @NonNull
  public final Button weVideoSkip;

  @NonNull
  public final Button weVoiceBtn;

  /**
   * Receives the root twice, once as rootView and once as weConstraint; only bind calls it, after
   * all lookups are done.
   */
  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout detailLl,
      @NonNull RelativeLayout weConstraint, @NonNull Button weImgSkip,
      @NonNull ImageView weLauncherImg, @NonNull RelativeLayout weLauncherRl,
      @NonNull ImageView weOpurlImg, @NonNull SurfaceView weVideoSf,
      @NonNull Button weVideoSkip, @NonNull Button weVoiceBtn) {
    this.rootView = rootView;
    this.detailLl = detailLl;
    this.weConstraint = weConstraint;
    this.weImgSkip = weImgSkip;
    this.weLauncherImg = weLauncherImg;
    this.weLauncherRl = weLauncherRl;
    this.weOpurlImg = weOpurlImg;
    this.weVideoSf = weVideoSf;
    this.weVideoSkip = weVideoSkip;
    this.weVoiceBtn = weVoiceBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; the root is attached by the addView below and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Seven ids are searched, in the order detail_ll, we_img_skip, we_launcher_img,
    // we_launcher_rl, we_opurl_img, we_video_sf, we_video_skip, we_voice_btn, minus the root. No
    // lookup or id update happens for we_constraint, so it can never be the id named in the
    // exception.
    missingId: {
      id = R.id.detail_ll;
      LinearLayout detailLl = rootView.findViewById(id);
      if (detailLl == null) {
        break missingId;
      }

      // The root layout itself is the we_constraint view.
      RelativeLayout weConstraint = (RelativeLayout) rootView;

      id = R.id.we_img_skip;
      Button weImgSkip = rootView.findViewById(id);
      if (weImgSkip == null) {
        break missingId;
      }

      id = R.id.we_launcher_img;
      ImageView weLauncherImg = rootView.findViewById(id);
      if (weLauncherImg == null) {
        break missingId;
      }

      id = R.id.we_launcher_rl;
      // This is a RelativeLayout found by id under the root, separate from the root RelativeLayout
      // that serves as weConstraint.
      RelativeLayout weLauncherRl = rootView.findViewById(id);
      if (weLauncherRl == null) {
        break missingId;
      }

      id = R.id.we_opurl_img;
      ImageView weOpurlImg = rootView.findViewById(id);
      if (weOpurlImg == null) {
        break missingId;
      }

      id = R.id.we_video_sf;
      // The lookup returns a SurfaceView, so the layout must declare we_video_sf with that type or
      // a subclass of it.
      SurfaceView weVideoSf = rootView.findViewById(id);
      if (weVideoSf == null) {
        break missingId;
      }

      id = R.id.we_video_skip;
      Button weVideoSkip = rootView.findViewById(id);
      if (weVideoSkip == null) {
        break missingId;
      }

      id = R.id.we_voice_btn;
      Button weVoiceBtn = rootView.findViewById(id);
      if (weVoiceBtn == null) {
        break missingId;
      }

      // rootView and weConstraint are the same object, so getRoot() and the weConstraint field
      // return one view.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, detailLl, weConstraint,
          weImgSkip, weLauncherImg, weLauncherRl, weOpurlImg, weVideoSf, weVideoSkip, weVoiceBtn);
    }
    // Reached only through a break; id then holds the last id that was assigned, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
