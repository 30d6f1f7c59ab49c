/*
 * Binds the seven views of the activity_heatset_detail layout to final fields, with a LinearLayout
 * as root. inflate creates the layout, optionally adds it to a parent, and passes the root to
 * bind. bind resolves each id in a fixed order and constructs the binding only when all of them
 * are found; the first null lookup ends the search, and bind throws a NullPointerException naming
 * that resource.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityHeatsetDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUnbindDelete;

  @NonNull
  public final ImageView ivExtendBao;

  @NonNull
  public final RelativeLayout rlHeatinfoRepaire;

  @NonNull
  public final TextView tvHeatsetDetailAlreadRegist;

  @NonNull
  public final TextView tvHeatsetDetailRepair;

  @NonNull
  public final TextView tvHeatsetDetailRepairDate;

  @NonNull
  public final TextView tvHeatsetDetailSerialNumber;

  /**
   * Private; bind is the only caller and has already rejected any null view before calling it.
   */
  private ActivityHeatsetDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUnbindDelete, @NonNull ImageView ivExtendBao,
      @NonNull RelativeLayout rlHeatinfoRepaire, @NonNull TextView tvHeatsetDetailAlreadRegist,
      @NonNull TextView tvHeatsetDetailRepair, @NonNull TextView tvHeatsetDetailRepairDate,
      @NonNull TextView tvHeatsetDetailSerialNumber) {
    this.rootView = rootView;
    this.btnUnbindDelete = btnUnbindDelete;
    this.ivExtendBao = ivExtendBao;
    this.rlHeatinfoRepaire = rlHeatinfoRepaire;
    this.tvHeatsetDetailAlreadRegist = tvHeatsetDetailAlreadRegist;
    this.tvHeatsetDetailRepair = tvHeatsetDetailRepair;
    this.tvHeatsetDetailRepairDate = tvHeatsetDetailRepairDate;
    this.tvHeatsetDetailSerialNumber = tvHeatsetDetailSerialNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeatsetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeatsetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root rather than parent is returned; parent only supplies
    // the layout params for the root.
    View root = inflater.inflate(R.layout.activity_heatset_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; the cast in the constructor call throws ClassCastException
   * otherwise, but only after all seven lookups pass.
   */
  @NonNull
  public static ActivityHeatsetDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves the block with id still set to the lookup that failed, skipping the return
    // and reaching the error path below.
    missingId: {
      id = R.id.btn_unbind_delete;
      Button btnUnbindDelete = rootView.findViewById(id);
      if (btnUnbindDelete == null) {
        break missingId;
      }

      id = R.id.iv_extend_bao;
      ImageView ivExtendBao = rootView.findViewById(id);
      if (ivExtendBao == null) {
        break missingId;
      }

      id = R.id.rl_heatinfo_repaire;
      RelativeLayout rlHeatinfoRepaire = rootView.findViewById(id);
      if (rlHeatinfoRepaire == null) {
        break missingId;
      }

      id = R.id.tv_heatset_detail_alread_regist;
      TextView tvHeatsetDetailAlreadRegist = rootView.findViewById(id);
      if (tvHeatsetDetailAlreadRegist == null) {
        break missingId;
      }

      id = R.id.tv_heatset_detail_repair;
      TextView tvHeatsetDetailRepair = rootView.findViewById(id);
      if (tvHeatsetDetailRepair == null) {
        break missingId;
      }

      id = R.id.tv_heatset_detail_repair_date;
      TextView tvHeatsetDetailRepairDate = rootView.findViewById(id);
      if (tvHeatsetDetailRepairDate == null) {
        break missingId;
      }

      id = R.id.tv_heatset_detail_serial_number;
      TextView tvHeatsetDetailSerialNumber = rootView.findViewById(id);
      if (tvHeatsetDetailSerialNumber == null) {
        break missingId;
      }

      return new ActivityHeatsetDetailBinding((LinearLayout) rootView, btnUnbindDelete, ivExtendBao,
          rlHeatinfoRepaire, tvHeatsetDetailAlreadRegist, tvHeatsetDetailRepair,
          tvHeatsetDetailRepairDate, tvHeatsetDetailSerialNumber);
    }
    // id names the failed lookup; for example, a missing repair date view leaves id at
    // R.id.tv_heatset_detail_repair_date, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
