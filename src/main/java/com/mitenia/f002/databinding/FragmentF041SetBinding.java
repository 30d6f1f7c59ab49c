/*
 * Wraps the view tree of the fragment_f041_set layout and exposes each required child as a final,
 * non-null field, so callers look each view up once instead of calling findViewById again. Control
 * runs from either inflate overload into bind, which checks every expected id in a fixed order and
 * only then calls the private constructor that stores the references. A missing view ends bind
 * with a NullPointerException naming the first absent id. A root that is not a
 * FractionTranslateLayout ends it with a ClassCastException. The binding holds no other state and
 * its fields never change after construction.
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
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * The binding only references views that live in the rootView tree; it does not create any of them
 * itself.
 */
public final class FragmentF041SetBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept with its concrete type so getRoot can return it without a cast;
   * bind supplies it after casting the view it was given.
   */
  @NonNull
  private final FractionTranslateLayout rootView;

  @NonNull
  public final ConstraintLayout bluetoothMultiDisconnectLayout;

  @NonNull
  public final ConstraintLayout bluetoothMultiPairLayout;

  /**
   * A ConstraintLayout helper rather than a container: visibility set on it is applied to each
   * view whose id it references in the layout XML.
   */
  @NonNull
  public final Group bluetoothMultiGroup;

  @NonNull
  public final ImageView bluetoothMultiDisconnectIcon;

  @NonNull
  public final ImageView bluetoothMultiPairIcon;

  @NonNull
  public final ImageView bluetoothMultiSwitchIcon;

  @NonNull
  public final ImageView lowDelayGameIcon;

  @NonNull
  public final ImageView lowDelayMusicIcon;

  @NonNull
  public final ImageView voiceAssistantSwitchIcon;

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
  public final ConstraintLayout voiceAssistantLayout;

  @NonNull
  public final LinearLayout lowDelayGameContainer;

  @NonNull
  public final LinearLayout lowDelayMusicContainer;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final TextView bluetoothMultiDetail;

  @NonNull
  public final TextView bluetoothMultiDisconnectDetail;

  @NonNull
  public final TextView bluetoothMultiDisconnectTitle;

  @NonNull
  public final TextView bluetoothMultiPairDetail;

  @NonNull
  public final TextView bluetoothMultiPairTitle;

  @NonNull
  public final TextView bluetoothMultiTitle;

  @NonNull
  public final TextView customKeysDetail;

  @NonNull
  public final TextView customKeysTitle;

  @NonNull
  public final TextView lowDelayDetail;

  @NonNull
  public final TextView lowDelayGameText;

  @NonNull
  public final TextView lowDelayMusicText;

  @NonNull
  public final TextView lowDelaySubtitle;

  @NonNull
  public final TextView lowDelayTitle;

  @NonNull
  public final TextView moreSettingText;

  @NonNull
  public final TextView moreSettingHint;

  @NonNull
  public final TextView voiceAssistantDetail;

  @NonNull
  public final TextView voiceAssistantTitle;

  /**
   * These five are typed only as View, so callers get nothing beyond View methods, and the XML tag
   * of any of them can change without touching this class as long as the id stays.
   */
  @NonNull
  public final View bluetoothMultiLine;

  @NonNull
  public final View customKeysDivider;

  @NonNull
  public final View lowDelayDivider;

  @NonNull
  public final View moreSettingDivider;

  @NonNull
  public final View voiceAssistantLine;

  /**
   * Parameters are positional and named after the layout ids, while the fields use other names.
   * For example, layoutCustomeKeys from id layout_custome_keys ends up in customKeysLayout, and
   * vCustomeKeys ends up in customKeysDivider. Many neighbouring parameters share a type, so
   * swapping two in the call from bind still compiles but binds the wrong view. Keep this list,
   * that call and the lookup order in step.
   */
  private FragmentF041SetBinding(@NonNull FractionTranslateLayout rootView,
      @NonNull ConstraintLayout clBluetoothMultiDisconnect,
      @NonNull ConstraintLayout clBluetoothMultiPair, @NonNull Group groupBluetoothMulti,
      @NonNull ImageView ivBluetoothMultiDisconnect, @NonNull ImageView ivBluetoothMultiPair,
      @NonNull ImageView ivBluetoothMultiSwitch, @NonNull ImageView ivLowDelayGame,
      @NonNull ImageView ivLowDelayMusic, @NonNull ImageView ivVoiceAssistantSwitch,
      @NonNull ConstraintLayout layoutBluetoothMulti, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutCustomeKeys, @NonNull ConstraintLayout layoutLowDelay,
      @NonNull ConstraintLayout layoutMoreSetting,
      @NonNull ConstraintLayout layoutVoiceAssistant, @NonNull LinearLayout llLowDelayGame,
      @NonNull LinearLayout llLowDelayMusic, @NonNull NestedScrollView nvContent,
      @NonNull TextView tvBluetoothMultiDetail, @NonNull TextView tvBluetoothMultiDisconnectDetail,
      @NonNull TextView tvBluetoothMultiDisconnectTitle, @NonNull TextView tvBluetoothMultiPairDetail,
      @NonNull TextView tvBluetoothMultiPairTitle, @NonNull TextView tvBluetoothMultiTitle,
      @NonNull TextView tvCustomeKeysDetail, @NonNull TextView tvCustomeKeysTitle,
      @NonNull TextView tvLowDelayDetail, @NonNull TextView tvLowDelayGame,
      @NonNull TextView tvLowDelayMusic, @NonNull TextView tvLowDelaySubtitle,
      @NonNull TextView tvLowDelayTitle, @NonNull TextView tvMoreSetting,
      @NonNull TextView tvMoreSettingHint, @NonNull TextView tvVoiceAssistantDetail,
      @NonNull TextView tvVoiceAssistantTitle, @NonNull View vBluetoothMultiLine,
      @NonNull View vCustomeKeys, @NonNull View vLowDelay, @NonNull View vMoreSetting,
      @NonNull View vVoiceAssistantLine) {
    // Plain reference copies with no checks: bind has already rejected nulls, so the @NonNull on
    // each field holds only because construction goes through bind.
    this.rootView = rootView;
    this.bluetoothMultiDisconnectLayout = clBluetoothMultiDisconnect;
    this.bluetoothMultiPairLayout = clBluetoothMultiPair;
    this.bluetoothMultiGroup = groupBluetoothMulti;
    this.bluetoothMultiDisconnectIcon = ivBluetoothMultiDisconnect;
    this.bluetoothMultiPairIcon = ivBluetoothMultiPair;
    this.bluetoothMultiSwitchIcon = ivBluetoothMultiSwitch;
    this.lowDelayGameIcon = ivLowDelayGame;
    this.lowDelayMusicIcon = ivLowDelayMusic;
    this.voiceAssistantSwitchIcon = ivVoiceAssistantSwitch;
    this.bluetoothMultiLayout = layoutBluetoothMulti;
    this.contentLayout = layoutContent;
    this.customKeysLayout = layoutCustomeKeys;
    this.lowDelayLayout = layoutLowDelay;
    this.moreSettingLayout = layoutMoreSetting;
    this.voiceAssistantLayout = layoutVoiceAssistant;
    this.lowDelayGameContainer = llLowDelayGame;
    this.lowDelayMusicContainer = llLowDelayMusic;
    this.contentScrollView = nvContent;
    this.bluetoothMultiDetail = tvBluetoothMultiDetail;
    this.bluetoothMultiDisconnectDetail = tvBluetoothMultiDisconnectDetail;
    this.bluetoothMultiDisconnectTitle = tvBluetoothMultiDisconnectTitle;
    this.bluetoothMultiPairDetail = tvBluetoothMultiPairDetail;
    this.bluetoothMultiPairTitle = tvBluetoothMultiPairTitle;
    this.bluetoothMultiTitle = tvBluetoothMultiTitle;
    this.customKeysDetail = tvCustomeKeysDetail;
    this.customKeysTitle = tvCustomeKeysTitle;
    this.lowDelayDetail = tvLowDelayDetail;
    this.lowDelayGameText = tvLowDelayGame;
    this.lowDelayMusicText = tvLowDelayMusic;
    this.lowDelaySubtitle = tvLowDelaySubtitle;
    this.lowDelayTitle = tvLowDelayTitle;
    this.moreSettingText = tvMoreSetting;
    this.moreSettingHint = tvMoreSettingHint;
    this.voiceAssistantDetail = tvVoiceAssistantDetail;
    this.voiceAssistantTitle = tvVoiceAssistantTitle;
    this.bluetoothMultiLine = vBluetoothMultiLine;
    this.customKeysDivider = vCustomeKeys;
    this.lowDelayDivider = vLowDelay;
    this.moreSettingDivider = vMoreSetting;
    this.voiceAssistantLine = vVoiceAssistantLine;
  }

  /**
   * Satisfies ViewBinding by returning the stored root with its narrower FractionTranslateLayout
   * type, the same instance on every call.
   */
  @Override
  @NonNull
  public FractionTranslateLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout is inflated detached. With no parent,
   * LayoutInflater cannot build LayoutParams from the root element's layout_ attributes, and the
   * caller must attach the root and supply params itself.
   */
  @NonNull
  public static FragmentF041SetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentF041SetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Inflating against
    // parent still lets it create LayoutParams from the XML, while inflating with true would make
    // LayoutInflater return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_f041_set, parent, false);
    // Precondition: attachToParent true requires a non-null parent, otherwise the addView below
    // throws NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when attachToParent is true and a required view is missing,
    // the root stays added to parent while the exception propagates to the caller.
    return bind(root);
  }

  /**
   * Precondition: rootView must itself be a FractionTranslateLayout whose subtree holds every id
   * below. findViewById checks the view itself and all its descendants, so the views may sit at
   * any depth. Lookups run in the listed order and stop at the first failure, and that order
   * decides which id the exception names when several are missing.
   */
  @NonNull
  public static FragmentF041SetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: every failed check breaks out to the shared error path after the block. The
    // only normal exit is the return at its end, so the code after the block runs only on failure.
    missingId: {
      id = R.id.cl_bluetooth_multi_disconnect;
      // findViewById infers its target type from the variable, so a view that exists under this id
      // but has another class fails here with ClassCastException instead of reaching the
      // missing-id path.
      ConstraintLayout clBluetoothMultiDisconnect = rootView.findViewById(id);
      if (clBluetoothMultiDisconnect == null) {
        break missingId;
      }

      id = R.id.cl_bluetooth_multi_pair;
      ConstraintLayout clBluetoothMultiPair = rootView.findViewById(id);
      if (clBluetoothMultiPair == null) {
        break missingId;
      }

      // Group is a View subclass placed in the tree, so it is found by id like the other views.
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

      // The last five lookups accept any View class, so they can only fail by absence, never by
      // type.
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

      id = R.id.v_voice_assistant_line;
      View vVoiceAssistantLine = rootView.findViewById(id);
      if (vVoiceAssistantLine == null) {
        break missingId;
      }

      // Reached only when all 40 lookups returned non-null. The cast of rootView happens here,
      // after the lookups, so a root of the wrong class surfaces only once every id has been
      // found.
      return new FragmentF041SetBinding((FractionTranslateLayout) rootView,
          clBluetoothMultiDisconnect, clBluetoothMultiPair, groupBluetoothMulti,
          ivBluetoothMultiDisconnect, ivBluetoothMultiPair, ivBluetoothMultiSwitch, ivLowDelayGame,
          ivLowDelayMusic, ivVoiceAssistantSwitch, layoutBluetoothMulti, layoutContent,
          layoutCustomeKeys, layoutLowDelay, layoutMoreSetting, layoutVoiceAssistant,
          llLowDelayGame, llLowDelayMusic, nvContent, tvBluetoothMultiDetail,
          tvBluetoothMultiDisconnectDetail, tvBluetoothMultiDisconnectTitle, tvBluetoothMultiPairDetail,
          tvBluetoothMultiPairTitle, tvBluetoothMultiTitle, tvCustomeKeysDetail, tvCustomeKeysTitle,
          tvLowDelayDetail, tvLowDelayGame, tvLowDelayMusic, tvLowDelaySubtitle, tvLowDelayTitle,
          tvMoreSetting, tvMoreSettingHint, tvVoiceAssistantDetail, tvVoiceAssistantTitle,
          vBluetoothMultiLine, vCustomeKeys, vLowDelay, vMoreSetting, vVoiceAssistantLine);
    }
    // id still holds the value assigned just before the failed check, and getResourceName turns it
    // into package:type/entry form. Trace: if tv_more_setting is absent but every earlier id is
    // present, id equals R.id.tv_more_setting and the name ends in ":id/tv_more_setting". The
    // message then reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so a caller never receives a
    // partly built binding; nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
