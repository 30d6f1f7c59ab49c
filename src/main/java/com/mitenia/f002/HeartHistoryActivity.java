/*
 * Shows a list of exercise records and, in trial mode, uses a tapped record to send a calibration
 * value to the device. Records come from a paged server request merged with locally stored records
 * that are not yet uploaded. onCreate reads the intent flags and calls requestHeartData, which
 * parses and merges the data in the background and then hands over to refreshEmptyState. That
 * method either shows the empty panel or calls setupRecyclerView to build the adapter.
 * Pull-to-refresh reloads page 0, or uploads pending local records through updataHeartData, which
 * reloads afterwards; scrolling to the end fetches the next page. The shared taskRunning flag is
 * checked before each load or upload starts.
 */
package com.mitenia.f002;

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

import com.alibaba.fastjson.JSON;
import com.mitenia.adapter.CommonViewHolder;
import com.mitenia.adapter.MultiItemCommonAdapter;
import com.mitenia.adapter.MultiTypeSupport;
import com.mitenia.bean.CaratProDataBean;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.bluetoothserver.EmptyCommandListener;
import com.mitenia.duer.DuerSdk;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.DataParser;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.MusicInfoManager;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.NetworkRequest;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.manager.FiilManager;

import app.database.MusicDatabase;
import app.lorvara.callback.RequestCallback;

import http.HttpResJson;

import com.mitenia.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @desc 心跳历史数据！
 */

public class HeartHistoryActivity extends FiilBaseActivity implements View.OnClickListener {

