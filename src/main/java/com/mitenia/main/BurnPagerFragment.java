/*
 * Shows the user's burn plans as a horizontally scrolling card row and decides whether a chosen
 * plan may start. burnSigles holds BurnManager's plans between a leading and a trailing edge item,
 * and insertBurnSigle, updataSuc and onResume all rely on that layout. The adapter picks a plan
 * card or a sized spacer from each item's remaining-number value, and card listeners reach the
 * fragment's private actions through the static call* forwarders. Starting runs canStartBurn and
 * then checkDeviceConditions before BurnStartActivity opens. pendingIndex carries a position from
 * openTimeEditor or renameBurn to updataPromptSuc, and a broadcast receiver feeds running total
 * time back into the matching card.
 */
package com.mitenia.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.seldato.skin.manager.view.BurnHeatSetCircleView;
import com.mitenia.utils.DensityUtils;

import com.mitenia.bean.AppConstants;
import com.mitenia.helper.BurnServiceHelper;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.device.DeviceManager;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.AudioUtils;
import com.mitenia.utils.AppLogger;
import com.mitenia.utils.Md5Utils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ScreenUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.view.CanSlideUpRecyclerView;
import com.mitenia.view.SlideUpDelete;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.BurnStartActivity;
import com.lorvinor.BurnTimeActivity;
import com.lorvinor.SoundService;
import com.lorvinor.burn.BurnInfo;
import com.lorvinor.burn.BurnManager;
import com.lorvinor.burn.BurnSigle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 煲机计划列表页
 */
public class BurnPagerFragment extends BasePagerFragment {

    /**
     * Static handle set in onCreate and cleared by clean() or onDestroy; getInstance() returns
     * null before creation and after destruction, so callers must check it.
     */
    private static BurnPagerFragment getInstance = null;
    @ViewInject(R.id.rv_burn)
    CanSlideUpRecyclerView burnRecyclerView;
    @ViewInject(R.id.rl_pager_bg)
    LinearLayout pagerBg;
    BurnManager burnManager = BurnManager.getInstance();
    BurnAdapter burnAdapter;
    ArrayList<BurnSigle> burnSigles;
    private DeviceManager deviceManager = DeviceManager.getInstance();
    /**
     * Running horizontal position kept by ScrollListener.onScrolled, which subtracts each dx;
     * lastScrollOffset holds the value at the last snap so the same resting offset is not snapped
     * twice.
     */
    private int scrollOffset;
    private int lastScrollOffset;
    /**
     * 300 dp in pixels, set in initData; it is both the snapping step in ScrollListener and the
     * part of the screen width left out when sizing the edge items.
     */
    private int fixedWidthPx;
    /**
     * Widths of the large and small edge spacers, split from the screen width minus fixedWidthPx
     * in initData and also handed to burnRecyclerView.
     */
    private int largeItemWidth;
    private int smallItemWidth;
    private BurnServiceHelper burnServiceHelper = new BurnServiceHelper(context);
    /**
     * Card position remembered by openTimeEditor and renameBurn, so updataPromptSuc, which
     * receives no position, knows which card to change.
     */
    private int pendingIndex;
    private String[] weekNames = null;
    private MyReceiver receiver = null;
    Handler handler = new BurnHandler(this);

    // 供列表项监听器调用的私有方法入口
    static void callStartBurnActivity(BurnPagerFragment fragment, int position, int playnum, String bid) {
        // Static forwarders let any holder of a fragment reference call these private actions;
        // each passes its arguments through unchanged.
        fragment.startBurnActivity(position, playnum, bid);
    }

    static void callDeleteClick(BurnPagerFragment fragment, int position, View itemView) {
        fragment.onDeleteClick(position, itemView);
    }

    static void callNameEdited(BurnPagerFragment fragment, int position, String burnid) {
        fragment.onNameEdited(position, burnid);
    }

    static void callOpenTimeEditor(BurnPagerFragment fragment, int position, String burnid, String time) {
        fragment.openTimeEditor(position, burnid, time);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this fragment through the static getInstance() before any view exists.
        getInstance = this;

    }

    public static BurnPagerFragment getInstance() {
        return getInstance;
    }

