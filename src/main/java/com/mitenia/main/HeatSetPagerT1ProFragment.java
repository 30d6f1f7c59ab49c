/*
 * Builds a three-page tabbed settings screen for the EAR_TYPE_27 pages. The fragments are created
 * lazily and keyed by position, each gets an icon tab, and tabs and pager are synced in both
 * directions. Swiping or tapping to a page triggers refreshPageData for that page. Public setters
 * relay device state (battery, wear data, headset status, style, MAF, volume, connection) from
 * outside callers into the page fragments after null checks, and for the style page after isAdded
 * checks. The layout fields are assigned in getView and used by initData, so getView must run
 * first. getInstance, onCreate and clean share one static instance reference.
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
import com.mitenia.main.heat_info_fragment.ele_t1pro_fragment;
import com.mitenia.main.heat_info_fragment.firstT1ProSetFragment;
import com.mitenia.main.heat_info_fragment.style_t1pro_fragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerT1ProFragment extends BasePagerFragment {
    private static final String ELE_TAG = "ele";
    private static final String STYLE_TAG = "style";
    private static final String SPORT_TAG = "sprot";
    private static final String VOICE_TAG = "voide";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MainActivity mainActivity;
    private SparseArray<Integer> iconResIds;
    /**
     * Volatile supports the double-checked locking in getInstance; onCreate replaces it with each
     * newly created fragment.
     */
    private static volatile HeatSetPagerT1ProFragment instance;
    /**
     * Position-keyed pages. instantiateItem later swaps in the fragments the manager actually
     * attached.
     */
    private SparseArray<BaseInfoFragment> fragments;
    /**
     * Stored by setUserChange; nothing in this class reads it.
     */
    boolean userChanged = false;

    /**
     * Nulls the static reference so getInstance builds a new fragment next time.
     */
    public static void clean() {
        instance = null;
    }

    /**
     * Order fixes the casts in getEleFragment, getStyleFragment and getMoreSet: battery at 0,
     * style at 1, settings at 2.
     */
    private SparseArray<BaseInfoFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<>();
            fragments.put(0, new ele_t1pro_fragment(BaseInfoFragment.EAR_TYPE_27));
            fragments.put(1, new style_t1pro_fragment(BaseInfoFragment.EAR_TYPE_27));
            fragments.put(2, new firstT1ProSetFragment(BaseInfoFragment.EAR_TYPE_27));
        }
        return fragments;
    }

    //  tabLayoutIcon
    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getIconResIds() {
        // One icon per page position. Tab count follows this size, so it must match the fragment
        // count.
        if (iconResIds == null) {
            iconResIds = new SparseArray<>();
            iconResIds.put(0, R.drawable.selector_heat_set_ele);
            iconResIds.put(1, R.drawable.selector_heat_set_style);
            iconResIds.put(2, R.drawable.selector_red_heart);
        }
        return iconResIds;
    }

    /**
     * Checks again under the class lock so concurrent first calls produce one instance.
     */
    public static HeatSetPagerT1ProFragment getInstance() {
        if (instance == null) {
            synchronized (HeatSetPagerT1ProFragment.class) {
                if (instance == null)
                    instance = new HeatSetPagerT1ProFragment();
            }
        }
        return instance;
    }

    @Override
    public View getView(ViewGroup container, Bundle bundle) {
        // Fields are kept for setupViewPager, which initData calls afterwards.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.vp_main_content);
        tabLayout = (TabLayout) view.findViewById(R.id.tl_main_menu);
        return view;
    }

    private void removeFragmentByTag(FragmentManager fragmentManager, FragmentTransaction transaction, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.remove(fragment);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // ClassCastException here if the context is not a MainActivity.
        mainActivity = (MainActivity) mContext;
        // Fills both caches before the pager and tabs are built from them.
        getFragments();
        getIconResIds();
        setupPager();
    }

    /**
     * set ViewPager
     */
    private void setupViewPager() {
        // TabLayout icon
        for (int index = 0; index < getIconResIds().size(); index++) {
            // Tab n receives icon n, giving three tabs for keys 0 to 2.
            tabLayout.addTab(tabLayout.newTab().setIcon(iconResIds.get(index)));
        }
        // Pages are managed by this fragment's child manager, not the activity's.
        ProFragmentPagerAdapter fragmentPagerAdapter = new ProFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(fragmentPagerAdapter);
        // Supersedes the limit of 1 from setupPager. Two pages each side keeps all three pages
        // attached after creation.
        viewPager.setOffscreenPageLimit(2);

        // TabLayout Change
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override  // 选中事件
            public void onTabSelected(TabLayout.Tab tab) {

                // Linear scan maps the tab object to its index, e.g. the middle tab gives count 1
                // and the style page.
                for (int count = 0; count < tabLayout.getTabCount(); count++) {
                    if (tabLayout.getTabAt(count).equals(tab)) {
                        viewPager.setCurrentItem(count);
                        return;
                    }
                }
            }

            @Override  //  未选中事件
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override // 重复选中
            public void onTabReselected(TabLayout.Tab tab) {

                // Reselection uses the same lookup, so the pager returns to that tab's page.
                for (int count = 0; count < tabLayout.getTabCount(); count++) {
                    if (tabLayout.getTabAt(count).equals(tab)) {
                        viewPager.setCurrentItem(count);
                        return;
                    }
                }
            }
        });
        // ViewPager Change TabLayout
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Syncs the indicator to a swiped page before refreshing it.
                tabLayout.setScrollPosition(position, 0, true);
                refreshPageData(position);
                // Position 2 is the last page. The flag is cleared before logging, so the log is
                // saved once per flag lifetime.
                if (position == getFragments().size() - 1) {
                    if (isFirstLookSet) {
                        isFirstLookSet = false;
                        ((FiilBaseActivity) getActivity()).saveLog("30033", 6 + "");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupPager() {
        // Has no lasting effect, since setupViewPager sets the limit to 2 right after.
        viewPager.setOffscreenPageLimit(1);
        setupViewPager();
    }

    /**
     * Change Page
     *
     * @param position
     */
    private void refreshPageData(int position) {
        if (position == 0) {   // update Battery progress
            // Zeroes the circular progress, redraws battery info, then posts DeviceOperation(-8)
            // to the default EventBus.
            getEleFragment().setCirProgress(0);
            getEleFragment().setEleInfo();
            EventBus.getDefault().post(new DeviceOperation(-8));
        }
        if (position == 1) {
            // Exceptions are printed and dropped so the page change itself completes.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the static reference on framework-created instances too, for example after
        // recreation.
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any later getView call on this instance would hit a null inflater.
        mLayoutInflater = null;
    }

    /**
     *  battery fragment
     */
    public ele_t1pro_fragment getEleFragment() {
        // The null check always passes, because getFragments builds the array when absent, so this
        // is a plain cast of key 0.
        return getFragments() != null ? (ele_t1pro_fragment) getFragments().get(0) : null;
    }

    public firstT1ProSetFragment getMoreSet() {
        // The direct field read is safe only because getFragments() in the condition has already
        // created the array.
        return getFragments() != null ? (firstT1ProSetFragment) fragments.get(2) : null;
    }

    public style_t1pro_fragment getStyleFragment() {
        return getFragments() != null ? (style_t1pro_fragment) getFragments().get(1) : null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each return to visibility, like onResume, runs the changeUserid hook.
        if (!hidden) {
            changeUserid(mainActivity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void changeUserid(MainActivity mainActivity) {
    }

    @Override
    public void onResume() {
        super.onResume();
        changeUserid(mainActivity);
    }

    public void setDspShow() {
        // Updates only an attached style page; before attachment the fragment object exists but is
        // not added.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setDspInfo();
        }
    }

    /**
     * set Battery info
     */
    public void setElectricity() {
        // Null-safe relay of battery info to page 0.
        ele_t1pro_fragment eleFragment = getEleFragment();
        if (eleFragment != null) {
            eleFragment.setEleInfo();
        }
    }

    public void setHeadSetStatus() {
        ele_t1pro_fragment eleFragment = getEleFragment();
        if (eleFragment != null) {
            eleFragment.setHeadSetStatus();
        }
    }

    public void setMAF() {
        // Forwards setMAF only when the style page is attached.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setMAF();

        }
    }

    public void setStyleShow(int posion) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setStyleInfo();

        }
    }

    public void setUserChange(boolean flag) {
        userChanged = flag;
    }

    public void setVolumeShow(boolean temp) {
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setVolume(temp);
        }
    }

    /**
     * Battery is refreshed in both states. Connected refreshes style and enables settings.
     * Disconnected calls setStyleInfoDis with no isAdded check and disables settings.
     */
    public void isConnect(boolean flag) {
        if (flag) {
            setElectricity();
            setStyleShow(0);
            if (getMoreSet() != null) {
                getMoreSet().settingStatus(true);

            }
        } else {
            setElectricity();
            if (getStyleFragment() != null) {
                getStyleFragment().setStyleInfoDis();
            }
            if (getMoreSet() != null) {
                getMoreSet().settingStatus(false);
            }
        }

    }

    /**
     * Relays wear data to the battery page when it exists.
     */
    public void setWearData() {
        ele_t1pro_fragment eleFragment = getEleFragment();
        if (eleFragment != null) {
            eleFragment.setWearData();
        }
    }

    /**
     * Main FragmentPagerAdapter
     */
    private class ProFragmentPagerAdapter extends FragmentPagerAdapter {
        public ProFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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
            // The superclass can hand back a fragment already held by the manager instead of
            // calling getItem. Storing it keeps the array current; the cast throws if that
            // fragment is not a BaseInfoFragment.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            getFragments().put(position, (BaseInfoFragment) fragment);
            return fragment;
        }

    }
}
