/*
 * Hosts a three-page tabbed pager (home, style and settings child pages) and connects to an earbud
 * device through the SDK once a BLE device is known. getView inflates the layout and finds the
 * pager and tab bar, then initData builds the page and icon arrays and wires tabs and pager so
 * that tab taps, swipes and selectPage all lead to showPageAt. connectLorvevelSDK registers this
 * fragment as connection listener; onStatusChanged sets the instance and static connected flags
 * and, on status 1012, getLorvevelData registers a push listener and requests all EQ settings,
 * whose reply goes to the style page. SDK listener results are reposted with
 * ThreadUtils.runOnUiThread before they touch views or show toasts. A single shared instance is
 * handed out by getInstance until clean() drops it.
 */
package com.mitenia.main.f042.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvevel.sdk.LorvevelSDK;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelEQStatusMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.LorvevelConnector;
import com.baidu.turbonet.base.ThreadUtils;
import com.galvozo.devicemanager.models.ABDevice;
import com.mitenia.f002.R;
import com.mitenia.main.BasePagerFragment;
import com.mitenia.main.base.BaseFragment;
import com.mitenia.main.ble.BleCommands;
import com.mitenia.main.ble.command.BleDevice2;
import com.mitenia.main.f040.ui.fragment.BottomSheetScannerDialogFragment;
import com.mitenia.main.f042.fragment.update.TestDeviceStrategy;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.bluetooth.listeners.BluetoothAddressListener;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;

public class F042MainFragment extends BasePagerFragment implements BottomSheetScannerDialogFragment.OnDeviceSelectedListener, BluetoothAddressListener, LorvevelConnector.ConnectionListener2 {
    private static final String TAG = "F042MainFragment";
    /**
     * Shared reference returned by getInstance and set to null only by clean(); the fragment
     * object itself still follows the normal Android lifecycle.
     */
    private static F042MainFragment instance;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Maps tab position to a drawable resource id; keys 0 to 2 must line up with the page keys in
     * pageFragments, because setupTabs adds one tab per icon while the adapter counts pages on its
     * own.
     */
    private SparseArray<Integer> tabIcons;
    /**
     * Pages are created once on first access and kept for the fragment's life; the typed getters
     * cast by key, so key 0 must stay the home page, 1 the style page and 2 the settings page.
     */
    private SparseArray<BaseFragment> pageFragments;
    private LorvevelConnector lorvevelConnector;
    boolean userChange = false;
    /**
     * Per-instance connection state, written only in onStatusChanged, where it becomes true just
     * for status 1012; read by checkConnect and isConnected.
     */
    private boolean connected = false;

    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getTabIcons() {
        // Built lazily; both initData and setupTabs call this getter, so the array is made once
        // and the same icons are reused.
        if (this.tabIcons == null) {
            this.tabIcons = new SparseArray<>();
            this.tabIcons.put(0, R.drawable.selector_f042_home_tab);
            this.tabIcons.put(1, R.drawable.selector_f042_style_tab);
            this.tabIcons.put(2, R.drawable.selector_f042_set_tab);
        }
        return this.tabIcons;
    }

    /**
     * The static synchronized modifier and the inner block both hold the class monitor; the first
     * caller creates the instance and every later caller gets that same object until clean() sets
     * the field to null.
     */
    public static synchronized F042MainFragment getInstance() {
        F042MainFragment f042MainFragment;
        synchronized (F042MainFragment.class) {
            if (instance == null) {
                instance = new F042MainFragment();
            }
            f042MainFragment = instance;
        }
        return f042MainFragment;
    }