    public static void clean() {
        if (getInstance != null) {
            getInstance = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check keeps a single receiver per fragment even if the view is created again;
        // it stays registered until onDestroy unregisters it.
        if (receiver == null) {
            receiver = new MyReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.burnSigle.TotalTime");
            getActivity().registerReceiver(receiver, intentFilter);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from onCreateView, then drops the static handle and the field
        // references, so nothing here may be used after destruction.
        getActivity().unregisterReceiver(receiver);
        if (getInstance != null) {
            getInstance = null;
        }
        burnRecyclerView = null;
        pagerBg = null;
        burnManager = null;
        deviceManager = null;
        burnServiceHelper = null;
        burnAdapter = null;
        burnSigles = null;
        weekNames = null;
        AppLogger.e("BurnPagerFragment_Destory()");
    }

    @Override
    public View getView(ViewGroup container, Bundle savedInstanceState) {
        // A fresh start reads the weekday names from resources; a restore takes the array saved
        // under "week" in onSaveInstanceState.
        if (savedInstanceState == null) {
            weekNames = context.getResources().getStringArray(R.array.burntime_week);
        } else {
            weekNames = savedInstanceState.getStringArray("week");
        }
        View view = inflater.inflate(R.layout.pager_burn, container, false);
        // Fills the @ViewInject fields burnRecyclerView and pagerBg from the inflated view; they
        // are null until this call.
        x.view().inject(this, view);
        AppLogger.i("持久化+++得到的burnService.getBurnList()的长度%%%%%%%%%%" + weekNames.toString() + "weekDay的长度" + weekNames.length + weekNames[0]);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fixedWidthPx = DensityUtils.dip2px(context
                , 300.0F);
        // The remaining width is split into two parts that add up to it; e.g. a remainWidth of 640
        // gives largeItemWidth 410 and smallItemWidth 230.
        int remainWidth = ScreenUtils.getInstance().getDisplayWidth(context) - fixedWidthPx;
        largeItemWidth = (int) (remainWidth * 0.640625F);
        smallItemWidth = (int) (remainWidth * 0.359375F);
        burnRecyclerView.setDp20(smallItemWidth);
        burnRecyclerView.setDp40(largeItemWidth);
        burnRecyclerView.setDisplayWidth(ScreenUtils.getInstance().getDisplayWidth(context));
        // Only a fresh start reloads from BurnManager and sends the analytics events; a restore
        // reuses the saved list, edge items included, without logging again.
        if (savedInstanceState == null) {
            burnSigles = new ArrayList<>();
            loadBurnList();
        } else {
            burnSigles = savedInstanceState.getParcelableArrayList("burnlist");
        }
        AppLogger.i("持久化+++得到的datas的长度" + burnSigles.size());
        // Cards run horizontally, the axis on which ScrollListener snaps.
        burnRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        burnRecyclerView.setItemAnimator(new DefaultItemAnimator());
        burnAdapter = new BurnAdapter();
        burnRecyclerView.setAdapter(burnAdapter);
        registerScrollListener();
    }

    /**
     * 加载煲机计划列表并记录统计日志
     **/
    private void loadBurnList() {
        // Rebuilds the list as one leading item, every plan from BurnManager, and one trailing
        // item. Each plan gets view type 1 through setRemainingNum and its open flag cleared so no
        // card starts slid open; index 0 is skipped so the leading item keeps its own value.
        burnSigles.clear();
        burnSigles.add(new BurnSigle(0));
        AppLogger.i("持久化+++得到的burnService.getBurnList()的长度" + burnManager.getBurnList().size());
        burnSigles.addAll(burnManager.getBurnList());
        for (int i = 0; i < burnSigles.size(); i++) {
            if (i != 0) {
                burnSigles.get(i).setRemainingNum(1);
                burnSigles.get(i).setOpen(false);
            }
        }
        // Appended after the loop, so this trailing item's view type comes from its constructor
        // rather than setRemainingNum.
        burnSigles.add(new BurnSigle(2));
        ((MainActivity) context).saveLog("20501", burnManager.getBurnList().size() + "");
        // 20501 records the plan count, 20503 the count from AppConstants, and 20502 one event per
        // plan. The "isLog" flag also sends each event to the log file.
        Map<String, String> map = new HashMap<>();
        map.put("isLog", "1");
        MobclickAgent.onEventValue(getActivity(), "20501", map, burnManager.getBurnList().size());
        int playBurnTimes = AppConstants.getLogNumber();
        ((MainActivity) context).saveLog("20503", String.valueOf(playBurnTimes));
        MobclickAgent.onEventValue(context, "20503", map, playBurnTimes);
        // One 20502 event per plan: the file log gets the raw total time, while the analytics
        // value casts it to int and divides by 100 and then 60, e.g. 720000 gives 120.
        for (int i = 0; i < burnManager.getBurnList().size(); i++) {
            ((MainActivity) context).saveLog("20502", burnManager.getBurnList().get(i).getTotalTime() + "");
            Map<String, String> map2 = new HashMap<>();
            map2.put("isLog", "1");
            MobclickAgent.onEventValue(getActivity(), "20502", map2, (int) burnManager.getBurnList().get(i).getTotalTime() / 100 / 60);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the whole list, edge items included, so initData can restore it as it was.
        outState.putParcelableArrayList("burnlist", burnSigles);
        outState.putCharSequenceArray("week", weekNames);
    }

    private void registerScrollListener() {
        burnRecyclerView.addOnScrollListener(new ScrollListener());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Two items means only the leading and trailing edge items with no plans, so the
        // empty-state background replaces the list.
        if (burnSigles.size() <= 2) {
            pagerBg.setVisibility(View.VISIBLE);
            burnRecyclerView.setVisibility(View.GONE);
        } else {
            pagerBg.setVisibility(View.GONE);
            burnRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public void addBurnPager(BurnSigle burnSigle) {
        // Inserts the plan before the trailing item, then shows the list, scrolls to the last
        // adapter position and hides the empty-state background.
        insertBurnSigle(burnSigle);
        AppLogger.i("持久化+++得到添加新的东西++resultCode值值resultCode值值resultCode值值");
        burnRecyclerView.setVisibility(View.VISIBLE);
        burnRecyclerView.scrollToPosition(burnAdapter.getItemCount() - 1);
        pagerBg.setVisibility(View.GONE);

    }

    /**
     * 删除按钮点击
     *
     * @param position
     */
    private void onDeleteClick(int position, View itemView) {
        // The dialog is told the plan is playing only when BurnInfo's active id equals this plan's
        // id and BurnInfo reports burning; a null or empty active id or another plan's id passes
        // false.
        BurnSigle burnSigle = burnSigles.get(position);
        //如果正在播放的id与删除点击的id,这需要先关闭SoundService
        if (BurnInfo.getId() != null && !"".equals(BurnInfo.getId())) {
            if (BurnInfo.getId().equals(burnSigle.getId()) && BurnInfo.isBurning()) {
                showDeleteDialog(position, itemView, true);
            } else {
                showDeleteDialog(position, itemView, false);
            }
        } else {
            showDeleteDialog(position, itemView, false);
        }
        ((MainActivity) context).saveLog("20507 ", "");
    }

    private void insertBurnSigle(BurnSigle sigle) {
        try{
            // Inserts just before the trailing item; e.g. from three items (leading, one plan,
            // trailing) the new plan goes to index 2, the list grows to 4, and the range 2..3
            // covers the new card and the trailing item.
            burnSigles.add(burnSigles.size() - 1, sigle);
            burnAdapter.notifyItemInserted(burnSigles.size() - 2);
            burnAdapter.notifyItemRangeChanged(burnSigles.size() - 2, 2);
        }catch (NullPointerException e){
            e.getMessage();
        }

    }

    /**
     * 去按钮点击
     *
     * @param position
     */
    private void startBurnActivity(int position, int playnum, String bid) {
        // BurnStartActivity opens only when canStartBurn allows it, with request code 100 through
        // the hosting activity.
        BurnSigle burnSigle = burnSigles.get(position);
        if (canStartBurn(burnSigle)) {
            Intent intent = new Intent(getActivity(), BurnStartActivity.class);
            // While BurnInfo reports burning, the intent carries only id and entry and logs 20510;
            // otherwise it adds flag 1 and logs the plan's type label (20508) and total time in
            // minutes (20509).
            if (BurnInfo.isBurning()) {
                intent.putExtra("id", burnSigle.getId());
                intent.putExtra("entry", 2);
                getActivity().startActivityForResult(intent, 100);
                ((MainActivity) context).saveLog("20510", "");
            } else {
                intent.putExtra("id", burnSigle.getId());
                intent.putExtra("flag", 1);
                intent.putExtra("entry", 2);
                // Both 20509 values divide the total time by 60000, e.g. 5400000 gives 90.
                getActivity().startActivityForResult(intent, 100);
                ((MainActivity) context).saveLog("20508", burnSigle.getBurntype() == 1 ? "FIIL" : burnSigle.getBurntype() == 2 ? "wireless" : burnSigle.getBurntype() == 3 ? "Bestie" : burnSigle.getBurntype() == 4 ? "Diva有线" : burnSigle.getBurntype() == 6 ? "Carat" : "Diva");
                ((MainActivity) context).saveLog("20509", burnSigle.getTotalTime() / 60000L + "");
                Map<String, String> map = new HashMap<>(); //key : 统计的键值      value: 属性值
                map.put("isLog", "1"); //统计上传到log文件
                MobclickAgent.onEventValue(getActivity(), "20509", map, (int) (burnSigle.getTotalTime() / 1000 / 60));
            }

        }
    }


    public void updataDataSuc() {
        burnAdapter.notifyDataSetChanged();
    }

    public void updataSuc(long time) {
        // Skips index 0 and the last index, the edge items; every plan whose id equals BurnInfo's
        // active id gets the broadcast time and a redraw of its card.
        for (int i = 1; i < burnSigles.size() - 1; i++) {
            if (burnSigles.get(i).getId().equals(BurnInfo.getId())) {
                burnSigles.get(i).setTotalTime(time);
                burnAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 计划名称编辑点击事件
     *
     * @param position
     * @param burnid
     */
    private void onNameEdited(int position, String burnid) {
        renameBurn(position);
        ((MainActivity) context).saveLog("20506", "");
    }

    /**
     * 时间编辑设置
     *
     * @param position
     * @param burnid
     */
    private void openTimeEditor(int position, String burnid, String time) {
        // Remembers the card so updataPromptSuc can apply the chosen time; the plan's own id and
        // current timing are what the time screen receives.
        pendingIndex = position;
        Intent intent = new Intent(getActivity(), BurnTimeActivity.class);
        BurnSigle burnSigle = burnSigles.get(position);
        intent.putExtra("id", burnSigle.getId());
        intent.putExtra("time", burnSigle.getTiming());
        getActivity().startActivityForResult(intent, 100);


    }

    public void updataPromptSuc(String time) {
        // Uses pendingIndex, so it must follow openTimeEditor or renameBurn for the same card.
        BurnSigle burnSigle = burnSigles.get(pendingIndex);
        burnSigle.setTiming(time);
        burnAdapter.notifyItemChanged(pendingIndex);
    }

    private void showDeleteDialog(final int pos, final View itemView, final boolean isplay) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alarm_reset, null);
        ((TextView) view.findViewById(R.id.tv_warning)).setText(getString(R.string.delete_burn_top));
        ((TextView) view.findViewById(R.id.tv_info)).setText(getString(R.string.delete_butn_info));
        // The dialog is shown first so the confirm listener can receive it; confirm gets the
        // position, row view and playing flag, cancel only the dialog.
        AlertDialog dialog = builder.setView(view).show();
        view.findViewById(R.id.btn_reset_ok).setOnClickListener(new DeleteConfirmClickListener(this, itemView, dialog, isplay, pos));
        view.findViewById(R.id.btn_reset_cancel).setOnClickListener(new DeleteCancelClickListener(this, dialog));
    }

    private void renameBurn(int pos) {
        pendingIndex = pos;
        // Passes the plan, manager and adapter to DeleteDialogManager, which carries out the
        // rename.
        DeleteDialogManager.getInstance().burnNameChange(context, pendingIndex, burnSigles.get(pos), burnManager, burnAdapter);
    }

    private boolean canStartBurn(final BurnSigle burnSigle) {
        AppLogger.i("数值++drawCylinder判断是否有项目正在播放BurnInfo.getId()" + BurnInfo.getId() + "burnSigle.toString" + burnSigle.toString());
        // With no active plan, starting needs a Bluetooth or wired headset and must pass
        // checkDeviceConditions. With a different plan active it is refused. When the active plan
        // is this one it is allowed without device checks, so the running plan can always be
        // reopened.
        if (BurnInfo.getId() == null || "".equals(BurnInfo.getId())) {
            if (!BluetoothHelper.isConnHeadSet()&&!AudioUtils.isWiredHeadsetOn(getActivity())){
                ToastUtils.showToast(getActivity(),getResources().getString(R.string.please_conn_heatset),1000);
                return false;
            }
            if (checkDeviceConditions(burnSigle)) {
                return false;
            }
        } else if (!BurnInfo.getId().equals(burnSigle.getId())) {
            AppLogger.i("数值++drawCylinder判断是否有项目正在播放BurnInfo.getId()" + BurnInfo.getId() + "burnSigle.getId()" + burnSigle.getId());
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.heatset_pi_burn), 1000);
            return false;
        }
        return true;
    }

    /**
     * 检查当前连接的耳机是否与计划匹配
     *
     * @return true 表示不能开始煲机
     */
    private boolean checkDeviceConditions(final BurnSigle burnSigle) {
        // Returns true when the start must be refused, after showing a toast. Plan types 2 and 8
        // need a Bluetooth headset, a device info reporting Gaia connected, a matching ear type,
        // and a matching or newly set bid.
        if (burnSigle.getBurntype() == 2
                || burnSigle.getBurntype() == 8) {
            AppLogger.i("煲耳机++dealProgram判断是否有项目正在播放BurnInfo.getId()" + BurnInfo.getId() + "burnSigle.getId()" + burnSigle.getId());
            if (!BluetoothHelper.isConnHeadSet()) {
                AppLogger.i("煲耳机++dealProgram判断是否有项目正在播放BurnInfo.getId()11");
                ToastUtils.showToast(getActivity(),
                        getResources().getString(R.string.please_conn_bluetooth_heatset),
                        1000);
                return true;
            }
            if (!FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                AppLogger.i("煲耳机++dealProgram判断是否有项目正在播放BurnInfo.getId()44");
                ToastUtils.showToast(getActivity(),
                        getResources().getString(R.string.heatset_pi_case),
                        1000);
                return true;
            } else {
                // Folds the reported ear type onto plan type codes before comparing: 5 becomes 8,
                // 9 becomes 2, 7 becomes 6, anything else stays; e.g. a reported 9 passes for a
                // plan of type 2.
                int deviceIconType = FiilManager.getInstance().getDeviceInfo().getEarType();
                if (deviceIconType == 5) {
                    deviceIconType = 8;
                }

                if (deviceIconType == 9) {
                    deviceIconType = 2;
                }

                if (deviceIconType == 7) {
                    deviceIconType = 6;
                }

                if (burnSigle.getBurntype() != deviceIconType) {
                    AppLogger.i("煲耳机++dealProgram判断是否有项目正在播放BurnInfo.getId()66");
                    ToastUtils.showToast(getActivity(),
                            getResources().getString(R.string.heatset_pi_case),
                            1000);
                    return true;
                }

                // An empty bid means the plan is not yet tied to a device: if
                // burnManager.dealBurnSing returns true for the current address the start is
                // refused, otherwise the plan takes the MD5 of that address as its bid, and later
                // starts need that same address.
                if (burnSigle.getBid().equals("")) {
                    AppLogger.i("煲耳机++dealProgram判断是否有项目正在播放BurnInfo.getId()吃掉方案5和8");

                    if (burnManager.dealBurnSing(DeviceState.getIsFiilAddress())) {
                        ToastUtils.showToast(getActivity(),
                                getResources().getString(R.string.heatset_pi_case),
                                1000);
                        return true;
                    } else {
                        burnSigle.setBid(Md5Utils.getMD5Str(DeviceState.getIsFiilAddress()));
                    }
                } else if (!burnSigle.getBid().equals(Md5Utils.getMD5Str(DeviceState
                        .getIsFiilAddress()))) {
                    AppLogger.i("煲耳机++dealProgram判断是否有项目正在播放BurnInfo.getId()33");
                    ToastUtils.showToast(getActivity(),
                            getResources().getString(R.string.heatset_pi_case),
                            1000);
                    return true;
                }
            }

        } else if (burnSigle.getBurntype() == 6) {
            if (!BluetoothHelper.isConnHeadSet()) {
                AppLogger.i("煲耳机++dealProgram判断是否有项目正在播放BurnInfo.getId()11");
                ToastUtils.showToast(getActivity(),
                        getResources().getString(R.string.please_conn_bluetooth_heatset),
                        1000);
                return true;
            }
            if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {

                // Only 7 is folded here, onto 6; any other reported value must equal 6 to pass.
                int twsStatus = FiilManager.getInstance().getDeviceInfo().getEarType();
                if (twsStatus == 7) {
                    twsStatus = 6;
                }

                //检查连接的耳机类型与计划类型是否一致
                if (burnSigle.getBurntype() != twsStatus) {
                    AppLogger.i("煲耳机++dealProgram判断是否有项目正在播放BurnInfo.getId()66");
                    ToastUtils.showToast(getActivity(),
                            getResources().getString(R.string.heatset_pi_case),
                            1000);
                    return true;
                }

                if (burnSigle.getBid().equals("")) {

                    // An unbound type 6 plan may bind to the current address only while its total
                    // time is 0, so a plan that already has time but no bid is refused.
                    if (burnSigle.getTotalTime() == 0) {
                        AppLogger.i("煲耳机++dealProgram判断是否有项目正在播放BurnInfo.getId()吃掉方案6");

                        if (burnManager.dealBurnSing(DeviceState.getIsFiilAddress())) {
                            ToastUtils.showToast(getActivity(),
                                    getResources().getString(R.string.heatset_pi_case),
                                    1000);
                            return true;
                        } else {
                            burnSigle.setBid(Md5Utils.getMD5Str(DeviceState
                                    .getIsFiilAddress()));
                        }
                    } else {
                        ToastUtils.showToast(getActivity(),
                                getResources().getString(R.string.heatset_pi_case), 1000);
                        return true;
                    }
                } else if (!burnSigle.getBid().equals(Md5Utils.getMD5Str(DeviceState
                        .getIsFiilAddress()))) {
                    //mac不一致
                    AppLogger.i("煲耳机++dealProgram判断是否有项目正在播放BurnInfo.getId()33");
                    ToastUtils.showToast(getActivity(),
                            getResources().getString(R.string.heatset_pi_case),
                            1000);
                    return true;
                }
            } else {
                // Without a Gaia connection, a type 6 plan already bound to a device is refused,
                // while an unbound one may start.
                if (!burnSigle.getBid().equals("")) {
                    AppLogger.i("煲耳机++dealProgram判断是否有项目正在播放BurnInfo.getId()22");
                    ToastUtils.showToast(getActivity(),
                            getResources().getString(R.string.heatset_pi_case),
                            1000);
                    return true;
                }
            }
        } else if (BluetoothHelper.getFiilDeviceAddress() != null
                && BluetoothHelper.isConnHeadSet() && FiilManager.getInstance().getDeviceInfo()
                .isGaiaConnect()) {
            AppLogger.i("煲耳机++dealProgram判断是否有项目正在播放BurnInfo.getId()55");
            ToastUtils.showToast(getActivity(),
                    getResources().getString(R.string.heatset_pi_case),
                    1000);
            return true;
        }

        // false means the start may go ahead.
        return false;
    }

    final void stopBurnPlayback() {
        // The active id is cleared before BurnInfo.init() and SoundService is sent operation 3;
        // with an empty id, onBindViewHolder shows the start label on every card.
        BurnInfo.setId("");
        BurnInfo.init();
        Intent messageIntent = new Intent(getActivity(), SoundService.class);
        messageIntent.setAction("com.mitenia.service.SoundService");
        messageIntent.putExtra("oper", 3);
        getActivity().startService(messageIntent);
    }

    /**
     * Snaps the row to whole fixedWidthPx steps once the user lets it come to rest.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Subtracting dx makes the offset grow when scrolling back toward the start and fall
            // toward the end; the snap's own smoothScrollBy also passes through here and updates
            // it.
            scrollOffset -= dx;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // Rebinding every card at drag start reapplies swipeDelete.close() to cards whose
                // open flag is set.
                burnAdapter.notifyDataSetChanged();
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Snapping runs only at rest, when the offset is not already a whole number of
                // steps and differs from the last snapped offset. A remainder under half a step
                // rolls back to the previous step; half or more moves on to the next one.
                if (Math.abs(scrollOffset) % fixedWidthPx != 0 && scrollOffset != lastScrollOffset) {
                    lastScrollOffset = scrollOffset;
                    // The number of whole fixedWidthPx steps in the offset.
                    int wholeSteps = Math.abs(scrollOffset) / fixedWidthPx;
                    if (scrollOffset > 0) {
                        if (scrollOffset % fixedWidthPx >= fixedWidthPx / 2) {
                            // E.g. with fixedWidthPx 900, offset 1400 has wholeSteps 1 and
                            // remainder 500 ≥ 450, so it scrolls by -900+1400-900 = -400 and the
                            // offset becomes 1800; offset 1300 (remainder 400) scrolls by 400 and
                            // becomes 900.
                            burnRecyclerView.smoothScrollBy(-fixedWidthPx + scrollOffset - wholeSteps * fixedWidthPx, 0);
                        } else {
                            burnRecyclerView.smoothScrollBy(scrollOffset - wholeSteps * fixedWidthPx, 0);
                        }
                    } else {
                        // Java's % keeps the sign, so the remainder is negative here: -1300 gives
                        // -400 ≥ -450 and scrolls by -1300+900 = -400 to reach -900, while -1400
                        // gives -500 and scrolls by 900-1400+900 = 400 to reach -1800.
                        if (scrollOffset % fixedWidthPx >= -fixedWidthPx / 2) {
                            burnRecyclerView.smoothScrollBy(scrollOffset + wholeSteps * fixedWidthPx, 0);
                        } else {
                            burnRecyclerView.smoothScrollBy(fixedWidthPx + scrollOffset + wholeSteps * fixedWidthPx, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Serves burnSigles directly, so every change to that list must be followed by the matching
     * notify call.
     */
    public class BurnAdapter extends RecyclerView.Adapter<BurnViewHolder> {
        /*
*加载新条目的时候回调
*
*/
        @Override
        public BurnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BurnViewHolder holder;
            AppLogger.i("持久化+++得到的适配器里面的值+ new ViewHolder(view)得到视图" + viewType + "datas.size()" + burnSigles.size());
            // Type 0 becomes a spacer of smallItemWidth, type 1 a plan card, and any other type a
            // spacer of largeItemWidth.
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.burn_jiange, parent, false);
                view.setLayoutParams(new AbsListView.LayoutParams(smallItemWidth, AbsListView.LayoutParams.MATCH_PARENT));
                holder = new BurnViewHolder(view);
            } else if (viewType == 1) {
                View view = inflater.inflate(R.layout.item_pager_burn, parent, false);
                holder = new BurnViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.burn_jiange, parent, false);
                view.setLayoutParams(new AbsListView.LayoutParams(largeItemWidth, AbsListView.LayoutParams.MATCH_PARENT));
                holder = new BurnViewHolder(view);
            }
            return holder;
        }

        /*
        *绑定的时候回调
        *
        */
        @Override
        public void onBindViewHolder(final BurnViewHolder holder, int position) {
            final BurnSigle burnSigle = burnSigles.get(position);
            // Only plan cards are bound; spacer rows take no data.
            if (getItemViewType(position) == 1) {
                // There is no default case, so any other type keeps the recycled view's previous
                // background.
                switch (burnSigle.getBurntype()) {
                    case 1:
                        holder.modeIcon.setBackgroundResource(R.mipmap.fiil_mode_burn);
                        break;
                    case 2:
                        holder.modeIcon.setBackgroundResource(R.mipmap.fiil_mode_burn2);
                        break;
                    case 3:
                        holder.modeIcon.setBackgroundResource(R.mipmap.fiil_mode_burn3);
                        break;
                    case 4:
                        holder.modeIcon.setBackgroundResource(R.mipmap.fiil_mode_burn4);
                        break;
                    case 6:
                        holder.modeIcon.setBackgroundResource(R.mipmap.fiil_mode_burn6);
                        break;
                    case 8:
                        holder.modeIcon.setBackgroundResource(R.mipmap.fiil_mode_burn8);
                        break;
                }

                if (burnSigle.isOpen()) {
                    holder.swipeDelete.close();
                }
                holder.swipeDelete.setOnStateChangeListener(new SlideStateChangeListener(this, burnSigle));
                holder.nameText.setText(burnSigle.getSname());
                // gFinishPercent must hold an integer string, since Integer.parseInt throws
                // NumberFormatException otherwise.
                holder.progressView.setProgress(Integer.parseInt(burnSigle.gFinishPercent()), burnSigle.gFinishMin());
                // The reminder state is kept in SpUtils under the plan id and also enables or
                // disables the time and week controls.
                Boolean isReady = SpUtils.getBoolean(getActivity(), burnSigle.getId());
                holder.promptCheckBox.setChecked(isReady);
                holder.promptTimeMore.setEnabled(isReady);
                holder.promptTimeText.setEnabled(isReady);

                holder.promptWeekText.setEnabled(isReady);
                holder.promptTimeText.setText(burnSigle.gTime());
                holder.promptWeekText.setText(burnSigle.gDate(weekNames));
                AppLogger.i("数值++drawCylinder持久化问题正在播放BurnInfo.getId()" + BurnInfo.getId() + "BurnInfo.isBurning()" + BurnInfo.isBurning() + "煲机的时间+" + burnSigle.gFinishMin());

                // Three button states: no active plan shows the start label unselected; this plan
                // active and burning shows selected; any other case shows the start label
                // unselected.
                if (BurnInfo.getId() == null || "".equals(BurnInfo.getId())) {
                    holder.actionButton.setSelected(false);
                    holder.actionButton.setText(getActivity().getResources().getString(R.string.start_burn_heatset));
                } else if (BurnInfo.getId().equals(burnSigle.getId()) && BurnInfo.isBurning()) {
                    holder.actionButton.setSelected(true);
                    holder.actionButton.setText(getActivity().getResources().getString(R.string.burn_heatset_burning));
                    // For the burning plan, BurnInfo.isPlaying picks between the burning and pause
                    // labels; the button stays selected either way.
                    if (BurnInfo.isPlaying()) {
                        holder.actionButton.setText(getActivity().getResources().getString(R.string.burn_heatset_burning));
                    } else {
                        holder.actionButton.setText(getActivity().getResources().getString(R.string.burn_heatset_pause));
                    }
                } else {
                    holder.actionButton.setText(getActivity().getResources().getString(R.string.start_burn_heatset));
                    holder.actionButton.setSelected(false);
                }
                {
                    // New listeners are set on every bind and replace those left by the plan this
                    // recycled holder showed before.
                    holder.deleteText.setOnClickListener(new DeleteClickListener(this, holder));
                }

                holder.editNameIcon.setOnClickListener(new EditNameClickListener(this, holder));
                holder.actionButton.setOnClickListener(new StartBurnClickListener(this, holder));
                {
                    holder.promptCheckBox.setOnCheckedChangeListener(new PromptCheckedChangeListener(this, burnSigle, holder));
                }

                holder.promptTimeMore.setOnClickListener(new PromptTimeClickListener(this, holder));
            }

        }


        @Override
        public int getItemCount() {
            // Counts the edge items too, so a list with no plans still has two rows.
            return burnSigles.size();
        }

        /**
         * Return the view type of the item at position for the purposes
         * of view recycling.
         * <p/>
         * <p>The default implementation of this method returns 0, making the assumption of
         * a single view type for the adapter. Unlike ListView adapters, types need not
         * be contiguous. Consider using id resources to uniquely identify item view types.
         *
         * @param position position to query
         * @return integer value identifying the type of the view needed to represent the item at
         * <code>position</code>. Type codes need not be contiguous.
         */
        @Override
        public int getItemViewType(int position) {
            // The view type is the item's remaining-number value, which loadBurnList sets to 1 for
            // every loaded plan.
            return burnSigles.get(position).getRemainingNum();
        }
    }

