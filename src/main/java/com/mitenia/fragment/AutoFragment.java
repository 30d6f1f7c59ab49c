/*
 * Lets the user pick an auto-time duration from a PickerView whose six labels line up with the
 * durations array. onCreateView fills the picker and preselects the entry that matches
 * DeviceState's auto time. onResume asks DeviceManager for the current auto time while connected.
 * The picker listener stores the picked index in defaultIndex, and onStop records the duration at
 * that index on the SetBlueActivity host.
 */
package com.mitenia.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitenia.device.DeviceManager;
import com.mitenia.device.DeviceState;
import com.mitenia.f002.R;
import com.mitenia.f002.SetBlueActivity;
import com.mitenia.view.PickerView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class AutoFragment extends Fragment {
	DeviceManager deviceManager = DeviceManager.getInstance();
	PickerView picker;
	private boolean restarting;
	/**
	 * Index into both durations and intervals for the current choice; 5 is the last entry, whose
	 * duration is 0.
	 */
	int defaultIndex = 5;
	// minutes for each picker entry, 0 for the unlimited one
	int[] durations = {
		15, 30, 60, 120, 240, 0
	};
	LinearLayout restartLayout;
	/**
	 * Picker labels, in the same order as durations.
	 */
	private List<String> intervals;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.auto_fragment, null);
		this.picker = (PickerView) root.findViewById(R.id.second_pv);
		this.restartLayout = (LinearLayout) root.findViewById(R.id.ll_auto_restart);
        intervals = new ArrayList<>();
        intervals.add("15分钟");
        intervals.add("30分钟");
        intervals.add("1 小时");
        intervals.add("2 小时");
        intervals.add("4 小时");
        intervals.add("不限");
		this.picker.setData(intervals);
		this.picker.setOnSelectListener(new AutoPickerListener(this));
		this.picker.setSelected(defaultIndex);
		// The loop stops before the last entry, so an auto time of 0, or one not in durations,
		// keeps the default selection; 60 matches index 2. A match moves only the picker, not
		// defaultIndex.
		for (int i = 0; i < durations.length - 1; i++) {
			if (DeviceState.getAutoTimeMinutes() == durations[i]) {
				this.picker.setSelected(i);
				break;
			}
		}
		if(DeviceState.isConnected()){
			((SetBlueActivity) getActivity()).recordEvent("10216", "已连接");
		}else{
			((SetBlueActivity) getActivity()).recordEvent("10216", "未连接");
		}
		// Records durations[defaultIndex], which the matching loop above does not change.
		if (DeviceState.isConnected()) {
			((SetBlueActivity) getActivity()).recordEvent("10217", String.valueOf(durations[defaultIndex]));
		}
		return root;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (DeviceState.isConnected()) {
			((SetBlueActivity) getActivity()).showProgressText("");
			deviceManager.queryAutoTime();
		}
	}
	
	/**
	 * Same matching as in onCreateView, applied to the existing picker, so it needs onCreateView
	 * to have set picker first.
	 */
	public void updateSelection() {		
		for (int i = 0; i < durations.length - 1; i++) {
			if (DeviceState.getAutoTimeMinutes() == durations[i]) {
				this.picker.setSelected(i);
				break;
			}
		}
	}
	public boolean getRestarting() {
		return this.restarting;
	}
	public void setRestarting(boolean restarting) {
		this.restarting = restarting;
	}
	@Override
	public void onStop() {
		super.onStop();
		if (DeviceState.isConnected()) {
			((SetBlueActivity) getActivity()).recordEvent("10218", String.valueOf(durations[defaultIndex]));
		}
	}

	/**
	 * Keeps the picked entry as the current choice, which onStop records.
	 */
	private static class AutoPickerListener implements PickerView.OnSelectListener {
		private final AutoFragment fragment;

		AutoPickerListener(AutoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onSelect(String text) {
			// The labels are all different, so indexOf gives the picked entry's position; text not
			// among them gives -1 and leaves defaultIndex unchanged.
			int index = fragment.intervals.indexOf(text);
			if (index >= 0) {
				fragment.defaultIndex = index;
			}
		}
	}
}
