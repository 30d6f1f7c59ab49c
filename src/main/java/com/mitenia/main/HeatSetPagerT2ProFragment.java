/*
 * Shows a three-tab pager of child BaseInfoFragment pages, each tab an icon, and passes device
 * state from the activity on to those pages. getView binds the ViewPager and TabLayout. initData
 * then builds the page and icon arrays and wires the tab and page listeners, so getView must run
 * first. A tab tap moves the pager, and each page change moves the tab indicator and has
 * refreshPage reload that page. The fragments SparseArray is shared by the adapter and the public
 * setters, and the adapter overwrites its entries with the instances the fragment manager actually
 * attaches.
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
import com.mitenia.main.heat_info_fragment.ele_t2_pro_fragment;
import com.mitenia.main.heat_info_fragment.firstT2ProSetFragment;
import com.mitenia.main.heat_info_fragment.style_t2_pro_fragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerT2ProFragment extends BasePagerFragment {

    private static final String eleTag = "ele";
    /**
     * getInstance creates this lazily, and onCreate replaces it with the instance the system
     * created. clean resets it so the next getInstance makes a new one. volatile lets the unlocked
     * first check in getInstance see a fully published object.
     */
    private static volatile HeatSetPagerT2ProFragment instance;
    private static final String sportTag = "sprot";
    private static final String styleTag = "style";
    private static final String voideTag = "voide";
    private MainActivity mainActivity;
    boolean userChange = false;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SparseArray<Integer> iconResIds;
    /**
     * Pages keyed by position 0 to 2. The keys must line up with the tab icons in iconResIds, and
     * the adapter's page count is this array's size.
     */
    private SparseArray<BaseInfoFragment> fragments;

    public static void clean() {
        instance = null;
    }

    /**
     * Builds the three pages on first use and returns the same array afterwards, so it never
     * returns null. The adapter's instantiateItem can later replace entries with the attached
     * instances.
     */
    private SparseArray<BaseInfoFragment> getFragments() {
        SparseArray<BaseInfoFragment> fragments = this.fragments;
        if (this.fragments != null) {
            return fragments;
        }
        fragments = new SparseArray<>();
        fragments.put(0, new ele_t2_pro_fragment(BaseInfoFragment.EAR_TYPE_35));
        fragments.put(1, new style_t2_pro_fragment(BaseInfoFragment.EAR_TYPE_35));
        fragments.put(2, new firstT2ProSetFragment(BaseInfoFragment.EAR_TYPE_35));
        this.fragments = fragments;
        return fragments;
    }

    /**
     * Lazily fills one drawable selector per tab position, 0 to 2, in the same order as the pages
     * in getFragments, and returns the cached array on later calls.
     */
    @SuppressLint({"UseSparseArrays"})
    private SparseArray<Integer> getIconResIds() {
        SparseArray<Integer> iconResIds = this.iconResIds;
        if (iconResIds != null) {
            return iconResIds;
        }
        this.iconResIds = new SparseArray<>();
        this.iconResIds.put(0, Integer.valueOf(R.drawable.selector_heat_set_ele));
        this.iconResIds.put(1, Integer.valueOf(R.drawable.selector_heat_set_style));
        this.iconResIds.put(2, Integer.valueOf(R.drawable.selector_red_heart));
        return this.iconResIds;
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static HeatSetPagerT2ProFragment getInstance() {
        if (instance == null) {
            synchronized (HeatSetPagerT2ProFragment.class) {
                if (instance == null) {
                    instance = new HeatSetPagerT2ProFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Removes the fragment with the given tag if the manager holds one; an unknown tag is ignored.
     * The caller owns the transaction and must commit it for the removal to take effect.
     */
    private void removeFragmentByTag(FragmentManager fragmentManager, FragmentTransaction fragmentTransaction, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
    }

    /**
     * Adds one icon tab per icon entry, then attaches the adapter. setupTabs reads this.iconResIds
     * directly, which relies on getIconResIds having assigned the field in the loop condition.
     * With three pages, an offscreen limit of 2 keeps every page alive once instantiated,
     * whichever page is current.
     */
    private void setupTabs() {
        for (int i = 0; i < getIconResIds().size(); i++) {
            this.tabLayout.addTab(this.tabLayout.newTab().setIcon(this.iconResIds.get(i).intValue()));
        }
        ProPagerAdapter adapter = new ProPagerAdapter(getChildFragmentManager());
        this.viewPager.setAdapter(adapter);
        this.viewPager.setOffscreenPageLimit(2);
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the tapped tab's index by scanning the tabs and shows the page at the same
                // index, so tab order and page order must match.
                for (int i = 0; i < HeatSetPagerT2ProFragment.this.tabLayout.getTabCount(); i++) {
                    if (HeatSetPagerT2ProFragment.this.tabLayout.getTabAt(i).equals(tab)) {
                        HeatSetPagerT2ProFragment.this.viewPager.setCurrentItem(i);
                        return;
                    }
                }
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab runs the same lookup, which pulls the pager back to that tab's
                // page if the two have drifted apart.
                for (int i = 0; i < HeatSetPagerT2ProFragment.this.tabLayout.getTabCount(); i++) {
                    if (HeatSetPagerT2ProFragment.this.tabLayout.getTabAt(i).equals(tab)) {
                        HeatSetPagerT2ProFragment.this.viewPager.setCurrentItem(i);
                        return;
                    }
                }
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float v, int i1) {
            }

            public void onPageSelected(int position) {
                // Keeps the tab indicator in step when the user swipes, then reloads the newly
                // shown page.
                HeatSetPagerT2ProFragment.this.tabLayout.setScrollPosition(position, 0.0f, true);
                HeatSetPagerT2ProFragment.this.refreshPage(position);
                // Logs the first visit to the last page, position 2 of 3, only while the inherited
                // isFirstLookSet flag is true. Clearing the flag first stops later visits from
                // logging again. The host activity must be a FiilBaseActivity or the cast throws.
                if (position == HeatSetPagerT2ProFragment.this.getFragments().size() - 1 && isFirstLookSet) {
                    isFirstLookSet = false;
                    ((FiilBaseActivity) getActivity()).saveLog("30033",String.valueOf(6));
                }
            }

            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void setupPager() {
        // Overridden by the limit of 2 that setupTabs sets, so the pager ends up with a limit of
        // 2.
        this.viewPager.setOffscreenPageLimit(1);
        setupTabs();
    }


    public void changeUserid(MainActivity htf) {
    }

    /**
     * Position 0 calls setCirProgress and setEleInfo on the ele_t2_pro_fragment page and posts
     * DeviceOperation(-8) on the default EventBus. Positions 1 and 2 call setDataUI on the style
     * and settings pages, and any other position does nothing. Exceptions from pages 1 and 2 are
     * printed and swallowed, so a page that is not ready cannot break the page change.
     */
    private void refreshPage(int temp) {
        if (temp == 0) {
            getEleFragment().setCirProgress();
            getEleFragment().setEleInfo();
            EventBus.getDefault().post(new DeviceOperation(-8));
        }
        if (temp == 1) {
            try {
                getStyleFragment().setDataUI();
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }
        if (temp == 2) {
            try {
                getMoreSet().setDataUI();
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }
    }


    /**
     * The casts in these getters depend on the order fixed in getFragments: 0 is the ele page, 1
     * the style page and 2 the settings page.
     */
    public ele_t2_pro_fragment getEleFragment() {
        if(getFragments() != null){
            return (ele_t2_pro_fragment)getFragments().get(0);
        }
        else{
            return null;
        }
    }

    public firstT2ProSetFragment getMoreSet() {
        if(getFragments() != null){
            // Reads this.fragments directly; the getFragments() call just before has created it if
            // needed.
            return (firstT2ProSetFragment)this.fragments.get(2);
        }
        else{
            return null;
        }
    }

    public style_t2_pro_fragment getStyleFragment() {
        if(getFragments() != null){
            return (style_t2_pro_fragment) getFragments().get(1);
        }
        else{
            return null;
        }

    }

    /**
     * Inflates the pager layout without attaching it to container and keeps the ViewPager and
     * TabLayout for setupTabs. The inherited mLayoutInflater is cleared in onDestroy.
     */
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        View view = this.mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);
        this.viewPager = (ViewPager) view.findViewById(R.id.vp_main_content);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tl_main_menu);
        return view;
    }

    public void initData(Bundle savedInstanceState) {
        // The host context must be a MainActivity or this cast throws ClassCastException.
        this.mainActivity = (MainActivity) this.mContext;
        getFragments();
        getIconResIds();
        setupPager();
    }

    /**
     * After a connection change, setEleInfo always runs and the style info is shown only when
     * connected. The style page then always gets setDisconnectedInfo, and the settings page
     * receives the same flag.
     */
    public void isConnect(boolean temp) {

        setElectricity();
        if (temp) {
            setStyleShow();
        }
        if (getStyleFragment() != null) {
            getStyleFragment().setDisconnectedInfo();
        }
        if(getMoreSet() != null){
            getMoreSet().settingStatus(temp);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the system-created instance so that getInstance returns the fragment that is
        // actually attached.
        instance = this;
    }

    public void onDestroy() {
        super.onDestroy();
        // Drops the inherited inflater that getView depends on.
        this.mLayoutInflater = null;
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            changeUserid(this.mainActivity);
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        changeUserid(this.mainActivity);
    }

    public void setElectricity() {
        ele_t2_pro_fragment temp = getEleFragment();
        if (temp != null) {
            temp.setEleInfo();
        }
    }

    public void setHeadSetStatus() {
        ele_t2_pro_fragment temp = getEleFragment();
        if (temp != null) {
            temp.setHeadSetStatus();
        }
    }

    public void setMAF() {
        // The isAdded checks drop an update while that page is not yet attached to the child
        // fragment manager, for example before the pager has instantiated it.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setMAF();
        }
        if (getEleFragment() != null && getEleFragment().isAdded()) {
            getEleFragment().setMAF();
        }
    }

    public void setMediaVolume(int temp) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setMediaVolume(temp);
        }
    }

    public void setPlayStatus(boolean temp) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setPlayStatus(temp);
        }
    }

    public void setStyleShow() {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setStyleInfo();
        }
    }

    public void setUserChange(boolean isChange) {
        this.userChange = isChange;
    }

    public void setVolumeShow(boolean temp) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setVolume(temp);
        }
    }

    /**
     * FragmentPagerAdapter over the shared fragments array; its count is the array size, 3.
     */
    private class ProPagerAdapter extends FragmentPagerAdapter {
        public ProPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getItem(int position) {
            return (Fragment) HeatSetPagerT2ProFragment.this.getFragments().get(position);
        }

        public int getCount() {
            return HeatSetPagerT2ProFragment.this.getFragments().size();
        }

        /**
         * If the fragment manager already holds a fragment for this position, for example after
         * recreation, super returns that fragment instead of calling getItem. Storing it back
         * keeps the getters pointing at the attached instance rather than the unattached one built
         * in getFragments.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            BaseInfoFragment fragment = (BaseInfoFragment) super.instantiateItem(container, position);
            HeatSetPagerT2ProFragment.this.getFragments().put(position, fragment);
            return fragment;
        }
    }
}
