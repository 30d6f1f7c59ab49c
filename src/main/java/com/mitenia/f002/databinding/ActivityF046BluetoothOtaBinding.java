/*
 * Holds typed references to the views of the activity_f046_bluetooth_ota layout, so callers read
 * fields instead of repeating id lookups. Both inflate calls build the view tree from that layout
 * and pass its root to bind, and bind can also wrap a tree that was inflated elsewhere. bind looks
 * up each required view under the root in a fixed order and binds the included navigation header
 * through ActivityHeadBlackBinding. It calls the private constructor only when every view is
 * found. After that each instance is immutable, and its fields point at the same views for as long
 * as the tree lives.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityF046BluetoothOtaBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object that was passed to bind, cast to ConstraintLayout, and
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFirmwareDescription;

  @NonNull
  public final ConstraintLayout clFirmwareWarn;

  /**
   * A binding for the included header, not a plain view reference; it is built from the view whose
   * id is R.id.navigation, so the header's own children are reached through its fields.
   */
  @NonNull
  public final ActivityHeadBlackBinding navigation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView tvDownloadDescription;

  @NonNull
  public final TextView tvFirmwareDetail;

  @NonNull
  public final TextView tvFirmwareTitle;

  /**
   * The numbered warning fields map one to one to the ids tv_firmware_warn_detail1 through 7 and
   * tv_firmware_warn_title1 through 4, and a layout change that drops or renames any of them makes
   * bind throw.
   */
  @NonNull
  public final TextView tvFirmwareWarnDetail1;

  @NonNull
  public final TextView tvFirmwareWarnDetail2;

  @NonNull
  public final TextView tvFirmwareWarnDetail3;

  @NonNull
  public final TextView tvFirmwareWarnDetail4;

  @NonNull
  public final TextView tvFirmwareWarnDetail5;

  @NonNull
  public final TextView tvFirmwareWarnDetail6;

  @NonNull
  public final TextView tvFirmwareWarnDetail7;

  @NonNull
  public final TextView tvFirmwareWarnTitle;

  @NonNull
  public final TextView tvFirmwareWarnTitle1;

  @NonNull
  public final TextView tvFirmwareWarnTitle2;

  @NonNull
  public final TextView tvFirmwareWarnTitle3;

  @NonNull
  public final TextView tvFirmwareWarnTitle4;

  @NonNull
  public final Button updateButton;

  /**
   * Private, so bind is the only way to get an instance, and bind reaches this call only after
   * every lookup has succeeded. The parameter order must match the argument list in bind, because
   * many parameters share the TextView type and a swap would still compile but bind the wrong
   * views.
   */
  private ActivityF046BluetoothOtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFirmwareDescription, @NonNull ConstraintLayout clFirmwareWarn,
      @NonNull ActivityHeadBlackBinding navigation, @NonNull ProgressBar progressBar,
      @NonNull TextView progressTextView, @NonNull LinearLayout progressView,
      @NonNull TextView statusTextView, @NonNull TextView tvDownloadDescription,
      @NonNull TextView tvFirmwareDetail, @NonNull TextView tvFirmwareTitle,
      @NonNull TextView tvFirmwareWarnDetail1, @NonNull TextView tvFirmwareWarnDetail2,
      @NonNull TextView tvFirmwareWarnDetail3, @NonNull TextView tvFirmwareWarnDetail4,
      @NonNull TextView tvFirmwareWarnDetail5, @NonNull TextView tvFirmwareWarnDetail6,
      @NonNull TextView tvFirmwareWarnDetail7, @NonNull TextView tvFirmwareWarnTitle,
      @NonNull TextView tvFirmwareWarnTitle1, @NonNull TextView tvFirmwareWarnTitle2,
      @NonNull TextView tvFirmwareWarnTitle3, @NonNull TextView tvFirmwareWarnTitle4,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.clFirmwareDescription = clFirmwareDescription;
    this.clFirmwareWarn = clFirmwareWarn;
    this.navigation = navigation;
    this.progressBar = progressBar;
    this.progressTextView = progressTextView;
    this.progressView = progressView;
    this.statusTextView = statusTextView;
    this.tvDownloadDescription = tvDownloadDescription;
    this.tvFirmwareDetail = tvFirmwareDetail;
    this.tvFirmwareTitle = tvFirmwareTitle;
    this.tvFirmwareWarnDetail1 = tvFirmwareWarnDetail1;
    this.tvFirmwareWarnDetail2 = tvFirmwareWarnDetail2;
    this.tvFirmwareWarnDetail3 = tvFirmwareWarnDetail3;
    this.tvFirmwareWarnDetail4 = tvFirmwareWarnDetail4;
    this.tvFirmwareWarnDetail5 = tvFirmwareWarnDetail5;
    this.tvFirmwareWarnDetail6 = tvFirmwareWarnDetail6;
    this.tvFirmwareWarnDetail7 = tvFirmwareWarnDetail7;
    this.tvFirmwareWarnTitle = tvFirmwareWarnTitle;
    this.tvFirmwareWarnTitle1 = tvFirmwareWarnTitle1;
    this.tvFirmwareWarnTitle2 = tvFirmwareWarnTitle2;
    this.tvFirmwareWarnTitle3 = tvFirmwareWarnTitle3;
    this.tvFirmwareWarnTitle4 = tvFirmwareWarnTitle4;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF046BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params derived from
    // a parent; the caller must place it in the window or in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF046BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, but parent is still passed so the inflater can build
    // layout params for the root from it. Attaching is done by hand below so that bind receives
    // the layout's own root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_f046_bluetooth_ota, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF046BluetoothOtaBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in this sequence and stop at the first null, so when several views are missing
    // only the first one in this order is reported.
    missingId: {
      id = R.id.cl_firmware_description;
      // findViewById searches rootView and its descendants, and the result type is inferred from
      // the variable. A view that has this id but a different class therefore fails with a
      // ClassCastException instead of taking the null path.
      ConstraintLayout clFirmwareDescription = rootView.findViewById(id);
      if (clFirmwareDescription == null) {
        break missingId;
      }

      id = R.id.cl_firmware_warn;
      ConstraintLayout clFirmwareWarn = rootView.findViewById(id);
      if (clFirmwareWarn == null) {
        break missingId;
      }

      id = R.id.navigation;
      // Looked up as a plain View because only the presence of the id is checked here; the
      // header's child views are then resolved by ActivityHeadBlackBinding.bind.
      View navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }
      ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      TextView progressTextView = rootView.findViewById(id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      TextView statusTextView = rootView.findViewById(id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.tv_download_description;
      TextView tvDownloadDescription = rootView.findViewById(id);
      if (tvDownloadDescription == null) {
        break missingId;
      }

      id = R.id.tv_firmware_detail;
      TextView tvFirmwareDetail = rootView.findViewById(id);
      if (tvFirmwareDetail == null) {
        break missingId;
      }

      id = R.id.tv_firmware_title;
      TextView tvFirmwareTitle = rootView.findViewById(id);
      if (tvFirmwareTitle == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_detail1;
      TextView tvFirmwareWarnDetail1 = rootView.findViewById(id);
      if (tvFirmwareWarnDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_detail2;
      TextView tvFirmwareWarnDetail2 = rootView.findViewById(id);
      if (tvFirmwareWarnDetail2 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_detail3;
      TextView tvFirmwareWarnDetail3 = rootView.findViewById(id);
      if (tvFirmwareWarnDetail3 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_detail4;
      TextView tvFirmwareWarnDetail4 = rootView.findViewById(id);
      if (tvFirmwareWarnDetail4 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_detail5;
      TextView tvFirmwareWarnDetail5 = rootView.findViewById(id);
      if (tvFirmwareWarnDetail5 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_detail6;
      TextView tvFirmwareWarnDetail6 = rootView.findViewById(id);
      if (tvFirmwareWarnDetail6 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_detail7;
      TextView tvFirmwareWarnDetail7 = rootView.findViewById(id);
      if (tvFirmwareWarnDetail7 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_title;
      TextView tvFirmwareWarnTitle = rootView.findViewById(id);
      if (tvFirmwareWarnTitle == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_title1;
      TextView tvFirmwareWarnTitle1 = rootView.findViewById(id);
      if (tvFirmwareWarnTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_title2;
      TextView tvFirmwareWarnTitle2 = rootView.findViewById(id);
      if (tvFirmwareWarnTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_title3;
      TextView tvFirmwareWarnTitle3 = rootView.findViewById(id);
      if (tvFirmwareWarnTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_title4;
      TextView tvFirmwareWarnTitle4 = rootView.findViewById(id);
      if (tvFirmwareWarnTitle4 == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout; any other root type
      // throws a ClassCastException even when every child was found.
      return new ActivityF046BluetoothOtaBinding((ConstraintLayout) rootView, clFirmwareDescription,
          clFirmwareWarn, binding_navigation, progressBar, progressTextView, progressView,
          statusTextView, tvDownloadDescription, tvFirmwareDetail, tvFirmwareTitle,
          tvFirmwareWarnDetail1, tvFirmwareWarnDetail2, tvFirmwareWarnDetail3, tvFirmwareWarnDetail4,
          tvFirmwareWarnDetail5, tvFirmwareWarnDetail6, tvFirmwareWarnDetail7, tvFirmwareWarnTitle,
          tvFirmwareWarnTitle1, tvFirmwareWarnTitle2, tvFirmwareWarnTitle3, tvFirmwareWarnTitle4,
          updateButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing update
    // button is reported with a name ending in id/update_button. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
