/*
 * One page of the earset operation guide. getView inflates a list and adds a header image loaded
 * through MainActivity's LruCache. initData then builds the adapter, and it needs getView to have
 * run, since setupOperations calls setAdapter on listView. Without saved state it builds a title
 * entry at key 0 and a line-control entry at key 1; with saved state it restores both arrays from
 * the keys that onSaveInstanceState writes. The static instance points at the latest created
 * fragment until onDestroy or clean clears it.
 */
package com.mitenia.main;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.mitenia.adapter.HeatSetAdapter;
import com.mitenia.bean.HeatSetCommonoperationsBean;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.BitmapUtils;
import com.mitenia.utils.AppLogger;

public class HeatSetPagerBestieFragment extends BasePagerFragment{

	/**
	 * Set in onCreate and cleared in onDestroy or clean, so getInstance may return null.
	 */
	private static HeatSetPagerBestieFragment instance;
	private ListView listView;
	private View topView;
	private SparseArray<HeatSetCommonoperationsBean> bottomOperations;
	/**
	 * Raw type; it is null on a fresh setup and is only carried through saved state.
	 */
	private SparseArray groupOperations;

	private MainActivity mainActivity;

	private HeatSetAdapter adapter;

	@Override
	public void onDestroy() {
		super.onDestroy();
		listView = null;
		topView = null;
		bottomOperations = null;
		groupOperations = null;
		adapter = null;
		instance = null;
		mainActivity = null;
		AppLogger.e("HeatSetPagerBestieFragment_Destory()");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	public static HeatSetPagerBestieFragment getInstance() {
		return instance;
	}

	public static void clean() {
		instance = null;
	}

	@Override
	public View getView(ViewGroup container, Bundle savedInstanceState) {
		View view = layoutInflater.inflate(R.layout.pager_heatset_fill, container, false);
		listView = (ListView) view.findViewById(R.id.lv_heatset_fill);
		topView = layoutInflater.inflate(R.layout.pager_heatset_fill_top, null);
		// The host activity must be a MainActivity, or this cast throws.
		LruCache<String, Bitmap> mMemoryCache = ((MainActivity)activity).getLruCache();
		BitmapUtils.setImageBitmap(activity, mMemoryCache, (ImageView) topView.findViewById(R.id.iv_fiil_head), "fiil_bestie_top", R.mipmap.fiil_bestie_top);
		// The header goes in before setupOperations sets the adapter, an order ListView required
		// before API 19.
		listView.addHeaderView(topView);
		return view;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		mainActivity = (MainActivity) activity;
		setupOperations(getResources(), savedInstanceState);
	}

	private void setupOperations(Resources res, Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			groupOperations = null;
			bottomOperations = new SparseArray<HeatSetCommonoperationsBean>();
			// Key 0 holds a bean built from two ints and the common-operations title.
			bottomOperations.put(0, new HeatSetCommonoperationsBean(0, 0, res
					.getString(R.string.fill_common_operation)));

			// Key 1 holds the line entry: title, line image, six icon resources and six action
			// strings.
			bottomOperations.put(1, new HeatSetCommonoperationsBean(1, 3, res
					.getString(R.string.fill_line), R.mipmap.heat_set_main_line_f002, R.mipmap.one_click,
					R.mipmap.one_click_hold,R.mipmap.two_click,
					R.mipmap.two_click_hold,R.mipmap.three_click,
					R.mipmap.three_click_hole,res.getString(R.string.phone_music_opera),res.getString(R.string.refused_long),res.getString(R.string.after_music),res.getString(R.string.fast_forward), res.getString(R.string.befour_music),res.getString(R.string.fast_rewind)));
		} else {
			// Keys match onSaveInstanceState. groupOperations was saved as null on a fresh setup,
			// so it restores as null.
			groupOperations = savedInstanceState.getSparseParcelableArray("bestieGroup");
			bottomOperations = savedInstanceState.getSparseParcelableArray("bestieBottom");
		}
		// A new adapter is built each time, over whichever bottomOperations was just built or
		// restored.
		adapter = new HeatSetAdapter(mainActivity, bottomOperations,
				6, ((MainActivity)activity).getLruCache());

		listView.setAdapter(adapter);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSparseParcelableArray("bestieGroup", groupOperations);
		outState.putSparseParcelableArray("bestieBottom", bottomOperations);
	}
}
