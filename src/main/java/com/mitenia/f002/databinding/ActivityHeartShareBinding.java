/*
 * Binds the share layout's ten child views to final fields of one object, along with the root
 * FrameLayout that getRoot returns. inflate builds the tree from the layout resource and passes it
 * to bind. bind looks up each view in a fixed order and either returns a complete binding or
 * throws a NullPointerException naming the first id it could not find. The object holds no state
 * beyond these references, and every field is assigned once in the private constructor.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.HeartSpeedProgressView;
import com.mitenia.view.MapContainer;

public final class ActivityHeartShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button heartRateButton;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final Button speedButton;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final FrameLayout shareLoading;

  @NonNull
  public final HeartSpeedProgressView progressView;

  @NonNull
  public final ImageView mapShareIcon;

  @NonNull
  public final MapContainer mapContainer;

  @NonNull
  public final ScrollView heartShareScroll;

  @NonNull
  public final TextView shareMapTime;

  private ActivityHeartShareBinding(@NonNull FrameLayout rootView, @NonNull Button btnHeartRate,
      @NonNull Button btnInfo, @NonNull Button btnSpeed, @NonNull LinearLayout flShareContain,
      @NonNull FrameLayout flShareLoading, @NonNull HeartSpeedProgressView hspvProgress,
      @NonNull ImageView ivMapShareIcon, @NonNull MapContainer mapContainer,
      @NonNull ScrollView svHeartShare, @NonNull TextView tvShareMapTime) {
    this.rootView = rootView;
    this.heartRateButton = btnHeartRate;
    this.infoButton = btnInfo;
    this.speedButton = btnSpeed;
    this.shareContainer = flShareContain;
    this.shareLoading = flShareLoading;
    this.progressView = hspvProgress;
    this.mapShareIcon = ivMapShareIcon;
    this.mapContainer = mapContainer;
    this.heartShareScroll = svHeartShare;
    this.shareMapTime = tvShareMapTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree has no parent. The caller must add getRoot to a container or set it as
    // content before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the layout's own root rather than parent, while
    // parent, if given, still supplies layout parameters. Attaching is done separately by addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_heart_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartShareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block and report its id.
    int id;
    // Lookups run in a fixed order, and each one overwrites id before its check. When several
    // views are missing, the exception names only the earliest in this sequence. For example, if
    // both btn_info and map_container are absent, the message reports btn_info.
    missingId: {
      id = R.id.btn_heart_rate;
      Button btnHeartRate = rootView.findViewById(id);
      if (btnHeartRate == null) {
        break missingId;
      }

      id = R.id.btn_info;
      Button btnInfo = rootView.findViewById(id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      Button btnSpeed = rootView.findViewById(id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.fl_share_contain;
      LinearLayout flShareContain = rootView.findViewById(id);
      if (flShareContain == null) {
        break missingId;
      }

      id = R.id.fl_share_loading;
      FrameLayout flShareLoading = rootView.findViewById(id);
      if (flShareLoading == null) {
        break missingId;
      }

      id = R.id.hspv_progress;
      HeartSpeedProgressView hspvProgress = rootView.findViewById(id);
      if (hspvProgress == null) {
        break missingId;
      }

      id = R.id.iv_map_share_icon;
      ImageView ivMapShareIcon = rootView.findViewById(id);
      if (ivMapShareIcon == null) {
        break missingId;
      }

      id = R.id.map_container;
      MapContainer mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.sv_heart_share;
      ScrollView svHeartShare = rootView.findViewById(id);
      if (svHeartShare == null) {
        break missingId;
      }

      id = R.id.tv_share_map_time;
      TextView tvShareMapTime = rootView.findViewById(id);
      if (tvShareMapTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast expects the root to be a
      // FrameLayout; any other root type throws ClassCastException instead of a missing-view
      // error.
      return new ActivityHeartShareBinding((FrameLayout) rootView, btnHeartRate, btnInfo, btnSpeed,
          flShareContain, flShareLoading, hspvProgress, ivMapShareIcon, mapContainer, svHeartShare,
          tvShareMapTime);
    }
    // Reached only through a break, because the labeled block otherwise ends in a return. At that
    // point id still holds the resource that was not found, and getResourceName expands it to its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
