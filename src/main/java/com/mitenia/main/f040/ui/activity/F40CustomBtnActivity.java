/*
 * Lets the user view and change the headset's tap-key functions. Device key settings arrive from
 * SharedViewModel as a map from key position (1–8) to function code. Each entry becomes a label on
 * its key's text view, and the single and triple tap pairs decide which of two mode buttons is
 * highlighted and which icons show. Tapping a mode button writes four key settings through the
 * view model and updates the highlight and icons at once; after that, incoming settings no longer
 * change them. The firmware version value picks the headset image style.
 */
package com.mitenia.main.f040.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF40CustomBtnBinding;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Map;

import org.xutils.x;

import com.mitenia.utils.DebugLog;

/**
 * @Description: F40按键定制
 */
@AndroidEntryPoint
public class F40CustomBtnActivity extends F40CustomBtnBaseActivity {
    public static final String TAG = "F40CustomBtnActivity";

    /**
     * Inflated in onCreate, and every view access goes through it, so no view method may run
     * before onCreate.
     */
    private ActivityF40CustomBtnBinding binding;
    private SharedViewModel sharedViewModel;
    /**
     * Labels indexed by the function code the device reports. It must be filled before any key
     * settings are delivered, because applyKeyLabel reads it without a null check.
     */
    private String[] functionNames;
    /**
     * Set by either mode button and never cleared. Once the user picks a mode, the observer stops
     * overriding the highlight and icons with device state for the rest of this activity instance.
     */
    private boolean isCustomized = false;

    /**
     * Reports only success, with a toast; a failed result or a timeout shows nothing.
     */
    private final ResultCallback keyResultCallback = new ResultCallback() {
        @Override
        public void onComplete(boolean success) {
            if (success) {
                ToastUtils.showToast(F40CustomBtnActivity.this, "设置成功");
            }
        }
        @Override
        public void onTimeout() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built through the Hilt-wrapped default factory from the base class. It must exist before
        // observeViewModel and any click handler run.
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);

