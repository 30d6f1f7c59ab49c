/*
 * Shows a three-page tabbed pager of per-device info pages (battery, style and settings) built for
 * the EAR_TYPE_33 earphone type, and forwards device-state updates to those pages. Tab icons,
 * pager pages and the typed getters all rely on the shared indices 0 to 2 of `fragments` and
 * `iconIds`. getView inflates the layout and initData then wires up tabs, adapter and listeners,
 * so that order is required. Tab clicks move the pager, and page changes scroll the tab strip and
 * refresh the page shown. Callers outside reach the live instance through getInstance and push
 * connection, volume, play and MAF state through it.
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
import com.mitenia.main.heat_info_fragment.ele_cg_pro_fragment;
import com.mitenia.main.heat_info_fragment.firstCGProSetFragment;
import com.mitenia.main.heat_info_fragment.style_cg_pro_fragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerCGProFragment extends BasePagerFragment {
	private ViewPager viewPager;
	private TabLayout tabLayout;
	boolean userChange = false;
	/**
	 * getInstance creates this lazily, onCreate overwrites it with the live fragment, and clean()
	 * clears it.
	 */
	private static volatile HeatSetPagerCGProFragment instance;
	private SparseArray<BaseInfoFragment> fragments;
	private static final String TAG_ELE = "ele";
	private static final String TAG_STYLE = "style";
	private static final String TAG_SPROT = "sprot";
	private static final String TAG_VOIDE = "voide";
	private SparseArray<Integer> iconIds;
	private MainActivity activity;

	public static void clean() {
		instance = null;
	}

	/**
	 * Lazily creates the pages. Their positions decide the casts in getEleFragment,
	 * getStyleFragment and getMoreSet, so reordering here breaks them.
	 */
	private SparseArray<BaseInfoFragment> getFragments() {
		if (fragments == null) {
			fragments = new SparseArray<>();
			fragments.put(0, new ele_cg_pro_fragment(BaseInfoFragment.EAR_TYPE_33));
			fragments.put(1, new style_cg_pro_fragment(BaseInfoFragment.EAR_TYPE_33));
			fragments.put(2, new firstCGProSetFragment(BaseInfoFragment.EAR_TYPE_33));
		}
		return fragments;

	}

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

	/**
	 * The volatile field lets the unsynchronized first check safely see an instance made under the
	 * lock.
	 */
	public static HeatSetPagerCGProFragment getInstance() {
		if (instance == null) {
			synchronized (HeatSetPagerCGProFragment.class) {
				if (instance == null) {
					instance = new HeatSetPagerCGProFragment();
				}
			}
		}
		return instance;
	}

	/**
	 * Adds a removal to the caller's transaction only when a fragment with this tag exists.
	 * Committing is left to the caller.
	 */
	private void removeFragmentByTag(FragmentManager fm, FragmentTransaction ft, String tag) {
		Fragment firstDummyFragment = fm.findFragmentByTag(tag);
		if (firstDummyFragment != null) {
			ft.remove(firstDummyFragment);
		}
	}

	private void setupTabsAndPager() {
		// add one tab per icon
		for (int i = 0; i < getIconIds().size(); i++) {
			// Uses the field filled by the getIconIds() call in the loop condition.
			tabLayout.addTab(tabLayout.newTab().setIcon(iconIds.get(i)));
		}

		CGProPagerAdapter viewPagerAdapter = new CGProPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(viewPagerAdapter);

		// Limit 2 with three pages keeps all of them built, replacing the 1 set in setupPager.
		viewPager.setOffscreenPageLimit(2);

		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Maps the tapped tab to its index and shows that page.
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

			@SuppressLint("ResourceType")
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				// Tapping the already selected tab sets the same page again.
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
				// Updates only the indicator position, which does not fire the tab listener, so
				// there is no feedback loop.
				tabLayout.setScrollPosition(position, 0, true);
				onPageShown(position);
				// Index 2 is the last page here. The log entry is saved once while the inherited
				// isFirstLookSet flag is set.
				if (position == getFragments().size() - 1) {
					if (isFirstLookSet) {
						isFirstLookSet = false;
						((FiilBaseActivity) getActivity()).saveLog("30033", String.valueOf(6));
					}


				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void setupPager() {
		viewPager.setOffscreenPageLimit(1);
		setupTabsAndPager();
	}

	/**
	 * Called when a page is shown on ViewPager.
	 *
	 * @param position position of the fragment present on ViewPager
	 */
	private void onPageShown(final int position) {


		// Page 0 calls the no-argument setCirProgress, reloads battery info and posts a
		// DeviceOperation event on the default EventBus.
		if (position == 0) {
			getEleFragment().setCirProgress();
			getEleFragment().setEleInfo();
			EventBus.getDefault().post(new DeviceOperation(-8));
		}
		if (position == 1) {
			// An exception on pages 1 or 2 is printed to standard output and ignored, so page
			// selection continues.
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

	public ele_cg_pro_fragment getEleFragment() {
		if (getFragments() != null) {
			return (ele_cg_pro_fragment) getFragments().get(0);
		}
		return null;

	}

	public firstCGProSetFragment getMoreSet() {
		if (getFragments() != null) {
			// Uses the field directly after the getFragments() call has ensured it exists.
			return (firstCGProSetFragment) fragments.get(2);
		}
		return null;
	}

	public style_cg_pro_fragment getStyleFragment() {
		if (getFragments() != null) {
			return (style_cg_pro_fragment) getFragments().get(1);
		}
		return null;
	}

	@Override
	public View getView(ViewGroup container, Bundle savedInstanceState) {
		// Keeps the pager and tab views for initData, which needs them.
		View mView = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false); //初始化一个view为包含ViewPager的xml
		viewPager = mView.findViewById(R.id.vp_main_content);
		tabLayout = mView.findViewById(R.id.tl_main_menu);
		return mView;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The cast requires a MainActivity host.
		activity = (MainActivity) mContext;
		getFragments();
		getIconIds();
		setupPager();

	}

	/**
	 * Battery is refreshed on every call and style info only when connected. The style page then
	 * applies its disconnected info, and the settings page finally receives the connection flag.
	 */
	public void isConnect(boolean connect) {
		setElectricity();
		if (connect) {
			setStyleShow();
		}

		if (getStyleFragment() != null) {
			getStyleFragment().setDisconnectedInfo();
		}
		if (getMoreSet() != null) {
			getMoreSet().settingStatus(connect);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mLayoutInflater = null;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// changeUserid is empty, so showing the fragment triggers no work here or in onResume.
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

	public void setElectricity() {
		ele_cg_pro_fragment fragment = getEleFragment();
		if (fragment != null) {
			fragment.setEleInfo();
		}
	}

	public void setHeadSetStatus() {
		ele_cg_pro_fragment fragment = getEleFragment();
		if (fragment != null) {
			fragment.setHeadSetStatus();
		}
	}

	/**
	 * Forwards the MAF update to the style and battery pages, skipping any page not yet attached.
	 */
	public void setMAF() {
		if (getStyleFragment() != null && getStyleFragment().isAdded()) {
			getStyleFragment().setMAF();
		}
		if (getEleFragment() != null && getEleFragment().isAdded()) {
			getEleFragment().setMAF();
		}
	}

	public void setMediaVolume(int volume) {
		if (getStyleFragment() != null && getStyleFragment().isAdded()) {
			getStyleFragment().setMediaVolume(volume);
		}
	}


	public void changeUserid(MainActivity activity) {
	}


	public void setStyleShow() {
		if (getStyleFragment() != null && getStyleFragment().isAdded()) {
			getStyleFragment().setStyleInfo();
		}

	}

	public void setPlayStatus(boolean iconStatus) {
		if (getStyleFragment() != null && getStyleFragment().isAdded()) {
			getStyleFragment().setPlayStatus(iconStatus);
		}
	}

	/**
	 * Passes the flag through to the style page's setVolume, and only while that page is added.
	 */
	public void setVolumeShow(boolean iconStatus) {
		if (getStyleFragment() != null && getStyleFragment().isAdded()) {
			getStyleFragment().setVolume(iconStatus);
		}
	}

	private class CGProPagerAdapter extends FragmentPagerAdapter {

		public CGProPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Three, the size of the array from getFragments.
			return getFragments().size();
		}

		@Override
		public Fragment getItem(int position) {
			return getFragments().get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Replaces the stored page with the one the manager hands back, which may be a
			// restored instance rather than the one getItem made, so the typed getters reach the
			// attached page.
			BaseInfoFragment fragment = (BaseInfoFragment) super.instantiateItem(container, position);
			getFragments().put(position, fragment);
			return fragment;
		}
	}

	/**
	 * Only stores the flag; the code shown here never reads it.
	 */
	public void setUserChange(boolean userChange) {
		this.userChange = userChange;
	}
}
