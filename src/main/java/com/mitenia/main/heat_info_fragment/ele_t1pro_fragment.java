/*
 * Shows the battery and wear state of a paired headset on one product page, chosen by earType, and
 * routes taps to a product web page, a Bluetooth pairing flow or a music screen. Most reads go to
 * the device manager singleton's DeviceInfo, and a value is drawn only when the connected device's
 * ear type matches this page's earType. onResume and setEleChage call setEleInfo, which picks the
 * placeholder or the live layout and then hands off to updateElectricity and setWearData. Ear type
 * 27 alone has per-ear and case views, tap-to-guide dialogs and a runtime Bluetooth permission
 * step before its connect dialog. The view fields are bound by xUtils injection in getView, and
 * onDestroy clears two of them, which setEleInfo checks for.
 */
package com.mitenia.main.heat_info_fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.mitenia.main.heat_info_fragment.dialog.BoxPowerDialog;
import com.mitenia.main.heat_info_fragment.dialog.HeadsetPowerDialog;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.DeleteDialogManager;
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
 * 中间电量页
 */

public class ele_t1pro_fragment extends BaseInfoFragment implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "ele_t1pro_fragment";
    /**
     * Product type this page stands for, compared against the connected device's ear type before
     * any battery value is shown; kept across re-creation through onSaveInstanceState and
     * onCreate.
     */
    private int earType;
    /**
     * Maps an ear type to its product page address; filled in onCreate and read by
     * openProductPage.
     */
    private HashMap<Integer, String> urlMap;
    /**
     * Request code passed with the pairing activity launch, so MainActivity can match the result
     * it gets back.
     */
    public static int blueConnectRequestCode = 0x0001;

    /**
     * Sets the product type for a new page; a page made by the system through the no-argument
     * constructor gets it back from the saved bundle in onCreate instead.
     */
    @SuppressLint("ValidFragment")
    public ele_t1pro_fragment(int earType) {
        this.earType = earType;
    }

    /**
     * The system needs this constructor to re-create the fragment, and onCreate then restores
     * earType from the saved state.
     */
    public ele_t1pro_fragment() {
    }

    @ViewInject(R.id.av_elc)
    private ElcArcView elcArcView;
    @ViewInject(R.id.tv_no_elc)
    private TextView noElcTextView;
    @ViewInject(R.id.back_frameLayout)
    private FrameLayout backFrameLayout;
    @ViewInject(R.id.back_linearLayout_xs)
    private LinearLayout backLinearLayout;
    @ViewInject(R.id.left_electricity_view_xs)
    private FIILElectricityView leftElectricityView;
    @ViewInject(R.id.left_electricity_textView_xs)
    private TextView leftElectricityTextView;
    @ViewInject(R.id.left_wear_imageV_xs)
    private ImageView leftWearImageView;
    @ViewInject(R.id.left_wear_textView_xs)
    private TextView leftWearTextView;
    @ViewInject(R.id.right_wear_imageV_xs)
    private ImageView rightWearImageView;
    @ViewInject(R.id.left_back_view_xs)
    private LinearLayout leftBackView;
    @ViewInject(R.id.right_electricity_view_xs)
    private FIILElectricityView rightElectricityView;
    @ViewInject(R.id.right_wear_textView_xs)
    private TextView rightWearTextView;
    @ViewInject(R.id.right_electricity_textView_xs)
    private TextView rightElectricityTextView;
    @ViewInject(R.id.box_electricity_view_xs)
    private FIILElectricityView boxElectricityView;
    @ViewInject(R.id.right_back_view_xs)
    private LinearLayout rightBackView;
    @ViewInject(R.id.box_electricity_textView_xs)
    private TextView boxElectricityTextView;
    @ViewInject(R.id.box_view_xs)
    private LinearLayout boxView;

    @Override
    public View getView(ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.fragment_ele_t1pro, viewGroup, false);

        x.view().inject(this, view);
        return view;
    }

    /**
     * Shared tap handler; the arc view is registered in initData, and each case routes by earType.
     */
    protected SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View view) {
            switch (view.getId()) {
                case R.id.av_elc:
                case R.id.rl_hexagon:
                    // Ear type 27 opens the connect dialog, and only once the Bluetooth
                    // permissions are held; if the check has to ask, the dialog instead comes from
                    // onPermissionsGranted. Every other type goes to openProductPage.
                    if (earType == 27) {
                        if (checkBluetoothPermission()) {
                            showConnectDialog();
                        }
                    } else {
                        openProductPage();
                    }
                    break;
                case R.id.btn_music_zone:
                    // Types the music manager supports are logged with their ear type and open the
                    // music home screen; the rest open the music warehouse list.
                    if (MusicManager.getInstance().isSupportEarType(earType)) {
                        ((MainActivity) context).saveLog("30016", String.valueOf(earType));
                        MusicHomeActivity.actionStart(getActivity());
                    } else {
                        startActivity(new Intent(getActivity(), MusicWarehouseActivity.class));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Has three outcomes: a different connected product gets a dialog, a matching connected
     * product opens its web page, and no connection starts the pairing activity.
     */
    private void openProductPage() {
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
            // A connection to another product type is logged under one of two codes, chosen by
            // which model is connected, and then a dialog is shown in place of the page, so the
            // web page opens only for the page's own product.
            if (FiilManager.getInstance().getDeviceInfo().getEarType() != earType) {
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    ((MainActivity) context).saveLog("20902", "");
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    ((MainActivity) context).saveLog("20903", "");
                }
                String show = context.getResources().getString(R.string.dialog_connetted_f027);
                DeleteDialogManager.getInstance().connectDialog(context, earType, show);
                return;
            }
            Intent intent = new Intent(context, WebActivity.class);
            String url = urlMap.get(earType);
            // An ear type with no entry in urlMap, or an empty one, falls back to a fixed address,
            // so the web page always gets an "html" extra.
            if (TextUtils.isEmpty(url)) {
                intent.putExtra("html", "www.zaldevio.com");
            } else {
                intent.putExtra("html", url);
            }
            intent.putExtra("title", getString(R.string.web_tittle_name));
            intent.putExtra("webFlag", earType);
            ((MainActivity) getActivity()).saveLog("30021", String.valueOf(earType));
            context.startActivity(intent);
            return;
        }

        // Nothing is connected, so the pairing activity starts with this page's type as
        // "blue_flag". It is launched through MainActivity for a result and only when the context
        // is a MainActivity; with any other host no activity starts.
        Intent blueIntent = new Intent(context, BlueConnectActivity.class);
        blueIntent.putExtra("enterMain", true);
        blueIntent.putExtra("blue_flag", earType);
        if (context instanceof MainActivity) {
            ((MainActivity) context).startActivityForResult(blueIntent, blueConnectRequestCode);
        }
        FiilManager.getInstance().addAddressList(12321, null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Wires taps after the views are bound; the left, right and case rows only get handlers for
     * ear type 27.
     */
    @Override
    public void initData() {
        elcArcView.setOnClickListener(clickListener);
        if (earType == 27) {
            // The guide only appears while the row label reads "未连接", the text updateElectricity
            // and setHeadSetStatus write for an ear with no reading. The right-ear handler below
            // does the same with 0 and the right-ear image.
            leftBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //当左耳断开连接，可进行单耳佩戴引导
                    if (leftElectricityTextView.getText().equals("未连接")) {
                        HeadsetPowerDialog headsetPowerDialog = new HeadsetPowerDialog(getContext());
                        headsetPowerDialog.setNotConnectUI(1, R.drawable.t1pro_left_ear);
                        headsetPowerDialog.showDialog();
                    }
                }
            });
            rightBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //当右耳断开连接，可进行单耳佩戴引导
                    if (rightElectricityTextView.getText().equals("未连接")) {
                        HeadsetPowerDialog headsetPowerDialog = new HeadsetPowerDialog(getContext());
                        headsetPowerDialog.setNotConnectUI(0, R.drawable.t1pro_right_ear);
                        headsetPowerDialog.showDialog();
                    }
                }
            });
            boxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //显示充电盒引导
                    BoxPowerDialog boxPowerDialog = new BoxPowerDialog(getContext());
                    boxPowerDialog.setImg(R.drawable.t1pro_latter_box);
                    boxPowerDialog.showDialog();
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment rebuilt by the system comes through the no-argument constructor with earType
        // at 0, so the saved value restores it; the current value is the default if the key is
        // absent.
        if (savedInstanceState != null) {
            earType = savedInstanceState.getInt("earType", earType);
        }
        // Built on each create, so the map matches the current context's resources.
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
        noElcTextView = null;
    }

    /**
     * Stops the arc view's animation as the view is torn down; onDestroy runs later and clears the
     * field.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        elcArcView.animationDestory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        setEleInfo();
    }

    public void setCirProgress(int data) {
        if (elcArcView != null)
            elcArcView.setProgress(0);
    }

    /**
     * Refreshes only when the connected device is this page's product, so a change reported for
     * another model leaves the page as it is.
     */
    public void setEleChage() {
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            setEleInfo();
        }
    }


    public void setEleInfo() {
        // Returns early after onDestroy has cleared these views, so late refresh calls draw
        // nothing.
        if (noElcTextView == null || elcArcView == null) {
            return;
        }

        // Live values need both a connection and a matching ear type. Otherwise the placeholder
        // shows with an empty arc, and for type 27 its text names the product to connect.
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            noElcTextView.setVisibility(View.GONE);
            backFrameLayout.setVisibility(View.GONE);
            backLinearLayout.setVisibility(View.VISIBLE);
            updateElectricity(FiilManager.getInstance().getDeviceInfo().getElectricity());
            Log.i("tag_getElectricity", "get__ :" + FiilManager.getInstance().getDeviceInfo().getElectricity());
        } else {
            noElcTextView.setVisibility(View.VISIBLE);
            if (earType == 27) {
                noElcTextView.setText(getString(R.string.click_link) + " " + (getString(R.string.fiil_t1_pro)));
            }
            elcArcView.setProgress(0);
            backFrameLayout.setVisibility(View.VISIBLE);
            backLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Draws per-ear and case levels from DeviceInfo; the flag argument is not read. It returns
     * early for a type mismatch, and only type 27 draws anything.
     */
    private void updateElectricity(int flag) {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (earType != deviceInfo.getEarType()) {
            return;
        }
        if (deviceInfo.getEarType() == 27) {
            ((MainActivity) context).saveLog("38029", "27");
            LogUtil.e("左耳电量:" + deviceInfo.getLeftHeadseteEectricity());
            LogUtil.e("右耳电量:" + deviceInfo.getRightHeadseteEectricity());
            // A level of -1 marks an ear with no reading: the bar goes empty, the label reads
            // "未连接" and the wear row is hidden.
            if (deviceInfo.getLeftHeadseteEectricity() == -1) {
                //如果查询不某一耳电量 未连接
                leftElectricityView.setValue(0.0);
                leftElectricityTextView.setText("未连接");
                leftWearImageView.setVisibility(View.GONE);
                leftWearTextView.setText("");
            } else {
                // Levels are percentages scaled to a 0–1 bar, e.g. 80 gives setValue(0.8) and the
                // label "80%". setWearData then rewrites both ears' wear rows, not only this
                // ear's.
                leftElectricityView.setValue(deviceInfo.getLeftHeadseteEectricity() / 100.0);
                leftElectricityTextView.setText(deviceInfo.getLeftHeadseteEectricity() + "%");
                setWearData();
            }
            if (deviceInfo.getRightHeadseteEectricity() == -1) {
                rightElectricityView.setValue(0.0);
                rightElectricityTextView.setText("未连接");
                rightWearImageView.setVisibility(View.GONE);
                rightWearTextView.setText("");
            } else {
                rightElectricityView.setValue(deviceInfo.getRightHeadseteEectricity() / 100.0);
                rightElectricityTextView.setText(deviceInfo.getRightHeadseteEectricity() + "%");
                setWearData();
            }
            // The case reports a level code rather than a percentage. The bar steps through 0,
            // 0.1, 0.25 and 0.5 for codes 0–3, is full for 4 and 7, and is empty with "未连接" for
            // -1. Any other code leaves the last drawing in place.
            switch (deviceInfo.getBoxEectricity()) {
                case 0:
                    boxElectricityView.setValue(0.0);
                    boxElectricityTextView.setText("请充电");
                    break;
                case 1:
                    boxElectricityView.setValue(0.1);
                    boxElectricityTextView.setText("请充电");
                    break;
                case 2:
                    boxElectricityView.setValue(0.25);
                    boxElectricityTextView.setText("大约可充1次");
                    break;
                case 3:
                    boxElectricityView.setValue(0.5);
                    boxElectricityTextView.setText("大约可充2次");
                    break;
                case 7:
                case 4:
                    boxElectricityView.setValue(1.0);
                    boxElectricityTextView.setText("大约可充3次");
                    break;
                case -1:
                    boxElectricityView.setValue(0.0);
                    boxElectricityTextView.setText("未连接");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reacts to an ear's connection status. It checks the connected device's type against 27, not
     * this page's earType, though updateElectricity still checks earType before drawing.
     */
    public void setHeadSetStatus() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // A status of 0 clears that ear's row at once. Any other status asks for the battery level
        // and wear status, and redraws through updateElectricity when the wear result arrives, so
        // each connected ear triggers its own pair of requests and its own redraw.
        if (27 == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            if (deviceInfo.getLeftHeadsetStatus() == 0) {
                leftElectricityView.setValue(0.0);
                leftElectricityTextView.setText("未连接");
                leftWearImageView.setVisibility(View.GONE);
                leftWearTextView.setText("");
            } else {
                FiilManager.getInstance().getBatteryLevel(null);
                FiilManager.getInstance().getWearStatus(new CommandIntegerRentListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onResult(int[] ints) {
                        updateElectricity(0);
                    }

                    @Override
                    public void onError(int i) {

                    }
                });
            }
            if (deviceInfo.getRightHeadsetStatus() == 0) {
                rightElectricityView.setValue(0.0);
                rightElectricityTextView.setText("未连接");
                rightWearImageView.setVisibility(View.GONE);
                rightWearTextView.setText("");
            } else {
                FiilManager.getInstance().getBatteryLevel(null);
                FiilManager.getInstance().getWearStatus(new CommandIntegerRentListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onResult(int[] ints) {
                        updateElectricity(0);
                    }

                    @Override
                    public void onError(int i) {

                    }
                });
            }
        }
    }

    /**
     * Maps each ear's wear code to its icon and label. Code 0 shows the not-worn icon and 1 the
     * worn icon, while 2 and 0xFF hide the row; any other code leaves the row unchanged.
     */
    public void setWearData() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        switch (deviceInfo.getLeftHeadsetWearStatus()) {
            case 0:
                leftWearImageView.setVisibility(View.VISIBLE);
                leftWearTextView.setText("未佩戴");
                leftWearImageView.setImageResource(R.mipmap.unwear);
                break;
            case 1:
                leftWearImageView.setVisibility(View.VISIBLE);
                leftWearTextView.setText("已佩戴");
                leftWearImageView.setImageResource(R.mipmap.wear);
                break;
            case 2:
                leftWearImageView.setVisibility(View.GONE);
                leftWearTextView.setText("");
                break;
            case 0xFF:
                leftWearImageView.setVisibility(View.GONE);
                leftWearTextView.setText("");
                break;
            default:
                break;
        }

        switch (deviceInfo.getRightHeadsetWearStatus()) {
            case 0:
                rightWearImageView.setVisibility(View.VISIBLE);
                rightWearTextView.setText("未佩戴");
                rightWearImageView.setImageResource(R.mipmap.unwear);
                break;
            case 1:
                rightWearImageView.setVisibility(View.VISIBLE);
                rightWearTextView.setText("已佩戴");
                rightWearImageView.setImageResource(R.mipmap.wear);
                break;
            case 2:
                rightWearImageView.setVisibility(View.GONE);
                rightWearTextView.setText("");
                break;
            case 0xFF:
                rightWearImageView.setVisibility(View.GONE);
                rightWearTextView.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Runtime Bluetooth permissions checked before the connect dialog; permissionRequestCode tags
     * the request so onRequestPermissionsResult can pick it out.
     */
    String[] permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
    int permissionRequestCode = 10001;

    /**
     * 蓝牙权限申请
     */
    private Boolean checkBluetoothPermission() {
        // These permissions exist from API level 31 (Android 12); earlier versions need no runtime
        // request, so the check passes at once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if (EasyPermissions.hasPermissions(getContext(), permissions)) {
                return true;
            } else {
                // Returns false while the system prompt is up; the flow continues in
                // onPermissionsGranted or onPermissionsDenied.
                EasyPermissions.requestPermissions(this, "蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能", permissionRequestCode, permissions);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        DebugLog.d("onPermissionsGranted: 权限申请成功");
        showConnectDialog();
    }

    /**
     * A plain denial does nothing more. Only a permanent denial, after which the system no longer
     * prompts, offers a dialog whose confirm button opens this app's settings page.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        DebugLog.d("onPermissionsDenied: 权限申请失败");
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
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
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                            startActivity(intent);
                        }
                    })
                    .create()
                    .show();
        }

    }

    /**
     * Passes only this page's permission request to EasyPermissions, which then calls
     * onPermissionsGranted or onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    /**
     * Both branches show a hint dialog whose confirm button opens the system Bluetooth settings.
     * The first covers a connected device of another type and logs which model it is; the second
     * covers no connection or a matching one.
     */
    void showConnectDialog() {
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && FiilManager.getInstance().getDeviceInfo().getEarType() != earType) {
            if (FiilManager.getInstance().isConnectFiilWireless()) {
                ((MainActivity) context).saveLog("20902", "");
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                ((MainActivity) context).saveLog("20903", "");
            }
            String show = context.getResources().getString(R.string.dialog_connetted_f027);
            new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                    .setTitle("连接小提示")
                    .setMessage(show)
                    .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opening the settings screen can throw if no activity handles the
                            // intent, so the failure is caught and the dialog just closes.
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
        } else {
            new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                    .setTitle("连接小提示")
                    .setMessage("请先去手机设置的蓝牙列表, 进行连接FIIL耳机, 连接成功后, 重启app会自动连接")
                    .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Posts a DeviceOperation with code 3 on the default EventBus before
                            // leaving for settings, so subscribers hear of it first.
                            EventBus.getDefault().post(new DeviceOperation(3));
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
    }
}
