/*
 * Hosts a three-page ViewPager of home, style and settings pages for a Bluetooth headset, and
 * drives the headset connection behind them. A device comes either from the home page's connect
 * callback or from a system ACL_CONNECTED broadcast. It passes Bluetooth availability and runtime
 * permission checks, then goes to BluetoothConnector along with the main-thread handler. That
 * handler receives connection states and device notifications, runs the unlock-then-PID handshake
 * on connect, and routes each notification to the matching page or out as a broadcast. The pages
 * are built lazily once per fragment and reached by fixed keys 0, 1 and 2, which the tab icons
 * share.
 */
package com.mitenia.main.f049.fragment;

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
import com.mitenia.main.bluetooth.stateEnum.BluetoothStateEnum;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.bluetooth2.HeadsetCommands3;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.device.ui.BluetoothStateBroadcastReceiver;
import com.mitenia.main.f043.ui.fragment.F43EqualizerFragment;
import com.mitenia.main.f049.activity.F049MoreSettingActivity;
import com.mitenia.main.command.model.CommandPacket;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.BluetoothHelper;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.utils.ContextUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.UUID;

public class F049MainFragment extends BasePagerFragment {

    private static final String TAG = "F049MainFragment";

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SparseArray<Integer> tabIcons;
    private SparseArray<BaseFragment> fragments;
    private ActivityResultLauncher<String[]> permissionLauncher;
    private BluetoothStateBroadcastReceiver stateReceiver;
    private AlertDialog dialog;
    /**
     * Holds the fragment from the latest getInstance call until clean sets it back to null.
     */
    public static F049MainFragment instance = null;
    /**
     * Read by isSingleHeader to block actions on a single earbud; this class never writes it.
     */
    public static boolean singleHeader = false ;
    public static boolean multiplePair = false ;
    public static boolean isConnected = false;
    /**
     * Starts as disconnected and is overwritten by the handler on every MSG_STATE message,
     * including states the switch only logs.
     */
    public static BluetoothStateEnum bluetoothState = BluetoothStateEnum.BLUETOOTH_CONNECTION_DISCONNECTED;


    public static void clean() {
        LogUtils.debugWithType(TAG, "clean: ", 3);
        instance = null;
    }

