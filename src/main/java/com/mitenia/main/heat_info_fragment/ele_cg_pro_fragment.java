/*
 * Shows battery, connection and MAF mode for a pair of earbuds and their charging box, for the one
 * ear type this fragment was built with, reading everything from the shared DeviceInfo held by
 * FiilManager. onResume calls setEleInfo, which either shows the connected panel or shows the
 * not-connected panel with a zeroed arc. The connected panel is filled by requestMafState and
 * setElectricity, while setHeadSetStatus refreshes the same views from per-ear status. Tapping the
 * arc checks the Bluetooth permissions and then offers to open the system Bluetooth settings; the
 * EasyPermissions callbacks lead back to that same dialog. Battery percentages become
 * listening-time labels through two step tables, and the current MAF mode picks which table is
 * used.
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

/**
 * Implements the EasyPermissions callbacks so that a Bluetooth permission result forwarded from
 * onRequestPermissionsResult ends in onPermissionsGranted or onPermissionsDenied.
 */
public class ele_cg_pro_fragment extends BaseInfoFragment implements EasyPermissions.PermissionCallbacks {
    public final static String TAG="ele_cg_pro_fragment";

    /**
     * Request code given when BlueConnectActivity is started for a result in handleDeviceClick. It
     * is public and static, so other code can match the result against it without an instance.
     */
    public  static int blueConnectRequestCode = 1;

    /**
     * Android recreates fragments through the no-argument constructor. earType then starts at 0
     * and gets its real value only from the saved state read in onCreate.
     */
    public ele_cg_pro_fragment() {
    }

    @SuppressLint("ValidFragment")
    public ele_cg_pro_fragment(int earType) {
        // earType is set through this constructor and restored from saved state in onCreate.
        this.earType = earType;
    }
    /**
     * Ear type number compared with DeviceInfo.getEarType(); the connected panel appears only when
     * the two match. It is also the key into urlMap, the value passed to MusicManager and the
     * value written to the usage logs.
     */
    private int earType;
    /**
     * Arc progress view. It is the click target wired in initData and is reset to 0 whenever the
     * not-connected panel is shown.
     */
    @ViewInject(R.id.av_elc)
    private ElcArcView elcArcView;
    /**
     * Shown only on the not-connected path of setEleInfo. setEleInfo checks this field and
     * elcArcView for null before touching any view.
     */
    @ViewInject(R.id.tv_no_elc)
    private TextView noElcText;

    /**
     * These two containers always swap visibility: the frame layout is the not-connected panel and
     * the linear layout is the connected panel.
     */
    @ViewInject(R.id.back_frameLayout)
    private FrameLayout backFrameLayout;
    @ViewInject(R.id.back_linearLayout_xs)
    private LinearLayout backLinearLayout;

    /**
     * Left-ear widgets. setElectricity and setHeadSetStatus reset them to the "未连接" state when the
     * left ear reports no connection.
     */
    @ViewInject(R.id.left_electricity_view_xs)
    private FIILElectricityView leftElectricityView;
    @ViewInject(R.id.left_electricity_textView_xs)
    private TextView leftElectricityText;
    @ViewInject(R.id.left_connect_type) //连接类型
    private TextView leftConnectType;

    @ViewInject(R.id.left_music_time)
    private TextView leftMusicTime;
    @ViewInject(R.id.left_bluetooth) //蓝牙
    private ImageView leftBluetoothImage;
    /**
     * Charging-box gauge and label. The label shows a recharge-count bucket that setElectricity
     * derives from the box percentage.
     */
    @ViewInject(R.id.box_electricity_view_xs) //盒子电量
    private FIILElectricityView boxElectricityView;
    @ViewInject(R.id.box_num) //盒子电量
    private TextView boxNumText;

    @ViewInject(R.id.right_electricity_view_xs)
    private FIILElectricityView rightElectricityView;
    @ViewInject(R.id.right_electricity_textView_xs)
    private TextView rightElectricityText;
    @ViewInject(R.id.right_bluetooth) //蓝牙
    private ImageView rightBluetoothImage;

