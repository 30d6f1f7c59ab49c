/*
 * Hosts a three-page tabbed screen for a type-39 headset and drives its Bluetooth connection.
 * initData registers a receiver for ACL connect and disconnect broadcasts, builds the pager and
 * tabs, and subscribes to the scanner view model. It then calls deviceBluetooth, which checks
 * Bluetooth support, Bluetooth state and runtime permissions before it looks up the
 * system-connected headset and shows a scanner sheet. Picking a device with type 0 starts the old
 * connection through FiilManager and loads the old pages; any other type bonds through the view
 * model's repository and loads the new pages. The flags isConnected, isConnectOldEar, connecting
 * and connectState are shared by these paths and decide whether a new attempt may start, while on
 * the old pages the style and settings tabs also open a separate SPP link through the Lorvevel SDK
 * to read EQ settings.
 */
package com.mitenia.main;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lorvevel.sdk.LorvevelSDK;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEQStatusMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.ConnectionStatus;
import com.lorvevel.sdk.api.utils.ConnectionUUID;
import com.lorvevel.sdk.LorvevelConnector;
import com.baidu.turbonet.base.ThreadUtils;
import com.galvozo.devicemanager.f39.request.F39DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceBeacon;
import com.galvozo.devicemanager.models.DeviceBeaconV2;
import com.galvozo.devicemanager.models.DeviceComponentPower;
import com.galvozo.devicemanager.models.DevicePower;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.bluetooth.listeners.BluetoothAddressListener;
import com.mitenia.main.bluetooth.device.model.EarBudsDevice;
import com.mitenia.main.f039new.amd.viewmodels.F39ScannerViewModel;
import com.mitenia.main.f039new.ui.activity.F39HelpSleepActivity;
import com.mitenia.main.f039new.ui.fragment.CcPro2NewEleFragment;
import com.mitenia.main.f039new.ui.fragment.CcPro2NewSetFragment;
import com.mitenia.main.f039new.ui.fragment.CcPro2NewStyleFragment;
import com.mitenia.main.f039new.ui.fragment.CcPro2TabAdapter;
import com.mitenia.main.f039new.ui.fragment.F39BottomSheetScannerDialogFragment;
import com.mitenia.main.f041.fragment.F041ElectricityFragment;
import com.mitenia.main.device.ui.BluetoothStateBroadcastReceiver;
import com.mitenia.main.heat_info_fragment.BaseInfoFragment;
import com.mitenia.main.heat_info_fragment.ele_cc_pro2_fragment;
import com.mitenia.main.heat_info_fragment.firstCCPro2SetFragment;
import com.mitenia.main.heat_info_fragment.model.TestDeviceStrategy;
import com.mitenia.main.heat_info_fragment.style_cc_pro2_fragment;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.manager.FiilManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.utils.ContextUtil;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment for the headset screen that also receives permission results, Lorvevel connection
 * status and requests to look up the connected Bluetooth device.
 */
@AndroidEntryPoint
public class HeatSetPagerCCPro2Fragment extends HiltBasePagerFragment implements EasyPermissions.PermissionCallbacks, LorvevelConnector.ConnectionListener2, BluetoothAddressListener {
    private static final String TAG = "HeatSetPagerCCPro2Fragment";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MainActivity mainActivity;

    /**
     * Set to the live fragment in onCreate, created lazily by getInstance and reset to null by
     * clean.
     */
    private static volatile HeatSetPagerCCPro2Fragment instance;

    private static final String EMPTY = "";
    private static final String STYLE_TAG = "style";
    private static final String SPORT_TAG = "sprot";
    private static final String VOICE_TAG = "voide";
    private CcPro2TabAdapter tabAdapter;

    /**
     * Stored by setUserChange.
     */
    boolean userChange = false;

    /**
     * PID byte value that showPid treats as the new-protocol headset being fully connected; it is
     * also passed to the scanner sheet as the headset id.
     */
    public static final int HEADSET_TYPE = 39;


    private static final String SCANNER_TAG = "SCANNER_FRAGMENT";

    /**
     * Icon resource per tab position, filled in initData before initTabs adds one tab per entry,
     * so its size decides the number of tabs.
     */
    private SparseArray<Integer> tabIcons = new SparseArray<>();
    /**
     * Page fragments in tab order: index 0 battery, index 1 style, index 2 settings. The getters
     * below rely on this order and on the list holding the old or the new classes as pageSource
     * says.
     */
    private ArrayList<BaseInfoFragment> fragments = new ArrayList<>();
    /**
     * Which set of pages is loaded now; the getters and onPageSelected check it to tell old pages
     * from new ones.
     */
    private int pageSource = 0;   //0 老版本  ， 1新版本

    private int pageSourceOld = 0;

    private F39ScannerViewModel scannerViewModel;
    private AlertDialog permissionDialog;
    private BluetoothStateBroadcastReceiver bluetoothStateReceiver;


