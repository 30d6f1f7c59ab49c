/*
 * Shows battery, codec and low-latency state for a pair of earbuds and their charging case, and
 * turns taps on the battery arc into Bluetooth connection help. Each onResume calls setEleInfo,
 * which reads the shared DeviceInfo snapshot from the FiilManager singleton. If isGaiaConnect is
 * false or the connected model differs from earType, it shows a placeholder; otherwise it fills
 * the per-earbud and case panels at once and starts two asynchronous queries whose callbacks set
 * the codec icons and low-latency labels. setHeadSetStatus is a public entry point that
 * re-requests battery levels and redraws the same panels. Bluetooth runtime permissions go through
 * EasyPermissions, and a grant reopens the connection-help dialog.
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
 * Receives EasyPermissions grant and denial callbacks, which onRequestPermissionsResult forwards
 * for permissionRequestCode only.
 */
public class ele_cc_nano_fragment extends BaseInfoFragment implements EasyPermissions.PermissionCallbacks {
    public final static String TAG = "ele_cc_nano_fragment";
    public static int defaultFlag = 1;
    /**
     * Filled in onCreate from EarModelHelper for the current context; it is rebuilt on every
     * creation, not saved with the instance state.
     */
    private HashMap<Integer, String> urlStrings;
    @ViewInject(R.id.av_elc)
    private ElcArcView elcArcView; // 圆形电量

    @ViewInject(R.id.tv_no_elc)
    private TextView noElcText; // 没有电量文本提示
    /**
     * Model code passed to the constructor and compared with the connected device's ear type; a
     * mismatch shows the placeholder instead of the details panel.
     */
    private int earType;


    /**
     * Placeholder container; setEleInfo always shows exactly one of this and backLinearLayout and
     * hides the other.
     */
    @ViewInject(R.id.back_frameLayout)
    private FrameLayout backFrameLayout;

    /**
     * Details container holding the left, right and case panels; it is visible only while the
     * matching model is connected.
     */
    @ViewInject(R.id.back_linearLayout_xs)
    private LinearLayout backLinearLayout;

    // 左耳
    @ViewInject(R.id.left_electricity_view_xs)
    private FIILElectricityView leftElectricityView; // 电池图案

    @ViewInject(R.id.left_electricity_textView_xs)
    private TextView leftElectricityText; // 电量标准

    @ViewInject(R.id.left_music_time)
    private TextView leftMusicTime;  // 可用音乐时间

    @ViewInject(R.id.left_bluetooth) // 蓝牙icon
    private ImageView leftBluetoothIcon;

    @ViewInject(R.id.right_electricity_view_xs)
    private FIILElectricityView rightElectricityView;

    @ViewInject(R.id.right_coding_decoding_type)  // 右耳编解码类型
    private ImageView rightCodecIcon;

    @ViewInject(R.id.left_coding_decoding_type)  // 左耳编解码类型
    private ImageView leftCodecIcon;

    @ViewInject(R.id.right_electricity_textView_xs)
    private TextView rightElectricityText; // 电量标准

    @ViewInject(R.id.left_low_delay_type)
    private TextView leftLowDelayText;

    @ViewInject(R.id.right_music_time)
    private TextView rightMusicTime;

    @ViewInject(R.id.right_low_delay_type)
    private TextView rightLowDelayText;

    @ViewInject(R.id.box_electricity_textView_xs)
    private TextView boxElectricityText; // 电量标准

    @ViewInject(R.id.right_bluetooth) // 蓝牙icon
    private ImageView rightBluetoothIcon;

    // 充电盒
    @ViewInject(R.id.box_electricity_view_xs)
    private FIILElectricityView boxElectricityView; // 电池图案

    @ViewInject(R.id.box_num)
    private TextView boxChargeCount; // 充电盒可充电次数


    /**
     * Used when the system recreates the fragment. earType is then restored from the saved state in
     * onCreate.
     */
    public ele_cc_nano_fragment() {
    }

    /**
     * @param flag 耳机型号
     */
    @SuppressLint("ValidFragment")
    public ele_cc_nano_fragment(int flag) {
        // Not saved anywhere but this field, so onSaveInstanceState must write it or a recreated
        // fragment would lose the model.
        earType = flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key check keeps the value passed to the constructor when the bundle has no saved
        // model.
        if (savedInstanceState != null && savedInstanceState.containsKey("earType")) {
            earType = savedInstanceState.getInt("earType");
        }
        urlStrings = EarModelHelper.getWelcomeHelp().getUrlString(getContext());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same "earType" key that onCreate reads back.
        outState.putInt("earType", earType);
    }

