/*
 * Shows battery level, remaining listening or charging time and connect prompts for one headset
 * model. The model is chosen by an integer earType that is passed to the constructor and kept
 * across recreation in the saved state. initData fills per-model lookup tables of ten entries and
 * sets which views show. setEleInfo and updateEarElectricity later read the shared DeviceInfo from
 * FiilManager and index those tables by battery level minus one. Taps go through one
 * SingleClickListener, which checks Bluetooth permission first and then routes by model. For
 * EAR_TYPE_T1_X the fragment also acts as the BleConnector callback: it stores the last MAC,
 * parses notification bytes into left and right battery, and switches its connected layout.
 */
package com.mitenia.main.heat_info_fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.seldato.skin.manager.view.HexagonPointView;
import cn.seldato.skin.manager.view.HexagonView;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.belrimex.MusicHomeActivity;
import com.mitenia.bean.AppConstants;
import com.mitenia.bluetoothserver.EmptyCommandListener;
import com.mitenia.duer.BindBaiDuAccountActivity;
import com.mitenia.duer.DuerChatActivity;
import com.mitenia.f002.BlueConnectActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.MusicWarehouseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.WebActivity;
import com.mitenia.hsmusic.HSMusicActivity;
import com.mitenia.main.heat_info_fragment.dialog.BoxPowerDialog;
import com.mitenia.main.heat_info_fragment.dialog.HeadsetPowerDialog;
import com.mitenia.sport.FiilCaratSportActivity;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.view.ElcArcView;
import com.mitenia.view.FIILElectricityView;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.utils.ContextUtil;

import app.device.helper.EarModelHelper;

import com.mitenia.utils.AppLog;

import app.lorvara.callback.BleCallback;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Each instance belongs to one earType. Most updates compare it with
 * FiilManager.getInstance().getDeviceInfo().getEarType() and do nothing when another model is
 * connected. The class implements BleCallback so BleConnector can report scan, connect, disconnect
 * and notification events to it. It implements PermissionCallbacks so EasyPermissions can report
 * the Bluetooth permission result after checkBluetoothPermission has asked for it.
 */
public class ele_fragment extends BaseInfoFragment implements BleCallback, EasyPermissions.PermissionCallbacks {
    /**
     * SharedPreferences key for the MAC of the last T1-X device connected through BleConnector.
     * onConnectSuccess writes it and onConnectFail clears it to an empty string. onAttach tries an
     * automatic reconnect only when the stored value is non-empty.
     */
    public static final String T1X_MAC_KEY = "T1_X_MAC_Address";
    public static final String CC_MAC_KEY = "CC_MAC_Address";
    /**
     * Key written with the value "2" by onDisConnected for the T1-X model through SpUtils.
     */
    public static final String CC_DISCONNECT_KEY = "CC_isDisconnect";
    private static final String TAG = "ele_fragment";
    /**
     * Model code from the constructor, or restored in onCreate. It selects which tables initData
     * fills, which layouts show, and how clicks and permission results are routed. It stays 0 when
     * the no-argument constructor is used and there is no saved state.
     */
    private int earType;

    /**
     * Request code for starting BlueConnectActivity in handleDeviceClick. The call is made on
     * MainActivity rather than on this fragment, so the activity receives the result.
     */
    public static int BLUE_CONNECT_REQUEST_CODE = 1;
    @ViewInject(R.id.hexagon_point_view)
    private HexagonPointView hexagonPointView;
    @ViewInject(R.id.fl_sport)
    private FrameLayout sportFrame;
    @ViewInject(R.id.back_linearLayout)
    private LinearLayout backLayout; // T1-X 已连接时显示的布局
    @ViewInject(R.id.left_electricity_view)
    private FIILElectricityView leftElectricityView; // T1-X电量情况
    @ViewInject(R.id.left_electricity_textView)
    private TextView leftElectricityText; // T1-X电量情况
    @ViewInject(R.id.right_electricity_view)
    private FIILElectricityView rightElectricityView; // T1-X电量情况
    @ViewInject(R.id.right_electricity_textView)
    private TextView rightElectricityText; // T1-X电量情况
    @ViewInject(R.id.back_frameLayout)
    private FrameLayout backFrameLayout; // 无连接时显示
    @ViewInject(R.id.cc_back_linearLayout)
    private LinearLayout ccBackLayout; // CC 布局
    @ViewInject(R.id.cc_left_electricity_view)
    private FIILElectricityView ccLeftElectricityView; // CC电量情况
    @ViewInject(R.id.cc_left_electricity_textView)
    private TextView ccLeftElectricityText; // CC电量情况
    @ViewInject(R.id.cc_right_electricity_view)
    private FIILElectricityView ccRightElectricityView; // CC电量情况
    @ViewInject(R.id.cc_right_electricity_textView)
    private TextView ccRightElectricityText; // CC电量情况
    SharedPreferences preferences;
    @ViewInject(R.id.back_linearLayout_xs)
    private LinearLayout backLayoutXs;
    @ViewInject(R.id.left_electricity_view_xs)
    private FIILElectricityView leftElectricityViewXs; // 左耳电量情况
    @ViewInject(R.id.left_electricity_textView_xs)
    private TextView leftElectricityTextXs; // 左耳电量情况
    @ViewInject(R.id.ll_two_five)
    private LinearLayout twoFiveLayout;
    /**
     * The wear icon and the two texts below are set by setWearData and updateEarElectricity. The
     * click handlers for code 26 in initData compare these texts literally.
     */
    @ViewInject(R.id.left_wear_imageV_xs)
    private ImageView leftWearImage; // 左耳佩戴状态图片
    @ViewInject(R.id.av_elc)
    private ElcArcView elcArcView;
    @ViewInject(R.id.left_wear_textView_xs)
    private TextView leftWearText; // 左耳佩戴状态文字
    @ViewInject(R.id.tv_no_elc)
    private TextView noElcText; // 点击连接  未连接的时候 显示
    @ViewInject(R.id.right_electricity_view_xs)
    private FIILElectricityView rightElectricityViewXs; // 右耳电量情况
    @ViewInject(R.id.btn_sport_zone)
    private Button sportZoneButton; // 运动专区按钮
    @ViewInject(R.id.tv_use_time)
    private TextView useTimeText; // 使用时间
    @ViewInject(R.id.right_electricity_textView_xs)
    private TextView rightElectricityTextXs; // 右耳电量情况
    @ViewInject(R.id.right_wear_imageV_xs)
    private ImageView rightWearImage; // 右耳佩戴状态图片
    @ViewInject(R.id.right_wear_textView_xs)
    private TextView rightWearText; // 右耳佩戴状态文字
    /**
     * The charging-case gauge and text are used only on the T1-XS branch of updateEarElectricity,
     * which maps the case level to a fill fraction and a message.
     */
    @ViewInject(R.id.box_electricity_view_xs)
    private FIILElectricityView boxElectricityView; // 充电盒电量情况
    @ViewInject(R.id.box_electricity_textView_xs)
    private TextView boxElectricityText; // 充电盒电量情况
    @ViewInject(R.id.left_back_view_xs)
    private LinearLayout leftBackView; // 左耳布局
    @ViewInject(R.id.right_back_view_xs)
    private LinearLayout rightBackView; // 右耳布局
    @ViewInject(R.id.box_view_xs)
    private LinearLayout boxView; // 充电盒布局
    @ViewInject(R.id.back_reletiveLayout)
    private RelativeLayout backRelativeLayout;
    @ViewInject(R.id.fl_ele_zao)
    private LinearLayout eleZaoLayout;
    @ViewInject(R.id.btn_music_heatset)
    private Button musicHeatsetButton;
    @ViewInject(R.id.btn_music_zone)
    private Button musicZoneButton; // 音乐专区按钮
    @ViewInject(R.id.btn_voice_assistant)
    private Button voiceAssistantButton; // 调出语音助手
    @ViewInject(R.id.tv_ele_persent)
    private TextView elePercentText; // 电量百分比
    @ViewInject(R.id.hexagon_view)
    private HexagonView hexagonView;
    @ViewInject(R.id.tv_ele_pro)
    private TextView eleProText;
    @ViewInject(R.id.rl_hexagon)
    private RelativeLayout hexagonLayout; // 六边形


    /**
     * 不同电量下的续航时间(小时)与续航距离
     */
    private float standardHoursTable[] = null; // 标准模式下的时间(小时)
    /**
     * Each per-model table holds ten entries. Entry i is the value for battery level i + 1, so
     * level 1 reads index 0 and level 10 reads index 9. initData fills only the tables the current
     * earType uses and leaves the rest null.
     */
    private float standardDistanceTable[] = null; // 标准模式下的距离
    private float[] ancHoursTable = null; // ANC模式下的时间(小时)
    private float[] ancDistanceTable = null; // ANC模式下的距离
    private float[] transparentHoursTable = null; // 通透模式下的时间(小时)
    private float[] transparentDistanceTable = null; // 通透模式下的距离
    /**
     * Filled only in the EAR_TYPE_DIVA_PRO and EAR_TYPE_DIVA_PRO_ALT branches of initData.
     * updateUseTimeByAnc reads them, choosing by the ANC value and by whether getEarMode() returns
     * 2.
     */
    private float[] ancOffHoursTable = null;
    private float[] ancOnHoursTable = null;
    private float[] ancWindHoursTable = null;
    private float[] ancTransHoursTable = null;
    private float[] noiseHoursTable = null;
    private float[] lowNoiseHoursTable = null;
    private float[] highNoiseHoursTable = null;
    private float[] bassHoursTable = null;
    private float[] voiceHoursTable = null;
    private float[] gameHoursTable = null;


    /**
     * Filled only in the EAR_TYPE_DIVA and EAR_TYPE_DIVA_ALT branches. updateUseTimeType8 chooses
     * among these five tables by the ANC value 0 to 4.
     */
    private float caseHoursTable[] = null;
    private float caseAncHoursTable[] = null;
    private float caseAncTransHoursTable[] = null;
    private float caseStandbyHoursTable[] = null;
    private float caseOffHoursTable[] = null;


    /**
     * Filled by the Diva and Diva Pro branches of initData. For any one model all five tables hold
     * the same ten values, rising in equal steps from level 1 to level 10.
     */
    private float[] standardChargeTable = null; // 标准模式下的续航
    private float[] ancChargeTable = null; // 降噪模式下的续航
    private float[] transparentChargeTable = null; // 通透模式下的续航
    private float[] noiseChargeTable = null; // 噪音隔离模式下的续航
    private float[] bassChargeTable = null; // 音乐模式下的续航


