/*
 * Runs the Carat heat-settings screen: a TabLayout and a ViewPager kept in step over three child
 * pages (ele, style and firstCaratSet fragments, all built with EAR_TYPE_CARAT), each under key 0,
 * 1 or 2 of a SparseArray. getView inflates the layout and binds both widgets. initData must come
 * after it, because it casts mContext to MainActivity and wires the adapter and listeners onto
 * those views. The static instance lets outside code push connection and battery updates through
 * isConnect, setElectricity and setEleChange. changeUserid calls DeviceHelper.useridAndSports
 * once, and only calls it again after setUserChange(false).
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

public class HeatSetPagerCaratFragment extends BasePagerFragment {
    private static final String eleTag="ele";
    private static final String styleTag="style";
    private static final String voideTag="voide";
    private static final String sprotTag="sprot";

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MainActivity activity;
    private SparseArray<BaseInfoFragment> fragments;
    private SparseArray<Integer> iconResIds;
    /**
     * Reachable through getInstance; onCreate overwrites it with whichever object the system
     * actually creates.
     */
    private static HeatSetPagerCaratFragment instance;

    /**
     * Only drops the static reference; the fragment itself and its pages stay alive.
     */
    public static void clean(){
        instance=null;
    }

    /**
     * Builds the three pages lazily on first use. Keys 0 to 2 are page positions, and the
     * adapter's instantiateItem later replaces each entry with the instance the FragmentManager
     * really holds.
     */
    private   SparseArray<BaseInfoFragment> getFragments(){
        if(fragments == null ){
            fragments = new SparseArray<>();
            fragments.put(0,new ele_fragment(BaseInfoFragment.EAR_TYPE_CARAT));
            fragments.put(1,new style_fragment(BaseInfoFragment.EAR_TYPE_CARAT));
            fragments.put(2, new firstCaratSetFragment(BaseInfoFragment.EAR_TYPE_CARAT));
        }
        return  fragments;
    }

    @SuppressLint("UseSparseArrays")
    private   SparseArray<Integer> getIcons(){
        if(iconResIds == null ){
            iconResIds = new SparseArray<>();
            iconResIds.put(0,R.drawable.selector_heat_set_ele);
            iconResIds.put(1,R.drawable.selector_heat_set_style);
            iconResIds.put(2,R.drawable.selector_red_heart);
        }
        return  iconResIds;
    }

    /**
     * Creates the object under a class lock only when none exists. Because onCreate also assigns
     * instance, the returned object is the most recently created one.
     */
    public static  HeatSetPagerCaratFragment getInstance(){
        if(instance==null){
            synchronized (HeatSetPagerCaratFragment.class){
                if(instance == null){
                    instance=new HeatSetPagerCaratFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the caller attaches the returned view to container.
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless,container,false);
        viewPager = (ViewPager)view.findViewById(R.id.vp_main_content);
        tabLayout = (TabLayout)view.findViewById(R.id.tl_main_menu);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        activity = (MainActivity)mContext;
        fragments=getFragments();
        iconResIds=getIcons();
        initViewPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destruction the inflater is null, so getView must not run again on this object.
        mLayoutInflater=null;
    }
    //删除不需要的fragment
    private void removeFragmentByTag(FragmentManager fragmentManager, FragmentTransaction transaction, String tag){
        Fragment fragment=fragmentManager.findFragmentByTag(tag);
        if(fragment != null ){
            transaction.remove(fragment);
        }
    }

    private void setupTabs(){
        // Adds one tab per icon, so tab i lines up with adapter page i.
        for (int i = 0; i < getIcons().size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab().setIcon(iconResIds.get(i));
            tabLayout.addTab(tab);
        }
        CaratPagerAdapter adapter = new CaratPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // This replaces the limit of 1 set in initViewPager. With three pages, a limit of 2 keeps
        // every page alive from any position.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the tapped tab's index by scanning the tab list and moves the pager there;
                // an unknown tab changes nothing.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if(tabLayout.getTabAt(i).equals(tab)){
                        viewPager.setCurrentItem(i);
                        return ;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab moves the pager to that same index again.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if(tabLayout.getTabAt(i).equals(tab)){
                        viewPager.setCurrentItem(i);
                        return;
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Moves the tab indicator to page i, so a swipe keeps the tab bar in step with the
                // pager.
                tabLayout.setScrollPosition(i,0.0f,true);
                onPageChosen(i);
                // Logs the event only the first time the last page (index 2) is shown, then clears
                // the flag so later visits skip it.
                if (i == getFragments().size() -1 && isFirstLookSet) {
                    isFirstLookSet = false;
                    // 首次进入设置页时打点
                    ((FiilBaseActivity)getActivity()).saveLog("30033", String.valueOf(6));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initViewPager(){
        // setupTabs overrides this with 2.
        viewPager.setOffscreenPageLimit(1);
        setupTabs();
    }
    /**
     * Only page 0 reacts: it resets the ele page's circular progress to 0, reloads its battery
     * info, and posts DeviceOperation(8) on the default EventBus.
     */
    private void onPageChosen(int position){
        if(position == 0){
            getEleFragment().setCirProgress(0);
            getEleFragment().setEleInfo();
            EventBus.getDefault().post(new DeviceOperation(8));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the userChanged flag keeps the device call to at most one.
        changeUserid(activity);
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only acts when the fragment becomes visible; hiding it does nothing.
        if(hidden == false) {
            changeUserid(activity);
        }
    }

    //true represent connected.
    public void isConnect(boolean isconnect){
        // When connected, refreshes battery, style and more-settings pages. When disconnected,
        // refreshes battery and switches the style page to its disconnected display.
        if(isconnect){
            setElectricity();
            setStyleShow(View.VISIBLE);
            setVoideShow(View.VISIBLE);
            setANCShow(View.VISIBLE);
        }else{
            setElectricity();
            if(getStyleFragment() !=null )
                getStyleFragment().setStyleInfoDis();
        }
    }


    public void setANCShow(int visivity){
        // Calls the page only when it is attached, because before that its views may not exist.
        if (getEleFragment() != null && getEleFragment().isAdded()) {
            getEleFragment().setEleInfo();
        }
    }
    public void setStyleShow(int visibility){
        if (getStyleFragment() != null && getStyleFragment().isAdded()) {
            getStyleFragment().setStyleInfo();
        }

    }
    public void setVoideShow(int visivity){
        // Refreshes the more-settings page.
        if (getMoreSet() != null) {
            getMoreSet().setVoide();
        }
    }

    /**
     * getFragments never returns null, so each getter returns the entry at its fixed key: the
     * attached instance once instantiateItem has run, the pre-built one before.
     */
    public ele_fragment getEleFragment(){
        if (getFragments() != null) {
            return (ele_fragment)getFragments().get(0);
        }
        return null;
    }
    public style_fragment getStyleFragment(){
        if (getFragments() != null) {
            return (style_fragment)getFragments().get(1);
        }
        return null;
    }

    // 更多设置fragment
    public firstCaratSetFragment getMoreSet(){
        if (getFragments() != null) {
            return (firstCaratSetFragment)fragments.get(2);
        }
        return null;
    }

    public void setEleChange(){
        // Acts only when the host activity is in FIIL_CARAT heat-set mode; activity is null until
        // initData has run.
        if(activity!=null&&activity.getHeatSetMode()== MainActivity.HeatSetMode.FIIL_CARAT) {
            ele_fragment fragment = getEleFragment();
            if (fragment != null) {
                fragment.setEleChage();
            }
        }
    }
    public void setElectricity(){
        ele_fragment fragment = getEleFragment();
        if (fragment != null ) {
            fragment.setEleInfo();
        }
    }

    /**
     * Passing false re-arms changeUserid so the next resume or unhide repeats the device call.
     */
    public void setUserChange(boolean userChanged1) {
        this.userChanged = userChanged1;
    }
    // 是否改变了用户
    boolean userChanged = false;

    /**
     * Sets the flag before calling DeviceHelper.useridAndSports, so repeated resume or unhide
     * events trigger the call once for a Carat device.
     */
    public void changeUserid(MainActivity activity1) {
        // 耳机类型为 6 时只切换一次用户
        if(FiilManager.getInstance().getDeviceInfo().getEarType() == BaseInfoFragment.EAR_TYPE_CARAT)
        {
            if (this.userChanged == false) {
                // 改变用户
                this.userChanged = true;
                DeviceHelper.useridAndSports(activity1);
            }
        }
    }
    private class CaratPagerAdapter extends FragmentPagerAdapter {

        public CaratPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands out the pre-built page; the FragmentManager calls this only when it does not
            // already hold a fragment for that position.
            return getFragments().get(position);
        }

        @Override
        public int getCount() {
            return getFragments().size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a restored fragment found by the FragmentManager or the one
            // from getItem. Storing it back keeps the getters pointing at the live page. For
            // example, after recreation the restored ele page replaces key 0.
            BaseInfoFragment fragment = (BaseInfoFragment) super.instantiateItem(container, position);
            getFragments().put(position, fragment);
            return fragment;
        }
    }
}