    @Override
    public View getView(ViewGroup parent) {
        // Passing false inflates with the parent's layout params but does not attach, so the
        // caller decides where the view goes.
        View view = inflater.inflate(R.layout.fragment_ele_cc_nano, parent, false);
        // Until this injection runs, every @ViewInject field is null, so the listener wiring and
        // UI updates depend on it.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulling these two views makes setEleInfo and setCirProgress return early if they are
        // called after destruction, since both test for null first.
        elcArcView = null;
        noElcText = null;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the arc view's animation while the view still exists; onDestroy later drops the
        // reference.
        elcArcView.animationDestory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Extends SingleClickListener, which calls singleClick for a tap; the view id decides whether
     * to show connection help or open a music screen.
     */
    protected SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.av_elc:
                // av_elc falls through to rl_hexagon so that both ids share the permission check
                // and dialog.
                case R.id.rl_hexagon: {
                    // 图片电量, 点击这里跳转到连接界面
                    if (checkBluetoothPermission()) {
                        // When checkBluetoothPermission has just requested permissions it returns
                        // false, and the dialog is shown later from onPermissionsGranted.
                        showBluetoothSettingsDialog();
                    }
                }
                break;
                case R.id.btn_music_zone: // 乐库
                    // Models that MusicManager supports open MusicHomeActivity and log an event
                    // through the host; the others open MusicWarehouseActivity. The cast throws
                    // ClassCastException if the host is not a MainActivity.
                    if(MusicManager.getInstance().isSupportEarType(earType)){
                        ((MainActivity)context).saveLog("30016",earType+"");
                        MusicHomeActivity.actionStart(getActivity());
                    }else{
                        startActivity(new Intent(getActivity(),MusicWarehouseActivity.class));
                    }
                    break;


            }
        }
    };

    // 权限申请
    String[] bluetoothPermissions = {
            android.Manifest.permission.BLUETOOTH_SCAN,
            android.Manifest.permission.BLUETOOTH_CONNECT,
    }; // 蓝牙权限

    // 权限申请
    int permissionRequestCode = 10001; // 权限请求码

    /**
     * bluetoothPermissions holds BLUETOOTH_SCAN and BLUETOOTH_CONNECT, which are runtime
     * permissions only from API 31. Returns true when nothing needs to be requested, and false
     * while a request is pending.
     */
    private Boolean checkBluetoothPermission() { // 检查蓝牙权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Both permissions must be held; if one is missing, the whole set is requested again
            // with the rationale text.
            boolean hasPermissions = EasyPermissions.hasPermissions(getContext(), bluetoothPermissions);
            if (hasPermissions) {
                return true;
            } else {
                EasyPermissions.requestPermissions(this,
                        "蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能",
                        permissionRequestCode, bluetoothPermissions);
            }
            // Reached only after a request has been made, so the caller shows nothing now and
            // waits for the permission callbacks.
            return false;
        } else {
            return true; // 安卓sdk低于31 不需要检查
        }

    }

    /**
     * 提示用户去系统蓝牙设置中连接耳机
     */
    void showBluetoothSettingsDialog() {
        // The positive button posts a DeviceOperation event and then opens the system Bluetooth
        // settings; the negative button only closes the dialog.
        new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                .setTitle("连接小提示")
                .setMessage("请先去手机设置的蓝牙列表, 进行连接Acme耳机, 连接成功后, 重启app会自动连接")
                .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Posted before the settings screen opens, so subscribers get the event
                        // even if starting that screen fails.
                        EventBus.getDefault().post(new DeviceOperation(3));
                        // startActivity throws ActivityNotFoundException when no app handles
                        // ACTION_BLUETOOTH_SETTINGS; it is caught here and only printed, so the
                        // tap just does nothing.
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
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this fragment's request code reaches EasyPermissions, which then calls
        // onPermissionsGranted or onPermissionsDenied.
        if (requestCode == permissionRequestCode) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        DebugLog.d("onPermissionsGranted: 权限申请成功");

        // Finishes the tap that started the request: with permission now granted, the user sees
        // the same connection help as when permission was already held.
        showBluetoothSettingsDialog();

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        DebugLog.d("onPermissionsDenied: 权限申请失败");
        // If the user chose not to be asked again, a new request cannot show a prompt, so the user
        // is sent to the app's system settings page. A plain denial asks again on the next tap.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Uses the default dialog theme, unlike the connection-help dialog, which uses
            // MyDialogStyle.
            new AlertDialog.Builder(getContext())
                    .setTitle("蓝牙权限申请")
                    .setMessage("请去系统设置中开启蓝牙权限, 蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //拒绝授权

                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // 用户选择不再询问,需要去app的设置里面去手动申请
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package URI for this app makes ACTION_APPLICATION_DETAILS_SETTINGS
                            // open this app's own details page, where the permission can be turned
                            // on by hand.
                            Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    })
                    .create().show();

        }

    }

    @Override
    public void initData() {
        // Only the arc view gets the click listener here, so a tap on it goes to the av_elc case.
        elcArcView.setOnClickListener(clickListener); // 电量图片
    }

    /**
     * Resets the arc to 0; the null check makes it a no-op after onDestroy.
     */
    public void setCirProgress() {
        if (elcArcView != null)   // 电量设置为0
            elcArcView.setProgress(0);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    // 更新ui数据状态
    @Override
    public void onResume() {
        super.onResume();
        // Redraws on each return to the foreground, because the device state may have changed
        // while the fragment was paused.
        setEleInfo();
        Log.d(TAG, "onResume初始化");
    }


    public void setEleInfo() {
        // These two are the fields nulled in onDestroy; the other views are not checked.
        if (noElcText == null || elcArcView == null) {
            return;
        }
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // Both conditions lead to the placeholder: no link, or a device of another model. For
        // example, earType 37 with a connected device of another type still shows the prompt.
        if (!deviceInfo.isGaiaConnect() || earType != deviceInfo.getEarType()) {
            noElcText.setVisibility(View.VISIBLE);
            // Only ear type 37 gets the link prompt text; for other types the text view keeps
            // whatever text it already had.
            if (earType == 37) {
                noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_cc_nano));

            }
            // Clears the arc so that a level from an earlier connection is not left on screen.
            elcArcView.setProgress(0);
            backFrameLayout.setVisibility(View.VISIBLE);
            backLinearLayout.setVisibility(View.GONE);
            return;
        }
        noElcText.setVisibility(View.GONE);
        backFrameLayout.setVisibility(View.GONE);
        backLinearLayout.setVisibility(View.VISIBLE);

        // Runs before setElectricity but finishes later, in its callback; setElectricity decides
        // each codec icon's visibility and this call decides the image.
        refreshCodecIcons();

        setElectricity();
        // Its callback reads the earbud levels again at result time, so labels follow the device
        // info as it is then, not as it was when requested.
        refreshLowDelayMode();

    }

    private void refreshLowDelayMode() {
        // 查询当前设备低延迟模式
        FiilManager.getInstance().getLowLatency(new CommandIntegerListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i) {

            }

            // A level of -1 marks a disconnected earbud, which gets the not-connected text instead
            // of a mode name, for each side on its own.
            @Override
            public void onResult(int i) {
                Log.d(TAG, "当前低延时模式: " + i);
                if (FiilManager.getInstance().getDeviceInfo().getLeftHeadseteEectricity() != -1) {
                    setLowDelayText(i, leftLowDelayText);
                } else {
                    leftLowDelayText.setText("未连接");
                }
                if (FiilManager.getInstance().getDeviceInfo().getRightHeadseteEectricity() != -1) {
                    setLowDelayText(i, rightLowDelayText);
                } else {
                    rightLowDelayText.setText("未连接");
                }
            }
        });
    }


    /**
     * 根据耳机型号初始化耳机相关信息、
     */
    private void setElectricity() {

        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // Repeats the model check so that setHeadSetStatus callbacks for another model change
        // nothing here.
        if (earType != deviceInfo.getEarType()) {
            return;
        }
        ((MainActivity)context).saveLog("38029","37");
        LogUtil.d("左耳电量:" + deviceInfo.getLeftHeadseteEectricity());
        LogUtil.d("右耳电量:" + deviceInfo.getRightHeadseteEectricity()); // 右耳
        // -1 marks the left earbud as disconnected: the battery shows empty, the music time is
        // cleared, the Bluetooth icon is unselected and the codec icon is hidden.
        if (deviceInfo.getLeftHeadseteEectricity() == -1) {
            // 左耳断开
            leftElectricityView.setValue(0.0);
            leftElectricityText.setText("未连接");
            leftMusicTime.setText("");

            leftBluetoothIcon.setImageResource(R.drawable.cc_nano_bluetooth_unselect);
            leftCodecIcon.setVisibility(View.GONE);
        } else {
            // The view takes a fraction, so a level of 45 becomes 0.45.
            leftElectricityView.setValue(deviceInfo.getLeftHeadseteEectricity() / 100d);
            // Bands: above 60 is high, 20 to 60 is medium, 1 to 19 is low, and anything else that
            // is not -1 asks for charging. For example, exactly 60 is medium and 20 is medium.
            if (deviceInfo.getLeftHeadseteEectricity() > 60) {
                leftElectricityText.setText("电量高");
            } else if (deviceInfo.getLeftHeadseteEectricity() >= 20) {
                leftElectricityText.setText("电量中");
            } else if (deviceInfo.getLeftHeadseteEectricity() > 0) {
                leftElectricityText.setText("电量低");
            } else {
                leftElectricityText.setText("请充电");
            }

            leftBluetoothIcon.setImageResource(R.drawable.cc_nano_bluetooth_select);
            leftCodecIcon.setVisibility(View.VISIBLE);

            // The battery level itself, not a time, is passed to setMusicTime, which maps it to an
            // hour estimate.
            float leftMusicTimeFloat = deviceInfo.getLeftHeadseteEectricity();
            setMusicTime(leftMusicTime, leftMusicTimeFloat);
        }
        // The right earbud follows the same -1 rule and the same bands as the left.
        if (deviceInfo.getRightHeadseteEectricity() == -1) {
            // 右耳断开
            rightElectricityView.setValue(0.0);
            rightElectricityText.setText("未连接");
            rightMusicTime.setText("");

            rightBluetoothIcon.setImageResource(R.drawable.cc_nano_bluetooth_unselect);
            rightCodecIcon.setVisibility(View.GONE);
        } else {
            rightElectricityView.setValue(deviceInfo.getRightHeadseteEectricity() / 100d);
            if (deviceInfo.getRightHeadseteEectricity() > 60) {
                rightElectricityText.setText("电量高");
            } else if (deviceInfo.getRightHeadseteEectricity() >= 20) {
                rightElectricityText.setText("电量中");
            } else if (deviceInfo.getRightHeadseteEectricity() > 0) {
                rightElectricityText.setText("电量低");
            } else {
                rightElectricityText.setText("请充电");
            }

            rightBluetoothIcon.setImageResource(R.drawable.cc_nano_bluetooth_select);
            rightCodecIcon.setVisibility(View.VISIBLE);

            float rightMusicTimeFloat = deviceInfo.getRightHeadseteEectricity();
            setMusicTime(rightMusicTime, rightMusicTimeFloat);
        }
        // -1 marks the case as not connected, and both the charge-count and level labels say so.
        if (deviceInfo.getBoxEectricity() == -1) {
            // 充电盒 电量未 连接
            Log.d(TAG, "getBoxEectricity: 充电盒错误");
            boxElectricityView.setValue(0.0);
            boxChargeCount.setText("未连接");
            boxElectricityText.setText("未连接");
        } else {
            Log.d(TAG, "getBoxEectricity: " + deviceInfo.getBoxEectricity());

            boxElectricityView.setValue(deviceInfo.getBoxEectricity() / 100d);

            // Case bands differ from the earbud bands: 80 and up is high, 30 to 79 medium, 20 to
            // 29 low, below 20 asks for charging. For example, 25 is low.
            if (deviceInfo.getBoxEectricity() >= 80) {
                boxElectricityText.setText("电量高");
            } else if (deviceInfo.getBoxEectricity() >= 30) {
                boxElectricityText.setText("电量中");
            } else if (deviceInfo.getBoxEectricity() >= 20) {
                boxElectricityText.setText("电量低");
            } else {
                boxElectricityText.setText("请充电");
            }

            // The level is converted to int, so any fraction is dropped, and then rounded down to
            // a multiple of ten, so 55 counts as 50. Values above 100 fall to the default.
            switch (((int) (float) deviceInfo.getBoxEectricity()) / 10 * 10) {
                // Maps the rounded level to the charges the case can still give. For example, a
                // level of 25 becomes 20 and shows 1.5 charges, and 72 becomes 70 and shows 3.5.
                case 0:
                case 10:
                    boxChargeCount.setText("充电<1次");
                    break;
                case 20:
                    boxChargeCount.setText("充电1.5次");
                    break;
                case 30:
                case 40:
                case 50:
                    boxChargeCount.setText("充电2.5次");
                    break;
                case 60:
                case 70:
                    boxChargeCount.setText("充电3.5次");
                    break;
                case 80:
                case 90:
                case 100:
                    boxChargeCount.setText("充电4.5次");
                    break;
                default:
                    boxChargeCount.setText("请充电");
                    break;
            }
        }
    }

    /**
     * 设置左右编解码类型
     */
    private void refreshCodecIcons() {
        // The result arrives asynchronously; 1 and 2 set both icons, and any other value leaves
        // the images as they were.
        FiilManager.getInstance().getCodingAndDecodingType(new CommandIntegerListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onResult(int i) {
                Log.d(TAG, "onResult: " + i);
                // 1 sbc, 2 aac
                if (i == 1) {
                    Log.d(TAG, "onResult: SBC");
                    leftCodecIcon.setImageResource(R.drawable.sbc);
                    rightCodecIcon.setImageResource(R.drawable.sbc);
                } else if (i == 2) {
                    Log.d(TAG, "onResult: AAC");
                    leftCodecIcon.setImageResource(R.drawable.aac);
                    rightCodecIcon.setImageResource(R.drawable.aac);

                }
            }
        });
    }


    /**
     * @param i            0:关闭低延迟;
     *                     1:游戏模式;
     *                     2:音乐模式;
     *                     3:视频模式
     * @param textMeassage 显示模式的文本
     */
    private void setLowDelayText(int i, TextView textMeassage) {
        // Codes outside 0 to 3 match no case, so the label keeps its previous text; code 0 clears
        // it.
        switch (i) {
            case 0:
                Log.d(TAG, "onResult: 关");
                textMeassage.setText("");
                break;
            case 1:
                Log.d(TAG, "onResult: 游戏");
                textMeassage.setText("游戏模式");
                break;
            case 2:
                Log.d(TAG, "onResult: 音乐(默认)");
                textMeassage.setText("音乐模式");
                break;
            case 3:
                Log.d(TAG, "onResult: 电影");
                textMeassage.setText("视频模式");
                break;
        }
    }


    /**
     * Maps an earbud level to estimated music time. Only exactly 100 shows more than 5.5 hours,
     * and 90 and above (including values above 100) shows about 5 hours. Each lower step of ten
     * takes off half an hour; 5 to 9 shows half an hour and below 5 asks for charging. For
     * example, 45 shows about 2.5 hours.
     */
    void setMusicTime(TextView musicTime, float musicTimeFloat) {
        if (musicTimeFloat == 100) {
            musicTime.setText(">5.5小时音乐");
        } else if (musicTimeFloat >= 90) {
            musicTime.setText("约5小时音乐");
        } else if (musicTimeFloat >= 80) {
            musicTime.setText("约4.5小时音乐");
        } else if (musicTimeFloat >= 70) {
            musicTime.setText("约4小时音乐");
        } else if (musicTimeFloat >= 60) {
            musicTime.setText("约3.5小时音乐");
        } else if (musicTimeFloat >= 50) {
            musicTime.setText("约3小时音乐");
        } else if (musicTimeFloat >= 40) {
            musicTime.setText("约2.5小时音乐");
        } else if (musicTimeFloat >= 30) {
            musicTime.setText("约2小时音乐");
        } else if (musicTimeFloat >= 20) {
            musicTime.setText("约1.5小时音乐");
        } else if (musicTimeFloat >= 10) {
            musicTime.setText("约1小时音乐");
        } else if (musicTimeFloat >= 5) {
            musicTime.setText("约0.5小时音乐");
        } else {
            musicTime.setText("请充电");
        }
    }


    // 耳机状态更新
    public void setHeadSetStatus() {
        // Acts only when the connected device is model 37, checked against the device info and not
        // against this fragment's earType.
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // A status of 0 blanks that side at once; any other status requests fresh battery levels
        // and redraws in the callback.
        if (37 == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            // 设置耳机信息
            if (deviceInfo.getLeftHeadsetStatus() == 0) {
                leftElectricityView.setValue(0.0);
                leftElectricityText.setText("未连接");
                leftMusicTime.setText("");
                leftLowDelayText.setText("未连接");
            } else {
                // The callback ignores the returned array and calls setElectricity, which redraws
                // both earbuds and the case from the cached device info, then sets this side's
                // low-latency label from the cached mode.
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i) {

                    }

                    @Override
                    public void onResult(int[] ints) {
                        setElectricity(); // 设置电量
                        setLowDelayText(FiilManager.getInstance().getDeviceInfo().getLowLatency(), leftLowDelayText);
                    }
                });
            }

            // The right side is handled on its own, so with both earbuds connected two battery
            // requests are sent and each callback redraws every panel.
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
                    public void onError(int i) {

                    }

                    @Override
                    public void onResult(int[] ints) {
                        setElectricity(); // 设置电量
                        setLowDelayText(FiilManager.getInstance().getDeviceInfo().getLowLatency(), rightLowDelayText);
                    }
                });
            }

        }


    }

}
