/*
 * Holds typed references to the views of the activity_f48_bluetooth_ota layout so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind looks up each required id, wraps the navigation view in
 * an ActivityHeadBlackBinding, and passes everything to the private constructor. The fields are
 * final and set once, and getRoot returns the same view that bind received. If any required id is
 * absent, bind throws instead of returning a partly filled binding.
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

public final class ActivityF48BluetoothOtaBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed ConstraintLayout because bind casts the
   * supplied root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFirmwareDescription;

  @NonNull
  public final ConstraintLayout clFirmwareWarn;

  /**
   * Holds the result of ActivityHeadBlackBinding.bind on the view found under R.id.navigation, so
   * callers reach that part of the screen through the nested binding instead of a raw View.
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
   * There are seven detail views, four numbered titles and one unnumbered title, each in its own
   * field with no array. Adding another means a new field, a new constructor parameter and a new
   * lookup in bind.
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
   * Private, so instances come only through inflate or bind, which have already checked that every
   * view was found; the constructor stores references and does no checks of its own.
   */
  private ActivityF48BluetoothOtaBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Returns the view passed to bind, so it is the same object whether the binding came from
   * inflate or from an existing view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout gets no parent layout parameters and stays detached, so the caller
   * must attach getRoot itself.
   */
  @NonNull
  public static ActivityF48BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF48BluetoothOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true LayoutInflater.inflate returns the parent, not the
    // layout's own root, and bind would then search and cast the wrong view. Passing parent still
    // lets the inflater build layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_f48_bluetooth_ota, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly. The view is added before bind runs, so it stays in the parent even if bind then
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout holding these ids. Each cast throws
   * ClassCastException if an id points to a view of a different class, and so does the root cast
   * if the root is another type.
   */
  @NonNull
  public static ActivityF48BluetoothOtaBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a null result breaks out with id naming the
      // failed view. For example, if tv_firmware_warn_detail3 is absent, the twelve earlier
      // lookups succeed, the thirteenth breaks, and the message names that id.
      id = R.id.cl_firmware_description;
      ConstraintLayout clFirmwareDescription = (ConstraintLayout) rootView.findViewById(id);
      if (clFirmwareDescription == null) {
        break missingId;
      }

      id = R.id.cl_firmware_warn;
      ConstraintLayout clFirmwareWarn = (ConstraintLayout) rootView.findViewById(id);
      if (clFirmwareWarn == null) {
        break missingId;
      }

      id = R.id.navigation;
      View navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }
      // Built as soon as the navigation view is found, before the remaining lookups; if a later
      // view is missing, this nested binding is dropped with the rest.
      ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      TextView progressTextView = (TextView) rootView.findViewById(id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = (LinearLayout) rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      TextView statusTextView = (TextView) rootView.findViewById(id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.tv_download_description;
      TextView tvDownloadDescription = (TextView) rootView.findViewById(id);
      if (tvDownloadDescription == null) {
        break missingId;
      }

      id = R.id.tv_firmware_detail;
      TextView tvFirmwareDetail = (TextView) rootView.findViewById(id);
      if (tvFirmwareDetail == null) {
        break missingId;
      }

      id = R.id.tv_firmware_title;
      TextView tvFirmwareTitle = (TextView) rootView.findViewById(id);
      if (tvFirmwareTitle == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_detail1;
      TextView tvFirmwareWarnDetail1 = (TextView) rootView.findViewById(id);
      if (tvFirmwareWarnDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_detail2;
      TextView tvFirmwareWarnDetail2 = (TextView) rootView.findViewById(id);
      if (tvFirmwareWarnDetail2 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_detail3;
      TextView tvFirmwareWarnDetail3 = (TextView) rootView.findViewById(id);
      if (tvFirmwareWarnDetail3 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_detail4;
      TextView tvFirmwareWarnDetail4 = (TextView) rootView.findViewById(id);
      if (tvFirmwareWarnDetail4 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_detail5;
      TextView tvFirmwareWarnDetail5 = (TextView) rootView.findViewById(id);
      if (tvFirmwareWarnDetail5 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_detail6;
      TextView tvFirmwareWarnDetail6 = (TextView) rootView.findViewById(id);
      if (tvFirmwareWarnDetail6 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_detail7;
      TextView tvFirmwareWarnDetail7 = (TextView) rootView.findViewById(id);
      if (tvFirmwareWarnDetail7 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_title;
      TextView tvFirmwareWarnTitle = (TextView) rootView.findViewById(id);
      if (tvFirmwareWarnTitle == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_title1;
      TextView tvFirmwareWarnTitle1 = (TextView) rootView.findViewById(id);
      if (tvFirmwareWarnTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_title2;
      TextView tvFirmwareWarnTitle2 = (TextView) rootView.findViewById(id);
      if (tvFirmwareWarnTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_title3;
      TextView tvFirmwareWarnTitle3 = (TextView) rootView.findViewById(id);
      if (tvFirmwareWarnTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_firmware_warn_title4;
      TextView tvFirmwareWarnTitle4 = (TextView) rootView.findViewById(id);
      if (tvFirmwareWarnTitle4 == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = (Button) rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // order: most are TextView, so a swapped pair would still compile but wire the wrong view.
      return new ActivityF48BluetoothOtaBinding((ConstraintLayout) rootView, clFirmwareDescription,
          clFirmwareWarn, binding_navigation, progressBar, progressTextView, progressView,
          statusTextView, tvDownloadDescription, tvFirmwareDetail, tvFirmwareTitle,
          tvFirmwareWarnDetail1, tvFirmwareWarnDetail2, tvFirmwareWarnDetail3,
          tvFirmwareWarnDetail4, tvFirmwareWarnDetail5, tvFirmwareWarnDetail6,
          tvFirmwareWarnDetail7, tvFirmwareWarnTitle, tvFirmwareWarnTitle1, tvFirmwareWarnTitle2,
          tvFirmwareWarnTitle3, tvFirmwareWarnTitle4, updateButton);
    }
    // Reached only through a break, so id is one of the R.id values above; getResourceName turns
    // it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding is reported as a NullPointerException, so a caller
    // that wants to catch it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
