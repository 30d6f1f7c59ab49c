/*
 * Shows every song stored for the device's current user in a RecyclerView, and lets the user play,
 * pause, multi-select, delete and mark songs as favorites. Commands go out as EventBus
 * DeviceOperation posts or direct calls on the device manager singleton. onCreate loads the list
 * (from the saved Bundle or MusicInfoManager), builds the adapter and registers a
 * MusicPlayListener whose callbacks move the highlighted row. A PlaylistListener finishes plays
 * that first had to wait for a playlist switch, using pendingPosition. Row and toolbar taps go
 * through sendDelayedMessage into one Handler, which collapses repeats within 300 ms. The shared
 * fields position and isEditMode, plus each item's select flag, decide how conver draws every row,
 * so changes to them are followed by an adapter notify call.
 */
package com.mitenia.f002;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.view.ThreeSaveStyleView;

import app.lorvara.callback.MusicPlayListener;
import app.lorvara.callback.PlaylistListener;

import com.mitenia.adapter.CommonAdapter;
import com.mitenia.adapter.CommonViewHolder;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.bluetoothserver.EmptyCommandListener;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.MusicInfoManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.MusicFrameLayout;
import com.mitenia.view.QuickLookForView;
import com.zaldevio.sdk.manager.FiilManager;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Acts as the single click listener for the header icons, the list toolbar, the popup rows and the
 * bottom menu, and onClick dispatches on the view id. Helpers such as setCountText,
 * setupBottomMenu, saveLog, startRotation and filterByTag are not defined here, so they come from
 * MusicActivity.
 */
public class AllMusicListActivity extends MusicActivity implements View.OnClickListener {
    /**
     * These are Message.what codes for handler. They must stay distinct from 0 and 3, which the
     * handler also uses for post-delete cleanup and play-all.
     */
    public static final int SINGLE_PLAY = 1;
    public static final int PAUSE_PLAY = 2;

