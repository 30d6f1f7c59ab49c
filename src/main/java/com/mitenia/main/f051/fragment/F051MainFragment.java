/*
 * Hosts a three-page pager (home, style, settings) for a headset and runs its Bluetooth link. A
 * connect request goes through deviceBluetooth, which checks that the adapter exists and is
 * enabled, requests scan and connect permission on Android 12 and later, and then has
 * connectDevice open an RFCOMM socket through BluetoothConnector, passing the shared main-thread
 * handler. That handler receives the connection states and the device notifications. On connect it
 * sends an unlock command and then a PID query, and all three pages load their data only when the
 * second byte of the reply is 51. Notifications with classify id 0x28 are routed to the page
 * fragments or rebroadcast. Static fields hold the last created instance and the connection flags,
 * and a receiver for ACL-connected broadcasts, registered in onViewCreated, starts the connect
 * flow again.
 */
package com.mitenia.main.f051.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.mitenia.main.bluetooth.stateEnum.BluetoothStateEnum;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.bluetooth2.HeadsetCommands4;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.command.model.CommandPacket;
import com.mitenia.main.device.ui.BluetoothStateBroadcastReceiver;
import com.mitenia.main.f043.ui.fragment.F43EqualizerFragment;
import com.mitenia.main.f051.activity.F051OtaActivity;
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

public class F051MainFragment extends BasePagerFragment {

    /**
     * Read by isSingleHeader; nothing in this file assigns it.
     */
    public static boolean singleHeader = false;
    /**
     * Read by checkConnect; the handler below updates bluetoothState but not this flag.
     */
    public static boolean isConnected = false;
    /**
     * Set by getInstance and cleared by clean; it points to the most recently created fragment.
     */
    public static F051MainFragment instance;
    private static final String TAG="F051MainFragment";
    /**
     * Overwritten by every MSG_STATE message; it is static, so the last state stays readable
     * without a fragment reference.
     */
    public static BluetoothStateEnum bluetoothState = BluetoothStateEnum.BLUETOOTH_CONNECTION_DISCONNECTED;//蓝牙的连接状态
    private TabLayout tabLayout;
    /**
     * Built lazily by getTabIcons; key i holds the icon for tab i.
     */
    private SparseArray<Integer> tabIcons;
    /**
     * Built lazily by getFragments; indexes 0..2 must match the casts in the typed getters.
     */
    private SparseArray<BaseFragment> fragments;
    private ViewPager viewPager;

    /**
     * Holds the "no device connected" prompt, so that a later connect attempt can dismiss it.
     */
    private AlertDialog dialog;
    private BluetoothStateBroadcastReceiver bluetoothReceiver;

    private ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * Drops only the static reference; no receiver or handler is released here.
     */
    public static void clean() {
        LogUtils.debugWithType(TAG,"clean: ", 3);
        instance = null;
    }

    /**
     * Creates a new fragment on every call and replaces the previous static reference, so it does
     * not return a cached instance.
     */
    public static F051MainFragment getInstance() {
        instance = new F051MainFragment();
        return instance;
    }

