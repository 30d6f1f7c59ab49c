/*
 * Hosts three pages (home, style, settings) in a ViewPager bound to icon tabs, and drives the
 * headset's Bluetooth link for them. A connect request comes from the home page or from an
 * ACL-connected broadcast. It passes through deviceBluetooth, which checks the adapter, that
 * Bluetooth is on and, on Android 12 and later, runtime permissions before opening an RFCOMM
 * socket. The socket's state and notify messages come back to a main-thread handler. On connection
 * the handler sends an unlock command, then a PID query, and only a matching reply makes the pages
 * load their data; later notify packets are routed by command ids to the page that shows them.
 */
package com.mitenia.main.f053.fragment;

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
import android.util.Log;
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
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.command.model.CommandPacket;
import com.mitenia.main.bluetooth2.BluetoothCommands;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.device.ui.BluetoothStateBroadcastReceiver;
import com.mitenia.main.f043.ui.fragment.F43EqualizerFragment;
import com.mitenia.main.f053.activity.F053OtaActivity;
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

public class F053MainFragment extends BasePagerFragment {
    private static final String TAG = "F053MainFragment";

    /**
     * Built once by getFragments and keyed by page position 0..2. The pager adapter and the three
     * accessor methods read the same instances, and the accessors cast by position, so the order
     * of puts must match those casts.
     */
    private SparseArray<BaseFragment> fragments;
    /**
     * Keyed by the same positions as the fragments; setupTabs adds one tab per entry, so both maps
     * must stay the same size for tabs and pages to line up.
     */
    private SparseArray<Integer> tabIcons;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private ActivityResultLauncher<String[]> permissionLauncher;

    private BluetoothStateBroadcastReceiver bluetoothStateReceiver;

    private AlertDialog dialog;
    /**
     * Static, so every instance and other classes see one shared value; checkConnect reads it.
     */
    public static boolean earphoneConnected = false;
    public static boolean singleEarMode = false;//单耳
    /**
     * Starts as disconnected and is overwritten with the state carried by each MSG_STATE message
     * the handler receives.
     */
    public static BluetoothStateEnum bluetoothState = BluetoothStateEnum.BLUETOOTH_CONNECTION_DISCONNECTED;

    /**
     * 清除单例
     */
    public static void clean() {
        LogUtils.debugWithType(TAG, "clean: ", Log.DEBUG);
        // Only the static reference is dropped; the fragment, its receiver and its handler are
        // left as they are.
        instance = null;
    }

    /**
     * 懒加载各个页面的fragment
     *
     * @return SparseArray<BaseFragment>
     */
    private SparseArray<BaseFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<>();
            // The home page gets deviceBluetooth as its connect callback, so a connect started
            // there runs the same adapter, enable and permission checks as the broadcast path.
            fragments.put(0, new F053HomeFragment(this::deviceBluetooth));
            fragments.put(1, new F053StyleFragment());
            fragments.put(2, new F053SetFragment());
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
     * Points at the fragment made by the latest getInstance call, until clean sets it back to
     * null.
     */
    public static F053MainFragment instance;


    public static F053MainFragment getInstance() {
        // A new fragment is created on every call rather than an existing one being returned, and
        // it replaces whatever instance held before.
        F053MainFragment f43MainFragment = new F053MainFragment();
        instance = f43MainFragment;
        return f43MainFragment;
    }