    // 顶部的相关资源
    @ViewInject(R.id.iv_main_menu)//返回
    private ImageView iv_main_menu;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_more_setting)//更多设置
    private ImageView iv_more_setting;
    //listview 相关的资源
    @ViewInject(R.id.rv_music_house)
    private RecyclerView rv_music_house;
    //底部菜单相关资源
    @ViewInject(R.id.fl_transport_number)
    private FrameLayout fl_transport_number;
    @ViewInject(R.id.tv_alread_select_music)
    private TextView tv_alread_select_music;
    @ViewInject(R.id.cb_music_whole_select)//全选
    private CheckBox cb_music_whole_select;


    /**
     * Set by each play callback and handed back to MusicManager when handler case 0 runs. It is
     * cleared when switchPlaylistSuccess reports 2.
     */
    private MusicFileInformation currentMusic;//记录当前播放的歌曲

    @ViewInject(R.id.qlf)
    private QuickLookForView qlf;

    @ViewInject(R.id.ll_music_list)
    private LinearLayout ll_list;//列表相关的资源

    @ViewInject(R.id.list_manager)
    private ImageView iv_edit = null;
    @ViewInject(R.id.tv_list_cancel)
    private TextView tv_cancle;
    @ViewInject(R.id.music_list_play_all)
    private ImageView iv_all_play;

    //空补齐页相关
    @ViewInject(R.id.tv_scan_try)
    private TextView tv_try = null;//显示尝试
    @ViewInject(R.id.btn_scan_whole)//跳转按钮
    private Button btn_whole = null;
    @ViewInject(R.id.ll_music_empty)//空补齐页相关
    private LinearLayout ll_empty = null;
    @ViewInject(R.id.fl_transport_option)//底部功能按钮
    private FrameLayout fl_transport_option = null;
    @ViewInject(R.id.tstv_music_progress)//磁盘占用比例
    private ThreeSaveStyleView tstv_music_progress = null;
    /**
     * Its intercept flag is turned on by deleteMusicProgress and turned off again by handler case
     * 0.
     */
    @ViewInject(R.id.all_sfl)//拦截整个界面的点击事件，用做更新过程中
    private MusicFrameLayout all_sfl;
    @ViewInject(R.id.fl_update_bg)//蒙层
    private FrameLayout fl_update_bg;
    @ViewInject(R.id.tv_music_pro)//删除中
    private TextView tv_music_pro;
    @ViewInject(R.id.pb_update_progress)
    private ProgressBar pb_update_progress;


    //播放相关的参数
    private CommonAdapter<MusicFileInformation> mCommentAdapter = null;
    /**
     * This is the list the adapter is built over, so an index here equals an adapter position.
     * Selection, favor and transfer updates are written into these objects, and a notify call then
     * redraws the rows. When the list is null or empty, the empty page is shown and no adapter is
     * created.
     */
    private ArrayList<MusicFileInformation> fileInfos;
    /**
     * True while multi-select is active. In that mode conver shows checkboxes instead of numbers
     * or play icons, and a row tap toggles the checkbox instead of playing.
     */
    private boolean isEditMode = false;
    /**
     * Set by deleteMusicProgress and cleared in handler case 0. While it is true, onKeyDown
     * swallows the back key.
     */
    private boolean isDeleting;//是否处在删除中。
    /**
     * 当前播放的index  仅做记录，真实状态以点击为准
     */
    private int position = -1;
    /**
     * Kept in a field so onPause can pass the same instance to unregistHeatSetPlayMusicListener
     * when the activity finishes.
     */
    private MusicPlayListener heatSetPlayMusicListener;
    /**
     * Holds the row index to play once the device confirms a playlist switch. SINGLE_PLAY,
     * play-all and the ear dialog set it before posting operation 15, and switchPlaylistSuccess(1)
     * posts operation 16 with it.
     */
    private int pendingPosition = 0;

    //设备磁盘空间
    long totalSize123 = 0L;
    /**
     * Together with totalSize123, this holds the last values read from getDiskPace. Both stay 0
     * until the first reply, so an updateSelectionState call before then draws the bar with a zero
     * maximum and the text 0M/0M.
     */
    long freeSize123 = 0L;

    private long mLastClickTime = 0; //记录上一次点击的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_musiclist);
        // Fills every @ViewInject field. It must run after setContentView and before any of those
        // fields is used, otherwise they are still null.
        x.view().inject(this);
        setSystem7Gray();
        setTransNavigation();
        // The retry text and scan button belong to the empty page and are kept hidden on this
        // screen.
        tv_try.setVisibility(View.INVISIBLE);
        btn_whole.setVisibility(View.INVISIBLE);
        tv_title.setText(R.string.all_list_music);
        iv_main_menu.setImageResource(
                R.drawable.btn_back);
        qlf.setVisibility(View.GONE);
        iv_edit.setVisibility(View.VISIBLE);
        tstv_music_progress.setVisibility(View.GONE);
        // Builds two bottom-menu items, delete and favorite, with two size arrays converted from
        // dp to pixels. updateSelectionState rebuilds the same menu later so the second label can
        // switch between favorite and remove-favorite.
        setupBottomMenu(2, fl_transport_option, new int[]{R.mipmap.music_delete_tab, R.mipmap.music_like_tab}, new String[]{getString(R.string.music_delete), getString(R.string.best_enjoy)}, new int[]{DensityUtil.dip2px(16f), DensityUtil.dip2px(15f)}, new int[]{DensityUtil.dip2px(18f), DensityUtil.dip2px(15f)}, this);

        // When the stored playlist preference is 1, the highlighted row starts at the device's
        // current play index. Otherwise position stays -1, which conver treats as no highlighted
        // row.
        if (SpUtils.getInt(this, "playlist") == 1) {
            position = DeviceState.getCurrentPlayIndex();
        }
        // Builds the adapter only when the list has songs. Otherwise mCommentAdapter stays null,
        // and the listeners below check for that before touching it.
        loadMusicList(savedInstanceState);
        // 绑定相关的响应事件
        iv_main_menu.setOnClickListener(this);
        iv_more_setting.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        iv_all_play.setOnClickListener(this);
        /*在选择模式下，全选或取消全选的动作*/
        cb_music_whole_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (mCommentAdapter == null) return;
                for (int i = 0; i < fileInfos.size(); i++) {
                    fileInfos.get(i).setSelect(isChecked);
                }
                mCommentAdapter.notifyDataSetChanged();

            }
        });
        /**
         * 播放的相关初始化
         */
        heatSetPlayMusicListener = new MusicPlayListener() {
            @Override
            public void play(final MusicFileInformation music) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (mCommentAdapter == null) {
                            return;
                        }
                        // With playlist 1 the list follows the device: find the first row whose
                        // title equals the new song, then redraw the previous row and the new one.
                        // Example: position 2 with the new title at row 5 redraws rows 2 and 5. If
                        // titles repeat, the first match wins. If nothing matches, position is
                        // unchanged and the same row is redrawn twice.
                        if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1) {
                            int current_index = 0;//记录上一次点击
                            int pos = position;
                            for (int i = 0; i < fileInfos.size(); i++) {
                                String title = fileInfos.get(i).getTitle();
                                if (title.equals(music.getTitle())) {
                                    position = i;
                                    break;
                                }
                            }
                            // A value of -1 means no row was highlighted before, so there is no
                            // old row to clear.
                            if (pos != -1) {
                                current_index = pos;
                                mCommentAdapter.notifyItemChanged(current_index);
                            }
                            current_index = position;
                            mCommentAdapter.notifyItemChanged(current_index);
                        } else {
                            // For other playlists only the stored row is redrawn, and conver
                            // decides how it looks.
                            mCommentAdapter.notifyItemChanged(position);
                        }
                        currentMusic = music;
                    }
                });
            }

            @Override
            public void pause() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCommentAdapter == null) {
                            return;
                        }
                        // Only the highlighted row shows a play or pause icon, so only that row
                        // needs redrawing on pause.
                        if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1) {
                            mCommentAdapter.notifyItemChanged(position);
                        } else {
                            mCommentAdapter.notifyItemChanged(position);
                        }
                    }
                });
            }

            @Override
            public void error(int code) {

            }

            @Override
            public void switchMusic() {

            }

            @Override
            public void playmode(int mode) {

            }
        };
        // Registered once the listener object exists. onPause unregisters it when the activity is
        // finishing.
        MusicManager.getInstance().registHeatSetPlayMusicListener(heatSetPlayMusicListener);
    }

    /**
     * 加载音乐列表
     *
     * @param savedInstanceState
     */
    private void loadMusicList(Bundle savedInstanceState) {
        // A fresh start reads all songs for the device's user id. A re-created activity reuses the
        // list that onSaveInstanceState stored, without querying MusicInfoManager again.
        if (savedInstanceState == null) {
            fileInfos = MusicInfoManager.getInstanse().setContext(this).getAllMusicInfo(FiilManager.getInstance().getDeviceInfo().getUserid());
        } else {
            // A Bundle without this key returns null, which the check below treats as an empty
            // list.
            fileInfos = savedInstanceState.getParcelableArrayList("fileInfos");
        }


        //此处再次判断列表
        if (fileInfos == null || fileInfos.size() == 0) {
            ll_list.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            iv_more_setting.setVisibility(View.GONE);
            tstv_music_progress.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            // The footer shows the play-all label with the list size as its count.
            setCountText(tv_alread_select_music, getString(R.string.play_all),
                    fileInfos == null ? 0 : fileInfos.size());

            initListView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs only when the activity is finishing: it drops view and adapter references and
        // unregisters the play listener so MusicManager no longer calls back into this activity.
        // The unregister call must come before heatSetPlayMusicListener is set to null, otherwise
        // null would be passed.
        if (isFinishing()) {
            mCommentAdapter = null;
            handler = null;
            currentMusic = null;
            handler = null;
            rv_music_house = null;
            cb_music_whole_select = null;
            MusicManager.getInstance().unregistHeatSetPlayMusicListener(heatSetPlayMusicListener);
            heatSetPlayMusicListener = null;
            System.gc();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 进行设置磁盘占用百分比计算
     */
    private void initListView() {
        // Repeats the empty check from loadMusicList. With no songs, only the more-settings icon
        // is hidden and nothing else is built.
        if (fileInfos == null || fileInfos.size() == 0) {
            iv_more_setting.setVisibility(View.GONE);
            return;
        }
        // Draws the disk bar at once from DeviceState's cached sizes. The request below later
        // replaces these with fresh values from the device.
        tstv_music_progress.setVisibility(View.VISIBLE);//显示磁盘占用
        tstv_music_progress.setMax(DeviceState.getTotalDiskSpace());
        tstv_music_progress.setFree(DeviceState.getFreeDiskSpace());
        //读取硬件的磁盘空间
        FiilManager.getInstance().getDiskPace(new EmptyCommandListener() {
            @Override
            public void result(Map map) {
                super.result(map);
                totalSize123 = (long) map.get("totaldiskspace");
                freeSize123 = (long) map.get("freediskspace");
                tstv_music_progress.setMax(totalSize123);
                tstv_music_progress.setFree(freeSize123);
                tstv_music_progress.setDrawText((totalSize123 - freeSize123) + "M" + "/" + totalSize123 + "M");
                tstv_music_progress.setEmploy(0);
                tstv_music_progress.draw();
            }
        });


        // Moves the more-settings icon to the right edge, vertically centered, at 15 by 25 dp with
        // a 10 dp right margin. DensityUtil converts these values to pixels.
        RelativeLayout.LayoutParams pus = new RelativeLayout.LayoutParams(DensityUtil.dip2px(15f), DensityUtil.dip2px(25f));
        pus.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        pus.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        pus.rightMargin = DensityUtil.dip2px(10f);
        iv_more_setting.setLayoutParams(pus);
        iv_more_setting.setImageResource(R.mipmap.music_more_info);
        // The delete/favorite bar stays hidden until updateSelectionState finds at least one
        // selected song.
        fl_transport_option.setVisibility(View.GONE);


        rv_music_house.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_music_house.setItemAnimator(new DefaultItemAnimator());


        // Installs the playlist listener that completes plays waiting on a playlist switch, then
        // attaches a new adapter.
        registerPlaylistListener();
        setupAdapter();
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        // Creates a new adapter over the current fileInfos on every call. The sort action calls it
        // again so the RecyclerView binds the list that filterByTag returned.
        mCommentAdapter = new CommonAdapter<MusicFileInformation>(this, fileInfos, R.layout.item_music_info) {
            @Override
            public void onClickListener(CommonViewHolder holder, View view) {
                // In edit mode a row tap flips the row's checkbox. The listener attached in conver
                // then writes the item's select flag and refreshes the selection summary.
                if (isEditMode) {
                    if (((CheckBox) holder.getView(R.id.cb_item_music_option)).isChecked()) {
                        ((CheckBox) holder.getView(R.id.cb_item_music_option)).setChecked(false);
                    } else {
                        ((CheckBox) holder.getView(R.id.cb_item_music_option)).setChecked(true);
                    }
                } else {
                    // Outside edit mode the tap is queued as SINGLE_PLAY. Pending SINGLE_PLAY
                    // messages are removed first, so several taps within 300 ms run only the last
                    // one.
                    handler.removeMessages(SINGLE_PLAY);
                    sendDelayedMessage(SINGLE_PLAY, 0, holder);
                }
            }

            @Override
            public void viewRecycle(CommonViewHolder holder) {
                // Clears any animation on the transfer icon when the holder is recycled, because
                // startRotation may have started one for a transferring song.
                clearViewAnimation(holder.getView(R.id.iv_music_transport_profit));
            }

            @Override
            public void conver(final CommonViewHolder holder, final MusicFileInformation mediaBean) {
                //播放状态的初始化

                if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1) {
                    // With playlist 1, the highlighted row is read again from the device's play
                    // index on every bind. This overrides the value the play callback stored.
                    position = FiilManager.getInstance().getDeviceInfo().getPlayIndex();
                }

                // Holders are reused, so every optional view is first set to GONE and the text
                // colors are reset. Only the views this song needs are shown again below. Without
                // this reset, icons, checkboxes or grey text from the song previously shown in the
                // holder would remain.
                holder.getView(R.id.ll_music_alread_transport).setVisibility(View.GONE);
                holder.getView(R.id.tv_profit_message).setVisibility(View.GONE);
                holder.getView(R.id.tv_process).setVisibility(View.GONE);
                holder.getView(R.id.cb_music_like).setVisibility(View.GONE);
                holder.getView(R.id.iv_music_transport_profit).setVisibility(View.GONE);
                holder.getView(R.id.cb_item_music_option).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_sort).setVisibility(View.GONE);
                holder.getView(R.id.iv_music_control_pause).setVisibility(View.GONE);
                holder.getView(R.id.iv_music_control_play).setVisibility(View.GONE);
                holder.getView(R.id.btn_music_like).setVisibility(View.GONE);

                ((TextView) holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#2d2d2d"));
                ((TextView) holder.getView(R.id.tv_music_size)).setTextColor(Color.parseColor("#888888"));
                ((TextView) holder.getView(R.id.tv_music_author)).setTextColor(Color.parseColor("#888888"));
                //排序初始化处理
                if (position != holder.getAdapterPosition() && !(isEditMode)) {
                    //排序逻辑
                    holder.getView(R.id.tv_item_sort).setVisibility(View.VISIBLE);
                    // Outside edit mode, rows other than the highlighted one show their 1-based
                    // number, so adapter position 0 shows 1. If position matches the row but the
                    // playlist is not 1, the row shows neither a number nor a play icon.
                    holder.setText(R.id.tv_item_sort, "" + (holder.getAdapterPosition() + 1));
                } else if ((position == holder.getAdapterPosition() && !(isEditMode) && FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1)) {
                    //播放逻辑
                    if (FiilManager.getInstance().getDeviceInfo().isPlaying()) {
                        //播放状态
                        holder.getView(R.id.iv_music_control_play).setVisibility(View.GONE);
                        // The highlighted row shows the pause icon while the device is playing and
                        // the play icon otherwise.
                        holder.getView(R.id.iv_music_control_pause).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_music_control_play).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_music_control_pause).setVisibility(View.GONE);
                    }
                } else if ((isEditMode)) {
                    //选择状态
                    holder.getView(R.id.cb_item_music_option).setVisibility(View.VISIBLE);
                    ((CheckBox) holder.getView(R.id.cb_item_music_option)).setChecked(mediaBean.isSelect());
                    ((CheckBox) holder.getView(R.id.cb_item_music_option)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        // The checkbox first takes the item's select flag. Its listener then
                        // writes any new state at the holder's current adapter position and
                        // recomputes the count, size and menu label.
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            fileInfos.get(holder.getAdapterPosition()).setSelect(isChecked);
                            updateSelectionState();
                        }
                    });
                }
                //暂停
                holder.getView(R.id.iv_music_control_pause).setOnClickListener(new View.OnClickListener() {
                    // The pause icon queues PAUSE_PLAY with action 17 and switches to the play
                    // icon at once, without waiting for the device.
                    @Override
                    public void onClick(View view) {
                        // The play and pause icons share the PAUSE_PLAY code, so a pause followed
                        // by a play within 300 ms leaves only the play pending.
                        handler.removeMessages(PAUSE_PLAY);
                        sendDelayedMessage(PAUSE_PLAY, 17, holder);
                        holder.getView(R.id.iv_music_control_play).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_music_control_pause).setVisibility(View.GONE);
                    }
                });
                //播放
                holder.getView(R.id.iv_music_control_play).setOnClickListener(new View.OnClickListener() {
                    // The play icon queues action 16. The icon switches to pause at once only in
                    // ear mode 2; in ear mode 1 the handler first shows a confirmation dialog.
                    @Override
                    public void onClick(View view) {
                        handler.removeMessages(PAUSE_PLAY);
                        sendDelayedMessage(PAUSE_PLAY, 16, holder);
                        if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 2) {
                            holder.getView(R.id.iv_music_control_play).setVisibility(View.GONE);
                            holder.getView(R.id.iv_music_control_pause).setVisibility(View.VISIBLE);
                        }
                    }
                });
                //显示异常信息
                if (mediaBean.getTag() != 1) {
                    // A tag other than 1 marks the row with the play-failure message. The transfer
                    // block below hides this message again for transfer states 0 and 3.
                    holder.getView(R.id.tv_profit_message).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_profit_message, getString(R.string.music_play_fail));
                }
                //进行添加爱听按钮显示处理
                if (SpUtils.getInt(AllMusicListActivity.this, "userIDforEAR") != 0) {
                    // For a stored user id, the favor value drives the like checkbox: 0 hides it,
                    // 1 shows it unchecked, and 2 or 3 show it checked.
                    if (mediaBean.isFavor() == 0) {
                        holder.getView(R.id.cb_music_like).setVisibility(View.GONE);
                        holder.getView(R.id.btn_music_like).setVisibility(View.GONE);
                    } else if (mediaBean.isFavor() == 2) {
                        //已添加爱听
                        holder.getView(R.id.cb_music_like).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_music_like).setVisibility(View.VISIBLE);
                        ((CheckBox) holder.getView(R.id.cb_music_like)).setChecked(true);
                    } else if (mediaBean.isFavor() == 1) {
                        //未添加爱听的情况下
                        holder.getView(R.id.cb_music_like).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_music_like).setVisibility(View.VISIBLE);
                        ((CheckBox) holder.getView(R.id.cb_music_like)).setChecked(false);

                    } else if (mediaBean.isFavor() == 3) {
                        //已添加爱听
                        holder.getView(R.id.cb_music_like).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_music_like).setVisibility(View.VISIBLE);
                        ((CheckBox) holder.getView(R.id.cb_music_like)).setChecked(true);
                    }
                } else {
                    // With no stored user id, the like checkbox is shown unchecked. The next block
                    // repeats this and also covers a stored id that differs from the device's user
                    // id.
                    holder.getView(R.id.cb_music_like).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_music_like).setVisibility(View.VISIBLE);
                    ((CheckBox) holder.getView(R.id.cb_music_like)).setChecked(false);
                }
                //游客状态
                if (SpUtils.getInt(AllMusicListActivity.this, "userIDforEAR") == 0) {
                    holder.getView(R.id.cb_music_like).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_music_like).setVisibility(View.VISIBLE);
                    ((CheckBox) holder.getView(R.id.cb_music_like)).setChecked(false);
                } else if (SpUtils.getInt(AllMusicListActivity.this, "userIDforEAR")
                        != FiilManager.getInstance().getDeviceInfo().getUserid()) {
                    holder.getView(R.id.cb_music_like).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_music_like).setVisibility(View.VISIBLE);
                    ((CheckBox) holder.getView(R.id.cb_music_like)).setChecked(false);
                }

                // A guest (stored id 0), or a stored id that differs from the device's user id,
                // only gets a snackbar. For the owner, the like checkbox is toggled and the item's
                // favor is set to 2 or 1.
                holder.getView(R.id.btn_music_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (SpUtils.getInt(AllMusicListActivity.this, "userIDforEAR") == 0) {
                            saveLog("21060", "游客," + FiilManager.getInstance().getDeviceInfo().getEarType());
                            ToastUtils.getInstanse(AllMusicListActivity.this).showSnack(view, getString(R.string.add_enjoy_by_look));
                            return;
                        }
                        //-------------------- 保留状态的情况下，不可添加歌曲为爱听的状态-------------///

                        if (SpUtils.getInt(AllMusicListActivity.this, "userIDforEAR")
                                != FiilManager.getInstance().getDeviceInfo().getUserid()) {
                            saveLog("21060", "保留," + FiilManager.getInstance().getDeviceInfo().getUserid());
                            ToastUtils.getInstanse(AllMusicListActivity.this).showSnack(view, getString(R.string.add_enjoy_by_look));
                            return;
                        }

                        // The new state is the opposite of what the checkbox showed before the
                        // tap. It is applied to the view first, then to the model below.
                        boolean ischeck = !((CheckBox) holder.getView(R.id.cb_music_like)).isChecked();
                        ((CheckBox) holder.getView(R.id.cb_music_like)).setChecked(ischeck);
                        MusicFileInformation musicFileInformation = fileInfos.get(holder.getAdapterPosition());

                        if (ischeck) {
                            saveLog("21061", "" + FiilManager.getInstance().getDeviceInfo().getEarType());
                            int s = 0;
                            // Counts the items already at favor 2. If that count is over 1000, the
                            // add is refused with a toast. With 1001 favored songs another add is
                            // blocked; with 1000 it is still allowed.
                            for (int i = 0; i < fileInfos.size(); i++) {
                                if (fileInfos.get(i).isFavor() == 2) {
                                    s++;
                                }
                            }

                            if (s > 1000) {
                                ToastUtils.getInstanse(AllMusicListActivity.this).showToast(getString(R.string.max_enjoy));
                                ((CheckBox) view).setChecked(false);
                                return;
                            }

                            // Marks the item as favor 2, stores it through addEnjoyMusicInfo and
                            // queues a device command with the song's location. The remove branch
                            // mirrors this with favor 1, removeEnjoyMusicInfo and command 5.
                            musicFileInformation.setFavor(2);
                            MusicInfoManager.getInstanse()
                                    .addEnjoyMusicInfo(musicFileInformation, FiilManager.getInstance().getDeviceInfo().getUserid());
                            MusicInfoManager.getInstanse().setContext(getApplicationContext())
                                    .offer(new DeviceCommand(MusicInfoManager.CMD_INSERT_ENJOY_BY_INDEX, FiilManager.getInstance().getDeviceInfo().getUserid(), musicFileInformation.getLocation()));
                        } else {
                            musicFileInformation.setFavor(1);
                            MusicInfoManager.getInstanse()
                                    .removeEnjoyMusicInfo(musicFileInformation, FiilManager.getInstance().getDeviceInfo().getUserid());
                            MusicInfoManager.getInstanse().setContext(getApplicationContext())
                                    .offer(new DeviceCommand(5, FiilManager.getInstance().getDeviceInfo().getUserid(), musicFileInformation.getLocation()));
                        }
                        // Operation 13 is posted after both the add and the remove branch.
                        EventBus.getDefault().post(new DeviceOperation(13));
                    }
                });


                // The transfer state picks the status line. States 0 and 3 hide the message. State
                // 2 shows the transferring text with a rotating icon. State 1 shows the waiting
                // text and state 4 the pause text. States 1, 2 and 4 also grey the name, size and
                // artist.
                if (mediaBean.isTransfer() == 0) {
                    holder.getView(R.id.tv_profit_message).setVisibility(View.GONE);
                } else if (mediaBean.isTransfer() == 3) {
                    holder.getView(R.id.tv_profit_message).setVisibility(View.GONE);
                } else if (mediaBean.isTransfer() == 2) {
                    holder.getView(R.id.tv_process).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_process, getString(R.string.music_transporting));
                    holder.getView(R.id.iv_music_transport_profit).setVisibility(View.VISIBLE);
                    startRotation(holder.getView(R.id.iv_music_transport_profit), 500);
                    ((TextView) holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#b7b7b7"));
                    ((TextView) holder.getView(R.id.tv_music_size)).setTextColor(Color.parseColor("#b7b7b7"));
                    ((TextView) holder.getView(R.id.tv_music_author)).setTextColor(Color.parseColor("#b7b7b7"));
                } else if (mediaBean.isTransfer() == 1) {
                    holder.getView(R.id.tv_profit_message).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_profit_message, getString(R.string.music_wait));
                    ((TextView) holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#b7b7b7"));
                    ((TextView) holder.getView(R.id.tv_music_size)).setTextColor(Color.parseColor("#b7b7b7"));
                    ((TextView) holder.getView(R.id.tv_music_author)).setTextColor(Color.parseColor("#b7b7b7"));
                } else if (mediaBean.isTransfer() == 4) {
                    holder.getView(R.id.tv_profit_message).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_profit_message, getString(R.string.pause));
                    ((TextView) holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#b7b7b7"));
                    ((TextView) holder.getView(R.id.tv_music_size)).setTextColor(Color.parseColor("#b7b7b7"));
                    ((TextView) holder.getView(R.id.tv_music_author)).setTextColor(Color.parseColor("#b7b7b7"));
                }
                // The quality badge depends on the rate: up to 192 shows none, above 192 up to 320
                // shows the hq image, and above 320 shows the sq image. For example, 256 gives hq
                // and 192 gives no badge.
                if (mediaBean.getRate() <= 192) {
                    holder.getView(R.id.iv_music_rate).setVisibility(View.GONE);
                } else if (192 < mediaBean.getRate() && mediaBean.getRate() <= 320) {
                    holder.getView(R.id.iv_music_rate).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_music_rate).setBackgroundResource(R.mipmap.hq);
                } else if (mediaBean.getRate() > 320) {
                    holder.getView(R.id.iv_music_rate).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_music_rate).setBackgroundResource(R.mipmap.sq);
                }
                holder.setText(R.id.tv_music_name, mediaBean.getTitle());
                // A size of 0 hides the size field instead of showing a formatted zero.
                if (mediaBean.getSize() != 0) {
                    holder.getView(R.id.tv_music_size).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_music_size, MusicManager.getInstance().FormetFileSize(mediaBean.getSize()));
                } else {
                    holder.getView(R.id.tv_music_size).setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_music_author, mediaBean.getArtist());

            }
        };
        rv_music_house.setAdapter(mCommentAdapter);

    }

    /**
     * 注册列表监听(对于上下歌曲响应)
     */
    private void registerPlaylistListener() {
        // Sets MusicManager's playlist listener each time initListView runs, with the ear mode
        // read when each result arrives.
        MusicManager.getInstance().setPlaylistListener(new PlaylistListener() {
            @Override
            public void switchPlaylistSuccess(final int dst) {
                // In ear mode 1 switch results are ignored entirely.
                switch (FiilManager.getInstance().getDeviceInfo().getEarMode()) {
                    case 1:
                        return;
                    default:
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A result of 1 completes a play that was waiting for the switch:
                        // operation 16 is posted with pendingPosition, the row stored by
                        // SINGLE_PLAY, play-all or the ear dialog.
                        if (dst == 1) {
                            // 切换成功，发送播放 上一个相同的音乐
                            saveLog("21068", "" + FiilManager.getInstance().getDeviceInfo().getEarType());
                            EventBus.getDefault().post(new DeviceOperation(16, pendingPosition));
                        }
                        if (dst == 2) {
                            //切换到空闲列表
                            currentMusic = null;
                            // The old index is saved before position becomes -1, so that row can
                            // still be redrawn without its highlight. Afterwards, ear type 5 posts
                            // operation 16 with index 0, and any other type calls play(null).
                            int current_o_index = position;
                            position = -1;
                            if (mCommentAdapter != null) {
                                mCommentAdapter.notifyItemChanged(current_o_index);
                            }
                            if (FiilManager.getInstance().getDeviceInfo().getEarType() == 5) {
                                EventBus.getDefault().post(new DeviceOperation(16, 0));
                            } else {
                                FiilManager.getInstance().play(null);
                            }

                        }
                    }
                });
            }

            @Override
            public void playlist(int playlist) {

            }

            @Override
            public void switchPlaylistError() {
            }
        });
    }


    /**
     * 拿到状态信息，细化是否属于当前页面的信息处理
     *
     * @param code
     * @param mediaBean
     */
    @Override
    protected void handleMusicEvent(int code, MusicFileInformation mediaBean) {
        // Codes 6, 7 and 8 act without a song. Code 6 shows the delete error and hides the
        // overlay, code 7 closes this screen, and code 8 refreshes the disk bar with the same
        // reply handling as initListView.
        if (code == 6) {
            ToastUtils.getInstanse(this).showToast(getResources().getString(R.string.delete_error));
            fl_update_bg.setVisibility(View.GONE);
        } else if (code == 7) {
            finish();//返回音乐主页
        } else if (code == 8) {
            FiilManager.getInstance().getDiskPace(new EmptyCommandListener() {
                @Override
                public void result(Map map) {
                    super.result(map);
                    totalSize123 = (long) map.get("totaldiskspace");
                    freeSize123 = (long) map.get("freediskspace");
                    tstv_music_progress.setMax(totalSize123);
                    tstv_music_progress.setFree(freeSize123);
                    tstv_music_progress.setDrawText((totalSize123 - freeSize123) + "M" + "/" + totalSize123 + "M");
                    tstv_music_progress.setEmploy(0);
                    tstv_music_progress.draw();
                }
            });
        }

        // The remaining codes need both a song and a loaded list. Each one updates the first row
        // whose title equals the reported song's title.
        if (mediaBean == null) {
            return;
        }

        if (fileInfos == null) {
            return;
        }

        // 处理搬运状态回传及设备主动上报消息
        if (code == 2) {
            // Code 2 copies the reported transfer state into the row unless that state is 3, which
            // is left to code 3, and then redraws the row. For example, a report with state 2
            // makes the row show the transferring text and the spinning icon.
            for (int i = 0; i < fileInfos.size(); i++) {
                String title = fileInfos.get(i).getTitle();
                if (title.equals(mediaBean.getTitle())) {
                    if (mediaBean.isTransfer() != 3) {
                        fileInfos.get(i).setTransfer(mediaBean.isTransfer());
                    }
                    mCommentAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if (code == 3) {
            // Code 3 acts only on transfer state 3: the row goes back to state 0 and takes the
            // reported favor value.
            if (mediaBean.isTransfer() == 3) {
                for (int i = 0; i < fileInfos.size(); i++) {
                    String title = fileInfos.get(i).getTitle();
                    if (title.equals(mediaBean.getTitle())) {
                        MusicFileInformation musicFileInformation = fileInfos.get(i);
                        musicFileInformation.setTransfer(0);
                        musicFileInformation.setFavor(mediaBean.isFavor());
                        mCommentAdapter.notifyItemChanged(i);
                        break;

                    }
                }

            }
        } else if (code == 5) {
            // Code 5 does the same reset to state 0 and favor copy, without checking the reported
            // state.
            for (int i = 0; i < fileInfos.size(); i++) {
                String title = fileInfos.get(i).getTitle();
                if (title.equals(mediaBean.getTitle())) {
                    MusicFileInformation musicFileInformation = fileInfos.get(i);
                    musicFileInformation.setTransfer(0);
                    musicFileInformation.setFavor(mediaBean.isFavor());
                    mCommentAdapter.notifyItemChanged(i);
                    break;

                }
            }
        }
    }

    /**
     * Created with the default constructor, so it uses the looper of the thread that constructs
     * the activity. It handles what 0 (post-delete cleanup), SINGLE_PLAY, PAUSE_PLAY and 3
     * (play-all). Every one of these arrives through sendDelayedMessage except 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Nothing in this class sends what 0; this handler is passed to
                    // deleteAllListData in onClick. This branch posts operation 28, refreshes the
                    // selection summary, reloads play info and sends currentMusic back to
                    // MusicManager. It then lifts the touch block and overlay and clears
                    // isDeleting, so the back key works again.
                    EventBus.getDefault().post(new DeviceOperation(28));
                    if (mCommentAdapter != null) {
                        updateSelectionState();
                    }
                    MusicManager.getInstance().setPlayMusicInfo(AllMusicListActivity.this, SpUtils.getInt(AllMusicListActivity.this, "playlist"), FiilManager.getInstance().getDeviceInfo().getPlayIndex());
                    if (currentMusic != null) {
                        MusicManager.getInstance().getHeatSetPlayMusicListener(currentMusic);
                    }
                    all_sfl.setIntercept(false);
                    fl_update_bg.setVisibility(View.GONE);
                    isDeleting = false;

                    break;
                case SINGLE_PLAY:
                    final CommonViewHolder holdsingle = (CommonViewHolder) msg.obj;
                    // Ear mode 1 asks for confirmation first. Otherwise a holder whose adapter
                    // position is -1 is dropped. Playlists 0 and 1 post operation 16 with the
                    // tapped position. Any other playlist stores the position in pendingPosition
                    // and posts operation 15 with 1, and the play happens later in
                    // switchPlaylistSuccess.
                    if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1) {
                        showEarDialog(holdsingle, getResources().getString(R.string.ok), getResources().getString(R.string.cancel), false);
                    } else {
                        int playlist = FiilManager.getInstance().getDeviceInfo().getPlaylist();
                        int currentposition = holdsingle.getAdapterPosition();
                        if (currentposition == -1) {
                            return;
                        }
                        if (playlist == 0 || playlist == 1) {
                            // 发送播放 当前点击音乐
                            EventBus.getDefault().post(new DeviceOperation(16, currentposition));
                            saveLog("21065", "" + FiilManager.getInstance().getDeviceInfo().getEarType());
                        } else {
                            pendingPosition = currentposition;
                            EventBus.getDefault().post(new DeviceOperation(15, 1));
                        }
                    }
                    break;

                case PAUSE_PLAY:
                    CommonViewHolder holderpause = (CommonViewHolder) msg.obj;
                    // arg1 holds the action. 16 comes from the play icon: ear mode 1 opens the
                    // confirmation dialog, otherwise play(0, ...) goes to the device. 17 comes
                    // from the pause icon and posts operation 17.
                    int action = msg.arg1;
                    if (action == 16) {
                        if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1) {
                            showEarDialog(holderpause, getResources().getString(R.string.ok), getResources().getString(R.string.cancel), true);
                        } else {
                            FiilManager.getInstance().play(0, new EmptyCommandListener());
                        }
                    } else if (action == 17) {
                        EventBus.getDefault().post(new DeviceOperation(17));
                    }
                    break;
                // Play-all: ear mode 1 asks first through playAllDialog. Playlist 2 requests a
                // switch and sets pendingPosition to 0, so the first song plays when the switch
                // succeeds. Any other playlist posts operation 16 with index 0 directly.
                case 3:
                    saveLog("21066", "" + FiilManager.getInstance().getDeviceInfo().getEarType());
                    if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1) {
                        playAllDialog(getString(R.string.ok), getString(R.string.cancel));
                    } else if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
                        EventBus.getDefault().post(new DeviceOperation(15, 1));
                        pendingPosition = 0;
                    } else {
                        EventBus.getDefault().post(new DeviceOperation(16, 0));
                    }
                    break;

            }


        }
    };


    /**
     * 执行更新UI动作
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the screen with a slide-out animation.
            case R.id.iv_main_menu:
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                break;
            case R.id.iv_more_setting:
                showPopupMenu(R.layout.layout_music_menu, v);
                break;

            case R.id.rl_menu_warehouse_trans:
                startActivity(new Intent(this, MusicTransportActivity.class));
                overridePendingTransition(R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out);
                break;
            case R.id.rl_menu_warehouse_sort:
                // Replaces the list with the result of filterByTag. setupAdapter then builds a new
                // adapter over that returned list.
                fileInfos = filterByTag(fileInfos, true);
                setupAdapter();
                break;
            case R.id.list_manager:
                // Enters edit mode: the footer shows the total count, cancel and select-all
                // appear, play-all and the edit icon are hidden, and all rows are redrawn with
                // checkboxes.
                isEditMode = true;
                //底部初始化展示
                setCountText(tv_alread_select_music, getString(R.string.music_all), fileInfos.size());

                tv_cancle.setVisibility(View.VISIBLE);
                iv_all_play.setVisibility(View.GONE);
                cb_music_whole_select.setVisibility(View.VISIBLE);
                iv_edit.setVisibility(View.GONE);
                if (mCommentAdapter == null) return;
                mCommentAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_list_cancel:
                // Leaves edit mode and asks the device for disk sizes again; the callback resets
                // the employed part of the bar, which updateSelectionState had drawn from the
                // selection.
                isEditMode = false;
                FiilManager.getInstance().getDiskPace(new EmptyCommandListener() {
                    @Override
                    public void result(Map map) {
                        super.result(map);
                        totalSize123 = (long) map.get("totaldiskspace");
                        freeSize123 = (long) map.get("freediskspace");
                        tstv_music_progress.setMax(totalSize123);
                        tstv_music_progress.setFree(freeSize123);
                        tstv_music_progress.setDrawText((totalSize123 - freeSize123) + "M" + "/" + totalSize123 + "M");
                        tstv_music_progress.setEmploy(0);
                        tstv_music_progress.draw();
                    }
                });

                fl_transport_option.setVisibility(View.GONE);
                setCountText(tv_alread_select_music, getString(R.string.play_all), fileInfos.size());
                iv_all_play.setVisibility(View.VISIBLE);
                // Unchecking select-all also runs its listener, which clears every item if the box
                // had been checked.
                cb_music_whole_select.setChecked(false);
                cb_music_whole_select.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                iv_edit.setVisibility(View.VISIBLE);
                if (mCommentAdapter == null) return;
                mCommentAdapter.notifyDataSetChanged();
                //取消后处理
                for (int i = 0; i < fileInfos.size(); i++) {
                    fileInfos.get(i).setSelect(false);
                }
                break;
            case R.id.ll_musiclist_option1:
                // Passes the list, the adapter and the handler to MusicManager.deleteAllListData.
                MusicManager.getInstance().deleteAllListData(this, fileInfos, mCommentAdapter, handler);
                break;

            case R.id.ll_musiclist_option2:

                // Applies the same checks as the row's like checkbox. Guests get the
                // add_enjoy_promit snackbar, a mismatched stored id gets add_enjoy_by_look, and
                // only the owner reaches savefavorMusic.
                if (SpUtils.getInt(AllMusicListActivity.this, "userIDforEAR") == 0) {
                    saveLog("21060", "游客," + FiilManager.getInstance().getDeviceInfo().getEarType());
                    ToastUtils.getInstanse(this).showSnack(v, getString(R.string.add_enjoy_promit));
                    return;
                }
                //-------------------- 保留状态的情况下，不可添加歌曲为爱听的状态-------------///
                if (SpUtils.getInt(AllMusicListActivity.this, "userIDforEAR")
                        != FiilManager.getInstance().getDeviceInfo().getUserid()) {
                    saveLog("21060", "保留," + FiilManager.getInstance().getDeviceInfo().getEarType());
                    ToastUtils.getInstanse(this).showSnack(v, getString(R.string.add_enjoy_by_look));
                    return;
                }
                if (mCommentAdapter == null) return;
                savefavorMusic(fileInfos, mCommentAdapter);
                break;

            case R.id.music_list_play_all:
                // Play-all is debounced too: a new tap within 300 ms replaces the pending one.
                handler.removeMessages(3);
                sendDelayedMessage(3, 0, null);
                break;
        }
    }

    /*******************************************************
     * 全局辅助相关
     ********************************************************/
    private void sendDelayedMessage(int code, int arg, CommonViewHolder holder) {
        // Every queued UI action passes through here with a fixed 300 ms delay. Callers remove
        // pending messages with the same what beforehand, so rapid taps run once. The holder
        // travels in obj and is null for play-all.
        Message message = Message.obtain();
        message.what = code;
        message.arg1 = arg;
        message.obj = holder;
        handler.sendMessageDelayed(message, 300);
    }

    public void playAllDialog(String sure, String cancle) {
        // Confirmation dialog shown in ear mode 1 before playing all songs. It is not cancelable,
        // so only its two buttons close it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_style_one, null);
        /*get the parts*/
        TextView describe = (TextView) view.findViewById(R.id.tv_profit);
        Button set_tousor = (Button) view.findViewById(R.id.set_tousor);
        Button set_line_net = (Button) view.findViewById(R.id.set_line_net);
        set_tousor.setText(cancle);
        set_line_net.setText(sure);
        describe.setText(getResources().getString(R.string.music_play_boole_ear));
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        final AlertDialog myDialog = alertDialog.create();
        myDialog.show();
        set_line_net.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm posts operation 21 with 2 first, then follows the same playlist
                // branching as handler case 3.
                EventBus.getDefault().post(new DeviceOperation(21, 2));
                if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
                    EventBus.getDefault().post(new DeviceOperation(15, 1));
                    pendingPosition = 0;
                } else {
                    EventBus.getDefault().post(new DeviceOperation(16, 0));
                }
                myDialog.dismiss();
            }
        });
        set_tousor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is played.
                myDialog.dismiss();
            }
        });
    }


    /**
     * 耳机模式下播放前的确认弹窗
     */
    private void showEarDialog(final CommonViewHolder holder, String sure, String cancle, final boolean isMange) {
        // Uses the same dialog layout as playAllDialog. isMange is true when the dialog comes from
        // the play icon (PAUSE_PLAY action 16) and false when it comes from a row tap
        // (SINGLE_PLAY).
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_style_one, null);
        final TextView describe = (TextView) view.findViewById(R.id.tv_profit);
        Button set_tousor = (Button) view.findViewById(R.id.set_tousor);
        Button set_line_net = (Button) view.findViewById(R.id.set_line_net);
        set_tousor.setText(cancle);
        set_line_net.setText(sure);
        describe.setText(getResources().getString(R.string.music_play_boole_ear));
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        final AlertDialog myDialog = alertDialog.create();
        myDialog.show();
        set_line_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLog("21067", "确认," + FiilManager.getInstance().getDeviceInfo().getEarType());
                EventBus.getDefault().post(new DeviceOperation(21, 2));
                // Play-icon path: operation 16 is posted without an index, and the row switches to
                // the pause icon at once.
                if (isMange) {
                    EventBus.getDefault().post(new DeviceOperation(16));
                    holder.getView(R.id.iv_music_control_play).setVisibility(View.GONE);
                    holder.getView(R.id.iv_music_control_pause).setVisibility(View.VISIBLE);

                    saveLog("21065", "" + FiilManager.getInstance().getDeviceInfo().getEarType());

                } else {
                    // Row-tap path: like SINGLE_PLAY, but playlists 0 and 1 send the item's own
                    // getIndex() instead of its adapter position. Other playlists wait for the
                    // switch through pendingPosition.
                    int playlist = FiilManager.getInstance().getDeviceInfo().getPlaylist();
                    if (playlist == 0 || playlist == 1) {
                        int index = fileInfos.get(holder.getAdapterPosition()).getIndex();
                        saveLog("21065", "" + FiilManager.getInstance().getDeviceInfo().getEarType());
                        EventBus.getDefault().post(new DeviceOperation(16, index));
                    } else {
                        pendingPosition = holder.getAdapterPosition();
                        EventBus.getDefault().post(new DeviceOperation(15, 1));
                    }
                }
                myDialog.dismiss();
            }
        });

        set_tousor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel logs the choice and closes the dialog without playing.
                saveLog("21067", "取消," + FiilManager.getInstance().getDeviceInfo().getEarType());
                myDialog.dismiss();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while a delete runs, so the user cannot leave the overlay. Other keys,
        // and back once isDeleting is false, go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isDeleting) {
                    return true;
                }

                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void deleteMusicProgress(final int total, final int pro) {
        super.deleteMusicProgress(total, pro);
        // Runs through runOnUiThread because it changes views. It blocks touches, shows the
        // overlay with the deleting text, uses pro as the bar maximum and total as its progress,
        // and sets isDeleting.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                all_sfl.setIntercept(true);
                fl_update_bg.setVisibility(View.VISIBLE);
                pb_update_progress.setVisibility(View.VISIBLE);
                tv_music_pro.setVisibility(View.VISIBLE);
                tv_music_pro.setText(getString(R.string.deleting));
                pb_update_progress.setMax(pro);
                pb_update_progress.setProgress(total);
                isDeleting = true;
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the list under the key fileInfos, which loadMusicList reads when the activity is
        // re-created.
        outState.putParcelableArrayList("fileInfos", fileInfos);
    }

    @Override
    protected void onPopupCreated(View rootView) {
        // Trims the popup built by showPopupMenu. The scan, short and transport rows are hidden,
        // and the sort row stays visible with the auto_clean label.
        super.onPopupCreated(rootView);
        RelativeLayout mWarehouseTransport = (RelativeLayout) rootView.findViewById(R.id.rl_menu_warehouse_trans);
        RelativeLayout mWarehouseScan = (RelativeLayout) rootView.findViewById(R.id.rl_menu_warehouse_scan);
        RelativeLayout mWarehouseShort = (RelativeLayout) rootView.findViewById(R.id.rl_menu_warehouse_short);
        RelativeLayout mWarehouseSort = (RelativeLayout) rootView.findViewById(R.id.rl_menu_warehouse_sort);//自带清除按钮
        mWarehouseScan.setVisibility(View.GONE);
        mWarehouseShort.setVisibility(View.GONE);

        mWarehouseTransport.setVisibility(View.GONE);

        TextView mTvWarehouseTransport = (TextView) rootView.findViewById(R.id.tv_warehouse_transport_number);
        TextView mTvWarehouseSort = (TextView) rootView.findViewById(R.id.tv_warehouse_sort);
        mTvWarehouseSort.setText(R.string.auto_clean);
        // Greys the transport-count text from its first "(" to the end, so a text ending in (3)
        // greys just (3). The format string must contain "(": otherwise indexOf returns -1 and
        // setSpan rejects the negative start.
        String string = String.format(getResources().getString(R.string.music_transproting_number), getTransportCount());
        int index = string.indexOf("(");
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#d4d4d4")), index, string.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWarehouseTransport.setText(spannableString);
        // Ripple backgrounds need API 21 (Lollipop) or later; older versions keep their default
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWarehouseTransport.setBackgroundResource(R.drawable.ripple_bg);
            mWarehouseScan.setBackgroundResource(R.drawable.ripple_bg);
            mWarehouseShort.setBackgroundResource(R.drawable.ripple_bg);
            mWarehouseSort.setBackgroundResource(R.drawable.ripple_bg);
        }
        // Both rows send their clicks to onClick, but only the sort row is visible.
        mWarehouseTransport.setOnClickListener(this);
        mWarehouseSort.setOnClickListener(this);
    }

    /**
     * 更改当前选择的状态
     */
    private void updateSelectionState() {
        // One pass over all items totals the selected count and size, and checks whether every
        // selected song already has favor 2.
        int isSelectFavor = 1;//是否爱听要根据这两个判断组成
        int selectCount = 0;
        long size = 0;
        for (int i = 0; i < fileInfos.size(); i++) {
            if (fileInfos.get(i).isSelect()) {
                size = size + fileInfos.get(i).getSize();
                selectCount++;
                if (fileInfos.get(i).isFavor() != 2) {//1丶未选中，2丶选中
                    isSelectFavor = 0;
                }
            }
        }
        // If every selected song has favor 2, the menu gets the remove-favorite label; otherwise
        // it gets the favorite label. Three selected songs at favor 2 give remove; adding one at
        // favor 1 gives favorite. With nothing selected the flag stays 1, but the bar is hidden
        // below anyway.
        if (isSelectFavor == 1) {
            setupBottomMenu(2, fl_transport_option, new int[]{R.mipmap.music_delete_tab, R.mipmap.music_like_tab}, new String[]{getString(R.string.music_delete), getString(R.string.remove_enjoy)}, new int[]{DensityUtil.dip2px(17f), DensityUtil.dip2px(18f)}, new int[]{DensityUtil.dip2px(16f), DensityUtil.dip2px(15f)}, this);
        } else {
            setupBottomMenu(2, fl_transport_option, new int[]{R.mipmap.music_delete_tab, R.mipmap.music_like_tab}, new String[]{getString(R.string.music_delete), getString(R.string.best_enjoy)}, new int[]{DensityUtil.dip2px(17f), DensityUtil.dip2px(18f)}, new int[]{DensityUtil.dip2px(16f), DensityUtil.dip2px(15f)}, this);
        }

        // With no selection the bar is hidden and the footer shows the total count. Otherwise the
        // bar is shown and the footer shows the selected count.
        if (selectCount <= 0) {
            fl_transport_option.setVisibility(View.GONE);
            setCountText(tv_alread_select_music, getString(R.string.music_all), fileInfos.size());
        } else {
            fl_transport_option.setVisibility(View.VISIBLE);
            setCountText(tv_alread_select_music, getString(R.string.alread_select_music_number), selectCount);
        }

        tstv_music_progress.setMax(totalSize123);
        tstv_music_progress.setFree(freeSize123);
        // The selected size is divided by 1024 twice and drawn as the employed part: 5242880 gives
        // 5. Integer division drops the remainder, so 1048575 gives 0.
        tstv_music_progress.setEmploy(size / 1024 / 1024);
        tstv_music_progress.setDrawText((totalSize123 - freeSize123) + "M" + "/" + totalSize123 + "M");
        tstv_music_progress.draw();

    }
}