    @ViewInject(R.id.right_music_time)
    private TextView rightMusicTime;
    /**
     * MAF icon and label for each ear. They are made visible only by setMAF and are hidden again
     * whenever that ear is reported disconnected.
     */
    @ViewInject(R.id.left_maf_imageView)
    private ImageView leftMafImage;//左侧图标
    @ViewInject(R.id.left_maf_type_textView)
    private TextView leftMafTypeText;//左侧文字
    @ViewInject(R.id.right_maf_imageView)
    private ImageView rightMafImage;//右侧图标
    @ViewInject(R.id.right_maf_type_textView)
    private TextView rightMafTypeText;//右侧文字
    @ViewInject(R.id.right_connect_type) //连接类型
    private TextView rightConnectType;
    /**
     * Filled once in onCreate. It maps an ear type to a help-page URL that handleDeviceClick
     * opens; a missing or empty entry falls back to a fixed host.
     */
    private HashMap<Integer, String> urlMap;


    @Override
    public View getView(ViewGroup parent) {
        // Inflates without attaching to the parent, so the layout root is returned for the caller
        // to add. The xUtils injection must run here before any method reads the @ViewInject
        // fields, or they stay null.
        View v = inflater.inflate(
                R.layout.fragment_ele_cg_pro, parent, false);
        x.view().inject(this, v);
        return v;
    }


