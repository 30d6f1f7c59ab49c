/*
 * Shows the user's focus modes as a horizontal list and handles adding, renaming, deleting,
 * starting and timing them. burnList holds the repository's items framed by a header entry at
 * index 0 and a footer entry at the end, so a size of two means there are no items and the
 * empty-state layout replaces the list. The adapter receives this fragment through setFragemnt,
 * and the public methods remove, updataData, updataHeatSetName and updataPrompt act on a row
 * position. Results come back through the MyReceiver broadcast, which edits burnList and notifies
 * the adapter. The week labels are loaded from preferences when the view is built and written back
 * on pause and on state save.
 */
package com.lorvinor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.main.BasePagerFragment;
import com.mitenia.utils.ScreenUtils;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.view.CanSlideUpRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinor.adapter.BurnViewAdapter;
import com.lorvinor.burn.BurnRepository;
import com.lorvinor.burn.BurnSingle;
import com.lorvinor.burn.BurnState;

import com.mitenia.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment--专注模式
 *
 */
public class BurnFragment extends BasePagerFragment{

    @BindView(R.id.rv_burn)
    CanSlideUpRecyclerView fragmentBurnRecycler;//专注列表
    @BindView(R.id.rl_pager_bg)
    LinearLayout fragmentBurnLl;

    BurnViewAdapter adapter;//列表适配器

    /**
     * Fixed width of the left area in pixels; initData subtracts it from the display width to get
     * the space shared by dp40Width and dp20Width.
     */
    private int dp300Px;//设计图上300dp左边固定长度
    /**
     * The two factors are 41/64 and 23/64 and sum to 1, so together the widths fill the remaining
     * space, less truncation.
     */
    private int dp40Width;//列表减去左侧300后剩余宽度的0.640625
    private int dp20Width;//列表减去左侧300后剩余宽度的0.359375
    private String[] weekLabels = null;//周期
    /**
     * Index 0 is a header BurnSingle(0) and the last index a footer BurnSingle(2); stored items
     * lie between them.
     */
    ArrayList<BurnSingle> burnList = new ArrayList<>();//专注模式对象集合
    BurnRepository burnManager = BurnRepository.getInstance();//专注模式管理对象
    private static final String LOG_TAG = "BurnFragment";
    /**
     * Row chosen by changeBurnName or updataPrompt, read back when updataPromptSuc applies the new
     * timing.
     */
    private int currentPosition;//当前修改的位置
    /**
     * Registered in onCreateView and released in onDestroyView, which nulls it so the check in
     * onDestroy skips a second unregister.
     */
    MyReceiver receiver;

