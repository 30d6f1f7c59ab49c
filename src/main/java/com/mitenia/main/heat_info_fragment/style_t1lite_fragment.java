/*
 * Shows and changes the sound settings of a connected headset: two volume seek bars, three style
 * buttons (bass, original, treble), a DSP toggle and a collapsible more-effects panel. getView
 * inflates the layout, lets xUtils fill the annotated view fields and then wires the click and
 * seek-bar listeners, so the other methods assume it has already run. setDataUI queries the
 * volumes and EQ from FiilManager, and each callback redraws from the shared DeviceInfo. User
 * actions go out through MainActivity.setStyle, FiilManager.setDSPStatus or EventBus
 * DeviceOperation posts, almost all of them gated on deviceEarType matching the connected device's
 * ear type.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenia.bean.DeviceOperation;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnState;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description : 头戴式耳机音效界面
 */
public class style_t1lite_fragment extends BaseInfoFragment {
	private static final String TAG = "style_fragment";

	public style_t1lite_fragment() {
	}

	@ViewInject(R.id.voice_seekbar)
	private SeekBar voiceSeekBar;
	@ViewInject(R.id.voice_seekbar2)
	private SeekBar voiceSeekBar2;
	@ViewInject(R.id.fl_dsp_mode)
	private FrameLayout dspModeLayout;
	@ViewInject(R.id.iv_dsp_mode)
	private ImageView dspModeIcon;
	@ViewInject(R.id.rl_more_eq)
	private RelativeLayout moreEqLayout;

	// 低音
	@ViewInject(R.id.t1pro_bass_linearlt)
	private LinearLayout mTv_bass;
	@ViewInject(R.id.t1pro_bass_imageV)
	private ImageView mImageV_bass;
	@ViewInject(R.id.t1pro_bass_textV1)
	private TextView mTextV1_bass;
	@ViewInject(R.id.t1pro_bass_textV2)
	private TextView mTextV2_bass;
	// 原声
	@ViewInject(R.id.t1pro_original_textV1)
	private TextView mTextV1_original;
	// 高音
	@ViewInject(R.id.t1pro_high_textV1)
	private TextView mTextV1_high;
	// 原声
	@ViewInject(R.id.t1pro_original_linearlt)
	private LinearLayout mTv_original;
	@ViewInject(R.id.t1pro_original_textV2)
	private TextView mTextV2_original;
	@ViewInject(R.id.t1pro_original_imageV)
	private ImageView mImageV_original;
	// 高音
	@ViewInject(R.id.t1pro_high_linearlt)
	private LinearLayout mTv_high;
	@ViewInject(R.id.t1pro_high_textV2)
	private TextView mTextV2_high;
	// 音效更多
	@ViewInject(R.id.linear)
	private LinearLayout moreView;
	@ViewInject(R.id.t1pro_more_linearl)
	private LinearLayout moreLayout;
	@ViewInject(R.id.t1pro_high_imageV)
	private ImageView mImageV_high;

	@ViewInject(R.id.scroll_view)
	private HorizontalScrollView scrollView;

	/**
	 * Tracks the DSP icon state: updateDspState sets it to the opposite of its argument, and the
	 * click handler reads it to choose which setDSPStatus value to send.
	 */
	private boolean dspEnabled;
	private SoundEffectAdapter soundEffectAdapter;

	/**
	 * Ear type this fragment serves; it is compared with DeviceInfo.getEarType() before reading or
	 * sending, so a fragment for another model leaves the device alone. It is saved and restored
	 * under "earType", and the no-argument constructor leaves it 0.
	 */
	private int deviceEarType;

	/**
	 * Android recreates fragments through the no-argument constructor, so onCreate restores this
	 * value from the saved state rather than relying on this constructor.
	 */
	@SuppressLint("ValidFragment")
	public style_t1lite_fragment(int deviceEarType) {
		this.deviceEarType = deviceEarType;
	}

	@Override
	public View getView(ViewGroup container) {
		View root = inflater.inflate(R.layout.fragment_t1lite_style, container, false);
		// Fills the @ViewInject fields from root; setupListeners dereferences them right after, so
		// this order must stay.
		x.view().inject(this, root);
		setupListeners();

		return root;
	}

	@Override
	public void initData() {

		loadData();
	}

