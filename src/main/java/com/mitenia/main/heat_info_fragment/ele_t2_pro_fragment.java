/*
 * Shows the battery and MAF status of one earbud model and its charging box, and guides the user
 * to pair the headset through the system Bluetooth settings. On each resume, setEleInfo reads the
 * shared DeviceInfo from the FiilManager singleton and shows either the per-ear panel or a
 * not-connected placeholder. When connected, it calls setElectricity, which fills the left, right
 * and box views, and loadMafState, whose asynchronous callback runs setMAF. Both turn raw
 * percentages into playtime text through setMusicTime. A tap on the arc view checks Bluetooth
 * permissions and then opens a dialog that leads to the Bluetooth settings.
 */
package com.mitenia.main.heat_info_fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrimex.MusicHomeActivity;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.MusicWarehouseActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.view.ElcArcView;
import com.mitenia.view.FIILElectricityView;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;
import com.umeng.socialize.utils.ContextUtil;

import app.device.helper.EarModelHelper;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import pub.devrel.easypermissions.EasyPermissions;

import com.mitenia.utils.DebugLog;

/**
 * The inflater and context fields used below are inherited from BaseInfoFragment, which also calls
 * the getView and initData hooks. Permission results come back through the EasyPermissions
 * callbacks implemented at the end of the class.
 */
public class ele_t2_pro_fragment extends BaseInfoFragment implements EasyPermissions.PermissionCallbacks {
    public static int DEFAULT_VALUE = 1;

    /**
     * A fragment built this way keeps earType at 0 unless onCreate restores a saved value. With 0
     * it shows data only if the device reports ear type 0.
     */
    public ele_t2_pro_fragment() {
    }

    /**
     * Android re-creates fragments through the no-arg constructor, so earType is saved and
     * restored in onCreate.
     */
    @SuppressLint("ValidFragment")
    public ele_t2_pro_fragment(int earType) {
        this.earType = earType;
    }

    @ViewInject(R.id.av_elc)
    private ElcArcView elcArcView;
    @ViewInject(R.id.box_electricity_view_xs)
    private FIILElectricityView boxElectricityView;
    @ViewInject(R.id.box_electricity_textView_xs)
    private TextView boxElectricityText;
    /**
     * The placeholder frame. setEleInfo always shows exactly one of this frame and
     * backLinearLayout, hiding the other.
     */
    @ViewInject(R.id.back_frameLayout)
    private FrameLayout backFrameLayout;
    @ViewInject(R.id.box_num)
    private TextView boxNumText;
    @ViewInject(R.id.tv_no_elc)
    private TextView noElcText;
    private HashMap<Integer, String> urlStrings;

    /**
     * The per-ear panel holding the left and right battery, playtime, MAF and Bluetooth views.
     */
    @ViewInject(R.id.back_linearLayout_xs)
    private LinearLayout backLinearLayout;
    @ViewInject(R.id.left_electricity_view_xs)
    private FIILElectricityView leftElectricityView;
    @ViewInject(R.id.left_electricity_textView_xs)
    private TextView leftElectricityText;
    @ViewInject(R.id.right_electricity_view_xs)
    private FIILElectricityView rightElectricityView;
    @ViewInject(R.id.right_electricity_textView_xs)
    private TextView rightElectricityText;
    //常规控件
    @ViewInject(R.id.left_music_time)
    private TextView leftMusicTimeText;
    @ViewInject(R.id.left_connect_type)
    private TextView leftConnectTypeText;
    @ViewInject(R.id.left_maf_imageView)
    private ImageView leftMafIcon;
    @ViewInject(R.id.left_maf_type_textView)
    private TextView leftMafTypeText;
    @ViewInject(R.id.left_bluetooth)
    private ImageView leftBluetoothIcon;
    @ViewInject(R.id.right_music_time)
    private TextView rightMusicTimeText;
    @ViewInject(R.id.right_connect_type)
    private TextView rightConnectTypeText;
    @ViewInject(R.id.right_maf_imageView)
    private ImageView rightMafIcon;
    @ViewInject(R.id.right_maf_type_textView)
    private TextView rightMafTypeText;
    @ViewInject(R.id.right_bluetooth)
    private ImageView rightBluetoothIcon;


