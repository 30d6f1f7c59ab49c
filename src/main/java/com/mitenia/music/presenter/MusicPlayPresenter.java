/*
 * Connects a music player screen to a bound playback service and keeps the two in step. start
 * binds and starts the service. Once the binder arrives, the connection callback stores the
 * service, registers this object for callbacks, and pushes the current track, duration and saved
 * play mode to the view. After that, the service drives the ServiceCallback methods (progress,
 * buffering, completion, failure), and user actions such as play/pause, skip, seek, mode change
 * and download pass through here to the service. A track change fetches cover art and lyrics
 * asynchronously. When the matching data-saving preference is on and Wi-Fi is off, playing,
 * skipping and downloading may first ask for confirmation in a dialog. playerService is null until
 * the connection arrives and again after destory, which is why many methods check it first.
 */
package com.mitenia.music.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.belrimex.down.DownloadLauncher;
import com.belrimex.musiccache.MusicFileUtils;
import com.mitenia.bean.AppConstants;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.duer.bean.LrcBean;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.LoginActivity;
import com.mitenia.f002.R;
import com.mitenia.music.MusicApi;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.music.contract.PlayerControls;
import com.mitenia.music.contract.PlayerView;
import com.mitenia.music.contract.PlaybackService;
import com.mitenia.music.contract.ServiceCallback;
import com.mitenia.music.model.PictureResponse;
import com.mitenia.music.view.impl.DefaultLrcBuilder;
import com.mitenia.music.view.impl.LrcRow;
import com.mitenia.music.view.impl.LrcView;
import com.mitenia.music.view.impl.OnLrcSeekListener;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.manager.FiilManager;
import com.google.gson.Gson;
import com.lorvinor.burn.BurnState;