	private void loadData() {

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Falls back to the constructor value when the key is absent.
			deviceEarType = savedInstanceState.getInt("earType", deviceEarType);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("earType", deviceEarType);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Must run after getView, because it touches the seek bars.
	 */
	public void setDataUI() {
		// When another ear type is connected nothing happens at all, and the views keep their
		// previous state.
		if (deviceEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
			// Heatset type 1 disables both volume bars; any other value re-enables them.
			if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
				voiceSeekBar.setEnabled(false);
				voiceSeekBar2.setEnabled(false);
			} else {
				voiceSeekBar.setEnabled(true);
				voiceSeekBar2.setEnabled(true);
			}
			// The three queries are independent and asynchronous, and their callbacks ignore the
			// returned int. Each one redraws from whatever DeviceInfo holds when onResult runs,
			// and errors leave the views unchanged.
			FiilManager.getInstance().getHeadsetMusicVolume(new CommandIntegerListener() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onResult(int i) {
					// true selects the music bar, voiceSeekBar2.
					setVolume(true);
				}

				@Override
				public void onError(int i) {
					
				}
			});

			FiilManager.getInstance().getEQStatus(new CommandIntegerListener() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onResult(int i) {
					setStyleInfo();
				}

				@Override
				public void onError(int i) {

				}
			});

