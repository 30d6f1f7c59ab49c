/*
 * Shows and changes the settings of the headset that lastEarType names. It uses the
 * fragment_first_wireless_set layout, whose views xUtils binds to the fields. initData wires the
 * rows and then fills the surround, bright, version and assistant rows from FiilManager's
 * DeviceInfo. Each value is read or sent only while the device reports a Gaia connection and its
 * ear type equals lastEarType. Otherwise the rows show default text and clicks show
 * please_conn_vox. The bright and assistant rows refresh themselves from command callbacks.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitenia.bean.SelectableImageItem;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.bluetoothserver.EmptyCommandListener;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.MoreSettingActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * VOX系列设置
 */

public class firstVoxSetFragment extends BaseInfoFragment {
	@ViewInject(R.id.rl_moreset_two)
	private RelativeLayout surroundLayout;
	@ViewInject(R.id.tv_moreset_two)
	private TextView surroundText;
	@ViewInject(R.id.fl_moreset_three)
	private FrameLayout brightLayout;
	@ViewInject(R.id.iv_moreset_three_btn)
	private ImageView brightSwitch;
	@ViewInject(R.id.rl_moreset_four)
	private RelativeLayout updateLayout;
	@ViewInject(R.id.tv_moreset_four)
	private TextView updateText;
	@ViewInject(R.id.iv_moreset_four_set)
	private ImageView updateTag;
	@ViewInject(R.id.rl_moreset_five)
	private RelativeLayout moreSettingLayout;
	@ViewInject(R.id.tv_moreset_assistant)
	TextView assistantText;
	@ViewInject(R.id.rl_moreset_assistant)
	RelativeLayout assistantLayout;

	/**
	 * Kept as a field so that the choice listener built with it can dismiss this same dialog after
	 * a pick.
	 */
	private AlertDialog assistantDialog;
	/**
	 * Filled from R.array.search_assistant only inside the getFiilSearch callback. The assistant
	 * dialog uses these labels as its items.
	 */
	private String[] assistantOptions;
	/**
	 * Index into assistantOptions that the dialog preselects. Index 0 means search on: the query
	 * maps result true to 0, and a pick of 0 sends useFiilSearch(true).
	 */
	private int selectedAssistant;

	public firstVoxSetFragment() {
	}

	/**
	 * Two writers set the index: the device query callback, which maps true to 0 and false to 1,
	 * and the value saved under "search_assistant". Whichever runs last decides the preselected
	 * item.
	 */
	private void setAssistant() {
		FiilManager.getInstance().getFiilSearch(new EmptyCommandListener() {
			@Override
			public void onResult(boolean result) {
				super.onResult(result);
				assistantOptions = getResources()
						.getStringArray(R.array.search_assistant);
				if (result) {
					selectedAssistant = 0;
				} else{
					selectedAssistant = 1;
				}
				assistantText.setText(assistantOptions[selectedAssistant]);
			}
		});

		// A stored -1 becomes index 0, and any other stored value is used as it is.
		selectedAssistant = SpUtils.getIntforSearch(getContext(),
				"search_assistant") == -1 ? 0 : SpUtils.getIntforSearch(getContext(),
				"search_assistant");
	}

	@Override
	public TextView getUpdataText() {
		return this.updateText;
	}

	@Override
	public ImageView getUpdateTag() {
		return updateTag;
	}

