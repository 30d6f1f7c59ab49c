/*
 * Drives a headset home page: a connect prompt or device panel, battery rings for the left earbud,
 * right earbud and case, the prompt-tone, low-latency and multipoint indicators, and a picker for
 * the colour shown in the product images. onCreateView creates the binding and then runs initData,
 * initViews and initListener in that order. getBluetoothData sends four reads through
 * HeadsetCommand, and each reply updates one part of the page if the fragment is still added.
 * setPageState switches between the scan layout and the panel and writes a static flag in
 * F047MainFragment, which onStart checks before calling the controller.
 */
package com.mitenia.main.f047.fragment;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import cn.seldato.skin.manager.base.BaseFragment;

import com.clj.fastble.utils.HexUtil;
import com.mitenia.application.FiilApplication;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF47HomeBinding;
import com.mitenia.main.bluetooth.device.BluetoothDeviceListener;
import com.mitenia.main.bluetooth2.HeadsetCommand;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.f043.ui.fragment.F43MainFragment;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.main.fragment.icon.ColorModel;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import com.mitenia.utils.DensityUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class F047HomeFragment extends BaseFragment {
    public static final String TAG = "F047HomeFragment";
    private static final String KEY_SHOW_OTA = "F047IsShowOTA";
    /**
     * Preference key for the chosen colour index. The arrow handlers write the same literal
     * string, so initData reads back what they stored.
     */
    private static final String KEY_HEADER_IMAGE = "header_defalt_image";
    private FragmentF47HomeBinding binding;
    private TypedArray volumeIcons;
    private int pageMode = 1;
    /**
     * Maps a tone level from 0 to 3 to an entry of volumeIcons; each level picks the entry with
     * the same number.
     */
    private final int[] volumeIndexes = {0, 1, 2, 3};
    /**
     * Index into colorModels. The arrow handlers keep it within range, wrapping at both ends, and
     * store it in preferences on each change.
     */
    int colorIndex = 0;
    UpdateInfo connectCallback;

    /**
     * The two colour choices the arrows cycle through. Each holds the left, right and case images,
     * a name label and a swatch background.
     */
    ColorModel[] colorModels = {
            new ColorModel(R.drawable.f047_left_headset_white, R.drawable.f047_right_headset_white, R.drawable.f047_box_white, "啵啵白", R.drawable.shape_f47_sound_bg_ffffff_8),
            new ColorModel(R.drawable.f047_left_headset, R.drawable.f047_right_headset, R.drawable.f047_box, "灰奶盖", R.drawable.shape_f47_sound_bg_000000_8)
    };

    /**
     * Set by the one-argument constructor or, failing that, in onStart from a parent
     * F047MainFragment. It must be set before onStart or onConnectClick calls it.
     */
    private BluetoothDeviceListener controller;

    private void onConnectClick(View view) {
        LogUtils.d(TAG, "initListener: 点击", 3);
        // Makes the same call onStart makes, with null as the argument.
        controller.deviceBluetooth(null);
    }

    private void initListener() {
        binding.imageView20.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                F047HomeFragment.this.onConnectClick(view);
            }
        });

        binding.leftArrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps below zero to the last model; with two models, 0 goes to 1.
                colorIndex--;

                if (colorIndex < 0) {
                    colorIndex = colorModels.length - 1;
                }
                SpUtils.setInt(getContext(), "header_defalt_image", colorIndex);
                ColorModel curModel = colorModels[colorIndex];
                // The case image goes both to this icon and to the battery panel's case icon
                // below.
                binding.f40BoxIcon.setImageResource(curModel.getBoxPowerImageV());
                binding.headerColorView.setBackgroundResource(curModel.getColorIconView());
                binding.headerColorText.setText(curModel.getColorNameLab());

                binding.leftHeadsetImage.setImageResource(curModel.getLeftHeadsetImageV());
                binding.rightHeadsetImage.setImageResource(curModel.getRightHeadsetImageV());
                binding.electricityBoxIcon.setImageResource(curModel.getBoxPowerImageV());
            }
        });

        binding.rightArrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorIndex++;
                // Wraps past the last model back to 0; with two models, 1 goes to 0.
                if (colorIndex > colorModels.length - 1) {
                    colorIndex = 0;
                }
                SpUtils.setInt(getContext(), "header_defalt_image", colorIndex);
                ColorModel curModel = colorModels[colorIndex];
                binding.f40BoxIcon.setImageResource(curModel.getBoxPowerImageV());
                binding.headerColorView.setBackgroundResource(curModel.getColorIconView());
                binding.headerColorText.setText(curModel.getColorNameLab());

                binding.leftHeadsetImage.setImageResource(curModel.getLeftHeadsetImageV());
                binding.rightHeadsetImage.setImageResource(curModel.getRightHeadsetImageV());
                binding.electricityBoxIcon.setImageResource(curModel.getBoxPowerImageV());
            }
        });
    }

    private void initViews() {
        // Three equal square circles share the screen width minus the margins
        int screenWidth = (DensityUtils.getScreenWidth(requireContext()) - (DensityUtils.dp2px(requireContext(), 12) * 4)) - (DensityUtils.dp2px(requireContext(), 9) * 2);
        // Worked case: on a 1080 px screen where dp2px(12) is 36 and dp2px(9) is 27, the width is
        // 1080 - 144 - 54 = 882, and each side is 294 px. Integer division drops any remainder.
        int i = screenWidth / 3;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.leftHeadsetCircle.getLayoutParams();
        layoutParams.width = i;
        layoutParams.height = i;
        binding.leftHeadsetCircle.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) binding.rightHeadsetCircle.getLayoutParams();
        layoutParams1.width = i;
        layoutParams1.height = i;
        binding.rightHeadsetCircle.setLayoutParams(layoutParams1);

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.electricityBoxCircle.getLayoutParams();
        layoutParams2.width = i;
        layoutParams2.height = i;
        binding.electricityBoxCircle.setLayoutParams(layoutParams2);

        binding.noElectricityText.setText("点击连接FIIL Atom");

        // Starts in the disconnected state, which shows the scan layout and clears
        // F047MainFragment.isSingleEarLocked.
        setPageState(false);

        // Recycled in onDestroyView; setTipVolumeIcon does nothing after that until a new view
        // obtains it again.
        volumeIcons = getResources().obtainTypedArray(R.array.f43_select_operate_volume_icon);
    }

    public F047HomeFragment() {
    }

    /**
     * The system recreates fragments through the no-argument constructor. After recreation
     * controller is null until onStart fills it in from the parent.
     */
    @SuppressLint("ValidFragment")
    public F047HomeFragment(BluetoothDeviceListener bluetoothDeviceListener) {
        this.controller = bluetoothDeviceListener;
    }

    /**
     * Short-circuits, so the single-earbud check is skipped when not connected. The connection
     * check always gets true for its toast flag; isToast only reaches the single-earbud check.
     */
    private boolean isDisconnectedOrSingle(boolean isToast) {
        return !isConnect(true) || isSingleConnect(isToast);
    }


    private void initData() {
        // The stored value indexes colorModels directly, so it must lie between 0 and
        // colorModels.length - 1.
        colorIndex = SpUtils.getInt(getContext(), KEY_HEADER_IMAGE);
        ColorModel curModel = colorModels[colorIndex];

        binding.f40BoxIcon.setImageResource(curModel.getBoxPowerImageV());

        binding.headerColorView.setBackgroundResource(curModel.getColorIconView());
        binding.headerColorText.setText(curModel.getColorNameLab());

        binding.leftHeadsetImage.setImageResource(curModel.getLeftHeadsetImageV());
        binding.rightHeadsetImage.setImageResource(curModel.getRightHeadsetImageV());

        binding.electricityBoxIcon.setImageResource(curModel.getBoxPowerImageV());
    }

    /**
     * A negative reading draws an empty ring. Any power of 0 or less also selects the tint
     * condition and the not-connected label.
     */
    private void setBoxPower(int power) {
        if (binding == null) return;

        binding.electricityBoxCircle.setCurrent(Math.max(power, 0));

        ViewUtils.setImageTint(binding.boxHeadsetIcon, power <= 0, R.color.color_5e5e5e, R.color.color_DEBB72);
        setBoxPowerText(binding.electricityBoxElectricityText, binding.electricityBoxUserTimeText, power);
    }

    private void setBoxPowerText(TextView t, TextView durationText, int power) {
        // Case thresholds: 71 and up is high, 31 to 70 medium, 11 to 30 low, 1 to 10 asks for
        // charging, and 0 or less is not connected. A reading of 35 is medium here but low for an
        // earbud, where medium starts at 41.
        String powerText = power >= 71 ? "电量高" : power >= 31 ? "电量中" : power >= 11 ? "电量低" : power > 0 ? "请充电" : "未连接";
        LogUtils.d(TAG, "充电盒电量:" + power + "%", 2);
        t.setText(powerText);
        // The usage-time text is always cleared.
        durationText.setText("");

    }

    private void setLeftElectricity(int power) {
        if (binding == null) return;
        // Zero, negative values and 255 all become 0, which empties the ring, selects the tint
        // condition and shows the not-connected label. Readings from setElectricity come from
        // signed bytes, so a value above 127 arrives negative and is shown as 0.
        if (power <= 0 || power == 255) power = 0;

        binding.leftHeadsetCircle.setCurrent(power);

        ViewUtils.setImageTint(binding.leftHeadsetIcon, power == 0, R.color.color_5e5e5e, R.color.color_DEBB72);
        setPowerText(binding.leftHeadsetElectText, power);
        setDurationText(binding.leftHeadsetUserTimeText, power);
    }

    /**
     * The text is always cleared, whatever ele holds.
     */
    private void setDurationText(TextView tv, int ele) {
        Log.e(TAG, "setMusicDuration: " + "");
        tv.setText("");
    }

    private void setPowerText(TextView tv, int power) {
        String powerText = power >= 71 ? "电量高" : power >= 41 ? "电量中" : power >= 11 ? "电量低" : power > 0 ? "请充电" : "未连接";
        LogUtils.d(TAG, "耳机电量:" + power + "%", 2);
        tv.setText(powerText);
    }

    private void setRightElectricity(int power) {
        if (binding == null) return;
        // Clamped the same way as in setLeftElectricity.
        if (power <= 0 || power == 255) power = 0;

        binding.rightHeadsetCircle.setCurrent(power);

        ViewUtils.setImageTint(binding.rightHeadsetIcon, power == 0, R.color.color_5e5e5e, R.color.color_DEBB72);
        Log.e(TAG, "setRightState: " + power);
        setPowerText(binding.rightHeadsetElectText, power);
        setDurationText(binding.rightHeadsetUserTimeText, power);
    }

    private void setTipVolumeIcon(int index) {
        // volumeIcons is null before initViews and after onDestroyView, so a tone reply that
        // arrives then changes nothing.
        if (volumeIcons == null) return;
        // getResourceId falls back to ic_f43_no_operate when the array entry holds no resource.
        // index must be from 0 to 3, and setVolume checks this before calling.
        Drawable drawable = AppCompatResources.getDrawable(FiilApplication.appContext, volumeIcons.getResourceId(volumeIndexes[index], R.drawable.ic_f43_no_operate));
        binding.nightRunningIcon.setImageDrawable(drawable);
    }

    /**
     * 0 high, 1 medium, 2 low, 3 mute; any other value leaves the text empty and the icon as it
     * is. The text gets the first colour only when muted.
     */
    private void setVolume(int volume) {
        // The AtomicReference serves only as a holder for the text and is read and written only
        // inside this method.
        AtomicReference<String> volumeText = new AtomicReference<>("");
        if (volume == 3) {
            volumeText.set("静音");
        } else if (volume == 2) {
            volumeText.set("提示音-低");
        } else if (volume == 1) {
            volumeText.set("提示音-中");
        } else if (volume == 0) {
            volumeText.set("提示音-高");
        }
        binding.nightRunningText.setText(volumeText.get());

        ViewUtils.setTextSelectColor(binding.nightRunningText, volume == 3, R.color.color_5e5e5e, R.color.color_DEBB72);
        // This range check keeps the volumeIndexes lookup in setTipVolumeIcon within bounds.
        if (volume >= 0 && volume <= 3) {
            setTipVolumeIcon(volume);
        }
    }

    /**
     * Shows the label and icon the caller passes in. The binding must already exist.
     */
    public void eqMode(String str, Drawable drawable) {
        binding.headsetModeText.setText(str);
        binding.gameModeIcon.setImageDrawable(drawable);
    }

    /**
     * Sends four separate reads. Each reply updates only its own part of the page.
     */
    public void getBluetoothData() {
        HeadsetCommand.getInstance().getElectricity(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取电量: " + HexUtil.formatHexString(buff), 3);
                // Drops any reply that arrives once the fragment is no longer added to its
                // activity.
                if (!isAdded()) {
                    return;
                }
                // setElectricity reads three bytes in order: left earbud, right earbud, case.
                if (buff.length >= 3) {
                    setElectricity(buff);
                }
            }
        });

        HeadsetCommand.getInstance().getToneStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取提示音: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) {
                    return;
                }
                if (buff.length >= 1) {
                    setTipVolume(buff[0]);
                }
            }
        });

        HeadsetCommand.getInstance().getLowDelayStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取低延时开关: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) {
                    return;
                }
                if (buff.length >= 1) {
                    // Only a first byte of 1 counts as on; any other value shows the off state.
                    setDeferStatus(buff[0] == 1);
                }
            }
        });

        HeadsetCommand.getInstance().getChangLanStatus(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取多点畅联开关: " + HexUtil.formatHexString(buff), 3);
                if (!isAdded()) {
                    return;
                }
                if (buff.length >= 1) {
                    setMultiplePair(buff[0] == 1);
                }
            }
        });
    }

    /**
     * Delegates to a parent F43MainFragment. Under any other parent, or with none, it reports not
     * connected.
     */
    public boolean isConnect(boolean isToast) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F43MainFragment) {
            return ((F43MainFragment) parentFragment).checkConnect(isToast);
        }
        return false;
    }

    /**
     * Like isConnect, this returns false unless the parent is an F43MainFragment.
     */
    public boolean isSingleConnect(boolean isToast) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F43MainFragment) {
            return ((F43MainFragment) parentFragment).isSingleHeader(isToast);
        }
        return false;
    }

    @Nullable
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All three init methods use binding, so it is created first.
        this.binding = FragmentF47HomeBinding.inflate(inflater, container, false);

        LogUtils.d(TAG, "onCreateView: ", 3);
        initData();
        initViews();
        initListener();
        return this.binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy: 页面释放", 3);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        volumeIcons.recycle();
        volumeIcons = null;
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        LogUtils.d(TAG, "onStart: ", 3);
        // When no controller was passed in, it falls back to the parent's deviceBluetooth as a
        // method reference.
        if (controller == null && getParentFragment() instanceof F047MainFragment) {
            controller = ((F047MainFragment) getParentFragment())::deviceBluetooth;
        }
        // Calls the controller on every start, but only while the page is not in the connected
        // state; setPageState(true) sets the flag that stops this.
        if (!F047MainFragment.isSingleEarLocked) {
            controller.deviceBluetooth(null);
        }
    }

    public void setDeferStatus(boolean enable) {
        ViewUtils.setImageTint(binding.allControlIcon, enable, R.color.color_DEBB72, R.color.color_5e5e5e);
        ViewUtils.setTextSelectColor(binding.allControlText, enable, R.color.color_DEBB72, R.color.color_5e5e5e);
    }

    public void setElectricity(byte[] values) {
        // Either earbud reporting 0 marks a single-earbud connection in F047MainFragment. values
        // must hold at least three bytes, which getBluetoothData checks.
        F047MainFragment.isSingleEar = values[0] == 0 || values[1] == 0;
        setLeftElectricity(values[0]);
        setRightElectricity(values[1]);
        setBoxPower(values[2]);
    }

    public void setMultiplePair(boolean enable) {
        ViewUtils.setImageTint(binding.multipointConnectIcon, enable, R.color.color_DEBB72, R.color.color_5e5e5e);
        ViewUtils.setTextSelectColor(binding.multipointConnectText, enable, R.color.color_DEBB72, R.color.color_5e5e5e);
    }

    /**
     * true logs an analytics event and shows the device panel; false shows the scan layout. The
     * static flag is written even when binding is null, so onStart's check follows the latest
     * call.
     */
    public void setPageState(boolean isConnect) {
        if (isConnect) {
            Map<String, String> map = new HashMap<>();
            map.put("isLog", "47");
            MobclickAgent.onEventValue(getContext(), "38029", map, 0);
        }
        F047MainFragment.isSingleEarLocked = isConnect;
        if (binding != null) {
            binding.scanLayout.setVisibility(isConnect ? View.GONE : View.VISIBLE);
            binding.backScrollView.setVisibility(!isConnect ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * getBluetoothData calls this with the first byte of the tone reply, and the value is passed
     * on unchanged.
     */
    public void setTipVolume(int picker) {
        setVolume(picker);
    }

}
