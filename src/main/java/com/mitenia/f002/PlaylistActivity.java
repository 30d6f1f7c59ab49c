/*
 * Shows a playlist screen with rows for adding music, all songs and a happy-time list, and gates
 * every row except add music on the connected headset. A row opens its activity only when the
 * headset reports a GAIA connection and its ear type equals the "type" intent extra; otherwise a
 * snackbar hint appears for types 5 and 7. Happy-time rows also compare a stored user ID with the
 * device's user ID. Each onResume installs a PlaylistListener on MusicManager whose success
 * callback posts DeviceOperation events through EventBus. A message 0 on timeoutHandler marks the
 * switch as timed out, after which later successes are ignored.
 */
package com.mitenia.f002;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.BoundDeviceManager;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import app.lorvara.callback.PlaylistListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PlaylistActivity extends FiilBaseActivity implements
        View.OnClickListener {
    @ViewInject(R.id.iv_main_menu)
    private ImageView backIcon;//返回按钮
    @ViewInject(R.id.tv_title)
    private TextView titleText;//本页标题
    @ViewInject(R.id.iv_more_setting)//更多设置
    private ImageView moreSettingIcon;
    @ViewInject(R.id.ll_add_music)
    private LinearLayout addMusicLayout;//添加音乐模块
    @ViewInject(R.id.rl_playlist_all_music)
    private RelativeLayout allMusicLayout;//全部音乐模块
    @ViewInject(R.id.rl_playlist_enjoy_music)
    private RelativeLayout enjoyMusicLayout;//欢乐时光模块
    @ViewInject(R.id.v_enjoy_list)
    private View enjoyListView;//欢乐时光按钮
    @ViewInject(R.id.v_all_list)
    private View allListView;//所有歌曲按钮

    /**
     * Set from the "type" extra and compared directly with DeviceInfo.getEarType(); with the
     * default 0, rows open only if the ear type is also 0, and only 5 or 7 show a hint when they
     * don't.
     */
    private int playlistType;

    /**
     * Compared with the type passed to switchPlaylistSuccess, not with playlistType.
     */
    public final static int TYPE_ENJOY = 1, TYPE_ALL = 2;

    /**
     * Only timeoutHandler sets this to true, and the success callback returns before its own reset
     * to false, so once a timeout has been handled it stays true for this instance's lifetime.
     */
    private boolean switchPending = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive CommandRequest posts on the main thread;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_playlist);

        setTransNavigation();
        setSystem7Gray();

        // Must follow setContentView, because injection resolves the @ViewInject ids against the
        // inflated layout and the listener calls below need non-null fields.
        x.view().inject(this);

        moreSettingIcon.setVisibility(View.GONE);
        titleText.setText(R.string.heatset_playlist);
        backIcon.setImageResource(R.drawable.btn_back);

        backIcon.setOnClickListener(this);
        addMusicLayout.setOnClickListener(this);
        allMusicLayout.setOnClickListener(this);
        enjoyMusicLayout.setOnClickListener(this);

        enjoyListView.setOnClickListener(this);
        allListView.setOnClickListener(this);
        // Read once here; clicks compare against this value for the whole lifetime of the
        // activity.
        playlistType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any queued timeout message so handleMessage cannot report an error through a
        // listener that shows a toast on this destroyed activity.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest noticeCommand) {
        // Only command 26 is acted on, and the ear-mode condition reduces to getEarMode() == 2.
        if (noticeCommand.getCommand() == 26) {
            if (FiilManager.getInstance().getDeviceInfo().getEarMode() != 1
                    && FiilManager.getInstance().getDeviceInfo().getEarMode() == 2) {
                SpUtils.getInt(this, "playlist");
            }
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so
     * handleMessage runs there; message 0 means the playlist switch timed out.
     */
    private Handler timeoutHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                switchPending = true;
                // Reports through whichever listener MusicManager holds at that moment, which is
                // normally the one installed by registerPlaylistListener.
                if (MusicManager.getInstance().getPlaylistListener() != null) {
                    MusicManager.getInstance().getPlaylistListener()
                            .switchPlaylistError();
                }
            }
        }
    };

    /**
     * Runs on every resume and replaces MusicManager's listener with a new anonymous instance that
     * refers back to this activity.
     */
    private void registerPlaylistListener() {
        if (FiilManager.getInstance().getDeviceInfo().getPlaylist() != 0) {
        }
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {//耳机设备已经处于连接状态
            FiilManager.getInstance().getDeviceInfo().getEarMode();//获取耳机模式
        }

        MusicManager.getInstance().setPlaylistListener(new PlaylistListener() {

            @Override
            public void switchPlaylistError() {

                ToastUtils.showToast(PlaylistActivity.this,
                        "Failer");
            }

            @Override
            public void switchPlaylistSuccess(int type) {
                // After a timeout a late success is ignored; otherwise the pending timeout is
                // cancelled before acting on the result.
                if (switchPending){
                    return;
                }
                timeoutHandler.removeMessages(0);
                switchPending = false;
                // For example, type 1 with ear type 5 or 250 in mode 2 posts DeviceOperation(16,
                // {1, 0, 1}), while ear type 7 in mode 2 posts DeviceOperation(16) with no array;
                // any mode other than 2 posts nothing.
                if (type == TYPE_ENJOY) {
                    if (FiilManager.getInstance().getDeviceInfo()
                            .getEarType() == 5 ||
                            FiilManager.getInstance().getDeviceInfo()
                            .getEarType() == 250) {
                        if (FiilManager
                                .getInstance()
                                .getDeviceInfo()
                                .getEarMode() == 2) {
                            EventBus.getDefault().post(new DeviceOperation(16, new int[]{1, 0, 1}));
                        }
                    } else {

                        if (FiilManager.getInstance().getDeviceInfo()
                                .getEarMode() == 2) {
                            EventBus.getDefault().post(new DeviceOperation(16));
                        }

                    }
                } else if (type == TYPE_ALL) {
                    if (FiilManager.getInstance().getDeviceInfo()
                            .getEarType() == 5 ||
                            FiilManager.getInstance().getDeviceInfo()
                                    .getEarType() == 250) {
                        if (FiilManager.getInstance()
                                .getDeviceInfo().getEarMode() == 2) {
                            EventBus.getDefault().post(new DeviceOperation(16, new int[]{2, 0, 1}));
                        }
                    } else {
                        if (FiilManager.getInstance()
                                .getDeviceInfo().getEarMode() == 2) {
                            EventBus.getDefault().post(new DeviceOperation(16));
                        }
                    }
                }
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                    FiilManager.getInstance().getDeviceInfo().getEarMode();
                }
            }

            @Override
            public void playlist(int type) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Fetched once per click so every branch checks the same DeviceInfo instance.
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();

        switch (view.getId()) {
            case R.id.iv_main_menu:
                // finish comes first so that the slide-out animation applies to closing this
                // screen.
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in,
                        R.anim.fragment_slide_right_out);
                break;
            /**
             * 添加音乐
             */
            case R.id.ll_add_music:

                startActivity(new Intent(this,
                        MusicWarehouseActivity.class));
                overridePendingTransition(R.anim.fragment_slide_right_in,
                        R.anim.fragment_slide_left_out);
                break;

            /**
             * 全部歌曲点击
             */
            case R.id.rl_playlist_all_music:
                // This row opens AllMusicListActivity directly, so unlike the v_all_list row it
                // does not depend on the stored "bind_heatset_info" string.
                if (deviceInfo.isGaiaConnect() && deviceInfo.getEarType() == playlistType) {
                    startActivity(new Intent(PlaylistActivity.this,
                            AllMusicListActivity.class));
                    overridePendingTransition(R.anim.fragment_slide_right_in,
                            R.anim.fragment_slide_left_out);
                } else {
                    if (playlistType == 5) {
                        ToastUtils.getInstanse(this).showSnack(view, getString(R.string.please_conn_diva_pro));
                    } else if (playlistType == 7) {
                        ToastUtils.getInstanse(this).showSnack(view, getString(R.string.please_conn_carat_pro));
                    }
                }
                break;
            /**
             * 欢乐时光点击
             */
            case R.id.rl_playlist_enjoy_music:
                if (deviceInfo.isGaiaConnect() && deviceInfo.getEarType() == playlistType) {
                    // A stored ID of 0 is handled as a guest; a non-zero ID differing from the
                    // device's user ID logs "保留" and only shows a hint; only a matching ID opens
                    // the enjoy list.
                    int user = SpUtils.getInt(PlaylistActivity.this, "userIDforEAR");

                    if (user != 0 && user != deviceInfo.getUserid()) {

                        saveLog("21059", "保留," + deviceInfo.getEarType());
                        ToastUtils.getInstanse(PlaylistActivity.this).showSnack(view, getString(R.string.add_enjoy_by_look));

                    } else if (user == 0) {

                        saveLog("21059", "游客," + deviceInfo.getEarType());

                        ToastUtils.getInstanse(PlaylistActivity.this).showSnack(view, getString(R.string.add_enjoy_by_look));

                    } else {
                        openPlaylist(view, true);
                    }
                } else {
                    if (playlistType == 5) {
                        ToastUtils.getInstanse(this).showSnack(view, getString(R.string.please_conn_diva_pro));
                    } else if (playlistType == 7) {
                        ToastUtils.getInstanse(this).showSnack(view, getString(R.string.please_conn_carat_pro));
                    }
                }

                break;
            /**
             * 欢乐时光列表点击
             */
            case R.id.v_enjoy_list:

                // Applies the same connection, ear-type and user-ID rules as the happy-time row.
                if (deviceInfo.isGaiaConnect() && deviceInfo.getEarType() == playlistType) {
                    int user = SpUtils.getInt(PlaylistActivity.this, "userIDforEAR");
                    if (user != 0 && user != deviceInfo.getUserid()) {
                        saveLog("21059", "保留," + deviceInfo.getEarType());
                        ToastUtils.getInstanse(PlaylistActivity.this).showSnack(view, getString(R.string.add_enjoy_by_look));
                    } else if (user == 0) {
                        saveLog("21059", "游客," + deviceInfo.getEarType());
                        ToastUtils.getInstanse(PlaylistActivity.this).showSnack(view, getString(R.string.add_enjoy_by_look));
                    } else {
                        openPlaylist(view, true);
                    }
                } else {
                    if (playlistType == 5) {
                        ToastUtils.getInstanse(this).showSnack(view, getString(R.string.please_conn_diva_pro));
                    } else if (playlistType == 7) {
                        ToastUtils.getInstanse(this).showSnack(view, getString(R.string.please_conn_carat_pro));
                    }
                }
                break;
            /**
             * 全部歌曲列表点击
             */
            case R.id.v_all_list:
                if (deviceInfo.isGaiaConnect() && deviceInfo.getEarType() == playlistType) {
                    // Unlike the happy-time entries, the all-songs list needs no user-ID match.
                    openPlaylist(view, false);
                } else {
                    if (playlistType == 5) {
                        ToastUtils.getInstanse(this).showSnack(view, getString(R.string.please_conn_diva_pro));
                    } else if (playlistType == 7) {
                        ToastUtils.getInstanse(this).showSnack(view, getString(R.string.please_conn_carat_pro));
                    }
                }
                break;
        }

    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and closes the screen with the same slide animation as the
        // back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in,
                    R.anim.fragment_slide_right_out);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 点选进入歌单操作
     */
    private void openPlaylist(final View view, final boolean isEnjoy) {
        // Navigation happens only when this string is non-null; a null value makes the tap do
        // nothing, while an empty string still reaches getBoundList.
        String dualJson = SpUtils.getString(this,
                "bind_heatset_info");

        if (dualJson != null) {
            ArrayList<BoundSingle> list = BoundDeviceManager.getInstance(this)
                    .getBoundList(dualJson);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).getType();
                }
            }

            // isEnjoy picks the destination: true for EnjoyMusiclistActivity, false for
            // AllMusicListActivity.
            if (isEnjoy) {
                startActivity(new Intent(this, EnjoyMusiclistActivity.class));
            } else {
                startActivity(new Intent(this, AllMusicListActivity.class));
            }
            overridePendingTransition(R.anim.fragment_slide_right_in,
                    R.anim.fragment_slide_left_out);

        }

    }

    /**
     * 判断此设备是否被绑定过播放列表设备
     *
     * @return true:绑定过类型 5 或 7 的设备
     */
    private boolean hasBoundPlaylistDevice() {
        String dualJson = SpUtils.getString(this,
                "bind_heatset_info");
        // Null or empty stored data means no bound device; otherwise the loop returns true at the
        // first entry whose type is 5 or 7.
        if (dualJson == null || "".equals(dualJson)) {
            return false;
        } else {
            ArrayList<BoundSingle> boundList = BoundDeviceManager.getInstance(
                    this).getBoundList(dualJson);
            for (int i = 0; i < boundList.size(); i++) {
                if (boundList.get(i).getType() == 5
                        || boundList.get(i).getType() == 7) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The ripple drawable is applied only on API 21 and above; older versions keep the
        // background from the layout.
        if (Build.VERSION.SDK_INT >= 21) {
            // 给全部歌曲模块添加调色板效果的背景色
            allMusicLayout.setBackgroundResource(R.drawable.ripple_bg);

            // 给欢乐时光模块添加调色板效果的背景色
            enjoyMusicLayout.setBackgroundResource(R.drawable.ripple_bg);

            // 给添加音乐模块添加调色板效果的背景色
            addMusicLayout.setBackgroundResource(R.drawable.ripple_bg);

        }

        // Because this runs on every resume, the listener is installed again each time the screen
        // returns to the foreground.
        registerPlaylistListener();
    }
}
