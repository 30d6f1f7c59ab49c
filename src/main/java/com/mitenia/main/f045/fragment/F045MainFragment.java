/*
 * Hosts a three-page tab pager for a Bluetooth headset and runs the RFCOMM connection that feeds
 * those pages. A connect request comes from the home page callback or from an ACL-connected
 * broadcast and goes through deviceBluetooth. That method checks the adapter and asks for runtime
 * permissions on Android 12 and later, then opens a socket through BluetoothConnector, which
 * reports back to the main-thread handler. The handler records connection state in the static
 * bluetoothState, runs an unlock-then-PID exchange once connected, and routes incoming command
 * packets to the home, style and settings pages. Those pages sit in one lazily built SparseArray
 * that the adapter and the getters share, so indices 0, 1 and 2 must stay in step with the tab
 * icons.
 */
package com.mitenia.main.f045.fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.seldato.skin.manager.base.BaseFragment;

import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.main.BasePagerFragment;
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.bluetooth.BluetoothStreamManager;
import com.mitenia.main.bluetooth.stateEnum.BluetoothStateEnum;
import com.mitenia.main.bluetooth2.Fiilf045Command;
import com.mitenia.main.command.model.CommandPacket;
import com.mitenia.main.device.ui.BluetoothStateBroadcastReceiver;
import com.mitenia.main.f043.ui.fragment.F43EqualizerFragment;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.utils.ContextUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.UUID;

public class F045MainFragment extends BasePagerFragment {
    private static final String TAG = "F045MainFragment";
    /**
     * Holds the fragment most recently made by getInstance; clean resets it to null.
     */
    public static F045MainFragment instance = null;
    /**
     * Static, so it keeps the last state the handler received across fragment instances; it starts
     * as disconnected.
     */
    public static BluetoothStateEnum bluetoothState = BluetoothStateEnum.BLUETOOTH_CONNECTION_DISCONNECTED;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private BluetoothStateBroadcastReceiver stateReceiver;

    public static void clean() {
        LogUtils.debugWithType(TAG, "clean: ",3);
        instance = null;
    }

    /**
     * Builds a new fragment on every call and overwrites instance, so the static field tracks the
     * newest fragment rather than acting as a singleton.
     */
    public static F045MainFragment getInstance() {
        instance = new F045MainFragment();
        return instance;
    }

    /**
     * Pages keyed 0 (home), 1 (style) and 2 (settings); the adapter and the typed getters both
     * read this one array.
     */
    private SparseArray<BaseFragment> fragments;
    private SparseArray<Integer> tabIcons;

    boolean userChange = false;
    public static boolean singleHeader = false;
    public static boolean pairFlag = false;

    /**
     * The "no device connected" prompt, kept in a field so a later connect attempt can dismiss it.
     */
    private android.app.AlertDialog dialog;

