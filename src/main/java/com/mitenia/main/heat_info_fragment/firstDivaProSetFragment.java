/*
 * Shows and changes the settings of one connected earphone model on a settings page, reading
 * current values from the shared FiilManager device info and sending changes through FiilManager
 * commands. Each row only shows live values while a Gaia connection is up and the connected ear
 * type equals the inherited lastEarType; otherwise the rows fall back to default or "unknown"
 * text. getView must inject the annotated views before initData fills the rows and attaches one
 * MoreSetClickListener to each clickable row. Dialogs and commands started from those clicks write
 * their results back into the same TextViews, and device callbacks refresh the rows the same way.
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
import com.mitenia.bluetoothserver.EmptyCommandListener;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.MoreSettingActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class firstDivaProSetFragment extends BaseInfoFragment {
    @ViewInject(R.id.rl_moreset_zero)
    private RelativeLayout rl_mode;
    @ViewInject(R.id.tv_moreset_zero)
    private TextView tv_mode;
    @ViewInject(R.id.rl_moreset_one)
    private RelativeLayout rl_ziranCaiyin;
    @ViewInject(R.id.tv_moreset_one)
    private TextView tv_ziranCaiyin;
    @ViewInject(R.id.rl_moreset_two)
    private RelativeLayout rl_sanweiyinxiao;
    @ViewInject(R.id.tv_moreset_two)
    private TextView tv_sanweiyinxiao;
    @ViewInject(R.id.iv_moreset_two)
    private ImageView iv_sanweiyinxiao;
    @ViewInject(R.id.tv_moreset_local)
    private TextView tv_local;
    @ViewInject(R.id.fl_moreset_three)
    private FrameLayout fl_deng;
    @ViewInject(R.id.iv_moreset_three_btn)
    private ImageView iv_deng;
    @ViewInject(R.id.iv_moreset_four_set)
    private ImageView iv_newVersion;
    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout rl_newVersion;
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout rl_moreSet;
    @ViewInject(R.id.tv_moreset_four)
    private TextView tv_newVersion;
    /**
     * Position in assistantValues of the current search-assistant choice: 0 when the device
     * reports search on, 1 when off, so the string array needs at least two entries.
     */
    private int assistantIndex;
    private String[] assistantValues;
    @ViewInject(R.id.tv_diva_moreset_assistant)
    private TextView assistantText;
    /**
     * Kept as a field so the single-choice listener, built before the dialog exists, can dismiss
     * it once a choice is made.
     */
    private AlertDialog assistantDialog;
    @ViewInject(R.id.rl_diva_moreset_assistant)
    private RelativeLayout assistantLayout;

    @SuppressLint("ValidFragment")
    public firstDivaProSetFragment(int ear_Type) {
        // Fixes which ear type this page serves; every live read and every command below is gated
        // on the device reporting this same type.
        lastEarType = ear_Type;
    }

    public firstDivaProSetFragment() {
    }

    @Override
    public TextView getUpdataText() {
        return tv_newVersion;
    }

    @Override
    public ImageView getUpdateTag() {
        return iv_newVersion;
    }

    @Override
    public View getView(ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_first_diva_pro_set, container, false);
        // Injection has to happen here, before initData runs, because initData uses the injected
        // views without null checks.
        x.view().inject(this, inflate);
        return inflate;
    }

    @Override
    public void haveNewUpdate() {
        super.haveNewUpdate();
        // A null view means getView has not injected the fields yet, so there is nothing to mark.
        if(iv_newVersion==null){
            return;
        }
        iv_newVersion.setVisibility(View.VISIBLE);
        rl_newVersion.setEnabled(true);
        tv_newVersion.setText(getString(R.string.have_updata));
    }

    @Override
    public void initData() {
        // Each row gets its own listener instance, but all of them dispatch on the clicked view's
        // id inside the one shared onClick.
        rl_mode.setOnClickListener(new MoreSetClickListener());
        rl_ziranCaiyin.setOnClickListener(new MoreSetClickListener());
        rl_sanweiyinxiao.setOnClickListener(new MoreSetClickListener());
        fl_deng.setOnClickListener(new MoreSetClickListener());
        rl_newVersion.setOnClickListener(new MoreSetClickListener());
        rl_moreSet.setOnClickListener(new MoreSetClickListener());
        assistantLayout.setOnClickListener(new MoreSetClickListener());
        // These calls only fill the rows from stored device info; the last one also asks the
        // device for its current mode, which fills the mode rows asynchronously.
        setEQ();
        setVersion();
        setVoide();
        setBright();
        setAssistant();
        refreshEarAndPlayMode();
    }

    public void setAssistant(){
        assistantValues = getResources().getStringArray(R.array.search_assistant);
        // Only this device check enables the row and queries the device; onError and onSuccess are
        // empty, so on failure the row text stays as it was.
        if(FiilManager.getInstance().isConnectFiilDivaProChild_2()){
            assistantLayout.setEnabled(true);
            FiilManager.getInstance().getFiilSearch(new CommandBooleanListener() {
                @Override
                public void onResult(boolean b) {
                    // Example: the device answers false, so assistantIndex becomes 1 and the row
                    // shows assistantValues[1].
                    if(b){
                        assistantIndex = 0;
                    }else{
                        assistantIndex = 1;
                    }
                    assistantText.setText(assistantValues[assistantIndex]);
                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }else{
            // Without that device the row is disabled and shows the first entry, while
            // assistantIndex keeps its previous value.
            assistantLayout.setEnabled(false);
            assistantText.setText(assistantValues[0]);
        }
    }

    //获取亮度
    public void setBright() {
        // The view may not be injected yet when this is called from the click callback or outside
        // initData.
        if (iv_deng == null) {
            return;
        }
        DeviceInfo instanceConfig = FiilManager.getInstance().getDeviceInfo();
        if (instanceConfig.isGaiaConnect()) {
            if (instanceConfig.getEarType() == lastEarType) {
                boolean bright = instanceConfig.isBright();
                // The toggle is enabled when the light is off, so its enabled state is the
                // opposite of isBright; the light click sends this enabled state to the device.
                iv_deng.setEnabled(!bright);
            }
        }
    }

    //自然  低音 高音
    public void setEQ() {
        DeviceInfo instanceConfig = FiilManager.getInstance().getDeviceInfo();

        if (instanceConfig.isGaiaConnect()) {
            if (instanceConfig.getEarType() == lastEarType) {
                // EQ value 0 shows natural, 1 low, 2 high; any other value leaves the previous
                // text in place.
                int val = instanceConfig.getEq();
                switch (val) {
                    case 0:
                        tv_ziranCaiyin.setText(getString(R.string.ziran));
                        break;
                    case 1:
                        tv_ziranCaiyin.setText(getString(R.string.low));
                        break;
                    case 2:
                        tv_ziranCaiyin.setText(getString(R.string.high));
                        break;
                }
            } else {
                // A different ear type or no connection both show natural as the default.
                tv_ziranCaiyin.setText(getString(R.string.ziran));
            }
        } else {
            tv_ziranCaiyin.setText(getString(R.string.ziran));
        }
    }

    //本地  手机
    public void setPlayMode(int mode) {
        if (null == tv_mode) {
            return;
        }
        // Mode 1 shows phone and mode 2 ear; any other value, such as 0, also falls back to phone.
        switch (mode) {
            case 1:
                tv_mode.setText(R.string.mode_phone);
                break;
            case 2:
                tv_mode.setText(R.string.mode_ear);
                break;
            default:
                tv_mode.setText(R.string.mode_phone);
                break;
        }
    }

    public void setEarMode(int runningMode) {
        if (null == iv_sanweiyinxiao) {
            return;
        }
        // Running mode 2 disables both the 3D-effect row and its icon and shows the local label;
        // every other mode enables them again and hides that label.
        if (runningMode == 2) {
            iv_sanweiyinxiao.setEnabled(false);
            rl_sanweiyinxiao.setEnabled(false);
            tv_local.setVisibility(View.VISIBLE);
        } else {
            iv_sanweiyinxiao.setEnabled(true);
            rl_sanweiyinxiao.setEnabled(true);
            tv_local.setVisibility(View.GONE);
        }
    }

    //更新好标记
    @Override
    public void setVersion() {
        if (tv_newVersion == null) {
            return;
        }
        boolean gaiaConnect = FiilManager.getInstance().getDeviceInfo().isGaiaConnect();
        if (gaiaConnect) {
            // A non-null upgrade file URL from DeviceState means an update is pending, so the row
            // shows the update text instead of the firmware version.
            if (lastEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                String value = DeviceState.getUpFileURL();
                if (value != null) {
                    iv_newVersion.setVisibility(View.VISIBLE);
                    rl_newVersion.setEnabled(true);
                    tv_newVersion.setText(getString(R.string.have_updata));
                } else {
                  String version = FiilManager.getInstance().getDeviceInfo().getSoftVersion();
                    tv_newVersion.setText(version);
                }
            } else {
                tv_newVersion.setText(R.string.i_dont_konw);
            }
        } else {
            // 不显示关闭,而是显示"未知"
            tv_newVersion.setText(R.string.i_dont_konw);
        }
    }


    //关闭 电音 环绕  重低音
    public void setVoide() {
        DeviceInfo instanceConfig = FiilManager.getInstance().getDeviceInfo();
        if (instanceConfig.isGaiaConnect()) {
            if (instanceConfig.getEarType() == lastEarType) {
                // The 3D value maps 0 to off, 1 to keting, 2 to small and 3 to big; other values
                // keep the previous text.
                int val = instanceConfig.getVal3D();
                switch (val) {
                    case 0:
                        tv_sanweiyinxiao.setText(getString(R.string.close));
                        break;
                    case 1:
                        tv_sanweiyinxiao.setText(getString(R.string.keting));
                        break;
                    case 2:
                        tv_sanweiyinxiao.setText(getString(R.string.small));
                        break;
                    case 3:
                        tv_sanweiyinxiao.setText(getString(R.string.big));
                        break;
                }
            } else {
                tv_sanweiyinxiao.setText(getString(R.string.close));
            }
        } else {
            tv_sanweiyinxiao.setText(getString(R.string.close));
        }
    }

    /**
     * Every device-related case first checks for a Gaia connection and a matching ear type, and if
     * that fails shows a snackbar naming the expected model: diva_pro when lastEarType is
     * EAR_TYPE_DIVA_PRO, diva_pro2 otherwise.
     */
    private class MoreSetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DeviceInfo instanceConfig = FiilManager.getInstance().getDeviceInfo();
            List<SelectableImageItem> items;
            switch (v.getId()) {
                case R.id.rl_moreset_zero:  //模式
                    // The mode dialog offers phone (1) and ear (2); the third item argument is
                    // false only for the option equal to the device's current ear mode.
                    if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && lastEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        items = new ArrayList<SelectableImageItem>();
                        items.add(new SelectableImageItem(getString(R.string.mode_phone), 1, instanceConfig.getEarMode() != 1));
                        items.add(new SelectableImageItem(getString(R.string.mode_ear), 2, instanceConfig.getEarMode() != 2));
                        // The chosen value is written into tv_mode by the dialog manager; each row
                        // passes its own code as the last argument (4 here, 2 for EQ, 3 for 3D).
                        DeleteDialogManager.getInstance().showMoreSetDialogOne(getContext(), items, tv_mode, instanceConfig, 4);
                    } else {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, lastEarType == BaseInfoFragment.EAR_TYPE_DIVA_PRO ? getString(R.string.diva_pro) : getString(R.string.diva_pro2)));
                    }
                    break;
                case R.id.rl_moreset_one:
                    if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && lastEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        items = new ArrayList<SelectableImageItem>();
                        // Items are listed low, natural, high, while their values are 1, 0, 2, so
                        // list position and EQ value differ.
                        items.add(new SelectableImageItem(getString(R.string.low), 1, instanceConfig.getEq() != 1));
                        items.add(new SelectableImageItem(getString(R.string.ziran), 0, instanceConfig.getEq() != 0));
                        items.add(new SelectableImageItem(getString(R.string.high), 2, instanceConfig.getEq() != 2));
                        DeleteDialogManager.getInstance().showMoreSetDialogOne(getContext(), items, tv_ziranCaiyin, instanceConfig, 2);
                    } else {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, lastEarType == BaseInfoFragment.EAR_TYPE_DIVA_PRO ? getString(R.string.diva_pro) : getString(R.string.diva_pro2)));
                    }
                    break;
                case R.id.rl_moreset_two:
                    if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && lastEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        items = new ArrayList<SelectableImageItem>();
                        // Listed order is off, small, keting, big with values 0, 2, 1, 3; as
                        // above, the flag is false only for the current 3D value.
                        items.add(new SelectableImageItem(getString(R.string.close), 0, instanceConfig.getVal3D() != 0));
                        items.add(new SelectableImageItem(getString(R.string.small), 2, instanceConfig.getVal3D() != 2));
                        items.add(new SelectableImageItem(getString(R.string.keting), 1, instanceConfig.getVal3D() != 1));
                        items.add(new SelectableImageItem(getString(R.string.big), 3, instanceConfig.getVal3D() != 3));
                        DeleteDialogManager.getInstance().showMoreSetDialogOne(getContext(), items, tv_sanweiyinxiao, instanceConfig, 3);
                    } else {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, lastEarType == BaseInfoFragment.EAR_TYPE_DIVA_PRO ? getString(R.string.diva_pro) : getString(R.string.diva_pro2)));
                    }
                    break;
                case R.id.fl_moreset_three:  //灯光
                    if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && lastEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        // Sends the current enabled state of the toggle, which is the opposite of
                        // isBright, then re-reads the brightness through setBright once the
                        // command succeeds.
                        FiilManager.getInstance().setLedTemp(iv_deng.isEnabled(), new EmptyCommandListener(){
                            @Override
                            public void onSuccess() {
                                super.onSuccess();
                                setBright();
                            }
                        });
                    } else {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, lastEarType == BaseInfoFragment.EAR_TYPE_DIVA_PRO ? getString(R.string.diva_pro) : getString(R.string.diva_pro2)));
                    }
                    break;
                case R.id.rl_moreset_four://版本
                    if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && lastEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        // The update flow itself is inherited; it runs only for a connected device
                        // of this page's ear type.
                        update(v);
                    } else {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, lastEarType == BaseInfoFragment.EAR_TYPE_DIVA_PRO ? getString(R.string.diva_pro) : getString(R.string.diva_pro2)));
                    }
                    break;
                // This row has no connection check: it logs event 30034 with the ear type, then
                // opens the more-settings screen. The host activity must be a FiilBaseActivity or
                // the cast fails.
                case R.id.rl_moreset_five:
                    ((FiilBaseActivity)
                            getActivity()).saveLog("30034", lastEarType + "");
                    Intent intent = new Intent(getContext(), MoreSettingActivity.class);
                    // EAR_TYPE_DIVA_PRO_ALT opens the screen in DIVA_PRO2 mode; every other ear
                    // type, including the plain model, opens it in DIVA_PRO mode.
                    if (lastEarType == BaseInfoFragment.EAR_TYPE_DIVA_PRO_ALT) {
                        intent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.DIVA_PRO2);
                    } else {
                        intent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.DIVA_PRO);
                    }
                    startActivity(intent);
                    break;
                case R.id.rl_diva_moreset_assistant:
                    if (instanceConfig.isGaiaConnect() && instanceConfig.getEarType() == lastEarType) {
                        final AlertDialog.Builder sbuilder = new AlertDialog.Builder(getContext(), R.style.MyDialogStyle);
                        // Preselects assistantIndex; choosing index 0 turns search on and any
                        // other index turns it off, with no result listener, so the text and index
                        // change before the device confirms.
                        sbuilder.setSingleChoiceItems(assistantValues, assistantIndex, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                assistantText.setText(assistantValues[which]);
                                assistantIndex = which;
                                FiilManager.getInstance().useFiilSearch(which == 0, null);
                                assistantDialog.dismiss();
                            }
                        });
                        assistantDialog = sbuilder.create();
                        assistantDialog.show();
                    } else {
                        // Unlike the other rows, a failed check here shows a toast with a fixed
                        // message rather than a model-specific snackbar.
                        ToastUtils.showToast(getContext(), getString(R.string.please_conn_diva_pro));
                    }
                    break;
                default:
                    break;
            }


        }
    }


    private void refreshEarAndPlayMode() {
        // Only onResult acts; success and error callbacks are ignored, so the mode rows keep their
        // previous state if the query fails.
        FiilManager.getInstance().getEarMode(new CommandIntegerListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onResult(int i) {
                // The same integer drives both rows; for example 2 shows the ear play mode and
                // disables the 3D-effect row.
                setEarMode(i);
                setPlayMode(i);
            }
        });
    }

}
