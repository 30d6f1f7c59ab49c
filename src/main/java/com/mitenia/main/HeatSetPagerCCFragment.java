/*
 * Shows a three-page settings pager for the EAR_TYPE_CC headset type: a tab strip with one icon
 * per page above a ViewPager holding a battery page, a style page and a further settings page.
 * getView finds the views, and initData then builds the cached page and icon arrays and links tabs
 * and pager both ways. Tapping a tab moves the pager, and swiping moves the tab indicator and
 * refreshes the new page. Other code reaches the live object through getInstance and pushes
 * connection, battery, DSP, volume and headset state into the cached pages. Each push is skipped
 * when its page is missing, and style updates are also skipped when that page is not attached.
 */
package com.mitenia.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.mitenia.bean.DeviceOperation;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.BaseInfoFragment;
import com.mitenia.main.heat_info_fragment.ele_fragment;
import com.mitenia.main.heat_info_fragment.firstCCSetFragment;
import com.mitenia.main.heat_info_fragment.style_fragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerCCFragment extends BasePagerFragment {

    /**
     * Read by getInstance, replaced in onCreate by the object the system creates, and cleared by
     * clean so the next getInstance creates a fresh one.
     */
    private static volatile HeatSetPagerCCFragment instance;

    private static final String ELE_TAG = "ele";
    private static final String STYLE_TAG = "style";
    private static final String SPROT_TAG = "sprot";
    private static final String VOIDE_TAG = "voide";

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MainActivity activity;

    private SparseArray<Integer> iconIds;
    private SparseArray<BaseInfoFragment> fragments;
    boolean userChanged = false;

    /**
     * 清除单例实例
     */
    public static void clean() {
        instance = null;
    }

    /**
     * Creates the three pages on first call and keeps them keyed by pager position 0 to 2. Tabs,
     * adapter and getters all read this array, so its order decides the tab order. instantiateItem
     * can later replace an entry with the fragment the pager actually holds.
     */
    private SparseArray<BaseInfoFragment> createFragments() {
        if (fragments == null) {
            fragments = new SparseArray<>();
            fragments.put(0, new ele_fragment(BaseInfoFragment.EAR_TYPE_CC));
            fragments.put(1, new style_fragment(BaseInfoFragment.EAR_TYPE_CC));
            fragments.put(2, new firstCCSetFragment(BaseInfoFragment.EAR_TYPE_CC));

        }
        return fragments;
    }

    /**
     * 设置图标的 资源id
     *
     * @return 集合
     */
    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> createIcons() {
        if (iconIds == null) {
            iconIds = new SparseArray<>();
            iconIds.put(0, R.drawable.selector_heat_set_ele);
            iconIds.put(1, R.drawable.selector_heat_set_style);
            iconIds.put(2, R.drawable.selector_red_heart);

        }
        return iconIds;
    }

    /**
     * 获取实例
     *
     * @return 单例实例
     */
    public static HeatSetPagerCCFragment getInstance() {
        if (instance == null) {
            synchronized (HeatSetPagerCCFragment.class) {
                if (instance == null) {
                    instance = new HeatSetPagerCCFragment();
                }
            }
        }
        return instance;
    }

    private void removeFragmentByTag(FragmentManager fm, FragmentTransaction ft, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            ft.remove(fragment);
        }
    }


    /**
     * Tabs are added in key order, so each tab index equals a pager position. The adapter is given
     * the child fragment manager so the pages belong to this fragment.
     */
    private void initTabsAndPager() {
        for (int i = 0; i < createIcons().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(iconIds.get(i)));
        }
        CCPagerAdapter pagerAdapter = new CCPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // This 2 replaces the 1 set in setupPager just before. With three pages, every page stays
        // within two of the current one, so all of them stay alive.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Scans for the tapped tab because its index is the pager position; the first tab
                // gives i = 0 and shows the battery page.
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
                // Re-tapping the current tab takes the same path; setCurrentItem to the page
                // already shown leaves the pager in place.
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
                // Moves the tab indicator to follow a swipe.
                tabLayout.setScrollPosition(position, 0, true);
                refreshPage(position);
                // Position 2 is the last page (3 - 1). Only the first visit while the inherited
                // isFirstLookSet flag is true saves a log entry; clearing the flag stops repeats.
                if (position == createFragments().size() - 1) {
                    if (isFirstLookSet) {
                        isFirstLookSet = false;
                        ((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(6));
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    private void setupPager() {

        viewPager.setOffscreenPageLimit(1);
        initTabsAndPager();
    }

    /**
     * Reloads the page just selected. Position 0 zeroes the progress display, reloads battery info
     * and posts a DeviceOperation on the default EventBus. Positions 1 and 2 reload inside try
     * blocks, so an exception there is printed and stays inside the page-change callback. Other
     * positions are ignored.
     */
    private void refreshPage(int pos) {
        if (pos == 0) {
            getEleFragment().setCirProgress(0);
            getEleFragment().setEleInfo();
            EventBus.getDefault().post(new DeviceOperation(-8));
        }
        if (pos == 1) {
            try {
                getStyleFragment().setDataUI();
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }
        if (pos == 2) {
            try {
                getMoreSet().setDataUI();
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }


    }


    /**
     * createFragments() never returns null, so these getters return the entry at a fixed position,
     * cast to the page's own type. Once instantiateItem has run, that is the fragment the pager
     * holds.
     */
    public ele_fragment getEleFragment() {
        return ( createFragments() != null) ? (ele_fragment) createFragments().get(0) : null;
    }

    public firstCCSetFragment getMoreSet() {
        return (  createFragments() != null) ? (firstCCSetFragment) fragments.get(2) : null;
    }

    public style_fragment getStyleFragment() {
        return ( createFragments() != null) ? (style_fragment) createFragments().get(1) : null;
    }


    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        // Only finds the pager and tab views; wiring happens in initData, which depends on them
        // being set here.
        View rootView = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);

        viewPager = (ViewPager) rootView.findViewById(R.id.vp_main_content);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tl_main_menu);


        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cast requires mContext to be a MainActivity.
        activity = (MainActivity) mContext;
        createFragments();
        createIcons();
        setupPager();
    }

    /**
     * Both branches refresh battery info; a disconnect also switches the style page to its
     * disconnected display. The settings page is not told about connection changes here.
     */
    public void isConnect(boolean isConnect) {
        if (isConnect) {
            setElectricity();
            // setStyleShow ignores its argument, so the 0 changes nothing.
            setStyleShow(0);
        } else {
            setElectricity();

            if (getStyleFragment() != null) {
                getStyleFragment().setStyleInfoDis();
            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets getInstance hand out the fragment the system really created, including after
        // recreation.
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the inflater reference from the base class once this fragment is destroyed.
        mLayoutInflater = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Calls changeUserid each time the fragment becomes visible, as onResume does; its
            // body here is empty.
            changeUserid(activity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        changeUserid(activity);
    }


    /**
     * 刷新样式页的 DSP 信息显示
     */
    public void setDspShow() {
        // Requires the style page to be attached as well as cached, so a DSP update that arrives
        // before the page is attached is dropped.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setDspInfo();
        }
    }

    /**
     * FIIL_DIFFERT_PRO 模式下刷新电量页的变化
     */
    public void setEleChange() {
        // activity is set in initData, so this does nothing before initData runs or when the heat
        // set mode is anything other than FIIL_DIFFERT_PRO.
        if (activity != null && activity.getHeatSetMode() == MainActivity.HeatSetMode.FIIL_DIFFERT_PRO) {
            ele_fragment eleFragment = getEleFragment();
            if (eleFragment != null) {
                eleFragment.setEleChage();
            }
        }

    }

    /**
     * 设置界面样式Fragment变化
     */
    public void setStyleShow(int style) {
        // Refreshes the style info only when the page is cached and attached.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setStyleInfo();
        }
    }

    /**
     * 设置耳机上报电量
     */
    public void setElectricity() {
        ele_fragment eleFragment = getEleFragment();
        if (eleFragment != null) {
            eleFragment.setEleInfo();
        }
    }


    /**
     * 刷新样式页的音量显示
     */
    public void setVolumeShow() {
        // Same guard as setStyleShow; here the style page takes no volume argument.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setVolume();
        }
    }

    /**
     * 设置耳机状态
     */
    public void setHeadSetStatus() {
        ele_fragment eleFragment = getEleFragment();
        if (eleFragment != null) {
            eleFragment.setHeadSetStatus();
        }
    }

    /**
     * 设置账号是否改变
     *
     * @param userChanged
     */
    public void setUserChange(boolean userChanged) {
        this.userChanged = userChanged;

    }

    public void changeUserid(MainActivity mainActivity) {

    }


    /**
     * getCount and getItem read the same cache, so the pager has 3 pages. FragmentPagerAdapter
     * calls getItem only when the child manager holds no fragment for that position; otherwise
     * super.instantiateItem returns the existing fragment.
     */
    private class CCPagerAdapter extends FragmentPagerAdapter {
        public CCPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return createFragments().size();
        }

        @Override
        public Fragment getItem(int position) {
            return createFragments().get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Keeps the cache pointing at the fragment the pager actually shows, including one
            // restored by the manager after recreation.
            BaseInfoFragment fragment = (BaseInfoFragment) super.instantiateItem(container, position);
            createFragments().put(position, fragment);
            return fragment;
        }
    }

}
