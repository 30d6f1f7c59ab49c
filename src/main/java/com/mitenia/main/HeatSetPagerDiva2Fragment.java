/*
 * Shows the heat-set pages for the Diva2 device as a ViewPager of three child fragments (ele,
 * adjust_zao, firstDivaSet), with matching icon tabs. getView finds the pager and the tab strip,
 * and initData wires the adapter and listeners onto them, so initData must follow getView. Tapping
 * a tab moves the pager, swiping moves the tab strip, and selecting page 0 refreshes the ele page
 * and posts a DeviceOperation(8) on the EventBus. The set and isConnect methods push device state
 * into the cached pages, which the getters build on demand.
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
import androidx.viewpager.widget.ViewPager;

import com.mitenia.bean.DeviceOperation;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.BaseInfoFragment;
import com.mitenia.main.heat_info_fragment.adjust_zao_fragment;
import com.mitenia.main.heat_info_fragment.ele_fragment;
import com.mitenia.main.heat_info_fragment.firstDivaSetFragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Diva2
 */
public class HeatSetPagerDiva2Fragment extends
        BasePagerFragment {

    private static final String ELE_TAG = "ele";
    private static final String STYLE_TAG = "style";
    private static final String ADJUST_ZAO_TAG = "adjust_zao";
    //麦克风
    private static final String VOIDE_TAG = "voide";

    private ViewPager viewPager; // 主内容
    private TabLayout tabLayout; // 导航菜单

    /**
     * Icon resource per tab index; its size decides how many tabs setupPager adds, so it must
     * match the page count.
     */
    private SparseArray<Integer> iconResIds;
    /**
     * Pages by pager index: 0 ele, 1 adjust_zao, 2 firstDivaSet. The getters cast by these
     * indexes.
     */
    private SparseArray<BaseInfoFragment> fragments;
    private MainActivity activity;
    /**
     * Index of the page the pager last selected; it holds 0 until a page change fires.
     */
    private int currentPosition;

    /**
     * Shared instance; onCreate swaps in the instance the framework actually created, and clean
     * clears it.
     */
    private static HeatSetPagerDiva2Fragment instance;

    public static void clean() {
        instance = null;
    }

    /**
     * Builds the three pages with the Diva ALT ear type on the first call; later calls return the
     * same array, which the adapter keeps updated.
     */
    private SparseArray<BaseInfoFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<>();
            fragments.put(0, new ele_fragment(BaseInfoFragment.EAR_TYPE_DIVA_ALT));
            fragments.put(1, new adjust_zao_fragment(BaseInfoFragment.EAR_TYPE_DIVA_ALT));
            fragments.put(2, new firstDivaSetFragment(BaseInfoFragment.EAR_TYPE_DIVA_ALT));
        }
        return fragments;
    }

    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getTabIcons() {
        if (iconResIds == null) {
            iconResIds = new SparseArray<>();
            iconResIds.put(0, R.drawable.selector_heat_set_ele);
            iconResIds.put(1, R.drawable.selector_heat_info_zao);
            iconResIds.put(2, R.drawable.selector_red_heart);
        }
        return iconResIds;
    }

    /**
     * Creates the instance on the first call with a single null check and no lock.
     */
    public static HeatSetPagerDiva2Fragment getInstance() {
        if (instance == null) {
            instance = new HeatSetPagerDiva2Fragment();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the framework-created instance, including one restored by the system, so
        // getInstance returns the attached fragment.
        instance = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes sure both caches exist when the fragment resumes; once set, neither call rebuilds
        // them.
        getTabIcons();
        getFragments();
    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the Driifter Pro pager, so it must contain vp_main_content and
        // tl_main_menu.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);
        viewPager = view.findViewById(R.id.vp_main_content);
        tabLayout = view.findViewById(R.id.tl_main_menu);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mContext must be a MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) mContext;
        setupPager();
    }

    /**
     * 配置ViewPager、TabLayout
     */
    private void setupPager() {
        // Clears existing tabs first, so running initData again does not add a second set of
        // three.
        tabLayout.removeAllTabs();
        for (int i = 0; i < getTabIcons().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(iconResIds.get(i)));
        }
        // The child fragment manager ties the pages to this fragment, so they are saved and
        // restored along with it.
        Diva2FragmentAdapter adapter = new Diva2FragmentAdapter(getChildFragmentManager());

        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive whichever page is shown.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the tapped tab's index and moves the pager there; onPageSelected then
                // syncs the strip and runs the refresh.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab usT = tabLayout.getTabAt(i);
                    if (usT.equals(tab)) {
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
                // Reselecting does the same lookup, so tapping the current tab points the pager at
                // it again.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab usT = tabLayout.getTabAt(i);
                    if (usT.equals(tab)) {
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
                // Recorded before the refresh, so it holds the page now on screen.
                currentPosition = position;
                tabLayout.setScrollPosition(position, 0, true);
                refreshForPosition(position);
                // The last page is index 2. The log is written once while the base class flag
                // isFirstLookSet is true, and the flag is then cleared.
                if (position == getFragments().size() - 1) {
                    if (isFirstLookSet) {
                        isFirstLookSet = false;
                        (((FiilBaseActivity) getActivity())).saveLog("30033", String.valueOf(8));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //页面刷新处理
    private void refreshForPosition(int position) {
        // Only page 0 refreshes: the ele page resets its progress to 0, redraws its info, and a
        // DeviceOperation(8) is posted. Other positions do nothing.
        switch (position) {
            case 0:
                getEleFragment().setCirProgress(0);
                getEleFragment().setEleInfo();
                EventBus.getDefault().post(new DeviceOperation(8));
                break;
        }
    }

    public ele_fragment getEleFragment() {
        // getFragments builds the pages when needed and never returns null, so this returns the
        // cached ele page even before initData.
        if (getFragments() != null) {
            return (ele_fragment) getFragments().get(0);
        }
        return null;
    }

    public firstDivaSetFragment getMoreSet() {
        if (getFragments() != null) {
            return (firstDivaSetFragment) getFragments().get(2);
        }
        return null;
    }

    public adjust_zao_fragment getZaoFragment() {
        if (getFragments() != null) {
            return (adjust_zao_fragment) getFragments().get(1);
        }
        return null;
    }


    /**
     * When true, refreshes the ele page, calls setEQ and setVoide on the more-settings page, then
     * redraws the ele and zao pages through setANCShow. When false, refreshes the ele page and
     * puts the zao page into its disconnected state.
     */
    public void isConnect(boolean b) {
        if (b) {
            setElectricity();
            setStyleShow(0);
            setVoideShow(0);
            setANCShow(0);
        } else {
            setElectricity();
            if (getZaoFragment() != null) {
                getZaoFragment().setZaoInfoDis();
            }
        }
    }

    public void setElectricity() {
        ele_fragment eleFragment = getEleFragment();
        if (eleFragment != null) {
            eleFragment.setEleInfo();
        }
    }

    public void setEleChange(){
        if (activity != null) {
            // Reacts only while the activity is in Diva2 heat-set mode, so calls made while
            // another device's pager is active change nothing.
            if (activity.getHeatSetMode() == MainActivity.HeatSetMode.FIIL_DIVA2){
                ele_fragment eleFragment = getEleFragment();
                if (eleFragment != null) {
                    eleFragment.setEleChage();
                }
            }
        }
    }

    public void setStyleShow(int i) {
        // For this device the EQ sits on the more-settings page, so the style update goes there.
        if (getMoreSet() != null) {
            getMoreSet().setEQ();
        }
    }

    public void setVoideShow(int i) {
        if (getMoreSet() != null) {
            getMoreSet().setVoide();
        }
    }

    public void setANCShow(int i) {
        // Each page is updated only once it is attached to its host; the zao page is redrawn with
        // setZaoInfo(false).
        if (getEleFragment()!= null && getEleFragment().isAdded()) {
            getEleFragment().setEleInfo();
        }
        if (getZaoFragment()!= null && getZaoFragment().isAdded()) {
            getZaoFragment().setZaoInfo(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Pager adapter over the cached pages; both the count and the items come straight from
     * getFragments.
     */
    private class Diva2FragmentAdapter extends FragmentPagerAdapter {

        public Diva2FragmentAdapter(FragmentManager fm) {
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
            // Pages restored by the child manager replace the cached ones, so the getters reach them.
            BaseInfoFragment fragment = (BaseInfoFragment) super.instantiateItem(container, position);
            getFragments().put(position, fragment);
            return fragment;
        }
    }
}
