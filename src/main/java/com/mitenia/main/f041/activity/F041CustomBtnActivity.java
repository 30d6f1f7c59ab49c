/*
 * Shows and edits the key assignments of a connected device through the shared view model.
 * Incoming settings map key numbers to function codes, which are shown as function names; keys 1,
 * 2, 5 and 6 also decide which mode button and icon set are shown. Two preset buttons write four
 * key settings at once and switch the mode UI, after which device updates no longer change it.
 * Each side's long-press setting is a four-bit mask: onMafKeyLongPress decodes incoming bytes into
 * the left and right model lists, and the dialog's confirm handler encodes the chosen entries back
 * into a mask and sends it.
 */
package com.mitenia.main.f041.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.galvozo.devicemanager.cmd.request.AppSettingRequest;
import com.galvozo.devicemanager.f39.request.F39DeviceInfoRequest;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF041CustomBtnBinding;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.f041.dialogfragment.ListDialogFragment;
import com.mitenia.main.f041.dialogfragment.model.MafModel;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * 自定义按键页面
 * 长按 MAF 键
 */
@AndroidEntryPoint
public class F041CustomBtnActivity extends CustomBtnActivityBase {
    public static final String TAG = F041CustomBtnActivity.class.getSimpleName();
    private ActivityF041CustomBtnBinding binding;
    private String[] functionNames;
    /**
     * Left-side long-press choices in bit order: index 0 noise reduction (0x01), 1 open (0x02), 2
     * wind (0x04), 3 listen (0x08). applyMafBits and the dialog's confirm handler both depend on
     * this order, so entries must not be reordered.
     */
    ArrayList<MafModel> leftMafModels = new ArrayList<MafModel>() {
    };
    /**
     * Same four entries for the right side, filled from the second byte of the long-press data.
     */
    ArrayList<MafModel> rightMafModels = new ArrayList<MafModel>() {
    };
    /**
     * Set by either preset button and never cleared. After that, incoming settings still update
     * the key names but no longer switch the mode buttons or icons.
     */
    private boolean presetChosen = false;
    private SharedViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        // 1. 视图绑定
        binding = ActivityF041CustomBtnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        org.xutils.x.view().inject(this);//注解赋值
        binding.headBlackBinding.tvConnFill.setText("设置操控模式");

        // 2. 初始化数据
        showGuide();
        // Fills functionNames and both model lists, which the observer callbacks read. It
        // therefore has to run before initObservers registers them.
        initMafData();
        initObservers();

