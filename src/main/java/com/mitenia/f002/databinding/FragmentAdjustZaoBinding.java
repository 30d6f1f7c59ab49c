/*
 * Binds the fragment_adjust_zao layout, whose root is a FractionTranslateLayout, to ten child
 * views. These are the BeatCircleColumnView bcc, three text views, three buttons, a FrameLayout,
 * an ImageView and a CircularFloatingMenu. Callers either inflate the layout, optionally adding it
 * to a parent, or pass an existing tree to bind. bind looks the children up in a fixed order and
 * builds the binding only when all ten are found. The first absent one stops the sequence and is
 * reported by resource name in a NullPointerException.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.BeatCircleColumnView;
import com.mitenia.view.FractionTranslateLayout;
import com.zenravia.circularfloatingmenu.CircularFloatingMenu;

public final class FragmentAdjustZaoBinding implements ViewBinding {
  @NonNull
  private final FractionTranslateLayout rootView;

  @NonNull
  public final BeatCircleColumnView bcc;

  /**
   * The btn_msf_* ids are TextViews, not Buttons; only the btn_set_* views below are typed Button.
   */
  @NonNull
  public final TextView btnMsfJianting;

  @NonNull
  public final TextView btnMsfOpen;

  @NonNull
  public final TextView btnMsfZao;

  @NonNull
  public final Button btnSetClose;

  @NonNull
  public final Button btnSetMsf;

  @NonNull
  public final Button btnSetWind;

  @NonNull
  public final FrameLayout flAdjustZaoBg;

  @NonNull
  public final ImageView ivZaoEar;

  @NonNull
  public final CircularFloatingMenu rlMsfSet;

  private FragmentAdjustZaoBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull BeatCircleColumnView bcc, @NonNull TextView btnMsfJianting,
      @NonNull TextView btnMsfOpen, @NonNull TextView btnMsfZao, @NonNull Button btnSetClose,
      @NonNull Button btnSetMsf, @NonNull Button btnSetWind, @NonNull FrameLayout flAdjustZaoBg,
      @NonNull ImageView ivZaoEar, @NonNull CircularFloatingMenu rlMsfSet) {
    this.rootView = rootView;
    this.bcc = bcc;
    this.btnMsfJianting = btnMsfJianting;
    this.btnMsfOpen = btnMsfOpen;
    this.btnMsfZao = btnMsfZao;
    this.btnSetClose = btnSetClose;
    this.btnSetMsf = btnSetMsf;
    this.btnSetWind = btnSetWind;
    this.flAdjustZaoBg = flAdjustZaoBg;
    this.ivZaoEar = ivZaoEar;
    this.rlMsfSet = rlMsfSet;
  }

  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdjustZaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdjustZaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_adjust_zao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdjustZaoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.bcc;
      // findViewById is generic, so the result is cast to BeatCircleColumnView on assignment. A
      // view of another class under this id throws ClassCastException instead of reaching the
      // missing-view path.
      BeatCircleColumnView bcc = rootView.findViewById(id);
      if (bcc == null) {
        break missingId;
      }

      id = R.id.btn_msf_jianting;
      TextView btnMsfJianting = rootView.findViewById(id);
      if (btnMsfJianting == null) {
        break missingId;
      }

      id = R.id.btn_msf_open;
      TextView btnMsfOpen = rootView.findViewById(id);
      if (btnMsfOpen == null) {
        break missingId;
      }

      id = R.id.btn_msf_zao;
      TextView btnMsfZao = rootView.findViewById(id);
      if (btnMsfZao == null) {
        break missingId;
      }

      id = R.id.btn_set_close;
      Button btnSetClose = rootView.findViewById(id);
      if (btnSetClose == null) {
        break missingId;
      }

      id = R.id.btn_set_msf;
      Button btnSetMsf = rootView.findViewById(id);
      if (btnSetMsf == null) {
        break missingId;
      }

      id = R.id.btn_set_wind;
      Button btnSetWind = rootView.findViewById(id);
      if (btnSetWind == null) {
        break missingId;
      }

      id = R.id.fl_adjust_zao_bg;
      FrameLayout flAdjustZaoBg = rootView.findViewById(id);
      if (flAdjustZaoBg == null) {
        break missingId;
      }

      id = R.id.iv_zao_ear;
      ImageView ivZaoEar = rootView.findViewById(id);
      if (ivZaoEar == null) {
        break missingId;
      }

      id = R.id.rl_msf_set;
      // This is the last lookup: reaching the return below means all ten children were found, so
      // no field of the binding is null.
      CircularFloatingMenu rlMsfSet = rootView.findViewById(id);
      if (rlMsfSet == null) {
        break missingId;
      }

      // The root must be a FractionTranslateLayout; any other root type fails this cast.
      return new FragmentAdjustZaoBinding((FractionTranslateLayout) rootView, bcc, btnMsfJianting,
          btnMsfOpen, btnMsfZao, btnSetClose, btnSetMsf, btnSetWind, flAdjustZaoBg, ivZaoEar,
          rlMsfSet);
    }
    // For example, if btn_set_wind is absent while all earlier ids were found, id still holds
    // R.id.btn_set_wind here. Its full resource name is what goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