    @Override
    public View getView(ViewGroup viewGroup, Bundle bundle) {

        // The pager and tab references kept here are used by initViewPager, so the view must be
        // built before initData runs.
        View inflate = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, viewGroup, false);
        viewPager = inflate.findViewById(R.id.vp_main_content);
        tabLayout = inflate.findViewById(R.id.tl_main_menu);
        tabLayout.setBackgroundColor(LineChartHelper.getColor(R.color.black));
        return inflate;
    }

    @Override
    public void initData(Bundle bundle) {
        // The fragment and icon maps are created before the pager is set up, because the adapter
        // and the tab loop read them.
        getFragments();
        getTabIcons();
        initViewPager();
    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            // The navigation bar is black while this fragment is started and set back to white in
            // onDestroy. The try keeps a missing activity or context from crashing the lifecycle
            // call.
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.black));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver registered in onViewCreated is unregistered here; with no context left it
        // is skipped.
        if (bluetoothStateReceiver != null) {
            if (getContext() != null) {
                getContext().unregisterReceiver(bluetoothStateReceiver);
            }
        }
        super.onDestroy();
        mLayoutInflater = null;
        LogUtils.debugWithType(TAG, "onDestroy: ", Log.DEBUG);
        try {
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.white));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.debugWithType(TAG, "onDetach: ", Log.DEBUG);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.debugWithType(TAG, "onViewCreated: ", Log.DEBUG);
        // Registered at most once per fragment, because the field keeps the receiver. The filter
        // holds only ACL_CONNECTED, so only connection events reach onReceiveDevice.
        if (bluetoothStateReceiver == null && getContext() != null) {
            bluetoothStateReceiver = new BluetoothStateBroadcastReceiver(this::onReceiveDevice);
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            getContext().registerReceiver(bluetoothStateReceiver, filter);
        }
    }

    //设备建立连接时的回调
    private void onReceiveDevice(BluetoothDevice device, boolean typeConnect) {
        // The connect flag is ignored; every reported device goes through the same connect path.
        deviceBluetooth(device);
    }

    /**
     * Runs on the main looper so messages from BluetoothConnector can touch views. MSG_STATE
     * carries a BluetoothStateEnum in obj and what 5 carries a CommandPacket.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BluetoothConnector.MSG_STATE:
                    bluetoothState = (BluetoothStateEnum) msg.obj;
                    switch (bluetoothState) {
                        case BLUETOOTH_CONNECTING:
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接中...", Log.DEBUG);
                            // The progress dialog shows only while connecting; every other state,
                            // the default included, dismisses it.
                            ProgressDialogFragment.showProgress(getActivity());
                            break;
                        case BLUETOOTH_CONNECTED:
                            LogUtils.debugWithType(TAG, "message: 蓝牙已连接", Log.DEBUG);
                            ProgressDialogFragment.myDismiss();
                            //连接耳机后先解锁再发送pid命令
                            BluetoothCommands.getInstance().setUnlock(new ReadCallback() {
                                @Override
                                public void onRead(byte[] buff) {
                                    LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff), Log.DEBUG);
                                    BluetoothCommands.getInstance().getPID(new ReadCallback() {
                                        @Override
                                        public void onRead(byte[] buff) {
                                            LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff), Log.DEBUG);
                                            // A reply shorter than two bytes does nothing: no page
                                            // loads and no cancel is sent.
                                            if (buff.length >= 2) {
                                                // 判断是否是f053接口
                                                if (buff[1] == 0x35) {
                                                    // The home page is first switched to its connected
                                                    // state and then each page asks the device for its
                                                    // own values; the null checks skip a page that is
                                                    // missing.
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
                                                    // Any other second byte calls cancel and leaves
                                                    // every page without data.
                                                    BluetoothCommands.getInstance().cancel();
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                            break;
                        case BLUETOOTH_CONNECTION_DISCONNECTED:
                            // On disconnect the home page goes back to its disconnected state. The
                            // toast is skipped while F053OtaActivity reports itself in the
                            // foreground.
                            getEleFragment().setPageState(false);
                            ProgressDialogFragment.myDismiss();
                            if (getContext() != null) {
                                if (!F053OtaActivity.isForeground) {
                                    ToastUtils.showToast(getContext(), getString(R.string.bluetooth_dis), 2000);
                                }
                            }
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接断开", Log.DEBUG);
                            break;
                        case BLUETOOTH_GET_SOCKET_FAIL:
                            LogUtils.debugWithType(TAG, "message: 根据uuid获取socket失败", Log.DEBUG);
                            ProgressDialogFragment.myDismiss();
                            break;

                        case BLUETOOTH_SOCKET_CONNECT_FAIL:
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接失败", Log.DEBUG);
                            ProgressDialogFragment.myDismiss();
                            break;
                        case BLUETOOTH_GET_STREAM_FAIL:
                            LogUtils.debugWithType(TAG, "message: 获取输出输出stream失败", Log.DEBUG);
                            ProgressDialogFragment.myDismiss();
                            break;
                        default:
                            ProgressDialogFragment.myDismiss();
                            LogUtils.debugWithType(TAG, "message: 啥也不是", Log.DEBUG);
                            break;
                    }
                    break;
                case 5:
                    // Notify packets are logged before the isAdded check, so a packet that arrives
                    // after the fragment is removed is still logged but changes nothing.
                    CommandPacket commandPacket = (CommandPacket) msg.obj;
                    String notifyStr = "notify: " + HexUtil.formatHexString(commandPacket.getBuffer(), true);
                    LogUtils.debugWithType(TAG, "message: " + notifyStr, Log.DEBUG);
                    if (!isAdded()) {
                        return;
                    }
                    //电量
                    if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x01) {
                        getEleFragment().setElectricity(commandPacket.getBuffer());
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x07) {
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x08) {
                        if (commandPacket.getBuffer().length >= 1) {
                            // True only when the first byte is exactly 1, so any other byte reads
                            // as off. The value goes to the settings page and, through
                            // setDeferState, to the home page.
                            boolean state = commandPacket.getBuffer()[0] == 1;
                            getSetFregment().setDeferState(state);
                            setDeferState(state);
                        }
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x09) {//佩戴检测
                        if (commandPacket.getBuffer().length >= 1) {
                            boolean state = commandPacket.getBuffer()[0] == 1;
                            // Same one-byte rule as above; only the settings page is updated.
                            getSetFregment().setWearState(state);
                        }
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x88) {
                        if (commandPacket.getBuffer().length >= 1) {
                            // Commands 0x88 and 0x89 are not handled here. The raw buffer is
                            // rebroadcast with type "0" or "1" so receivers of this action can
                            // tell the two apart.
                            Intent intentLeft = new Intent("com.example.F053.ACTION_TYPE_STATUS");
                            intentLeft.putExtra("type", "0");
                            intentLeft.putExtra("status", commandPacket.getBuffer());
                            getContext().sendBroadcast(intentLeft);
                        }
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x89) {
                        if (commandPacket.getBuffer().length >= 1) {
                            Intent intentLeft = new Intent("com.example.F053.ACTION_TYPE_STATUS");
                            intentLeft.putExtra("type", "1");
                            intentLeft.putExtra("status", commandPacket.getBuffer());
                            getContext().sendBroadcast(intentLeft);
                        }
                    } else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x0C) {//模式
                        if (commandPacket.getBuffer().length >= 1) {
                            // 设备返回6时按4处理
                            if (commandPacket.getBuffer()[0] == 6) {
                                commandPacket.getBuffer()[0] = 4;
                            }
                            // 设备返回5时按3处理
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

    private void setupTabs() {
        for (int i = 0; i < getTabIcons().size(); i++) {
            // One tab per icon in key order 0..size-1; each tab has only an icon, no text.
            tabLayout.addTab(tabLayout.newTab().setIcon(tabIcons.get(i)));
        }
        // The child fragment manager nests the pages inside this fragment, so they live and die
        // with it.
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        //设置viewpager
        viewPager.setAdapter(mainPagerAdapter);
        // This replaces the limit of 1 set in initViewPager just before. With three pages, every
        // page is at most two away, so all pages stay loaded and can take handler updates while
        // hidden.
        viewPager.setOffscreenPageLimit(2);
        //绑定至tab
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //选中一个tab
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab's index is found by scanning for an equal tab, and the pager
                // moves to that index.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab The_tab = tabLayout.getTabAt(i);
                    if (The_tab.equals(tab)) {

                        viewPager.setCurrentItem(i);//viewpager移动到对应序列
                        break;
                    }

                }
            }

            //再次选中一个tab
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A tab tapped again moves the pager the same way, which brings it back if the
                // page was swiped away.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab The_tab = tabLayout.getTabAt(i);
                    if (The_tab.equals(tab)) {
                        //getTabAt(i)获取对应tab
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }

            //未选中一个tab
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 同步tab指示器位置
                tabLayout.setScrollPosition(position, 0f, true);
                if (position == getFragments().size() - 1) {
                    // The flag is cleared before logging, so the fixed event code is saved only on
                    // the first visit to the last page per fragment.
                    if (isFirstLookSet) {
                        //反馈log
                        isFirstLookSet = false;
                        ((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(6));
                    }
                }
                if (position == 1) {
                    if (mainPagerAdapter.getItem(position) instanceof F43EqualizerFragment && getStyleFragment() != null) {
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
        viewPager.setOffscreenPageLimit(1);//预加载页面
        setupTabs();
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // 提供现实的Fragment
        @Override
        public Fragment getItem(int position) {
            // Returns the cached instance, so the page shown is the same object the accessors and
            // the handler update.
            return getFragments().get(position);

        }

        @Override
        public int getCount() {
            // 返回数量
            return getFragments().size();
        }

    }

    /**
     * 检查耳机是否已经连接上
     *
     * @return true 耳机已连接， false 耳机未连接
     */
    public boolean checkConnect(boolean isShowDialog) {
        // Returns the shared flag as it is; the toast appears only when not connected and showing
        // is requested.
        if (!earphoneConnected) {
            if (isShowDialog) {
                ToastUtils.showToast(requireContext(), "未连接耳机");
            }
            return false;
        }
        return true;
    }

    /**
     * 检查是否为单耳模式
     *
     * @return true 单耳模式  false 双耳模式
     */
    public boolean isSingleHeader(boolean isShowDialog) {
        // The flag is returned either way; the toast appears only in single-ear mode when showing
        // is requested.
        if (singleEarMode && isShowDialog) {
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        }
        return singleEarMode;
    }


    /**
     * The next three methods only forward the value to the home page.
     */
    public void setDeferState(boolean state) {
        getEleFragment().setDeferStatus(state);
    }

    public void setMultiplePair(boolean state) {
        getEleFragment().setMultiplePair(state);
    }

    public void setTipVolume(int status) {
        getEleFragment().setTipVolume(status);
    }

    /**
     * 设备一键连接
     *
     * @param device 对应设备的class对象
     */
    public void deviceBluetooth(BluetoothDevice device) {
        // With no Bluetooth adapter the user is told and nothing more happens.
        if (!BluetoothHelper.isExist()) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home7));
            return;
        }
        //蓝牙未开启时去打开蓝牙
        if (!BluetoothHelper.checkBluetoothStateEnable()) {
            // After asking to turn Bluetooth on, the method returns without connecting, so a
            // connect must be started again once it is on.
            BluetoothHelper.openBlue(getContext());
            return;
        }
        requestPermissionAndConnect(device);
    }

    private void requestPermissionAndConnect(BluetoothDevice device) {

        // Android 12 and later need runtime SCAN and CONNECT permissions; older versions connect
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //申请新版蓝牙权限
            String[] permission = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
            if (getActivity() == null) {
                return;
            }
            // requestEachCombined merges both permissions into one result, so onNext sees granted
            // only when both are granted.
            new RxPermissions(getActivity()).requestEachCombined(permission).subscribe(new DisposableObserver<Permission>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(Permission permission) {
                    if (permission.granted) {
                        connectSocket(device);
                    } else {
                        // If a rationale may still be shown, the dialog's confirm button runs the
                        // whole permission request again through retryConnect. Otherwise the user
                        // is sent to this app's details page in system settings to grant the
                        // permission there.
                        if (permission.shouldShowRequestPermissionRationale) {
                            new AlertDialog.Builder(getActivity(), R.style.MyF042DialogStyle).setTitle("蓝牙权限申请").setMessage("蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用功能").setNegativeButton("取消", (dialog1, which1) -> {
                            }).setPositiveButton("确定", (dialog12, which12) -> {
                                //retry
                                retryConnect(device, dialog12, which12);
                            }).create().show();
                        } else {
                            new AlertDialog.Builder(getContext(), R.style.MyF043DialogStyle).setTitle("蓝牙权限申请").setMessage("当前系统版本需要获取\"发现并连接附近的设备权限\"后才能连接蓝牙产品, 请前往打开").setPositiveButton("进入设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                                        // A failure to open the settings page is only printed; the
                                        // dialog stays dismissed.
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).create().show();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
            });

        } else {
            connectSocket(device);
        }
    }

    private void retryConnect(BluetoothDevice device, DialogInterface dialog, int which) {
        requestPermissionAndConnect(device);
    }

    private void connectSocket(BluetoothDevice device) {
        // A known device connects at once; any open "not connected" dialog is dismissed first so
        // it does not stay over the connecting state.
        if (device != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Socket results come back as messages to the handler above, which drives the unlock
            // and PID steps.
            BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(device, handler, UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"), 53);
        } else {
            // With no device given, BluetoothHelper is asked for one already connected, and its
            // answer, which may be null, goes to connectOrPrompt.
            BluetoothHelper.getSingleConnectedFiil(getContext(), device1 -> connectOrPrompt(device1));
        }
    }

    private void connectOrPrompt(BluetoothDevice device) {
        if (device != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Same connect call as in connectSocket, for the device found by the lookup.
            BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(device, handler, UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"), 53);
        } else {
            if (getContext() == null) {
                return;
            }
            // The dialog is kept in the field so a later successful connect can dismiss it.
            dialog = new AlertDialog.Builder(getContext(), R.style.MyF043DialogStyle).setTitle("未连接设备").setMessage("请前往手机蓝牙设置界面, 连接设备").setPositiveButton("前往连接", (dialog, which) -> openBluetoothSettings(dialog, which)).create();
            dialog.show();
        }
    }

    private void openBluetoothSettings(DialogInterface dialog, int which) {
        try {
            Intent openSettings = new Intent();
            openSettings.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
            // Opens the system Bluetooth settings; if that fails, the error is only printed.
            startActivity(openSettings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public F053HomeFragment getEleFragment() {
        // getFragments creates the map when it is missing, so these accessors return the page at
        // the fixed position cast to its class.
        return getFragments() != null ? (F053HomeFragment) getFragments().get(0) : null;
    }

    public F053StyleFragment getStyleFragment() {
        return getFragments() != null ? (F053StyleFragment) getFragments().get(1) : null;
    }

    public F053SetFragment getSetFregment() {
        return getFragments() != null ? (F053SetFragment) getFragments().get(2) : null;
    }

    public void eqMode(String id, Drawable drawable) {
        // Forwards the selected EQ id and its icon to the home page.
        getEleFragment().eqMode(id, drawable);
    }

}
