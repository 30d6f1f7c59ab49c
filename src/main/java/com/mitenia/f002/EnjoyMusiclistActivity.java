/*
 * Shows the current device user's liked songs in a list, loaded from MusicInfoManager or from the
 * saved instance state, and lets the user play, reorder, select, delete or remove them. Row taps
 * and header buttons go through mHandler as messages delayed by 300 ms, and the handler posts
 * DeviceOperation events on EventBus. When the active playlist is 0 or 1, a tapped row index is
 * kept in transportIndex; the playlist-switch callback registered in registerPlaylistListener
 * later posts that index. Player callbacks from MusicManager move mPlayingPositon so the adapter
 * redraws the playing row, and the manager mode flags change how every row binds.
 */
package com.mitenia.f002;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.view.ThreeSaveStyleView;

import com.mitenia.adapter.CommonAdapter;
import com.mitenia.adapter.CommonViewHolder;
import com.mitenia.adapter.WhItemTouchCallback;
import com.mitenia.adapter.DragStartListener;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.MusicInfoManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.MusicFrameLayout;
import com.mitenia.view.QuickLookForView;
import com.zaldevio.sdk.manager.FiilManager;

import app.database.MusicDatabase;

import app.lorvara.callback.MusicPlayListener;
import app.lorvara.callback.PlaylistListener;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 播放模块 下面的 喜欢歌曲Activity
 */
