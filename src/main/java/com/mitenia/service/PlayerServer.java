package com.mitenia.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.mitenia.bean.PlayEvent;
import com.mitenia.bean.SpotifyTrack;
import com.mitenia.bean.KuwoTrack;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.api.DeviceManager;
import com.mitenia.callback.PlayResultCallback;
import com.mitenia.f002.R;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.AppLogger;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.spotify.sdk.android.authentication.AuthenticationResponse;
import com.spotify.sdk.android.player.Player;
import com.spotify.sdk.android.player.PlayerNotificationCallback;
import com.spotify.sdk.android.player.PlayerState;
import com.spotify.sdk.android.player.Spotify;
import com.spotify.sdk.android.player.ConnectionStateCallback;
import com.sydalix.MusicNotification;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bound service that plays local audio through MediaPlayer and streams through the Spotify player.
 * Most state is static so the static MediaButtonReceiver and the static playNext methods can reach
 * it without an instance.
 */
public class PlayerServer extends Service implements PlayerNotificationCallback, ConnectionStateCallback {
    static MediaPlayer mediaPlayer;
    AudioManager audioManager;
    static Player spotifyPlayer;
    static MusicNotification musicNotification;
    static PlayResultCallback playResultCallback;
    static Context context;
    static int language;
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(
                int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // 获取了音频焦点，可以做有关音频的处理了

                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // 已经长时间失去了焦点
                    // 适合做一些中断所有声音播放的工作
                    PlayerServer.this.pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // 声音降低一些，这种情况一般出现在这个应用不是节目应用，比如各种通知提示
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 暂时性的失去焦点，比如来电，短信甚至应用内的地图，语音等
                    // 暂停播放声音
                    PlayerServer.this.pause();
                    break;
            }
        }
    };
    // 0: 停止, 1: 暂停, 2: 播放
    public static int playbackState;
    /**
     * Set only by the pause and headset-hook keys, and it stops reStart from resuming. It is
     * cleared by play, stop and the play key.
     */
    static boolean userPaused = false;
    public static boolean netAvailable;
    static Handler musicUrlHandler = new MusicUrlHandler();
    int sessionCount = 0;
    private static final String spotifyClientId = "YOUR_SPOTIFY_CLIENT_ID";
    private static final String spotifyRedirectUri = "f002-android://author";
    private String currentPath;
    /**
     * True once play() has started a Spotify track. Only while it is true do reStart and the play
     * key resume Spotify.
     */
    static boolean spotifyPlaying;
    private PlayerState playerState = new PlayerState();
    /**
     * True after stop(). Every path that shows the notification sets it back to false.
     */
    static boolean notifyStopped;
    /**
     * False from ringing or off-hook until the phone is idle again. It blocks reStart and all
     * media keys.
     */
    private static boolean allowPlayback = true;
    private BroadcastReceiver networkReceiver;

    @Override
    public IBinder onBind(Intent intent) {

        IBinder binder = null;
        binder = new LocalBinder();
        return binder;
    }

    public class LocalBinder extends Binder {
        /**
         * Must be called before any track ends or a media key is pressed. Those paths call
         * playResultCallback and cast context to BlueToothService without a null check. The same
         * object serves as both context and result callback.
         */
        public PlayerServer getServer(BlueToothService context) {
            PlayerServer.context = context;
            PlayerServer.playResultCallback = context;
            return PlayerServer.this;
        }
    }

    /**
     * MediaPlayer honours the stream type only if it is set before the player is prepared.
     */
    public void setStreamType(int stream) {
        if (mediaPlayer != null) {
            mediaPlayer.setAudioStreamType(stream);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ComponentName compName = new ComponentName(getPackageName(), MediaButtonReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(compName);
        musicNotification = MusicNotification.getMusicNotification(this);
        musicNotification.init();
        language = LanguageUtils.getInstance().getLocalLanguage(this);
        // The network receiver also listens for the "about_spotify_logout" action.
        networkReceiver = new NetworkChangeReceiver(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("about_spotify_logout");
        registerReceiver(networkReceiver, filter);
        TelephonyManager telephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE); // 电话管理器拿到系统服务的引用
        telephonyMgr.listen(new PhoneCallListener(), PhoneStateListener.LISTEN_CALL_STATE);
        EventBus.getDefault().register(this);

    }

    /**
     * A null url does nothing except clear userPaused. If a Spotify player exists and the source
     * is not the phone, the url is ignored and the stored Spotify path is played instead. If that
     * path is null, nothing happens.
     */
    public void play(String url, int seekPosition) {
        userPaused = false;
        if (null != url) {
            if (null == mediaPlayer) {
                mediaPlayer = new MediaPlayer();
            }
            if (null == spotifyPlayer) {
                startLocalPlayback(url, seekPosition);
            } else {
                if (MusicManager.getInstance().isSourcesComPhone()) {
                    // Pause Spotify before starting local audio so the two do not play over each
                    // other.
                    if (playerState.playing) {
                        spotifyPlayer.pause();
                    }
                    startLocalPlayback(url, seekPosition);
                } else {
                    if (MusicManager.getInstance().getSpotifyPath() != null) {
                        spotifyPlayer.play(MusicManager.getInstance().getSpotifyPath());
                        spotifyPlaying = true;
                        if (musicNotification != null) {
                            musicNotification.showButtonNotify(0,
                                    MusicManager.getInstance().getMusicSong(),
                                    MusicManager.getInstance().getMusicArt());
                            notifyStopped = false;
                        }
                    }

                }

            }
        }
    }

    /**
     * Playback only starts later, in AudioPreparedListener, once preparation finishes and audio
     * focus is granted. Exceptions from a bad path are only printed: no callback fires and the
     * notification is left as it was.
     */
    private void startLocalPlayback(String url, int seekPosition) {
        userPaused = false;
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        }
        currentPath = url;
        try {
            AppLogger.i("\u672c\u5730\u97f3\u4e50\u95ee\u9898+++222222222222!!!!!!!!!");
            // reset returns a reused player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new AudioPreparedListener(seekPosition));
            MusicManager.getInstance().setPlaingPhone(true);
            AppLogger.i("\u672c\u5730\u97f3\u4e50\u95ee\u9898+++222222222222");
            // Clear the finished track's metadata before trying the next one. Language 1 advances
            // the Spotify list; any other value advances the Kuwo list. If there is no next track,
            // everything stops and result(2, 0) is reported.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer arg0) {
                    if (MusicManager.getInstance().isSourcesComPhone()) {
                        MusicManager.getInstance().setSourcesComPhone(false);
                    }
                    MusicManager.getInstance().setMusicSong(null);
                    MusicManager.getInstance().setMusicArt(null);
                    MusicManager.getInstance().setMusicPath(null);
                    // Language is read once in onCreate, so a later locale change is not seen
                    // here.
                    if (language == 1) {
                        if (!playNextSpotify()) {
                            if (MusicManager.getInstance().getPhonePlayMusicListener() != null) {
                                MusicManager.getInstance().getPhonePlayMusicListener().stop();
                            }
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                            }
                            if (spotifyPlayer != null && spotifyPlaying) {
                                spotifyPlaying = false;
                                spotifyPlayer.pause();
                            }
                            playResultCallback.result(2, 0);
                            musicNotification.clearNotify();
                        }
                    } else {
                        if (!playNextKuwo()) {
                            if (MusicManager.getInstance().getPhonePlayMusicListener() != null) {
                                MusicManager.getInstance().getPhonePlayMusicListener().stop();
                            }
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                            }
                            if (spotifyPlayer != null && spotifyPlaying) {
                                spotifyPlaying = false;
                                spotifyPlayer.pause();
                            }
                            playResultCallback.result(2, 0);
                            musicNotification.clearNotify();
                        }
                    }

                }

            });
            // Returning true marks the error as handled, so MediaPlayer does not also fire the
            // completion listener and advance to the next track.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    if (MusicManager.getInstance().getPhonePlayMusicListener() != null) {
                        MusicManager.getInstance().getPhonePlayMusicListener().stop();
                    }
                    playResultCallback.result(2, 0);
                    musicNotification.clearNotify();
                    return true;
                }
            });
            if (MusicManager.getInstance().getPhonePlayMusicListener() != null) {
                MusicManager.getInstance().getPhonePlayMusicListener().restart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the prepared player only if audio focus is granted. Otherwise it stays prepared but
     * silent, and playbackState is unchanged.
     */
    private final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
        private int seekPosition;

        public AudioPreparedListener(int seekPosition) {
            this.seekPosition = seekPosition;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Focus is requested on every prepare and is abandoned only in onDestroy.
            int hasFocus = audioManager.requestAudioFocus(audioFocusListener,
                    // 媒体音
                    AudioManager.STREAM_MUSIC,
                    // 获取焦点
                    AudioManager.AUDIOFOCUS_GAIN);
            switch (hasFocus) {
                case AudioManager.AUDIOFOCUS_REQUEST_GRANTED:
                    mediaPlayer.start();
                    // The position is in milliseconds; 0 or a negative value plays from the
                    // beginning. The seek comes after start.
                    if (seekPosition > 0) {
                        mediaPlayer.seekTo(seekPosition);
                    }
                    playbackState = 2;
                    musicNotification.showButtonNotify(0,
                            MusicManager.getInstance().getMusicSong(), MusicManager.getInstance().getMusicArt());
                    notifyStopped = false;
                    break;

                default:
                    break;
            }

        }

    }

    /**
     * Does not set userPaused, so a later reStart can resume playback. Spotify is paused even when
     * the local player was not playing.
     */
    public void pause() {

        try {
            // isPlaying throws IllegalStateException on a released or errored player, and that is
            // swallowed here.
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                AppLogger.i("\u672c\u5730\u97f3\u4e50\u95ee\u9898+++1111111111111111");
                MusicManager.getInstance().setPlaingPhone(false);
                mediaPlayer.pause();
                playbackState = 1;
            }
        } catch (Exception e) {
        }
        if (null != spotifyPlayer) {
            spotifyPlayer.pause();
        }

    }

    /**
     * Local audio resumes only when there is no Spotify player or the source is the phone. Spotify
     * resumes only when it was playing and the source is not the phone.
     */
    public void reStart() {
        if (!allowPlayback || userPaused) {
            // 来电中或用户已暂停，不恢复播放
            return;
        }
        if (null != mediaPlayer) {
            MusicManager.getInstance().setPlaingPhone(true);
            AppLogger.i("\u672c\u5730\u97f3\u4e50\u95ee\u9898+++55555555555" + MusicManager.getInstance().isSourcesComPhone() + spotifyPlaying);
            AppLogger.e("\u91cd\u65b0\u64ad\u653e");
            if (null == spotifyPlayer) {
                mediaPlayer.start();
                playbackState = 2;
            } else {
                if (MusicManager.getInstance().isSourcesComPhone()) {
                    mediaPlayer.start();
                    playbackState = 2;
                }
            }

        }

        if (null != spotifyPlayer && !MusicManager.getInstance().isSourcesComPhone() && spotifyPlaying) {
            spotifyPlayer.resume();
        }

    }

    /**
     * Reports the local player only; Spotify playback is never counted. An exception counts as not
     * playing.
     */
    public boolean isPlaying() {
        try {
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Releases and nulls the local player so the next play() builds a fresh one. Metadata is
     * cleared only when a local player existed. Spotify is paused, not released.
     */
    public void stop() {
        notifyStopped = true;
        userPaused = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            playbackState = 0;
            musicNotification.clearNotify();
            MusicManager.getInstance().setMusicSong(null);
            MusicManager.getInstance().setMusicArt(null);
            MusicManager.getInstance().setMusicPath(null);
            MusicManager.getInstance().setPlaingPhone(false);
            AppLogger.i("\u672c\u5730\u97f3\u4e50\u95ee\u9898+++666666666666");
            if (MusicManager.getInstance().isSourcesComPhone()) {
                MusicManager.getInstance().setSourcesComPhone(false);
            }
            if (MusicManager.getInstance().getPhonePlayMusicListener() != null) {
                MusicManager.getInstance().getPhonePlayMusicListener().stop();
            }

        }
        spotifyPlaying = false;
        if (spotifyPlayer != null) {
            spotifyPlayer.pause();
        }

    }

    @Override
    public void onDestroy() {
        // stop precedes release, and the field is nulled so static paths see no player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        musicNotification.clearNotify();
        audioManager.abandonAudioFocus(audioFocusListener);
        ComponentName compName = new ComponentName(getPackageName(), MediaButtonReceiver.class.getName());
        audioManager.unregisterMediaButtonEventReceiver(compName);
        unregisterReceiver(networkReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Despite the method name, BACKGROUND mode runs this off the main thread when the post comes
     * from the main thread, so initPlayer may run on a background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(AuthenticationResponse response) {
        // Handle result type

        switch (response.getType()) {
            // Response was successful and contains auth token
            case TOKEN:
                // Handle successful response
                initPlayer(response);
                break;

            // Auth flow returned an error
            case ERROR:
                // Handle error response
                AppLogger.e("SpotifySdkDemo" + "+Auth error: " + response.getError());
                // Any response other than a token marks Spotify sign-in as failed.
                MusicManager.getInstance().setSpotiSuc(false);
                break;

            default:
                // Handle other cases
                AppLogger.e("SpotifySdkDemo" + "+Auth result: " + response.getType());
                MusicManager.getInstance().setSpotiSuc(false);
        }
    }

    /**
     * Event names are lower-cased with underscores turned into spaces, so END_OF_CONTEXT becomes
     * "end of context", the only event that advances the list. Locale.ENGLISH keeps the
     * lower-casing independent of the device locale.
     */
    @Override
    public void onPlaybackEvent(EventType eventType, PlayerState playerState) {
        String playerInfo = eventType.name().toLowerCase(Locale.ENGLISH).replaceAll("_", " ");
        AppLogger.e("SpotifySdkDemo" + "Player event: " + playerInfo);
        // Keep the latest reported state, because play() reads it before switching from Spotify to
        // local audio.
        this.playerState = playerState;
        if (playerInfo.equals("end of context")) {
            if (playNextSpotify()) {
                return;
            }
        }
    }

    @Override
    public void onPlaybackError(ErrorType errorType, String errorDetails) {
        AppLogger.e("SpotifySdkDemo" + "Player error: " + errorType.name().toLowerCase(Locale.ENGLISH).replaceAll("_",
                " "));
    }

    @Override
    public void onLoggedIn() {
        AppLogger.e("SpotifySdkDemo" + "Login complete");

    }

    @Override
    public void onLoggedOut() {
        AppLogger.e("SpotifySdkDemo" + "Logout complete");

    }

    @Override
    public void onLoginFailed(Throwable error) {
        AppLogger.e("SpotifySdkDemo" + "Login error\u8d26\u6237\u6ca1\u94b1+" + error.toString());
        MusicManager.getInstance().setSpotiSuc(true);
        SpUtils.setBoolean(context, "spodifypreium", false);
    }

    @Override
    public void onTemporaryError() {
        AppLogger.e("SpotifySdkDemo" + "Temporary error occurred");

    }

    @Override
    public void onConnectionMessage(String message) {
        AppLogger.e("SpotifySdkDemo" + "Incoming connection message: " + message);

    }

    /**
     * When there is no active connected network, the fallback constant is returned.
     */
    final com.spotify.sdk.android.player.Connectivity getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return com.spotify.sdk.android.player.Connectivity.fromNetworkType(info.getType());
        }
        return com.spotify.sdk.android.player.Connectivity.OFFLINE;
    }

    /**
     * The first token creates the player. Later tokens only log the existing player in again. The
     * field is static, so the player outlives this service instance within the process.
     */
    private void initPlayer(AuthenticationResponse response) {
        AppLogger.e("SpotifySdkDemo" + "+Got authentication token");
        if (spotifyPlayer == null) {
            com.spotify.sdk.android.player.Config playerConfig = new com.spotify.sdk.android.player.Config(
                    getApplicationContext(), response.getAccessToken(), spotifyClientId);
            spotifyPlayer = Spotify.getPlayer(playerConfig, this, new PlayerInitObserver(this));
        } else {
            spotifyPlayer.login(response.getAccessToken());
        }
    }

    /**
     * Static so the system can instantiate it as the media-button receiver. It acts on the
     * service's static fields.
     */
    public static class MediaButtonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (!intentAction.equals(Intent.ACTION_MEDIA_BUTTON)) {
                return;
            }
            AppLogger.e("\u6309\u952e\u5e7f\u64ad");
            // While a call is ringing or active, every media key is ignored. Without a local
            // player, keys are ignored even if Spotify is playing.
            if (!allowPlayback) {
                // 来电了，不允许进行音乐操作
                return;
            }
            if (null == mediaPlayer) {
                // 播放器为空，不处理
                return;
            }

            KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            // Each key press arrives as a down event and then an up event. Acting only on up keeps
            // one press from toggling twice.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return;
            }

            int keyCode = event.getKeyCode();

            if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {// 下一首
                AppLogger.i("\u672c\u5730\u97f3\u4e50\u95ee\u9898++\u4e0b\u4e00\u9996");
                // Next key: a phone-sourced track is dropped and the source flag cleared before
                // advancing the list, so the list takes over.
                if (MusicManager.getInstance().isSourcesComPhone()) {
                    MusicManager.getInstance().setMusicSong(null);
                    MusicManager.getInstance().setMusicArt(null);
                    MusicManager.getInstance().setMusicPath(null);
                    MusicManager.getInstance().setSourcesComPhone(false);
                    if (MusicManager.getInstance().getPhonePlayMusicListener() != null) {
                        MusicManager.getInstance().getPhonePlayMusicListener().stop();
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                }
                if (language == 1) {
                    if (!playNextSpotify()) {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                        }
                        if (spotifyPlayer != null && spotifyPlaying) {
                            spotifyPlaying = false;
                            spotifyPlayer.pause();
                        }
                        MusicManager.getInstance().setMusicSong(null);
                        MusicManager.getInstance().setMusicArt(null);
                        MusicManager.getInstance().setMusicPath(null);
                        playResultCallback.result(2, 0);
                        musicNotification.clearNotify();
                    }
                } else {
                    if (!playNextKuwo()) {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                        }
                        if (spotifyPlayer != null && spotifyPlaying) {
                            spotifyPlaying = false;
                            spotifyPlayer.pause();
                        }
                        MusicManager.getInstance().setMusicSong(null);
                        MusicManager.getInstance().setMusicArt(null);
                        MusicManager.getInstance().setMusicPath(null);
                        playResultCallback.result(2, 0);
                        musicNotification.clearNotify();
                    }
                }

            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {// 上一首
                AppLogger.i("\u672c\u5730\u97f3\u4e50\u95ee\u9898++\u4e0a\u4e00\u9996");
                // Previous key never steps back in the list. It stops a phone-sourced track or
                // restarts the current one at position 0.
                if (MusicManager.getInstance().isSourcesComPhone()) {
                    MusicManager.getInstance().setMusicSong(null);
                    MusicManager.getInstance().setMusicArt(null);
                    MusicManager.getInstance().setMusicPath(null);
                    MusicManager.getInstance().setSourcesComPhone(false);
                    if (MusicManager.getInstance().getPhonePlayMusicListener() != null) {
                        MusicManager.getInstance().getPhonePlayMusicListener().stop();
                    }
                    mediaPlayer.stop();
                } else if (null == spotifyPlayer) {
                    if (null != mediaPlayer) {
                        mediaPlayer.seekTo(0);
                    }
                } else {// Spotify
                    if (MusicManager.getInstance().isSourcesComPhone()) {
                        if (null != mediaPlayer) {
                            mediaPlayer.seekTo(0);
                        }
                    } else {
                        if (spotifyPlaying) {
                            spotifyPlayer.seekToPosition(0);
                        }
                    }
                }

            } else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        userPaused = true;
                        playbackState = 1;
                    } else {
                        mediaPlayer.start();
                        userPaused = false;
                        playbackState = 2;
                    }

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                AppLogger.e("\u64ad\u653e\u4e8b\u4ef6");
                userPaused = false;
                if (null == spotifyPlayer) {
                    if (null != mediaPlayer) {
                        mediaPlayer.start();
                        playbackState = 2;
                    }
                } else {
                    if (MusicManager.getInstance().isSourcesComPhone()) {
                        if (null != mediaPlayer) {
                            mediaPlayer.start();
                            playbackState = 2;
                        }
                    }
                }
                MusicManager.getInstance().setPlaingPhone(true);
                if (MusicManager.getInstance().getPhonePlayMusicListener() != null) {
                    MusicManager.getInstance().getPhonePlayMusicListener().restart();
                }
                if (null != spotifyPlayer && !MusicManager.getInstance().isSourcesComPhone() && spotifyPlaying) {
                    spotifyPlayer.resume();
                }

            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                AppLogger.e("\u6682\u505c\u4e8b\u4ef6");
                // Set before pausing so reStart cannot resume what the user paused.
                userPaused = true;
                if (null != mediaPlayer) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            playbackState = 1;
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
                MusicManager.getInstance().setPlaingPhone(false);
                if (MusicManager.getInstance().getPhonePlayMusicListener() != null) {
                    MusicManager.getInstance().getPhonePlayMusicListener().pause();
                }
                if (null != spotifyPlayer) {
                    spotifyPlayer.pause();
                }
            }

        }

    }

    /**
     * Advances from the stored index. For example, index 2 in a list of 3 gives 3, which is not
     * below 3, so it returns false. True means the stream URL was requested, not that audio has
     * started.
     */
    static boolean playNextKuwo() {
        int listIndex = MusicManager.getInstance().getListIndex();
        List<KuwoTrack> kuwoList = MusicManager.getInstance().getKuwoList();
        if (null == kuwoList) {
            return false;
        }
        int totalCount = kuwoList.size();
        AppLogger.i("\u672c\u5730\u97f3\u4e50\u95ee\u9898++\u6570\u7ec4\u7684\u5927\u5c0f+" + totalCount + "\u6b63\u5728\u64ad\u653e\u7684\u4f4d\u7f6e++" + listIndex);
        listIndex++;
        if (listIndex < totalCount) {

            KuwoTrack kuwoTrack = kuwoList.get(listIndex);
            Map<String, String> map = new HashMap<String, String>();
            map.put("musicid", kuwoTrack.getMusicid());
            // Quality is sent as a string.
            map.put("quality", kuwoTrack.getQuality() + "");
            DeviceManager.getInstance().getMusicUrl(musicUrlHandler, map);
            MusicManager.getInstance().setMusicSong(kuwoTrack.getSongname());
            MusicManager.getInstance().setMusicArt(kuwoTrack.getArtist());
            if (musicNotification != null) {
                notifyStopped = false;
                musicNotification.showButtonNotify(0, kuwoTrack.getSongname(),
                        kuwoTrack.getArtist());
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns false only at the end of the list or when there is no list. When the next track has
     * no preview URL, it reports result(5, 0) and returns true without storing the new index.
     */
    static boolean playNextSpotify() {
        int listIndex = MusicManager.getInstance().getListIndex();
        List<SpotifyTrack> spotifyList = MusicManager.getInstance().getSpotifyList();
        if (null == spotifyList) {
            return false;
        }
        int totalCount = spotifyList.size();
        AppLogger.i("\u672c\u5730\u97f3\u4e50\u95ee\u9898++\u6570\u7ec4\u7684\u5927\u5c0f+" + totalCount + "\u6b63\u5728\u64ad\u653e\u7684\u4f4d\u7f6e++" + listIndex);
        listIndex++;
        if (listIndex < totalCount) {

            SpotifyTrack spotifyTrack = spotifyList.get(listIndex);
            MusicManager.getInstance().setMusicSong(spotifyTrack.getSongname());
            MusicManager.getInstance().setMusicArt(spotifyTrack.getArtist());
            MusicManager.getInstance().setMusicPath(spotifyTrack.getPreview_url());
            MusicManager.getInstance().setSpotifyPath(spotifyTrack.getUrl());

            if (spotifyTrack.getPreview_url() == null) {// 没有歌曲
                MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                playResultCallback.result(5, 0);
                return true;
            } else {
                MusicManager.getInstance().setListIndex(listIndex);
                // Preference value 1 allows playback only on Wi-Fi. 0 and -1 play on any network,
                // and any other value does nothing.
                switch (SpUtils.getIntforSearch(context, "searchonline")) {
                    case 1:// 限制音乐播放
                        if (NetworkUtils.isWifi(context)) {// wifi可以播放
                            AppLogger.i("\u767e\u5ea6\u8bed\u97f35555" + "+sendVoiceHint(2)");
                            playResultCallback.result(1, 3);
                        } else {
                            ((BlueToothService) context).sendVoiceHint(2);
                            EventBus.getDefault().post(new PlayEvent(25, 9, 6));// 移动网络停止播放
                            ToastUtils.showToast(context, context.getString(R.string.moblie_play_music_fail));
                        }
                        break;
                    case 0:
                    case -1:

                        playResultCallback.result(1, 3);
                        break;
                }

            }
            if (musicNotification != null) {
                notifyStopped = false;
                musicNotification.showButtonNotify(0, spotifyTrack.getSongname(),
                        spotifyTrack.getArtist());
            }
            return true;
        } else {
            return false;
        }

    }

    public static boolean isNet() {
        return netAvailable;
    }

    public static void setIsNet(boolean isNet) {
        netAvailable = isNet;
    }

    /**
     * Ringing pauses the local player directly without changing playbackState. Returning to idle
     * only re-enables controls and does not resume playback.
     */
    class PhoneCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    AppLogger.e("\u624b\u673a\u7a7a\u95f2\u8d77\u6765\u4e86");
                    allowPlayback = true;
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    AppLogger.e(" \u624b\u673a\u94c3\u58f0\u54cd\u4e86\uff0c\u6765\u7535\u53f7\u7801:" + incomingNumber);
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    allowPlayback = false;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    AppLogger.e("\u7535\u8bdd\u88ab\u6302\u8d77\u4e86");
                    allowPlayback = false;
                    break;

                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }
}