        binding = ActivityF40CustomBtnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        x.view().inject(this);
        binding.navigation.tvConnFill.setText("全能操控模式");
        // Labels are loaded before observers are registered, because LiveData delivers a held
        // value once the activity starts, and applyKeyLabel then indexes functionNames.
        loadFunctionNames();
        observeViewModel();
        bindClickListeners();
    }

    private void loadFunctionNames() {
        // Array position is the function code: 0 is none, 3 previous, 4 next, 5 volume up and 6
        // volume down. The preset button writes these codes, so reordering this array changes the
        // label shown for every device value.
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
                getString(R.string.function_key_function_anc_mode)
        };
    }

    private void observeViewModel() {
        sharedViewModel.getDeviceKeySettings().observe(this, this::onKeySettingsChanged);
        sharedViewModel.getDeviceFirmwareVersion().observe(this,this::showEarIcons);

    }

    private void bindClickListeners() {
        binding.navigation.btnConnBack.setOnClickListener(this::onBackClicked);
        // The simple mode view clears the single and triple tap functions; the complex mode view
        // writes the preset.
        binding.simpleModeTextView.setOnClickListener(this::onResetClicked);
        binding.complexModeTextView.setOnClickListener(this::onPresetClicked);
    }

    // ---- 按键设置逻辑 ----
    private void onKeySettingsChanged(Map<Integer, Integer> keySettings) {
        LogUtils.d("keySettingsChanged" + keySettings);
        // A null map is logged, then ignored, and the labels stay as they were.
        if (keySettings == null) return;

        // Every entry updates its label; applyKeyLabel skips unknown positions and out-of-range
        // codes.
        keySettings.entrySet().stream().forEach(this::applyKeyLabel);

        // 处理默认模式的图标逻辑
        boolean allNone = true;
        // Per findKeyView, positions 1 and 2 are left and right single tap, and 5 and 6 are left
        // and right triple tap.
        Integer left1 = keySettings.get(1), right1 = keySettings.get(2);
        Integer left3 = keySettings.get(5), right3 = keySettings.get(6);

        // 任一侧的单击和三击都为无功能时视为选中
        if ((left1 == null || left3 == null || left1 != 0 || left3 != 0)
                && (right1 == null || right3 == null || right1 != 0 || right3 != 0)) {
            // allNone stays true only when one side has both its single and triple tap present and
            // equal to 0. For example, left1=0, left3=0, right1=4, right3=3 keeps it true, while a
            // missing key on each side sets it false.
            allNone = false;
        }
        // Labels above always follow the device; the highlight and icons follow it only until the
        // user has picked a mode.
        if (!isCustomized) {
            updateSelection(allNone);
            updateKeyIcons(allNone);
        }

    }
    /**
     * Writes the label for one key. A position with no view, or a null, negative or too-large
     * code, leaves the existing text; for example, code 10 with ten names is skipped.
     */
    private void applyKeyLabel(Map.Entry entry) {
        TextView keyView = findKeyView((Integer)entry.getKey());
        if (keyView != null) {
            Integer functionIndex = (Integer)entry.getValue();
            DebugLog.d("keyFunction: " + functionIndex);
            if (functionIndex != null && functionIndex >= 0 && functionIndex < functionNames.length) {
                keyView.setText(functionNames[functionIndex]);
            }
        }
    }

    @Nullable
    private TextView findKeyView(int position) {
        // Odd positions are left and even positions right: 1–2 single tap, 3–4 double tap, 5–6
        // triple tap, 7–8 two-second press. Anything else yields null.
        switch (position) {
            case 1: return binding.leftClickOneTextView;
            case 2: return binding.rightClickOneTextView;
            case 3: return binding.leftClickTwoTextView;
            case 4: return binding.rightClickTwoTextView;
            case 5: return binding.leftClickThreeTextView;
            case 6: return binding.rightClickThreeTextView;
            case 7: return binding.leftPressTwoSecondsTextView;
            case 8: return binding.rightPressTwoSecondsTextView;
            default: return null;
        }
    }

    private void updateEarIndicators(byte[] firmwareVersion) {
        binding.rightPressTwoSecondsLinearLayout.setVisibility(
                firmwareVersion != null && firmwareVersion.length > 0 && firmwareVersion[0] == 1
                        ? View.VISIBLE : View.GONE
        );
        binding.leftPressTwoSecondsLinearLayout.setVisibility(
                firmwareVersion != null && firmwareVersion.length > 0 && firmwareVersion[0] == 1
                        ? View.VISIBLE : View.GONE
        );
        sharedViewModel.setKeySetting((byte) 7, (byte) 1, keyResultCallback);
        sharedViewModel.setKeySetting((byte) 8, (byte) 1, keyResultCallback);
    }

    // ---- 简洁 UI 控制 ----

    private void updateSelection(boolean isSelect) {

        // The two mode buttons are always styled opposite each other, so exactly one is
        // highlighted.
        setBackgroundByState(binding.simpleModeTextView, isSelect);
        setTextColorByState(binding.simpleModeTextView, isSelect);

        setBackgroundByState(binding.complexModeTextView, !isSelect);
        setTextColorByState(binding.complexModeTextView, !isSelect);
    }
    private void updateKeyIcons(boolean isSelect){
        // true puts the none icon on all four single and triple tap slots; false shows the icons
        // matching the codes written by onPresetClicked.
        if(isSelect){
            binding.leftClickOneImageView1.setImageResource(R.drawable.f040_custom_none);
            binding.rightClickOneImageView1.setImageResource(R.drawable.f040_custom_none);
            binding.leftClickThreeImageView1.setImageResource(R.drawable.f040_custom_none);
            binding.rightClickThreeImageView1.setImageResource(R.drawable.f040_custom_none);
        }else {
            binding.leftClickOneImageView1.setImageResource(R.drawable.fiil_cc_pro2_volume_up);
            binding.rightClickOneImageView1.setImageResource(R.drawable.fiil_cc_pro2_next_song);
            binding.leftClickThreeImageView1.setImageResource(R.drawable.fiil_cc_pro2_volume_down);
            binding.rightClickThreeImageView1.setImageResource(R.drawable.fiil_cc_pro2_previous_song);
        }
    }
