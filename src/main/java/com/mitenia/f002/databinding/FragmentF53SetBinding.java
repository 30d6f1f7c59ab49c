/*
 * Holds typed references to the views of layout R.layout.fragment_f53_set so callers can reach
 * them without repeated lookups. Control runs from either inflate overload, which inflates the
 * layout and hands its root to bind. bind looks up each view by id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names that id. Otherwise it
 * passes every view to the private constructor, which copies its arguments into public final
 * fields, so a binding never changes after creation and none of its fields is null. getRoot
 * returns the root, which must be a FractionTranslateLayout.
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
import com.mitenia.view.FractionTranslateLayout;

/**
 * Implements ViewBinding so instances can be used wherever a ViewBinding is expected; instances
 * come only from bind, called directly or through inflate.
 */
public final class FragmentF53SetBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot; it is typed
     * FractionTranslateLayout because bind casts the root to that class before construction.
     */
    @NonNull
    private final FractionTranslateLayout rootLayout;

    /**
     * Each public field is set once from the view bind found under its id, this one from
     * R.id.ivAccessDenial; field names differ from the ids, so trace a view back to the layout by
     * its id rather than by the field name.
     */
    @NonNull
    public final ImageView accessDenialIcon;

    /**
     * From R.id.iv_bluetooth_multi_switch; because the field is declared as ImageView, the view
     * under that id must be an ImageView or a subclass of it.
     */
    @NonNull
    public final ImageView bluetoothMultiSwitch;

    @NonNull
    public final ImageView clickOneIcon;

    @NonNull
    public final ImageView clickThreeIcon;

    /**
     * From R.id.ivClickTowFun1, while clickTwoFun2Icon below comes from R.id.ivClickTowFun2, so
     * searching the layout for the field spelling will not find these ids.
     */
    @NonNull
    public final ImageView clickTwoFun1Icon;

    @NonNull
    public final ImageView clickTwoFun2Icon;

    @NonNull
    public final ImageView clickTwoIcon;

    @NonNull
    public final ImageView funIcon;

    /**
     * From R.id.iv_help_sleep_switch.
     */
    @NonNull
    public final ImageView helpSleepSwitch;

    /**
     * From R.id.iv_low_delay_switch.
     */
    @NonNull
    public final ImageView lowDelaySwitch;

    @NonNull
    public final ImageView oneIcon1;

    @NonNull
    public final ImageView oneIcon2;

    /**
     * From R.id.ivOneCustom.
     */
    @NonNull
    public final ImageView oneCustomIcon;

    @NonNull
    public final ImageView pressCustomIcon;

    @NonNull
    public final ImageView pressFunIcon;

    /**
     * From R.id.ivPressTelHangUp; pressTelHangUpIcon2 is a separate view under
     * R.id.ivPressTelHangUp2, and both must exist for bind to succeed.
     */
    @NonNull
    public final ImageView pressTelHangUpIcon;

    @NonNull
    public final ImageView pressTelHangUpIcon2;

    @NonNull
    public final ImageView pressTwoIcon;

    @NonNull
    public final ImageView telAnswerIcon;

    @NonNull
    public final ImageView telHangUpIcon;

    @NonNull
    public final ImageView threeIcon1;

    @NonNull
    public final ImageView threeIcon2;

    @NonNull
    public final ImageView threeCustomIcon;

    @NonNull
    public final ImageView twoCustomIcon;

    /**
     * From R.id.iv_wear_switch, the last ImageView looked up in bind.
     */
    @NonNull
    public final ImageView wearSwitch;

    /**
     * First of the ConstraintLayout fields, from R.id.layout_bluetooth_multi.
     */
    @NonNull
    public final ConstraintLayout bluetoothMultiLayout;

    /**
     * From R.id.layout_content.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * From R.id.layout_custome_keys, so a layout search for the field's spelling will not find
     * this id.
     */
    @NonNull
    public final ConstraintLayout customKeysLayout;

    @NonNull
    public final ConstraintLayout helpSleepLayout;

    @NonNull
    public final ConstraintLayout lowDelayLayout;

    @NonNull
    public final ConstraintLayout moreSettingLayout;

    @NonNull
    public final ConstraintLayout voiceAssistantLayout;

    @NonNull
    public final ConstraintLayout wearLayout;

    /**
     * From R.id.ll_ear, the one LinearLayout held by the binding.
     */
    @NonNull
    public final LinearLayout earLayout;

    /**
     * From R.id.nv_content; typed NestedScrollView, so any other class under that id fails in
     * bind's assignment before the null check.
     */
    @NonNull
    public final NestedScrollView contentScrollView;

    /**
     * First TextView field, from R.id.tvAccessDenial; accessDenialIcon is the ImageView under the
     * separate id R.id.ivAccessDenial.
     */
    @NonNull
    public final TextView accessDenialText;

    @NonNull
    public final TextView bluetoothMultiDetailText;

    @NonNull
    public final TextView bluetoothMultiTitleText;

    /**
     * From R.id.tvCLickOne, spelled with a capital L as in that id; clickThreeText and
     * clickTwoText come from R.id.tvCLickThree and R.id.tvCLickTwo.
     */
    @NonNull
    public final TextView clickOneText;

    @NonNull
    public final TextView clickThreeText;

    @NonNull
    public final TextView clickTwoText;

    /**
     * From R.id.tvClickTowFun.
     */
    @NonNull
    public final TextView clickTwoFunText;

    /**
     * From R.id.tv_custome_keys_detail; customKeysTitleText below comes from
     * R.id.tv_custome_keys_title.
     */
    @NonNull
    public final TextView customKeysDetailText;

    @NonNull
    public final TextView customKeysTitleText;

    @NonNull
    public final TextView helpSleepTipText;

    @NonNull
    public final TextView helpSleepTitleText;

    /**
     * From R.id.tv_key_reset.
     */
    @NonNull
    public final TextView keyResetText;

    /**
     * From R.id.tv_left_ear_key; rightEarKeyText comes from R.id.tv_right_ear_key.
     */
    @NonNull
    public final TextView leftEarKeyText;

    @NonNull
    public final TextView lowDelayTipText;

    @NonNull
    public final TextView lowDelayTitleText;

    @NonNull
    public final TextView moreSettingText;

    @NonNull
    public final TextView moreSettingHintText;

    /**
     * From R.id.tvOneNo; threeNoText below comes from R.id.tvThreeNo.
     */
    @NonNull
    public final TextView oneNoText;

    @NonNull
    public final TextView pressFunText;

    @NonNull
    public final TextView pressTwoText;

    @NonNull
    public final TextView rightEarKeyText;

    @NonNull
    public final TextView telHangUpText;

    @NonNull
    public final TextView threeNoText;

    @NonNull
    public final TextView voiceAssistantDetailText;

    @NonNull
    public final TextView voiceAssistantTitleText;

    @NonNull
    public final TextView voiceHintSetText;

    /**
     * From R.id.tv_voice_size.
     */
    @NonNull
    public final TextView voiceSizeText;

    @NonNull
    public final TextView wearTipText;

    /**
     * From R.id.tv_wear_title, the last TextView looked up in bind.
     */
    @NonNull
    public final TextView wearTitleText;

    /**
     * The View-typed fields accept any view class under their ids, so bind can fail on them only
     * by absence, never by type; this one comes from R.id.v_bluetooth_multi_line.
     */
    @NonNull
    public final View bluetoothMultiLine;

    /**
     * From R.id.v_help_sleep, an id without a line suffix.
     */
    @NonNull
    public final View helpSleepLine;

    /**
     * From R.id.vLine.
     */
    @NonNull
    public final View line;

    /**
     * From R.id.v_low_delay.
     */
    @NonNull
    public final View lowDelayLine;

    /**
     * From R.id.v_more_setting.
     */
    @NonNull
    public final View moreSettingLine;

    @NonNull
    public final View oneLine;

    @NonNull
    public final View pressLine;

    @NonNull
    public final View twoLine;

    @NonNull
    public final View voiceAssistantLine;

    /**
     * From R.id.v_wear, the last lookup in bind and the last constructor argument.
     */
    @NonNull
    public final View wearLine;

    /**
     * Private, so bind is its only caller. Its 75 parameters are positional and many share a type,
     * so swapping two same-typed arguments in bind's call still compiles but wires the wrong view
     * to a field; keep this parameter list and that call in the same order.
     */
    private FragmentF53SetBinding(@NonNull FractionTranslateLayout rootView, @NonNull ImageView ivAccessDenial,
            @NonNull ImageView ivBluetoothMultiSwitch, @NonNull ImageView ivClickOne,
            @NonNull ImageView ivClickThree, @NonNull ImageView ivClickTowFun1, @NonNull ImageView ivClickTowFun2,
            @NonNull ImageView ivClickTwo, @NonNull ImageView ivFun, @NonNull ImageView ivHelpSleepSwitch,
            @NonNull ImageView ivLowDelaySwitch, @NonNull ImageView ivOne1, @NonNull ImageView ivOne2,
            @NonNull ImageView ivOneCustom, @NonNull ImageView ivPressCustom, @NonNull ImageView ivPressFun,
            @NonNull ImageView ivPressTelHangUp, @NonNull ImageView ivPressTelHangUp2,
            @NonNull ImageView ivPressTwo, @NonNull ImageView ivTelAnswer, @NonNull ImageView ivTelHangUp,
            @NonNull ImageView ivThree1, @NonNull ImageView ivThree2, @NonNull ImageView ivThreeCustom,
            @NonNull ImageView ivTwoCustom, @NonNull ImageView ivWearSwitch,
            @NonNull ConstraintLayout layoutBluetoothMulti, @NonNull ConstraintLayout layoutContent,
            @NonNull ConstraintLayout layoutCustomeKeys, @NonNull ConstraintLayout layoutHelpSleep,
            @NonNull ConstraintLayout layoutLowDelay, @NonNull ConstraintLayout layoutMoreSetting,
            @NonNull ConstraintLayout layoutVoiceAssistant, @NonNull ConstraintLayout layoutWear,
            @NonNull LinearLayout llEar, @NonNull NestedScrollView nvContent, @NonNull TextView tvAccessDenial,
            @NonNull TextView tvBluetoothMultiDetail, @NonNull TextView tvBluetoothMultiTitle,
            @NonNull TextView tvCLickOne, @NonNull TextView tvCLickThree, @NonNull TextView tvCLickTwo,
            @NonNull TextView tvClickTowFun, @NonNull TextView tvCustomeKeysDetail,
            @NonNull TextView tvCustomeKeysTitle, @NonNull TextView tvHelpSleepTip,
            @NonNull TextView tvHelpSleepTitle, @NonNull TextView tvKeyReset, @NonNull TextView tvLeftEarKey,
            @NonNull TextView tvLowDelayTip, @NonNull TextView tvLowDelayTitle, @NonNull TextView tvMoreSetting,
            @NonNull TextView tvMoreSettingHint, @NonNull TextView tvOneNo, @NonNull TextView tvPressFun,
            @NonNull TextView tvPressTwo, @NonNull TextView tvRightEarKey, @NonNull TextView tvTelHangUp,
            @NonNull TextView tvThreeNo, @NonNull TextView tvVoiceAssistantDetail,
            @NonNull TextView tvVoiceAssistantTitle, @NonNull TextView tvVoiceHintSet,
            @NonNull TextView tvVoiceSize, @NonNull TextView tvWearTip, @NonNull TextView tvWearTitle,
            @NonNull View vBluetoothMultiLine, @NonNull View vHelpSleep, @NonNull View vLine,
            @NonNull View vLowDelay, @NonNull View vMoreSetting, @NonNull View vOneLine,
            @NonNull View vPressLine, @NonNull View vTwoLine, @NonNull View vVoiceAssistantLine,
            @NonNull View vWear) {
        // Plain field copies with no checks; non-null values depend on bind having rejected every
        // null lookup before it calls here.
        this.rootLayout = rootView;
        this.accessDenialIcon = ivAccessDenial;
        this.bluetoothMultiSwitch = ivBluetoothMultiSwitch;
        this.clickOneIcon = ivClickOne;
        this.clickThreeIcon = ivClickThree;
        this.clickTwoFun1Icon = ivClickTowFun1;
        this.clickTwoFun2Icon = ivClickTowFun2;
        this.clickTwoIcon = ivClickTwo;
        this.funIcon = ivFun;
        this.helpSleepSwitch = ivHelpSleepSwitch;
        this.lowDelaySwitch = ivLowDelaySwitch;
        this.oneIcon1 = ivOne1;
        this.oneIcon2 = ivOne2;
        this.oneCustomIcon = ivOneCustom;
        this.pressCustomIcon = ivPressCustom;
        this.pressFunIcon = ivPressFun;
        this.pressTelHangUpIcon = ivPressTelHangUp;
        this.pressTelHangUpIcon2 = ivPressTelHangUp2;
        this.pressTwoIcon = ivPressTwo;
        this.telAnswerIcon = ivTelAnswer;
        this.telHangUpIcon = ivTelHangUp;
        this.threeIcon1 = ivThree1;
        this.threeIcon2 = ivThree2;
        this.threeCustomIcon = ivThreeCustom;
        this.twoCustomIcon = ivTwoCustom;
        this.wearSwitch = ivWearSwitch;
        this.bluetoothMultiLayout = layoutBluetoothMulti;
        this.contentLayout = layoutContent;
        this.customKeysLayout = layoutCustomeKeys;
        this.helpSleepLayout = layoutHelpSleep;
        this.lowDelayLayout = layoutLowDelay;
        this.moreSettingLayout = layoutMoreSetting;
        this.voiceAssistantLayout = layoutVoiceAssistant;
        this.wearLayout = layoutWear;
        this.earLayout = llEar;
        this.contentScrollView = nvContent;
        // TextView assignments begin here, each to a field whose name differs from its parameter,
        // for example tvCustomeKeysTitle goes to customKeysTitleText.
        this.accessDenialText = tvAccessDenial;
        this.bluetoothMultiDetailText = tvBluetoothMultiDetail;
        this.bluetoothMultiTitleText = tvBluetoothMultiTitle;
        this.clickOneText = tvCLickOne;
        this.clickThreeText = tvCLickThree;
        this.clickTwoText = tvCLickTwo;
        this.clickTwoFunText = tvClickTowFun;
        this.customKeysDetailText = tvCustomeKeysDetail;
        this.customKeysTitleText = tvCustomeKeysTitle;
        this.helpSleepTipText = tvHelpSleepTip;
        this.helpSleepTitleText = tvHelpSleepTitle;
        this.keyResetText = tvKeyReset;
        this.leftEarKeyText = tvLeftEarKey;
        this.lowDelayTipText = tvLowDelayTip;
        this.lowDelayTitleText = tvLowDelayTitle;
        this.moreSettingText = tvMoreSetting;
        this.moreSettingHintText = tvMoreSettingHint;
        this.oneNoText = tvOneNo;
        this.pressFunText = tvPressFun;
        this.pressTwoText = tvPressTwo;
        this.rightEarKeyText = tvRightEarKey;
        this.telHangUpText = tvTelHangUp;
        this.threeNoText = tvThreeNo;
        this.voiceAssistantDetailText = tvVoiceAssistantDetail;
        this.voiceAssistantTitleText = tvVoiceAssistantTitle;
        this.voiceHintSetText = tvVoiceHintSet;
        this.voiceSizeText = tvVoiceSize;
        this.wearTipText = tvWearTip;
        this.wearTitleText = tvWearTitle;
        // The plain View references are assigned last, in the same order as their parameters.
        this.bluetoothMultiLine = vBluetoothMultiLine;
        this.helpSleepLine = vHelpSleep;
        this.line = vLine;
        this.lowDelayLine = vLowDelay;
        this.moreSettingLine = vMoreSetting;
        this.oneLine = vOneLine;
        this.pressLine = vPressLine;
        this.twoLine = vTwoLine;
        this.voiceAssistantLine = vVoiceAssistantLine;
        this.wearLine = vWear;
    }

    /**
     * Narrows ViewBinding's View return type to FractionTranslateLayout, so callers get the root's
     * own class without a cast; it returns the same object that bind received.
     */
    @Override
    @NonNull
    public FractionTranslateLayout getRoot() {
        return rootLayout;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the inflated root gets no layout
     * params from a parent and is not attached anywhere.
     */
    @NonNull
    public static FragmentF53SetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and attaches in two separate steps rather than letting LayoutInflater attach,
     * because with attachToRoot true LayoutInflater.inflate returns the parent, while bind needs
     * the inflated root.
     */
    @NonNull
    public static FragmentF53SetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false still lets LayoutInflater build the root's
        // layout params from parent without adding the root to it.
        View root = inflater.inflate(R.layout.fragment_f53_set, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException after inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing, the root is already a child of
        // parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static FragmentF53SetBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The labeled block lets every failed lookup jump to the single error path after it, and
        // leaving it without a break means reaching the return at its end. The label and the later
        // String local share the name missingId, which Java allows because labels and variables
        // live in separate namespaces.
        missingId: {
            id = R.id.ivAccessDenial;
            // findViewById searches rootView and its descendants and returns the first match;
            // inference casts the result to ImageView here, so a view of another class under this
            // id throws ClassCastException instead of reaching the null check.
            ImageView ivAccessDenial = rootView.findViewById(id);
            if (ivAccessDenial == null) {
                // Leaves the block with id still holding R.id.ivAccessDenial, which the code after
                // the block turns into the error message.
                break missingId;
            }

            // Lookups run in this fixed order and stop at the first absence, so only the earliest
            // missing id is reported: if both R.id.ivFun and R.id.tv_voice_size are missing, the
            // message names ivFun because its lookup comes first.
            id = R.id.iv_bluetooth_multi_switch;
            ImageView ivBluetoothMultiSwitch = rootView.findViewById(id);
            if (ivBluetoothMultiSwitch == null) {
                break missingId;
            }

            id = R.id.ivClickOne;
            ImageView ivClickOne = rootView.findViewById(id);
            if (ivClickOne == null) {
                break missingId;
            }

            id = R.id.ivClickThree;
            ImageView ivClickThree = rootView.findViewById(id);
            if (ivClickThree == null) {
                break missingId;
            }

            id = R.id.ivClickTowFun1;
            ImageView ivClickTowFun1 = rootView.findViewById(id);
            if (ivClickTowFun1 == null) {
                break missingId;
            }

            id = R.id.ivClickTowFun2;
            ImageView ivClickTowFun2 = rootView.findViewById(id);
            if (ivClickTowFun2 == null) {
                break missingId;
            }

            id = R.id.ivClickTwo;
            ImageView ivClickTwo = rootView.findViewById(id);
            if (ivClickTwo == null) {
                break missingId;
            }

            id = R.id.ivFun;
            ImageView ivFun = rootView.findViewById(id);
            if (ivFun == null) {
                break missingId;
            }

            id = R.id.iv_help_sleep_switch;
            ImageView ivHelpSleepSwitch = rootView.findViewById(id);
            if (ivHelpSleepSwitch == null) {
                break missingId;
            }

            id = R.id.iv_low_delay_switch;
            ImageView ivLowDelaySwitch = rootView.findViewById(id);
            if (ivLowDelaySwitch == null) {
                break missingId;
            }

            id = R.id.ivOne1;
            ImageView ivOne1 = rootView.findViewById(id);
            if (ivOne1 == null) {
                break missingId;
            }

            id = R.id.ivOne2;
            ImageView ivOne2 = rootView.findViewById(id);
            if (ivOne2 == null) {
                break missingId;
            }

            id = R.id.ivOneCustom;
            ImageView ivOneCustom = rootView.findViewById(id);
            if (ivOneCustom == null) {
                break missingId;
            }

            id = R.id.ivPressCustom;
            ImageView ivPressCustom = rootView.findViewById(id);
            if (ivPressCustom == null) {
                break missingId;
            }

            id = R.id.ivPressFun;
            ImageView ivPressFun = rootView.findViewById(id);
            if (ivPressFun == null) {
                break missingId;
            }

            id = R.id.ivPressTelHangUp;
            ImageView ivPressTelHangUp = rootView.findViewById(id);
            if (ivPressTelHangUp == null) {
                break missingId;
            }

            id = R.id.ivPressTelHangUp2;
            ImageView ivPressTelHangUp2 = rootView.findViewById(id);
            if (ivPressTelHangUp2 == null) {
                break missingId;
            }

            id = R.id.ivPressTwo;
            ImageView ivPressTwo = rootView.findViewById(id);
            if (ivPressTwo == null) {
                break missingId;
            }

            id = R.id.ivTelAnswer;
            ImageView ivTelAnswer = rootView.findViewById(id);
            if (ivTelAnswer == null) {
                break missingId;
            }

            id = R.id.ivTelHangUp;
            ImageView ivTelHangUp = rootView.findViewById(id);
            if (ivTelHangUp == null) {
                break missingId;
            }

            id = R.id.ivThree1;
            ImageView ivThree1 = rootView.findViewById(id);
            if (ivThree1 == null) {
                break missingId;
            }

            id = R.id.ivThree2;
            ImageView ivThree2 = rootView.findViewById(id);
            if (ivThree2 == null) {
                break missingId;
            }

            id = R.id.ivThreeCustom;
            ImageView ivThreeCustom = rootView.findViewById(id);
            if (ivThreeCustom == null) {
                break missingId;
            }

            id = R.id.ivTwoCustom;
            ImageView ivTwoCustom = rootView.findViewById(id);
            if (ivTwoCustom == null) {
                break missingId;
            }

            id = R.id.iv_wear_switch;
            ImageView ivWearSwitch = rootView.findViewById(id);
            if (ivWearSwitch == null) {
                break missingId;
            }

            // From here the locals are ConstraintLayout, so a view under these ids must be a
            // ConstraintLayout or a subclass for the assignment to succeed.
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

            id = R.id.layout_help_sleep;
            ConstraintLayout layoutHelpSleep = rootView.findViewById(id);
            if (layoutHelpSleep == null) {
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

            id = R.id.layout_wear;
            ConstraintLayout layoutWear = rootView.findViewById(id);
            if (layoutWear == null) {
                break missingId;
            }

            id = R.id.ll_ear;
            LinearLayout llEar = rootView.findViewById(id);
            if (llEar == null) {
                break missingId;
            }

            id = R.id.nv_content;
            NestedScrollView nvContent = rootView.findViewById(id);
            if (nvContent == null) {
                break missingId;
            }

            // TextView lookups begin here; tvAccessDenial is a different id from the
            // ivAccessDenial looked up first, and the layout must contain both.
            id = R.id.tvAccessDenial;
            TextView tvAccessDenial = rootView.findViewById(id);
            if (tvAccessDenial == null) {
                break missingId;
            }

            id = R.id.tv_bluetooth_multi_detail;
            TextView tvBluetoothMultiDetail = rootView.findViewById(id);
            if (tvBluetoothMultiDetail == null) {
                break missingId;
            }

            id = R.id.tv_bluetooth_multi_title;
            TextView tvBluetoothMultiTitle = rootView.findViewById(id);
            if (tvBluetoothMultiTitle == null) {
                break missingId;
            }

            id = R.id.tvCLickOne;
            TextView tvCLickOne = rootView.findViewById(id);
            if (tvCLickOne == null) {
                break missingId;
            }

            id = R.id.tvCLickThree;
            TextView tvCLickThree = rootView.findViewById(id);
            if (tvCLickThree == null) {
                break missingId;
            }

            id = R.id.tvCLickTwo;
            TextView tvCLickTwo = rootView.findViewById(id);
            if (tvCLickTwo == null) {
                break missingId;
            }

            id = R.id.tvClickTowFun;
            TextView tvClickTowFun = rootView.findViewById(id);
            if (tvClickTowFun == null) {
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

            id = R.id.tv_help_sleep_tip;
            TextView tvHelpSleepTip = rootView.findViewById(id);
            if (tvHelpSleepTip == null) {
                break missingId;
            }

            id = R.id.tv_help_sleep_title;
            TextView tvHelpSleepTitle = rootView.findViewById(id);
            if (tvHelpSleepTitle == null) {
                break missingId;
            }

            id = R.id.tv_key_reset;
            TextView tvKeyReset = rootView.findViewById(id);
            if (tvKeyReset == null) {
                break missingId;
            }

            id = R.id.tv_left_ear_key;
            TextView tvLeftEarKey = rootView.findViewById(id);
            if (tvLeftEarKey == null) {
                break missingId;
            }

            id = R.id.tv_low_delay_tip;
            TextView tvLowDelayTip = rootView.findViewById(id);
            if (tvLowDelayTip == null) {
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

            id = R.id.tvOneNo;
            TextView tvOneNo = rootView.findViewById(id);
            if (tvOneNo == null) {
                break missingId;
            }

            id = R.id.tvPressFun;
            TextView tvPressFun = rootView.findViewById(id);
            if (tvPressFun == null) {
                break missingId;
            }

            id = R.id.tvPressTwo;
            TextView tvPressTwo = rootView.findViewById(id);
            if (tvPressTwo == null) {
                break missingId;
            }

            id = R.id.tv_right_ear_key;
            TextView tvRightEarKey = rootView.findViewById(id);
            if (tvRightEarKey == null) {
                break missingId;
            }

            id = R.id.tvTelHangUp;
            TextView tvTelHangUp = rootView.findViewById(id);
            if (tvTelHangUp == null) {
                break missingId;
            }

            id = R.id.tvThreeNo;
            TextView tvThreeNo = rootView.findViewById(id);
            if (tvThreeNo == null) {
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

            id = R.id.tv_voice_hint_set;
            TextView tvVoiceHintSet = rootView.findViewById(id);
            if (tvVoiceHintSet == null) {
                break missingId;
            }

            id = R.id.tv_voice_size;
            TextView tvVoiceSize = rootView.findViewById(id);
            if (tvVoiceSize == null) {
                break missingId;
            }

            id = R.id.tv_wear_tip;
            TextView tvWearTip = rootView.findViewById(id);
            if (tvWearTip == null) {
                break missingId;
            }

            id = R.id.tv_wear_title;
            TextView tvWearTitle = rootView.findViewById(id);
            if (tvWearTitle == null) {
                break missingId;
            }

            // From here the locals are typed View, so these lookups can fail only by returning
            // null, not by a class mismatch.
            id = R.id.v_bluetooth_multi_line;
            View vBluetoothMultiLine = rootView.findViewById(id);
            if (vBluetoothMultiLine == null) {
                break missingId;
            }

            id = R.id.v_help_sleep;
            View vHelpSleep = rootView.findViewById(id);
            if (vHelpSleep == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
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

            id = R.id.vOneLine;
            View vOneLine = rootView.findViewById(id);
            if (vOneLine == null) {
                break missingId;
            }

            id = R.id.vPressLine;
            View vPressLine = rootView.findViewById(id);
            if (vPressLine == null) {
                break missingId;
            }

            id = R.id.vTwoLine;
            View vTwoLine = rootView.findViewById(id);
            if (vTwoLine == null) {
                break missingId;
            }

            id = R.id.v_voice_assistant_line;
            View vVoiceAssistantLine = rootView.findViewById(id);
            if (vVoiceAssistantLine == null) {
                break missingId;
            }

            // Last lookup; once this null check passes, every required view has been found.
            id = R.id.v_wear;
            View vWear = rootView.findViewById(id);
            if (vWear == null) {
                break missingId;
            }

            // The root cast runs only after all lookups succeed, so a layout whose root is not a
            // FractionTranslateLayout fails with ClassCastException rather than the missing-view
            // error.
            return new FragmentF53SetBinding((FractionTranslateLayout) rootView, ivAccessDenial,
                    ivBluetoothMultiSwitch, ivClickOne, ivClickThree, ivClickTowFun1,
                    ivClickTowFun2, ivClickTwo, ivFun, ivHelpSleepSwitch, ivLowDelaySwitch,
                    ivOne1, ivOne2, ivOneCustom, ivPressCustom, ivPressFun, ivPressTelHangUp,
                    ivPressTelHangUp2, ivPressTwo, ivTelAnswer, ivTelHangUp, ivThree1, ivThree2,
                    ivThreeCustom, ivTwoCustom, ivWearSwitch, layoutBluetoothMulti, layoutContent,
                    layoutCustomeKeys, layoutHelpSleep, layoutLowDelay, layoutMoreSetting,
                    layoutVoiceAssistant, layoutWear, llEar, nvContent, tvAccessDenial,
                    tvBluetoothMultiDetail, tvBluetoothMultiTitle, tvCLickOne, tvCLickThree,
                    tvCLickTwo, tvClickTowFun, tvCustomeKeysDetail, tvCustomeKeysTitle,
                    tvHelpSleepTip, tvHelpSleepTitle, tvKeyReset, tvLeftEarKey, tvLowDelayTip,
                    tvLowDelayTitle, tvMoreSetting, tvMoreSettingHint, tvOneNo, tvPressFun,
                    tvPressTwo, tvRightEarKey, tvTelHangUp, tvThreeNo, tvVoiceAssistantDetail,
                    tvVoiceAssistantTitle, tvVoiceHintSet, tvVoiceSize, tvWearTip, tvWearTitle,
                    vBluetoothMultiLine, vHelpSleep, vLine, vLowDelay, vMoreSetting, vOneLine,
                    vPressLine, vTwoLine, vVoiceAssistantLine, vWear);
        }
        // Reached only through a break, with id holding the first missing view's id;
        // getResourceName turns it into the package:type/entry form, for example a name ending in
        // id/ivFun when R.id.ivFun was absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException's message names the id, so callers of inflate or bind can see
        // which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