    /**
     * Filled only for EAR_TYPE_CARAT_M. updateUseTimeByEarMode reads quickHoursTable when
     * getEarMode() is 1 and quickDistanceTable otherwise.
     */
    private float[] quickHoursTable = null;
    private float[] quickDistanceTable = null;
    private float[] quickChargeTable = null;
    /**
     * Filled only in the EAR_TYPE_CARAT block of initData, which runs after the per-model
     * branches. updateUseTimeQuick reads the hours table.
     */
    private float[] standardModeHoursTable = null; // 标准模式下的时间(小时)
    private float[] standardModeDistanceTable = null; // 标准模式下的距离
    /**
     * Minutes left until fully charged, indexed by battery level minus one. Every table set in
     * initData ends at 0 for level 10 except the EAR_TYPE_CARAT_M one, which ends at 9. The
     * EAR_TYPE_CARAT block replaces this table after the per-model branch has set it.
     */
    private float[] chargeRemainMinutesTable = null; // 充电剩余时间(分钟)
    /**
     * 点击事件
     */
    protected SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            // The arc view and the hexagon share one route. After checkBluetoothPermission returns
            // true, T1-X opens the BLE search, CC and T1-XS show the hint dialog that points to
            // system Bluetooth settings, and every other model goes through handleDeviceClick.
            // When the check returns false, a permission request is already under way and
            // onPermissionsGranted repeats this same routing.
            switch (v.getId()) {
                case R.id.av_elc:
                case R.id.rl_hexagon:
                    if (earType == EAR_TYPE_T1_X) {
                        if (checkBluetoothPermission()) {
                            requestLocationAndSearch();
                        }
                    } else if (earType == EAR_TYPE_CC) {
                        if (checkBluetoothPermission()) {
                            showConnectHintDialog();
                        }
                    } else if (earType == EAR_TYPE_T1_XS) {
                        if (checkBluetoothPermission()) {
                            showConnectHintDialog();
                        }
                    } else {
                        if (checkBluetoothPermission()) {
                            handleDeviceClick();
                        }
                    }
                    break;
                case R.id.btn_music_heatset:
                    // The headset-music screen opens only when the connected device reports the
                    // same model as this page. Otherwise a toast names the expected headset. That
                    // name is looked up for three model constants only and stays null for every
                    // other code.
                    if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {

                        RxPermissions rxPermissions = new RxPermissions(getActivity());
                        // An already granted storage permission opens the screen at once.
                        // Otherwise RxPermissions asks for it, and the subscriber opens the screen
                        // only when the answer is true; a false answer shows a long toast asking
                        // the user to enable storage.
                        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            startActivity(new Intent(getActivity(), HSMusicActivity.class));
                        } else {
                            rxPermissions
                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                startActivity(new Intent(getActivity(), HSMusicActivity.class));
                                            } else {
                                                Toast.makeText(getActivity(), "请打开存储权限", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                        }


                    } else {
                        String headsetName = null;
                        if (earType == EAR_TYPE_DIVA_PRO) {
                            headsetName = getString(R.string.diva_pro);
                        } else if (earType == EAR_TYPE_DIVA_PRO_ALT) {
                            headsetName = getString(R.string.diva_pro2);
                        } else if (earType == EAR_TYPE_CARAT_M) {
                            headsetName = getString(R.string.fiil_carat_m);
                        }
                        ToastUtils.showToast(getContext(), getString(R.string.please_conn_xx_mode, headsetName));
                    }

                    break;
                case R.id.btn_music_zone: // 音乐专区/数字转接音频
                    // Models that MusicManager supports log event "30016" with the model code and
                    // open MusicHomeActivity; all others open MusicWarehouseActivity. The log call
                    // casts context to MainActivity, so this branch requires the fragment to be
                    // hosted by that activity.
                    if (MusicManager.getInstance().isSupportEarType(earType)) {
                        ((MainActivity) context).saveLog("30016", String.valueOf(earType));
                        MusicHomeActivity.actionStart(getActivity());
                    } else {
                        startActivity(new Intent(getActivity(), MusicWarehouseActivity.class));
                    }

                    break;
                case R.id.fl_sport:
                case R.id.btn_sport_zone: //运动专区
                    // The model code travels as the "flag" extra so the sport screen can tell
                    // which headset it serves. The sport frame shown for code 11 shares this
                    // branch with the sport button.
                    Intent intent = new Intent(getActivity(), FiilCaratSportActivity.class);
                    intent.putExtra("flag", earType);
                    startActivity(intent);
                    break;
                case R.id.btn_voice_assistant:
                    // For codes 7 and 11 the assistant starts only when the connected device's
                    // type equals both this page's earType and the named EAR_TYPE constant.
                    // Otherwise a snackbar anchored on the tapped button asks the user to connect
                    // that headset. Any other code does nothing.
                    DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
                    switch (earType) {
                        case 7:
                            if (earType == deviceInfo.getEarType() && EAR_TYPE_CARAT_M == deviceInfo.getEarType()) {
                                startVoiceAssistant();
                            } else {
                                ToastUtils.getInstanse(getContext()).showSnack(v, getString(R.string.please_conn_carat_pro));
                            }
                            break;
                        case 11:
                            if (earType == deviceInfo.getEarType() && EAR_TYPE_DRIIFTER_PRO == deviceInfo.getEarType()) {
                                startVoiceAssistant();
                            } else {
                                ToastUtils.getInstanse(getContext()).showSnack(v, getString(R.string.please_conn_driifter_pro));
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The system uses the no-argument constructor when it recreates a fragment; onCreate then
     * restores earType from the saved state.
     */
    public ele_fragment() {
    }

    /**
     * Builds the page for one model. The lint suppression is needed because fragments are expected
     * not to take constructor arguments; the value is therefore also written in
     * onSaveInstanceState.
     */
    @SuppressLint("ValidFragment")
    public ele_fragment(int flag) {
        earType = flag;
    }

    /**
     * 获取充电剩余时间的字符串
     *
     * @param chargeRemainMinutes
     * @return
     */
    @SuppressLint("StringFormatMatches")
    private String buildChargeTimeText(float chargeRemainMinutes) {
        // Joins R.string.about with R.string.charging_finish formatted with the minutes. From 10
        // minutes up the value is cast to int, dropping any fraction, so 135.0 is passed as 135.
        // Below 10 the float itself is passed, so 9.0 stays a float. The argument type therefore
        // differs between branches, which is what the suppressed format lint rule would flag.
        String chargeTimeText;
        String prefixText = getString(R.string.about);
        String suffixText = getString(R.string.charging_finish);

        if (chargeRemainMinutes >= 10) {
            // 十分钟及以上显示整数
            chargeTimeText = prefixText + String.format(suffixText, (int) (chargeRemainMinutes / 1));
        } else {
            chargeTimeText = prefixText + String.format(suffixText, chargeRemainMinutes);
        }
        return chargeTimeText;
    }


    /**
     * 申请定位权限后打开搜索dialog
     */
    private void requestLocationAndSearch() {
        // Coarse location must be granted before the BLE search dialog opens. When it is missing,
        // the answer arrives in onRequestPermissionsResult under LOCATION_REQUEST_CODE, and that
        // method opens the same dialog if permission was granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    LOCATION_REQUEST_CODE);
        } else {
            // searchDialog is static, so every ele_fragment shares one dialog instance, and the
            // isAdded check keeps it from being shown twice. mode is set to 22 and this fragment
            // becomes the target before the dialog is shown under the tag "temp".
            if (!searchDialog.isAdded()) {
                searchDialog.mode = 22;
                searchDialog.setTargetFragment(this, LOCATION_REQUEST_CODE);
                searchDialog.show(getFragmentManager(), "temp");
            }
        }
    }

    /**
     * Request code for the Bluetooth permission request. It differs from LOCATION_REQUEST_CODE
     * (200), so onRequestPermissionsResult can tell the two answers apart.
     */
    int bluetoothPermissionRequestCode = 10001;

    // Android 12 及以上需要蓝牙扫描和连接权限
    private Boolean checkBluetoothPermission() {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android 12
        // (VERSION_CODES.S), so older versions return true at once. A false result means
        // EasyPermissions has started a request and the caller must stop. The answer comes back
        // through onRequestPermissionsResult with bluetoothPermissionRequestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (EasyPermissions.hasPermissions(getContext(), bluetoothPermissions)) {
                return true;
            } else {
                EasyPermissions.requestPermissions(this, "蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能", bluetoothPermissionRequestCode, bluetoothPermissions);
                return false;
            }
        }
        return true;
    }

    /**
     * 权限申请
     */
    String[] bluetoothPermissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

    /**
     * 在主页上显示使用时间提示标签
     *
     * @param hoursValue 使用时间，以小时为单位
     * @return useTimeHint
     */
    private String getListenTimeText(float hoursValue) {
        // Builds R.string.listener_music, a space, the value and R.string.hour. From 10 up the
        // value is cast to int, so 16.0 prints as 16 and 32.0 as 32. Below 10 the float prints as
        // it is, so 9.6 stays 9.6 and 3.0 prints as 3.0.
        String useTimeHint;
        if (hoursValue >= 10) {
            // 十小时及以上显示整数
            useTimeHint = getString(R.string.listener_music) + " " +
                    (int) (hoursValue / 1) + getString(R.string.hour);
        } else {
            useTimeHint = getString(R.string.listener_music) + " " +
                    hoursValue + getString(R.string.hour);
        }
        return useTimeHint;
    }

