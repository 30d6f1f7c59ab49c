/*
 * Shows a three-page tabbed pager of per-device info pages (battery, style and settings), each
 * built for the EAR_TYPE_31 earphone type, and forwards device-state updates to those pages. The
 * `fragments` and `iconIds` arrays share the indices 0 to 2, so tab i, pager page i and the page
 * the typed getters cast to must stay in step. getView must run before initData, because initData
 * wires listeners onto the views getView finds. Choosing a tab moves the pager, and a page change
 * scrolls the tab strip and refreshes that page. Outside code reaches the live instance through
 * getInstance and calls the public setters.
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
import com.mitenia.main.heat_info_fragment.ele_cg_fragment;
import com.mitenia.main.heat_info_fragment.firstCGSetFragment;
import com.mitenia.main.heat_info_fragment.style_cg_fragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class HeatSetPagerCGFragment extends BasePagerFragment {
	private ViewPager viewPager;
	private TabLayout tabLayout;
	boolean userChange = false;
	/**
	 * Set by getInstance and again in onCreate, so a fragment the framework recreates replaces the
	 * one created here; clean() drops it.
	 */
	private static volatile HeatSetPagerCGFragment instance;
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
	 * Builds the three pages on first use and never returns null. Their order fixes the casts in
	 * getEleFragment (0), getStyleFragment (1) and getMoreSet (2).
	 */
	private SparseArray<BaseInfoFragment> getFragments() {
		if (fragments == null) {
			fragments = new SparseArray<>();
			fragments.put(0, new ele_cg_fragment(BaseInfoFragment.EAR_TYPE_31));
			fragments.put(1, new style_cg_fragment(BaseInfoFragment.EAR_TYPE_31));
			fragments.put(2, new firstCGSetFragment(BaseInfoFragment.EAR_TYPE_31));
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
	 * Double-checked locking. The volatile field makes sure a second thread sees the fully built
	 * instance.
	 */
	public static HeatSetPagerCGFragment getInstance() {
		if (instance == null) {
			synchronized (HeatSetPagerCGFragment.class) {
				if (instance == null) {
					instance = new HeatSetPagerCGFragment();
				}
			}
		}
		return instance;
	}

	/**
	 * Only queues a removal on the caller's transaction and does nothing if no fragment has the
	 * tag. The caller must commit.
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
			// Reads the `iconIds` field directly. This works because the getIconIds() call in the
			// loop condition has already filled it.
			tabLayout.addTab(tabLayout.newTab().setIcon(iconIds.get(i)));
		}

		CGPagerAdapter viewPagerAdapter = new CGPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(viewPagerAdapter);

		// With three pages, a limit of 2 keeps every page alive from any position. This overrides
		// the limit of 1 set in setupPager.
		viewPager.setOffscreenPageLimit(2);

		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {


				// Finds the tab's index by comparing it against each tab, then shows the page at
				// that index.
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
				// Re-tapping the current tab selects the same index again.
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
				// Moves the tab indicator without firing the tab listener, so selection does not
				// loop back into the pager.
				tabLayout.setScrollPosition(position, 0, true);
				onPageShown(position);
				// With three pages the last index is 2. The inherited isFirstLookSet flag makes
				// the log entry fire only once, until something sets the flag again.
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


		// Page 0 resets the progress display to 0 before reloading battery info, then posts a
		// DeviceOperation event on the default EventBus.
		if (position == 0) {
			getEleFragment().setCirProgress(0);
			getEleFragment().setEleInfo();
			EventBus.getDefault().post(new DeviceOperation(-8));
		}
		if (position == 1) {
			// Errors on pages 1 and 2 are printed and swallowed, so a page that is not ready
			// cannot break page selection.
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

	public ele_cg_fragment getEleFragment() {
		if (getFragments() != null) {
			return (ele_cg_fragment) getFragments().get(0);
		}
		return null;
	}

	public firstCGSetFragment getMoreSet() {
		if (getFragments() != null) {
			// Reads the field directly. The getFragments() call in the condition has already
			// created it.
			return (firstCGSetFragment) fragments.get(2);
		}
		return null;
	}

	public style_cg_fragment getStyleFragment() {
		if (getFragments() != null) {
			return (style_cg_fragment) getFragments().get(1);
		}
		return null;
	}

	@Override
	public View getView(ViewGroup container, Bundle savedInstanceState) {
		// Stores the pager and tab views for setupPager. initData fails if this has not run first.
		View mView = mLayoutInflater.inflate(R.layout.pager_heatset_fill_wireless, container, false); //初始化一个view为包含ViewPager的xml
		viewPager = mView.findViewById(R.id.vp_main_content);
		tabLayout = mView.findViewById(R.id.tl_main_menu);
		return mView;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Assumes the host context is a MainActivity. Any other host throws ClassCastException
		// here.
		activity = (MainActivity) mContext;
		getFragments();
		getIconIds();
		setupPager();

	}

	/**
	 * Battery info is refreshed either way, but style info only on connect. The settings page gets
	 * the flag, and the style page's disconnected info is applied whatever the value.
	 */
	public void isConnect(boolean connect) {
		setElectricity();
		if (connect) {
			setStyleShow();
		}
		if (getMoreSet() != null) {
			getMoreSet().settingStatus(connect);
		}
		if (getStyleFragment() != null) {
			getStyleFragment().setDisconnectedInfo();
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
			// changeUserid has an empty body, so this call and the one in onResume have no effect.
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
		ele_cg_fragment fragment = getEleFragment();
		if (fragment != null) {
			fragment.setEleInfo();
		}
	}

	public void setHeadSetStatus() {
		ele_cg_fragment fragment = getEleFragment();
		if (fragment != null) {
			fragment.setHeadSetStatus();
		}
	}

	public void setMediaVolume(int volume) {
		// isAdded skips the update while the style page is not attached to the child manager, for
		// example before the pager first creates it.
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

	public void setVolumeShow() {
		if (getStyleFragment() != null && getStyleFragment().isAdded()) {
			getStyleFragment().setVolume();
		}
	}

	private class CGPagerAdapter extends FragmentPagerAdapter {

		/**
		 * The child fragment manager passed in scopes these pages to this fragment.
		 */
		public CGPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Always 3, from the array built in getFragments.
			return getFragments().size();
		}

		@Override
		public Fragment getItem(int position) {
			// The pager only calls this when the child manager holds no fragment for the position.
			return getFragments().get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Keeps fragments pointing at the page the pager actually shows, including one the
			// child FragmentManager restored without calling getItem.
			BaseInfoFragment fragment = (BaseInfoFragment) super.instantiateItem(container, position);
			getFragments().put(position, fragment);
			return fragment;
		}
	}

	public void setUserChange(boolean userChange) {
		this.userChange = userChange;
	}
}
