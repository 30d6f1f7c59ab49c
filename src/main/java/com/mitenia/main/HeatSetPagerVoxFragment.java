/*
 * Shows a three-tab icon pager of BaseInfoFragment pages created with
 * BaseInfoFragment.EAR_TYPE_VOX and passes connection, style and settings updates from the
 * activity to those pages. getView binds the ViewPager and TabLayout, and initData then wires the
 * tabs, adapter and listeners, so getView must run first. A tab tap moves the pager, and each page
 * change moves the tab indicator and reloads the page through refreshPage. The fragments array is
 * shared by the adapter, which stores the attached instances in it, and by the public setters.
 * onDestroy clears the array along with the other references.
 */
package com.mitenia.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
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
import com.mitenia.main.heat_info_fragment.ele_fragment;
import com.mitenia.main.heat_info_fragment.firstVoxSetFragment;
import com.mitenia.main.heat_info_fragment.style_fragment;
import com.mitenia.view.MyLinearLayout;
import com.mitenia.view.SelectPicPopupWindow;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerVoxFragment extends BasePagerFragment {

    // Closes the sliding menu of the main activity when it is open
    class ContentClickListener implements View.OnClickListener {
        ContentClickListener() {
        }

        public void onClick(View v) {
            MyLinearLayout contentView = HeatSetPagerVoxFragment.this.mainActivity.getContentView();
            if (contentView.getCurrState() == MyLinearLayout.SlidingMenuState.OPEN) {
                contentView.closeMenu();
            }
        }
    }
    private static final String eleTag = "ele";
    /**
     * getInstance creates this lazily without locking, and onCreate replaces it with the instance
     * the system created. onDestroy or clean clears it.
     */
    private static HeatSetPagerVoxFragment instance;
    private static final String styleTag = "style";
    private static final String voideTag = "voide";
    private MainActivity mainActivity;
    private TabLayout tabLayout;
    private SparseArray<Integer> iconResIds;
    private  SparseArray<BaseInfoFragment> fragments;
    private  ViewPager viewPager;


    public static void clean() {
        instance = null;
    }

    /**
     * Creates the three pages on first use, or again after onDestroy has nulled the array, and
     * returns the same array afterwards, so it never returns null.
     */
    private SparseArray<BaseInfoFragment> getFragments() {
        SparseArray<BaseInfoFragment> fragments = this.fragments;
        if (fragments != null) {
            return fragments;
        }
        fragments = new SparseArray<>();
        fragments.put(0, new ele_fragment(BaseInfoFragment.EAR_TYPE_VOX));
        fragments.put(1, new style_fragment(BaseInfoFragment.EAR_TYPE_VOX));
        fragments.put(2, new firstVoxSetFragment(BaseInfoFragment.EAR_TYPE_VOX));
        this.fragments = fragments;
        return fragments;
    }

    /**
     * Lazily fills one drawable selector per tab position, 0 to 2, in the same order as the pages
     * in getFragments.
     */
    @SuppressLint({"UseSparseArrays"})
    private SparseArray<Integer> getIconResIds() {
        SparseArray<Integer> iconResIds = this.iconResIds;
        if (iconResIds != null) {
            return iconResIds;
        }
        this.iconResIds = new SparseArray<>();
        this.iconResIds.put(0, Integer.valueOf(R.drawable.selector_heat_set_ele));
        this.iconResIds.put(1, Integer.valueOf(R.drawable.selector_heat_info_zao));
        this.iconResIds.put(2, Integer.valueOf(R.drawable.selector_red_heart));
        return this.iconResIds;
    }

    public static HeatSetPagerVoxFragment getInstance() {
        if (instance == null) {
            instance = new HeatSetPagerVoxFragment();
        }
        return instance;
    }


    /**
     * Adds one icon tab per icon entry; the loop reads this.iconResIds after getIconResIds has
     * assigned it. With three pages, an offscreen limit of 2 keeps every page alive once
     * instantiated.
     */
    private void setupTabsAndPager() {
        for (int i = 0; i < getIconResIds().size(); i++) {
            this.tabLayout.addTab(this.tabLayout.newTab().setIcon(this.iconResIds.get(i).intValue()));
        }
        VoxPagerAdapter adapter = new VoxPagerAdapter(getChildFragmentManager());
        this.viewPager.setAdapter(adapter);
        this.viewPager.setOffscreenPageLimit(2);
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the tapped tab's index by scanning the tabs and shows the page at the same
                // index. Reselecting a tab does the same, which realigns pager and tabs.
                for (int i = 0; i < HeatSetPagerVoxFragment.this.tabLayout.getTabCount(); i++) {
                    if (HeatSetPagerVoxFragment.this.tabLayout.getTabAt(i).equals(tab)) {
                        HeatSetPagerVoxFragment.this.viewPager.setCurrentItem(i);
                        return;
                    }
                }
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
                for (int i = 0; i < HeatSetPagerVoxFragment.this.tabLayout.getTabCount(); i++) {
                    if (HeatSetPagerVoxFragment.this.tabLayout.getTabAt(i).equals(tab)) {
                        HeatSetPagerVoxFragment.this.viewPager.setCurrentItem(i);
                        return;
                    }
                }
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                // Keeps the tab indicator in step when the user swipes, then reloads the newly
                // shown page.
                HeatSetPagerVoxFragment.this.tabLayout.setScrollPosition(position, 0.0f, true);
                HeatSetPagerVoxFragment.this.refreshPage(position);
                // Logs the first visit to the last page once while the inherited isFirstLookSet
                // flag is true. The host activity must be a FiilBaseActivity or the cast throws.
                if (position == HeatSetPagerVoxFragment.this.getFragments().size() - 1 && isFirstLookSet) {
                    isFirstLookSet = false;
                    ((FiilBaseActivity) getActivity()).saveLog("30033",String.valueOf(9));
                }
            }

            public void onPageScrolled(int i, float v, int i1) {
            }

            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void setupPager(Resources res, Bundle savedInstanceState) {
        setupTabsAndPager();
    }

    /**
     * Position 0 resets the ele_fragment progress to 0, reloads its info and posts
     * DeviceOperation(8) on the default EventBus. Position 1 calls setDefaultStyle with true and
     * then with false, and any other position does nothing. Exceptions from the pages are not
     * caught here.
     */
    private void refreshPage(int temp) {
        if (temp == 0) {
            getEleFragment().setCirProgress(0);
            getEleFragment().setEleInfo();
            EventBus.getDefault().post(new DeviceOperation(8));
        }
        if (temp == 1) {
            getStyleFragment().setDefaultStyle(true);
            getStyleFragment().setDefaultStyle(false);
        }
    }

    private void startPicPopup() {
        this.mContext.startActivity(new Intent(this.mainActivity, SelectPicPopupWindow.class));
    }

    /**
     * The casts depend on the order fixed in getFragments: 0 is the ele page, 1 the style page and
     * 2 the settings page.
     */
    public  ele_fragment getEleFragment() {
        if (getFragments() != null) {
            return (ele_fragment) getFragments().get(0);
        }
        return null;
    }

    public  firstVoxSetFragment getMoreSet() {
        if (getFragments() != null) {
            return (firstVoxSetFragment) getFragments().get(2);
        }
        else{
            return null;
        }
    }

    public  style_fragment getStyleFragment() {
        if (getFragments() != null) {
            return (style_fragment) getFragments().get(1);
        }
        return null;
    }

    /**
     * Inflates the pager layout without attaching it to container and keeps the ViewPager and
     * TabLayout for setupTabsAndPager.
     */
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        View view = this.mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);
        this.viewPager = (ViewPager) view.findViewById(R.id.vp_main_content);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tl_main_menu);
        return view;
    }

    public void initData(Bundle savedInstanceState) {
        // The host context must be a MainActivity or this cast throws. setEleChange does nothing
        // until this field is set.
        this.mainActivity = (MainActivity) this.mContext;
        setupPager(getResources(), savedInstanceState);
    }

    /**
     * When connected, refreshes the ele info and the style info. When disconnected, refreshes the
     * ele info and switches the style page to its disconnected display.
     */
    public void isConnect(boolean temp) {
        if (temp) {
            setElectricity();
            setStyleShow(0);
            return;
        }
        setElectricity();
        if (getStyleFragment() != null) {
            getStyleFragment().setStyleInfoDis();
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
        // instance is cleared only while it still points at this object, so a newer instance
        // registered by a later onCreate is kept. With fragments nulled, a later getter call
        // builds a fresh, unattached set of pages.
        this.iconResIds = null;
        if (instance == this) instance = null;
        this.mainActivity = null;
        this.fragments = null;
        System.gc();
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onResume() {
        super.onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onStart() {
        super.onStart();
    }

    public void setEleChange() {
        // Acts only when mainActivity is set, which rules out calls before initData and after
        // onDestroy, and when the activity's heat-set mode equals
        // MainActivity.HeatSetMode.FIIL_VOX.
        if (this.mainActivity != null && this.mainActivity.getHeatSetMode() == MainActivity.HeatSetMode.FIIL_VOX) {
            ele_fragment temp = getEleFragment();
            if (temp != null) {
                temp.setEleChage();
            }
        }
    }

    public void setElectricity() {
        ele_fragment temp = getEleFragment();
        if (temp != null) {
            temp.setEleInfo();
        }
    }

    public void setStyleShow(int temp) {
        // Updates the style page only once it is attached to the child fragment manager; the int
        // argument is not used.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setStyleInfo();
        }
    }

    public void setVoideShow(int temp) {
        // Calls setVoide on the settings page only once it is attached.
        if (getMoreSet() != null && getMoreSet().isAdded()) {
            getMoreSet().setVoide();
        }
    }

    private class VoxPagerAdapter extends FragmentPagerAdapter {
        public VoxPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getItem(int position) {
            return (Fragment) HeatSetPagerVoxFragment.this.getFragments().get(position);
        }

        public int getCount() {
            return HeatSetPagerVoxFragment.this.getFragments().size();
        }

        /**
         * If the fragment manager already holds a fragment for this position, super returns it
         * instead of calling getItem. Writing it back keeps getEleFragment, getStyleFragment and
         * getMoreSet pointing at the attached instance.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            BaseInfoFragment fragment = (BaseInfoFragment) super.instantiateItem(container, position);
            HeatSetPagerVoxFragment.this.getFragments().put(position, fragment);
            return fragment;
        }
    }
}
