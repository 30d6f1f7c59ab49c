/*
 * Shows the heat-set pages for the Driifter Pro device as a ViewPager of three child fragments,
 * with a matching row of icon tabs. getView inflates the layout and finds both widgets, and
 * initData then builds the page and icon caches and wires the adapter and listeners, so initData
 * must run after getView. Tapping a tab moves the pager, swiping moves the tab strip, and
 * selecting page 0 refreshes the ele page and posts a device operation on the EventBus. The public
 * set and isConnect methods push device state into whichever cached pages exist. changeUserid
 * sends the user and sports setup once, until setUserChange clears its flag.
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
import com.mitenia.main.heat_info_fragment.firstCaratSetFragment;
import com.mitenia.main.heat_info_fragment.style_fragment;
import com.mitenia.utils.DeviceHelper;
import com.zaldevio.sdk.manager.FiilManager;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerDiffertProFragment extends BasePagerFragment {

    private static final String ELE_TAG = "ele";
    private static final String STYLE_TAG = "style";
    private static final String SPROT_TAG = "sprot";
    private static final String VOIDE_TAG = "voide";
    private ViewPager viewPager; // 主内容
    private TabLayout tabLayout; // 导航菜单
    private MainActivity activity;

    /**
     * Icon resource per tab index; its size decides how many tabs setupTabs adds, so it must hold
     * as many entries as getFragments.
     */
    private SparseArray<Integer> iconResIds;
    /**
     * Pages by pager index (0 ele, 1 style, 2 firstCaratSet). The getters cast by these indexes,
     * so any reordering here must be matched there. It stays null until getFragments first runs.
     */
    private SparseArray<BaseInfoFragment> fragments;

    /**
     * Set once DeviceHelper.useridAndSports has been called, so later resumes and reshows do not
     * repeat it; setUserChange(false) allows the next call.
     */
    boolean userChanged = false;

    /**
     * Shared instance handed out by getInstance; onCreate replaces it with whichever instance the
     * framework actually creates, and clean drops it.
     */
    private static HeatSetPagerDiffertProFragment instance;

    public static void clean() {
        instance = null;
    }

    /**
     * Builds the three pages on the first call, each with the Driifter Pro ear type, and returns
     * the same array after that.
     */
    private SparseArray<BaseInfoFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<>();
            fragments.put(0, new ele_fragment(BaseInfoFragment.EAR_TYPE_DRIIFTER_PRO));
            fragments.put(1, new style_fragment(BaseInfoFragment.EAR_TYPE_DRIIFTER_PRO));
            fragments.put(2, new firstCaratSetFragment(BaseInfoFragment.EAR_TYPE_DRIIFTER_PRO));
        }
        return fragments;
    }

    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getTabIcons() {
        if (iconResIds == null) {
            iconResIds = new SparseArray<>();
            iconResIds.put(0, R.drawable.selector_heat_set_ele);
            iconResIds.put(1, R.drawable.selector_heat_set_style);
            iconResIds.put(2, R.drawable.selector_red_heart);
        }
        return iconResIds;
    }

    /**
     * Creates the instance lazily and checks again inside the class lock, so a second caller
     * waiting on the lock does not create another one.
     */
    public static HeatSetPagerDiffertProFragment getInstance() {
        if (instance == null) {
            synchronized (HeatSetPagerDiffertProFragment.class){
                if (instance == null){
                    instance = new HeatSetPagerDiffertProFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance even when the framework created it rather than getInstance, for
        // example on restore, so later getInstance calls return the attached fragment.
        instance = this;
    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain vp_main_content and tl_main_menu; both fields stay null until
        // this runs, and initData depends on them.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);
        viewPager = view.findViewById(R.id.vp_main_content);
        tabLayout = view.findViewById(R.id.tl_main_menu);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mContext must be a MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) mContext;
        getFragments();
        getTabIcons();
        setupPager();
    }

    /**
     * 移除页面
     *
     * @param fm
     * @param transaction
     * @param tag
     */
    private void removeFragmentByTag(FragmentManager fm,
                                     FragmentTransaction transaction,
                                     String tag) {
        // Only queues the removal on the given transaction and leaves the commit to the caller; a
        // tag with no fragment changes nothing.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.remove(fragment);
        }
    }

    /**
     * 配置ViewPager、TabLayout
     */
    private void setupPager() {
        // setupTabs later sets the limit to 2, and that is the value that stays, so all three
        // pages are kept alive around page 1.
        viewPager.setOffscreenPageLimit(1);
        setupTabs();
    }

    private void setupTabs() {
        // Adds one icon tab per entry in index order, so tab i matches pager page i.
        for (int i = 0; i < getTabIcons().size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setIcon(iconResIds.get(i)));
        }
        // The child fragment manager makes the pages belong to this fragment, so they are saved
        // and restored along with it.
        ProFragmentAdapter adapter = new ProFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Scans for the tapped tab's index and moves the pager there; the page listener
                // below then syncs the strip and runs the page refresh.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab usT = tabLayout.getTabAt(i);
                    if (usT.equals(tab)) {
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
                // Reselecting repeats the same lookup, so a tap on the current tab points the
                // pager at it again.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab usT = tabLayout.getTabAt(i);
                    if (usT.equals(tab)) {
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
                // Moves the tab indicator when the user swipes instead of tapping, so the tab
                // strip and the pager agree.
                tabLayout.setScrollPosition(position, 0, true);
                refreshForPosition(position);
                // With three pages, the last page is index 2. isFirstLookSet comes from the base
                // class and is cleared here, so the log is written on the first visit only, until
                // something sets the flag again.
                if (position == getFragments().size() - 1) {
                    if (isFirstLookSet) {
                        isFirstLookSet = false;
                        (((FiilBaseActivity) getActivity())).saveLog("30033", String.valueOf(6));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //页面刷新处理
    private void refreshForPosition(int position) {
        // Only page 0 has refresh work: the ele page resets its progress to 0 and redraws its
        // info, then a DeviceOperation(8) is posted. Other positions do nothing. The pages exist
        // by now because initData built them.
        switch (position) {
            case 0:
                getEleFragment().setCirProgress(0);
                getEleFragment().setEleInfo();
                EventBus.getDefault().post(new DeviceOperation(8));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLayoutInflater = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible, not when it is hidden, so the user check
        // repeats on reshow just as on resume.
        if (!hidden){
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

    public void changeUserid(MainActivity mainActivity) {
        // Acts only while a Driifter Pro is connected and the flag is clear. The flag is set
        // before the helper call, so a second call in the same state does nothing.
        if (FiilManager.getInstance().isConnectFiilDriifterPro()){
            if (!userChanged) {
                userChanged = true;
                DeviceHelper.useridAndSports(mainActivity);
            }
        }
    }

    /**
     * When true, refreshes the ele, style and more-settings pages, and setANCShow redraws the ele
     * page a second time. When false, refreshes the ele page and switches the style page to its
     * disconnected view.
     */
    public void isConnect(boolean b) {
        if (b) {
            setElectricity();
            setStyleShow(0);
            setVoideShow(0);
            setANCShow(0);
        } else {
            setElectricity();
            if (getStyleFragment() != null){
                getStyleFragment().setStyleInfoDis();
            }
        }
    }

    public ele_fragment getEleFragment() {
        // Checks the field rather than calling getFragments, so before initData this returns null
        // instead of building the pages.
        if (fragments != null) {
            return (ele_fragment) getFragments().get(0);
        }
        return null;
    }

    public firstCaratSetFragment getMoreSet() {
        if (fragments != null) {
            return (firstCaratSetFragment) getFragments().get(2);
        }
        return null;
    }

    public void setElectricity() {
        ele_fragment eleFragment = getEleFragment() ;
        if ( eleFragment!= null) {
            eleFragment.setEleInfo();
        }
    }

    public void setStyleShow(int i) {
        // Updates the style page only once it is attached to its host.
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setStyleInfo();
        }
    }

    public void setEleChange(){
        if (activity != null) {
            // Reacts only while the activity is in Driifter Pro heat-set mode, so calls made while
            // another device's pager is active change nothing.
            if (activity.getHeatSetMode() == MainActivity.HeatSetMode.FIIL_DIFFERT_PRO){
                ele_fragment eleFragment = getEleFragment();
                if (eleFragment != null) {
                    eleFragment.setEleChage();
                }
            }
        }
    }
    public void setVoideShow(int i) {
        if (getMoreSet() != null) {
            getMoreSet().setVoide();
        }
    }

    public void setANCShow(int i) {
        if (getEleFragment() != null && getEleFragment().isAdded()) {
            getEleFragment().setEleInfo();
        }
    }


    /**
     * Passing false lets the next resume or reshow call DeviceHelper.useridAndSports again while
     * the device is connected.
     */
    public void setUserChange(boolean userChanged){
        this.userChanged = userChanged;
    }

    public style_fragment getStyleFragment() {
        if (fragments != null) {
            return (style_fragment) getFragments().get(1);
        }
        return null;
    }


    /**
     * Pager adapter over the cached pages; both the count and the items come straight from
     * getFragments.
     */
    private class ProFragmentAdapter extends FragmentPagerAdapter {

        public ProFragmentAdapter(FragmentManager fm) {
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
            // The child manager may hand back a restored page, so the cache follows what is shown.
            BaseInfoFragment fragment = (BaseInfoFragment) super.instantiateItem(container, position);
            getFragments().put(position, fragment);
            return fragment;
        }
    }
}
