/*
 * Hosts a three-page tabbed screen for a Bluetooth headset and drives its serial link to the
 * device. A connect request from the home page or from a system ACL-connected broadcast goes
 * through deviceBluetooth, which checks that an adapter exists and is on, asks for runtime
 * permissions on Android 12 and later, and then opens an RFCOMM socket through BluetoothConnector.
 * Connection states and incoming command packets come back as messages to a main-thread Handler,
 * which unlocks the device, checks its product id reply and then feeds the home, style and
 * settings pages. The pages are built once, cached by position, and fetched by that position with
 * casts, so positions and page types must stay in step.
 */
package com.mitenia.main.f046.fragment;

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
import android.provider.Settings;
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
import com.mitenia.main.bluetooth2.HeadsetCommands;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.command.model.CommandPacket;
import com.mitenia.main.device.ui.BluetoothStateBroadcastReceiver;
import com.mitenia.main.f043.ui.fragment.F43EqualizerFragment;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.utils.ContextUtil;

import java.util.UUID;

public class F046MainFragment extends BasePagerFragment {
    private static final String TAG = "F046MainFragment";
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private SparseArray<Integer> iconIds;
    private SparseArray<BaseFragment> fragments;

    /**
     * Static handle to the fragment made by the last getInstance call; clean resets it to null.
     */
    public static F046MainFragment instance;

    public static boolean isShowing;

    private ActivityResultLauncher<String[]> permissionLauncher;

    public static void clean() {
        LogUtils.debugWithType(TAG, "clean: ", 3);
        instance = null;
    }

    /**
     * Builds a new fragment on every call and overwrites the static instance, so callers must not
     * expect the same object back twice.
     */
    public static F046MainFragment getInstance() {
        instance = new F046MainFragment();
        return instance;
    }

    private BluetoothStateBroadcastReceiver bluetoothReceiver;

    /**
     * With a device, it closes any "no device" dialog and opens the socket. With null, it looks up
     * one connected device by a fixed name and hands the result to connectSelectedDevice, which
     * shows the settings prompt if that lookup also yields null.
     */
    private void connectDevice(BluetoothDevice selectedDevice) {
        if (selectedDevice != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The connector reports progress to handler, so every state change of this attempt
            // arrives as a MSG_STATE message on the main thread.
            BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(
                    selectedDevice,
                    handler,
                    UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"),
                    46
            );
        } else {
            BluetoothHelper.getSingleConnectedFiilName("FIIL Key Max", getContext(), bluetoothDevice -> {
                connectSelectedDevice(bluetoothDevice);
            });
        }
    }

    /**
     * 检查权限并连接设备
     */
    private void checkPermissionAndConnect(BluetoothDevice selectedDevice) {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31, so older
        // versions skip the request and connect at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
            };

            // RxPermissions needs a live activity; with no activity the request is dropped
            // silently and nothing connects.
            if (getActivity() == null) return;

