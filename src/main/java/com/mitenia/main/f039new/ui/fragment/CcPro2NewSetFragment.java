/*
 * A settings screen for a paired headset: it reflects device state that arrives through a shared
 * view model and sends the user's changes back as device requests. Incoming values (work mode,
 * LDAC, firmware version, per-ear MAF bits, multipoint, wear reaction, key settings) each go to an
 * observer that updates fields and widgets. One click listener routes every tap, and it ignores
 * taps while the parent reports the headset disconnected or single-connected. The firmware version
 * also starts an HTTP check and an optional download; once the file is on disk, the update row
 * opens the OTA screen. initData must run after the views are injected, because it creates the
 * view model that the click handlers and observers use.
 */
package com.mitenia.main.f039new.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.turbonet.base.ThreadUtils;
import com.galvozo.devicemanager.f39.request.F39AppSettingRequest;
import com.galvozo.devicemanager.f39.request.F39SetMafRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.HeatSetPagerCCPro2Fragment;
import com.mitenia.main.eq.model.UpdateInfo;
import com.mitenia.main.f039new.amd.viewmodels.F39SharedViewModel;
import com.mitenia.main.f039new.ui.activity.F039OtaActivity;
import com.mitenia.main.f039new.ui.activity.F39CustomBtnActivity;
import com.mitenia.main.f039new.ui.activity.F39HelpSleepActivity;
import com.mitenia.main.f039new.ui.activity.F39NewMoreSettingActivity;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

@AndroidEntryPoint
public class CcPro2NewSetFragment extends BaseSettingFragment  {
    public static final String TAG="CcPro2NewSetFragment";

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @ViewInject(R.id.multi_linearLayout)
    private LinearLayout multiLayout;
    /**
     * Last two-byte MAF payload from the device: byte 0 is the left ear and byte 1 the right ear.
     */
    byte[] mafKeyBytes;
    @ViewInject(R.id.pair_textView)
    private TextView pairText;
    @ViewInject(R.id.exchange_textView)
    private TextView exchangeText;
    @ViewInject(R.id.full_operation)
    private RelativeLayout fullOperationLayout;
    @ViewInject(R.id.full_operation_click)
    private Button fullOperationButton;
    @ViewInject(R.id.disconnect_textView)
    private TextView disconnectText;
    @ViewInject(R.id.two_device_exchange_relativeLayout)
    private RelativeLayout twoDeviceExchangeLayout;
    @ViewInject(R.id.two_device_exchange_textView)
    private TextView twoDeviceExchangeText;
    @ViewInject(R.id.help_sleep_relativeLayou)
    private RelativeLayout helpSleepLayout;
    @ViewInject(R.id.wear_switch_frameLayout)
    private FrameLayout wearSwitchFrame;
    @ViewInject(R.id.full_operation_detailText1)
    private TextView fullOperationDetailText;
    @ViewInject(R.id.movie_linearLayout1)
    private LinearLayout movieLayout1;
    @ViewInject(R.id.movie_linearLayout2)
    private LinearLayout movieLayout2;
    @ViewInject(R.id.movie_imageView2)
    private ImageView musicModeIcon;
    @ViewInject(R.id.movie_linearLayout3)
    private LinearLayout thirdModeLayout;
    @ViewInject(R.id.movie_textView3)
    private TextView thirdModeText;
    @ViewInject(R.id.wear_switch_imageView)
    private ImageView wearSwitchIcon;
    @ViewInject(R.id.voice_frameLayout)
    private FrameLayout voiceFrame;
    @ViewInject(R.id.siwtch_imageView)
    private ImageView voiceSwitchIcon;
    @ViewInject(R.id.movie_textView1)
    private  TextView gameModeText;
    @ViewInject(R.id.movie_textView2)
    private TextView musicModeText;
    @ViewInject(R.id.full_operation_description_lineaLayout1)
    private ScrollView operationScroll;

    @ViewInject(R.id.movie_imageView1)
    private ImageView gameModeIcon;
    @ViewInject(R.id.movie_imageView3)
    private ImageView thirdModeIcon;
    @ViewInject(R.id.low_latency_title_textView)
    private TextView lowLatencyTitle;
    @ViewInject(R.id.low_latency_zhu_textView)
    private TextView lowLatencyNote;
    @ViewInject(R.id.low_latency_detail_textView)
    private TextView lowLatencyDetail;
    @ViewInject(R.id.custom_rl1)
    private RelativeLayout customSlot1Layout;
    @ViewInject(R.id.custom_circle1)
    private ImageView customSlot1Circle;
    @ViewInject(R.id.custom_rl2)
    private RelativeLayout customSlot2Layout;
    @ViewInject(R.id.custom_circle2_fl)
    private FrameLayout customSlot2CircleFrame;
    @ViewInject(R.id.custom_circle2)
    private ImageView customSlot2Circle;
    @ViewInject(R.id.custom_rl3)
    private RelativeLayout customSlot3Layout;
    @ViewInject(R.id.custom_circle3_fl)
    private FrameLayout customSlot3CircleFrame;
    @ViewInject(R.id.custom_circle3)
    private ImageView customSlot3Circle;
    @ViewInject(R.id.custom_rl1_breeze)
    private RelativeLayout breezeSlot1Layout;
    @ViewInject(R.id.custom_circle1_breeze)
    private ImageView breezeSlot1Circle;
    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout moreSetFourLayout;
    @ViewInject(R.id.custom_rl2_breeze)
    private RelativeLayout breezeSlot2Layout;
    @ViewInject(R.id.tv_moreset_four)
    private TextView firmwareVersionText;
    @ViewInject(R.id.custom_circle2_breeze_fl)
    private FrameLayout breezeSlot2CircleFrame;
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout moreSetFiveLayout;
    @ViewInject(R.id.custom_circle2_breeze)
    private ImageView breezeSlot2Circle;
    @ViewInject(R.id.custom_rl3_breeze)
    private RelativeLayout breezeSlot3Layout;
    @ViewInject(R.id.custom_circle3_breeze_fl)
    private FrameLayout breezeSlot3CircleFrame;
    @ViewInject(R.id.custom_circle3_breeze)
    private ImageView breezeSlot3Circle;
    @ViewInject(R.id.custom_left_ear)
    private TextView leftEarText;
    @ViewInject(R.id.custom_right_ear)
    private TextView rightEarText;
    @ViewInject(R.id.fl_cc_nano_smooth)
    private FrameLayout nanoSmoothFrame;
    @ViewInject(R.id.iv_cc_nano_smooth)
    private ImageView nanoSmoothIcon;

