/*
 * Holds typed references to every view with an id in the activity_f042_bluetooth_ota layout. It
 * has the same fields, lookup order and failure handling as ActivityF041BluetoothOtaBinding, but
 * inflates its own layout resource. inflate builds the tree and forwards the root to bind. bind
 * resolves each id, turns the navigation view into an ActivityHeadBlackBinding, and constructs the
 * object only when nothing is absent. The fields are final and set once, so a binding stays tied
 * to the single tree it was made from.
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

public final class ActivityF042BluetoothOtaBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFirmwareDescription;

  @NonNull
  public final ConstraintLayout clFirmwareWarn;

  /**
   * Holds a nested binding for the header found under navigation, not the view itself, so the
   * header's children are reached through this field.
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
   * Callable only from bind, which guarantees that no argument is null by the time it gets here;
   * it performs no checks itself.
   */
  private ActivityF042BluetoothOtaBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Delegates with a null parent and no attaching, so the root is left detached and without
   * parent-derived layout parameters.
   */
  @NonNull
  public static ActivityF042BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it without
   * a check.
   */
  @NonNull
  public static ActivityF042BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is fixed at false, so inflate returns the new top view and not the
    // parent. Passing parent still lets the root take layout parameters that fit that parent.
    View root = inflater.inflate(R.layout.activity_f042_bluetooth_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs on the new root in both cases, so lookups stay within the inflated tree even after it
    // is added to a parent.
    return bind(root);
  }

  /**
   * Works on any view that is the top of this layout. findViewById covers the view and its
   * descendants, and the final cast requires a ConstraintLayout.
   */
  @NonNull
  public static ActivityF042BluetoothOtaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is assigned before each lookup, so the value at a break names the failing view. For
    // example, with progress_view absent, the first five lookups pass, id becomes
    // R.id.progress_view, the lookup yields null, and that id reaches the error path.
    missingId: {
      id = R.id.cl_firmware_description;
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
      // Fetched as a plain View since only its presence matters at this step; the header binding
      // on the next line resolves its children.
      View navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }
      // Created right after the header is found, so it exists even if a later lookup fails and the
      // result is discarded.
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

      // Final lookup. Reordering these steps changes which id is reported when several views are
      // absent, because only the first one is named.
      id = R.id.update_button;
      Button updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast is checked only at run time, so a
      // non-ConstraintLayout top view throws ClassCastException here.
      return new ActivityF042BluetoothOtaBinding((ConstraintLayout) rootView, clFirmwareDescription,
          clFirmwareWarn, binding_navigation, progressBar, progressTextView, progressView,
          statusTextView, tvDownloadDescription, tvFirmwareDetail, tvFirmwareTitle,
          tvFirmwareWarnDetail1, tvFirmwareWarnDetail2, tvFirmwareWarnDetail3, tvFirmwareWarnDetail4,
          tvFirmwareWarnDetail5, tvFirmwareWarnDetail6, tvFirmwareWarnDetail7, tvFirmwareWarnTitle,
          tvFirmwareWarnTitle1, tvFirmwareWarnTitle2, tvFirmwareWarnTitle3, tvFirmwareWarnTitle4,
          updateButton);
    }
    // Only reached through a break; getResourceName converts the numeric id to its
    // package:type/entry name, so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it returns a complete binding or throws here with the resolved name
    // appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
