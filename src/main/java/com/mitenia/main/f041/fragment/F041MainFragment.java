/*
 * Hosts a three-page ViewPager (electricity, equalizer, settings) with matching icon tabs, and
 * tracks whether the headset is connected from ScannerViewModel LiveData. getView creates the view
 * model, inflates the layout, finds the pager and tab views and subscribes the observers;
 * initData(Bundle) then builds the page and icon arrays and wires the pager, so it needs those
 * views to exist already. The connected flag needs both connection state 6 and product id 41, and
 * is recomputed by both the PID handler and the state handler, each using the value the other
 * stored. Child pages ask checkConnect and isSingleHeader before acting, and each of these shows a
 * toast when it blocks. deviceBluetooth opens the scanner dialog, and a matching PID closes it
 * again.
 */
package com.mitenia.main.f041.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceComponentPower;
import com.galvozo.devicemanager.models.DevicePower;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.main.base.BaseFragment;
import com.mitenia.main.bluetooth.listeners.BluetoothAddressListener;
import com.mitenia.main.scanner.viewmodels.ScannerViewModel;
import com.mitenia.main.f040.ui.fragment.BottomSheetScannerDialogFragment;
import com.mitenia.main.heat_info_fragment.BaseInfoFragment;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;

/**
 * F041首页Fragment。
 * 包含电量、均衡器和设置三个页面。
 */
@AndroidEntryPoint
public class F041MainFragment extends F041BaseFragment implements BottomSheetScannerDialogFragment.OnDeviceSelectedListener, BluetoothAddressListener {
    // 耳机ID
    public static final int HEADSET_ID = 41;
    /**
     * Fragment标签。
     */
    private static final String TAG = "F041MainFragment";
    /**
     * Scanner Fragment标签。
     */
    private static final String SCANNER_TAG = "SCANNER_FRAGMENT";
    /**
     * Tab icon drawables keyed by page index 0 to 2, built lazily by getIconResIds in the same
     * order as the pages.
     */
    private SparseArray<Integer> iconResIds;
    /**
     * Page fragments keyed by pager position; created lazily by getFragments and then overwritten
     * by the instances the pager adapter actually attaches.
     */
    private SparseArray<BaseFragment> fragments;
    boolean userChanged = false;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Scanner ViewModel。
     */
    private ScannerViewModel scannerViewModel;
    /**
     * Scanner Fragment。
     */
    private BottomSheetScannerDialogFragment scannerDialog;
    /**
     * 为了区分是蓝牙链接成功，然后还是蓝牙没有连接
     */
    private boolean connected = false;
    /**
     * 用来判断是否是单耳
     */
    private boolean singleHeader = false;
    /**
     * 用来保存蓝牙连接的连接状态
     */
    private Integer connectionState = 0;
    /**
     * 用来标记蓝牙连接后链接的耳机id是否一致。
     */
    private int productId = 0;

    // 是否首次进入设置页
    private boolean firstLookSet = true;


    /**
     * Returns a new fragment on every call; nothing is shared between instances.
     */
    public static F041MainFragment getInstance() {
        return new F041MainFragment();
    }

