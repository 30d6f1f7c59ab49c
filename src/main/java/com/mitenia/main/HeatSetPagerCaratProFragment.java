/*
 * Runs the Carat Pro (EAR_TYPE_CARAT_M) heat-settings screen: three pages (ele, style and
 * firstCaratSet fragments) built lazily into a SparseArray, a tab bar and a pager kept in step,
 * and a static instance for outside updates. getView binds the views and initData wires them, so
 * getView must run first. onResume and onPause set MainActivity.Refresh to true and false.
 * changeUserid calls DeviceHelper.useridAndEnjoy once per connection, because a disconnect clears
 * userChanged. onDestroy clears the cached pages, icons, activity and the static instance when it
 * points to this object.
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
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.BaseInfoFragment;
import com.mitenia.main.heat_info_fragment.ele_fragment;
import com.mitenia.main.heat_info_fragment.firstCaratSetFragment;
import com.mitenia.main.heat_info_fragment.style_fragment;
import com.mitenia.main.heat_info_fragment.voide_fragment;
import com.mitenia.utils.DeviceHelper;
import com.mitenia.view.MyLinearLayout;
import com.zaldevio.sdk.manager.FiilManager;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerCaratProFragment extends BasePagerFragment {
    /**
     * Guards the one-time user switch in changeUserid; disconnects and setUserChange reset it.
     */
    boolean userChanged = false;
    /**
     * Closes the activity's sliding menu on click, but only when it is OPEN. It relies on
     * activity, which initData sets.
     */
    class MenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            MyLinearLayout linearLayout = activity.getContentView();
            if(linearLayout.getCurrState() == MyLinearLayout.SlidingMenuState.OPEN){
                linearLayout.closeMenu();
            }
        }
    }

    private MainActivity activity;
    private SparseArray<BaseInfoFragment> fragments;
    private SparseArray<Integer> iconResIds;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private static HeatSetPagerCaratProFragment instance;

    public static void clean() {
        instance = null;
    }

    /**
     * Keys 0 to 2 are page positions; instantiateItem later replaces the entries with the attached
     * instances.
     */
    private SparseArray<BaseInfoFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<>();
            fragments.put(0, new ele_fragment(BaseInfoFragment.EAR_TYPE_CARAT_M));
            fragments.put(1, new style_fragment(BaseInfoFragment.EAR_TYPE_CARAT_M));
            fragments.put(2, new firstCaratSetFragment(BaseInfoFragment.EAR_TYPE_CARAT_M));
        }
        return fragments;
    }

    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getIcons() {
        if (this.iconResIds == null) {
            iconResIds = new SparseArray<>();
            iconResIds.put(0, R.drawable.selector_heat_set_ele);
            iconResIds.put(1, R.drawable.selector_heat_set_style);

            iconResIds.put(2, R.drawable.selector_red_heart);
        }
        return iconResIds;
    }

    /**
     * Creates an object only when none exists. onCreate also overwrites instance, so this returns
     * the latest created fragment.
     */
    public static HeatSetPagerCaratProFragment getInstance() {
        if (instance == null) {
            synchronized (HeatSetPagerDivaProFragment.class) {
                if (instance == null)
                    instance = new HeatSetPagerCaratProFragment();
            }
        }
        return instance;
    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        // The returned view is attached by the caller, hence attachToRoot false.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);
        viewPager = view.findViewById(R.id.vp_main_content);
        tabLayout = view.findViewById(R.id.tl_main_menu);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pages and icons are not built here: getFragments and getIcons create them on first use
        // inside setupTabs and the adapter.
        activity = (MainActivity) mContext;
        initViewPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        iconResIds = null;
        // Clears the static reference only if it still points here, so a newer fragment registered
        // by its own onCreate survives.
        if (instance == this) instance = null;
        activity = null;
        // After this, getEleFragment returns null because it tests the field directly, while the
        // other getters rebuild a fresh array.
        fragments = null;
    }
    //删除不需要的fragment
    private void removeFragmentByTag(FragmentManager fragmentManager, FragmentTransaction transaction, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.remove(fragment);
        }
    }
    private void setupTabs() {
        // One tab per icon, so tab index equals page index.
        for (int i = 0; i < getIcons().size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab().setIcon(iconResIds.get(i));
            tabLayout.addTab(tab);
        }
        ProPagerAdapter adapter = new ProPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // This replaces the limit of 1 from initViewPager; with three pages every page stays
        // alive.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Scans the tabs for the tapped one and moves the pager to its index; tapping the
                // current tab again does the same.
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
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Moves the tab indicator when the user swipes instead of tapping.
                tabLayout.setScrollPosition(i, 0.0f, true);
                onPageChosen(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initViewPager() {
        viewPager.setOffscreenPageLimit(1);
        setupTabs();
    }
    /**
     * Page 0 resets the ele progress to 0, reloads battery info and posts DeviceOperation(8); page
     * 1 calls setDefaultStyle with true and then false.
     */
    private void onPageChosen(int position) {
        if (position == 0) {
            getEleFragment().setCirProgress(0);
            getEleFragment().setEleInfo();

            EventBus.getDefault().post(new DeviceOperation(8));
        }
        if (position == 1) {
            getStyleFragment().setDefaultStyle(true);
            getStyleFragment().setDefaultStyle(false);

        }
        if (position == 4) {
            getVoideFragment().setCurrentPosition(-1);
            getVoideFragment().setFirst(true);
            getVoideFragment().setVoideInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity mainActivity = (MainActivity) mContext;
        // Refresh is a static flag on MainActivity, set true while this fragment is resumed and
        // false in onPause.
        MainActivity.Refresh = true;
        changeUserid(mainActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MainActivity mainActivity = (MainActivity) mContext;
        mainActivity.Refresh = false;
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            // Only when the fragment becomes visible again.
            changeUserid((MainActivity) mContext);
        }
    }
    //true represent connected.
    public void isConnect(boolean isconnect) {
        // On connect, refreshes battery, style and voice pages; on disconnect, shows the
        // disconnected state instead.
        if (isconnect) {
            setElectricity();
            setStyleShow(View.VISIBLE);
            setVoideShow(View.VISIBLE);
        } else {
            // Clearing the flag lets changeUserid run DeviceHelper again after the next
            // connection.
            userChanged=false;// 更新是否改了个人
            setElectricity();
            if (getStyleFragment() != null)
                getStyleFragment().setStyleInfoDis();
            if (getVoideFragment() != null )
                getVoideFragment().setVoideInfoDis();

        }
    }
    public void setStyleShow(int visibile) {
        // Skips pages not yet attached, whose views may not exist.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setStyleInfo();
        }
    }

    public void setVoideShow(int visivity) {
        if (getVoideFragment() != null && getVoideFragment().isAdded()) {
            getVoideFragment().setVoideInfo();
        }

    }

    public ele_fragment getEleFragment() {
        // Tests the field rather than calling getFragments, so this is null before the array is
        // first built and after onDestroy.
        if (fragments != null)
            return (ele_fragment) getFragments().get(0);
        return null;
    }

    public firstCaratSetFragment getMoreSet(){
        if (getFragments() != null)
            return (firstCaratSetFragment) fragments.get(2);
        return null;
    }

    public style_fragment getStyleFragment() {
        if (getFragments() != null)
            return (style_fragment) getFragments().get(1);
        return null;
    }

    public voide_fragment getVoideFragment() {
        if (getFragments() != null)
            return (voide_fragment) getFragments().get(4);
        return null;
    }

    public void setEleChange() {
        // Acts only in FIIL_CARAT_PRO heat-set mode; activity is null before initData and after
        // onDestroy.
        if (activity != null && activity.getHeatSetMode() == MainActivity.HeatSetMode.FIIL_CARAT_PRO) {
            ele_fragment fragment = getEleFragment();
            if (fragment != null) {
                fragment.setEleChage();
            }
        }
    }

    public void setElectricity() {
        ele_fragment fragment = getEleFragment();
        if (fragment != null) {
            fragment.setEleInfo();
        }
    }

    /**
     * Passing false re-arms the one-time user switch.
     */
    public void setUserChange(boolean userChanged1) {
        this.userChanged = userChanged1;
    }

    public void changeUserid(MainActivity activity1) {
        // All three must hold: the context is a MainActivity, the connected device reports
        // EAR_TYPE_CARAT_M, and the mode is FIIL_CARAT_PRO. The flag is set before useridAndEnjoy
        // runs, so resume and unhide trigger it once.
        if (mContext instanceof MainActivity) {
            MainActivity.HeatSetMode heatSetMode = ((MainActivity) mContext).getHeatSetMode();
            // 下面是切换用户
            if (FiilManager.getInstance().getDeviceInfo().getEarType() == BaseInfoFragment.EAR_TYPE_CARAT_M && this.userChanged == false
                    && heatSetMode == MainActivity.HeatSetMode.FIIL_CARAT_PRO) {
                // 改变用户
                this.userChanged = true;
                DeviceHelper.useridAndEnjoy(activity1);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private class ProPagerAdapter extends FragmentPagerAdapter {

        public ProPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return getFragments().size();
        }

        @Override
        public Fragment getItem(int position) {
            // Used only when the FragmentManager has no fragment stored for this position.
            return getFragments().get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment restored by the FragmentManager rather than the one from
            // getItem. Writing it back means getStyleFragment and the other getters reach the page
            // actually on screen.
            BaseInfoFragment fragment = (BaseInfoFragment) super.instantiateItem(container, position);
            getFragments().put(position, fragment);
            return fragment;
        }
    }

}
