/*
 * Hosts a three-page ViewPager with a matching icon TabLayout for the BaseInfoFragment.EAR_TYPE_28
 * pages: ele_ccPro_fragment at position 0, style_ccpro_fragment at 1 and firstCCProSetFragment at
 * 2. Each page is built once and cached in a SparseArray keyed by position. getView binds the
 * pager and tabs, then initData builds the pages and icons and wires tab taps and page swipes so
 * each drives the other. Selecting a page refreshes its data. The public setters reach the cached
 * pages, and getInstance returns whichever instance last ran onCreate.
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
import com.mitenia.main.heat_info_fragment.ele_ccPro_fragment;
import com.mitenia.main.heat_info_fragment.firstCCProSetFragment;
import com.mitenia.main.heat_info_fragment.style_ccpro_fragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerCCProFragment extends BasePagerFragment {

    private final static String TAG_ELE = "ele";
    private final static String TAG_STYLE = "style";
    private final static String TAG_SPROT = "sprot";
    private final static String TAG_VOICE = "voide";


    private ViewPager pager;
    private TabLayout tabLayout;
    /**
     * volatile lets the unlocked check in getInstance see a fully built fragment; onCreate
     * overwrites this reference and clean resets it to null.
     */
    private static volatile HeatSetPagerCCProFragment instance;
    private SparseArray<Integer> iconIds;
    private SparseArray<BaseInfoFragment> fragments;

    private MainActivity activity;

    public static void clean(){
        instance=null;
    }

    /**
     * Builds the three pages on the first call and returns the same array afterwards. Tab index
     * and page position are matched by number, so the keys must stay 0, 1 and 2 in the order the
     * icons use.
     */
    private SparseArray<BaseInfoFragment> getFragments() {

        if (null == fragments) {
            fragments = new SparseArray<>();

            fragments.put(0, new ele_ccPro_fragment(BaseInfoFragment.EAR_TYPE_28));

            fragments.put(1, new style_ccpro_fragment(BaseInfoFragment.EAR_TYPE_28));

            fragments.put(2, new firstCCProSetFragment(BaseInfoFragment.EAR_TYPE_28));
        }

        return fragments;
    }


    /**
     * Keys mirror getFragments, so tab i shows the icon for page i.
     */
    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getIconIds() {

        if (null == iconIds) {
            iconIds = new SparseArray<>();
            iconIds.put(0, R.drawable.selector_heat_set_ele);
            iconIds.put(1, R.drawable.selector_heat_set_style);
            iconIds.put(2, R.drawable.selector_red_heart);
        }
        return iconIds;
    }

    /**
     * The outer test avoids locking once an instance exists; the inner test stops two threads that
     * both saw null from creating two fragments.
     */
    public static HeatSetPagerCCProFragment getInstance() {
        if (instance == null) {
            synchronized (HeatSetPagerCCProFragment.class) {
                if (instance == null) {
                    instance = new HeatSetPagerCCProFragment();
                }
            }
        }
        return instance;
    }


    /**
     * Queues removal on ft only if fm holds a fragment with that tag; the caller must still commit
     * ft.
     */
    private void removeFragmentByTag(FragmentManager fm, FragmentTransaction ft, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        if (null != fragment) {
            ft.remove(fragment);
        }

    }

    private void setupTabs() {
        // Calling getIconIds() in the condition builds the array before iconIds.get(i) reads the
        // field directly.
        for (int i = 0; i < getIconIds().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(iconIds.get(i)));
        }
        PagerContentAdapter mAdapter = new PagerContentAdapter(getChildFragmentManager());
        pager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every page attached whichever one is shown; this
        // replaces the limit of 1 set in setupPager.
        pager.setOffscreenPageLimit(2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab arg0) {


            }

            @Override
            public void onTabSelected(TabLayout.Tab arg0) {


                // Finds the chosen tab's index and moves the pager there; onPageSelected then
                // moves the indicator and refreshes that page.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).equals(arg0)) {
                        pager.setCurrentItem(i);

                        break;
                    }
                }


            }

            @Override
            public void onTabReselected(TabLayout.Tab arg0) {

                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).equals(arg0)) {
                        pager.setCurrentItem(i);

                        break;
                    }
                }

            }

        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int arg0) {
                // Keeps the indicator in step with swipes. Example: reaching position 2 scrolls to
                // tab 2, calls refreshPage(2), and because 2 equals size 3 minus 1, logs once if
                // isFirstLookSet is still true.
                tabLayout.setScrollPosition(arg0, 0, true);
                refreshPage(arg0);

                if (arg0 == getFragments().size() - 1) {
                    // The flag is cleared before logging, so only the first visit to the last page
                    // is logged.
                    if (isFirstLookSet) {
                        isFirstLookSet = false;
                        ((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(6));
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


    private void setupPager() {
        pager.setOffscreenPageLimit(1);
        setupTabs();
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions the child manager does not already
     * hold, so instantiateItem puts a restored page back into getFragments.
     */
    private class PagerContentAdapter extends FragmentPagerAdapter {

        public PagerContentAdapter(FragmentManager fm) {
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
            BaseInfoFragment fragment = (BaseInfoFragment) super.instantiateItem(container, position);
            // The cache now points at the page the pager really shows, so the getters below call
            // into that fragment.
            getFragments().put(position, fragment);
            return fragment;
        }

    }


    /**
     * Position 0 updates the page directly and posts DeviceOperation(-8) on the default EventBus.
     * For positions 1 and 2, any exception from setDataUI is printed to standard output and
     * dropped, so the page change still completes.
     */
    private void refreshPage(int position) {
        if (position == 0) {
            ((ele_ccPro_fragment) getFragments().get(0)).setCirProgress();
            ((ele_ccPro_fragment) getFragments().get(0)).setEleInfo();
            EventBus.getDefault().post(new DeviceOperation(-8));
        }

        if (position == 1) {
            try {
                getStyleFragment().setDataUI();
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }
        if (position == 2) {
            try {
                getMoreSet().setDataUI();

            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }

    }


    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {

        // pager and tabLayout are assigned only here, and initData needs both, so this must run
        // first.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container,
                false);
        pager = (ViewPager) view.findViewById(R.id.vp_main_content);
        tabLayout = (TabLayout) view.findViewById(R.id.tl_main_menu);


        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Throws ClassCastException if the host context is not a MainActivity.
        activity = (MainActivity) mContext;

        getFragments();
        getIconIds();
        setupPager();
    }

    /**
     * In both states the ele page is refreshed and, if present, the settings page gets the new
     * state; only on connect is the style page refreshed too.
     */
    public void isConnect(boolean b) {
        if (b) {
            setElectricity();
            setStyleShow(0);
            if (getMoreSet() != null) {
                getMoreSet().settingStatus(true);
            }
        } else {
            setElectricity();
            if (getMoreSet() != null) {
                getMoreSet().settingStatus(false);
            }
        }
    }


    public void setUserChange(boolean userChanged) {
        this.userChanged = userChanged;
    }

    boolean userChanged = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Makes getInstance return this instance, which matters when the system creates the
        // fragment itself rather than getInstance.
        instance = this;
    }

    public void setElectricity() {
        ele_ccPro_fragment ele = getEleFragment();
        if (null != ele) {
            ele.setEleInfo();
        }
    }

    public void setStyleShow(int muode) {
        // The isAdded check skips the call while the style page is detached from its host.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setStyleInfo();
        }
    }

    public void setVolumeShow(boolean ptVoicetag) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setVolume(ptVoicetag);
        }
    }

    public void setDspShow() {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setDspInfo();
        }
    }

    public void setMAF() {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setMAF();
        }

        if (getEleFragment() != null && getEleFragment().isAdded()) {
            getEleFragment().setMAF();
        }
    }

    public void changeUserid(MainActivity activity2) {

    }

    public void setWearData() {
        // Only null is checked here, not isAdded, so the page method runs even when the page is
        // detached.
        if (getEleFragment() != null) {
            getEleFragment().setWearData();
        }
    }


    public void setHeadSetStatus() {
        if (getEleFragment() != null) {
            getEleFragment().setHeadSetStatus();
        }
    }


    /**
     * The getters read fixed positions and cast, so they rely on getFragments placing exactly
     * these types there.
     */
    public style_ccpro_fragment getStyleFragment() {
        if (getFragments() != null) {
            return (style_ccpro_fragment) getFragments().get(1);
        }
        return null;
    }

    public firstCCProSetFragment getMoreSet() {
        if (getFragments() != null) {
            return (firstCCProSetFragment) getFragments().get(2);
        }
        return null;
    }


    public ele_ccPro_fragment getEleFragment() {
        if (getFragments() != null) {
            return (ele_ccPro_fragment) getFragments().get(0);
        }
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // changeUserid runs on every resume and, through onHiddenChanged, each time the fragment
        // is shown again.
        changeUserid(activity);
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
    public void onDestroy() {
        super.onDestroy();
        // Releases the inflater reference held in the base class.
        mLayoutInflater = null;
    }

}