public class EnjoyMusiclistActivity extends MusicActivity implements View.OnClickListener,DragStartListener{
    //播放
    public static final int STATE_PLAY = 1;
    //删除
    public static final int STATE_DELETE = 2;
    /**
     * Drag switch for the item touch helper; list_manager turns it on and tv_list_cancel turns it
     * off. It is created in setupAdapter, so it stays null until the list has been built once.
     */
    private WhItemTouchCallback mCallback;
    private CommonAdapter<MusicFileInformation> mAdapter;
    /**
     * Backing list shared by the adapter, the select-all box, drag swaps and the delete and remove
     * actions, so the adapter always sees these edits in place. It is written to the saved
     * instance state under "fileInfos".
     */
    private ArrayList<MusicFileInformation> mFileInfos;
    /**
     * Last song reported by the player's play callback. Messages 0 and 5 send it back to
     * MusicManager, and a playlist switch with result 1 clears it.
     */
    private MusicFileInformation mHeatSetPlayMusic;
    @ViewInject(R.id.iv_main_menu)
    private ImageView mMenuClose;
    @ViewInject(R.id.tv_title)
    private TextView mTitle;
    @ViewInject(R.id.iv_more_setting)
    private ImageView more_setting;
    @ViewInject(R.id.rv_music_house)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.fl_transport_number)
    private FrameLayout mTransmmitCountSelect;
    @ViewInject(R.id.tv_alread_select_music)
    private TextView mMusicSelectCount;
    @ViewInject(R.id.cb_music_whole_select)//全选按钮
    private CheckBox mSelectWholeCheck;
    @ViewInject(R.id.qlf)
    private QuickLookForView mQlf;
    //总容器
    @ViewInject(R.id.ll_music_list)
    private LinearLayout musicListLayout;
    //管理按钮
    @ViewInject(R.id.list_manager)
    private ImageView manager;
    //管理模式 取消按钮
    @ViewInject(R.id.tv_list_cancel)
    private TextView mCanceListManager;
    @ViewInject(R.id.music_list_play_all)
    private ImageView mPlayAllBg;
    /**
     * Set on any drag move and cleared when manager mode closes, so the drag log entry is saved at
     * most once per manager session.
     */
    private boolean isCanDrag = false;
    //列表管理模式
    private boolean mIsListManager = false;
    @ViewInject(R.id.fl_transport_option)
    private FrameLayout mMusicOptionContent;
    /**
     * Adapter row drawn as the playing song, or -1 for none. It is taken from the device play
     * index only when the device playlist is 2, and later follows the play callback.
     */
    private int mPlayingPositon = -1;
    @ViewInject(R.id.tstv_music_progress)
    private ThreeSaveStyleView tstvMusicProgress;
    @ViewInject(R.id.rl_musiclist)
    private RelativeLayout mRemoveAnimView;
    @ViewInject(R.id.ll_music_empty)
    private LinearLayout mEmptyContent;
    @ViewInject(R.id.tv_scan_try)
    private TextView mTryScanText;
    @ViewInject(R.id.btn_scan_whole)
    private Button mButtonScan;
    @ViewInject(R.id.fl_update_bg)
    private FrameLayout mRemoveLayout;
    @ViewInject(R.id.tv_music_pro)
    private TextView mProgressText;
    @ViewInject(R.id.pb_update_progress)
    private ProgressBar mProgressBar;
    @ViewInject(R.id.enjoy_slide)
    private MusicFrameLayout mLockSlide;
    /**
     * Set when a drag changes the order; closing manager mode then calls refreshEnjoyList to store
     * the new order.
     */
    private boolean listChanged = false;

    private MusicPlayListener musicListener;

    private ItemTouchHelper touchHelper;
    /**
     * Row index kept while the device switches playlist. Single play stores the tapped row and
     * play-all stores 0, and handleSwitch posts it once the switch succeeds with result code 2.
     */
    private int transportIndex = 0;
    private MusicDatabase musicDatabase = null;
    /**
     * Main-thread handler for the delayed messages: 0 after deletion, STATE_PLAY for a row tap,
     * STATE_DELETE for the row play and pause buttons (arg1 16 or 17), 3 for play all and 5 for a
     * refresh.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Runs after a deletion: updates the count, reloads the play info from the stored
                // "playlist" value and the device play index, and undoes what deleteMusicProgress
                // set, meaning the slide lock, the overlay and isDeleting.
                case 0:
                    EventBus.getDefault().post(new DeviceOperation(28));
                    if (mAdapter != null){
                        updateSelectedCount();
                    }
                    MusicManager.getInstance().setPlayMusicInfo(EnjoyMusiclistActivity.this, SpUtils.getInt(EnjoyMusiclistActivity.this,"playlist"),FiilManager.getInstance().getDeviceInfo().getPlayIndex());
                    if (mHeatSetPlayMusic != null){
                        MusicManager.getInstance().getHeatSetPlayMusicListener(mHeatSetPlayMusic);
                    }
                    mLockSlide.setIntercept(false);
                    mRemoveLayout.setVisibility(View.GONE);
                    isDeleting = false;
                    // Asks the stored liked list again instead of checking mFileInfos, so the
                    // empty view appears only once storage holds no songs.
                    if (MusicInfoManager.getInstanse().getEnjoyMusicInfo(EnjoyMusiclistActivity.this,FiilManager.getInstance().getDeviceInfo().getUserid()).size() == 0){
                        musicListLayout.setVisibility(View.GONE);
                        mEmptyContent.setVisibility(View.VISIBLE);
                        more_setting.setVisibility(View.GONE);
                    }
                    break;
                case STATE_PLAY:
                    CommonViewHolder viewHolder = (CommonViewHolder) msg.obj;
                    // With ear mode 1 playback waits for the confirm dialog, which runs this same
                    // branch on its OK button.
                    if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1){
                        showPlayConfirmDialog(viewHolder,getResources().getString(R.string.ok),getResources().getString(R.string.cancel),false);
                        return;
                    }
                    int position = viewHolder.getAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION, which the holder reports once its row has
                    // been removed or rebound, so the tap is dropped.
                    if (position == -1)return;
                    // For playlist 0 or 1 the device first has to switch list, so the row is only
                    // remembered here and handleSwitch posts the play after the switch result.
                    // Example: tapping row 4 stores 4, and a later success with code 2 posts (16,
                    // 4).
                    if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 0 || FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1){

                        transportIndex = position;
                        EventBus.getDefault().post(new DeviceOperation(15,2));
                    }else {
                        EventBus.getDefault().post(new DeviceOperation(16,position));
                        saveLog("21073",FiilManager.getInstance().getDeviceInfo().getEarType() + "");
                    }
                    break;
                case STATE_DELETE:
                    // arg1 picks the button: 16 comes from the play icon and 17 from the pause
                    // icon (see conver).
                    int arg1 = msg.arg1;
                    CommonViewHolder holder = (CommonViewHolder) msg.obj;
                    if (arg1 == 16){
                        // Resuming under ear mode 1 also asks first; the dialog is opened with
                        // isRetrying true, so it calls play instead of starting a row.
                        if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1){
                            showPlayConfirmDialog(holder,getResources().getString(R.string.ok),getResources().getString(R.string.cancel),true);
                        }else {
                            FiilManager.getInstance().play(null);
                        }
                    }else if (arg1 == 17){
                        EventBus.getDefault().post(new DeviceOperation(17));
                    }
                    break;
                // Play all follows the same ear-mode and playlist rules as a single row, but
                // starts at index 0, or at 1 when the ear type is 5.
                case 3:
                    if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1){
                        playAllDialog(getString(R.string.ok),getString(R.string.cancel));
                    }else {
                        if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 0 || FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1){
                            EventBus.getDefault().post(new DeviceOperation(15,2));
                            transportIndex = 0;
                        }else {
                            if (FiilManager.getInstance().getDeviceInfo().getEarType() == 5){
                                EventBus.getDefault().post(new DeviceOperation(16,1));
                            }else {
                                EventBus.getDefault().post(new DeviceOperation(16,0));
                            }

                        }
                    }
                    break;
                // Sent by refreshEnjoyList right after it queues the storage commands, so it runs
                // without waiting for them to finish.
                case 5:
                    //刷新音乐播放信息
                    if (mHeatSetPlayMusic != null){
                        MusicManager.getInstance().getHeatSetPlayMusicListener(mHeatSetPlayMusic);
                    }
                    EventBus.getDefault().post(new DeviceOperation(13));
                    FiilManager.getInstance().getStatus(null);
                    if (MusicInfoManager.getInstanse().getEnjoyMusicInfo(EnjoyMusiclistActivity.this,FiilManager.getInstance().getDeviceInfo().getUserid()).size() == 0){
                        musicListLayout.setVisibility(View.GONE);
                        mEmptyContent.setVisibility(View.VISIBLE);
                        more_setting.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    private void loadMusicList(final Bundle savedInstanceState) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // A fresh start reads the store; a recreated activity reuses the list saved in
                // onSaveInstanceState.
                if (savedInstanceState == null){
                    //现在是拿的数据
                    mFileInfos = MusicInfoManager.getInstanse().getEnjoyMusicInfo(EnjoyMusiclistActivity.this,FiilManager.getInstance().getDeviceInfo().getUserid());
                }else {
                    mFileInfos = savedInstanceState.getParcelableArrayList("fileInfos");
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (mFileInfos == null||mFileInfos.size() == 0){
                    musicListLayout.setVisibility(View.GONE);
                    mEmptyContent.setVisibility(View.VISIBLE);
                    more_setting.setVisibility(View.GONE);
                }else {
                    mEmptyContent.setVisibility(View.GONE);
                    setCountText(mMusicSelectCount,getString(R.string.play_enjoy),mFileInfos==null?0:mFileInfos.size());
                    initRecyclerView();
                }
            }
        }.execute();
    }

    /**
     * Builds the screen in this order: inject views, hide the scan and progress controls this list
     * does not use, set up the two-entry bottom menu, read the playing index, then load data. The
     * listeners registered afterwards refer to mAdapter and mFileInfos, which initData may leave
     * null.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enjoy_musiclist);
        setTransNavigation();
        setSystem7Gray();
        x.view().inject(this);
        mButtonScan.setVisibility(View.INVISIBLE);
        mTryScanText.setVisibility(View.INVISIBLE);
        mTitle.setText(R.string.best_enjoy);
        mMenuClose.setImageResource(R.drawable.btn_back);
        mQlf.setVisibility(View.GONE);
        tstvMusicProgress.setVisibility(View.GONE);
        // Bottom bar with two entries, delete and remove from liked; setupBottomMenu gets this
        // activity as the click listener, and the entries arrive in onClick as
        // ll_musiclist_option1 and ll_musiclist_option2.
        setupBottomMenu(2,mMusicOptionContent,new int[]{R.mipmap.music_delete_tab,R.mipmap.enjoy_remove},new String[]{getString(R.string.music_delete),getString(R.string.remove_enjoy)},new int[]{DensityUtil.dip2px(16),DensityUtil.dip2px(15)},new int[]{DensityUtil.dip2px(15),DensityUtil.dip2px(15)},this);
        // Only playlist 2 is taken to be this list, so the device play index is used as a row
        // index only in that case.
        if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2){
            mPlayingPositon = FiilManager.getInstance().getDeviceInfo().getPlayIndex();
        }
        mMenuClose.setOnClickListener(this);
        more_setting.setOnClickListener(this);
        manager.setOnClickListener(this);
        mCanceListManager.setOnClickListener(this);
        mPlayAllBg.setOnClickListener(this);
        // The listeners below are registered even when initData finds nothing to show, so a song
        // added later (addEnjoyMusic) gets a working list.
        initData(savedInstanceState);
        // Select-all writes the flag into every item and rebinds the list; each row's checkbox
        // then takes its state from isSelect during binding.
        mSelectWholeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mFileInfos == null)return;
                for (int i = 0; i < mFileInfos.size(); i++) {
                    mFileInfos.get(i).setSelect(b);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        registerPlaylistListener();

        musicListener = new MusicPlayListener() {
            @Override
            public void pause() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A pause only changes the icons of the playing row, so that row alone is
                        // redrawn and conver shows the play icon.
                        if (mAdapter == null)return;
                        if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
                            mAdapter.notifyItemChanged(mPlayingPositon);
                        }else {
                            mAdapter.notifyItemChanged(mPlayingPositon);
                        }
                    }
                });
            }

            @Override
            public void play(final MusicFileInformation music) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter == null)return;


                        // When this list is playing, the new row is found by title: the first
                        // title that matches wins, and if none matches the old index is kept.
                        // Redrawing the old and new rows moves the play icons.
                        if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
                            int preIndex = mPlayingPositon;
                            for (int i = 0; i < mFileInfos.size(); i++) {
                                if (mFileInfos.get(i).getTitle().equals(music.getTitle())){
                                    mPlayingPositon = i;
                                    break;
                                }
                            }
                            mAdapter.notifyItemChanged(preIndex);
                            mAdapter.notifyItemChanged(mPlayingPositon);

                        }else {
                            mAdapter.notifyItemChanged(mPlayingPositon);
                        }

                        mHeatSetPlayMusic = music;
                    }
                });

            }

            @Override
            public void error(int errorType) {

            }

            @Override
            public void playmode(int mode) {

            }

            @Override
            public void switchMusic() {

            }
        };
        // Balanced by the unregister call in onPause when the activity finishes.
        MusicManager.getInstance().registHeatSetPlayMusicListener(musicListener);
    }

    /**
     * Shows the empty layout if there is nothing to show; otherwise sizes the more button to 15 by
     * 25 dp, aligned right and centered, with a 10 dp right margin, hides the option bar and
     * builds the adapter.
     */
    private void initRecyclerView() {
        if (mFileInfos == null || mFileInfos.size() == 0){
            more_setting.setVisibility(View.GONE);
            musicListLayout.setVisibility(View.GONE);
            mEmptyContent.setVisibility(View.VISIBLE);
            more_setting.setVisibility(View.GONE);
            return;
        }
        if (mRecyclerView == null)return;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(15),
                DensityUtil.dip2px(25));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        params.rightMargin = DensityUtil.dip2px(10);
        more_setting.setLayoutParams(params);
        more_setting.setImageResource(R.mipmap.music_more_info);
        mMusicOptionContent.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        setupAdapter();
    }

    /**
     * Counts the selected items to choose the header. Example: 3 of 10 selected shows the option
     * bar and "selected 3"; none selected hides it and shows the total of 10.
     */
    private void updateSelectedCount() {
        int count = 0;
        for (int i = 0; i < mFileInfos.size(); i++) {
            if (mFileInfos.get(i).isSelect())++count;
        }
        if (count > 0){
            mMusicOptionContent.setVisibility(View.VISIBLE);
            setCountText(mMusicSelectCount,getString(R.string.alread_select_music_number),count);
        }else {
            mMusicOptionContent.setVisibility(View.GONE);
            setCountText(mMusicSelectCount,getString(R.string.music_all),mFileInfos.size());
        }
    }

    /**
     * Every row and play-all action goes through here with a 300 ms delay; callers first remove
     * pending messages of the same kind, so quick repeated taps end in a single action.
     */
    private void sendDelayedMessage(int what,int arg1,CommonViewHolder viewHolder) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        message.obj = viewHolder;
        mHandler.sendMessageDelayed(message,300);
    }


    /**
     * Creates a new adapter and a new ItemTouchHelper on the current mFileInfos; the sort menu
     * calls it again after it replaces the list.
     */
    private void setupAdapter() {
        mAdapter = new CommonAdapter<MusicFileInformation>(this,mFileInfos,R.layout.item_music_info) {
            @Override
            public void onClickListener(CommonViewHolder holder, View v) {
                // In manager mode a tap only toggles the checkbox, whose listener set in conver
                // updates the item and the count.
                if (mIsListManager){
                    if (((CheckBox) holder.getView(R.id.cb_item_music_option)).isChecked()){
                        ((CheckBox) holder.getView(R.id.cb_item_music_option)).setChecked(false);
                    }else {
                        ((CheckBox) holder.getView(R.id.cb_item_music_option)).setChecked(true);

                    }
                }else {
                    cancelPendingMessages();
                    sendDelayedMessage(STATE_PLAY,0,holder);
                }
            }

            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                isCanDrag = true;
                listChanged = true;

                Collections.swap(mFileInfos,fromPosition,toPosition);

                notifyItemMoved(fromPosition,toPosition);
                return false;
            }

            @Override
            public void onItemSwiped(int position) {
                // Removes the item from the shared list as well, so the counts and later actions
                // see the swipe.
                mFileInfos.remove(position);
                notifyItemRemoved(position);
            }

            @Override
            public void viewRecycle(CommonViewHolder holder) {
                clearViewAnimation(holder.getView(R.id.iv_music_transport_profit));
            }

            // Rows are recycled, so every view is first put back to its default visibility and
            // color; then the playing, manager, failure, transfer, rate and size states are
            // applied on top of that.
            @Override
            public void conver(final CommonViewHolder holder, final MusicFileInformation musicFileInformation) {
                holder.getView(R.id.ll_music_alread_transport).setVisibility(View.GONE);
                holder.getView(R.id.tv_profit_message).setVisibility(View.GONE);
                holder.getView(R.id.tv_process).setVisibility(View.GONE);
                holder.getView(R.id.iv_music_transport_profit).setVisibility(View.GONE);
                holder.getView(R.id.cb_item_music_option).setVisibility(View.GONE);
                holder.getView(R.id.cb_music_like).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_sort).setVisibility(View.GONE);
                holder.getView(R.id.iv_music_drag).setVisibility(View.GONE);
                holder.getView(R.id.iv_music_control_pause).setVisibility(View.GONE);
                holder.getView(R.id.iv_music_control_play).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#2d2d2d"));
                ((TextView) holder.getView(R.id.tv_music_size)).setTextColor(Color.parseColor("#888888"));
                ((TextView) holder.getView(R.id.tv_music_author)).setTextColor(Color.parseColor("#888888"));
                // Outside manager mode every row shows its 1-based number, except the playing row,
                // which shows play or pause icons only while playlist 2 is active.
                if (mPlayingPositon != holder.getAdapterPosition() && !mIsListManager){
                    holder.getView(R.id.tv_item_sort).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item_sort,String.valueOf(holder.getAdapterPosition()+1));
                }else if (mPlayingPositon == holder.getAdapterPosition() && !mIsListManager){
                    if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
                        if (FiilManager.getInstance().getDeviceInfo().isPlaying()) {
                            holder.getView(R.id.iv_music_control_play).setVisibility(View.GONE);
                            holder.getView(R.id.iv_music_control_pause).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.iv_music_control_play).setVisibility(View.VISIBLE);
                            holder.getView(R.id.iv_music_control_pause).setVisibility(View.GONE);
                        }
                    }
                }else if (mIsListManager){
                    holder.getView(R.id.cb_item_music_option).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.iv_music_control_pause).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The pause and play icons share STATE_DELETE, so a new tap replaces one
                        // that is still pending rather than stacking up.
                        mHandler.removeMessages(STATE_DELETE);
                        sendDelayedMessage(STATE_DELETE,17,holder);
                        holder.getView(R.id.iv_music_control_play).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_music_control_pause).setVisibility(View.GONE);
                    }
                });
                holder.getView(R.id.iv_music_control_play).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mHandler.removeMessages(STATE_DELETE);
                        sendDelayedMessage(STATE_DELETE,16,holder);
                        // The play icon switches to pause at once only in ear mode 2; in ear mode
                        // 1 the dialog switches it once the user confirms.
                        if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 2) {
                            holder.getView(R.id.iv_music_control_play).setVisibility(View.GONE);
                            holder.getView(R.id.iv_music_control_pause).setVisibility(View.VISIBLE);
                        }
                    }
                });
                // A tag other than 1 shows the play-failure text; the transfer check below runs
                // later, so a transfer state of 0 hides it again.
                if (musicFileInformation.getTag() != 1){
                    holder.getView(R.id.tv_profit_message).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_profit_message,getString(R.string.music_play_fail));
                }
                if (mIsListManager){
                    holder.getView(R.id.cb_music_like).setVisibility(View.GONE);
                    holder.getView(R.id.iv_music_drag).setVisibility(View.VISIBLE);
                    // The drag handle starts the drag on touch down; returning false lets the
                    // event go on to the view.
                    holder.getView(R.id.iv_music_drag).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN){
                                onStartDrag(holder);
                            }
                            return false;
                        }
                    });
                }
                // Transfer state 3 shows the done text, 2 shows the percent and a rotating icon, 1
                // shows the waiting text; 1 to 3 also grey the three text lines.
                if (musicFileInformation.isTransfer() == 0){
                    holder.getView(R.id.tv_profit_message).setVisibility(View.GONE);
                }else if (musicFileInformation.isTransfer() == 3){
                    holder.getView(R.id.tv_profit_message).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_profit_message,getString(R.string.alread_transport));
                    ((TextView) holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#b7b7b7"));
                    ((TextView) holder.getView(R.id.tv_music_size)).setTextColor(Color.parseColor("#b7b7b7"));
                    ((TextView) holder.getView(R.id.tv_music_author)).setTextColor(Color.parseColor("#b7b7b7"));
                } else if (musicFileInformation.isTransfer() == 2){
                    holder.getView(R.id.tv_process).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_process,musicFileInformation.getProcess() + "%");
                    holder.getView(R.id.iv_music_transport_profit).setVisibility(View.VISIBLE);
                    startRotation(holder.getView(R.id.iv_music_transport_profit),500);
                    ((TextView) holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#b7b7b7"));
                    ((TextView) holder.getView(R.id.tv_music_size)).setTextColor(Color.parseColor("#b7b7b7"));
                    ((TextView) holder.getView(R.id.tv_music_author)).setTextColor(Color.parseColor("#b7b7b7"));
                }else if (musicFileInformation.isTransfer() == 1){
                    holder.getView(R.id.tv_profit_message).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_profit_message,getString(R.string.music_wait));
                    ((TextView) holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#b7b7b7"));
                    ((TextView) holder.getView(R.id.tv_music_size)).setTextColor(Color.parseColor("#b7b7b7"));
                    ((TextView) holder.getView(R.id.tv_music_author)).setTextColor(Color.parseColor("#b7b7b7"));
                }
                // Bit-rate badge: 192 or less shows none, 193 to 320 shows hq, above 320 shows sq.
                // Example: 256 gives hq.
                if (musicFileInformation.getRate() <= 192){
                    holder.getView(R.id.iv_music_rate).setVisibility(View.GONE);
                }else if(192 < musicFileInformation.getRate() && musicFileInformation.getRate() <= 320){
                    holder.getView(R.id.iv_music_rate).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_music_rate).setBackgroundResource(R.mipmap.hq);
                }else if (musicFileInformation.getRate() > 320){
                    holder.getView(R.id.iv_music_rate).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_music_rate).setBackgroundResource(R.mipmap.sq);
                }

                ((CheckBox) holder.getView(R.id.cb_item_music_option)).setChecked(musicFileInformation.isSelect());
                holder.setText(R.id.tv_music_name,musicFileInformation.getTitle());
                // A size of 0 hides the size line instead of showing a formatted zero.
                if (musicFileInformation.getSize() != 0){
                    holder.getView(R.id.tv_music_size).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_music_size, MusicManager.getInstance().FormetFileSize(musicFileInformation.getSize()));
                }else {
                    holder.getView(R.id.tv_music_size).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_music_author,musicFileInformation.getArtist());
                ((CheckBox)holder.getView(R.id.cb_item_music_option)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mFileInfos.get(holder.getAdapterPosition()).setSelect(b);
                        updateSelectedCount();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // The helper gets the adapter's move and swipe callbacks, and onStartDrag uses it for the
        // drag handle.
        mCallback = new WhItemTouchCallback(mAdapter);
        touchHelper = new ItemTouchHelper(mCallback);
        touchHelper.attachToRecyclerView(mRecyclerView);

    }

    /**
     * 注册喜欢播放模式回调监听
     */
    private void registerPlaylistListener() {
        // The callback may arrive off the main thread, so switchPlaylistSuccess moves it to the UI
        // thread before touching the adapter.
        MusicManager.getInstance().setPlaylistListener(new PlaylistListener() {
            private void handleSwitch(int resultCode) {
                if (mAdapter == null) return;
                // Result 2 finishes a row or play-all request started while playlist 0 or 1 was
                // active, by posting the index kept in transportIndex.
                if (resultCode == 2) {
                    EventBus.getDefault().post(new DeviceOperation(16, transportIndex));
                    saveLog("21076", FiilManager.getInstance().getDeviceInfo().getEarType() + "");
                }
                // Result 1 clears the playing row and the kept song, redraws the old row, and
                // posts a play request with index 0 for ear type 5 or with no index otherwise.
                if (resultCode == 1) {
                    mHeatSetPlayMusic = null;
                    int oldPlayingPostion = mPlayingPositon;
                    mPlayingPositon = -1;
                    mAdapter.notifyItemChanged(oldPlayingPostion);
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == 5) {
                        EventBus.getDefault().post(new DeviceOperation(16, 0));
                    } else {
                        EventBus.getDefault().post(new DeviceOperation(16));
                    }
                }
            }
            @Override
            public void playlist(int resultCode) {

            }

            @Override
            public void switchPlaylistSuccess(int resultCode) {
                EnjoyMusiclistActivity.this.runOnUiThread(() -> handleSwitch(resultCode));
            }

            @Override
            public void switchPlaylistError() {

            }
        });
    }

    /**
     * Confirm dialog for playback in ear mode 1. It cannot be cancelled, so only its two buttons
     * close it. OK first posts (21, 2) and then resumes (isRetrying) or starts the row.
     */
    private void showPlayConfirmDialog(final CommonViewHolder viewHolder,String positive,String negative,final boolean isRetrying) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_style_one, null);
        TextView mMessage = (TextView) view.findViewById(R.id.tv_profit);
        Button setLineet = (Button) view.findViewById(R.id.set_tousor);
        final Button setStereo = (Button) view.findViewById(R.id.set_line_net);
        setLineet.setText(negative);
        setStereo.setText(positive);
        mMessage.setText(getResources().getString(R.string.music_play_boole_ear));
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        setStereo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveLog("21075",FiilManager.getInstance().getDeviceInfo().getEarType() + "");
                EventBus.getDefault().post(new DeviceOperation(21,2));
                if (isRetrying){
                    FiilManager.getInstance().play(null);
                    viewHolder.getView(R.id.iv_music_control_play).setVisibility(View.GONE);
                    viewHolder.getView(R.id.iv_music_control_pause).setVisibility(View.VISIBLE);
                }else {
                    if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 0 || FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1){
                        // The position is read when OK is pressed, not when the dialog opened, so
                        // it matches the row's current place.
                        transportIndex = viewHolder.getAdapterPosition();
                        EventBus.getDefault().post(new DeviceOperation(15,2));

                    }else {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        EventBus.getDefault().post(new DeviceOperation(16,adapterPosition));
                        saveLog("21073",FiilManager.getInstance().getDeviceInfo().getEarType() + "");
                    }
                }

                dialog.dismiss();
            }
        });

        // 不播放
        setLineet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    /**
     * Loads the list without a background task, so the adapter exists before onCreate goes on; an
     * empty or missing list shows the empty layout.
     */
    private boolean initData(Bundle savedInstanceState) {
        if (savedInstanceState == null){
            //现在是拿的数据
            mFileInfos = MusicInfoManager.getInstanse().getEnjoyMusicInfo(EnjoyMusiclistActivity.this,FiilManager.getInstance().getDeviceInfo().getUserid());
        }else {
            mFileInfos = savedInstanceState.getParcelableArrayList("fileInfos");
        }
        if (mFileInfos == null||mFileInfos.size() == 0){
            musicListLayout.setVisibility(View.GONE);
            mEmptyContent.setVisibility(View.VISIBLE);
            more_setting.setVisibility(View.GONE);
            return true;
        }else {
            mEmptyContent.setVisibility(View.GONE);
            setCountText(mMusicSelectCount,getString(R.string.play_enjoy),mFileInfos==null?0:mFileInfos.size());
            initRecyclerView();
            return false;
        }
    }

    @Override
    protected void handleMusicEvent(int what, MusicFileInformation data) {
        // Codes 3 and 5 add a song to this list; 3 adds only when isFavor is 2. Code 6 reports a
        // failed delete and hides the overlay that deleteMusicProgress showed.
        if (what == 7){
            finish();
        }
        if (what == 3){
            if (data.isFavor() == 2){
                addEnjoyMusic(data);
            }

        }else if (what == 5){
            addEnjoyMusic(data);
        }else if (what == 6){
            ToastUtils.getInstanse(this).showToast(getString(R.string.delete_error));
            mRemoveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Appends without checking for duplicates. If the screen started empty, there is no adapter
     * yet, so the list layout is shown and the RecyclerView is built now; otherwise the whole list
     * is rebound.
     */
    private void addEnjoyMusic(MusicFileInformation data) {
        if (mFileInfos == null) mFileInfos = new ArrayList<>();
        mFileInfos.add(data);
        if (mAdapter == null){
            musicListLayout.setVisibility(View.VISIBLE);
            mEmptyContent.setVisibility(View.GONE);
            more_setting.setVisibility(View.VISIBLE);
            setCountText(mMusicSelectCount,getString(R.string.play_enjoy),mFileInfos.size());
            initRecyclerView();
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Invoked repeatedly while a delete runs; it locks sliding, shows the progress overlay with
     * the given max and progress, and sets isDeleting. Message 0 undoes all three.
     */
    @Override
    public void deleteMusicProgress(final int pro, final int max) {
        super.deleteMusicProgress(pro, max);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLockSlide.setIntercept(true);
                mRemoveLayout.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressText.setVisibility(View.VISIBLE);
                mProgressText.setText(getString(R.string.deleting));
                mProgressBar.setMax(max);
                mProgressBar.setProgress(pro);
                isDeleting = true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_main_menu:
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in,R.anim.fragment_slide_right_out);
                break;
            case R.id.iv_more_setting:
                showPopupMenu(R.layout.layout_music_menu,v);
                break;
            case R.id.rl_menu_warehouse_trans:
                Intent intent = new Intent(EnjoyMusiclistActivity.this, MusicTransportActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fragment_slide_right_in,R.anim.fragment_slide_left_out);
                break;
            // Manager mode shows checkboxes and drag handles in every row, because conver reads
            // mIsListManager, and turns on dragging in the callback.
            case R.id.list_manager:
                mIsListManager = true;
                mCallback.setDragg(true);
                setCountText(mMusicSelectCount,getString(R.string.music_all),mFileInfos==null?0:mFileInfos.size());
                mCanceListManager.setVisibility(View.VISIBLE);
                mCanceListManager.setText(getString(R.string.close_manage));
                mPlayAllBg.setVisibility(View.GONE);
                mSelectWholeCheck.setVisibility(View.VISIBLE);
                manager.setVisibility(View.GONE);
                if (mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Leaving manager mode saves the drag log and the new order only if something moved,
            // then clears select-all and rebinds the rows.
            case R.id.tv_list_cancel:
                mIsListManager = false;
                mCallback.setDragg(false);
                mMusicOptionContent.setVisibility(View.GONE);
                setCountText(mMusicSelectCount,getString(R.string.play_enjoy),mFileInfos==null?0:mFileInfos.size());
                mSelectWholeCheck.setChecked(false);
                mPlayAllBg.setVisibility(View.VISIBLE);
                mCanceListManager.setVisibility(View.GONE);
                manager.setVisibility(View.VISIBLE);
                mSelectWholeCheck.setVisibility(View.GONE);
                if (isCanDrag){
                    isCanDrag = false;
                    saveLog("21072",FiilManager.getInstance().getDeviceInfo().getEarType() + "");
                }
                if (listChanged){
                    listChanged = false;
                    refreshEnjoyList();
                }
                if (mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Play all goes through the same pending-message cancel and 300 ms delay as row taps.
            case R.id.music_list_play_all:
                cancelPendingMessages();
                sendDelayedMessage(3,0,null);
                saveLog("21074",FiilManager.getInstance().getDeviceInfo().getEarType() + "");
                break;
            case R.id.ll_musiclist_option1:
                if (mFileInfos==null){
                    return;
                }
                // The delete and remove actions get the shared list, adapter and handler; the
                // handler lets them report back through message 0.
                MusicManager.getInstance().deleteEnjoyDate(this,mFileInfos,mAdapter,mHandler);
                break;
            case R.id.ll_musiclist_option2:
                if (mFileInfos==null){
                    return;
                }
                confirmRemove(mFileInfos,mHandler,mAdapter);
                break;
            case R.id.rl_menu_warehouse_sort:
                if (mFileInfos == null)return;
                // The list is replaced by the result of filterByTag, so the adapter is rebuilt to
                // bind the new list object.
                mFileInfos = filterByTag(mFileInfos, false);
                setupAdapter();
                break;
        }
    }

    /**
     * Clears every delayed action so a new tap replaces any that is still waiting.
     */
    private void cancelPendingMessages() {
        mHandler.removeMessages(STATE_PLAY);
        mHandler.removeMessages(STATE_DELETE);
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
    }

    /**
     * True from the first delete progress until message 0; while true, the back key is swallowed.
     */
    private boolean isDeleting;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && isDeleting){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleanup runs only when the activity is finishing, so a pause for another screen keeps
        // the player listener and views.
        if(isFinishing()){
            mAdapter = null;
            mHandler = null;
            mRecyclerView = null;
            mSelectWholeCheck = null;
            MusicManager.getInstance().unregistHeatSetPlayMusicListener(musicListener);
            musicListener = null;
            System.gc();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current order, including unsaved drags and selections, comes back through initData
        // when the activity is recreated.
        outState.putParcelableArrayList("fileInfos",mFileInfos);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }


    /**
     * Play-all version of the ear-mode-1 confirm dialog: OK posts (21, 2) and then runs the same
     * start logic as message 3.
     */
    public void playAllDialog(String positive,String negative) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_style_one, null);
        TextView mMessage = (TextView) view.findViewById(R.id.tv_profit);
        Button setLineet = (Button) view.findViewById(R.id.set_tousor);
        final Button setStereo = (Button) view.findViewById(R.id.set_line_net);
        setLineet.setText(negative);
        setStereo.setText(positive);
        mMessage.setText(getResources().getString(R.string.music_play_boole_ear));
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        setStereo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new DeviceOperation(21,2));
                if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 0 || FiilManager.getInstance().getDeviceInfo().getPlaylist() == 1){
                    EventBus.getDefault().post(new DeviceOperation(15,2));
                    transportIndex = 0;
                }else {
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == 5){
                        EventBus.getDefault().post(new DeviceOperation(16,1));
                    }else {
                        EventBus.getDefault().post(new DeviceOperation(16,0));
                    }

                }
                dialog.dismiss();
            }
        });

        // 不播放
        setLineet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }


    /**
     * In the popup only the sort entry stays visible, relabelled with the auto-clean text; the
     * transfer entry is hidden but still gets a click listener.
     */
    @Override
    protected void onPopupCreated(View menu) {
        super.onPopupCreated(menu);
        RelativeLayout tranport = (RelativeLayout) menu.findViewById(R.id.rl_menu_warehouse_trans);
        RelativeLayout private5 = (RelativeLayout) menu.findViewById(R.id.rl_menu_warehouse_scan);
        RelativeLayout short22 = (RelativeLayout) menu.findViewById(R.id.rl_menu_warehouse_short);
        RelativeLayout sort2 = (RelativeLayout) menu.findViewById(R.id.rl_menu_warehouse_sort);
        private5.setVisibility(View.GONE);
        short22.setVisibility(View.GONE);
        tranport.setVisibility(View.GONE);
        TextView transportCount = (TextView) menu.findViewById(R.id.tv_warehouse_transport_number);
        TextView sortTex = (TextView) menu.findViewById(R.id.tv_warehouse_sort);
        sortTex.setText(R.string.auto_clean);
        String content = String.format(getResources().getString(R.string.music_transproting_number),getTransportCount());
        // Greys everything from the first "(" to the end of the formatted text, so for text such
        // as "X (3)" the span covers "(3)".
        int indexOf = content.indexOf("(");
        SpannableString string = new SpannableString(content);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#d4d4d4")),indexOf,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        transportCount.setText(string);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            tranport.setBackgroundResource(R.drawable.ripple_bg);
            private5.setBackgroundResource(R.drawable.ripple_bg);
            short22.setBackgroundResource(R.drawable.ripple_bg);
            sort2.setBackgroundResource(R.drawable.ripple_bg);
        }
        tranport.setOnClickListener(this);
        sort2.setOnClickListener(this);
    }

    /**
     * Queues a clean and then an insert of the liked list on the shared executor; clean goes first
     * so the insert replaces the stored order. Message 5 is sent at once to refresh the device
     * state.
     */
    private void refreshEnjoyList() {
       AppStateUtils.getInstance().getExecutorServe(this).execute(new Runnable() {
           @Override
           public void run() {
               MusicInfoManager.getInstanse().setContext(EnjoyMusiclistActivity.this).offer(new DeviceCommand(MusicInfoManager.CMD_CLEAN_ENJOY_LIST));
               MusicInfoManager.getInstanse().setContext(EnjoyMusiclistActivity.this).offer(new DeviceCommand(MusicInfoManager.CMD_INSERT_ENJOY_LIST));
           }
       });
       mHandler.sendEmptyMessage(5);
    }
}
