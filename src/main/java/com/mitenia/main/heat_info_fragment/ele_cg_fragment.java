/*
 * A fragment that shows the battery state of one earphone model, identified by earType, and routes
 * taps to connection, help or music screens. Every display path reads the shared DeviceInfo from
 * FiilManager and acts only when the connected device's ear type equals this fragment's earType;
 * otherwise it shows a not-connected panel. onResume calls setEleInfo, which switches between the
 * two panels and, when connected, calls setElectricity to fill the left, right and case gauges.
 * Taps on the arc view lead to openWebOrConnect, or for ear type 31 to a Bluetooth permission
 * check followed by showConnectDialog. earType is saved in onSaveInstanceState and read back in
 * onCreate, so it survives recreation.
 */
package com.mitenia.main.heat_info_fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
 * Implements the EasyPermissions callbacks so that the Bluetooth permission request started in
 * checkBluetoothPermission comes back to onPermissionsGranted or onPermissionsDenied.
 */
public class ele_cg_fragment extends BaseInfoFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * The request code passed to MainActivity.startActivityForResult when BlueConnectActivity is
     * opened from openWebOrConnect.
     */
    public static int blueConnectRequestCode = 1;
    private String logTag="ele_cg_fragment";

    @ViewInject(R.id.av_elc)
    private ElcArcView elcArcView;
    /**
     * Help page addresses keyed by ear type. onCreate fills this map, so it is null until onCreate
     * has run, and openWebOrConnect reads it.
     */
    private HashMap<Integer, String> urlMap;
    @ViewInject(R.id.tv_no_elc)
    private TextView noElcText;

    /**
     * The model this fragment stands for. It stays 0 when the no-arg constructor is used and no
     * saved Bundle holds the key.
     */
    private int earType;
    /**
     * Non-default constructor: if the system recreates this fragment through the no-arg
     * constructor, earType is restored from the saved state in onCreate.
     */
    @SuppressLint("ValidFragment")
    public ele_cg_fragment(int earType) {
        this.earType = earType;
    }
    /**
     * Leaves earType at 0. onCreate replaces it only when a saved Bundle contains "earType".
     */
    public ele_cg_fragment() {

    }
    /**
     * setEleInfo shows this frame and hides backLinearLayout when disconnected, and does the
     * reverse when connected, so only one of the two panels is visible at a time.
     */
    @ViewInject(R.id.back_frameLayout)
    private FrameLayout backFrameLayout;

    @ViewInject(R.id.back_linearLayout_xs)
    private LinearLayout backLinearLayout;

    /**
     * Each electricity gauge takes a fraction from 0.0 to 1.0: setElectricity divides the
     * percentage by 100.0, and a side that is not reporting gets 0.0.
     */
    @ViewInject(R.id.left_electricity_view_xs)
    private FIILElectricityView leftElectricityView;
    @ViewInject(R.id.left_electricity_textView_xs)
    private TextView leftElectricityText;
    @ViewInject(R.id.left_music_time)
    private TextView leftMusicTime;

    @ViewInject(R.id.left_connect_type)
    private TextView leftConnectType;

    @ViewInject(R.id.right_electricity_textView_xs)
    private TextView rightElectricityText;
    @ViewInject(R.id.box_electricity_view_xs)
    private FIILElectricityView boxElectricityView;
    @ViewInject(R.id.left_bluetooth)
    private ImageView leftBluetoothIcon;



    @ViewInject(R.id.right_music_time)
    private TextView rightMusicTime;
    @ViewInject(R.id.right_electricity_view_xs)
    private FIILElectricityView rightElectricityView;

    @ViewInject(R.id.right_connect_type)
    private TextView rightConnectType;

    @ViewInject(R.id.box_num)
    private TextView boxNumText;
    @ViewInject(R.id.right_bluetooth)
    private ImageView rightBluetoothIcon;

    private ProgressDialog progressDialog2;

    /**
     * The arc view and the hexagon ids share one path. Ear type 31 must pass the runtime Bluetooth
     * permission check before the connect dialog opens; every other type goes to openWebOrConnect.
     */
    protected SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            int id = v.getId();
            if(id == R.id.av_elc){
                if (earType == 31) {
                    // A false result means a permission request has just started. The dialog then
                    // opens from onPermissionsGranted, not from here.
                    if(checkBluetoothPermission()) {
                        showConnectDialog();
                    }
                }else {
                    openWebOrConnect();
                }
            }else if(id == R.id.btn_music_zone){
                // The music home screen opens only for ear types that MusicManager supports. Every
                // other type opens the music warehouse screen.
                if (MusicManager.getInstance().isSupportEarType(earType)){
                    ((MainActivity)context).saveLog("30016",String.valueOf(earType));
                    MusicHomeActivity.actionStart(getActivity());
                }else{
                    startActivity(new Intent(getActivity(), MusicWarehouseActivity.class));
                }

            }else if(id == R.id.rl_hexagon){
                if (earType == 31) {
                    if(checkBluetoothPermission()) {
                        showConnectDialog();
                    }
                }else {
                    openWebOrConnect();
                }

            }
        }

    };
    /**
     * Gives one of three outcomes. If a device of another model is linked, a dialog asks the user
     * to switch. If this model is linked, its help page opens in WebActivity. If nothing is
     * linked, BlueConnectActivity opens for a result.
     */
    private void openWebOrConnect(){
        if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect() ){
            if(FiilManager.getInstance().getDeviceInfo().getEarType() != earType){
                // The log code depends on which device family is connected. If neither check
                // matches, nothing is logged.
                if(FiilManager.getInstance().isConnectFiilWireless()){
                    ((MainActivity)context).saveLog("20902","");
                }else if(FiilManager.getInstance().isConnectFiilDiva()){
                    ((MainActivity)context).saveLog("20903","");
                }
                String msg = context.getResources().getString(R.string.dialog_connetted_f030);
                DeleteDialogManager.getInstance().connectDialog(context,earType,msg);
            }else{
                Intent intent = new Intent(context, WebActivity.class);
                // get returns null for an ear type that is missing from the map. TextUtils.isEmpty
                // treats null and "" the same way, so both fall back to the fixed default address.
                String uttr = urlMap.get(earType);
                if(TextUtils.isEmpty(uttr)){
                    intent.putExtra("html","www.acme.example");
                }else {
                    intent.putExtra("html",uttr);
                }
                intent.putExtra("title", getString(R.string.web_tittle_name));
                // Passes the ear type to WebActivity along with the page address and title.
                intent.putExtra("webFlag", earType);
                ((MainActivity)getActivity()).saveLog("30021",String.valueOf(earType));
                context.startActivity(intent);
            }

        }else{
            Intent intent = new Intent(context, BlueConnectActivity.class);
            intent.putExtra("enterMain", true);
            intent.putExtra("blue_flag", earType);
            // The connect screen starts only when the host context is a MainActivity.
            // addAddressList below runs in either case.
            if(context instanceof MainActivity){
                ((MainActivity)context).startActivityForResult(intent,blueConnectRequestCode);
            }
            FiilManager.getInstance().addAddressList(12321,null);
        }
    }
    @Override
    public View getView(ViewGroup container) {
        // inflater comes from the base class. inject fills every @ViewInject field, so any of
        // those fields used before this call is null.
        View view = inflater.inflate(R.layout.fragment_ele_cg, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Only the arc view receives the click listener here.
        elcArcView.setOnClickListener(clickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Uses the current earType as the default, so a Bundle without the key keeps the value
            // set by the constructor.
            earType = savedInstanceState.getInt("earType", earType);
        }
        // The URL map is rebuilt on every onCreate, including after recreation.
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
        // Nulling these two views makes the null guards in setEleInfo and setCirProgress skip
        // their work once the fragment is destroyed.
        elcArcView = null;
        noElcText = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView runs before onDestroy, so elcArcView is still set at this point.
        elcArcView.animationDestory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        DebugLog.d("onPermissionsDenied: 权限申请失败");
        // When a permission is permanently denied the system no longer prompts, so the user is
        // sent to the app's details settings; otherwise the next tap asks again.
        if(EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            new AlertDialog.Builder(getContext())
                    .setTitle("蓝牙权限申请")
                    .setMessage("请去系统设置中开启蓝牙权限, 蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Opens this app's own details page in system settings, where the user
                            // can grant the permanently denied permission.
                            intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                            startActivity(intent);
                        }
                    })
                    .create()
                    .show();
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        DebugLog.d("onPermissionsGranted: 权限申请成功");
        showConnectDialog();
    }

    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions from API 31 (S) onward, which
     * is why checkBluetoothPermission asks for them only on S and later.
     */
    String[] bluetoothPermissions = {Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_CONNECT};
    int permissionRequestCode = 10001;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results carrying this fragment's request code are passed to EasyPermissions. Other
        // codes reach only super.
        if (requestCode == permissionRequestCode) {
            EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the panels on every resume, so they match the connection state at that moment.
        setEleInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 重置进度为0, 参数未使用
     */
    public void setCirProgress(int condition) {
        // Does nothing after onDestroy, because elcArcView has been set to null by then.
        if (elcArcView != null) {
            elcArcView.setProgress(0);

        }
    }


    public void setEleChage(){
        // This local variable hides the field. It holds the connected device's type, and
        // this.earType below is the fragment's own type.
        int earType=FiilManager.getInstance().getDeviceInfo().getEarType();
        // Only the fragment whose model matches the connected device redraws. Fragments for other
        // models ignore the change.
        if(this.earType==earType) {
            setEleInfo();
        }
    }
    /**
     * 改变界面连接的状态
     */
    public void setEleInfo() {
        // Both views are null before injection and after onDestroy. In either case nothing is
        // touched.
        if(noElcText!= null && elcArcView!=null) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            // Example: a connected device of type 31 shown in a type-31 fragment takes the
            // connected branch. The same device shown in a fragment of another type gets the
            // not-connected panel.
            if(deviceInfo.isGaiaConnect() && earType == deviceInfo.getEarType()) {
                noElcText.setVisibility(View.GONE);
                backFrameLayout.setVisibility(View.GONE);
                backLinearLayout.setVisibility(View.VISIBLE);
                setElectricity();
                Log.i("tag_getElectricity", "get__ :" + FiilManager.getInstance().getDeviceInfo().getElectricity());
            }else {
                noElcText.setVisibility(View.VISIBLE);
                // The hint text is replaced only for ear type 31. Other types keep the text from
                // the layout.
                if(earType == 31) {
                    noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_cg));
                }
                elcArcView.setProgress(0);
                backFrameLayout.setVisibility(View.VISIBLE);
                backLinearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置左右耳机电量状态显示
     */
    public void setHeadSetStatus(){
        // Works only when the connected device is type 31. A side whose status is 0 is reset to
        // not-connected. Any other status starts a battery request whose onResult calls
        // setElectricity, which redraws both sides, so two active sides start two requests. Errors
        // are ignored and leave the views as they were.
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();

        if (FiilManager.getInstance().getDeviceInfo().getEarType() == 31){
            if (deviceInfo.getLeftHeadsetStatus() == 0){
                leftElectricityView.setValue(0.0);
                leftElectricityText.setText("未连接");
                leftConnectType.setText("未连接");
                leftMusicTime.setText("");
            }else{
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onResult(int[] i) {
                        setElectricity();
                    }
                    @Override
                    public void onError(int i) {

                    }

                    @Override
                    public void onSuccess() {

                    }

                });
            }

            if (deviceInfo.getRightHeadsetStatus() == 0){
                rightElectricityView.setValue(0.0);
                rightElectricityText.setText("未连接");
                rightConnectType.setText("未连接");
                rightMusicTime.setText("");
            }else{
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onResult(int[] i) {
                        setElectricity();
                    }
                    @Override
                    public void onError(int i) {

                    }

                    @Override
                    public void onSuccess() {

                    }

                });
            }
        }
    }

    /**
     * 设置左右耳机电量及充电盒电量
     */
    private void setElectricity(){
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // Returns early when the connected model differs from this fragment's, so the left, right
        // and case views are only ever filled for this fragment's own model.
        if (earType != deviceInfo.getEarType()){
            return;
        }
        if (deviceInfo.getEarType() == 31) {
            LogUtil.d("左耳电量:" + deviceInfo.getLeftHeadseteEectricity());
            LogUtil.d("右耳电量:" + deviceInfo.getRightHeadseteEectricity());
            ((MainActivity)context).saveLog("38029","31");

            //左耳
            if (deviceInfo.getLeftHeadseteEectricity() == -1) {
                leftElectricityView.setValue(0.0);
                leftElectricityText.setText("未连接");
                leftConnectType.setText("未连接");
                leftBluetoothIcon.setImageResource(R.drawable.cc2_bluetooth_unselect);
                leftMusicTime.setText("");

            }else {
                // Example: a reading of 75 gives a gauge of 0.75 and the text "75%". setMusicTime
                // then puts 75 in the 74 to 78 band and shows a 4.6-hour estimate.
                leftElectricityView.setValue(deviceInfo.getLeftHeadseteEectricity()/100.0);
                leftElectricityText.setText(deviceInfo.getLeftHeadseteEectricity() +"%");
                leftConnectType.setText("已连接");
                leftBluetoothIcon.setImageResource(R.drawable.cc2_bluetooth);
                float electricity = deviceInfo.getLeftHeadseteEectricity();
                setMusicTime(leftMusicTime,electricity);
            }

            //右耳
            if (deviceInfo.getRightHeadseteEectricity() == -1) {
                rightElectricityView.setValue(0.0);
                rightElectricityText.setText("未连接");
                rightConnectType.setText("未连接");
                rightMusicTime.setText("");
                rightBluetoothIcon.setImageResource(R.drawable.cc2_bluetooth_unselect);

            }else {
                rightElectricityView.setValue(deviceInfo.getRightHeadseteEectricity()/100.0);
                rightElectricityText.setText(deviceInfo.getRightHeadseteEectricity() +"%");
                rightConnectType.setText("已连接");
                rightBluetoothIcon.setImageResource(R.drawable.cc2_bluetooth);
                float electricity = deviceInfo.getRightHeadseteEectricity();
                setMusicTime(rightMusicTime,electricity);
            }

            // A case reading of -1 is logged as an error and shown as not connected.
            if(deviceInfo.getBoxEectricity()== -1){
                Log.d(logTag, "getBoxEectricity: 充电盒错误");
                boxElectricityView.setValue(0.0);
                boxNumText.setText("未连接");
            }else{
                Log.d(logTag, "getBoxEectricity: "+deviceInfo.getBoxEectricity());
                boxElectricityView.setValue(deviceInfo.getBoxEectricity()/100.0);
                float electricity = deviceInfo.getBoxEectricity();
                // The tiers are checked from the top down: 90 or more, 60 or more, 30 or more,
                // then 20 or more as low battery, and anything below 20 as a request to charge.
                // Example: 65 fails the first check and passes the second, so it shows the "more
                // than 2 charges" text.
                if (electricity >= 90){
                    boxNumText.setText("可充>3次");
                }else if (electricity>= 60){
                    boxNumText.setText("可充>2次");
                }else if (electricity>= 30){
                    boxNumText.setText("可充>1次");
                }else if (electricity>= 20){
                    boxNumText.setText("电量低");
                }else {
                    boxNumText.setText("请充电");
                }
            }

        }
    }

    /**
     * If a device of another model is linked, the dialog names this model and its confirm button
     * opens the system Bluetooth settings. Otherwise the dialog explains how to pair from the
     * phone's Bluetooth list, and its confirm button posts DeviceOperation(3) on EventBus before
     * opening the same settings. Cancel closes either dialog and does nothing else.
     */
    void showConnectDialog(){
        if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect() &&
                FiilManager.getInstance().getDeviceInfo().getEarType() != earType){
            if(FiilManager.getInstance().isConnectFiilWireless()){
                ((MainActivity)context).saveLog("20902","");
            }else if(FiilManager.getInstance().isConnectFiilDiva()){
                ((MainActivity)context).saveLog("20903","");
            }
            String msg = String.format(getString(R.string.dialog_connetted_f031),
                    "Acme CG");
            new AlertDialog.Builder(getContext(),R.style.MyDialogStyle).setTitle("连接小提示")
                    .setMessage(msg).setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // startActivity throws if no activity handles the Bluetooth settings
                            // action. The exception is caught and printed, so the tap then does
                            // nothing.
                            try {
                                Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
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
        }else{
            new AlertDialog.Builder(getContext(),R.style.MyDialogStyle).setTitle("连接小提示")
                    .setMessage("请先去手机设置的蓝牙列表, 进行连接Acme耳机, 连接成功后, 重启app会自动连接")
                    .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Posted before the settings screen opens, so EventBus subscribers get
                            // the event even if no settings activity can start.
                            EventBus.getDefault().post(new DeviceOperation(3));
                            try {
                                Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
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
    }


    /**
     * Below API 31 this always returns true, since no runtime request is needed there. On API 31
     * and later it returns true only when both permissions are already held; otherwise it starts
     * the request and returns false, and the answer arrives through onRequestPermissionsResult.
     */
    private Boolean checkBluetoothPermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) {
            if(EasyPermissions.hasPermissions(getContext(),bluetoothPermissions)){
                return true;
            }
            EasyPermissions.requestPermissions(this,
                    "蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能",
                    permissionRequestCode,bluetoothPermissions);
            return false;
        }else{
            return true;
        }
    }

    /**
     * Turns a battery percentage into an estimated hours-of-music label. The bands are checked
     * from the top down, so each upper-bound test is already implied by the branch before it.
     * Example: 81.5 fails every band above and falls in the 81 to 82 band, showing 5 hours.
     * Anything below 11, including negative readings, shows the charge prompt.
     */
    void setMusicTime(TextView musicLab,float playTime){
        if (playTime >= 98) {
            musicLab.setText(">6小时音乐");
        } else if (playTime < 98 && playTime >= 97) {
            musicLab.setText("6小时音乐");
        } else if (playTime < 97 && playTime >= 94) {
            musicLab.setText("5.8小时音乐");
        } else if (playTime < 94 && playTime >= 90) {
            musicLab.setText("5.6小时音乐");
        } else if (playTime < 90 && playTime >= 86) {
            musicLab.setText("5.4小时音乐");
        } else if (playTime < 86 && playTime >= 82) {
            musicLab.setText("5.2小时音乐");
        } else if (playTime < 82 && playTime >= 81) {
            musicLab.setText("5小时音乐");
        } else if (playTime < 81 && playTime >= 78) {
            musicLab.setText("4.8小时音乐");
        } else if (playTime < 78 && playTime >= 74) {
            musicLab.setText("4.6小时音乐");
        } else if (playTime < 74 && playTime >= 70) {
            musicLab.setText("4.4小时音乐");
        } else if (playTime < 70 && playTime >= 67) {
            musicLab.setText("4.2小时音乐");
        } else if (playTime < 67 && playTime >= 66) {
            // Some bands are only one point wide (81 to 82, 66 to 67, 50 to 51, 33 to 34, 17 to
            // 18), so whole-hour labels appear only for those narrow ranges.
            musicLab.setText("4小时音乐");
        } else if (playTime < 66 && playTime >= 62) {
            musicLab.setText("3.8小时音乐");
        } else if (playTime < 62 && playTime >= 58) {
            musicLab.setText("3.6小时音乐");
        } else if (playTime < 58 && playTime >= 54) {
            musicLab.setText("3.4小时音乐");
        } else if (playTime < 54 && playTime >= 51) {
            musicLab.setText("3.2小时音乐");
        } else if (playTime < 51 && playTime >= 50) {
            musicLab.setText("3小时音乐");
        } else if (playTime < 50 && playTime >= 46) {
            musicLab.setText("2.8小时音乐");
        } else if (playTime < 46 && playTime >= 42) {
            musicLab.setText("2.6小时音乐");
        } else if (playTime < 42 && playTime >= 38) {
            musicLab.setText("2.4小时音乐");
        } else if (playTime < 38 && playTime >= 34) {
            musicLab.setText("2.2小时音乐");
        } else if (playTime < 34 && playTime >= 33) {
            musicLab.setText("2小时音乐");
        } else if (playTime < 33 && playTime >= 29) {
            musicLab.setText("1.8小时音乐");
        } else if (playTime < 29 && playTime >= 25) {
            musicLab.setText("1.6小时音乐");
        } else if (playTime < 25 && playTime >= 21) {
            musicLab.setText("1.4小时音乐");
        } else if (playTime < 21 && playTime >= 18) {
            musicLab.setText("1.2小时音乐");
        } else if (playTime < 18 && playTime >= 17) {
            musicLab.setText("1小时音乐");
        } else if (playTime < 17 && playTime >= 14) {
            musicLab.setText("0.8小时音乐");
        } else if (playTime < 14 && playTime >= 11) {
            musicLab.setText("0.6小时音乐");
        } else {
            musicLab.setText("请充电");
        }

    }
}