    private SparseArray<BaseFragment> getPageFragments() {
        SparseArray<BaseFragment> sparseArray = this.pageFragments;
        // New child fragments are made only while the field is null, so repeated calls return the
        // same three instances the pager adapter hands to the FragmentManager.
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
            sparseArray.put(0, new F042HomeFragment());
            sparseArray.put(1, new F042StyleFragment());
            sparseArray.put(2, new F042SetFragment());
            this.pageFragments = sparseArray;
        }
        return sparseArray;
    }

    public F042HomeFragment getEleFragment() {
        // getPageFragments builds the array on demand, so this returns the page stored under key
        // 0, cast to the home type.
        if (getPageFragments() != null) {
            return (F042HomeFragment) getPageFragments().get(0);
        }
        return null;
    }

    public F042StyleFragment getStyleFragment() {
        if (getPageFragments() != null) {
            return (F042StyleFragment) getPageFragments().get(1);
        }
        return null;
    }

    public F042SetFragment getSetFragment() {
        if (getPageFragments() != null) {
            return (F042SetFragment) getPageFragments().get(2);
        }
        return null;
    }

    /**
     * getItem hands back the cached page instances instead of creating new ones, so the style and
     * settings getters and the pager refer to the same objects.
     */
    private class PagerAdapter2 extends FragmentPagerAdapter {
        public PagerAdapter2(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Page count follows the page array size, which is three as built in getPageFragments.
            return F042MainFragment.this.getPageFragments().size();
        }

        @Override
        public Fragment getItem(int position) {
            return F042MainFragment.this.getPageFragments().get(position);
        }
    }

    private void setupTabs() {
        // Adds one tab per icon in key order 0, 1, 2; tabIcons can be read directly because
        // getTabIcons() in the loop condition has already created it.
        for (int i = 0; i < getTabIcons().size(); i++) {
            this.tabLayout.addTab(this.tabLayout.newTab().setIcon(this.tabIcons.get(i).intValue()));
        }
        this.viewPager.setAdapter(new PagerAdapter2(getChildFragmentManager()));
        // This replaces the limit of 1 set just before in initViewPager; with two offscreen pages
        // and three pages in total, every page stays created once the pager is laid out.
        this.viewPager.setOffscreenPageLimit(2);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // The tab's index is found by scanning the tab bar and the pager is moved there;
                // the first tab equal to the given one wins.
                for (int i = 0; i < F042MainFragment.this.tabLayout.getTabCount(); i++) {
                    if (F042MainFragment.this.tabLayout.getTabAt(i).equals(tab)) {
                        F042MainFragment.this.viewPager.setCurrentItem(i);
                        return;
                    }
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Same index lookup as on reselect, so a tap on tab 2 moves the pager to page 2,
                // which in turn fires onPageSelected.
                for (int i = 0; i < F042MainFragment.this.tabLayout.getTabCount(); i++) {
                    if (F042MainFragment.this.tabLayout.getTabAt(i).equals(tab)) {
                        F042MainFragment.this.viewPager.setCurrentItem(i);
                        return;
                    }
                }
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator in step with swipes, then lets the newly shown page
                // refresh through showPageAt.
                F042MainFragment.this.tabLayout.setScrollPosition(position, 0.0f, true);
                Log.d(F042MainFragment.TAG, "onPageSelected: " + position);
                F042MainFragment.this.showPageAt(position);
            }
        });
    }

    private void initViewPager() {
        this.viewPager.setOffscreenPageLimit(1);
        setupTabs();
    }

    /**
     * Shows a toast when not connected and returns the flag, so a caller can gate a device action
     * with one call; requireContext throws if the fragment is not attached.
     */
    public boolean checkConnect() {
        if (!this.connected) {
            ToastUtils.showToast(requireContext(), "未连接耳机");
        }
        return this.connected;
    }

    @Override
    public void deviceBluetooth(String macAddress) {
    }

    @Override
    public void selectedDevice(ABDevice device) {
        LogUtils.debugTag(TAG, "已连接当前设备：" + device.getBleName() + " " + device.getName());
    }

    @Override
    public View getView(ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent; initViewPager dereferences viewPager and
        // tabLayout, so these fields must be set before initData runs.
        View inflate = this.mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, viewGroup, false);
        this.viewPager = (ViewPager) inflate.findViewById(R.id.vp_main_content);
        this.tabLayout = (TabLayout) inflate.findViewById(R.id.tl_main_menu);
        this.tabLayout.setBackgroundColor(LineChartHelper.getColor(R.color.black));
        return inflate;
    }

    @Override
    public void initData(Bundle bundle) {
        LogUtils.debugTag(TAG, "initData: ");
        // Builds pages and icons before the adapter and tabs are wired, although both getters
        // would also create them lazily.
        getPageFragments();
        getTabIcons();
        initViewPager();
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void setUserChange(boolean userChange) {
        this.userChange = userChange;
    }

    /**
     * Moves the pager and tab indicator, then calls showPageAt directly; when the page actually
     * changes, onPageSelected also calls showPageAt, so the target page may be refreshed twice.
     */
    void selectPage(int i) {
        Log.d(TAG, "setPosition: " + i);
        this.viewPager.setCurrentItem(i);
        this.tabLayout.setScrollPosition(i, 0.0f, true);
        showPageAt(i);
    }

    /**
     * Logs the result of a TWS connection-state read; only onRead does work, and onChanged is left
     * empty.
     */
    class TwsStatusListener implements LorvevelDeviceListener {


        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

        }

        TwsStatusListener() {
        }

        @Override
        public final void onRead(final LorvevelStatusCode statusCode, final LorvevelBaseMsg msg) {
            Log.d(F042MainFragment.TAG, "TwsConnectStatusListener.onRead=" + statusCode.getDescription() + ", msg = " + msg.getMsgID().getCmdName());
            ThreadUtils.runOnUiThread(new Runnable() {

                public void run() {
                    try {
                        // On success the message content is cast to Boolean for logging; a failed
                        // cast is caught and logged below.
                        if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                            Log.d(F042MainFragment.TAG, "isTwsConnected=" + (Boolean) msg.getMsgContent());
                        } else {
                            Log.d(F042MainFragment.TAG, "getTwsConnectStatus: " + statusCode.getDescription() + ", msg = " + msg.getMsgID().getCmdName());
                        }
                    } catch (Exception e) {
                        Log.e(F042MainFragment.TAG, e.getMessage(), e);
                    }
                }
            });
        }
    }

    /**
     * Registered as the global device listener in getLorvevelData; onRead is ignored and only
     * change notifications are handled.
     */
    private LorvevelDeviceListener deviceStatusListener = new LorvevelDeviceListener() {

        @Override
        public void onRead(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {
        }

        @Override
        public void onChanged(final LorvevelStatusCode statusCode, final LorvevelBaseMsg msg) {
            // The null check on msg guards only this log line; inside the posted task, msg is used
            // without a check.
            Log.d(F042MainFragment.TAG, "UpdateDeviceStatusListener.onChanged=" + statusCode.getDescription() + (msg != null ? ", msg = " + msg.getMsgID().getCmdName() : ""));
            ThreadUtils.runOnUiThread(new Runnable() {

                public void run() {
                    try {
                        // Only successful push messages are inspected; a push whose command name
                        // equals TWS_STATUS starts a battery query, whose reply reaches
                        // BatteryInfoListener.onRead.
                        if (statusCode == LorvevelStatusCode.STATUS_SUCCESS && msg.isPush()) {
                            Log.d(F042MainFragment.TAG, "UpdateDeviceStatusListener: [Push Msg] statusCode = " + statusCode.getValue() + "(" + statusCode.getDescription() + "), msg = " + msg.getMsgID().getCmdName());
                            if (msg.getMsgID().getCmdName().equals(LorvevelMessageID.TWS_STATUS.toString())) {
                                Log.d(F042MainFragment.TAG, "UpdateDeviceStatusListener: getBatteryInfo");
                                LorvevelSDK.getInst().getLorvevelDeviceControl().getBatteryInfo(new BatteryInfoListener());
                            }
                        }
                        // Any non-success status shows a toast with duration 0, which is
                        // Toast.LENGTH_SHORT, with the status code and message text appended.
                        if (statusCode != LorvevelStatusCode.STATUS_SUCCESS) {
                            Toast.makeText(F042MainFragment.this.getContext(), "失败: " + statusCode + msg, 0).show();
                        }
                    } catch (Exception e) {
                        Log.e(F042MainFragment.TAG, e.getMessage(), e);
                    }
                }
            });
        }
    };

    /**
     * Handles the reply to getBatteryInfo by mapping the master and slave levels to left and right
     * earbuds and logging each reported level.
     */
    class BatteryInfoListener implements LorvevelDeviceListener {


        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

        }

        BatteryInfoListener() {
        }

        @Override
        public final void onRead(final LorvevelStatusCode statusCode, final LorvevelBaseMsg msg) {
            Log.d(F042MainFragment.TAG, "BatteryInfoListener.onRead=" + statusCode.getDescription() + ", msg = " + msg.getMsgID().getCmdName());
            ThreadUtils.runOnUiThread(new Runnable() {

                public void run() {
                    try {
                        // The content is cast to LorvevelBatteryInfo only when the read succeeded
                        // and a message exists.
                        if (statusCode == LorvevelStatusCode.STATUS_SUCCESS && msg != null) {
                            //接受数据
                            LorvevelBatteryInfo batteryInfo = (LorvevelBatteryInfo) msg.getMsgContent();
                            Log.d(F042MainFragment.TAG, "batteryInfo.getMasterLevel()=" + batteryInfo.getMasterLevel());
                            Log.d(F042MainFragment.TAG, "batteryInfo.getSlaveLevel()=" + batteryInfo.getSlaveLevel());
                            Log.d(F042MainFragment.TAG, "LorvevelSDK.getInst().isAgentRightSideDevice()=" + LorvevelSDK.getInst().isAgentRightSideDevice());
                            // Example: with the agent on the right, master 80 and slave 60 give
                            // right 80 and left 60; otherwise left 80 and right 60.
                            int leftBattery = 0;
                            int rightBattery = 0;
                            // The agent (master) earbud is the right one when isAgentRightSideDevice() is true
                            if (LorvevelSDK.getInst().isAgentRightSideDevice()) {
                                rightBattery = batteryInfo.getMasterLevel();
                                leftBattery = batteryInfo.getSlaveLevel();
                            } else {
                                leftBattery = batteryInfo.getMasterLevel();
                                rightBattery = batteryInfo.getSlaveLevel();
                            }
                            // A level of -1 is skipped; any other value, 0 included, is logged.
                            if (leftBattery != -1) {
                                //左耳电量
                                LogUtils.debugWithType(TAG, "onRead: 左耳电量" + leftBattery, 2);

                            }
                            if (rightBattery != -1) {
                                //右耳电量
                                Log.d(TAG, "onRead: 右耳电量" + rightBattery);

                            }
                            if (batteryInfo.getBoxLevel() != -1) {
                                //盒子电量
                                Log.d(TAG, "onRead: 充电盒电量" + batteryInfo.getBoxLevel());

                            }
                        }
                        // Runs for every status; if msg is null the call throws and is caught and
                        // logged below.
                        Log.d(F042MainFragment.TAG, "GetBatteryInfo: " + statusCode.getDescription() + ", msg = " + msg.getMsgID().getCmdName());
                    } catch (Exception e) {
                        Log.e(F042MainFragment.TAG, e.getMessage(), e);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Clears the inflater reference and sets the navigation bar back to white; any exception,
        // such as from a detached activity, is only printed.
        super.onDestroy();
        LogUtils.debugWithType(TAG, "onDestroy: ", 2);
        this.mLayoutInflater = null;
        try {
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the static reference is cleared; isLorvevelConnected keeps its value.
     */
    public static void clean() {
        LogUtils.debugTag(TAG, "clean: ");
        instance = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Turns the navigation bar black while the fragment is started; onDestroy sets it back
            // to white.
            getActivity().getWindow().setNavigationBarColor(getContext().getColor(R.color.black));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "onStart: ");
    }

    /**
     * Receives the reply to getAllEQSettings and passes the EQ state to the style page.
     */
    class EqSettingsListener implements LorvevelDeviceListener {

        EqSettingsListener() {
        }
        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

        }

        private void handleEqStatus(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {
            try {
                if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                    // On success msg is cast to LorvevelEQStatusMsg. Any exception here, a failed
                    // cast included, is only logged.
                    getStyleFragment().updateAllEq((LorvevelEQStatusMsg) msg);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        @Override
        public final void onRead(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {
            // Logs on the SDK callback thread before posting the handling to the UI thread.
            Log.d(F042MainFragment.TAG, "GetAllEQSettingsListener.onRead=" + statusCode.getDescription() + ", msg = " + msg.getMsgID().getCmdName());

            // handleEqStatus runs on the UI thread because updateAllEq updates the style page.
            ThreadUtils.runOnUiThread(() -> handleEqStatus(statusCode, msg));
        }


    }

    /**
     * Index 0 only fetches the home page without calling anything on it; 1 and 2 call showPage on
     * the style or settings page; any other index does nothing.
     */
    void showPageAt(int i) {
        if (i == 0) {
            getEleFragment();
        } else if (i == 1) {
            F042StyleFragment eQFragment = getStyleFragment();
            if (eQFragment != null) {
                eQFragment.showPage();
            }
        } else if (i == 2) {
            F042SetFragment playbackFragment = getSetFragment();
            if (playbackFragment != null) {
                playbackFragment.showPage();
            }
        }
    }

    /**
     * Read by connectLorvevelSDK to skip init and connect while already connected.
     */
    public static boolean isLorvevelConnected = false;

    @Override
    public void onStatusChanged(int status) {
        // Every status except 1011, which is logged as connecting, dismisses the progress dialog,
        // so it stays up only while a connection is in progress.
        if (status != 1011) {
            ProgressDialogFragment.myDismiss();
        }
        // isLorvevelConnected is static, so it is shared across instances and survives clean(). Only
        // status 1012 sets it true, and every other status clears it, including 1011.
        isLorvevelConnected = status == 1012;
        this.connected = status == 1012;
        if (status == 1011) {
            LogUtils.errorTag(TAG, "onStatusChanged: 连接中..." + status);
        } else if (status == 1012) {
            LogUtils.debugWithType(TAG, "onStatusChanged: 连接成功", 2);
            // Only logs when a BLE device is present; getLorvevelData runs whether or not it is.
            if (BleCommands.getInstance().getBleDevice() != null) {
                Log.d(TAG, "getLorvevelData: 设置线程锁");
            }
            // On the success status, device data is requested at once through the global listener
            // and the EQ query.
            getLorvevelData();
        } else if (status == 1033) {
            //连接错误
            LogUtils.errorTag(TAG, "onStatusChanged: 连接错误");

            // For 1033 the connector is disconnected and the reopen flag is cleared, undoing the
            // setReopenFlag(true) made in connectLorvevelSDK.
            LorvevelSDK.getInst().getLorvevelDeviceConnector().disconnect();
            LorvevelSDK.getInst().getLorvevelDeviceConnector().setReopenFlag(false);
        } else if (status == 1022) {
            // Status 1022 only logs; unlike 1033, it leaves the connector and its reopen flag as
            // they are.
            LogUtils.errorTag(TAG, "onStatusChanged: 断开连接");
        } else {
            LogUtils.errorTag(TAG, "onStatusChanged: 连接错误" + status);
        }
    }

    @Override
    public void onDataReceived(LorvevelBaseMsg originData) {
    }

    String deviceUuid = "3E48516C-47C0-4FE5-AA96-E039B51039D9";

    /**
     * This needs a BLE device from BleCommands and F042HomeFragment.isHomeVisible set; otherwise
     * it only logs and returns. While isLorvevelConnected is true it does nothing, so SDK init and
     * connection-listener registration happen only from a disconnected state.
     */
    public void connectLorvevelSDK() {
        // The BLE device comes from the shared BleCommands instance; its Android BluetoothDevice
        // supplies the address and name used below.
        BleDevice2 bleDevice2 = BleCommands.getInstance().getBleDevice();
        if (bleDevice2 == null) {
            LogUtils.debugWithType(TAG, "initLorvevelSDK: bleDevice为null", 2);
            return;
        } else if (!F042HomeFragment.isHomeVisible) {
            LogUtils.debugWithType(TAG, "connectLorvevelSDK: nimbus未连接", 2);
            return;
        }
        Log.d(TAG, "initLorvevelSDK: " + isLorvevelConnected);
        if (!isLorvevelConnected) {
            try {
                LorvevelSDK.getInst().init(getContext());
                this.lorvevelConnector = LorvevelSDK.getInst().getLorvevelDeviceConnector();
                // Registering this fragment routes connection status to onStatusChanged, which
                // drives the connected flags and data fetch.
                this.lorvevelConnector.registerConnectionListener(this);

                LogUtils.debugWithType(TAG, "connectLEADevice: " + bleDevice2, 2);
                LorvevelDevice bleDevice = new LorvevelDevice();
                // The API strategy, target address, device name and preferred protocol are all set
                // on the device object before connect is called.
                bleDevice.setApiStrategy(new TestDeviceStrategy());
                bleDevice.setTargetAddr(bleDevice2.getBluetoothDevice().getAddress());
                bleDevice.setDeviceName(bleDevice2.getBluetoothDevice().getName());
                bleDevice.setPreferredProtocol(ConnectionProtocol.PROTOCOL_BLE);
                // The reopen flag is set before connecting; onStatusChanged clears it again when
                // status 1033 arrives.
                LorvevelSDK.getInst().getLorvevelDeviceConnector().setReopenFlag(true);
                this.lorvevelConnector.connect(bleDevice);
            } catch (Exception e2) {
                // Any failure during init or connect is printed and swallowed, leaving
                // isLorvevelConnected unchanged.
                e2.printStackTrace();
            }
        }
    }

    /**
     * Called after a successful connection; the global listener is registered before the EQ
     * request, so push messages arriving during the EQ read are also handled.
     */
    public void getLorvevelData() {
        try {
            LorvevelSDK.getInst().getLorvevelDeviceControl().registerGlobalListener(this.deviceStatusListener);
            // A new EqSettingsListener is created for each request, and its reply is forwarded to
            // the style page.
            LorvevelSDK.getInst().getLorvevelEQControl().getAllEQSettings(new EqSettingsListener());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
