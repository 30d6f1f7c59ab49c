/*
 * Binds the activity_record_item layout, whose RelativeLayout root holds four icons, two inner
 * LinearLayouts and five text views for one record row. inflate builds the tree with
 * LayoutInflater and passes the root to bind. bind resolves eleven children by ID in declaration
 * order, null-checking each before moving on, and then calls the private constructor. The root is
 * stored twice, as rootView and as heartHistoryLayout, so both fields refer to one view. A missing
 * child ends binding with a NullPointerException that names the first absent ID.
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

public final class ActivityRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final ImageView recordAutoIcon;

  @NonNull
  public final ImageView recordHeartIcon;

  @NonNull
  public final ImageView recordSynIcon;

  @NonNull
  public final LinearLayout recordContentLayout;

  @NonNull
  public final LinearLayout syncDataLayout;

  /**
   * Not looked up by ID in bind; this is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout heartHistoryLayout;

  @NonNull
  public final TextView recordHeartText;

  @NonNull
  public final TextView recordSynText;

  @NonNull
  public final TextView recordTimeText;

  @NonNull
  public final TextView recordValueText;

  @NonNull
  public final TextView sportTimeText;

  /**
   * Private so that instances come only from bind, after every looked-up view has passed its null
   * check.
   */
  private ActivityRecordItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView recordIcon,
      @NonNull ImageView recordAutoIcon, @NonNull ImageView recordHeartIcon,
      @NonNull ImageView recordSynIcon, @NonNull LinearLayout recordContentLayout,
      @NonNull LinearLayout syncDataLayout, @NonNull RelativeLayout heartHistoryLayout,
      @NonNull TextView recordHeartText, @NonNull TextView recordSynText,
      @NonNull TextView recordTimeText, @NonNull TextView recordValueText,
      @NonNull TextView sportTimeText) {
    this.rootView = rootView;
    this.recordIcon = recordIcon;
    this.recordAutoIcon = recordAutoIcon;
    this.recordHeartIcon = recordHeartIcon;
    this.recordSynIcon = recordSynIcon;
    this.recordContentLayout = recordContentLayout;
    this.syncDataLayout = syncDataLayout;
    this.heartHistoryLayout = heartHistoryLayout;
    this.recordHeartText = recordHeartText;
    this.recordSynText = recordSynText;
    this.recordTimeText = recordTimeText;
    this.recordValueText = recordValueText;
    this.sportTimeText = sportTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so the layout params match the parent. With
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the failure path can report which ID was missing.
    int id;
    missingId: {
      id = R.id.iv_record;
      ImageView recordIcon = (ImageView) rootView.findViewById(id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.iv_record_auto;
      ImageView recordAutoIcon = (ImageView) rootView.findViewById(id);
      if (recordAutoIcon == null) {
        break missingId;
      }

      id = R.id.iv_record_heart;
      ImageView recordHeartIcon = (ImageView) rootView.findViewById(id);
      if (recordHeartIcon == null) {
        break missingId;
      }

      id = R.id.iv_record_syn;
      ImageView recordSynIcon = (ImageView) rootView.findViewById(id);
      if (recordSynIcon == null) {
        break missingId;
      }

      // The content layout is found under the ID linearLayout, which differs from the field name.
      // Renaming that ID in the layout means changing this line as well.
      id = R.id.linearLayout;
      LinearLayout recordContentLayout = (LinearLayout) rootView.findViewById(id);
      if (recordContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_sync_data;
      LinearLayout syncDataLayout = (LinearLayout) rootView.findViewById(id);
      if (syncDataLayout == null) {
        break missingId;
      }

      // The heart history layout is the root view itself
      RelativeLayout heartHistoryLayout = (RelativeLayout) rootView;

      id = R.id.tv_record_heart;
      TextView recordHeartText = (TextView) rootView.findViewById(id);
      if (recordHeartText == null) {
        break missingId;
      }

      id = R.id.tv_record_syn;
      TextView recordSynText = (TextView) rootView.findViewById(id);
      if (recordSynText == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView recordTimeText = (TextView) rootView.findViewById(id);
      if (recordTimeText == null) {
        break missingId;
      }

      id = R.id.tv_record_value;
      TextView recordValueText = (TextView) rootView.findViewById(id);
      if (recordValueText == null) {
        break missingId;
      }

      id = R.id.tv_sport_time;
      TextView sportTimeText = (TextView) rootView.findViewById(id);
      if (sportTimeText == null) {
        break missingId;
      }

      // The cast succeeds only for a RelativeLayout root. Any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new ActivityRecordItemBinding((RelativeLayout) rootView, recordIcon, recordAutoIcon,
          recordHeartIcon, recordSynIcon, recordContentLayout, syncDataLayout, heartHistoryLayout,
          recordHeartText, recordSynText, recordTimeText, recordValueText, sportTimeText);
    }
    // For example, if tv_record_time is absent, the eight lookups before it pass and id holds
    // R.id.tv_record_time at the break. The message then ends with that resource name, and the two
    // later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
