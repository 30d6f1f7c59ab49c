/*
 * Shows the EAR_TYPE_38 heat-set screen as a three-page ViewPager (battery, style and a further
 * settings page) under an icon tab strip. getView inflates the layout and finds the pager and tab
 * bar. initData then builds the page and icon arrays and wires the adapter and both listeners, so
 * getView must run first. Tab taps move the pager, page swipes move the tab indicator and refresh
 * the page now in view, and the public set methods push device state into the pages. A shared
 * static instance is handed out by getInstance and reset by clean.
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
import com.mitenia.main.heat_info_fragment.ele_key_fragment;
import com.mitenia.main.heat_info_fragment.firstKeySetFragment;
import com.mitenia.main.heat_info_fragment.style_key_fragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerKeyFragment extends BasePagerFragment {

    private static final String eleTag = "ele";

    private static final String styleTag = "style";
    private static final String voideTag = "voide";

    /**
     * Shared instance: created lazily by getInstance, replaced in onCreate by whichever object the
     * framework actually creates, and cleared by clean. volatile lets the double-checked locking
     * publish a fully built object.
     */
    private static volatile HeatSetPagerKeyFragment instance;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Pages keyed by position 0 to 2. The adapter overwrites entries with the instances the
     * FragmentManager really attaches, so the getters below reach the live pages.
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
     * Builds the page list only once, and each page is told it serves EAR_TYPE_38. Its size is the
     * adapter's page count and must match the icon count so that tab i and page i line up.
     */
    private SparseArray<BaseInfoFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<>();
            fragments.put(0, new ele_key_fragment(BaseInfoFragment.EAR_TYPE_38));
            fragments.put(1, new style_key_fragment(BaseInfoFragment.EAR_TYPE_38));
            fragments.put(2, new firstKeySetFragment(BaseInfoFragment.EAR_TYPE_38));
        }
        return fragments;
    }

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
     * The unlocked first test keeps the common path free of locking, and the second test inside
     * the lock stops two threads from each creating an instance.
     */
    public static HeatSetPagerKeyFragment getInstance() {
        if (instance == null) {
            synchronized (HeatSetPagerKeyFragment.class) {
                if (instance == null) {
                    instance = new HeatSetPagerKeyFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Queues removal of the fragment with this tag on the caller's transaction, or does nothing if
     * none is found; the caller still has to commit.
     */
    private void removeFragmentByTag(FragmentManager fragmentManager, FragmentTransaction transaction, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.remove(fragment);
        }
    }


    private void setupTabsAndPager() {
        // getIconResIds() builds the array on the first pass, so the later read of the iconResIds
        // field is non-null.
        for (int i = 0; i < getIconResIds().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(iconResIds.get(i)));
        }
        // 设置适配器
        KeyPagerAdapter keyPagerAdapter = new KeyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(keyPagerAdapter);
        // This limit of 2 replaces the 1 set in initPager. With three pages, the pager keeps every
        // page created from page 0 on, so the getters can reach all of them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Finds the tapped tab's index by equality and shows that page. Reselecting a tab
            // repeats the same step.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if(tabLayout.getTabAt(i).equals(tab)){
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
                if(tabLayout.getTabAt(i).equals(tab)){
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
                // Moves the tab indicator to the swiped page so the strip follows the pager.
                tabLayout.setScrollPosition(position, 0, true);
                dispatchPageSelected(position);
                //最后一个打开的事件
                if (position == getFragments().size() - 1)
                    if (isFirstLookSet) {
                        // The flag is cleared before logging, so the last page (index 2 of three)
                        // is logged with code 30033 and value 6 only on the first visit while the
                        // flag is set.
                        isFirstLookSet = false;
                        ((FiilBaseActivity)getActivity()).saveLog("30033",String.valueOf(6));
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
     * Refreshes the page that became visible. Page 0 redraws its progress and battery info and
     * posts DeviceOperation(-8) on the default EventBus. Pages 1 and 2 reload their data; any
     * exception there is printed and swallowed, so a failing page does not break the swipe.
     */
    private void dispatchPageSelected(int position) {
        if (position == 0) {
            getEleFragment().setCirProgress();
            getEleFragment().setEleInfo();
            EventBus.getDefault().post(new DeviceOperation(-8));
        }if (position == 1) {
            try {
                getStyleFragment().setDataUI();
            }catch (Exception e){
                System.out.println(e.toString());
            }

        }
        if (position == 2){
            try {
                getMoreSet().setDataUI();
            }catch (Exception e){
                System.out.println(e.toString());
            }

        }
    }

    /**
     * Casts by position, so key 0 must hold an ele_key_fragment; after instantiateItem it is the
     * attached instance.
     */
    public ele_key_fragment getEleFragment() {
        if (getFragments() != null) {
            return (ele_key_fragment) getFragments().get(0);
        }
        return null;
    }

    public firstKeySetFragment getMoreSet() {
        if (getFragments() != null) {
            // getFragments() has just built the array, so the direct field read is non-null.
            return (firstKeySetFragment) fragments.get(2);
        }
        return null;
    }

    public style_key_fragment getStyleFragment() {
        if (getFragments() != null) {
            return (style_key_fragment) getFragments().get(1);
        }
        return null;
    }

    @Override
    public View getView(ViewGroup rootViewGroup, Bundle savedInstanceState) {
        // Inflates with mLayoutInflater, which onDestroy clears, so this must run before
        // destruction. initData depends on the pager and tab bar found here.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, rootViewGroup, false);
        viewPager = view.findViewById(R.id.vp_main_content);
        tabLayout = view.findViewById(R.id.tl_main_menu);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cast requires a MainActivity host. The arrays are built before initPager so the tab
        // loop and adapter find them filled.
        activity = (MainActivity) mContext;
        getFragments();
        getIconResIds();
        initPager();
    }

    /**
     * Battery info is refreshed in every case and style info only when connected. The style page's
     * disconnected info is then set, and the more-settings page receives the flag in both cases.
     */
    public void isConnect(boolean CallConnect) {
        setElectricity();
        if (CallConnect) {
            setStyleShow();
        }
        if (getStyleFragment() != null) {
            getStyleFragment().setDisconnectedInfo();
        }
        if (getMoreSet() != null) {
            getMoreSet().settingStatus(CallConnect);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Points the shared instance at the object being created, so getInstance returns the
        // fragment the framework made instead of building another.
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

    private class KeyPagerAdapter extends FragmentPagerAdapter {

        public KeyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return getFragments().get(i);
        }

        /**
         * When a fragment for this position is already attached, FragmentPagerAdapter returns it,
         * and it may differ from the one in the array. Storing it keeps the getters on the visible
         * page. Items that are not BaseInfoFragment are returned but not stored.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof BaseInfoFragment) {
                getFragments().put(position, (BaseInfoFragment) item);
            }
            return item;
        }

        @Override
        public int getCount() {
            return getFragments().size();
        }
    }

    //更新电量信息
    public void setElectricity() {
        ele_key_fragment mainElectricityFragment = getEleFragment();
        if (mainElectricityFragment != null)
            mainElectricityFragment.setEleInfo();
    }

    //更换样式
    public void setMAF() {
        //TODO  无更换样式的地方
    }
    //设置播放状态
    public void setPlayStatus(boolean isPlaying) {
        // isAdded skips the call while the pager has not yet attached the style page; the update
        // is dropped, not queued.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setPlayStatus(isPlaying);
        }
    }
    //设置媒体音量
    public void setMediaVolume(int musicVolume) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setMediaVolume(musicVolume);
        }
    }

    //样式背景变化
    public void setStyleShow() {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setStyleInfo();
        }
    }
    //audio输出变化
    public void setHeadSetStatus() {
        ele_key_fragment mainElectricityFragment = getEleFragment();
        if (mainElectricityFragment != null)
            mainElectricityFragment.setHeadSetStatus();
    }

    public void setVolumeShow(boolean isResume) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setVolume(isResume);
        }
    }

    public void setUserChange(boolean change) {
this.userChange=change;
    }
    public void changeUserid(MainActivity mainActivity) {

    }
}
