/*
 * Drives a screen that shows and changes a connected device's lamp and equalizer, using
 * BleCommands for lamp and preset-EQ requests and the Lorvevel SDK for the ten-band custom EQ.
 * showPage reads the lamp switch, the lamp state and the current EQ; the replies fill the byte
 * buffer lampState and choose one of three panels: three fixed presets with a curve chart, a grid
 * of nine presets, or a list of custom bands. Nearly every user action first checks the static
 * flags isHomeVisible and deviceState of F042HomeFragment, and several also check isPlaying.
 * Passing actions update the UI at once and then send the command, mostly only logging the reply.
 * Band gains and Q values live in customizeEqList, which the sliders, the Q dialog, reset, save
 * and updateAllEq all read and write.
 */
package com.mitenia.main.f042.fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevel.sdk.LorvevelSDK;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEQPayload;
import com.lorvevel.sdk.api.message.LorvevelEQSettings;
import com.lorvevel.sdk.api.message.LorvevelEQStatusMsg;
import com.lorvevel.sdk.api.utils.LorvevelEQBandType;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.baidu.turbonet.base.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF042StyleBinding;
import com.mitenia.f002.databinding.LayoutF042CustomizeEqBinding;
import com.mitenia.main.base.BaseFragment;
import com.mitenia.main.ble.BleCommands;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.main.eq.model.MenuItem;
import com.mitenia.main.f040.ui.view.VerticalProgressBar;
import com.mitenia.main.f042.fragment.adapter.F042CustomizeEqValueAdapter;
import com.mitenia.main.f042.fragment.adapter.F042PresetSoundAdapter;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.DensityUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class F042StyleFragment extends BaseFragment {
    private static final String logTag = "F042StyleFragment";
    private static final String promptToneDialogTag = "DIALOG_FRAGMENT_PROMPT_TONE";

    /**
     * Inflated in onCreateView; customizeEqBinding is the included custom-EQ layout inside it, so
     * both are null until the view exists.
     */
    private FragmentF042StyleBinding binding;
    private LayoutF042CustomizeEqBinding customizeEqBinding;

    /*预设音效*/
    private final ArrayList<MenuItem> presetSoundList = new ArrayList<>();
    /**
     * The adapter is built over presetSoundList itself, so any change to that list or its items is
     * only shown after a notify call on presetAdapter.
     */
    private final F042PresetSoundAdapter presetAdapter = new F042PresetSoundAdapter(presetSoundList);

    /*自定义音效*/
    private final ArrayList<CustomizeEqBean> customizeEqList = new ArrayList<>();
    /**
     * Shares customizeEqList with its adapter in the same way; the list is a field, so its values
     * outlive the fragment's view.
     */
    private final F042CustomizeEqValueAdapter customizeEqAdapter = new F042CustomizeEqValueAdapter(customizeEqList);

    protected void onDeviceConnected(final BluetoothDevice device) {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.debugWithType(logTag, "onCreateView: ", 2);
        // The binding has to exist before the three init steps below, since each of them reaches
        // views through it.
        binding = FragmentF042StyleBinding.inflate(inflater, container, false);
        customizeEqBinding = binding.includeCustomize;
        initLineChart();
        setupRecyclerViews();
        initListener();

        return binding.getRoot();
    }
    /**
     * Passes the request to the parent when it is an F042MainFragment; under any other parent this
     * does nothing.
     */
    public void connectLorvevelSDK() {
        Fragment parent = getParentFragment();
        if(parent instanceof F042MainFragment){
            ((F042MainFragment) parent).connectLorvevelSDK();
        }
    }

    /**
     * Same delegation as connectLorvevelSDK, with no effect unless the parent is an
     * F042MainFragment.
     */
    public void getLorvevelData(){
        Fragment parent = getParentFragment();
        if(parent instanceof F042MainFragment){
            ((F042MainFragment) parent).getLorvevelData();
        }
    }

    public void getLampStateData(){
        // Asks the device for its lamp state; the listener is the only place where lampState is
        // replaced with device data.
        BleCommands.getInstance().getLampState(F042HomeFragment.getLampCodec(), new BleCommands.InfoListener() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(logTag, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                // A reply is used only when it has at least eight bytes and its first byte, the
                // status, is zero; anything else is logged and dropped.
                if(buff.length >= 8&&buff[0]==0x00){
                    // The status byte is left out, so an eight-byte reply gives a seven-byte
                    // lampState in which lampState[k] equals buff[k + 1].
                    lampState = new byte[buff.length-1];
                    for(int i = 1;i < buff.length;i++){
                        lampState[i-1] = buff[i];
                    }
                    // setLampUI reads lampState[1] for the brightness bar, so it must run after
                    // the copy loop has filled the new array.
                    setLampUI();

                    /*设置台灯模式*/
                    updateLampModeIcons(buff[6]);
                    // buff[6] is the same byte as lampState[5], the lamp mode; both the mode icons
                    // and the ring animation are driven from it.
                    updateLampAnimation(buff[6]);

                }
            }

            @Override
            public void timeout() {
                LogUtils.debugWithType(logTag, "timeout: 获取灯的效果超时", 3);
            }
        });
    }
    @NonNull
    @Override
    public LifecycleOwner getViewLifecycleOwner() {
        return super.getViewLifecycleOwner();
    }



    /**
     * Returns the parent's connection check, or false when the parent is not an F042MainFragment.
     */
    @SuppressLint("SetTextI18n")

    public boolean isConnect() {
        Fragment parent = getParentFragment();
        if(parent instanceof F042MainFragment){
            return ((F042MainFragment) parent).checkConnect();
        }
        return false;
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    //灯光效果（0—3，0—常亮，1—闪烁，2—呼吸，3—循环）

    String getStringSafe(int str){
        // Returns an empty string instead of calling getString while the fragment has no context.
        if(getContext()==null){
            return "";
        }
        return getContext().getString(str);
    }
    private boolean isBusy() {
        return false;
    }
    /**
     * Mirror of the lamp switch: 0 means off, any other value on; updateLampSwitchIcon is the only
     * writer.
     */
    private int lampOn;
    /**
     * Last brightness shown on vpbBrightness, written only by setBrightness.
     */
    private int brightness;
    /*旋钮灯光进度设置*/

    private int lampMode;
    /**
     * Seven-byte lamp state copied from the device reply; index 1 holds brightness and index 5 the
     * lamp mode, and setLampState always sends the whole array back.
     */
    private byte[] lampState = new byte[7];

    /*预设音效*/
    private void onPanelFirstClick(View view) {
        // Panel numbers used by showPanel: 0 is the fixed-preset view, 1 the preset grid, 2 the
        // custom band list.
        showPanel(0);
    }

    private void onPanelSecondClick(View view) {
        showPanel(1);
    }

    private void onPanelThirdClick(View view) {
        showPanel(2);
    }

    private void onPresetOneClick(View view) {
        // The three tab buttons map to preset types bass 1, original 0 and high 2, which
        // applyPresetEq sends to the device as type plus one.
        applyPresetEq(1);
    }

    private void onPresetZeroClick(View view) {
        applyPresetEq(0);
    }

    private void onPresetTwoClick(View view) {
        applyPresetEq(2);
    }

    /**
     * Picks one of the nine grid presets: clears the fixed-preset tab and curve, moves the
     * selection mark, and sends the item's EQ value.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private void onPresetItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!F042HomeFragment.isHomeVisible) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_style11));
            return;
        }
        if (F042HomeFragment.deviceState == 0) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home1));
            return;
        }
        if(isBusy()){
            return;
        }

        /*
         *取消预设模式选项
         * */

        selectPresetType(-1);
        // A type of -1 is passed both here and to selectPresetType to show that no fixed preset is
        // active.
        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);

        int oldPosition = presetAdapter.getSelectPosition();
        // Tapping the already selected item returns here, after the fixed-preset tab has already
        // been cleared above.
        if (position == oldPosition) return;
        // The bounds check skips clearing when the adapter reports no selection, for example -1.
        if (oldPosition >= 0 && oldPosition < presetSoundList.size()) {
            presetSoundList.get(oldPosition).setSelect(false);
            presetAdapter.notifyItemChanged(oldPosition);
        }
        presetSoundList.get(position).setSelect(true);
        presetAdapter.notifyItemChanged(position);
        // position + 4 is the same number as the item's type from loadPresetSounds, for example
        // grid position 0 sends 4 and position 8 sends 12.
        BleCommands.getInstance().setEQ(getEqMode(),position + 4,new BleCommands.InfoListener(){
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(logTag, "onRead: " + HexUtil.formatHexString(buff, true), 2);

            }
        });
    }

    /**
     * Handles a custom band slider: when a gate fails, the bar and its label are put back to the
     * stored value; otherwise the value is stored and every preset selection is cleared, but
     * nothing is sent until reset, save or a Q change.
     */
    private void onCustomEqProgressChanged(SeekBar bar, TextView view, int progress, int position) {
        LogUtils.debug("progress=" + progress);
        if (!F042HomeFragment.isHomeVisible) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_style11));
            return;
        }
        if (F042HomeFragment.deviceState == 0) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home1));
            // The bar's progress is the stored gain plus 10, so a stored gain of -3 puts the bar
            // at 7 and the label at -3.
            bar.setProgress(customizeEqList.get(position).getValue()+10);
            view.setText(customizeEqList.get(position).getValue()+"");
            return;
        }
        if (!F042HomeFragment.isPlaying) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_style13));
            bar.setProgress(customizeEqList.get(position).getValue()+10);
            view.setText(customizeEqList.get(position).getValue()+"");
            return;
        }

        /*停止拖动时,取消预设模式选项*/
        selectPresetType(-1);
        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);
        // setSelectPosition(-1) is called once per item, which leaves the adapter with no selected
        // position once the loop ends.
        for(MenuItem item:presetSoundList){
            item.setSelect(false);
            presetAdapter.setSelectPosition(-1);
        }
        presetAdapter.notifyDataSetChanged();
        // Stores the slider value in the shared band list; showPanelOrSave later reads it from
        // there.
        customizeEqList.get(position).setValue(progress);
    }
    /**
     * Sets every band gain to 0 but keeps each Q, then sends the flat curve with the save flag set
     * before refreshing the list.
     */
    private void onResetEqClick(View view) {
        if (!F042HomeFragment.isHomeVisible) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_style11));
            return;
        }
        if (F042HomeFragment.deviceState == 0) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home1));
            return;
        }
        if (!F042HomeFragment.isPlaying) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_style13));
            return;
        }
        /*重置所有选项为0*/
        for(CustomizeEqBean bean:customizeEqList){
            bean.setValue(0);
        }
        // The device request goes out before the adapter refresh; both read the same zeroed list.
        showPanelOrSave(false,true);
        customizeEqAdapter.notifyDataSetChanged();
    };
    /**
     * Besides clearing every preset selection, this sends the current band list through
     * showPanelOrSave with saveOrNot true.
     */
    private void onSaveEqClick(View view) {
        if (!F042HomeFragment.isHomeVisible) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_style11));
            return;
        }
        if (F042HomeFragment.deviceState == 0) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home1));
            return;
        }
        if (!F042HomeFragment.isPlaying) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_style13));
            return;
        }

        /*保存自定义设置*/

        /*
        * 1.取消预设模式选项
        * 2.重置预设模式列表选项
        * */
        selectPresetType(-1);
        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);
        for(MenuItem item:presetSoundList){
            item.setSelect(false);
            presetAdapter.setSelectPosition(-1);
        }
        presetAdapter.notifyDataSetChanged();
        showPanelOrSave(false,true);
    };
    @SuppressLint("SetTextI18n")
    private void setBrightness(int value) {
        // Only the field and the bar are updated here; the lamp itself is changed in the
        // brightness listener's stopChange.
        brightness = value;
        binding.vpbBrightness.setProgress(brightness);
    }

    /**
     * Builds a ten-band EQ payload from customizeEqList and sends it through the SDK, showing a
     * progress dialog until the listener or the catch block dismisses it; saveOrNot is passed on
     * to setEQSetting.
     */
    private void showPanelOrSave(boolean support_LDAC,boolean saveOrNot) {
        // Arrays are sized from the list, but the loop below always reads ten entries, so the list
        // must hold at least ten bands.
        int[] valueArr = new int[customizeEqList.size()];
        float[] qArr = new float[customizeEqList.size()];
        for(int i = 0;i < customizeEqList.size();i++){
            CustomizeEqBean bean = customizeEqList.get(i);
            valueArr[i] = bean.getValue();
            qArr[i] = bean.getQ();
        }

        LinkedList<LorvevelEQPayload.EQIDParam> eqParm = new LinkedList<>();
        // Fixed center frequencies in Hz, one per band; band i pairs c[i] with the gain and Q of
        // list entry i, so entry 0 becomes 200 Hz and entry 9 16000 Hz.
        float c[] = {200, 280, 400, 550, 770, 1000, 2000, 4000, 8000, 16000};
        for (int i = 0; i < 10; i++) {
            LorvevelEQPayload.EQIDParam eqIDParam = new LorvevelEQPayload.EQIDParam();
            float fieFrequency = c[i];
            float fieGainValue = (float) valueArr[i];
            float fieQ = qArr[i];

            // Every band is sent with the BAND_PASS type; only frequency, gain and Q differ
            // between bands.
            eqIDParam.setBandType(LorvevelEQBandType.BAND_PASS.getValue());
            eqIDParam.setFrequency(fieFrequency);
            eqIDParam.setGainValue(fieGainValue);
            eqIDParam.setQValue(fieQ);

            eqParm.add(eqIDParam);
        }

        LorvevelEQPayload lorvevelEQPayload = new LorvevelEQPayload();
        // Both branches set the same four sample rates, so the value of support_LDAC has no effect
        // on the payload.
        if (support_LDAC) {
            lorvevelEQPayload.setAllSampleRates(new int[]{44100, 48000, 96000, 192000});
        } else {
            lorvevelEQPayload.setAllSampleRates(new int[]{44100, 48000, 96000, 192000});
        }
        lorvevelEQPayload.setBandCount((float) 10);
        lorvevelEQPayload.setIirParams(eqParm);

        // 101 is used both as the payload index and as the first argument of setEQSetting, and
        // updateAllEq only accepts settings whose category id is 101.
        lorvevelEQPayload.setIndex(101);
        try {
            // The dialog is shown before the request, so every path afterwards has to dismiss it:
            // handleStatus on a reply, or the catch block when the call throws.
            ProgressDialogFragment.showProgress(getString(R.string.f042_style8),getActivity());
            LorvevelSDK.getInst().getLorvevelEQControl().setEQSetting(101, lorvevelEQPayload,saveOrNot, new LorvevelDeviceListener() {
                @Override
                public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
                    // The SDK callback is moved to the UI thread before touching the dialog and
                    // toasts.
                    ThreadUtils.runOnUiThread(() -> {
                        handleStatus(lorvevelStatusCode);
                    });
                }
                private void handleStatus(LorvevelStatusCode lorvevelStatusCode) {
                    // Dismisses the progress dialog and then shows a success toast, or a failure
                    // toast with the status description.
                    ProgressDialogFragment.myDismiss();
                    if(lorvevelStatusCode == LorvevelStatusCode.STATUS_SUCCESS){
                        ToastUtils.showToast(getContext(), getString(R.string.f042_style9));
                    }else {
                        ToastUtils.showToast(getContext(), getString(R.string.f042_style10)+"："+lorvevelStatusCode.getDescription());
                    }
                    Log.d(logTag, "setEQSettings: " + lorvevelStatusCode.getDescription());
                }

                @Override
                public void onRead(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

                }
            });
        } catch (Exception e) {
            // A failed call dismisses the dialog and shows the exception message after the failure
            // text.
            e.printStackTrace();
            ProgressDialogFragment.myDismiss();
            ToastUtils.showToast(getContext(), getString(R.string.f042_style10)+"："+e.getMessage());
        }

    }

    /**
     * Moves the small indicator image under one of the three fixed-preset tabs by rebuilding its
     * constraints inside clOfficial.
     */
    @SuppressLint("NonConstantResourceId")
    private void updateEqIndicatorLayout(int position) {
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.clOfficial);
        final int indicatorId = binding.ivLampModeSelect.getId();
        // Clearing drops all of the indicator's old constraints, so the four connections below are
        // the only ones it keeps.
        constraintSet.clear(indicatorId);
        int endId;
        // Position 1 targets the bass tab, 0 the original tab, and any other value, including -1,
        // the high tab; selectPresetType hides the indicator for -1.
        if (position == 1) {
            endId = binding.tvBassSound.getId();
        } else if (position == 0) {
            endId = binding.tvOriginalSound.getId();
        } else {
            endId = binding.tvHighSound.getId();
        }
        constraintSet.connect(indicatorId, ConstraintSet.TOP, binding.vChartSwitchBg.getId(), ConstraintSet.TOP);
        constraintSet.connect(indicatorId, ConstraintSet.BOTTOM, binding.vChartSwitchBg.getId(), ConstraintSet.BOTTOM);

        constraintSet.connect(indicatorId, ConstraintSet.START, endId, ConstraintSet.START);
        constraintSet.connect(indicatorId, ConstraintSet.END, endId, ConstraintSet.END);
        constraintSet.applyTo(binding.clOfficial);

        // Width and height are set after applyTo, so the indicator ends up at 14 by 14 dp whatever
        // the rebuilt constraints held.
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivLampModeSelect.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(requireContext(), 14);
        layoutParams.width = DensityUtils.dp2px(requireContext(), 14);
        binding.ivLampModeSelect.setLayoutParams(layoutParams);
    }

    /**
     * Stores the mode and redraws the four lamp-mode buttons, each with its mode icon on the left
     * and a plain or selected marker on the right.
     */
    @SuppressLint("SetTextI18n")
    private void updateLampModeIcons(int modeType) {
        /*
        * 查询的模式类型与设置时的类型不一致，保存查询到的灯光模式为lampMode*/
        lampMode = modeType;

        // Returns after saving the mode but before loading drawables, so a detached fragment keeps
        // lampMode current without touching views.
        if (getContext() == null) return;
        Drawable d1 = ContextCompat.getDrawable(getContext(), R.drawable.f042_breathe);
        d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
        Drawable d2 = ContextCompat.getDrawable(getContext(), R.drawable.f042_always_on);
        d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
        Drawable d3 = ContextCompat.getDrawable(getContext(), R.drawable.f042_flicker);
        d3.setBounds(0, 0, d3.getMinimumWidth(), d3.getMinimumHeight());
        Drawable d4 = ContextCompat.getDrawable(getContext(), R.drawable.f042_circulate);
        d4.setBounds(0, 0, d4.getMinimumWidth(), d4.getMinimumHeight());

        Drawable d5 = ContextCompat.getDrawable(getContext(), R.drawable.f042_lamp_mode);
        d5.setBounds(0, 0, d5.getMinimumWidth(), d5.getMinimumHeight());
        Drawable d5_1 = ContextCompat.getDrawable(getContext(), R.drawable.f042_lamp_mode_select);
        // The selected marker is bounded with the plain marker's size, so both markers take the
        // same space.
        d5_1.setBounds(0, 0, d5.getMinimumWidth(), d5.getMinimumHeight());

        /*
         * 当前模式对应的选项显示选中图标，其余显示默认图标
         * */
        if(modeType==0){
            // Mode values map to buttons as 0 to rbLamp2, 1 to rbLamp3, 2 to rbLamp1, and any
            // other value to rbLamp4; onLampModeSelected uses the reverse mapping.
            binding.rbLamp1.setCompoundDrawables(d1, null, d5, null);
            binding.rbLamp2.setCompoundDrawables(d2, null, d5_1, null);
            binding.rbLamp3.setCompoundDrawables(d3, null, d5, null);
            binding.rbLamp4.setCompoundDrawables(d4, null, d5, null);
        }else if(modeType==1){
            binding.rbLamp1.setCompoundDrawables(d1, null, d5, null);
            binding.rbLamp2.setCompoundDrawables(d2, null, d5, null);
            binding.rbLamp3.setCompoundDrawables(d3, null, d5_1, null);
            binding.rbLamp4.setCompoundDrawables(d4, null, d5, null);

        }else if(modeType==2){
            binding.rbLamp1.setCompoundDrawables(d1, null, d5_1, null);
            binding.rbLamp2.setCompoundDrawables(d2, null, d5, null);
            binding.rbLamp3.setCompoundDrawables(d3, null, d5, null);
            binding.rbLamp4.setCompoundDrawables(d4, null, d5, null);

        }else{
            binding.rbLamp1.setCompoundDrawables(d1, null, d5, null);
            binding.rbLamp2.setCompoundDrawables(d2, null, d5, null);
            binding.rbLamp3.setCompoundDrawables(d3, null, d5, null);
            binding.rbLamp4.setCompoundDrawables(d4, null, d5_1, null);
        }
    }

    /*
    * 0—呼吸，1—常亮，2—闪烁，3—循环
    * */
    private void onLampModeSelected(int position) {
        // Turns a button position into a device mode code, for example position 0 into mode 2,
        // sends it only when it differs from lampState[5], and updates the UI before sending.
        if (!F042HomeFragment.isHomeVisible) {
            ToastUtils.showToast(getContext(), "请连接 FIIL Aviator");
            return;
        }
        if (F042HomeFragment.deviceState == 0) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home1));
            return;
        }
        if (!F042HomeFragment.isPlaying) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_style12));
            return;
        }

        // Besides choosing the code, this branch assigns lampMode, so the field changes even when
        // the comparison below returns early.
        if(position==0){
            LogUtils.debugTag(logTag, "onCheckedChanged: 呼吸");
            lampMode = 2;
        }else if(position==1){
            LogUtils.debugTag(logTag, "onCheckedChanged: 常亮");
            lampMode = 0;
        }else if(position==2){
            LogUtils.debugTag(logTag, "onCheckedChanged: 闪烁");
            lampMode = 1;
        }else{
            LogUtils.debugTag(logTag, "onCheckedChanged: 循环");
            lampMode = 3;
        }

        /*跟本地记录的灯光模式不同时才进行设置*/
        if(lampState[5]==lampMode){
            return;
        }
        // Icons and animation switch before the request is sent; the reply is only logged and
        // nothing is rolled back.
        updateLampModeIcons(lampMode);
        updateLampAnimation(lampMode);

        /*模式设置*/
        lampState[5] = (byte) lampMode;
        // The whole buffer is sent, so the brightness at index 1 and the other bytes go out
        // unchanged next to the new mode.
        BleCommands.getInstance().setLampState(lampState, new BleCommands.InfoListener() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(logTag, "onRead: " + HexUtil.formatHexString(buff, true), 2);
            }
        });
    }

    /**
     * Opens a dialog for the Q of band position; a valid entry is stored, sent with the save flag
     * and shown, and only then is the dialog closed.
     */
    private void showQDialog(int position){
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        LayoutInflater inflater1 =
                (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialog_view = inflater1.inflate(R.layout.set_q, null);
        // The custom view is set with zero padding on every side.
        alertDialog.setView(dialog_view,0,0,0,0);
        alertDialog.show();

        EditText et_q = dialog_view.findViewById(R.id.et_q);
        Button bt_ok = dialog_view.findViewById(R.id.bt_ok);
        Button bt_cancel = dialog_view.findViewById(R.id.bt_cancel);

        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(logTag, "onClick: 确定");
                // Empty input and a lone dot are rejected before parsing; any other text that
                // Float.parseFloat rejects is caught below with the same toast.
                if(et_q.getText().toString().length()==0||et_q.getText().toString().equals(".")){
                    ToastUtils.showToast(getContext(),getString(R.string.f042_style14));
                    return;
                }
                try{
                    float q = Float.parseFloat(et_q.getText().toString());
                    // Accepts 0 < q <= 4.0, so 4.0 passes while 0, negative values and 4.5 show
                    // the error and leave the dialog open.
                    if(q>0&&q<=4.0f){
                        customizeEqList.get(position).setQ(q);
                        // The whole band list is sent, not only the changed band, with the new Q
                        // already stored in its entry.
                        showPanelOrSave(false,true);
                        customizeEqAdapter.notifyDataSetChanged();
                        alertDialog.dismiss();
                    }else{
                        ToastUtils.showToast(getContext(),getString(R.string.f042_style14));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(),getString(R.string.f042_style14));
                }
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(logTag, "onClick: 取消");
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 0 shows the off icon; any other value, for example 1 from a switch reply, shows the on icon.
     */
    private void updateLampSwitchIcon(int onOff) {
        lampOn = onOff;
        binding.ivLampSwitch.setImageDrawable(lampOn == 0 ? this.getResources().getDrawable(R.mipmap.f042_off_icon) : this.getResources().getDrawable(R.mipmap.f042_on_icon));
    }

    private void initListener() {


        /*灯的开关，设置开关状态*/
        binding.ivLampSwitch.setOnClickListener(v -> {
            if (!F042HomeFragment.isHomeVisible) {
                ToastUtils.showToast(getContext(), getString(R.string.f042_style11));
                return;
            }
            if (F042HomeFragment.deviceState == 0) {
                ToastUtils.showToast(getContext(), getString(R.string.f042_home1));
                return;
            }

            /*当前关闭，设置为开启*/
            if(lampOn==0){
                // The icon and lampOn change before the command is sent; the reply is only logged.
                updateLampSwitchIcon(1);
                BleCommands.getInstance().setLampSwitch(true,new BleCommands.InfoListener(){
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(logTag, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                    }
                });

            } else {/*当前开启，设置为关闭*/
                updateLampSwitchIcon(0);
                BleCommands.getInstance().setLampSwitch(false,new BleCommands.InfoListener(){
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(logTag, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                    }
                });
            }
        });
        // The brightness bar only sends when the drag ends, so one command goes out per drag
        // rather than one per step.
        binding.vpbBrightness.setStartAndStopListener(new VerticalProgressBar.OnStartAndStopListener() {

            @Override
            public void startChange(VerticalProgressBar seekBar) {

            }

            @Override
            public void stopChange(VerticalProgressBar seekBar, int progress) {
                LogUtils.debugWithType(logTag, "stopChange-->progress=" + progress, 2);
                if (!F042HomeFragment.isHomeVisible) {
                    ToastUtils.showToast(getContext(), getString(R.string.f042_style11));
                    return;
                }
                if (F042HomeFragment.deviceState == 0) {
                    ToastUtils.showToast(getContext(), getString(R.string.f042_home1));
                    return;
                }
                Log.d(logTag, "stopChange: " + F042HomeFragment.getLampCodec());
                // Writes the new brightness into lampState[1] and sends the whole buffer, keeping
                // the mode at index 5 as last read or set.
                lampState[1] = (byte) seekBar.getProgress();
                BleCommands.getInstance().setLampState(lampState, new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(logTag, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                    }
                });
            }
        });

        //单选按钮监听
        binding.rbLamp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four mode buttons pass positions 0 to 3, which onLampModeSelected turns into
                // device mode codes.
                onLampModeSelected(0);
            }
        });
        //单选按钮监听
        binding.rbLamp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLampModeSelected(1);
            }
        });
        //单选按钮监听
        binding.rbLamp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLampModeSelected(2);
            }
        });
        //单选按钮监听
        binding.rbLamp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLampModeSelected(3);
            }
        });
        /*
         * 面板选项切换
         * */
        binding.tvOfficialSound.setOnClickListener(this::onPanelFirstClick);
        binding.tvPresetSound.setOnClickListener(this::onPanelSecondClick);
        binding.tvCustomizeEq.setOnClickListener(this::onPanelThirdClick);

        /*
         * 预设音效按钮
         * */
        binding.tvBassSound.setOnClickListener(this::onPresetOneClick);
        binding.tvOriginalSound.setOnClickListener(this::onPresetZeroClick);
        binding.tvHighSound.setOnClickListener(this::onPresetTwoClick);

        // Grid taps go to onPresetItemClick with the tapped position.
        presetAdapter.setOnItemClickListener(this::onPresetItemClick);

        // Slider changes only update the list and the preset selection; nothing is sent from this
        // listener.
        customizeEqAdapter.setOnProgressChangeListener(this::onCustomEqProgressChanged);
        // The q passed in is only logged; the dialog opened by showQDialog reads the new Q from
        // user input.
        customizeEqAdapter.setOnQ(new F042CustomizeEqValueAdapter.OnQClickListener() {
            @Override
            public void onClick(float q,int position) {
                if (!F042HomeFragment.isHomeVisible) {
                    ToastUtils.showToast(getContext(), getString(R.string.f042_style11));
                    return;
                }
                if (F042HomeFragment.deviceState == 0) {
                    ToastUtils.showToast(getContext(), getString(R.string.f042_home1));
                    return;
                }


                LogUtils.debugTag(logTag, "onClick: "+q);
                LogUtils.debugTag(logTag, "onClick: "+position);
                if (!F042HomeFragment.isPlaying) {
                    ToastUtils.showToast(getContext(), getString(R.string.f042_style13));
                    return;
                }
                showQDialog(position);
            }
        });

        // The 0 dB button resets every band gain and sends the flat curve.
        customizeEqBinding.tv0db.setOnClickListener(this::onResetEqClick);

        customizeEqBinding.tvSave.setOnClickListener(this::onSaveEqClick);

    }
    private int getEqMode(){
        /*获取当前的音源是有损还是无损，确定EQ的索引值*/
        Log.d(logTag, "getEQMode: "+F042HomeFragment.musicSource);
        // musicSource 0 or 1 gives 0 and every other value gives 1; the result goes to both getEQ
        // and setEQ.
        return (F042HomeFragment.musicSource==0||F042HomeFragment.musicSource==1)?0:1;
    }
    /**
     * Refills the preset grid with nine items whose icon, selected icon and name come from three
     * resource arrays at the same index.
     */
    private void loadPresetSounds() {
        presetSoundList.clear();
        String names[] = getResources().getStringArray(R.array.preset_sound_name);
        TypedArray typedArray = getResources().obtainTypedArray(R.array.f042_sound_icon);
        TypedArray typedArraySelect = getResources().obtainTypedArray(R.array.f042_sound_select_icon);
        /*从索引4开始对应预设音效的0-8*/
        final int startType = 4;
        for (int i = 0; i < 9; i++) {
            // Item i gets type 4 + i, so types run from 4 to 12, the range that showPage's EQ
            // reply and onPresetItemClick both use; each array needs at least nine entries.
            presetSoundList.add(new MenuItem(typedArray.getResourceId(i, 0), typedArraySelect.getResourceId(i, 0), names[i], startType + i));
        }
        presetAdapter.notifyDataSetChanged();

        // Both typed arrays are released once the resource ids have been read.
        typedArray.recycle();
        typedArraySelect.recycle();
    }
    /**
     * Clearing the preset list first keeps a re-created view from showing duplicate items.
     */
    private void setupRecyclerViews() {
        loadPresetSounds();

        // The preset grid shows three items per row; the band list scrolls horizontally.
        binding.rvList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.rvList.setAdapter(presetAdapter);

        customizeEqBinding.rvEqList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        customizeEqBinding.rvEqList.setAdapter(customizeEqAdapter);

        // Bands are only created when the list is empty, so values kept in the field survive a
        // re-created view instead of being reset.
        if(customizeEqList.size()==0){
            String eq[] = this.getResources().getStringArray(R.array.f042_customize_eq);
            for(String fre:eq){
                // Each band starts with gain 0 and Q 2.0, labelled with one string from the
                // frequency array.
                customizeEqList.add(new CustomizeEqBean(0,fre,2.0f));
            }

            LogUtils.debugTag(logTag, "initRv: "+customizeEqList);
            customizeEqAdapter.notifyDataSetChanged();
        }

    }
    private void initLineChart() {
        LineChartHelper.initLineChart(binding.chart01, binding.chart02, binding.chart03);
        // The chart starts with preset curve 0, the same index that selectPresetType uses for the
        // original tab.
        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, 0);
    }
    /**
     * A selected tab gets the rounded background and the highlight text color; an unselected one
     * has no background and grey text.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setPanelTabStyle(TextView tab, boolean isSelect) {
        tab.setBackground(isSelect ? getResources().getDrawable(R.drawable.shape_f042_sound_bg_585757_8) : null);
        tab.setTextColor(isSelect ? getResources().getColor(R.color.color_ebd67b) : getResources().getColor(R.color.color_999999));
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setPresetTabStyle(TextView tab, boolean isSelect) {
        tab.setBackground(isSelect ? getResources().getDrawable(R.drawable.shape_f042_sound_bg_585757_8) : null);
        tab.setTextColor(isSelect ? getResources().getColor(R.color.color_ebd67b) : getResources().getColor(R.color.color_999999));
    }
    /**
     * Styles the three fixed-preset tabs and places the indicator; -1 unstyles all three and hides
     * the indicator.
     */
    private void selectPresetType(int presetType) {
        if (isBusy()) return;
        setPresetTabStyle(binding.tvBassSound, presetType == 1);
        setPresetTabStyle(binding.tvOriginalSound, presetType == 0);
        setPresetTabStyle(binding.tvHighSound, presetType == 2);
        // The indicator is moved even for -1; the visibility line below then hides it.
        updateEqIndicatorLayout(presetType);
        binding.ivLampModeSelect.setVisibility(presetType == 0 || presetType == 1 || presetType == 2 ? View.VISIBLE : View.GONE);
    }
    /**
     * Sets the codec label, its badge and the brightness bar's colors from musicSource, then shows
     * brightness from lampState[1].
     */
    public void setLampUI() {
        if (getContext() == null) return;
        int type = F042HomeFragment.musicSource;
        Log.d(logTag, "setLampUI: "+type);
        // For source 0 the badge is shown only when codecMode is 1; values other than 0, 1 and 2
        // leave badge, text and drawable unchanged.
        if (type == 0) {
            if(F042HomeFragment.codecMode == 1) {
                /*蓝牙无损音乐*/
                binding.ivLaber.setVisibility(View.VISIBLE);
                binding.ivLaber.setImageResource(R.drawable.hifi);
            } else {
                /*不显示*/
                binding.ivLaber.setVisibility(View.GONE);
            }
            binding.tvCodec.setText(getString(R.string.f042_style5));
            binding.vpbBrightness.setProgressDrawable(getContext().getDrawable(R.drawable.layerlist_seekbar_progress_drawable));
        } else if (type == 1) {
            binding.ivLaber.setVisibility(View.VISIBLE);
            binding.ivLaber.setImageResource(R.mipmap.hi_res_lossless);
            binding.tvCodec.setText(getString(R.string.f042_style4));
            binding.vpbBrightness.setProgressDrawable(getContext().getDrawable(R.drawable.layerlist_seekbar_progress_drawable_c66ada));
        } else if (type == 2) {
            binding.ivLaber.setVisibility(View.VISIBLE);
            binding.ivLaber.setImageResource(R.drawable.hi_res_simple);
            binding.tvCodec.setText(getString(R.string.f042_style6));
            binding.vpbBrightness.setProgressDrawable(getContext().getDrawable(R.drawable.layerlist_seekbar_progress_drawable_ffffff));
        }
        // Runs for every source value, so the bar always follows the stored brightness byte.
        setBrightness(lampState[1]);
    }
    /**
     * Loads the screen state with three independent BLE reads: lamp switch, lamp state and current
     * EQ; each has its own listener, and only the EQ reply dismisses the progress dialog.
     */
    public void showPage() {
        // The progress dialog is only shown while the SDK is not yet connected and the home page
        // is visible.
        if(!F042MainFragment.isLorvevelConnected && F042HomeFragment.isHomeVisible){
            ProgressDialogFragment.showProgress(getActivity());
        }
        /*获取灯的开关状态*/
        BleCommands.getInstance().getLampSwitch(new BleCommands.InfoListener() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(logTag, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                // Switch replies need a zero status byte and at least two bytes; buff[1] then
                // drives the switch icon.
                if(buff.length >= 2&&buff[0]==0x00){
                    updateLampSwitchIcon(buff[1]);
                }
            }

            @Override
            public void timeout() {
                LogUtils.debugWithType(logTag, "timeout: 获取灯的开关状态超时", 3);
            }
        });

        // Fills lampState, the mode icons and the ring animation from the device.
        getLampStateData();



        // The EQ value is read for the mode from getEqMode, the same index that later setEQ calls
        // use.
        BleCommands.getInstance().getEQ(getEqMode(), new BleCommands.InfoListener() {

            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(logTag, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                // Short or failed replies skip every panel update and only start the SDK
                // connection.
                if (buff.length < 3){
                    connectLorvevelSDK();
                    return;
                }
                if(buff[0]!=0x00){
                    connectLorvevelSDK();
                    return;
                }
                // buff[2] is a signed byte, so raw values from 0x80 upward become negative and
                // take the first branch below.
                byte eqValue = buff[2];
                if (eqValue <= 3) {/*1，2，3为预设音效*/
                    ProgressDialogFragment.myDismiss();
                    showPanel(0);
                    // The device value is one more than the preset type, so a reply of 1 selects
                    // the original tab and curve 0; a reply of 0 gives type -1, which highlights
                    // no tab.
                    selectPresetType(eqValue-1);
                    LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, eqValue-1);
                    for(MenuItem item:presetSoundList){
                        item.setSelect(false);
                        presetAdapter.setSelectPosition(-1);
                    }
                    presetAdapter.notifyDataSetChanged();
                } else if (eqValue < 13) {/*按预设选项列表对EQ音效进行显示设置*/
                    ProgressDialogFragment.myDismiss();
                    showPanel(1);
                    selectPresetType(-1);
                    LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);

                    //取消之前选中的预设选项
                    int oldPosition = presetAdapter.getSelectPosition();
                    if (oldPosition >= 0 && oldPosition < presetSoundList.size()) {
                        presetSoundList.get(oldPosition).setSelect(false);
                        presetAdapter.notifyItemChanged(oldPosition);
                    }
                    // Matching on item type rather than position: a reply of 7 selects the item
                    // with type 7, grid position 3.
                    for(int i = 0;i < presetSoundList.size();i++){
                        MenuItem item = presetSoundList.get(i);
                        if(item.getType()==eqValue){
                            item.setSelect(true);
                            presetAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }else if(eqValue == 13){/*自定义*/
                    // Value 13 opens the custom band panel; values above 13 change no panel.
                    showPanel(2);
                    selectPresetType(-1);
                }

                // The Lorvevel connection is started on every parsed reply, including unknown EQ
                // values, and also on short or failed replies above.
                connectLorvevelSDK();
            }

            @Override
            public void timeout() {
                LogUtils.debugWithType(logTag, "timeout: 获取EQ超时", 3);
            }
        });
    }
    /**
     * Selects one of the three fixed presets: clears the grid selection, highlights the tab, draws
     * its curve and sends presetType + 1 as the EQ value.
     */
    private void applyPresetEq(int presetType) {
        if (!F042HomeFragment.isHomeVisible) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_style11));
            return;
        }
        if (F042HomeFragment.deviceState == 0) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home1));
            return;
        }
        if (isBusy()) {
            return;
        }
        /*取消预设选项列表的选中状态*/
        for(MenuItem item:presetSoundList){
            // As in the other handlers, the selected position is set to -1 for each item, which
            // leaves no grid selection.
            item.setSelect(false);
            presetAdapter.setSelectPosition(-1);
        }
        presetAdapter.notifyDataSetChanged();
        selectPresetType(presetType);
        LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, presetType);
        // For example the bass tab, type 1, sends 2, the value that showPage's reply handling maps
        // back to type 1.
        BleCommands.getInstance().setEQ(getEqMode(), presetType + 1, new BleCommands.InfoListener() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(logTag, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                // A nonzero second byte in a reply of at least two bytes is shown to the user as a
                // failure code; timeouts are ignored.
                if (buff.length >= 2 && buff[1] != 0) {
                    ToastUtils.showToast(getContext(), "EQ设置失败，状态码：" + (int) buff[1]);
                }
            }

            @Override
            public void timeout() {
            }
        });
    }
    /**
     * Shows exactly one of the three panels and highlights its tab; when a gate fails it only
     * toasts, which also applies when showPage's EQ reply calls it.
     */
    private void showPanel(int panelType) {
        if (!F042HomeFragment.isHomeVisible) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_style11));
            return;
        }
        if (F042HomeFragment.deviceState == 0) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home1));
            return;
        }
        // Panel values other than 0, 1 and 2 hide all three panels and unstyle all three tabs.
        binding.clOfficial.setVisibility(panelType == 0 ? View.VISIBLE : View.GONE);
        binding.rvList.setVisibility(panelType == 1 ? View.VISIBLE : View.GONE);
        customizeEqBinding.layoutCustomizeEqList.setVisibility(panelType == 2 ? View.VISIBLE : View.GONE);
        setPanelTabStyle(binding.tvOfficialSound, panelType == 0);
        setPanelTabStyle(binding.tvPresetSound, panelType == 1);
        setPanelTabStyle(binding.tvCustomizeEq, panelType == 2);
    }

    /**
     * Copies gain and Q from the device's EQ settings into customizeEqList on the UI thread and
     * refreshes the band list.
     */
    public void updateAllEq(LorvevelEQStatusMsg resultContent) {
        // Posting to the UI thread lets a caller on any thread use this, since the adapter refresh
        // has to run there.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // The cast assumes the message content is a LinkedList; any other type throws,
                    // and the catch below swallows it.
                    LinkedList<LorvevelEQSettings> lorvevelEQSettings  = (LinkedList<LorvevelEQSettings>) resultContent.getMsgContent();
                    LogUtils.debugTag(logTag, "run updateAllEq-1: "+lorvevelEQSettings);
                    for (int i = 0; i < lorvevelEQSettings.size(); i++) {
                        LorvevelEQSettings setting = lorvevelEQSettings.get(i);
                        if (setting.getStatus() != 1) continue;/*跳过状态不为1的*/
                        if(setting.getCategoryId()!=101) continue;/*跳过类别ID不是101的*/

                        LogUtils.debugTag(logTag, "run: "+setting.getEqPayload().getIirParams().size());

                        // Parameter j goes to list entry j, so a payload with more parameters than
                        // bands throws inside the catch and leaves earlier entries already
                        // updated.
                        for(int j=0;j<setting.getEqPayload().getIirParams().size();j++){
                            Float gainValue = setting.getEqPayload().getIirParams().get(j).getGainValue();
                            Float qValue = setting.getEqPayload().getIirParams().get(j).getQValue();
                            Log.d(logTag, "run: "+gainValue);
                            Log.d(logTag, "run: "+qValue);

                            CustomizeEqBean bean = customizeEqList.get(j);
                            // intValue truncates toward zero, so a gain of 3.7 is stored as 3 and
                            // -2.5 as -2.
                            bean.setValue(gainValue.intValue());
                            bean.setQ(qValue);
                        }
                        customizeEqAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Chooses the ring image color from musicSource and the image shape from the mode, then starts
     * the animation that matches the mode.
     */
    void updateLampAnimation(int modeType) {
        /*设置转台灯的颜色*/
        int source = F042HomeFragment.musicSource;/*0—蓝色，1—紫色，2—白色*/
        // Mode 3 uses the semicircle images so the rotation is visible; every other mode uses the
        // full ring; sources other than 0, 1 and 2 keep the current image.
        if(modeType==3){

            if(source==0){
                binding.ivCircle.setImageResource(R.drawable.semicircle_blue);
            }else if(source==1){
                binding.ivCircle.setImageResource(R.drawable.semicircle_purple);
            }else if(source==2){
                binding.ivCircle.setImageResource(R.drawable.semicircle_white);
            }

        }else{
            if(source==0){
                binding.ivCircle.setImageResource(R.drawable.f042_circle_blue);
            }else if(source==1){
                binding.ivCircle.setImageResource(R.drawable.f042_circle_purple);
            }else if(source==2){
                binding.ivCircle.setImageResource(R.drawable.f042_circle_white);
            }
        }
        // Any running animation is stopped first, which is what leaves the ring still for mode 0
        // and keeps a new mode from starting on top of an old one.
        binding.ivCircle.clearAnimation();

        if (modeType == 0) {
            /*常亮*/
            binding.ivCircle.clearAnimation();
        } else if (modeType == 1) {
            // Mode 1 fades from opaque to invisible in 1000 ms and jumps back, giving one blink
            // per second.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatMode(Animation.RESTART);
            binding.ivCircle.startAnimation(alphaAnimation);
        } else if (modeType == 2) {
            // Mode 2 uses the same fade but reverses it, so a full fade-out and fade-in takes 2000
            // ms.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            binding.ivCircle.startAnimation(alphaAnimation);
        } else if (modeType == 3) {
            // Mode 3 turns the ring about its own center one full turn per 2000 ms, with a linear
            // interpolator keeping the speed constant.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            binding.ivCircle.startAnimation(rotateAnimation);
        }
    }
}