    /**
     * 蓝牙连接
     */
    private void connectBluetooth(android.bluetooth.BluetoothDevice device) {
        // With a device, closes any open prompt and opens the socket, with the handler receiving
        // its messages. Without one, asks BluetoothHelper for the currently connected device and
        // passes the result to connectOrPrompt, which either connects or shows the prompt.
        if (device != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(device, handler, UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"), 45);
        } else {
            BluetoothHelper.getSingleConnectedFiil(getContext(), device1 -> this.connectOrPrompt(device1));
        }
    }



    private ActivityResultLauncher<String[]> permissionLauncher;
    private void checkPermissionAndConnect(android.bluetooth.BluetoothDevice device) {
        // Runtime Bluetooth permissions that apply only from API 31 (S).
        String[] PERMISSIONS_ANDROID_S = new String[]{
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT"
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // RxPermissions needs an activity, so a detached fragment drops the request without a
            // message.
            if (getActivity() == null) {
                return;
            }
            RxPermissions permissions2 = new RxPermissions(getActivity());
            // requestEachCombined emits one combined Permission: it is granted only when both
            // permissions are granted, and it carries the rationale flag when a denied permission
            // can still be asked for again.
            permissions2.requestEachCombined(PERMISSIONS_ANDROID_S)
                    .subscribe(new DisposableObserver<Permission>() {
                        @Override
                        public void onComplete() {
                        }


                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Permission permission) {


                            if (permission.granted) {
                                connectBluetooth(device);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Denied but still askable: confirming re-runs
                                // checkPermissionAndConnect through requestAgain, so the user can
                                // retry as many times as they like; cancelling does nothing.
                                new android.app.AlertDialog.Builder(getActivity(), R.style.MyF042DialogStyle).setTitle("蓝牙权限申请").setMessage("蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用功能").setNegativeButton("取消", (dialogInterface, i) -> {
                                }).setPositiveButton("确定", (dialogInterface, i) -> {
                                    requestAgain(device, dialogInterface, i);
                                }).create().show();
                            } else {
                                // Denied with no rationale allowed, so the system will not ask
                                // again; the only route left is the app details settings page.
                                new android.app.AlertDialog.Builder(getContext(), R.style.MyF043DialogStyle).setTitle("蓝牙权限申请").setMessage("当前系统版本需要获取\"发现并连接附近的设备权限\"后才能连接蓝牙产品, 请前往打开")
                                        .setPositiveButton("进入设置", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                try {
                                                    // Wrapped in try so that a device without a settings
                                                    // activity for this intent only logs the error.
                                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    //下面这种方案是直接跳转到当前应用的设置界面。
                                                    Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                                                    intent.setData(uri);
                                                    startActivity(intent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        })
                                        .create().show();

                            }
                        }
                    });
        } else {
            // Below S these permissions are not requested at runtime, so the connection starts
            // directly.
            connectBluetooth(device);
        }

    }

    /**
     * The dialog arguments are ignored; the method exists to fit the dialog button listener and
     * restart the permission check.
     */
    private void requestAgain(android.bluetooth.BluetoothDevice device, DialogInterface dialogInterface, int i) {
        checkPermissionAndConnect(device);
    }

    /**
     * Bound to the main looper, so the dialogs and page updates below run on the UI thread
     * whichever thread BluetoothConnector and the stream manager post from.
     */
    private android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 连接状态变化
                case BluetoothConnector.MSG_STATE:
                    // Stored before the switch so that other code reading the static field sees
                    // the new state.
                    bluetoothState = (BluetoothStateEnum) msg.obj;

                    switch (bluetoothState) {
                        case BLUETOOTH_CONNECTING:
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接中...", 3);
                            // The progress dialog opened here is closed by each failure state, by
                            // the connected state and by the default branch.
                            ProgressDialogFragment.showProgress(getActivity());
                            break;
                        case BLUETOOTH_GET_SOCKET_FAIL:
                            LogUtils.debugWithType(TAG, "message: 根据uuid获取socket失败", 3);
                            ProgressDialogFragment.myDismiss();
                            break;
                        case BLUETOOTH_SOCKET_CONNECT_FAIL:
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接失败", 3);
                            ProgressDialogFragment.myDismiss();
                            break;
                        case BLUETOOTH_GET_STREAM_FAIL:
                            LogUtils.debugWithType(TAG, "message: 获取输出输出stream失败", 3);
                            ProgressDialogFragment.myDismiss();
                            break;
                        case BLUETOOTH_CONNECTED:
                            LogUtils.debugWithType(TAG, "message: 蓝牙已连接", 3);
                            ProgressDialogFragment.myDismiss();
                            // The PID query is sent only after the unlock reply arrives. The pages
                            // refresh only when the PID reply has at least 3 bytes and byte 1 is
                            // 0x2d. For example, a reply {x, 0x2d, y} refreshes all three pages,
                            // any other byte 1 cancels the command, and a reply shorter than 3
                            // bytes does nothing.
                            Fiilf045Command.getInstance().setUnlock(buff -> {
                                LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                                Fiilf045Command.getInstance().getPID(buff1 -> {
                                    LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff1), 3);
                                    if (buff1.length >= 3) {
                                        if (buff1[1] == 0x2d) {
                                            if (getEleFragment() != null) {
                                                // Marks the home page as connected before its data
                                                // is requested.
                                                getEleFragment().setPageState(true);
                                                getEleFragment().getBluetoothData();
                                            }
                                            if (getStyleFragment() != null) {
                                                getStyleFragment().getBluetoothData();
                                            }
                                            if (getSetFregment() != null) {
                                                getSetFregment().getBluetoothData();
                                            }
                                        } else {
                                            Fiilf045Command.getInstance().cancel();
                                        }
                                    }
                                });
                            });
                            break;
                        case BLUETOOTH_CONNECTION_DISCONNECTED:
                            // Puts the home page back into its disconnected state.
                            getEleFragment().setPageState(false);
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接断开", 3);
                            break;
                        default:
                            // Any other state also closes the progress dialog so that it cannot
                            // stay on screen.
                            ProgressDialogFragment.myDismiss();
                            LogUtils.debugWithType(TAG, "message: 啥也不是", 3);
                            break;
                    }

                    break;
                // Message code 2 only logs a read failure.
                case 2:
                    LogUtils.debugWithType(TAG, "message: 读取数据失败", 3);
                    break;
                case BluetoothStreamManager.MSG_WRITE_FAIL:
                    LogUtils.debugWithType(TAG, "message: 发送的数据失败", 3);
                    break;
                // 收到设备数据
                case 5:
                    // Incoming device data arrives as a CommandPacket in msg.obj.
                    CommandPacket packet = (CommandPacket) msg.obj;
                    String notifyText = "notify: " + HexUtil.formatHexString(packet.getBuffer(), true);
                    LogUtils.debugWithType(TAG, "message: " + notifyText, 3);
                    // Stops page updates once the fragment is no longer attached; this returns
                    // from handleMessage instead of breaking out of the switch.
                    if (!isAdded()) {
                        return;
                    }
                    // Dispatch by classify id 0x28 and command id. 0x01 passes the whole buffer to
                    // the home page's setElectricity. 0x07 passes the first byte to the style
                    // page's playState. 0x08 treats a first byte of 0x01 as defer on and sends it
                    // to both the settings page and the home page. Empty buffers are skipped for
                    // 0x07 and 0x08.
                    if (packet.getCommandClassifyId() == 0x28 && packet.getCommandId() == 0x01) {
                        getEleFragment().setElectricity(packet.getBuffer());
                    } else if (packet.getCommandClassifyId() == 0x28 && packet.getCommandId() == 0x07) {

                        if (packet.getBuffer().length >= 1) {
                            getStyleFragment().playState(packet.getBuffer()[0]);
                        }

                    } else if (packet.getCommandClassifyId() == 0x28 && packet.getCommandId() == 0x08) {
                        if (packet.getBuffer().length >= 1) {
                            boolean deferState = packet.getBuffer()[0] == 0x01;
                            getSetFregment().setDeferState(deferState);
                            setDeferState(deferState);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Built once on first use. The home page gets a callback into deviceBluetooth, so its connect
     * action goes through the same adapter and permission checks. The order here must match
     * getTabIcons and the typed getters.
     */
    private SparseArray<BaseFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<>();
            fragments.put(0, new F045HomeFragment(device -> {
                deviceBluetooth(device);
            }));
            fragments.put(1, new F045StyleFragment());
            fragments.put(2, new F045SetFragment());
        }
        return fragments;
    }

    /**
     * Icon per tab index, kept in the same 0 to 2 order as getFragments.
     */
    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getTabIcons() {
        if (tabIcons == null) {
            tabIcons = new SparseArray<>();
            tabIcons.put(0, R.drawable.selector_f43_electricity);
            tabIcons.put(1, R.drawable.selector_f43_equalizer);
            tabIcons.put(2, R.drawable.selector_f43_model);
        }
        return tabIcons;
    }

    @Override
    public View getView(ViewGroup parent, Bundle savedInstanceState) {
        // Inflates the pager layout, keeps the ViewPager and TabLayout for initViewPager, and
        // paints the tab bar black.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, parent, false);
        viewPager = view.findViewById(R.id.vp_main_content);
        tabLayout = view.findViewById(R.id.tl_main_menu);
        tabLayout.setBackgroundColor(LineChartHelper.getColor(R.color.black));
        return view;
    }


    public void eqMode(String type, Drawable drawable) {
        getEleFragment().eqMode(type, drawable);
    }

    /**
     * Returns the flag whether or not a toast is shown; the toast appears only when the flag is
     * set and toast is true. requireContext throws if the fragment is detached.
     */
    public boolean isSingleHeader(boolean toast) {
        if (singleHeader) {
            if (toast) {
                ToastUtils.showToast(requireContext(), "单耳不允许操作");
            }
        }
        return singleHeader;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both arrays must exist before initViewPager, because setupTabs loops over the tab icons
        // and the adapter reads the fragments.
        getFragments();
        getTabIcons();

        initViewPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // setupTabs later raises this to 2. With three pages, a limit of 2 keeps every page alive
        // from any position, so the handler's page calls always reach live fragments.
        viewPager.setOffscreenPageLimit(1);
        setupTabs();
    }

    /**
     * 初始化Tabs
     */
    private void setupTabs() {
        for (int i = 0; i < getTabIcons().size(); i++) {
            // Reads the tabIcons field directly; that works because getTabIcons() in the loop
            // condition has already filled it.
            tabLayout.addTab(tabLayout.newTab().setIcon(tabIcons.get(i)));
        }
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);

        // Selecting or reselecting a tab looks up its index by scanning the tabs and moves the
        // pager to that index.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator in step when the user swipes pages.
                tabLayout.setScrollPosition(position, 0f, true);
                // The first visit to the last page (index 2) writes a usage log once through the
                // host activity, which must be a FiilBaseActivity; clearing the flag stops repeat
                // logs.
                if (position == getFragments().size() - 1) {
                    if (isFirstLookSet) {
                        isFirstLookSet = false;
                        ((FiilBaseActivity) getActivity())
                                .saveLog("30033", String.valueOf(6));
                    }
                }
                if (position == 1) {
                    // Refreshes the custom EQ only when page 1's fragment is an
                    // F43EqualizerFragment.
                    if (pagerAdapter.getItem(position) instanceof F43EqualizerFragment) {
                        if (getStyleFragment() != null) {
                            getStyleFragment().getCustomEq();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the same instances stored in the SparseArray, so the pager and the getters work on
     * the same fragment objects.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager childFragmentManager) {
            super(childFragmentManager);
        }

        @Override
        public int getCount() {
            return getFragments().size();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragments().get(position);
        }
    }

    /**
     * Checks run in order: the adapter exists, then it is enabled, then permissions. When
     * Bluetooth is off, this only asks to turn it on and returns, so the connect has to be
     * triggered again afterwards.
     */
    public void deviceBluetooth(BluetoothDevice devic) {
        // 首先检测蓝牙是否可用
        if (!BluetoothHelper.isExist()) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home7));
            return;
        }

        // 再检测蓝牙是否打开
        if (!BluetoothHelper.checkBluetoothStateEnable()) {
            BluetoothHelper.openBlue(getContext());
            return;
        }

        checkPermissionAndConnect(devic);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.debugWithType(TAG, "onDetach: ", 3);
    }

    /**
     * The canceled flag is ignored; every ACL-connected broadcast starts a connect attempt with
     * the reported device.
     */
    private void onReceiveDevice(android.bluetooth.BluetoothDevice device, boolean canceled) {
        deviceBluetooth(device);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.debugWithType(TAG, "onViewCreated: ", 3);
        // Registered only once per fragment and unregistered in onDestroy; only ACL-connected
        // events are delivered.
        if (stateReceiver == null) {
            stateReceiver = new BluetoothStateBroadcastReceiver((bluetoothDevice, aBoolean) -> onReceiveDevice(bluetoothDevice, aBoolean));
            if (getContext() != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                getContext().registerReceiver(stateReceiver, intentFilter);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onViewCreated so the receiver does not outlive the fragment.
        if (stateReceiver != null) {
            if (getContext() != null) {
                getContext().unregisterReceiver(stateReceiver);
            }
        }
        super.onDestroy();
        mLayoutInflater = null;
        LogUtils.debugWithType(TAG, "onDestroy: ", 3);
        // Restores a white navigation bar; onStart sets it black. The try catches the failure when
        // the activity or context is already gone.
        try {
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.black));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转蓝牙设置
     */
    private void openBluetoothSettings(DialogInterface dialogInterface, int i) {
        // Wrapped in try so that a device without a Bluetooth settings screen only logs the error.
        try {
            startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same connect path as connectBluetooth. A null device shows a prompt that opens Bluetooth
     * settings, and the prompt is stored in dialog so the next successful connect closes it.
     */
    private void connectOrPrompt(BluetoothDevice device) {
        if (device != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(device, handler, UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"), 45);
        } else {
            if (getContext() == null) {
                return;
            }

            dialog = new android.app.AlertDialog.Builder((getContext()), R.style.MyF043DialogStyle)
                    .setTitle("未连接设备")
                    .setMessage("请前往手机蓝牙设置界面, 连接设备")
                    .setPositiveButton("前往连接", this::openBluetoothSettings).
                    create();
            dialog.show();
        }
    }

    /**
     * These typed getters cast by index, so each one depends on the page order set in
     * getFragments.
     */
    public F045HomeFragment getEleFragment() {
        if (getFragments() != null) {
            return (F045HomeFragment) getFragments().get(0);
        }
        return null;
    }

    public F045SetFragment getSetFregment() {
        if (getFragments() != null) {
            return (F045SetFragment) getFragments().get(2);
        }
        return null;
    }

    public F045StyleFragment getStyleFragment() {
        if (getFragments() != null) {
            return (F045StyleFragment) getFragments().get(1);
        }
        return null;
    }

    /**
     * Forwards the defer flag to the home page; the handler calls this for 0x28/0x08 packets.
     */
    public void setDeferState(boolean deferState) {
        getEleFragment().setDeferStatus(deferState);
    }

    public void setUserChange(boolean b) {
        userChange = b;
    }

    /**
     * Passes the tip volume through to the home page.
     */
    public void setTipVolume(int tipVolume) {
        getEleFragment().setTipVolume(tipVolume);
    }

    /**
     * Passes the multiple-pair flag through to the home page.
     */
    public void setMultiplePair(boolean isMultiplePair) {
        getEleFragment().setMultiplePair(isMultiplePair);
    }
}
