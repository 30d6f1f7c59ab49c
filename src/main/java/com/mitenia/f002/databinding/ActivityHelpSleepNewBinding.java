/*
 * Gives typed access to the root FrameLayout and twenty-one child views of the
 * activity_help_sleep_new layout, using the same ids, field names and view types as
 * ActivityHelpSleepBinding but inflating a different layout resource. The inflate overloads build
 * the view tree and pass its root to bind. bind resolves each id and then calls the private
 * constructor, which stores the results in final fields. A layout lacking any one of the ids makes
 * bind throw instead of returning a partly filled binding.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * Immutable after bind returns it; nothing outside this class can construct one, since the only
 * constructor is private.
 */
public final class ActivityHelpSleepNewBinding implements ViewBinding {
  /**
   * Always the same object that was handed to bind, cast to FrameLayout there; getRoot is its only
   * accessor.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is assigned once from a successful lookup, so none is null on a returned
   * binding; its declared type must match the view the layout places at that id, or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final LinearLayout bluetoothConnectHelpSleepBackFrameLayout;

  @NonNull
  public final FrameLayout bluetoothConnectHelpSleepFrameLayout;

  @NonNull
  public final ImageView bluetoothConnectHelpSleepImageView;

  @NonNull
  public final ImageView bluetoothConnectionImageView;

  @NonNull
  public final RelativeLayout bluetoothConnectionMode;

  @NonNull
  public final ImageView callHandlingImageView;

  @NonNull
  public final LinearLayout callHandlingSelect;

  @NonNull
  public final TextView callHandlingTextView;

  @NonNull
  public final RelativeLayout fullOperation;

  @NonNull
  public final TextView fullOperationDetailText1;

  @NonNull
  public final ImageView helpSleepMusicImageView;

  @NonNull
  public final LinearLayout helpSleepMusicSelect;

  @NonNull
  public final TextView helpSleepMusicTextView;

  @NonNull
  public final ImageView ivFullOperationOutside;

  @NonNull
  public final TextView smoothDetailText;

  @NonNull
  public final TextView startTextView;

  @NonNull
  public final ImageView timeOffImageView;

  @NonNull
  public final ImageView timeOffOnImageView;

  @NonNull
  public final LinearLayout timeOffOnLinearLayout;

  @NonNull
  public final LinearLayout timeOffSelect;

  @NonNull
  public final TextView timeOffTextView;

  /**
   * Reached only from bind once every view has been found; it does no checking of its own and just
   * stores each reference.
   */
  private ActivityHelpSleepNewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bluetoothConnectHelpSleepBackFrameLayout,
      @NonNull FrameLayout bluetoothConnectHelpSleepFrameLayout,
      @NonNull ImageView bluetoothConnectHelpSleepImageView,
      @NonNull ImageView bluetoothConnectionImageView,
      @NonNull RelativeLayout bluetoothConnectionMode, @NonNull ImageView callHandlingImageView,
      @NonNull LinearLayout callHandlingSelect, @NonNull TextView callHandlingTextView,
      @NonNull RelativeLayout fullOperation, @NonNull TextView fullOperationDetailText1,
      @NonNull ImageView helpSleepMusicImageView, @NonNull LinearLayout helpSleepMusicSelect,
      @NonNull TextView helpSleepMusicTextView, @NonNull ImageView ivFullOperationOutside,
      @NonNull TextView smoothDetailText, @NonNull TextView startTextView,
      @NonNull ImageView timeOffImageView, @NonNull ImageView timeOffOnImageView,
      @NonNull LinearLayout timeOffOnLinearLayout, @NonNull LinearLayout timeOffSelect,
      @NonNull TextView timeOffTextView) {
    this.rootView = rootView;
    this.bluetoothConnectHelpSleepBackFrameLayout = bluetoothConnectHelpSleepBackFrameLayout;
    this.bluetoothConnectHelpSleepFrameLayout = bluetoothConnectHelpSleepFrameLayout;
    this.bluetoothConnectHelpSleepImageView = bluetoothConnectHelpSleepImageView;
    this.bluetoothConnectionImageView = bluetoothConnectionImageView;
    this.bluetoothConnectionMode = bluetoothConnectionMode;
    this.callHandlingImageView = callHandlingImageView;
    this.callHandlingSelect = callHandlingSelect;
    this.callHandlingTextView = callHandlingTextView;
    this.fullOperation = fullOperation;
    this.fullOperationDetailText1 = fullOperationDetailText1;
    this.helpSleepMusicImageView = helpSleepMusicImageView;
    this.helpSleepMusicSelect = helpSleepMusicSelect;
    this.helpSleepMusicTextView = helpSleepMusicTextView;
    this.ivFullOperationOutside = ivFullOperationOutside;
    this.smoothDetailText = smoothDetailText;
    this.startTextView = startTextView;
    this.timeOffImageView = timeOffImageView;
    this.timeOffOnImageView = timeOffOnImageView;
    this.timeOffOnLinearLayout = timeOffOnLinearLayout;
    this.timeOffSelect = timeOffSelect;
    this.timeOffTextView = timeOffTextView;
  }

  /**
   * Returns the FrameLayout type instead of View, consistent with the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any parent; the caller is responsible for adding getRoot() to the
   * screen, and the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityHelpSleepNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ActivityHelpSleepNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root even when a parent is given,
    // while still letting the parent supply layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_help_sleep_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already inside parent at this point, so a bind failure leaves it attached.
    return bind(root);
  }

  /**
   * Works on any existing tree containing these ids. Each lookup searches rootView and its
   * descendants, and the order is fixed, so the error always names the earliest missing id in
   * field order.
   */
  @NonNull
  public static ActivityHelpSleepNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bluetooth_connect_help_sleep_back_frameLayout;
      LinearLayout bluetoothConnectHelpSleepBackFrameLayout = rootView.findViewById(id);
      if (bluetoothConnectHelpSleepBackFrameLayout == null) {
        break missingId;
      }

      id = R.id.bluetooth_connect_help_sleep_frameLayout;
      FrameLayout bluetoothConnectHelpSleepFrameLayout = rootView.findViewById(id);
      if (bluetoothConnectHelpSleepFrameLayout == null) {
        break missingId;
      }

      id = R.id.bluetooth_connect_help_sleep_imageView;
      ImageView bluetoothConnectHelpSleepImageView = rootView.findViewById(id);
      if (bluetoothConnectHelpSleepImageView == null) {
        break missingId;
      }

      id = R.id.bluetooth_connection_imageView;
      ImageView bluetoothConnectionImageView = rootView.findViewById(id);
      if (bluetoothConnectionImageView == null) {
        break missingId;
      }

      id = R.id.bluetooth_connection_mode;
      RelativeLayout bluetoothConnectionMode = rootView.findViewById(id);
      if (bluetoothConnectionMode == null) {
        break missingId;
      }

      id = R.id.call_handling_imageView;
      ImageView callHandlingImageView = rootView.findViewById(id);
      if (callHandlingImageView == null) {
        break missingId;
      }

      id = R.id.call_handling_select;
      LinearLayout callHandlingSelect = rootView.findViewById(id);
      if (callHandlingSelect == null) {
        break missingId;
      }

      id = R.id.call_handling_textView;
      TextView callHandlingTextView = rootView.findViewById(id);
      if (callHandlingTextView == null) {
        break missingId;
      }

      id = R.id.full_operation;
      RelativeLayout fullOperation = rootView.findViewById(id);
      if (fullOperation == null) {
        break missingId;
      }

      id = R.id.full_operation_detailText1;
      TextView fullOperationDetailText1 = rootView.findViewById(id);
      if (fullOperationDetailText1 == null) {
        break missingId;
      }

      id = R.id.help_sleep_music_imageView;
      ImageView helpSleepMusicImageView = rootView.findViewById(id);
      if (helpSleepMusicImageView == null) {
        break missingId;
      }

      id = R.id.help_sleep_music_select;
      LinearLayout helpSleepMusicSelect = rootView.findViewById(id);
      if (helpSleepMusicSelect == null) {
        break missingId;
      }

      id = R.id.help_sleep_music_textView;
      TextView helpSleepMusicTextView = rootView.findViewById(id);
      if (helpSleepMusicTextView == null) {
        break missingId;
      }

      id = R.id.iv_full_operation_outside;
      ImageView ivFullOperationOutside = rootView.findViewById(id);
      if (ivFullOperationOutside == null) {
        break missingId;
      }

      id = R.id.smooth_detailText;
      TextView smoothDetailText = rootView.findViewById(id);
      if (smoothDetailText == null) {
        break missingId;
      }

      id = R.id.start_textView;
      TextView startTextView = rootView.findViewById(id);
      if (startTextView == null) {
        break missingId;
      }

      id = R.id.time_off_imageView;
      ImageView timeOffImageView = rootView.findViewById(id);
      if (timeOffImageView == null) {
        break missingId;
      }

      id = R.id.time_off_on_imageView;
      ImageView timeOffOnImageView = rootView.findViewById(id);
      if (timeOffOnImageView == null) {
        break missingId;
      }

      id = R.id.time_off_on_linearLayout;
      LinearLayout timeOffOnLinearLayout = rootView.findViewById(id);
      if (timeOffOnLinearLayout == null) {
        break missingId;
      }

      id = R.id.time_off_select;
      LinearLayout timeOffSelect = rootView.findViewById(id);
      if (timeOffSelect == null) {
        break missingId;
      }

      id = R.id.time_off_textView;
      TextView timeOffTextView = rootView.findViewById(id);
      if (timeOffTextView == null) {
        break missingId;
      }

      // Only after all twenty-one lookups succeed is the root cast; a root of another type fails
      // here with ClassCastException, not with the missing-view message.
      return new ActivityHelpSleepNewBinding((FrameLayout) rootView,
          bluetoothConnectHelpSleepBackFrameLayout, bluetoothConnectHelpSleepFrameLayout,
          bluetoothConnectHelpSleepImageView, bluetoothConnectionImageView,
          bluetoothConnectionMode, callHandlingImageView, callHandlingSelect, callHandlingTextView,
          fullOperation, fullOperationDetailText1, helpSleepMusicImageView, helpSleepMusicSelect,
          helpSleepMusicTextView, ivFullOperationOutside, smoothDetailText, startTextView,
          timeOffImageView, timeOffOnImageView, timeOffOnLinearLayout, timeOffSelect,
          timeOffTextView);
    }
    // id still holds the value set just before the failing check. Example: with every view present
    // except call_handling_select, the block exits after six successful lookups and the name reads
    // in the form package:id/call_handling_select.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message joins the fixed text with the full resource name, so the log shows which
    // id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
