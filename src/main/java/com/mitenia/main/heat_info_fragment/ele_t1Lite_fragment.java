/*
 * Shows battery and connection status for one earphone model, chosen by the earType given to the
 * constructor, and routes taps to connection, help-page or music screens. onResume calls
 * setEleInfo, which checks that the shared DeviceInfo from FiilManager reports a connected device
 * of the same ear type. If it does, the placeholder is swapped for the battery panel and
 * setElectricity fills the left, right and case gauges; otherwise the tap-to-connect placeholder
 * shows. The injected view fields stay null until getView has run. For ear type 29, taps on the
 * arc first pass an EasyPermissions Bluetooth check before the connection hint opens, while other
 * types go through connectOrShowWeb.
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
import com.mitenia.f002.WebActivity;
import com.mitenia.main.heat_info_fragment.dialog.BoxPowerDialog;
import com.mitenia.main.heat_info_fragment.dialog.HeadsetPowerDialog;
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

public class ele_t1Lite_fragment extends BaseInfoFragment implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "ele_t1pro_fragment";
    /**
     * Static request code passed to startActivityForResult when opening the connect screen. This
     * field shadows the generated resource class, so every resource in this file is written as
     * com.mitenia.f002.R.
     */
    public static int R = 1;
    /**
     * Model code this page is built for. Every status check compares it with the ear type
     * DeviceInfo reports, so a connected device of another model is treated here as not connected.
     */
    private int earType;
    /**
     * Dismissed in setEleInfo once the matching device is connected; the null check there covers
     * the case where no dialog exists.
     */
    private ProgressDialog progressDialog;
    /**
     * These fields are bound by x.view().inject in getView from the inflated layout, and each
     * stays null before that call.
     */
    @ViewInject(com.mitenia.f002.R.id.av_elc)
    private ElcArcView elcArcView;
    @ViewInject(com.mitenia.f002.R.id.tv_no_elc)
    private TextView noElcTextView;
    @ViewInject(com.mitenia.f002.R.id.back_frameLayout)
    private FrameLayout backFrameLayout;
    @ViewInject(com.mitenia.f002.R.id.back_linearLayout_xs)
    private LinearLayout backLayout;
    @ViewInject(com.mitenia.f002.R.id.left_electricity_view_xs)
    private FIILElectricityView leftElectricityView;
    @ViewInject(com.mitenia.f002.R.id.left_electricity_textView_xs)
    private TextView leftElectricityText;
    @ViewInject(com.mitenia.f002.R.id.left_wear_imageV_xs)
    private ImageView leftWearImage;
    @ViewInject(com.mitenia.f002.R.id.left_wear_textView_xs)
    private TextView leftWearText;
    @ViewInject(com.mitenia.f002.R.id.right_wear_imageV_xs)
    private ImageView rightWearImage;
    @ViewInject(com.mitenia.f002.R.id.left_back_view_xs)
    private LinearLayout leftBackView;
    @ViewInject(com.mitenia.f002.R.id.right_electricity_view_xs)
    private FIILElectricityView rightElectricityView;
    @ViewInject(com.mitenia.f002.R.id.right_wear_textView_xs)
    private TextView rightWearText;
    @ViewInject(com.mitenia.f002.R.id.right_electricity_textView_xs)
    private TextView rightElectricityText;
    @ViewInject(com.mitenia.f002.R.id.box_electricity_view_xs)
    private FIILElectricityView boxElectricityView;
    @ViewInject(com.mitenia.f002.R.id.right_back_view_xs)
    private LinearLayout rightBackView;
    @ViewInject(com.mitenia.f002.R.id.box_electricity_textView_xs)
    private TextView boxElectricityText;
    @ViewInject(com.mitenia.f002.R.id.box_view_xs)
    private LinearLayout boxView;

    /**
     * Dispatches by view id, so one instance can serve several views; initData attaches it to
     * elcArcView.
     */
    protected SingleClickListener clickListener =
            new SingleClickListener() {
                @Override
                public void singleClick(View v) {
                    switch (v.getId()) {
                        case com.mitenia.f002.R.id.rl_hexagon:
                        case com.mitenia.f002.R.id.av_elc:
                            // Ear type 29 needs Bluetooth permission before its connect hint. A
                            // false result means the request is already pending, and
                            // onPermissionsGranted opens the dialog once the user allows it.
                            if (earType == 29) {
                                if (checkBluetoothPermission()){
                                    showConnectDialog();
                                }
                            } else {
                                connectOrShowWeb();
                            }
                            break;
                        case com.mitenia.f002.R.id.btn_music_zone:
                            // Models that MusicManager supports log the event and open
                            // MusicHomeActivity; all others fall back to MusicWarehouseActivity.
                            if(MusicManager.getInstance().isSupportEarType(earType)){
                                ((MainActivity) context).saveLog("30016", String.valueOf(earType));
                                MusicHomeActivity.actionStart(getActivity());
                            }else {
                                startActivity(new Intent(getActivity(), MusicWarehouseActivity.class));
                            }
                            break;
                    }
                }
            };
    /**
     * Help-page addresses keyed by ear type, loaded in onCreate; connectOrShowWeb looks up earType
     * here.
     */
    private HashMap<Integer,String> urlStrings;

    /**
     * Used by the system on recreation; earType stays 0 until onCreate restores it from the saved
     * state.
     */
    public ele_t1Lite_fragment() {
    }

    /**
     * Copies battery readings from DeviceInfo into the three gauges. It does nothing unless the
     * reported ear type equals earType, and only ear type 29 has gauges to fill.
     */
    private void setElectricity() {
        DeviceInfo mDeviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (earType != mDeviceInfo.getEarType()) {
            return;
        }
        if (mDeviceInfo.getEarType() == 29) {
            ((MainActivity) context).saveLog("38029", "29");
            LogUtil.e("左耳电量:" + mDeviceInfo.getLeftHeadseteEectricity());
            LogUtil.e("右耳电量:" + mDeviceInfo.getRightHeadseteEectricity());
            // A reading of -1 is shown as not connected: the gauge empties, the text shows the
            // not-connected label and the wear indicator is hidden. Any other reading is a
            // percentage mapped to a fraction, e.g. 80 gives a gauge of 0.8 and the text 80%.
            if (mDeviceInfo.getLeftHeadseteEectricity() == -1) {
                leftElectricityView.setValue(0.0);
                leftElectricityText.setText("未连接");
                leftWearImage.setVisibility(View.GONE);
                leftWearText.setText("");
            } else {
                leftElectricityView.setValue(mDeviceInfo.getLeftHeadseteEectricity() / 100.0);
                leftElectricityText.setText(mDeviceInfo.getLeftHeadseteEectricity() + "%");
            }
            if (mDeviceInfo.getRightHeadseteEectricity() == -1) {
                rightElectricityView.setValue(0.0);
                rightElectricityText.setText("未连接");
                rightWearImage.setVisibility(View.GONE);
                rightWearText.setText("");
            } else {
                rightElectricityView.setValue(mDeviceInfo.getRightHeadseteEectricity() / 100.0);
                rightElectricityText.setText(mDeviceInfo.getRightHeadseteEectricity() + "%");
            }
            // Case battery arrives as a level, not a percentage, and each level maps to a fixed
            // gauge fraction, e.g. 3 gives 0.5 and 2 gives 0.25. Levels 4 and 7 both show a full
            // gauge. A value with no matching case leaves the gauge and text as they were.
            switch (mDeviceInfo.getBoxEectricity()) {
                case 0:
                    boxElectricityView.setValue(0.0);
                    boxElectricityText.setText("请充电");
                    break;
                case 1:
                    boxElectricityView.setValue(0.1);
                    boxElectricityText.setText("请充电");
                    break;
                case 2:
                    boxElectricityView.setValue(0.25);
                    boxElectricityText.setText("大约可充1次");
                    break;
                case 3:
                    boxElectricityView.setValue(0.5);
                    boxElectricityText.setText("大约可充2次");
                    break;
                case 4:
                    boxElectricityView.setValue(1.0);
                    boxElectricityText.setText("大约可充3次");
                    break;
                case 7:
                    boxElectricityView.setValue(1.0);
                    boxElectricityText.setText("大约可充3次");
                    break;
                case -1:
                    boxElectricityView.setValue(0.0);
                    boxElectricityText.setText("未连接");
                    break;
            }
        }
    }

    /**
     * Runtime permissions that checkBluetoothPermission requests on Android 12 and later.
     */
    String [] bluetoothPermissions = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };
    /**
     * Request code that lets onRequestPermissionsResult pick out this fragment's Bluetooth request
     * and hand it to EasyPermissions.
     */
    int permissionRequestCode  = 10001;

    /**
     * With a device connected: a different model logs which kind is connected and shows the
     * connected-elsewhere dialog, while the same model opens WebActivity with the help page for
     * earType. With nothing connected it opens BlueConnectActivity for this ear type.
     */
    private void connectOrShowWeb() {
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {//如果是已连接状态
            if (FiilManager.getInstance().getDeviceInfo().getEarType() != earType) {
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    ((MainActivity) context).saveLog("20902", "");
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    ((MainActivity) context).saveLog("20903", "");
                }
                String tips = context.getResources().getString(com.mitenia.f002.R.string.dialog_connetted_f027);
                DeleteDialogManager.getInstance().connectDialog(context, earType, tips);
            } else {
                Intent intent = new Intent(context, WebActivity.class);
                String html = urlStrings.get(earType);
                // TextUtils.isEmpty treats a missing key (null) and an empty entry alike, so both
                // get the fixed fallback address.
                if(TextUtils.isEmpty(html)){
                    intent.putExtra("html", "www.acme.example");
                }else{
                    intent.putExtra("html", html);
                }
                intent.putExtra("title",getString(com.mitenia.f002.R.string.web_tittle_name));
                intent.putExtra("webFlag",earType);
                ((MainActivity) getActivity()).saveLog("30021", String.valueOf(earType));
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, BlueConnectActivity.class);
            intent.putExtra("enterMain", true);
            intent.putExtra("blue_flag", earType);
            // The result comes back through MainActivity with request code R. If the host is not a
            // MainActivity, no screen starts, but the address-list call below still runs.
            if (context instanceof MainActivity) {
                ((MainActivity) context).startActivityForResult(intent, R);
            }
            FiilManager.getInstance().addAddressList(12321, null);
        }
    }

    // Android 12+ needs runtime Bluetooth permissions
    private Boolean checkBluetoothPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (EasyPermissions.hasPermissions(getContext(), bluetoothPermissions)) {
                return true;
            } else {
                // requestPermissions returns at once. The answer arrives later through
                // onRequestPermissionsResult, which forwards to the granted or denied callback, so
                // false here means wait.
                EasyPermissions.requestPermissions(this, "蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能", permissionRequestCode, bluetoothPermissions);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public View getView(ViewGroup container) {
        // Inflates without attaching to the container, then injection binds the @ViewInject fields
        // to this view.
        View view = inflater.inflate(com.mitenia.f002.R.layout.fragment_ele_t1lite, container, false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void initData() {
        // Bud and case taps get listeners only for ear type 29, so for other models those views
        // have no handlers.
        elcArcView.setOnClickListener(clickListener);
        if (earType == 29) {
            leftBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The help dialog opens only while the text shows the not-connected label,
                    // which setElectricity or setHeadSetStatus set. A bud that shows a percentage
                    // ignores the tap.
                    if(leftElectricityText.getText().equals("未连接")){
                        HeadsetPowerDialog headsetDialog = new HeadsetPowerDialog(getContext());
                        headsetDialog.setUI(com.mitenia.f002.R.drawable.t1lite_left_ear,"\"未连接\"说明","Ⓛ耳机未连接，可能正在充电或已关机。耳机电量将在取出连接后更新。");
                        headsetDialog.showDialog();
                    }
                }
            });
            rightBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(rightElectricityText.getText().equals("未连接")){
                        HeadsetPowerDialog headsetDialog = new HeadsetPowerDialog(getContext());
                        headsetDialog.setUI(com.mitenia.f002.R.drawable.t1lite_right_ear,"\"未连接\"说明","Ⓡ耳机未连接，可能正在充电或已关机。耳机电量将在取出连接后更新。");
                        headsetDialog.showDialog();
                    }
                }
            });
            boxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The case info dialog opens on every tap, whatever the case reading is.
                    BoxPowerDialog boxDialog = new BoxPowerDialog(getContext());
                    boxDialog.setImg(com.mitenia.f002.R.drawable.t1lite_box);
                    boxDialog.showDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here, before any click can reach connectOrShowWeb, which reads this map.
        urlStrings = EarModelHelper.getWelcomeHelp().getUrlString(getContext());
        if (savedInstanceState != null) {
            // The default argument keeps the current value when the key is absent from the bundle.
            earType = savedInstanceState.getInt("earType", earType);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreate; both use the key earType.
        outState.putInt("earType", earType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling these makes setEleInfo return early if it is called after destruction.
        elcArcView = null;
        noElcTextView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the arc animation. Android runs onDestroyView before onDestroy, so the field is
        // still set here.
        elcArcView.animationDestory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        DebugLog.d("onPermissionsDenied: 权限申请失败");
        // If the user chose never to be asked again, only the system settings page can grant the
        // permission. A plain denial asks again only on the next tap.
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
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                            intent.setData(uri);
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
        // Reached after a request from checkBluetoothPermission is granted. It finishes the tap
        // that was paused for the prompt.
        showConnectDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this fragment's request code is forwarded, so other requests never fire the
        // permission callbacks.
        if (requestCode == permissionRequestCode) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up connection changes made while another screen, such
        // as BlueConnectActivity or the Bluetooth settings, was in front.
        setEleInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setCirProgress(int i) {
        if (elcArcView != null) {
            elcArcView.setProgress(0);
        }
    }

    /**
     * Chooses between the battery panel and the connect placeholder, and returns early when the
     * views are unbound or released.
     */
    public void setEleInfo() {
        if (noElcTextView == null || elcArcView == null){
            return;
        }
        // Both conditions are needed: a connected device of another model shows the placeholder,
        // just as having no connection does.
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            noElcTextView.setVisibility(View.GONE);
            backFrameLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.VISIBLE);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            setElectricity();
            Log.i("tag_getElectricity", "get__ :" + FiilManager.getInstance().getDeviceInfo().getElectricity());
        } else {
            noElcTextView.setVisibility(View.VISIBLE);
            if (earType == 29) {
                // The placeholder text joins the tap-to-connect string and the model name with a
                // space. Other types keep the layout's own text.
                noElcTextView.setText(getString(com.mitenia.f002.R.string.click_link) + " " + getString(com.mitenia.f002.R.string.fiil_t1_lite));
            }
            elcArcView.setProgress(0);
            backFrameLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reacts to a bud status change for ear type 29. A status of 0 marks that bud as not connected
     * at once. Any other status asks the device for battery levels and redraws all gauges through
     * setElectricity when they arrive. Errors are ignored, so the old readings stay shown. The
     * test here is against 29, not earType, but setElectricity still applies the earType check
     * inside the callback.
     */
    public void setHeadSetStatus() {
        DeviceInfo mDeviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (29 == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            if (mDeviceInfo.getLeftHeadsetStatus() == 0) {
                leftElectricityView.setValue(0.0);
                leftElectricityText.setText("未连接");
                leftWearImage.setVisibility(View.GONE);
                leftWearText.setText("");
            } else {
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onResult(int[] ints) {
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
            if (mDeviceInfo.getRightHeadsetStatus() == 0) {
                rightElectricityView.setValue(0.0);
                rightElectricityText.setText("未连接");
                rightWearImage.setVisibility(View.GONE);
                rightWearText.setText("");
            } else {
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onResult(int[] ints) {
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
     * Both branches point the user to the system Bluetooth settings. If another model is
     * connected, it logs which kind and explains the conflict. Otherwise it also posts a
     * DeviceOperation event with code 3 on the default EventBus before opening settings.
     */
    void showConnectDialog() {
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                && FiilManager.getInstance().getDeviceInfo().getEarType() != earType) {//设备连接不是同一个
            if (FiilManager.getInstance().isConnectFiilWireless()) {
                ((MainActivity) context).saveLog("20902", "");
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                ((MainActivity) context).saveLog("20903", "");
            }
            String tips = context.getResources().getString(com.mitenia.f002.R.string.dialog_connetted_f029);
            new AlertDialog.Builder(getContext(), com.mitenia.f002.R.style.MyDialogStyle)
                    .setTitle("连接小提示")
                    .setMessage(tips)
                    .setPositiveButton(com.mitenia.f002.R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // startActivity throws ActivityNotFoundException when no activity
                            // handles the settings action. The catch stops the app from crashing,
                            // and the dialog just closes.
                            try {
                                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton(com.mitenia.f002.R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        } else {
            String tips = "请先去手机设置的蓝牙列表, 进行连接Acme耳机, 连接成功后, 重启app会自动连接";
            new AlertDialog.Builder(getContext(), com.mitenia.f002.R.style.MyDialogStyle)
                    .setTitle("连接小提示")
                    .setMessage(tips)
                    .setPositiveButton(com.mitenia.f002.R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Posted before settings open, so subscribers get it even if launching
                            // settings fails.
                            EventBus.getDefault().post(new DeviceOperation(3));
                            try {
                                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton(com.mitenia.f002.R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    }

    /**
     * The ear type decides everything on this page. The system recreates fragments through the
     * no-argument constructor, so earType is saved and restored in onCreate.
     */
    @SuppressLint("ValidFragment")
    public ele_t1Lite_fragment(int flag) {
        this.earType = flag;
    }
}
