/*
 * Drives playback of the current playlist entry: it picks an engine per song source, forwards
 * engine events to the PlaybackService, and advances through playlistManager on completion or
 * error according to playMode. prepareAndPlay and playMusic build the engine, attach
 * mediaPlayerListener and start it; that listener in turn calls playByMode, which re-enters
 * play(). mediaPlayer holds the one live engine and is set to null when playback stops, so later
 * calls treat a null engine as nothing playing. flag records a user pause so that regaining audio
 * focus does not resume it. The Context must be a BaseServer, because logging casts it.
 */
package com.mitenia.music;

import android.content.Context;
import android.media.AudioManager;

import com.baidu.duer.dcs.framework.message.Event;
import com.baidu.duer.dcs.framework.message.MessageIdHeader;
import com.belrimex.musiccache.MusicFileUtils;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.duer.DuerSdk;
import com.mitenia.duer.screen.ApiConstants;
import com.mitenia.duer.screen.message.LinkClickedPayload;
import com.mitenia.f002.R;
import com.mitenia.music.contract.MusicPlayer;
import com.mitenia.music.contract.PlayerEngine;
import com.mitenia.music.contract.PlayerListener;
import com.mitenia.music.contract.PlaybackService;
import com.mitenia.music.impl.OnlineMusicPlayer;
import com.mitenia.music.impl.PlayerEngineImpl;
import com.mitenia.service.BaseServer;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.SpUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicPlayerImpl implements MusicPlayer {

    private SoftReference<Context> contextRef = null;

    private PlaybackService playerCallback = null;
    private PlayerEngine mediaPlayer = null;
    /**
     * 0 advances to the next index, 1 jumps to a random index, and 2 replays the current one (see
     * playByMode).
     */
    private int playMode = DEFAULT_MODE;
    private static final int DEFAULT_MODE = 0;
    public static float duckVolume = 0.5f;
    public static int defaultFlag = 0;
    public static int pausedFlag = 1;
    /**
     * Holds pausedFlag after a user pause and defaultFlag once a song is started or restarted;
     * only the audio focus listener reads it.
     */
    private int flag = defaultFlag;

    private AudioManager audioManager;

    public MusicPlayerImpl(Context context , PlaybackService playbackService) {
        playerCallback = playbackService;
        contextRef = new SoftReference<Context>(context);

    }

    /**
     * Relays engine callbacks to playerCallback; completion and error also drive the move to
     * another song.
     */
    private PlayerListener mediaPlayerListener=new PlayerListener() {

        @Override
        public void onSeekListener(int buffeerPercent,int remainTime) {
            playerCallback.onSeekListener(buffeerPercent, remainTime);

        }

        @Override
        public void onBufferListener(int bufferPercent) {
            playerCallback.onBufferListener(bufferPercent);
        }

        @Override
        public void startPlay(MusicFileInformation musicFileInformation) {
            playerCallback.playInfo(musicFileInformation);
            EventBus.getDefault().post(new CommandRequest(500));
        }

        @Override
        public void onTotalTime(int totalTime) {
            playerCallback.onTotalTime(totalTime);
        }

        @Override
        public void onTime(Long time) {
            playerCallback.onTime(time);
        }

        @Override
        public void onBufferCompletion(String filePath) {
            playerCallback.onBufferCompletion(filePath);
        }

        // Clearing mediaPlayer before playByMode keeps play() from matching and restarting the
        // finished engine, so a fresh engine is built even when mode 2 selects the same song.
        @Override
        public void onCompletion() {
            EventBus.getDefault().post(new CommandRequest(500));
            playerCallback.onCompletion();
            mediaPlayer = null;
            playByMode();
        }

        @Override
        public void onError(int errorInfo) {
            // Each known error code tags the current song and writes a log entry; unknown codes go
            // straight to the shared handling below.
            switch (errorInfo){
                case 0:
                    getInfoMation().setTag(177);
                    ((BaseServer) contextRef.get()).saveLog("30050","请求失败");
                    break;
                case 1:
                    getInfoMation().setTag(178);
                    ((BaseServer) contextRef.get()).saveLog("30047", "");
                    break;
                case 2:
                    getInfoMation().setTag(179);
                    ((BaseServer) contextRef.get()).saveLog("30048", "");
                    break;
                case 3:
                    getInfoMation().setTag(180);
                    ((BaseServer) contextRef.get()).saveLog("30050","数据错误");
                    break;
                case 4:
                    getInfoMation().setTag(181);
                    ((BaseServer) contextRef.get()).saveLog("30049", "");
                    break;
            }
            playerCallback.failer(errorInfo);
            stop();
            mediaPlayer = null;
            // The failing song is removed from the list before playByMode picks the next one;
            // every code except 4 also shows a toast.
            playlistManager.remove(playlistManager.getPosition());//删除无效歌曲
            if (errorInfo != 4){
                //播放失败提示Toast
                ToastUtils.getInstanse(contextRef.get())
                        .showToast(contextRef.get().getString(R.string.music_error));
            }
            playByMode();
        }
    };

    /**
     * 获取焦点通知
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Focus changes that arrive while no engine exists are ignored.
            if (mediaPlayer == null) {
                return;
            }

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN://重新获得焦点
                    //这里就比较武断了 直接重新播放
                    //判断该歌曲是否是第一次播放音源
                    if (flag != pausedFlag){//第一次音源无条件播放
                        playerCallback.play();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS://失去焦点许久 长时间丢失焦点  比如说被另外一个音源软件占领 当前软件要停止播放
                    // A long loss stops playback only if something is playing, but it always
                    // abandons focus, which the next prepareAndPlay requests again.
                    if (mediaPlayer.isPlaying())
                    playerCallback.stop();
                    audioManager.abandonAudioFocus(audioFocusListener);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://暂时失去焦点  比如电话来了接听电话之时  所以这里是暂停操作
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://短暂失去焦点  比如弹出了消息提示  这里同样暂停
                    // Both transient cases pause without changing flag, so a later focus gain
                    // resumes playback.
                    if (mediaPlayer!=null){
                        mediaPlayer.pause();
                        EventBus.getDefault().post(new CommandRequest(500));
                    }
                    break;
                default:
                    break;
            }
        }
    };


    private void prepareAndPlay(MusicFileInformation music) {
        if (music == null)
            return;
        flag = defaultFlag;

        if (music.getPath()!=null  &&  music.getPath().startsWith("dueros://")){
            MessageIdHeader header = new MessageIdHeader("ai.dueros.device_interface.screen",
                    ApiConstants.Events.LinkClicked.NAME);
            Event event = new Event(header, new LinkClickedPayload(music.getPath()));
            DuerSdk.getInstance(new WeakReference<>(null)).getInternalApi().postEvent(event, null);
            return;
        }

        if (audioManager == null) {
            audioManager = (AudioManager) contextRef.get().getSystemService(Context.AUDIO_SERVICE);
        }

        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Sources 0, 3 and 5 play the song as given, 2 and 4 may switch to a cached file, and any
        // other value builds no new engine.
        switch (music.getSource()){
            case 0:
            case 3:
            case 5:
                if (music.getSource() == 3)
                    ((BaseServer) contextRef.get()).saveLog("30006", music.getId()+","+music.getTitle());
                mediaPlayer = new PlayerEngineImpl(music);
                break;
            case 2:
            case 4:
                if (music.getSource() == 4)
                    ((BaseServer) contextRef.get()).saveLog("30006", music.getId()+","+music.getTitle());
                int audition_quality = SpUtils.getInt(contextRef.get(),"audition_quality");
                String filePath = MusicFileUtils.getFilePath(music.getId(), audition_quality);
                File file = new File(filePath);
                // 本地文件存在且带有 .ok 标记时才按本地文件播放
                if (!file.exists() || filePath.startsWith("http") || !((new File(file.getParent(),file.getName()+".ok")).exists())){
                    if (music.getSource() == 2)
                        ((BaseServer) contextRef.get()).saveLog("30004", music.getId()+","+music.getTitle());
                    mediaPlayer = new OnlineMusicPlayer(music);
                }else {
                    // Songs with isBaidu set stream online even when a complete cached copy
                    // exists.
                    if (music.isBaidu){
                        mediaPlayer = new OnlineMusicPlayer(music);
                    }else{
                        if (music.getSource() == 2)
                            ((BaseServer) contextRef.get()).saveLog("30005", music.getId()+","+music.getTitle());
                        // Rewrites the song object's own path to the cached file, so the playlist
                        // entry keeps the local path afterwards.
                        music.setPath(file.getPath());
                        mediaPlayer = new PlayerEngineImpl(music);
                    }
                }
                break;
        }
        if (mediaPlayer != null) {
            mediaPlayer.setMediaPlayerListener(mediaPlayerListener);
            mediaPlayer.play(contextRef.get());
        }
        playerCallback.playInfo(music);
    }

    @Override
    public boolean isMediaPlayer() {
        // Returns true when no engine exists.
        if (mediaPlayer != null){
            return mediaPlayer.isMediaPlayer();
        }else {
            return true;
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        EventBus.getDefault().post(new CommandRequest(500));
        mediaPlayer = null;
    }

    @Override
    public void play() {
        MusicFileInformation music = playlistManager.play();
        // The same song is recognised by title, artist and source, not by id; a matching engine is
        // resumed only if paused and left alone if already playing.
        if (mediaPlayer != null &&
                music.getTitle().equals(mediaPlayer.getMusicInfo().getTitle()) &&
                music.getArtist().equals(mediaPlayer.getMusicInfo().getArtist()) &&
                music.getSource()==mediaPlayer.getMusicInfo().getSource() ) {
            if (mediaPlayer.isPlaying() == false) {
                mediaPlayer.restart();
                flag = defaultFlag;
                playerCallback.rePlay();
                playerCallback.playInfo(music);
                EventBus.getDefault().post(new CommandRequest(500));
            }
        } else {
            if (audioManager == null) {
                audioManager = (AudioManager) contextRef.get().getSystemService(Context.AUDIO_SERVICE);
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            prepareAndPlay(music);
            // Saves the playlist index under "play_position" only when a new song was started, not
            // on a resume.
            SpUtils.setInt(contextRef.get(),"play_position",playlistManager.getPosition());
        }

    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            // Marks the pause as made by the user, so an audio focus gain will not resume it.
            flag = pausedFlag;
        }
        EventBus.getDefault().post(new CommandRequest(500));
    }

    @Override
    public void next() {
        stop();
        // In random mode the position is set to (int)(random*size - 1) before next() advances it;
        // e.g. size 5 and random 0.5 give 1, so next() plays index 2, or the first playable song
        // after it.
        if (playMode==1){
            double random = Math.random();
            playlistManager.setPosition((int) (random*playlistManager.size() - 1));
        }
        MusicFileInformation music = playlistManager.next();
        prepareAndPlay(music);
    }

    @Override
    public void previous() {
        stop();
        if (playMode==1){
            double random = Math.random();
            playlistManager.setPosition((int) (random*playlistManager.size() - 1));
        }
        MusicFileInformation music  = playlistManager.previous();
        prepareAndPlay(music);
    }

    @Override
    public List<MusicFileInformation> getList() {
        return playlistManager.getList();
    }

    @Override
    public int getCurrentIndex() {
        return playlistManager.getPosition();
    }

    /**
     * Chooses and starts the following entry after completion or error by calling play(); mode 0
     * steps by one and relies on setPosition wrapping past the end, so with size 3, index 2 moves
     * to 0.
     */
    private void playByMode() {
        switch (playMode) {
            case 0:
                playlistManager.setPosition(playlistManager.getPosition()+1);
                play();
                break;
            case 1:
                double random = Math.random();
                playlistManager.setPosition((int) (random*playlistManager.size() - 1));
                play();
                break;
            case 2:
                // Mode 2 keeps the position, so the entry at the same index starts again.
                play();
                break;
        }
    }


    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null)
            return mediaPlayer.isPlaying();
        return false;
    }

    @Override
    public void seekTo(int msec, boolean isFirst) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec,isFirst);
        }
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 1;
    }

    @Override
    public void playMode(int mode) {
        this.playMode = mode;
        // The mode is kept here for playByMode and also handed to the current engine.
        if (mediaPlayer != null) {
            mediaPlayer.playMode(mode);
        }
    }

    @Override
    public void setVolumUp() {
        // AudioManager is fetched on first use, as in prepareAndPlay and play.
        if (audioManager == null) {
            audioManager = (AudioManager) contextRef.get().getSystemService(Context.AUDIO_SERVICE);
        }
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    @Override
    public void setVolumDown() {
        if (audioManager == null) {
            audioManager = (AudioManager) contextRef.get().getSystemService(Context.AUDIO_SERVICE);
        }
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    @Override
    public void forward() {
        if (mediaPlayer != null) {
            mediaPlayer.forward();
        }
    }

    @Override
    public void rewind() {
        if (mediaPlayer != null) {
            mediaPlayer.rewind();
        }
    }

    @Override
    public int getQuality() {
        if (mediaPlayer != null)
            return mediaPlayer.getQuality();
        return 0;
    }

    @Override
    public MusicFileInformation getInfoMation() {
        // Goes through playlistManager.play(), which may clamp the position or move it on to the
        // first playable song.
        return playlistManager.play();
    }

    @Override
    public void setList(List<MusicFileInformation> list, int index) {
        // A null list keeps the current list and changes only the index.
        if (list ==  null){
            playlistManager.setList(playlistManager.getList() , index);
        }else
        playlistManager.setList(list , index);
    }




    @Override
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void playMusic(MusicFileInformation music) {
        if (music == null)
            return;
        flag = defaultFlag;
        stop();
        switch (music.getSource()){
            case 0:
            case 3:
            case 5:
                if (music.getSource() == 3)
                    ((BaseServer) contextRef.get()).saveLog("30006", music.getId()+","+music.getTitle());
                mediaPlayer = new PlayerEngineImpl(music);
                break;
            case 2:
            case 4:
                if (music.getSource() == 4)
                    ((BaseServer) contextRef.get()).saveLog("30006", music.getId()+","+music.getTitle());
                int audition_quality = SpUtils.getInt(contextRef.get(),"audition_quality");
                String filePath = MusicFileUtils.getFilePath(music.getId(), audition_quality);
                File file = new File(filePath);
                // Applies the same cache rule as prepareAndPlay: the file exists, the path is not
                // http, and a .ok marker sits beside it.
                if (!file.exists() || filePath.startsWith("http") || !((new File(file.getParent(),file.getName()+".ok")).exists())){
                    if (music.getSource() == 2)
                        ((BaseServer) contextRef.get()).saveLog("30004", music.getId()+","+music.getTitle());
                    mediaPlayer = new OnlineMusicPlayer(music);
                }else {
                    if (music.isBaidu){
                        mediaPlayer = new OnlineMusicPlayer(music);
                    }else{
                        if (music.getSource() == 2)
                            ((BaseServer) contextRef.get()).saveLog("30005", music.getId()+","+music.getTitle());
                        music.setPath(file.getPath());
                        mediaPlayer = new PlayerEngineImpl(music);
                    }
                }
                break;
        }
        if (mediaPlayer != null) {
                mediaPlayer.setMediaPlayerListener(mediaPlayerListener);
                mediaPlayer.play(contextRef.get());
        }
        playerCallback.playInfo(music);

    }

    @Override
    public int musicSource() {
        return playlistManager.musicSource();
    }

    @Override
    public boolean isList() {
        // Returns true when the playlist is null or empty.
        return playlistManager.isListNull();
    }

    @Override
    public void setList(int index) {
        // Only moves the position; nothing is played.
        playlistManager.setPosition(index);
    }
}
