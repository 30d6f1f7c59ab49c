/*
 * Shows the live status of one earbud model: each earbud's charge, connection, wear and MAF state,
 * the charging box level and an estimated listening time. Every reading comes from the shared
 * DeviceInfo held by the FiilManager singleton, and views change only when the connected device's
 * ear type equals this fragment's earType. onResume calls setEleInfo, which either shows the
 * connect prompt or calls requestMaf and setElectricity; the asynchronous MAF reply then calls
 * setMAF. Tapping the arc view checks the Bluetooth permissions and shows a dialog that opens the
 * system Bluetooth settings, and EasyPermissions callbacks resume that flow once the permissions
 * are granted.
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

/**
 * FIIL CC Pro fragment
 */

public class ele_ccPro_fragment extends BaseInfoFragment implements EasyPermissions.PermissionCallbacks {
    public static final String TAG = "ele_ccPro_fragment";
    /**
     * Passed to startActivityForResult when BlueConnectActivity is opened from
     * openDeviceOrConnect, so the hosting MainActivity can match the result to that request.
     */
    public static int REQUEST_CODE_CONNECT = 1;  //连接设备页面请求码
    @ViewInject(R.id.right_wear_imageView)
    private ImageView rightWearImage;
    @ViewInject(R.id.right_wear_type_textView)
    private TextView rightWearTypeText;
    @ViewInject(R.id.right_maf_imageView)
    private ImageView rightMafImage;
    @ViewInject(R.id.right_maf_type_textView)
    private TextView rightMafTypeText;
    @ViewInject(R.id.box_electricity_view_xs)
    private FIILElectricityView boxElectricityView;
    @ViewInject(R.id.box_electricity_textView_xs)
    private TextView boxElectricityText;
    @ViewInject(R.id.box_num)
    private TextView boxNumText;
    @ViewInject(R.id.left_back_view_xs)
    private LinearLayout leftBackLayout;
    @ViewInject(R.id.right_back_view_xs)
    private LinearLayout rightBackLayout;
    @ViewInject(R.id.box_view_xs)
    private LinearLayout boxLayout;
    @ViewInject(R.id.av_elc)
    private ElcArcView elcArcView;
    /**
     * Maps an ear type to the help page URL opened by openDeviceOrConnect. It is filled in
     * onCreate, so it is null before that call.
     */
    private HashMap<Integer, String> urlMap;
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
    private TextView leftMusicTimeText;
    @ViewInject(R.id.left_connect_type)
    private TextView leftConnectTypeText;
    @ViewInject(R.id.left_wear_type_textView)
    private TextView leftWearTypeText;
    @ViewInject(R.id.right_electricity_textView_xs)
    private TextView rightElectricityText;
    @ViewInject(R.id.left_bluetooth)
    private ImageView leftBluetoothImage;
    @ViewInject(R.id.left_maf_imageView)
    private ImageView leftMafImage;
    @ViewInject(R.id.left_wear_imageView)
    private ImageView leftWearImage;
    @ViewInject(R.id.left_maf_type_textView)
    private TextView leftMafTypeText;
    @ViewInject(R.id.right_music_time)
    private TextView rightMusicTimeText;
    @ViewInject(R.id.right_bluetooth)
    private ImageView rightBluetoothImage;
    @ViewInject(R.id.right_electricity_view_xs)
    private FIILElectricityView rightElectricityView;
    @ViewInject(R.id.right_connect_type)
    private TextView rightConnectTypeText;
    /**
     * The model this fragment is for. Each refresh compares it with DeviceInfo.getEarType() so
     * that readings from a different connected device are not drawn here. It is also saved and
     * restored across recreation.
     */
    private int earType;
    /**
     * SingleClickListener wraps each click, and singleClick switches on the view id to decide what
     * to do.
     */
    protected SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                // This case has no break, so a tap on the arc view runs the same permission check
                // and connect hint as rl_hexagon.
                case R.id.av_elc:
                    //连接蓝牙
                case R.id.rl_hexagon:  //连接
                    // When permissions are missing, checkBluetoothPermission starts the request
                    // and returns false. The hint is then shown later from onPermissionsGranted,
                    // not here.
                    if (!checkBluetoothPermission()) {
                        return;
                    }
                    //蓝牙连接提示
                    showConnectHint();