    private ImageView[] mafIcons;
    /**
     * Per-ear MAF flags, one per slot, with 1 meaning on. Indexes 0 and 1 form the first group
     * (custom_circle2, custom_circle3) and indexes 2 and 3 the breeze group. The click rules keep
     * at least one slot on and never mix the two groups. The default {1,1,0,0} is mask 3.
     */
    int[] leftMafState = new int[]{1,1,0,0};
    int[] rightMafState = new int[]{1,1,0,0};
    /**
     * Chooses which ear's array the MAF clicks edit, report and send; it starts on the left ear.
     */
    Boolean leftEarSelected = true;

    /**
     * Dispatches every registered view by id. SingleClickListener is the base for these taps.
     */
    private final SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            // Disconnected or single-connected means no control responds, including the ear tabs.
            if (isControlLocked()){
                return;
            }
            switch (v.getId()) {
                // Switching ears changes no device state; it only redraws the icons from that
                // ear's stored array.
                case R.id.custom_left_ear:
                    leftEarSelected = true;
                    updateMafIcons(leftMafState);
                    updateEarSelection(true);
                    break;
                case R.id.custom_right_ear:
                    leftEarSelected = false;
                    updateMafIcons(rightMafState);
                    updateEarSelection(false);
                    break;
                // Selecting the first group's row turns on both of its slots, giving {1,1,0,0}
                // (mask 3), and clears the breeze group. It then logs and sends the new mask for
                // the current ear.
                case R.id.custom_rl1:
                    customSlot1Circle.setImageResource(R.drawable.t1pro_maf_select);
                    breezeSlot1Circle.setImageResource(R.drawable.t1pro_maf_unselect);
                    if (leftEarSelected){
                        leftMafState[0] = 1;
                        leftMafState[1] = 1;
                        leftMafState[2] = 0;
                        leftMafState[3] = 0;
                        updateMafIcons(leftMafState);
                    }else{
                        rightMafState[0] = 1;
                        rightMafState[1] = 1;
                        rightMafState[2] = 0;
                        rightMafState[3] = 0;
                        updateMafIcons(rightMafState);
                    }
                    reportMafSetting();
                    break;
                // Selecting the breeze row gives {0,0,1,1} (mask 12) for the current ear.
                case R.id.custom_rl1_breeze:
                    breezeSlot1Circle.setImageResource(R.drawable.t1pro_maf_select);
                    customSlot1Circle.setImageResource(R.drawable.t1pro_maf_unselect);
                    if (leftEarSelected){
                        leftMafState[0] = 0;
                        leftMafState[1] = 0;
                        leftMafState[2] = 1;
                        leftMafState[3] = 1;
                        updateMafIcons(leftMafState);
                    }else{
                        rightMafState[0] = 0;
                        rightMafState[1] = 0;
                        rightMafState[2] = 1;
                        rightMafState[3] = 1;
                        updateMafIcons(rightMafState);
                    }
                    reportMafSetting();
                    break;
                // Toggles slot 0 and clears the breeze group, so a tap here always moves the ear
                // into the first group. For example, {0,0,1,1} becomes {1,0,0,0}.
                case R.id.custom_circle2_fl:
                    if (leftEarSelected){
                        // Turning slot 0 off while slot 1 is off would leave the group empty. The
                        // toast ("select at least one MAF mode") rejects the tap before anything
                        // changes.
                        if (leftMafState[1] == 0 && leftMafState[0] == 1){
                            Toast.makeText(getContext(),"MAF调噪最少选择一种",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The ternary flips 0 to 1 and 1 to 0; the arrays only ever hold these two
                        // values.
                        leftMafState[0] = leftMafState[0] == 0 ? 1 : 0;
                        leftMafState[2] = 0;
                        leftMafState[3] = 0;
                        updateMafIcons(leftMafState);
                    }else{
                        if (rightMafState[1] == 0 && rightMafState[0] == 1){
                            Toast.makeText(getContext(),"MAF调噪最少选择一种",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        rightMafState[0] = rightMafState[0] == 0 ? 1 : 0;
                        rightMafState[2] = 0;
                        rightMafState[3] = 0;
                        updateMafIcons(rightMafState);
                    }
                    reportMafSetting();
                    break;
                // Same as the slot-0 case, but for slot 1. The guard blocks turning slot 1 off
                // while slot 0 is off.
                case R.id.custom_circle3_fl:
                    if (leftEarSelected){
                        if (leftMafState[1] == 1 && leftMafState[0] == 0){
                            Toast.makeText(getContext(),"MAF调噪最少选择一种",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        leftMafState[1] = leftMafState[1] == 0 ? 1 : 0;
                        leftMafState[2] = 0;
                        leftMafState[3] = 0;
                        updateMafIcons(leftMafState);
                    }else{
                        if (rightMafState[1] == 1 && rightMafState[0] == 0){
                            Toast.makeText(getContext(),"MAF调噪最少选择一种",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        rightMafState[1] = rightMafState[1] == 0 ? 1 : 0;
                        rightMafState[2] = 0;
                        rightMafState[3] = 0;
                        updateMafIcons(rightMafState);
                    }
                    reportMafSetting();
                    break;
                // Breeze-group toggle for slot 2; it clears slots 0 and 1 so the groups never mix.
                // The guard rejects the tap if it would leave slot 3 as the only one off, that is
                // {..,..,1,0} going to all off.
                case R.id.custom_circle2_breeze_fl:
                    if (leftEarSelected){
                        if (leftMafState[3] == 0 && leftMafState[2] == 1){
                            Toast.makeText(getContext(),"MAF调噪最少选择一种",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        leftMafState[2] = leftMafState[2] == 0 ? 1 : 0;
                        leftMafState[0] = 0;
                        leftMafState[1] = 0;
                        updateMafIcons(leftMafState);
                    }else{
                        if (rightMafState[3] == 0 && rightMafState[2] == 1){
                            Toast.makeText(getContext(),"MAF调噪最少选择一种",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        rightMafState[2] = rightMafState[2] == 0 ? 1 : 0;
                        rightMafState[0] = 0;
                        rightMafState[1] = 0;
                        updateMafIcons(rightMafState);
                    }
                    reportMafSetting();
                    break;
                // Breeze-group toggle for slot 3; the guard blocks emptying the group when slot 2
                // is already off.
                case R.id.custom_circle3_breeze_fl:
                    if (leftEarSelected){
                        if (leftMafState[2] == 0 && leftMafState[3] == 1){
                            Toast.makeText(getContext(),"MAF调噪最少选择一种",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        leftMafState[3] = leftMafState[3] == 0 ? 1 : 0;
                        leftMafState[0] = 0;
                        leftMafState[1] = 0;
                        updateMafIcons(leftMafState);
                    }else{
                        if (rightMafState[2] == 0 && rightMafState[3] == 1){
                            Toast.makeText(getContext(),"MAF调噪最少选择一种",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        rightMafState[3] = rightMafState[3] == 0 ? 1 : 0;
                        rightMafState[0] = 0;
                        rightMafState[1] = 0;
                        updateMafIcons(rightMafState);
                    }
                    reportMafSetting();
                    break;
                // The multi-connect rows send mode codes: exchange sends 2, pair sends 1 and
                // disconnect sends 3. Only exchange also writes a usage log.
                case R.id.exchange_textView:
                    sendMultiConnectSetting(2);
                    if (context instanceof MainActivity){
                        ((MainActivity)context).saveLog("38020", "");
                    }
                    break;
                case R.id.pair_textView:
                    sendMultiConnectSetting(1);
                    break;
                case R.id.disconnect_textView:
                    sendMultiConnectSetting(3);
                    break;
                case R.id.help_sleep_relativeLayou:
                    Intent intent = new Intent(getContext(), F39HelpSleepActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_moreset_four:
                    // firmwareUpdateReady becomes true only after downloadFile finds or writes a
                    // file of the expected size. Until then the row only shows an "already the
                    // latest firmware" toast.
                    if (firmwareUpdateReady){
                        onUpdateFirmwareClick();
                    }else{
                        Toast.makeText(getContext(), "已经是最新固件",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.rl_moreset_five:
                    Intent intentMoreSet = new Intent(getContext(), F39NewMoreSettingActivity.class);
                    startActivity(intentMoreSet);
                    break;
                case R.id.full_operation:
                    Intent intentC = new Intent(getContext(), F39CustomBtnActivity.class);
                    startActivity(intentC);
                    break;
                // Hides the operation description scroll view; nothing in this class shows it
                // again.
                case R.id.full_operation_click:
                    operationScroll.setVisibility(View.GONE);
                    break;
                // While LDAC is on, the device's work mode is not switched. The tap ends with a
                // toast and no request is sent. Tapping the first layout requests mode 1, which
                // onWorkModeChanged draws as game mode.
                case R.id.movie_linearLayout1:
                    if (ldacEnabled){
                        Toast.makeText(getContext(),"LDAC开启后,低延时模式不能切换",Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (context instanceof MainActivity){
                        ((MainActivity)context).saveLog("32027", null);
                    }
                    setWorkMode(1);
                    break;
                case R.id.movie_linearLayout2:
                    if (ldacEnabled){
                        Toast.makeText(getContext(),"LDAC开启后,低延时模式不能切换",Toast.LENGTH_LONG).show();
                        return;
                    }
                    setWorkMode(0);
                    break;
                // The icon's enabled flag mirrors the device value: enabled means 0, as
                // onWearReactionChanged sets it. A tap flips the icon first and then sends the new
                // value. An enabled icon therefore sends 1 and a disabled one sends 0.
                case R.id.wear_switch_frameLayout:
                    int registerId = 1;
                    if (wearSwitchIcon.isEnabled()){
                        wearSwitchIcon.setEnabled(false);
                        if (context instanceof MainActivity){
                            ((MainActivity)context).saveLog("38025", "关闭");
                        }
                    }else{
                        wearSwitchIcon.setEnabled(true);
                        if (context instanceof MainActivity){
                            ((MainActivity)context).saveLog("38025", "关闭");
                        }
                        registerId=0;
                    }

                    // The request goes out with no callback, unlike the other requests in this
                    // listener.
                    sharedViewModel.sendRequest(F39AppSettingRequest.earReaction((byte) registerId));
                    break;
                // Enabled icon means keys 9 and 10 are not both 2, as onKeySettingsChanged
                // decides. A tap writes 2 to both keys and disables the icon, or writes 0 and
                // enables it.
                case R.id.voice_frameLayout:
                    if (voiceSwitchIcon.isEnabled()){
                        setVoiceMode(2);
                        voiceSwitchIcon.setEnabled(false);
                        if (context instanceof MainActivity){
                            ((MainActivity)context).saveLog("38026", "关闭");
                        }
                    }else {
                        setVoiceMode(0);
                        voiceSwitchIcon.setEnabled(true);
                        if (context instanceof MainActivity){
                            ((MainActivity)context).saveLog("38026", "关闭");
                        }
                    }
                    break;
                // The request sends the opposite of multiOpen, so with multiOpen at 0 it asks for
                // 1. The UI is then updated at once, without waiting for the device to reply.
                case R.id.fl_cc_nano_smooth:
                    if (ldacEnabled) {
                        Toast.makeText(getContext(), "LDAC开启状态下, 畅联模式不能操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sharedViewModel.sendRequest(F39AppSettingRequest.sendMultipointRequest((byte) (multiOpen == 0 ? 1 : 0)),requestCallback);
                    // setMultiState keeps the icon disabled while multipoint is open. An enabled
                    // icon therefore means the state was closed and is now being opened.
                    if (nanoSmoothIcon.isEnabled()){
                        setMultiState(true);
                        if (context instanceof MainActivity){
                            ((MainActivity)context).saveLog("38019", "开启");
                        }
                    }else{
                        setMultiState(false);
                        if (context instanceof MainActivity){
                            ((MainActivity)context).saveLog("38019", "关闭");
                        }
                    }

                    break;
            }
        }
    };
    /**
     * Created in observeViewModel; it is null until initData runs, so every request path depends
     * on that call.
     */
    private F39SharedViewModel sharedViewModel;
    private int wearState = 0;
    private boolean ldacEnabled = false;
    /**
     * 1 when multipoint is open, otherwise 0; only setMultiState writes it, and the multipoint
     * toggle reads it to choose the value to send.
     */
    private int multiOpen = 0; // 多连接开启标志
    /**
     * A copy of the device's latest key map, replaced in full on each update.
     */
    private final Map<Integer, Integer> keySettings = new HashMap<>(); // 按键设置
    /**
     * Server reply for the current firmware version. It is set whenever the reply code is "200",
     * even when no update is flagged, and cleared each time a new version arrives.
     */
    UpdateInfo firmwareInfo;
    private String firmwareVersionString="";

    /**
     * True only while a firmware file whose size matches the server's fileSize is on disk.
     */
    private boolean firmwareUpdateReady = false;
    private int majorVersion;

    public CcPro2NewSetFragment() {
    }

    /**
     * Stores the pager position in the inherited lastEarType field. The no-argument constructor
     * above is kept for the system to recreate the fragment.
     */
    @SuppressLint("ValidFragment")
    public CcPro2NewSetFragment(int positionFragment) {
        super();
        this.lastEarType = positionFragment;
    }

    /**
     * Draws the chosen ear tab with white text and the selected background, and the other tab in
     * grey with the unselected one.
     */
    private void updateEarSelection(boolean isLeftEar){
        if (isLeftEar){
            leftEarText.setTextColor(Color.parseColor("#ffffff"));
            rightEarText.setTextColor(Color.parseColor("#888888"));
            leftEarText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
            rightEarText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));

        } else {
            leftEarText.setTextColor(Color.parseColor("#888888"));
            rightEarText.setTextColor(Color.parseColor("#ffffff"));
            leftEarText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            rightEarText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
        }
    }

    /**
     * Redraws the MAF icons from a four-slot array. The header circle of each group shows as
     * selected if either of its slots is on. mafIcons must already be filled by initData.
     */
    private void updateMafIcons(int[] state){
        if (state[0] == 1 || state[1] == 1) {
            customSlot1Circle.setImageResource(R.drawable.t1pro_maf_select);
        }else{
            customSlot1Circle.setImageResource(R.drawable.t1pro_maf_unselect);
        }
        if (state[2] == 1 || state[3] == 1) {
            breezeSlot1Circle.setImageResource(R.drawable.t1pro_maf_select);
        }else{
            breezeSlot1Circle.setImageResource(R.drawable.t1pro_maf_unselect);
        }
        // mafIcons is ordered to match the array indexes. A slot that is on gets a disabled icon,
        // because the drawables use the disabled look to mean selected. For example, {1,0,0,0}
        // disables only customSlot2Circle.
        for (int i = 0; i < mafIcons.length; i++) {
            mafIcons[i].setEnabled(state[i] != 1);
        }
    }

    /**
     * Rechecks the control lock before building the multi-connect request, and sends the mode as a
     * single byte.
     */
    private void sendMultiConnectSetting(int connectionMode) {
        if (isControlLocked()){
            return;
        }
        sharedViewModel.sendRequest(F39AppSettingRequest.multiConnectSetting((byte) connectionMode),requestCallback);
    }

    /**
     * Builds a rounded background from the given colour strings with a 2-pixel stroke, and sets
     * the text colour. Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse.
     */
    private void styleRoundedButton(TextView textView, int cornerRadius, String textColor, String strokeColor, String fillColor) {
        int stroke = Color.parseColor(strokeColor);
        int fill = Color.parseColor(fillColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fill);
        gd.setCornerRadius(cornerRadius);
        gd.setStroke(2, stroke);
        textView.setBackground(gd);
        textView.setTextColor(Color.parseColor(textColor));
    }

    /**
     * Single place where multiOpen changes. It shows the multi-connect controls only while
     * multipoint is open, and disables the toggle icon to mark the open state.
     */
    void setMultiState(boolean isOpen) {
        Log.e("CcPro2NewSetFragment", "setMultiState: isOpen--->" + isOpen );
        multiOpen = isOpen ? 1 : 0;
        if (isOpen) {
            multiLayout.setVisibility(View.VISIBLE);
            nanoSmoothIcon.setEnabled(false);
        } else {
            multiLayout.setVisibility(View.GONE);
            nanoSmoothIcon.setEnabled(true);
        }
    }

    /**
     * The mode is cast to a byte and passed to the view model, which does the sending.
     */
    private void setWorkMode(int mode) {
        sharedViewModel.setWorkMode((byte) mode, requestCallback);
    }

    /**
     * Called by the firmware-version observer. It turns the packed version into dotted text, shows
     * it, and starts a fresh server check. A null value leaves the earlier version and info
     * untouched.
     */
    private void showFirmwareVersion(Integer firmwareVersionHash) {
        LogUtils.d("showFirmwareVersion: "+firmwareVersionHash+",40");
        if (firmwareVersionHash == null) {
            return;
        }

        int firmwareVersionMajor = (firmwareVersionHash >> 24) & 0xFF;
        int firmwareVersionMinor = (firmwareVersionHash >> 16) & 0xFF;
        int firmwareVersionPatch = (firmwareVersionHash >> 8) & 0xFF;
        int firmwareVersionBuild = firmwareVersionHash & 0xFF;
        majorVersion = firmwareVersionMajor;

        firmwareVersionString = firmwareVersionMajor + "." + firmwareVersionMinor + "." +
                firmwareVersionPatch + "." + firmwareVersionBuild;
        if (firmwareVersionText != null) {
            firmwareVersionText.setText(firmwareVersionString);
        }
        // Dropping the old reply means a click made before the new reply arrives takes the "no
        // info" branch. It cannot act on data that belonged to another version.
        firmwareInfo = null;
        requestFirmwareInfo(firmwareVersionString);
    }

    /**
     * Reached only when firmwareUpdateReady is true. It checks the file against the server record
     * once more before opening the OTA screen with the file path, the description and the latest
     * version.
     */
    private void onUpdateFirmwareClick() {
        ABDevice aBDevice = sharedViewModel.getActiveDevice().getValue();
        if (aBDevice == null) {
            ToastHelper.showToast(getContext(), R.string.ota_device_not_connected);
            return;
        }
        if (firmwareInfo != null) {
            // An empty download URL means nothing to install. The ready flag is cleared so later
            // taps only show the "latest" toast.
            if (firmwareInfo.getDownloadUrl().isEmpty()) {
                firmwareUpdateReady = false;
                ToastHelper.showToast(getContext(), "已经是最新固件");
                firmwareVersionText.setText("已经是最新固件");
                LogUtils.d("clickUpdateFirmware: url长度为空,39");
                return;
            }
            // 文件名
            String fileName = firmwareInfo.getDownloadUrl().substring(firmwareInfo.getDownloadUrl().lastIndexOf("/") + 1);
            // 文件路径
            String path = StorageUtils.getFileRoot() + fileName;
            //路径所指向的文件是否存在
            long fileSize = FileUtils.getFileSize(path);
            // The file counts as usable only if its size equals the server's fileSize; if the
            // sizes differ, the click does nothing beyond logging.
            if (fileSize == firmwareInfo.getFileSize()){
                LogUtils.d("clickUpdateFirmware: 文件存在,39");
                Intent intent = new Intent(getContext(), F039OtaActivity.class);
                intent.putExtra("firmware_path", path);
                intent.putExtra("description", firmwareInfo.getDescription());
                intent.putExtra("lastVersion", firmwareInfo.getLastVersion());
                startActivity(intent);
            }else {
                LogUtils.d("clickUpdateFirmware: 没有文件,40");
                return;
            }
        } else {
            ToastHelper.showToast(getContext(), "已经是最新固件");
            LogUtils.d("clickUpdateFirmware: 固件网络请求失败,40");
        }
    }

    /**
     * True when the parent says the headset is not connected, or is connected as a single headset.
     * Without a HeatSetPagerCCPro2Fragment parent, isConnect returns false, so the screen stays
     * locked.
     */
    private boolean isControlLocked(){
        return !isConnect() || isSingleConnect();
    }

    /**
     * A null value keeps the previous LDAC flag; only the value 1 counts as enabled.
     */
    private void onLdacChanged(Byte key) {
        Log.e("CcPro2NewSetFragment", "getLdac: " + key );
        if ((key != null)) {
            ldacEnabled = key == 1;
        }
    }
    /**
     * A null or non-1 value closes the multipoint state.
     */
    private void onMultipointChanged(Byte mafKey) {
        LogUtils.d("getDeviceMultiple=" + mafKey);
        setMultiState(mafKey != null && mafKey == 1);
    }

    /**
     * Device value 0 shows the wear switch as enabled; null is ignored.
     */
    private void onWearReactionChanged(Byte b){
        if (b == null){
            return;
        }
        wearSwitchIcon.setEnabled(b == 0);
    }

    /**
     * Replaces the stored map and sets the voice switch from keys 9 and 10. The stored copy means
     * later partial maps cannot leave stale entries behind.
     */
    private void onKeySettingsChanged(Map<Integer, Integer> keySettings) {
        LogUtils.d("keySettingsChanged" + keySettings);
        if (keySettings != null) {
            this.keySettings.clear();
            this.keySettings.putAll(keySettings);
            Integer keyLeft = keySettings.get(9);
            Integer keyRight = keySettings.get(10);
            // The switch is disabled only when both keys are present and equal 2; a missing key or
            // any other value keeps it enabled.
            voiceSwitchIcon.setEnabled(keyLeft == null || keyLeft != 0x02 || keyRight == null || keyRight != 0x02);
        }
    }

    /**
     * Payloads that are null or not exactly two bytes are dropped. Both ears' arrays are
     * refreshed, but only the ear currently shown is redrawn.
     */
    private void onMafKeyLongPress(byte[] mafKey) {
        LogUtils.d(TAG, "mafKeyLongPress: " + Arrays.toString(mafKey));
        if (mafKey == null || mafKey.length != 2) {
            return;
        }
        mafKeyBytes = mafKey;
        decodeMafBits(mafKeyBytes[0],leftMafState);
        decodeMafBits(mafKeyBytes[1],rightMafState);
        updateMafIcons(leftEarSelected ? leftMafState : rightMafState);
    }

    /**
     * Logs the current ear's MAF choice, then sends it to the device. Both-slot combinations are
     * checked first; a single slot on is named by its index. Event "38017" is used for the left
     * ear and "38018" for the right.
     */
    private void reportMafSetting() {
        String eventName = "";
        String mafString = "";
        if (leftEarSelected){
            if (leftMafState[0] == 1 && leftMafState[1] == 1) {
                eventName = "38017";
                mafString = "降噪+开放";
            }else if (leftMafState[2] == 1 && leftMafState[3] == 1){
                eventName = "38017";
                mafString = "风中+兼听";
            }else if (leftMafState[0] == 1){
                eventName = "38017";
                mafString = "降噪";
            }else if (leftMafState[1] == 1){
                eventName = "38017";
                mafString = "开放";
            }else if (leftMafState[2] == 1){
                eventName = "38017";
                mafString = "风中";
            }else{
                eventName = "38017";
                mafString = "兼听";
            }
        }else {
            if (rightMafState[0] == 1 && rightMafState[1] == 1) {
                eventName = "38018";
                mafString = "降噪+开放";
            }else if (rightMafState[2] == 1 && rightMafState[3] == 1){
                eventName = "38018";
                mafString = "风中+兼听";
            }else if (rightMafState[0] == 1){
                eventName = "38018";
                mafString = "降噪";
            }else if (rightMafState[1] == 1){
                eventName = "38018";
                mafString = "开放";
            }else if (rightMafState[2] == 1){
                eventName = "38018";
                mafString = "风中";
            }else{
                eventName = "38018";
                mafString = "兼听";
            }
        }
        if (context instanceof MainActivity){
            ((MainActivity)context).saveLog(eventName, mafString);
        }

        // The ear flag is 0x01 for left and 0x00 for right. The mask fits in one byte because it
        // is at most 15.
        int mafNum = computeMafBits();
        F39SetMafRequest request = F39SetMafRequest.KeyLongPress(leftEarSelected ? (byte)0x01 : (byte)0x00, (byte) mafNum);
        sharedViewModel.sendRequest(request,new ResultCallback() {
            @Override
            public void onComplete(boolean result) {
                LogUtils.d(TAG, "onComplete: " + result);
            }

            @Override
            public void onTimeout() {

            }
        });
    }

    /**
     * Packs the current ear's array into a mask, with slot i worth 2 to the power i: {1,1,0,0}
     * gives 1+2=3, and {0,0,1,1} gives 4+8=12.
     */
    private int computeMafBits(){
        int[] mafState;
        if (leftEarSelected){
            mafState = leftMafState;
        }else {
            mafState = rightMafState;
        }
        int step = 1;
        int maf=0;
        for (int i = 0; i < mafState.length; i++) {
            if (i == 0){
                if (mafState[i]==1){
                    step=1;
                    maf+=step;
                }
            }else if (i == 1){
                if (mafState[i]==1){
                    step=2;
                    maf+=step;
                }
            }else if (i == 2){
                if (mafState[i]==1){
                    step=4;
                    maf+=step;
                }
            }else {
                if (mafState[i]==1){
                    step=8;
                    maf+=step;
                }
            }
        }
        return maf;
    }

    /**
     * Inverse of computeMafBits. It writes each bit of the value into the array, lowest bit into
     * index 0. The value must fit in four bits, matching the four-slot array.
     */
    private void decodeMafBits(int mafKey,int[] mafIconState){
        // 将整数转为二进制字符串
        String binaryString = Integer.toString(mafKey, 2);
        // 补齐到 4 位
        int paddingLength = 4 - binaryString.length();
        // Left-pads with zeros so that every index gets written. For example, 3 becomes "0011",
        // which yields {1,1,0,0}.
        for (int i = 0; i < paddingLength; i++) {
            binaryString = "0" + binaryString;
        }
        // 逐位写入状态数组, 最低位对应下标 0
        for (int i = 0; i < binaryString.length(); i++) {
            // String position i holds bit (length-1-i), so the last character lands in index 0.
            // For "1100", index 3 and index 2 get 1.
            int index = binaryString.length() - 1 - i;
            if (binaryString.charAt(i) == '1') {
                mafIconState[index] = 1;
            } else {
                mafIconState[index] = 0;
            }
        }
    }

    /**
     * Shared callback for most device requests; it only logs the result and ignores timeouts.
     */
    private final ResultCallback requestCallback = new ResultCallback() {
        @Override
        public void onComplete(boolean result) {
            LogUtils.d("result--->" + result);
        }
        @Override
        public void onTimeout() {

        }
    };

    /**
     * ViewModelProvider(this) scopes the view model to this fragment. getViewLifecycleOwner throws
     * if no view exists, so this must run after the view is created.
     */
    private void observeViewModel() {
        sharedViewModel = new ViewModelProvider(this).get(F39SharedViewModel.class);
        sharedViewModel.getDeviceWorkMode().observe(getViewLifecycleOwner(), this::onWorkModeChanged);
        sharedViewModel.getDeviceLDAC().observe(getViewLifecycleOwner(), this::onLdacChanged);
        sharedViewModel.getDeviceFirmwareVersion().observe(getViewLifecycleOwner(), this::showFirmwareVersion);
        // The MAF and key-settings observers use the fragment as owner, not the view lifecycle.
        // They stay registered across view recreation while the others are tied to the current
        // view.
        sharedViewModel.getDeviceMAFKeyLongPress().observe(this, this::onMafKeyLongPress);
        sharedViewModel.getDeviceMultiple().observe(getViewLifecycleOwner(), this::onMultipointChanged);
        sharedViewModel.getDeviceReaction().observe(getViewLifecycleOwner(), this::onWearReactionChanged);
        sharedViewModel.getDeviceKeySettings().observe(this, this::onKeySettingsChanged);
    }

    /**
     * Value 1 draws the game-mode styling and texts; any other non-null value draws music mode,
     * the default. Null leaves the screen as it is.
     */
    private void onWorkModeChanged(Byte workMode) {
        Log.e("CcPro2NewSetFragment", "getWorkMode: " + workMode );
        if (workMode == null) {
            return;
        }
        if (workMode == 1) { //游戏模式
            gameModeText.setTextColor(Color.parseColor("#069ADC"));
            musicModeText.setTextColor(Color.parseColor("#555555"));
            gameModeIcon.setImageResource(R.mipmap.cc_game_select);
            musicModeIcon.setImageResource(R.mipmap.cc_music);

            lowLatencyTitle.setText("游戏模式");
            lowLatencyNote.setText("(注:延迟数据为ACME实验室测试所得)");
            lowLatencyDetail.setText("游戏模式下，ACME CC Pro2将以极低的延时保障您的游戏体验。");
        }else {
            musicModeText.setTextColor(Color.parseColor("#069ADC"));
            gameModeText.setTextColor(Color.parseColor("#555555"));
            gameModeIcon.setImageResource(R.mipmap.cc_game);
            musicModeIcon.setImageResource(R.mipmap.cc_music_select);

            lowLatencyTitle.setText("音乐模式(默认)");
            lowLatencyNote.setText("");
            lowLatencyDetail.setText("默认音乐模式下您可以获得最佳的音质体验。");
        }
    }

    @Override
    public View getView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_first_cc_pro2_set_new, parent, false);
        org.xutils.x.view().inject(this, view);
        return view;
    }

    /**
     * Asks the firmware service about this model, language and version. Success returns on the UI
     * thread; failure is only logged, leaving firmwareInfo null and the screen showing the version
     * text.
     */
    private void requestFirmwareInfo(String deviceVersion) {
        String language="cn";
        String path= "https://newservice.acme.example/headset/firmware/upgrade?headsetModel=F039" + "&language=" + language + "&version=" + deviceVersion;
        HttpUtils.networkingGet(path, new HttpUtils.StringCallback() {

            @Override
            public void onFailure() {
                LogUtils.d(TAG,"onFailure: 固件接口请求失败",40);
            }

            @Override
            public void onResponse(String body) {
                // The callback thread is not assumed to be the UI thread, so parsing and the views
                // it touches are posted there.
                ThreadUtils.runOnUiThread(() -> handleResponse(body));
            }

            private void handleResponse(String body) {
                try {

                    JSONObject jsonObject = JSON.parseObject(body);
                    String requestCode = jsonObject.getString("code");
                    if ("200".equals(requestCode)) {
                        // Info is kept even when updateFlag is not 1, so the update row can still
                        // tell the user the firmware is current.
                        firmwareInfo = JSON.parseObject(jsonObject.getString("data"), UpdateInfo.class);

                        if (firmwareInfo.getUpdateFlag() == 1) {
                            downloadFile(firmwareInfo.getDownloadUrl());
                        }
                    } else {
                        ToastUtils.showToast(getContext(), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
                }
            }
        });
    }

    /**
     * Makes the firmware file available locally. A file whose size already matches is reused
     * without downloading; otherwise the file is fetched and marked ready only if the stream
     * writes successfully. Relies on firmwareInfo being set, since it compares against its
     * fileSize.
     */
    public void downloadFile(String url) {
        if (url == null || url.length() == 0) {
            LogUtils.d(TAG,"downloadFile: 固件url位空,40");
            return;
        }
        // 文件名
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // 文件路径
        String path = StorageUtils.getFileRoot() + fileName;

        LogUtils.d(TAG,"path: " +path);
        long fileSize = FileUtils.getFileSize(path);
        // Equal sizes are the only completeness test; a missing file fails it unless the expected
        // size equals FileUtils' result for a missing path.
        if (fileSize == firmwareInfo.getFileSize()){
            LogUtils.d(TAG,"downloadFile: 文件存在, 并已经下载完成" +FileUtils.getFileSize(path) ,40);
            firmwareUpdateReady = true;
            firmwareVersionText.setText("可更新固件");
        }else{
            // Cleared before downloading, so a tap during the transfer shows "latest" instead of
            // opening a partial file.
            firmwareUpdateReady = false;
            //创建下载所要保存的文件夹
            LogUtils.d(TAG,"downloadFile: 创建文件: " + new File(StorageUtils.getFileRoot()).mkdirs(),40);
            LogUtils.d(TAG,"startTime=" + System.currentTimeMillis()+",40");
            // A failed download is only logged, so firmwareUpdateReady stays false and the update
            // row keeps showing the "latest" toast.
            HttpUtils.networkingDownload(url, new HttpUtils.DownloadCallback() {
                @Override
                public void onFailure() {
                    LogUtils.d(TAG,"onFailure: 固件接口请求失败",40);
                }

                @Override
                public void onResponse(InputStream inputStream) {
                    LogUtils.d(TAG,"onResponse: 固件请求成功",40);
                    // readStream writes the body to the target path; only a true result marks the
                    // update as ready.
                    final boolean created = HttpUtils.readStream(inputStream, new File(path));
                    if (created) {
                        // The flag and text change on the UI thread; any exception there is
                        // printed and otherwise swallowed.
                        ThreadUtils.runOnUiThread(() -> {
                            try {
                                firmwareUpdateReady = true;
                                firmwareVersionText.setText("可更新固件");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Asks the pager parent for connection state; with any other parent, or none, the answer is
     * false.
     */
    public boolean isConnect() {
        Fragment parent = getParentFragment();
        if (parent instanceof HeatSetPagerCCPro2Fragment){
            return ((HeatSetPagerCCPro2Fragment) parent).checkConnect(true);
        }else {
            return false;
        }
    }

    /**
     * Reports the parent's single-headset state; false without a HeatSetPagerCCPro2Fragment
     * parent.
     */
    public boolean isSingleConnect(){
        Fragment parent = getParentFragment();
        if (parent instanceof HeatSetPagerCCPro2Fragment){
            return ((HeatSetPagerCCPro2Fragment) parent).isSingleHeader();
        }else {
            return false;
        }
    }

    /**
     * Writes the same value to key settings 9 and 10, the pair onKeySettingsChanged reads back for
     * the voice switch.
     */
    private void setVoiceMode(int voiceMode) {
        sharedViewModel.setKeySetting((byte) 9,(byte)voiceMode,requestCallback);
        sharedViewModel.setKeySetting((byte) 10,(byte)voiceMode,requestCallback);
    }

    /**
     * Sets the firmware row text to the latest-version string or the not-connected string. The
     * null check lets it be called before the views are injected.
     */
    public void settingStatus(boolean isNew) {
        if (firmwareVersionText == null) {
            return;
        }
        if (isNew) {
            firmwareVersionText.setText(R.string.T1X_Setting_LatestVersion);
        } else {
            firmwareVersionText.setText(R.string.T1X_Setting_unconnect);
        }
    }

    /**
     * Runs the base handling first, then enables the firmware row and shows the "update available"
     * text.
     */
    @Override
    public void haveNewUpdate() {
        super.haveNewUpdate();
        moreSetFourLayout.setEnabled(true);
        firmwareVersionText.setText(getString(R.string.have_updata));
    }

    /**
     * Must run after getView has injected the views. It creates the view model and observers,
     * styles the four multi-connect buttons, and routes every control to clickListener.
     */
    @Override
    public void initData() {
        observeViewModel();

        styleRoundedButton(twoDeviceExchangeText, 50, "#ffffff", "#069ADC", "#069ADC");
        styleRoundedButton(disconnectText, 50, "#ffffff", "#069ADC", "#069ADC");
        styleRoundedButton(exchangeText, 50, "#ffffff", "#069ADC", "#069ADC");
        styleRoundedButton(pairText, 50, "#ffffff", "#069ADC", "#069ADC");
        moreSetFourLayout.setOnClickListener(clickListener);
        moreSetFiveLayout.setOnClickListener(clickListener);
        fullOperationLayout.setOnClickListener(clickListener);
        movieLayout1.setOnClickListener(clickListener);
        movieLayout2.setOnClickListener(clickListener);
        thirdModeLayout.setOnClickListener(clickListener);
        fullOperationButton.setOnClickListener(clickListener);
        customSlot1Layout.setOnClickListener(clickListener);
        customSlot2CircleFrame.setOnClickListener(clickListener);
        customSlot3CircleFrame.setOnClickListener(clickListener);
        breezeSlot1Layout.setOnClickListener(clickListener);
        breezeSlot2CircleFrame.setOnClickListener(clickListener);
        breezeSlot3CircleFrame.setOnClickListener(clickListener);
        leftEarText.setOnClickListener(clickListener);
        rightEarText.setOnClickListener(clickListener);
        nanoSmoothFrame.setOnClickListener(clickListener);

        pairText.setOnClickListener(clickListener);
        exchangeText.setOnClickListener(clickListener);
        disconnectText.setOnClickListener(clickListener);
        twoDeviceExchangeText.setOnClickListener(clickListener);
        helpSleepLayout.setOnClickListener(clickListener);
        wearSwitchFrame.setOnClickListener(clickListener);
        voiceFrame.setOnClickListener(clickListener);

        // Order must match the MAF array indexes 0 to 3, as updateMafIcons pairs them by position.
        mafIcons = new ImageView[]{customSlot2Circle, customSlot3Circle, breezeSlot2Circle, breezeSlot3Circle};
    }

    /**
     * Binds ButterKnife onto the view the base class builds; the binding is kept for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Releases the ButterKnife binding after the base teardown; it expects onCreateView to have
     * set unbinder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Stores the wear state passed in and logs it; nothing else changes.
     */
    public void setWearState(int wear) {
        LogUtils.d(TAG,"setWearState: " + wear);
        wearState = wear;
    }
}
