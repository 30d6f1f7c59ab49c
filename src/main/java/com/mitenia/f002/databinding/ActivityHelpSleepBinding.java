/*
 * Holds typed references to the root FrameLayout and twenty-one child views of the
 * activity_help_sleep layout, so callers read fields instead of calling findViewById themselves.
 * Control enters through either inflate overload, which inflates the layout and hands the root to
 * bind, or straight through bind when the view tree already exists. bind looks each id up once, in
 * a fixed order. It then either builds the binding through the private constructor or throws,
 * naming the first id it could not find. All fields are final and set once, so one binding always
 * points at one view tree.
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
 * Instances come only from bind, directly or through inflate, because the single constructor is
 * private; there are no setters.
 */
public final class ActivityHelpSleepBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so this is that very object, exposed only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The declared type is the contract with the layout: bind assigns findViewById's result to this
   * type, so the view at this id must be a LinearLayout or subclass or the assignment throws
   * ClassCastException. The same holds for each public field below.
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

  private ActivityHelpSleepBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bluetoothConnectHelpSleepBackFrameLayout,
      @NonNull FrameLayout bluetoothConnectHelpSleepFrameLayout,
      @NonNull ImageView bluetoothConnectHelpSleepImageView,
      @NonNull ImageView bluetoothConnectionImageView,
      @NonNull RelativeLayout bluetoothConnectionMode,
      @NonNull ImageView callHandlingImageView,
      @NonNull LinearLayout callHandlingSelect,
      @NonNull TextView callHandlingTextView,
      @NonNull RelativeLayout fullOperation,
      @NonNull TextView fullOperationDetailText1,
      @NonNull ImageView helpSleepMusicImageView,
      @NonNull LinearLayout helpSleepMusicSelect,
      @NonNull TextView helpSleepMusicTextView,
      @NonNull ImageView ivFullOperationOutside,
      @NonNull TextView smoothDetailText,
      @NonNull TextView startTextView,
      @NonNull ImageView timeOffImageView,
      @NonNull ImageView timeOffOnImageView,
      @NonNull LinearLayout timeOffOnLinearLayout,
      @NonNull LinearLayout timeOffSelect,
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
   * Narrows the ViewBinding return type to FrameLayout, matching the cast in bind, so callers get
   * the concrete root type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root carries no parent layout params and the
   * caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityHelpSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it; with a
   * null parent and false this behaves like the one-argument form.
   */
  @NonNull
  public static ActivityHelpSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent's layout params without adding the view, and the
    // separate addView below keeps the return value the layout's own root rather than parent,
    // which LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_help_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if bind throws for a missing view the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Resolves the ids in field order and stops at the first one that findViewById cannot find in
   * rootView or its descendants, so a later missing id is only reported once every earlier one is
   * present.
   */
  @NonNull
  public static ActivityHelpSleepBinding bind(@NonNull View rootView) {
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

      // The cast comes after all lookups, so a root that is not a FrameLayout passes every lookup
      // and then fails here with ClassCastException rather than the missing-view error.
      return new ActivityHelpSleepBinding((FrameLayout) rootView,
          bluetoothConnectHelpSleepBackFrameLayout, bluetoothConnectHelpSleepFrameLayout,
          bluetoothConnectHelpSleepImageView, bluetoothConnectionImageView,
          bluetoothConnectionMode, callHandlingImageView, callHandlingSelect, callHandlingTextView,
          fullOperation, fullOperationDetailText1, helpSleepMusicImageView,
          helpSleepMusicSelect, helpSleepMusicTextView, ivFullOperationOutside, smoothDetailText,
          startTextView, timeOffImageView, timeOffOnImageView, timeOffOnLinearLayout,
          timeOffSelect, timeOffTextView);
    }
    // Reached only through a break, so id holds the id that failed. Example: if the layout lacks
    // time_off_select, the first twenty lookups succeed, id is R.id.time_off_select when the block
    // exits, and getResourceName turns it into a full name in the form package:id/time_off_select.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not made to catch it; the message is the fixed prefix
    // followed by that full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