                    break;
                case R.id.btn_music_zone: //音乐专区
                    // If MusicManager supports this ear type, a log event is recorded through the
                    // host MainActivity and the music home screen opens. Otherwise the music
                    // warehouse activity opens. The cast requires context to be a MainActivity.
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
    // 权限请求
    String[] bluetoothPermissions = new String[]{"android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT"};
    /**
     * The two runtime permissions asked for on API 31 and later. The request code lets
     * onRequestPermissionsResult forward only this fragment's request to EasyPermissions.
     */
    int permissionRequestCode = 10001;


    /**
     * The framework recreates fragments through this constructor, and onCreate then restores
     * earType from the saved state.
     */
    public ele_ccPro_fragment() {
    }

    /**
     * earType is set here, and a fragment restored by the system gets it back from its saved state.
     */
    @SuppressLint("ValidFragment")
    public ele_ccPro_fragment(int earType) {
        this.earType = earType;
    }

    /**
     * 检查电量
     */
    private void setElectricity() {
        // Draws both earbuds and the box from the current DeviceInfo. A level of -1 marks a part
        // as not connected, and the code then blanks its views. Any other earbud level is treated
        // as a percentage from 0 to 100.
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // Returns at once when the connected device is a different model, so that model's readings
        // never reach these views.
        if (earType != deviceInfo.getEarType()) return;
        LogUtil.e("左耳电量:" + deviceInfo.getLeftHeadseteEectricity());
        LogUtil.e("右耳电量:" + deviceInfo.getRightHeadseteEectricity());
        ((MainActivity) context).saveLog("38029", "28");
        // For the not-connected case the wear and MAF views are hidden and their texts cleared, so
        // no stale state from an earlier connection is left on screen.
        if (deviceInfo.getLeftHeadseteEectricity() == -1) {
            leftElectricityView.setValue(0);
            leftElectricityText.setText("未连接");
            leftConnectTypeText.setText("未连接");
            leftBluetoothImage.setImageResource(R.drawable.ccpro_bluehooth_not_connected);
            leftMusicTimeText.setText("");
            leftWearImage.setVisibility(View.GONE);
            leftWearTypeText.setText("");
            leftMafImage.setVisibility(View.GONE);
            leftMafTypeText.setText("");
        } else {
            // The electricity view takes a fraction. For example, a level of 45 becomes 0.45, with
            // the text "45%".
            leftElectricityView.setValue(deviceInfo.getLeftHeadseteEectricity() / 100.0);
            leftElectricityText.setText(deviceInfo.getLeftHeadseteEectricity() + "%");
            leftConnectTypeText.setText("已连接");
            leftBluetoothImage.setImageResource(R.drawable.ccpro_bluehooth_connected);
            // setWearData fills both sides each time it runs, so when both earbuds are connected
            // it runs twice with the same result.
            setWearData();
            // The listening-time estimate also depends on the current MAF mode read inside
            // setMusicTimeText. A level of 85 with MAF 0 gives about 5 hours, and with any other
            // MAF value about 4 hours.
            float leftElectricity = deviceInfo.getLeftHeadseteEectricity();
            TextView leftMusicTextView = leftMusicTimeText;
            this.setMusicTimeText(leftMusicTextView, leftElectricity);
        }

        // Same handling as the left earbud, using the right-side views.
        if (deviceInfo.getRightHeadseteEectricity() == -1) {
            rightElectricityView.setValue(0);
            rightElectricityText.setText("未连接");
            rightConnectTypeText.setText("未连接");
            rightMusicTimeText.setText("");
            rightBluetoothImage.setImageResource(R.drawable.ccpro_bluehooth_not_connected);
            rightWearImage.setVisibility(View.GONE);
            rightWearTypeText.setText("");
            rightMafImage.setVisibility(View.GONE);
            rightMafTypeText.setText("");
        } else {
            rightElectricityView.setValue(deviceInfo.getRightHeadseteEectricity() / 100.0);
            rightElectricityText.setText(deviceInfo.getRightHeadseteEectricity() + "%");
            rightConnectTypeText.setText("已连接");
            rightBluetoothImage.setImageResource(R.drawable.ccpro_bluehooth_connected);
            setWearData();
            float rightElectricity = deviceInfo.getRightHeadseteEectricity();
            TextView rightMusicTextView = rightMusicTimeText;
            this.setMusicTimeText(rightMusicTextView, rightElectricity);
        }
        // The box reports a level code, not a percentage, and -1 again means not connected.
        int boxEectricity = deviceInfo.getBoxEectricity();
        if (boxEectricity == -1) {
            boxElectricityView.setValue(0);
            boxNumText.setText("未连接");
            boxElectricityText.setText("未连接");
        } else {
            // Each code sets a fill fraction, a level text and an approximate number of earbud
            // recharges. For example, code 3 fills the view to 0.6 and shows "> 60%" with about 2
            // recharges. Codes 0 and 1 both show the recharge prompt.
            switch (boxEectricity) {
                case 0:
                    boxElectricityView.setValue(0);
                    boxElectricityText.setText("请补电");
                    boxNumText.setText("请补电");
                    break;
                case 1:
                    boxElectricityView.setValue(0.1);
                    boxElectricityText.setText("10%");
                    boxNumText.setText("请补电");
                    break;
                case 2:
                    boxElectricityView.setValue(0.3);
                    boxElectricityText.setText("> 30%");
                    boxNumText.setText("约可充1次");

                    break;
                case 3:
                    boxElectricityView.setValue(0.6);
                    boxElectricityText.setText("> 60%");
                    boxNumText.setText("约可充2次");
                    break;
                case 4:
                    boxElectricityView.setValue(0.9);
                    boxElectricityText.setText("> 90%");
                    boxNumText.setText("约可充3次");
                    break;

                // Code 7 is the full box: fill 1, "100%", about 3.5 recharges. Codes not listed in
                // this switch leave the box views as they were.
                case 7:
                    boxElectricityView.setValue(1);
                    boxElectricityText.setText("100%");
                    boxNumText.setText("约可充3.5次");
                    break;

            }
        }
    }

