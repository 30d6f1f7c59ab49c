/*
 * Shows the settings screen for the DIVA_PRO earphone as three swipeable pages: a battery page, a
 * noise-adjust page and a more-settings page. Each page has an icon tab, and the tabs and the
 * ViewPager keep each other in step in both directions. Other code gets the live instance through
 * getInstance() and pushes device state into the pages with isConnect and the set* methods. Those
 * methods reach the pages through one lazily built SparseArray that the pager adapter also
 * updates. When the screen becomes visible, onResume or onHiddenChanged runs a single userid
 * exchange per connection, guarded by userIdChanged.
 */
package com.mitenia.main;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.mitenia.main.heat_info_fragment.adjust_zao_fragment;
import com.mitenia.main.heat_info_fragment.ele_fragment;
import com.mitenia.main.heat_info_fragment.firstDivaProSetFragment;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.DeviceHelper;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.MyLinearLayout;
import com.mitenia.view.SelectPicPopupWindow;
import com.zaldevio.sdk.manager.FiilManager;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerDivaProFragment extends BasePagerFragment {
    private MainActivity mainActivity;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SparseArray<Integer> tabIcons;
    private SparseArray<BaseInfoFragment> fragments;

    /**
     * Holds the fragment created by the framework, because onCreate overwrites it with this.
     * getInstance therefore returns the attached fragment, and clean() drops it.
     */
    private static HeatSetPagerDivaProFragment instance = null;

    /**
     * Stays true once DeviceHelper.useridAndEnjoy has run, so later resumes skip it.
     * isConnect(false) or setUserChange(false) resets it, so the next connection runs the exchange
     * again.
     */
    boolean userIdChanged = false;

    public static void clean() {
        instance = null;
    }

    /**
     * The keys 0..2 are the pager positions and also the tab indices. getEleFragment,
     * getZaoFragment and getMoreSet cast by these keys, so the order here must match getTabIcons.
     * After onDestroy nulls the field, the next call builds three new pages.
     */
    private SparseArray<BaseInfoFragment> getFragments() {
        if (fragments == null) {
            fragments = new SparseArray<BaseInfoFragment>();

            fragments.put(0,new ele_fragment(BaseInfoFragment.EAR_TYPE_DIVA_PRO));
            fragments.put(1,new adjust_zao_fragment(BaseInfoFragment.EAR_TYPE_DIVA_PRO));
            fragments.put(2,new firstDivaProSetFragment(BaseInfoFragment.EAR_TYPE_DIVA_PRO));
        }

        return fragments;
    }

    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> getTabIcons() {
        if (tabIcons == null) {
            tabIcons = new SparseArray<Integer>();
                int ii;
                tabIcons.put((ii = 0), R.drawable.selector_heat_set_ele);//电量
                tabIcons.put((++ii), R.drawable.selector_heat_info_zao);
                tabIcons.put((++ii), R.drawable.selector_red_heart);

        }
        return tabIcons;
    }

    /**
     * If no instance is stored yet, this creates a new fragment that is not attached. Once the
     * framework calls onCreate, the field points at the attached one.
     */
    public static HeatSetPagerDivaProFragment getInstance() {
        if (instance == null) {
            synchronized (HeatSetPagerDivaProFragment.class) {
                if (instance == null) {
                    instance = new HeatSetPagerDivaProFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        // The pager and tab views are kept in fields because initTabs uses them, so this must run
        // before initData.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.vp_main_content);
        tabLayout = (TabLayout) view.findViewById(R.id.tl_main_menu);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Casts the host to MainActivity, so the host must be a MainActivity or this throws
        // ClassCastException. openSelectPicPopup and setEleChange read this field.
        mainActivity = (MainActivity) mContext;

        initPager(getResources());

    }

    private void initPager(Resources resources) {
        initTabs();
    }

    private void initTabs() {
        // getTabIcons() in the loop condition fills tabIcons before tabIcons.get(i) reads the
        // field directly. Tabs are added in key order, so tab i shows page i.
        for (int i = 0; i < getTabIcons().size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setIcon(tabIcons.get(i)));
        }
        // The child fragment manager nests the three pages inside this fragment.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(tabPagerAdapter);

        // With three pages, a limit of 2 keeps every page alive whichever one is showing, so the
        // isAdded checks in the setters usually pass.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the selected tab's index by scanning and moves the pager to it; this is
                // the tab-to-pager direction.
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
                // A reselect also moves the pager, so tapping the current tab snaps the pager back
                // if it is out of step.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab indicator to the page that was swiped to; this is the pager-to-tab
                // direction.
                tabLayout.setScrollPosition(position, 0F, true);

                refreshPageData(position);

                //滚动到更多设置界面发埋点
                if(position==getFragments().size()-1){
                   if(isFirstLookSet){
                       isFirstLookSet = false;
                       ((FiilBaseActivity) getActivity()).saveLog("30033",String.valueOf(5));
                   }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 页面切换刷新特定页面
     *
     * @param position
     */
    private void refreshPageData(int position) {
        // Only the battery page at position 0 refreshes on selection. It sets the circle progress
        // to 0, reloads the battery info, then posts DeviceOperation(8) on the default EventBus.
        switch (position) {
            case 0:
                //电量页面
                getEleFragment().setCirProgress(0);
                getEleFragment().setEleInfo();
                EventBus.getDefault().post(new DeviceOperation(8));
                break;
        }

    }

    private void openSelectPicPopup() {
        // Uses mainActivity as the Intent context, so initData must have run first.
        Intent intent = new Intent(mainActivity, SelectPicPopupWindow.class);
        mContext.startActivity(intent);
    }

    public void changeUserid(MainActivity mainActivity){
        // Runs only when the connected device's ear type is DIVA_PRO and no exchange has happened
        // yet. The flag is set before the call.
        if(FiilManager.getInstance().getDeviceInfo().getEarType() == BaseInfoFragment.EAR_TYPE_DIVA_PRO && !userIdChanged){
            userIdChanged = true;
            DeviceHelper.useridAndEnjoy(mainActivity);
        }
    }

    public ele_fragment getEleFragment(){
        if(getFragments()!=null) {
            // getFragments() rebuilds the array when it is null, so the check always passes. The
            // returned page may be one the adapter put back, or a new page that is not attached
            // after onDestroy.
            return (ele_fragment) getFragments().get(0);
        }
        return null;
    }

    public adjust_zao_fragment getZaoFragment(){
        if(getFragments()!=null){
            return (adjust_zao_fragment)getFragments().get(1);
        }
        return null;
    }

    public firstDivaProSetFragment getMoreSet(){
        if(getFragments()!=null){
            return (firstDivaProSetFragment) getFragments().get(2);
        }
        return null;
    }

    public void isConnect(boolean isConn) {
        // On connect, the battery, EQ, voice and noise views are refreshed; the settings-page
        // setters act only if that page is attached. On disconnect, the battery view is refreshed,
        // the noise page shows its disconnected state, and userIdChanged is cleared.
        if(isConn){
            setElectricity();
            setStyleShow(0);
            setVoideShow(0);
            setANCShow(0);
        }else {
            setElectricity();
            if(getZaoFragment()!=null) {
                getZaoFragment().setZaoInfoDis();
            }
            userIdChanged = false;//未连接时候恢复原样
        }
    }

    public void setElectricity() {
        ele_fragment fragment = getEleFragment();
        if(fragment!=null){
            fragment.setEleInfo();
        }
    }

    public void setVoideShow(int flag){
        // isAdded guards against pushing values into a settings page that the pager has not
        // attached.
        if(getMoreSet()!=null && getMoreSet().isAdded()){
            getMoreSet().setVoide();
        }
    }

    public void setEleChange(){
        // Acts only while MainActivity is in DIVA_PRO mode, so battery changes are ignored while
        // another model's screen is active.
        if(mainActivity!=null && mainActivity.getHeatSetMode() == MainActivity.HeatSetMode.DIVA_PRO){
            ele_fragment fragment = getEleFragment();
            if(fragment!=null){
                fragment.setEleChage();
            }
        }
    }

    public void setStyleShow(int flag){
       if(getMoreSet()!=null && getMoreSet().isAdded()){
        getMoreSet().setEQ();
       }
    }

    public void setANCShow(int flag) {
        // Each page is refreshed only if it is attached; the noise page is refreshed with false.
        if (getEleFragment() != null && getEleFragment().isAdded()) {
            getEleFragment().setEleInfo();
        }
        if (getZaoFragment() != null && getZaoFragment().isAdded()) {
            getZaoFragment().setZaoInfo(false);
        }
    }

    public void setUserChange(boolean flag){
        userIdChanged = flag;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs all three conditions: the device is DIVA_PRO, no exchange has run yet, and the
        // activity is in DIVA_PRO mode. It then marks the static visibility flag and runs
        // changeUserid.
        if(mContext instanceof MainActivity){
            MainActivity mainActivity1 = (MainActivity) mContext;
            MainActivity.HeatSetMode mode = mainActivity1.getHeatSetMode();
            if(FiilManager.getInstance().getDeviceInfo().getEarType() == BaseInfoFragment.EAR_TYPE_DIVA_PRO && !userIdChanged && mode == MainActivity.HeatSetMode.DIVA_PRO){
                MainActivity.isDivaProVisible = true;
                changeUserid(mainActivity1);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity)mContext).isDivaProVisible=false;
    }

    @Override
    public void onHiddenChanged(boolean hiden) {
        super.onHiddenChanged(hiden);
       // A show or hide transaction does not call onResume, so the same check as in onResume is
       // repeated when the fragment becomes shown.
       if(!hiden) {
           if (mContext instanceof MainActivity) {
               MainActivity mainActivity1 = (MainActivity) mContext;
               MainActivity.HeatSetMode mode = mainActivity1.getHeatSetMode();
               if (FiilManager.getInstance().getDeviceInfo().getEarType() == BaseInfoFragment.EAR_TYPE_DIVA_PRO && !userIdChanged && mode == MainActivity.HeatSetMode.DIVA_PRO) {
                   MainActivity.isDivaProVisible = true;
                   changeUserid(mainActivity1);
               }
           }
       }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count is the size of the page map, which is 3.
            return getFragments().size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for
            // the position.
            return getFragments().get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a state restore, the manager may return a fragment it re-created instead of
            // the one from getItem. Writing it back into the map makes the getters and setters
            // reach the attached page.
            Object item = super.instantiateItem(container, position);
            getFragments().put(position, (BaseInfoFragment) item);
            return item;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these makes getFragments and getTabIcons build fresh objects if this fragment
        // is used again.
        tabIcons = null;
        mainActivity = null;
        fragments = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // Loads the local music list on the activity's background executor. The second argument is
        // the negation of the saved "musicShort" preference.
        AppStateUtils.getInstance().getExecutorServe((Activity) getContext()).execute(new Runnable() {
            @Override
            public void run() {
                MusicManager.getInstance().getLocalMusicList(getContext(),
                        !SpUtils.getBoolean(getContext(), "musicShort"));
            }
        });

    }

    class CloseMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            MyLinearLayout bowlContainer = mainActivity.getContentView();
            // Closes the activity's sliding menu only when it is open.
            if (bowlContainer.getCurrState() == MyLinearLayout.SlidingMenuState.OPEN) {
                bowlContainer.closeMenu();
            }
        }

    }

}
