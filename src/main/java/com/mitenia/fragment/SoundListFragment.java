/*
 * Fetches earphone series over HTTP and lists them in a vertical RecyclerView; tapping a series
 * hands its first earphone to the registered ClickCallback. The fragment owns seriesList and
 * passes it to the adapter, so a successful response refills that same list in place before
 * notifyDataSetChanged. Each time the view is created, a new request runs. A code other than "200"
 * shows the server's msg, and a parse error shows a generic toast; in both cases the list stays as
 * it was.
 */
package com.mitenia.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.base.BaseFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.bean.Earphone;
import com.mitenia.bean.EarphoneSeries;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SoundListFragment extends BaseFragment {

    public static final String TAG = SoundListFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private ClickCallback callback;
    private SeriesAdapter seriesAdapter;
    /**
     * Shared with SeriesAdapter by reference; it is cleared and refilled, never replaced, so the
     * adapter sees the new rows.
     */
    private final List<EarphoneSeries> seriesList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sound_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        seriesAdapter = new SeriesAdapter(seriesList);
        recyclerView.setAdapter(seriesAdapter);
        seriesAdapter.setOnItemClickListener((adapter, view, position) -> onSeriesClick(adapter, view, position));
        // The request starts only after the adapter is attached, so results can be shown as soon
        // as they arrive.
        loadSeries();
    }

    private void onSeriesClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes seriesList directly because the adapter displays that same list.
        EarphoneSeries series = seriesList.get(position);
        List<Earphone> headsetList = series.getHeadsetList();
        // A series with no earphones is ignored. Otherwise only the first earphone is passed on,
        // and setOnClickCallback must have been called by then.
        if (!headsetList.isEmpty()) {
            Earphone earphone = headsetList.get(0);
            callback.clickCallback(earphone);
        }
    }

    private void loadSeries() {
        final String url = "http://api.vendor.example/app/headset/serieses?type=1";
        // onFailure only logs, so a network error leaves the list unchanged and shows the user no
        // message.
        HttpUtils.networkingGet(url, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "onFailure: 接口请求失败", 2);
            }

            @Override
            public void onResponse(String response) {
                // All handling is wrapped, so malformed or unexpected JSON ends in the toast below
                // instead of an uncaught exception.
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    final String code = jsonObject.getString("code");
                    // The code is compared as a string, so a numeric 200 in the JSON still matches
                    // after getString.
                    if ("200".equals(code)) {
                        final String data = jsonObject.getString("data");
                        final List<EarphoneSeries> earphoneSeries = JSON.parseArray(data, EarphoneSeries.class);
                        Log.d(TAG, "onResponse: " + earphoneSeries);
                        // Clear followed by addAll swaps all rows at once, and the single
                        // notifyDataSetChanged redraws the whole list.
                        seriesList.clear();
                        seriesList.addAll(earphoneSeries);
                        seriesAdapter.notifyDataSetChanged();
                    } else {
                        final String msg = jsonObject.getString("msg");
                        ToastUtils.showToast(getContext(), msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
                    LogUtils.debugWithType(TAG, "onResponse: " + e.getMessage(), 2);
                }
            }
        });
    }

    private class SeriesAdapter extends BaseQuickAdapter<EarphoneSeries, BaseViewHolder> {

        public SeriesAdapter(@Nullable List<EarphoneSeries> data) {
            // Each row uses choose_item_series, and the list passed in becomes the adapter's
            // backing data.
            super(R.layout.choose_item_series, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EarphoneSeries item) {
            TextView textView = helper.getView(R.id.tv_choose_item);
            ImageView image = helper.getView(R.id.choose_item_recentContent);
            textView.setText(item.getName());
            // Glide ties the load to the image view's context, so a recycled row starts a new load
            // for its new item's image URL.
            Glide.with(image.getContext())
                    .load(item.getImgUrl())
                    .into(image);
        }
    }

    /**
     * Must be set before any series is tapped, since onSeriesClick calls the callback without a
     * null check.
     */
    public void setOnClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public interface ClickCallback {
        void clickCallback(Earphone earphone);
    }
}
