/*
 * Hosts a three-page ViewPager with a matching icon TabLayout for the EAR_TYPE_DIVA earphone type,
 * and lets outside callers push device state into those pages. A lazily built SparseArray holds
 * the page fragments by position 0 to 2. The pager adapter reads from it and writes back whichever
 * instance the child FragmentManager actually attaches, so getEleFragment, getZaoFragment and
 * getMoreSet reach the live pages. Tab taps move the pager and page changes move the tab
 * indicator, which keeps the two in step. getView must run before initData, because setupTabs uses
 * the views it looks up.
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

public class HeatSetPagerDivaFragment extends BasePagerFragment {
    private static final String ELE_KEY = "ele";
    private static final String ADJUST_ZAO_KEY = "adjust_zao";
    private static final String STYLE_KEY = "style";
    private static final String VOIDE_KEY = "voide";

    private MainActivity mainActivity;
    /**
     * Shared instance handed out by getInstance; onCreate overwrites it with whichever object the
     * system creates, and clean() clears it.
     */
    private static HeatSetPagerDivaFragment instance;
    /**
     * Page fragments keyed by pager position; the accessor methods cast by fixed position, so the
     * order set in getFragments is a contract.
     */
    private SparseArray<BaseInfoFragment> fragments;
    /**
     * Drawable ids keyed by the same positions as the pages, so tab i shows the icon for page i.
     */
    private SparseArray<Integer> iconResIds;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static void clean() {
        instance = null;

    }

    /**
     * Last position reported by onPageSelected.
     */
    private int currentPage;

    /**
     * The first call builds all three pages, each constructed with EAR_TYPE_DIVA; later calls
     * return the same array, as updated by the adapter.
     */
    private SparseArray<BaseInfoFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<BaseInfoFragment>();
            fragments.put(0, new ele_fragment(BaseInfoFragment.EAR_TYPE_DIVA));
            fragments.put(1, new adjust_zao_fragment(BaseInfoFragment.EAR_TYPE_DIVA));
            fragments.put(2, new firstDivaSetFragment(BaseInfoFragment.EAR_TYPE_DIVA));
        }
        return fragments;
    }
    /**
     * Built on first use in the same way as getFragments; the three ids give the tab count in
     * setupTabs.
     */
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
     * Returns the held instance, creating a new one only when none is held.
     */
    public static HeatSetPagerDivaFragment getInstance() {
        if (instance == null) {
            instance = new HeatSetPagerDivaFragment();
        }
        return instance;
    }

    /**
     * Tabs are cleared first, so calling this again rebuilds the strip instead of appending a
     * second set of three tabs.
     */
    private void setupTabs() {
        tabLayout.removeAllTabs();


        // getIconResIds() in the loop condition guarantees the array exists before the body reads
        // the iconResIds field directly.
        for (int i = 0; i < getIconResIds().size(); i++) {

            tabLayout.addTab(tabLayout.newTab().setIcon(iconResIds.get(i)));

        }

        // Uses the child FragmentManager so the pages are nested inside this fragment and follow
        // its lifecycle.
        DivaPagerAdapter adapter = new DivaPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(adapter);

        // With three pages, a limit of 2 keeps every other page within range of the current one,
        // so all three stay instantiated once created.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the tapped tab's index by scanning for an equal tab, then moves the pager
                // to that index.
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
                // Same lookup as onTabSelected, so tapping the already-selected tab still snaps
                // the pager back to its page.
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
                // Pages can change by swipe without any tab tap, so the tab strip is updated from
                // here as well.
                currentPage = i;
                // Offset 0 places the indicator exactly on tab i, with no partial scroll.
                tabLayout.setScrollPosition(i, 0, true);

                onElePageSelected(i);

                // Index 2 is the last page; the log is written once, because isFirstLookSet is
                // cleared before saveLog runs.
                if (i == getFragments().size()-1) {
                    if(isFirstLookSet){
                        isFirstLookSet = false;
                        ((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(8));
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

    /**
     * 重置圆环，当切到这页。pos == 0
     */
    private void onElePageSelected(int position) {
        // Only page 0 reacts: its circular progress is reset to 0, its info is redrawn, and a
        // DeviceOperation(8) is posted on the default EventBus.
        if (position == 0) {
            getEleFragment().setCirProgress(0);
            getEleFragment().setEleInfo();
            EventBus.getDefault().post(new DeviceOperation(8));
        }


    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        // Only the view references are captured here; tabs and the adapter are attached later in
        // initData.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.vp_main_content);

        tabLayout = (TabLayout) view.findViewById(R.id.tl_main_menu);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assumes the host context is a MainActivity; any other host throws ClassCastException
        // here.
        mainActivity  = (MainActivity)mContext;
        setupTabs();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the object the system actually created, so getInstance does not return a
        // second, unattached copy.
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes sure both arrays exist after resume; each call does nothing if its array is
        // already built.
        getIconResIds();
        getFragments();
    }
    /**
     * 电量设置当前连接
     */
    public void isConnect(boolean flag) {
        // When connected, refreshes every page's display; when disconnected, refreshes the battery
        // display and switches page 1 to its disconnected state.
        if (flag) {
            setElectricity();
            setStyleShow(0);
            setVoideShow(0);
            setANCShow(0);
        } else {
            setElectricity();
            if (getZaoFragment()!= null){
                getZaoFragment().setZaoInfoDis();
            }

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
    /**
     * Each page is refreshed only when isAdded() reports it attached, so pages not yet shown are
     * left alone.
     */
    public void setANCShow(int ancmode){
        if (getEleFragment() != null){
            if (getEleFragment().isAdded()){
                getEleFragment().setEleInfo();
            }

        }

        //降噪异常
        if (getZaoFragment() != null){
            if (getZaoFragment().isAdded()){
                getZaoFragment().setZaoInfo(false);
            }

        }

    }
    public void setStyleShow(int style){
        if (getMoreSet() != null){
            getMoreSet().setEQ();
        }
    }
    public void setVoideShow(int voide){
        if (getMoreSet() != null){
            getMoreSet().setVoide();
        }
    }
    public void setEleChange() {
        // Acts only while the activity is in FIIL_DIVA mode, so calls made while another device's
        // pager is active are ignored.
        if (mainActivity != null && mainActivity.getHeatSetMode() == MainActivity.HeatSetMode.FIIL_DIVA){
            ele_fragment ele = getEleFragment();
            if (ele != null){
                ele.setEleChage();
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private class DivaPagerAdapter extends FragmentPagerAdapter {

        public DivaPagerAdapter(FragmentManager fm) {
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
            // super may return a fragment the FragmentManager already holds by tag, for example
            // after recreation, instead of the one from getItem; storing it back keeps the
            // accessors pointing at the attached page.
            BaseInfoFragment fragment = (BaseInfoFragment) super.instantiateItem(container, position);
            getFragments().put(position, fragment);
            return fragment;
        }
    }

    /**
     * Casts position 0, relying on getFragments placing an ele_fragment there.
     */
    public ele_fragment getEleFragment() {
        if (getFragments() != null) {
            return (ele_fragment) getFragments().get(0);
        }
        return null;
    }
    public firstDivaSetFragment getMoreSet(){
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
}