    /**
     * Asks the device for its MAF mode. When onResult fires, setMAF redraws from DeviceInfo and
     * does not use the status argument. Errors are ignored, so the MAF views keep their last
     * state.
     */
    private void requestMaf() {
        FiilManager.getInstance().getMaf(new CommandIntegerListener() {
            @Override
            public void onResult(int status) {
                setMAF();
            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Picks one of three paths. A different connected model gets a dialog, the same connected
     * model opens its help page, and no connection opens the device-connect screen.
     */
    private void openDeviceOrConnect() {
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
            if (FiilManager.getInstance().getDeviceInfo().getEarType() != earType) {
                // A log event is recorded only for these two kinds of connected device before the
                // dialog appears.
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    ((MainActivity) context).saveLog("20902", "");
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    ((MainActivity) context).saveLog("20903", "");
                }
                String name = context.getResources().getString(R.string.dialog_connetted_f030);
                //已连接其他设备
                DeleteDialogManager.getInstance().connectDialog(context, earType, name);
                return;
            }
            // The web page comes from urlMap for this ear type. TextUtils.isEmpty also covers a
            // null result from a missing key, and in that case a default site is used.
            Intent intent = new Intent(context, WebActivity.class);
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

        } else {
            // The connect screen is opened only when context is a MainActivity, so the result
            // comes back to that activity under REQUEST_CODE_CONNECT.
            Intent intent = new Intent(context, BlueConnectActivity.class);
            intent.putExtra("enterMain", true);
            intent.putExtra("blue_flag", earType);
            if (context instanceof MainActivity)
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_CONNECT);
            FiilManager.getInstance().addAddressList(12321, null);
        }
    }

    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31, so lower
     * versions return true without asking. When the permissions are missing, the request is
     * started and false is returned at once, before the user answers.
     */
    private Boolean checkBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= 31) {
            if (EasyPermissions.hasPermissions(getContext(), bluetoothPermissions)) {
                return true;
            } else {
                // 没有权限，现在去申请
                EasyPermissions.requestPermissions(this, "蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能",
                        permissionRequestCode, bluetoothPermissions);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public View getView(ViewGroup container) {

        // Inflates without attaching to the container, and xUtils then fills every @ViewInject
        // field from this view. Those fields stay null until this injection has run.
        View view = inflater.inflate(R.layout.fragment_ele_ccpro, container, false);
        x.view().inject(this, view);


        return view;
    }

    @Override
    public void initData() {
        // Routes arc-view taps to clickListener, which leads to the permission check and the
        // connect hint.
        elcArcView.setOnClickListener(clickListener);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Uses the saved value when the state was recreated and otherwise keeps what the
            // constructor set. The default argument keeps the current value if the key is absent.
            earType = savedInstanceState.getInt("earType", earType);
        }
        // Loads the help-page URLs here, so openDeviceOrConnect depends on onCreate having run.
        urlMap = EarModelHelper.getWelcomeHelp().getUrlString(getContext());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back.
        outState.putInt("earType", earType);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy clears these two views, and setEleInfo and setCirProgress check for null
        // before using them.
        elcArcView = null;
        noElcText = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView runs before onDestroy in the fragment lifecycle, so elcArcView is still
        // set when its animation is stopped here.
        elcArcView.animationDestory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 权限申请失败回调，有一个失败就走这里
        DebugLog.d("onPermissionsDenied: 权限申请失败");
        // When a permission is permanently denied, the system dialog will not appear again, so the
        // user is sent to the app's settings page. Otherwise the next click asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AlertDialog.Builder(getContext()).setTitle("蓝牙权限申请").setMessage("请去系统设置中开启蓝牙权限, 蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使" +
                    "用某些功能").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Builds a package URI for this app so the details page opens directly on its
                    // permission settings.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }).create().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 权限申请成功就进行后续操作
        DebugLog.d("onPermissionsGranted: 权限申请成功");
        // Resumes the flow that checkBluetoothPermission paused.
        showConnectHint();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 回调EasyPermissions框架中
        if (requestCode == permissionRequestCode) {
            // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this
            // fragment.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so the view catches up with changes made while the fragment
        // was off screen.
        setEleInfo();
        Log.d(TAG, "onResume初始化");
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    public void setCirProgress() {
        // The null check covers calls that arrive after onDestroy has cleared the view.
        if (elcArcView != null)
            elcArcView.setProgress(0);
    }

    /**
     * 显示电量
     */
    public void setEleInfo() {
        // Stops if the views have been cleared by onDestroy.
        if (noElcText == null || elcArcView == null) return; //判空
        // 已连接时显示电量
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // Readings are drawn only when a device is connected and it is this fragment's model.
        // Otherwise the placeholder layout with the connect prompt is shown.
        if (deviceInfo.isGaiaConnect() && earType == deviceInfo.getEarType()) {
            noElcText.setVisibility(View.GONE);
            backFrameLayout.setVisibility(View.GONE);
            backLinearLayout.setVisibility(View.VISIBLE);
            // requestMaf replies later, so setElectricity first draws the MAF icons from the last
            // stored mode. setMAF then redraws them when the reply arrives.
            requestMaf();
            setElectricity();
            Log.i("tag_getElectricity", "get__ :" + deviceInfo.getLeftHeadseteEectricity());


        } else {
            noElcText.setVisibility(View.VISIBLE);
            // The prompt text is replaced only for ear type 28. Other types keep whatever text the
            // layout gives.
            if (earType == 28) {
                noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_cc_pro));
            }
            // Resets the arc to empty while nothing matching is connected.
            elcArcView.setProgress(0);
            backFrameLayout.setVisibility(View.VISIBLE);
            backLinearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Reacts to each earbud's connection status, which 0 marks as not connected. This check reads
     * the connected device's ear type against 28 rather than against the earType field.
     */
    public void setHeadSetStatus() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (28 == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            // Status 0 blanks the left side straight away. Any other status asks the device for
            // battery levels, and the reply refreshes MAF and both sides through setElectricity.
            switch (deviceInfo.getLeftHeadsetStatus()) {
                case 0:
                    leftElectricityView.setValue(0);
                    leftElectricityText.setText("未连接");
                    leftConnectTypeText.setText("未连接");
                    leftMusicTimeText.setText("");
                    leftWearImage.setVisibility(View.GONE);
                    leftWearTypeText.setText("");
                    leftMafImage.setVisibility(View.GONE);
                    leftMafTypeText.setText("");
                    break;
                default:

                    // Errors are ignored, so on failure the views keep their previous values.
                    FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                        @Override
                        public void onResult(int[] iResult) {
                            requestMaf();
                            setElectricity();
                        }

                        @Override
                        public void onError(int code) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                    break;
            }
            // Same logic for the right earbud. When both sides are non-zero, two battery requests
            // are sent and each reply redraws both sides.
            switch (deviceInfo.getRightHeadsetStatus()) {
                case 0:
                    rightElectricityView.setValue(0);
                    rightElectricityText.setText("未连接");
                    rightConnectTypeText.setText("未连接");
                    rightMusicTimeText.setText("");
                    rightWearImage.setVisibility(View.GONE);
                    rightWearTypeText.setText("");
                    rightMafImage.setVisibility(View.GONE);
                    rightMafTypeText.setText("");
                    break;
                default:
                    FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                        @Override
                        public void onResult(int[] iResult) {
                            requestMaf();
                            setElectricity();
                        }

                        @Override
                        public void onError(int code) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                    break;
            }
        }
    }

    /**
     * Redraws the listening-time estimates first, because they depend on the MAF mode just
     * received. It then sets the MAF icon and label on each connected side, skipping any side
     * whose level is -1.
     */
    public void setMAF() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        Log.i("tag_getElectricity", "get__ :" + deviceInfo.getLeftHeadseteEectricity());
        if (deviceInfo.getLeftHeadseteEectricity() != -1) {
            float leftElectricity = deviceInfo.getLeftHeadseteEectricity();
            TextView leftMusicTextView = leftMusicTimeText;
            this.setMusicTimeText(leftMusicTextView, leftElectricity);
        }

        if (deviceInfo.getRightHeadseteEectricity() != -1) {
            float rightElectricity = deviceInfo.getRightHeadseteEectricity();
            TextView rightMusicTextView = rightMusicTimeText;
            this.setMusicTimeText(rightMusicTextView, rightElectricity);
        }

        // Each mode has its own drawable and label: 0 off, 1 noise reduction, 2 listen-through, 3
        // wind, 4 open. Modes outside 0 to 4 leave the MAF views unchanged.
        switch (deviceInfo.getMaf()) {
            case 0:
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
            case 1:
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
            case 2:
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
            case 3:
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
            case 4:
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

    /**
     * Called from setElectricity. The wear state is drawn for both sides whatever the connection
     * of each one.
     */
    public void setWearData() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // 0 shows the not-worn icon and 1 shows the worn icon. Values 2 and 0xFF hide the icon and
        // clear its text. Any other value leaves the views as they were.
        switch (deviceInfo.getLeftHeadsetWearStatus()) {
            case 0:
                leftWearImage.setVisibility(View.VISIBLE);
                leftWearTypeText.setText("未佩戴");
                leftWearImage.setImageResource(R.drawable.ccpro_not_wear);
                break;
            case 1:
                leftWearImage.setVisibility(View.VISIBLE);
                leftWearTypeText.setText("已佩戴");
                leftWearImage.setImageResource(R.drawable.ccpro_wear);
                break;
            case 2:
            case 0xFF:
                leftWearImage.setVisibility(View.GONE);
                leftWearTypeText.setText("");
                break;
        }
        switch (deviceInfo.getRightHeadsetWearStatus()) {
            case 0:
                rightWearImage.setVisibility(View.VISIBLE);
                rightWearTypeText.setText("未佩戴");
                rightWearImage.setImageResource(R.drawable.ccpro_not_wear);
                break;
            case 1:
                rightWearImage.setVisibility(View.VISIBLE);
                rightWearTypeText.setText("已佩戴");
                rightWearImage.setImageResource(R.drawable.ccpro_wear);
                break;
            case 2:
            case 0xFF:
                rightWearImage.setVisibility(View.GONE);
                rightWearTypeText.setText("");
                break;
        }
    }

    /**
     * 蓝牙连接提示框
     */
    void showConnectHint() {
        // The dialog tells the user to pair the earbuds in the phone's Bluetooth settings.
        // Confirming opens that screen, and cancelling does nothing.
        new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                .setTitle("连接小提示")
                .setMessage("请先去手机设置的蓝牙列表, 进行连接FIIL耳机, 连接成功后, 重启app会自动连接")
                .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Posts a DeviceOperation event on the default EventBus before the
                        // settings screen opens, so subscribers hear of it first.
                        EventBus.getDefault().post(new DeviceOperation(3));

                        // startActivity throws ActivityNotFoundException if no activity handles
                        // the Bluetooth settings action. The catch keeps the fragment running in
                        // that case.
                        try {
                            //进入蓝牙设置界面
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
                })
                .show();
    }

