/*
 * Loads the user's saved music entries from MusicInfoManager for the device's user id and shows
 * them in the view's RecyclerView through a CommonAdapter. When there are none, it fills an empty
 * state that asks the user to log in or to replace the device id. Row taps, play-all and dialog
 * buttons become DeviceOperation events posted on EventBus, and MusicManager play and playlist
 * callbacks move the highlighted playing row. Manage mode adds checkboxes, drag reordering and
 * deletes, and the delete helpers are handed the handler. musicList, adapter, playingPosition and
 * pendingPosition are shared across these paths. onStart must run before onManager or onStartDrag,
 * and onDestory drops the view.
 */
package com.mitenia.hsmusic.enjoy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.adapter.CommonAdapter;
import com.mitenia.adapter.CommonViewHolder;
import com.mitenia.adapter.WhItemTouchCallback;
import com.mitenia.bean.DeviceCommand;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.LoginActivity;
import com.mitenia.f002.R;
import com.mitenia.hsmusic.HSMusicActivity;
import com.mitenia.hsmusic.contract.MusicListPresenter;
import com.mitenia.hsmusic.contract.MusicListView;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.ActivityCollector;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.MusicInfoManager;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import app.lorvara.callback.MusicPlayListener;
import app.lorvara.callback.PlaylistListener;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * deleteWithConfirm, setHighlightedText and showConfirmDialog are inherited rather than defined
 * here. Most methods cast the view context to HSMusicActivity or FiilBaseActivity, so the view
 * must be hosted by such an activity.
 */
public class EnjoyMusicPresenter extends MusicDeleteHelper implements MusicListPresenter {
    /**
     * Backing list of the adapter. It is null until onStart loads it for a matching user and null
     * again after onDestory. Holders index into it by adapter position, so every removal or swap
     * must be followed by the matching adapter notification.
     */
    private List<MusicFileInformation> musicList;

    private CommonAdapter<MusicFileInformation> adapter;

    private MusicListView view = null;

    /**
     * Row of the track the device is playing, or -1 for none. It is taken from the device play
     * index only while the device playlist is 2. conver hides the sort number on this row.
     */
    private int playingPosition = -1;

    private MusicPlayListener playListener;

    /**
     * Last track reported by the play listener. It is handed back to MusicManager after deletes
     * and syncs, and cleared when the device switches to playlist 1.
     */
    private MusicFileInformation playingMusic;

    /**
     * Set on every drag move and cleared on leaving manage mode, where it triggers syncEnjoyMusic.
     */
    private boolean orderChanged = false;

    /**
     * When true, conver shows checkboxes and drag handles, and row taps toggle selection instead
     * of playing.
     */
    private boolean manageMode = false;

    /**
     * Built around one adapter instance, so it and itemTouchHelper are rebuilt whenever
     * refreshListView creates a new adapter.
     */
    private WhItemTouchCallback touchCallback;

    private ItemTouchHelper itemTouchHelper;

    /**
     * Set together with orderChanged, but consumed separately: leaving manage mode writes one log
     * entry for it.
     */
    private boolean sortChanged = false;

    /**
     * Row to play once the device reports a switch to playlist 2, or -1 when nothing is waiting.
     * Row taps, the ear-mode dialog and playAll set it before asking for the switch.
     */
    private int pendingPosition = -1;

    public EnjoyMusicPresenter(MusicListView view) {
        this.view = view;
    }

