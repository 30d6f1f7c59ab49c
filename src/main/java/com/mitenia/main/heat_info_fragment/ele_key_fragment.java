/*
 * Shows battery, codec and low-latency status for one earbud model, `earType`, when the connected
 * device is that model, and a tap-to-connect placeholder otherwise. `setEleInfo` runs on each
 * resume and reads the shared `DeviceInfo` from the `FiilManager` singleton. It then shows either
 * the placeholder frame or the detail panel. `setElectricity` fills the detail panel at once, and
 * two asynchronous queries fill in the codec icons and low-latency labels when their callbacks
 * arrive. Taps on the arc view first pass a Bluetooth runtime-permission check on API 31 and up,
 * and the EasyPermissions callbacks pick up the result. `earType` is carried across recreation
 * through the saved-instance bundle.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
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
import com.mitenia.f002.BlueConnectActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.MusicWarehouseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.WebActivity;
import com.mitenia.utils.DeleteDialogManager;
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

public class ele_key_fragment extends BaseInfoFragment implements EasyPermissions.PermissionCallbacks {
    public static final String TAG = "ele_key_fragment";
    /**
     * Request code for launching `BlueConnectActivity`. The hosting `MainActivity` starts that
     * activity, so the result goes to the activity rather than to this fragment.
     */
    public static int BLUE_CONNECT_REQUEST_CODE = 1;
    @ViewInject(R.id.av_elc)
    private ElcArcView elcArcView;
    @ViewInject(R.id.tv_no_elc)
    private TextView noElcText;
    @ViewInject(R.id.back_frameLayout)
    private FrameLayout backFrameLayout;
    @ViewInject(R.id.back_linearLayout_xs)
    private LinearLayout backLinearLayout;
    @ViewInject(R.id.left_electricity_view_xs)
    private FIILElectricityView leftElectricityView;
    @ViewInject(R.id.left_electricity_textView_xs)
    private TextView leftElectricityText;
    @ViewInject(R.id.left_music_time)
    private TextView leftMusicTime;
    @ViewInject(R.id.left_bluetooth)
    private ImageView leftBluetoothIcon;
    @ViewInject(R.id.right_electricity_view_xs)
    private FIILElectricityView rightElectricityView;
    @ViewInject(R.id.right_coding_decoding_type)
    private ImageView rightCodingIcon;
    @ViewInject(R.id.left_coding_decoding_type)
    private ImageView leftCodingIcon;
    @ViewInject(R.id.right_electricity_textView_xs)
    private TextView rightElectricityText;
    @ViewInject(R.id.left_low_delay_type)
    private TextView leftLowDelayText;
    @ViewInject(R.id.right_music_time)
    private TextView rightMusicTime;
    @ViewInject(R.id.right_low_delay_type)
    private TextView rightLowDelayText;
    @ViewInject(R.id.box_electricity_textView_xs)
    private TextView boxElectricityText;
    @ViewInject(R.id.right_bluetooth)
    private ImageView rightBluetoothIcon;
    @ViewInject(R.id.box_electricity_view_xs)
    private FIILElectricityView boxElectricityView;
    @ViewInject(R.id.box_num)
    private TextView boxChargeTimes;//盒子剩余充电次数
    /**
     * `initData` attaches this listener only to the arc view. The other cases take effect for any
     * view that is given this listener elsewhere.
     */
    protected SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.av_elc:
                case R.id.rl_hexagon:
                    // Returns false when a permission request has just been launched. In that case
                    // the hint appears later from `onPermissionsGranted` instead of here.
                    if (checkBluetoothPermission()) {
                        showConnectHint();
                    }
                    break;
                case R.id.btn_music_zone:
                    // Supported types log the type and open the music home screen. Every other
                    // type opens the music warehouse activity instead.
                    if (MusicManager.getInstance().isSupportEarType(earType)) {
                        ((MainActivity) context).saveLog("30016", String.valueOf(earType));
                        MusicHomeActivity.actionStart(getActivity());
                    } else {
                        startActivity(new Intent(getActivity(), MusicWarehouseActivity.class));
                    }
                    break;

            }
        }
    };
    /**
     * Model this fragment stands for, compared with `DeviceInfo.getEarType()` to decide whether
     * the connected device belongs here. It stays 0 when the no-arg constructor is used and
     * nothing is restored.
     */
    private int earType;
    /**
     * Help-page addresses keyed by ear type. They are loaded in `onCreate` and read by
     * `openConnectPage`.
     */
    private HashMap<Integer, String> urlMap;
    /**
     * On API 31 and up both runtime permissions must be held together. They are checked and
     * requested as one set.
     */
    String[] bluetoothPermissions = new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
    /**
     * `onRequestPermissionsResult` hands only this request code on to EasyPermissions.
     */
    int permissionRequestCode = 10001;

    @SuppressLint("ValidFragment")
    public ele_key_fragment(int earType) {
        this.earType = earType;

    }

    public ele_key_fragment() {
    }

    private void refreshLowLatency() {
        // Asynchronous query that applies one mode to both labels. A side whose battery reads -1
        // counts as disconnected and shows 未连接 (not connected) instead of the mode.
        FiilManager.getInstance().getLowLatency(new CommandIntegerListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onResult(int mode) {
                //mode取值 0:关 1:游戏 2:音乐 3:影视
                Log.d(TAG, "当前低延时模式: " + mode);
                if (FiilManager.getInstance().getDeviceInfo().getLeftHeadseteEectricity() != -1) {
                    showLowLatencyMode(mode, leftLowDelayText);
                } else {
                    leftLowDelayText.setText("未连接");
                }
                if (FiilManager.getInstance().getDeviceInfo().getRightHeadseteEectricity() != -1) {
                    showLowLatencyMode(mode, rightLowDelayText);
                } else {
                    rightLowDelayText.setText("未连接");
                }

            }

            @Override
            public void onError(int code) {

            }
        });
    }

    /**
     * Three outcomes: connected to a different model shows a dialog, connected to this model opens
     * the web help page, and not connected opens the Bluetooth connect screen for a result. Casts
     * assume the host is `MainActivity`.
     */
    private void openConnectPage() {
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
            if (FiilManager.getInstance().getDeviceInfo().getEarType() != earType) {
                // Logs which of the two wireless families is connected, then shows the mismatch
                // dialog for this fragment's type.
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    ((MainActivity) context).saveLog("20902", "");
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    ((MainActivity) context).saveLog("20903", "");
                }
                String message = context.getResources().getString(R.string.dialog_connetted_f030);
                DeleteDialogManager.getInstance().connectDialog(context, earType, message);

            } else {
                Intent intent = new Intent(context, WebActivity.class);
                String url = urlMap.get(earType);
                // A missing or empty entry falls back to a fixed default address, so the web page
                // always receives an "html" extra.
                if (TextUtils.isEmpty(url)) {
                    url = "www.acme.example";
                    intent.putExtra("html", url);
                } else {
                    intent.putExtra("html", url);
                }
                intent.putExtra("title", getString(R.string.web_tittle_name));
                intent.putExtra("webFlag", earType);
                ((MainActivity) getActivity()).saveLog("30021", String.valueOf(earType));
                context.startActivity(intent);
            }

        } else {
            Intent intent = new Intent(context, BlueConnectActivity.class);
            intent.putExtra("enterMain", true);
            intent.putExtra("blue_flag", earType);
            // The connect screen opens only when the context is `MainActivity`, but
            // `addAddressList` runs in either case.
            if (context instanceof MainActivity) {
                ((MainActivity) context).startActivityForResult(intent, BLUE_CONNECT_REQUEST_CODE);
            }
            FiilManager.getInstance().addAddressList(12321, null);
        }
    }

    /**
     * Below API 31 these permissions are not runtime permissions, so the method returns true at
     * once. The boxed `Boolean` is unboxed by the caller's `if`.
     */
    private Boolean checkBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= 31) {
            //判断是否已经赋予权限
            if (EasyPermissions.hasPermissions(getContext(), bluetoothPermissions)) {
                return true;
            } else {
                //如果没有获得权限，申请权限
                EasyPermissions.requestPermissions(this, "蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能", permissionRequestCode, bluetoothPermissions);
            }
            return false;
        } else {
            return true;
        }
    }


    /**
     * Modes 0 to 3 are mapped; 0 clears the label. Any other value leaves the label's current text
     * untouched.
     */
    private void showLowLatencyMode(int mode, TextView lowLatencyMode) {
        switch (mode) {
            case 0:
                //0 :关
                Log.d(TAG, "onResult: 关");
                lowLatencyMode.setText("");
                break;
            case 1:
                //1:游戏
                Log.d(TAG, "onResult: 游戏");
                lowLatencyMode.setText("游戏模式");
                break;
            case 2:
                //2:音乐
                Log.d(TAG, "onResult: 音乐(默认)");
                lowLatencyMode.setText("音乐模式");
                break;
            case 3:
                //3:影视
                Log.d(TAG, "onResult: 电影");
                lowLatencyMode.setText("视频模式");
                break;
        }
    }

    /**
     * Returns without changing anything when the connected model differs from `earType`. For each
     * earbud, a reading of -1 means disconnected: the gauge goes to zero, the play time clears,
     * the Bluetooth icon greys out and the codec icon hides. Otherwise the gauge gets the reading
     * as a fraction, for example 45 becomes 0.45, plus two fixed fractions that the view handles.
     */
    private void setElectricity() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (earType != deviceInfo.getEarType()) {
            return;
        }
        ((MainActivity) context).saveLog("38029", "38");
        LogUtil.d("左耳电量:" + deviceInfo.getLeftHeadseteEectricity());
        LogUtil.d("右耳电量:" + deviceInfo.getRightHeadseteEectricity());
        if (deviceInfo.getLeftHeadseteEectricity() == -1) {
            leftElectricityView.setValue(0.0);
            leftElectricityText.setText("未连接");
            leftMusicTime.setText("");
            leftBluetoothIcon.setImageResource(R.drawable.cc_nano_bluetooth_unselect);
            leftCodingIcon.setVisibility(View.GONE);
        } else {
            leftElectricityView.setValue((double) deviceInfo.getLeftHeadseteEectricity() / 100.0, 0.70, 0.31);
            // Label bands: 71 and up high, 31 to 70 medium, 6 to 30 low, below 6 charge. For
            // example, 31 gives 电量中 (medium) and 30 gives 电量低 (low).
            if (deviceInfo.getLeftHeadseteEectricity() >= 71) {
                leftElectricityText.setText("电量高");
            } else if (deviceInfo.getLeftHeadseteEectricity() >= 31) {
                leftElectricityText.setText("电量中");
            } else if (deviceInfo.getLeftHeadseteEectricity() >= 6) {
                leftElectricityText.setText("电量低");
            } else {
                leftElectricityText.setText("请充电");
            }
            leftBluetoothIcon.setImageResource(R.drawable.cc_nano_bluetooth_select);
            leftCodingIcon.setVisibility(View.VISIBLE);
            // The int percentage is widened to float for `showMusicTime`'s threshold checks.
            float eley = (float) deviceInfo.getLeftHeadseteEectricity();
            showMusicTime(leftMusicTime, eley);
        }
        if (deviceInfo.getRightHeadseteEectricity() == -1) {
            rightElectricityView.setValue(0.0);
            rightElectricityText.setText("未连接");
            rightMusicTime.setText("");
            rightBluetoothIcon.setImageResource(R.drawable.cc_nano_bluetooth_unselect);
            rightCodingIcon.setVisibility(View.GONE);
        } else {
            rightElectricityView.setValue((double) deviceInfo.getRightHeadseteEectricity() / 100.0, 0.70, 0.31);
            // Same bands as the left earbud. For example, 70 gives medium and 71 gives high.
            if (deviceInfo.getRightHeadseteEectricity() >= 71) {
                rightElectricityText.setText("电量高");
            } else if (deviceInfo.getRightHeadseteEectricity() >= 31) {
                rightElectricityText.setText("电量中");
            } else if (deviceInfo.getRightHeadseteEectricity() >= 6) {
                rightElectricityText.setText("电量低");
            } else {
                rightElectricityText.setText("请充电");
            }
            rightBluetoothIcon.setImageResource(R.drawable.cc_nano_bluetooth_select);
            rightCodingIcon.setVisibility(View.VISIBLE);
            float eley = (float) deviceInfo.getRightHeadseteEectricity();
            showMusicTime(rightMusicTime, eley);
        }
        // A box reading of -1 sets both the charge-count text and the level label to not
        // connected, and leaves the gauge empty.
        if (deviceInfo.getBoxEectricity() == -1) {
            Log.d(TAG, "getBoxEectricity: 充电盒错误");
            boxElectricityView.setValue(0.0);
            boxChargeTimes.setText("未连接");
            boxElectricityText.setText("未连接");
        } else {
            Log.d(TAG, "getBoxEectricity: " + deviceInfo.getBoxEectricity());
            boxElectricityView.setValue((double) deviceInfo.getBoxEectricity() / 100.0, 0.70, 0.41);
            // The box uses strict bands that differ from the earbuds': above 70 high, 41 to 70
            // medium, 21 to 40 low, 20 or less charge. For example, 40 reads low for the box but
            // medium for an earbud. The view also gets 0.41 rather than 0.31.
            if (deviceInfo.getBoxEectricity() > 70) {
                boxElectricityText.setText("电量高");
            } else if (deviceInfo.getBoxEectricity() > 40) {
                boxElectricityText.setText("电量中");
            } else if (deviceInfo.getBoxEectricity() > 20) {
                boxElectricityText.setText("电量低");
            } else {
                boxElectricityText.setText("请充电");
            }

            // The reading is rounded down to a multiple of ten before matching, so 55 counts as
            // 50. Only readings outside 0 to 109 fall to default and show 请充电.
            switch ((int) (float) deviceInfo.getBoxEectricity() / 10 * 10) {
                // After rounding: 0 to 29 shows under one charge, 30 to 49 shows 1.5, 50 to 79
                // shows 2.5, and 80 to 109 shows 3.5. For example, 47 becomes 40 and gives 充电1.5次.
                case 0:
                case 10:
                case 20:
                    boxChargeTimes.setText("充电<1次");
                    break;
                case 30:
                case 40:
                    boxChargeTimes.setText("充电1.5次");
                    break;
                case 50:
                case 60:
                case 70:
                    boxChargeTimes.setText("充电2.5次");
                    break;
                case 80:
                case 90:
                case 100:
                    boxChargeTimes.setText("充电3.5次");
                    break;

                default:
                    boxChargeTimes.setText("请充电");
                    break;
            }
        }
    }

    /**
     * Asynchronous codec query. Mode 1 sets the SBC icon and mode 2 the AAC icon on both sides;
     * any other mode keeps the previous images. Whether each icon is visible is decided in
     * `setElectricity`, not here.
     */
    private void refreshCodingType() {
        FiilManager.getInstance().getCodingAndDecodingType(new CommandIntegerListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onResult(int mode) {

                Log.d(TAG, "onResult: " + mode);

                if (mode == 1) {
                    Log.d(TAG, "onResult: SBC");
                    leftCodingIcon.setImageResource(R.drawable.sbc);
                    rightCodingIcon.setImageResource(R.drawable.sbc);
                } else if (mode == 2) {
                    Log.d(TAG, "onResult: AAC");
                    leftCodingIcon.setImageResource(R.drawable.aac);
                    rightCodingIcon.setImageResource(R.drawable.aac);
                }
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    @Override
    public View getView(ViewGroup container) {
        // Inflates without attaching to the container. The inject call then fills every
        // `@ViewInject` field from this view, so those fields are usable only after this returns.
        View view = inflater.inflate(R.layout.fragment_ele_key, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Only the arc view is wired to the click listener here.
        elcArcView.setOnClickListener(clickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored bundle overrides the constructor value. If the key is absent, the current
        // `earType` is kept as the default.
        if (savedInstanceState != null) {
            earType = savedInstanceState.getInt("earType", earType);
        }
        // Reloaded on every create, including after recreation, so `openConnectPage` always has a
        // map.
        urlMap = EarModelHelper.getWelcomeHelp().getUrlString(getContext());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("earType", earType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        elcArcView = null;
        noElcText = null;
    }

    @Override
    public void onDestroyView() {
        // `onDestroyView` runs before `onDestroy`, so `elcArcView` is still set when its animation
        // is stopped here.
        super.onDestroyView();
        //关闭 电量圆环的动画
        elcArcView.animationDestory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //拒绝了权限申请
        DebugLog.d("onPermissionsDenied: 权限申请失败");
        // The settings dialog appears only when a permission is permanently denied, because the
        // system will no longer show the request. Confirming opens this app's details page in
        // system settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AlertDialog.Builder(getContext())
                    .setTitle("蓝牙权限申请")
                    .setMessage("请去系统设置中开启蓝牙权限, 蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //点击取消
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Builds a package: URI for this app's package so the settings screen
                            // opens on this app's entry.
                            Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }).create()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //成功获取了权限
        DebugLog.d("onPermissionsGranted: 权限申请成功");
        showConnectHint();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this fragment's request code is forwarded. EasyPermissions then calls
        // `onPermissionsGranted` or `onPermissionsDenied`.
        if (requestCode == permissionRequestCode) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so status updates after returning from Bluetooth settings or
        // another screen.
        setEleInfo();
        Log.d(TAG, "onResume初始化");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Resets the arc to zero. It is guarded because `onDestroy` may already have cleared the view.
     */
    public void setCirProgress() {
        if (null != elcArcView) {
            elcArcView.setProgress(0);
        }
    }

    public void setEleInfo() {
        // `onDestroy` nulls these views, and before injection they are null too.
        if (null == noElcText || null == elcArcView) {
            //初始化未完成,不处理
            return;
        }
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // The placeholder shows when nothing is connected or a different model is connected. Only
        // type 38 gets the combined link text; other types keep the layout's own text.
        if (!deviceInfo.isGaiaConnect() || earType != deviceInfo.getEarType()) {
            noElcText.setVisibility(View.VISIBLE);
            if (earType == 38) {
                noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_key));
            }
            elcArcView.setProgress(0);
            backFrameLayout.setVisibility(View.VISIBLE);
            backLinearLayout.setVisibility(View.GONE);
        } else {
            noElcText.setVisibility(View.GONE);
            backFrameLayout.setVisibility(View.GONE);
            backLinearLayout.setVisibility(View.VISIBLE);
            // `setElectricity` updates at once, while the codec and latency queries fill in their
            // views when their callbacks arrive.
            refreshCodingType();
            setElectricity();
            refreshLowLatency();    //显示低延时模式
        }
    }

    /**
     * Acts only when the connected model is 38, whatever this fragment's `earType` is. A side with
     * status 0 is shown as disconnected straight away.
     */
    public void setHeadSetStatus() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (38 == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            if (deviceInfo.getLeftHeadsetStatus() == 0) {
                leftElectricityView.setValue(0.0);
                leftElectricityText.setText("未连接");
                leftMusicTime.setText("");
                leftLowDelayText.setText("未连接");
            } else {
                // For a connected side, requests battery levels, then redraws everything through
                // `setElectricity`. When both sides are connected this runs twice.
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onResult(int[] resultArr) {
                        setElectricity();
                        // Uses the latency value cached in `DeviceInfo` instead of querying again.
                        // This line runs even when `setElectricity` returned early for a different
                        // model.
                        showLowLatencyMode(FiilManager.getInstance().getDeviceInfo().getLowLatency(), leftLowDelayText);
                    }

                    @Override
                    public void onError(int code) {

                    }
                });
            }
            if (deviceInfo.getRightHeadsetStatus() == 0) {
                rightElectricityView.setValue(0.0);
                rightElectricityText.setText("未连接");
                rightMusicTime.setText("");
                rightLowDelayText.setText("未连接");
            } else {
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onResult(int[] resultArr) {
                        setElectricity();
                        showLowLatencyMode(FiilManager.getInstance().getDeviceInfo().getLowLatency(), rightLowDelayText);
                    }

                    @Override
                    public void onError(int code) {

                    }
                });
            }
        }
    }

    /**
     * Confirming posts `DeviceOperation(3)` on EventBus before opening the system Bluetooth
     * settings. `startActivity` throws if no activity handles that action, so the exception is
     * caught and printed. Cancel does nothing.
     */
    void showConnectHint() {
        new AlertDialog.Builder(getContext(), R.style.MyDialogStyle).setTitle("连接小提示").setMessage("请先去手机设置的蓝牙列表, 进行连接Acme耳机, 连接成功后, 重启app会自动连接")
                .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new DeviceOperation(3));
                        try {
                            Intent intent = new Intent(
                                    Settings.ACTION_BLUETOOTH_SETTINGS);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(R.string.T1X_MoreSetting_cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
    }

    /**
     * Play time rises by half an hour per ten-percent band, with inclusive lower bounds. For
     * example, 75 passes the 71 check and shows about 4 hours, 6 shows about 0.5 hours, and 5
     * shows 请充电 (please charge).
     */
    void showMusicTime(TextView musicTimeTv, float electricity) {
        if (electricity >= 91) {
            musicTimeTv.setText("约5小时音乐");
        } else if (electricity >= 81) {
            musicTimeTv.setText("约4.5小时音乐");
        } else if (electricity >= 71) {
            musicTimeTv.setText("约4小时音乐");
        } else if (electricity >= 61) {
            musicTimeTv.setText("约3.5小时音乐");
        } else if (electricity >= 51) {
            musicTimeTv.setText("约3小时音乐");
        } else if (electricity >= 41) {
            musicTimeTv.setText("约2.5小时音乐");
        } else if (electricity >= 31) {
            musicTimeTv.setText("约2小时音乐");
        } else if (electricity >= 21) {
            musicTimeTv.setText("约1.5小时音乐");
        } else if (electricity >= 11) {
            musicTimeTv.setText("约1小时音乐");
        } else if (electricity >= 6) {
            musicTimeTv.setText("约0.5小时音乐");
        } else {
            musicTimeTv.setText("请充电");
        }
    }
}
