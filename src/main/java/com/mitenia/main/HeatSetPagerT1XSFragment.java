/*
 * Hosts a three-page swipe panel for the T1_XS ear type: an ele_fragment page, a style_fragment
 * page and a firstT1XSSetFragment page under icon tabs. The pages are built lazily and tabs are
 * linked to pages in both directions once getView has found the pager and tab strip and initData
 * has run. Compared with the T1_X panel, every page refreshes its data when it is selected.
 * Connection changes also switch the settings page's controls on or off. Further forwarding
 * methods push head set, DSP, volume and wear updates to the ele and style pages.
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
import com.mitenia.main.heat_info_fragment.firstT1XSSetFragment;
import com.mitenia.main.heat_info_fragment.style_fragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerT1XSFragment extends BasePagerFragment { private static final String ELE_KEY = "ele";
    private static final String SPROT_KEY = "sprot";
    private static final String STYLE_KEY = "style";
    private static final String VOIDE_KEY = "voide";
    /**
     * Shared instance returned by getInstance; onCreate replaces it with the framework-created
     * instance, and clean clears it so a new one is built on the next call.
     */
    private static volatile HeatSetPagerT1XSFragment instance;
    private MainActivity mainActivity;
    private SparseArray<BaseInfoFragment> fragments;
    private SparseArray<Integer> iconIds;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    boolean userChanged = false;

    /**
     * The volatile field and the second null check under the class lock let concurrent first calls
     * end up with one object.
     */
    public static HeatSetPagerT1XSFragment getInstance() {
        if (instance == null) {
            synchronized (HeatSetPagerT1XSFragment.class) {
                if (instance == null) {
                    instance = new HeatSetPagerT1XSFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Fixed page order: keys 0, 1 and 2 must stay ele_fragment, style_fragment and
     * firstT1XSSetFragment, because the getters cast by key and handlePageSelected picks the
     * refresh by position.
     */
    private SparseArray<BaseInfoFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<>();
            fragments.put(0, new ele_fragment(BaseInfoFragment.EAR_TYPE_T1_XS));
            fragments.put(1, new style_fragment(BaseInfoFragment.EAR_TYPE_T1_XS));
            fragments.put(2, new firstT1XSSetFragment(BaseInfoFragment.EAR_TYPE_T1_XS));
        }
        return fragments;
    }

    /**
     * Icons for tabs 0 to 2; they pair with the pages by index, so both arrays must stay the same
     * size and order.
     */
    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getIconIds() {
        if (iconIds == null) {
            iconIds = new SparseArray<>();
            iconIds.put(0, R.drawable.selector_heat_set_ele);
            iconIds.put(1, R.drawable.selector_heat_set_style);
            iconIds.put(2, R.drawable.selector_red_heart);
        }
        return iconIds;
    }

    private void setupViews() {
        // Overridden by the setOffscreenPageLimit(2) call in setupTabsAndPager, so neighbouring
        // pages up to two away stay created.
        viewPager.setOffscreenPageLimit(1);
        setupTabsAndPager();
    }


    private void setupTabsAndPager() {

        for (int i = 0; i < getIconIds().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(getIconIds().get(i)));
        }

        FragmentsAdapter adapter = new FragmentsAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);

        // Selecting or reselecting a tab scans for its index and moves the pager to the matching
        // page.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).equals(tab)) {
                        viewPager.setCurrentItem(i);
                        return;
                    }
                }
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

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator in step with swipes before the page-specific refresh
                // runs.
                tabLayout.setScrollPosition(position, 0, true);
                handlePageSelected(position);
                // Visiting the last page (index 2) while isFirstLookSet is true logs once and
                // clears the flag.
                if (position == getFragments().size() - 1 && isFirstLookSet) {
                    isFirstLookSet = false;
                    ((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(6));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Page 0 resets its circle progress to 0, refreshes its info and posts a DeviceOperation with
     * code -8 on the default EventBus. Pages 1 and 2 reload their UI. Any exception from those
     * reloads is printed and swallowed, so a page whose data cannot be shown yet does not stop the
     * swipe.
     */
    private void handlePageSelected(int position) {
        if (position == 0) {
            getEleFragment().setCirProgress(0);
            getEleFragment().setEleInfo();
            EventBus.getDefault().post(new DeviceOperation(-8));
        }
        if (position == 1) {
            try{
                getStyleFragment().setDataUI();
            }catch (Exception e){
                System.out.println(e.toString());
            }
        }
        if(position==2){
            try{
                getMoreSet().setDataUI();
            }catch (Exception  e){
                System.out.println(e.toString());
            }
        }

    }

    /**
     * Reads key 0, which instantiateItem may have swapped for the attached page; the cast assumes
     * that key still holds an ele_fragment.
     */
    public ele_fragment getEleFragment() {
        if (getFragments() != null) {
            return (ele_fragment) getFragments().get(0);
        }
        return null;
    }


    public style_fragment getStyleFragment() {
        if (getFragments() != null) {
            return (style_fragment) getFragments().get(1);
        }
        return null;
    }





    public firstT1XSSetFragment getMoreSet() {
        if (getFragments() != null) {
            return (firstT1XSSetFragment) getFragments().get(2);
        }
        return null;
    }




    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        // Fills viewPager and tabLayout, which stay null until this runs; setupViews uses both, so
        // this must come before initData.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.vp_main_content);
        tabLayout = (TabLayout) view.findViewById(R.id.tl_main_menu);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires the host context to be a MainActivity; any other type makes this cast throw.
        mainActivity = (MainActivity) mContext;
        getFragments();
        getIconIds();
        setupViews();
    }

    /**
     * Connected: refresh the ele and style pages and switch the settings page's controls on.
     * Disconnected: refresh the ele page, show the style page's disconnected state and switch the
     * settings controls off. The settings page is touched only when its getter returns non-null.
     */
    public void isConnect(boolean b) {
        if (b) {
            setElectricity();
            setStyleShow(0);
            if(getMoreSet()!=null){
                getMoreSet().settingStatus(true);    //按钮默认状态修改
            }
        } else {  //已断连状态
            setElectricity();
            if (getStyleFragment() != null) {
                getStyleFragment().setStyleInfoDis();
            }
            if (getMoreSet() != null) {
                getMoreSet().settingStatus(false);   //按钮默认状态修改
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {  //显示状态下
            changeUserid(mainActivity);
        }

    }

    public void changeUserid(MainActivity mainActivity) {
    }

    public void setUserChange(boolean changed) {
        this.userChanged = changed;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        changeUserid(mainActivity);
    }

    public void setElectricity() {
        ele_fragment eleFragment = getEleFragment();
        if (eleFragment != null) {
            eleFragment.setEleInfo();
        }
    }

    public void setHeadSetStatus() {
        ele_fragment eleFragment = getEleFragment();
        if (eleFragment != null) {
            eleFragment.setHeadSetStatus();
        }
    }


    /**
     * Only runs once the style page is added to its host; currentTab is not read.
     */
    public void setStyleShow(int currentTab) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setStyleInfo();
        }

    }


    /**
     * Like setStyleShow, waits until the style page is added before pushing DSP info to it.
     */
    public void setDspShow() {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setDspInfo();
        }

    }

    /**
     * Volume refresh is likewise skipped while the style page is not added.
     */
    public void setVolumeShow() {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setVolume();
        }
    }

    public void setWearData() {
        ele_fragment eleFragment = getEleFragment();
        if (eleFragment != null) {
            eleFragment.setWearData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the base class's inflater, after which getView can no longer inflate.
        mLayoutInflater = null;
    }

    /**
     * Serves the page count and pages from the fragments array.
     */
    private class FragmentsAdapter extends FragmentPagerAdapter {

        public FragmentsAdapter(FragmentManager fm) {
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
            // The returned item may be a page the child fragment manager already held rather than
            // the one from getItem. Only BaseInfoFragment items are written back, so the getters
            // follow the attached page and any other type leaves the existing entry in place.
            Object item = super.instantiateItem(container, position);
            if (item instanceof BaseInfoFragment) {
                getFragments().put(position, (BaseInfoFragment) item);
            }
            return item;
        }
    }

    public static void clean() {
        instance = null;
    }

    private void removeFragmentByTag(FragmentManager fragmentManager, FragmentTransaction fragmentTransaction, String tag) {
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
        if (fragmentByTag != null) {
            fragmentTransaction.remove(fragmentByTag);
        }
    }


}