    @Override
    public void initData() {
        // Only the arc view gets the click listener here. The listener's other cases fire only if
        // other code attaches it to those views.
        elcArcView.setOnClickListener(clickListener);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null and earType keeps the value given to the
        // constructor. The constructor value also serves as the default if the key is absent.
        if (savedInstanceState != null) {
            earType = savedInstanceState.getInt("earType", earType);
        }
        // Relies on the fragment being attached, since getContext() is passed to the helper to
        // build the URL table.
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
        // setEleInfo and setCirProgress test these two fields, so clearing them makes later calls
        // return without touching views. The other injected fields are left as they are.
        elcArcView = null;
        noElcText = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView runs before onDestroy, so elcArcView has not been cleared yet when its
        // animation is stopped here.
        elcArcView.animationDestory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31. That is why
     * checkBluetoothPermission requests them only at that level and above.
     */
    String[] bluetoothPermissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
    /**
     * onRequestPermissionsResult forwards results to EasyPermissions only when they carry this
     * code, so results for other requests never reach the callbacks below.
     */
    int permissionRequestCode = 10001;

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) { //申请成功
        DebugLog.d("onPermissionsGranted: 权限申请成功");

        // Shows the settings dialog as soon as permission is granted, so the tap that started the
        // request still leads to the dialog.
        showBluetoothSettingsDialog();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) { //失败
        DebugLog.d("onPermissionsDenied: 权限申请失败");
        // If the user has permanently denied a permission, asking again shows nothing, so the user
        // is sent to the app's system settings page. A plain denial asks again only on the next
        // tap.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AlertDialog.Builder(getContext())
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
                            /* 点击“确定”，跳转App信息界面 ，方便手动开启权限*/
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Builds a package: URI from the app's own package name, which opens
                            // this app's details page where the user can turn the permission on by
                            // hand.
                            intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                            startActivity(intent);
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes only go through the superclass.
        if (requestCode == permissionRequestCode) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }
    // 设置圆形进度.
    public void setCirProgress() {
    if (elcArcView!=null){
        elcArcView.setProgress(0);
    }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from Bluetooth settings or from
        // BlueConnectActivity shows the current connection state without any extra callback.
        setEleInfo();
        Log.d("ele_ccPro_fragment","onResume初始化");
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Dispatches clicks by view ID. The casts to MainActivity require the host to be that
     * activity, or a ClassCastException is thrown.
     */
    protected SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {

                case R.id.av_elc:
                case R.id.rl_hexagon:
                    // Returns false when it has just launched a permission request. In that case
                    // the dialog comes later from onPermissionsGranted. Below API 31 it always
                    // returns true.
                    if (checkBluetoothPermission()) {
                        showBluetoothSettingsDialog();
                    }
                    break;
                case R.id.btn_music_zone:
                    // For ear types that MusicManager supports, it logs event 30016 with the ear
                    // type and opens MusicHomeActivity. Any other type goes to
                    // MusicWarehouseActivity with no log entry.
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
     * Asks the user to pair in the phone's Bluetooth list. Confirming posts a DeviceOperation(3)
     * event and then opens the system Bluetooth settings; cancelling does nothing.
     */
    void showBluetoothSettingsDialog() {

        new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                .setTitle("连接小提示")
                .setMessage("请先去手机设置的蓝牙列表, 进行连接FIIL耳机, 连接成功后, 重启app会自动连接")
                .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The event is posted before the settings page is started, so subscribers
                        // receive it even if that page cannot be opened.
                        EventBus.getDefault().post(new DeviceOperation(3));
                        // The catch keeps the fragment running when no activity on the device
                        // handles ACTION_BLUETOOTH_SETTINGS; the exception is only printed.
                        try {
                            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();

    }

    /**
     * Always returns a non-null Boolean. Calling it has a side effect on API 31 and above, because
     * it launches the permission request when either permission is missing.
     */
    private Boolean checkBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= 31) {
            if (EasyPermissions.hasPermissions(getContext(), bluetoothPermissions)) {
                return true;
            } else {
                // EasyPermissions shows this rationale text when the request needs an explanation.
                // The result comes back through onRequestPermissionsResult with
                // permissionRequestCode.
                EasyPermissions.requestPermissions(this, "蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能", permissionRequestCode, bluetoothPermissions);
                return false;
            }
        } else {
            return true;
        }
    }
    /**
     * 设备点击操作
     */
    private void handleDeviceClick() {
            if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) { // 判断耳机是否已连接
                if (FiilManager.getInstance().getDeviceInfo().getEarType() != earType) {
                    // The wireless check comes first and the Diva check runs only when it is
                    // false, so at most one of the two log codes is written.
                    boolean connectFiilWireless = FiilManager.getInstance().isConnectFiilWireless();
                    if (connectFiilWireless) {
                        ((MainActivity) context).saveLog("20902", "");
                    } else {
                        boolean connectFiilDiva = FiilManager.getInstance().isConnectFiilDiva();
                        if (connectFiilDiva) {
                            ((MainActivity) context).saveLog("20903", "");
                        }
                    }
                    String contentString = context.getResources().
                            getString(R.string.dialog_connetted_f030);
                    DeleteDialogManager.getInstance().connectDialog(context, earType, contentString);

                } else {
                    Intent intent = new Intent(context, WebActivity.class);
                    // urlMap.get can return null for an unknown type. TextUtils.isEmpty treats
                    // null and "" alike, so both cases use the default host.
                    String url = urlMap.get(earType);
                    if (TextUtils.isEmpty(url)) {
                        intent.putExtra("html", "www.zaldevio.com");
                    } else {
                        intent.putExtra("html", url);
                    }
                    intent.putExtra("title", getString(R.string.web_tittle_name));
                    intent.putExtra("webFlag", earType);
                    ((MainActivity) getActivity()).saveLog("30021", String.valueOf(earType));
                    context.startActivity(intent);
                }

            } else {
                //连接设备
                Intent intent = new Intent(context, BlueConnectActivity.class);
                intent.putExtra("enterMain", true);
                intent.putExtra("blue_flag", earType);
                // Only this branch guards the cast with instanceof. If the host is not a
                // MainActivity, the activity is not started, but the address-list call below still
                // runs.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).startActivityForResult(intent,blueConnectRequestCode);
                }
                FiilManager.getInstance().addAddressList(12321, null);

            }
    }

    /**
     * Decides between the two panels. It returns early if the views were never injected or were
     * cleared in onDestroy.
     */
    public void setEleInfo() {
        if (noElcText == null || elcArcView == null) {
            return;
        }
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // Both conditions are needed. For example, if the device reports type 33 but this
        // fragment's earType is 34, the not-connected panel is shown even though a headset is
        // connected.
        if (deviceInfo.isGaiaConnect() && earType == deviceInfo.getEarType()) {
            noElcText.setVisibility(View.GONE);
            backFrameLayout.setVisibility(View.GONE);
            backLinearLayout.setVisibility(View.VISIBLE);
            requestMafState(); //maf 状态
            setElectricity(); //电量
            Log.i("tag_getElectricity", "get__ :"+deviceInfo.getLeftHeadseteEectricity());
            return;
        }

        noElcText.setVisibility(View.VISIBLE);
        // Only ear type 33 gets this combined hint text; other types keep the text from the
        // layout.
        if (earType == 33) {
            noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_cg_pro));
        }
        elcArcView.setProgress(0);
        backFrameLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setVisibility(View.GONE);
    }

    /**
     * The callback's maf value is not passed on. setMAF reads the mode again from DeviceInfo, and
     * on error or success-only callbacks the labels are left unchanged.
     */
    private void requestMafState() {
        FiilManager.getInstance().getMaf(new CommandIntegerListener() {
            @Override
            public void onResult(int maf) {
                setMAF();
            }

            @Override
            public void onError(int errCode) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    //设置电量
    private void setElectricity() {
        DeviceInfo deviceInfo=FiilManager.getInstance().getDeviceInfo();
        // Checked again here because this method is also called from battery callbacks in
        // setHeadSetStatus, where the fragment's type may not match the device.
        if (earType != deviceInfo.getEarType()) return;
        LogUtil.e("左耳电量:" + deviceInfo.getLeftHeadseteEectricity());
        LogUtil.e("右耳电量:" + deviceInfo.getRightHeadseteEectricity());

        // 左耳
        if (deviceInfo.getLeftHeadseteEectricity() ==-1) {
            leftElectricityView.setValue(0);
            leftElectricityText.setText("未连接");
            leftConnectType.setText("未连接");
            leftBluetoothImage.setImageResource(R.drawable.ccpro_bluehooth_not_connected);
            leftMusicTime.setText("");
            leftMafImage.setVisibility(View.GONE);
            leftMafTypeText.setText("");
        } else {
            // Converts the percentage to a 0–1 fraction for the gauge. For example, 75 becomes
            // 0.75 while the text shows "75%".
            leftElectricityView.setValue(deviceInfo.getLeftHeadseteEectricity() / 100d);
            leftElectricityText.setText(deviceInfo.getLeftHeadseteEectricity() + "%");
            leftConnectType.setText("已连接");
            leftBluetoothImage.setImageResource(R.drawable.ccpro_bluehooth_connected);
            // Passed as a float to the step tables. Those tables compare with >=, so a whole
            // percentage lands on the first threshold that is not above it.
            float leftElectricity = deviceInfo.getLeftHeadseteEectricity();
            setMusicTimeText(leftMusicTime, leftElectricity);
        }
        // 右耳
        if (deviceInfo.getRightHeadseteEectricity() == -1) {
            rightElectricityView.setValue(0);
            rightElectricityText.setText("未连接");
            rightConnectType.setText("未连接");
            rightMusicTime.setText("");
            rightBluetoothImage.setImageResource(R.drawable.ccpro_bluehooth_not_connected);
            rightMafImage.setVisibility(View.GONE);
            rightMafTypeText.setText("");

        } else {
            rightElectricityView.setValue(deviceInfo.getRightHeadseteEectricity() / 100d);
            rightElectricityText.setText(deviceInfo.getRightHeadseteEectricity() + "%");
            rightConnectType.setText("已连接");
            rightBluetoothImage.setImageResource(R.drawable.ccpro_bluehooth_connected);
            float rightElectricity = deviceInfo.getRightHeadseteEectricity();
            setMusicTimeText(rightMusicTime, rightElectricity);
        }

        //盒子电量
        if (deviceInfo.getBoxEectricity() ==-1) {
            Log.d(TAG,"getBoxEectricity: 充电盒错误");
            boxElectricityView.setValue(0);
            boxNumText.setText("未连接");
        } else {
            Log.d(TAG,"getBoxEectricity: "+deviceInfo.getBoxEectricity());
            boxElectricityView.setValue(deviceInfo.getBoxEectricity() / 100d);

            float boxEle= deviceInfo.getBoxEectricity();
            // Buckets are tested from the top down. For example, 95 gives ">3", 65 gives ">2", 45
            // gives ">1", 25 gives "电量低", and 10 gives "请充电".
            if (boxEle >= 90) {
                boxNumText.setText("可充>3次");
            } else if (boxEle >= 60) {
                boxNumText.setText("可充>2次");
            } else if (boxEle >= 30) {
                boxNumText.setText("可充>1次");
            } else if (boxEle >= 20){
                boxNumText.setText("电量低");
            }else{
                boxNumText.setText("请充电");
            }
        }
    }

    /**
     * Acts only when the connected device itself reports type 33, whatever this fragment's earType
     * is. A status of 0 clears that ear's widgets. Any other status asks for battery levels, so
     * when both ears are connected, two requests run and setElectricity and requestMafState each
     * run twice.
     */
    public void setHeadSetStatus() {

        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();

        if (33 == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            ((MainActivity) context).saveLog("38029", String.valueOf(33));

            // 左耳
            if (deviceInfo.getLeftHeadsetStatus() == 0) {
                leftElectricityView.setValue(0);
                leftElectricityText.setText("未连接");
                leftConnectType.setText("未连接");
                leftMusicTime.setText("");
                leftMafImage.setVisibility(View.GONE);
                leftMafTypeText.setText("");

            } else {
                // The int array in the callback is ignored. setElectricity reads the new levels
                // from DeviceInfo, which it then needs to have been updated.
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onResult(int[] ints) {
                        requestMafState(); //maf 状态
                        setElectricity();
                    }

                    @Override
                    public void onError(int errCode) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
            // 右耳
            if (deviceInfo.getRightHeadsetStatus() == 0) {
                rightElectricityView.setValue(0);
                rightElectricityText.setText("未连接");
                rightConnectType.setText("未连接");
                rightMusicTime.setText("");
                rightMafImage.setVisibility(View.GONE);
                rightMafTypeText.setText("");
            } else {
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onResult(int[] ints) {
                        requestMafState(); //maf 状态
                        setElectricity();
                    }

                    @Override
                    public void onError(int errCode) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }

        }
    }

    /**
     * Used when MAF is 0. Thresholds run from high to low and the first match wins. For example,
     * 75 fails 78 and passes 74, giving "4.6小时音乐", and anything below 11 shows "请充电".
     */
    void setLongMusicTimeText(TextView musicLab, float value) {
        if (value >= 98) {
            musicLab.setText(">6小时音乐");
        } else if (value >= 97) {
            musicLab.setText("6小时音乐");
        } else if (value >= 94) {
            musicLab.setText("5.8小时音乐");
        } else if (value >= 90) {
            musicLab.setText("5.6小时音乐");
        } else if (value >= 86) {
            musicLab.setText("5.4小时音乐");
        } else if (value >= 82) {
            musicLab.setText("5.2小时音乐");
        } else if (value >= 81) {
            musicLab.setText("5小时音乐");
        } else if (value >= 78) {
            musicLab.setText("4.8小时音乐");
        } else if (value >= 74) {
            musicLab.setText("4.6小时音乐");
        } else if (value >= 70) {
            musicLab.setText("4.4小时音乐");
        } else if (value >= 67) {
            musicLab.setText("4.2小时音乐");
        } else if (value >= 66) {
            musicLab.setText("4小时音乐");
        } else if (value >= 62) {
            musicLab.setText("3.8小时音乐");
        } else if (value >= 58) {
            musicLab.setText("3.6小时音乐");
        } else if (value >= 54) {
            musicLab.setText("3.4小时音乐");
        } else if (value >= 51) {
            musicLab.setText("3.2小时音乐");
        } else if (value >= 50) {
            musicLab.setText("3小时音乐");
        } else if (value >= 46) {
            musicLab.setText("2.8小时音乐");
        } else if (value >= 42) {
            musicLab.setText("2.6小时音乐");
        } else if (value >= 38) {
            musicLab.setText("2.4小时音乐");
        } else if (value >= 34) {
            musicLab.setText("2.2小时音乐");
        } else if (value >= 33) {
            musicLab.setText("2小时音乐");
        } else if (value >= 29) {
            musicLab.setText("1.8小时音乐");
        } else if (value >= 25) {
            musicLab.setText("1.6小时音乐");
        } else if (value >= 21) {
            musicLab.setText("1.4小时音乐");
        } else if (value >= 18) {
            musicLab.setText("1.2小时音乐");
        } else if (value >= 17) {
            musicLab.setText("1小时音乐");
        } else if (value >= 14) {
            musicLab.setText("0.8小时音乐");
        } else if (value >= 11) {
            musicLab.setText("0.6小时音乐");
        } else {
            musicLab.setText("请充电");
        }

    }

    /**
     * Used for any MAF value other than 0, with shorter times. For example, 75 fails 83 and passes
     * 73, giving ">3小时音乐", and anything below 13 shows "请充电".
     */
    void setShortMusicTimeText(TextView musicLab, float value) {
        if (value >= 98) {
            musicLab.setText("4小时音乐");
        } else if (value >= 85) {
            musicLab.setText(">3.5小时音乐");
        } else if (value >= 83) {
            musicLab.setText("3.5小时音乐");
        } else if (value >= 73) {
            musicLab.setText(">3小时音乐");
        } else if (value >= 70) {
            musicLab.setText("3小时音乐");
        } else if (value >= 61) {
            musicLab.setText(">2.5小时音乐");
        } else if (value >= 58) {
            musicLab.setText("2.5小时音乐");
        } else if (value >= 50) {
            musicLab.setText(">2小时音乐");
        } else if (value >= 47) {
            musicLab.setText("2小时音乐");
        } else if (value >= 39) {
            musicLab.setText(">1.5小时音乐");
        } else if (value >= 37) {
            musicLab.setText("1.5小时音乐");
        } else if (value >= 28) {
            musicLab.setText(">1小时音乐");
        } else if (value >= 25) {
            musicLab.setText("1小时音乐");
        } else if (value >= 16) {
            musicLab.setText(">0.5小时音乐");
        } else if (value >= 13) {
            musicLab.setText("0.5小时音乐");
        } else {
            musicLab.setText("请充电");
        }

    }
    /**
     * Picks the table from DeviceInfo.getMaf() at the moment of the call, so the labels must be
     * redrawn after the mode changes. setMAF does that redraw.
     */
    void setMusicTimeText(TextView musicTextView, float value) {
        if (FiilManager.getInstance().getDeviceInfo().getMaf() == 0) {
            setLongMusicTimeText(musicTextView, value);
        } else {
            setShortMusicTimeText(musicTextView, value);
        }
    }

    /**
     * First redraws the listening-time labels for every connected ear, because the table they use
     * depends on the MAF mode. Then it sets the MAF icon and text. Ears at -1 are skipped, so
     * their cleared state stays.
     */
    public void setMAF() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        Log.i("tag_getElectricity", "get__ :"+deviceInfo.getLeftHeadseteEectricity());
        if (deviceInfo.getLeftHeadseteEectricity() != -1) { //耳机是否连接
            float leftElectricity = deviceInfo.getLeftHeadseteEectricity();
            setMusicTimeText(leftMusicTime, leftElectricity);
        }
        if (deviceInfo.getRightHeadseteEectricity() != -1) { //耳机是否连接
            float rightElectricity = deviceInfo.getRightHeadseteEectricity();
            setMusicTimeText(rightMusicTime, rightElectricity);

        }
        // Handles modes 0 to 4. Any other value leaves the icons and labels from the previous call
        // in place.
        switch (deviceInfo.getMaf()) {
            case 0: //MAF关
                if (deviceInfo.getLeftHeadseteEectricity() != -1) {
                    leftMafImage.setVisibility(View.VISIBLE);
                    leftMafImage.setImageResource(R.drawable.ccpro_maf_close);
                    leftMafTypeText.setText("MAF关");
                }
                if (deviceInfo.getRightHeadseteEectricity() != -1) {
                    rightMafImage.setVisibility(View.VISIBLE);
                    rightMafImage.setImageResource(R.drawable.ccpro_maf_close);
                    rightMafTypeText.setText("MAF关");
                }
                break;
            case 1: //降噪开
                if (deviceInfo.getLeftHeadseteEectricity() != -1) {
                    leftMafImage.setVisibility(View.VISIBLE);
                    leftMafImage.setImageResource(R.drawable.t1pro_noise_select);
                    leftMafTypeText.setText("降噪开");

                }
                if (deviceInfo.getRightHeadseteEectricity() != -1) {
                    rightMafImage.setVisibility(View.VISIBLE);
                    rightMafImage.setImageResource(R.drawable.t1pro_noise_select);
                    rightMafTypeText.setText("降噪开");
                }

                break;
            case 2: //兼听开
                if (deviceInfo.getLeftHeadseteEectricity() != -1) {
                    leftMafImage.setVisibility(View.VISIBLE);
                    leftMafImage.setImageResource(R.drawable.t1pro_listen_select);
                    leftMafTypeText.setText("兼听开");
                }
                if (deviceInfo.getRightHeadseteEectricity() != -1) {
                    rightMafImage.setVisibility(View.VISIBLE);
                    rightMafImage.setImageResource(R.drawable.t1pro_listen_select);
                    rightMafTypeText.setText("兼听开");
                }
                break;
            case 3: //风中开
                if (deviceInfo.getLeftHeadseteEectricity() != -1) {
                    leftMafImage.setVisibility(View.VISIBLE);
                    leftMafImage.setImageResource(R.drawable.ccpro_wind_select);
                    leftMafTypeText.setText("风中开");
                }
                if (deviceInfo.getRightHeadseteEectricity() != -1) {
                    rightMafImage.setVisibility(View.VISIBLE);
                    rightMafImage.setImageResource(R.drawable.ccpro_wind_select);
                    rightMafTypeText.setText("风中开");
                }
                break;
            case 4: //开放开
                if (deviceInfo.getLeftHeadseteEectricity() != -1) {
                    leftMafImage.setVisibility(View.VISIBLE);
                    leftMafImage.setImageResource(R.drawable.ccpro_open_select);
                    leftMafTypeText.setText("开放开");
                }
                if (deviceInfo.getRightHeadseteEectricity() != -1) {
                    rightMafImage.setVisibility(View.VISIBLE);
                    rightMafImage.setImageResource(R.drawable.ccpro_open_select);
                    rightMafTypeText.setText("开放开");
                }
                break;
        }
    }
}
