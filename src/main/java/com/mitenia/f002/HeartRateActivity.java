/*
 * Shows a list of heart-rate records fetched from a server, with the record type taken from the
 * launching intent. onCreate injects the views, loads the resting-level labels and either calls
 * loadRecords or shows the no-network state. loadRecords posts the user id and type; a successful
 * response is parsed on a background AsyncTask into a RecordData list sorted newest first, and
 * onRecordsLoaded then runs on the main thread to show an empty hint or build the list. The
 * records and recordType fields are written by loadRecords and read later by the adapter's row
 * binding, which also needs restingRates to be loaded already.
 */
package com.mitenia.f002;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitenia.adapter.CommonAdapter;
import com.mitenia.adapter.CommonViewHolder;
import com.mitenia.duer.DuerSdk;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.NetworkRequest;
import com.mitenia.utils.SpUtils;

import com.mitenia.utils.DateUtils;

import app.lorvara.callback.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 心率记录页面有两个入口，按传入的类型区分处理
 */
public class HeartRateActivity extends FiilBaseActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_main_menu)
    private ImageView backBtn;

    @ViewInject(R.id.tv_title)
    private TextView mTxtTitle;

    @ViewInject(R.id.iv_more_setting)
    private ImageView mImgMore;

    @ViewInject(R.id.rv_heart_history)
    private RecyclerView mRecview;

    @ViewInject(R.id.srl_data)
    private SwipeRefreshLayout mSwipeReflay;

    @ViewInject(R.id.pb_load)
    private ProgressBar mLoadBar;

    @ViewInject(R.id.ll_music_empty)
    private LinearLayout mEmptyLay;

    @ViewInject(R.id.tv_scan_try)
    private TextView scanTryText;

    @ViewInject(R.id.btn_scan_whole)
    private Button scanBtn;

    @ViewInject(R.id.tv_empty)
    private TextView tvTip;

    /**
     * Filled in onCreate from the RestingRate string array; getRestingLevel reads indexes 0 to 4,
     * so the array needs at least five entries.
     */
    String[] restingRates = null;

    private CommonAdapter<RecordData> adapter;

    /**
     * Replaced by a new list on each parsed response and sorted newest first; the adapter binds
     * directly over this list.
     */
    private List<RecordData> records;

    /**
     * Read from the intent in loadRecords; 1 gives resting-rate rows with a level label, 2 gives
     * value-only rows, and any other value leaves rows unbound.
     */
    private int recordType;

    /**
     * The load type is stored under COME_FROM_KEY and read back by loadRecords, which falls back
     * to 0 when the extra is absent.
     */
    public static void actionStart(Context context, int loadType) {
        Intent intent = new Intent(context, HeartRateActivity.class);
        intent.putExtra(COME_FROM_KEY, loadType);
        context.startActivity(intent);
    }

    /**
     * 无网络或请求失败时的处理
     */
    private void showEmptyState() {
        // Used both when there is no network at start and when the request fails; the button
        // becomes a retry that calls loadRecords again.
        mEmptyLay.setVisibility(View.VISIBLE);
        scanBtn.setVisibility(View.VISIBLE);
        scanBtn.setText(getString(R.string.click_requet));
        tvTip.setText(getString(R.string.please_connect_net_request));
        scanTryText.setText("");
        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRecords();
            }
        });
    }

    /**
     * 根据静息心率数值返回静息心率对应的一些提示，取自string中
     */
    private String getRestingLevel(int value) {
        // Buckets the value into five labels: below 55 gives index 0, 55 to 64 gives 1, 65 to 74
        // gives 2, 75 to 84 gives 3, and 85 or more gives 4. For example 72 fails the first two
        // tests and returns restingRates[2].
        if (value < 55) {
            return restingRates[0];
        } else if (value >= 55 && value < 65) {
            return restingRates[1];
        } else if (value >= 65 && value < 75) {
            return restingRates[2];
        } else if (value >= 75 && value < 85) {
            return restingRates[3];
        } else {
            return restingRates[4];
        }
    }

    /**
     * 记录加载完成之后的一些赋值
     */
    private void onRecordsLoaded() {
        // Runs on the main thread from onPostExecute. records is null only when the first response
        // body could not be parsed, and it is empty when the code is not "200" or the data array
        // is missing.
        if (records == null || records.size() == 0) {
            mEmptyLay.setVisibility(View.VISIBLE);
            scanBtn.setVisibility(View.GONE);
            tvTip.setText(getString(R.string.trial_recode_empty));
            scanTryText.setText(getString(R.string.trial_empty_hint));
        } else {
            mEmptyLay.setVisibility(View.GONE);
            setupList();
        }
        // The progress bar is hidden in both branches.
        mLoadBar.setVisibility(View.GONE);
    }

    private void loadRecords() {
        // Re-read on every call, so a retry from showEmptyState sends the same type.
        recordType = getIntent().getIntExtra(COME_FROM_KEY, 0);
        Map<String, String> params = new HashMap<>();
        // The user id is read as an int from preferences and sent as text.
        params.put("uid", String.valueOf(SpUtils.getInt(this, "userIDforEAR")));
        params.put("type", String.valueOf(recordType));
        // The base URL comes from a system property with a fallback. A request error shows the
        // retry state, and a success hands the raw body to a background parse.
        NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "https://sapp.example") + "/core.fill", params, 135, new RequestCallback() {
            @Override
            public void requestError() {
                showEmptyState();
            }

            @Override
            public void requestSuccess(final String data) {
                // JSON parsing runs off the main thread; the views are touched only in
                // onPostExecute.
                AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A fresh list is created only after the body parses as JSON, so a
                            // malformed body keeps the earlier list (or null on the first load).
                            records = new ArrayList<>();
                            // optString turns a numeric code into text too, so both "200" and 200
                            // pass this check.
                            if ("200".equals(jsonObject.optString("code"))) {
                                JSONArray mDatas = jsonObject.optJSONArray("data");
                                // A missing data array ends the loop at once and leaves an empty
                                // list.
                                for (int i = 0; mDatas != null && i < mDatas.length(); i++) {
                                    RecordData temp = new RecordData();
                                    records.add(temp);
                                    JSONObject jsonObj = mDatas.optJSONObject(i);
                                    String time = jsonObj.optString("time");
                                    // time arrives as a string and is parsed as epoch
                                    // milliseconds, later passed to new Date for display; optInt
                                    // gives 0 when value is missing.
                                    temp.setTime(Long.parseLong(time));
                                    temp.setValue(jsonObj.optInt("value"));
                                }
                            }
                            // Uses RecordData.compareTo, which puts the newest record first.
                            Collections.sort(records);
                        } catch (JSONException e) {
                            // A parse failure is only logged; onPostExecute still runs and shows
                            // whatever records now holds.
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        onRecordsLoaded();
                    }
                };
                asyncTask.execute();
            }
        });
    }

    private void setupBackButton() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds a new layout manager and adapter on every call, so a reload replaces the previous
     * adapter rather than updating it.
     */
    private void setupList() {
        if (records == null) {
            return;
        }
        mRecview.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        mRecview.setLayoutManager(lm);
        adapter = new CommonAdapter<RecordData>(this, records, R.layout.activity_heart_record) {
            @Override
            public void conver(CommonViewHolder holder, RecordData recordData) {
                int value = recordData.getValue();
                if (recordType == 1) { //静息心率
                    holder.setText(R.id.tv_record_heart_fitness, getRestingLevel(value));
                    holder.setText(R.id.tv_record_heart_time, DateUtils.getFormatDate(new Date(recordData.getTime()), "yyyy-MM-dd HH:mm"));
                    holder.setText(R.id.tv_record_heart_rate, String.valueOf(recordData.getValue()));
                } else if (recordType == 2) {
                    holder.setText(R.id.tv_record_heart_fitness, String.valueOf(recordData.getValue()));
                    holder.setText(R.id.tv_record_heart_time, DateUtils.getFormatDate(new Date(recordData.getTime()), "yyyy-MM-dd HH:mm"));
                    View view = holder.getView(R.id.tv_record_heart_rate);
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void viewRecycle(CommonViewHolder holder) {

            }

            @Override
            public void onClickListener(CommonViewHolder holder, View v) {

            }
        };
        mRecview.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Only the more icon is registered with this listener; it opens one player screen or the
        // other depending on DuerSdk.isPlaying.
        switch (view.getId()) {
            case R.id.iv_more_setting:
                if (DuerSdk.isPlaying) {
                    startActivity(new Intent(this, DuerPlayActivity.class));
                } else {
                    startActivity(new Intent(this, MusicPlayerActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate);
        // Every @ViewInject field stays null until this call, so it must come before any view is
        // used.
        x.view().inject(this);
        setTransNavigation();
        setSystem7Gray();
        //静息心率值
        restingRates = getResources().getStringArray(R.array.RestingRate);
        mSwipeReflay.setColorSchemeColors(Color.GRAY, Color.RED, Color.BLUE, Color.YELLOW);
        backBtn.setImageResource(R.drawable.btn_back);
        mImgMore.setVisibility(View.VISIBLE);
        mImgMore.setOnClickListener(this);
        mTxtTitle.setText(getString(R.string.heart_record_tittle));
        // The progress bar is shown before the branch; the offline path leaves it visible behind
        // the empty state.
        mLoadBar.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(this)) {
            loadRecords();
        } else {
            showEmptyState();
        }
        mSwipeReflay.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner and does not reload any data.
                mSwipeReflay.setRefreshing(false);
            }
        });
        setupBackButton();
    }

    /**
     * Intent extra key shared by actionStart, which writes it, and loadRecords, which reads it.
     */
    private static String COME_FROM_KEY = "IS_COME_WHERE";

    /**
     * 心率记录中的数据
     */
    private class RecordData implements Comparable<RecordData> {
        private long time;
        private int value;

        public RecordData() {
        }

        public long getTime() {
            return time;
        }

        public int getValue() {
            return value;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "RecordData{" + "time=" + time + ", value=" + value + '}';
        }

        public RecordData(long time, int value) {
            this.time = time;
            this.value = value;
        }

        /**
         * With the arguments reversed, records with times 2000 and 1000 sort as 2000 first, then
         * 1000.
         */
        @Override
        public int compareTo(RecordData another) {
            // Descending by time. Equal times return 0.
            return Long.compare(another.getTime(), time);
        }
    }
}
