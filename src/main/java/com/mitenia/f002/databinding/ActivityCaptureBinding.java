/*
 * Maps the views of the activity_capture layout to typed final fields under a RelativeLayout root.
 * The fields are a SurfaceView preview, container and crop layouts, four mask views, a scan-line
 * image, two text views and a button. inflate builds the tree and passes its root to bind. bind
 * looks up every id beneath that root and either returns a binding with all fields set or throws a
 * NullPointerException naming the first id not found. Field types are fixed here, so changing a
 * view's class in the layout means changing the matching field to match.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCaptureBkg;

  @NonNull
  public final RelativeLayout captureContainer;

  @NonNull
  public final RelativeLayout captureCropView;

  @NonNull
  public final ImageView captureMaskBottom;

  @NonNull
  public final ImageView captureMaskLeft;

  @NonNull
  public final ImageView captureMaskRight;

  /**
   * Unlike the other three mask fields this one is a TextView, so the capture_mask_top view in the
   * layout must be a TextView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView captureMaskTop;

  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final TextView tvCaptureError;

  @NonNull
  public final TextView tvScanProfit;

  private ActivityCaptureBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCaptureBkg,
      @NonNull RelativeLayout captureContainer, @NonNull RelativeLayout captureCropView,
      @NonNull ImageView captureMaskBottom, @NonNull ImageView captureMaskLeft,
      @NonNull ImageView captureMaskRight, @NonNull TextView captureMaskTop,
      @NonNull SurfaceView capturePreview, @NonNull ImageView captureScanLine,
      @NonNull TextView tvCaptureError, @NonNull TextView tvScanProfit) {
    this.rootView = rootView;
    this.btnCaptureBkg = btnCaptureBkg;
    this.captureContainer = captureContainer;
    this.captureCropView = captureCropView;
    this.captureMaskBottom = captureMaskBottom;
    this.captureMaskLeft = captureMaskLeft;
    this.captureMaskRight = captureMaskRight;
    this.captureMaskTop = captureMaskTop;
    this.capturePreview = capturePreview;
    this.captureScanLine = captureScanLine;
    this.tvCaptureError = tvCaptureError;
    this.tvScanProfit = tvScanProfit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind; every named field was found beneath it at bind
    // time.
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps root as the layout's own RelativeLayout, which bind's
    // cast needs. The parent only supplies layout parameters, and a true attachToParent needs it
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    // If capture_mask_left and capture_preview are both absent, the break after the
    // capture_mask_left lookup fires first, so the message names only capture_mask_left.
    missingId: {
      id = R.id.btn_capture_bkg;
      Button btnCaptureBkg = rootView.findViewById(id);
      if (btnCaptureBkg == null) {
        break missingId;
      }

      id = R.id.capture_container;
      RelativeLayout captureContainer = rootView.findViewById(id);
      if (captureContainer == null) {
        break missingId;
      }

      id = R.id.capture_crop_view;
      RelativeLayout captureCropView = rootView.findViewById(id);
      if (captureCropView == null) {
        break missingId;
      }

      id = R.id.capture_mask_bottom;
      ImageView captureMaskBottom = rootView.findViewById(id);
      if (captureMaskBottom == null) {
        break missingId;
      }

      id = R.id.capture_mask_left;
      ImageView captureMaskLeft = rootView.findViewById(id);
      if (captureMaskLeft == null) {
        break missingId;
      }

      id = R.id.capture_mask_right;
      ImageView captureMaskRight = rootView.findViewById(id);
      if (captureMaskRight == null) {
        break missingId;
      }

      id = R.id.capture_mask_top;
      TextView captureMaskTop = rootView.findViewById(id);
      if (captureMaskTop == null) {
        break missingId;
      }

      id = R.id.capture_preview;
      SurfaceView capturePreview = rootView.findViewById(id);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.capture_scan_line;
      ImageView captureScanLine = rootView.findViewById(id);
      if (captureScanLine == null) {
        break missingId;
      }

      id = R.id.tv_capture_error;
      TextView tvCaptureError = rootView.findViewById(id);
      if (tvCaptureError == null) {
        break missingId;
      }

      id = R.id.tv_scan_profit;
      TextView tvScanProfit = rootView.findViewById(id);
      if (tvScanProfit == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityCaptureBinding((RelativeLayout) rootView, btnCaptureBkg, captureContainer,
          captureCropView, captureMaskBottom, captureMaskLeft, captureMaskRight, captureMaskTop,
          capturePreview, captureScanLine, tvCaptureError, tvScanProfit);
    }
    // getResourceName gives the id's package:type/entry name, so the NullPointerException message
    // identifies the view as it is named in the layout rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