    Unbinder unbinder;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Size 2 or less means only the header and footer remain.
                if (burnList.size()<=2){
                    if (fragmentBurnLl == null){
                        return;
                    }
                    if (fragmentBurnRecycler ==null){
                        return;
                    }
                    fragmentBurnLl.setVisibility(View.VISIBLE);
                    fragmentBurnRecycler.setVisibility(View.GONE);
                }else {
                    if (fragmentBurnLl == null){
                        return;
                    }
                    if (fragmentBurnRecycler ==null){
                        return;
                    }
                    fragmentBurnLl.setVisibility(View.GONE);
                    fragmentBurnRecycler.setVisibility(View.VISIBLE);
                }

            }

        }
    };

    /**
     * 增加行
     */
    private void insertBurn(BurnSingle bean) {
        try {
            LogUtils.debugTag(LOG_TAG,burnList.size()+"");
            // Inserts before the footer, so the new item ends at size-2. Example: [header, A,
            // footer] becomes [header, A, B, footer]; B is inserted at index 2 and the changed
            // range covers B and the footer at indices 2 and 3.
            burnList.add(burnList.size()-1, bean);
            adapter.notifyItemInserted(burnList.size() - 2);
            adapter.notifyItemRangeChanged(burnList.size() - 2,2);
        } catch (Exception e) {
            LogUtils.errorTag("TAG",e.getMessage());
        }

    }

    /**
     * 修改名称
     */
    private void changeBurnName(int name) {
        currentPosition = name;
        // The item, the repository and the adapter are handed to the dialog manager; this method
        // does no refresh of its own.
        DeleteDialogManager.getInstance().burnNameChange(mContext,currentPosition,burnList.get(currentPosition),burnManager,adapter);
    }

    /**
     * 删除专注模式
     */
    private void showDeleteDialog(int postion, View v, boolean isBurn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_alarm_reset, null);
        ((TextView) dialogView.findViewById(R.id.tv_warning)).setText(getString(R.string.delete_burn_top));
        ((TextView) dialogView.findViewById(R.id.tv_info)).setText(getString(R.string.delete_butn_info));
        final AlertDialog dialog = builder.setView(dialogView)
                .show();
        // OK starts the slide-out animation through DeleteConfirmListener; removal from the list
        // and the repository happens only when that animation ends.
        dialogView.findViewById(R.id.btn_reset_ok).setOnClickListener(new DeleteConfirmListener(this, v, dialog, isBurn, postion));
        dialogView.findViewById(R.id.btn_reset_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 从配置中读取数据到专注列表
     */
    private void initBurnList() {
        burnList.clear();
        // Header first; the footer is added after the loop so the loop's resets never touch it.
        burnList.add(new BurnSingle(0));
        burnList.addAll(burnManager.getBurnList());
        for (int i = 0; i < burnList.size(); i++) {
            if (i != 0) {
                // Every loaded item starts with remaining count 1 and closed, whatever was stored.
                burnList.get(i).setRemainingNum(1);
                burnList.get(i).setOpen(false);
            }
        }
        burnList.add(new BurnSingle(2));
    }

    /**
     * 检测是否可以进行专注
     */
    private boolean checkCanBurn(BurnSingle burnSigle) {
        // An empty active id means no session is running, so any item may start; otherwise only
        // the item that owns the session may.
        if (!TextUtils.isEmpty(BurnState.getId())&&!BurnState.getId().equals(burnSigle.getId())){
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.heatset_pi_burn), 1000);
            return false;
        }
        return true;
    }

    /**
     * 存放每周
     */
    private void saveWeekSettings() {
        Gson gson = new Gson();
        String json = gson.toJson(weekLabels);
        SpUtils.setString(getActivity().getApplicationContext(), "week", json);
    }

    final void resetBurnState() {
        // Clears the active session id before init, then asks SoundService to perform operation 3.
        BurnState.setId("");
        BurnState.init();
        Intent it = new Intent(getActivity(), SoundService.class);
        it.setAction("com.mitenia.service.SoundService");
        it.putExtra("oper", 3);
        getActivity().startService(it);
    }

    public void addBurnPager(BurnSingle bean) {
        insertBurn(bean);
        fragmentBurnRecycler.setVisibility(View.VISIBLE);
        // The last position is the footer, so the list scrolls to its end, where the new item sits
        // just before it.
        fragmentBurnRecycler.scrollToPosition(adapter.getItemCount()-1);
        fragmentBurnLl.setVisibility(View.GONE);
    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        // An empty value means nothing was saved yet; malformed JSON also falls back to the
        // resource array.
        String sping = SpUtils.getString(getActivity().getApplicationContext(), "week");
        LogUtils.debugWithType(LOG_TAG, sping, 40);
        if (TextUtils.isEmpty(sping)) {//未保存
            weekLabels = mContext.getResources().getStringArray(R.array.burntime_week);
        } else {
            Gson gson = new Gson();
            try {
                weekLabels = gson.fromJson(sping, new TypeToken<String[]>() {
                }.getType());//此处自动转为string[]对象
            } catch (Exception ex) {
                weekLabels = mContext.getResources().getStringArray(R.array.burntime_week);
            }
        }
        View contentView = mLayoutInflater.inflate(R.layout.pager_burn2, container, false);
        // Binding here fills fragmentBurnRecycler and fragmentBurnLl, which initData uses, so the
        // view must be built before initData runs.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        dp300Px = DensityUtils.dip2px(mContext, 300.0F);
        // Example: on a 1920 px display where 300 dp converts to 900 px, dif is 1020, giving
        // dp40Width 653 and dp20Width 366 after truncation.
        float dif = ScreenUtils.getInstance().getDisplayWidth(mContext) - dp300Px;
        dp40Width = (int) (dif * 0.640625F);
        dp20Width = (int) (dif * 0.359375F);
        fragmentBurnRecycler.setDp20(dp20Width);
        fragmentBurnRecycler.setDp40(dp40Width);
        fragmentBurnRecycler.setDisplayWidth(ScreenUtils.getInstance().getDisplayWidth(mContext));
        initBurnList();
        fragmentBurnRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        fragmentBurnRecycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new BurnViewAdapter(getActivity(), burnList, new int[]{dp20Width, dp40Width}, weekLabels, mLayoutInflater);
        adapter.setFragemnt(this);
        fragmentBurnRecycler.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.burnSigle.TotalTime");
        getActivity().registerReceiver(receiver, filter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Week labels persist as JSON under the key week, which getView reads back.
        saveWeekSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (burnList.size()<=2){
            fragmentBurnLl.setVisibility(View.VISIBLE);
            fragmentBurnRecycler.setVisibility(View.GONE);
        }else {
            fragmentBurnLl.setVisibility(View.GONE);
            fragmentBurnRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveWeekSettings();
    }


    /**
     * 删除专注 弹窗--------------------------------------------------------
     */
    public void remove(int postion, View v, List<BurnSingle> datas) {
        BurnSingle current = datas.get(postion);
        // isBurn is true only when the row owns the active session and it is still running;
        // DeleteAnimationListener then resets the session before deleting.
        if (BurnState.getId() != null && !"".equals(BurnState.getId())) {//开启专注
            if (BurnState.getId().equals(current.getId()) && BurnState.isBurning()) {
                showDeleteDialog(postion, v, true);
            } else {
                showDeleteDialog(postion, v, false);
            }
        } else {
            showDeleteDialog(postion, v, false);
        }
        ((FiilBaseActivity) getActivity()).saveLog("1005", "");
    }

    /**
     * 列表点击触发 开始或者结束
     */
    public void updataData(int postion, int startOrEnd, String time) {
        BurnSingle currentItem = burnList.get(postion);
        if (!checkCanBurn(currentItem)) return;//检测是否可以进行专注
        // Both branches open BurnStartActivity for this item with entry 2 and request code 100;
        // only the not-running branch adds flag 1.
        Intent intent = new Intent(getActivity(), BurnStartActivity.class);
        ((FiilBaseActivity) getActivity()).saveLog("1006", "");
        if (BurnState.isBurning()) {
            intent.putExtra("id", currentItem.getId());
            intent.putExtra("entry",2);
            getActivity().startActivityForResult(intent, 100);
        } else {
            intent.putExtra("id", currentItem.getId());
            intent.putExtra("flag",1);
            intent.putExtra("entry",2);
            getActivity().startActivityForResult(intent, 100);
        }
    }

    public void updataDataSuc() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 修改名称
     */
    public void updataHeatSetName(int postion, String name) {
        changeBurnName(postion);
    }

    /**
     * 提醒时间更新
     */
    public void updataPrompt(int postion, String timing, String holiday) {
        // Remembered so that updataPromptSuc, reached through broadcast type 3, updates this row.
        currentPosition = postion;
        Intent intent = new Intent(getActivity(), BurnTimeActivity.class);
        BurnSingle bs = burnList.get(postion);
        intent.putExtra("id",bs.getId());
        intent.putExtra("time", bs.getTiming());
        getActivity().startActivityForResult(intent, 100);
    }

    /**
     * 提醒时间
     */
    public void updataPromptSuc(String tiem){
        // Applies to whichever row updataPrompt or changeBurnName stored in currentPosition last.
        burnList.get(currentPosition).setTiming(tiem);
        adapter.notifyItemChanged(currentPosition);
    }


    /**
     * 广播接收
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.burnSigle.TotalTime".equals(action)) {
                Bundle bundle = intent.getExtras();
                // A missing BurnType reads as 0 and, like any value other than 1 to 4, is ignored.
                int type = bundle.getInt("BurnType");
                switch (type) {
                    case 1:
                        long time = bundle.getLong("time");
                        updataSuc(time);
                        break;
                    case 2:
                        String id = bundle.getString("id");
                        // Type 2 looks the new item up in the repository by id and inserts it
                        // before the footer.
                        BurnSingle bs = burnManager.getBurnSigle(id);
                        addBurnPager(bs);
                        break;
                    case 3:
                        String timing = bundle.getString("timing");
                        updataPromptSuc(timing);
                        break;
                    case 4:
                        updataDataSuc();
                        break;
                }
            }
        }
    }



    /**
     * 时间更新
     */
    public void updataSuc(long totle) {
        // Skips index 0 and the last index, the header and footer; every item whose id equals the
        // active session id gets the new total.
        for (int i = 1; i < burnList.size()-1; i++) {
            if (burnList.get(i).getId().equals(BurnState.getId())) {
                burnList.get(i).setTotalTime(totle);
                adapter.notifyItemChanged(i);
            }
        }
    }

}
