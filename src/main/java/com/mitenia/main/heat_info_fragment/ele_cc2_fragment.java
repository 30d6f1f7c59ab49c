/*
 * Shows the battery state of a two-earbud headset and its charging case for one ear type, and
 * leads the user to connect it. getView inflates the layout and xUtils fills every @ViewInject
 * field. onResume calls setEleInfo, which either shows the battery panel filled by setElectricity
 * or a "tap to connect" prompt, depending on whether the connected device matches earType. A tap
 * on the arc goes through checkBluetoothPermission before showConnectDialog. On Android 12 and
 * later, permission results come back through onRequestPermissionsResult into EasyPermissions,
 * which then calls onPermissionsGranted or onPermissionsDenied. The one piece of state every path
 * reads is earType, which survives fragment recreation through the saved-instance bundle.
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
import androidx.annotation.RequiresApi;

import com.belrimex.MusicHomeActivity;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.MusicWarehouseActivity;
import com.mitenia.f002.R;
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

public class ele_cc2_fragment extends BaseInfoFragment implements EasyPermissions.PermissionCallbacks {
    public static int defaultState = 1;
    @ViewInject(R.id.box_num)
    private TextView box_num;
    @ViewInject(R.id.box_view_xs)
    private LinearLayout box_view;
    @ViewInject(R.id.av_elc)
    private ElcArcView arcView;

    @ViewInject(R.id.back_linearLayout_xs)
    private LinearLayout back_linearLayout;

    @ViewInject(R.id.left_electricity_textView_xs)
    private TextView leftElectricityText;
    @ViewInject(R.id.left_electricity_view_xs)
    private FIILElectricityView leftElectricityView;

    @ViewInject(R.id.left_connect_type)
    private TextView leftConnectType;
    @ViewInject(R.id.left_music_time)
    private TextView leftMusicTime;

    @ViewInject(R.id.right_connect_type)
    private TextView rightConnectType;
    @ViewInject(R.id.right_music_time)
    private TextView rightMusicTime;

    @ViewInject(R.id.right_electricity_textView_xs)
    private TextView rightElectricityText;
    @ViewInject(R.id.right_electricity_view_xs)
    private FIILElectricityView rightElectricityView;

    @ViewInject(R.id.box_electricity_textView_xs)
    private TextView boxElectricityText;
    @ViewInject(R.id.box_electricity_view_xs)
    private FIILElectricityView boxElectricityView;

    @ViewInject(R.id.back_frameLayout)
    private FrameLayout backFrameLayout;

    @ViewInject(R.id.left_bluetooth)
    private ImageView leftBluetoothIcon;

    @ViewInject(R.id.right_bluetooth)
    private ImageView rightBluetoothIcon;

    @ViewInject(R.id.tv_no_elc)
    private TextView noElectricityText;
    /**
     * Ear type this fragment represents. Every refresh compares it with the connected device's ear
     * type and only shows readings when the two match. It is saved in onSaveInstanceState under
     * "earType" and restored in onCreate.
     */
    private int earType;

    /**
     * With this constructor earType keeps the int default 0 unless onCreate finds a saved value.
     */
    public ele_cc2_fragment() {
    }

    /**
     * When the system recreates this fragment it uses the no-argument constructor, and earType is
     * then restored from the saved state in onCreate.
     */
    @SuppressLint("ValidFragment")
    public ele_cc2_fragment(int earType) {
        this.earType = earType;
    }
    @ViewInject(R.id.left_back_view_xs)
    private LinearLayout left_back_view;
    @ViewInject(R.id.right_back_view_xs)
    private LinearLayout right_back_view;
    @Override
    public View getView(ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_ele_cc2, container, false);
        x.view().inject(ele_cc2_fragment.this, view);
        return view;
    }

    @Override
    public void initData() {
        // Only the arc view is wired here, so taps on it reach the av_elc case of clickListener,
        // which checks Bluetooth permission before the connect dialog.
        arcView.setOnClickListener(clickListener);
    }
    private HashMap<Integer, String> urlStrings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current field value is the fallback, so a bundle without the key leaves earType
            // as the constructor set it.
            earType = savedInstanceState.getInt("earType", earType);
        }
        urlStrings = EarModelHelper.getWelcomeHelp().getUrlString(getContext());

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or the restored earType falls back to 0
        // after recreation.
        outState.putInt("earType", earType);
    }

    /**
     * 设置fragment圆圈进度展示
     */
     public void setCirProgress(int progress) {
        if (arcView != null) {
            arcView.setProgress(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // setEleInfo tests arcView and noElectricityText for null, so a refresh that arrives after
        // destruction returns early instead of touching released views.
        arcView = null;
        noElectricityText = null;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        arcView.animationDestory();
    }

    /**
     * Dispatches by view id. For the music zone, a supported earType logs event "30016" with the
     * ear type through the host MainActivity and opens MusicHomeActivity; any other ear type opens
     * MusicWarehouseActivity instead. The arc and hexagon ids share the connect path.
     */
    protected SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View view) {
            switch (view.getId()) {
                case R.id.btn_music_zone:
                    if (MusicManager.getInstance().isSupportEarType(earType)) {
                        ((MainActivity)context).saveLog("30016", String.valueOf(earType));
                        MusicHomeActivity.actionStart(getActivity());
                    }
                    else{
                        Intent intent = new Intent(getActivity(), MusicWarehouseActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.rl_hexagon:
                case R.id.av_elc:
                    // When permission is missing the dialog is not shown on this tap; the request
                    // is started instead, and onPermissionsGranted opens the dialog once the user
                    // grants it.
                    if(checkBluetoothPermission()) {
                        showConnectDialog();
                    }
                    break;
            }
        }

    };

    /**
     * Both permissions only exist from API 31 (S), and the array is read only inside the SDK_INT
     * >= S branch of checkBluetoothPermission.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    String[] bluetoothPermissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
    /**
     * onRequestPermissionsResult forwards results to EasyPermissions only when they carry this
     * code.
     */
    int bluetoothRequestCode = 10001;
    /**
     * Below Android 12 this returns true at once, because these runtime permissions do not exist
     * there. On 12 and later it returns true only if both permissions are held; otherwise it
     * starts the request with a rationale and returns false.
     */
    private Boolean checkBluetoothPermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (EasyPermissions.hasPermissions(getContext(), bluetoothPermissions)) {
                return true;
            } else {
                EasyPermissions.requestPermissions(this, "蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能", bluetoothRequestCode, bluetoothPermissions);
                return false;
            }
        }

        return true;
    }

    /**
     * 设置耳机状态
     */
    public void setHeadSetStatus() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        int device_type = FiilManager.getInstance().getDeviceInfo().getEarType();
        // Only ear type 30 is handled; for any other connected type the views are left as they
        // are.
        if (30 == device_type) {

            // A status of 0 resets that side to "未连接" (not connected) right away without querying
            // the device.
            if (deviceInfo.getLeftHeadsetStatus() == 0) {
                leftElectricityView.setValue(0);
                leftElectricityText.setText("未连接");
                leftConnectType.setText("未连接");
                leftMusicTime.setText("");
            } else {
                // The ints passed to onResult are not read. setElectricity re-reads the cached
                // DeviceInfo values, so the reply only acts as a trigger to refresh. Errors are
                // ignored and leave the views unchanged.
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int i) {
                    }

                    @Override
                    public void onResult(int[] ints) {
                        setElectricity();
                    }
                });
            }
            if (deviceInfo.getRightHeadsetStatus() == 0) {
                rightElectricityView.setValue(0);
                rightElectricityText.setText("未连接");
                rightConnectType.setText("未连接");
                rightMusicTime.setText("");
            } else {
                // If both sides are connected, two battery requests go out and each reply redraws
                // the whole panel, both earbuds and the case.
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int i) {
                    }

                    @Override
                    public void onResult(int[] ints) {
                        setElectricity();
                    }
                });
            }
        }
    }

    /**
     * 设置电量条
     */
    public void setEleInfo() {
        // Both fields are nulled in onDestroy, and this guard makes a late call a no-op.
        if (noElectricityText == null || arcView == null) {
            return;
        }

        // Readings are shown only when isGaiaConnect is true and the connected device's ear type
        // equals earType. Otherwise the prompt panel replaces the battery panel.
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                && earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            noElectricityText.setVisibility(View.GONE);
            backFrameLayout.setVisibility(View.GONE);
            back_linearLayout.setVisibility(View.VISIBLE);
            setElectricity();

            Log.i("tag_getElectricity","get__ :" +FiilManager.getInstance().getDeviceInfo().getElectricity());
        } else {
            noElectricityText.setVisibility(View.VISIBLE);
            // Only ear type 30 gets a composed prompt text; other types keep whatever text the
            // layout holds.
            if (earType == 30) {
                noElectricityText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_cc2));
            }
            arcView.setProgress(0);
            backFrameLayout.setVisibility(View.VISIBLE);
            back_linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 连接耳机指针变化
     */
    public void setEleChage() {
        // Called when the connection changes. Fragments for other ear types ignore the change, so
        // only the page for the connected model redraws.
        int deviceType = FiilManager.getInstance().getDeviceInfo().getEarType();
        if (earType == deviceType) {
            setEleInfo();
        }
    }

    /**
     * Fills the earbud and case views from DeviceInfo, but only when earType matches the connected
     * device and that device is type 30. Each call logs event "38029" through the host
     * MainActivity, so every battery reply adds one log entry.
     */
    private void setElectricity() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if(earType!=deviceInfo.getEarType()){
            return;
        }
        if (deviceInfo.getEarType() == 30) {

            ((MainActivity) context).saveLog("38029", "30");
            LogUtil.d("左耳电量:" + deviceInfo.getLeftHeadseteEectricity());
            LogUtil.d("右耳电量:" + deviceInfo.getRightHeadseteEectricity());
            // A reading of -1 is drawn as not connected, with a zero bar and the unselected
            // Bluetooth icon.
            if (deviceInfo.getLeftHeadseteEectricity() == -1) {
                leftElectricityView.setValue(0);
                leftElectricityText.setText("未连接");
                leftConnectType.setText("未连接");
                leftBluetoothIcon.setImageResource(R.drawable.cc2_bluetooth_unselect);
                leftMusicTime.setText("");
            } else {
                // The reading is a percentage; dividing by 100 gives the bar fraction, e.g. 85
                // gives 0.85 and the text "85%".
                leftElectricityView.setValue((double) deviceInfo.getLeftHeadseteEectricity() / 100);
                leftElectricityText.setText(deviceInfo.getLeftHeadseteEectricity() + "%");
                leftConnectType.setText("已连接");
                leftBluetoothIcon.setImageResource(R.drawable.cc2_bluetooth);
                float leftHeadSetEectricity = deviceInfo.getLeftHeadseteEectricity() * 1.0f;
                // Thresholds are checked from the top down, e.g. 95 gives "more than 5 hours", 71
                // gives "about 5 hours" and 30 gives "about 2 hours" (because of >= 20). A reading
                // of 15 gives "under 1 hour" and 10 gives "please charge".
                if (leftHeadSetEectricity > 90) {
                    leftMusicTime.setText("大于5小时音乐");
                } else if (leftHeadSetEectricity > 70) {
                    leftMusicTime.setText("大约5小时音乐");
                } else if (leftHeadSetEectricity > 50) {
                    leftMusicTime.setText("大约4小时音乐");
                } else if (leftHeadSetEectricity > 30) {
                    leftMusicTime.setText("大约3小时音乐");
                } else if (leftHeadSetEectricity >= 20) {
                    leftMusicTime.setText("大约2小时音乐");
                } else if (leftHeadSetEectricity > 10) {
                    leftMusicTime.setText("不足1小时音乐");
                } else {
                    leftMusicTime.setText("请充电");
                }
            }
            if (deviceInfo.getRightHeadseteEectricity() == -1) {
                rightElectricityView.setValue(0);
                rightElectricityText.setText("未连接");
                rightConnectType.setText("未连接");
                rightMusicTime.setText("");
                rightBluetoothIcon.setImageResource(R.drawable.cc2_bluetooth_unselect);
            } else {
                rightElectricityView.setValue((double) deviceInfo.getRightHeadseteEectricity() / 100);
                rightElectricityText.setText(deviceInfo.getRightHeadseteEectricity() + "%");
                rightConnectType.setText("已连接");
                rightBluetoothIcon.setImageResource(R.drawable.cc2_bluetooth);
                // The right earbud uses the same thresholds as the left, so a change to one ladder
                // should be mirrored in the other.
                float rightHeadSetEectricity = deviceInfo.getRightHeadseteEectricity() * 1.0f;
                if (rightHeadSetEectricity > 90) {
                    rightMusicTime.setText("大于5小时音乐");
                } else if (rightHeadSetEectricity > 70) {
                    rightMusicTime.setText("大约5小时音乐");
                } else if (rightHeadSetEectricity > 50) {
                    rightMusicTime.setText("大约4小时音乐");
                } else if (rightHeadSetEectricity > 30) {
                    rightMusicTime.setText("大约3小时音乐");
                } else if (rightHeadSetEectricity >= 20) {
                    rightMusicTime.setText("大约2小时音乐");
                } else if (rightHeadSetEectricity > 10) {
                    rightMusicTime.setText("不足1小时音乐");
                } else {
                    rightMusicTime.setText("请充电");
                }
            }
            // The case reports a level code, not a percentage. -1 and 0 show zero with a status
            // text, 1 to 4 map to 0.3, 0.6, 0.8 and 0.9, and 7 maps to full. Any other code, such
            // as 5 or 6, matches no case and leaves the previous case readings on screen.
            switch (deviceInfo.getBoxEectricity()) {
                case -1:
                    boxElectricityView.setValue(0);
                    box_num.setText("未连接");

                    boxElectricityText.setText("未连接");
                    break;
                case 0:
                    boxElectricityView.setValue(0);
                    box_num.setText("请补电");
                    boxElectricityText.setText("请补电");
                    break;
                case 1:
                    boxElectricityView.setValue(0.3);
                    box_num.setText("可充2次");

                    boxElectricityText.setText("30%");
                    break;
                case 2:
                    boxElectricityView.setValue(0.6);
                    box_num.setText("可充3次");

                    boxElectricityText.setText("60%");
                    break;
                case 3:
                    boxElectricityView.setValue(0.8);
                    box_num.setText("可充4次");

                    boxElectricityText.setText("80%");
                    break;
                case 4:
                    boxElectricityView.setValue(0.9);
                    box_num.setText("可充5次");

                    boxElectricityText.setText("90%");
                    break;
                case 7:
                    boxElectricityView.setValue(1);
                    box_num.setText("可充5.5次");

                    boxElectricityText.setText("100%");
                    break;

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume lets the page pick up a connection made in system settings
        // while the app was in the background.
        setEleInfo();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    void showConnectDialog() {
        // The first branch runs when some device is connected but its ear type differs from this
        // fragment's. It logs "20902" or "20903" depending on which connection the manager
        // reports, and its confirm button only opens Bluetooth settings. The else branch covers no
        // connection at all.
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                && FiilManager.getInstance().getDeviceInfo()
                .getEarType() != earType) {
            if (FiilManager.getInstance().isConnectFiilWireless()) {
                ((MainActivity) context).saveLog("20902", "");
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                ((MainActivity) context).saveLog("20903", "");
            }
            String errorMeg = context.getResources().getString(R.string.dialog_connetted_f030);
            new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                    .setTitle("连接小提示")
                    .setMessage(errorMeg)
                    .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // startActivity throws when no activity handles the settings action;
                            // the catch keeps the button click from crashing the app.
                            try {
                                //跳转到系统的蓝牙设置界面
                                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                        // The cancel button has no action of its own; the dialog simply closes.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        } else {
            // The message tells the user to pair in the phone's Bluetooth list and restart the app
            // afterwards to connect automatically.
            String errorMeg = "请先去手机设置的蓝牙列表, 进行连接FIIL耳机, "
                    + "连接成功后, 重启app会自动连接";
            new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                    .setTitle("连接小提示")
                    .setMessage(errorMeg)
                    .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // DeviceOperation(3) is posted on the default EventBus before settings
                            // opens, so subscribers receive it even if the settings launch fails.
                            EventBus.getDefault().post(new DeviceOperation(3));
                            try {
                                //跳转到系统的蓝牙设置界面
                                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                        // The cancel button has no action of its own; the dialog simply closes.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);


    }



    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        DebugLog.d("onPermissionsDenied: 权限申请失败");
        // A permanent denial can no longer be re-requested in-app, so the user is sent to this
        // app's system details page. Any other denial asks again only on the next tap.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AlertDialog.Builder(getContext())
                    .setTitle("蓝牙权限申请")
                    .setMessage("请去系统设置中开启蓝牙权限"+", "+"蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //手动跳转到APP权限设置页面
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The "package" URI built from this app's package name makes the
                            // details page open for this app rather than a generic list.
                            Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    })
                    .create().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        DebugLog.d("onPermissionsGranted: 权限申请成功");
        // EasyPermissions calls this with whichever permissions were granted, and it opens the
        // dialog that the original tap deferred.
        showConnectDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class handles the result first. Only results carrying bluetoothRequestCode are
        // then passed to EasyPermissions, which sorts them into the granted and denied callbacks
        // on this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == bluetoothRequestCode) {
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

}
