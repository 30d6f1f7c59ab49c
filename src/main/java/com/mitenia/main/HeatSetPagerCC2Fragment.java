/*
 * Shows a three-page settings pager for the EAR_TYPE_30 headset type: a tab strip with one icon
 * per page above a ViewPager holding a battery page, a style page and a further settings page.
 * initData uses the views found in getView, so getView must run first; it then builds the cached
 * page and icon arrays and wires tabs and pager in both directions. Tapping a tab moves the pager,
 * and swiping moves the tab indicator and refreshes the new page. Other code reaches the live
 * object through getInstance and pushes connection, battery, volume and headset state into the
 * cached pages, skipping any that are missing.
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
import com.mitenia.main.heat_info_fragment.ele_cc2_fragment;
import com.mitenia.main.heat_info_fragment.firstCC2SetFragment;
import com.mitenia.main.heat_info_fragment.style_cc2_fragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerCC2Fragment extends BasePagerFragment {

    /**
     * Shared object returned by getInstance; onCreate overwrites it with whichever object the
     * system actually creates, and clean resets it to null so the next getInstance builds a new
     * one.
     */
    private static volatile HeatSetPagerCC2Fragment instance;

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
     * Builds the page cache once, keyed by pager positions 0 to 2, and returns the same array on
     * every later call. The getters and the adapter all read through here, so the order set here
     * is the tab order. instantiateItem may later replace an entry with the fragment the pager
     * really holds.
     */
    private SparseArray<BaseInfoFragment> createFragments() {
        if (fragments == null) {
            fragments = new SparseArray<>();
            fragments.put(0, new ele_cc2_fragment(BaseInfoFragment.EAR_TYPE_30));
            fragments.put(1, new style_cc2_fragment(BaseInfoFragment.EAR_TYPE_30));
            fragments.put(2, new firstCC2SetFragment(BaseInfoFragment.EAR_TYPE_30));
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
    public static HeatSetPagerCC2Fragment getInstance() {
        if (instance == null) {
            synchronized (HeatSetPagerCC2Fragment.class) {
                if (instance == null) {
                    instance = new HeatSetPagerCC2Fragment();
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
     * Adds one tab per icon in key order, so a tab's index equals its pager position. The adapter
     * uses the child fragment manager, so the pages live inside this fragment.
     */
    private void initTabsAndPager() {
        for (int i = 0; i < createIcons().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(iconIds.get(i)));
        }
        CC2PagerAdapter pagerAdapter = new CC2PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // This 2 overrides the 1 set just before in setupPager. With three pages, every page stays
        // within two of the shown one, so none is torn down when another is shown.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Scans for the tapped tab because its index is the pager position; tapping the
                // third tab gives i = 2 and shows the settings page.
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
                // Tapping the tab already selected runs the same scan; setCurrentItem on the page
                // already shown leaves the pager where it is.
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
                // Moves the tab indicator to match when the page changes by swiping rather than
                // tapping.
                tabLayout.setScrollPosition(position, 0, true);
                refreshPage(position);
                // The last position is size 3 minus 1 = 2, the settings page. The first visit
                // while the inherited isFirstLookSet flag is true saves one log entry, then clears
                // the flag so later visits do not log again.
                if(position == createFragments().size()-1){
                    if(isFirstLookSet){
                        isFirstLookSet=false;
                        ((FiilBaseActivity)getActivity()).saveLog("30033",String.valueOf(6));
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
     * Reloads the page that just became current. Position 0 resets the progress display to 0,
     * reloads battery info and posts a DeviceOperation on the default EventBus. Positions 1 and 2
     * reload inside try blocks, so an exception there is printed instead of escaping the
     * page-change callback. Any other position does nothing.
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
     * createFragments() never returns null, so each getter returns whatever is cached at its fixed
     * position, cast to that page's type. After instantiateItem has run, this is the fragment the
     * pager holds.
     */
    public ele_cc2_fragment getEleFragment() {
        return ( createFragments() != null) ? (ele_cc2_fragment) createFragments().get(0) : null;
    }

    public firstCC2SetFragment getMoreSet() {
        return (  createFragments() != null) ? (firstCC2SetFragment) fragments.get(2) : null;
    }

    public style_cc2_fragment getStyleFragment() {
        return ( createFragments() != null) ? (style_cc2_fragment) createFragments().get(1) : null;
    }


    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        // Only looks up the pager and tab views; initData wires them, so it depends on this view
        // having been built.
        View rootView = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);

        viewPager = (ViewPager) rootView.findViewById(R.id.vp_main_content);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tl_main_menu);


        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mContext must be a MainActivity here, or this cast throws.
        activity = (MainActivity) mContext;
        createFragments();
        createIcons();
        setupPager();
    }

    /**
     * On connect, the battery and style pages refresh and the settings page is told the device is
     * available. On disconnect, battery info is still refreshed, the style page switches to its
     * disconnected display and settings get false.
     */
    public void isConnect(boolean isConnect) {
        if (isConnect) {
            setElectricity();
            // The 0 has no effect, since setStyleShow does not read its parameter.
            setStyleShow(0);
            if (getMoreSet() != null) {
                getMoreSet().settingStatus(true);
            }
        } else {
            setElectricity();

            if (getStyleFragment() != null) {
                getStyleFragment().setStyleInfoDis();
            }
            if (getMoreSet() != null) {
                getMoreSet().settingStatus(false);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes getInstance return the fragment the system actually created, including one rebuilt
        // after recreation.
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the inflater reference held by the base class once this fragment is destroyed.
        mLayoutInflater = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // changeUserid runs both when the fragment is shown again and on every resume; its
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
     * 设置界面样式Fragment变化
     */
    public void setStyleShow(int style) {
        // Checks isAdded because the cached style page may exist but not yet be attached; the null
        // check alone does not cover that.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setStyleInfo();
        }
    }

    /**
     * 设置耳机上报电量
     */
    public void setElectricity() {
        ele_cc2_fragment eleFragment = getEleFragment();
        if (eleFragment != null) {
            eleFragment.setEleInfo();
        }
    }


    /**
     * 刷新样式页的音量显示
     */
    public void setVolumeShow(boolean isVolume) {
        // Passes the flag straight to the style page, with the same attached-page guard as
        // setStyleShow.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setVolume(isVolume);
        }
    }

    /**
     * 设置耳机状态
     */
    public void setHeadSetStatus() {
        ele_cc2_fragment eleFragment = getEleFragment();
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
     * getCount and getItem read the same cache, giving 3 pages. FragmentPagerAdapter calls getItem
     * only when the child manager has no fragment for a position; otherwise super.instantiateItem
     * returns the existing one.
     */
    private class CC2PagerAdapter extends FragmentPagerAdapter {
        public CC2PagerAdapter(FragmentManager fm) {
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
