/*
 * Runs a three-page tabbed screen for a Bluetooth headset and manages its connection.
 * deviceBluetooth checks that an adapter exists and is on, and on Android 12+ asks for runtime
 * permissions. It then either opens an RFCOMM socket to the given device or looks up an already
 * connected one. Connection-state and data messages come back through connectHandler on the main
 * looper. On connect it sends an unlock command and then a PID query, and refreshes the child
 * pages when the reply matches. Incoming packets are routed by command id to the home, style and
 * settings pages or re-sent as broadcasts.
 */
package com.mitenia.main.f047.fragment;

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
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.command.model.CommandPacket;
import com.mitenia.main.bluetooth2.HeadsetCommand;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.device.ui.BluetoothStateBroadcastReceiver;
import com.mitenia.main.f043.ui.fragment.F43EqualizerFragment;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.utils.ContextUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.UUID;

public class F047MainFragment extends BasePagerFragment {
    private static final String TAG = "F047MainFragment";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SparseArray<Integer> tabIcons;
    /**
     * Overwritten on every MSG_STATE message before the state switch runs; public and static, so
     * any class can read the latest connection state.
     */
    public static BluetoothStateEnum bluetoothState = BluetoothStateEnum.BLUETOOTH_CONNECTION_DISCONNECTED;
    /**
     * Set by getInstance and cleared by clean.
     */
    public static F047MainFragment instance ;
    /**
     * Written only through setUserChange.
     */
    boolean userChanged = false;
    /**
     * Read by isSingleHeader.
     */
    public static boolean isSingleEar;
    public static boolean isSingleEarLocked;
    /**
     * Listens for ACL-connected broadcasts; registered in onViewCreated and unregistered both
     * there, when a view is recreated, and in onDestroy.
     */
    private BluetoothStateBroadcastReceiver bluetoothReceiver ;
    private ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Keys 0, 1 and 2 hold the home, style and settings pages. The pager adapter and the typed
     * getters all read this one map, so the casts in those getters depend on this key order.
     */
    private SparseArray<BaseFragment> fragments;

    /**
     * Only drops the static reference; the next getInstance call replaces it anyway.
     */
    public static void clean() {
        LogUtils.debugWithType(TAG, "clean: ", 3);
        instance = null;
    }



    /**
     * Each call builds a new fragment and overwrites instance, so the static field points to the
     * most recently created one.
     */
    public static F047MainFragment getInstance() {

        instance = new F047MainFragment();
        return instance;

    }


    /**
     * Prompt shown by connectOrPrompt when no device is connected; it is dismissed before any
     * socket is opened.
     */
    private AlertDialog connectDialog;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
     * message; the dialogs, toasts and child-page calls below rely on that.
     */
    private Handler connectHandler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 蓝牙连接状态变化
                case BluetoothConnector.MSG_STATE :
                    // Stored before the switch, so even states that fall to the default branch are
                    // kept in the static field.
                    bluetoothState = (BluetoothStateEnum) msg.obj;

