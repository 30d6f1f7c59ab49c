/*
 * Builds the settings list for the wired DIVA model: a header image at the top of a ListView,
 * followed by the rows of a HeatSetAdapter. The rows are HeatSetCommonoperationsBean objects in a
 * SparseArray. On a fresh start they are built from string and drawable resources; when state was
 * saved they come back from the Bundle. getInstance and onCreate share one static instance field,
 * with the same pattern as the other pager fragments.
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

public class HeatSetPagerDivaWiredFragment extends BasePagerFragment {
    private ListView listView;
    private View headerView;

    private SparseArray<HeatSetCommonoperationsBean> bottomItems;
    private SparseArray groupState;

    private HeatSetAdapter adapter;
    /**
     * Set by onCreate to the attached fragment; clean() clears it.
     */
    private static HeatSetPagerDivaWiredFragment instance = null;
    private MainActivity mainActivity;

    public static void clean() {
        instance = null;
    }

    /**
     * This is not synchronized. It creates an unattached fragment only when none is stored.
     */
    public static HeatSetPagerDivaWiredFragment getInstance() {
        if (instance == null) {
            instance = new HeatSetPagerDivaWiredFragment();
        }
        return instance;
    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        View view = mLayoutInflater.inflate(R.layout.pager_heatset_fill, container, false);
        listView = (ListView) view.findViewById(R.id.lv_heatset_fill);
        // The header is inflated with no parent and attached through addHeaderView, so it scrolls
        // as the first list item above the adapter rows.
        headerView = mLayoutInflater.inflate(R.layout.pager_heatset_fill_top, null);
        // The image is loaded through the activity's LRU bitmap cache under the key "fiil_top".
        LruCache<String, Bitmap> mMemoryCache = ((MainActivity) mContext).getLruCache();
        com.mitenia.utils.BitmapUtils.setImageBitmap(mContext, mMemoryCache, (ImageView) headerView.findViewById(R.id.iv_fiil_head), "fiil_top", R.mipmap.diva_wired);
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
        // The keys here must match the ones read back in setupAdapter, or a restored screen gets
        // null arrays.
        outState.putSparseParcelableArray("divawiredgroup", groupState);
        outState.putSparseParcelableArray("divawiredbottom", bottomItems);
    }

    private void setupAdapter(Resources resources, Bundle savedInstanceState) {
        // On a fresh start the rows are built from resources. Key 0 is the title row and keys 1 to
        // 3 are the three button groups, each given images and the matching label strings in
        // order. The second constructor argument differs per row: 0, 6, 7 and 8.
        if (savedInstanceState == null) {
            groupState = null;
            bottomItems = new SparseArray<HeatSetCommonoperationsBean>();
            bottomItems.put(0, new HeatSetCommonoperationsBean(0, 0, resources.getString(R.string.fill_common_operation)));
            bottomItems.put(1, new HeatSetCommonoperationsBean(1, 6, R.mipmap.diva_anc, resources.getString(R.string.anc_button),
                    resources.getString(R.string.open_anc_button), R.mipmap.one_click, R.mipmap.two_click, R.mipmap.three_click,
                    resources.getString(R.string.diva_power_control),  resources.getString(R.string.check_ele),resources.getString(R.string.fiil_lamp)));
            bottomItems.put(2, new HeatSetCommonoperationsBean(2, 7, resources.getString(R.string.fill_line),R.mipmap.diva_maf, R.mipmap.one_click,
                    R.mipmap.two_click,R.mipmap.diva_maf_open, R.mipmap.diva_maf_jianting,R.mipmap.diva_maf_zao, R.mipmap.three_click_hole,
                    resources.getString(R.string.diva_maf_control), resources.getString(R.string.diva_wind_mode),resources.getString(R.string.diva_open_mode),
                    resources.getString(R.string.diva_moni_mode),resources.getString(R.string.diva_nc_mode),resources.getString(R.string.fast_rewind)));
            bottomItems.put(3, new HeatSetCommonoperationsBean(3, 8, resources.getString(R.string.fill_line), R.mipmap.heat_set_main_line_f002,
                    R.mipmap.one_click, R.mipmap.one_click_hold, R.mipmap.two_click,R.mipmap.three_click, R.mipmap.three_click, R.mipmap.three_click_hole,
                    resources.getString(R.string.play_pause_listener), resources.getString(R.string.refused_long),resources.getString(R.string.after_music),
                    resources.getString(R.string.befour_music),resources.getString(R.string.befour_music),resources.getString(R.string.fast_rewind)));
        } else {
            // On restore, both arrays are read back from the keys written in onSaveInstanceState
            // instead of being rebuilt.
            groupState = savedInstanceState.getSparseParcelableArray("divawiredgroup");
            bottomItems = savedInstanceState.getSparseParcelableArray("divawiredbottom");
        }
        // The adapter shares the activity's LRU cache, so row images are reused across screens.
        adapter = new HeatSetAdapter(mainActivity, bottomItems, 9, ((MainActivity) mContext).getLruCache());
        listView.setAdapter(adapter);
    }
}