// 设置背景状态
    private void setBackgroundByState(View view, boolean isSelect) {
        // The selected state uses the rounded drawable; the unselected state clears the background
        // entirely.
        view.setBackground(isSelect
                ? getResources().getDrawable(R.drawable.shape_f40_sound_bg_f9903b_8)
                : null);
    }
    // 设置文本颜色
    private void setTextColorByState(TextView tv, boolean isSelect) {
        // Selected text uses color_0B0B0B and unselected text color_f9903b, both resolved through
        // LineChartHelper.getColor.
        int colorRes = isSelect ? R.color.color_0B0B0B : R.color.color_f9903b;
        tv.setTextColor(LineChartHelper.getColor(colorRes));
    }

    private void onBackClicked(View v) {
        // The transition is set right after finish so that it applies to this exit.
        finish();
        overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
    }

    private void onResetClicked(View v) {
        isCustomized = true;
        // Writes code 0 (none) to single and triple tap on both sides. The UI changes at once,
        // without waiting for the four write results.
        applyKeySetting((byte) 1, (byte) 0);
        applyKeySetting((byte) 2, (byte) 0);

        applyKeySetting((byte) 5, (byte) 0);
        applyKeySetting((byte) 6, (byte) 0);

        updateSelection(true);
        binding.leftClickOneImageView1.setImageResource(R.drawable.f040_custom_none);
        binding.rightClickOneImageView1.setImageResource(R.drawable.f040_custom_none);
        binding.leftClickThreeImageView1.setImageResource(R.drawable.f040_custom_none);
        binding.rightClickThreeImageView1.setImageResource(R.drawable.f040_custom_none);
    }

    private void onPresetClicked(View v) {
        isCustomized = true;
        // Left single tap gets 5 (volume up), right single 4 (next), left triple 6 (volume down)
        // and right triple 3 (previous), matching the icons set below and updateKeyIcons(false).
        applyKeySetting((byte) 1, (byte) 5);
        applyKeySetting((byte) 2, (byte) 4);

        applyKeySetting((byte) 5, (byte) 6);
        applyKeySetting((byte) 6, (byte) 3);

        updateSelection(false);
        binding.leftClickOneImageView1.setImageResource(R.drawable.fiil_cc_pro2_volume_up);
        binding.rightClickOneImageView1.setImageResource(R.drawable.fiil_cc_pro2_next_song);
        binding.leftClickThreeImageView1.setImageResource(R.drawable.fiil_cc_pro2_volume_down);
        binding.rightClickThreeImageView1.setImageResource(R.drawable.fiil_cc_pro2_previous_song);
    }

    /**
     * Each write gets its own callback. Success is silent, while a failure or timeout shows a
     * toast, so one button press can show up to four toasts.
     */
    private void applyKeySetting(byte position, byte function) {
        sharedViewModel.setKeySetting(position, function, new ResultCallback() {
            @Override
            public void onComplete(boolean success) {
                if (!success) ToastHelper.showToast(F40CustomBtnActivity.this, "设置失败");
            }

            @Override
            public void onTimeout() {
                ToastHelper.showToast(F40CustomBtnActivity.this, "设置超时");
            }
        });
    }

    private void showEarIcons(Integer firmwareVersion) {
        LogUtils.d("showFirmwareVersion: " + firmwareVersion + ",40");
        if (firmwareVersion == null){
            return;
        }
        // 主版本号的奇偶决定耳机图标样式
        int major = (firmwareVersion >> 24) & 0xFF;
        // Major is the top byte of the packed version. For example, 0x02010304 gives major 2,
        // which is even, so the _leke drawables are used; an odd major uses the mipmap icons.
        binding.leftHeadset.setImageDrawable(getResources().getDrawable(major % 2 == 0 ?R.drawable.ic_f40_left_headset_connect_leke:R.mipmap.ic_f40_left_headset_connect ));
        binding.rightHeadset.setImageDrawable(getResources().getDrawable(major % 2 == 0 ?R.drawable.ic_f40_right_headset_connect_leke:R.mipmap.ic_f40_right_headset_connect ));
    }
}