                    switch (bluetoothState) {
                        case BLUETOOTH_CONNECTING:
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接中...", 3);
                            // The progress dialog is shown only while connecting; every other
                            // branch dismisses it.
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
                            LogUtils.debugWithType(TAG, "message: 获取输出输入stream失败", 3);
                            ProgressDialogFragment.myDismiss();
                            break;
                        case BLUETOOTH_CONNECTED:
                            LogUtils.debugWithType(TAG, "message: 蓝牙已连接", 3);
                            ProgressDialogFragment.myDismiss();
                            // The PID query is sent from inside the unlock reply callback, so it
                            // goes out only after the unlock answer arrives.
                            HeadsetCommand.getInstance().setUnlock(new ReadCallback() {
                                @Override
                                public void onRead(byte[] buff) {
                                    LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);

                                    HeadsetCommand.getInstance().getPID(new ReadCallback() {
                                        @Override
                                        public void onRead(byte [] buff) {
                                            LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff), 3);
                                            // Replies shorter than 3 bytes are ignored: they
                                            // neither refresh the pages nor cancel. For example,
                                            // {0x00,0x2f,0x01} refreshes all three pages, while
                                            // {0x00,0x30,0x01} calls cancel.
                                            if (buff.length >= 3) {
                                                if (buff[1] == 0x2f) {
                                                    // getFragments builds the map on demand, so these
                                                    // checks pass once the fragment exists.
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
                                                    HeadsetCommand.getInstance().cancel();

                                                }
                                            }
                                        }
                                    });
                                }
                            });
                            break;
                        case BLUETOOTH_CONNECTION_DISCONNECTED:

                            // Puts the home page into its disconnected state; getEleFragment
                            // builds the map if needed, so it returns the key-0 page here.
                            getEleFragment().setPageState(false);
                            ProgressDialogFragment.myDismiss();
                            // getContext is null once the fragment is detached, so the toast is
                            // skipped then.
                            if (getContext() != null)
                                ToastUtils.showToast(getContext(), getString(R.string.bluetooth_dis), 2000);
                            LogUtils.debugWithType(TAG, "message: 蓝牙连接断开", 3);
                            break;
                        // Any other enum value only closes the progress dialog and logs.
                        default:
                            ProgressDialogFragment.myDismiss();
                            LogUtils.debugWithType(TAG, "message: 啥也不是", 3);
                    }

                    break;
                // 收到设备数据
                case 5:
                    // For what == 5 the sender must put a CommandPacket in obj; the cast depends
                    // on that.
                    CommandPacket commandPacket = (CommandPacket) msg.obj;
                    LogUtils.debugWithType(TAG, "message: " + ("notify: " + HexUtil.formatHexString(commandPacket.getBuffer(), true)), 3);
                    // The log line comes before this check, so packets that arrive after detaching
                    // are still logged but not dispatched. Dispatch needs attachment for the child
                    // pages and getContext.
                    if (!isAdded()) return;
                    // Routes by the pair (classify id, command id), all under 0x28. 0x01 sends the
                    // whole buffer to the home page, 0x07 sends the first byte to the style page,
                    // 0x08 sets the defer state, and 0x88 and 0x89 are re-broadcast. Any other
                    // pair is ignored.
                    if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x01) {
                        getEleFragment().setElectricity(commandPacket.getBuffer());
                    }
                    else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x07) {
                        // The length check keeps buffer[0] from going out of range on an empty
                        // payload.
                        if (commandPacket.getBuffer().length >= 1)
                            getStyleFragment().playState(commandPacket.getBuffer()[0]);
                    }
                    else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x08) {

                        if (commandPacket.getBuffer().length >= 1) {
                            // Only exactly 0x01 counts as true; 0x00, 0x02 or any other value
                            // gives false.
                            boolean isDefer = (commandPacket.getBuffer()[0] == 0x01);
                            getSetFregment().setDeferState(isDefer);

                            // The same flag also goes to the home page through setDeferState, so
                            // both pages show it.
                            setDeferState(isDefer);
                        }

                    }
                    else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x88) {

                        if (commandPacket.getBuffer().length >= 1) {
                            // 0x88 and 0x89 use the same action and differ only in the "type"
                            // extra ("0" here, "1" below). The full raw buffer travels as
                            // "status", so receivers must check "type" to tell them apart.
                            Intent intent = new Intent("com.example.F047.ACTION_TYPE_STATUS");
                            intent.putExtra("type","0");
                            intent.putExtra("status",commandPacket.getBuffer());
                            getContext().sendBroadcast(intent);
                        }
                    }
                    else if (commandPacket.getCommandClassifyId() == 0x28 && commandPacket.getCommandId() == 0x89) {

                        if (commandPacket.getBuffer().length >= 1) {
                            Intent intent = new Intent("com.example.F047.ACTION_TYPE_STATUS");
                            intent.putExtra("type","1");
                            intent.putExtra("status",commandPacket.getBuffer());
                            getContext().sendBroadcast(intent);
                        }
                    }

                    break;
            }

        }
    };

    /**
     * With a device, it connects straight away. With null, it asks BluetoothHelper for the
     * connected device and hands the result to connectOrPrompt, which either connects or shows the
     * prompt.
     */
    private void connectDevice(BluetoothDevice device) {
        if (device != null) {
            if (connectDialog != null) {
                connectDialog.dismiss();
            }
            // Passing connectHandler makes the connector deliver state and data messages back to
            // this fragment's handler.
            BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(device, connectHandler, UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"),0x2F);
        } else {
            BluetoothHelper.getSingleConnectedFiil(getContext(), bluetoothDevice -> {
                connectOrPrompt(bluetoothDevice);
            });
        }

    }

    /**
     * From API 31 (Android 12) both BLUETOOTH_SCAN and BLUETOOTH_CONNECT are requested before
     * connecting; older versions connect directly.
     */
    private void checkPermissionAndConnect(BluetoothDevice device) {
        int androidVersionCode = Build.VERSION.SDK_INT;
        if (androidVersionCode >= Build.VERSION_CODES.S) {  //12.0的时候
            String[] btScanPermissionList = {
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT};

            // RxPermissions needs an activity, so nothing happens while detached.
            if (getActivity() == null) {
                return;
            }
            // requestEachCombined emits one Permission for the whole set: granted only if every
            // permission is granted, and rationale true if any denied one may still be asked
            // again.
            new RxPermissions(getActivity())
                    .requestEachCombined(btScanPermissionList)
                    .subscribe(new DisposableObserver<Permission>() {
                        @Override
                        public void onComplete() {
                        }


                        // Re-runs the whole check, so each "确定" tap re-requests permissions and
                        // may show this dialog again while the user keeps denying.
                        private void retryConnect(BluetoothDevice device, DialogInterface dialog, int i) {
                            checkPermissionAndConnect(device);
                        }

                        @Override
                        public void onError(Throwable e) {

                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Permission permission) {
                            // Three outcomes: granted connects, a plain denial shows an
                            // explanation with a retry button, and "don't ask again" offers the
                            // app's system settings page.
                            if (permission.granted) {
                                // 同意
                                connectDevice(device);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 拒绝之后但未点击“不再询问”
                                new AlertDialog.Builder(getActivity(), R.style.MyF042DialogStyle)
                                        .setTitle("蓝牙权限申请")
                                        .setMessage("蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用功能")
                                        .setNegativeButton("取消", (dialogInterface, i) -> {
                                        })
                                        .setPositiveButton("确定", (dialogInterface, i) -> {
                                            retryConnect(device, dialogInterface, i);
                                        }).create().show();
                            } else {
                                // 拒绝并点击”不再询问“
                                new AlertDialog.Builder(getContext(), R.style.MyF043DialogStyle)
                                        .setTitle("蓝牙权限申请")
                                        .setMessage("当前系统版本需要获取\"发现并连接附近的设备权限\"后才能连接蓝牙产品, 请前往打开")
                                        .setPositiveButton("进入设置", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                try {
                                                    // After "don't ask again" the system no longer shows
                                                    // the request, so the user is sent to this app's
                                                    // details page to grant it by hand. A missing
                                                    // settings activity is caught and logged.
                                                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                    Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                                                    intent.setData(uri);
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
            connectDevice(device);
        }
    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);


        // Both views are kept in fields because setupTabs wires them to each other later.
        viewPager = (ViewPager) view.findViewById(R.id.vp_main_content);
        tabLayout = (TabLayout) view.findViewById(R.id.tl_main_menu);


        // Tab bar background colour, looked up through LineChartHelper.
        tabLayout.setBackgroundColor(LineChartHelper.getColor(R.color.black));

        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Fills the fragment and icon maps before setupViewPager adds tabs and an adapter that
        // read them.
        getFragments();
        getTabIcons();
        setupViewPager();
    }

    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getTabIcons() {
        // Built once. Icon i belongs to tab i, which lines up with fragment key i (0 to 2).
        if (tabIcons == null) {
            tabIcons = new SparseArray<>();
            tabIcons.put(0, R.drawable.selector_f43_electricity);
            tabIcons.put(1, R.drawable.selector_f43_equalizer);
            tabIcons.put(2, R.drawable.selector_f43_model);
        }
        return tabIcons;
    }

    private SparseArray<BaseFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<>();
            // The home page gets deviceBluetooth as a callback so it can start the connection flow
            // itself.
            fragments.put(0, new F047HomeFragment(this::deviceBluetooth));
            fragments.put(1, new F047StyleFragment());
            fragments.put(2, new F047SetFragment());

        }
        return fragments;
    }

    /**
     * Opens the system Bluetooth settings; if no activity can handle the intent, the exception is
     * caught and logged.
     */
    private void openBluetoothSettings(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void connectOrPrompt(BluetoothDevice bluetoothDevice) {
        //已连接
        if (bluetoothDevice != null) {
            // Clears any earlier "not connected" prompt before connecting.
            if (connectDialog != null) {
                connectDialog.dismiss();
            }
            BluetoothConnector.getInstance().createRfcommSocketToServiceRecord(bluetoothDevice, connectHandler, UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"),0x2F);
        }
        //未连接
        else {
            // Without a context the prompt cannot be built, so nothing is shown.
            if (getContext() == null) return;
            connectDialog = new AlertDialog.Builder(getContext(), R.style.MyF043DialogStyle)
                    .setTitle("未连接设备")
                    .setMessage("请前往手机蓝牙设置界面, 连接设备")
                    .setPositiveButton("前往连接", (dialogInterface, i) -> {
                        openBluetoothSettings(dialogInterface, i);
                    }).create();
            connectDialog.show();
        }
    }

    /**
     * The connected flag is not checked; each ACL-connected broadcast reruns the full
     * deviceBluetooth path with the broadcast's device.
     */
    private void onDeviceEvent(BluetoothDevice device, boolean connected) {

        deviceBluetooth(device);

    }


    private void setupTabs() {

        // One tab per icon, so three tabs. The loop condition calls getTabIcons, so tabIcons is
        // filled before tabIcons.get(i) reads the field.
        for (int i = 0; i < getTabIcons().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(tabIcons.get(i)));
        }

        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 2 with three pages keeps all three alive, replacing the limit of 1 set in
        // setupViewPager just before this call.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the selected tab's index by scanning. Reselection does the same, so
                // tapping the current tab also moves the pager to it.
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
                // Keeps the tab indicator in step when the user swipes pages instead of tapping
                // tabs.
                tabLayout.setScrollPosition(position, 0, true);
                // With three fragments the last index is 2. The first time it is shown while
                // isFirstLookSet is true, one log entry is saved and the flag is cleared, so it
                // fires only once.
                if (position == getFragments().size() - 1 && isFirstLookSet) {
                    isFirstLookSet = false;
                    //主界面-进入设置的打点
                    ((FiilBaseActivity) getActivity()).saveLog("30033",String.valueOf(6));
                }
                // Asks the style page for its custom EQ only when the page-1 adapter item is an
                // F43EqualizerFragment.
                if (position == 1) {
                    if (adapter.getItem(position) instanceof F43EqualizerFragment) {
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

    private void setupViewPager() {
        // Replaced straight away by the limit of 2 inside setupTabs.
        viewPager.setOffscreenPageLimit(1);
        setupTabs();
    }


    /**
     * Guards run in order: no adapter shows a toast, a disabled adapter asks to turn it on, and
     * each stops the flow. The connection is not retried automatically after Bluetooth is switched
     * on.
     */
    public void deviceBluetooth(BluetoothDevice device) {
        if (!BluetoothHelper.isExist()) {
            ToastUtils.showToast(getContext(), getString(R.string.f042_home7));
            return;
        }
        if (!BluetoothHelper.checkBluetoothStateEnable()) {
            BluetoothHelper.openBlue(getContext());
            return;
        }
        checkPermissionAndConnect(device);




    }

    /**
     * This and the next three setters only forward to the home page returned by getEleFragment.
     */
    public void eqMode(String type, Drawable drawable) {
        getEleFragment().eqMode(type, drawable);
    }

    public void setMultiplePair(boolean isMultiple) {
        getEleFragment().setMultiplePair(isMultiple);
    }


    public void setDeferState(boolean isDefer) {
        getEleFragment().setDeferStatus(isDefer);
    }

    public void setTipVolume(int status) {
        getEleFragment().setTipVolume(status);
    }

    public void setUserChange(boolean isUserChanged){
        this.userChanged = isUserChanged;
    }

    /**
     * getFragments never returns null here, so the null branch is never taken; the cast depends on
     * key 0 holding the home page.
     */
    public F047HomeFragment getEleFragment() {
        if (getFragments() != null)
            return (F047HomeFragment) getFragments().get(0);
        return null;
    }

    public F047SetFragment getSetFregment() {
        if (getFragments() != null)
            return (F047SetFragment) fragments.get(2);
        return null;
    }

    public F047StyleFragment getStyleFragment() {
        if (getFragments() != null)
            return (F047StyleFragment) getFragments().get(1);
        return null;
    }

    /**
     * 是否是单耳
     */
    public boolean isSingleHeader(boolean isToast) {
        // The toast appears only when both flags are true; the return value is isSingleEar either
        // way.
        if (isSingleEar && isToast) {
            ToastUtils.showToast(requireContext(),"单耳不允许操作");
        }
        return isSingleEar;
    }

    @Override
    public void onDestroy() {
        // Unregisters only if a receiver was created and the fragment still has a context.
        if (bluetoothReceiver != null &&getContext() != null)
            getContext().unregisterReceiver(bluetoothReceiver);

        super.onDestroy();

        mLayoutInflater = null;
        LogUtils.debugWithType(TAG, "onDestroy: ", 3);
        try {
            // Puts the navigation bar back to white, undoing the black set in onStart; the catch
            // covers a null activity or context.
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.white));
        }catch (Exception e) {
            e.printStackTrace();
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
        try {
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.black));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.debugWithType(TAG, "onViewCreated: ", 3);
        // A recreated view would otherwise register a second receiver; the old one is removed
        // first, so only one is registered.
        if (bluetoothReceiver != null && getContext() != null)
            getContext().unregisterReceiver(bluetoothReceiver);
        bluetoothReceiver = new BluetoothStateBroadcastReceiver(this::onDeviceEvent);
        if (getContext() != null) {
            IntentFilter intentFilter = new IntentFilter();
            // Only ACL-connected events are delivered, so onDeviceEvent runs on connection and
            // never on disconnection.
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            getContext().registerReceiver(bluetoothReceiver, intentFilter);
        }
    }

    /**
     * Reads the same lazily built map as the typed getters, so the pages shown are the same
     * objects the handler updates.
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
