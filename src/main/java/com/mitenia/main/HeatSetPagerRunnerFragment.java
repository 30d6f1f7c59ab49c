/*
 * Shows the EAR_TYPE_RUNNER heat-set screen as a three-page ViewPager (battery, style and a
 * further settings page) under icon tabs. getView must run before initData, which builds the page
 * and icon arrays, sets the adapter and links tabs and pager in both directions. Selecting page 0
 * refreshes battery state and posts a DeviceOperation; the other pages get no refresh on
 * selection. Public methods let outside code push connection, battery and style changes into the
 * pages, and a static instance is shared through getInstance, onCreate and clean.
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
import com.mitenia.main.heat_info_fragment.firstCaratSetFragment;
import com.mitenia.main.heat_info_fragment.style_fragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerRunnerFragment extends BasePagerFragment {

    private static final String eleTag = "ele";

    private static final String styleTag = "style";
    private static final String voideTag = "voide";

    /**
     * Created lazily by getInstance, replaced in onCreate by the framework-made fragment, and
     * reset by clean. volatile makes the double-checked locking safe to publish.
     */
    private static volatile HeatSetPagerRunnerFragment instance;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Position-keyed pages whose entries instantiateItem swaps for the attached instances.
     */
    private SparseArray<BaseInfoFragment> fragments;
    private SparseArray<Integer> iconResIds;
    private MainActivity activity;
    private static final String sprotTag = "sprot";
    boolean userChange = false;

    public static void clean() {
        instance = null;
    }

    /**
     * Built only once, with each page given EAR_TYPE_RUNNER. Its size drives the adapter count and
     * must equal the icon count so tabs and pages stay aligned.
     */
    private SparseArray<BaseInfoFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<>();
            fragments.put(0, new ele_fragment(BaseInfoFragment.EAR_TYPE_RUNNER));
            fragments.put(1, new style_fragment(BaseInfoFragment.EAR_TYPE_RUNNER));
            //更多
            fragments.put(2, new firstCaratSetFragment(BaseInfoFragment.EAR_TYPE_RUNNER));
        }
        return fragments;
    }

    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getIconResIds() {
        // One icon per page, added as tabs in key order 0, 1, 2.
        if (iconResIds == null) {
            iconResIds = new SparseArray<>();
            iconResIds.put(0, R.drawable.selector_heat_set_ele);
            iconResIds.put(1, R.drawable.selector_heat_set_style);
            iconResIds.put(2, R.drawable.selector_red_heart);
        }
        return iconResIds;
    }

    /**
     * Lock-free first check for the common case, then a second check under the class lock so only
     * one instance is created.
     */
    public static HeatSetPagerRunnerFragment getInstance() {
        if (instance == null) {
            synchronized (HeatSetPagerRunnerFragment.class) {
                if (instance == null) {
                    instance = new HeatSetPagerRunnerFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Adds a removal to the caller's transaction only if a fragment with this tag exists;
     * committing is left to the caller.
     */
    private void removeFragmentByTag(FragmentManager fragmentManager, FragmentTransaction transaction, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.remove(fragment);
        }
    }


    private void setupTabsAndPager() {
        for (int i = 0; i < getIconResIds().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(iconResIds.get(i)));
        }
        // 设置适配器
        RunnerPagerAdapter keyPagerAdapter = new RunnerPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(keyPagerAdapter);
        // Overrides the limit of 1 from initPager. With three pages and a limit of 2, all pages
        // stay created from page 0 on.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps the tab to its index by equality and shows that page; reselection does the
                // same.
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
                // Moves the tab indicator to follow a swipe.
                tabLayout.setScrollPosition(position, 0, true);
                dispatchPageSelected(position);
                //最后一个打开的事件
                if (position == getFragments().size() - 1)
                    if (isFirstLookSet) {
                        // Clearing the flag first means the last page (index 2) logs code 30033
                        // with value 6 only once while the flag is set.
                        isFirstLookSet = false;
                        ((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(6));
                    }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initPager() {
        // 初始化ViewPager
        viewPager.setOffscreenPageLimit(1);
        setupTabsAndPager();
    }

    /**
     * Only page 0 reacts: its progress is set with 0, its battery info is redrawn, and
     * DeviceOperation(8) is posted on the default EventBus. Selecting pages 1 or 2 triggers
     * nothing here.
     */
    private void dispatchPageSelected(int position) {
        if (position == 0) {
            getEleFragment().setCirProgress(0);
            getEleFragment().setEleInfo();
            EventBus.getDefault().post(new DeviceOperation(8));
        }
    }

    public ele_fragment getEleFragment() {
        if (getFragments() != null){
            // The position-0 cast requires an ele_fragment there.
            return (ele_fragment) getFragments().get(0);
        } else return null;
    }

    public firstCaratSetFragment getMoreSet() {
        if (getFragments() != null) {
            // Reads the field directly; the getFragments() call has already built it.
            return (firstCaratSetFragment) fragments.get(2);
        }else return null;
    }

    public style_fragment getStyleFragment() {
        if (getFragments() != null) {
            return (style_fragment) getFragments().get(1);
        }
        return null;
    }

    @Override
    public View getView(ViewGroup rootViewGroup, Bundle savedInstanceState) {
        // Needs mLayoutInflater, which onDestroy clears; initData relies on the pager and tab bar
        // found here.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, rootViewGroup, false);
        viewPager = view.findViewById(R.id.vp_main_content);
        tabLayout = view.findViewById(R.id.tl_main_menu);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The host must be a MainActivity or the cast throws. activity stays null until this runs,
        // which setEleChange checks.
        activity = (MainActivity) mContext;
        getFragments();
        getIconResIds();
        initPager();
    }

    /**
     * Battery info is refreshed either way. When connected, the style page is refreshed; when
     * disconnected, its disconnected style is shown, but only if the page exists.
     */
    public void isConnect(boolean CallConnect) {
        if (CallConnect) {
            setElectricity();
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
        // Makes getInstance return the fragment the framework created rather than building a new
        // one.
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLayoutInflater = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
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

    private class RunnerPagerAdapter extends FragmentPagerAdapter {

        public RunnerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return getFragments().get(i);
        }

        @Override
        public int getCount() {
            return getFragments().size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The unchecked cast means every page must be a BaseInfoFragment, or this throws
            // ClassCastException. Storing the result keeps the getters on the attached instance.
            BaseInfoFragment fragment = (BaseInfoFragment) super.instantiateItem(container, position);
            getFragments().put(position, fragment);
            return fragment;
        }
    }

    //更新电量信息
    public void setElectricity() {
        ele_fragment mainElectricityFragment = getEleFragment();
        if (mainElectricityFragment != null)
            mainElectricityFragment.setEleInfo();
    }

    //电量变化，仅FIIL_DIFFERT_PRO模式
    public void setEleChange() {
        // Does nothing before initData has set activity, and acts only while MainActivity reports
        // FIIL_DIFFERT_PRO mode.
        if (activity != null&&activity.getHeatSetMode()== MainActivity.HeatSetMode.FIIL_DIFFERT_PRO){
            ele_fragment mElectricityFragment = getEleFragment();
            if (mElectricityFragment != null)
                mElectricityFragment.setEleChage();
        }
    }

    public void setStyleShow(int finger_Option) {
        // Skips the refresh until the style page is attached to the FragmentManager.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setStyleInfo();
        }
    }

    public void setUserChange(boolean change) {
        this.userChange = change;
    }

    public void changeUserid(MainActivity mainActivity) {

    }
}