    public static void clean() {
        LogUtils.debugTag(TAG, "clean: ");

    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceStare) {
        // ViewModelProvider(this) scopes the view model to this fragment; it must be assigned
        // before initData() below, which subscribes to its LiveData.
        scannerViewModel = new ViewModelProvider(this).get(ScannerViewModel.class);
        View v = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);
        // initViewPager and setupViewPager use these two views, so they must be found before
        // initData(Bundle) runs.
        viewPager = v.findViewById(R.id.vp_main_content);
        tabLayout = v.findViewById(R.id.tl_main_menu);
        // 订阅数据。
        initData();
        return v;
    }

    @Override
    public void initData(Bundle savedInstanceStare) {
        LogUtils.debugTag(TAG, "initData: ");
        // Both getters are called for their lazy initialization, so the arrays exist before the
        // pager and tabs are built.
        getFragments();
        getIconResIds();
        initViewPager();
    }

    /**
     * 页面将被移除
     */
    public void onDestroy() {
        super.onDestroy();
        // Drops the inflater reference inherited from the base class once the fragment is
        // destroyed.
        mLayoutInflater = null;
    }

    /**
     * getFragments never returns null, so this always returns slot 0; the cast holds because slot
     * 0 only ever receives the electricity page, either from getFragments or from instantiateItem
     * at position 0.
     */
    public F041ElectricityFragment getEleFragment() {
        if (getFragments() != null) {
            return (F041ElectricityFragment) getFragments().get(0);
        } else {
            return null;
        }
    }

    public F041EqualizerFragment getStyleFragment() {
        if (getFragments() != null) {
            return (F041EqualizerFragment) getFragments().get(1);
        } else {
            return null;
        }
    }

    public F041SetFragment getMoreSet() {
        if (getFragments() != null) {
            // Reads the field directly; the getFragments call in the condition has already ensured
            // it is initialized.
            return (F041SetFragment) fragments.get(2);
        } else {
            return null;
        }
    }

    /**
     * 断开设备连接
     */
    private void disconnectDevice() {
        scannerViewModel.getDeviceRepository().disconnect();
    }

    /**
     * 获取fragments
     *
     * @return SparseArray<BaseFragment>
     */
    private SparseArray<BaseFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<>();
            // The electricity page receives the ear type constant and this fragment, so it can
            // call back into its host.
            fragments.put(0, new F041ElectricityFragment(BaseInfoFragment.EAR_TYPE_41, this));
            fragments.put(1, new F041EqualizerFragment());
            // The settings page must stay last: onPageSelected treats index size - 1 as the
            // settings page.
            fragments.put(2, new F041SetFragment());
        }
        return fragments;
    }

    /**
     * 获取IconResIds
     *
     * @return SparseArray<Integer>
     */
    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getIconResIds() {
        if (iconResIds == null) {
            iconResIds = new SparseArray<>();
            iconResIds.put(0, R.drawable.selector_heat_set_ele);
            iconResIds.put(1, R.drawable.selector_heat_set_style);
            iconResIds.put(2, R.drawable.selector_red_heart);
        }
        return iconResIds;
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // This limit is overridden to 2 inside setupViewPager.
        viewPager.setOffscreenPageLimit(1);
        setupViewPager();
    }

    /**
     * 底部导航和viewpager初始化
     */
    private void setupViewPager() {
        // 初始化viewpager合tabLayout
        for (int i = 0; i < getIconResIds().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(iconResIds.get(i)));
        }
        // Using the child fragment manager makes the pages children of this fragment, which is how
        // F041SetFragment finds it through getParentFragment.
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 on each side keeps every page alive whichever page is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the index of the tapped tab by equality and moves the pager to it; the
                // loop stops at the first match.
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
                // Reselecting does the same as selecting, so tapping the current tab moves the
                // pager back to that tab's page.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).equals(tab)) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });
        // 监听页面跳转
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator in step when the user swipes instead of tapping.
                tabLayout.setScrollPosition(position, 0, true);
                // With three pages this is index 2, the settings page.
                if (position == getFragments().size() - 1){
                    // 首次进入设置页时记录埋点
                    if (firstLookSet) {
                        // The flag is cleared before logging, so the log is saved at most once per
                        // fragment instance.
                        firstLookSet = false;
                        ((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(6));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void selectedDevice(ABDevice mLeftBleDevice) {
        // Called back by the scanner dialog with the chosen device, which is handed to the
        // repository for bonding.
        scannerViewModel.getDeviceRepository().bondDevice(mLeftBleDevice);
        LogUtils.debugTag(TAG, "已连接当前设备：" + mLeftBleDevice.getBleName() +" "+ mLeftBleDevice.getName());
    }

    /**
     * 显示蓝牙扫描弹框
     *
     * @param mac 设备MAC地址
     */
    @Override
    public void deviceBluetooth(String mac) {
        // A new dialog is made on each call and kept in scannerDialog so onPidReceived can dismiss
        // it once the headset connects.
        BottomSheetScannerDialogFragment dialog = BottomSheetScannerDialogFragment.getInstance();
        this.scannerDialog = dialog;
        dialog.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
            }

        });
        // Registers this fragment for the dialog's item callback, which is how selectedDevice gets
        // called.
        dialog.setOnBluetoothItemClickCallback(this);
        dialog.setHeadsetId(HEADSET_ID);
        dialog.setMacAddress(mac);
        dialog.show(getChildFragmentManager(), SCANNER_TAG);

    }

    /**
     * Serves pages from the same fragments array that the page getters read.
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

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super.instantiateItem may return a fragment restored by the fragment manager rather
            // than the one getItem built; writing it back keeps the page getters pointing at the
            // attached instance.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            getFragments().put(position, fragment);
            return fragment;
        }

    }

    /**
     * 处理PID数据，判断是否已连接耳机。
     */
    private void onPidReceived(byte[] pidData) {
        LogUtils.debugTag(TAG, "showPID: " + Arrays.toString(pidData));
        if (pidData == null) return;
        // At least three bytes are required even though only index 1 is read.
        if (pidData.length < 3) return;
        // The signed byte at index 1 is widened to int, e.g. data {x, 41, y} gives productId 41.
        productId = pidData[1];
        // PID and connection state can arrive in either order: state 6 first with productId 0
        // gives false, then a PID of 41 recomputes it as true.
        connected = 6 == connectionState && productId == HEADSET_ID;
        if (connected) {
            LogUtils.debugTag(TAG, "showPID: 连接耳机成功");
            if (scannerDialog != null) {
                scannerDialog.dismiss(); // 连接成功后关闭扫描弹框
            }
        }
    }

    /// ========================界面显示===================

    /**
     * 显示固件版本
     *
     * @param version 固件版本
     */
    private void onFirmwareVersion(Integer version) {
        // Only logs the version; a null value returns early and nothing else happens.
        LogUtils.debug("showFirmwareVersion: " + version + "," + HEADSET_ID);
        if (version == null)
            return;
    }

    /**
     * 接收设备电量信息
     *
     * @param devicePower 设备电量
     */
    private void onReceiveDevicePower(@Nullable DevicePower devicePower) {
        F041ElectricityFragment eleFragment = getEleFragment();
        LogUtils.debug("MainFragment---> onReceiveDevicePower: power=" + devicePower);
        if (devicePower != null) {
            final DeviceComponentPower left = devicePower.getLeftSidePower();
            final DeviceComponentPower right = devicePower.getRightSidePower();
            // Treated as single-ear unless both sides report a positive level, e.g. left 80 and
            // right 0 gives true.
            singleHeader = !(left.getPowerLevel() > 0 && right.getPowerLevel() > 0);
            if (eleFragment != null) {
                eleFragment.onReceiveDevicePower(devicePower);
            }
        }
    }

    /**
     * 设置连接
     */
    private void onConnectionStateChanged(Integer state) {
        LogUtils.debugTag(TAG, "onDeviceConnectionStateChanged-->state = " + state);
        if (state != null) {
            // Stored so onPidReceived can combine it with the product id.
            connectionState = state;
            connected = 6 == state && productId == HEADSET_ID;
            // State 3 shows the "连接中..." progress dialog; 4 and 6 leave it as it is, and 5 or any
            // other value dismisses it.
            if (state == 3) {
                ProgressDialogFragment.showProgress("连接中...", getActivity());
            } else if (state == 4) {
            } else if (state == 5) {
                ProgressDialogFragment.myDismiss();
            } else if (state == 6) {

            } else {
                ProgressDialogFragment.myDismiss();
            }
        }
    }

    /**
     * 设置当前活动的设备
     *
     * @param abDevice 活动的设备
     */
    private void showActiveDevice(ABDevice abDevice) {
        F041ElectricityFragment f041ElectricityFragment = getEleFragment();
        if (abDevice == null || f041ElectricityFragment == null) {
            return;
        }
        f041ElectricityFragment.showActiveDeviceInfo(abDevice);
    }

    /**
     * Each observer is bound to the view lifecycle, so updates stop when the view is destroyed.
     */
    private void initData() {
        // LiveData观察器
        scannerViewModel.getDevicePID().observe(getViewLifecycleOwner(), this::onPidReceived);
        scannerViewModel.getDeviceFirmwareVersion().observe(getViewLifecycleOwner(), this::onFirmwareVersion);
        scannerViewModel.getDeviceConnectionState().observe(getViewLifecycleOwner(), this::onConnectionStateChanged);
        scannerViewModel.getActiveDevice().observe(getViewLifecycleOwner(), this::showActiveDevice);
        scannerViewModel.getDevicePower().observe(getViewLifecycleOwner(), this::onReceiveDevicePower);
    }

    /**
     * Unlike checkConnect, this returns the flag without showing a toast.
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * Shows the "单耳不允许操作" toast when true, so callers that use it as a guard also tell the user
     * why they were blocked.
     */
    public boolean isSingleHeader() {
        LogUtils.debug("isSingleHeader:" + singleHeader);
        if (singleHeader) {
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        }
        return singleHeader;
    }

    public void setUserChange(boolean b) {
        this.userChanged = b;
    }

    /**
     * Shows the "未连接耳机" toast when not connected and returns the same flag as isConnected.
     */
    public boolean checkConnect() {
        if (!connected) {
            ToastUtils.showToast(requireContext(), "未连接耳机");
        }
        return connected;
    }

}
