/*
 * Holds direct references to the views of the layout R.layout.activity_f48_recording_setting, so
 * screen code can reach them without searching the view tree again. Callers either use inflate,
 * which builds the layout and hands its root to bind, or call bind on a view tree they already
 * have. bind looks up each required ID under that root and throws on the first one it cannot find.
 * Otherwise it passes every view, plus a nested ActivityHeadBlackBinding for the header, to the
 * private constructor. After that the object does not change, because every reference is a final
 * field set once.
 */
package com.mitenia.f002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once an object exists and the root is always the LinearLayout that bind was given.
 */
public final class ActivityF48RecordingSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final NestedScrollView nestedContent;

  /**
   * Bound from R.id.iv_record_pilot_lamp_switch, while recordPilotLamp and recordPilotLampTip come
   * from the separate tv_ IDs.
   */
  @NonNull
  public final ImageView pilotLampSwitch;

  @NonNull
  public final TextView recordPilotLamp;

  @NonNull
  public final TextView recordPilotLampTip;

  @NonNull
  public final TextView recordSaveMode;

  @NonNull
  public final TextView recordSaveModeTip;

  /**
   * Bound from R.id.iv_record_save_mode but typed TextView; it is a different view from
   * recordSaveMode, which comes from R.id.tv_record_save_mode.
   */
  @NonNull
  public final TextView recordSaveModeView;

  @NonNull
  public final ConstraintLayout recordingAddressLayout;

  @NonNull
  public final ImageView recordingAddressSwitch;

  @NonNull
  public final ConstraintLayout recordingSetupLayout;

  @NonNull
  public final ConstraintLayout recordingTextSwitchLayout;

  @NonNull
  public final ImageView startRecordSwitch;

  /**
   * Bound from R.id.iv_tv_recording_real_time_text_switch; its label, realTimeTextSwitchLabel,
   * comes from R.id.tv_recording_real_time_text_switch.
   */
  @NonNull
  public final ImageView realTimeTextSwitch;

  /**
   * Bound from R.id.v_low_delay and typed as plain View, so the layout may use any view class for
   * it.
   */
  @NonNull
  public final View lowDelayLine;

  @NonNull
  public final View recordingAddressLine;

  @NonNull
  public final View recordingTextSwitchLine;

  @NonNull
  public final TextView defaultLanguage;

  @NonNull
  public final TextView recordingAddressDetail;

  @NonNull
  public final TextView recordingAddressTitle;

  @NonNull
  public final TextView realTimeTextSwitchLabel;

  @NonNull
  public final TextView recordingTextSwitchTip;

  @NonNull
  public final TextView recordingTextSwitchTitle;

  @NonNull
  public final TextView recordVoiceTitle;

  @NonNull
  public final TextView setSpeakState;

  @NonNull
  public final TextView startRecordTip;

  @NonNull
  public final TextView startRecordVoice;

  /**
   * Holds a binding over the view with R.id.navigation, not that view itself, so the header's
   * children are reached through this object.
   */
  @NonNull
  public final ActivityHeadBlackBinding navigation;

  /**
   * Only bind calls this, and it passes arguments by position; many parameters share the TextView
   * type, so reordering them here without changing that call would silently swap views instead of
   * failing to build.
   */
  private ActivityF48RecordingSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout content, @NonNull NestedScrollView nestedContent,
      @NonNull ImageView pilotLampSwitch, @NonNull TextView recordPilotLamp,
      @NonNull TextView recordPilotLampTip, @NonNull TextView recordSaveMode,
      @NonNull TextView recordSaveModeTip, @NonNull TextView recordSaveModeView,
      @NonNull ConstraintLayout recordingAddressLayout, @NonNull ImageView recordingAddressSwitch,
      @NonNull ConstraintLayout recordingSetupLayout,
      @NonNull ConstraintLayout recordingTextSwitchLayout, @NonNull ImageView startRecordSwitch,
      @NonNull ImageView realTimeTextSwitch, @NonNull View lowDelayLine,
      @NonNull View recordingAddressLine, @NonNull View recordingTextSwitchLine,
      @NonNull TextView defaultLanguage, @NonNull TextView recordingAddressDetail,
      @NonNull TextView recordingAddressTitle, @NonNull TextView realTimeTextSwitchLabel,
      @NonNull TextView recordingTextSwitchTip, @NonNull TextView recordingTextSwitchTitle,
      @NonNull TextView recordVoiceTitle, @NonNull TextView setSpeakState,
      @NonNull TextView startRecordTip, @NonNull TextView startRecordVoice,
      @NonNull ActivityHeadBlackBinding navigation) {
    this.rootView = rootView;
    this.content = content;
    this.nestedContent = nestedContent;
    this.pilotLampSwitch = pilotLampSwitch;
    this.recordPilotLamp = recordPilotLamp;
    this.recordPilotLampTip = recordPilotLampTip;
    this.recordSaveMode = recordSaveMode;
    this.recordSaveModeTip = recordSaveModeTip;
    this.recordSaveModeView = recordSaveModeView;
    this.recordingAddressLayout = recordingAddressLayout;
    this.recordingAddressSwitch = recordingAddressSwitch;
    this.recordingSetupLayout = recordingSetupLayout;
    this.recordingTextSwitchLayout = recordingTextSwitchLayout;
    this.startRecordSwitch = startRecordSwitch;
    this.realTimeTextSwitch = realTimeTextSwitch;
    this.lowDelayLine = lowDelayLine;
    this.recordingAddressLine = recordingAddressLine;
    this.recordingTextSwitchLine = recordingTextSwitchLine;
    this.defaultLanguage = defaultLanguage;
    this.recordingAddressDetail = recordingAddressDetail;
    this.recordingAddressTitle = recordingAddressTitle;
    this.realTimeTextSwitchLabel = realTimeTextSwitchLabel;
    this.recordingTextSwitchTip = recordingTextSwitchTip;
    this.recordingTextSwitchTitle = recordingTextSwitchTitle;
    this.recordVoiceTitle = recordVoiceTitle;
    this.setSpeakState = setSpeakState;
    this.startRecordTip = startRecordTip;
    this.startRecordVoice = startRecordVoice;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that was passed to bind, after the cast done there.
    return rootView;
  }

  @NonNull
  public static ActivityF48RecordingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the layout detached, so no parent supplies layout
    // parameters for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF48RecordingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, while a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_f48_recording_setting, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, so parent must be non-null whenever attachToParent is
      // true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF48RecordingSettingBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first missing one is reported by name.
    int id;
    // The labelled block is left by break only when a lookup returns null, and id then still holds
    // the ID that failed; success leaves through the return at its end, so the code after the
    // block runs only on failure.
    missingId: {
      // Checks run in the order written here, not field order: if both
      // R.id.iv_record_pilot_lamp_switch and R.id.v_low_delay were absent, the error would name
      // iv_record_pilot_lamp_switch.
      id = R.id.iv_record_pilot_lamp_switch;
      // The generic result of findViewById is cast on assignment, so a view with this ID but
      // another class throws ClassCastException instead of being reported as missing.
      ImageView pilotLampSwitch = rootView.findViewById(id);
      if (pilotLampSwitch == null) {
        break missingId;
      }

      id = R.id.iv_record_save_mode;
      TextView recordSaveModeView = rootView.findViewById(id);
      if (recordSaveModeView == null) {
        break missingId;
      }

      id = R.id.iv_recording_address_switch;
      ImageView recordingAddressSwitch = rootView.findViewById(id);
      if (recordingAddressSwitch == null) {
        break missingId;
      }

      id = R.id.iv_start_record_switch;
      ImageView startRecordSwitch = rootView.findViewById(id);
      if (startRecordSwitch == null) {
        break missingId;
      }

      id = R.id.iv_tv_recording_real_time_text_switch;
      ImageView realTimeTextSwitch = rootView.findViewById(id);
      if (realTimeTextSwitch == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_recording_address;
      ConstraintLayout recordingAddressLayout = rootView.findViewById(id);
      if (recordingAddressLayout == null) {
        break missingId;
      }

      id = R.id.layout_recording_setup;
      ConstraintLayout recordingSetupLayout = rootView.findViewById(id);
      if (recordingSetupLayout == null) {
        break missingId;
      }

      id = R.id.layout_recording_text_switch;
      ConstraintLayout recordingTextSwitchLayout = rootView.findViewById(id);
      if (recordingTextSwitchLayout == null) {
        break missingId;
      }

      id = R.id.navigation;
      // The header is fetched as a plain View because its children are bound by
      // ActivityHeadBlackBinding rather than here.
      View navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }
      // The header's own binding runs at this point, before the IDs below are checked, and its
      // result becomes the navigation field.
      ActivityHeadBlackBinding binding_navigation = ActivityHeadBlackBinding.bind(navigation);

      id = R.id.nv_content;
      NestedScrollView nestedContent = rootView.findViewById(id);
      if (nestedContent == null) {
        break missingId;
      }

      id = R.id.tvDefaultLanguage;
      TextView defaultLanguage = rootView.findViewById(id);
      if (defaultLanguage == null) {
        break missingId;
      }

      id = R.id.tv_record_pilot_lamp;
      TextView recordPilotLamp = rootView.findViewById(id);
      if (recordPilotLamp == null) {
        break missingId;
      }

      id = R.id.tv_record_pilot_lamp_tip;
      TextView recordPilotLampTip = rootView.findViewById(id);
      if (recordPilotLampTip == null) {
        break missingId;
      }

      id = R.id.tv_record_save_mode;
      TextView recordSaveMode = rootView.findViewById(id);
      if (recordSaveMode == null) {
        break missingId;
      }

      id = R.id.tv_record_save_mode_tip;
      TextView recordSaveModeTip = rootView.findViewById(id);
      if (recordSaveModeTip == null) {
        break missingId;
      }

      id = R.id.tv_record_voice_title;
      TextView recordVoiceTitle = rootView.findViewById(id);
      if (recordVoiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_recording_address_detail;
      TextView recordingAddressDetail = rootView.findViewById(id);
      if (recordingAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_recording_address_title;
      TextView recordingAddressTitle = rootView.findViewById(id);
      if (recordingAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_recording_real_time_text_switch;
      TextView realTimeTextSwitchLabel = rootView.findViewById(id);
      if (realTimeTextSwitchLabel == null) {
        break missingId;
      }

      id = R.id.tv_recording_text_switch_tip;
      TextView recordingTextSwitchTip = rootView.findViewById(id);
      if (recordingTextSwitchTip == null) {
        break missingId;
      }

      id = R.id.tv_recording_text_switch_title;
      TextView recordingTextSwitchTitle = rootView.findViewById(id);
      if (recordingTextSwitchTitle == null) {
        break missingId;
      }

      id = R.id.tv_set_speak_state;
      TextView setSpeakState = rootView.findViewById(id);
      if (setSpeakState == null) {
        break missingId;
      }

      id = R.id.tv_start_record_tip;
      TextView startRecordTip = rootView.findViewById(id);
      if (startRecordTip == null) {
        break missingId;
      }

      id = R.id.tv_start_record_voice;
      TextView startRecordVoice = rootView.findViewById(id);
      if (startRecordVoice == null) {
        break missingId;
      }

      id = R.id.v_low_delay;
      View lowDelayLine = rootView.findViewById(id);
      if (lowDelayLine == null) {
        break missingId;
      }

      id = R.id.v_recording_address_line;
      View recordingAddressLine = rootView.findViewById(id);
      if (recordingAddressLine == null) {
        break missingId;
      }

      id = R.id.v_recording_text_switch_line;
      View recordingTextSwitchLine = rootView.findViewById(id);
      if (recordingTextSwitchLine == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root class throws
      // ClassCastException here even when every ID was found.
      return new ActivityF48RecordingSettingBinding((LinearLayout) rootView, content, nestedContent,
          pilotLampSwitch, recordPilotLamp, recordPilotLampTip, recordSaveMode, recordSaveModeTip,
          recordSaveModeView, recordingAddressLayout, recordingAddressSwitch, recordingSetupLayout,
          recordingTextSwitchLayout, startRecordSwitch, realTimeTextSwitch, lowDelayLine,
          recordingAddressLine, recordingTextSwitchLine, defaultLanguage, recordingAddressDetail,
          recordingAddressTitle, realTimeTextSwitchLabel, recordingTextSwitchTip,
          recordingTextSwitchTitle, recordVoiceTitle, setSpeakState, startRecordTip,
          startRecordVoice, binding_navigation);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, for
    // example com.mitenia.f002:id/nv_content, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with this message, not as a null dereference
    // later in screen code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