    /**
     * Creates a fresh fragment on every call instead of reusing the stored one, and records it in
     * instance.
     */
    public static F049MainFragment getInstance() {
        instance =  new F049MainFragment();
        return instance;
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Page count and order come from the SparseArray built in getFragments, keyed 0 to 2,
            // so a pager position maps directly to a key.
            return getFragments().size();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragments().get(position);
        }

    }

    /**
     * Bound to the main looper, so messages posted by BluetoothConnector are handled on the UI
     * thread, where views, toasts and dialogs can be touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case BluetoothConnector.MSG_STATE: // 蓝牙连接状态

                    // The message object is cast to the state enum and stored in the static field
                    // before any case runs.
                    bluetoothState = (BluetoothStateEnum) msg.obj;

                    switch (bluetoothState) {

                        case BLUETOOTH_CONNECTING:
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接中...", 3);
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
                            // After connecting, the device is unlocked first, and only the unlock
                            // reply sends the PID request; the pages query the device only after
                            // the PID check passes.
                            HeadsetCommands3.getInstance().setUnlock(new ReadCallback() {   // 创建连接后第一步 先解锁  然后获取 PID
                                @Override
                                public void onRead(byte[] buff) {
                                    LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                                    HeadsetCommands3.getInstance().getPID(new ReadCallback() {
                                        @Override
                                        public void onRead(byte[] buff) {
                                            LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                                            // A reply shorter than two bytes is ignored, so no
                                            // page is refreshed and the link stays open. Byte 1
                                            // equal to 0x31 passes the check; a reply whose second
                                            // byte is 0x30, for example, goes to cancel.
                                            if (buff.length >= 2) {
                                                if (buff[1] == (byte) 0x31) {  // pid 校验成功 正常连接
                                                    // The home page is switched into its connected state
                                                    // before it reads data; the style and settings pages
                                                    // then read the device's current state.
                                                    if (getEleFragment() != null) {
                                                        getEleFragment().setPageState(true);
                                                        getEleFragment().getBluetoothData();
                                                    }
                                                    if (getStyleFragment() != null) {  // 获取 设备当前状态
                                                        getStyleFragment().getBluetoothData();
                                                    }
                                                    if (getSetFregment() != null) {
                                                        getSetFregment().getBluetoothData();
                                                    }
                                                } else {  //pid 校验失败， 则在此处断开
                                                    HeadsetCommands3.getInstance().cancel();
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                            break;

                        case BLUETOOTH_CONNECTION_DISCONNECTED:
                            getEleFragment().setPageState(false);
                            ProgressDialogFragment.myDismiss();
                            if (getContext() != null) {
                                // The disconnect toast is skipped while
                                // F049MoreSettingActivity.otaPending is true, and also when the
                                // fragment has no context.
                                if (!F049MoreSettingActivity.otaPending) {
                                    ToastUtils.showToast(getContext(), getString(R.string.bluetooth_dis), 2000);
                                }
                            }
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接断开", 3);
                            break;

                        // Any other state only closes the progress dialog.
                        default:
                            ProgressDialogFragment.myDismiss();
                            LogUtils.debugWithType(TAG, "message: 啥也不是", 3);
                            break;

                    }
                    break;

                // Device notifications carry a CommandPacket. Each one is logged, dropped if the
                // fragment is not attached, and otherwise matched on classify id 0x28 plus a
                // command id.
                case 5: // 设备上报的数据

                    CommandPacket commandPacket = (CommandPacket) msg.obj;
                    String notify = "notify: " + HexUtil.formatHexString(commandPacket.getBuffer(), true);
                    LogUtils.debugWithType(TAG, "message: " + notify, 3);
                    if (!isAdded()) return;
                    if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x1) {
                        // The whole buffer goes to the home page as the headset battery data.
                        getEleFragment().setElectricity(commandPacket.getBuffer());//设置耳机电量

                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x07) {
                        if (commandPacket.getBuffer().length >= 1) {
                            // Only the first byte is used, as the playback state for the style
                            // page.
                            getStyleFragment().playState(commandPacket.getBuffer()[0]);
                        }

                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x08) {
                        if (commandPacket.getBuffer().length >= 1) {
                            // A first byte of 0x01 means deferred playback is on, and any other
                            // value means off. The settings page and the home page (via
                            // setDeferState) both receive the flag.
                            boolean defer = commandPacket.getBuffer()[0] == 0x01;
                            getSetFregment().setDeferState(defer); // 设置延迟播放状态
                            setDeferState(defer);

                        }
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x88) {
                        if (commandPacket.getBuffer().length >= 1) {
                            // Commands 0x88 and 0x89 are forwarded as the same broadcast action,
                            // told apart by the type extra "0" or "1", with the raw buffer as the
                            // status extra.
                            Intent intent = new Intent("com.example.F049.ACTION_TYPE_STATUS");
                            intent.putExtra("type", "0");
                            intent.putExtra("status", commandPacket.getBuffer());
                            getContext().sendBroadcast(intent);
                        }
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x89) {
                        if (commandPacket.getBuffer().length >= 1) {
                            Intent intent = new Intent("com.example.F049.ACTION_TYPE_STATUS");
                            intent.putExtra("type", "1");
                            intent.putExtra("status", commandPacket.getBuffer());
                            getContext().sendBroadcast(intent);
                        }
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x0C) {
                        if (commandPacket.getBuffer().length >= 1) {
                            // Mode values are folded before the UI sees them: 0x06 becomes 0x04,
                            // 0x05 becomes 0x03, and other values pass through. The folding writes
                            // into the packet's own buffer, and a value already turned into 0x04
                            // does not match the second check.
                            if (commandPacket.getBuffer()[0] == (byte) 0X06) {
                                commandPacket.getBuffer()[0] = (byte) 0X04;
                            }
                            if (commandPacket.getBuffer()[0] == (byte) 0X05) {
                                commandPacket.getBuffer()[0] = (byte) 0X03;
                            }
                            getStyleFragment().setMafModeUI(commandPacket.getBuffer()[0]);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void setDeferState(boolean deferState) {
        // Forwards to the home page only; the handler updates the settings page separately.
        getEleFragment().setDeferStatus(deferState);
    }

    public void setMultiplePair(boolean state){
        getEleFragment().setMultiplePair(state);
    }


    public F049SetFragment getSetFregment() {
        if (getFragments() != null) {
            // Key 2 is the settings page; getFragments runs first, so the field is built before it
            // is read directly.
            return (F049SetFragment) fragments.get(2);
        } else {
            return null;
        }
    }

    public void setTipVolume(int progress) {
        getEleFragment().setTipVolume(progress);
    }

    public F049HomeFragment getEleFragment() {
        if (getFragments() != null) {
            // Key 0 is the home page, which also holds deviceBluetooth as its connect callback.
            return (F049HomeFragment) getFragments().get(0);
        } else {
            return null;
        }
    }



    public void eqMode(String name, Drawable drawable) {
        getEleFragment().eqMode(name, drawable);
    }




    public F049StyleFragment getStyleFragment() {
        if (getFragments() != null) {
            // Key 1 is the style page, which receives play state, mode and custom EQ requests.
            return (F049StyleFragment) getFragments().get(1);
        } else {
            return null;
        }
    }


    private SparseArray<BaseFragment> getFragments() {
        // Builds the three pages once and reuses them afterwards. Keys 0, 1 and 2 are the
        // positions that the adapter, the getters and the tab icons rely on.
        if (fragments == null) {
            fragments = new SparseArray<>();
            fragments.put(0, new F049HomeFragment(this::deviceBluetooth));
            fragments.put(1, new F049StyleFragment());
            fragments.put(2, new F049SetFragment());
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

    @Override
    public View getView(ViewGroup parent, Bundle savedInstanceState) {
        // Finds the pager and the tab bar; initViewPager uses both, so they must be set before
        // initData runs.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, parent, false);
        viewPager = view.findViewById(R.id.vp_main_content);
        tabLayout = view.findViewById(R.id.tl_main_menu);
        tabLayout.setBackgroundColor(LineChartHelper.getColor(R.color.black));
        return view;
    }

    /**
     * Returns the single-earbud flag. The toast appears only when the flag is set and show is
     * true, so callers pass false to query silently.
     */
    public boolean isSingleHeader(boolean show) {
        if (singleHeader && show)
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        return singleHeader;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pages and icons are built before the pager, so the adapter and the tab loop find them
        // populated.
        getFragments();
        getTabIcons();
        initViewPager();
    }

    private void initViewPager() {
        viewPager.setOffscreenPageLimit(1);
        initTabs();
    }

    private void initTabs() {
        // Tabs are added in key order 0 to 2, matching the page order.
        for (int i = 0; i < getTabIcons().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(tabIcons.get(i)));
        }

        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mainPagerAdapter);

        // With three pages, a limit of 2 keeps every page alive, so switching between any two
        // pages does not recreate either.
        viewPager.setOffscreenPageLimit(2);  // 预先加载两个页面
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tapped tab's index is found by comparing it against each tab, then used as
                // the page index. Reselecting does the same, so tapping the current tab sets that
                // page again.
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
                // Moves the tab indicator to follow swipes; the tab listener above handles the
                // other direction.
                tabLayout.setScrollPosition(position, 0, true);
                if (position == getFragments().size() - 1 && isFirstLookSet) {
                    isFirstLookSet = false;
                    ((FiilBaseActivity)getActivity()).saveLog("30033", String.valueOf(6));
                }
                if (position == 1) {
                    if (mainPagerAdapter.getItem(position) instanceof F43EqualizerFragment) {
                        if (getStyleFragment() != null) {
                            getStyleFragment().getCustomEq();// 获取自定义EQ
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }


    public void deviceBluetooth(BluetoothDevice device) {
        // Stops early if the phone has no Bluetooth adapter, or if Bluetooth is off; in the second
        // case BluetoothHelper.openBlue is called and no connection is attempted.
        if (!BluetoothHelper.isExist()) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home7));
            return;
        }
        if (!BluetoothHelper.checkBluetoothStateEnable()) {
            BluetoothHelper.openBlue(getContext());
            return;
        }
        checkPermissionsAndConnect(device);
    }

    boolean userChange = false;

    public void setUserChange(boolean userChange) {
        this.userChange = userChange;
    }

    private void checkPermissionsAndConnect(BluetoothDevice device) {


        // From Android 12 (API 31), scan and connect are runtime permissions and must be granted
        // first; older versions connect directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            String[] permissions = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            };

            // RxPermissions needs an activity, so without one the request is dropped.
            if (getActivity() == null) return;
            // requestEachCombined emits one combined result for both permissions, granted only
            // when both are granted.
            new RxPermissions(getActivity())
                    .requestEachCombined(permissions)
                    .subscribe(new DisposableObserver<Permission>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Permission permission) {
                            if (permission.granted) { // 用户已经同意该权限
                                connectDevice(device);
                            } else if (permission.shouldShowRequestPermissionRationale) { // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                // The user denied without choosing never-ask-again; confirming
                                // reruns the whole check, which requests the permissions again.
                                new AlertDialog.Builder(getActivity(), R.style.MyF042DialogStyle)
                                        .setTitle("蓝牙权限申请")
                                        .setMessage("蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用功能")
                                        .setNegativeButton("取消", (dialog, which) -> {
                                        })
                                        .setPositiveButton("确定", (dialog, which) -> {
                                            checkPermissionsAndConnect(device);
                                        }).create().show();
                            } else { // 用户拒绝了该权限，并且选中『不再询问』
                                // Permanent denial: the only way forward is this package's app
                                // details screen in system settings.
                                new AlertDialog.Builder(getContext(), R.style.MyF043DialogStyle)
                                        .setTitle("蓝牙权限申请")
                                        .setMessage("当前系统版本需要获取\"发现并连接附近的设备权限\"后才能连接蓝牙产品, 请前往打开")
                                        .setPositiveButton("进入设置", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    Intent rootIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                                                    rootIntent.setData(uri);
                                                    startActivity(rootIntent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).create().show();
                            }
                        }
                    });
        } else {
            connectDevice(device);
        }
    }

    private void connectDevice(BluetoothDevice device) {
        // With a device given, any open prompt dialog is closed and an RFCOMM socket is created
        // for the service UUID, with progress reported through handler. With null, BluetoothHelper
        // looks up the single connected device and passes it to connectOrPrompt.
        if (device != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(device, handler, UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"), 49);  // 创建连接
        } else {
            BluetoothHelper.getSingleConnectedFiil(getContext(), connected -> connectOrPrompt(connected));
        }
    }

    private void connectOrPrompt(BluetoothDevice device) {
        // Same connection path as connectDevice, but here a null device means none was found. The
        // user is then sent to the system Bluetooth settings, and the dialog is kept in the field
        // so that a later connection can dismiss it.
        if (device != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(device, handler, UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"), 49);  // 创建连接
        } else {
            if (getContext() == null) return;
            dialog = new AlertDialog.Builder(getContext(), R.style.MyF043DialogStyle)
                    .setTitle("未连接设备")
                    .setMessage("请前往手机蓝牙设置界面, 连接设备")
                    .setPositiveButton("前往连接", (dialog, which) -> {
                        try {
                            Intent rootIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                            startActivity(rootIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }).create();
            dialog.show();
        }
    }


    private void onDeviceFound(BluetoothDevice device, boolean isAclConnected) {
        // The ACL flag is ignored; each reported device goes through the same checks as a manual
        // connection.
        deviceBluetooth(device);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.debugWithType(TAG, "onViewCreated: ", 3);
        // A receiver left from an earlier view is unregistered before a new one is made, so
        // recreating the view does not leave two receivers registered.
        if (stateReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(stateReceiver);
        }
        stateReceiver = new BluetoothStateBroadcastReceiver((device, isAclConnected) -> onDeviceFound(device, isAclConnected));
        if (getContext() != null) {
            IntentFilter filter = new IntentFilter();
            // Only ACL_CONNECTED is listened for, so a device connecting at system level triggers
            // onDeviceFound.
            filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            getContext().registerReceiver(stateReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onViewCreated.
        if (stateReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(stateReceiver);
        }
        super.onDestroy();
        mLayoutInflater = null;
        LogUtils.debugWithType(TAG, "onDestroy: ", 3);
        // Restores a white navigation bar, undoing the black set in onStart; the catch covers a
        // missing activity or context.
        try {
            // 设置下导航栏颜色
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.white));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.debugWithType(TAG, "onDetach: ", 3);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paints the navigation bar black while this screen is started; onDestroy sets it back to
        // white.
        try {
            // 设置下导航栏颜色
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.black));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