    /**
     * One holder class serves all view types; its fields are looked up in whichever layout was
     * inflated, and onBindViewHolder reads them only for type 1.
     */
    static class BurnViewHolder extends RecyclerView.ViewHolder {
        ImageView modeIcon;
        ImageView editNameIcon;
        TextView nameText;
        BurnHeatSetCircleView progressView;
        Button actionButton;
        CheckBox promptCheckBox;
        TextView deleteText;
        SlideUpDelete swipeDelete;
        TextView promptTimeText;
        TextView promptWeekText;
        RelativeLayout promptTimeMore;
        LinearLayout wholeLayout;

        public BurnViewHolder(View itemView) {
            super(itemView);
            modeIcon = (ImageView) itemView.findViewById(R.id.iv_burn_heatset_mode);
            editNameIcon = (ImageView) itemView.findViewById(R.id.iv_burn_edit_name);
            nameText = (TextView) itemView.findViewById(R.id.tv_burn_name);
            progressView = (BurnHeatSetCircleView) itemView.findViewById(R.id.eac_progress);
            actionButton = (Button) itemView.findViewById(R.id.btn_start_burn_heatset);
            promptCheckBox = (CheckBox) itemView.findViewById(R.id.cb_show_tishi);
            deleteText = (TextView) itemView.findViewById(R.id.tv_burn_delete);
            swipeDelete = (SlideUpDelete) itemView.findViewById(R.id.burn_sud);
            promptTimeText = (TextView) itemView.findViewById(R.id.tv_burn_prompt_time);
            promptWeekText = (TextView) itemView.findViewById(R.id.tv_burn_prompt_week);
            promptTimeMore = (RelativeLayout) itemView.findViewById(R.id.rl_burn_prompt_time_more);
            wholeLayout = (LinearLayout) itemView.findViewById(R.id.ll_burn_whole_layout);
        }
    }

    /**
     * Listens for the total-time broadcast registered in onCreateView.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The long extra "time" becomes the total time of every card matching the active plan,
            // through updataSuc.
            if ("com.burnSigle.TotalTime".equals(intent.getAction())) {
                long time = intent.getExtras().getLong("time");
                updataSuc(time);
            }
        }
    }


}
