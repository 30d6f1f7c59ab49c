/*
 * Binds R.layout.fragment_sport_pro, a LinearLayout-rooted layout, to eleven typed fields. Both
 * inflate overloads route to bind, which resolves the ids in a fixed sequence. bind then either
 * builds the binding with one call to the private constructor or throws NullPointerException
 * carrying the resource name of the first unresolved id. The binding only holds references: it
 * sets no listeners and changes no view state.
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

public final class FragmentSportProBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as LinearLayout because bind casts the root it is given, so
   * this binding cannot wrap a layout with another root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckHeartRate;

  @NonNull
  public final ImageView ivHeartRate;

  @NonNull
  public final LinearLayout llGpsSign;

  @NonNull
  public final RelativeLayout rlSportDetection;

  @NonNull
  public final RelativeLayout rlSportRecord;

  @NonNull
  public final RelativeLayout rlSportStart;

  @NonNull
  public final TextView tvHeartState;

  @NonNull
  public final TextView tvShowNumber;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSportDetection;

  @NonNull
  public final TextView tvSportStart;

  /**
   * Reached only from bind once all eleven lookups returned views, so every field is non-null for
   * the life of the instance.
   */
  private FragmentSportProBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckHeartRate, @NonNull ImageView ivHeartRate,
      @NonNull LinearLayout llGpsSign, @NonNull RelativeLayout rlSportDetection,
      @NonNull RelativeLayout rlSportRecord, @NonNull RelativeLayout rlSportStart,
      @NonNull TextView tvHeartState, @NonNull TextView tvShowNumber, @NonNull TextView tvSign,
      @NonNull TextView tvSportDetection, @NonNull TextView tvSportStart) {
    this.rootView = rootView;
    this.ivCheckHeartRate = ivCheckHeartRate;
    this.ivHeartRate = ivHeartRate;
    this.llGpsSign = llGpsSign;
    this.rlSportDetection = rlSportDetection;
    this.rlSportRecord = rlSportRecord;
    this.rlSportStart = rlSportStart;
    this.tvHeartState = tvHeartState;
    this.tvShowNumber = tvShowNumber;
    this.tvSign = tvSign;
    this.tvSportDetection = tvSportDetection;
    this.tvSportStart = tvSportStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportProBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no LayoutParams from a
    // container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false: the parent only lets the inflater build LayoutParams for the
    // root, and the addView below attaches it if asked. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_sport_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportProBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so reordering them changes which id
      // is reported when several are absent.
      id = R.id.iv_check_heart_rate;
      ImageView ivCheckHeartRate = rootView.findViewById(id);
      if (ivCheckHeartRate == null) {
        break missingId;
      }

      id = R.id.iv_heart_rate;
      ImageView ivHeartRate = rootView.findViewById(id);
      if (ivHeartRate == null) {
        break missingId;
      }

      id = R.id.ll_gps_sign;
      // If ll_gps_sign names a view that is not a LinearLayout, this assignment throws
      // ClassCastException rather than the missing-view error.
      LinearLayout llGpsSign = rootView.findViewById(id);
      if (llGpsSign == null) {
        break missingId;
      }

      id = R.id.rl_sport_detection;
      RelativeLayout rlSportDetection = rootView.findViewById(id);
      if (rlSportDetection == null) {
        break missingId;
      }

      id = R.id.rl_sport_record;
      RelativeLayout rlSportRecord = rootView.findViewById(id);
      if (rlSportRecord == null) {
        break missingId;
      }

      id = R.id.rl_sport_start;
      RelativeLayout rlSportStart = rootView.findViewById(id);
      if (rlSportStart == null) {
        break missingId;
      }

      id = R.id.tv_heart_state;
      TextView tvHeartState = rootView.findViewById(id);
      if (tvHeartState == null) {
        break missingId;
      }

      id = R.id.tv_show_number;
      TextView tvShowNumber = rootView.findViewById(id);
      if (tvShowNumber == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_sport_detection;
      TextView tvSportDetection = rootView.findViewById(id);
      if (tvSportDetection == null) {
        break missingId;
      }

      id = R.id.tv_sport_start;
      TextView tvSportStart = rootView.findViewById(id);
      if (tvSportStart == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a wrong root class surfaces as
      // ClassCastException, not as a missing id.
      return new FragmentSportProBinding((LinearLayout) rootView, ivCheckHeartRate, ivHeartRate,
          llGpsSign, rlSportDetection, rlSportRecord, rlSportStart, tvHeartState, tvShowNumber,
          tvSign, tvSportDetection, tvSportStart);
    }
    // getResourceName resolves the int id saved before the failed lookup to its full resource
    // name; for example, tv_sign's name when the first eight views exist but tv_sign does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