    /**
     * With a device, it opens the socket directly. With null, it asks BluetoothHelper for the
     * single connected device and hands the result to connectOrPrompt, which connects or shows a
     * prompt. In both cases the outcome arrives later on the handler.
     */
    private void connectDevice(BluetoothDevice heat) {
        if (heat != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(heat, handler, UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"), 51);
        } else {
            BluetoothHelper.getSingleConnectedFiil(getContext(), bluetoothDevice -> connectOrPrompt(bluetoothDevice));
        }
    }

    @SuppressLint("MissingPermission")
    private void checkBluetoothPermission(BluetoothDevice heat) {
        // Below Android 12 no runtime request is made and the connect goes ahead directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
            // RxPermissions needs an activity, so a detached fragment drops the request silently.
            if (getActivity() == null) {
                return;
            }
            // requestEachCombined emits a single Permission for both names. It is granted only
            // when both are granted and shows a rationale when a denied one can still be asked
            // for; otherwise the user is sent to the app settings page.
            new RxPermissions(getActivity()).requestEachCombined(permissions).subscribe(new DisposableObserver<Permission>() {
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
                        // 权限已授权
                        // 在权限授权后执行任务
                        connectDevice(heat);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 权限未授权，但仍可再次申请
                        new AlertDialog.Builder(getActivity(), R.style.MyF042DialogStyle).setTitle("蓝牙权限申请")
                                .setMessage("蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用功能")
                                .setNegativeButton("取消", (dialog, i) -> {

                                }).setPositiveButton("确定", (dialog, i) -> {
                                    // Re-enters checkBluetoothPermission, so the request can
                                    // repeat as often as the user denies it with a rationale.
                                    retryPermission(heat, dialog, i);
                                }).create().show();

                    } else {
                        new AlertDialog.Builder(getContext(), R.style.MyF043DialogStyle).setTitle("蓝牙权限申请")
                                .setMessage("当前系统版本需要获取\"发现并连接附近的设备权限\"后才能连接蓝牙产品, 请前往打开")
                                .setPositiveButton("进入设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Opens this app's details page so the user can grant
                                            // the permission by hand; the catch covers devices
                                            // with no activity for that action.
                                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).create().show();
                    }
                }
            });
        } else {
            connectDevice(heat);
        }
    }

    private void retryPermission(BluetoothDevice bluetoothDevice, DialogInterface dialog, int i) {
        checkBluetoothPermission(bluetoothDevice);
    }

    /**
     * Each fragment is created once per host and shared by the pager adapter and the typed
     * getters. The home page gets deviceBluetooth as a callback, so it can start the connect flow
     * itself.
     */
    private SparseArray<BaseFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<>();
            fragments.put(0, new F051HomeFragment(this::deviceBluetooth));
            fragments.put(1, new F051StyleFragment());
            fragments.put(2, new F051SetFragment());
        }
        return fragments;
    }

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

    /**
     * Bound to the main looper, so the page and dialog updates below run on the UI thread even
     * though BluetoothConnector posts to it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("StringFormatInvalid")
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Every failure state dismisses the progress dialog that BLUETOOTH_CONNECTING
                // showed.
                case BluetoothConnector.MSG_STATE:
                    bluetoothState = (BluetoothStateEnum) msg.obj;
                    switch (bluetoothState) {
                        case BLUETOOTH_CONNECTING:
                            LogUtils.debugWithType(TAG,"message: 蓝牙连接中...", 3);
                            ProgressDialogFragment.showProgress(getActivity());
                            break;
                        case BLUETOOTH_GET_SOCKET_FAIL:
                            LogUtils.debugWithType(TAG,"message: 根据uuid获取socket失败", 3);
                            ProgressDialogFragment.myDismiss();
                            break;
                        case BLUETOOTH_SOCKET_CONNECT_FAIL:
                            LogUtils.debugWithType(TAG,"message: 蓝牙连接失败", 3);
                            ProgressDialogFragment.myDismiss();
                            break;
                        case BLUETOOTH_GET_STREAM_FAIL:
                            LogUtils.debugWithType(TAG,"message: 获取输出输出stream失败", 3);
                            ProgressDialogFragment.myDismiss();
                            break;
                        case BLUETOOTH_CONNECTED:
                            LogUtils.debugWithType(TAG,"message: 蓝牙已连接", 3);
                            ProgressDialogFragment.myDismiss();
                            // The PID query is sent only from the unlock reply's callback, so the
                            // two commands always go in that order. Example: a PID reply {x, 51}
                            // loads all three pages, {x, 50} calls cancel, and a one-byte reply
                            // does nothing and leaves the link as it is.
                            HeadsetCommands4.getInstance().setUnlock(new ReadCallback() {
                                @Override
                                public void onRead(byte[] data) {
                                    LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(data), 3);
                                    HeadsetCommands4.getInstance().getPID(new ReadCallback() {
                                        @Override
                                        public void onRead(byte[] data1) {
                                            LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(data1), 3);
                                            if (data1.length >= 2) {
                                                if (data1[1] == 51) {
                                                    // The null checks guard each page separately, so one
                                                    // missing page does not stop the others from
                                                    // loading.
                                                    if (getEleFragment() != null) {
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
                                                    HeadsetCommands4.getInstance().cancel();
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                            break;
                        case BLUETOOTH_CONNECTION_DISCONNECTED:
                            // The home page is switched to its disconnected state before the
                            // dialog is dismissed and the toast is shown.
                            getEleFragment().setPageState(false);
                            ProgressDialogFragment.myDismiss();
                            // The disconnect toast is skipped while F051OtaActivity.isResumed
                            // is set.
                            if (getContext() != null && !F051OtaActivity.isResumed) {
                                ToastUtils.showToast(getContext(), getString(R.string.bluetooth_dis), 2000);

                            }
                            LogUtils.debugWithType(TAG,"message: 蓝牙连接断开", 3);
                            break;

                        default:
                            ProgressDialogFragment.myDismiss();
                            LogUtils.debugWithType(TAG,"message: 啥也不是", 3);
                            break;
                    }

                    break;
                // Messages with what == 5 carry a CommandPacket. The hex dump is logged before the
                // isAdded check, and the early return keeps child fragments and getContext from
                // being touched while the fragment is detached.
                case 5:
                    CommandPacket commandPacket = (CommandPacket) msg.obj;
                    LogUtils.debugWithType(TAG,"message: " + "notify: " + HexUtil.formatHexString(commandPacket.getBuffer(), true), 3);
                    if (!isAdded()) {
                        return;
                    }
                    // Every branch needs classify id 0x28, and the command id picks the target.
                    // 0x07 is matched by an empty branch, so it has no effect.
                    if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x01) {//电量

                        getEleFragment().setElectricity(commandPacket.getBuffer());
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x07) {
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x08) {//推迟接听
                        // Only a first byte of 1 means on; 0 or any other value means off, and an
                        // empty buffer is ignored. The state goes to both the settings page and
                        // the home page.
                        if (commandPacket.getBuffer().length >= 1) {
                            boolean start = false;
                            if (commandPacket.getBuffer()[0] == 1) {
                                start = true;
                            }
                            getSetFregment().setDeferState(start);
                            setDeferState(start);
                        }
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x09) {//佩戴
                        // Same rule as above: a first byte of 1 sets the wear state on, and any
                        // other value sets it off.
                        if (commandPacket.getBuffer().length >= 1) {
                            boolean isOpen = false;
                            if (commandPacket.getBuffer()[0] == 1) {
                                isOpen = true;
                            }
                            getSetFregment().setWearState(isOpen);
                        }
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x88) {
                        if (commandPacket.getBuffer().length >= 1) {
                            // 0x88 and 0x89 both rebroadcast the whole buffer as "status", and
                            // receivers tell them apart by the type string "0" or "1". getContext
                            // is non-null here because of the isAdded check above.
                            Intent intent = new Intent("com.example.F051.ACTION_TYPE_STATUS");
                            intent.putExtra("type", "0");
                            intent.putExtra("status", commandPacket.getBuffer());
                            getContext().sendBroadcast(intent);
                        }
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x89) {
                        if (commandPacket.getBuffer().length >= 1) {
                            Intent intent = new Intent("com.example.F051.ACTION_TYPE_STATUS");
                            intent.putExtra("type", "1");
                            intent.putExtra("status", commandPacket.getBuffer());
                            getContext().sendBroadcast(intent);
                        }
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x0c) {
                        if (commandPacket.getBuffer().length >= 1) {
                            // The first byte is remapped in place before the style page sees it: 6
                            // becomes 4 and 5 becomes 3, and other values pass through. Checking 6
                            // first cannot cause a double mapping, because the 4 it produces does
                            // not equal 5.
                            if (commandPacket.getBuffer()[0] == 6) {
                                commandPacket.getBuffer()[0] = 4;
                            }
                            if (commandPacket.getBuffer()[0] == 5) {
                                commandPacket.getBuffer()[0] = 3;
                            }
                            getStyleFragment().setMafModeUI(commandPacket.getBuffer()[0]);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Opens the system Bluetooth settings; the exception is swallowed when no activity handles the
     * action.
     */
    private void openBluetoothSettings(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same connect as connectDevice. When no device is found, the prompt is kept in the dialog
     * field so a later connect can dismiss it; a detached fragment returns without prompting.
     */
    private void connectOrPrompt(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(bluetoothDevice, handler, UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"), 51);
        } else {
            if (getContext() == null) {
                return;
            }
            dialog = new AlertDialog.Builder(getContext(), R.style.MyF043DialogStyle).setTitle("未连接设备").setMessage("请前往手机蓝牙设置界面, 连接设备").setPositiveButton("前往连接", (dialog, which) -> {
                openBluetoothSettings(dialog, which);
            }).create();
            dialog.show();
        }
    }

    /**
     * Each device the receiver reports goes through the full deviceBluetooth flow, including the
     * enable and permission checks.
     */
    private void onDeviceFound(BluetoothDevice device, boolean isHeadset) {
        deviceBluetooth(device);
    }

    /**
     * Tab i gets icon i. Tab selection moves the pager, and page changes move the tab indicator,
     * keeping the two in step both ways.
     */
    private void initTabs() {
        for (int i = 0; i < getTabIcons().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(tabIcons.get(i)));
        }
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // This runs after initViewPager's setOffscreenPageLimit(1), so 2 is the value that stays;
        // with three pages, every page is kept once created.
        viewPager.setOffscreenPageLimit(2);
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
                // Reselecting a tab repeats the lookup, so tapping the current tab snaps the pager
                // back to it.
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
                tabLayout.setScrollPosition(position, 0f, true);
                // Reaching the last page logs an event once while isFirstLookSet is true; the flag
                // is cleared before the log call.
                if (position == getFragments().size() - 1 && isFirstLookSet) {
                    isFirstLookSet = false;
                    ((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(6));
                }
                // Asks the style page for the custom EQ only when page 1's item is an
                // F43EqualizerFragment.
                if (1 == position && adapter.getItem(position) instanceof F43EqualizerFragment) {
                    if (getStyleFragment() != null) {
                        getStyleFragment().getCustomEq();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViewPager() {
        viewPager.setOffscreenPageLimit(1);
        initTabs();
    }

    @SuppressLint("SetTextI18n")
    public boolean checkConnect(boolean isHint) {
        if (!isConnected) {
            if (isHint) {
                ToastUtils.showToast(requireContext(),"未连接耳机");
            }
            return false;
        } else {
            return true;
        }
    }

    @SuppressLint("MissingPermission")
    public void deviceBluetooth(BluetoothDevice device) {
        if (!BluetoothHelper.isExist()) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home7));
            return;
        }
        if (!BluetoothHelper.checkBluetoothStateEnable()) {
            //蓝牙开启
            BluetoothHelper.openBlue(getContext());
            return;
        }
        checkBluetoothPermission(device);
    }

    public void eqMode(String s, Drawable drawable) {
        getEleFragment().eqMode(s, drawable);
    }


    /**
     * The cast relies on getFragments putting F051HomeFragment at index 0; another type there
     * would throw ClassCastException.
     */
    public F051HomeFragment getEleFragment() {
        if (getFragments() != null) {
            return (F051HomeFragment) getFragments().get(0);
        } else {
            return null;
        }
    }


    /**
     * Reads the fragments field directly, which is safe to index because getFragments has filled
     * it just before; index 2 must hold F051SetFragment.
     */
    public F051SetFragment getSetFregment() {
        if (getFragments() != null) {
            return (F051SetFragment) fragments.get(2);
        } else {
            return null;
        }
    }

    /**
     * Index 1 must hold F051StyleFragment for this cast to succeed.
     */
    public F051StyleFragment getStyleFragment() {
        if (getFragments() != null) {
            return (F051StyleFragment) getFragments().get(1);
        } else {
            return null;
        }
    }


    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.vp_main_content);
        tabLayout = (TabLayout) view.findViewById(R.id.tl_main_menu);
        tabLayout.setBackgroundColor(LineChartHelper.getColor(R.color.black));
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getFragments();
        getTabIcons();
        initViewPager();
    }

    public void setTipVolume(int type) {
        getEleFragment().setTipVolume(type);
    }

    @SuppressLint("MissingPermission")
    public boolean isSingleHeader(boolean isHint) {

        if (singleHeader && isHint) {
            ToastUtils.showToast(requireContext(),"单耳不允许操作");
        }
        return singleHeader;
    }

    public void setDeferState(boolean start) {
        getEleFragment().setDeferStatus(start);
    }

    public void setMultiplePair(boolean isConnected) {
        getEleFragment().setMultiplePair(isConnected);
    }

    @Override
    public void onDestroy() {
        if (bluetoothReceiver != null && getContext() != null) {
            // 取消注册广播接收器
            getContext().unregisterReceiver(bluetoothReceiver);
        }
        super.onDestroy();
        mLayoutInflater = null;
        LogUtils.debugWithType(TAG,"onDestroy: ", 3);
        try {
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.debugWithType(TAG,"onDetach: ", 3);
    }

    @Override
    public void onStart() {
        // Turns the navigation bar black while this page is visible; onDestroy turns it white
        // again.
        super.onStart();
        try {
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.black));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.debugWithType(TAG,"onViewCreated: ", 3);
        if (bluetoothReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(bluetoothReceiver);
        }
        bluetoothReceiver = new BluetoothStateBroadcastReceiver((bluetoothDevice, isHeadset) -> {
            onDeviceFound(bluetoothDevice, isHeadset);
        });
        if (getContext() != null) {
            // 创建 IntentFilter 对象并添加要注册的广播接收器所响应的意图
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            // 注册广播接收器
            getContext().registerReceiver(bluetoothReceiver, filter);
        }
    }

    /**
     * Serves the cached fragments from getFragments, so its count and items always match the typed
     * getters.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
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
}
