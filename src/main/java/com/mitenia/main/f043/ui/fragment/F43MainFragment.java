/*
 * Hosts three child pages (a battery and status page, an equalizer page and a settings page) in a
 * tabbed ViewPager, and drives the Bluetooth link that feeds them. After the view is created it
 * registers an ACL broadcast receiver and sets up the command manager. It then checks permissions,
 * then the adapter, then whether a device is already connected, and starts the connection. A
 * device is reached over two links: the repository link on LEFT_UUID, and the LorvevelSDK link on
 * RIGHT_UUID, tracked by the static lorvevelConnected flag. Device replies come back through
 * responseListener and are routed to the cached child pages. The shared state that decides whether
 * later requests run is the repository, singleEarMode and bluetoothState.
 */
package com.mitenia.main.f043.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.seldato.skin.manager.base.BaseFragment;

import com.lorvevel.sdk.LorvevelConnector;
import com.lorvevel.sdk.LorvevelSDK;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.ConnectionUUID;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.main.BasePagerFragment;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.f042.fragment.update.TestDeviceStrategy;
import com.mitenia.main.device.ui.BluetoothStateBroadcastReceiver;
import com.mitenia.main.ui.listener.BluetoothListener;
import com.mitenia.main.heat_info_fragment.BaseInfoFragment;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.bluetooth.BluetoothCommandManager;
import com.mitenia.utils.bluetooth.ConnectTarget;
import com.mitenia.utils.bluetooth.SdpScannerRepository;
import com.mitenia.utils.bluetooth2.DeviceInfoListener;
import com.mitenia.utils.bluetooth.command.CommandConstants;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class F43MainFragment extends BasePagerFragment implements BluetoothListener, LorvevelConnector.ConnectionListener2 {

    /**
     * This flag is static, so it reflects the Lorvevel link across every instance of this fragment.
     */
    public static boolean lorvevelConnected = false;
    /**
     * Lazily created by getInstance and reset by clean, so callers share one fragment until clean
     * is called.
     */
    private static F43MainFragment instance = null;
    private static final String FRAGMENT_TAG = "F43MainFragment";
    boolean userChange = false;
    private BluetoothStateBroadcastReceiver bluetoothReceiver;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SparseArray<Integer> iconResIds;
    private SdpScannerRepository repository;
    private SparseArray<BaseFragment> fragmentCache;
    private boolean singleEarMode = false;
    /**
     * Last value passed to onConnectStateChanged; onDeviceConnectionChanged skips reconnecting
     * while it equals 0x03.
     */
    private int bluetoothState;
    private ActivityResultLauncher<Intent> bluetoothEnableLauncher;
    private ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Kept so productId and onDeviceConnectionChanged can dismiss the "not connected" prompt once
     * a device shows up.
     */
    private AlertDialog connectDialog;
    /**
     * Receives parsed device replies from BluetoothCommandManager and forwards each one to the
     * page that shows it, looked up through the cached fragments.
     */
    private final DeviceInfoListener responseListener = new DeviceInfoListener() {
        @Override
        public void electric(List<Integer> state) {
            // Needs at least three values. Index 0 is read as the buds value and index 1 as the
            // box value.
            if (state == null || state.size() <= 2)
                return;
            Integer word = state.get(0);
            int buds = word;
            word = state.get(1);
            int box = word;
            // Either value being zero or less, or exactly 0xff, switches on single-ear mode. For
            // example [80, 0xff, 5] gives box == 0xff, so singleEarMode becomes true and
            // isSingleHeader starts refusing operations.
            singleEarMode = buds <= 0 || buds == 0xff || box <= 0 || box == 0xff;
            getEleFragment().setElectricity(state);
        }

        @Override
        public void version(List<Integer> state) {
            getEleFragment().showVersion(state);
        }

        @Override
        public void eq(List<Integer> state) {
            getStyleFragment().setEq(state);
        }

        @Override
        public void playState(List<Integer> state) {
            getStyleFragment().playState(state);
        }

        @Override
        public void tipVolume(List<Integer> state) {
            getEleFragment().nightRunning(state);
            getMoreSet().setVolume(state);
        }

        @Override
        public void deferStatus(boolean state) {
            getEleFragment().setDeferStatus(state);
            getMoreSet().setDeferState(state);
        }

        @Override
        public void multipoint(boolean state) {
            getEleFragment().setMultiplePair(state);
            getMoreSet().setMultipleState(state);
        }

        @Override
        public void decodeType(int decode) {
            getEleFragment().setDecodeType(decode);
        }

        @Override
        public void key(List<Integer> state) {
            getMoreSet().keySettingsChanged(state);
        }

        @Override
        public void ldac(List<Integer> state) {

            // Expects exactly [decode, open]; any other size is ignored.
            if (state != null && state.size() == 2) {
                Integer decode = state.get(0);
                int open = state.get(1);
                // Only decode == 1 with open == 1 forces multipoint, LDAC and defer on across both
                // pages. Any other pair turns LDAC off and asks the command manager for the
                // multipoint status.
                if (open == 1 && decode == 1) {
                    getEleFragment().setMultiplePair(true);
                    getMoreSet().setMultipleState(true);
                    getMoreSet().setLdacState(true);
                    getMoreSet().setDeferState(true);
                } else {
                    getMoreSet().setLdacState(false);
                    if (repository != null) {
                        BluetoothCommandManager.getInstance().getMultipointStatus();
                    }
                }
                if (getEleFragment() != null) {
                    getEleFragment().setLdac(decode, open);
                }
            }
        }

        @Override
        public void productId(int hands) {
            // Any product id reply ends the connecting phase, so the progress dialog and the
            // prompt are closed before the id is checked.
            ProgressDialogFragment.myDismiss();
            if (connectDialog != null) {
                connectDialog.dismiss();
            }
            Log.e("TAG", "productId: " + hands);
            // Only id 0x2b marks the repository as connected, sends the default request and
            // enables the page. Every other id shows a toast and disables the page.
            if ((hands == 0x2b) && repository != null) {
                repository.setIsConnect(true);
                BluetoothCommandManager.getInstance().sendDefaultRequest();
                getEleFragment().setPageState(true);
            } else {
                ToastUtils.showToast(getContext(), "系统不是连接的Fiil Gs 耳机");
                getEleFragment().setPageState(false);
            }
        }
    };

    /**
     * 连接或提示设备.
     *
     * @param state 连接的设备.
     */
    private void connectOrPromptDevice(BluetoothDevice state) {
        // Skips the work when the fragment has no live activity, so no dialog is built on a
        // finishing activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (state != null) {
            startConnectDevice(state, false);
        } else {
            // A null device means nothing is connected, so the user is offered a button that opens
            // the system Bluetooth settings.
            connectDialog = new AlertDialog.Builder(getActivity(), R.style.MyF043DialogStyle)
                    .setTitle("未连接设备")
                    .setMessage("请前往手机蓝牙设置界面, 连接设备")
                    .setPositiveButton("前往连接", this::openBluetoothSettings)
                    .create();
            connectDialog.show();
        }
    }

    /**
     * Runs from onViewCreated. It wires the repository's connect-state callback and the response
     * callback, registers both result launchers, and then starts the permission, adapter and
     * device check chain.
     */
    private void initBluetoothSdk() {
        Log.e("TAG", "permission: F43权限");
        BluetoothCommandManager.getInstance().init(getContext());
        repository = BluetoothCommandManager.getInstance().getRepository();
        // Without a repository the method stops here, so no callbacks or launchers are registered
        // and no check is started.
        if (repository == null) return;
        repository.setBluetoothConnectListener((state) -> {
            onConnectStateChanged(state);
        });
        BluetoothCommandManager.getInstance().setBluetoothResponseCallback(responseListener);
        // registerForActivityResult must be called before the fragment is started. That holds here
        // because onViewCreated runs before onStart.
        bluetoothEnableLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEnableResult);
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);
        checkBluetoothState();
    }

    private void checkConnectedDevice() {
        try {
            // Exceptions from the helper are printed and swallowed, so a failed lookup just leaves
            // the fragment unconnected.
            BluetoothHelper.getConnectedFiil(getContext(), device -> connectOrPromptDevice(device));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void setupTabs() {
        // The loop condition calls getTabIcons, which fills iconResIds, so iconResIds.get(i) has a
        // value for each index 0 to 2.
        for (int i = 0; i < getTabIcons().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(iconResIds.get(i).intValue()));
        }

        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // This value replaces the 1 set just before in initPager, so 2 is the limit in effect.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the index of the selected tab by scanning all tabs. The index matches the
                // pager position because both use keys 0 to 2.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).equals(tab)) {
                        // 切换ViewPager当前内容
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
                // Reselecting a tab jumps to its page again, using the same index scan as
                // onTabSelected.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).equals(tab)) {
                        // 切换ViewPager当前内容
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
                // Keeps the tab indicator in step when the user swipes the pager rather than
                // tapping a tab.
                tabLayout.setScrollPosition(position, 0, true);

                // isFirstLookSet is inherited. Clearing it makes the saveLog call happen only the
                // first time the last page is shown.
                if (position == getFragments().size() - 1 && isFirstLookSet) {
                    isFirstLookSet = false;
                    ((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(6));
                }

                // Reaching the equalizer page at position 1 asks it to load its custom EQ.
                if (position == 1 && adapter.getItem(position) instanceof F43EqualizerFragment) {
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

    private void initPager() {
        viewPager.setOffscreenPageLimit(1);
        setupTabs();
    }

    /**
     * state must not be null because its address is logged and used. When bool is true only the
     * repository link is opened.
     */
    private void startConnectDevice(BluetoothDevice state, boolean bool) {
        // The log records the address, the bool flag and the current connected state.
        LogUtils.d("", "startConnectDevice:  F43开始连接--->" + state.getAddress() + ", 是否重新连接 = " + bool + ", 已经连接 = " + isConnected());
        // The progress dialog is shown only after the connected check, so an early return leaves
        // none open.
        if (isConnected()) {
            return;
        }
        // The dialog stays open until productId or connect state 2 dismisses it.
        ProgressDialogFragment.showProgress("连接中...", (AppCompatActivity) getActivity());
        if (repository != null) {
            // The repository link uses LEFT_UUID, while connectLorvevel uses RIGHT_UUID for the
            // Lorvevel link.
            repository.connectBluetooth(new ConnectTarget(CommandConstants.LEFT_UUID, state));
        }
        // Passing true opens only the repository link and skips the Lorvevel connection.
        if (bool) {
            return;
        }
        connectLorvevel(state.getAddress());
    }

    private void checkBluetoothState() {
        // Each check pass starts by assuming both earbuds until the next electric reply says
        // otherwise.
        singleEarMode = false;
        // The gates run in order: permissions, then adapter enabled, then connected device. A
        // failing gate launches a request, and its result callback calls this method again
        // (onPermissionResult when all are granted, onEnableResult on RESULT_OK).
        boolean granted = ToastHelper.isBluetoothScanAndConnectPermissionsGranted(requireActivity());
        if (!granted) {
            requestBluetoothPermissions();
            return;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            requestEnableBluetooth();
            return;
        }
        checkConnectedDevice();
    }

    public static void clean() {
        instance = null;
    }

    public static F43MainFragment getInstance() {
        if (instance == null) {
            instance = new F43MainFragment();
        }
        return instance;
    }

    private void requestEnableBluetooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        bluetoothEnableLauncher.launch(enableBtIntent);
    }

    private void requestBluetoothPermissions() {
        // When isAndroid12OrAbove is false no request is launched, so the check chain ends at this
        // point.
        if (ToastHelper.isAndroid12OrAbove()) {
            // 标记已请求权限
            ToastHelper.markBluetoothPermissionsRequested(requireActivity());
            permissionLauncher.launch(new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            });
        }
    }

    /**
     * Builds the three pages once and hands back the same instances afterwards. Keys 0, 1 and 2
     * are the tab and pager positions that the getters and the adapter rely on.
     */
    private SparseArray<BaseFragment> getFragments() {
        if (fragmentCache == null) {
            fragmentCache = new SparseArray<>();
            // The battery page gets this fragment as an argument, next to the EAR_TYPE_40
            // constant.
            fragmentCache.put(0, new F43ElectricityFragment(BaseInfoFragment.EAR_TYPE_40, this));
            fragmentCache.put(1, new F43EqualizerFragment());
            fragmentCache.put(2, new F43ModelFragment());
        }
        return fragmentCache;
    }


    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getTabIcons() {
        // Icon keys 0 to 2 line up with the page keys in getFragments.
        if (iconResIds == null) {
            iconResIds = new SparseArray<>();
            iconResIds.put(0, R.drawable.selector_f43_electricity);
            iconResIds.put(1, R.drawable.selector_f43_equalizer);
            iconResIds.put(2, R.drawable.selector_f43_model);
        }

        return iconResIds;
    }

    /**
     * 初始化 1568 SDK 并连接
     */
    private void connectLorvevel(String state) {
        // Takes the Bluetooth address. It returns early on a null address or when the static flag
        // shows the link already up.
        Log.e("TAG", "initLorvevel1568SDK: macAddress=" + state + ", arihaoConnectStatus=" + lorvevelConnected);
        if (state == null) {
            LogUtils.d(FRAGMENT_TAG, "initLorvevel1568SDK: 地址为空", 3);
            return;
        }
        // The flag only becomes true later, in onStatusChanged, not when connect is called.
        if (lorvevelConnected) {
            LogUtils.d(FRAGMENT_TAG, "initLorvevel1568SDK: 未连接", 3);
            return;
        }
        try {
            // 初始化SDK
            LorvevelSDK.getInst().init(getContext());
            LorvevelConnector connector = LorvevelSDK.getInst().getLorvevelDeviceConnector();
            // 连接监听器
            connector.registerConnectionListener(this);
            // 通过蓝牙地址连接设备
            final LorvevelDevice device = new LorvevelDevice();
            device.setApiStrategy(new TestDeviceStrategy());
            // 蓝牙地址
            device.setTargetAddr(state);
            device.setDeviceName("FIIL GS");
            // The device is set up with TestDeviceStrategy, a fixed device name and SPP as its
            // protocol, then connected on RIGHT_UUID.
            device.setPreferredProtocol(ConnectionProtocol.PROTOCOL_SPP);
            connector.connect(device, new ConnectionUUID(CommandConstants.RIGHT_UUID));
        } catch (Exception e) {
            LogUtils.d(FRAGMENT_TAG, "initLorvevel1568SDK: " + e.getMessage(), 3);
            e.printStackTrace();
        }
    }

    /**
     * Called by the ACL receiver. A connect starts only when bool is true, the repository is not
     * connected and the last connect state is not 0x03.
     */
    private void onDeviceConnectionChanged(BluetoothDevice state, boolean bool) {
        if (!isConnected() && bluetoothState != 0x03 && bool) {
            startConnectDevice(state, false);
            if (connectDialog != null) {
                connectDialog.dismiss();
            }
        }
    }

    private void onConnectStateChanged(int state) {
        Log.e("TAG", "permission: setBluetoothConnectListener--->" + state);
        // Stored before the switch so that onDeviceConnectionChanged sees every state, including
        // ones the switch ignores.
        bluetoothState = state;
        switch (state) {
            // State 1 asks the command manager to set the product id, provided a repository
            // exists.
            case 1:
                if (repository != null) {
                    BluetoothCommandManager.getInstance().setProductId();
                }
                break;
            case 2:
                // State 2 closes the progress dialog and disables the battery page.
                ProgressDialogFragment.myDismiss();
                if (getEleFragment() != null) {
                    getEleFragment().setPageState(false);
                }
                break;
        }
    }

    private void onEnableResult(ActivityResult state) {
        // Any other result code, such as the user declining, ends the check chain without
        // retrying.
        if (state.getResultCode() == Activity.RESULT_OK) {
            checkBluetoothState();
        }
    }

    private void openAppSettings(DialogInterface dsd, int sds) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets the app's own details page through the package name from ContextUtil.
        Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void onPermissionResult(Map<String, Boolean> state) {
        // Collects the keys of granted entries. The request counts as granted only if every entry
        // is true.
        Iterator<Map.Entry<String, Boolean>> iterator = state.entrySet().iterator();
        List<String> permissions = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, Boolean> next = iterator.next();
            if (next.getValue()) {
                permissions.add(next.getKey());
            }
        }
        // For example {SCAN: true, CONNECT: false} gives 1 of 2 and shows the dialog. An empty map
        // gives 0 == 0 and counts as granted.
        boolean granted = permissions.size() == state.size();
        if (granted) {
            checkBluetoothState();
        } else {
            new AlertDialog.Builder(getContext(), R.style.MyF043DialogStyle).setTitle("蓝牙权限申请")
                    .setMessage("请去系统设置中开启蓝牙权限, 蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用某些功能")
                    .setNegativeButton("取消", (dsd, sds) -> {
                    })
                    .setPositiveButton("确定", this::openAppSettings).create().show();
        }
    }




    private void openBluetoothSettings(DialogInterface dsd, int sds) {
        Intent intent;
        // Starting the settings screen can throw, for example ActivityNotFoundException, so the
        // error is printed instead of crashing.
        try {
            intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView(ViewGroup viewgroup, Bundle bundle) {
        // viewPager and tabLayout are used by setupTabs, so this inflation has to happen before
        // initData.
        View contentView = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, viewgroup, false);

        viewPager = (ViewPager) contentView.findViewById(R.id.vp_main_content);
        tabLayout = (TabLayout) contentView.findViewById(R.id.tl_main_menu);
        tabLayout.setBackgroundColor(LineChartHelper.getColor(R.color.black));

        return contentView;
    }

    @Override
    public void initData(Bundle bundle) {

        // 预先缓存Fragments
        getFragments();
        // 初始化Tab图标
        getTabIcons();
        // 初始化pager
        initPager();
    }

    @Override
    public void deviceBluetooth(String string) {
        // Restarts the full permission, adapter and device check.
        checkBluetoothState();
    }

    public void eqMode(String fitType, Drawable earType) {
        getEleFragment().eqMode(fitType, earType);
    }

    public F43ElectricityFragment getEleFragment() {
        // getFragments builds the cache when it is empty, so a page object is returned even before
        // the pager has attached it.
        if (getFragments() != null) {
            return (F43ElectricityFragment) getFragments().get(0);
        } else {
            return null;
        }
    }

    public F43ModelFragment getMoreSet() {

        if (getFragments() != null) {
            // Reads fragmentCache directly; the getFragments call in the condition has already
            // filled it.
            return (F43ModelFragment) fragmentCache.get(2);
        } else {
            return null;
        }
    }

    public F43EqualizerFragment getStyleFragment() {

        if (getFragments() != null) {
            return (F43EqualizerFragment) getFragments().get(1);
        } else {
            return null;
        }
    }

    /**
     * True only when a repository exists and it reports connected, which productId sets on a
     * matching id.
     */
    public boolean isConnected() {
        return repository != null && repository.getIsConnect();
    }

    public boolean checkConnect(boolean flag) {

        // Returns the same result as isConnected. When flag is true it also shows a "not
        // connected" toast on failure.
        if (repository != null && repository.getIsConnect()) {

            return repository.getIsConnect();
        } else {
            if (flag) {
                ToastUtils.showToast(requireContext(), "未连接耳机");
            }
            return false;
        }
    }

    /**
     * Reports the mode set by the last electric reply, with an optional toast when show is true.
     */
    public boolean isSingleHeader(boolean show) {
        if (singleEarMode && show) {
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        }
        return singleEarMode;
    }

    @Override
    public void onDestroy() {
        // The receiver from onViewCreated is unregistered and cleared, so a recreated view
        // registers a fresh one.
        if (bluetoothReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }

        // Any exception while detaching from the SDK connector is ignored so that teardown
        // continues.
        try {
            // 解绑监听
            LorvevelSDK.getInst().getLorvevelDeviceConnector().unregisterConnectionListener(this);
        } catch (Exception ex) {

        }
        super.onDestroy();

        this.mLayoutInflater = null;
        // The repository is released after super.onDestroy; the static lorvevelConnected flag is
        // left as it is.
        if (repository != null) {
            repository.release();
        }
    }

    @Override
    public void onStatusChanged(int errCode) {
        LogUtils.d(FRAGMENT_TAG, "onStatusChanged: " + errCode, 3);
        // Codes other than 1012 and 1022 are only logged.
        switch (errCode) {
            // Marks the Lorvevel link as up and tells the equalizer page it can use it.
            case 1012:
                //sdk连接蓝牙耳机成功
                lorvevelConnected = true;
                LogUtils.d(FRAGMENT_TAG, "onStatusChanged: 洛达SDK连接耳机成功", 3);
                if (getStyleFragment() != null) {
                    getStyleFragment().lorvevelConnectSuccess();
                }
                break;
            case 1022:
                LogUtils.d(FRAGMENT_TAG, "onStatusChanged: 洛达sdk断开了", 3);
                // Clearing the flag lets the next connectLorvevel call try again.
                lorvevelConnected = false;
                break;
        }
    }

    @Override
    public void onDataReceived(LorvevelBaseMsg lorvevelBaseMsg) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check keeps a single receiver registered, listening for ACL connected and
        // disconnected broadcasts.
        if (bluetoothReceiver == null) {
            bluetoothReceiver = new BluetoothStateBroadcastReceiver((state, bool) -> onDeviceConnectionChanged(state, bool));
            if (getContext() != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                filter.addAction((BluetoothDevice.ACTION_ACL_DISCONNECTED));
                getContext().registerReceiver(bluetoothReceiver, filter);
            }
        }
        // Starts the SDK setup and check chain only after the receiver is in place.
        initBluetoothSdk();
    }

    public void setDeferState(boolean bool) {
        getEleFragment().setDeferStatus(bool);
    }

    public void setMultiplePair(boolean bool) {
        getEleFragment().setMultiplePair(bool);
    }

    public void setTipVolume(int rss) {
        getEleFragment().setTipVolume(rss);
    }

    public void setUserChange(boolean modifyFlag) {
        userChange = modifyFlag;
    }

    /**
     * Pages come from the shared cache, so the adapter shows the same three instances the getters
     * return, and its count is 3.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragments().get(position);
        }

        @Override
        public int getCount() {
            return getFragments().size();
        }
    }
}