    /**
     * Becomes true only when the view model reports connection state 6 or a PID equal to
     * HEADSET_TYPE; while true, no scanner sheet or auto-connect attempt is started.
     */
    private boolean isConnected = false;  //是否彻底连接上
    /**
     * Last non-null connection state from the view model; onConnectionStateChanged does not
     * reconnect while it is 3.
     */
    private Integer connectState = 0;  //连接状态


    /**
     * Second byte of the last PID report that had at least three bytes.
     */
    private int devicePid = 0;  //对应的设备PID


    /**
     * Static so the choice outlives one fragment instance: showPid sets it to 1 after a matching
     * PID, isConnect(true) sets it to 0, and initTabs loads pages by it.
     */
    public static int pageMode = 0;  //0 老版本  ， 1新版本

    /**
     * Set to true in onDestroy; the next matching PID makes showPid send a device info request and
     * clear it again.
     */
    public static boolean needsReconnect = false;



    /**
     * Service UUID handed to the Lorvevel connector for the SPP link, the same one the old style
     * page uses.
     */
    protected static final UUID SERVICE_UUID = style_cc_pro2_fragment.SERVICE_UUID;


    /**
     * Worked out in onReceiveDevicePower and read by isSingleHeader to refuse operations.
     */
    private boolean isSingleEar = false;


    private boolean autoConnectEnabled = true;

    /**
     * Mirrors the old-protocol connection reported through isConnect; while it is true, no
     * new-protocol connection is started.
     */
    private boolean isConnectOldEar = false;
    /**
     * Type chosen in the scanner sheet, -1 until then; onConnectionStateChanged reuses it when the
     * system reports an ACL connection.
     */
    private int connectType = -1;


    /**
     * Address that ACL broadcasts must match before onConnectionStateChanged acts; set when a
     * device is selected or when connectDevice finds matching addresses.
     */
    private String currentConnectString = "";

    //是否正在连接
    private boolean connecting = false;

