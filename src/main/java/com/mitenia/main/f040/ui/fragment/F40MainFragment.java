/*
 * Hosts a three-page ViewPager with a matching icon TabLayout and tracks whether headset 40 is
 * connected, using LiveData from ScannerViewModel. PID and connection state arrive separately, and
 * both handlePid and onConnectionStateChanged recompute connected from the shared connectionState
 * and pidValue. Each then recolours the tab strip, and a match in handlePid dismisses the scanner
 * dialog opened by deviceBluetooth. Power updates set singleHeader and are forwarded to page 0.
 * checkConnect and isSingleHeader return those flags and toast when an action should be refused.
 * The page getters read the same position-keyed cache that the pager adapter keeps current.
 */
package com.mitenia.main.f040.ui.fragment;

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

import cn.seldato.skin.manager.base.BaseFragment;

import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceComponentPower;
import com.galvozo.devicemanager.models.DevicePower;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.main.bluetooth.listeners.BluetoothAddressListener;
import com.mitenia.main.scanner.viewmodels.ScannerViewModel;
import com.mitenia.main.heat_info_fragment.BaseInfoFragment;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;

@AndroidEntryPoint
public class F40MainFragment extends InjectableMainPagerFragment implements BottomSheetScannerDialogFragment.OnDeviceSelectedListener,
        BluetoothAddressListener {
    private static final String TAG = "F40MainFragment";
    private static final String SCANNER_FRAGMENT_TAG = "SCANNER_FRAGMENT";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SparseArray<Integer> tabIcons;
    private SparseArray<BaseFragment> fragments;
    private ScannerViewModel scannerViewModel;
    private BottomSheetScannerDialogFragment scannerDialogFragment;
    /**
     * Compared with PID byte 1 to decide the connection. It is a mutable static shared by every
     * instance; the scanner dialog is given the literal 40 separately.
     */
    public static int HEADSET_ID = 40;
    boolean userChange = false;
    private boolean connected = false;
    /**
     * Last non-null state from the view model; connected needs it to equal 6 at the same time as
     * pidValue equals HEADSET_ID.
     */
    private Integer connectionState=0;
    private int pidValue=0;

    /**
     * True when either side reports a power level of zero or less; only onReceiveDevicePower sets
     * it.
     */
    private boolean singleHeader=false;
    private boolean quickConnectEnabled=true;


    private void handlePid(byte[] pid) {
        LogUtils.d(TAG, "showPID: " + Arrays.toString(pid));
        if (pid == null) return;
        // A null payload or one shorter than three bytes returns early and leaves pidValue and
        // connected unchanged, even though only index 1 is read.
        if (pid.length < 3) return;
        // byte 1 carries the headset id
        pidValue = pid[1];
        // Example: connectionState 6 and pid {0x00, 0x28, 0x00} give pidValue 40, so connected
        // becomes true, the strip turns dark and the scanner dialog is dismissed. pid[1] is a
        // signed byte, so values above 127 become negative and can never match.
        connected = (6 == connectionState && pidValue == HEADSET_ID);
        if (connected==true) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.color_0B0B0B));
            ToastUtils.showToast(requireContext(), "连接耳机成功");
            LogUtils.d(TAG, "showPID: 连接耳机成功");
            if (scannerDialogFragment != null) {
                scannerDialogFragment.dismiss();
            }
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Acts once as a scan trigger. The first call with no active device clears quickConnectEnabled
     * and starts a scan, so every later call takes the else branch and stops scanning. With an
     * active device present it does nothing and keeps the flag set.
     */
    private void updateQuickConnectState() {
        LogUtils.d("quickConnectEnabled="+quickConnectEnabled);
        if (quickConnectEnabled){
          ABDevice device=scannerViewModel.getActiveDevice().getValue();
            if (device==null) {
                LogUtils.d("updateQuickConnectState");
                quickConnectEnabled = false;
                scannerViewModel.getDeviceRepository().startScan();
            }
        } else {
            scannerViewModel.getDeviceRepository().stopScan();
        }
    }

    public static F40MainFragment getInstance() {
        return new F40MainFragment();
    }

    private void disconnectDevice() {
        scannerViewModel.getDeviceRepository().disconnect();
    }

    /**
     * Builds the page cache on the first call only, keyed 0 to 2. Page 0 receives this fragment as
     * its listener, and the adapter may later replace entries with restored instances.
     */
    private SparseArray<BaseFragment> getFragments() {
        SparseArray<BaseFragment> fragmentSparseArray = fragments;
        if (fragments == null) {
            fragmentSparseArray = new SparseArray<>();
            //耳机发热以及电量
            fragmentSparseArray.put(0, new F40ElectricityFragment(BaseInfoFragment.EAR_TYPE_40, this));
            fragmentSparseArray.put(1, new F40EqualizerFragment());
            fragmentSparseArray.put(2, new F40ModelFragment());
            fragments = fragmentSparseArray;
        }
        return fragmentSparseArray;
    }

    private void onReceiveDevicePower(@Nullable DevicePower power) {
        F40ElectricityFragment eleFragment = getEleFragment();
        LogUtils.d("MainFragment---> onReceiveDevicePower: power=" + power);
        // Both side objects are dereferenced without a null check, so a DevicePower must carry
        // both sides. Example: left 80 and right 0 set singleHeader to true, which isSingleHeader
        // then reports.
        if (power != null) {
            DeviceComponentPower leftPower = power.getLeftSidePower();
            DeviceComponentPower rightPower = power.getRightSidePower();
            // a side without power means only one earbud is in use
            this.singleHeader=leftPower.getPowerLevel() <= 0 || rightPower.getPowerLevel() <= 0;
            if (eleFragment != null) {
                eleFragment.onReceiveDevicePower(power);
            }
        }
    }

    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getTabIcons() {
        SparseArray<Integer> icons = tabIcons;
        if (icons == null) {
            icons = new SparseArray<>();
            icons.put(0, R.drawable.selector_f40_electricity);
            icons.put(1, R.drawable.selector_f40_equalizer);
            icons.put(2, R.drawable.selector_f40_model);
            tabIcons = icons;
        }
        return icons;
    }

    private void onActiveDeviceChanged(ABDevice device) {
        F40ElectricityFragment eleFragment = getEleFragment();
        if (device != null && eleFragment != null) {
            eleFragment.showActiveDeviceInfo(device);
        }
    }

    /**
     * Whichever of state and PID arrives second completes the check. For example, state 6 with
     * pidValue still 0 leaves connected false until a PID whose byte 1 is 40 arrives.
     */
    private void onConnectionStateChanged(Integer state) {
        LogUtils.d("onDeviceConnectionStateChanged-->state = "+ state);
        // A null state keeps the previous connectionState and connected. The strip is still
        // repainted, and the toast is shown again if already connected.
        if (state != null) {
            connectionState = state;
            connected = (6 == state && pidValue == HEADSET_ID);
        }
        if (connected==true) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.color_0B0B0B));
            ToastUtils.showToast(requireContext(), "连接耳机成功");
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    private void setupTabs() {
        // getTabIcons in the loop condition fills tabIcons before the body reads the field
        // directly; three icons give tabs 0 to 2 in page order.
        for (int i = 0; i < (getTabIcons()).size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(tabIcons.get(i)));
        }
        // Uses the child fragment manager so the pages are nested in this fragment and restored
        // with it.
        MainPagerAdapter mAdapter = new MainPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Set after setupViewPager's limit of 1, so 2 is the value in effect; with three pages,
        // all of them stay alive.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The listener gets only the Tab, so its index is found by scanning. Tab order
                // matches page order, so that index is the page to show.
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
                // Reselecting runs the same lookup, so tapping the current tab moves the pager
                // back to it if it drifted.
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
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab indicator when the user swipes instead of tapping.
                tabLayout.setScrollPosition(position, 0f, true);
                // On the last page, index 2, the host activity's saveLog runs only while
                // isFirstLookSet is true. The cast requires the host activity to be a
                // FiilBaseActivity.
                if (position == getFragments().size() - 1) {
                    if (isFirstLookSet) {
                        isFirstLookSet = false;
                        ((FiilBaseActivity)getActivity()).saveLog("30033",String.valueOf(6));
                    }
                }
            }
        });
    }

    private void setupViewPager() {
        // Relies on viewPager and tabLayout having been found in getView before it runs.
        viewPager.setOffscreenPageLimit(1);
        setupTabs();
    }

    private void showFirmwareVersion(Integer version) {
        LogUtils.d("showFirmwareVersion: " + version+",40");
        if (version == null) return;
        // Splits the packed version into four bytes; for example 0x01020304 gives major 1, minor
        // 2, revision 3 and build 4. The arithmetic shift makes major negative when the top bit is
        // set.
        int major = version>>24;
        int minor = (version & 0x00ff0000)>>16;
        int revision = (version & 0x0000ff00)>>8;
        int build = version & 0x000000ff;

    }

    /**
     * Shows a toast when not connected and returns the flag, so a caller can gate an action with a
     * single call.
     */
    public boolean checkConnect() {
        if (!connected) {
            ToastUtils.showToast(requireContext(), "未连接耳机");
        }
        return connected;
    }

    /**
     * Each call builds a new scanner dialog and registers this fragment as its selection callback,
     * so a picked device reaches selectedDevice. The dialog is told the MAC address and shown in
     * the child manager under SCANNER_FRAGMENT_TAG.
     */
    @Override
    public void deviceBluetooth(String macAddress) {
        // The field keeps the latest dialog so handlePid can dismiss it once the check passes.
        scannerDialogFragment = BottomSheetScannerDialogFragment.getInstance();
        scannerDialogFragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
            }
        });
        scannerDialogFragment.setOnBluetoothItemClickCallback(this);
        scannerDialogFragment.setHeadsetId(40);
        scannerDialogFragment.setMacAddress(macAddress);
        scannerDialogFragment.show(getChildFragmentManager(), SCANNER_FRAGMENT_TAG);
    }

    /**
     * Position 0 is always the electricity page, because both getFragments and instantiateItem key
     * pages by position.
     */
    public F40ElectricityFragment getEleFragment() {
        if (getFragments() != null) {
            return (F40ElectricityFragment) getFragments().get(0);
        }
        return null;
    }

    public F40ModelFragment getMoreSet() {
        if (getFragments() != null) {
            return (F40ModelFragment) fragments.get(2);
        }
        return null;
    }

    public F40EqualizerFragment getStyleFragment() {
        if (getFragments() != null) {
            return (F40EqualizerFragment) getFragments().get(1);
        }
        return null;
    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        // The ViewModel is scoped to this fragment and must exist before initData registers
        // observers on it.
        scannerViewModel =
                new ViewModelProvider(this).get(ScannerViewModel.class);
        View inflate = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);
        viewPager = inflate.findViewById(R.id.vp_main_content);
        tabLayout = inflate.findViewById(R.id.tl_main_menu);
        // Runs after the views are looked up, because the observers it registers write to
        // tabLayout.
        initData();
        return inflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getFragments();
        getTabIcons();
        setupViewPager();
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Shows a toast when true and returns the flag set by the latest power update.
     */
    public boolean isSingleHeader() {
        LogUtils.d("isSingleHeader:" + singleHeader);
        if (singleHeader) {
            ToastUtils.showToast(requireContext(), "单耳不允许操作");
        }
        return singleHeader;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears mLayoutInflater, which getView inflates with, once the fragment is destroyed.
        mLayoutInflater=null;
    }

    @Override
    public void selectedDevice(ABDevice item) {
        // Only asks the repository to bond; this method does not close the dialog, which handlePid
        // dismisses when the connection check passes.
        scannerViewModel.getDeviceRepository().bondDevice(item);
        LogUtils.d(TAG, "选择当前设备连接：" + item.getBleName() + item.getName());
    }

    public void setUserChange(boolean b) {
        userChange = b;
    }

    private void initData() {
        // Every observer is bound to the view lifecycle, so callbacks stop with the view. When the
        // view is recreated, each observer receives the latest value again.
        scannerViewModel.getDevicePID().observe(getViewLifecycleOwner(),
                (pid) -> handlePid(pid));
        scannerViewModel.getDeviceFirmwareVersion().observe(getViewLifecycleOwner(),
                this::showFirmwareVersion);
        scannerViewModel.getDeviceConnectionState().observe(getViewLifecycleOwner(), this::onConnectionStateChanged);

        scannerViewModel.getActiveDevice().observe(getViewLifecycleOwner(), this::onActiveDeviceChanged);

        scannerViewModel.getDevicePower().observe(getViewLifecycleOwner(), this::onReceiveDevicePower);

    }

    public static void clean() {

    }

    private class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Page count follows the cache size, which is three.
            return getFragments().size();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragments().get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The base adapter may return a fragment restored by the FragmentManager instead of
            // the one in getFragments.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            // Overwriting the cache with the attached instance makes getEleFragment and the other
            // getters reach the page actually on screen.
            getFragments().put(position, fragment);
            return fragment;
        }
    }
}
