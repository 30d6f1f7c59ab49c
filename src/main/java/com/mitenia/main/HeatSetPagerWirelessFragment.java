/*
 * Shows three child pages built for EAR_TYPE_WIRELESS (ele_fragment, zao_fragment,
 * firstWirelessSetFragment) in a ViewPager that is driven by a TabLayout of icon tabs. getView
 * inflates the layout and finds the pager and tabs. initData then casts the context to
 * MainActivity and builds the tabs, the adapter and both listeners. A static instance is created
 * lazily, replaced in onCreate and cleared by clean(). Callers use it to reach the public refresh
 * methods, which find each child page by its fixed index 0, 1 or 2 through getFragments. The
 * adapter writes back into that same SparseArray the fragments that the FragmentManager actually
 * attaches, so later refreshes reach the live instances.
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
import com.mitenia.main.heat_info_fragment.firstWirelessSetFragment;
import com.mitenia.main.heat_info_fragment.zao_fragment;
import com.mitenia.view.MyLinearLayout;
import com.mitenia.view.SelectPicPopupWindow;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 无线耳机设置页面的配置和数据显示
 *
 */
public class HeatSetPagerWirelessFragment extends BasePagerFragment {
    private static final String STYLE_TAG = "style";
    private static final String ZAO_TAG = "zao";
    private static final String ELE_TAG = "ele";
    private static final String VOIDE_TAG = "voide";
    private static HeatSetPagerWirelessFragment instance;
    private MainActivity mainActivity;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SparseArray<Integer> iconResIds;
    /**
     * Maps pager index to child page. Indices 0, 1 and 2 must stay in step with iconResIds and
     * with the casts in getEleFragment, getZaoFragment and getMoreset.
     */
    private SparseArray<BaseInfoFragment> fragments;

    public static void clean() {
        instance = null;
    }

    /**
     * 获取fragments数据
     *
     * @return
     */
    private SparseArray<BaseInfoFragment> getFragments() {
        // Built lazily. After onDestroy sets it to null, the next call builds three new,
        // unattached instances.
        if (fragments == null) {
            fragments = new SparseArray<>();
            fragments.put(0, new ele_fragment(BaseInfoFragment.EAR_TYPE_WIRELESS));
            fragments.put(1, new zao_fragment(BaseInfoFragment.EAR_TYPE_WIRELESS));
            fragments.put(2, new firstWirelessSetFragment(BaseInfoFragment.EAR_TYPE_WIRELESS));
        }
        return fragments;
    }

    /**
     * 获取resid资源
     *
     * @return
     */
    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getIconResIds() {
        // Built lazily, in the same index order as the fragments, so tab i shows the icon for page
        // i.
        if (iconResIds == null) {
            iconResIds = new SparseArray<Integer>();
            iconResIds.put(0, R.drawable.selector_heat_set_ele);
            iconResIds.put(1, R.drawable.selector_heat_info_zao);
            iconResIds.put(2, R.drawable.selector_red_heart);
        }
        return iconResIds;
    }

    /**
     * Lazily creates an instance if none exists. onCreate later overwrites it with whatever
     * instance the system actually created.
     */
    public static HeatSetPagerWirelessFragment getInstance() {
        if (instance == null) {
            instance = new HeatSetPagerWirelessFragment();
        }
        return instance;
    }

