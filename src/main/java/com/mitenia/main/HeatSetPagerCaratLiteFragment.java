/*
 * Same operation-guide page for another earset model, with its own header image and its own icons
 * and strings. getView inflates the list and header, and initData must follow, because
 * setupOperations sets the adapter on the listView that getView created. Fresh setup builds
 * entries at keys 0 and 1; saved state restores them under the same bundle keys the other page
 * uses. The static instance refers to the latest created fragment until onDestroy or clean nulls
 * it.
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

public class HeatSetPagerCaratLiteFragment extends BasePagerFragment{

	/**
	 * Set in onCreate and cleared in onDestroy or clean, so getInstance may return null.
	 */
	private static HeatSetPagerCaratLiteFragment instance;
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

	public static HeatSetPagerCaratLiteFragment getInstance() {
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
		BitmapUtils.setImageBitmap(activity, mMemoryCache, (ImageView) topView.findViewById(R.id.iv_fiil_head), "fiil_bestie_top", R.mipmap.fiil_carat_lite_top);
		// Added before setupOperations sets the adapter, an order ListView required before API 19.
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

			// Key 1 passes the line image, six icons and six strings. The two hold icons and the
			// 4-second string each appear twice.
			bottomOperations.put(1, new HeatSetCommonoperationsBean(1, 3, res
					.getString(R.string.fill_line), R.mipmap.fiil_carat_line, R.mipmap.one_click,
					R.mipmap.two_click,R.mipmap.hold_two_second,R.mipmap.hold_two_second,R.mipmap.hold_four_second,
					R.mipmap.hold_four_second,res.getString(R.string.carat_lite_line),res.getString(R.string.carat_phone_left),res.getString(R.string.carat_long_touch2s),res.getString(R.string.fast_forward), res.getString(R.string.long_touch4s),res.getString(R.string.long_touch4s)));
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
		// Writes both arrays so that a recreated fragment skips rebuilding them in
		// setupOperations.
		outState.putSparseParcelableArray("bestieGroup", groupOperations);
		outState.putSparseParcelableArray("bestieBottom", bottomOperations);
	}

}
