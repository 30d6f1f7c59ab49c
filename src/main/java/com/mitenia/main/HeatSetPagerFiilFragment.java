/*
 * Builds the settings list for the FIIL model: a header image at the top of a ListView, followed
 * by rows from a HeatSetAdapter. The rows are HeatSetCommonoperationsBean objects in a
 * SparseArray. On a fresh start they are built from resources; when state was saved they come back
 * from the Bundle. Creation, saving and cleanup follow the same steps as the wired DIVA fragment.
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

public class HeatSetPagerFiilFragment extends BasePagerFragment {
    private ListView listView;
    private View headerView;

    private SparseArray<HeatSetCommonoperationsBean> bottomItems;
    private SparseArray groupState;

    private HeatSetAdapter adapter;
    /**
     * Set by onCreate to the attached fragment; clean() clears it.
     */
    private static HeatSetPagerFiilFragment instance = null;
    private MainActivity mainActivity;

    public static void clean() {
        instance = null;
    }

    /**
     * This is not synchronized. It creates an unattached fragment only when none is stored.
     */
    public static HeatSetPagerFiilFragment getInstance() {
        if (instance == null) {
            instance = new HeatSetPagerFiilFragment();
        }
        return instance;
    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill, container, false);
        listView = (ListView) view.findViewById(R.id.lv_heatset_fill);
        // The header is inflated with no parent and added with addHeaderView, so it scrolls as the
        // first list item.
        headerView = mLayoutInflater.inflate(R.layout.pager_heatset_fill_top, null);
        LruCache<String, Bitmap> mMemoryCache = ((MainActivity) mContext).getLruCache();
        // The image is loaded through the activity's LRU bitmap cache under the key "fiil_top".
        com.mitenia.utils.BitmapUtils.setImageBitmap(mContext, mMemoryCache, (ImageView) headerView.findViewById(R.id.iv_fiil_head), "fiil_top", R.mipmap.fiil_top);
        listView.addHeaderView(headerView);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mainActivity must be set before setupAdapter, because the adapter is built with it.
        mainActivity = (MainActivity) mContext;
        setupAdapter(getResources(), savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listView = null;
        headerView = null;
        bottomItems = null;
        mainActivity = null;
        adapter = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys here must match the ones read back in setupAdapter.
        outState.putSparseParcelableArray("fiillgroup", groupState);
        outState.putSparseParcelableArray("fiilBottom", bottomItems);
    }

    private void setupAdapter(Resources resources, Bundle savedInstanceState) {
        // On a fresh start there are three rows. Key 0 is the title row, key 1 is the noise-button
        // group and key 2 is the line-control group; each gets its images and labels in order. The
        // second constructor argument differs per row: 0, 5 and 4.
        if (savedInstanceState == null) {
            groupState = null;
            bottomItems = new SparseArray<HeatSetCommonoperationsBean>();
            bottomItems.put(0, new HeatSetCommonoperationsBean(0, 0, resources.getString(R.string.fill_common_operation)));
            bottomItems.put(1, new HeatSetCommonoperationsBean(1, 5, R.mipmap.heat_set_main_anc_button_img, resources.getString(R.string.anc_button),
                    resources.getString(R.string.open_anc_button), R.mipmap.one_click, R.mipmap.two_click, R.mipmap.three_click,
                    resources.getString(R.string.anc_switch),  resources.getString(R.string.check_ele),resources.getString(R.string.fiil_lamp)));
            bottomItems.put(2, new HeatSetCommonoperationsBean(2, 4, resources.getString(R.string.fill_line), R.mipmap.heat_set_main_line_f002,
                    R.mipmap.one_click, R.mipmap.one_click_hold, R.mipmap.two_click,R.mipmap.three_click, R.mipmap.three_click, R.mipmap.three_click_hole,
                    resources.getString(R.string.phone_music_opera), resources.getString(R.string.refused_long), resources.getString(R.string.after_music),
                    resources.getString(R.string.fast_forward),resources.getString(R.string.befour_music), resources.getString(R.string.fast_rewind)));
        } else {
            // On restore, both arrays are read back from the keys written in onSaveInstanceState.
            groupState = savedInstanceState.getSparseParcelableArray("fiillgroup");
            bottomItems = savedInstanceState.getSparseParcelableArray("fiilBottom");
        }
        // Passes 6 where the wired DIVA fragment passes 9, and shares the activity's LRU cache for
        // row images.
        adapter = new HeatSetAdapter(mainActivity, bottomItems, 6, ((MainActivity) mContext).getLruCache());
        listView.setAdapter(adapter);
    }

}