    @ViewInject(R.id.rv_heart_history)
    private RecyclerView recyclerView;
    @ViewInject(R.id.srl_data)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.iv_main_menu)
    private ImageView backButton;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.iv_more_setting)
    private ImageView ivMoreSetting;
    @ViewInject(R.id.pb_load)
    private ProgressBar progressBar;
    @ViewInject(R.id.ll_music_empty)
    private LinearLayout musicEmpty;
    @ViewInject(R.id.tv_scan_try)
    private TextView scanTry;
    @ViewInject(R.id.btn_scan_whole)
    private Button btnScanWhole;
    @ViewInject(R.id.tv_empty)
    private TextView tvEmpty;
    /**
     * List the adapter displays. Each full load replaces it with a new instance, and
     * setupRecyclerView then binds a new adapter to that instance. A bean's type chooses its view:
     * 0 and 1 are records (0 also shows the sync row), 2 is the loading footer and 3 is the "no
     * more" footer.
     */
    private List<CaratProDataBean> records;
    /**
     * Local records for this user read from MusicDatabase during each full load. When this list is
     * non-empty, pull-to-refresh uploads it instead of reloading.
     */
    private ArrayList<CaratProDataBean> notUploadedRecords;
    private MultiItemCommonAdapter<CaratProDataBean> adapter;
    /**
     * Adapter position of the last non-trial record tapped; onActivityResult removes the item at
     * this position.
     */
    private int clickedPosition;
    /**
     * Set when the footer is appended for a scroll load. It is cleared only when a page parses to
     * a non-null list, so until then no further page is requested.
     */
    private boolean loadingMore;
    /**
     * Page index sent to the server. It is reset to 0 by the plain refresh and incremented before
     * each scroll load, so the first scroll asks for page 1.
     */
    private int page = 0;
    /**
     * Sent as "mum" by requestHeartData; scroll loads send a literal 20. Half of it (10) is the
     * minimum list size at which scrolling to the end starts a page load.
     */
    private int pageSize = 20;
    private boolean isTrial = false;//标识是不是运动校准监测
    private int type = 0;//标识运动校准的类型
    /**
     * Size of records after the last load or page merge, written to the log in onDestroy.
     */
    private int recordCount = 0;
    /**
     * Set by requestHeartData and by the scroll load, and checked by them and by updataHeartData.
     * It is cleared by setupRecyclerView, by the empty branch of refreshEmptyState, by the request
     * error callback and by the post-execute steps.
     */
    private boolean taskRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_history);
        // Fills the @ViewInject fields from the layout; every view access below needs this to run
        // after setContentView, because the fields are null until then.
        x.view().inject(this);
        setTransNavigation();
        setSystem7Gray();
        swipeRefreshLayout.setColorSchemeColors(Color.GRAY, Color.RED, Color.BLUE, Color.YELLOW);
        backButton.setImageResource(R.drawable.btn_back);
        ivMoreSetting.setVisibility(View.VISIBLE);
        ivMoreSetting.setOnClickListener(this);
        tvTitle.setText(getString(R.string.record_sport));
        // Trial mode is the calibration flow. Disabling the refresh gesture means neither a reload
        // nor an upload can be started by pulling.
        isTrial = getIntent().getBooleanExtra("isTrial", false);
        if (isTrial) {
            swipeRefreshLayout.setEnabled(false);
        }
        // Sent as "mode" in trial requests and used to filter pages. 0 selects walk calibration on
        // tap; any other value selects run calibration.
        type = getIntent().getIntExtra("type", 0);

        // First load, with page 0 and pageSize records.
        requestHeartData();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With nothing waiting for upload, the spinner is stopped at once and the reload
                // runs on its own. Otherwise the spinner stays until updataHeartData's
                // post-execute stops it.
                if (notUploadedRecords == null || notUploadedRecords.size() == 0) {
                    page = 0;
                    requestHeartData();
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    updataHeartData(notUploadedRecords);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalCounts = adapter.getItemCount();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Starts a page load when the last item is fully visible, no page is pending, no
                // task is running and the list holds at least pageSize/2 items. For example, a
                // list of 8 records never pages.
                if (!loadingMore && lastCompletelyVisibleItemPosition == (totalCounts - 1) && records.size() >= pageSize / 2 && !taskRunning) {
                    loadingMore = true;
                    taskRunning = true;
                    // A bean of type 2 renders as the load_more layout with its spinner, and acts
                    // as the footer until the response removes or retypes it.
                    CaratProDataBean caratProDataBean = new CaratProDataBean();
                    caratProDataBean.setType(2);
                    records.add(caratProDataBean);
                    adapter.notifyItemInserted(records.size());
                    // doInBackground only issues the request and the callback runs later.
                    // onPostExecute can therefore clear taskRunning before the page arrives;
                    // loadingMore is what keeps a second page load from starting in the meantime.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            page++;

                            //请求网络
                            Map<String, String> param = new HashMap<>();
                            param.put("uid", String.valueOf(SpUtils.getInt(HeartHistoryActivity.this, "userIDforEAR")));
                            param.put("mum", String.valueOf(20));
                            param.put("page", String.valueOf(page));
                            // The mode filter is sent to the server and, below, also applied again
                            // on the client.
                            if (isTrial) {
                                param.put("mode", String.valueOf(type));
                            }
                            NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "http://api.example") + "/core.fill", param, 132, new RequestCallback() {
                                @Override
                                public void requestError() {
                                }

                                @Override
                                public void requestSuccess(final String result) {
                                    // A null result means the body did not parse as a record
                                    // array; the else branch then reads it as a status reply.
                                    List<CaratProDataBean> recordPren = DataParser.getInstance().getCaratProDataArray(result);
                                    if (recordPren != null) {
                                        // Removes the footer bean appended before the request, so
                                        // the new page is added after the real records.
                                        records.remove(records.size() - 1);
                                        if (isTrial) {
                                            // Keeps only records whose mode equals the trial type.
                                            // For example, with type 1 a page of walk (0) and run
                                            // (1) records keeps only the runs.
                                            ArrayList<CaratProDataBean> recordChilds = new ArrayList<CaratProDataBean>();
                                            for (int i = 0; i < recordPren.size(); i++) {
                                                if (recordPren.get(i).getMode() == type) {
                                                    recordChilds.add(recordPren.get(i));
                                                }
                                            }
                                            recordPren = recordChilds;
                                        }
                                        records.addAll(recordPren);
                                        // Re-sorts the whole list with the bean's own ordering, so
                                        // new page items can land anywhere in the list, not only
                                        // at the end.
                                        Collections.sort(records);
                                        recordCount = records.size();
                                        adapter.notifyDataSetChanged();
                                        loadingMore = false;
                                    } else {
                                        // Turns the reply into a code and description; a body that
                                        // is not JSON gets code "300" and a fixed description.
                                        HttpResJson httpResJson = new HttpResJson();
                                        JSONObject jsonObject;
                                        try {
                                            jsonObject = new JSONObject(result);
                                            httpResJson.setCode(jsonObject.optString("code"));
                                            httpResJson.setDesc(jsonObject.optString("desc"));
                                            httpResJson.setData(result);
                                        } catch (JSONException e) {
                                            httpResJson.setCode("300");
                                            httpResJson.setDesc("回复报文无法解析!");
                                        }
                                        // Code "901" retypes the footer to 3, which conver renders
                                        // as the "no more" hint with its spinner hidden and the
                                        // item disabled. Any other code leaves the type-2 footer
                                        // in place and loadingMore set.
                                        if ("901".equals(httpResJson.getCode())) {
                                            records.get(records.size() - 1).setType(3);
                                            adapter.notifyItemChanged(records.size() - 1);
                                        }
                                    }
                                }
                            });
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            taskRunning = false;
                        }
                    }.execute();
                }
            }
        });
        //退出键
        setupBackListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs the number of records held when the screen closes.
        saveLog("22419", String.valueOf(recordCount));
    }

    /**
     * Loads one page for the stored user id. On error it shows the empty panel with a retry
     * button. On success it parses the page and merges the local unuploaded records on a
     * background thread, then updates the UI in onPostExecute on the main thread.
     */
    private void requestHeartData() {
        // A load or upload already running makes this call a no-op, including retry taps and the
        // reloads issued after an upload.
        if (taskRunning) {
            return;
        }

        taskRunning = true;
        progressBar.setVisibility(View.VISIBLE);


        //请求网络
        Map<String, String> param = new HashMap<>();
        param.put("uid", String.valueOf(SpUtils.getInt(HeartHistoryActivity.this, "userIDforEAR")));
        param.put("mum", String.valueOf(pageSize));
        param.put("page", String.valueOf(page));
        if (isTrial) {
            param.put("mode", String.valueOf(type));
        }
        NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "http://api.example") + "/core.fill", param, 132, new RequestCallback() {
            @Override
            public void requestError() {
                // Clearing the flag here lets the retry button below call this method again.
                taskRunning = false;
                progressBar.setVisibility(View.GONE);
                musicEmpty.setVisibility(View.VISIBLE);
                btnScanWhole.setVisibility(View.VISIBLE);
                btnScanWhole.setText(getString(R.string.click_requet));
                tvEmpty.setText(getString(R.string.please_connect_net_request));
                scanTry.setText("");
                btnScanWhole.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestHeartData();
                    }
                });

            }

            @Override
            public void requestSuccess(final String result) {

                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // Replaces the list rather than appending to it, so a refresh discards
                        // earlier pages and the adapter is rebuilt in setupRecyclerView.
                        records = DataParser.getInstance().getCaratProDataArray(result);
                        int userID = SpUtils.getInt(HeartHistoryActivity.this, "userIDforEAR");
                        MusicDatabase musicDatabase = new MusicDatabase(HeartHistoryActivity.this);
                        // In trial mode only local records of the current type are read; otherwise
                        // -1 is passed as the type argument.
                        notUploadedRecords = musicDatabase.getNotUploadData(userID, isTrial ? type : -1);
                        if (records == null) {
                            records = new ArrayList<>();
                        }
                        // Local records are shown alongside server records, and the sort below
                        // interleaves them.
                        records.addAll(notUploadedRecords);
                        recordCount = records.size();
                        Collections.sort(records);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        refreshEmptyState();
                    }
                }.execute();
            }
        });
    }

    /**
     * An empty list shows the empty panel without a retry button and clears taskRunning here. A
     * non-empty list hides the panel and leaves clearing the flag to setupRecyclerView. The
     * progress bar is hidden in both cases.
     */
    private void refreshEmptyState() {
        if (records == null || records.size() == 0) {
            musicEmpty.setVisibility(View.VISIBLE);
            btnScanWhole.setVisibility(View.GONE);
            tvEmpty.setText(getString(R.string.sport_recde_empty));
            scanTry.setText(getString(R.string.sport_empty_hint));
            taskRunning = false;
        } else {
            musicEmpty.setVisibility(View.GONE);
            setupRecyclerView();
        }
        progressBar.setVisibility(View.GONE);
    }

    private void setupBackListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeartHistoryActivity.this.finish();
            }
        });
    }

    /**
     * Builds a new layout manager and adapter on every full load, binding the adapter to the
     * current records instance. The empty check also keeps the adapter field at its previous value
     * when there is nothing to show.
     */
    private void setupRecyclerView() {
        if (records == null || records.size() == 0) {
            return;
        }
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HeartHistoryActivity.this);

        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MultiItemCommonAdapter<CaratProDataBean>(HeartHistoryActivity.this, records, new MultiTypeSupport() {
            @Override
            public int getViewType(int position, Object item) {
                // The view type is the bean's type field, so retyping a bean and notifying the
                // adapter switches its layout.
                return records.get(position).getType();
            }

            @Override
            public int getLayoutId(int viewType) {
                // Types 0 and 1, and any unknown type, use the record row; 2 and 3 use the footer
                // layout.
                switch (viewType) {
                    case 0:
                    case 1:
                        return R.layout.activity_record_item;
                    case 2:
                    case 3:
                        return R.layout.layout_load_more;
                    default:
                        return R.layout.activity_record_item;
                }
            }
        }) {
            @Override
            public void viewRecycle(CommonViewHolder holder) {

            }

            @Override
            public void onClickListener(CommonViewHolder holder, final View view) {
                // The bean is looked up by adapter position at click time, so it stays correct
                // after inserts and removals.
                CaratProDataBean bean = records.get(holder.getAdapterPosition());

                // Footer items (types 2 and 3) ignore clicks; every other type goes through the
                // default branch.
                switch (bean.getType()) {
                    default:
                        // In trial mode a tap asks the server for the averages of this record,
                        // identified by its mode and excode. The reply decides whether the
                        // record's correctValue is sent to the device.
                        if (isTrial) {//运动校准的数据详情直接使用一个，注意是结果，进行校准参数的处理
                            Map<String, String> param = new HashMap<>();
                            param.put("uid", String.valueOf(SpUtils.getInt(HeartHistoryActivity.this, "userIDforEAR")));
                            param.put("mode", String.valueOf(bean.getMode()));
                            param.put("excode", bean.getExcode());
                            NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "http://api.example") + "/core.fill", param, 140, new RequestCallback() {
                                @Override
                                public void requestError() {
                                    ToastUtils.showToast(HeartHistoryActivity.this, getString(R.string.please_connect_net_request));
                                }

                                @Override
                                public void requestSuccess(String result) {
                                    // A null map, or an avg_heartrate of 0 below, is treated as
                                    // too short a session. The log code depends on whether type is
                                    // 0, and a snackbar is shown.
                                    Map<String, Object> dataMap = DataParser.getInstance().parserAvgData(result);
                                    if (dataMap == null) {//监测无效
                                        if (type == 0) {
                                            saveLog("22435", "失败");
                                        } else {
                                            saveLog("22434", "失败");
                                        }
                                        ToastUtils.getInstanse(HeartHistoryActivity.this).showSnack(view, getString(R.string.sport_time_little));
                                    } else {
                                        if ((int) dataMap.get("avg_heartrate") == 0) {
                                            if (type == 0) {
                                                saveLog("22435", "失败");
                                            } else {
                                                saveLog("22434", "失败");
                                            }
                                            ToastUtils.getInstanse(HeartHistoryActivity.this).showSnack(view, getString(R.string.sport_time_little));
                                        } else {
                                            //找到之前运动数据的上传标记，如果标记中为零的数据超过5%，则标志着数据因为一些
                                            //原因出现了连接不稳定，数据可能有误，需要提示用户运动的时候保证连接稳定，校准的时候
                                            //注意力也需要集中

                                            ArrayList<Integer> sigs = bean.getSigns();
                                            // Held as a float so number / sigs.size() is a
                                            // fractional ratio; integer division would give 0 for
                                            // any partial count.
                                            float number = 0;
                                            for (int i = 0; i < sigs.size(); i++) {
                                                if (sigs.get(i) == 0) {
                                                    number += 1;
                                                }
                                            }
                                            // Share of zero entries in the record's signs list.
                                            // For example, 3 zeros among 40 entries gives 0.075.
                                            float occ = number / sigs.size();//中断数据所占的比例


                                            // A record with more than 5% zero signs, or with a
                                            // correctValue of 0, is rejected with an error dialog
                                            // and nothing is sent to the device. With 0.075 from
                                            // the example above, this branch runs.
                                            if (occ > 0.05f || bean.getCorrectValue() == 0) {

                                                DeleteDialogManager.getInstance().profitAlertDialog(HeartHistoryActivity.this, getString(R.string.webshop_diatittle), getString(R.string.correct_value_error), 0);
                                                if (type == 0) {
                                                    saveLog("22435", "中断太多");
                                                } else {
                                                    saveLog("22434", "中断太多");
                                                }
                                            } else {

                                                // Captures the date at tap time. Calendar months are
                                                // zero-based, hence the +1, and the parts are joined
                                                // without padding (a ninth day is written as 9).
                                                final Calendar c = Calendar.getInstance();
                                                final int mYear = c.get(Calendar.YEAR);
                                                final int mMonth = c.get(Calendar.MONTH) + 1;
                                                final int mDay = c.get(Calendar.DAY_OF_MONTH);
                                                int correctValue = bean.getCorrectValue();
                                                if (type == 0) {//走路
                                                    // Walk calibration sends correctValue to the device.
                                                    // Only on the device's success callback are the walk
                                                    // log written, the date stored under
                                                    // "Calibration_time" and the success dialog shown.
                                                    FiilManager.getInstance().setCalibrationWalk(correctValue, new EmptyCommandListener() {
                                                        @Override
                                                        public void onSuccess() {
                                                            super.onSuccess();
                                                            saveLog("22435", "成功");
                                                            SpUtils.setString(HeartHistoryActivity.this, "Calibration_time", mYear + "-" + mMonth + "-" + mDay);
                                                            DeleteDialogManager.getInstance().profitAlertDialog(HeartHistoryActivity.this, getString(R.string.webshop_diatittle), getString(R.string.sensor_success), 0);
                                                        }
                                                    });
                                                } else {
                                                    // Run calibration works the same way but stores its
                                                    // date under the separate key "Calibra_time".
                                                    FiilManager.getInstance().setCalibrationRun(correctValue, new EmptyCommandListener() {
                                                        @Override
                                                        public void onSuccess() {
                                                            super.onSuccess();
                                                            saveLog("22434", "成功");
                                                            SpUtils.setString(HeartHistoryActivity.this, "Calibra_time", mYear + "-" + mMonth + "-" + mDay);
                                                            DeleteDialogManager.getInstance().profitAlertDialog(HeartHistoryActivity.this, getString(R.string.webshop_diatittle), getString(R.string.sensor_success), 0);
                                                        }
                                                    });
                                                }

                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            bean.getMode();
                            // Outside trial mode a tap only records the position, which
                            // onActivityResult uses.
                            clickedPosition = holder.getAdapterPosition();
                        }
                        break;
                    case 2:
                    case 3:

                        break;
                }


            }

            // Binds one item: record rows get an icon, a distance or calorie value, start time,
            // duration and pace or heart rate; type-3 footers get the "no more" state.
            @Override
            public void conver(CommonViewHolder holder, final CaratProDataBean bean) {
                switch (bean.getType()) {
                    default:
                        ImageView ivRecord = holder.getView(R.id.iv_record);
                        // Picks the icon by mode: 0 walk, 1 run, 2 bike, 3 equipment, 4 yoga; any
                        // other mode gets the walk icon.
                        switch (bean.getMode()) {
                            case 0:
                                ivRecord.setBackgroundResource(R.mipmap.record_walk);
                                break;
                            case 1:
                                ivRecord.setBackgroundResource(R.mipmap.record_run);
                                break;
                            case 2:
                                ivRecord.setBackgroundResource(R.mipmap.record_bike);
                                break;
                            case 3:
                                ivRecord.setBackgroundResource(R.mipmap.record_equipment);
                                break;
                            case 4:
                                ivRecord.setBackgroundResource(R.mipmap.record_yoga);
                                break;
                            default:
                                ivRecord.setBackgroundResource(R.mipmap.record_walk);
                        }

                        TextView tvCalories = holder.getView(R.id.tv_record_value);
                        // Modes 0–2 show distance divided by 1000 with the km unit (5230 shows
                        // 5.23); other modes show totalcalr divided by 1000 with the calories
                        // unit.
                        if (bean.getMode() == 0 || bean.getMode() == 1 || bean.getMode() == 2) {
                            tvCalories.setText(bean.getTotalDistance() / 1000f + getString(R.string.run_km));
                        } else {
                            tvCalories.setText(bean.getTotalcalr() / 1000f + getString(R.string.run_calories));
                        }

                        TextView tvRecordTime = holder.getView(R.id.tv_record_time);
                        // startDate is a numeric string read as epoch milliseconds.
                        Long times = Long.valueOf(bean.getStartDate());
                        tvRecordTime.setText(DateUtils.getFormatDateTime(new Date(times)));

                        LinearLayout llSyncData = holder.getView(R.id.ll_sync_data);
                        // The sync row is shown only for type 0; records retyped to 1 after an
                        // upload hide it.
                        if (bean.getType() == 0) {
                            llSyncData.setVisibility(View.VISIBLE);
                        } else {
                            llSyncData.setVisibility(View.GONE);
                        }

                        //运动时长
                        TextView tvSportTime = holder.getView(R.id.tv_sport_time);
                        // Duration is milliseconds truncated to whole seconds. Minutes are taken
                        // modulo 60, so hours drop out: 3725000 ms gives 3725 s, shown as 2'5''.
                        Long duration = Long.parseLong(bean.getDuration()) / 1000;
                        int minute = (int) (duration / 60 % 60);
                        int second = (int) (duration % 60);
                        tvSportTime.setText(minute + "'" + second + "''");


                        TextView tvRecordHeart = holder.getView(R.id.tv_record_heart);
                        // Modes 3 and 4 show the average heart rate; all other modes show pace
                        // derived from distance and duration.
                        if (bean.getMode() == 3 || bean.getMode() == 4) {
                            tvRecordHeart.setText(String.valueOf(bean.getAvgHeartRate()));
                            ImageView ivHeart = holder.getView(R.id.iv_record_heart);
                            ivHeart.setBackgroundResource(R.mipmap.record_heart);
                        } else {
                            ImageView ivPace = holder.getView(R.id.iv_record_heart);
                            ivPace.setBackgroundResource(R.mipmap.record_speed);
                            // Speed in metres per second. For example, 5000 m over 1500 s is about
                            // 3.33 m/s, which gives 300 seconds per km and is shown as 5'0''.
                            float speed = (float) bean.getTotalDistance() / duration;
                            if (speed == 0) {
                                tvRecordHeart.setText("-'--''");
                            } else {
                                // Seconds per kilometre; a result of 0 keeps the placeholder text.
                                int second1 = (int) (1000f / speed);
                                String pace = "-'--''";
                                if (second1 != 0) {
                                    int m = (second1 / 60) % 60;
                                    int n = second1 % 60;
                                    pace = m + "'" + n + "''";
                                }
                                tvRecordHeart.setText(pace);
                            }
                        }

                        //在试运动的模式下，运动中断，不具备分析的条件！
                        if (isTrial && (bean.getPoints() == null || bean.getPoints().size() == 0)) {
                            holder.getView(R.id.rl_heart_history).setEnabled(false);//不可点击
                            int color = Color.parseColor("#999999");
                            tvRecordHeart.setTextColor(color);
                            tvRecordTime.setTextColor(color);
                            tvCalories.setTextColor(color);
                            tvSportTime.setTextColor(color);

                            switch (bean.getMode()) {
                                case 0:
                                    ivRecord.setBackgroundResource(R.mipmap.history_walk_gray);
                                    break;
                                case 1:
                                    ivRecord.setBackgroundResource(R.mipmap.history_run_gray);
                                    break;
                            }
                        }
                        break;
                    case 2:
                        break;
                    case 3:
                        // Type-3 footer: hides the spinner, shows the no-more text and disables
                        // the item so it does not react to clicks.
                        ProgressBar progressBar = holder.getView(R.id.pb_progress);
                        progressBar.setVisibility(View.GONE);
                        holder.setText(R.id.tv_load_hint, getString(R.string.no_more));
                        holder.getView(R.id.load_more).setEnabled(false);
                        break;
                }
            }
        };
        // Clearing the flag only after the adapter is attached is what lets the scroll listener
        // start page loads from this point.
        recyclerView.setAdapter(adapter);
        taskRunning = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returning result 2 removes the item saved in clickedPosition and animates its
        // removal.
        if (requestCode == 1) {
            if (resultCode == 2) {
                records.remove(clickedPosition);
                adapter.notifyItemRemoved(clickedPosition);
            }
        }
    }

    //上传没有后台分析结果的运动数据
    public void updataHeartData(final ArrayList<CaratProDataBean> historyBeans) {
        // This method never sets taskRunning itself; it only refuses to start while another task
        // holds it.
        if (taskRunning) {
            return;
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // An empty list sends nothing, and the post-execute step still stops the refresh
                // spinner.
                if (historyBeans.size() > 0) {
                    for (int i = 0; i < historyBeans.size(); i++) {
                        historyBeans.get(i).parseArrayData();
                    }

                    String jsonString = JSON.toJSONString(historyBeans);
                    // The whole serialised string is lower-cased, values as well as keys.
                    jsonString = jsonString.toLowerCase();
                    Map<String, String> requestParams = new HashMap<>();
                    requestParams.put("exerciselist", jsonString);
                    NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "http://api.example") + "/core.fill", requestParams, 131, new RequestCallback() {
                        @Override
                        public void requestError() {
                            requestHeartData();
                        }

                        @Override
                        public void requestSuccess(String result) {
                            HttpResJson httpResJson = new HttpResJson();
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(result);
                                httpResJson.setCode(jsonObject.optString("code"));
                                httpResJson.setDesc(jsonObject.optString("desc"));
                                httpResJson.setData(result);
                            } catch (JSONException e) {
                                httpResJson.setCode("300");
                                httpResJson.setDesc("回复报文无法解析!");
                            }
                            if ("200".equals(httpResJson.getCode())) {
                                for (int i = 0; i < historyBeans.size(); i++) {
                                    historyBeans.get(i).setType(1);
                                    adapter.notifyItemChanged(i);
                                    // Each uploaded bean is queued as a CMD_DELETE_HEART_DATA
                                    // command on MusicInfoManager.
                                    MusicInfoManager.getInstanse().offer(new DeviceCommand(MusicInfoManager.CMD_DELETE_HEART_DATA, historyBeans.get(i)));
                                }
                            }
                            // Reloads with the current page value so the list reflects the
                            // server's state after the upload.
                            requestHeartData();
                        }
                    });
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                taskRunning = false;
                swipeRefreshLayout.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    @Override
    public void onClick(View view) {
        // The more-settings icon opens DuerPlayActivity while DuerSdk.isPlaying is set, otherwise
        // MusicPlayerActivity.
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
}