    /**
     * Handler() with no Looper binds to the creating thread's looper. It is passed to the delete
     * helpers in onOption1 and onOption2. Messages are ignored once onDestory has nulled view.
     * Both what values re-query the list for the device user and fill the empty state if it is
     * empty. Value 0 also refreshes the selection count and stores the play position. Value 5 also
     * requests device status.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (view == null)
                return;
            switch (msg.what) {
                case 0:
                    EventBus.getDefault().post(new DeviceOperation(28));
                    if (adapter != null) {
                        updateSelectedCount();
                    }
                    //更新最新播放音乐信息
                    MusicManager.getInstance().setPlayMusicInfo(view.getViewContext(),
                            SpUtils.getInt(view.getViewContext(), "playlist"),
                            FiilManager.getInstance().getDeviceInfo().getPlayIndex());
                    if (playingMusic != null)
                        MusicManager.getInstance().getHeatSetPlayMusicListener(playingMusic);
                    view.setIntercepter(false);
                    List<MusicFileInformation> MusicList = MusicInfoManager.getInstanse()
                            .getEnjoyMusicInfo(view.getViewContext(),
                                    FiilManager.getInstance().getDeviceInfo().getUserid());
                    // The fetched list is only checked for emptiness; a non-empty result leaves
                    // musicList and the adapter as they are.
                    if (MusicList.size() == 0) {
                        view.getWholeView().setVisibility(View.GONE);
                        view.getEmptyView().setVisibility(View.VISIBLE);

                        // The logged-in id stored under "userIDforEAR" picks the text. 0 shows the
                        // login prompt with its button. An id different from the device's asks to
                        // replace it. An equal id shows the plain empty message and hides the
                        // button.
                        int userId = SpUtils.getInt(view.getViewContext(),
                                "userIDforEAR");
                        if (userId == 0) {//没有登录
                            view.getEmptyButton().setVisibility(View.VISIBLE);
                            view.getEmptyTile()
                                    .setText(view.getViewContext().getString(R.string
                                            .please_login));
                            view.getEmptyButton().setText(view.getViewContext().getString(R.string
                                    .now_login));
                        } else {//登陆的ID和设备的userid不一样
                            if (userId
                                    != FiilManager.getInstance().getDeviceInfo().getUserid()) {
                                view.getEmptyTile()
                                        .setText(view.getViewContext()
                                                .getString(R.string.please_replace_id));
                                view.getEmptyButton()
                                        .setText(view.getViewContext()
                                                .getString(R.string.replace));
                            } else {
                                view.getEmptyTile()
                                        .setText(view.getViewContext()
                                                .getString(R.string.burnpager_empty));
                                view.getEmptyButton().setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case 5:
                    if (playingMusic != null) {
                        MusicManager.getInstance().getHeatSetPlayMusicListener(playingMusic);
                    }

                    EventBus.getDefault().post(new DeviceOperation(13));
                    FiilManager.getInstance().getStatus(null);

                    // Same empty-state handling as case 0.
                    List<MusicFileInformation> EarMusicList = MusicInfoManager.getInstanse()
                            .getEnjoyMusicInfo(view.getViewContext(),
                                    FiilManager.getInstance().getDeviceInfo().getUserid());
                    if (EarMusicList.size() == 0) {
                        view.getWholeView().setVisibility(View.GONE);
                        view.getEmptyView().setVisibility(View.VISIBLE);

                        int userId = SpUtils.getInt(view.getViewContext(),
                                "userIDforEAR");
                        if (userId == 0) {//没有登录
                            view.getEmptyButton().setVisibility(View.VISIBLE);
                            view.getEmptyTile()
                                    .setText(view.getViewContext().getString(R.string
                                            .please_login));
                            view.getEmptyButton().setText(view.getViewContext().getString(R.string
                                    .now_login));
                        } else {//登陆的ID和设备的userid不一样
                            if (userId
                                    != FiilManager.getInstance().getDeviceInfo().getUserid()) {
                                view.getEmptyTile()
                                        .setText(view.getViewContext()
                                                .getString(R.string.please_replace_id));
                                view.getEmptyButton()
                                        .setText(view.getViewContext()
                                                .getString(R.string.replace));
                            } else {
                                view.getEmptyTile()
                                        .setText(view.getViewContext()
                                                .getString(R.string.burnpager_empty));
                                view.getEmptyButton().setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
            }


        }
    };

    /**
     * Two DeviceCommands are queued on MusicInfoManager from the executor, while the rest runs
     * straight away on the caller's thread. The list query below can therefore run before those
     * commands are processed. Unlike handler case 5, an empty result only swaps to the empty view
     * and sets no text.
     */
    private void syncEnjoyMusic() {
        AppStateUtils.getInstance().getExecutorServe((HSMusicActivity)view.getViewContext()).execute(new Runnable() {
            @Override
            public void run() {
                MusicInfoManager.getInstanse().setContext(view.getViewContext()).offer(new
                        DeviceCommand(6));
                MusicInfoManager.getInstanse().setContext(view.getViewContext()).offer(new
                        DeviceCommand(7));
            }
        });
        if (playingMusic != null) {
            MusicManager.getInstance().getHeatSetPlayMusicListener(playingMusic);
        }

        EventBus.getDefault().post(new DeviceOperation(13));
        FiilManager.getInstance().getStatus(null);

        List<MusicFileInformation>
                EarMusicList =
                MusicInfoManager.getInstanse()
                        .getEnjoyMusicInfo(view.getViewContext(),
                                FiilManager.getInstance().getDeviceInfo().getUserid());
        if (EarMusicList.size() == 0) {
            view.getWholeView().setVisibility(View.GONE);
            view.getEmptyView().setVisibility(View.VISIBLE);

        }
    }

