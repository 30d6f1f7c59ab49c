/*
 * Hosts the three-page tab and pager screen for the EAR_TYPE_DIVA_PRO_ALT earphone type. Its pages
 * are kept in a position-keyed SparseArray that the adapter updates with the fragments actually
 * attached. On create it may load the local music list through an executor. Each time it becomes
 * visible, it may mark MainActivity.isDivaProVisible and start a one-time user id exchange through
 * changeUserid. The exchange is guarded by userIdSent, which a disconnect clears; onPause clears
 * the visibility flag. onDestroy drops the arrays, the activity reference and the static instance,
 * so a later getFragments call rebuilds fresh pages.
 */
package com.mitenia.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitenia.bean.DeviceOperation;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.BaseInfoFragment;
import com.mitenia.main.heat_info_fragment.adjust_zao_fragment;
import com.mitenia.main.heat_info_fragment.ele_fragment;
import com.mitenia.main.heat_info_fragment.firstDivaProSetFragment;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.DeviceHelper;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.MyLinearLayout;
import com.mitenia.view.SelectPicPopupWindow;
import com.zaldevio.sdk.manager.FiilManager;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerDivaPro2Fragment extends BasePagerFragment {
    /**
     * Shared instance: set by onCreate and getInstance, cleared by clean() or by onDestroy when it
     * still points at this object.
     */
    private static HeatSetPagerDivaPro2Fragment instance;

    private MainActivity mainActivity;

    private SparseArray<BaseInfoFragment> fragments;
    private SparseArray<Integer> iconResIds;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static void clean() {
        instance = null;

    }

    /**
     * Pages keyed by position, each constructed with EAR_TYPE_DIVA_PRO_ALT; getEleFragment,
     * getZaoFragment and getMoreSet cast positions 0, 1 and 2.
     */
    private SparseArray<BaseInfoFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<BaseInfoFragment>();
            fragments.put(0, new ele_fragment(BaseInfoFragment.EAR_TYPE_DIVA_PRO_ALT));
            fragments.put(1, new adjust_zao_fragment(BaseInfoFragment.EAR_TYPE_DIVA_PRO_ALT));
            fragments.put(2, new firstDivaProSetFragment(BaseInfoFragment.EAR_TYPE_DIVA_PRO_ALT));
        }
        return fragments;
    }

    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getIconResIds() {
        if (iconResIds == null) {
            iconResIds = new SparseArray<Integer>();
            iconResIds.put(0, R.drawable.selector_heat_set_ele);
            iconResIds.put(1, R.drawable.selector_heat_info_zao);
            iconResIds.put(2, R.drawable.selector_red_heart);
        }
        return iconResIds;
    }

    /**
     * Lazily creates the shared instance, checking again inside the lock before creating.
     */
    public static HeatSetPagerDivaPro2Fragment getInstance() {
        if (instance == null) {
            // Locks on the HeatSetPagerDivaProFragment class object, so creation is serialized
            // with any other code that locks on that class.
            synchronized (HeatSetPagerDivaProFragment.class) {
                if (instance == null) {
                    instance = new HeatSetPagerDivaPro2Fragment();
                }
            }
        }
        return instance;
    }

    /**
     * Adds one tab per icon id, so with three ids the tab count matches the three pages the
     * adapter reports.
     */
    private void setupTabs() {
        for (int i = 0; i < getIconResIds().size(); i++) {

            tabLayout.addTab(tabLayout.newTab().setIcon(iconResIds.get(i)));

        }

        DivaPro2PagerAdapter adapter = new DivaPro2PagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(adapter);

        // Keeps all three pages instantiated, since any page is within two positions of every
        // other.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab itemTab = tabLayout.getTabAt(i);
                    if (itemTab.equals(tab)) {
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
                    TabLayout.Tab itemTab = tabLayout.getTabAt(i);
                    if (itemTab.equals(tab)) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab indicator in step when the user swipes between pages.
                tabLayout.setScrollPosition(i, 0, true);

                onElePageSelected(i);

                // On the last page (index 2), the log is written only while isFirstLookSet is
                // true, and the flag is cleared first so it happens once.
                if (i == getFragments().size() - 1) {
                    if (isFirstLookSet) {
                        isFirstLookSet = false;
                        ((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(5));
                    }
                }
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    private void initPager(Resources res) {
        setupTabs();
    }

    /**
     * 重置圆环，当切到这页。pos == 0
     */
    private void onElePageSelected(int position) {
        // Entering page 0 resets its circular progress to 0, redraws its info and posts
        // DeviceOperation(8) on the default EventBus.
        if (position == 0) {
            getEleFragment().setCirProgress(0);
            getEleFragment().setEleInfo();
            EventBus.getDefault().post(new DeviceOperation(8));
        }


    }

    /**
     * Launches the SelectPicPopupWindow activity, starting it from mContext.
     */
    private void openPicPopup() {
        Intent mIntent = new Intent(mainActivity, SelectPicPopupWindow.class);
        mContext.startActivity(mIntent);
    }

    /**
     * Closes the activity's sliding menu, but only when its state is OPEN.
     */
    class MenuCloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MyLinearLayout main_content = mainActivity.getContentView();
            if (main_content.getCurrState() == MyLinearLayout.SlidingMenuState.OPEN) {
                main_content.closeMenu();
            }
        }
    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        // Captures the pager and tab strip for setupTabs, which initData runs, so this must run
        // first.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.vp_main_content);
        tabLayout = (TabLayout) view.findViewById(R.id.tl_main_menu);
        return view;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Casts the context to MainActivity; any other host throws ClassCastException here.
        mainActivity = (MainActivity) mContext;
        initPager(getResources());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the visibility flag that onResume and onHiddenChanged set.
        MainActivity mainActivity = (MainActivity) mContext;
        mainActivity.isDivaProVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Continues only when the ear type is EAR_TYPE_DIVA_PRO, the mode is DIVA_PRO and no user
        // id has been sent; it then flags visibility and calls changeUserid.
        if (mContext instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) mContext;
            MainActivity.HeatSetMode heatSetMode = mainActivity.getHeatSetMode();
            int earType = FiilManager.getInstance().getDeviceInfo().getEarType();
            if (earType == BaseInfoFragment.EAR_TYPE_DIVA_PRO && !userIdSent && heatSetMode == MainActivity.HeatSetMode.DIVA_PRO) {
                MainActivity.isDivaProVisible = true;
                changeUserid(mainActivity);
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the system-created object as the shared instance.
        instance = this;

        /**
         * 获取本地音乐
         */
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {

        } else {
            // On API 23 and above without write-storage permission nothing is loaded; otherwise
            // the scan is handed to the executor returned by AppStateUtils.
            AppStateUtils.getInstance().getExecutorServe((Activity) getContext()).execute(new Runnable() {
                @Override
                public void run() {
                    // The second argument is the inverse of the stored "musicShort" flag, which
                    // reads as false when absent, giving true.
                    MusicManager.getInstance().getLocalMusicList(getContext(), !SpUtils.getBoolean(getContext(), "musicShort"));
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the arrays makes later getFragments or getIconResIds calls build new ones
        // instead of reusing destroyed pages.
        iconResIds = null;
        // Cleared only when it still points here, so a newer instance registered by its own
        // onCreate is kept.
        if (instance == this) instance = null;
        mainActivity = null;
        fragments = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Repeats the onResume check for when the fragment is shown again through hide and show
        // rather than resumed.
        if (!hidden) {
            if (mContext instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) mContext;
                MainActivity.HeatSetMode heatSetMode = mainActivity.getHeatSetMode();
                int earType = FiilManager.getInstance().getDeviceInfo().getEarType();
                if (earType == BaseInfoFragment.EAR_TYPE_DIVA_PRO && !userIdSent && heatSetMode == MainActivity.HeatSetMode.DIVA_PRO) {
                    MainActivity.isDivaProVisible = true;
                    changeUserid(mainActivity);
                }

            }

        }
    }

    /**
     * Guards changeUserid so the exchange runs once per connection; setUserChange sets it from
     * outside, and a disconnect in isConnect clears it.
     */
    boolean userIdSent = false;

    public void setUserChange(boolean flag) {
        userIdSent = flag;
    }

    /**
     * Applies its own check against EAR_TYPE_DIVA_PRO_ALT, independent of the EAR_TYPE_DIVA_PRO
     * check its callers make.
     */
    public void changeUserid(MainActivity mainActivity) {
        int earType = FiilManager.getInstance().getDeviceInfo().getEarType();
        // The flag is set before DeviceHelper.useridAndEnjoy runs, so a repeated call during the
        // exchange does not start it again.
        if (earType == BaseInfoFragment.EAR_TYPE_DIVA_PRO_ALT && !userIdSent) {
            userIdSent = true;
            DeviceHelper.useridAndEnjoy(mainActivity);
        }
    }

    /**
     * 电量设置当前连接
     */
    public void isConnect(boolean flag) {
        // When connected, refreshes the battery, EQ, voice and noise-control displays; when
        // disconnected, shows the disconnected state on page 1.
        if (flag) {
            setElectricity();
            setStyleShow(0);
            setVoideShow(0);
            setANCShow(0);
        } else {
            setElectricity();
            if (getZaoFragment() != null) {
                getZaoFragment().setZaoInfoDis();
            }
            // Allows the user id exchange to run again after the next connection.
            userIdSent = false;
        }
    }

    /**
     * 电量更新显示
     */
    public void setElectricity() {
        ele_fragment ele = getEleFragment();
        if (ele != null)
            ele.setEleInfo();
    }

    public void setANCShow(int ancmode) {
        if (getEleFragment() != null) {
            if (getEleFragment().isAdded()) {
                getEleFragment().setEleInfo();
            }

        }

        //降噪异常
        if (getZaoFragment() != null) {
            if (getZaoFragment().isAdded()) {
                getZaoFragment().setZaoInfo(false);
            }

        }

    }

    public void setStyleShow(int style) {
        // Page 2 is updated only once attached, because isAdded() is checked before setEQ or
        // setVoide is called.
        if (getMoreSet() != null && getMoreSet().isAdded()) {
            getMoreSet().setEQ();
        }
    }

    public void setVoideShow(int voide) {
        if (getMoreSet() != null && getMoreSet().isAdded()) {
            getMoreSet().setVoide();
        }
    }

    public void setEleChange() {
        // Acts only while the activity is in DIVA_PRO2 mode and mainActivity has not been cleared
        // by onDestroy.
        if (mainActivity != null && mainActivity.getHeatSetMode() == MainActivity.HeatSetMode.DIVA_PRO2) {
            ele_fragment ele = getEleFragment();
            if (ele != null) {
                ele.setEleChage();
            }
        }

    }

    private class DivaPro2PagerAdapter extends FragmentPagerAdapter {

        public DivaPro2PagerAdapter(FragmentManager fm) {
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Stores the fragment the FragmentManager actually attached, which can differ from
            // getItem's after recreation, so the accessors reach the live page.
            BaseInfoFragment fragment = (BaseInfoFragment) super.instantiateItem(container, position);
            getFragments().put(position, fragment);
            return fragment;
        }
    }

    /**
     * Casts fixed positions (0, then 2 and 1 below), so the order set in getFragments must match
     * these types.
     */
    public ele_fragment getEleFragment() {
        if (getFragments() != null) {
            return (ele_fragment) getFragments().get(0);
        }
        return null;
    }

    public firstDivaProSetFragment getMoreSet() {
        if (getFragments() != null) {
            return (firstDivaProSetFragment) getFragments().get(2);
        }
        return null;
    }

    public adjust_zao_fragment getZaoFragment() {
        if (getFragments() != null) {
            return (adjust_zao_fragment) getFragments().get(1);
        }
        return null;
    }
}
