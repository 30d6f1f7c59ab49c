/*
 * Binds the views of the fragment_f042_home layout to typed, final public fields so that callers
 * can reach them without doing their own lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up every required child by ID, in a fixed order, and then
 * hands them all to the private constructor. If any lookup fails, no binding is returned, and bind
 * throws an exception that names the first ID it could not find.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.main.f042.fragment.view.VolumeLineView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and is
 * set exactly once, so a binding always refers to the view tree it was built from.
 */
public final class FragmentF042HomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button auxModeButton;

  @NonNull
  public final Button bluetoothModeButton;

  @NonNull
  public final Button dongleModeButton;

  @NonNull
  public final Button dutButton;

  @NonNull
  public final Button onOffButton;

  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView add1Icon;

  @NonNull
  public final ImageView circleIcon;

  @NonNull
  public final ImageView dongleDeviceIcon;

  @NonNull
  public final ImageView homeBackground;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView playPauseIcon;

  @NonNull
  public final ImageView previousIcon;

  @NonNull
  public final ImageView reduceIcon;

  @NonNull
  public final ImageView reduce1Icon;

  @NonNull
  public final ScrollView backScrollView;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final VolumeLineView volumeView;

  /**
   * Arguments are matched by position, and many of them share a type. Swapping two ImageView or
   * Button arguments here or at the call in bind would still compile, but it would wire a field to
   * the wrong view.
   */
  private FragmentF042HomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAuxMode,
      @NonNull Button btBluetoothMode, @NonNull Button btDongleMode, @NonNull Button btDut,
      @NonNull Button btOnOff, @NonNull ConstraintLayout clBack, @NonNull ImageView imageView12,
      @NonNull ImageView imageView20, @NonNull ImageView imageView21, @NonNull ImageView imageView22,
      @NonNull ImageView imageView23, @NonNull ImageView imageView24, @NonNull ImageView imageView9,
      @NonNull ImageView ivAdd, @NonNull ImageView ivAdd1, @NonNull ImageView ivCircle,
      @NonNull ImageView ivDongleDevice, @NonNull ImageView ivHomeBg, @NonNull ImageView ivLaber,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause, @NonNull ImageView ivPrevious,
      @NonNull ImageView ivReduce, @NonNull ImageView ivReduce1, @NonNull ScrollView svBack,
      @NonNull TextView tvConnect, @NonNull VolumeLineView volumeView) {
    this.rootView = rootView;
    this.auxModeButton = btAuxMode;
    this.bluetoothModeButton = btBluetoothMode;
    this.dongleModeButton = btDongleMode;
    this.dutButton = btDut;
    this.onOffButton = btOnOff;
    this.backLayout = clBack;
    this.imageView12 = imageView12;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.imageView24 = imageView24;
    this.imageView9 = imageView9;
    this.addIcon = ivAdd;
    this.add1Icon = ivAdd1;
    this.circleIcon = ivCircle;
    this.dongleDeviceIcon = ivDongleDevice;
    this.homeBackground = ivHomeBg;
    this.labelIcon = ivLaber;
    this.nextIcon = ivNext;
    this.playPauseIcon = ivPlayPause;
    this.previousIcon = ivPrevious;
    this.reduceIcon = ivReduce;
    this.reduce1Icon = ivReduce1;
    this.backScrollView = svBack;
    this.connectText = tvConnect;
    this.volumeView = volumeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentF042HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // root, so the root's layout attributes that depend on a parent are not applied until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF042HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout parameters for the root.
    // Attachment is always left to the step below, so that inflate returns the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_f042_home, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a layout that lacks a required view fails here even
    // though its root may already be in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentF042HomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, it still holds that failing ID
    // after the break, and the error message is built from it.
    int id;
    // Breaking out of this labeled block skips the successful return and falls through to the
    // throw. The successful return can only be reached if every lookup finds its view.
    missingId: {
      id = R.id.bt_aux_mode;
      // findViewById checks the root itself and then its descendants, and it returns the first
      // view carrying the ID. The result is assigned to the declared type without a check, so a
      // view of another class under this ID fails with a ClassCastException.
      Button btAuxMode = rootView.findViewById(id);
      if (btAuxMode == null) {
        // Lookups stop at the first missing view. For example, if bt_aux_mode is found but
        // bt_bluetooth_mode is not, id still equals R.id.bt_bluetooth_mode here, and the message
        // names that ID alone, even if later views are also missing.
        break missingId;
      }

      id = R.id.bt_bluetooth_mode;
      Button btBluetoothMode = rootView.findViewById(id);
      if (btBluetoothMode == null) {
        break missingId;
      }

      id = R.id.bt_dongle_mode;
      Button btDongleMode = rootView.findViewById(id);
      if (btDongleMode == null) {
        break missingId;
      }

      id = R.id.bt_dut;
      Button btDut = rootView.findViewById(id);
      if (btDut == null) {
        break missingId;
      }

      id = R.id.bt_on_off;
      Button btOnOff = rootView.findViewById(id);
      if (btOnOff == null) {
        break missingId;
      }

      id = R.id.cl_back;
      ConstraintLayout clBack = rootView.findViewById(id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = rootView.findViewById(id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = rootView.findViewById(id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = rootView.findViewById(id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = rootView.findViewById(id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = rootView.findViewById(id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_add1;
      ImageView ivAdd1 = rootView.findViewById(id);
      if (ivAdd1 == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      ImageView ivCircle = rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_dongle_device;
      ImageView ivDongleDevice = rootView.findViewById(id);
      if (ivDongleDevice == null) {
        break missingId;
      }

      id = R.id.iv_home_bg;
      ImageView ivHomeBg = rootView.findViewById(id);
      if (ivHomeBg == null) {
        break missingId;
      }

      id = R.id.iv_laber;
      ImageView ivLaber = rootView.findViewById(id);
      if (ivLaber == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = rootView.findViewById(id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.iv_reduce1;
      ImageView ivReduce1 = rootView.findViewById(id);
      if (ivReduce1 == null) {
        break missingId;
      }

      id = R.id.sv_back;
      ScrollView svBack = rootView.findViewById(id);
      if (svBack == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = rootView.findViewById(id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.volume_view;
      VolumeLineView volumeView = rootView.findViewById(id);
      if (volumeView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws a
      // ClassCastException here, after all the lookups have succeeded.
      return new FragmentF042HomeBinding((ConstraintLayout) rootView, btAuxMode, btBluetoothMode,
          btDongleMode, btDut, btOnOff, clBack, imageView12, imageView20, imageView21, imageView22,
          imageView23, imageView24, imageView9, ivAdd, ivAdd1, ivCircle, ivDongleDevice, ivHomeBg,
          ivLaber, ivNext, ivPlayPause, ivPrevious, ivReduce, ivReduce1, svBack, tvConnect,
          volumeView);
    }
    // getResourceName gives the full "package:type/entry" form. For example, it gives
    // "com.mitenia.f002:id/bt_aux_mode" when the first button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the resource name, not as
    // a null field. This keeps the @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
