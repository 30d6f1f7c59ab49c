/*
 * Drives a headset's sound-style screen: it reads the device's EQ buffer and play state, shows
 * them on three panels, and writes changes back. The panels are three built-in modes with a chart,
 * a grid of preset sounds, and a row of custom band sliders. getBluetoothData stores the reply in
 * eqBuffer and passes bytes from index 1 onward to setEq, which picks the panel by the type byte.
 * Each EQ write reuses eqBuffer, changes its type byte (and the band bytes for custom), and
 * updates the UI only after a reply whose first byte is 0. Static flags on F045MainFragment gate
 * actions, and the chosen mode's name and icon are pushed to that parent fragment.
 */
package com.mitenia.main.f045.fragment;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.seldato.skin.manager.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF45StyleBinding;
import com.mitenia.f002.databinding.LayoutF43CustomizeEqBinding;
import com.mitenia.main.bluetooth2.Fiilf045Command;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.main.f043.ui.adapter.PresetSoundAdapter;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f045.adapter.F045CustomizeEqValueAdapter;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;
import com.mitenia.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class F045StyleFragment extends BaseFragment {
   private static final String logTag = "F045StyleFragment";
   private FragmentF45StyleBinding binding;
   private LayoutF43CustomizeEqBinding eqBinding;
   /**
    * Backs the preset grid; each item carries its own selected flag, which the adapter redraws on
    * notify.
    */
   private final ArrayList<MenuItem> presetSounds = new ArrayList<>();
   private final PresetSoundAdapter presetAdapter = new PresetSoundAdapter(presetSounds);
   /**
    * One bean per custom slider, in the order of the f045_customize_eq string array; band i is
    * sent as eqBuffer[i + 2].
    */
   private final ArrayList<CustomizeEqBean> eqBands = new ArrayList<>();
   private final F045CustomizeEqValueAdapter eqBandAdapter = new F045CustomizeEqValueAdapter(eqBands);
   /**
    * Updated on every slider move; bandValue holds the band's value from before the move so it can
    * be put back when editing is refused.
    */
   private int selectedBand;
   private int bandValue;
   private ArrayList<CustomizeEqBean> eqBackup = new ArrayList<>();
   // Byte 1 holds the EQ type, the custom band values follow from byte 2
   private byte[] eqBuffer = new byte[0];
   /**
    * Set from the device in playState and toggled locally on play/pause; it picks the play or
    * pause icon.
    */
   private boolean isPlaying = false;
   /**
    * Filled in parallel with modeNames by initChartAndModes: indices 0 to 2 are the built-in
    * modes, 3 is custom, matching the clamp in updateModeLabel.
    */
   private final List<Integer> modeIcons = new ArrayList<>();
   private final List<String> modeNames = new ArrayList<>();

   private void initChartAndModes() {
      LineChartHelper.initLineChart(binding.chart01, binding.chart02, binding.chart03);
      modeIcons.add(R.drawable.ic_f43_eq_original_sound);
      modeIcons.add(R.drawable.ic_f43_eq_bass_sound);
      modeIcons.add(R.drawable.ic_f43_eq_high_sound);
      modeIcons.add(R.drawable.ic_f43_eq_customize);
      modeNames.add("原声");
      modeNames.add("低音");
      modeNames.add("高音");
      modeNames.add("自定义");
   }

   private void initListener() {
      binding.tvOfficialSound.setOnClickListener(v->onFirstTabClick(v));
      binding.tvPresetSound.setOnClickListener(v->onSecondTabClick(v));
      binding.tvCustomizeEq.setOnClickListener(v->onThirdTabClick(v));
      binding.tvBassSound.setOnClickListener(v->onBassModeClick(v));
      binding.tvOriginalSound.setOnClickListener(v->onOriginalModeClick(v));
      binding.tvHighSound.setOnClickListener(v->onHighModeClick(v));
      binding.ivPlay.setOnClickListener(v->onPlayPauseClick(v));
      binding.ivPreSong.setOnClickListener(v->onPreviousClick(v));
      binding.ivNextSong.setOnClickListener(v->onNextClick(v));
      binding.ivVolumeAdd.setOnClickListener(v->onVolumeUpClick(v));
      binding.ivVolumeMinus.setOnClickListener(v->onVolumeDownClick(v));
   }

   private void initRecyclerViews() {
      loadPresetSounds();
      // Presets are shown four to a row.
      binding.rvList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
      binding.rvList.setAdapter(this.presetAdapter);
      this.presetAdapter.setOnItemClickListener((adapter, view, position)->onPresetItemClick(adapter, view, position));
      eqBinding.rvEqList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
      eqBinding.rvEqList.setAdapter(this.eqBandAdapter);
      // Slider moves only change the beans; nothing is sent to the device until save or reset.
      this.eqBandAdapter.setOnProgressChangeListener((progress, position)->onEqBandProgressChanged(progress, position));
      eqBinding.tvSaveEq.setOnClickListener(v->onCustomizeClick(v));
      eqBinding.tv0db.setOnClickListener(v->onResetClick(v));
      String[] eqNames = getResources().getStringArray(R.array.f045_customize_eq);
      this.eqBands.clear();
      // Each band starts at value 0 until the device's EQ is read.
      for (String name : eqNames) {
         this.eqBands.add(new CustomizeEqBean(0, name, 2f));
      }
      this.eqBandAdapter.notifyDataSetChanged();
   }

   private void loadPresetSounds() {
      this.presetSounds.clear();
      String[] names = getResources().getStringArray(R.array.preset_sound_name);
      TypedArray icons = getResources().obtainTypedArray(R.array.f43_preset_sound_icon);
      TypedArray selectIcons = getResources().obtainTypedArray(R.array.preset_sound_select_icon);
      // Names, icons and selected icons are read in parallel by index, bounded by the icon array
      // length. Type is i + 3, so presets follow the built-in types 0 to 2, e.g. the first preset
      // has type 3.
      for (int i = 0; i < icons.length(); i++) {
         this.presetSounds.add(new MenuItem(icons.getResourceId(i, 0), selectIcons.getResourceId(i, 0), names[i], i + 3));
      }
      this.presetAdapter.notifyDataSetChanged();
      // The TypedArrays are released only after all resource ids have been copied into the items.
      icons.recycle();
      selectIcons.recycle();
   }

   public void getBluetoothData() {
      Fiilf045Command.getInstance().getEQStatus(new ReadCallback() {
         @Override
         public void onRead(byte[] buff) {
            LogUtils.debugWithType("F045StyleFragment", "onRead: 获取EQ: " + HexUtil.formatHexString(buff), 3);
            // The reply may arrive after the fragment is detached; views and resources must not be
            // touched then.
            if (!F045StyleFragment.this.isAdded()) {
               return;
            }
            // Shorter replies are ignored and leave eqBuffer unchanged.
            if (buff.length >= 7) {
               F045StyleFragment.this.eqBuffer = buff;
               ArrayList<Byte> eqValues = new ArrayList<>();
               // Byte 0 is skipped, so eqValues[0] is the type byte buff[1] and eqValues[k] is
               // buff[k + 1].
               for (int i = 1; i < buff.length; i++) {
                  eqValues.add(buff[i]);
               }
               F045StyleFragment.this.setEq(eqValues);
            }
         }
      });
      Fiilf045Command.getInstance().getMusicStatus(new ReadCallback() {
         @Override
         public void onRead(byte[] buff) {
            LogUtils.debugWithType("F045StyleFragment", "onRead: 获取播放状态: " + HexUtil.formatHexString(buff), 3);
            if (!F045StyleFragment.this.isAdded()) {
               return;
            }
            if (buff.length >= 1) {
               // Only the first byte is read as the play flag.
               F045StyleFragment.this.playState(buff[0]);
            }
         }
      });
   }

   public boolean isSingleHeader(boolean showToast) {
      // The toast is optional; the flag is returned either way so callers can just check it.
      if (F045MainFragment.singleHeader && showToast) {
         ToastUtils.showToast(requireContext(), "单耳不允许操作");
      }
      return F045MainFragment.singleHeader;
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // The binding must exist before the init methods run, since all of them use its views.
      binding = FragmentF45StyleBinding.inflate(inflater, container, false);
      eqBinding = binding.includeCustomize;
      // Fills modeIcons and modeNames, which updateModeLabel indexes.
      initChartAndModes();
      initRecyclerViews();
      initListener();
      return binding.getRoot();
   }

   private void onFirstTabClick(View view) {
      switchPanel(0);
   }

   private void onSecondTabClick(View view) {
      switchPanel(1);
   }

   private void onThirdTabClick(View view) {
      switchPanel(2);
   }

   private void onBassModeClick(View view) {
      applyEqMode(1);
   }

   private void onOriginalModeClick(View view) {
      applyEqMode(0);
   }

   private void onHighModeClick(View view) {
      applyEqMode(2);
   }

   private void onPresetItemClick(BaseQuickAdapter adapter, View view, int position) {
      if (isSingleHeader(true)) {
         return;
      }
      // Captured before the asynchronous write so the callback deselects the item that was
      // selected at click time.
      int oldPosition = presetAdapter.getSelectPosition();
      // Tapping the already selected preset sends nothing.
      if (position == oldPosition) {
         return;
      }
      MenuItem menuItem = presetSounds.get(position);
      int eqType = menuItem.getType();
      if (eqBuffer.length < 7) {
         LogUtils.debugWithType(logTag, "initRv: eqBuff数组小于7" + eqBuffer, 3);
         return;
      }
      // Only the type byte changes; the band bytes keep the values last read or saved.
      eqBuffer[1] = (byte) eqType;
      Fiilf045Command.getInstance().setEQ(eqBuffer, new ReadCallback() {
         @Override
         public void onRead(byte[] buff) {
            LogUtils.debugWithType("F045StyleFragment", "onRead: 设置eq: " + HexUtil.formatHexString(buff), 3);
            // A reply counts as success only when its first byte is 0; otherwise the selection and
            // labels stay as they were.
            if (buff.length < 1 || buff[0] != 0 || !F045StyleFragment.this.isAdded()) {
               return;
            }
            // The range check also covers -1, the adapter's no-selection value.
            if (oldPosition >= 0 && oldPosition < presetSounds.size()) {
               presetSounds.get(oldPosition).setSelect(false);
               presetAdapter.notifyItemChanged(oldPosition);
            }
            menuItem.setSelect(true);
            updateParentEqMode(menuItem.getName(), ViewUtils.getDrawable(menuItem.getIcon()));
            presetAdapter.notifyItemChanged(position);
            // Mode 1 resets the built-in mode chips and chart without touching the preset
            // selection just made.
            refreshSelection(1);
         }
      });
   }

   private void onEqBandProgressChanged(int progress, int position) {
      LogUtils.debug("progress=" + progress);
      CustomizeEqBean bean = eqBands.get(position);
      selectedBand = position;
      bandValue = bean.getValue();
      // When editing is refused, the bean gets back the value it held before the move and the list
      // is redrawn, so the slider returns to its old position.
      if (isSingleHeader(true)) {
         bean.setValue(bandValue);
         eqBandAdapter.notifyDataSetChanged();
         return;
      }
      bean.setValue(progress);
   }

   private void onCustomizeClick(View view) {
      if (isSingleHeader(true)) {
         return;
      }
      // The parent's label switches to custom before the write, whatever the reply turns out to
      // be.
      updateParentEqMode("自定义", ViewUtils.getDrawable(R.drawable.ic_f43_eq_customize));
      saveCustomEq();
   }

   private void onResetClick(View view) {
      if (isSingleHeader(true)) {
         return;
      }
      eqBackup.clear();
      eqBackup.addAll(eqBands);
      // Zeroes every band, then saves them like a normal custom save.
      for (CustomizeEqBean bean : eqBands) {
         bean.setValue(0);
      }
      eqBandAdapter.notifyDataSetChanged();
      updateParentEqMode("自定义", ViewUtils.getDrawable(R.drawable.ic_f43_eq_customize));
      saveCustomEq();
   }

   private void saveCustomEq() {
      LogUtils.debugWithType(logTag, "setCustomizeEq: " + eqBands, 3);
      if (eqBuffer.length < 7) {
         LogUtils.debugWithType(logTag, "initRv: eqBuff数组小于7" + eqBuffer, 3);
         return;
      }
      // Type 15 marks the custom EQ
      eqBuffer[1] = 15;
      // Band i goes to byte i + 2; e.g. band 0 at -3 is written to eqBuffer[2] as (byte) -3.
      for (int i = 0; i < eqBands.size(); i++) {
         CustomizeEqBean bean = eqBands.get(i);
         eqBuffer[i + 2] = (byte) bean.getValue();
      }
      Fiilf045Command.getInstance().setEQ(eqBuffer, new ReadCallback() {
         @Override
         public void onRead(byte[] buff) {
            LogUtils.debugWithType("F045StyleFragment", "onRead: 设置eq: " + HexUtil.formatHexString(buff), 3);
            if (buff.length < 1 || buff[0] != 0 || !F045StyleFragment.this.isAdded()) {
               return;
            }
            ToastUtils.showToast(F045StyleFragment.this.getContext(), "保存成功");
            // Mode 2 clears both the built-in mode display and the preset selection, since custom
            // replaces both.
            refreshSelection(2);
            eqBandAdapter.notifyDataSetChanged();
         }
      });
   }

   private void onPlayPauseClick(View view) {
      sendMusicCommand(4);
   }

   private void onPreviousClick(View view) {
      sendMusicCommand(1);
   }

   private void onNextClick(View view) {
      sendMusicCommand(0);
   }

   private void onVolumeUpClick(View view) {
      sendMusicCommand(2);
   }

   private void onVolumeDownClick(View view) {
      sendMusicCommand(3);
   }

   /**
    * Codes: 0 next, 1 previous, 2 volume up, 3 volume down, 4 play/pause; any other value does
    * nothing.
    */
   private void sendMusicCommand(int command) {
      if (!F045MainFragment.pairFlag) {
         ToastUtils.showToast(requireContext(), "未连接不允许操作");
         return;
      }
      switch (command) {
         case 0:
            Fiilf045Command.getInstance().setNextMusic(new ReadCallback() {
               @Override
               public void onRead(byte[] buff) {
                  LogUtils.debugWithType("F045StyleFragment", "onRead: 下一首: " + HexUtil.formatHexString(buff), 3);
                  if (buff.length >= 1) {
                  }
               }
            });
            break;
         case 1:
            Fiilf045Command.getInstance().setPreviousMusic(new ReadCallback() {
               @Override
               public void onRead(byte[] buff) {
                  LogUtils.debugWithType("F045StyleFragment", "onRead: 上一首: " + HexUtil.formatHexString(buff), 3);
                  if (buff.length >= 1) {
                  }
               }
            });
            break;
         case 2:
            Fiilf045Command.getInstance().setAddVolume(new ReadCallback() {
               @Override
               public void onRead(byte[] buff) {
                  LogUtils.debugWithType("F045StyleFragment", "onRead: 加音量: " + HexUtil.formatHexString(buff), 3);
                  if (buff.length >= 1) {
                  }
               }
            });
            break;
         case 3:
            Fiilf045Command.getInstance().setReduceVolume(new ReadCallback() {
               @Override
               public void onRead(byte[] buff) {
                  LogUtils.debugWithType("F045StyleFragment", "onRead: 减音量: " + HexUtil.formatHexString(buff), 3);
                  if (buff.length >= 1) {
                  }
               }
            });
            break;
         case 4:
            // The state and icon flip before the command is sent, without waiting for the reply.
            isPlaying = !isPlaying;
            updatePlayButton();
            Fiilf045Command.getInstance().setMusicStatus(isPlaying, new ReadCallback() {
               @Override
               public void onRead(byte[] buff) {
                  LogUtils.debugWithType("F045StyleFragment", "onRead: 播放/暂停: " + HexUtil.formatHexString(buff), 3);
                  if (buff.length >= 1) {
                  }
               }
            });
            break;
      }
   }

   /**
    * 0 clears preset selection only, 1 resets the built-in mode display only, any other value does
    * both.
    */
   private void refreshSelection(int mode) {
      if (mode == 0) {
         clearSelections();
      } else if (mode == 1) {
         resetEqDisplay();
      } else {
         resetEqDisplay();
         clearSelections();
      }
   }

   /**
    * Deselects all preset items and sets the adapter's selected position to -1.
    */
   private void clearSelections() {
      for (MenuItem item : presetSounds) {
         item.setSelect(false);
 presetAdapter.setSelectPosition( -1  );
      }
 presetAdapter.notifyDataSetChanged();
   }

   private void updateModeLabel(int typeIndex) {
      // Clamps to the four entries of modeNames: 7 becomes 3 (custom), -1 becomes 0, 2 stays 2.
      typeIndex = Math.max(typeIndex >= 4 ? 3 : typeIndex, 0);
      updateParentEqMode(modeNames.get(typeIndex), ViewUtils.getDrawable(modeIcons.get(typeIndex)));
   }

   private void updateParentEqMode(String name, Drawable icon) {
      // Only an F045MainFragment parent gets the update; any other parent is skipped.
      Fragment parent = getParentFragment();
      if (parent instanceof F045MainFragment) {
         ((F045MainFragment) parent).eqMode(name, icon);
      }
   }

   private void positionIndicator(int mode) {
      // Starts from the layout's current constraints and clears only the indicator's own.
      ConstraintSet constraintSet = new ConstraintSet();
      constraintSet.clone(binding.clOfficial);
      int indicatorId = binding.ivLampModeSelect.getId();
      constraintSet.clear(indicatorId);
      // Modes other than 0 and 1, including -1, anchor to the high chip.
      TextView target = mode == 1 ? binding.tvBassSound : (mode == 0 ? binding.tvOriginalSound : binding.tvHighSound);
      int targetId = target.getId();
      constraintSet.connect(indicatorId, ConstraintSet.TOP, binding.vChartSwitchBg.getId(), ConstraintSet.TOP);
      constraintSet.connect(indicatorId, ConstraintSet.BOTTOM, binding.vChartSwitchBg.getId(), ConstraintSet.BOTTOM);
      // Tying start and end to the chip centres the indicator horizontally on it, while top and
      // bottom centre it on the switch background.
      constraintSet.connect(indicatorId, ConstraintSet.START, targetId, ConstraintSet.START);
      constraintSet.connect(indicatorId, ConstraintSet.END, targetId, ConstraintSet.END);
      constraintSet.applyTo(binding.clOfficial);
      // Size is set to 14dp on each side after the constraints are applied.
      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ivLampModeSelect.getLayoutParams();
      params.height = DensityUtils.dp2px(requireContext(), 14);
      params.width = DensityUtils.dp2px(requireContext(), 14);
      binding.ivLampModeSelect.setLayoutParams(params);
   }

   private void updatePlayButton() {
      binding.ivPlay.setImageResource(isPlaying ? R.drawable.ic_f43_pause : R.drawable.ic_f43_play);
   }

   private void applyEqMode(int mode) {
      if (!F045MainFragment.pairFlag) {
         ToastUtils.showToast(requireContext(), "未连接不允许操作");
         return;
      }
      if (isSingleHeader(true)) {
         return;
      }
      if (eqBuffer.length < 7) {
         LogUtils.debugWithType(logTag, "initRv: eqBuff数组小于7" + eqBuffer, 3);
         return;
      }
      // Type byte 0, 1 or 2 selects a built-in mode.
      eqBuffer[1] = (byte) mode;
      Fiilf045Command.getInstance().setEQ(eqBuffer, new ReadCallback() {
         @Override
         public void onRead(byte[] buff) {
            LogUtils.debugWithType("F045StyleFragment", "onRead: 设置eq: " + HexUtil.formatHexString(buff), 3);
            if (buff.length < 1 || buff[0] != 0 || !F045StyleFragment.this.isAdded()) {
               return;
            }
            // Chips, parent label and chart follow the acknowledged mode, then any preset
            // selection is cleared.
            updateModeButtons(mode);
            updateModeLabel(mode);
            LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, mode);
            refreshSelection(0);
         }
      });
   }

   private void switchPanel(int panel) {
      // Exactly one of the three panels is visible, and its tab is styled as active.
      binding.clOfficial.setVisibility(panel == 0 ? View.VISIBLE : View.GONE);
      binding.rvList.setVisibility(panel == 1 ? View.VISIBLE : View.GONE);
      eqBinding.layoutCustomizeEqList.setVisibility(panel == 2 ? View.VISIBLE : View.GONE);
      setTabStyle(binding.tvOfficialSound, panel == 0);
      setTabStyle(binding.tvPresetSound, panel == 1);
      setTabStyle(binding.tvCustomizeEq, panel == 2);
   }

   private void setTabStyle(TextView textView, boolean active) {
      textView.setBackground(active ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
      textView.setTextColor(active ? getResources().getColor(R.color.color_3D4842) : getResources().getColor(R.color.color_DEBB72));
   }

   private void setChipStyle(TextView textView, boolean active) {
      textView.setBackground(active ? getResources().getDrawable(R.drawable.shape_f43_sound_bg_debb72_8) : null);
      textView.setTextColor(active ? getResources().getColor(R.color.color_3D4842) : getResources().getColor(R.color.color_DEBB72));
   }

   private void updateModeButtons(int mode) {
      setChipStyle(binding.tvBassSound, mode == 1);
      setChipStyle(binding.tvOriginalSound, mode == 0);
      setChipStyle(binding.tvHighSound, mode == 2);
      positionIndicator(mode);
      // For any mode other than 0 to 2, such as -1, the indicator is hidden.
      binding.ivLampModeSelect.setVisibility(mode == 0 || mode == 1 || mode == 2 ? View.VISIBLE : View.GONE);
   }

   private void resetEqDisplay() {
      // -1 matches no chip, so all three chips show as inactive.
      updateModeButtons(-1);
      LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, -1);
   }

   public void playState(byte playFlag) {
      // Only 1 means playing; any other byte shows the play icon.
      isPlaying = playFlag == 1;
      LogUtils.debugWithType(logTag, "result--->isPlay = " + isPlaying + ", paly=" + playFlag, 3);
      updatePlayButton();
   }

   public void getCustomEq() {
      Log.e(logTag, "getCustomEq: --->" + getClass().getSimpleName());
   }

   /**
    * The type byte picks the panel: 2 or below (a signed byte, so negatives too) is built-in, 3 to
    * 14 a preset, anything higher custom.
    */
   private void applyEqSetting(int eqType, List<Byte> values) {
      LogUtils.debug("eqSettingChanged=" + eqType);
      if (eqType <= 2) {
         switchPanel(0);
         updateModeButtons(eqType);
         updateModeLabel(eqType);
         LineChartHelper.generateLineData(binding.chart01, binding.chart02, binding.chart03, eqType);
         clearSelections();
      } else if (eqType <= 14) {
         switchPanel(1);
         updateModeButtons(-1);
         int oldPos = presetAdapter.getSelectPosition();
         if (oldPos >= 0 && oldPos < presetSounds.size()) {
            presetSounds.get(oldPos).setSelect(false);
            presetAdapter.notifyItemChanged(oldPos);
         }
         // Selects the first preset whose type matches; if none matches, no preset is selected and
         // the parent label is not changed.
         for (int i = 0; i < presetSounds.size(); i++) {
            MenuItem item = presetSounds.get(i);
            if (item.getType() == eqType) {
               item.setSelect(true);
               presetAdapter.notifyItemChanged(i);
               updateParentEqMode(item.getName(), ViewUtils.getDrawable(item.getIcon()));
               break;
            }
         }
         resetEqDisplay();
      } else {
         switchPanel(2);
         resetEqDisplay();
         // Index 3 is the custom entry of modeNames and modeIcons.
         updateModeLabel(3);
      }
      // Band i takes values[i + 1], which is buff[i + 2] of the device reply.
      for (int i = 0; i < eqBands.size(); i++) {
         CustomizeEqBean bean = eqBands.get(i);
         bean.setValue(values.get(i + 1).byteValue());
      }
      eqBandAdapter.notifyDataSetChanged();
   }

   public void setEq(List<Byte> eqSettings) {
      if (eqSettings != null) {
         // The first element is the type byte; the whole list is passed on so the band values can
         // be read from index 1.
         applyEqSetting(eqSettings.get(0).byteValue(), eqSettings);
      }
   }
}