    private F39BottomSheetScannerDialogFragment scannerDialog;
    /**
     * Rebuilds the page list for the given source and hands it to the adapter. The list is cleared
     * first so switching between old and new pages never leaves six entries. The pager then goes
     * back to the first page and sets its offscreen limit to the list size, three, so all pages
     * are kept created. Called again each time a device type is chosen, so the pages follow the
     * connection protocol.
     */
    private void loadFragments(int pageSource) {
        Log.e(TAG, "getFragmentData: " + pageSource);
        this.pageSource = pageSource;
        if (!fragments.isEmpty()){
            fragments.clear();
        }

        if(pageSource == 0){
            fragments.add( new ele_cc_pro2_fragment(BaseInfoFragment.EAR_TYPE_39, this));
            fragments.add( new style_cc_pro2_fragment(BaseInfoFragment.EAR_TYPE_39));
            fragments.add( new firstCCPro2SetFragment(BaseInfoFragment.EAR_TYPE_39));
        }else {
            fragments.add(new CcPro2NewEleFragment(BaseInfoFragment.EAR_TYPE_39, this));
            fragments.add(new CcPro2NewStyleFragment());
            fragments.add(new CcPro2NewSetFragment(BaseInfoFragment.EAR_TYPE_39));
        }

        tabAdapter.setData(fragments,pageSource);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(fragments.size());
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Loads pages from the static pageMode, then adds one tab per icon.
     */
    private void initTabs(){
        loadFragments(pageMode);  //初始化内容

        for (int i = 0; i < tabIcons.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(tabIcons.get(i)));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both listeners find the tapped tab's index and move the pager there, so
                // reselecting a tab also snaps back to its page.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).equals(tab)) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).equals(tab)) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });
    }


    /**
     * Observers are tied to the view lifecycle, so they stop when the view is destroyed.
     */
    private void observeViewModel() {

        // 监听连接状态
        scannerViewModel.getDeviceConnectionState().observe(this.getViewLifecycleOwner(), state -> {
            onDeviceConnectionStateChanged(state);
        });

        // 监听 PID
        scannerViewModel.getDevicePID().observe(this.getViewLifecycleOwner(), pid -> {
            showPid(pid);
        });

        // 监听设备电量
        scannerViewModel.getDevicePower().observe(this.getViewLifecycleOwner(), this::onReceiveDevicePower);


        // After subscribing, connecting is reset and a device lookup starts with an empty MAC
        // address, which is what the scanner sheet receives.
        connecting = false;
        deviceBluetooth("");
    }

    private void initViewPager() {
        Log.e(TAG, "initViewPage: ---->");
        // The adapter must exist before initTabs runs, because loadFragments hands it the page
        // list.
        tabAdapter = new CcPro2TabAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                if (tabAdapter == null) {
                    return;
                }
                int position = i;
                // Keeps the tab indicator in step when the user swipes instead of tapping a tab.
                tabLayout.setScrollPosition(position, 0, true);
                // Only the old pages are refreshed on selection; the new pages are left as they
                // are.
                if (pageSource == 0 ){
                    updatePageData(i);
                }
                // The first time the last page is shown, the isFirstLookSet flag is cleared and
                // event 30033 is saved, so while the flag stays false the log entry is written
                // once.
                if (i == fragments.size() - 1) {
                    if (isFirstLookSet) {
                        isFirstLookSet = false;
                        ((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(6));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        initTabs();
    }



    /**
     * 蓝牙回调
     */
    private void onBluetoothDeviceFound(String macAddress, BluetoothDevice device) {
        // The lookup result can arrive after the activity is finishing, so dialogs are shown only
        // while it is alive.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // 获取已连接设备
        LogUtils.debug(TAG, "deviceBluetooth: " + "系统连接的耳机：" + device);
        Log.e(TAG, "deviceBluetooth: " + device);
        // With no system-connected headset the user is sent toward Bluetooth settings instead of
        // the scanner sheet.
        if (device == null) {
            showBluetoothSettingsDialog();
        } else {
            Log.e(TAG, "deviceBluetooth: " + device.getAddress().replace(":", ""));
            showScannerDialog(macAddress, device);
        }
    }

    /**
     * Callback of the ACL broadcast receiver. Events for any address other than
     * currentConnectString are ignored. When the new protocol is not connected, the state is not 3
     * and the old protocol is not connected, a connect event reruns connectDevice with the last
     * chosen type and closes the settings dialog; disconnect events change nothing here.
     */
    private void onConnectionStateChanged(BluetoothDevice device, boolean isConnect) {
        LogUtils.debugWithType(TAG, "BluetoothStateBroadcastReceiver--->" + "isConnected=" + isConnected + ",state= " + connectState + ",isConnect= " + isConnect + ", isConnectOldEar=" + isConnectOldEar, 39);
        Log.e(TAG, "BluetoothStateBroadcastReceiver--->" + "isConnected=" + isConnected + ",state= " + connectState + ",isConnect= " + isConnect + ", isConnectOldEar=" + isConnectOldEar);
        Log.e(TAG, "initData: " + "mBluetoothStateBroadcastReceiver--->" + "currentConnectString=" + currentConnectString.replace(":", "=") + ", device = " + device.getAddress().replace(":", "="));
        if (!device.getAddress().equals(currentConnectString)) {
            return;
        }

        if (!isConnected && connectState != 3) {
            // 老版本已连接时不需要连接新版本
            if (isConnectOldEar) {
                return;
            }
            if (isConnect) {
                Log.e(TAG, "initData: " + "mBluetoothStateBroadcastReceiver---》 去连接");
                connecting = false;
                connectDevice(device.getAddress(), connectType, device);
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
            }
        }
    }



    /**
     * 打开蓝牙设置页面
     *
     * @param dialog
     * @param which
     */
    private void openBluetoothSettings(DialogInterface dialog, int which) {
        // Starting the settings screen is wrapped so a device without that screen only prints the
        // error.
        try {
            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查蓝牙权限
     */
    private Boolean checkBluetoothPermissions() {
        // Bluetooth runtime permissions exist only from Android 12 (API S), so earlier versions
        // return true. When a permission is missing, the request starts and false is returned; the
        // lookup resumes from onPermissionsGranted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (EasyPermissions.hasPermissions(getContext(), bluetoothPermissions)) {
                return true;
            } else {
                EasyPermissions.requestPermissions(HeatSetPagerCCPro2Fragment.this, "蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能", permissionRequestCode, bluetoothPermissions);
                return false;
            }
        } else {
            return true;
        }
    }




    /**
     * A state of 6 marks the full connection and any other non-null state clears it, while null
     * leaves both fields as they were. Whenever the result is not connected, F39HelpSleepActivity
     * playback is closed and connecting is cleared so auto-connect may try again.
     */
    private void onDeviceConnectionStateChanged(Integer state) {
        LogUtils.debugWithType(TAG, "onDeviceConnectionStateChanged-->" + "state = " + state, 3);
        Log.e(TAG, "onDeviceConnectionStateChanged: " + state + "" + devicePid);
        if (state != null) {
            connectState = state;
            isConnected = 6 == state;
        }
        Log.e(TAG, "onDeviceConnectionStateChanged: isConnected--->" + isConnected );
        if (!isConnected) {
            F39HelpSleepActivity.closeMediaPlay();
            connecting = false;
        }
    }


    /**
     * Queues removal of the tagged fragment on the caller's transaction only when one is found;
     * the caller still has to commit it.
     */
    private void removeFragmentByTag(FragmentManager fragmentManager, FragmentTransaction transaction, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.remove(fragment);
        }
    }


    /**
     * Shows the scanner bottom sheet unless either protocol is already connected, in which case an
     * open sheet is dismissed. Its autoConnect callback goes through sppAutoConnect's guards,
     * while selectedDevice connects straight away.
     */
    private void showScannerDialog(String macAddress, BluetoothDevice device) {
        if (isConnected || isConnectOldEar) {
            if (scannerDialog != null) {
                scannerDialog.dismiss();
            }

            return;
        }

        scannerDialog = F39BottomSheetScannerDialogFragment.getInstance();
        scannerDialog.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);

            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);

            }
        });
        scannerDialog.setOnBluetoothItemClickCallback(new F39BottomSheetScannerDialogFragment.BluetoothItemClickCallback() {
            @Override
            public void autoConnect(String items, int type) {
                connectType = type;
                sppAutoConnect(items, type, device);
            }

            @Override
            public void selectedDevice(ABDevice device, int type) {
                LogUtils.debugWithType(TAG, type + "", 3);
                Log.e(TAG, "selectedDevice: " + type);
                connecting = false;
                // The progress dialog is skipped only when the old and new connections are both
                // up.
                if (isConnectOldEar) {
                    if (!isConnected) {
                        ProgressDialogFragment.showProgress((AppCompatActivity) getActivity());
                    }
                } else {
                    ProgressDialogFragment.showProgress((AppCompatActivity) getActivity());
                }
                connectType = type;
                // Type 0 is the old protocol: old pages are loaded and, for an EarBudsDevice, the
                // beacon's other address becomes the address ACL events must match and is handed
                // to FiilManager. Other devices of type 0 only switch pages. Any other type uses
                // the device's own address, loads the new pages and bonds through the view model.
                if (type == 0) {
                    loadFragments(0);
                    if (device instanceof EarBudsDevice) {
                        Log.e(TAG, "selectedDevice: --->" + device);
                        DeviceBeacon deviceBeacon = ((EarBudsDevice) device).getDeviceBeacon();
                        Log.e(TAG, "selectedDevice: --->" + deviceBeacon.getOtherAddress().replace(":", "="));
                        currentConnectString = deviceBeacon.getOtherAddress();
                        FiilManager.getInstance().FIILCCPro2Connecting(deviceBeacon.getOtherAddress());
                    }
                } else {
                    currentConnectString = device.getAddress();
                    loadFragments(1);
                    scannerViewModel.getDeviceRepository().bondDevice(device);
                }
                LogUtils.debugWithType(TAG, currentConnectString + "", 3);
                Log.e(TAG, "selectedDevice: " + "currentConnectString=" + currentConnectString.replace(":", "="));
            }
        });
        scannerDialog.setHeadsetId(HEADSET_TYPE);
        scannerDialog.setMacAddress(macAddress);
        scannerDialog.show(getChildFragmentManager(), SCANNER_TAG);

    }

    /**
     * Refreshes the page just selected on the old set. Index 0 updates the progress ring and posts
     * DeviceOperation(-8) on EventBus. Indexes 1 and 2 refresh their UI and try the Lorvevel link;
     * any exception there is printed and swallowed so page switching goes on.
     */
    private void updatePageData(int index) {
        if (index == 0) {
            getEleFragment().setCirProgress();
            EventBus.getDefault().post(new DeviceOperation(-8));
        } else if (index == 1) {
            try {
                getStyleFragment().setDataUI();
                connectLorvevel();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else if (index == 2) {
            try {
                getMoreSet().setDataUI();
                connectLorvevel();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private void showBluetoothSettingsDialog() {
        // A new dialog is built only when none is showing, so repeated lookups don't stack
        // dialogs; the same field is dismissed once a connection starts.
        if (permissionDialog == null || !permissionDialog.isShowing()) {
            permissionDialog = new AlertDialog.Builder(getContext(), R.style.MyDialogStyle).setTitle("").setMessage("请前往手机蓝牙设置界面, 连接设备").setPositiveButton("", (dialog, which) -> openBluetoothSettings(dialog, which)).create();
            permissionDialog.show();
        }
    }


    /**
     * Reports shorter than three bytes are ignored. Example: {5, 39, 0} gives devicePid 39 and
     * isConnected true, while {5, 40, 0} sets isConnected to false. The byte is signed, so values
     * above 127 read as negative and never match HEADSET_TYPE.
     */
    private void showPid(byte[] pid) {
        LogUtils.debugWithType(TAG, "showPID: " + Arrays.toString(pid), 3);
        Log.e(TAG, "showPID: " + Arrays.toString(pid));
        if (pid == null) {
            return;
        }
        if (pid.length < 3) {
            return;
        }

        devicePid = pid[1];

        LogUtils.debugWithType(TAG, "showPID: " + "pid=" + devicePid + ", state=" + connectState, 3);
        isConnected = devicePid == HEADSET_TYPE;
        Log.e(TAG, "showPID: " + "isConnected===" + isConnected);
        if (isConnected) {
            LogUtils.debugWithType(TAG, "showPID: " + "新F39--->" + "连接耳机成功", 3);


            // After onDestroy has set needsReconnect, the device info is requested again once the
            // PID matches.
            if (needsReconnect ){
                scannerViewModel.sendRequest(F39DeviceInfoRequest.defaultInfoRequest());
            }

            needsReconnect = false;

            // Stored statically so a recreated screen starts with the new pages.
            pageMode =1;

            if (scannerDialog != null) {
                scannerDialog.dismiss();
            }

            // The battery page exists only while the new pages are loaded; it is told which PID is
            // bound.
            if (getNewEleFragment() != null) {
                Log.e(TAG, "showPID: " + getNewEleFragment() + ", -->" + getNewEleFragment().hashCode());
                getNewEleFragment().bindDevice(devicePid);
            }
        }
    }


    /**
     * Auto-connect from the scanner sheet is ignored, and the sheet closed, when either protocol
     * is connected. It is also ignored while an attempt is in progress, which connectDevice marks
     * by setting connecting.
     */
    private void sppAutoConnect(String items, int type, BluetoothDevice device) {
        LogUtils.debugWithType(TAG, "sppAutoConnect: " + "新-->isConnected=" + isConnected + ", 旧-->isConnectOldEar=" + isConnectOldEar, 2);
        Log.e(TAG, "sppAutoConnect: " + "新-->isConnected=" + isConnected + ", 旧-->isConnectOldEar=" + isConnectOldEar);
        if (isConnected || isConnectOldEar) {
            if (scannerDialog != null) {
                scannerDialog.dismiss();
            }
            return;
        }
        if (connecting) {
            return;
        }
        connectDevice(items, type, device);
    }


    /**
     * Drops the static reference so the next getInstance builds a fresh fragment.
     */
    public static void clean() {
        HeatSetPagerCCPro2Fragment.instance = null;
    }

    /**
     * Double-checked locking on the class together with the volatile field makes concurrent
     * callers see one instance; onCreate also overwrites the field with whichever instance the
     * system creates.
     */
    public static HeatSetPagerCCPro2Fragment getInstance() {
        if (instance == null) {
            synchronized (HeatSetPagerCCPro2Fragment.class) {
                if (instance == null) {
                    instance = new HeatSetPagerCCPro2Fragment();
                }
            }
        }
        return instance;
    }


    /**
     * 收到设备电量信息
     *
     * @param power ： 电量信息
     */
    private void onReceiveDevicePower(@Nullable DevicePower power) {
        // Null power is ignored. Otherwise the headset counts as single-ear when either side
        // reports a level of 0 or less, e.g. left 80 and right 0 gives true. The raw power then
        // goes to the new battery page when the new pages are loaded.
        CcPro2NewEleFragment newEleFragment = getNewEleFragment();

        LogUtils.debug("MainFragment---> " + "onReceiveDevicePower: " + "power=" + power);
        if (power != null) {
            DeviceComponentPower leftSidePower = power.getLeftSidePower();
            DeviceComponentPower rightSidePower = power.getRightSidePower();
            isSingleEar = leftSidePower.getPowerLevel() <= 0 || rightSidePower.getPowerLevel() <= 0;
            if (newEleFragment != null) {
                newEleFragment.onReceiveDevicePower(power);
            }
        }

    }


    /**
     * Builds a beacon from the device MAC and bonds it through the repository. "AA:BB:CC:DD:EE:FF"
     * splits into six hex fields, each parsed and cast to a byte, e.g. "C4" gives 196, which
     * becomes -60. The bytes are XORed in place and then merged with two empty arrays, so data
     * holds just the six changed bytes.
     */
    private void sppConnect(BluetoothDevice device) {
        byte[] macByte = null;

        String address = device.getAddress();

        String[] addr = address.split(":");
        macByte = new byte[addr.length];
        for (int i = 0; i < addr.length; i++)
            macByte[i] = (byte) Integer.parseInt(addr[i], 16);
        xorAddress(macByte);
        byte[] btAddress = { };
        byte[] temp = F041ElectricityFragment.bytesMerger(
                btAddress, macByte);

        byte[] data = F041ElectricityFragment.bytesMerger(temp, new byte[]{});
        LogUtils.debugWithType(TAG, "sppConnect: " + Arrays.toString(data), 3);

        LogUtils.debugWithType(TAG, "" + "", 3);

        DeviceBeaconV2 deviceBeaconV2 = new DeviceBeaconV2(data);
        ABDevice abDevice = new EarBudsDevice(device, deviceBeaconV2);


        scannerViewModel.getDeviceRepository().bondDevice(abDevice);
    }
    /**
     * 这里进行蓝牙连接
     * @param address
     */
    private void connectDevice(String address, int type, BluetoothDevice device) {
        if (device != null) {
            if (address.startsWith("FF")) {
                address = address.replaceFirst("FF", "");
            }

            Log.e(TAG, "connectDevice: " + address.replace(":", "=") + ", device:-->" + device.getAddress().replace(":", "="));

            LogUtils.debugWithType(TAG, "connectDevice: " + "广播的蓝牙地址: " + address.replace(":", "="), 3);
            LogUtils.debugWithType(TAG, "connectDevice: " + "系统连接的蓝牙地址: " + device.getAddress().replace(":", "="), 3);
            if (address.equals(device.getAddress())) {
                currentConnectString = device.getAddress();
                Log.e(TAG, "connectDevice: " + "currentConnectString=" + currentConnectString.replace(":", "="));
                LogUtils.debugWithType(TAG, "sppAutoConnect: " + "连接: " + device.getAddress().replace(":", "=") + " type = " + type, 2);
                ProgressDialogFragment.showProgress((AppCompatActivity) getActivity());
                if (scannerDialog != null) {
                    scannerDialog.dismiss();
                }
                Log.e(TAG, "connectDevice: " + type);
                if (type == 0) {
                    loadFragments(0);
                    connecting = true;
                    LogUtils.debugWithType(TAG, "connectDevice: " + "开始连接老39耳机", 3);

                    FiilManager.getInstance().FIILCCPro2Connecting(device.getAddress());

                } else {
                    loadFragments(1);
                    connecting = true;
                    sppConnect(device);
                }

            }

        } else {
            showBluetoothSettingsDialog();
        }
    }

    /**
     * The compound assignment narrows the result back to byte, so only the low eight bits of the
     * constant take effect; applying it twice restores the input.
     */
    private static void xorAddress(byte[] addr) {
        int i;
        for (i = 0; i < addr.length; i++) {
            addr[i] ^= 0xffffffad;
        }
    }


    // ------------------------------------------分割线------------------------------------------------
    //初始化Airoha SDK
    void connectLorvevel() {
        // Opens the SPP link to the address FiilManager reports. It does nothing when there is no
        // address, when the old style page is absent (new pages loaded) or when that page already
        // marks the link as up, which stops repeated connects on each page change. This fragment
        // is registered as connection listener, so results arrive in onStatusChanged; any failure
        // is only printed.
        String blueAddress = FiilManager.getInstance().getDeviceInfo().getBlueAddress();
        if(blueAddress == null){
            return;
        }
        if (getStyleFragment() == null) {
            return;
        }
        if (getStyleFragment().deviceConnected) {
            return;
        }

        try{
            LorvevelSDK.getInst().init(getContext());
            LorvevelConnector lorvevelDeviceConnector = LorvevelSDK.getInst().getLorvevelDeviceConnector();
            lorvevelDeviceConnector.registerConnectionListener(this);
            LorvevelDevice lorvevelDevice = new LorvevelDevice();
            lorvevelDevice.setApiStrategy(new TestDeviceStrategy());
            lorvevelDevice.setTargetAddr(blueAddress);
            lorvevelDevice.setDeviceName("");
            lorvevelDevice.setPreferredProtocol(ConnectionProtocol.PROTOCOL_SPP);
            lorvevelDeviceConnector.connect(lorvevelDevice,new ConnectionUUID(SERVICE_UUID));
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG,"");
        }

    }

    /**
     * Returns whether the new protocol is fully connected; when b is true and it is not, a toast
     * is shown first.
     */
    public boolean checkConnect(boolean b) {
        if(!isConnected && b){
            ToastUtils.showToast(requireContext(),"");
        }
        return isConnected;
    }

    /**
     * Handles the TWS status reply on the UI thread; only the status description is logged and any
     * exception is swallowed.
     */
    class TwsConnectStatusListener implements LorvevelDeviceListener {

        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

        }

        @Override
        public void onRead(final LorvevelStatusCode lorvevelStatusCode, final LorvevelBaseMsg lorvevelBaseMsg) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        if (lorvevelStatusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                            boolean connect = (boolean) lorvevelBaseMsg.getMsgContent();
                        }
                        Log.d(TAG, "run: " + "getTwsConnectStatus"+lorvevelStatusCode.getDescription()  );
                    }catch (Exception e){

                    }

                }
            });
        }
    }

    /**
     * On success, and only while the old style page exists, casts the reply to an EQ status
     * message and passes it to updateAllEq on the UI thread; failures are only logged.
     */
    class EqSettingsListener implements LorvevelDeviceListener {

        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

        }

        @Override
        public void onRead(final LorvevelStatusCode lorvevelStatusCode, final LorvevelBaseMsg lorvevelBaseMsg) {
            Log.d(TAG, "run: " + "getAllEQSettings-1:"+lorvevelBaseMsg  );
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        Log.d(TAG, "run: " + "getAllEQSettings-2:"+lorvevelBaseMsg  );
                        if (lorvevelStatusCode == LorvevelStatusCode.STATUS_SUCCESS && getStyleFragment() != null) {
                            //更新EQ显示
                            style_cc_pro2_fragment styleFragment = getStyleFragment();
                            styleFragment.updateAllEq((LorvevelEQStatusMsg) lorvevelBaseMsg);
                        }
                        Log.d(TAG, "run: " + "getAllEQSettings-3:"+lorvevelBaseMsg  );
                    } catch (Exception e){
                        Log.d(TAG, "run: " + "getAllEQSettings-4:"+lorvevelBaseMsg  );
                        Log.d(TAG, "run: "+e);
                    }
                }
            });
        }
    }

    /**
     * Result codes from the Lorvevel connector. 1012 marks the style page connected, which stops
     * further connectLorvevel attempts, then requests the TWS status, calls getLuoDa and asks for
     * all EQ settings. 1022 clears the flag so the next page selection connects again. Other codes
     * are only logged.
     */
    @Override
    public void onStatusChanged(int status) {
        switch (status) {
            case 1012: {
                //连接成功
                Log.d(TAG,"onStatusChanged: 蓝牙连接成功");
                if (getStyleFragment() != null) {
                    getStyleFragment().deviceConnected = true;
                    LorvevelSDK.getInst().getLorvevelDeviceControl().getTwsConnectStatus(new TwsConnectStatusListener());
                    getStyleFragment().getLuoDa();
                    LorvevelSDK.getInst().getLorvevelEQControl().getAllEQSettings(new EqSettingsListener());
                }
                break;
            }
            case 1022: {
                // 连接断开
                if (getStyleFragment() != null){
                    getStyleFragment().deviceConnected = false;
                }
                Log.d(TAG,"onStatusChanged: 蓝牙连接断开");
                break;
            }
            case 1001:
            case 1021:
            case 1011: {
                Log.d(TAG, "" + ConnectionStatus.getDescription(status));

                break;
            }
            default:
                Log.d(TAG, "" + ConnectionStatus.getDescription(status));

        }
    }

    @Override
    public void onDataReceived(LorvevelBaseMsg lorvevelBaseMsg) {

    }

    /**
     * Returns page 0 only when it is the old battery class, else null, which callers treat as
     * nothing to update.
     */
    public ele_cc_pro2_fragment getEleFragment() {

        if (fragments.isEmpty()) {
            return null;
        }
        if (fragments.get(0) instanceof ele_cc_pro2_fragment) {
            return (ele_cc_pro2_fragment) fragments.get(0);
        }
        return null;
    }

    /**
     * Index 2 can be read once the list is non-empty, because loadFragments always adds three
     * pages.
     */
    public
    firstCCPro2SetFragment getMoreSet() {

        if (fragments.isEmpty()) {
            return null;
        }
        if (fragments.get(2) instanceof firstCCPro2SetFragment) {
            return (firstCCPro2SetFragment) fragments.get(2);
        }
        return null;
    }

    //获取新版电量页
    public CcPro2NewEleFragment getNewEleFragment() {

        if (fragments.isEmpty()) {
            return null;
        }
        if(pageSource == 1){
            if (fragments.get(0) instanceof CcPro2NewEleFragment) {
                if (fragments.get(0) == null) {
                    return null;
                }
                return (CcPro2NewEleFragment) fragments.get(0);
            }

        }
        return null;
    }

    //获取新版设置页
    public CcPro2NewSetFragment getNewMoreSet() {

        // The size and pageSource checks keep this cast from meeting an old page class.
        if (fragments.size()>2 && pageSource == 1) {
            return (CcPro2NewSetFragment) fragments.get(2);
        }
        return null;
    }

    //获取新版样式页
    public CcPro2NewStyleFragment getNewStyleFragment() {

        // Same checks as above for index 1.
        if (fragments.size()>1 && pageSource == 1) {
            return (CcPro2NewStyleFragment) fragments.get(1);
        }
        return null;
    }



    //获取样式页
    public style_cc_pro2_fragment getStyleFragment() {

        if (fragments.isEmpty()) {
            return null;
        }
        if (fragments.get(1) instanceof style_cc_pro2_fragment) {
            return (style_cc_pro2_fragment) fragments.get(1);
        }
        return null;
    }
    // ------------------------------------------分割线------------------------------------------------



    @Override
    public View getView(ViewGroup parent, Bundle savedInstanceState) {
        // Inflates the layout and keeps the pager and tab views; initData relies on both, so it
        // must run after this.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, parent, false);
        viewPager = view.findViewById(R.id.vp_main_content);
        tabLayout = view.findViewById(R.id.tl_main_menu);

        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.e(TAG, "initData: " + "size === " + getChildFragmentManager().getFragments().size());
        // 打印出所有的Fragment
        for (int i=0;i<fragments.size();i++){
            Log.e(TAG, "initData: --->" + String.valueOf(fragments.getClass()));
        }
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        bluetoothStateReceiver = new BluetoothStateBroadcastReceiver(this::onConnectionStateChanged);
        if (getContext() != null) {
            IntentFilter bluetoothStateIntentFilter = new IntentFilter();
            bluetoothStateIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            bluetoothStateIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            getContext().registerReceiver(bluetoothStateReceiver, bluetoothStateIntentFilter);
        }
        scannerViewModel = new ViewModelProvider(this).get(F39ScannerViewModel.class);
        mainActivity = (MainActivity) mContext;
        tabIcons.clear();
        tabIcons.put(0, R.drawable.selector_heat_set_ele);
        tabIcons.put(1, R.drawable.selector_heat_set_style);
        tabIcons.put(2, R.drawable.selector_red_heart);
        initViewPager();

        observeViewModel();
    }


    /**
     * 老版本耳机连接状态变化
     *
     * @param isConnect
     */
    public void isConnect(boolean isConnect) {
        LogUtils.debugWithType(TAG, "" + isConnect, 39);

        Log.e(TAG, "" + isConnect);
        isConnectOldEar = isConnect;
        if (!isConnect) {
            connecting = false;
        }
        setElectricity();
        if (isConnect) {
            pageMode = 0;
            ProgressDialogFragment.myDismiss();
            if (scannerDialog != null) {
                scannerDialog.dismiss();
            }
            setStyleShow();
        }
        if (getStyleFragment() != null) {
            getStyleFragment().setDisconnectedInfo();
        }
        if (getMoreSet() != null) {
            getMoreSet().settingStatus(isConnect);
        }
    }

    /**
     * 是否单耳
     *
     * @return
     */
    public boolean isSingleHeader() {
        LogUtils.debug("isSingleHeader:" + isSingleEar);
        if (isSingleEar) {
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        }
        return isSingleEar;
    }

    /**
     * Makes the instance created by the system the one getInstance returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HeatSetPagerCCPro2Fragment.instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bluetoothStateReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(bluetoothStateReceiver);
        }
        fragments.clear();
        mLayoutInflater = null;
        needsReconnect = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 权限申请
     */
    String[] bluetoothPermissions = new String[]{android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,};
    /**
     * Request code that onRequestPermissionsResult matches before forwarding results to
     * EasyPermissions.
     */
    int permissionRequestCode = 10001;

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.debugWithType(TAG, "", 2);
        if (EasyPermissions.somePermissionPermanentlyDenied(HeatSetPagerCCPro2Fragment.this, perms)) {
            new AlertDialog.Builder(getContext(), R.style.MyDialogStyle).setTitle("").setMessage("当前系统版本需要获取\"发现并连接附近的设备权限\"后才能连接蓝牙产品, 请前往打开").setPositiveButton("", (dialog, which) -> {
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                    startActivity(intent);
                } catch (Exception activityNotFoundException) {
                    activityNotFoundException.printStackTrace();
                }
            }).create().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.debugWithType(TAG, "onPermissionsGranted: " + "权限申请成功", 2);
        deviceBluetooth("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void deviceBluetooth(String macAddress) {
        if (!BluetoothHelper.isExist()) {
            ToastUtils.showToast(getContext(), "手机不支持蓝牙");
            return;
        }
        if (!BluetoothHelper.checkBluetoothStateEnable()) {
            BluetoothHelper.openBlue(getContext());
            return;
        }
        if (!checkBluetoothPermissions()) {
            return;
        }

        BluetoothHelper.getSingleConnectedFiil(getContext(), device -> onBluetoothDeviceFound(macAddress, device));
    }

    /**
     * Forwards the wear state to the old style and settings pages only; while the new pages are
     * loaded both getters return null and nothing happens.
     */
    public void setWearData(int data) {
        style_cc_pro2_fragment styleFragment = getStyleFragment();
        if (styleFragment != null) {
            styleFragment.setWearState(data);
        }
        firstCCPro2SetFragment moreSet = getMoreSet();
        if (moreSet != null) {
            moreSet.setWearState(data);
        }
    }

    /**
     * Updates the style page only once it is attached, as do the similar setters below.
     */
    public void setStyleShow() {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setStyleInfo();
        }
    }

    // 设置播放/暂停状态
    public void setPlayStatus(boolean isPlay) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setPlayStatus(isPlay);
        }
    }

    //设置音量
    public void setVolumeShow(boolean b) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setVolume(b);
        }
    }

    //设置媒体音量
    public void setMediaVolume(int mediaVolume) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setMediaVolume(mediaVolume);
        }
    }

    //设置游戏状态
    public void setMAF() {
        // Both old pages get the update, each only when present and attached.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setMAF();
        }

        if (getEleFragment() != null && getEleFragment().isAdded()) {
            getEleFragment().setMAF();
        }
    }

    /**
     * Tells both old pages to refresh their headset status; the status argument is not passed on.
     */
    public void setHeadSetStatus(byte status) {
        ele_cc_pro2_fragment eleFragment = getEleFragment();
        style_cc_pro2_fragment styleFragment = getStyleFragment();
        if (eleFragment != null) {
            eleFragment.setHeadSetStatus();
        }
        if (styleFragment != null) {
            styleFragment.setHeadSetStatus();
        }
    }
    /**
     * Refreshes the old battery page, with a caller tag for its log.
     */
    public void setElectricity() {
        ele_cc_pro2_fragment eleFragment = getEleFragment();
        if (eleFragment != null) {
            eleFragment.setEleInfo("HeatSetPagerCCPro2Fragment===>setElectricity");
        }
    }


    public void setUserChange(boolean userChange) {
        this.userChange = userChange;
    }
}