    /**
     * 处理点击事件
     */
    private void handleDeviceClick() {
        // Event "30017" is logged whenever no device is connected, before the branch below decides
        // which screen to open.
        if (!FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
            ((MainActivity) context).saveLog("30017", String.valueOf(earType));
        }
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) { // 判断是否已经连接上耳机
            // Same model connected: WebActivity opens with this model's page from webUrls. It
            // falls back to a fixed default address when the map has no entry or holds an empty
            // string. Event "30021" is logged before the activity starts, and webFlag carries the
            // model code.
            if (FiilManager.getInstance().getDeviceInfo().getEarType() == earType) {
                Intent intent = new Intent(context, WebActivity.class);
                String url = webUrls.get(earType);
                if (TextUtils.isEmpty(url)) {
                    intent.putExtra("html", "www.acme.example");
                } else {
                    intent.putExtra("html", url);
                }
                intent.putExtra("title", getString(R.string.web_tittle_name));
                intent.putExtra("webFlag", earType);
                ((MainActivity) getActivity()).saveLog("30021", String.valueOf(earType));
                context.startActivity(intent);

            } else { // 已连接的是其他耳机
                // A different model is connected. Event "20902" or "20903" is logged, depending on
                // which family FiilManager reports, and the connect-dialog text is chosen by this
                // page's model code. A code with no case leaves headsetName null, and
                // connectDialog is still called.
                if (FiilManager.getInstance().isConnectFiilWireless()) {
                    ((MainActivity) context).saveLog("20902", "");
                } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                    ((MainActivity) context).saveLog("20903", "");
                }
                String headsetName = null;
                switch (earType) {
                    case 2:
                        headsetName = context.getResources().getString(R.string.dialog_connetted_f002);
                        break;
                    case 5:
                        headsetName = context.getResources().getString(R.string.dialog_connetted_f005);
                        break;
                    case 250:
                        headsetName = getString(R.string.dialog_connetted_f005_2);
                        break;
                    case 6:
                        headsetName = context.getResources().getString(R.string.dialog_connetted_f006);
                        break;
                    case 7:
                        headsetName = context.getResources().getString(R.string.dialog_connetted_f007);
                        break;
                    case 8:
                        headsetName = context.getResources().getString(R.string.dialog_connetted_f008);
                        break;
                    case 247:
                        headsetName = getString(R.string.dialog_connetted_f008_2);
                        break;
                    case 9:
                        headsetName = context.getResources().getString(R.string.dialog_connetted_f009);
                        break;
                    case 11:
                        headsetName = context.getResources().getString(R.string.dialog_connetted_f011);
                        break;
                    case 20:
                        headsetName = context.getResources().getString(R.string.dialog_connetted_f020);
                        break;
                    case 21:
                        headsetName = context.getResources().getString(R.string.dialog_connetted_f021);
                        break;
                    case 22:
                        headsetName = context.getResources().getString(R.string.dialog_connetted_f022);
                        break;
                    case 26:
                        headsetName = context.getResources().getString(R.string.dialog_connetted_f026);
                        break;
                }
                DeleteDialogManager.getInstance().connectDialog(context, earType, headsetName);
            }
            /**
             * 没有连接上耳机
             */
        } else {
            // Nothing connected. BlueConnectActivity is started for a result only when context is
            // a MainActivity, with enterMain set to true and blue_flag set to earType.
            // addAddressList(12321, null) runs afterwards whether or not the activity was started.
            Intent intent = new Intent(context, BlueConnectActivity.class);
            intent.putExtra("enterMain", true);
            intent.putExtra("blue_flag", earType);
            if (context instanceof MainActivity) {
                ((MainActivity) context).startActivityForResult(intent, BLUE_CONNECT_REQUEST_CODE);
            }
            FiilManager.getInstance().addAddressList(12321, null);
        }
    }


    /**
     * 搜索dialog
     */
    public static final SerachDialogFragment searchDialog = new SerachDialogFragment();
    /**
     * Request code shared by the location permission request and by setTargetFragment on
     * searchDialog. onRequestPermissionsResult matches it to reopen the search.
     */
    private static final int LOCATION_REQUEST_CODE = 200;

    /**
     * Maps a model code to its help-page address. It is loaded once in onCreate from
     * EarModelHelper and read by handleDeviceClick with earType as the key.
     */
    private HashMap<Integer, String> webUrls;


    @Override
    public View getView(ViewGroup container) {
        // initData uses the injected views without null checks, so inflating and injecting here
        // must come first.
        View view = inflater.inflate(R.layout.fragment_ele, container, false);
        x.view().inject(this, view);
        return view;
    }


    @Override
    public void initData() {
        // Each branch below fills only the tables its update method reads. EAR_TYPE_WIRELESS and
        // EAR_TYPE_VOX get standard, ANC and transparent tables; the two Diva Pro types get the
        // ANC and sound-mode tables; the two Diva types get the case tables; Driifter Pro, Runner,
        // T1-X, CC and T1-XS get the standard pair; Carat M gets the quick tables. An earType that
        // matches no branch leaves every table null.
        if (earType == EAR_TYPE_WIRELESS) {
            // 标准模式下的使用时间
            standardHoursTable = new float[]{3.2f, 6.4f, 9.6f, 13.0f, 16.0f,
                    19.0f, 22.0f, 26.0f, 29.0f, 32.0f};
            // 标准模式下的使用距离
            standardDistanceTable = new float[]{62.0f, 123.0f, 185.0f, 246.0f, 308.0f,
                    370.0f, 431.0f, 493.0f, 554.0f, 616.0f};

            // ANC模式下的使用时间
            ancHoursTable = new float[]{2.8f, 5.6f, 8.4f, 11.0f, 14.0f,
                    17.0f, 20.0f, 22.0f, 25.0f, 28.0f};
            // ANC模式下的使用距离
            ancDistanceTable = new float[]{7.2f, 14.0f, 22.0f, 29.0f, 36.0f,
                    43.0f, 50.0f, 58.0f, 65.0f, 72.0f};

            // 通透模式下的使用时间
            transparentHoursTable = new float[]{3.2f, 6.4f, 9.6f, 13.0f, 16.0f,
                    19.0f, 22.0f, 26.0f, 29.0f, 32.0f};
            // 通透模式下的使用距离
            transparentDistanceTable = new float[]{2.3f, 4.6f, 6.9f, 9.2f, 12.0f,
                    14.0f, 16.0f, 18.0f, 21.0f, 23.0f};

            // 充电剩余时间，单位为分钟
            chargeRemainMinutesTable =
                    new float[]{135f, 120f, 105f, 90f, 75f, 60f, 45f, 30f, 15f, 0f};
        } else if (earType == EAR_TYPE_DIVA_PRO) {

            // For this model ancOffHoursTable and ancOnHoursTable hold identical values, so
            // switching between those two ANC states does not change the listening time shown.
            ancOffHoursTable = new float[]{1.9f, 3.7f, 5.5f, 7.4f, 9.2f,
                    11.0f, 13.0f, 15.0f, 17.0f, 19.0f};

            ancOnHoursTable = new float[]{1.9f, 3.7f, 5.5f, 7.4f, 9.2f,
                    11.0f, 13.0f, 15.0f, 17.0f, 19.0f};

            ancWindHoursTable = new float[]{2.0f, 4.0f, 3.0f, 8.0f, 10.0f,
                    12.0f, 14.0f, 16.0f, 18.0f, 20.0f};

            ancTransHoursTable = new float[]{2.3f, 4.5f, 6.8f, 9.0f, 11.0f,
                    14.0f, 16.0f, 18.0f, 20.0f, 23.0f};

            noiseHoursTable = new float[]{2.5f, 5.0f, 7.6f, 10.0f, 13.0f,
                    15.0f, 18.0f, 20.0f, 23.0f, 25.0f};

            lowNoiseHoursTable = new float[]{2.3f, 4.6f, 6.9f, 9.2f, 12.0f,
                    14.0f, 16.0f, 18.0f, 21.0f, 23.0f};

            highNoiseHoursTable = new float[]{2.3f, 4.6f, 6.9f, 9.2f, 12.0f,
                    14.0f, 16.0f, 18.0f, 21.0f, 23.0f};

            bassHoursTable = new float[]{2.6f, 5.1f, 7.7f, 10.0f, 13.0f,
                    15.0f, 18.0f, 20.0f, 23.0f, 26.0f};

            voiceHoursTable = new float[]{3.0f, 6.0f, 9.0f, 12.0f, 15.0f,
                    18.0f, 21.0f, 24.0f, 27.0f, 30.0f};

            gameHoursTable = new float[]{3.4f, 6.8f, 10.0f, 14.0f, 17.0f,
                    20.0f, 24.0f, 27.0f, 31.0f, 34.0f};

            // 标准模式下的续航情况
            standardChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};
            // ANC模式下的续航情况
            ancChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};
            // 通透模式下的续航情况
            transparentChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};
            // 噪音隔离模式下的续航情况
            noiseChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};
            // 音乐模式下的续航情况
            bassChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};
            // 充电剩余时间，单位为分钟
            chargeRemainMinutesTable =
                    new float[]{135f, 120f, 105f, 90f, 75f, 60f, 45f, 30f, 15f, 0f};
        } else if (earType == EAR_TYPE_DIVA_PRO_ALT) {

            ancOffHoursTable = new float[]{1.9f, 3.8f, 5.6f, 7.5f, 9.4f,
                    11.0f, 13.0f, 15.0f, 17.0f, 19.0f};

            ancOnHoursTable = new float[]{2.3f, 4.6f, 6.9f, 9.2f, 11.0f,
                    14.0f, 16.0f, 18.0f, 21.0f, 23.0f};

            ancWindHoursTable = new float[]{2.5f, 5.0f, 7.5f, 10.0f, 13.0f,
                    15.0f, 18.0f, 20.0f, 23.0f, 25.0f};

            ancTransHoursTable = new float[]{2.3f, 4.6f, 6.9f, 9.2f, 11.0f,
                    14.0f, 16.0f, 18.0f, 21.0f, 23.0f};

            noiseHoursTable = new float[]{2.5f, 5.0f, 7.6f, 10.0f, 13.0f,
                    15.0f, 18.0f, 20.0f, 23.0f, 26.0f};

            lowNoiseHoursTable = new float[]{2.2f, 4.3f, 6.5f, 8.7f, 11.0f,
                    13.0f, 15.0f, 17.0f, 19.0f, 22.0f};

            highNoiseHoursTable = new float[]{2.3f, 4.6f, 6.9f, 9.2f, 12.0f,
                    14.0f, 16.0f, 18.0f, 21.0f, 23.0f};

            bassHoursTable = new float[]{2.4f, 4.9f, 7.3f, 9.7f, 12.0f,
                    15.0f, 17.0f, 20.0f, 22.0f, 24.0f};

            voiceHoursTable = new float[]{2.3f, 4.6f, 6.9f, 9.2f, 12.0f,
                    14.0f, 16.0f, 18.0f, 21.0f, 23.0f};

            gameHoursTable = new float[]{2.6f, 5.3f, 8.0f, 11.0f, 13.0f,
                    16.0f, 19.0f, 21.0f, 24.0f, 26.0f};

            // 标准模式下的续航情况
            standardChargeTable = new float[]{29.0f, 58.0f, 87.0f, 116.0f, 145.0f,
                    174.0f, 203.0f, 232.0f, 261.0f, 290.0f};
            // ANC模式下的续航情况
            ancChargeTable = new float[]{29.0f, 58.0f, 87.0f, 116.0f, 145.0f,
                    174.0f, 203.0f, 232.0f, 261.0f, 290.0f};
            // 通透模式下的续航情况
            transparentChargeTable = new float[]{29.0f, 58.0f, 87.0f, 116.0f, 145.0f,
                    174.0f, 203.0f, 232.0f, 261.0f, 290.0f};
            // 噪音隔离模式下的续航情况
            noiseChargeTable = new float[]{29.0f, 58.0f, 87.0f, 116.0f, 145.0f,
                    174.0f, 203.0f, 232.0f, 261.0f, 290.0f};
            // 音乐模式下的续航情况
            bassChargeTable = new float[]{29.0f, 58.0f, 87.0f, 116.0f, 145.0f,
                    174.0f, 203.0f, 232.0f, 261.0f, 290.0f};

            // 充电剩余时间，单位为分钟
            chargeRemainMinutesTable =
                    new float[]{135f, 120f, 105f, 90f, 75f, 60f, 45f, 30f, 15f, 0f};
        } else if (earType == EAR_TYPE_DIVA) {

            // caseHoursTable and caseAncHoursTable are identical for this model, so ANC values 1
            // and 2 show the same time. For example, level 5 gives 11.0 hours, printed as "11".
            caseHoursTable = new float[]{2.2f, 4.4f, 6.6f, 8.8f, 11.0f,
                    13.0f, 15.0f, 18.0f, 20.0f, 22.0f};

            caseAncHoursTable = new float[]{2.2f, 4.4f, 6.6f, 8.8f, 11.0f,
                    13.0f, 15.0f, 18.0f, 20.0f, 22.0f};

            caseAncTransHoursTable = new float[]{2.4f, 4.8f, 7.2f, 9.7f, 12.0f,
                    15.0f, 17.0f, 19.0f, 22.0f, 24.0f};

            caseStandbyHoursTable = new float[]{2.9f, 5.7f, 8.6f, 11.0f, 14.0f,
                    17.0f, 20.0f, 23.0f, 26.0f, 29.0f};

            caseOffHoursTable = new float[]{3.3f, 6.5f, 9.8f, 13.0f, 16.0f,
                    20.0f, 23.0f, 26.0f, 30.0f, 33.0f};


            // 标准模式下的续航情况
            standardChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};
            // ANC模式下的续航情况
            ancChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};
            // 通透模式下的续航情况
            transparentChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};
            // 噪音隔离模式下的续航情况
            noiseChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};
            // 音乐模式下的续航情况
            bassChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};


            // 充电剩余时间，单位为分钟
            chargeRemainMinutesTable =
                    new float[]{135f, 120f, 105f, 90f, 75f, 60f, 45f, 30f, 15f, 0f};
        } else if (earType == EAR_TYPE_DIVA_ALT) {
            caseHoursTable = new float[]{2.2f, 4.5f, 6.8f, 9.0f, 11.0f,
                    13.0f, 16.0f, 18.0f, 20.0f, 22.0f};

            caseAncHoursTable = new float[]{2.3f, 4.6f, 6.9f, 9.2f, 12.0f,
                    14.0f, 16.0f, 18.0f, 21.0f, 23.0f};

            caseAncTransHoursTable = new float[]{2.4f, 4.9f, 7.3f, 9.8f, 12.0f,
                    15.0f, 17.0f, 20.0f, 22.0f, 25.0f};

            caseStandbyHoursTable = new float[]{2.3f, 4.6f, 6.9f, 9.2f, 12.0f,
                    14.0f, 16.0f, 18.0f, 21.0f, 23.0f};

            caseOffHoursTable = new float[]{2.8f, 5.6f, 8.3f, 11.0f, 14.0f,
                    17.0f, 19.0f, 22.0f, 25.0f, 28.0f};


            // 标准模式下的续航情况
            standardChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};
            // ANC模式下的续航情况
            ancChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};
            // 通透模式下的续航情况
            transparentChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};
            // 噪音隔离模式下的续航情况
            noiseChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};
            // 音乐模式下的续航情况
            bassChargeTable = new float[]{105.0f, 211.0f, 316.0f, 422.0f, 527.0f,
                    633.0f, 738.0f, 844.0f, 949.0f, 1055.0f};


            // 充电剩余时间，单位为分钟
            chargeRemainMinutesTable =
                    new float[]{135f, 120f, 105f, 90f, 75f, 60f, 45f, 30f, 15f, 0f};
        } else if (earType == EAR_TYPE_VOX) {
            //标准模式下的使用时间
            standardHoursTable = new float[]{3.2f, 6.4f, 9.6f, 13.0f, 16.0f,
                    19.0f, 22.0f, 26.0f, 29.0f, 32.0f};
            // 标准模式下的使用距离对应表
            standardDistanceTable = new float[]{62.0f, 123.0f, 185.0f, 246.0f, 308.0f,
                    370.0f, 431.0f, 493.0f, 554.0f, 616.0f};
            // ANC模式下的使用时间对应表
            ancHoursTable = new float[]{2.8f, 5.6f, 8.4f, 11.0f, 14.0f,
                    17.0f, 20.0f, 22.0f, 25.0f, 28.0f};
            // ANC模式下的使用距离对应表
            ancDistanceTable = new float[]{7.2f, 14.0f, 22.0f, 29.0f, 36.0f,
                    43.0f, 50.0f, 58.0f, 65.0f, 72.0f};
            // 通透模式下的使用时间
            transparentHoursTable = new float[]{3.2f, 6.4f, 9.6f, 13.0f, 16.0f,
                    19.0f, 22.0f, 26.0f, 29.0f, 32.0f};
            // 通透模式下的距离
            transparentDistanceTable = new float[]{2.3f, 4.6f, 6.9f, 9.2f, 12.0f,
                    14.0f, 16.0f, 18.0f, 21.0f, 23.0f};

            // 充电剩余时间，单位为分钟
            chargeRemainMinutesTable =
                    new float[]{135f, 120f, 105f, 90f, 75f, 60f, 45f, 30f, 15f, 0f};
        } else if (earType == EAR_TYPE_DRIIFTER_PRO) {
            // Charge tables of this shape drop by 9 minutes per level, from 81 at level 1 to 0 at
            // level 10. For example, level 6 reads index 5, which is 36 minutes.
            standardHoursTable = new float[]{1.1f, 2.2f, 3.3f, 4.4f, 5.5f,
                    6.6f, 7.7f, 8.8f, 9.9f, 11f};
            // 标准模式下的使用距离
            standardDistanceTable = new float[]{93.0f, 187.0f, 280.0f, 373.0f, 467.0f,
                    560.0f, 653.0f, 746.0f, 840.0f, 933.0f};
            // 充电剩余时间，单位为分钟
            chargeRemainMinutesTable =
                    new float[]{81f, 72f, 63f, 54f, 45f, 36f, 27f, 18f, 9f, 0f};
        } else if (earType == EAR_TYPE_RUNNER) {
            standardHoursTable = new float[]{1.0f, 2.0f, 3.0f, 4.0f, 5.0f,
                    6.0f, 7.0f, 7.9f, 8.9f, 9.9f};
            // 标准模式下的使用距离
            standardDistanceTable = new float[]{167.0f, 333.0f, 500.0f, 667.0f, 833.0f,
                    1000.0f, 1166.0f, 1333.0f, 1500.0f, 1667.0f};
            // 充电剩余时间，单位为分钟
            chargeRemainMinutesTable =
                    new float[]{81f, 72f, 63f, 54f, 45f, 36f, 27f, 18f, 9f, 0f};
        } else if (earType == EAR_TYPE_T1_X) {
            standardHoursTable = new float[]{1.0f, 2.0f, 3.0f, 4.0f, 5.0f,
                    6.0f, 7.0f, 7.9f, 8.9f, 9.9f};
            // 标准模式下的使用距离
            standardDistanceTable = new float[]{167.0f, 333.0f, 500.0f, 667.0f, 833.0f,
                    1000.0f, 1166.0f, 1333.0f, 1500.0f, 1667.0f};
            // 充电剩余时间，单位为分钟
            chargeRemainMinutesTable =
                    new float[]{81f, 72f, 63f, 54f, 45f, 36f, 27f, 18f, 9f, 0f};
        } else if (earType == EAR_TYPE_CC) {
            standardHoursTable = new float[]{1.0f, 2.0f, 3.0f, 4.0f, 5.0f,
                    6.0f, 7.0f, 7.9f, 8.9f, 9.9f};
            // 标准模式下的使用距离
            standardDistanceTable = new float[]{167.0f, 333.0f, 500.0f, 667.0f, 833.0f,
                    1000.0f, 1166.0f, 1333.0f, 1500.0f, 1667.0f};
            // 充电剩余时间，单位为分钟
            chargeRemainMinutesTable =
                    new float[]{81f, 72f, 63f, 54f, 45f, 36f, 27f, 18f, 9f, 0f};
        } else if (earType == EAR_TYPE_T1_XS) {
            standardHoursTable = new float[]{1.0f, 2.0f, 3.0f, 4.0f, 5.0f,
                    6.0f, 7.0f, 7.9f, 8.9f, 9.9f};
            // 标准模式下的使用距离
            standardDistanceTable = new float[]{167.0f, 333.0f, 500.0f, 667.0f, 833.0f,
                    1000.0f, 1166.0f, 1333.0f, 1500.0f, 1667.0f};
            // 充电剩余时间，单位为分钟
            chargeRemainMinutesTable =
                    new float[]{81f, 72f, 63f, 54f, 45f, 36f, 27f, 18f, 9f, 0f};
        } else if (earType == EAR_TYPE_CARAT_M) {

            // These three tables are indexed like the others. updateUseTimeByEarMode reads hours
            // when the mode is 1 and distance otherwise. quickChargeTable is filled here as well.
            quickHoursTable = new float[]{0.5f, 1.0f, 1.6f, 2.1f, 2.7f, 3.2f, 3.7f,
                    4.2f, 4.8f, 5.3f};
            quickDistanceTable = new float[]{0.8f, 1.6f, 2.4f, 3.2f, 4.0f, 4.8f, 5.6f,
                    6.4f, 7.2f, 8.0f};
            quickChargeTable = new float[]{11.0f, 23.0f, 34.0f, 45.0f, 57.0f,
                    68.0f, 79.0f, 90.0f, 102.0f, 113.0f};

            // 充电剩余时间，单位为分钟
            chargeRemainMinutesTable =
                    new float[]{90f, 81f, 72f, 63f, 54f, 45f, 36f, 27f, 18f, 9f};
        }


        // 在主页上显示数据

        if (earType == EAR_TYPE_CARAT) {
            // 显示运动专区按钮
            sportZoneButton.setVisibility(View.VISIBLE);
            // 设置标准模式下的使用时间对应表
            standardModeHoursTable = new float[]{0.6f, 1.2f, 1.8f, 2.4f, 3.0f,
                    3.6f, 4.2f, 4.8f, 5.4f, 6.0f};
            // 设置标准模式下的使用距离对应表
            standardModeDistanceTable = new float[]{14.0f, 29.0f, 43.0f, 58.0f, 72.0f,
                    86.0f, 101.0f, 115.0f, 130.0f, 144.f};

            // 充电剩余时间，单位为分钟
            chargeRemainMinutesTable =
                    new float[]{81f, 72f, 63f, 54f, 45f, 36f, 27f, 18f, 9f, 0f};
        } else {
            // 其他型号的耳机都隐藏运动专区按钮
            sportZoneButton.setVisibility(View.GONE);
        }
        // The EAR_TYPE_CARAT block just above shows the sport button, fills the standardMode
        // tables and replaces chargeRemainMinutesTable. For any other model it hides the sport
        // button, though the switch below can change visibility again. All six views share
        // clickListener, so any id added here must also get a case in its switch.
        elcArcView.setOnClickListener(clickListener);
        hexagonLayout.setOnClickListener(clickListener);
        musicZoneButton.setOnClickListener(clickListener);
        sportZoneButton.setOnClickListener(clickListener);
        musicHeatsetButton.setOnClickListener(clickListener);
        voiceAssistantButton.setOnClickListener(clickListener);

        //音乐在线
        if (MusicManager.getInstance().isSupportEarType(earType)) {
            musicZoneButton.setText(getString(R.string.music_zone));
        } else {
            // Models that MusicManager does not support relabel the music button as phone music
            // and put iv_ele_media on its left. The bounds must be set to the drawable's minimum
            // size, because setCompoundDrawables uses the bounds already on the drawable and does
            // not compute intrinsic ones.
            musicZoneButton.setText(R.string.music_for_phone);
            Drawable iv_ele_media = getResources()
                    .getDrawable(R.mipmap.iv_ele_media);
            if (iv_ele_media != null) {
                iv_ele_media.setBounds(0, 0,
                        iv_ele_media.getMinimumWidth(),
                        iv_ele_media.getMinimumHeight());
                musicZoneButton.setCompoundDrawables(iv_ele_media, null,
                        null, null);
            }
            // The two Diva Pro types show the headset-music button here. The switch below sets
            // this button again for several codes, so its final state comes from the switch
            // wherever a case covers the code.
            if (earType == EAR_TYPE_DIVA_PRO_ALT || earType == EAR_TYPE_DIVA_PRO) {
                musicHeatsetButton.setVisibility(View.VISIBLE);
            }
        }
        //根据不同的耳机类型来隐藏和显示布局

        switch (earType) {
            // Chooses, by raw model code, between the round arc view and the hexagon and decides
            // which extra buttons appear. The default case, for codes with no case of their own,
            // shows the hexagon, hides the arc and voice button, and resets both hexagon views to
            // 0 degrees.
            case 8:
                sportZoneButton.setVisibility(View.GONE);
                elcArcView.setVisibility(View.VISIBLE);
                hexagonLayout.setVisibility(View.GONE);

                voiceAssistantButton.setVisibility(View.GONE);
                musicHeatsetButton.setVisibility(View.GONE);
                break;
            case 5:
            case 250:
                musicHeatsetButton.setVisibility(View.VISIBLE);
                sportZoneButton.setVisibility(View.GONE);
                elcArcView.setVisibility(View.VISIBLE);
                hexagonLayout.setVisibility(View.GONE);

                voiceAssistantButton.setVisibility(View.GONE);
                break;
            case 9:
            case 2:
            case 247:
                musicHeatsetButton.setVisibility(View.GONE);
                sportZoneButton.setVisibility(View.GONE);
                elcArcView.setVisibility(View.VISIBLE);
                hexagonLayout.setVisibility(View.GONE);
                voiceAssistantButton.setVisibility(View.GONE);
                break;
            case 11:
                elcArcView.setVisibility(View.VISIBLE);
                hexagonLayout.setVisibility(View.GONE);

                sportZoneButton.setVisibility(View.GONE);
                musicHeatsetButton.setVisibility(View.GONE);
                // Code 11 shows the sport frame instead of the sport button and gives it the
                // shared listener. In clickListener, fl_sport and btn_sport_zone share one case
                // and open the same screen.
                sportFrame.setVisibility(View.VISIBLE);

                sportFrame.setOnClickListener(clickListener);

                voiceAssistantButton.setVisibility(View.VISIBLE);
                // The guide overlay highlights the voice assistant button with a rounded
                // rectangle. With alwaysShow(false), the guide library shows it only once for the
                // label "ele_fragment_guide2".
                com.app.hubert.guide.NewbieGuide.with(this).setLabel("ele_fragment_guide2")
                        .addGuidePage(
                                GuidePage.newInstance()
                                        .setLayoutRes(R.layout.layout_guide)
                                        .addHighLight(voiceAssistantButton, HighLight.Shape.ROUND_RECTANGLE)
                        ).alwaysShow(false).show();
                break;
            case 20:
                sportZoneButton.setVisibility(View.GONE);
                elcArcView.setVisibility(View.VISIBLE);
                hexagonLayout.setVisibility(View.GONE);

                voiceAssistantButton.setVisibility(View.GONE);
                break;
            case 22:

                sportZoneButton.setVisibility(View.GONE);
                elcArcView.setVisibility(View.VISIBLE);
                hexagonLayout.setVisibility(View.GONE);
                voiceAssistantButton.setVisibility(View.GONE);

                // For code 22 the generic layouts are hidden, and BleConnector takes this fragment
                // as listener with targetState 22. The connected layout shows only if connectState
                // already equals 22; inside setBackViewsVisible, the call has an effect only when
                // earType is EAR_TYPE_T1_X.
                backRelativeLayout.setVisibility(View.GONE);
                backLayoutXs.setVisibility(View.GONE);

                BleConnector.getInstance().setListener(this);
                BleConnector.getInstance().targetState = 22;
                if (BleConnector.getInstance().connectState == 22) {
                    setBackViewsVisible(true);
                } else {
                    setBackViewsVisible(false);
                }

                break;
            case 21:
                sportZoneButton.setVisibility(View.GONE);
                elcArcView.setVisibility(View.VISIBLE);
                hexagonLayout.setVisibility(View.GONE);
                voiceAssistantButton.setVisibility(View.GONE);

                backRelativeLayout.setVisibility(View.GONE);
                backLayoutXs.setVisibility(View.GONE);
                break;
            case 26:
                sportZoneButton.setVisibility(View.GONE);
                elcArcView.setVisibility(View.VISIBLE);
                hexagonLayout.setVisibility(View.GONE);
                voiceAssistantButton.setVisibility(View.GONE);

                backRelativeLayout.setVisibility(View.GONE);

                // Code 26 relies on the texts written by updateEarElectricity and setWearData.
                // Tapping an earbud opens the not-connected dialog when its battery text reads
                // "未连接", opens the not-worn dialog when its wear text reads "未佩戴", and does
                // nothing otherwise. Changing those literals elsewhere breaks these checks.
                leftBackView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leftElectricityTextXs.getText().equals("未连接")) {
                            HeadsetPowerDialog headsetPowerDialog = new HeadsetPowerDialog(getContext());
                            headsetPowerDialog.setNotConnectUI(1, R.drawable.right_ear);
                            headsetPowerDialog.showDialog();
                        } else {
                            if (leftWearText.getText().equals("未佩戴")) {
                                HeadsetPowerDialog headsetPowerDialog = new HeadsetPowerDialog(getContext());
                                headsetPowerDialog.setNotWearUI(1, R.drawable.right_ear);
                                headsetPowerDialog.showDialog();
                            }
                        }
                    }
                });

                rightBackView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightElectricityTextXs.getText().equals("未连接")) {
                            HeadsetPowerDialog headsetPowerDialog = new HeadsetPowerDialog(getContext());
                            headsetPowerDialog.setNotConnectUI(0, R.drawable.left_ear);
                            headsetPowerDialog.showDialog();
                        } else {
                            if (rightWearText.getText().equals("未佩戴")) {
                                HeadsetPowerDialog headsetPowerDialog = new HeadsetPowerDialog(getContext());
                                headsetPowerDialog.setNotWearUI(0, R.drawable.left_ear);
                                headsetPowerDialog.showDialog();
                            }
                        }
                    }
                });
                // Tapping the case area always opens a new BoxPowerDialog, whatever case level is
                // shown.
                boxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BoxPowerDialog boxPowerDialog = new BoxPowerDialog(getContext());
                        boxPowerDialog.showDialog();
                    }
                });


                break;
            case 7:
                hexagonLayout.setVisibility(View.VISIBLE);
                // Both hexagon views start at 0 degrees. updateEarElectricity sets the real angle
                // once a level arrives for a matching connected device.
                hexagonView.setDrgee(0);
                hexagonPointView.setDrgee(0);

                elcArcView.setVisibility(View.VISIBLE);
                sportZoneButton.setVisibility(View.GONE);

                //音乐在线
                if (MusicManager.getInstance().isSupportEarType(earType)) {
                    musicHeatsetButton.setVisibility(View.GONE);
                } else {
                    musicHeatsetButton.setVisibility(View.VISIBLE);
                }
                voiceAssistantButton.setVisibility(View.VISIBLE);

                // A separate guide label means this guide is tracked independently of the code-11
                // guide, so each shows once for its own code.
                com.app.hubert.guide.NewbieGuide.with(this).setLabel("ele_fragment_guide3")
                        .addGuidePage(
                                GuidePage.newInstance()
                                        .setLayoutRes(R.layout.layout_guide)
                                        .addHighLight(voiceAssistantButton, HighLight.Shape.ROUND_RECTANGLE)
                        ).alwaysShow(false).show();
                break;
            default: // 六边形布局
                elcArcView.setVisibility(View.GONE);
                hexagonLayout.setVisibility(View.VISIBLE);

                voiceAssistantButton.setVisibility(View.GONE);
                hexagonView.setDrgee(0);
                hexagonPointView.setDrgee(0);
                break;

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // For T1-X with Bluetooth permission already granted, an idle BleConnector (connectState
        // 0) reconnects to the stored MAC after a toast; a missing or empty address skips the
        // attempt. Any other connectState calls setBackViewsVisible(false), which checks for null
        // because the views may not be injected yet. If permission is missing,
        // checkBluetoothPermission starts the request instead.
        if (earType == EAR_TYPE_T1_X) {
            if (checkBluetoothPermission()) {
                if (BleConnector.getInstance().connectState == 0) {
                    final String address = SpUtils.getString(getContext(), T1X_MAC_KEY);
                    if (address != null && address.length() != 0) {
                        Toast.makeText(getContext(), R.string.T1X_Toast5, Toast.LENGTH_LONG).show();
                        BleConnector.getInstance().connect2(address);
                    }
                } else {
                    setBackViewsVisible(false);
                }
            }
        }
    }

    @Override
    public void onCharacteristicChanged(final byte[] value) {
        // Notifications can arrive after the fragment has detached. Without a context the method
        // returns before touching any view.
        Context mContext = getContext();
        if (mContext == null) {
            return;
        }
        // Frames of eight bytes or fewer are ignored. Byte 6 with its top bit masked gives style,
        // byte 7 gives order, and byte 8 gives a status where 0 means success. Each is read as an
        // unsigned value through & 0xFF or & 0x7f.
        if (value.length > 8) {
            int style = value[6] & 0x7f;
            int order = value[7] & 0xFF;
            int issuccess = value[8] & 0xFF;
            Log.d(TAG, "返回指令---style---指令:" + style + order + "是否成功:" + issuccess);
            // Style 0x07 with order 0x08 carries the right earbud in byte 9 and the left in byte
            // 10. 255 marks a side as absent, showing 0 and "未连接". Any other value is divided by
            // 100 for the gauge, so 80 gives 0.8 and "80%". Only T1-X updates the views.
            if (style == 0x07 && order == 0x08 && issuccess == 0x00) {
                final int rightElectricity = value[9] & 0xFF;
                final int leftElectricity = value[10] & 0xFF;

                if (earType == EAR_TYPE_T1_X) {
                    if (leftElectricity == 255) {
                        leftElectricityView.setValue(0.00d);
                        leftElectricityText.setText("未连接");
                    } else {
                        leftElectricityView.setValue(leftElectricity / 100d);
                        leftElectricityText.setText(leftElectricity + "%");
                    }
                    if (rightElectricity == 255) {
                        rightElectricityView.setValue(0.00d);
                        rightElectricityText.setText("未连接");
                    } else {
                        rightElectricityView.setValue(rightElectricity / 100d);
                        rightElectricityText.setText(rightElectricity + "%");
                    }
                }
            }
            // Order 0x0A with state 0 clears one side: position 1 clears the right side and any
            // other value clears the left, each with its own toast. State 1 sends the same command
            // string that onNotifySuccess and setUserVisibleHint send.
            if (earType == EAR_TYPE_T1_X) {
                if (style == 0x07 && order == 0x0A && issuccess == 0x00) { // 入耳
                    final int state = value[9] & 0xFF;
                    final int position = value[10] & 0xFF;
                    if (state == 0x00) {
                        final int openx = 1;
                        if (position == openx) {
                            rightElectricityView.setValue(0.00d);
                            rightElectricityText.setText("未连接");
                            Toast.makeText(getContext(), R.string.T1X_Toast4,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            leftElectricityView.setValue(0.00d);
                            leftElectricityText.setText("未连接");
                            Toast.makeText(getContext(), R.string.T1X_Toast3,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (state == 0x01) {
                        BleConnector.getInstance().sendData("ff01000002340708");
                    }
                }
            }
        }
    }


    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        // Clearing the stored MAC stops onAttach from retrying the failed device next time. The
        // layout falls back to the connect prompt even when no context is left to write
        // preferences.
        if (earType == EAR_TYPE_T1_X) {
            if (getContext() != null) {
                Toast.makeText(getContext(), R.string.T1X_Toast2, Toast.LENGTH_SHORT).show();
                SpUtils.setString(getContext(), T1X_MAC_KEY, "");
            }

            setBackViewsVisible(false);
        }
    }


    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        // Saves the MAC for the reconnect in onAttach, shows the earbud layout, and closes the
        // shared search dialog only if it is open.
        if (earType == EAR_TYPE_T1_X) {
            if (getContext() != null) {
                SpUtils.setString(getContext(), T1X_MAC_KEY, bleDevice.getMac());
            }
            setBackViewsVisible(true);
            // 关闭dialog
            if (searchDialog.getDialog() != null && searchDialog.getDialog().isShowing()) {
                searchDialog.dismiss();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // earType is restored only when state was saved; on a fresh start the constructor value
        // stays. webUrls is loaded here, before any click can reach handleDeviceClick.
        if (savedInstanceState != null) {
            earType = savedInstanceState.getInt("earType", earType);
        }
        webUrls = EarModelHelper.getWelcomeHelp().getUrlString(getContext());

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "earType" must match the one onCreate reads, or a recreated page would fall back
        // to earType 0.
        outState.putInt("earType", earType);
    }

    @Override
    public void onDestroy() {
        // Drops the arc view, the prompt text and most lookup tables. setEleInfo returns at once
        // when elcArcView or noElcText is null, and setEleChage skips its arc update, so calls
        // that arrive after this point leave the views alone.
        super.onDestroy();
        elcArcView = null;
        noElcText = null;
        standardDistanceTable = null;
        standardHoursTable = null;
        transparentDistanceTable = null;
        transparentHoursTable = null;
        ancDistanceTable = null;
        ancHoursTable = null;
        chargeRemainMinutesTable = null;
        caseHoursTable = null;
        caseAncHoursTable = null;
        caseAncTransHoursTable = null;
        caseStandbyHoursTable = null;
        caseOffHoursTable = null;
        ancOffHoursTable = null;
        ancOnHoursTable = null;
        ancWindHoursTable = null;
        ancTransHoursTable = null;
        noiseHoursTable = null;
        standardChargeTable = null;
        ancChargeTable = null;
        transparentChargeTable = null;
        noiseChargeTable = null;
        bassChargeTable = null;
        lowNoiseHoursTable = null;
        highNoiseHoursTable = null;
        bassHoursTable = null;
        voiceHoursTable = null;
        gameHoursTable = null;
        standardModeHoursTable = null;
        standardModeDistanceTable = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView runs before onDestroy, so elcArcView is still set here and its animation
        // can be stopped.
        elcArcView.animationDestory();

    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
        // For T1-X a disconnect records "2" under CC_DISCONNECT_KEY when a context exists and
        // always switches back to the connect prompt.
        if (earType == EAR_TYPE_T1_X) {
            if (getContext() != null) {
                SpUtils.setString(getContext(), CC_DISCONNECT_KEY, "2");
            }
            setBackViewsVisible(false);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onNotifySuccess() {
        // Once notifications are enabled, the command string is sent to the device. Any
        // notification that follows arrives in onCharacteristicChanged.
        BleConnector.getInstance().sendData("ff01000002340708");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 权限申请失败
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // With "don't ask again" chosen, only the app details settings screen can grant the
        // permission, so a dialog offers to open it. A plain denial shows nothing here, and the
        // next tap asks again.
        com.mitenia.utils.DebugLog.d("onPermissionsDenied: 权限申请失败");

        // When the user has chosen not to be asked again, only the app settings screen can grant
        // the permission. A plain denial asks again only on the next tap.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AlertDialog
                    .Builder(getContext())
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
                            // The package URI tells the details screen which app to show;
                            // ContextUtil supplies the package name.
                            Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * 权限申请成功
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        com.mitenia.utils.DebugLog.d("onPermissionsGranted: 权限申请成功");
        // Repeats the routing of the battery-view click, so the tap that started the request
        // carries on once permission is granted. It is reached only for the Bluetooth request
        // code, because onRequestPermissionsResult forwards only that code to EasyPermissions.
        if (earType == EAR_TYPE_T1_X) {
            requestLocationAndSearch();
        } else if (earType != EAR_TYPE_CC && earType != EAR_TYPE_T1_XS) {
            handleDeviceClick();
        } else {
            showConnectHintDialog();
        }
    }

    /**
     * 请求回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Bluetooth results go to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied. Location results are handled directly below. The codes 10001 and
        // 200 differ, so at most one branch runs for any result.
        if (requestCode == bluetoothPermissionRequestCode) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户已经同意该权限
                Log.d(TAG, "用户授权允许");
                // The same isAdded guard as in requestLocationAndSearch keeps the shared static
                // dialog from being added twice.
                if (!searchDialog.isAdded()) {
                    searchDialog.mode = 22;
                    searchDialog.setTargetFragment(this, LOCATION_REQUEST_CODE);
                    searchDialog.show(getFragmentManager(), "temp");
                }

            } else {
                // After a denial with "don't ask again", shouldShowRequestPermissionRationale
                // returns false, so that case offers the app settings screen. A plain denial shows
                // the same text with a button that only closes the dialog.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    new android.app.AlertDialog.Builder(getActivity())
                            .setTitle("权限申请")
                            .setMessage("定位是蓝牙通信必要的权限，如不授予该权限将无法正常使用。请放心，我们保证权限仅用于必要的功能。")
                            .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(createAppSettingsIntent());
                                }
                            })
                            .show();


                } else {
                    new android.app.AlertDialog.Builder(getActivity())
                            .setTitle("权限申请")
                            .setMessage("定位是蓝牙通信必要的权限，如不授予该权限将无法正常使用。请放心，我们保证权限仅用于必要的功能。")
                            .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                }
            }
        }
    }

    //生成一个intent 用于跳转系统设置界面。
    private Intent createAppSettingsIntent() {
        // API 9 and above get the app details settings action with a package URI. The other
        // branch, reachable only below API 9, targets the older InstalledAppDetails screen by
        // class name. FLAG_ACTIVITY_NEW_TASK lets the intent start from any context.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName",
                    ContextUtil.getPackageName());
        }
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the battery display each time the page comes back to the foreground.
        setEleInfo();
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
        // When a scan ends, the shared search dialog shows its scan button again.
        searchDialog.showScanButton();
    }

    @Override
    public void onScanStarted(boolean success) {

    }

    @Override
    public void onScanning(BleDevice bleDevice) {
        // Each device found during a scan is passed to the shared search dialog.
        searchDialog.addDevice(bleDevice);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setCirProgress(int progress) {
        if (elcArcView != null) {
            elcArcView.setProgress(0);
        }
    }

    /**
     * 设置耳机的充电状态
     */
    public void setEleChage() {
        // index is the battery level minus one, clamped to 0 so that a level of 0 or less reads
        // the first entry. For example, level 4 reads entry 3, which is 90 minutes in the
        // EAR_TYPE_WIRELESS table. Only EAR_TYPE_WIRELESS and EAR_TYPE_DIVA push a charge time to
        // the arc view.
        if (elcArcView != null) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            int index = deviceInfo.getElectricity() - 1;

            if (index < 0) {
                index = 0;
            }

            // 设置充电剩余时间
            if (earType == EAR_TYPE_WIRELESS) {

                elcArcView.setChargTime(chargeRemainMinutesTable[index]);
            } else if (earType == EAR_TYPE_DIVA) {

                elcArcView.setChargTime(chargeRemainMinutesTable[index]);
            }
        }

        // 使用时间的更新
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            // The listening or charge text is refreshed only when the connected device's model is
            // this page's.
            setEleInfo();
        }

    }

    /**
     * 更新ui电量
     */
    public void setEleInfo() {
        // Returns once onDestroy has cleared the views. For T1-X only the prompt text is set here,
        // because its layouts are switched by BleConnector callbacks through setBackViewsVisible.
        if (noElcText == null || elcArcView == null) {
            return;
        }
        if (earType == EAR_TYPE_T1_X) {
            noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_t1_x));
        } else {
            if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                // Connected and matching: codes 26 and 21 hide the generic percent and time texts
                // and show their own earbud layouts, while other models show the percent, its
                // label and the time text. Every case then calls updateEarElectricity with the
                // current level.
                if (26 == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                    noElcText.setVisibility(View.GONE);
                    elePercentText.setVisibility(View.GONE);
                    eleProText.setVisibility(View.GONE);
                    useTimeText.setVisibility(View.GONE);

                    backFrameLayout.setVisibility(View.GONE); //隐藏点击连接的布局
                    backLayoutXs.setVisibility(View.VISIBLE);
                } else if (21 == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                    noElcText.setVisibility(View.GONE);
                    elePercentText.setVisibility(View.GONE);
                    eleProText.setVisibility(View.GONE);
                    useTimeText.setVisibility(View.GONE);

                    backFrameLayout.setVisibility(View.GONE);
                    ccBackLayout.setVisibility(View.VISIBLE);
                } else if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                    noElcText.setVisibility(View.GONE);
                    elePercentText.setVisibility(View.VISIBLE);
                    eleProText.setVisibility(View.VISIBLE);
                    useTimeText.setVisibility(View.VISIBLE);
                }
                updateEarElectricity(FiilManager.getInstance().getDeviceInfo().getElectricity());
                AppLog.i("tag_getElectricity", "get__ :" + FiilManager.getInstance().getDeviceInfo().getElectricity());
            } else {
                // Not connected, or another model is: the prompt names this page's model, the
                // percent and time texts hide, and the arc and hexagons reset to 0 so no old level
                // stays visible. Codes with no case keep whatever prompt text they already had.
                noElcText.setVisibility(View.VISIBLE);
                switch (earType) {
                    case 2:
                        noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fill_wireless));
                        break;
                    case 5:
                        noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.diva_pro));
                        break;
                    case 6:
                        noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_carat));
                        break;
                    case 7:
                        noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_carat_m));
                        break;
                    case 8:
                        noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_diva));
                        break;
                    case 9:
                        noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_vox));
                        break;
                    case 11:
                        noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_driifter_pro));
                        break;
                    case 20:
                        noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_runner));
                        break;
                    case 21:
                        noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_cc));
                        break;
                    case 22:
                        noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_t1_x));
                        break;
                    case 26:
                        noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_t1_xs));
                        break;
                    case 247:
                        noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_diva2));
                        break;
                    case 250:
                        noElcText.setText(getString(R.string.click_link) + " " + getString(R.string.diva_pro2));
                        break;
                }
                elePercentText.setVisibility(View.GONE);
                eleProText.setVisibility(View.GONE);
                useTimeText.setVisibility(View.GONE);
                elcArcView.setProgress(0);
                hexagonView.setDrgee(0);
                hexagonPointView.setDrgee(0);

                backFrameLayout.setVisibility(View.VISIBLE);//显示点击连接的布局
                backLayoutXs.setVisibility(View.GONE);
                ccBackLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the T1-X page becomes visible, it registers itself again as BleConnector's
        // listener. If connectState is 22, the page shows the earbud layout and resends the
        // command string; otherwise it shows the connect prompt.
        if (getUserVisibleHint() && earType == EAR_TYPE_T1_X) {
            BleConnector.getInstance().setListener(this);
            if (BleConnector.getInstance().connectState == 22) {
                setBackViewsVisible(true);
                BleConnector.getInstance().sendData("ff01000002340708");
            } else {
                setBackViewsVisible(false);
            }
        }
    }

    /**
     * 动态设置 左耳  右耳 佩戴状态
     */
    public void setWearData() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // Wear status 0 shows the not-worn icon and text, 1 the worn ones, and 2 or 255 hide the
        // icon and clear the text. Any other value leaves the previous state on screen. The
        // code-26 click handlers compare these texts literally.
        switch (deviceInfo.getLeftHeadsetWearStatus()) {
            case 0:
                leftWearImage.setVisibility(View.VISIBLE);
                leftWearText.setText("未佩戴");
                leftWearImage.setImageResource(R.mipmap.unwear);
                break;
            case 1:
                leftWearImage.setVisibility(View.VISIBLE);
                leftWearText.setText("已佩戴");
                leftWearImage.setImageResource(R.mipmap.wear);
                break;
            case 2:
                leftWearImage.setVisibility(View.GONE);
                leftWearText.setText("");
                break;
            case 255:
                leftWearImage.setVisibility(View.GONE);
                leftWearText.setText("");
                break;
        }
        switch (deviceInfo.getRightHeadsetWearStatus()) {
            case 0:
                rightWearImage.setVisibility(View.VISIBLE);
                rightWearText.setText("未佩戴");
                rightWearImage.setImageResource(R.mipmap.unwear);
                break;
            case 1:
                rightWearImage.setVisibility(View.VISIBLE);
                rightWearText.setText("已佩戴");
                rightWearImage.setImageResource(R.mipmap.wear);
                break;
            case 2:
                rightWearImage.setVisibility(View.GONE);
                rightWearText.setText("");
                break;
            case 255:
                rightWearImage.setVisibility(View.GONE);
                rightWearText.setText("");
                break;
        }
    }

    /**
     * 设置左右耳的连接状态
     */
    public void setHeadSetStatus() {
        // Only codes 26 and 21 are handled. For each side, status 0 resets that side at once;
        // otherwise a request is sent whose callback calls updateEarElectricity, which reads both
        // sides from DeviceInfo. The 0 passed there does not matter on these branches, because
        // only the generic branch reads the argument.
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (26 == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            if (deviceInfo.getLeftHeadsetStatus() == 0) {//未连接
                leftElectricityViewXs.setValue(0.00d);
                leftElectricityTextXs.setText("未连接"); //左耳未连接
                leftWearImage.setVisibility(View.GONE); //左耳不显示
                leftWearText.setText(""); //左耳不显示文字
            } else { //已连接
                // For code 26 the battery request has no listener, and the screen refresh is tied
                // to the wear-status callback instead. If both sides are connected, two requests
                // and two refreshes are issued.
                FiilManager.getInstance().getBatteryLevel(null);
                FiilManager.getInstance().getWearStatus(new CommandIntegerRentListener() {
                    @Override
                    public void onResult(int[] data) {
                        updateEarElectricity(0);
                    }

                    @Override
                    public void onError(int error) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });

            }
            if (deviceInfo.getRightHeadsetStatus() == 0) {//未连接
                rightElectricityViewXs.setValue(0.00d);
                rightElectricityTextXs.setText("未连接"); //右耳未连接
                rightWearImage.setVisibility(View.GONE); //右耳不显示
                rightWearText.setText(""); //右耳不显示文字
            } else { //已连接
                FiilManager.getInstance().getBatteryLevel(null);
                FiilManager.getInstance().getWearStatus(new CommandIntegerRentListener() {
                    @Override
                    public void onResult(int[] data) {
                        updateEarElectricity(0);
                    }

                    @Override
                    public void onError(int error) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
        } else if (21 == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            if (deviceInfo.getLeftHeadsetStatus() == 0) {//未连接
                ccLeftElectricityView.setValue(0.00d);
                ccLeftElectricityText.setText("未连接"); //左耳未连接
            } else { //已连接
                // For code 21 the refresh hangs on the battery-level callback itself, and the wear
                // views are not touched.
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onResult(int[] data) {
                        updateEarElectricity(0);
                    }

                    @Override
                    public void onError(int error) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
            if (deviceInfo.getRightHeadsetStatus() == 0) {//未连接
                ccRightElectricityView.setValue(0.00d);
                ccRightElectricityText.setText("未连接"); //右耳未连接
            } else { //已连接
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onResult(int[] data) {
                        updateEarElectricity(0);
                    }

                    @Override
                    public void onError(int error) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
        }
    }

    private void startVoiceAssistant() {
        // Asks the device whether its search feature is enabled. false opens a dialog telling the
        // user where to turn it on. true opens DuerChatActivity when SpUtils holds a bound-account
        // flag and BindBaiDuAccountActivity otherwise, passing the context wrapped in a
        // WeakReference.
        FiilManager.getInstance().getFiilSearch(new EmptyCommandListener() {
            @Override
            public void onResult(boolean data) {
                super.onResult(data);
                if (!data) {
                    DeleteDialogManager.getInstance().opeanDuerOSDialog(getContext(), "未启动DuerOS语音交互请进入“耳机设置-语音搜歌”修改");

                } else {
                    boolean baiduBind = SpUtils.getBoolean(getContext(), AppConstants.BIND_BAIDU_ACCOUNT_KEY);
                    if (baiduBind) {
                        DuerChatActivity.startActivity(new WeakReference<Context>(getContext()), false);
                    } else {
                        BindBaiDuAccountActivity.startActivity(new WeakReference<Context>(getContext()));
                    }
                }
            }
        });
    }


    private void updateEarElectricity(int electricity) {
        // This method is called from several callbacks, so it first drops any update for a model
        // other than this page's.
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();

        //单击的耳机跟当前的不一致直接return
        if (!(earType == deviceInfo.getEarType())) {
            return;
        }
        // DeviceInfo marks a missing earbud with -1. Other values are percentages divided by 100
        // for the gauge, so 65 shows 0.65 and "65%". A connected side also refreshes both wear
        // indicators through setWearData.
        if (EAR_TYPE_T1_XS == deviceInfo.getEarType()) {
            LogUtil.e("左耳电量:" + deviceInfo.getLeftHeadseteEectricity());
            LogUtil.e("右耳电量:" + deviceInfo.getRightHeadseteEectricity());
            if (deviceInfo.getLeftHeadseteEectricity() == -1) { //未连接
                leftElectricityViewXs.setValue(0.00d);
                leftElectricityTextXs.setText("未连接"); //左耳未连接
                leftWearImage.setVisibility(View.GONE); //左耳不显示
                leftWearText.setText(""); //左耳不显示文字
            } else { //已连接
                leftElectricityViewXs.setValue(deviceInfo.getLeftHeadseteEectricity() / 100d);
                leftElectricityTextXs.setText(deviceInfo.getLeftHeadseteEectricity() + "%");
                setWearData();
            }
            if (deviceInfo.getRightHeadseteEectricity() == -1) {//未连接
                rightElectricityViewXs.setValue(0.00d);
                rightElectricityTextXs.setText("未连接"); //右耳未连接
                rightWearImage.setVisibility(View.GONE); //右耳不显示
                rightWearText.setText(""); //右耳不显示文字
            } else { //已连接
                rightElectricityViewXs.setValue(deviceInfo.getRightHeadseteEectricity() / 100d);
                rightElectricityTextXs.setText(deviceInfo.getRightHeadseteEectricity() + "%");
                setWearData();
            }
            int boxElectricity = deviceInfo.getBoxEectricity();
            // The case level maps to a fill and a text. -1 means not connected. 0 and 1 ask for
            // charging, at fills 0 and 0.10. 2, 3 and 4 show 0.25, 0.50 and 1.00 with one to three
            // charges left. 7 shows the same as 4. Any other value leaves the previous view
            // unchanged.
            switch (boxElectricity) {
                case -1:
                    boxElectricityView.setValue(0.00d);
                    boxElectricityText.setText("未连接");
                    break;
                case 0:
                    boxElectricityView.setValue(0.00d);
                    boxElectricityText.setText("请充电");
                    break;
                case 1:
                    boxElectricityView.setValue(0.10d);
                    boxElectricityText.setText("请充电");
                    break;
                case 2:
                    boxElectricityView.setValue(0.25d);
                    boxElectricityText.setText("大约可充1次");
                    break;
                case 3:
                    boxElectricityView.setValue(0.50d);
                    boxElectricityText.setText("大约可充2次");
                    break;
                case 4:
                    boxElectricityView.setValue(1.00d);
                    boxElectricityText.setText("大约可充3次");
                    break;
                case 7:
                    boxElectricityView.setValue(1.00d);
                    boxElectricityText.setText("大约可充3次");
                    break;
            }
        } else if (EAR_TYPE_CC == deviceInfo.getEarType()) {
            LogUtil.e("左耳电量:" + deviceInfo.getLeftHeadseteEectricity());
            LogUtil.e("右耳电量:" + deviceInfo.getRightHeadseteEectricity());
            if (deviceInfo.getLeftHeadseteEectricity() == -1) { //未连接
                ccLeftElectricityView.setValue(0.00d);
                ccLeftElectricityText.setText("未连接"); //左耳未连接
            } else { //已连接
                ccLeftElectricityView.setValue(deviceInfo.getLeftHeadseteEectricity() / 100d);
                ccLeftElectricityText.setText(deviceInfo.getLeftHeadseteEectricity() + "%");
            }
            if (deviceInfo.getRightHeadseteEectricity() == -1) {//未连接
                ccRightElectricityView.setValue(0.00d);
                ccRightElectricityText.setText("未连接"); //右耳未连接
            } else { //已连接
                ccRightElectricityView.setValue(deviceInfo.getRightHeadseteEectricity() / 100d);
                ccRightElectricityText.setText(deviceInfo.getRightHeadseteEectricity() + "%");
            }
        } else {
            // Generic models skip updates while disconnected or at level 0. The level-0 check also
            // keeps the table lookups below from reading index -1.
            if (!deviceInfo.isGaiaConnect() || deviceInfo.getElectricity() == 0) {
                return;
            }
            // The level counts tenths, so percent is the level times 10. For Carat and Carat Pro
            // the hexagons take an angle: level 7 gives percent 70, per 0.7 and 252 degrees,
            // capped at 360, and at exactly 100 the moving point hides. Other models set the arc
            // progress to the percent.
            int percent = electricity * 10;
            if (FiilManager.getInstance().isConnectFiilCarat() || FiilManager.getInstance().isConnectFiilCaratPro()) {
                float per = percent / 100.0f;
                int degree = (int) (per * 360);
                if (percent == 100) {
                    hexagonPointView.setVisibility(View.GONE);
                } else {
                    hexagonPointView.setVisibility(View.VISIBLE);
                }
                int color = Color.parseColor("#fee182");
                hexagonView.setInitColor(color);
                hexagonPointView.setInitColor(color);

                hexagonView.setDrgee(degree > 360 ? 360 : degree);

                hexagonPointView.setDrgee(degree > 360 ? 360 : degree);

            } else {
                elcArcView.setProgress(percent);
            }

            eleProText.setText(String.valueOf(percent));

            // While charging, the text shows the time to full charge; otherwise it shows the
            // listening time for the current mode.
            if (FiilManager.getInstance().getDeviceInfo().getBatteryCharge()) {
                updateChargeTimeText(deviceInfo);
            } else {
                updateUseTimeByEarType(deviceInfo);
            }
        }
    }

    private void updateUseTimeByEarType(DeviceInfo deviceInfo) {
        // Routes by the connected device's raw code to the method that reads the tables that
        // model's branch filled. Codes with no case leave the time text as it is.
        switch (deviceInfo.getEarType()) {
            case 2:
                updateUseTimeType2(deviceInfo);
                break;
            case 7:
                updateUseTimeByEarMode(deviceInfo);
                break;
            case 5:
            case 250:
                updateUseTimeByAnc(deviceInfo);
                break;
            case 6:
                updateUseTimeQuick(deviceInfo);
                break;
            case 247:
            case 8:
                updateUseTimeType8(deviceInfo);
                break;
            case 9:
                updateUseTimeType9(deviceInfo);
                break;
            case 11:
                updateUseTimeType11(deviceInfo);
                break;
            case 20:
                updateUseTimeType20(deviceInfo);
                break;

        }
    }

    private void updateUseTimeType20(DeviceInfo deviceInfo) {
        // Levels run from 1 to 10, so level 1 reads index 0. In a table holding the 1.0 to 9.9
        // values, level 8 reads 7.9, printed as "7.9" because it is below 10.
        useTimeText.setText(getListenTimeText(standardHoursTable[deviceInfo.getElectricity() - 1]));
    }

    private void updateUseTimeType11(DeviceInfo deviceInfo) {
        useTimeText.setText(getListenTimeText(standardHoursTable[deviceInfo.getElectricity() - 1]));
    }

    private void updateUseTimeType9(DeviceInfo deviceInfo) {
        useTimeText.setText(getListenTimeText(standardHoursTable[deviceInfo.getElectricity() - 1]));
    }

    private void updateUseTimeType8(DeviceInfo deviceInfo) {
        // Each ANC value 0 to 4 selects one case table; any other value keeps the old text. For
        // example, EAR_TYPE_DIVA at level 5 with value 4 reads caseStandbyHoursTable[4], which is
        // 14.0, printed as "14".
        switch (deviceInfo.getAnc()) {
            case 0:
                useTimeText.setText(getListenTimeText(caseOffHoursTable[deviceInfo.getElectricity() - 1]));
                break;
            case 1:
                useTimeText.setText(getListenTimeText(caseHoursTable[deviceInfo.getElectricity() - 1]));
                break;
            case 2:
                useTimeText.setText(getListenTimeText(caseAncHoursTable[deviceInfo.getElectricity() - 1]));
                break;
            case 3:
                useTimeText.setText(getListenTimeText(caseAncTransHoursTable[deviceInfo.getElectricity() - 1]));
                break;
            case 4:
                useTimeText.setText(getListenTimeText(caseStandbyHoursTable[deviceInfo.getElectricity() - 1]));
                break;
        }
    }

    private void updateUseTimeQuick(DeviceInfo deviceInfo) {
        // Reads standardModeHoursTable, which only the EAR_TYPE_CARAT block fills. Level 10 gives
        // 6.0, printed as "6.0" because it is below 10.
        useTimeText.setText(getListenTimeText(standardModeHoursTable[deviceInfo.getElectricity() - 1]));
    }

    private void updateChargeTimeText(DeviceInfo deviceInfo) {
        // Level minus one indexes the charge table. In the 135-to-0 tables, level 9 reads 15
        // minutes, passed on as an integer, while level 10 reads 0, which takes the below-10 float
        // branch of buildChargeTimeText.
        float chargeRemainMinutes = chargeRemainMinutesTable[deviceInfo.getElectricity() - 1];
        String chargeTimeText = buildChargeTimeText(chargeRemainMinutes);
        useTimeText.setText(chargeTimeText);
    }

    private void updateUseTimeByAnc(DeviceInfo deviceInfo) {
        // getEarMode() equal to 2 moves each ANC value to a second table: 0 uses game or noise, 1
        // lowNoise or ancOff, 2 highNoise or ancOn, 3 bass or ancWind, 4 voice or ancTrans.
        // Example: EAR_TYPE_DIVA_PRO at level 3 with ANC 0 and mode 2 reads gameHoursTable[2],
        // which is 10.0, printed as "10".
        switch (deviceInfo.getAnc()) {
            case 0:
                if (deviceInfo.getEarMode() == 2) {
                    useTimeText.setText(getListenTimeText(gameHoursTable[deviceInfo.getElectricity() - 1]));
                } else {
                    useTimeText.setText(getListenTimeText(noiseHoursTable[deviceInfo.getElectricity() - 1]));
                }
                break;
            case 1:
                if (deviceInfo.getEarMode() == 2) {
                    useTimeText.setText(getListenTimeText(lowNoiseHoursTable[deviceInfo.getElectricity() - 1]));
                } else {
                    useTimeText.setText(getListenTimeText(ancOffHoursTable[deviceInfo.getElectricity() - 1]));
                }
                break;
            case 2:
                if (deviceInfo.getEarMode() == 2) {
                    useTimeText.setText(getListenTimeText(highNoiseHoursTable[deviceInfo.getElectricity() - 1]));
                } else {
                    useTimeText.setText(getListenTimeText(ancOnHoursTable[deviceInfo.getElectricity() - 1]));
                }
                break;
            case 3:
                if (deviceInfo.getEarMode() == 2) {
                    useTimeText.setText(getListenTimeText(bassHoursTable[deviceInfo.getElectricity() - 1]));
                } else {
                    useTimeText.setText(getListenTimeText(ancWindHoursTable[deviceInfo.getElectricity() - 1]));
                }
                break;
            case 4:
                if (deviceInfo.getEarMode() == 2) {
                    useTimeText.setText(getListenTimeText(voiceHoursTable[deviceInfo.getElectricity() - 1]));
                } else {
                    useTimeText.setText(getListenTimeText(ancTransHoursTable[deviceInfo.getElectricity() - 1]));
                }
                break;
        }
    }

    /**
     * 根据anc 改变续航
     *
     * @param deviceInfo
     */
    private void updateUseTimeType2(DeviceInfo deviceInfo) {
        // ANC values 1, 2 and 3 select the ANC, standard and transparent tables; any other value
        // leaves the text unchanged. Example: EAR_TYPE_WIRELESS at level 10 with ANC 1 reads
        // ancHoursTable[9], which is 28.0, printed as "28".
        switch (deviceInfo.getAnc()) {
            case 1://ANC模式
                useTimeText.setText(getListenTimeText(ancHoursTable[deviceInfo.getElectricity() - 1]));
                break;
            case 2://标准模式
                useTimeText.setText(getListenTimeText(standardHoursTable[deviceInfo.getElectricity() - 1]));
                break;
            case 3://通透模式
                useTimeText.setText(getListenTimeText(transparentHoursTable[deviceInfo.getElectricity() - 1]));
                break;
        }
    }


    /**
     * 根据耳机模式更新使用时间
     *
     * @param deviceInfo
     */
    private void updateUseTimeByEarMode(DeviceInfo deviceInfo) {
        // Mode 1 reads quickHoursTable and any other mode reads quickDistanceTable, both indexed
        // by level minus one. Level 2 in mode 1 gives 1.0, printed with its decimal because it is
        // below 10.
        if (deviceInfo.getEarMode() == 1) {
            useTimeText.setText(getListenTimeText(
                    quickHoursTable[deviceInfo.getElectricity() - 1]));
        } else {
            useTimeText.setText(getListenTimeText(
                    quickDistanceTable[deviceInfo.getElectricity() - 1]));
        }
    }

    /**
     * 检查网络定位或GPS是否开启
     */
    public static final boolean isLocationEnable(Context context) {
        // Returns true when either the network or the GPS location provider is enabled. The method
        // is static, so a caller needs only a Context.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return networkProvider || gpsProvider;
    }

    void showConnectHintDialog() {
        // A different model is connected: the message is this page's connect text, chosen by model
        // code the same way as in handleDeviceClick. A code with no case leaves the message null.
        // Either button simply closes the dialog, apart from the settings jump on the positive
        // one.
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                && FiilManager.getInstance().getDeviceInfo().getEarType() != earType) {
            // 已连接的是其他耳机
            if (FiilManager.getInstance().isConnectFiilWireless()) {
                ((MainActivity) context).saveLog("20902", "");
            } else if (FiilManager.getInstance().isConnectFiilDiva()) {
                ((MainActivity) context).saveLog("20903", "");
            }
            String headsetName = null;
            switch (earType) {
                case 2:
                    headsetName = context.getResources().getString(R.string.dialog_connetted_f002);
                    break;
                case 5:
                    headsetName = context.getResources().getString(R.string.dialog_connetted_f005);
                    break;
                case 250:
                    headsetName = getString(R.string.dialog_connetted_f005_2);
                    break;
                case 6:
                    headsetName = context.getResources().getString(R.string.dialog_connetted_f006);
                    break;
                case 7:
                    headsetName = context.getResources().getString(R.string.dialog_connetted_f007);
                    break;
                case 8:
                    headsetName = context.getResources().getString(R.string.dialog_connetted_f008);
                    break;
                case 247:
                    headsetName = getString(R.string.dialog_connetted_f008_2);
                    break;
                case 9:
                    headsetName = context.getResources().getString(R.string.dialog_connetted_f009);
                    break;
                case 20:
                    headsetName = context.getResources().getString(R.string.dialog_connetted_f020);
                    break;
                case 21:
                    headsetName = context.getResources().getString(R.string.dialog_connetted_f021);
                    break;
                case 22:
                    headsetName = context.getResources().getString(R.string.dialog_connetted_f022);
                    break;
                case 11:
                    headsetName = context.getResources().getString(R.string.dialog_connetted_f011);
                    break;
                case 26:
                    headsetName = context.getResources().getString(R.string.dialog_connetted_f026);
                    break;
            }
            new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                    .setTitle("连接小提示")
                    .setMessage(headsetName)
                    .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Opens the system Bluetooth settings by action string. Any
                                // exception from startActivity, such as no activity handling that
                                // action, is caught and printed so the app keeps running.
                                Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialoginterface, int i) {

                        }
                    })
                    .show();
        } else {
            // No device connected, or the connected one matches: a fixed message asks the user to
            // pair the headset from the phone's Bluetooth list first, with the same settings
            // button.
            new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                    .setTitle("连接小提示")
                    .setMessage("请先去手机设置的蓝牙列表, 进行连接ACME耳机, 连接成功后, 重启app会自动连接")
                    .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialoginterface, int i) {

                        }
                    })
                    .show();
        }
    }

    void setBackViewsVisible(boolean show) {
        // Only T1-X reacts. true brings in the earbud layout and hides the connect prompt, and
        // false does the reverse. The null checks let BLE callbacks and onAttach call this before
        // getView has injected the views.
        if (earType == EAR_TYPE_T1_X) {
            if (show) {
                if (backLayout != null) {
                    backLayout.setVisibility(View.VISIBLE);
                }
                if (backFrameLayout != null) {
                    backFrameLayout.setVisibility(View.GONE);
                }
            } else {
                if (backLayout != null) {
                    backLayout.setVisibility(View.GONE);
                }
                if (backFrameLayout != null) {
                    backFrameLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