import app.lorvara.callback.RequestCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class MusicPlayPresenter implements PlayerControls, ServiceCallback {
    private PlayerView musicView;
    private Intent serviceIntent;

    /**
     * Index cycled 0 → 1 → 2 → 0 by setPlayMode; the service, the mode icon and the saved
     * preference are all fed this same value, and onServiceConnected overwrites it with the stored
     * one.
     */
    private int playMode = 0;
    /**
     * Set only inside onServiceConnected and cleared in destory, so nothing here reaches the
     * service until start has been called and the bind has completed.
     */
    private PlaybackService playerService;
    /**
     * Last mode toast, kept so a repeated tap can cancel it and reuse its inflated view instead of
     * stacking new toasts.
     */
    private Toast toast;

    /**
     * The same instance has to be passed to bindService in start and to unbindService in destory
     * for the unbind to match the bind.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iService) {
            // Only the service's own local binder is accepted; any other binder leaves
            // playerService null and the screen untouched.
            if (iService instanceof MusicPlayerServer.LocalBinder) {
                MusicPlayerServer.LocalBinder binder = (MusicPlayerServer.LocalBinder) iService;
//获取到播放服务了
                playerService = binder.getService();
                // Registers this presenter as the service's callback target so the ServiceCallback
                // methods below start receiving events; destory undoes this with
                // removeView2Server.
                playerService.setView2Server(MusicPlayPresenter.this);
                // The service may already be playing when the screen opens, so the button is
                // matched to its current state rather than assumed paused.
                if (playerService.isPlaying()) {
                    musicView.getPlay().setImageResource(R.drawable.selector_music_pause_state);
                } else {
                    musicView.getPlay().setImageResource(R.drawable.selector_music_play);
                }

                // Runs the same path a track change uses, so title, art, lyrics and download state
                // load once on bind; it must come after playerService is assigned because
                // setMusicInfomation reads it.
                setMusicInfomation(playerService.getInforMation());
                setTotalTime(playerService.getDuration());
                // Restores the stored mode, hands it to the service, then draws the icon from it,
                // so a mode chosen on an earlier visit still applies.
                playMode = SpUtils.getInt(musicView.getViewContext(), AppConstants.MUSIC_PLAY_MODE_KEY);
                playerService.playMode(playMode);
                refreshPlayModeIcon();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Only keeps the view; no service work happens until start is called.
     */
    public MusicPlayPresenter(PlayerView ac) {
        musicView = ac;
    }

    /**
     * Binds first so this screen receives the binder, then also starts the service so it stays
     * running independently of this binding; BIND_AUTO_CREATE creates it if it isn't running yet.
     */
    @Override
    public void start() {

        serviceIntent = new Intent(musicView.getViewContext(), MusicPlayerServer.class);
        musicView.getViewContext().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        musicView.getViewContext().startService(serviceIntent);
    }

    @Override
    public void showPlayMode(int playmodex) {
    }

    /**
     * Called on connection and by the service for each new track. It clears the old lyrics, shows
     * artist and title, resets the bar to 0 and the clock to 00:00, refreshes the download button,
     * then requests art and lyrics in the background and finally updates the rate badge.
     */
    @Override
    public void setMusicInfomation(MusicFileInformation musicFileInformation) {
        if (musicView == null || musicFileInformation == null || musicView.getViewContext() == null) {
            return;
        }


        // auto_match_lrc_map switches off both the art and lyric requests below, while
        // flow_down_lrc_map only restricts the art request to Wi-Fi.
        boolean auto_match_lrc_map = SpUtils.getBoolean(musicView.getViewContext(), "auto_match_lrc_map");
        boolean flow_down_lrc_map = SpUtils.getBoolean(musicView.getViewContext(), "flow_down_lrc_map");
        String artist;
        String title;
        if (musicView != null) {
            if (musicView.getLrcView() != null) {
                ((LrcView) musicView.getLrcView()).setLrc(null);
            }
            // The track id is the default art lookup key; on-device sources replace it with "0"
            // below.
            String imageType = String.valueOf(musicFileInformation.getId());
            artist = musicFileInformation.getArtist();
            title = musicFileInformation.getTitle();

            musicView.getArtist().setText(artist);
            musicView.getSong().setText(title);
            // Relies on playerService being set, which holds when this is reached from
            // onServiceConnected or from the service; a paused service leaves whatever icon is
            // already shown.
            if (playerService.isPlaying()) {
                musicView.getPlay().setImageResource(R.drawable.selector_music_pause_state);
            }
            musicView.getProgressBar().setProgress(0);
            musicView.getSongTime().setText("00:00");
            // Runs before the file-existence check so the download button is refreshed even when
            // the method returns early.
            showDownStyle(musicFileInformation);
            // For sources 0, 5 and 3 the path is a file on the device: if it is missing the method
            // returns here, skipping art, lyrics and showRate; if it exists, art is looked up with
            // type "0".
            if (musicFileInformation.getSource() == 0 || musicFileInformation.getSource() == 5 || musicFileInformation.getSource() == 3) {//本地
                File file = new File(musicFileInformation.getPath());
                if (!file.exists()) {
                    return;
                }
                imageType = "0";
            }
            // Art loads when auto matching is off and either the data-saving flag is off or Wi-Fi
            // is on; for example, auto off, flag on, mobile data gives no art request, but the
            // lyrics below still load.
            if (!auto_match_lrc_map && (!flow_down_lrc_map || NetworkUtils.isWifi(musicView.getViewContext()))) {
                loadMusicImage(musicFileInformation, imageType, artist, title);
            }
            if (!auto_match_lrc_map) {
                loadLrc(musicFileInformation, artist, title);
            }
        }
        // Reached only when the on-device check above did not return early.
        showRate();
    }

    /**
     * isBaidu entries that carry an image in extraOne show it directly with no request; every
     * other track asks MusicApi using the type, title and artist.
     */
    private void loadMusicImage(MusicFileInformation musicFileInformation, String imageType, String artist, String title) {
        //百度来的歌单
        if (musicFileInformation.isBaidu && !TextUtils.isEmpty(musicFileInformation.extraOne)) {
            musicView.MusicImage(musicFileInformation.extraOne);
            return;
        }
        MusicApi.getImageSource(imageType, title, artist, new RequestCallback() {

            @Override
            public void requestSuccess(String result) {

                // An empty result changes nothing, so the previous art stays. A code other than
                // "200" clears the art with null, and a "200" response without a pic also leaves
                // the old art in place.
                if (!TextUtils.isEmpty(result)) {
                    PictureResponse response = JSON.parseObject(result, PictureResponse.class);
                    if ("200".equals(response.getCode())) {
                        if (response.getData().getPic() != null) {
                            musicView.MusicImage(response.getData().getPic());
                        }
                    } else {
                        musicView.MusicImage(null);
                    }
                }
            }

            // A failed request is ignored, so the art from the previous track stays on screen.
            @Override
            public void requestError() {
            }
        });
    }

    /**
     * isBaidu tracks that have extraTwo get lyric text from getDuerLrc and parse it directly. All
     * other tracks get a file path from getLrc, read it on the UI thread, and also receive the
     * seek-by-lyric listener, which the first branch never installs.
     */
    private void loadLrc(MusicFileInformation musicFileInformation, String artist, String title) {
        //百度来的歌单
        if (musicFileInformation.isBaidu && !TextUtils.isEmpty(musicFileInformation.extraTwo)) {
            MusicApi.getDuerLrc(musicFileInformation.extraTwo, new RequestCallback() {
                @Override
                public void requestSuccess(String result) {
                    try {
                        // Any parse failure, including a missing data object, is caught and
                        // printed, leaving the lyric view as cleared by setMusicInfomation.
                        LrcBean lrcBean = new Gson().fromJson(result, LrcBean.class);
                        String lycContent = lrcBean.getData().getLycContent();
                        DefaultLrcBuilder builder = new DefaultLrcBuilder();
                        List<LrcRow> rows = builder.getLrcRows(lycContent);
                        ((LrcView) musicView.getLrcView()).setLrc(rows);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestError() {
                }
            });
            return;
        }
        // This callback receives a local path to a lyrics file, not the lyric text itself.
        MusicApi.getLrc(String.valueOf(musicFileInformation.getId()), title, artist, new RequestCallback() {

            @Override
            public void requestSuccess(final String path) {
                // The response can arrive after the screen is gone, so it is dropped when there is
                // no view or context.
                if (musicView == null || musicView.getViewContext() == null) {
                    return;
                }
                ((Activity) musicView.getViewContext()).runOnUiThread(new Runnable() {

                    // Runs on the UI thread because setLrc and setListener touch views; the cast
                    // above assumes the view context is an Activity.
                    @Override
                    public void run() {

                        // Returns "" on any read failure, which the builder then turns into
                        // whatever rows it produces for empty input.
                        String lyrcContent = getFromFile(path);

                        DefaultLrcBuilder builder = new DefaultLrcBuilder();
                        List<LrcRow> rows = builder.getLrcRows(lyrcContent);
                        //滚动歌词
                        if (musicView.getLrcView() != null) {
                            ((LrcView) musicView.getLrcView()).setLrc(rows);
                            //让它能够滑动,滑动修复歌词的位置
                            ((LrcView) musicView.getLrcView()).setListener(new OnLrcSeekListener() {

                                @Override
                                public void onLrcSeeked(int newPosition, LrcRow row) {
                                    if (playerService != null) {
                                        // Converts the row's time into a 0–100 share of the track:
                                        // a row at 30000 against a duration of 120000 gives (30000
                                        // / 120000) * 100 = 25, and seekTo receives 25.
                                        int progress = (int) (((float) row.time / playerService.getDuration()) * 100f);
                                        playerService.seekTo(progress, true);
                                    }
                                }
                            });
                        }
                    }
                });

            }

            @Override
            public void requestError() {

            }
        });
    }

    /**
     * Reads the file line by line, drops lines that are empty after trimming, and appends "\r\n"
     * after each kept line, so the lines "a", "  ", "b" become "a\r\nb\r\n". Any exception,
     * including one from a null path or a missing file, is printed and the method returns "".
     */
    public String getFromFile(String path) {
        String value = "";
        try {
            InputStreamReader read = new InputStreamReader(new FileInputStream(new File(path)));
            BufferedReader reader = new BufferedReader(read);
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().equals("")) {
                    continue;
                }
                value += line + "\r\n";
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Chooses the quality badge from the service's value: 192 or less hides it, above 192 up to
     * 320 shows hq, and above 320 shows sq; for example, 128 hides, 320 gives hq, 321 gives sq.
     * Does nothing before the service is bound.
     */
    public void showRate() {
        if (playerService != null) {
            int quality = playerService.getQuality();
            if (quality <= 192) {
                musicView.getRateView().setVisibility(View.GONE);
            } else if (192 < quality && quality <= 320) {
                musicView.getRateView().setVisibility(View.VISIBLE);
                musicView.getRateView().setBackgroundResource(R.mipmap.hq);
            } else if (quality > 320) {
                musicView.getRateView().setVisibility(View.VISIBLE);
                musicView.getRateView().setBackgroundResource(R.mipmap.sq);
            }
        }
    }

    /**
     * The logging cast requires the view context to be a FiilBaseActivity. The mode wraps 2 → 0.
     * Icon, preference and toast update even while unbound, and the stored value reaches the
     * service on the next onServiceConnected.
     */
    @Override
    public void setPlayMode() {
        ((FiilBaseActivity) musicView.getViewContext()).saveLog("30041", "");
        playMode++;
        if (playMode > 2) {
            playMode = 0;
        }
        if (playerService != null) {

            playerService.playMode(playMode);
        }
        refreshPlayModeIcon();
        SpUtils.setInt(musicView.getViewContext(), AppConstants.MUSIC_PLAY_MODE_KEY, playMode);
        showPlayModeToast(playMode);
    }

    @Override
    public void play(List<MusicFileInformation> musicFileInformations, int index) {

    }

    /**
     * Only switches the button to the pause icon; playback itself is started elsewhere.
     */
    @Override
    public void play() {

        if (musicView.getPlay() != null) {
            musicView.getPlay().setImageResource(R.drawable.selector_music_pause_state);
        }
    }

    /**
     * Only switches the button to the play icon; the service is not paused here.
     */
    @Override
    public void pause() {

        if (musicView.getPlay() != null) {
            musicView.getPlay().setImageResource(R.drawable.selector_music_play);
        }
    }

    @Override
    public void resume() {

    }

    /**
     * Resets bar, clock and cover art; the button uses the btn_music_play mipmap, unlike pause and
     * completion, which use the selector drawable.
     */
    @Override
    public void stop() {

        if (musicView != null) {
            musicView.getProgressBar().setProgress(0);
            musicView.getSongTime().setText("00:00");
            musicView.getPlay().setImageResource(R.mipmap.btn_music_play);
            musicView.MusicImage(null);
        }
    }

    /**
     * Skips forward, with a data-use check. The service's next runs at once when flow_linsten is
     * off, Wi-Fi is on, or MusicPlayerServer.isFinish was already set by an earlier confirmation.
     * Otherwise the target track is inspected, and the user may be asked before streaming over
     * mobile data.
     */
    @Override
    public void next() {
        // Read before the null check so it is simply null when no service is bound.
        List<MusicFileInformation> list = playerService == null ? null : playerService.getList();
        ((FiilBaseActivity) musicView.getViewContext()).saveLog("30036", "");
        if (playerService != null) {

            boolean flow_linsten = SpUtils.getBoolean(musicView.getViewContext(), "flow_linsten");
            if (!flow_linsten || NetworkUtils.isWifi(musicView.getViewContext()) || MusicPlayerServer.isFinish) {
                playerService.next();
                return;
            }


            // With an empty queue the method returns without skipping.
            if (list == null || list.size() == 0) {
                return;
            }
            int currentIndex = playerService.getCurrentIndex();
            // Predicts the target as the following list entry, regardless of play mode; with 5
            // tracks and index 4, it becomes 5 and wraps to 0.
            int index = currentIndex + 1;
            if (index >= list.size()) {
                index = 0;
            }
            MusicFileInformation musicFileInformation = list.get(index);
            // On-device sources use no mobile data, so they skip without a prompt.
            if (musicFileInformation.getSource() == 5 || musicFileInformation.getSource() == 0 || musicFileInformation.getSource() == 3) {
                playerService.next();
                return;
            }
            // The cached copy is "<id>|<quality>.dat" in the music cache folder; for example, id
            // 42 at quality 2 gives "42|2.dat". It counts only when a sibling "42|2.dat.ok" marker
            // exists and the track's own path also exists.
            int quality_int = SpUtils.getInt(musicView.getViewContext(), "audition_quality");
            File file = new File(FileUtils.getCacheMusicPath(), musicFileInformation.getId() + "|" + quality_int + ".dat");
            File okMarker = new File(file.getParent(), file.getName() + ".ok");
            if (!TextUtils.isEmpty(musicFileInformation.getPath()) && new File(musicFileInformation.getPath()).exists() && file.exists() && okMarker.exists()) {
                playerService.next();
                return;
            }
            // Confirming sets the shared flag and skips; cancelling leaves the current track
            // playing.
            new AlertDialog.Builder(musicView.getViewContext(), R.style.MyDialogStyle).setMessage(musicView.getViewContext().getString(R.string.use_liuliang_linstenr) + "?").setPositiveButton(R.string.flow_listener, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // isFinish is static on the service class, so this one confirmation also lets
                    // later next, previour and playOrPause calls skip the prompt while it stays
                    // true.
                    MusicPlayerServer.isFinish = true;
                    playerService.next();
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            }).create().show();
        }
    }

    /**
     * Mirror of next in the other direction: the index wraps from 0 to list.size() - 1, so with 5
     * tracks index 0 becomes 4; the cache, source and dialog rules are the same.
     */
    @Override
    public void previour() {
        ((FiilBaseActivity) musicView.getViewContext()).saveLog("30036", "");
        if (playerService != null) {
            boolean flow_linsten = SpUtils.getBoolean(musicView.getViewContext(), "flow_linsten");
            if (!flow_linsten || NetworkUtils.isWifi(musicView.getViewContext()) || MusicPlayerServer.isFinish) {
                playerService.previous();
                return;
            }


            List<MusicFileInformation> list = playerService.getList();
            if (list == null || list.size() == 0) {
                return;
            }
            int currentIndex = playerService.getCurrentIndex();
            int index = currentIndex - 1;
            if (index < 0) {
                index = list.size() - 1;
            }
            MusicFileInformation musicFileInformation = list.get(index);
            if (musicFileInformation.getSource() == 5 || musicFileInformation.getSource() == 0 || musicFileInformation.getSource() == 3) {
                playerService.previous();
                return;
            }
            int quality_int = SpUtils.getInt(musicView.getViewContext(), "audition_quality");
            File file = new File(FileUtils.getCacheMusicPath(), musicFileInformation.getId() + "|" + quality_int + ".dat");
            File okMarker = new File(file.getParent(), file.getName() + ".ok");
            if (!TextUtils.isEmpty(musicFileInformation.getPath()) && new File(musicFileInformation.getPath()).exists() && file.exists() && okMarker.exists()) {
                playerService.previous();
                return;
            }
            new AlertDialog.Builder(musicView.getViewContext(), R.style.MyDialogStyle).setMessage(musicView.getViewContext().getString(R.string.use_liuliang_linstenr) + "?").setPositiveButton(R.string.flow_listener, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MusicPlayerServer.isFinish = true;
                    playerService.previous();
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * The value goes to formatTime unchanged, so it must already be in the unit setTotalTime
     * produces after dividing by 1000.
     */
    @Override
    public void setTime(long onlyPercent) {
        if (musicView != null) {
            String percent = MusicApi.formatTime(onlyPercent);
            musicView.getSongTime().setText(percent);
        }
    }

    @Override
    public void setTotalTime(long time) {
        if (musicView != null) {
            // Converts milliseconds to whole seconds before formatting: 185400 becomes 185.4 and
            // rounds to 185, while 185500 rounds up to 186.
            String time2 = MusicApi.formatTime(Math.round((time / 1000f)));
            musicView.getSongTotalTime().setText(time2);
        }
    }

    /**
     * Values outside 0–2 leave the icon unchanged.
     */
    private void refreshPlayModeIcon() {
        switch (playMode) {
            case 0:
                musicView.getPlayMode().setImageResource(R.drawable.selector_music_sequential);//顺序
                break;
            case 1:
                musicView.getPlayMode().setImageResource(R.drawable.selector_music_random);//随机
                break;
            case 2:
                musicView.getPlayMode().setImageResource(R.drawable.selector_music_one_recycle);//单曲循环
                break;
        }
    }

    /**
     * The first call inflates layout_music_toast. Later calls cancel the showing toast and move
     * its view into a fresh Toast, so rapid taps replace the message instead of queueing several.
     */
    private void showPlayModeToast(int i) {
        String time = null;

        switch (i) {
            case 0:
                time = musicView.getViewContext().getString(R.string.play_sort);
                break;
            case 1:
                time = musicView.getViewContext().getString(R.string.play_random);
                break;
            case 2:
                time = musicView.getViewContext().getString(R.string.play_one);
                break;
        }
        View inflate = null;
        if (toast != null) {
            inflate = toast.getView();
            toast.cancel();
        } else {
            inflate = LayoutInflater.from(musicView.getViewContext()).inflate(R.layout.layout_music_toast, null, false);
        }
        toast = new Toast(musicView.getViewContext());
        toast.setView(inflate);

        // toast显示在屏幕中间
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        TextView tv_music_toast_show = (TextView) inflate.findViewById(R.id.tv_music_toast_show);
        tv_music_toast_show.setText(time);
        toast.show();
    }

    /**
     * Passes the position value and flag straight to the service; nothing happens while unbound.
     */
    @Override
    public void setPlayProgress(int oP, boolean progress) {
        if (playerService != null) {

            playerService.seekTo(oP, progress);
        }
    }

    /**
     * Progress callback from the service: percent moves the bar and currentPosition moves the
     * lyric highlight, which assumes the lyric view is present.
     */
    @Override
    public void onSeek(int currentPosition, int percent) {
        if (musicView != null) {
            musicView.getProgressBar().setProgress(percent);
            ((LrcView) musicView.getLrcView()).seekLrcToTime(currentPosition);
        }
    }

    @Override
    public void onBufferCompter(String mp3) {

    }

    /**
     * Fills the secondary (buffered) bar with the percentage. At exactly 100 the download button
     * is re-evaluated, and only on the main thread, because that refresh touches views.
     */
    @Override
    public void onBufferPercent(int command) {

        if (musicView != null) {
            musicView.getProgressBar().setSecondaryProgress(command);
        }

        if (command == 100) {
            if (!(Looper.getMainLooper() == Looper.myLooper()))
                return;
            MusicFileInformation information = playerService.getInforMation();
            showDownStyle(information);
        }
    }

    /**
     * MusicFileUtils.judgeMusicExist returns 0, 1 or 2 for this id, path and download quality.
     * Each value picks a label and icon, and any other value leaves the button as it was. isBaidu
     * tracks hide the button but still have it styled.
     */
    public void showDownStyle(MusicFileInformation musicFileInformation) {
        if (musicView == null || musicView.getViewContext() == null) {
            return;
        }
        int quality = SpUtils.getInt(musicView.getViewContext(), "download_quality");
        String path = musicFileInformation.getPath();
        int judgeMusicExist = MusicFileUtils.judgeMusicExist(musicView.getViewContext(), String.valueOf(musicFileInformation.getId()), path, quality);
        if (musicFileInformation.isBaidu) {
            musicView.getDownload().setVisibility(View.INVISIBLE);
        } else {
            musicView.getDownload().setVisibility(View.VISIBLE);
        }
        switch (judgeMusicExist) {
            case 0:
                //可下载
                musicView.getDownload().setText("");
                // setCompoundDrawables draws nothing without bounds, so the intrinsic size is
                // applied first; cases 0 and 2 also set a 12dp top padding, while case 1 keeps its
                // padding and shows the free_flow label.
                Drawable drawable2 = musicView.getViewContext().getResources().getDrawable(R.mipmap.btn_music_download);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                musicView.getDownload().setCompoundDrawables(null, drawable2, null, null);
                musicView.getDownload().setPadding(0, DensityUtil.dip2px(12), 0, 0);
                break;
            case 1:
                //免流量
                musicView.getDownload().setText(musicView.getViewContext().getString(R.string.free_flow));
                Drawable drawable1 = musicView.getViewContext().getResources().getDrawable(R.mipmap.btn_music_download);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                musicView.getDownload().setCompoundDrawables(null, drawable1, null, null);
                break;
            case 2:
                //已经下载
                musicView.getDownload().setText("");
                Drawable drawable = musicView.getViewContext().getResources().getDrawable(R.mipmap.detail_down_complete);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                musicView.getDownload().setCompoundDrawables(null, drawable, null, null);
                musicView.getDownload().setPadding(0, DensityUtil.dip2px(12), 0, 0);
                break;
        }
    }

    @Override
    public void setFavor(boolean isCheck) {

    }

    /**
     * Reports false while unbound instead of failing.
     */
    @Override
    public boolean isList() {
        if (playerService != null) {

            return playerService.isList();
        }
        return false;
    }

    /**
     * Reports false while unbound.
     */
    @Override
    public boolean isPlaying() {
        if (playerService != null) {

            return playerService.isPlaying();
        }
        return false;
    }

    @Override
    public void playOrPause() {
        // Moves the device from ear mode 2 to 1 before any play or pause.
        if (FiilManager.getInstance().getDeviceInfo().getEarMode()==2) {
            FiilManager.getInstance().switchEarMode(1, null);
        }
        //暂停火焰
        if (BurnState.isBurning()) {
            // The burn state's playing flag is cleared on both play and pause while a burn is
            // active.
            BurnState.setPlaying(false);
        }
        // Returns with no service or an empty queue, after the ear mode and burn changes above
        // have already been applied.
        List<MusicFileInformation> list = playerService == null ? null : playerService.getList();
        if (list == null || list.size() == 0) {
            return;
        }

        if (playerService != null) {
            if (playerService.isPlaying()) {
                playerService.pause();
                musicView.getPlay().setImageResource(R.drawable.selector_music_play);
            } else {
                // When isMediaPlayer is false, play runs without any data prompt; the icon changes
                // only if play returns true.
                if (!playerService.isMediaPlayer()) {

                    if (playerService.play()) {
                        musicView.getPlay().setImageResource(R.drawable.selector_music_pause_state);
                    }
                    return;
                }


                boolean flow_linsten = SpUtils.getBoolean(musicView.getViewContext(), "flow_linsten");
                // Same bypass rule as next: flag off, Wi-Fi on, or a previous confirmation.
                if (!flow_linsten || NetworkUtils.isWifi(musicView.getViewContext()) || MusicPlayerServer.isFinish) {
                    if (playerService.play()) {
                        musicView.getPlay().setImageResource(R.drawable.selector_music_pause_state);
                    }
                    return;
                }

                MusicFileInformation musicFileInformation = playerService.getInforMation();
                playWithDataPrompt(musicFileInformation);
            }
        }
    }

    /**
     * Repeats the ear mode switch. A null track calls play(null, 0). Only sources 0 and 5 bypass
     * the prompt here, so source 3 goes through the cache check.
     */
    private void playWithDataPrompt(MusicFileInformation musicFileInformation) {
        if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 2) {
            FiilManager.getInstance().switchEarMode(1, null);
        }
        if (musicFileInformation == null) {
            playerService.play(null, 0);
            return;
        }

        if (musicFileInformation.getSource() == 0 || musicFileInformation.getSource() == 5) {
            //本地不弹框
            playerService.play();
            musicView.getPlay().setImageResource(R.drawable.selector_music_pause_state);
            return;
        }

        int quality = SpUtils.getInt(musicView.getViewContext(), "audition_quality");
        File file = new File(FileUtils.getCacheMusicPath(), musicFileInformation.getId() + "|" + quality + ".dat");
        File okMarker = new File(file.getParent(), file.getName() + ".ok");
        // Playback starts without asking when both the track file and its completed cached copy
        // exist, or when there is no connection at all; the icon is set whether or not play
        // succeeds.
        if ((!TextUtils.isEmpty(musicFileInformation.getPath()) && new File(musicFileInformation.getPath()).exists() && file.exists() && okMarker.exists()) || !NetworkUtils.isConnected(musicView.getViewContext())) {
            //有本地文件,或者断网
            playerService.play();
            musicView.getPlay().setImageResource(R.drawable.selector_music_pause_state);
            return;
        }
        new AlertDialog.Builder(musicView.getViewContext(), R.style.MyDialogStyle).setMessage(musicView.getViewContext().getString(R.string.use_liuliang_linstenr) + "?").setPositiveButton(R.string.flow_listener, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sets the shared flag so later skips and plays in this session don't ask again.
                MusicPlayerServer.isFinish = true;
                playerService.play();
                musicView.getPlay().setImageResource(R.drawable.selector_music_pause_state);
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).create().show();
    }


    /**
     * The checks run in this order: the view must exist, the service must be bound and report a
     * connected headset, and a stored user id other than 0 is required. Without a user id, a
     * snackbar offers the login screen. Then the track must exist and must not already be
     * downloaded, shown by status 2.
     */
    @Override
    public void download() {
        if (musicView == null || musicView.getViewContext() == null) {
            return;
        }
        if (playerService == null || !playerService.isConnectHeatSet()) {
            return;
        }
        if (SpUtils.getInt(musicView.getViewContext(), "userIDforEAR") == 0) {
            ToastUtils.getInstanse(musicView.getViewContext().getApplicationContext()).showSnack(musicView.getDownload(), musicView.getViewContext().getString(R.string.please_login), musicView.getViewContext().getString(R.string.login_login), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    musicView.getViewContext().startActivity(new Intent(musicView.getViewContext(), LoginActivity.class));
                }
            });
            return;
        }
        final MusicFileInformation musicFileInformation = playerService.getInforMation();
        if (musicFileInformation == null) {
            return;
        }
        // Uses download_quality, whereas playback's cache checks use audition_quality, so the two
        // can point at different files.
        int quality = SpUtils.getInt(musicView.getViewContext(), "download_quality");
        String path = musicFileInformation.getPath();
        int judgeMusicExist = MusicFileUtils.judgeMusicExist(musicView.getViewContext(), String.valueOf(musicFileInformation.getId()), path, quality);
        //2-已下载
        if (judgeMusicExist == 2) {
            return;
        }

        boolean flow_down = SpUtils.getBoolean(musicView.getViewContext(), "flow_download");
        // Downloads at once when flow_download is off, Wi-Fi is on, or the status is 1; for
        // example, flag on, mobile data and status 0 leads to the dialog.
        if (!flow_down || NetworkUtils.isWifi(musicView.getViewContext()) || judgeMusicExist == 1) {
            final MusicFileInformation inforMation = playerService.getInforMation();
            if (inforMation == null) {
                return;
            }
            // A null path or one ending in .mp3 or .aac goes through downloadAndLog with the "网络"
            // tag; any other path launches the download here and logs "免流量".
            if (inforMation.getPath() == null || inforMation.getPath().endsWith(".mp3") || inforMation.getPath().endsWith(".aac")) {
                downloadAndLog(inforMation);
                return;
            }
            DownloadLauncher.belriMex(musicView.getViewContext(), String.valueOf(inforMation.getId()), inforMation.getTitle(), inforMation.getArtist());
            //记录到日志中
            ((FiilBaseActivity) musicView.getViewContext()).saveLog("30042", "免流量");
            if (inforMation.getSource() == 4 || inforMation.getSource() == 2) {
                ((FiilBaseActivity) musicView.getViewContext()).saveLog("30007", inforMation.getId() + "," + inforMation.getTitle() + "|" + "免流量");
            }
            return;
        }
        // The positive button repeats the same split at click time, reading the track again so it
        // acts on whatever is current at that moment; wait_wifi only dismisses.
        new AlertDialog.Builder(musicView.getViewContext(), R.style.MyDialogStyle).setMessage(musicView.getViewContext().getString(R.string.use_liuliang_download) + "?").setPositiveButton(R.string.flow_down, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final MusicFileInformation inforMation = playerService.getInforMation();
                if (inforMation.getPath() != null) {
                    if ((inforMation.getPath().endsWith(".mp3") || inforMation.getPath().endsWith(".aac"))) {
                        downloadAndLog(inforMation);
                        dialog.dismiss();
                        return;
                    }
                } else {
                    downloadAndLog(inforMation);
                    dialog.dismiss();
                    return;
                }
                DownloadLauncher.belriMex(musicView.getViewContext(), String.valueOf(inforMation.getId()), inforMation.getTitle(), inforMation.getArtist());
                //记录到日志中
                ((FiilBaseActivity) musicView.getViewContext()).saveLog("30042", "免流量");
                if (inforMation.getSource() == 4 || inforMation.getSource() == 2) {
                    ((FiilBaseActivity) musicView.getViewContext()).saveLog("30007", inforMation.getId() + "," + inforMation.getTitle() + "|" + "免流量");
                }
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.wait_wifi, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Starts the download and logs 30042 with "网络", plus 30007 for sources 4 and 2 with id, title
     * and tag; for example, id 7 and title "Song" give "7,Song|网络".
     */
    private void downloadAndLog(MusicFileInformation inforMation) {
        DownloadLauncher.belriMex(musicView.getViewContext(), String.valueOf(inforMation.getId()), inforMation.getTitle(), inforMation.getArtist());
        //记录到日志中
        ((FiilBaseActivity) musicView.getViewContext()).saveLog("30042", "网络");
        if (inforMation.getSource() == 4 || inforMation.getSource() == 2) {
            ((FiilBaseActivity) musicView.getViewContext()).saveLog("30007", inforMation.getId() + "," + inforMation.getTitle() + "|" + "网络");
        }
    }

    /**
     * Resets the button, bar and clock when the service reports the track has finished.
     */
    @Override
    public void completion() {
        if (musicView != null) {
            musicView.getPlay().setImageResource(R.drawable.selector_music_play);
            musicView.getProgressBar().setProgress(0);
            musicView.getSongTime().setText("00:00");
        }
    }

    /**
     * Unbinds first, then unregisters the callback and clears playerService, so the null-guarded
     * methods do nothing afterwards; a pending mode toast is cancelled too.
     */
    @Override
    public void destory() {
        musicView.getViewContext().unbindService(serviceConnection);
        if (playerService != null) {

            playerService.removeView2Server(this);

        }
        playerService = null;
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * The error code is not used; the icon change is posted through runOnUiThread so it happens on
     * the UI thread whichever thread calls this, which requires the context to be an Activity.
     */
    @Override
    public void failer(int errorCode) {
        if (musicView != null && musicView.getViewContext() != null) {
            ((Activity) musicView.getViewContext()).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    musicView.getPlay().setImageResource(R.drawable.selector_music_play);
                }
            });
        }

    }

    @Override
    public void getMusicPic() {
        if (playerService != null) {
            MusicFileInformation inforMation = playerService.getInforMation();
        }
    }

    /**
     * Requires a bound service: there is no null check here, so call it only after
     * onServiceConnected and before destory.
     */
    @Override
    public List<MusicFileInformation> getList() {
        return playerService.getList();
    }

    /**
     * 获得当前播放的信息
     */
    public MusicFileInformation getMusicInfo() {
        // Same bound-service requirement as getList.
        return playerService.getInforMation();
    }

    /**
     * Returns 0 while unbound, which is also one of the source values treated as on-device
     * elsewhere, so callers cannot tell the two cases apart from the result alone.
     */
    @Override
    public int musicSource() {
        if (playerService != null) {
            return playerService.musicSource();
        }
        return 0;
    }
}