    public static final String TAG = "ele_t2_pro_fragment";
    /**
     * The model this page is for. It is compared with DeviceInfo.getEarType, so data is drawn only
     * when the connected device is of the same model.
     */
    private int earType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The fallback is the current earType, so a bundle without the key keeps the value set
            // by the constructor.
            earType = savedInstanceState.getInt("earType", earType);
        }
        // Fetched again on every creation of the fragment, for the fragment's current context.
        urlStrings = EarModelHelper.getWelcomeHelp().getUrlString(getContext());

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or the restored ear type silently falls
        // back.
        outState.putInt("earType", earType);
    }

    @Override
    public View getView(ViewGroup container) {

        // attachToRoot is false because the caller adds the view itself. The inject call must run
        // before initData, which dereferences elcArcView.
        View v = inflater.inflate(R.layout.fragment_ele_t2_pro, container, false);
        x.view().inject(this, v);

        return v;
    }

    @Override
    public void initData() {

        // Only the arc view is registered here, although the listener also switches on other view
        // ids.
        elcArcView.setOnClickListener(singleClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once these are null, any later setEleInfo call returns at its guards instead of touching
        // dead views.
        elcArcView = null;
        noElcText = null;


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the arc view's animation when the view is torn down.
        elcArcView.animationDestory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means that returning from the system Bluetooth settings shows
        // the new connection state.
        setEleInfo();

        Log.d("ele_ccPro_fragment", "onResume初始化");

    }

    @Override
    public void onStart() {
        super.onStart();


    }

    /**
     * Resets the arc to empty. It does nothing once onDestroy has cleared the view.
     */
    public void setCirProgress() {
        if (null != elcArcView) {
            elcArcView.setProgress(0);

        }

    }

    /**
     * Picks between the connected panel and the placeholder. It checks the two fields that
     * onDestroy clears, so it returns quietly after destruction.
     */
    public void setEleInfo() {
        if (null == noElcText) {
            return;
        }
        if (null == elcArcView) {
            return;
        }
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // Both conditions are needed. For example, with a Gaia connection and a device ear type of
        // 35 on a page with earType 35, the panel is shown; a connected device of another model
        // gets the placeholder.
        if (deviceInfo.isGaiaConnect() && earType == deviceInfo.getEarType()) {
            noElcText.setVisibility(View.GONE);
            backFrameLayout.setVisibility(View.GONE);
            backLinearLayout.setVisibility(View.VISIBLE);
            loadMafState();
            // loadMafState only sends a request, so setElectricity first draws with the cached
            // values. setMAF later rewrites the MAF labels and playtimes when the reply arrives.
            setElectricity();
            LogUtils.debugTag(TAG, "setEleInfo :" + deviceInfo.getLeftHeadseteEectricity());

        } else {
            noElcText.setVisibility(View.VISIBLE);
            // 35 is the same value as T2PROEAR. Only that model gets the composed prompt text;
            // other models keep the text from the layout.
            if (earType == 35) {
                noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_t2_pro));

            }
            // Clears the arc so a previous level is not left on screen while disconnected.
            elcArcView.setProgress(0);
            backFrameLayout.setVisibility(View.VISIBLE);
            backLinearLayout.setVisibility(View.GONE);
        }

    }


    protected SingleClickListener singleClickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            // Dispatches on the id of the tapped view.
            switch (v.getId()) {

                case R.id.btn_music_zone:

                    // The cast requires the hosting activity to be MainActivity. Ear types that
                    // MusicManager does not support go to MusicWarehouseActivity instead.
                    if (MusicManager.getInstance().isSupportEarType(earType)) {
                        ((MainActivity) context).saveLog("30016", earType + "");
                        MusicHomeActivity.actionStart(getActivity());
                    } else {
                        startActivity(new Intent(getActivity(), MusicWarehouseActivity.class));
                    }
                    break;


                case R.id.rl_hexagon:
                case R.id.av_elc: {
                    // When permission is missing, the check returns false and starts a request;
                    // the dialog then appears from onPermissionsGranted instead of here.
                    if (checkBluetoothPermissions()) {
                        showBluetoothSettingsDialog();
                    }

                    break;
                }
            }
        }
    };

    /**
     * Refreshes each ear separately. A status of 0 clears that ear's views, and any other status
     * asks the device for battery levels.
     */
    public void setHeadSetStatus() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // This compares the device's type with the T2PROEAR constant rather than with this page's
        // earType.
        if (FiilManager.getInstance().getDeviceInfo().getEarType() == T2PROEAR) {

            if (deviceInfo.getLeftHeadsetStatus() == 0) {
                leftElectricityView.setValue(0);
                leftElectricityText.setText("未连接");
                leftConnectTypeText.setText("未连接");
                leftMusicTimeText.setText("");
                leftMafIcon.setVisibility(View.GONE);
                leftMafTypeText.setText("");

            } else {
                // The callback ignores the levels array and redraws from DeviceInfo. When both
                // ears are connected, two requests go out and the refresh runs twice. Errors leave
                // the views as they were.
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onResult(int[] levels) {
                        loadMafState();
                        setElectricity();
                    }

                    @Override
                    public void onError(int errorCode) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }


            if (deviceInfo.getRightHeadsetStatus() == 0) {
                rightElectricityView.setValue(0);
                rightElectricityText.setText("未连接");
                rightConnectTypeText.setText("未连接");
                rightMusicTimeText.setText("");
                rightMafIcon.setVisibility(View.GONE);
                rightMafTypeText.setText("");
            } else {
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onResult(int[] levels) {
                        loadMafState();
                        setElectricity();
                    }

                    @Override
                    public void onError(int errorCode) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }

        }


    }


    /**
     * The ear type value this page checks for. setEleInfo uses the same value as a literal.
     */
    static final int T2PROEAR = 35;

    // 刷新耳机电量
    private void setElectricity() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // Returns early so that data from a device of another model is never written into this
        // page.
        if (earType != deviceInfo.getEarType())
            return;
        ((MainActivity) context).saveLog("38029", "35");

        LogUtil.e("左耳电量:" + deviceInfo.getLeftHeadseteEectricity());
        LogUtil.e("右耳电量:" + deviceInfo.getRightHeadseteEectricity());

        // -1 marks an ear that reports no level. That ear is drawn as not connected, and its MAF
        // icon is hidden.
        if (deviceInfo.getLeftHeadseteEectricity() == -1) {
            leftElectricityView.setValue(0);
            leftElectricityText.setText("未连接");
            leftConnectTypeText.setText("未连接");
            leftBluetoothIcon.setImageResource(R.drawable.ccpro_bluehooth_not_connected);
            leftMusicTimeText.setText("");
            leftMafIcon.setVisibility(View.GONE);
            leftMafTypeText.setText("");
        } else {
            // Dividing by 100.0 gives a fraction; for example, 80 gives 0.8 on the gauge and "80%"
            // as text. Integer division would give 0.
            leftElectricityView.setValue(Double.valueOf(deviceInfo.getLeftHeadseteEectricity() / 100.0));
            leftElectricityText.setText(deviceInfo.getLeftHeadseteEectricity() + "%");
            leftConnectTypeText.setText("已连接");
            leftBluetoothIcon.setImageResource(R.drawable.ccpro_bluehooth_connected);

            // The percentage is passed to setMusicTime as a float and checked against its
            // thresholds.
            float lh = deviceInfo.getLeftHeadseteEectricity();
            setMusicTime(leftMusicTimeText, lh);
        }

        if (deviceInfo.getRightHeadseteEectricity() == -1) {
            rightElectricityView.setValue(0);
            rightElectricityText.setText("未连接");
            rightConnectTypeText.setText("未连接");
            rightMusicTimeText.setText("");
            rightBluetoothIcon.setImageResource(R.drawable.ccpro_bluehooth_not_connected);
            rightMafIcon.setVisibility(View.GONE);
            rightMafTypeText.setText("");
        } else {
            rightElectricityView.setValue(Double.valueOf(deviceInfo.getRightHeadseteEectricity() / 100.0));
            rightElectricityText.setText(deviceInfo.getRightHeadseteEectricity() + "%");
            rightConnectTypeText.setText("已连接");
            rightBluetoothIcon.setImageResource(R.drawable.ccpro_bluehooth_connected);

            float lh = deviceInfo.getRightHeadseteEectricity();
            setMusicTime(rightMusicTimeText, lh);
        }

        // -1 again means no reading, here for the charging box.
        if (deviceInfo.getBoxEectricity() == -1) {
            Log.d(TAG, "getBoxEectricity: 充电盒错误");
            boxElectricityView.setValue(0);
            boxNumText.setText("未连接");
            boxElectricityText.setText("未连接");
        } else {
            Log.d(TAG, "getBoxEectricity: " + deviceInfo.getBoxEectricity());
            // For example, a box level of 65 puts 0.65 on the gauge. The switch below then maps 60
            // to the "可充>2次" text.
            boxElectricityView.setValue(Double.valueOf(deviceInfo.getBoxEectricity() / 100.0));
            boxElectricityText.setText("");
            // The box level is rounded down to a multiple of ten, so 25 counts as 20. Levels below
            // 10 or above 109 fall to the default and show "请充电".
            switch (deviceInfo.getBoxEectricity() / 10 * 10) {
                case 10:
                case 20:
                    boxNumText.setText("电量低");
                    break;
                case 30:
                case 40:
                case 50:
                    boxNumText.setText("可充>1次");
                    break;
                case 60:
                case 70:
                    boxNumText.setText("可充>2次");
                    break;
                case 80:
                case 90:
                    boxNumText.setText("可充>3次");
                    break;
                case 100:
                    boxNumText.setText("可充约3.5次");
                    break;
                default:
                    boxNumText.setText("请充电");
                    break;
            }
        }
    }

    // 请求耳机 MAF 状态, 返回后刷新显示
    private void loadMafState() {
        // Asynchronous. The callback ignores the returned maf and has setMAF reread DeviceInfo. On
        // error nothing is redrawn, so the previous MAF display stays.
        FiilManager.getInstance().getMaf(new CommandIntegerListener() {
            @Override
            public void onResult(int maf) {
                setMAF();
            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onSuccess() {

            }
        });


    }


    // 读取耳机maf值
    public void setMAF() {
        // Playtimes are rewritten first because their table depends on the MAF value, which may
        // have changed since setElectricity ran.
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();

        Log.i("tag_getElectricity", "get__ :" + deviceInfo.getLeftHeadseteEectricity());
        if (deviceInfo.getLeftHeadseteEectricity() != -1) {
            float lh = deviceInfo.getLeftHeadseteEectricity();
            setMusicTime(leftMusicTimeText, lh);
        }
        if (deviceInfo.getRightHeadseteEectricity() != -1) {
            float rh = deviceInfo.getRightHeadseteEectricity();
            setMusicTime(rightMusicTimeText, rh);
        }

        int mafType = deviceInfo.getMaf();
        // Values 0 to 4 each set an icon and a label. Any other value leaves the MAF views
        // unchanged. An ear at -1 is skipped, so its hidden icon stays hidden.
        switch (mafType) {
            case 0:
                if (deviceInfo.getLeftHeadseteEectricity() != -1) {
                    leftMafIcon.setVisibility(View.VISIBLE);
                    leftMafIcon.setImageResource(R.drawable.ccpro_maf_close);
                    leftMafTypeText.setText("MAF关");
                }
                if (deviceInfo.getRightHeadseteEectricity() != -1) {
                    rightMafIcon.setVisibility(View.VISIBLE);
                    rightMafIcon.setImageResource(R.drawable.ccpro_maf_close);
                    rightMafTypeText.setText("MAF关");
                }
                break;
            case 1:
                if (deviceInfo.getLeftHeadseteEectricity() != -1) {
                    leftMafIcon.setVisibility(View.VISIBLE);
                    leftMafIcon.setImageResource(R.drawable.t1pro_noise_select);
                    leftMafTypeText.setText("降噪开");
                }
                if (deviceInfo.getRightHeadseteEectricity() != -1) {
                    rightMafIcon.setVisibility(View.VISIBLE);
                    rightMafIcon.setImageResource(R.drawable.t1pro_noise_select);
                    rightMafTypeText.setText("降噪开");
                }
                break;
            case 2:
                if (deviceInfo.getLeftHeadseteEectricity() != -1) {
                    leftMafIcon.setVisibility(View.VISIBLE);
                    leftMafIcon.setImageResource(R.drawable.t1pro_listen_select);
                    leftMafTypeText.setText("兼听开");
                }
                if (deviceInfo.getRightHeadseteEectricity() != -1) {
                    rightMafIcon.setVisibility(View.VISIBLE);
                    rightMafIcon.setImageResource(R.drawable.t1pro_listen_select);
                    rightMafTypeText.setText("兼听开");
                }
                break;
            case 3:
                if (deviceInfo.getLeftHeadseteEectricity() != -1) {
                    leftMafIcon.setVisibility(View.VISIBLE);
                    leftMafIcon.setImageResource(R.drawable.ccpro_wind_select);
                    leftMafTypeText.setText("风中开");
                }
                if (deviceInfo.getRightHeadseteEectricity() != -1) {
                    rightMafIcon.setVisibility(View.VISIBLE);
                    rightMafIcon.setImageResource(R.drawable.ccpro_wind_select);
                    rightMafTypeText.setText("风中开");
                }
                break;
            case 4:
                if (deviceInfo.getLeftHeadseteEectricity() != -1) {
                    leftMafIcon.setVisibility(View.VISIBLE);
                    leftMafIcon.setImageResource(R.drawable.ccpro_open_select);
                    leftMafTypeText.setText("开放开");
                }
                if (deviceInfo.getRightHeadseteEectricity() != -1) {
                    rightMafIcon.setVisibility(View.VISIBLE);
                    rightMafIcon.setImageResource(R.drawable.ccpro_open_select);
                    rightMafTypeText.setText("开放开");
                }
                break;
        }
    }


    void setMusicTime(TextView musicText, float time) {
        // 0 selects the table without MAF, which gives longer times; any other value uses the MAF
        // table.
        int currentMaf = FiilManager.getInstance().getDeviceInfo().getMaf();


        if (currentMaf == 0) {
            // MAF 关
            setMusicTimeWithoutMaf(musicText, time);
        } else {

            setMusicTimeWithMaf(musicText, time);

        }
    }

    /**
     * Thresholds are tested from the top, and the first match wins. For example, 75 fails the
     * checks for 100 and 80 and matches 70, giving "约3小时音乐". Exactly 100 is the only value with
     * its own text, levels from 80 to 99 share one text, and anything below 10 asks the user to
     * charge.
     */
    void setMusicTimeWithMaf(TextView musicText, float time) {
        if (time == 100) {
            musicText.setText("约4小时音乐");
        } else if (time >= 80) {
            musicText.setText("约3.5小时音乐");
        } else if (time >= 70) {
            musicText.setText("约3小时音乐");
        } else if (time >= 50) {
            musicText.setText("约2.5小时音乐");
        } else if (time >= 40) {
            musicText.setText("约2小时音乐");
        } else if (time >= 20) {
            musicText.setText("约1.5小时音乐");
        } else if (time >= 10) {
            musicText.setText("<1小时音乐");
        } else {
            musicText.setText("请充电");
        }

    }


    /**
     * Same top-down scan with finer steps. For example, 55 matches 50 and gives "约3小时音乐", and 9
     * falls through to "请充电".
     */
    void setMusicTimeWithoutMaf(TextView musicText, float time) {
        if (time == 100) {
            musicText.setText(">5.5小时音乐");
        } else if (time >= 90) {
            musicText.setText("约5小时音乐");
        } else if (time >= 80) {
            musicText.setText("约4.5小时音乐");
        } else if (time >= 70) {
            musicText.setText("约4小时音乐");
        } else if (time >= 60) {
            musicText.setText("约3.5小时音乐");
        } else if (time >= 50) {
            musicText.setText("约3小时音乐");
        } else if (time >= 40) {
            musicText.setText("约2.5小时音乐");
        } else if (time >= 30) {
            musicText.setText("约2小时音乐");
        } else if (time >= 20) {
            musicText.setText("约1.5小时音乐");
        } else if (time >= 10) {
            musicText.setText("<1小时音乐");
        } else {
            musicText.setText("请充电");
        }

    }


    /**
     * These two permissions are requested at runtime only from Android 12 (API S) on, which is why
     * the check below is gated on that version.
     */
    String[] bluetoothPermissions = new String[]
            {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
    /**
     * Identifies this fragment's request, so onRequestPermissionsResult handles only its own
     * result.
     */
    int bluetoothRequestCode = 10001;

    /**
     * Returns true below Android 12 or when both permissions are already held. Otherwise it starts
     * a request and returns false. The Boolean is never null here, so unboxing at the call site is
     * fine.
     */
    private Boolean checkBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // Reports true only when every permission in the array is granted.
            if (EasyPermissions.hasPermissions(getContext(), bluetoothPermissions)) {
                return true;
            } else {
                // Shows the rationale text and then the system prompt. The answer comes back
                // through onRequestPermissionsResult.
                EasyPermissions.requestPermissions(this, "蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能", bluetoothRequestCode, bluetoothPermissions);

            }
            return false;

        } else {
            return true;
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only this fragment's request code is handed to EasyPermissions, which then calls
        // onPermissionsGranted or onPermissionsDenied on this object.
        if (requestCode == bluetoothRequestCode) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        DebugLog.debug("onPermissionsGranted: 权限申请成功");
        // Continues the action the user tapped before the permission prompt appeared.
        showBluetoothSettingsDialog();

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        DebugLog.debug("onPermissionsDenied: 权限申请失败");
        // After a permanent denial the system will not ask again, so the user is sent to this
        // app's settings page. Any other denial asks again only on the user's next tap.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setTitle("蓝牙权限申请")
                    .setMessage("请去系统设置中开启蓝牙权限, 蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package: URI with the app's package name opens this app's details
                            // page, where the user can enable the permissions.
                            intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                            startActivity(intent);
                        }
                    })
                    .create();
            dialog.show();
        } else {
            DebugLog.debug("onPermissionsDenied: 等待用户再次点击");
        }
    }


    /**
     * Builds and shows the pairing hint dialog with MyDialogStyle. Cancel only closes it.
     */
    void showBluetoothSettingsDialog() {

        new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                .setTitle("连接小提示")
                .setMessage("请先去手机设置的蓝牙列表, 进行连接FIIL耳机, 连接成功后, " + "重启app会自动连接")
                .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Posts a DeviceOperation with code 3 to the default EventBus before
                        // leaving the app. Any subscriber reacts before the settings screen opens.
                        EventBus.getDefault().post(new DeviceOperation(3));
                        // If no activity can handle the Bluetooth settings intent, the exception
                        // is only printed, and the dialog closes without navigating.
                        try {
                            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

}