    /**
     * The adapter is created lazily on the first non-empty list, and only once a RecyclerView
     * exists. It is created again when refalshList loads a new list, and otherwise only notified.
     */
    private void refreshListView() {
        if (musicList == null || musicList.size() == 0) {
            view.getWholeView().setVisibility(View.GONE);
            view.getEmptyView().setVisibility(View.VISIBLE);
            return;
        } else {
            view.getWholeView().setVisibility(View.VISIBLE);
            view.getEmptyView().setVisibility(View.GONE);
            // With no RecyclerView the adapter is not built and stays null, so a later refresh
            // tries again.
            if (view.getRecycleView() == null)
                return;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                initAdapter();
                // This holds only on a refresh after onStart has built the helper. The old helper
                // is detached, and a new callback is built over the new adapter, keeping the
                // current drag flag. On onStart's own first pass the helper does not exist yet,
                // and onStart builds it right after.
                if (itemTouchHelper != null) {
                    itemTouchHelper.attachToRecyclerView(null);
                    touchCallback = new WhItemTouchCallback(adapter);
                    touchCallback.setDragg(manageMode);
                    itemTouchHelper = new ItemTouchHelper(touchCallback);
                    itemTouchHelper.attachToRecyclerView(view.getRecycleView());
                }
            }
        }
    }

    /**
     * Counts selected entries in musicList. Example: with 3 of 10 selected, the option bar shows
     * and the label reads the selected text with 3. With none selected, the bar hides and the
     * label shows the total, 10.
     */
    private void updateSelectedCount() {
        view.getOptionView2ChildText().setText(view.getViewContext().getString(R.string
                .remove_enjoy));
        int count = 0;
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i).isSelect()) {
                count++;
            }
        }

        if (count > 0) {
            view.getOptionView().setVisibility(View.VISIBLE);
            setHighlightedText(view.getTVMusicNumber(), view.getViewContext().getString(R.string
                    .alread_select_music_number), count);
        } else {
            view.getOptionView().setVisibility(View.GONE);

            setHighlightedText(view.getTVMusicNumber(),
                    view.getViewContext().getString(
                            R.string.music_all), musicList.size());

        }
    }

    /**
     * Registers the playlist listener as well, so a single call from onStart wires both callbacks.
     */
    private void registerPlayListener() {
        registerPlaylistListener();
        playListener = new MusicPlayListener() {
            @Override
            public void play(final MusicFileInformation musicinformation) {
                if (adapter == null)
                    return;
                // On playlist 2 the reported track is matched to a row by title, and the first
                // equal title wins. If no title matches, playingPosition keeps its old value. Both
                // old and new rows redraw so the sort number moves. Example: playing row 2 and a
                // report matching row 5 redraws rows 2 and 5.
                if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
                    int prePlayingPosition = playingPosition;
                    for (int i = 0; i < musicList.size(); i++) {
                        if (musicList.get(i).getTitle().equals(musicinformation.getTitle())) {
                            playingPosition = i;
                            break;
                        }
                    }
                    adapter.notifyItemChanged(prePlayingPosition);
                    adapter.notifyItemChanged(playingPosition);
                } else {
                    adapter.notifyItemChanged(playingPosition);
                }
                playingMusic = musicinformation;
            }

            @Override
            public void switchMusic() {
            }

            @Override
            public void error(int errorCode) {

            }

            @Override
            public void pause() {
                if (adapter == null)
                    return;
                // Both branches redraw the same row.
                if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
                    adapter.notifyItemChanged(playingPosition);
                } else {
                    adapter.notifyItemChanged(playingPosition);
                }
            }

            @Override
            public void playmode(int playmode) {

            }
        };
        MusicManager.getInstance().registHeatSetPlayMusicListener(playListener);
    }

    /**
     * ID is the app's logged-in user id. If both it and the device id are non-zero and they
     * differ, the user is asked before replacing. If the device has no id, the app id is pushed
     * without asking, but only when DeviceState.oneWayPending is set. An ID of 0 does nothing.
     */
    private void showReplaceDialog(final int ID) {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (ID != 0 && deviceInfo.getUserid() != 0) {
            if (ID != deviceInfo.getUserid()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getViewContext(),
                                                                      R.style.MyDialogStyle);
                builder.setMessage(view.getViewContext().getString(R.string.uptate_enjoy_profit))
                        .setPositiveButton(view.getViewContext().getString(R.string.replace), new
                                DialogInterface.OnClickListener() {
                                    // The hosting activity, cast to FiilBaseActivity, is finished
                                    // before the event carrying the app id is posted.
                                    public void onClick(DialogInterface dialog, int id) {
                                        ((FiilBaseActivity) view.getViewContext()).finish();
                                        EventBus.getDefault().post(new
                                                DeviceOperation(23, ID));
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(view.getViewContext().getString(R.string.keep),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                // Not cancelable, so the dialog closes only through its two buttons.
                builder.setCancelable(false).create().show();
            }
        } else if (deviceInfo.getUserid() == 0 && ID != 0) {//耳朵的ID为0,APP内部有ID
            if (DeviceState.oneWayPending) {
                EventBus.getDefault().post(new DeviceOperation(23,
                        ID));
            }
        }
    }

    /**
     * The anonymous adapter reads and writes presenter fields directly, so row edits act on the
     * same musicList that the presenter counts and passes to the delete helpers.
     */
    private void initAdapter() {
        adapter = new CommonAdapter<MusicFileInformation>(view.getViewContext(),
                                                          musicList, R.layout.item_music_info) {
            @Override
            public void viewRecycle(CommonViewHolder holder) {

            }

            @Override
            public void onItemSwiped(int position) {
                // The entry is removed from musicList before notifying, so adapter positions stay
                // in step with the list.
                musicList.remove(position);
                notifyItemRemoved(position);
            }

            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                sortChanged = true;
                orderChanged = true;
                // The swap changes musicList itself. Setting both flags makes leaving manage mode
                // log the change and call syncEnjoyMusic.
                Collections.swap(musicList, fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);
                return false;
            }

            @Override
            public void onClickListener(CommonViewHolder holder, View v) {
                // Toggling the checkbox fires the change listener attached in conver, which stores
                // the flag and updates the count.
                if (manageMode) {
                    if (((CheckBox) holder.getView(R.id.cb_item_music_option)).isChecked()) {
                        ((CheckBox) holder.getView(R.id.cb_item_music_option)).setChecked(false);
                    } else {
                        ((CheckBox) holder.getView(R.id.cb_item_music_option)).setChecked(true);
                    }

                } else {
                    ((FiilBaseActivity) context).saveLog("30038", "\u8033\u673a\u5b58\u50a8");
                    // Ear mode 1 asks first, and playback happens only from the dialog's confirm
                    // button.
                    if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1) {
                        showEarModeDialog(holder, view.getViewContext().getResources().getString(R
                                .string.ok), view.getViewContext().getResources().getString(R
                                .string.cancel), false);
                    } else {
                        int playlist = FiilManager.getInstance().getDeviceInfo().getPlaylist();
                        int position = holder.getAdapterPosition();
                        // -1 is RecyclerView.NO_POSITION, returned when the holder is not bound to
                        // a row.
                        if (position == -1)
                            return;//数据错误
                        // On playlist 0 or 1 the device is asked to switch to playlist 2 and the
                        // row waits in pendingPosition until switchPlaylistSuccess plays it. Any
                        // other playlist value plays the row directly and opens the player.
                        if (playlist == 0 || playlist == 1) {
                            pendingPosition = position;
                            EventBus.getDefault().post(new DeviceOperation(15, 2));
                        } else {
                            EventBus.getDefault().post(new DeviceOperation(16,
                                    position));
                            ((HSMusicActivity)view.getViewContext()).saveLog("21073",FiilManager.getInstance().getDeviceInfo().getEarType()+"");
                            openMusicPlayer();
                        }

                    }
                }

            }

            @Override
            public void conver(final CommonViewHolder holder, MusicFileInformation musicFileInformation) {
                // Holders are reused, so the sort label, checkbox, fail message and drag handle are
                // reset to hidden, and the colors to their defaults, before this item's state is
                // applied.
                holder.getView(R.id.cb_item_music_option).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_sort).setVisibility(View.GONE);
                holder.getView(R.id.iv_music_drag).setVisibility(View.GONE);
                holder.getView(R.id.tv_profit_message).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor(
                        "#2d2d2d"));
                ((TextView) holder.getView(R.id.tv_music_size)).setTextColor(Color.parseColor(
                        "#888888"));
                ((TextView) holder.getView(R.id.tv_music_author)).setTextColor(Color.parseColor(
                        "#888888"));
                // The sort label shows the 1-based position, so row 0 shows "1". It stays hidden
                // on the playing row and in manage mode.
                if (playingPosition != holder.getAdapterPosition() && !manageMode) {
                    holder.getView(R.id.tv_item_sort).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item_sort, String.valueOf(holder.getAdapterPosition() +
                            1));
                }
                if (manageMode) {
                    holder.getView(R.id.cb_item_music_option).setVisibility(View.VISIBLE);
                }
                // Any tag other than 1 shows the play-fail message on the row.
                if (musicFileInformation.getTag() != 1) {
                    holder.getView(R.id.tv_profit_message).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_profit_message, view.getViewContext().getString(R
                            .string.music_play_fail));
                }

                if (manageMode) {
                    holder.getView(R.id.cb_music_like).setVisibility(View.GONE);
                    holder.getView(R.id.iv_music_drag).setVisibility(View.VISIBLE);
                    // Pressing the handle starts the drag at once. Returning false leaves the
                    // touch event unconsumed.
                    holder.getView(R.id.iv_music_drag).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                onStartDrag(holder);
                            }
                            return false;
                        }
                    });
                }

                // Rate tiers: up to 192 shows no badge, 193 to 320 shows hq, above 320 shows sq.
                // Example: 256 and 320 both give hq, and 321 gives sq.
                if (musicFileInformation.getRate() <= 192L) {
                    holder.getView(R.id.iv_music_rate).setVisibility(View.GONE);
                } else if (192L < musicFileInformation.getRate() &&
                        musicFileInformation.getRate() <= 320L) {
                    holder.getView(R.id.iv_music_rate).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_music_rate).setBackgroundResource(R.mipmap.hq);
                } else if (musicFileInformation.getRate() > 320L) {
                    holder.getView(R.id.iv_music_rate).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_music_rate).setBackgroundResource(R.mipmap.sq);
                }

                ((CheckBox) holder.getView(R.id.cb_item_music_option)).setChecked(musicFileInformation.isSelect());

                holder.setText(R.id.tv_music_name, musicFileInformation.getTitle());

                // A size of 0 hides the size text instead of showing a formatted zero.
                if (musicFileInformation.getSize() != 0) {
                    holder.getView(R.id.tv_music_size).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_music_size, MusicManager.getInstance()
                            .FormetFileSize(musicFileInformation.getSize()));
                } else {
                    holder.getView(R.id.tv_music_size).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_music_author, musicFileInformation.getArtist());

                ((CheckBox) holder.getView(R.id.cb_item_music_option)).setOnCheckedChangeListener(new
                        CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // The adapter position is read when the box changes, not when it
                                // was bound, so the flag lands on the row the holder shows now.
                                musicList.get(holder.getAdapterPosition()).setSelect(isChecked);//设置value
                                updateSelectedCount();
                            }
                        });

            }
        };
        view.getRecycleView().setAdapter(adapter);
        // The list scrolls to the playing row only when both playlist 2 and ear mode 2 hold.
        if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2 && FiilManager
                .getInstance().getDeviceInfo().getEarMode() == 2) {
            view.getRecycleView().scrollToPosition(playingPosition);
        }
    }

    /**
     * Called from registerPlayListener and again from onVisbible each time the list becomes
     * visible.
     */
    private void registerPlaylistListener() {
        MusicManager.getInstance().setPlaylistListener(new PlaylistListener() {
            @Override
            public void switchPlaylistSuccess(final int list) {
                if (view == null)
                    return;
                // A waiting row is played once and pendingPosition is reset to -1, so a later
                // switch to playlist 2 does not replay it. The log entry is written on every
                // switch to 2.
                if (list == 2) {
                    if (pendingPosition != -1) {
                        EventBus.getDefault().post(new DeviceOperation(16,
                                pendingPosition));//切换成功后播放音乐
                        pendingPosition = -1;
                        openMusicPlayer();//自动打开播放器
                    }
                    ((HSMusicActivity)view.getViewContext()).saveLog("21076",FiilManager.getInstance().getDeviceInfo().getEarType()+"");
                }
                // The old row index is saved before playingPosition is reset, so the redraw hits
                // the row that was playing and its sort number shows again.
                if (list == 1){
                    playingMusic = null;
                    int position = playingPosition;
                    playingPosition = -1;
                    if (adapter != null)
                        adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void switchPlaylistError() {

            }

            @Override
            public void playlist(int playlist) {

            }
        });
    }

    /**
     * The only call in this class passes playAll false, so the confirm button plays the tapped
     * row. The holder's position is read at click time, not when the dialog opened.
     */
    private void showEarModeDialog(final CommonViewHolder holder, String confirm, String cancel,
                                   final boolean playAll) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getViewContext());
        View dialogView = LayoutInflater.from(view.getViewContext())
                .inflate(R.layout.layout_dialog_style_one, null);
        TextView tv_message = (TextView) dialogView.findViewById(R.id.tv_profit);
        Button set_tousor = (Button) dialogView.findViewById(R.id.set_tousor);
        Button set_lineNet = (Button) dialogView.findViewById(R.id.set_line_net);
        set_tousor.setText(cancel);//取消
        set_lineNet.setText(confirm);
        tv_message.setText(view.getViewContext().getResources().getString(R
                .string.music_play_boole_ear));
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        set_lineNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HSMusicActivity)view.getViewContext()).saveLog("21075",FiilManager.getInstance().getDeviceInfo().getEarType()+"");
                // The ear-mode event is posted before any play request in both branches.
                EventBus.getDefault()
                        .post(new DeviceOperation(21,
                                2));
                if (playAll) {
                    FiilManager.getInstance().play(null);
                    openMusicPlayer();
                } else {
                    //播放当前歌曲
                    int playlist = FiilManager.getInstance().getDeviceInfo().getPlaylist();
                    // Same switch-then-play rule as a direct row tap.
                    if (playlist == 0 || playlist == 1) {
                        pendingPosition = holder.getAdapterPosition();
                        EventBus.getDefault().post(new DeviceOperation(15, 2));
                    } else {
                        EventBus.getDefault().post(new DeviceOperation(16,
                                holder.getAdapterPosition()));
                        ((HSMusicActivity)view.getViewContext()).saveLog("21073",FiilManager.getInstance().getDeviceInfo().getEarType()+"");
                        openMusicPlayer();
                    }

                }
                dialog.dismiss();
            }
        });

        set_tousor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * MusicPlayerActivity instances in ActivityCollector's list are removed from it and finished
     * before a new one is started with "isUmengUp" false. Callers post their play event before
     * calling this.
     */
    void openMusicPlayer() {
        List<Activity> activities = ActivityCollector.getActivities();
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity instanceof MusicPlayerActivity) {
                activities.remove(activity);
                activity.finish();
            }
        }
        Intent music = new Intent(view.getViewContext(), MusicPlayerActivity.class);
        music.putExtra("isUmengUp", false);
        view.getViewContext().startActivity(music);
    }

    @Override
    public void login() {
        // Not logged in opens LoginActivity. A logged-in id that differs from the device's offers
        // to replace it. An equal id does nothing.
        int userId = SpUtils.getInt(view.getViewContext(), "userIDforEAR");
        if (userId == 0) {
            if (view.getViewContext() instanceof HSMusicActivity) {
                ((HSMusicActivity) view.getViewContext()).saveLog("30011", null);
            }
            view.getViewContext().startActivity(new Intent(view.getViewContext(), LoginActivity.class));
        } else {
            if (userId !=
                    FiilManager.getInstance().getDeviceInfo().getUserid()) {
                showReplaceDialog(userId);
            }
        }
    }

    @Override
    public void onAllSelect(boolean isSelectAll) {
        // Each entry's flag is set and the whole list redraws, so conver restores every checkbox
        // from the flags.
        if (musicList == null)
            return;
        for (int i = 0; i < musicList.size(); i++) {
            musicList.get(i).setSelect(isSelectAll);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestory() {
        // After this the presenter cannot touch the view again. Handler messages that arrive later
        // are dropped.
        view = null;
        if (adapter != null)
        adapter.notifyDataSetChanged();
        // Unregistering stops MusicManager from delivering play callbacks to this presenter once
        // its view is gone.
        MusicManager.getInstance().unregistHeatSetPlayMusicListener(playListener);
        playListener = null;
        musicList = null;
        adapter = null;
    }

    @Override
    public void onManager(boolean isManager) {
        // Entering turns on dragging, shows the total count and swaps the header controls. Adapter
        // redraws then show checkboxes and handles.
        if (isManager) {
            manageMode = true;
            touchCallback.setDragg(true);
            setHighlightedText(view.getTVMusicNumber(), view.getViewContext().getString(R.string
                    .music_all), musicList == null ? 0 : musicList.size());
            view.getTextManager().setVisibility(View.VISIBLE);
            view.getTextManager().setText(view.getViewContext().getString(R.string.close_manage));
            view.getlistPlayView().setVisibility(View.GONE);
            view.getCBMusicSelect().setVisibility(View.VISIBLE);
            view.getListManager().setVisibility(View.GONE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            manageMode = false;
            touchCallback.setDragg(false);
            // Leaving hides the option bar and unchecks the select-all box, but the selection
            // flags in musicList stay as they were.
            view.getOptionView().setVisibility(View.GONE);

            setHighlightedText(view.getTVMusicNumber(), view.getViewContext().getString(R.string
                                                                                                 .play_enjoy)
            , musicList == null ? 0 : musicList.size());

            view.getCBMusicSelect().setChecked(false);
            view.getListManager().setVisibility(View.VISIBLE);
            view.getTextManager().setVisibility(View.GONE);
            view.getlistPlayView().setVisibility(View.VISIBLE);
            view.getCBMusicSelect().setVisibility(View.GONE);

            // At most one log entry per manage session, however many moves were made.
            if (sortChanged) {
                sortChanged = false;
                ((HSMusicActivity)view.getViewContext())
                        .saveLog("21072","" + FiilManager.getInstance().getDeviceInfo()
                                .getEarType());
            }
            // Reordering is synced only when at least one move happened since the last sync.
            if (orderChanged) {
                orderChanged = false;
                syncEnjoyMusic();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onOption1() {
        if (musicList == null)
            return;
        // The helper takes the handler last, while deleteWithConfirm in onOption2 takes it before
        // the adapter.
        MusicManager.getInstance()
                .deleteEnjoyDate(view.getViewContext(), musicList, adapter, handler);
    }

    @Override
    public void onOption2() {
        if (musicList == null)
            return;
        // Same list, handler and adapter as onOption1, but through the inherited confirm-first
        // delete.
        deleteWithConfirm(view.getViewContext(), musicList, handler, adapter);
    }

    @Override
    public void onStart() {
        // playingPosition is set before the adapter exists, so the first bind already hides the
        // playing row's sort number.
        view.getDiskView().setVisibility(View.GONE);
        if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
            playingPosition = FiilManager.getInstance().getDeviceInfo().getPlayIndex();
        }
        int userId = SpUtils.getInt(view.getViewContext(), "userIDforEAR");
        // The list loads only when the stored login id is non-zero and equals the device user id.
        // Otherwise musicList keeps its previous value, which is null on a first start.
        if (userId != 0) {
            if (userId ==
                    FiilManager.getInstance().getDeviceInfo().getUserid()) {
                musicList = MusicInfoManager.getInstanse().getEnjoyMusicInfo(view
                        .getViewContext(), FiilManager.getInstance().getDeviceInfo().getUserid());
            }
        }

        if (musicList == null || musicList.size() == 0) {
            view.getWholeView().setVisibility(View.GONE);
            view.getEmptyView().setVisibility(View.VISIBLE);

            if (userId == 0) {//没有登录
                view.getEmptyButton().setVisibility(View.VISIBLE);
                view.getEmptyTile()
                        .setText(view.getViewContext().getString(R.string.please_login));
                view.getEmptyButton().setText(view.getViewContext().getString(R.string.now_login));
            } else {//登陆的ID和设备的userid不一样
                // Unlike the handler and refalshList, a device id of 0 falls through to the plain
                // empty message rather than the replace prompt.
                if (userId
                        != FiilManager.getInstance().getDeviceInfo().getUserid()
                        && FiilManager.getInstance().getDeviceInfo().getUserid() != 0) {
                    view.getEmptyTile()
                            .setText(view.getViewContext().getString(R.string.please_replace_id));
                    view.getEmptyButton().setText(view.getViewContext().getString(R.string.replace));
                } else {
                    view.getEmptyTile()
                            .setText(view.getViewContext().getString(R.string.burnpager_empty));
                    view.getEmptyButton().setVisibility(View.GONE);
                }
            }
        } else {
            view.getEmptyView().setVisibility(View.GONE);
        }

        setHighlightedText(view.getTVMusicNumber(),
                view.getViewContext().getString(R.string.play_enjoy)
                , musicList == null ? 0 : musicList.size());
        view.getOptionView().setVisibility(View.GONE);
        // The layout manager and animator are set before refreshListView, so the first adapter
        // binds to a configured RecyclerView.
        view.getRecycleView().setLayoutManager(new LinearLayoutManager(view.getViewContext(), LinearLayoutManager.VERTICAL, false));
        view.getRecycleView().setItemAnimator(new DefaultItemAnimator());

        refreshListView();

        // The callback wraps whatever adapter refreshListView left, which is null when the list is
        // empty. refreshListView rebuilds the callback and helper once it creates an adapter.
        touchCallback = new WhItemTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(view.getRecycleView());

        registerPlayListener();
    }

    /**
     * itemTouchHelper is built in onStart, so drags are possible only after it has run.
     */
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        itemTouchHelper.startDrag(holder);
    }

    @Override
    public void onVisbible(boolean visibility) {
        // Hiding does nothing. Showing re-registers the playlist listener and recomputes
        // playingPosition, which becomes -1 off playlist 2 so no row is treated as playing.
        if (visibility) {
            registerPlaylistListener();
            if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
                playingPosition = FiilManager.getInstance().getDeviceInfo().getPlayIndex();
            } else
                playingPosition = -1;
            if (adapter!=null)
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void playAll() {
        ((HSMusicActivity)view.getViewContext()).saveLog("21074",FiilManager.getInstance().getDeviceInfo().getEarType()+"");
        // Ear mode 1 goes through the inherited confirm dialog instead of playing.
        if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 1) {
            showConfirmDialog(view.getViewContext(), view.getViewContext().getString(R.string.ok),
                    view.getViewContext().getString(R.string.cancel));
        } else {
            int playlist = FiilManager.getInstance().getDeviceInfo().getPlaylist();
            // The device is asked to switch first, and pendingPosition 0 makes
            // switchPlaylistSuccess start from the first row.
            if (playlist == 0 || playlist == 1) {
                EventBus.getDefault().post(new DeviceOperation(15, 2));
                pendingPosition = 0;
            } else {
                // The start index sent is 1 when FiilManager's connection check returns true and 0
                // otherwise, and the player opens straight away.
                if (FiilManager.getInstance().isConnectFiilDivaPro()) {
                    EventBus.getDefault().post(new DeviceOperation(16, 1));
                } else {
                    EventBus.getDefault().post(new DeviceOperation(16, 0));
                }
                openMusicPlayer();
            }
        }
    }

    @Override
    public void refalshList(boolean ischange) {
        if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
            playingPosition = FiilManager.getInstance().getDeviceInfo().getPlayIndex();
        }
        // A change reloads the list for the device user id without comparing it to the stored
        // login id, as onStart does. Dropping the adapter makes refreshListView build a new
        // adapter and touch helper over the new list. Without a change the rows are only redrawn.
        if (ischange) {
            adapter = null;
            musicList = MusicInfoManager.getInstanse().getEnjoyMusicInfo(view
                    .getViewContext(), FiilManager.getInstance().getDeviceInfo().getUserid());
        }

        if (musicList == null || musicList.size() == 0) {
            view.getWholeView().setVisibility(View.GONE);
            view.getEmptyView().setVisibility(View.VISIBLE);

            int userId = SpUtils.getInt(view.getViewContext(), "userIDforEAR");
            if (userId == 0) {//没有登录
                view.getEmptyButton().setVisibility(View.VISIBLE);
                view.getEmptyTile()
                        .setText(view.getViewContext().getString(R.string.please_login));
                view.getEmptyButton().setText(view.getViewContext().getString(R.string.now_login));
            } else {//登陆的ID和设备的userid不一样
                if (userId
                        != FiilManager.getInstance().getDeviceInfo().getUserid()) {
                    view.getEmptyTile()
                            .setText(view.getViewContext().getString(R.string.please_replace_id));
                    view.getEmptyButton().setText(view.getViewContext().getString(R.string.replace));
                } else {
                    view.getEmptyTile()
                            .setText(view.getViewContext().getString(R.string.burnpager_empty));
                    view.getEmptyButton().setVisibility(View.GONE);
                }
            }
        } else {
            view.getEmptyView().setVisibility(View.GONE);
        }

        // The count label always uses the play text here, even if manage mode is on.
        setHighlightedText(view.getTVMusicNumber(),
                view.getViewContext().getString(R.string.play_enjoy),
                musicList == null ? 0 : musicList.size());
        refreshListView();
    }
}