        // 3. 设置监听器
        bindClickListeners();
    }

    /**
     * 初始化数据观察者
     */
    private void initObservers() {
        // The request's own callback only logs the result, so the model lists change only when the
        // long-press observer registered below fires.
        refreshMafKeyState();
        viewModel.getDeviceKeySettings().observe(this, this::onKeySettingsChanged);
        viewModel.getDeviceMAFKeyLongPress().observe(this, this::onMafKeyLongPress);
    }

    /**
     * 绑定所有界面点击事件
     */
    private void bindClickListeners() {
        //返回按钮
        binding.headBlackBinding.btnConnBack.setOnClickListener(this::onBackClick);

        // Both this view and the left arrow open the left key dialog; the two views below open the right one.
        binding.tvLeftPressTwoSecondsTitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMafDialog(true);
            }
        });
        binding.ivLeftPressTwoSecondsJiantou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMafDialog(true);
            }
        });
        binding.tvRightPressTwoSecondsTitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMafDialog(false);
            }
        });
        binding.ivRightPressTwoSecondsJiantou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMafDialog(false);
            }
        });

        //简易模式按钮
        binding.simpleModeTextView.setOnClickListener(this::onSimpleModeClick);

        //全能模式按钮
        binding.complexModeTextView.setOnClickListener(this::onFullModeClick);
    }

    @Nullable
    private TextView getKeyTextView(int action) {
        // 根据按键类型返回显示按键功能名称的控件
        return switch (action) {
            case 1 -> binding.tvLeftClickOneTitle;
            case 2 -> binding.tvRightClickOneTitle;
            case 3 -> binding.tvLeftClickTwoTitle2;
            case 4 -> binding.tvRightClickTwoTitle2;
            case 5 -> binding.tvLeftClickThreeTitle;
            case 6 -> binding.tvRightClickThreeTitle;
            default -> null;
        };
    }

    /**
     * F041 左右按键设置变更
     * 设置变更后更新按键名称
     */
    private void onKeySettingsChanged(Map<Integer, Integer> keySettings) {
        // Every entry first updates its own label; the mode decision below uses only keys 1, 2, 5
        // and 6.
        LogUtils.debugWithType(TAG, "keySettingsChanged" + keySettings, 3);
        if (keySettings != null){
            keySettings.entrySet().stream().forEach(this::updateKeyText);
            Integer integer = keySettings.get(1);

            Integer integer2 = keySettings.get(2);

            Integer integer3 = keySettings.get(5);

            Integer integer4 = keySettings.get(6);

            // Simple mode is detected when both left keys 1 and 5 are 0, or both right keys 2 and
            // 6 are 0. For example, {1:0, 5:0, 2:4, 6:3} gives true, while {1:5, 5:6, 2:0, 6:3}
            // gives false. A side with a missing key never counts as simple.
            boolean isSelect = (integer!=null && integer3!=null) && integer == 0 && integer3 == 0 || (integer2!=null && integer4!=null)&& integer2 == 0 && integer4 == 0;

            // 已手动选择预设后，不再根据设备回传的设置刷新模式 UI
            if (!presetChosen) {
                setModeSelected(isSelect);
                setKeyIcons(isSelect);
            }

        }
    }

    private void updateKeyText(Map.Entry<Integer, Integer> entry) {
        // Entries whose key has no label view are ignored.
        TextView view = getKeyTextView(entry.getKey());
        if (view != null) {
            Integer value = entry.getValue();
            LogUtils.debugWithType(TAG, "keyFunction: " + value, 3);
            // The value is used directly as an index into functionNames; one outside 0..9 is not
            // shown. Index 0 is "none", 5 is volume up and 3 is previous.
            if (value != null && value >= 0 && value < functionNames.length) {
                view.setText(functionNames[value]);
            }
        }
    }

    /**
     * 设置当前的模式ui切换
     */
    private void setModeSelected(boolean isSelect) {
        // Exactly one of the two mode buttons gets the highlight background and white text; the
        // other is cleared to the grey color.
        setBackgroundSelected(binding.simpleModeTextView, isSelect);
        setTextSelected(binding.simpleModeTextView, isSelect);
        setBackgroundSelected(binding.complexModeTextView, !isSelect);
        setTextSelected(binding.complexModeTextView, !isSelect);
    }

    /**
     * 返回按钮被点击
     */
    private void onBackClick(View view) {
        finish();
        // Plays a slide-out transition instead of the default closing animation.
        overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
    }

    /**
     * 选择简易模式 F-041 按键命令
     */
    private void onSimpleModeClick(View view) {
        // Keys 1, 2, 5 and 6 are each set to function 0, "none", with a separate request. Each
        // request reports its own failure or timeout. The buttons and icons switch at once,
        // without waiting for any reply.
        presetChosen = true;
        sendKeySetting((byte) 1, (byte) 0);
        sendKeySetting((byte) 2, (byte) 0);
        sendKeySetting((byte) 5, (byte) 0);
        sendKeySetting((byte) 6, (byte) 0);
        // UI 同步
        setModeSelected(true);

        binding.ivLeftClickOneIcon.setImageResource(R.drawable.f040_custom_none);
        binding.ivRightClickOneIcon.setImageResource(R.drawable.f040_custom_none);
        binding.ivLeftClickThreeIcon.setImageResource(R.drawable.f040_custom_none);
        binding.ivRightClickThreeIcon.setImageResource(R.drawable.f040_custom_none);
        //保存埋点
        saveLog("40006", "简易模式");
    }

    /**
     * 选择全能模式 F-041 按键命令
     */
    private void onFullModeClick(View view) {
        // Through functionNames, this preset writes key 1 = 5 (volume up), key 2 = 4 (next), key 5
        // = 6 (volume down) and key 6 = 3 (previous). The four icons below show the same
        // functions, and setKeyIcons(false) sets the same icons.
        presetChosen = true;
        sendKeySetting((byte) 1, (byte) 5);
        sendKeySetting((byte) 2, (byte) 4);
        sendKeySetting((byte) 5, (byte) 6);
        sendKeySetting((byte) 6, (byte) 3);
        // UI 同步
        setModeSelected(false);

        binding.ivLeftClickOneIcon.setImageResource(R.drawable.fiil_cc_pro2_volume_up);
        binding.ivRightClickOneIcon.setImageResource(R.drawable.fiil_cc_pro2_next_song);
        binding.ivLeftClickThreeIcon.setImageResource(R.drawable.fiil_cc_pro2_volume_down);
        binding.ivRightClickThreeIcon.setImageResource(R.drawable.fiil_cc_pro2_previous_song);
        //保存埋点
        saveLog("40006", "全能模式");
    }

    private void setTextSelected(TextView textView, boolean isSelect) {
        // 根据选择状态设置文字颜色
        textView.setTextColor(LineChartHelper.getColor(isSelect ? R.color.colorWhite : R.color.color_5e5e5e));
    }

    /**
     * Draws the same two icon sets the preset buttons use, so a mode detected from device settings
     * looks the same as a mode chosen by hand.
     */
    private void setKeyIcons(boolean isSelect) {
        if (isSelect) {
            binding.ivLeftClickOneIcon.setImageResource(R.drawable.f040_custom_none);
            binding.ivRightClickOneIcon.setImageResource(R.drawable.f040_custom_none);
            binding.ivLeftClickThreeIcon.setImageResource(R.drawable.f040_custom_none);
            binding.ivRightClickThreeIcon.setImageResource(R.drawable.f040_custom_none);
        } else {
            binding.ivLeftClickOneIcon.setImageResource(R.drawable.fiil_cc_pro2_volume_up);
            binding.ivRightClickOneIcon.setImageResource(R.drawable.fiil_cc_pro2_next_song);
            binding.ivLeftClickThreeIcon.setImageResource(R.drawable.fiil_cc_pro2_volume_down);
            binding.ivRightClickThreeIcon.setImageResource(R.drawable.fiil_cc_pro2_previous_song);
        }
    }

    private void setBackgroundSelected(View view, boolean isSelect) {
        // 根据选择状态设置背景
        view.setBackground(isSelect ? getResources().getDrawable(R.drawable.shape_f041_sound_bg_069adc_8) : null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.debugTag(TAG, "F041CustomBtnActivity: 销毁");
    }

    private void initMafData() {
        //左MAF模式
        leftMafModels.add(new MafModel(R.drawable.fiil_cc_pro2_noise, "降噪模式", false));
        leftMafModels.add(new MafModel(R.drawable.fiil_cc_pro2_open, "开放模式", false));
        leftMafModels.add(new MafModel(R.drawable.fiil_cc_pro2_wind, "风中模式", false));
        leftMafModels.add(new MafModel(R.drawable.fiil_cc_pro2_listen, "兼听模式", false));
        //右MAF模式
        rightMafModels.add(new MafModel(R.drawable.fiil_cc_pro2_noise, "降噪模式", false));
        rightMafModels.add(new MafModel(R.drawable.fiil_cc_pro2_open, "开放模式", false));
        rightMafModels.add(new MafModel(R.drawable.fiil_cc_pro2_wind, "风中模式", false));
        rightMafModels.add(new MafModel(R.drawable.fiil_cc_pro2_listen, "兼听模式", false));
        // The array index is the function code the device reports and the presets send, so entries
        // must stay in this order.
        functionNames = new String[]{
                getString(R.string.function_key_function_none),
                "夜跑模式",
                getString(R.string.function_key_function_voice_assistant),
                getString(R.string.function_key_function_previous),
                getString(R.string.function_key_function_next),
                getString(R.string.function_key_function_volume_up),
                getString(R.string.function_key_function_volume_down),
                getString(R.string.function_key_function_play_pause),
                getString(R.string.function_key_function_game_mode),
                getString(R.string.function_key_function_anc_mode),
        };
    }

    private void onMafKeyLongPress(byte[] data) {
        LogUtils.debugTag(TAG, "mafKeyLongPress: "+ Arrays.toString(data));

        LogUtils.debugTag(TAG, "mafKeyLongPress: "+ leftMafModels);
        // Byte 0 holds the left side's mask and byte 1 the right side's.
        if (data == null) return;
        applyMafBits(data[0], leftMafModels);
        applyMafBits(data[1], rightMafModels);
    }

    private void applyMafBits(int maskValue, ArrayList<MafModel> models) {
        // The mask is converted to binary text and left-padded to four digits. For example, 5
        // gives "101", which becomes "0101".
        String to2 = Integer.toString(maskValue, 2);
        LogUtils.debugTag(TAG,"to2: " +to2);
        int paddingLength = 4 - to2.length();
        for (int i = 0; i < paddingLength; i++) {
            to2 = "0" + to2;
        }
        for (int i = 0; i < to2.length(); i++) {
            LogUtils.debugTag(TAG,"to.indexOf: " +to2.charAt(i));
            // Characters are read from the left, but the index is mirrored, so the last character
            // (the lowest bit) sets entry 0. For "0101" that selects entry 0 (noise reduction) and
            // entry 2 (wind), matching 0x01 + 0x04 = 5 in the confirm handler.
            MafModel model = models.get(to2.length() - 1 - i);
            model.setIsSelect(to2.charAt(i) == '1');
        }
        LogUtils.debugTag(TAG,models+"");
    }

    /**
     * Shows a toast only on success; a failure or timeout is silent.
     */
    private final ResultCallback settingCallback = new ResultCallback() {
        @Override
        public void onComplete(boolean result) {
            if (result) {
                ToastUtils.showToast(F041CustomBtnActivity.this, "设置成功");
            }
        }

        @Override
        public void onTimeout() {

        }
    };

    private void resetAncKeys(byte[] longPressBitifs) {
        viewModel.setKeySetting((byte) 7, (byte) 1, settingCallback);
        viewModel.setKeySetting((byte) 8, (byte) 1, settingCallback);
    }

    private void sendKeySetting(byte keyType, byte keyFunction) {
        // The reverse of settingCallback: success is silent, and only a failure or timeout shows a
        // toast.
        viewModel.setKeySetting(keyType, keyFunction, new ResultCallback() {
            @Override
            public void onComplete(boolean result) {
                if (!result) {
                    ToastHelper.showToast(F041CustomBtnActivity.this, "设置失败");
                }
            }

            @Override
            public void onTimeout() {
                ToastHelper.showToast(F041CustomBtnActivity.this, "设置超时");
            }
        });
    }

    private void showMafDialog(Boolean left) {

        LogUtils.debugTag(TAG, "arrayList: " +  (left ?leftMafModels:rightMafModels));

        // The dialog gets the side's own list object, not a copy made here.
        ListDialogFragment dialog = new ListDialogFragment(left ?leftMafModels:rightMafModels);
        dialog.setOnClickListener(new ListDialogFragment.ConfirmListener() {
            @Override
            public void cancelClick() {
                // Queries the device again, so the next onMafKeyLongPress rewrites the shared list
                // from the device's reported mask.
                refreshMafKeyState();
                dialog.dismiss();
            }

            @Override
            public void quedingClick(ArrayList<MafModel> arrayList) {
                LogUtils.debugTag(TAG, "quedingClick: "+"发送指令"+  arrayList);
                dialog.dismiss();
                // Each selected entry adds its bit, and the log label collects the chosen names.
                // Selecting entries 0 and 3 gives 0x01 + 0x08 = 9 and "降噪+监听+". An entry beyond
                // index 3 would also add 0x08.
                int bitmask = 0;
                //保存埋点
                String s = "";
                for (int i = 0; i < arrayList.size(); i++) {
                    MafModel model = arrayList.get(i);
                    if (i == 0) {
                        // 降噪
                        if (model.getIsSelect()){
                            bitmask += 0x01;
                            s += "降噪+";
                        }
                    } else if (i == 1) {
                        // 开放
                        if (model.getIsSelect()){
                            bitmask += 0x02;
                            s += "开放+";
                        }
                    } else if (i == 2) {
                        // 风中
                        if (model.getIsSelect()){
                            bitmask += 0x04;
                            s += "风中+";
                        }
                    } else {
                        // 监听
                        if (model.getIsSelect()){
                            bitmask += 0x08;
                            s += "监听+";
                        }
                    }
                }

                LogUtils.debugTag(TAG, "quedingClick: "+bitmask);
                // The side flag is 1 for left and 0 for right. It is sent with the mask as one
                // long-press request, whose callback only logs the result.
                byte leftBit = left ? (byte) 1 : (byte) 0;
                AppSettingRequest request = AppSettingRequest.KeyLongPress(leftBit, (byte) bitmask);
                viewModel.sendRequest(request, new ResultCallback() {
                    @Override
                    public void onComplete(boolean result) {
                        LogUtils.debugTag(TAG, "onComplete: " + (result));
                    }

                    @Override
                    public void onTimeout() {

                    }
                });

                LogUtils.debugTag(TAG, "quedingClick: "+s);
                // Left and right choices are logged under different event codes.
                if (left){
                    saveLog("40007", s);
                }else {
                    saveLog("40008", s);

                }

            }
        });
        dialog.show(getSupportFragmentManager(), "t");
    }
    void showGuide(){

        // The label identifies this guide to the guide library.
        Builder builder = NewbieGuide.with(this);

        builder.setLabel("F041CustomBtnActivity_guide");
        // One overlay page highlights two separators and a layout row, and places helper layouts
        // above the last two.
        builder.addGuidePage(GuidePage.newInstance()
                .setLayoutRes(R.layout.activity_f041_custom_btn_guide1)
                .addHighLight(binding.separatorView6, HighLight.Shape.ROUND_RECTANGLE,45,0,null)
                .addHighLight(binding.separatorView8, HighLight.Shape.ROUND_RECTANGLE, 45, 0, new RelativeGuide(R.layout.guide_item1, Gravity.TOP,0))
                .addHighLight(binding.linearLayout12, HighLight.Shape.ROUND_RECTANGLE, 50, 10, new RelativeGuide(R.layout.guide_item2, Gravity.TOP, 0))

                .setBackgroundColor(getColor(R.color.color_33000000))
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                      // Tapping this container in the inflated guide layout is how the user closes
                      // the overlay.
                      ConstraintLayout container = view.findViewById(R.id.linearLayout8);
                        container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                    }
                }));
        builder.show();

    }
    void refreshMafKeyState(){
        // The query is set up on the request object before it is sent. The request carries no side
        // or mask, and the callback only logs.
        F39DeviceInfoRequest Request = new F39DeviceInfoRequest();
        Request.requestMAFKeyLongPress();
        viewModel.sendRequest(Request, new ResultCallback() {
            @Override
            public void onComplete(boolean result) {
                LogUtils.debugTag(TAG, "onComplete: " + (result));

            }

            @Override
            public void onTimeout() {

            }
        });
    }

}
