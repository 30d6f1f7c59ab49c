/*
 * Shows a horizontal strip of series and, under it, a paging banner of the items in the selected
 * series, for one of three data sources chosen by the fragment argument. initView wires up the
 * strip, its scroll-driven indicator and the banner. loadData then reads either a bundled JSON
 * asset or a saved history string and passes the parsed series to bindSeries. bindSeries fills the
 * shared seriesList, selects the first series and hands its items to showEarphones, which copies
 * them into earphones and calls renderBanner. The banner can only be built after the first global
 * layout has measured the pager, so pendingBanner and layoutReady hold back that call until the
 * layout listener runs. Clicks on a series or a banner page go to an EarphoneCallback that the
 * host sets.
 */
package com.mitenia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.base.BaseFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitenia.application.FiilApplication;
import com.mitenia.f002.R;
import com.mitenia.bean.Earphone;
import com.mitenia.bean.EarphoneSeries;
import com.mitenia.utils.DataParser;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ViewUtils;
import com.mitenia.view.RoundLinesIndicator;
import com.mitenia.view.gallery.BannerViewPager2;
import com.mitenia.view.gallery.BaseBannerAdapter;
import com.mitenia.view.gallery.BaseViewHolder;
import com.mitenia.utils.DensityUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class EarphoneListFragment extends BaseFragment {
    public static final String TAG = EarphoneListFragment.class.getSimpleName();
    /**
     * SeriesAdapter uses this same list as its data, so bindSeries must clear and refill this
     * instance rather than replace it.
     */
    private List<EarphoneSeries> seriesList = new ArrayList<>();
    /**
     * Holds the items of the currently selected series; banner clicks index into it by page
     * position.
     */
    private List<Earphone> earphones = new ArrayList<>();
    private RecyclerView recyclerView;
    private RoundLinesIndicator indicator;
    private BannerViewPager2<Earphone> bannerPager;
    private SeriesAdapter seriesAdapter;
    /**
     * selectedIndex is the series whose items the banner shows; revealPadding is computed once
     * from the measured pager width.
     */
    private int itemWidth, selectedIndex = 0, fragmentType, revealPadding;
    private EarphoneCallback callback;
    /**
     * pendingBanner records a render request made before layoutReady turns true after the first
     * global layout.
     */
    private boolean pendingBanner = false, layoutReady = false;

    /**
     * fragmentType is stored under TYPE_FRAGMENT so initView can read it back: 0 and 1 pick
     * bundled asset lists, and 2 shows the saved history.
     */
    public static EarphoneListFragment newInstance(int fragmentType) {
        EarphoneListFragment fragment = new EarphoneListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_FRAGMENT", fragmentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_earphone_list, container, false);
        recyclerView = rootView.findViewById(R.id.rvSeries);
        indicator = rootView.findViewById(R.id.indicator);
        bannerPager = rootView.findViewById(R.id.viewpager);
        // initView needs the three views looked up above, so it must run after them.
        initView();
        return rootView;
    }



    private void initView() {
        if (getArguments() != null) {
            fragmentType = getArguments().getInt("TYPE_FRAGMENT", 0);                    //0=耳机，1=音箱，2=使用记录
        }
        //每个item的宽度，保证一屏显示4个item
        itemWidth = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(30) - DensityUtils.dip2px(10) * 4) / 4;
        //1.系列
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The width computed above leaves 30dp of side space and 10dp per item for four items. On
        // a 1080 px screen where dip2px(30) is 90 and dip2px(10) is 30, (1080 - 90 - 120) / 4 =
        // 217 px. onCreateViewHolder forces every series row to this width.
        seriesAdapter = new SeriesAdapter(seriesList);
        recyclerView.setAdapter(seriesAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Accumulated horizontal offset of the strip, built up from the per-event deltas
            // passed to onScrolled.
            int dx = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                this.dx += dx;
                Log.e(TAG, "onScrolled: dx=" + dx + ", scrollX=" + this.dx);
                // A negative sum is clamped to zero before it reaches the indicator, whose total
                // range bindSeries sets.
                indicator.setScroll(this.dx < 0 ? 0 : this.dx);
            }
        });
        // A click moves the highlight and switches the banner to the clicked series' items.
        seriesAdapter.setOnItemClickListener((adapter, view, position) -> onSeriesClick(adapter, view, position));
        //2.耳机列表
        bannerPager.registerLifecycleObserver(getLifecycle());
        bannerPager.setAdapter(new EarphoneAdapter());
        // A page click reports the current series and the clicked item to the callback.
        bannerPager.setOnPageClickListener((clickedView, position) -> onBannerClick(clickedView, position), true);
        bannerPager.setInterval(5000);
        // loadData may reach renderBanner before layout; pendingBanner then keeps the request
        // until the listener below replays it.
        loadData();
        // callback is non-null here only if setOnClickCallback ran before the view was created.
        if (callback != null) callback.guideTargetView1(bannerPager);
        //3.banner的露出效果
        int w = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(80) * 2;
        // w is the screen width minus 80dp on each side, and half of the amount by which the
        // measured pager exceeds it becomes revealPadding. For example, a 1080 px pager with w =
        // 600 px gives 240 px on each side.
        bannerPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int centerView = bannerPager.getWidth();
                revealPadding = (centerView - w) / 2;
                layoutReady = true;
                if (pendingBanner) renderBanner();
                // The listener removes itself after the first pass, so revealPadding and the
                // deferred render run only once.
                bannerPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Sets both the adapter highlight and selectedIndex, which onBannerClick uses to pair the item
     * with its series. A series with a null list shows an empty banner.
     */
    private void onSeriesClick(BaseQuickAdapter adapter, View view, int position) {
        seriesAdapter.setSelectPosition(position);
        selectedIndex = position;
        EarphoneSeries clickedSeries = seriesList.get(position);
        List<Earphone> list = clickedSeries.getHeadsetList();
        showEarphones(list != null ? list : new ArrayList<>());
    }

    private void onBannerClick(View view, int position) {
        // seriesList is indexed by selectedIndex and earphones by page position, so both lists
        // must still match what the banner shows.
        if (callback != null)
            callback.clickCallback(seriesList.get(selectedIndex), earphones.get(position));
    }

    /**
     * Looks up a drawable by resource name in this app's package. getIdentifier returns 0 when no
     * drawable matches, which falls back to the unknown placeholder image.
     */
    public static void loadByName(Context context, ImageView imageView, String resourceName) {
        int resourceId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
        if (resourceId != 0) {
            Glide.with(context).load(resourceId).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.fiil_unknow); // 默认图片
        }
    }

    /**
     * 从assets中读取json.
     */
    public static String loadJsonFromAssets(Context context, String fileName) {
        // Lines are joined without their line breaks, which does not matter for JSON. On
        // IOException, whatever text was read so far, possibly empty, is returned.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream is = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private void loadData() {
        // Type 2 reads the stored history instead of an asset and returns early.
        if (fragmentType == 2) {
            refresh();
            return;
        }
        // Types other than 0 and 1 leave json empty.
        String json = "";
        if (fragmentType == 0) {
            json = loadJsonFromAssets(getContext(), "header_list_zh.json");
        } else if (fragmentType == 1) {
            json = loadJsonFromAssets(getContext(), "speaker_list_zh.json");
        }
        try {
            JSONObject object = JSON.parseObject(json);
            // Only a code field equal to the string 200 binds data; any other code toasts the msg
            // field.
            if ("200".equals(object.getString("code"))) {
                List<EarphoneSeries> list = JSON.parseArray(object.getString("data"), EarphoneSeries.class);
                bindSeries(list);                                                                               //绑定数据
            } else {
                String text = object.getString("msg");
                ToastUtils.showToast(getContext(), text);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
            LogUtils.debugWithType(TAG, "onResponse: " + e.getMessage(), 2);
        }
    }

    /**
     * Reads the series list stored under historyEarphone. A missing or empty list only shows a
     * toast and leaves the current lists unchanged.
     */
    public void refresh() {
        List<EarphoneSeries> list = DataParser.json2List(SpUtils.getString(getContext(), "historyEarphone"), EarphoneSeries.class);
        if (list == null || list.isEmpty()) {
            ToastUtils.showToast(getContext(), "暂无历史数据");
        } else {
            bindSeries(list);
        }
    }

    /**
     * Replaces the contents of seriesList in place, marks only index 0 as selected, sizes the
     * indicator and shows the first series' items.
     */
    private void bindSeries(List<EarphoneSeries> list) {
        //1.data
        seriesList.clear();                                               //清空旧数据
        seriesList.addAll(list);                                                                                                             //设置新数据
        // list.size() equals seriesList.size() here because the list was just cleared and refilled
        // from list.
        if (!seriesList.isEmpty()) for (int i = 0; i < list.size(); i++)                           //设置第一个被选中
            seriesList.get(i).setSelect(i == 0);
        //2.indicator
        indicator.setVisibility(seriesList.isEmpty() ? View.GONE : View.VISIBLE);                                                            //指示器是否显示
        int total = itemWidth + DensityUtils.dip2px(10);                                       //item总宽度 + margin
        // Scrollable range of the strip: the total row width minus the screen width, plus the 30dp
        // side space. For example, 6 rows of 217 + 30 px on a 1080 px screen give 1482 - 1080 + 90
        // = 492. When fewer rows exist than fit on screen, the value is negative.
        int all = total * seriesList.size() - DensityUtils.getScreenWidth(getContext()) + DensityUtils.dip2px(30);
        indicator.setTotalWidth(all);
        seriesAdapter.notifyDataSetChanged();
        if (!seriesList.isEmpty()) {                                                                //3.显示第一个系列的耳机列表
            List<Earphone> headsets = seriesList.get(0).getHeadsetList();
            showEarphones(headsets != null ? headsets : new ArrayList<>());
        }
    }

    /**
     * Copies the items into the shared earphones list, which onBannerClick reads, before the
     * banner is rebuilt.
     */
    private void showEarphones(List<Earphone> headsetList) {
        earphones.clear();
        earphones.addAll(headsetList);
        renderBanner();
    }

    /**
     * pendingBanner is set first so that a call made before layout is replayed by the layout
     * listener. After layout, the banner is built at once and the flag is cleared.
     */
    private void renderBanner() {
        pendingBanner = true;
        if (!layoutReady) return;
        // Keeps every page alive off screen, uses zero margin and the measured reveal width on
        // both sides, and turns off looping so page positions match earphones indices.
        bannerPager
                .setOffScreenPageLimit(earphones.size())
                .setPageMargin(DensityUtils.dip2px(0))     //前后view的间隔(也将在一定程度上决定居中view的宽度)
                .setScrollDuration(800)
                .setRevealWidth(revealPadding, revealPadding)                                //也决定居中view的宽度
                .setCanLoop(false)                                                          //不循环
                .create(earphones);
        pendingBanner = false;
    }

    /**
     * Must be set before the view is created for guideTargetView1 to fire, and before rows bind
     * for guideTargetView2.
     */
    public void setOnClickCallback(EarphoneCallback callback) {
        this.callback = callback;
    }

    /**
     * Hooks for the host: two views to highlight in a guide, plus the chosen series and item.
     */
    public interface EarphoneCallback {
        void guideTargetView1(View view);

        void guideTargetView2(View view);

        void clickCallback(EarphoneSeries series, Earphone earphone);         //系列, 耳机
    }

    private class SeriesAdapter extends BaseQuickAdapter<EarphoneSeries, com.chad.library.adapter.base.BaseViewHolder> {
        /**
         * Index of the highlighted row; it starts at 0 to match bindSeries selecting the first
         * series.
         */
        private int selectedPosition = 0;

        public SeriesAdapter(@Nullable List<EarphoneSeries> data) {
            super(R.layout.item_earphone_series, data);
        }

        @Override
        protected void convert(@NonNull com.chad.library.adapter.base.BaseViewHolder holder, EarphoneSeries data) {
            // The row at adapter position 1 is passed to the callback as the second guide target
            // each time it binds.
            if (holder.getAbsoluteAdapterPosition() == 1 && callback != null) {          //引导页
                callback.guideTargetView2(holder.itemView);
            }
            TextView textView = holder.getView(R.id.tvName);
            ImageView imageView = holder.getView(R.id.ivEarphone);
            textView.setText(data.getName());
            loadByName(FiilApplication.appContext, imageView, data.getImgUrl());

            // The text colour follows the item's select flag, which setSelectPosition and
            // bindSeries maintain.
            ViewUtils.setTextSelectColor(textView, data.isSelect(), R.color.color_f9db5f, R.color.color_4dffffff);
        }

        /**
         * Flips the select flag on the new and old rows and refreshes only those two; clicking the
         * current row does nothing.
         */
        public void setSelectPosition(int position) {
            if (position == selectedPosition) return;
            EarphoneSeries maybeSelect = getData().get(position);
            maybeSelect.setSelect(true);
            notifyItemChanged(position);
            EarphoneSeries currentSelect = getData().get(selectedPosition);
            currentSelect.setSelect(false);
            notifyItemChanged(selectedPosition);
            selectedPosition = position;
        }

        @NonNull
        @Override
        public com.chad.library.adapter.base.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            com.chad.library.adapter.base.BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
            ConstraintLayout layoutItem = holder.getView(R.id.layoutItem);
            // Fixes each row to itemWidth so that four rows fill the screen width.
            layoutItem.getLayoutParams().width = itemWidth;
            return holder;
        }
    }

    /**
     * Static and holds no state; each page shows the item's image, looked up by resource name, and
     * its name.
     */
    public static class EarphoneAdapter extends BaseBannerAdapter<Earphone> {
        @Override
        protected void bindData(BaseViewHolder<Earphone> holder, Earphone data, int position, int pageSize) {
            ImageView ivImage = holder.findViewById(R.id.ivImage);
            TextView tvTitle = holder.findViewById(R.id.tvTitle);
            loadByName(FiilApplication.appContext, ivImage, data.getImgUrl());
            tvTitle.setText(data.getName());
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_earphone;
        }
    }
}
