/*
 * Shows and changes the settings of the wireless headset that lastEarType names: EQ, surround, the
 * bright switch, the firmware version, a fixed assistant label and a link to more settings.
 * getView inflates and injects the layout, and initData then wires the rows and fills them from
 * FiilManager's DeviceInfo. Values are read or sent only while the device reports a Gaia
 * connection and its ear type equals lastEarType. Otherwise the rows fall back to default text and
 * clicks show please_conn_wireless. EQ and surround choices go through DeleteDialogManager dialogs
 * that receive the row's TextView, and the bright switch refreshes itself from the setLedTemp
 * callback.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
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
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新一代无线耳机设置
 */

public class firstWirelessSetFragment extends BaseInfoFragment {
	@ViewInject(R.id.rl_moreset_one)
	private RelativeLayout eqLayout;
	@ViewInject(R.id.tv_moreset_one)
	private TextView eqText;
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
	/**
	 * Bound but never made clickable in this class; only setAssistant writes to it.
	 */
	@ViewInject(R.id.tv_moreset_assistant)
	private TextView assistantText;

	public firstWirelessSetFragment() {
	}

    /**
     * Always writes followsystem, whatever the device reports, and nothing here changes it later.
     */
    private void setAssistant() {
        assistantText.setText(getContext().getString(R.string.followsystem));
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
	 * Returns early while updateTag is null, which covers calls made before getView has injected
	 * the views. After that it turns the row into an enabled "have update" entry.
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
	public firstWirelessSetFragment(int mEartype) {
		this.lastEarType = mEartype;
	}

	/**
	 * Shows the EQ row and gives each of the five rows its own listener. It then disables the
	 * update row before setVersion, so the row becomes enabled only when setVersion or
	 * haveNewUpdate finds an update.
	 */
	@Override
	public void initData() {
		eqLayout.setVisibility(View.VISIBLE);
		this.eqLayout.setOnClickListener(new SettingClickListener());
		this.surroundLayout.setOnClickListener(new SettingClickListener());
		this.brightLayout.setOnClickListener(new SettingClickListener());
		this.updateLayout.setOnClickListener(new SettingClickListener());
		this.moreSettingLayout.setOnClickListener(new SettingClickListener());
		updateLayout.setEnabled(false);
		setVersion();
		setEQ();
		setVoide();
		setBright();
		setAssistant();
	}

	/**
	 * The enabled flag stores the inverse of isBright(): a bright device leaves the switch
	 * disabled. The null check lets the setLedTemp success callback call this method while
	 * brightSwitch is unbound. Without a matching connection, the switch keeps its last state.
	 */
	public void setBright() {
		DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
		if (deviceInfo.isGaiaConnect()
				&& deviceInfo.getEarType() == lastEarType) {
			boolean bright = deviceInfo.isBright();
			if(brightSwitch!=null)
				brightSwitch.setEnabled(!bright);
		}
	}

	/**
	 * getEq values 0, 1 and 2 map to ziran, low and high. Any other value leaves the text
	 * unchanged, and a missing or mismatched connection shows ziran.
	 */
	public void setEQ() {
		DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
		if (deviceInfo.isGaiaConnect()
				&& deviceInfo.getEarType() == lastEarType) {
			switch (deviceInfo.getEq()) {
			case 0:
				eqText.setText(getString(R.string.ziran));
				break;
			case 1:
				eqText.setText(getString(R.string.low));
				break;
			case 2:
				eqText.setText(getString(R.string.high));
				break;
			}
		} else {
			eqText.setText(getString(R.string.ziran));
		}
	}

	/**
	 * With a matching connection, a non-null update file URL from DeviceState enables the update
	 * row and shows have_updata; otherwise the row shows the soft version. Without a matching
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

	/**
	 * One instance serves each row, and the clicked view's id picks the action. The four device
	 * actions check the connection and ear type again at click time, so a device that disconnects
	 * after initData cannot receive commands.
	 */
	private class SettingClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
	        switch (v.getId()) {
            case R.id.rl_moreset_one:
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                        && lastEarType == FiilManager.getInstance()
                        .getDeviceInfo().getEarType()) {
                    List<SelectableImageItem> mDatas = new ArrayList<>();
                    // The third argument is false only for the entry matching the current getEq();
                    // with EQ 1, only the low entry is false. The 2 passed below is the highest
                    // index of the three entries.
                    mDatas.add(new SelectableImageItem(getString(R.string.ziran), 0, deviceInfo.getEq() != 0));
                    mDatas.add(new SelectableImageItem(getString(R.string.low), 1, deviceInfo.getEq() != 1));
                    mDatas.add(new SelectableImageItem(getString(R.string.high), 2, deviceInfo.getEq() != 2));
                    DeleteDialogManager.getInstance()
                            .showMoreSetDialogOne(getContext(),
                                    mDatas, eqText,
                                    deviceInfo, 2);
                } else {
                    ToastUtils.getInstanse(getContext()).showSnack(
                            v,
                            getResources().getString(
                                    R.string.please_conn_wireless)
                    );
                }
                break;
            case R.id.rl_moreset_two:
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                        && lastEarType == FiilManager.getInstance()
                        .getDeviceInfo().getEarType()) {
                    List<SelectableImageItem> mDatas = new ArrayList<>();
                    // Same pattern over getVal3D(); with value 3, only the big entry is false. The
                    // 3 passed to the dialog is the highest index of the four entries.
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
                                    R.string.please_conn_wireless)
                    );
                }
                break;
            case R.id.fl_moreset_three:
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                        && lastEarType == FiilManager.getInstance()
                        .getDeviceInfo().getEarType()) {
                    // Sends the switch's enabled state. setBright keeps the switch enabled only
                    // when the device is not bright, so a tap then requests true, and onSuccess
                    // re-reads the device to flip the switch.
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
                                    R.string.please_conn_wireless)
                    );
                }
                break;
            case R.id.rl_moreset_four:
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                        && lastEarType == FiilManager.getInstance()
                        .getDeviceInfo().getEarType()) {
                    // Hands the clicked view to the update flow in BaseInfoFragment, which runs
                    // only after a matching connection.
                    update(v);
                } else {
                    ToastUtils.getInstanse(getContext()).showSnack(
                            v,
                            getResources().getString(
                                    R.string.please_conn_wireless)
                    );
                }
                break;
            case R.id.rl_moreset_five:
                //进入更多设置页
                ((FiilBaseActivity) getActivity()).saveLog("30034", String.valueOf(lastEarType));
                Intent intent5 = new Intent(getContext(),
                        MoreSettingActivity.class);
                intent5.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_WIRELESS);
                startActivity(intent5);
                break;
            default:
                break;
        }
		}
	}

}