    /**
     * 设置ViewPager和TabLayout的相关参数
     */
    private void setupTabsAndPager() {
        // Calling getIconResIds() in the loop condition makes sure iconResIds is filled before the
        // loop body reads the field directly.
        for (int i = 0; i < getIconResIds().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(iconResIds.get(i)));
        }
        WirelessPagerAdapter adapter = new WirelessPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive from any position. For example,
        // from page 0, pages 1 and 2 both stay within the limit, so no child view is torn down
        // while swiping.
        viewPager.setOffscreenPageLimit(2);
        // Finds the index of the touched tab and moves the pager there. Reselect does the same, so
        // tapping the current tab sets the item again.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).equals(tab)) {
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
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tabLayout.getTabAt(i).equals(tab)) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator in step when the user swipes instead of tapping a tab.
                tabLayout.setScrollPosition(position, 0.0F, true);
                onElePageSelected(position);
                // With three fragments this is index 2. isFirstLookSet is not declared here; it
                // limits the log call to the first time the last page is reached until it is set
                // again.
                if (position == getFragments().size() - 1) {
                    if (isFirstLookSet) {
                        isFirstLookSet = false;
                        ((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(2));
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

    private void initFragmentUi(Resources resources, Bundle savedInstanceState) {
        setupTabsAndPager();
    }

    /**
     * Reaching page 0 resets the progress display to 0, reloads the info and posts
     * DeviceOperation(8) on the default EventBus.
     */
    private void onElePageSelected(int position) {
        if (position == 0) {
            getEleFragment().setCirProgress(0);
            getEleFragment().setEleInfo();
            EventBus.getDefault().post(new DeviceOperation(8));
        }
    }

    @Override
    public View getView(ViewGroup parent, Bundle savedInstanceState) {
        View contentView = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, parent, false);
        viewPager = (ViewPager) contentView.findViewById(R.id.vp_main_content);
        tabLayout = (TabLayout) contentView.findViewById(R.id.tl_main_menu);
        return contentView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The host context must be a MainActivity, otherwise this cast throws ClassCastException.
        mainActivity = (MainActivity) mContext;
        initFragmentUi(getResources(), savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are cleared on destroy, and the lazy getters rebuild them on the next access.
        iconResIds = null;
        mainActivity = null;
        fragments = null;
        System.gc();
    }

    /**
     * Closes MainActivity's sliding menu when it is open. It needs mainActivity, which is set in
     * initData and cleared in onDestroy.
     */
    class ContentMenuCloseListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MyLinearLayout currMenu = mainActivity.getContentView();
            if (currMenu.getCurrState() == MyLinearLayout.SlidingMenuState.OPEN) {
                currMenu.closeMenu();
            }
        }
    }

    private void openPicPopup() {
        Intent intent = new Intent(mainActivity, SelectPicPopupWindow.class);
        mContext.startActivity(intent);
    }

    public void setEleChange() {
        // Returns without doing anything before initData or after onDestroy. Beyond that, it acts
        // only while MainActivity reports FIIL_WIRELESS mode.
        if (mainActivity == null) {
            return;
        }
        MainActivity.HeatSetMode setMode = mainActivity.getHeatSetMode();
        if (MainActivity.HeatSetMode.FIIL_WIRELESS == setMode) {
            ele_fragment fragment = getEleFragment();
            if (null == fragment) {
                return;
            }
            fragment.setEleChage();
        }
    }

    /**
     * 返回电量界面
     *
     * @return
     */
    public ele_fragment getEleFragment() {
        // Index 0 always holds an ele_fragment, put there by getFragments or by the adapter's
        // write-back. Reordering the pages would break this cast.
        return getFragments() != null ? (ele_fragment) getFragments().get(0) : null;
    }

    /**
     * 连接状态改变时刷新电量、噪音和设置界面
     */
    public void isConnect(boolean isConnect) {
        // On connect, the battery, EQ, voice and ANC views are all refreshed. The 0 arguments are
        // ignored by those methods. On disconnect, only the battery view is refreshed and the zao
        // page is switched to its disconnected display.
        if (isConnect) {
            setElectricity();
            setStyleShow(0);
            setVoideShow(0);
            setANCShow(0);

        } else {
            setElectricity();
            if (getZaoFragment() != null) {
                getZaoFragment().setZaoInfoDis();
            }
        }
    }

    /**
     * 噪音状态改变
     */
    public void setANCShow(int ANC) {
        // Only pages currently added to the FragmentManager are refreshed. Pages not yet attached
        // are skipped.
        if (getEleFragment() == null || !getEleFragment().isAdded()) {
        } else {
            getEleFragment().setEleInfo();
        }
        if (getZaoFragment() == null || !getZaoFragment().isAdded()) {
        } else {
            getZaoFragment().setZaoInfo();
        }
    }

    /**
     * The argument is unused; this only asks the settings page to reload its voice state.
     */
    public void setVoideShow(int ANC) {
        if (getMoreset() != null) {
            getMoreset().setVoide();
        }

    }

    /**
     * The argument is unused; this only asks the settings page to reload its EQ state.
     */
    public void setStyleShow(int Style) {
        if (getMoreset() != null) {
            getMoreset().setEQ();
        }

    }

    /**
     * 返回噪音界面对象
     *
     * @return
     */
    public zao_fragment getZaoFragment() {
        return getFragments() != null ? (zao_fragment) getFragments().get(1) : null;
    }

    /**
     * EQ调节界面
     *
     * @return
     */
    public firstWirelessSetFragment getMoreset() {
        // getFragments() runs first, so the fragments field read here has already been
        // initialized.
        return getFragments() != null ? (firstWirelessSetFragment) fragments.get(2) : null;
    }

    /**
     * 电量刷新状态
     */
    public void setElectricity() {
        ele_fragment fragment = getEleFragment();
        if (fragment == null) {
            return;
        }
        fragment.setEleInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes getInstance return the fragment the system actually created, including one
        // recreated from saved state.
        instance = this;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * ViewPager的适配器
     */
    private class WirelessPagerAdapter extends FragmentPagerAdapter {

        public WirelessPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Always 3, the number of entries getFragments builds.
            return getFragments().size();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragments().get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem returns the fragment the FragmentManager already holds for
            // this position if there is one, and calls getItem only otherwise. Storing the result
            // keeps the SparseArray pointing at the attached instance.
            BaseInfoFragment fragment = (BaseInfoFragment) super.instantiateItem(container, position);
            getFragments().put(position, fragment);
            return fragment;
        }
    }
}
