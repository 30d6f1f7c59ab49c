/*
 * Drives a screen that lists the music stored for the device's current user, shows disk usage and
 * starts playback or favorite changes on the device. onStart loads the list from MusicInfoManager,
 * then setupList draws the disk bar and builds the RecyclerView adapter, and registerPlayListener
 * subscribes to play and pause callbacks. Rows and batch actions post DeviceOperation events on
 * EventBus and queue DeviceCommand objects rather than calling the device directly. musicList,
 * adapter, playingIndex, manageMode and pendingPosition are shared by the adapter callbacks, the
 * listeners and the public entry points. pendingPosition carries a row chosen while a playlist
 * switch is requested over to the switch-success callback, which then starts it.
 */
package com.mitenia.hsmusic.enjoy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.lorvara.callback.MusicPlayListener;
import app.lorvara.callback.PlaylistListener;

import com.mitenia.adapter.CommonAdapter;
import com.mitenia.adapter.CommonViewHolder;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.bluetoothserver.EmptyCommandListener;
import com.mitenia.duer.DuerSdk;
import com.mitenia.duer.screen.extend.card.message.RenderPlayerInfoPayload;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.hsmusic.HSMusicActivity;
import com.mitenia.hsmusic.contract.MusicListView;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.ActivityCollector;
import com.mitenia.utils.MusicInfoManager;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.manager.FiilManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 本地歌单的逻辑处理层
 */
public class MusicListPresenter extends MusicDeleteHelper implements com.mitenia.hsmusic.contract.MusicListPresenter {

    /**
     * The screen this presenter writes to; set to null in onDestory, so no method that reads it
     * may run after that.
     */
    private MusicListView view;
    /**
     * Same list instance the adapter is built on; each item's select and favor flags live on the
     * item, so selection and favorite changes made here show up in the adapter directly.
     */
    private List<MusicFileInformation> musicList;
    private CommonAdapter<MusicFileInformation> adapter;

    //播放器播放中的音乐
    private MusicFileInformation selectedMusic;
    /**
     * When true, rows show checkboxes and a tap toggles selection instead of starting playback.
     */
    private boolean manageMode;//当前是否是管理模式
    /**
     * Adapter position of the highlighted playing row, or -1 for none; only filled while the
     * device reports playlist 1.
     */
    private int playingIndex = -1;
    /**
     * Disk totals in the unit the bar labels "M"; zero until the first getDiskPace callback
     * arrives, so the bar uses DeviceState values until then.
     */
    long totalDiskSpace = 0;
    long freeDiskSpace = 0;
    private MusicPlayListener playMusicListener;
    /**
     * Row to play once a switch to playlist 1 succeeds; -1 means nothing is waiting.
     */
    private int pendingPosition = -1;
    /**
     * Reference to the listener this presenter installed, kept so onDestory clears the shared slot
     * only if it still holds this one.
     */
    private PlaylistListener playlistListener;

    /**
     * Only stores the view; nothing is loaded until onStart runs.
     */
    public MusicListPresenter(MusicListView view) {
        super();
        this.view = view;
    }

    @Override
    public void onStart() {
        // The device's play index is used as the highlight only when it is playing playlist 1;
        // otherwise playingIndex keeps its previous value.
        if (FiilManager.getInstance().getDeviceInfo().getPlaylist()==1){
            playingIndex = FiilManager.getInstance().getDeviceInfo().getPlayIndex();
        }
        // Loads the list for the user id currently reported by the device, so the contents follow
        // whichever user the device holds.
        musicList = MusicInfoManager.getInstanse().setContext(view.getViewContext()).getAllMusicInfo(FiilManager.getInstance().getDeviceInfo().getUserid());
        // Empty or missing list shows the empty view and returns before setupList, so adapter
        // stays null and no listeners are registered; later methods guard on adapter for this
        // case.
        if (musicList == null || musicList.size() == 0) {
            view.getWholeView().setVisibility(View.GONE);
            view.getEmptyView().setVisibility(View.VISIBLE);
            view.getEmptyButton().setVisibility(View.GONE);
            return;
        }
        view.getEmptyView().setVisibility(View.GONE);
        setHighlightedText(view.getTVMusicNumber(), view.getViewContext().getString(R.string.play_all), (musicList == null ? 0 : musicList.size()));

        // The adapter must exist before the play listener starts calling notifyItemChanged, which
        // is why setupList runs first.
        setupList();
        registerPlayListener();
    }

