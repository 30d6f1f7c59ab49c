/*
 * Draws the headset's connection and battery state, plus an expandable panel of charge or
 * playback-time details. bindViews, onResume and refreshBattery read DeviceState to switch between
 * the connect button and the battery show button, and they choose battery icons through levelIndex
 * and levelMap. Tapping the show button sets playing and runs shrinkAnimation;
 * ShrinkAnimationListener then shows or hides the detail views and records the result in
 * connected. The logo blink loops because LogoAnimationListener posts message 5 to
 * AnimationHandler after each cycle while connected, and message 4 otherwise. The host activity
 * must be a SetBlueActivity.
 */
package com.mitenia.fragment;

import android.app.Fragment;
import android.os.Bundle;
import com.mitenia.service.BlueService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitenia.utils.AppConfig;
import com.mitenia.device.DeviceManager;
import com.mitenia.device.DeviceState;
import com.mitenia.f002.R;
import com.mitenia.f002.SetBlueActivity;
import com.mitenia.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class FristPageFragment extends Fragment implements View.OnClickListener {

	private ImageView batteryView;
	private ImageView batteryBkg;
	
	/**
	 * Ten icons indexed by battery level minus one, so levels 1 to 10 map to indexes 0 to 9.
	 */
	private int[] batteryIcons = {
		R.drawable.battery10, R.drawable.battery20, R.drawable.battery30,
		R.drawable.battery40, R.drawable.battery50, R.drawable.battery60,
		R.drawable.battery70, R.drawable.battery80, R.drawable.battery90,
		R.drawable.battery100
	};
	
	Button showButton;
	ImageView logo;
	ImageView noiseIcon, musicIcon, standbyIcon, chargeIcon;
	TextView noiseText, musicText, standbyText;
	private TextView chargeText;
	private TextView firstLabel;
	private TextView secondLabel;
	private boolean expanded;
	/**
	 * Last index passed to setBatteryLevel for a nonzero level; the show button reads it through
	 * levelMap to pick its icon. It stays 0 until the first such call.
	 */
	private int levelIndex;
	 /**
	  * True while the battery details are open; only the shrink end listener sets it true, and
	  * bindViews, onResume and that listener reset it.
	  */
	 Boolean connected;
	
	AlphaAnimation blinkAnimation;
	private ScaleAnimation pulseAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	/**
	 * Squeezes a view to zero width and 90% height about its centre. One instance is shared by the
	 * logo, musicIcon and chargeIcon, and its end listener opens or closes the details.
	 */
	private ScaleAnimation shrinkAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	/**
	 * The four hour tables below are indexed by battery level minus one; the Low tables are used
	 * while noise cancelling is on.
	 */
	private String[] musicHoursNormal = {
		"3.2h", "6.4h", "9.6h", "12.8h", "16h", "19.2h", "22.4h", "25.6h", "28.8h", "32h"
	};
	
	private String[] musicHoursLow = {
		"2.8h", "5.6h", "8.4h", "11.2h", "14h", "16.8h", "19.6h", "22.4h", "25.2h", "28h"
	};
	
	private String[] standbyHours = {
		"61.6h", "123.2h", "184.8h", "246.4h", "308h", "369.6h", "431.2h", "492.8h", "554.4h", "616h"
	};
	
	private String[] standbyHoursLow = {
		"7.2h", "14.4h", "21.6h", "28.8h", "36h", "43.2h", "50.4h", "57.6h", "64.8h", "72h"
	};
	
	/**
	 * showChargeInfo indexes this with 11 minus the battery level, so level 10 gives 12m and level
	 * 1 gives 120m; entry 0 is not reached there.
	 */
	private String[] chargeLabels = {
		"已充满", "12m", "24m", "36m", "48m", "60m", "72m", "84m", "96m", "108m", "120m", "120m"
	};
	
	ScaleAnimation enterOne = new ScaleAnimation(0.0f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	ScaleAnimation enterTwo = new ScaleAnimation(0.0f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	ScaleAnimation enterThree = new ScaleAnimation(0.0f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	ScaleAnimation enterFour = new ScaleAnimation(0.0f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	ScaleAnimation enterFive = new ScaleAnimation(0.0f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	ScaleAnimation enterSix = new ScaleAnimation(0.0f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	private ScaleAnimation enterSeven = new ScaleAnimation(0.0f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	
	private ScaleAnimation exitOne = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	private ScaleAnimation exitTwo = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	private ScaleAnimation exitThree = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	private ScaleAnimation exitFour = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	private ScaleAnimation exitFive = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	private ScaleAnimation exitSix = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	
	/**
	 * Show-button icon sets: chargeIcons while charging or fully charged, showIcons otherwise,
	 * each chosen by levelMap[levelIndex]; levelIndex 6 maps to entry 2.
	 */
	private int[] chargeIcons = {R.drawable.iv_battery_charge11, R.drawable.iv_battery_charge2, R.drawable.iv_battery_charge3, R.drawable.iv_battery_charge4};
	private int[] showIcons = {R.drawable.iv_battery_show11, R.drawable.iv_battery_show2, R.drawable.iv_battery_show3, R.drawable.iv_battery_show4};
	// battery level index (0-9) to icon index (0-3)
	private int[] levelMap = {0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
	LinearLayout chargeLayout;
	/**
	 * 1 while the show button is displayed, 2 while the connect button is.
	 */
	int state;
	
	private Button connectButton;
	
	/**
	 * Created in onCreateView, so it handles messages on the UI thread; animation listeners post
	 * to it instead of touching views directly. Message 3 plays the exit animations of the visible
	 * details, 4 stops the logo animation and 5 restarts the blink.
	 */
	class AnimationHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				// The charge icon's visibility decides which group of details is closed.
				if (chargeIcon.getVisibility() == View.VISIBLE) {
					chargeIcon.startAnimation(shrinkAnimation);
					chargeLayout.startAnimation(exitTwo);
				} else {
					if (noiseIcon.getVisibility() == View.VISIBLE) {
						noiseIcon.startAnimation(exitOne);
						noiseText.startAnimation(exitTwo);
					}
					musicIcon.startAnimation(shrinkAnimation);
					standbyIcon.startAnimation(exitThree);
					musicText.startAnimation(exitFour);
					standbyText.startAnimation(exitFive);
				}
				break;
			case 4: {
				logo.clearAnimation();
			} break;
			case 5: {
				logo.startAnimation(blinkAnimation);
			} break;
			}
		}
	}
	
	AnimationHandler handler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.frist_page_fragment, null);
		// initAnimations must run before bindViews, which attaches blinkAnimation to the logo.
		// handler must also exist before that blink ends and its listener posts a message.
		initAnimations();
		handler = new AnimationHandler();
		
		bindViews(root);
		AppConfig.setActive(false);
		return root;
	}
	
	/**
	 * Finds every view and starts with the details closed. It then sets up either the connected
	 * layout (show button, blinking logo) or the disconnected one (connect button) from
	 * DeviceState, and finally sets the battery icon.
	 */
	private void bindViews(View root) {
		batteryBkg = (ImageView) root.findViewById(R.id.iv_battery_bkg);
		batteryView = (ImageView) root.findViewById(R.id.iv_battery);
		logo = (ImageView) root.findViewById(R.id.iv_logo);
		connectButton = (Button) root.findViewById(R.id.btn_click_connect);
		showButton = (Button) root.findViewById(R.id.iv_battery_show);
		noiseIcon = (ImageView) root.findViewById(R.id.iv_battery_noise);
		noiseText = (TextView) root.findViewById(R.id.tv_battery_noise);
		musicIcon = (ImageView) root.findViewById(R.id.iv_battery_music);
		standbyIcon = (ImageView) root.findViewById(R.id.iv_battery_stand);
		chargeIcon = (ImageView) root.findViewById(R.id.iv_battery_charge);
		musicText = (TextView) root.findViewById(R.id.tv_battery_music);
		standbyText = (TextView) root.findViewById(R.id.tv_battery_stand);
		chargeLayout = (LinearLayout) root.findViewById(R.id.ll_battery_charge);
		chargeText = (TextView) root.findViewById(R.id.tv_battery_charge);
		firstLabel = (TextView) root.findViewById(R.id.tv_battery_tv1);
		secondLabel = (TextView) root.findViewById(R.id.tv_battery_tv2);
		connected = false;
		hideBatteryViews();
		showButton.setOnClickListener(this);
		connectButton.setOnClickListener(new ConnectClickListener(this));	
		if (DeviceState.isConnected()) {
			Logger.debug("数量+出问题地方+"+DeviceState.getBatteryLevel());
			logo.setImageResource(R.drawable.frist_logo2);
			logo.setAnimation(blinkAnimation);	
			state = 1;
			connectButton.setVisibility(View.GONE);
			showButton.setVisibility(View.VISIBLE);
			showButton.setSelected(false);
			// Charging and fully charged share the charge icon set. The icon uses levelIndex as
			// stored by the previous setBatteryLevel call, because the call below runs after this.
			if (DeviceState.getChargingState() == 1) {
				showButton.setBackgroundResource(chargeIcons[levelMap[levelIndex]]);
			} else if (DeviceState.getFullChargeState() == 1) {
				showButton.setBackgroundResource(chargeIcons[levelMap[levelIndex]]);
			} else {
				showButton.setBackgroundResource(showIcons[levelMap[levelIndex]]);
			}
		} else {
			connectButton.setVisibility(View.VISIBLE);
			showButton.setVisibility(View.GONE);
			showButton.setSelected(false);
			state = 2;
			((SetBlueActivity) getActivity()).flushEvents();
		}
		// Level 0 passes -1 here, but setBatteryLevel checks the raw level and shows the plain
		// battery icon, so -1 never indexes the array.
		setBatteryLevel(DeviceState.getBatteryLevel() - 1);
	}
	
	final void hideBatteryViews() {
		noiseIcon.setVisibility(View.GONE);
		noiseText.setVisibility(View.GONE);
		musicIcon.setVisibility(View.GONE);
		standbyIcon.setVisibility(View.GONE);
		chargeIcon.setVisibility(View.GONE);
		musicText.setVisibility(View.GONE);
		standbyText.setVisibility(View.GONE);
		chargeLayout.setVisibility(View.GONE);
		chargeText.setVisibility(View.GONE);
	}
	
	/**
	 * Picks the detail group: a remaining charge time while charging, the full-charge text when
	 * fully charged, and otherwise the music and standby times.
	 */
	final void showChargeInfo() {
		if (DeviceState.getChargingState() == 1) {
			chargeIcon.setVisibility(View.VISIBLE);
			if (DeviceState.isConnected()) {
				// progress counts the missing levels: at level 7 it is 3, and the label becomes
				// chargeLabels[4], 48m. The label text changes only while connected.
				int progress = 10 - DeviceState.getBatteryLevel();
				firstLabel.setVisibility(View.VISIBLE);
				secondLabel.setVisibility(View.VISIBLE);
				chargeText.setText(chargeLabels[progress + 1]);
			}
			chargeText.setVisibility(View.VISIBLE);
			chargeLayout.setVisibility(View.VISIBLE);
		} else if (DeviceState.getFullChargeState() == 1) {
			chargeIcon.setVisibility(View.VISIBLE);
			chargeText.setText("已充满");
			chargeText.setVisibility(View.VISIBLE);
			chargeLayout.setVisibility(View.VISIBLE);
			firstLabel.setVisibility(View.GONE);
			secondLabel.setVisibility(View.GONE);
		} else {
			showStandbyInfo();
		}
	}
	
	/**
	 * The noise icon and text follow the noise-cancel state. While connected, the hour texts need
	 * a battery level from 1 to 10; level 5 with noise cancelling on shows musicHoursLow[4], 14h,
	 * and standbyHoursLow[4], 36h.
	 */
	private void showStandbyInfo() {
		if (DeviceState.getNoiseCancelState() == 1) {
			noiseIcon.setVisibility(View.VISIBLE);
			noiseText.setVisibility(View.VISIBLE);
		} else {
			noiseIcon.setVisibility(View.GONE);
			noiseText.setVisibility(View.GONE);
		}
		if (DeviceState.isConnected()) {
			if (DeviceState.getNoiseCancelState() == 1) {
				musicText.setText("音乐 " + musicHoursLow[DeviceState.getBatteryLevel() - 1]);
				standbyText.setText("待机 "+standbyHoursLow[DeviceState.getBatteryLevel() - 1]);
			} else {
				musicText.setText("音乐 "+musicHoursNormal[DeviceState.getBatteryLevel() - 1]);
				standbyText.setText("待机 "+standbyHours[DeviceState.getBatteryLevel() - 1]);
			}
		}
		musicIcon.setVisibility(View.VISIBLE);
		standbyIcon.setVisibility(View.VISIBLE);
		musicText.setVisibility(View.VISIBLE);
		standbyText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Redraws from DeviceState. A positive level shows the show button and battery icon. Otherwise
	 * it shows the connect button and the plain, still logo, and plays exit animations on any open
	 * details.
	 */
	public void refreshBattery() {
		if (DeviceState.getBatteryLevel() > 0) {
			if (DeviceState.getChargingState() == 1) {
				showButton.setBackgroundResource(chargeIcons[levelMap[levelIndex]]);
			} else if (DeviceState.getFullChargeState() == 1) {
				showButton.setBackgroundResource(chargeIcons[levelMap[levelIndex]]);
			} else {
				showButton.setBackgroundResource(showIcons[levelMap[levelIndex]]);
			}
			try {
				connectButton.setVisibility(View.GONE);
				showButton.setVisibility(View.VISIBLE);
				logo.setImageResource(R.drawable.frist_logo2);
				// While the details are open, the blink is not reattached.
				if (!playing) {
					logo.setAnimation(blinkAnimation);
				}
				state = 1;
				setBatteryLevel(DeviceState.getBatteryLevel() - 1);
			} catch(Exception e) {
				Logger.error("更新电量", e);
			}			
		} else {
			connectButton.setVisibility(View.VISIBLE);
			showButton.setVisibility(View.GONE);
			logo.clearAnimation();
			state = 2;
			logo.setImageResource(R.drawable.frist_logo1);
			setBatteryLevel(DeviceState.getBatteryLevel() - 1);
			// getActivity returns null once the fragment is detached, and the flush is skipped
			// then.
			if (getActivity() != null) {
				((SetBlueActivity) getActivity()).flushEvents();
			}
			if (timer != null) {
				timer.cancel();
			}
			if (connected == true) {
				if (musicIcon.getVisibility() == View.VISIBLE) {
					if (noiseIcon.getVisibility() == View.VISIBLE) {
						noiseIcon.startAnimation(exitOne);
						noiseText.startAnimation(exitOne);
					}
					musicIcon.startAnimation(shrinkAnimation);
					standbyIcon.startAnimation(exitOne);
					musicText.startAnimation(exitOne);
					standbyText.startAnimation(exitOne);
				}
				if (chargeIcon.getVisibility() == View.VISIBLE) {
					chargeIcon.startAnimation(shrinkAnimation);
					chargeLayout.startAnimation(exitOne);
				}
			}
		}
	}
	
	/**
	 * Takes the zero-based index (battery level minus one) but decides by the raw level, so
	 * levelIndex keeps the last nonzero level's value.
	 */
	private void setBatteryLevel(int level) {
		if (DeviceState.getBatteryLevel() != 0) {
			batteryView.setBackgroundResource(batteryIcons[level]);
			levelIndex = level;
		} else {			
			batteryView.setBackgroundResource(R.drawable.battery);
		}
	}
	
	/**
	 * While connected, it asks DeviceManager for the battery level and charge state and shows the
	 * connected layout; otherwise it shows the connect button. Details left open are closed and
	 * the animations rebuilt, so the page returns collapsed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (DeviceState.isConnected()) {
			((SetBlueActivity) getActivity()).showProgressText("");
			DeviceManager.getInstance().queryBatteryLevel();
			DeviceManager.getInstance().queryChargeState();
			((SetBlueActivity) getActivity()).enableNewFeatures();
			logo.setImageResource(R.drawable.frist_logo2);
			logo.startAnimation(pulseAnimation);
			logo.startAnimation(blinkAnimation);		
			state = 1;	
			connectButton.setVisibility(View.GONE);
			showButton.setVisibility(View.VISIBLE);
			showButton.setSelected(false);
		} else {
			connectButton.setVisibility(View.VISIBLE);
			showButton.setVisibility(View.GONE);
			((SetBlueActivity) getActivity()).flushEvents();
		}
		if (musicIcon.getVisibility() == View.VISIBLE || chargeIcon.getVisibility() == View.VISIBLE) {
			// Replaces blinkAnimation with a fresh instance and listener before it is started
			// again below.
			initAnimations();
			hideBatteryViews();
			logo.setAlpha(1.0f);
			if (DeviceState.isConnected()) {
				logo.startAnimation(blinkAnimation);
			}
			state = 1;
			connected = false;
		}
	}
	
	public boolean getExpanded() {
		return expanded;
	}
	
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
	
	/**
	 * Builds the blink as a 1500 ms fade-in with one reversed repeat, 3000 ms per cycle; its end
	 * listener restarts it through handler. Sets 300 ms on the shrink and on every enter and exit
	 * animation, and attaches the listener that opens or closes the details.
	 */
	public void initAnimations() {
		blinkAnimation = new AlphaAnimation(0.1f, 1.0f);
		blinkAnimation.setDuration(1500);
		blinkAnimation.setRepeatCount(1);
		blinkAnimation.setRepeatMode(Animation.REVERSE);
		blinkAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		blinkAnimation.setAnimationListener(new LogoAnimationListener(this));
		pulseAnimation.setDuration(500);
		pulseAnimation.setRepeatCount(1);
		pulseAnimation.setRepeatMode(Animation.REVERSE);
		shrinkAnimation.setDuration(300);
		// Without fill-after, the view returns to full size once the shrink ends.
		shrinkAnimation.setFillAfter(false);
		shrinkAnimation.setFillBefore(true);
		enterOne.setDuration(300);
		enterTwo.setDuration(300);
		enterThree.setDuration(300);
		enterFour.setDuration(300);
		enterFive.setDuration(300);
		enterSix.setDuration(300);
		enterSeven.setDuration(300);
		exitOne.setDuration(300);
		exitTwo.setDuration(300);
		exitThree.setDuration(300);
		exitFour.setDuration(300);
		exitFive.setDuration(300);
		exitSix.setDuration(300);
		shrinkAnimation.setAnimationListener(new ShrinkAnimationListener(this));
	}
	
	TimerTask	refreshTask;
	Timer timer = null;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_battery_show: {
			if (connected) {
				showButton.setSelected(false);
				playing = false;
				if (timer != null) {
					Logger.debug("数值+关闭timer：：");
					timer.cancel();
				}
				if (musicIcon.getVisibility() == View.VISIBLE) {
					if (noiseIcon.getVisibility() == View.VISIBLE) {
						noiseIcon.startAnimation(exitOne);
						noiseText.startAnimation(exitTwo);
					}
					musicIcon.startAnimation(shrinkAnimation);
					standbyIcon.startAnimation(exitThree);
					musicText.startAnimation(exitFour);
					standbyText.startAnimation(exitFive);
				}
				if (chargeIcon.getVisibility() == View.VISIBLE) {
					chargeIcon.startAnimation(shrinkAnimation);
					chargeLayout.startAnimation(exitOne);
				}
			} else {				
				if (DeviceState.getFullChargeState() == 1) {
					((SetBlueActivity) getActivity()).recordEvent("10234",null);
				} else {
					((SetBlueActivity) getActivity()).recordEvent("10233",null);
				}
				showButton.setSelected(true);
				playing = true;
				logo.startAnimation(shrinkAnimation);
			}
		} break;
		}
	}
	/**
	 * Set by onClick before the shrink starts; the shrink end listener reads it to choose between
	 * showing and hiding the details.
	 */
	Boolean playing = false;
	@Override
	public void onStop() {
		super.onStop();
		if (playing) {
			Logger.debug("数值+++++++++++++++++++++++++++++++++wifhwiwi");
			logo.startAnimation(shrinkAnimation);
		} 
		AppConfig.setActive(false);
		if (timer != null) {
			Logger.debug("数值+关闭timer：：");
			timer.cancel();
		}
	}

	/**
	 * Asks BlueService to connect the headset (oper 0), as the connect page does.
	 */
	private static class ConnectClickListener implements View.OnClickListener {
		private final FristPageFragment fragment;

		ConnectClickListener(FristPageFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Explicit intent to BlueService with the action string and oper 0. startService
			// starts the service if needed and delivers the intent to its onStartCommand.
			Intent intent = new Intent(fragment.getActivity(), BlueService.class);
			intent.setAction("com.mitenia.service.BlueService");
			intent.putExtra("oper", 0);
			fragment.getActivity().startService(intent);
		}
	}

	/**
	 * The logo keeps blinking while the headset is connected and stops otherwise.
	 */
	private static class LogoAnimationListener implements Animation.AnimationListener {
		private final FristPageFragment fragment;

		LogoAnimationListener(FristPageFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// A blink cycle has ended: message 5 starts another while connected, and message 4
			// clears the logo's animation, which ends the loop.
			fragment.handler.sendEmptyMessage(DeviceState.isConnected() ? 5 : 4);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * After the shrink, the battery details open when the show button was selected and close
	 * otherwise.
	 */
	private static class ShrinkAnimationListener implements Animation.AnimationListener {
		private final FristPageFragment fragment;

		ShrinkAnimationListener(FristPageFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// playing is set before the shrink starts, so it tells whether this shrink opens or
			// closes the details; the listener runs at the end of each view's shrink.
			if (fragment.playing) {
				fragment.showChargeInfo();
				fragment.connected = true;
			} else {
				fragment.hideBatteryViews();
				fragment.connected = false;
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}
}
