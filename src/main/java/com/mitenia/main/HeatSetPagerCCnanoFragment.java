/*
 * Builds a three-page settings pager for the BaseInfoFragment.EAR_TYPE_37 pages:
 * ele_cc_nano_fragment at position 0, style_cc_nano_fragment at 1 and firstCCnanoSetFragment at 2.
 * An icon TabLayout sits above the pager, and tab index equals page position. getView binds the
 * views, and initData creates the cached pages and icons and links tab selection with page
 * changes. Selecting a page refreshes it, and the public setters forward connection state, volume
 * and play status to the cached pages. A volatile static reference, set in onCreate and cleared by
 * clean, gives callers the current instance.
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
import com.mitenia.main.heat_info_fragment.ele_cc_nano_fragment;
import com.mitenia.main.heat_info_fragment.firstCCnanoSetFragment;
import com.mitenia.main.heat_info_fragment.style_cc_nano_fragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerCCnanoFragment extends BasePagerFragment {

    private final static String TAG_ELE = "ele";
    private final static String TAG_STYLE = "style";
    private final static String TAG_SPROT = "sprot";
    private final static String TAG_VOICE = "voide";


    private ViewPager pager;
    private TabLayout tabLayout;
    /**
     * Read without a lock in getInstance; volatile makes that read see a fully built fragment.
     */
    private static volatile HeatSetPagerCCnanoFragment instance;
    private SparseArray<Integer> iconIds;
    private SparseArray<BaseInfoFragment> fragments;

    private MainActivity activity;

    public static void clean(){
        instance=null;
    }

    /**
     * Creates the pages once; later calls return the same array, whose entries instantiateItem may
     * replace with the fragments the child manager holds.
     */
    private SparseArray<BaseInfoFragment> getFragments() {

        if (null == fragments) {
            fragments = new SparseArray<>();

            fragments.put(0, new ele_cc_nano_fragment(BaseInfoFragment.EAR_TYPE_37));
            fragments.put(1, new style_cc_nano_fragment(BaseInfoFragment.EAR_TYPE_37));
            fragments.put(2, new firstCCnanoSetFragment(BaseInfoFragment.EAR_TYPE_37));
        }

        return fragments;
    }


    /**
     * Icon ids per tab position, built once; the keys must match the page positions in
     * getFragments.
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
     * The second null test inside the lock keeps two threads that both passed the first test from
     * each creating an instance.
     */
    public static HeatSetPagerCCnanoFragment getInstance() {
        if (instance == null) {
            synchronized (HeatSetPagerCCnanoFragment.class) {
                if (instance == null) {
                    instance = new HeatSetPagerCCnanoFragment();
                }
            }
        }
        return instance;
    }


    /**
     * Adds a removal to ft only when fm finds the tag; the transaction still needs a commit.
     */
    private void removeFragmentByTag(FragmentManager fm, FragmentTransaction ft, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        if (null != fragment) {
            ft.remove(fragment);
        }

    }

    private void setupTabs() {
        // getIconIds() in the condition ensures iconIds exists before the loop body reads the
        // field.
        for (int i = 0; i < getIconIds().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(iconIds.get(i)));
        }
        PagerContentAdapter mAdapter = new PagerContentAdapter(getChildFragmentManager());
        pager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps all of them attached whichever page is current.
        pager.setOffscreenPageLimit(2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab arg0) {


            }

            @Override
            public void onTabSelected(TabLayout.Tab arg0) {


                // Looks up the tapped tab's index and shows that page; onPageSelected then syncs
                // the indicator and refreshes it.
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
                // Example: swiping to position 1 scrolls the indicator to tab 1 and calls
                // refreshPage(1); only position 2, equal to size 3 minus 1, can trigger the log.
                tabLayout.setScrollPosition(arg0, 0, true);
                refreshPage(arg0);

                if (arg0 == getFragments().size() - 1) {
                    // Cleared before the log call, so the last page is logged only on its first
                    // visit.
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
     * getItem runs only for positions the child manager does not already hold, so instantiateItem
     * puts restored pages back into getFragments.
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
            // Replaces the cached entry with the live page, so the getters reach the fragment on
            // screen.
            getFragments().put(position, fragment);
            return fragment;
        }

    }


    /**
     * The branches are exclusive. Position 0 updates the page directly and posts
     * DeviceOperation(-8) to the default EventBus; for positions 1 and 2, any exception from
     * setDataUI has its stack trace printed and does not stop the page change.
     */
    private void refreshPage(int position) {
        if (position == 0) {
            ((ele_cc_nano_fragment) getFragments().get(0)).setCirProgress();
            ((ele_cc_nano_fragment) getFragments().get(0)).setEleInfo();
            EventBus.getDefault().post(new DeviceOperation(-8));
        } else if (position == 1) {
            try {
                getStyleFragment().setDataUI();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (position == 2) {
            try {
                getMoreSet().setDataUI();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {

        // Sets pager and tabLayout, which initData reads, so this has to run before initData.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container,
                false);
        pager = (ViewPager) view.findViewById(R.id.vp_main_content);
        tabLayout = (TabLayout) view.findViewById(R.id.tl_main_menu);


        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fails with ClassCastException if the host context is not a MainActivity.
        activity = (MainActivity) mContext;
        getFragments();
        getIconIds();
        setupPager();
    }

    public void isConnect(boolean b) {

        // The ele page is refreshed in both states and the style page only on connect; b is then
        // passed straight to the settings page when it exists.
        setElectricity();
        if (b) {
            setStyleShow();
        }
        if (getStyleFragment() != null) {
            getStyleFragment().setDisconnectedInfo();
        }

        if (getMoreSet() != null) {
            getMoreSet().settingStatus(b);

        }
    }


    public void setUserChange(boolean userChanged) {
        this.userChanged = userChanged;
    }

    boolean userChanged = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Points the static reference at the instance the system is creating, so getInstance
        // returns it even when the instance was not built by getInstance.
        instance = this;
    }

    public void setElectricity() {
        ele_cc_nano_fragment ele = getEleFragment();
        if (null != ele) {
            ele.setEleInfo();
        }
    }

    public void setStyleShow() {
        // Skipped while the style page is not added to its host; the volume and play-status
        // setters below use the same guard.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setStyleInfo();
        }
    }

    public void setVolumeShow(boolean ptVoicetag) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setVolume(ptVoicetag);
        }
    }


    /**
     * Forwards the volume value unchanged to the style page.
     */
    public void setMediaVolume(int mediaV) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setMediaVolume(mediaV);
        }
    }


    public void setPlayStatus(boolean isPlay) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setPlayStatus(isPlay);
        }
    }


    public void setMAF() {
    }

    public void changeUserid(MainActivity activity2) {

    }


    public void setHeadSetStatus() {
        // Checks only for null, so the page method runs even when the page is detached.
        if (getEleFragment() != null) {
            getEleFragment().setHeadSetStatus();
        }
    }


    /**
     * The getters cast fixed positions 1, 2 and 0, so they rely on getFragments putting exactly
     * these types there.
     */
    public style_cc_nano_fragment getStyleFragment() {
        if (getFragments() != null) {
            return (style_cc_nano_fragment) getFragments().get(1);
        }
        return null;
    }

    public firstCCnanoSetFragment getMoreSet() {
        if (getFragments() != null) {
            return (firstCCnanoSetFragment) getFragments().get(2);
        }
        return null;
    }


    public ele_cc_nano_fragment getEleFragment() {
        if (getFragments() != null) {
            return (ele_cc_nano_fragment) getFragments().get(0);
        }
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // changeUserid also runs from onHiddenChanged whenever the fragment becomes visible again.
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
        // Drops the inflater reference kept by the base class.
        mLayoutInflater = null;
    }
}
