/*
 * Binds the sport settings layout, whose root is a RelativeLayout, to nine child views: one iv,
 * three ll, three lv and two tv fields. inflate builds the tree from R.layout.layout_sport_setting
 * and passes the root to bind. bind checks each ID in a fixed order before calling the private
 * constructor, so a caller never holds a binding with a null field.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class LayoutSportSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSportsetSet;

  @NonNull
  public final LinearLayout llSportsetRun;

  @NonNull
  public final LinearLayout llSportsetSet;

  @NonNull
  public final LinearLayout llSportsetVoice;

  @NonNull
  public final ImageView lvSportsetRun;

  @NonNull
  public final ImageView lvSportsetSet;

  @NonNull
  public final ImageView lvSportsetVoice;

  @NonNull
  public final TextView tvSportsetRun;

  @NonNull
  public final TextView tvSportsetVoice;

  /**
   * Arguments come in the same order bind looks them up. Reordering them here requires the same
   * change in the call in bind.
   */
  private LayoutSportSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSportsetSet, @NonNull LinearLayout llSportsetRun,
      @NonNull LinearLayout llSportsetSet, @NonNull LinearLayout llSportsetVoice,
      @NonNull ImageView lvSportsetRun, @NonNull ImageView lvSportsetSet,
      @NonNull ImageView lvSportsetVoice, @NonNull TextView tvSportsetRun,
      @NonNull TextView tvSportsetVoice) {
    this.rootView = rootView;
    this.ivSportsetSet = ivSportsetSet;
    this.llSportsetRun = llSportsetRun;
    this.llSportsetSet = llSportsetSet;
    this.llSportsetVoice = llSportsetVoice;
    this.lvSportsetRun = lvSportsetRun;
    this.lvSportsetSet = lvSportsetSet;
    this.lvSportsetVoice = lvSportsetVoice;
    this.tvSportsetRun = tvSportsetRun;
    this.tvSportsetVoice = tvSportsetVoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false.
   */
  @NonNull
  public static LayoutSportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the layout root. Attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.layout_sport_setting, parent, false);
    // Attaching happens before bind, so if bind then throws, the root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportSettingBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups that succeed before a failure are discarded. For example, if ll_sportset_voice is
    // absent, iv_sportset_set, ll_sportset_run and ll_sportset_set are found, id ends as
    // R.id.ll_sportset_voice, and only that ID appears in the message.
    missingId: {
      id = R.id.iv_sportset_set;
      ImageView ivSportsetSet = rootView.findViewById(id);
      if (ivSportsetSet == null) {
        break missingId;
      }

      id = R.id.ll_sportset_run;
      LinearLayout llSportsetRun = rootView.findViewById(id);
      if (llSportsetRun == null) {
        break missingId;
      }

      id = R.id.ll_sportset_set;
      LinearLayout llSportsetSet = rootView.findViewById(id);
      if (llSportsetSet == null) {
        break missingId;
      }

      id = R.id.ll_sportset_voice;
      LinearLayout llSportsetVoice = rootView.findViewById(id);
      if (llSportsetVoice == null) {
        break missingId;
      }

      id = R.id.lv_sportset_run;
      ImageView lvSportsetRun = rootView.findViewById(id);
      if (lvSportsetRun == null) {
        break missingId;
      }

      id = R.id.lv_sportset_set;
      ImageView lvSportsetSet = rootView.findViewById(id);
      if (lvSportsetSet == null) {
        break missingId;
      }

      id = R.id.lv_sportset_voice;
      ImageView lvSportsetVoice = rootView.findViewById(id);
      if (lvSportsetVoice == null) {
        break missingId;
      }

      id = R.id.tv_sportset_run;
      TextView tvSportsetRun = rootView.findViewById(id);
      if (tvSportsetRun == null) {
        break missingId;
      }

      id = R.id.tv_sportset_voice;
      TextView tvSportsetVoice = rootView.findViewById(id);
      if (tvSportsetVoice == null) {
        break missingId;
      }

      // The cast happens only after all nine lookups pass. A root of another type then fails with
      // ClassCastException, not the missing-view exception.
      return new LayoutSportSettingBinding((RelativeLayout) rootView, ivSportsetSet, llSportsetRun,
          llSportsetSet, llSportsetVoice, lvSportsetRun, lvSportsetSet, lvSportsetVoice, tvSportsetRun,
          tvSportsetVoice);
    }
    // Resolves the last ID tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