    @Override
    public void onOption1() {
        // Clears the highlight before everything is deleted, since the old position would point
        // past the emptied list; the handler below reacts when it gets what == 0.
        playingIndex = -1;
        MusicManager.getInstance().deleteAllListData(view.getViewContext(), musicList, adapter, handler);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the presenter.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled; any other what value does nothing beyond the base call.
            if (msg.what == 0) {
                EventBus.getDefault().post(new DeviceOperation(28));
                // Recomputes counts and the disk bar only if the list was ever bound.
                if (adapter != null) {
                    updateSelectionInfo();
                }
                // Passes the playlist value saved in SpUtils and the device's current play index,
                // so the play info matches what the device reports after the change.
                MusicManager.getInstance().setPlayMusicInfo(view.getViewContext(),
                        SpUtils.getInt(view.getViewContext(), "playlist"),FiilManager.getInstance().getDeviceInfo().getPlayIndex());
                if (selectedMusic!=null)
                    MusicManager.getInstance().getHeatSetPlayMusicListener(selectedMusic);
                // Lifts the screen's interception and shader set up for the operation, then asks
                // the view to refresh its other list.
                view.setIntercepter(false);
                view.setShaderView(false);
                view.refalshOtherList();
            }
        }
    };

    //设置列表
    private void setupList() {
        // Guard repeated here so callers other than onStart cannot build a disk bar and adapter
        // over an empty list.
        if (musicList == null || musicList.size() == 0) {
            return;
        }
        view.getDiskView().setVisibility(View.VISIBLE);
        // Shows the cached DeviceState values at once; the callback below replaces them with fresh
        // numbers.
        view.getDiskView().setMax(DeviceState.getTotalDiskSpace());
        view.getDiskView().setFree(DeviceState.getFreeDiskSpace());
        FiilManager.getInstance().getDiskPace(new EmptyCommandListener() {
            @Override
            public void result(Map map) {
                super.result(map);
                // The casts unbox the map values, so the callback requires Long values under both
                // keys or it throws ClassCastException.
                totalDiskSpace = (long) map.get("totaldiskspace");
                freeDiskSpace = (long) map.get("freediskspace");
                view.getDiskView().setMax(totalDiskSpace);
                view.getDiskView().setFree(freeDiskSpace);
                // Label is used/total, for example total 8000 and free 3000 give "5000M/8000M";
                // employ is reset to 0 because no rows are selected here.
                view.getDiskView().setDrawText((totalDiskSpace - freeDiskSpace) + "M/" + totalDiskSpace + "M");
                view.getDiskView().setEmploy(0);
                view.getDiskView().draw();
            }
        });


        // The batch option bar stays hidden until something is selected in manage mode.
        view.getOptionView().setVisibility(View.GONE);
        view.getRecycleView().setLayoutManager(new LinearLayoutManager(view.getViewContext(), LinearLayoutManager.VERTICAL, false));
        view.getRecycleView().setItemAnimator(new DefaultItemAnimator());
        // 监听歌曲列表切换
        registerPlaylistListener();

        // 设置适配器
        setupAdapter();
    }


    /**
     * Walks the whole list once to count selected rows, sum their byte sizes and see whether every
     * selected row already has favor 2.
     */
    private void updateSelectionInfo() {
        int selectCount = 0;
        long totleSelectSpace = 0;
        // Stays true only if every selected item has favor 2; with nothing selected it also stays
        // true, so the label then offers removal.
        boolean isChecked = true;
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i).isSelect()) {
                selectCount++;
                totleSelectSpace += musicList.get(i).getSize();
                if (musicList.get(i).isFavor() == 2) {
                } else {
                    isChecked = false;
                }
            }
        }
        // Example: three selected items with favor 2, 2 and 1 set isChecked false, so the label
        // offers adding to favorites.
        if (isChecked) {//取消收藏
            view.getOptionView2ChildText().setText(view.getViewContext().getString(R.string.remove_enjoy));
        } else {//添加收藏
            view.getOptionView2ChildText().setText(view.getViewContext().getString(R.string.best_enjoy));
        }
        // With a selection the header shows the selected count; with none it falls back to the
        // total count and hides the option bar.
        if (selectCount > 0) {
            view.getOptionView().setVisibility(View.VISIBLE);
            setHighlightedText(view.getTVMusicNumber(), view.getViewContext().getString(R.string.alread_select_music_number), selectCount);
        } else {
            view.getOptionView().setVisibility(View.GONE);
            setHighlightedText(view.getTVMusicNumber(), view.getViewContext().getString(R.string.music_all), musicList.size());
        }
        view.getDiskView().setMax(totalDiskSpace);
        view.getDiskView().setFree(freeDiskSpace);
        // Converts bytes to megabytes with two truncating integer divisions; for example 8,242,880
        // bytes gives 8049 and then 7.
        view.getDiskView().setEmploy(totleSelectSpace / 1024 / 1024);
        view.getDiskView().setDrawText((totalDiskSpace - freeDiskSpace) + "M/" + totalDiskSpace + "M");
        view.getDiskView().draw();
    }

    /**
     * Registers a listener with MusicManager so the highlighted row follows play and pause events
     * from the player.
     */
    private void registerPlayListener() {
        playMusicListener = new MusicPlayListener() {
            @Override
            public void play(final MusicFileInformation musicFileInformation) {
                // Events that arrive before the adapter exists are dropped, including the
                // selectedMusic update.
                if (adapter == null) {
                    return;
                }
                // For playlist 1 the playing row is found by exact title match, taking the first
                // row with that title; if no title matches, playingIndex keeps its old value.
                if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1) {
                    int before = playingIndex;
                    for (int i = 0; i < musicList.size(); i++) {
                        if (musicList.get(i).getTitle().equals(musicFileInformation.getTitle())) {
                            playingIndex = i;
                            break;
                        }
                    }
                    // The old row is refreshed too so its highlight is removed, then the new row
                    // is redrawn.
                    if (before != -1) {
                        adapter.notifyItemChanged(before);
                    }
                    adapter.notifyItemChanged(playingIndex);
                } else {//当前是 手机列表状态
                    // For any other playlist only the current playingIndex row is refreshed,
                    // without searching the list.
                    adapter.notifyItemChanged(playingIndex);
                }
                // Kept so the handler can pass the last played item back to MusicManager after a
                // delete.
                selectedMusic = musicFileInformation;
            }

            @Override
            public void pause() {
                if (adapter == null) {
                    return;
                }
                // Both branches refresh the same row; pause only redraws the playing row without
                // changing playingIndex.
                if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1) {
                    adapter.notifyItemChanged(playingIndex);
                } else {
                    adapter.notifyItemChanged(playingIndex);
                }
            }

            @Override
            public void switchMusic() {

            }

            @Override
            public void error(int what) {

            }

            @Override
            public void playmode(int playmode) {

            }

        };
        // onDestory unregisters this same instance, so the listener must be stored in
        // playMusicListener before registering.
        MusicManager.getInstance().registHeatSetPlayMusicListener(playMusicListener);
    }

    // 设置适配器
    private void setupAdapter() {
        // Builds a new adapter each time it is called; refalshList calls this again to rebind a
        // reloaded list.
        adapter = new CommonAdapter<MusicFileInformation>(view.getViewContext(),
                musicList,
                R.layout.item_music_info) {
            @Override
            public void onClickListener(final CommonViewHolder holder, final View v) {

                // Toggling the checkbox fires the OnCheckedChangeListener set in conver, which
                // updates the item's select flag and the counts.
                if (manageMode) {//管理模式下， 播放列表是三种状态，  0 手机状态  1 耳机状态1 等待确认状态
                    if (((CheckBox) (holder.getView(R.id.cb_item_music_option))).isChecked()) {
                        ((CheckBox) (holder.getView(R.id.cb_item_music_option))).setChecked(false);
                    } else {
                        ((CheckBox) (holder.getView(R.id.cb_item_music_option))).setChecked(true);
                    }
                } else {
                    ((FiilBaseActivity) context).saveLog("30038", "耳机存储");
                    // 如果耳机没有配对不能操作
                    if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1) {
                        showEarModeDialog(
                                holder,
                                view.getViewContext().getResources().getString(R.string.ok),
                                view.getViewContext().getResources().getString(R.string.cancel),
                                false);
                        return;
                    }
                        int playListType = FiilManager.getInstance().getDeviceInfo().getPlaylist();
                        // getAdapterPosition returns -1 when the holder is no longer bound to a
                        // row, so the tap is ignored.
                        int index = holder.getAdapterPosition();
                        if (index == -1) {
                            return;
                        }
                        // With playlist 0 or 1 playback starts at once with the row position;
                        // otherwise the row is remembered and a switch to playlist 1 is requested,
                        // and switchPlaylistSuccess starts it.
                        if (playListType == 0 || playListType == 1) {
                            EventBus.getDefault().post(new DeviceOperation(16, index));
                            ((HSMusicActivity)view.getViewContext()).saveLog("21065", FiilManager.getInstance().getDeviceInfo().getEarType()+"");
                            openPlayerActivity();
                        } else {
                            pendingPosition = index;
                            EventBus.getDefault().post(new DeviceOperation(15, 1));
                        }
                }
            }

            @Override
            public void conver(final CommonViewHolder holder, final MusicFileInformation musicFileInformation) {

                holder.getView(R.id.ll_music_alread_transport).setVisibility(View.GONE);
                holder.getView(R.id.tv_profit_message).setVisibility(View.GONE);
                holder.getView(R.id.tv_process).setVisibility(View.GONE);
                holder.getView(R.id.cb_music_like).setVisibility(View.GONE);
                holder.getView(R.id.iv_music_transport_profit).setVisibility(View.GONE);
                holder.getView(R.id.cb_item_music_option).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_sort).setVisibility(View.GONE);
                holder.getView(R.id.btn_music_like).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#2d2d2d"));
                ((TextView) holder.getView(R.id.tv_music_size)).setTextColor(Color.parseColor("#888888"));
                ((TextView) holder.getView(R.id.tv_music_author)).setTextColor(Color.parseColor("#888888"));
                // The playing row outside manage mode shows neither checkbox nor sort number.
                if (playingIndex == holder.getAdapterPosition() && !manageMode) {
                    // 正在播放的条目不显示序号
                } else if (manageMode) {
                    // In manage mode the checkbox reflects the item's select flag and reports
                    // changes back through updateSelectionInfo.
                    holder.getView(R.id.cb_item_music_option).setVisibility(View.VISIBLE);
                    ((CheckBox) (holder.getView(R.id.cb_item_music_option))).setChecked(musicFileInformation.isSelect());
                    ((CheckBox) (holder.getView(R.id.cb_item_music_option))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // 更新音乐勾选状态
                            musicList.get(holder.getAdapterPosition()).setSelect(isChecked);
                            updateSelectionInfo();
                        }
                    });
                } else {
                    holder.getView(R.id.tv_item_sort).setVisibility(View.VISIBLE);
                    // Sort number is 1-based, so position 0 shows "1".
                    holder.setText(R.id.tv_item_sort, String.valueOf(holder.getAdapterPosition() + 1));
                }

                // Any tag other than 1 marks the row with the play-failure message.
                if (musicFileInformation.getTag() != 1) {//格式不支持
                    holder.getView(R.id.tv_profit_message).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_profit_message, view.getViewContext().getString(R.string.music_play_fail));
                }
                if (SpUtils.getInt(view.getViewContext(), "userIDforEAR") == 0) {//访客状态下，无论怎样不显示喜爱样式
                    holder.getView(R.id.cb_music_like).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_music_like).setVisibility(View.VISIBLE);
                    ((CheckBox) (holder.getView(R.id.cb_music_like))).setChecked(false);
                } else {
                    if (musicFileInformation.isFavor() == 0) {//歌曲在耳机端无法播放
                        holder.getView(R.id.cb_music_like).setVisibility(View.GONE);
                        holder.getView(R.id.btn_music_like).setVisibility(View.GONE);
                    } else if (musicFileInformation.isFavor() == 2) {//手机和耳机都是喜爱
                        holder.getView(R.id.cb_music_like).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_music_like).setVisibility(View.VISIBLE);
                        ((CheckBox) (holder.getView(R.id.cb_music_like))).setChecked(true);
                    } else if (musicFileInformation.isFavor() == 1) {//手机为喜爱耳机不是喜爱
                        holder.getView(R.id.cb_music_like).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_music_like).setVisibility(View.VISIBLE);
                        ((CheckBox) (holder.getView(R.id.cb_music_like))).setChecked(false);
                    } else if (musicFileInformation.isFavor() == 3) {//手机为喜爱耳机为初始状态
                        holder.getView(R.id.cb_music_like).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_music_like).setVisibility(View.VISIBLE);
                        ((CheckBox) (holder.getView(R.id.cb_music_like))).setChecked(true);
                    }
                }
                //保留账户显示喜爱列表的规则不同，另外加
                if(SpUtils.getInt(view.getViewContext(), "userIDforEAR") == 0 ||
                        SpUtils.getInt(view.getViewContext(), "userIDforEAR") != FiilManager.getInstance().getDeviceInfo().getUserid()) {
                    holder.getView(R.id.cb_music_like).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_music_like).setVisibility(View.VISIBLE);
                    ((CheckBox) (holder.getView(R.id.cb_music_like))).setChecked(false);
                }
                // Only the device's own user may change a favorite; the other two cases log the
                // attempt and show a snackbar.
                holder.getView(R.id.btn_music_like).setOnClickListener((view1 -> {
                    if (SpUtils.getInt(view.getViewContext(), "userIDforEAR") == 0) {//游客状态
                        ((HSMusicActivity)view.getViewContext()).saveLog("21060", "游客,"+FiilManager.getInstance().getDeviceInfo().getEarType());
                        ToastUtils.getInstanse(view.getViewContext()).showSnack(view1,view.getViewContext().getString(R.string.add_enjoy_by_look));
                    } else {
                        if (SpUtils.getInt(view.getViewContext(), "userIDforEAR") != FiilManager.getInstance().getDeviceInfo().getUserid()) {
                            ((HSMusicActivity)view.getViewContext()).saveLog("21060", "保留,"+FiilManager.getInstance().getDeviceInfo().getUserid());
                            ToastUtils.getInstanse(view.getViewContext()).showSnack(view1,view.getViewContext().getString(R.string.add_enjoy_by_look));
                        } else {
                            // The checkbox is flipped first and its new state decides whether the
                            // song is added or removed.
                            boolean isCheck = ((CheckBox) (holder.getView(R.id.cb_music_like))).isChecked();
                            isCheck = !isCheck;
                            ((CheckBox) (holder.getView(R.id.cb_music_like))).setChecked(isCheck);
                            final MusicFileInformation tInf = musicList.get(holder.getAdapterPosition());
                            if (isCheck) {//添加喜欢
                                ((HSMusicActivity)view.getViewContext()).saveLog("21061", FiilManager.getInstance().getDeviceInfo().getEarType()+"");
                                // 可以收藏的最大数量1000
                                int selectCount=0;
                                for (int i=0;i<musicList.size();i++){
                                    if (musicList.get(i).isFavor()==2){
                                        selectCount = selectCount+1;
                                    }
                                }
                                if (selectCount>1000){
                                    ToastUtils.getInstanse(view.getViewContext()).showToast(
                                            view.getViewContext().getString(R.string.max_enjoy));
                                    ((CheckBox) (holder.getView(R.id.cb_music_like))).setChecked(false);
                                    return;
                                }
                                else{
                                    // Updates the local record first, then queues DeviceCommand 8
                                    // with the song location for the device.
                                    tInf.setFavor(2);
                                    MusicInfoManager.getInstanse().addEnjoyMusicInfo(tInf, FiilManager.getInstance().getDeviceInfo().getUserid());
                                    MusicInfoManager.getInstanse().setContext(view.getViewContext().getApplicationContext()).
                                            offer(new DeviceCommand(8,
                                            FiilManager.getInstance().getDeviceInfo().getUserid(), tInf.getLocation()));
                                }
                            } else {//取消添加喜欢
                                // Removal sets favor back to 1 and queues DeviceCommand 5 with the
                                // location.
                                tInf.setFavor(1);
                                MusicInfoManager.getInstanse().removeEnjoyMusicInfo(tInf, FiilManager.getInstance().getDeviceInfo().getUserid());
                                MusicInfoManager.getInstanse().setContext(view.getViewContext().getApplicationContext()).
                                        offer(new DeviceCommand(5,
                                                FiilManager.getInstance().getDeviceInfo().getUserid(), tInf.getLocation()));
                            }
                            // Both paths notify other screens by event and refresh the favorites
                            // list.
                            EventBus.getDefault().post(new DeviceOperation(13));
                            ((HSMusicActivity)view.getViewContext()).refalshEnjoyList();
                        }
                    }
                }));
                // 按码率显示品质标识： 192以下普通  320以下HQ  更高SQ


                if (musicFileInformation.getRate() <= 192L){
                    // 普通品质不显示
                    holder.getView(R.id.iv_music_rate).setVisibility(View.GONE);
                }else if (192L < musicFileInformation.getRate() && musicFileInformation.getRate() <=  320L){
                    holder.getView(R.id.iv_music_rate).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_music_rate).setBackgroundResource(R.mipmap.hq);
                }else if (musicFileInformation.getRate() >  320L){
                    holder.getView(R.id.iv_music_rate).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_music_rate).setBackgroundResource(R.mipmap.sq);
                }
                holder.setText(R.id.tv_music_name, musicFileInformation.getTitle());//设置专辑名称
                // Size 0 hides the size text instead of printing a zero size.
                if (musicFileInformation.getSize() != 0) {
                    holder.getView(R.id.tv_music_size).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_music_size, MusicManager.getInstance().FormetFileSize(musicFileInformation.getSize()));
                } else {
                    holder.getView(R.id.tv_music_size).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_music_author, musicFileInformation.getArtist());//设置专辑信息
            }

            @Override
            public void viewRecycle(CommonViewHolder holder) {

            }
        };
        view.getRecycleView().setAdapter(adapter);
        // Scrolls to the playing row only for playlist 1 with earmode 2; otherwise the list opens
        // at the top.
        if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1
                && FiilManager.getInstance().getDeviceInfo().getEarMode() == 2) {
            view.getRecycleView().scrollToPosition(playingIndex);
        }
    }

    //管理
    public void manager() {
        // Header and toolbar switch to manage layout even when no adapter exists; only the redraw
        // depends on it.
        manageMode = true;
        setHighlightedText(view.getTVMusicNumber(), view.getViewContext().getString(R.string.music_all), musicList.size());
        view.getTextManager().setVisibility(View.VISIBLE);
        view.getlistPlayView().setVisibility(View.GONE);
        view.getCBMusicSelect().setVisibility(View.VISIBLE);
        view.getListManager().setVisibility(View.GONE);
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    //取消管理模式
    public void unManager() {
        // Leaving manage mode fetches fresh disk totals and redraws the bar with nothing marked as
        // selected.
        manageMode = false;
        FiilManager.getInstance().getDiskPace(new EmptyCommandListener() {
            @Override
            public void result(Map map) {
                super.result(map);
                totalDiskSpace = (long) map.get("totaldiskspace");
                freeDiskSpace = (long) map.get("freediskspace");
                view.getDiskView().setMax(totalDiskSpace);
                view.getDiskView().setFree(freeDiskSpace);
                view.getDiskView().setDrawText((totalDiskSpace - freeDiskSpace) + "M/" + totalDiskSpace + "M");
                view.getDiskView().setEmploy(0);
                view.getDiskView().draw();
            }
        });
        // Restores the play-all header with the total count and swaps the manage controls back
        // out.
        view.getOptionView().setVisibility(View.GONE);
        setHighlightedText(view.getTVMusicNumber(), view.getViewContext().getString(R.string.play_all), musicList.size());
        view.getlistPlayView().setVisibility(View.VISIBLE);
        view.getCBMusicSelect().setChecked(false);
        view.getCBMusicSelect().setVisibility(View.GONE);
        view.getTextManager().setVisibility(View.GONE);
        view.getListManager().setVisibility(View.VISIBLE);
        if (adapter == null) {
            return;
        }
        // Select flags are cleared after the redraw request so the next manage session starts with
        // nothing selected.
        adapter.notifyDataSetChanged();
        for (int i = 0; i < musicList.size(); i++) {
            musicList.get(i).setSelect(false);
        }
    }

    @Override
    public void login() {

    }

    @Override
    public void onDestory() {
        // Redraws once more before the references are dropped.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        // Unregisters the same instance that registerPlayListener added.
        MusicManager.getInstance().unregistHeatSetPlayMusicListener(playMusicListener);
        // Another screen may have set its own listener since; only this presenter's is cleared.
        if (MusicManager.getInstance().getPlaylistListener() == playlistListener)
            MusicManager.getInstance().setPlaylistListener(null);
        view = null;
        if (handler != null) {
            // Drops queued messages so handleMessage cannot run after view is set to null.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        adapter = null;
        selectedMusic = null;
    }

    @Override
    public void onManager(boolean isManager) {
        // Single entry point that routes to manager or unManager.
        if (isManager) {
            manager();
        } else {
            unManager();
        }
    }

    @Override
    public void onAllSelect(boolean manager) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < musicList.size(); i++) {
            musicList.get(i).setSelect(manager);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOption2() {
        // Visitor and other-user cases only log and show a snackbar; only the device's own user
        // reaches the batch toggle.
        if (SpUtils.getInt(view.getViewContext(), "userIDforEAR") == 0) {
            ((HSMusicActivity)view.getViewContext()).saveLog("21060", "游客,"+FiilManager.getInstance().getDeviceInfo().getEarType());
            ToastUtils.getInstanse(view.getViewContext()).showSnack(view.getOptionView2(), view.getViewContext().getString(R.string.add_enjoy_promit));
        } else if (SpUtils.getInt(view.getViewContext(), "userIDforEAR") != FiilManager.getInstance().getDeviceInfo().getUserid()) {
            ((HSMusicActivity)view.getViewContext()).saveLog("21060", "保留,"+FiilManager.getInstance().getDeviceInfo().getEarType());
            ToastUtils.getInstanse(view.getViewContext()).showSnack(view.getOptionView2(), view.getViewContext().getString(R.string.add_enjoy_by_look));
        } else {
            if (adapter == null) {
                return;
            }
            // The whole list is passed; toggleEnjoy acts only on the items whose select flag is
            // set.
            toggleEnjoy(musicList);
        }

    }

    //批量添加或者取消最好听(AsyncTask)
    @SuppressLint("StaticFieldLeak")
    protected void toggleEnjoy(List<MusicFileInformation> peerList) {
        // Counting and database updates run in doInBackground; the redraw and events happen in
        // onPostExecute on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void nouse) {
                super.onPostExecute(nouse);
                // Redraws only while the adapter still exists, then refreshes the favorites list
                // and notifies other screens.
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                ((HSMusicActivity)view.getViewContext()).refalshEnjoyList();
                EventBus.getDefault().post(new DeviceOperation(13));
            }

            @Override
            protected Void doInBackground(Void... params) {
                // favorCount adds the selected items not yet favored to those already favored,
                // giving the total after an add.
                int selectCount = 0;
                int favorCount = 0;
                boolean isChecked = true;
                for (int i = 0; i < peerList.size(); i++) {
                    if (peerList.get(i).isSelect()) {
                        selectCount++;
                        if (peerList.get(i).isFavor() == 2) {
                        } else {
                            isChecked = false;
                            favorCount++;
                        }
                    }
                    // Runs for every item, so items already at favor 2 are counted whether or not
                    // they are selected.
                    if (peerList.get(i).isFavor() == 2) {
                        favorCount++;
                    }
                }
                // The method returns without changes only on the add path, and only when the
                // favorites after adding would be more than 1000.
                if (!isChecked && favorCount > 1000) {
                    ToastUtils.getInstanse(view.getViewContext()).showToast(view.getViewContext()
                            .getString(R.string.max_enjoy));
                    return null;
                }
                // True means every selected item is already a favorite, so the batch removes; with
                // zero selected it also takes this path, logging a count of 0 and removing
                // nothing.
                if (isChecked) {
                    ((HSMusicActivity)view.getViewContext()).saveLog("21064", String.valueOf(selectCount));
                    // The same count goes to the app log and to a MobclickAgent event with the
                    // isLog flag.
                    Map<String,String> map = new HashMap<>();
                    map.put("isLog","1");
                    MobclickAgent.onEventValue(view.getViewContext(), "21064", map, selectCount);
                    for (int i = 0; i < peerList.size(); i++) {
                        if (peerList.get(i).isSelect()) {
                            MusicFileInformation information = peerList.get(i);
                            information.setFavor(1);
                            MusicInfoManager.getInstanse().removeEnjoyMusicInfo(information, FiilManager.getInstance().getDeviceInfo().getUserid());
                        }
                    }
                } else {
                    ((HSMusicActivity)view.getViewContext()).saveLog("21062", String.valueOf(selectCount));
                    Map<String,String> map = new HashMap<>();
                    map.put("isLog","1");
                    MobclickAgent.onEventValue(view.getViewContext(), "21062", map, selectCount);
                    // Only selected items change; each gets favor 2 and is added under the
                    // device's current user id.
                    for (int i = 0; i < peerList.size(); i++) {
                        if (peerList.get(i).isSelect()) {
                            MusicFileInformation information = peerList.get(i);
                            information.setFavor(2);
                            MusicInfoManager.getInstanse().addEnjoyMusicInfo(information, FiilManager.getInstance().getDeviceInfo().getUserid());
                        }
                    }
                }
                // After either path DeviceCommand 7 is queued with just the user id.
                MusicInfoManager.getInstanse().setContext(view.getViewContext().getApplicationContext())
                        .offer(new DeviceCommand(7,
                                FiilManager.getInstance().getDeviceInfo().getUserid()));
                return null;
            }

        }.execute();

    }
    @Override
    public void onVisbible(boolean isVisbible) {
        // Re-installs the playlist listener on becoming visible, since another screen may have
        // replaced it in the shared slot.
        if (isVisbible) {
            registerPlaylistListener();
            // The highlight is re-read from the device, or cleared when it is not on playlist 1.
            if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1) {
                playingIndex = FiilManager.getInstance().getDeviceInfo().getPlayIndex();
            } else {
                playingIndex = -1;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // Hiding the screen drops any waiting row so a later switch success does not start
            // playback from here.
            pendingPosition = -1;
        }

    }
    @Override
    public void refalshList(boolean isneedrefalsh) {
        // Reloads from the database and rebuilds the adapter only if one already existed; with a
        // null adapter only the list field changes.
        if (isneedrefalsh) {
            musicList = MusicInfoManager.getInstanse().setContext(view.getViewContext()).getAllMusicInfo(FiilManager.getInstance().getDeviceInfo().getUserid());
            if (adapter != null && musicList != null) {
                setupAdapter();
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //单独检测耳机列表和手机列表的切换
    private void registerPlaylistListener() {

        // 耳机用户播放
        MusicManager.getInstance().setPlaylistListener(new PlaylistListener() {
            @Override
            public void playlist(int playlist) {

            }

            @Override
            public void switchPlaylistSuccess(int playlist) {
                // Switch results are ignored while earmode is 1.
                if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1) {
                    return;
                }
                //耳机用户播放
                if (playlist == 1) {
                    ((HSMusicActivity)view.getViewContext()).saveLog("21068", FiilManager.getInstance().getDeviceInfo().getEarType()+"");
                    // A successful switch to playlist 1 plays the remembered row, clears it and
                    // opens the player.
                    if (pendingPosition != -1) {
                        EventBus.getDefault().post(new DeviceOperation(16, pendingPosition));
                        pendingPosition = -1;
                        openPlayerActivity();
                    }
                }


                // Switching to playlist 2 clears the highlight and redraws the row that was lit.
                if (playlist == 2) {
                    selectedMusic = null;
                    int before = playingIndex;
                    playingIndex = -1;
                    if (adapter != null && before != -1) {
                        adapter.notifyItemChanged(before);
                    }
                }

            }

            @Override
            public void switchPlaylistError() {
            }
        });
        // Reads back the instance just set so onDestory can compare references.
        playlistListener = MusicManager.getInstance().getPlaylistListener();
    }

    @Override
    public void playAll() {
        ((HSMusicActivity)view.getViewContext()).saveLog("21066", FiilManager.getInstance().getDeviceInfo().getEarType()+"");
        // Earmode 1 stops play-all and shows the confirm dialog instead.
        if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1) {//耳机没配对不能操作
            showConfirmDialog(view.getViewContext(), view.getViewContext().getString(R.string.ok), view.getViewContext().getString(R.string.cancel));
            return;
        }

        // 耳机用户播放
        if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
            EventBus.getDefault().post(new DeviceOperation(15, 1));
            pendingPosition = 0;
        } else {
            // Otherwise playback starts at row 0 and the player opens.
            EventBus.getDefault().post(new DeviceOperation(16, 0));
            openPlayerActivity();
        }
    }

    /**
     * Confirm posts operation 21 with 2 and then either plays everything or plays the tapped row;
     * cancel only logs and closes.
     */
    private void showEarModeDialog(final CommonViewHolder holder, String confimText, String cancleText, final boolean playAll) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getViewContext());
        View view2 = LayoutInflater.from(view.getViewContext()).inflate(R.layout.layout_dialog_style_one, null);
        TextView tv_content = (TextView) view2.findViewById(R.id.tv_profit);
        final Button tousor = (Button) view2.findViewById(R.id.set_tousor);
        Button line_net = (Button) view2.findViewById(R.id.set_line_net);
        tousor.setText(cancleText);
        line_net.setText(confimText);
        tv_content.setText(view.getViewContext().getResources().getString(R.string.music_play_boole_ear));
        builder.setView(view2);
        // Not cancelable, so only one of the two buttons closes the dialog.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        line_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HSMusicActivity)view.getViewContext()).saveLog("21067", "确认,"+FiilManager.getInstance().getDeviceInfo().getEarType());
                EventBus.getDefault().post(new DeviceOperation(21, 2));
                if (playAll) {
                    EventBus.getDefault().post(new DeviceOperation(16));
                    ((HSMusicActivity)view.getViewContext()).saveLog("21065", FiilManager.getInstance().getDeviceInfo().getEarType()+"");
                    openPlayerActivity();
                } else {
                    int playlist = FiilManager.getInstance().getDeviceInfo().getPlaylist();
                    // For playlist 0 or 1 this path sends the item's own getIndex value, not the
                    // adapter position the row tap uses.
                    if (playlist == 0 || playlist == 1) {
                        int index = musicList.get(holder.getAdapterPosition()).getIndex();
                        ((HSMusicActivity)view.getViewContext()).saveLog("21065", FiilManager.getInstance().getDeviceInfo().getEarType()+"");
                        EventBus.getDefault().post(new DeviceOperation(16, index));
                        openPlayerActivity();
                    } else {
                        // Other playlists remember the row and request a switch, as the row tap
                        // does.
                        pendingPosition = holder.getAdapterPosition();
                        EventBus.getDefault().post(new DeviceOperation(15, 1));
                    }
                }
                // Dismissed after either branch, so the dialog closes whether playback started or
                // is waiting for the switch.
                alertDialog.dismiss();
            }
        });
        tousor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HSMusicActivity)view.getViewContext()).saveLog("21067", "取消,"+FiilManager.getInstance().getDeviceInfo().getEarType());
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Finishes any player screens tracked by ActivityCollector before starting a new one, so the
     * new player is opened after the old ones are closed.
     */
    void openPlayerActivity() {
        RenderPlayerInfoPayload renderPlayerInfoPayload = DuerSdk.renderPlayerInfoPayload;
        List<Activity> activities = ActivityCollector.getActivities();
        //需要展示播放页面了，先destroy旧的
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            // Each matching activity is removed from the collector's list and then finished.
            if (activity instanceof MusicPlayerActivity) {
                activities.remove(activity);
                activity.finish();
            }
        }

        // Starts the player from the screen's context once the older ones are gone.
        MusicPlayerActivity.actionStart(view.getViewContext());
    }
}
