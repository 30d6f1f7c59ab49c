/*
 * Holds typed references to the views of the fragment_first_motion1_set layout, so callers can
 * reach them without doing their own lookups. Either inflate overload inflates the layout and
 * hands the root to bind. bind finds each required child by id, in a fixed order, and passes them
 * all to the private constructor; the first absent id ends the lookup with a NullPointerException
 * naming that id. A binding is built only once every lookup has succeeded, so every public field
 * is non-null and, being final, keeps pointing at the same view object. The inflated root must be
 * a FractionTranslateLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mitenia.f002.R;
import com.mitenia.view.FractionTranslateLayout;

/**
 * Implements ViewBinding so that code written against that interface can get the root through
 * getRoot; the public view fields are reached only through this concrete type.
 */
public final class FragmentFirstMotion1SetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to this type,
   * and that cast runs only after all child lookups have succeeded.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  /**
   * The row layouts, icons and texts named bluetoothMulti come from ids prefixed cl_, iv_ and
   * tv_bluetooth_multi_; the field names drop those prefixes, so search the layout XML by the id
   * used in bind, not by the field name.
   */
  @NonNull
  public final ConstraintLayout bluetoothMultiDisconnectLayout;

  @NonNull
  public final ConstraintLayout bluetoothMultiExchangeLayout;

  @NonNull
  public final ConstraintLayout bluetoothMultiPairLayout;

  /**
   * Visibility set on a ConstraintLayout Group is applied to every view it references in the
   * layout XML, so visibility set directly on one of those views is overwritten by the group;
   * change it through this field instead.
   */
  @NonNull
  public final Group bluetoothMultiGroup;

  /**
   * ImageView references only: the binding sets no image or state on them, so each shows whatever
   * the layout XML declares until callers change it.
   */
  @NonNull
  public final ImageView bluetoothMultiDisconnectIcon;

  @NonNull
  public final ImageView bluetoothMultiExchangeIcon;

  @NonNull
  public final ImageView bluetoothMultiPairIcon;

  @NonNull
  public final ImageView bluetoothMultiSwitchIcon;

  @NonNull
  public final ImageView lampModeSelectIcon;

  @NonNull
  public final ImageView lowDelayGameIcon;

  @NonNull
  public final ImageView lowDelayMusicIcon;

  @NonNull
  public final ImageView nightRunSwitchIcon;

  @NonNull
  public final ImageView voiceAssistantSwitchIcon;

  /**
   * customKeysLayout is found through the id layout_custome_keys, spelled as it stands in the
   * layout, so renaming that id breaks the lookup in bind unless both are changed together.
   */
  @NonNull
  public final ConstraintLayout bluetoothMultiLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout customKeysLayout;

  @NonNull
  public final ConstraintLayout lowDelayLayout;

  @NonNull
  public final ConstraintLayout moreSettingLayout;

  @NonNull
  public final ConstraintLayout nightRunLayout;

  @NonNull
  public final ConstraintLayout voiceAssistantLayout;

  /**
   * Typed as LinearLayout, so the view declared under ll_low_delay_game or ll_low_delay_music must
   * be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout lowDelayGameContainer;

  @NonNull
  public final LinearLayout lowDelayMusicContainer;

  /**
   * A NestedScrollView, like a ScrollView, can hold only one direct child, so any new content has
   * to go inside that child rather than beside it.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * TextViews in title and detail pairs for each section; the binding never sets their text, so
   * what they show comes from the layout XML or from callers.
   */
  @NonNull
  public final TextView bluetoothMultiDetailText;

  @NonNull
  public final TextView bluetoothMultiDisconnectDetailText;

  @NonNull
  public final TextView bluetoothMultiDisconnectTitleText;

  @NonNull
  public final TextView bluetoothMultiExchangeDetailText;

  @NonNull
  public final TextView bluetoothMultiExchangeTitleText;

  @NonNull
  public final TextView bluetoothMultiPairDetailText;

  @NonNull
  public final TextView bluetoothMultiPairTitleText;

  @NonNull
  public final TextView bluetoothMultiTitleText;

  /**
   * breathingText, flashingText and normallyOnText are looked up separately by tv_breathing,
   * tv_flashing and tv_normally_on, with no shared container field here, so choosing among them is
   * left entirely to calling code.
   */
  @NonNull
  public final TextView breathingText;

  @NonNull
  public final TextView customKeysDetailText;

  @NonNull
  public final TextView customKeysTitleText;

  @NonNull
  public final TextView flashingText;

  @NonNull
  public final TextView lowDelayDetailText;

  @NonNull
  public final TextView lowDelayGameText;

  @NonNull
  public final TextView lowDelayMusicText;

  @NonNull
  public final TextView lowDelaySubtitleText;

  @NonNull
  public final TextView lowDelayTitleText;

  @NonNull
  public final TextView moreSettingText;

  @NonNull
  public final TextView moreSettingHintText;

  /**
   * One field per id, from tv_night_run_color1 to tv_night_run_color6, with no array. Code that
   * treats them as a set must list all six, and adding a seventh needs a new field, parameter,
   * lookup and constructor argument.
   */
  @NonNull
  public final TextView nightRunColor1Text;

  @NonNull
  public final TextView nightRunColor2Text;

  @NonNull
  public final TextView nightRunColor3Text;

  @NonNull
  public final TextView nightRunColor4Text;

  @NonNull
  public final TextView nightRunColor5Text;

  @NonNull
  public final TextView nightRunColor6Text;

  @NonNull
  public final TextView nightRunColorSelectText;

  @NonNull
  public final TextView nightRunDetailText;

  @NonNull
  public final TextView nightRunLampModeText;

  @NonNull
  public final TextView nightRunTitleText;

  @NonNull
  public final TextView normallyOnText;

  @NonNull
  public final TextView voiceAssistantDetailText;

  @NonNull
  public final TextView voiceAssistantTitleText;

  /**
   * Plain View references for ids beginning with v_. customKeysLine, lampModeLine, lowDelayLine
   * and moreSettingLine come from ids without the _line suffix, while the other three ids keep it.
   */
  @NonNull
  public final View bluetoothMultiLine;

  @NonNull
  public final View customKeysLine;

  @NonNull
  public final View lampModeLine;

  @NonNull
  public final View lowDelayLine;

  @NonNull
  public final View moreSettingLine;

  @NonNull
  public final View nightRunLine;

  @NonNull
  public final View voiceAssistantLine;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * returned non-null. Parameters are named after the layout ids and matched to fields by
   * position, so a new view must go in at the same position here, in the assignments and in the
   * call at the end of bind.
   */
  private FragmentFirstMotion1SetBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ConstraintLayout clBluetoothMultiDisconnect,
      @NonNull ConstraintLayout clBluetoothMultiExchange,
      @NonNull ConstraintLayout clBluetoothMultiPair, @NonNull Group groupBluetoothMulti,
      @NonNull ImageView ivBluetoothMultiDisconnect, @NonNull ImageView ivBluetoothMultiExchange,
      @NonNull ImageView ivBluetoothMultiPair, @NonNull ImageView ivBluetoothMultiSwitch,
      @NonNull ImageView ivLampModeSelect, @NonNull ImageView ivLowDelayGame,
      @NonNull ImageView ivLowDelayMusic, @NonNull ImageView ivNightRunSwitch,
      @NonNull ImageView ivVoiceAssistantSwitch, @NonNull ConstraintLayout layoutBluetoothMulti,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutCustomeKeys,
      @NonNull ConstraintLayout layoutLowDelay, @NonNull ConstraintLayout layoutMoreSetting,
      @NonNull ConstraintLayout layoutNightRun, @NonNull ConstraintLayout layoutVoiceAssistant,
      @NonNull LinearLayout llLowDelayGame, @NonNull LinearLayout llLowDelayMusic,
      @NonNull NestedScrollView nvContent, @NonNull TextView tvBluetoothMultiDetail,
      @NonNull TextView tvBluetoothMultiDisconnectDetail,
      @NonNull TextView tvBluetoothMultiDisconnectTitle,
      @NonNull TextView tvBluetoothMultiExchangeDetail,
      @NonNull TextView tvBluetoothMultiExchangeTitle,
      @NonNull TextView tvBluetoothMultiPairDetail, @NonNull TextView tvBluetoothMultiPairTitle,
      @NonNull TextView tvBluetoothMultiTitle, @NonNull TextView tvBreathing,
      @NonNull TextView tvCustomeKeysDetail, @NonNull TextView tvCustomeKeysTitle,
      @NonNull TextView tvFlashing, @NonNull TextView tvLowDelayDetail,
      @NonNull TextView tvLowDelayGame, @NonNull TextView tvLowDelayMusic,
      @NonNull TextView tvLowDelaySubtitle, @NonNull TextView tvLowDelayTitle,
      @NonNull TextView tvMoreSetting, @NonNull TextView tvMoreSettingHint,
      @NonNull TextView tvNightRunColor1, @NonNull TextView tvNightRunColor2,
      @NonNull TextView tvNightRunColor3, @NonNull TextView tvNightRunColor4,
      @NonNull TextView tvNightRunColor5, @NonNull TextView tvNightRunColor6,
      @NonNull TextView tvNightRunColorSelect, @NonNull TextView tvNightRunDetail,
      @NonNull TextView tvNightRunLampMode, @NonNull TextView tvNightRunTitle,
      @NonNull TextView tvNormallyOn, @NonNull TextView tvVoiceAssistantDetail,
      @NonNull TextView tvVoiceAssistantTitle, @NonNull View vBluetoothMultiLine,
      @NonNull View vCustomeKeys, @NonNull View vLampMode, @NonNull View vLowDelay,
      @NonNull View vMoreSetting, @NonNull View vNightRunLine,
      @NonNull View vVoiceAssistantLine) {
    // Each assignment copies one parameter into its final field; nothing is checked here because
    // bind has already rejected nulls, and the fields cannot be reassigned afterward.
    this.rootView = rootView;
    // Parameter and field names differ in prefix and wording; for example,
    // clBluetoothMultiDisconnect becomes bluetoothMultiDisconnectLayout. This list is the place to
    // check which id backs which field.
    this.bluetoothMultiDisconnectLayout = clBluetoothMultiDisconnect;
    this.bluetoothMultiExchangeLayout = clBluetoothMultiExchange;
    this.bluetoothMultiPairLayout = clBluetoothMultiPair;
    this.bluetoothMultiGroup = groupBluetoothMulti;
    this.bluetoothMultiDisconnectIcon = ivBluetoothMultiDisconnect;
    this.bluetoothMultiExchangeIcon = ivBluetoothMultiExchange;
    this.bluetoothMultiPairIcon = ivBluetoothMultiPair;
    this.bluetoothMultiSwitchIcon = ivBluetoothMultiSwitch;
    this.lampModeSelectIcon = ivLampModeSelect;
    this.lowDelayGameIcon = ivLowDelayGame;
    this.lowDelayMusicIcon = ivLowDelayMusic;
    this.nightRunSwitchIcon = ivNightRunSwitch;
    this.voiceAssistantSwitchIcon = ivVoiceAssistantSwitch;
    this.bluetoothMultiLayout = layoutBluetoothMulti;
    this.contentLayout = layoutContent;
    // The spelling layoutCustomeKeys carries over from the id; the same spelling appears in
    // tvCustomeKeysDetail, tvCustomeKeysTitle and vCustomeKeys, which feed the customKeys fields
    // below.
    this.customKeysLayout = layoutCustomeKeys;
    this.lowDelayLayout = layoutLowDelay;
    this.moreSettingLayout = layoutMoreSetting;
    this.nightRunLayout = layoutNightRun;
    this.voiceAssistantLayout = layoutVoiceAssistant;
    this.lowDelayGameContainer = llLowDelayGame;
    this.lowDelayMusicContainer = llLowDelayMusic;
    this.contentScrollView = nvContent;
    this.bluetoothMultiDetailText = tvBluetoothMultiDetail;
    this.bluetoothMultiDisconnectDetailText = tvBluetoothMultiDisconnectDetail;
    this.bluetoothMultiDisconnectTitleText = tvBluetoothMultiDisconnectTitle;
    this.bluetoothMultiExchangeDetailText = tvBluetoothMultiExchangeDetail;
    this.bluetoothMultiExchangeTitleText = tvBluetoothMultiExchangeTitle;
    this.bluetoothMultiPairDetailText = tvBluetoothMultiPairDetail;
    this.bluetoothMultiPairTitleText = tvBluetoothMultiPairTitle;
    this.bluetoothMultiTitleText = tvBluetoothMultiTitle;
    this.breathingText = tvBreathing;
    this.customKeysDetailText = tvCustomeKeysDetail;
    this.customKeysTitleText = tvCustomeKeysTitle;
    this.flashingText = tvFlashing;
    this.lowDelayDetailText = tvLowDelayDetail;
    this.lowDelayGameText = tvLowDelayGame;
    this.lowDelayMusicText = tvLowDelayMusic;
    this.lowDelaySubtitleText = tvLowDelaySubtitle;
    this.lowDelayTitleText = tvLowDelayTitle;
    this.moreSettingText = tvMoreSetting;
    this.moreSettingHintText = tvMoreSettingHint;
    this.nightRunColor1Text = tvNightRunColor1;
    this.nightRunColor2Text = tvNightRunColor2;
    this.nightRunColor3Text = tvNightRunColor3;
    this.nightRunColor4Text = tvNightRunColor4;
    this.nightRunColor5Text = tvNightRunColor5;
    this.nightRunColor6Text = tvNightRunColor6;
    this.nightRunColorSelectText = tvNightRunColorSelect;
    this.nightRunDetailText = tvNightRunDetail;
    this.nightRunLampModeText = tvNightRunLampMode;
    this.nightRunTitleText = tvNightRunTitle;
    this.normallyOnText = tvNormallyOn;
    this.voiceAssistantDetailText = tvVoiceAssistantDetail;
    this.voiceAssistantTitleText = tvVoiceAssistantTitle;
    this.bluetoothMultiLine = vBluetoothMultiLine;
    this.customKeysLine = vCustomeKeys;
    this.lampModeLine = vLampMode;
    this.lowDelayLine = vLowDelay;
    this.moreSettingLine = vMoreSetting;
    this.nightRunLine = vNightRunLine;
    this.voiceAssistantLine = vVoiceAssistantLine;
  }

  /**
   * Returns the root that bind received. The return type is narrowed from View to
   * FractionTranslateLayout, a covariant return the interface allows, so callers get the concrete
   * type without a cast.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * For use when no parent is known: with a null parent, the inflater builds no layout params for
   * the root from its layout_ attributes, and the root is not attached, so the caller must add it
   * to a hierarchy.
   */
  @NonNull
  public static FragmentFirstMotion1SetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstMotion1SetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build layout params from it. Attaching is done by the explicit addView
    // below, so root stays the layout's own top view rather than parent, which inflate returns
    // when it attaches.
    View root = inflater.inflate(R.layout.fragment_first_motion1_set, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, the addView call
    // on the next line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the lookups run against the new root only, so views
    // elsewhere in parent are never searched.
    return bind(root);
  }

  /**
   * rootView must be a FractionTranslateLayout containing every id below. findViewById searches
   * rootView and its descendants, and where an id occurs more than once, it returns the first
   * match it reaches.
   */
  @NonNull
  public static FragmentFirstMotion1SetBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // The order of the steps decides which id is reported. For example, with both tv_breathing and
    // tv_flashing absent, the check for tv_breathing runs first, so only tv_breathing appears in
    // the message.
    missingId: {
      id = R.id.cl_bluetooth_multi_disconnect;
      // The result is assigned to a typed variable, so a view under this id of an unrelated type
      // throws ClassCastException here instead of being reported as missing.
      ConstraintLayout clBluetoothMultiDisconnect = rootView.findViewById(id);
      // A null result means no view with this id exists under rootView; every later lookup is
      // skipped, and the views already found are discarded.
      if (clBluetoothMultiDisconnect == null) {
        break missingId;
      }

      id = R.id.cl_bluetooth_multi_exchange;
      ConstraintLayout clBluetoothMultiExchange = rootView.findViewById(id);
      if (clBluetoothMultiExchange == null) {
        break missingId;
      }

      id = R.id.cl_bluetooth_multi_pair;
      ConstraintLayout clBluetoothMultiPair = rootView.findViewById(id);
      if (clBluetoothMultiPair == null) {
        break missingId;
      }

      // Group is a helper rather than a drawn view, but it still sits in the hierarchy under its
      // id, so it is found and checked like the others.
      id = R.id.group_bluetooth_multi;
      Group groupBluetoothMulti = rootView.findViewById(id);
      if (groupBluetoothMulti == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_multi_disconnect;
      ImageView ivBluetoothMultiDisconnect = rootView.findViewById(id);
      if (ivBluetoothMultiDisconnect == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_multi_exchange;
      ImageView ivBluetoothMultiExchange = rootView.findViewById(id);
      if (ivBluetoothMultiExchange == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_multi_pair;
      ImageView ivBluetoothMultiPair = rootView.findViewById(id);
      if (ivBluetoothMultiPair == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_multi_switch;
      ImageView ivBluetoothMultiSwitch = rootView.findViewById(id);
      if (ivBluetoothMultiSwitch == null) {
        break missingId;
      }

      id = R.id.iv_lamp_mode_select;
      ImageView ivLampModeSelect = rootView.findViewById(id);
      if (ivLampModeSelect == null) {
        break missingId;
      }

      id = R.id.iv_low_delay_game;
      ImageView ivLowDelayGame = rootView.findViewById(id);
      if (ivLowDelayGame == null) {
        break missingId;
      }

      id = R.id.iv_low_delay_music;
      ImageView ivLowDelayMusic = rootView.findViewById(id);
      if (ivLowDelayMusic == null) {
        break missingId;
      }

      id = R.id.iv_night_run_switch;
      ImageView ivNightRunSwitch = rootView.findViewById(id);
      if (ivNightRunSwitch == null) {
        break missingId;
      }

      id = R.id.iv_voice_assistant_switch;
      ImageView ivVoiceAssistantSwitch = rootView.findViewById(id);
      if (ivVoiceAssistantSwitch == null) {
        break missingId;
      }

      id = R.id.layout_bluetooth_multi;
      ConstraintLayout layoutBluetoothMulti = rootView.findViewById(id);
      if (layoutBluetoothMulti == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_custome_keys;
      ConstraintLayout layoutCustomeKeys = rootView.findViewById(id);
      if (layoutCustomeKeys == null) {
        break missingId;
      }

      id = R.id.layout_low_delay;
      ConstraintLayout layoutLowDelay = rootView.findViewById(id);
      if (layoutLowDelay == null) {
        break missingId;
      }

      id = R.id.layout_more_setting;
      ConstraintLayout layoutMoreSetting = rootView.findViewById(id);
      if (layoutMoreSetting == null) {
        break missingId;
      }

      id = R.id.layout_night_run;
      ConstraintLayout layoutNightRun = rootView.findViewById(id);
      if (layoutNightRun == null) {
        break missingId;
      }

      id = R.id.layout_voice_assistant;
      ConstraintLayout layoutVoiceAssistant = rootView.findViewById(id);
      if (layoutVoiceAssistant == null) {
        break missingId;
      }

      id = R.id.ll_low_delay_game;
      LinearLayout llLowDelayGame = rootView.findViewById(id);
      if (llLowDelayGame == null) {
        break missingId;
      }

      id = R.id.ll_low_delay_music;
      LinearLayout llLowDelayMusic = rootView.findViewById(id);
      if (llLowDelayMusic == null) {
        break missingId;
      }

      // Whether nv_content is found depends only on it being a descendant of rootView, not on
      // where it sits relative to layout_content or the other ids.
      id = R.id.nv_content;
      NestedScrollView nvContent = rootView.findViewById(id);
      if (nvContent == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_detail;
      TextView tvBluetoothMultiDetail = rootView.findViewById(id);
      if (tvBluetoothMultiDetail == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_disconnect_detail;
      TextView tvBluetoothMultiDisconnectDetail = rootView.findViewById(id);
      if (tvBluetoothMultiDisconnectDetail == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_disconnect_title;
      TextView tvBluetoothMultiDisconnectTitle = rootView.findViewById(id);
      if (tvBluetoothMultiDisconnectTitle == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_exchange_detail;
      TextView tvBluetoothMultiExchangeDetail = rootView.findViewById(id);
      if (tvBluetoothMultiExchangeDetail == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_exchange_title;
      TextView tvBluetoothMultiExchangeTitle = rootView.findViewById(id);
      if (tvBluetoothMultiExchangeTitle == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_pair_detail;
      TextView tvBluetoothMultiPairDetail = rootView.findViewById(id);
      if (tvBluetoothMultiPairDetail == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_pair_title;
      TextView tvBluetoothMultiPairTitle = rootView.findViewById(id);
      if (tvBluetoothMultiPairTitle == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_multi_title;
      TextView tvBluetoothMultiTitle = rootView.findViewById(id);
      if (tvBluetoothMultiTitle == null) {
        break missingId;
      }

      id = R.id.tv_breathing;
      TextView tvBreathing = rootView.findViewById(id);
      if (tvBreathing == null) {
        break missingId;
      }

      id = R.id.tv_custome_keys_detail;
      TextView tvCustomeKeysDetail = rootView.findViewById(id);
      if (tvCustomeKeysDetail == null) {
        break missingId;
      }

      id = R.id.tv_custome_keys_title;
      TextView tvCustomeKeysTitle = rootView.findViewById(id);
      if (tvCustomeKeysTitle == null) {
        break missingId;
      }

      id = R.id.tv_flashing;
      TextView tvFlashing = rootView.findViewById(id);
      if (tvFlashing == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_detail;
      TextView tvLowDelayDetail = rootView.findViewById(id);
      if (tvLowDelayDetail == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_game;
      TextView tvLowDelayGame = rootView.findViewById(id);
      if (tvLowDelayGame == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_music;
      TextView tvLowDelayMusic = rootView.findViewById(id);
      if (tvLowDelayMusic == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_subtitle;
      TextView tvLowDelaySubtitle = rootView.findViewById(id);
      if (tvLowDelaySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_low_delay_title;
      TextView tvLowDelayTitle = rootView.findViewById(id);
      if (tvLowDelayTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      TextView tvMoreSetting = rootView.findViewById(id);
      if (tvMoreSetting == null) {
        break missingId;
      }

      id = R.id.tv_more_setting_hint;
      TextView tvMoreSettingHint = rootView.findViewById(id);
      if (tvMoreSettingHint == null) {
        break missingId;
      }

      // The six colour ids are checked in numeric order, so if tv_night_run_color3 and
      // tv_night_run_color5 are both missing, the error names color3.
      id = R.id.tv_night_run_color1;
      TextView tvNightRunColor1 = rootView.findViewById(id);
      if (tvNightRunColor1 == null) {
        break missingId;
      }

      id = R.id.tv_night_run_color2;
      TextView tvNightRunColor2 = rootView.findViewById(id);
      if (tvNightRunColor2 == null) {
        break missingId;
      }

      id = R.id.tv_night_run_color3;
      TextView tvNightRunColor3 = rootView.findViewById(id);
      if (tvNightRunColor3 == null) {
        break missingId;
      }

      id = R.id.tv_night_run_color4;
      TextView tvNightRunColor4 = rootView.findViewById(id);
      if (tvNightRunColor4 == null) {
        break missingId;
      }

      id = R.id.tv_night_run_color5;
      TextView tvNightRunColor5 = rootView.findViewById(id);
      if (tvNightRunColor5 == null) {
        break missingId;
      }

      id = R.id.tv_night_run_color6;
      TextView tvNightRunColor6 = rootView.findViewById(id);
      if (tvNightRunColor6 == null) {
        break missingId;
      }

      id = R.id.tv_night_run_color_select;
      TextView tvNightRunColorSelect = rootView.findViewById(id);
      if (tvNightRunColorSelect == null) {
        break missingId;
      }

      id = R.id.tv_night_run_detail;
      TextView tvNightRunDetail = rootView.findViewById(id);
      if (tvNightRunDetail == null) {
        break missingId;
      }

      id = R.id.tv_night_run_lamp_mode;
      TextView tvNightRunLampMode = rootView.findViewById(id);
      if (tvNightRunLampMode == null) {
        break missingId;
      }

      id = R.id.tv_night_run_title;
      TextView tvNightRunTitle = rootView.findViewById(id);
      if (tvNightRunTitle == null) {
        break missingId;
      }

      id = R.id.tv_normally_on;
      TextView tvNormallyOn = rootView.findViewById(id);
      if (tvNormallyOn == null) {
        break missingId;
      }

      id = R.id.tv_voice_assistant_detail;
      TextView tvVoiceAssistantDetail = rootView.findViewById(id);
      if (tvVoiceAssistantDetail == null) {
        break missingId;
      }

      id = R.id.tv_voice_assistant_title;
      TextView tvVoiceAssistantTitle = rootView.findViewById(id);
      if (tvVoiceAssistantTitle == null) {
        break missingId;
      }

      id = R.id.v_bluetooth_multi_line;
      View vBluetoothMultiLine = rootView.findViewById(id);
      if (vBluetoothMultiLine == null) {
        break missingId;
      }

      id = R.id.v_custome_keys;
      View vCustomeKeys = rootView.findViewById(id);
      if (vCustomeKeys == null) {
        break missingId;
      }

      id = R.id.v_lamp_mode;
      View vLampMode = rootView.findViewById(id);
      if (vLampMode == null) {
        break missingId;
      }

      id = R.id.v_low_delay;
      View vLowDelay = rootView.findViewById(id);
      if (vLowDelay == null) {
        break missingId;
      }

      id = R.id.v_more_setting;
      View vMoreSetting = rootView.findViewById(id);
      if (vMoreSetting == null) {
        break missingId;
      }

      id = R.id.v_night_run_line;
      View vNightRunLine = rootView.findViewById(id);
      if (vNightRunLine == null) {
        break missingId;
      }

      // This is the last lookup; reaching the next statement means every id above resolved to a
      // non-null view.
      id = R.id.v_voice_assistant_line;
      View vVoiceAssistantLine = rootView.findViewById(id);
      if (vVoiceAssistantLine == null) {
        break missingId;
      }

      // The binding is built only on full success. The cast of rootView happens here, so a root of
      // the wrong class fails with ClassCastException only after every child was found. Arguments
      // follow the constructor's parameter order, which is the only link from each view to its
      // field.
      return new FragmentFirstMotion1SetBinding((FractionTranslateLayout) rootView,
          clBluetoothMultiDisconnect, clBluetoothMultiExchange, clBluetoothMultiPair,
          groupBluetoothMulti, ivBluetoothMultiDisconnect, ivBluetoothMultiExchange,
          ivBluetoothMultiPair, ivBluetoothMultiSwitch, ivLampModeSelect, ivLowDelayGame,
          ivLowDelayMusic, ivNightRunSwitch, ivVoiceAssistantSwitch, layoutBluetoothMulti,
          layoutContent, layoutCustomeKeys, layoutLowDelay, layoutMoreSetting, layoutNightRun,
          layoutVoiceAssistant, llLowDelayGame, llLowDelayMusic, nvContent, tvBluetoothMultiDetail,
          tvBluetoothMultiDisconnectDetail, tvBluetoothMultiDisconnectTitle,
          tvBluetoothMultiExchangeDetail, tvBluetoothMultiExchangeTitle,
          tvBluetoothMultiPairDetail, tvBluetoothMultiPairTitle, tvBluetoothMultiTitle, tvBreathing,
          tvCustomeKeysDetail, tvCustomeKeysTitle, tvFlashing, tvLowDelayDetail, tvLowDelayGame,
          tvLowDelayMusic, tvLowDelaySubtitle, tvLowDelayTitle, tvMoreSetting, tvMoreSettingHint,
          tvNightRunColor1, tvNightRunColor2, tvNightRunColor3, tvNightRunColor4, tvNightRunColor5,
          tvNightRunColor6, tvNightRunColorSelect, tvNightRunDetail, tvNightRunLampMode,
          tvNightRunTitle, tvNormallyOn, tvVoiceAssistantDetail, tvVoiceAssistantTitle,
          vBluetoothMultiLine, vCustomeKeys, vLampMode, vLowDelay, vMoreSetting, vNightRunLine,
          vVoiceAssistantLine);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // it into the full package:type/entry name for the message, for example one ending in
    // id/tv_breathing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or of either inflate never receive
    // a partly filled binding, and the layout must contain every id listed above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