            RxPermissions rxPermissions = new RxPermissions(getActivity());
            // requestEachCombined emits a single Permission that is granted only if both
            // permissions are granted, so onNext runs once per request.
            rxPermissions.requestEachCombined(permissions).subscribe(new io.reactivex.observers.DisposableObserver<Permission>() {
                @Override
                public void onComplete() {
                }

                // The dialog arguments are ignored; a retry just runs the whole permission check
                // again for the same device.
                private void retryConnect(BluetoothDevice selectedDevice, DialogInterface dialogInterface, int which) {
                    checkPermissionAndConnect(selectedDevice);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Permission permission) {
                    if (permission.granted) {
                        connectDevice(selectedDevice);
                    } else {
                        // A rationale flag means the user can still be asked again, so confirming
                        // the dialog loops back into the request; without it the system will not
                        // ask, and the only route is the app details settings page.
                        if (permission.shouldShowRequestPermissionRationale) {
                            //用户拒绝权限,但是还可以继续申请
                            new AlertDialog.Builder(getActivity(), R.style.MyF042DialogStyle)
                                    .setTitle("蓝牙权限申请")
                                    .setMessage("蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用功能")
                                    .setNegativeButton("取消", (dialog1, which) -> {
                                    })
                                    .setPositiveButton("确定", (dialog1, which) -> {
                                        retryConnect(selectedDevice, dialog1, which);
                                    }).create().show();

                        } else {
                            new AlertDialog.Builder(getContext(), R.style.MyF043DialogStyle)
                                    .setTitle("蓝牙权限申请")
                                    .setMessage("当前系统版本需要获取\"发现并连接附近的设备权限\"后才能连接蓝牙产品, 请前往打开")
                                    .setPositiveButton("进入设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                // Builds a package: URI from the app package name so
                                                // the settings screen opens on this app's own
                                                // details page.
                                                intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                                                startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).create().show();
                        }

                    }
                }
            });
        } else {
            connectDevice(selectedDevice);
        }

    }

    /**
     * Lazily builds the three pages once and keeps returning the same array, so the typed getters
     * below always see the same instances. Keys 0, 1 and 2 must match the icon keys in getIconIds
     * and the casts in getEleFragment, getStyleFragment and getSetFregment.
     */
    private SparseArray<BaseFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<BaseFragment>();
            // 0位置的页面
            BaseFragment sceneFragment = new F046HomeFragment((bluetoothDevice) -> {
                deviceBluetooth(bluetoothDevice);
            });

            fragments.put(0, sceneFragment);

            F046StyleFragment scoreFragment = new F046StyleFragment();
            // 1位置的页面
            fragments.put(1, scoreFragment);
            F046SetFragment setFragment = new F046SetFragment();
            // 2位置的页面
            fragments.put(2, setFragment);
        }

        return fragments;
    }

    private AlertDialog dialog;

    /**
     * Both parameters are unused; the method only opens the system Bluetooth settings screen and
     * prints any exception, such as a missing activity to handle the intent.
     */
    private void openBluetoothSettings(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same socket path as connectDevice for a known device; with null it stops trying to find one
     * and instead asks the user to pair through system settings.
     */
    private void connectSelectedDevice(BluetoothDevice selectedDevice) {
        if (selectedDevice != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(
                    selectedDevice,
                    handler,
                    UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"),
                    46
            );
        } else {

            //创建Builder对象
            if (getContext() == null) return;
            // The dialog is kept in a field so a later successful connect can dismiss it.
            dialog = new AlertDialog.Builder(getContext(), R.style.MyF043DialogStyle)
                    .setTitle("未连接设备")
                    .setMessage("请前往手机蓝牙设置界面, 连接设备")
                    .setPositiveButton("前往连接", (dialog, which) -> {
                        openBluetoothSettings(dialog, which);
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Bound to the main looper so connector callbacks from other threads can touch views and
     * dialogs safely. msg.what picks the kind of event, and msg.obj carries a BluetoothStateEnum
     * for state messages or a CommandPacket for code 5.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BluetoothConnector.MSG_STATE:
                    BluetoothStateEnum state = (BluetoothStateEnum) msg.obj;
                    switch (state) {
                        case BLUETOOTH_GET_SOCKET_FAIL: //根据uuid获取socket失败
                            LogUtils.debugWithType(TAG, "message: 根据uuid获取socket失败", 3);
                            ProgressDialogFragment.myDismiss();
                            break;
                        case BLUETOOTH_SOCKET_CONNECT_FAIL: // 蓝牙连接失败
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接失败", 3);
                            ProgressDialogFragment.myDismiss();
                            break;
                        case BLUETOOTH_GET_STREAM_FAIL: //获取输出输出stream失败
                            LogUtils.debugWithType(TAG, "message: 获取输出输出stream失败", 3);
                            ProgressDialogFragment.myDismiss();
                            break;
                        case BLUETOOTH_CONNECTED: //蓝牙已连接
                            LogUtils.debugWithType(TAG, "message: 蓝牙已连接", 3);
                            ProgressDialogFragment.myDismiss();
                            // After the socket connects, the unlock command is sent first, and the
                            // product id is only asked for inside its reply, so the two requests
                            // never overlap.
                            HeadsetCommands.getInstance().setUnlock(new ReadCallback() {
                                @Override
                                public void onRead(byte[] buff) {
                                    LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                                    HeadsetCommands.getInstance().getPID(new ReadCallback() {
                                        @Override
                                        public void onRead(byte[] buff) {
                                            LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                                            // Replies shorter than three bytes are ignored without
                                            // cancelling. For example, a reply of three or more
                                            // bytes with 0x2E at index 1 refreshes all three
                                            // pages, while any other value at index 1 cancels the
                                            // headset commands.
                                            if (buff.length >= 3) {
                                                if (buff[1] == (byte) 0x2E) {//f046
                                                    if (getEleFragment() != null) {
                                                        // The home page is marked connected before any page
                                                        // asks for its data.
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
                                                    HeadsetCommands.getInstance().cancel();
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                            break;
                        case BLUETOOTH_CONNECTING: //蓝牙连接中
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接中...", 3);
                            ProgressDialogFragment.showProgress(getActivity());
                            break;
                        case BLUETOOTH_CONNECTION_DISCONNECTED: // 蓝牙连接断开
                            // Unlike the other state cases, this one leaves any progress dialog
                            // open.
                            getEleFragment().setPageState(false);
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接断开", 3);
                            break;
                        default:
                            // Any other state closes the progress dialog so it cannot stay on
                            // screen for an unhandled state.
                            ProgressDialogFragment.myDismiss();
                            LogUtils.debugWithType(TAG, "message: 啥也不是", 3);
                            break;
                    }
                    break;
                case BluetoothStreamManager.MSG_WRITE_FAIL:
                    LogUtils.debugWithType(TAG, "message: 发送的数据失败", 3);
                    break;
                case 5:
                    CommandPacket packet = (CommandPacket) msg.obj;
                    String text = "notify: " + HexUtil.formatHexString(packet.getBuffer(), true);
                    LogUtils.debugWithType(TAG, "message: " + text, 3);
                    // Packets can still arrive after the fragment is detached; past this point the
                    // pages are updated, so only the log line runs when the fragment is not added.
                    if (!isAdded()) {
                        return;
                    }
                    // Notifications are routed by classify id and command id, and all four handled
                    // pairs share classify id 0x28. Pairs not listed are logged and then dropped.
                    if (packet.getCommandClassifyId() == 0x28 && packet.getCommandId() == 0x01) {
                        getEleFragment().setElectricity(packet.getBuffer());
                    } else if (packet.getCommandClassifyId() == 0x28 && packet.getCommandId() == 0x07) {
                        if (packet.getBuffer().length >= 1) {
                            getStyleFragment().playState(packet.getBuffer()[0]);
                        }

                    } else if (packet.getCommandClassifyId() == 0x28 && packet.getCommandId() == 0x08) {
                        if (packet.getBuffer().length >= 1) {
                            // Only a first byte of exactly 0x01 counts as on; any other value
                            // turns the switch off. The state goes to both the settings page and,
                            // through setDeferState, the home page.
                            boolean play = packet.getBuffer()[0] == 0x01;
                            getSetFregment().setDeferState(play);
                            setDeferState(play);
                        }
                    } else if (packet.getCommandClassifyId() == 0x28 && packet.getCommandId() == 0x0c) {
                        if (packet.getBuffer().length >= 1) {
                            getStyleFragment().setMafModeUI(packet.getBuffer()[0]);
                        }
                    }
                    break;
                case 2:
                    LogUtils.debugWithType(TAG, "message: 读取数据失败", 3);
                    break;
                default:
                    break;
            }
        }
    };


    private void onDeviceEvent(BluetoothDevice bluetoothDevice, boolean connectionState) {
        deviceBluetooth(bluetoothDevice);
    }

    private void setupTabs() {
        // The loop condition calls getIconIds, which fills iconIds before iconIds.get(i) reads the
        // field directly in the body.
        for (int i = 0; i < getIconIds().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(iconIds.get(i)));
        }


        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // This replaces the limit of 1 set in initViewPager; with three pages, a limit of 2 keeps
        // every page created whichever one is shown.
        viewPager.setOffscreenPageLimit(2);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by equality to find their index, then the pager moves there;
                // reselect does the same, so tapping the current tab keeps the pager in line with
                // it.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).equals(tab)) {
                        viewPager.setCurrentItem(i);
                        return;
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
                        return;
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
                // Moves the tab indicator to match a swipe, so tabs and pages stay in sync in both
                // directions.
                tabLayout.setScrollPosition(position, 0, true);
                // The last page is logged only while isFirstLookSet is true; it is cleared here,
                // so later visits skip the log.
                if (position == getFragments().size() - 1) {
                    if (isFirstLookSet) {
                        isFirstLookSet = false;
                        ((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(6));
                    }

                }
                if (position == 1) {
                    // getCustomEq only runs when the page object at position 1 is an instance of
                    // F43EqualizerFragment.
                    if (adapter.getItem(position) instanceof F43EqualizerFragment)
                        if (getStyleFragment() != null)
                            getStyleFragment().getCustomEq();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Order matters: the limit here is overwritten by the one in setupTabs, so the effective limit
     * is 2.
     */
    private void initViewPager() {
        viewPager.setOffscreenPageLimit(1);
        setupTabs();
    }


    /**
     * Serves the cached page instances by position; the count comes from the same array, so adding
     * a page means adding both an array entry and an icon.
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

    /**
     * Icon keys match page positions, so tab i shows the icon for page i.
     */
    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getIconIds() {
        if (iconIds == null) {
            iconIds = new SparseArray<Integer>();
            iconIds.put(0, R.drawable.selector_f43_electricity);
            iconIds.put(1, R.drawable.selector_f43_equalizer);
            iconIds.put(2, R.drawable.selector_f43_model);
        }
        return iconIds;
    }

    /**
     * Each failed precondition ends the attempt: no adapter shows a toast, and Bluetooth off asks
     * to turn it on but does not connect afterwards, so the user or a later broadcast must start
     * again. The device may be null, which leads to the name lookup in connectDevice.
     */
    public void deviceBluetooth(BluetoothDevice bluetoothDevice) {
        if (!BluetoothHelper.isExist()) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home7));
            return;
        }
        if (!BluetoothHelper.checkBluetoothStateEnable()) {
            BluetoothHelper.openBlue(getContext());
            return;
        }
        checkPermissionAndConnect(bluetoothDevice);
    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {


        // viewPager and tabLayout are stored here, and initViewPager depends on them being set
        // before it runs.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);
        viewPager = view.findViewById(R.id.vp_main_content);
        tabLayout = view.findViewById(R.id.tl_main_menu);
        tabLayout.setBackgroundColor(LineChartHelper.getColor(R.color.black));
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pages and icons are built before the pager is wired, so the adapter and tabs find
        // complete arrays.
        getFragments();
        getIconIds();
        initViewPager();

    }


    @Override
    public void onDestroy() {
        // Removes the receiver registered in onViewCreated; it is skipped when no context is
        // available.
        if (bluetoothReceiver!=null)
        {
            if (getContext()!=null)
            {
                getContext().unregisterReceiver(bluetoothReceiver);
            }
        }
        super.onDestroy();
        // Cleared after super.onDestroy so the inflater is not kept by a destroyed fragment.
        mLayoutInflater = null;
        LogUtils.debugWithType(TAG, "onDestroy: ", 3);

    }


    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.debugWithType(TAG, "onDetach: ", 3);
    }

    public F046HomeFragment getEleFragment() {
        if (getFragments() != null)
            return (F046HomeFragment) getFragments().get(0);
        else return null;
    }

    public F046StyleFragment getStyleFragment() {
        if (getFragments() != null)
            return (F046StyleFragment) getFragments().get(1);
        else return null;
    }

    public F046SetFragment getSetFregment() {
        // getFragments is called only to make sure the array exists; the lookup then reads the
        // field directly.
        if (getFragments() != null)
            return (F046SetFragment) fragments.get(2);
        else return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any failure here, such as a null activity or context, is printed and ignored, so the
        // screen still starts with the default bar color.
        try {
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.black));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.debugWithType(TAG, "onViewCreated: ", 3);
        // A receiver from an earlier view is removed first, so recreating the view never leaves
        // two receivers calling deviceBluetooth for one event.
        if (bluetoothReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(bluetoothReceiver);
        }
        bluetoothReceiver = new BluetoothStateBroadcastReceiver((bluetoothDevice, connectionState) -> {
            onDeviceEvent(bluetoothDevice, connectionState);
        });
        if (getContext() != null) {
            IntentFilter intentFilter = new IntentFilter();
            // Only ACL connect events are listened for, so every new system-level link to a device
            // starts a connect attempt through onDeviceEvent with that device.
            intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            getContext().registerReceiver(bluetoothReceiver, intentFilter);
        }
    }

    /**
     * Forwards to the home page; getEleFragment builds the pages if needed, so this works before
     * the pager is shown.
     */
    public void setMultiplePair(boolean multiplePair) {
        getEleFragment().setMultiplePair(multiplePair);
    }

    /**
     * 延时播放开关回调
     */
    public void setDeferState(boolean isDeferState) {
        // Also called by the handler when a command 0x08 notification arrives, so the home page
        // and settings page show the same state.
        getEleFragment().setDeferStatus(isDeferState);
    }

    /**
     * Passes the mode text and background straight to the home page.
     */
    public void eqMode(String s, Drawable mBackground) {
        getEleFragment().eqMode(s, mBackground);
    }

    /**
     * 语音提示
     */
    public void setTipVolume(int volume) {
        // Passes the volume straight to the home page.
        getEleFragment().setTipVolume(volume);
    }

    boolean userChanged = false;

    /**
     * Only stores the flag; nothing in this class reads it.
     */
    public void setUserChange(boolean userChanged) {
        this.userChanged = userChanged;
    }
}