    /**
     * Turns a charge percentage into a listening-time text, and is used for both earbuds despite
     * the parameter name. From 40 up, MAF mode 0 gives the longer estimate and any other mode the
     * shorter one. For example, 100 gives 6.5 or 5.5 hours, and 72 gives 4.5 or 3.5 hours.
     */
    void setMusicTimeText(TextView musicTextView, float leftElectricity) {
        //0关闭 1降噪 2兼听 3风中 4开放
        int maf = FiilManager.getInstance().getDeviceInfo().getMaf();
        // Only exactly 100 reaches this branch. A level of 99 falls to the 90-or-more branch.
        if (leftElectricity == 100) {
            if (maf == 0) {
                musicTextView.setText("大约6.5小时音乐");
            } else {
                musicTextView.setText("大约5.5小时音乐");
            }
        } else if (leftElectricity >= 90) {
            if (maf == 0) {
                musicTextView.setText("大约6小时音乐");
            } else {
                musicTextView.setText("大约5小时音乐");
            }
        } else if (leftElectricity >= 80) {
            if (maf == 0) {
                musicTextView.setText("大约5小时音乐");
            } else {
                musicTextView.setText("大约4小时音乐");
            }
        } else if (leftElectricity >= 70) {
            if (maf == 0) {
                musicTextView.setText("大约4.5小时音乐");
            } else {
                musicTextView.setText("大约3.5小时音乐");
            }
        } else if (leftElectricity >= 60) {
            if (maf == 0) {
                musicTextView.setText("大约3.5小时音乐");
            } else {
                musicTextView.setText("大约3小时音乐");
            }
        } else if (leftElectricity >= 50) {
            if (maf == 0) {
                musicTextView.setText("大约3小时音乐");
            } else {
                musicTextView.setText("大约2.5小时音乐");
            }
        } else if (leftElectricity >= 40) {
            if (maf == 0) {
                musicTextView.setText("大约2.5小时音乐");
            } else {
                musicTextView.setText("大约2小时音乐");
            }
        } else if (leftElectricity >= 30) {
            // Below 40 the MAF mode is not used. For example, 35 gives about 1.5 hours whatever
            // the mode.
            musicTextView.setText("大约1.5小时音乐");
        } else if (leftElectricity >= 20) {
            musicTextView.setText("大约1小时音乐");
        } else if (leftElectricity > 10) {
            // The test is strictly greater than 10, so a level of exactly 10 falls through to the
            // recharge prompt.
            musicTextView.setText("不足1小时音乐");
        } else {
            musicTextView.setText("请补电");
        }

    }
}