			FiilManager.getInstance().getHeadsetCallVolume(new CommandIntegerListener() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onResult(int i) {
					// false selects the call bar, voiceSeekBar.
					setVolume(false);
				}

				@Override
				public void onError(int i) {
					
				}
			});
		}
	}

	public void setDspInfo() {
		// A DSP value of 0 calls updateDspState(false), which enables the icon; any non-zero value
		// disables it.
		if (FiilManager.getInstance().getDeviceInfo().getDsp() == 0) {
			updateDspState(false);
		} else {
			updateDspState(true);
		}
	}

	/**
	 * Sets the icon's enabled flag and dspEnabled to the inverse of enable. true gives a disabled
	 * icon and dspEnabled false; false gives an enabled icon and dspEnabled true. Passing the
	 * current dspEnabled therefore flips both.
	 */
	private void updateDspState(boolean enable) {
		if (enable) {
			dspModeIcon.setEnabled(false);
			dspEnabled = false;
		} else {
			dspModeIcon.setEnabled(true);
			dspEnabled = true;
		}
	}

	public void setStyleInfo() {
		// Defaults to 0, so a mismatched device or any other ear type renders the first style.
		int Style = 0;

		if (deviceEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
			// Only ear type 29 reads the stored EQ value through getNewEQ.
			if (FiilManager.getInstance().getDeviceInfo().getEarType() == 29) {
				Style = FiilManager.getInstance().getDeviceInfo().getNewEQ();
			}
		}

		// A value of 3 or more leaves every style view untouched, including the more-effects
		// panel. A negative value reaches updateStyleViews, matches no case and only hides the
		// panel.
		if (Style < 3) {
			updateStyleViews(Style);
		}
	}

	public void setStyleInfoDis() {
	}

	/**
	 * Highlights one of the three style buttons. styleId 0 selects original, 1 bass and 2 treble;
	 * each draws that button's selected image, blue text and blue outline, and gives the others
	 * grey text on white. 3 greys all three.
	 */
	private void updateStyleViews(int styleId) {
		// Any style other than 3 collapses the more-effects panel, so picking a preset closes it.
		if (styleId != 3) {
			moreView.setVisibility(View.GONE);
		}
		GradientDrawable gd = new GradientDrawable();
		switch (styleId) {
			case 0: {
				mImageV_bass.setImageResource(R.drawable.t1pro_bass);
				mImageV_original.setImageResource(R.drawable.t1pro_original_sound_select);
				mImageV_high.setImageResource(R.drawable.t1pro_high_pitch);

				// The arguments are corner radius, text colour, stroke colour and fill colour. The
				// first row of labels uses radius 20 and the second row 40.
				applyTextStyle(mTextV1_bass, 20, "#333333", "#DDDDDD", "#ffffff");
				applyTextStyle(mTextV1_original, 20, "#3E97D7", "#3E97D7", "#3E97D7");
				applyTextStyle(mTextV1_high, 20, "#333333", "#DDDDDD", "#ffffff");

				mTextV2_bass.setTextColor(Color.parseColor("#555555"));
				applyTextStyle(mTextV2_bass, 40, "#555555", "#ffffff", "#ffffff");

				mTextV2_original.setTextColor(Color.parseColor("#3E97D7"));
				applyTextStyle(mTextV2_original, 40, "#3E97D7", "#3E97D7", "#ffffff");

				mTextV2_high.setTextColor(Color.parseColor("#555555"));
				applyTextStyle(mTextV2_high, 40, "#555555", "#ffffff", "#ffffff");

				gd.setColor(Color.parseColor("#ffffff"));
				gd.setCornerRadius(40);
				gd.setStroke(2, Color.parseColor("#ffffff"));
			}
			break;
			case 1: {
				mImageV_bass.setImageResource(R.drawable.t1pro_bass_select);
				mImageV_original.setImageResource(R.drawable.t1pro_original_sound);
				mImageV_high.setImageResource(R.drawable.t1pro_high_pitch);

				applyTextStyle(mTextV1_bass, 20, "#3E97D7", "#3E97D7", "#3E97D7");
				applyTextStyle(mTextV1_original, 20, "#333333", "#DDDDDD", "#ffffff");
				applyTextStyle(mTextV1_high, 20, "#333333", "#DDDDDD", "#ffffff");

				mTextV2_bass.setTextColor(Color.parseColor("#3E97D7"));
				applyTextStyle(mTextV2_bass, 40, "#3E97D7", "#3E97D7", "#ffffff");

				mTextV2_original.setTextColor(Color.parseColor("#555555"));
				applyTextStyle(mTextV2_original, 40, "#555555", "#ffffff", "#ffffff");

				mTextV2_high.setTextColor(Color.parseColor("#555555"));
				applyTextStyle(mTextV2_high, 40, "#555555", "#ffffff", "#ffffff");

				gd.setColor(Color.parseColor("#ffffff"));
				gd.setCornerRadius(40);
				gd.setStroke(2, Color.parseColor("#ffffff"));
			}
			break;
			case 2: {
				mImageV_bass.setImageResource(R.drawable.t1pro_bass);
				mImageV_original.setImageResource(R.drawable.t1pro_original_sound);
				mImageV_high.setImageResource(R.drawable.t1pro_high_pitch_select);

				applyTextStyle(mTextV1_bass, 20, "#333333", "#DDDDDD", "#ffffff");
				applyTextStyle(mTextV1_original, 20, "#333333", "#DDDDDD", "#ffffff");
				applyTextStyle(mTextV1_high, 20, "#3E97D7", "#3E97D7", "#3E97D7");

				mTextV2_bass.setTextColor(Color.parseColor("#555555"));
				applyTextStyle(mTextV2_bass, 40, "#555555", "#ffffff", "#ffffff");

				mTextV2_original.setTextColor(Color.parseColor("#555555"));
				applyTextStyle(mTextV2_original, 40, "#555555", "#ffffff", "#ffffff");

				mTextV2_high.setTextColor(Color.parseColor("#3E97D7"));
				applyTextStyle(mTextV2_high, 40, "#3E97D7", "#3E97D7", "#ffffff");

				gd.setColor(Color.parseColor("#ffffff"));
				gd.setCornerRadius(40);
				gd.setStroke(2, Color.parseColor("#ffffff"));
			}
			break;
			case 3: {
				mImageV_bass.setImageResource(R.drawable.t1pro_bass);
				mImageV_original.setImageResource(R.drawable.t1pro_original_sound);
				mImageV_high.setImageResource(R.drawable.t1pro_high_pitch);

				applyTextStyle(mTextV1_bass, 20, "#333333", "#DDDDDD", "#ffffff");
				applyTextStyle(mTextV1_original, 20, "#333333", "#DDDDDD", "#ffffff");
				applyTextStyle(mTextV1_high, 20, "#333333", "#DDDDDD", "#ffffff");

				mTextV2_bass.setTextColor(Color.parseColor("#555555"));
				applyTextStyle(mTextV2_bass, 40, "#555555", "#ffffff", "#ffffff");

				mTextV2_original.setTextColor(Color.parseColor("#555555"));
				applyTextStyle(mTextV2_original, 40, "#555555", "#ffffff", "#ffffff");

				mTextV2_high.setTextColor(Color.parseColor("#555555"));
				applyTextStyle(mTextV2_high, 40, "#555555", "#ffffff", "#ffffff");

				gd.setColor(Color.parseColor("#ffffff"));
				gd.setCornerRadius(40);
				gd.setStroke(2, Color.parseColor("#3E97D7"));
			}
			break;
		}

	}


	/**
	 * Reads the value already stored in DeviceInfo rather than taking it as a parameter.
	 */
	public void setVolume(Boolean voiceA2DP) {
		if (voiceA2DP) {
			int mVoice = FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume();
			voiceSeekBar2.setProgress(mVoice);
		} else {
			int callVoice = FiilManager.getInstance().getDeviceInfo().getCallVolume();
			voiceSeekBar.setProgress(callVoice);
		}
	}

	/**
	 * One instance serves all five clickable areas, and its two guards run before the dispatch on
	 * the view id, so they apply to every button.
	 */
	private class ControlClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
			// While burn playback is active on a Gaia connection, any click only shows a snack bar
			// and does nothing else.
			if (BurnState.isPlaying() && deviceInfo.isGaiaConnect()) {
				ToastUtils.getInstanse(context).showSnack(v, (String) getResources().getText(R.string.burning_unclick));
				return;
			}

			// When the matching device reports heatset type 1, any click is refused with a toast.
			if (deviceEarType == FiilManager.getInstance().getDeviceInfo().getEarType() && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
				Toast.makeText(getContext(),"单耳不允许操作",Toast.LENGTH_SHORT).show();
				return;
			}

			switch (v.getId()) {
				//DSP切换
				case R.id.fl_dsp_mode:
					if (deviceEarType == FiilManager.getInstance().getDeviceInfo().getEarType()){
						if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
							Toast.makeText(getContext(),"单耳不允许操作",Toast.LENGTH_SHORT).show();
							return;
						}
						// Sends the opposite of dspEnabled. No callback touches the UI; the icon
						// changes locally below.
						if (!dspEnabled) {
							FiilManager.getInstance().setDSPStatus(true, new CommandIntegerListener() {
								@Override
								public void onSuccess() {
									
								}

								@Override
								public void onResult(int i) {

								}

								@Override
								public void onError(int i) {
									
								}
							});
						} else {
							FiilManager.getInstance().setDSPStatus(false, new CommandIntegerListener() {
								@Override
								public void onSuccess() {
									
								}

								@Override
								public void onResult(int i) {

								}

								@Override
								public void onError(int i) {
									
								}
							});
						}
					}
					// Runs even when the ear type differs, flipping dspEnabled and the icon in
					// either case. For example, dspEnabled false becomes true and the icon becomes
					// enabled.
					updateDspState(dspEnabled);
					break;

				//原声
				case R.id.t1pro_original_linearlt: {
					// The buttons are redrawn at once, before the device answers. applyStyle
					// reaches MainActivity only for a matching ear type.
					updateStyleViews(0);
					setStyleShow(0);
				}
				break;

				//低音
				case R.id.t1pro_bass_linearlt: {
					updateStyleViews(1);
					setStyleShow(1);
				}
				break;

				//高音
				case R.id.t1pro_high_linearlt: {
					updateStyleViews(2);
					setStyleShow(2);
				}
				break;

				//更多音效
				case R.id.t1pro_more_linearl:
					if (deviceEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
						if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
							Toast.makeText(getContext(),"单耳不允许操作",Toast.LENGTH_SHORT).show();
							return;
						}
						// Toggles the panel. For another ear type, a snack bar instead asks the
						// user to connect the named model.
						if (moreView.getVisibility() == View.GONE) {
							moreView.setVisibility(View.VISIBLE);
						} else
							moreView.setVisibility(View.GONE);
					} else {
						ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_t1_pro)));
					}
					break;
			}
		}
	}

	private void setStyleShow(int style) {
		applyStyle(style);
	}

	/**
	 * Needs the injected views, so it is called from getView after injection.
	 */
	private void setupListeners() {
		ControlClickListener controlClickListener = new ControlClickListener();
		dspModeLayout.setOnClickListener(controlClickListener);
		mTv_bass.setOnClickListener(controlClickListener);
		mTv_original.setOnClickListener(controlClickListener);
		mTv_high.setOnClickListener(controlClickListener);
		moreLayout.setOnClickListener(controlClickListener);

		voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Log.d(TAG, "onProgressChanged");
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				Log.d(TAG, "onStartTrackingTouch");
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				Log.d(TAG, "onStopTrackingTouch" + seekBar.getProgress());
				// A value is sent only when the thumb is released. The call-volume bar posts
				// operation 63 with its progress, and only for the matching ear type.
				if (deviceEarType == FiilManager.getInstance().getDeviceInfo().getEarType())
					EventBus.getDefault().post(new DeviceOperation(63, seekBar.getProgress()));
			}
		});

		voiceSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Log.d(TAG, "onProgressChanged");
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				Log.d(TAG, "onStartTrackingTouch");
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				Log.d(TAG, "onStopTrackingTouch" + seekBar.getProgress());
				// The music-volume bar posts operation 61 in the same way.
				if (deviceEarType == FiilManager.getInstance().getDeviceInfo().getEarType())
					EventBus.getDefault().post(new DeviceOperation(61, seekBar.getProgress()));
			}
		});
	}


	/**
	 * Builds a new rounded background on each call with a 2-pixel stroke, so no two views share a
	 * drawable. A colour string that cannot be parsed makes Color.parseColor throw
	 * IllegalArgumentException.
	 */
	void applyTextStyle(TextView tv, int radius, String textColorStr, String strokeStr, String bgStr) {

		int strokeColor = Color.parseColor(strokeStr);
		int fillColor = Color.parseColor(bgStr);        //内部填充颜色

		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor);
		gd.setCornerRadius(radius);
		gd.setStroke(2, strokeColor);
		tv.setBackground(gd);
		tv.setTextColor(Color.parseColor(textColorStr));
	}

	/**
	 * Returning true marks every touch on the view as consumed, so it isn't passed on to other
	 * handlers.
	 */
	private class ConsumeTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	}

	/**
	 * Casts the fragment's context to MainActivity, which throws ClassCastException if the
	 * fragment is hosted by another activity.
	 */
	private void applyStyle(int mod) {
		if (deviceEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
			((MainActivity) context).setStyle(mod);
		}
	}
}