	@Override
	public View getView(ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_first_wireless_set,
				container, false);
		x.view().inject(this, view);
		return view;
	}

	/**
	 * The early return covers calls made before getView has injected the views, while updateTag is
	 * still null.
	 */
	@Override
	public void haveNewUpdate() {
		super.haveNewUpdate();
		if (updateTag == null) {
			return;
		}

		updateTag.setVisibility(View.VISIBLE);
		this.updateLayout.setEnabled(true);
		updateText.setText(getString(R.string.have_updata));
	}

	/**
	 * Fragments recreated by the system use the no-argument constructor; BaseInfoFragment gives
	 * them this lastEarType back from the saved state.
	 */
	@SuppressLint("ValidFragment")
	public firstVoxSetFragment(int mEartype) {
		this.lastEarType = mEartype;
	}

	/**
	 * Must run after getView, because it dereferences every bound row. Each row gets its own
	 * listener, and a single switch on the view id routes all of them.
	 */
	@Override
	public void initData() {
		surroundLayout.setOnClickListener(new SettingClickListener());
		brightLayout.setOnClickListener(new SettingClickListener());
		updateLayout.setOnClickListener(new SettingClickListener());
		moreSettingLayout.setOnClickListener(new SettingClickListener());
		assistantLayout.setOnClickListener(new SettingClickListener());

		setVersion();
		setVoide();
		setBright();
		setAssistant();
	}

	/**
	 * The switch's enabled flag holds the inverse of isBright(). The click handler sends
	 * isEnabled() to setLedTemp, so a tap on a device that is not bright sends true. onSuccess
	 * then calls this method again to flip the switch. Without a matching connection, the switch
	 * keeps its last state.
	 */
	public void setBright() {
		DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
		if (deviceInfo.isGaiaConnect()
				&& deviceInfo.getEarType() == lastEarType) {
			boolean bright = deviceInfo.isBright();
			this.brightSwitch.setEnabled(!bright);
		}
	}

	/**
	 * With a matching connection, a non-null update file URL from DeviceState turns the row into
	 * an enabled "have update" entry; otherwise the row shows the soft version. Without a matching
	 * connection it shows i_dont_konw.
	 */
	@Override
	public void setVersion() {
		if (updateText == null) {
			return;
		}
		if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
				&& lastEarType == FiilManager.getInstance().getDeviceInfo()
				.getEarType()) {
			if (DeviceState.getUpFileURL() != null) {
				updateTag.setVisibility(View.VISIBLE);
				this.updateLayout.setEnabled(true);
				updateText.setText(getString(R.string.have_updata));
			} else {
				String versionStr = FiilManager.getInstance().getDeviceInfo()
						.getSoftVersion();
				updateText.setText(versionStr);
			}
		} else {
			updateText.setText(R.string.i_dont_konw);
		}
	}

	/**
	 * getVal3D values 0 to 3 map to close, keting, small and big. Any other value leaves the text
	 * unchanged, and a missing connection shows close.
	 */
	public void setVoide() {
		DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
		if (deviceInfo.isGaiaConnect()
				&& deviceInfo.getEarType() == lastEarType) {
			switch (deviceInfo.getVal3D()) {
			case 0:
				surroundText.setText(getString(R.string.close));
				break;
			case 1:
				surroundText.setText(getString(R.string.keting));
				break;
			case 2:
				surroundText.setText(getString(R.string.small));
				break;
			case 3:
				surroundText.setText(getString(R.string.big));
				break;
			}
		} else {
			surroundText.setText(getString(R.string.close));
		}
	}

	private class SettingClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
			switch (v.getId()) {
			case R.id.rl_moreset_two:
				if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
						&& lastEarType == FiilManager.getInstance()
						.getDeviceInfo().getEarType()) {
					List<SelectableImageItem> mDatas = new ArrayList<>();
					// The flag is false only for the entry whose index equals getVal3D(); with
					// value 2, only the small entry is false. The 3 passed to the dialog is the
					// highest index in this list.
					mDatas.add(new SelectableImageItem(getString(R.string.close), 0, deviceInfo.getVal3D() != 0));
					mDatas.add(new SelectableImageItem(getString(R.string.keting), 1, deviceInfo.getVal3D() != 1));
					mDatas.add(new SelectableImageItem(getString(R.string.small), 2, deviceInfo.getVal3D() != 2));
					mDatas.add(new SelectableImageItem(getString(R.string.big), 3, deviceInfo.getVal3D() != 3));
					DeleteDialogManager.getInstance()
							.showMoreSetDialogOne(getContext(),
									mDatas, surroundText,
									deviceInfo, 3);
				} else {
					ToastUtils.getInstanse(getContext()).showSnack(
							v,
							getResources().getString(
									R.string.please_conn_vox)
					);
				}
				break;
			case R.id.fl_moreset_three:
				  if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
							&& lastEarType == FiilManager.getInstance()
							.getDeviceInfo().getEarType()) {
					FiilManager.getInstance().setLedTemp(brightSwitch.isEnabled(), new EmptyCommandListener(){
						@Override
						public void onSuccess() {
							super.onSuccess();
							setBright();
						}
					});


				} else {
					ToastUtils.getInstanse(getContext()).showSnack(
							v,
							getResources().getString(
									R.string.please_conn_vox)
					);
				}
				break;
			// No connection check applies here. The host activity is cast to FiilBaseActivity to
			// log "30034" with lastEarType, and the cast fails for any other host.
			case R.id.rl_moreset_five:
				((FiilBaseActivity) getActivity()).saveLog("30034", String.valueOf(lastEarType));
				Intent intent5 = new Intent(getContext(),
						MoreSettingActivity.class);
				intent5.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_VOX);
				startActivity(intent5);

				break;
			case R.id.rl_moreset_four:
				if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
						&& lastEarType == FiilManager.getInstance()
						.getDeviceInfo().getEarType()) {
					update(v);
				} else {
					ToastUtils.getInstanse(getContext()).showSnack(
							v,
							getResources().getString(
									R.string.please_conn_vox)
					);
				}
				break;
			// The dialog is rebuilt on each tap. A pick updates the text and the index, sends
			// useFiilSearch(which == 0) with no listener, and dismisses. Unlike the other rows,
			// this row reports a missing connection with a toast.
			case R.id.rl_moreset_assistant:

				if (deviceInfo.isGaiaConnect() && lastEarType == deviceInfo.getEarType()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyDialogStyle);
					builder.setSingleChoiceItems(assistantOptions, selectedAssistant, new DialogInterface
							.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							assistantText.setText(assistantOptions[which]);
							selectedAssistant = which;
							FiilManager.getInstance().useFiilSearch(which == 0, null);
							assistantDialog.dismiss();
						}
					});
					assistantDialog = builder.create();
					assistantDialog.show();
				} else {
					ToastUtils.showToast(getContext(), getString(R.string.please_conn_vox));
				}
				break;
			}
		}
	}

}
