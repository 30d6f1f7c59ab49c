/*
 * Streams one song over the network while a background DownloadTask writes it to a local cache
 * file, and plays it through an Android MediaPlayer. play checks the mobile-data preference,
 * startPlay attaches the completion listener, and playInInternet then resumes, plays a fully
 * cached file, or asks MusicApi for a URL that playFromUrl either plays from cache or hands to
 * downloadToFile. The download listener prepares the player on the remote URL and tracks how many
 * KB are cached. A main-looper Handler drives a one-second progress tick and percentage seeks.
 * After an error or completion the listener field is cleared, so setMediaPlayerListener must be
 * called again before the next play.
 */
package com.mitenia.music.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.belrimex.musiccache.MusicFileUtils;
import com.mitenia.bean.AppConstants;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.music.MusicApi;
import com.mitenia.music.MusicPlayerImpl;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.music.contract.PlayerEngine;
import com.mitenia.music.contract.PlayerListener;
import com.mitenia.music.model.UrlResponse;
import com.mitenia.music.player.net.DownloadTask;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;

import app.lorvara.callback.RequestCallback;

import java.io.File;
import java.io.IOException;

/**
 * @功能描述: 网络播放器
 */
@SuppressLint("HandlerLeak")
public class OnlineMusicPlayer implements PlayerEngine {

    /**
     * MediaPlayer实例
     */
    private MediaPlayer mediaPlayer;
    /**
     * 播放回调
     */
    private PlayerListener playerListener = null;
    /**
     * 当前播放时间
     */
    private long currentSeconds = 0;
    /**
     * 播放的位置
     */
    private int playPosition;
    /**
     * 已经缓存的大小
     */
    private long cachedKb;
    /**
     * 缓存大小
     */
    private long cacheThresholdKb = 0;
    /**
     * 文件总大小
     */
    private long totalSizeKb;
    /**
     * 是否缓存完成
     */
    private boolean cacheComplete;
    /**
     * 是否缓存进行播放
     */
    private boolean waitingForBuffer = false;
    /**
     * 歌曲信息
     */
    private MusicFileInformation fileInfo;
    /**
     * 下载器
     */
    private DownloadTask downloadTask;
    /**
     * 播放时间
     */
    private long duration = 0;
    /**
     * 是否暂停
     */
    private boolean paused = false;
    /**
     * 是否停止
     */
    private boolean stopped = false;

    public OnlineMusicPlayer(MusicFileInformation fileInfo) {
        this.fileInfo = fileInfo;
    }

    /**
     * Sends the "audition_quality" preference, with 0 sent as 1, and the song's id, artist and
     * title to MusicApi.
     */
    private void requestSongUrl(Context context) {
        int audition_quality = SpUtils.getInt(context, "audition_quality");

        MusicApi.getSongUrl(String.valueOf(fileInfo.getId()), String.valueOf(audition_quality == 0 ? 1 : audition_quality)
                , fileInfo.getArtist(), fileInfo.getTitle(),
                new RequestCallback() {
                    @Override
                    public void requestSuccess(String s) {
                        UrlResponse response = JSON.parseObject(s, UrlResponse.class);
                        // True when the code is not "200" or the returned URL is empty; either way
                        // the player is torn down and error 0 is reported.
                        if (!(response.getCode().equals("200") ? !TextUtils.isEmpty(response.getData().getUrl()) : false)) {
                            // Pending tick and seek messages are dropped before release so the
                            // Handler never touches a released player.
                            handler.removeCallbacksAndMessages(null);
                            if (mediaPlayer != null) {
                                mediaPlayer.reset();
                                mediaPlayer.release();
                            }
                            mediaPlayer = null;
                            // Code "401" additionally reports the song through
                            // MusicApi.updateSongHouse before the error callback.
                            if (response.getCode().equals("401")) {
                                MusicApi.updateSongHouse(String.valueOf(fileInfo.getId()), fileInfo.getTitle(), fileInfo.getArtist());
                            }
                            if (playerListener != null) {
                                playerListener.onError(0);
                            }
                            // Cleared so no later callback reaches a listener that has already
                            // been given a terminal error.
                            playerListener = null;
                        } else {
                            fileInfo.setPath(response.getData().getUrl());
                            String qua = response.getData().getQuality();
                            // Maps the server quality string to this class's value: "3" gives 0,
                            // "2" gives 320 and "1" gives 321; any other string leaves quality
                            // unchanged.
                            if ("3".equals(qua)) {
                                quality = 0;
                            } else if ("2".equals(qua)) {
                                quality = 320;
                            } else if ("1".equals(qua)) {
                                quality = 321;
                            }
                            // Passes the raw preference rather than the value sent to the server,
                            // so a preference of 0 caches under "<id>|0.dat".
                            playFromUrl(response.getData().getUrl(), audition_quality, context);
                        }
                    }

                    @Override
                    public void requestError() {
                        // The error code is 4 when the device has no connection and 0 otherwise,
                        // so the listener can tell offline failures apart.
                        handler.removeCallbacksAndMessages(null);
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                            mediaPlayer.release();
                        }
                        mediaPlayer = null;
                        if (playerListener != null) {
                            if (NetworkUtils.isConnected(context)) {
                                playerListener.onError(0);
                            } else {
                                playerListener.onError(4);
                            }
                        }
                        playerListener = null;
                    }
                });
    }

    /**
     * Any earlier task is first stopped with setDwon(false) and cancel(true), so only one download
     * writes for this player. The "cache_limit" preference is used as an index into
     * AppConstants.MEMORY_LIMITS. The task is executed with the local file path first and the
     * remote URL second.
     */
    private void downloadToFile(Context context, File file, String quality, final String path) {
        if (downloadTask != null) {
            if (!downloadTask.isCancelled()) {
                downloadTask.setDwon(false);
                downloadTask.cancel(true);
            }
            downloadTask = null;
        }
        int i = SpUtils.getInt(context, "cache_limit");
        downloadTask = new DownloadTask(context, AppConstants.MEMORY_LIMITS[i], new DownloadTask.DownloadListener() {
            @Override
            public void onRre() {
                // Playback starts from the remote URL, not the partial local file, and is prepared
                // asynchronously. PlayPreparedListener captures the current playPosition. An
                // IOException from setDataSource is only logged.
                try {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    handler.removeCallbacksAndMessages(null);
                    mediaPlayer.reset();
                    Log.d("PlayerService", path);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(path);
                    // Error code 1 means the player failed during playback; the player is released
                    // and the listener cleared.
                    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                        handler.removeCallbacksAndMessages(null);
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                            mediaPlayer.release();
                        }
                        mediaPlayer = null;
                        if (playerListener != null) {
                            playerListener.onError(1);
                        }
                        playerListener = null;
                        return false;
                    });
                    mediaPlayer.setOnPreparedListener(new PlayPreparedListener(playPosition));
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(long dwon, long total) {
                // totalSizeKb is taken from the first report only. The buffer percentage uses
                // bytes, e.g. 512000 of 2048000 gives 25.
                if (totalSizeKb == 0) {
                    totalSizeKb = total / 1024;
                }
                if (playerListener != null) {
                    playerListener.onBufferListener((int) (((float) dwon / total) * 100));
                }
                cachedKb = dwon / 1024;
                // True once more than 800 KB are cached beyond the current threshold. From a
                // threshold of 0, reaching 801 KB sets the threshold to 801 on the first branch,
                // unless stop() has set stopped.
                boolean flag = (cachedKb - cacheThresholdKb) > 800;
                if (cacheThresholdKb < 1 && flag && !stopped) {
                    cacheThresholdKb = cachedKb;
                    Log.d("PlayerService", "第一次开始播放了");
                } else if (waitingForBuffer && !cacheComplete && flag) {
                    Log.d("PlayerService", "再次进行播放");
                    waitingForBuffer = false;
                    cacheThresholdKb = cachedKb;
                }
            }

            @Override
            public void onSuccess() {
                // From here on the song path is the finished local file. A "com.down.free.flow"
                // broadcast carries the song id.
                fileInfo.setPath(file.getAbsolutePath());
                cacheComplete = true;
                if (waitingForBuffer) {
                    waitingForBuffer = false;
                }
                if (playerListener != null) {
                    playerListener.onBufferListener(100);
                    playerListener.onBufferCompletion(file.getAbsolutePath());
                }

                if (context != null) {
                    Intent intent = new Intent("com.down.free.flow");
                    intent.putExtra("musicIdFlow", fileInfo.getId());
                    context.sendBroadcast(intent);
                }
            }

            @Override
            public void onFailure() {
                handler.removeCallbacksAndMessages(null);
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                // When connected the error is 2. When offline it is 4, and the download task is
                // cancelled as well.
                if (NetworkUtils.isConnected(context)) {
                    if (playerListener != null) {
                        playerListener.onError(2);
                    }
                } else {
                    if (playerListener != null) {
                        playerListener.onError(4);
                    }
                    handler.removeCallbacksAndMessages(null);
                    if (downloadTask != null) {
                        if (!downloadTask.isCancelled()) {
                            downloadTask.setDwon(false);
                            downloadTask.cancel(true);
                        }
                        downloadTask = null;
                    }
                }
                playerListener = null;
            }
        });
        downloadTask.execute(file.getAbsolutePath(), path);
    }

    /**
     * Clears the per-song caching and position counters. It leaves stopped, prepared, quality and
     * currentSeconds as they are.
     */
    private void resetState() {
        paused = false;
        playPosition = 0;
        cachedKb = 0;
        totalSizeKb = 0;
        cacheThresholdKb = 0;
        cacheComplete = false;
        waitingForBuffer = false;
        duration = 0;
    }

    /**
     * Plays a local file with a synchronous prepare(). The error listener is attached only after
     * prepare(), so a failure while preparing arrives as the caught IOException and is also
     * reported as error 1.
     */
    private void playFile(File file, int palyPosition) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            handler.removeCallbacksAndMessages(null);
            mediaPlayer.reset();
            Log.d("PlayerService", file.getAbsolutePath());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setOnPreparedListener(new PlayPreparedListener(palyPosition));
            mediaPlayer.prepare();
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                handler.removeCallbacksAndMessages(null);
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                if (playerListener != null) {
                    playerListener.onError(1);
                }
                playerListener = null;
                return false;
            });
        } catch (IOException e) {
            e.printStackTrace();
            if (playerListener != null) {
                playerListener.onError(1);
            }
            playerListener = null;
        }
    }


    private void playFromUrl(String path, int quality, Context context) {
        // Cache name is "<id>|<quality>.dat" in the music cache folder, e.g. id 42 with quality 2
        // gives "42|2.dat". A sibling "42|2.dat.ok" is treated as proof that the file is complete.
        File audioTempFile = new File(FileUtils.getCacheMusicPath() + "/" + fileInfo.getId() + "|" + String.valueOf(quality) + ".dat");
        if (!audioTempFile.exists()) {
            try {
                // A new empty file is created before downloading. If creation fails, error 3 is
                // reported and nothing plays.
                audioTempFile.createNewFile();
                downloadToFile(context, audioTempFile, String.valueOf(quality), path);
            } catch (IOException e) {
                e.printStackTrace();
                if (playerListener != null) {
                    playerListener.onError(3);
                }
            }
        } else {
            // Songs flagged isBaidu are downloaded again even when a cache file exists.
            if (fileInfo.isBaidu) {
                downloadToFile(context, audioTempFile, String.valueOf(quality), path);
                return;
            }
            File audioFile = new File(audioTempFile.getParent(), audioTempFile.getName() + ".ok");
            if (audioFile.exists()) {
                fileInfo.setPath(audioTempFile.getPath());
                // Threshold and cached KB are set to 1, so the first-play branch in onProgress
                // (threshold < 1) cannot fire, and cacheComplete makes completion final.
                cacheThresholdKb = 1;
                cachedKb = 1;
                cacheComplete = true;
                if (playerListener != null) {
                    playerListener.onBufferListener(100);
                }
                playFile(audioTempFile, 0);
            } else {
                downloadToFile(context, audioTempFile, String.valueOf(quality), path);
            }
        }
    }

    /**
     * 回复播放
     */
    public void continuePlay() {
        // Restarts the player only when both paused and fully cached. The paused flag is cleared
        // in every case, and no tick message is posted here.
        if (paused && cacheComplete) {
            mediaPlayer.start();
        }
        paused = false;
    }

    /**
     * 快进10秒
     */
    @Override
    public void forward() {
        if (mediaPlayer != null) {
            // currentSeconds counts seconds. The seek target is currentSeconds / (duration / 1000)
            // * duration, which equals currentSeconds * 1000 ms; for example, 30 s with duration
            // 200000 gives 30000 ms. The tick is stopped during the pause, seek and restart, then
            // rescheduled.
            currentSeconds += 10;
            if (currentSeconds > duration) {
                currentSeconds = duration;
            }
            handler.removeCallbacksAndMessages(null);
            mediaPlayer.pause();
            mediaPlayer.seekTo((int) (((float) currentSeconds / ((float) duration / 1000.0F)) * duration));
            mediaPlayer.start();
            handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    /* 获取缓存进度大小 */
    public float getCacheProgress() {
        if (cacheComplete) {
            return 1.0f;
        }
        // Cached share of the file from KB counts, e.g. 1024 of 4096 KB gives 0.25.
        return (float) ((double) cachedKb / totalSizeKb);
    }

    @Override
    public long getDuration() {
        // Returns 1 until the first onPrepared has set prepared.
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getDuration();
        } else {
            return 1;
        }
    }

    @Override
    public MusicFileInformation getMusicInfo() {
        return fileInfo;
    }

    public long getProgress() {
        // While playing or paused the player's own position is returned. While stalled waiting for
        // more buffer, the saved playPosition is returned. Otherwise 0 is returned.
        if (mediaPlayer.isPlaying() || paused) {
            return mediaPlayer.getCurrentPosition();
        } else if (!mediaPlayer.isPlaying() && waitingForBuffer) {
            return playPosition;
        }
        return 0;
    }

    /**
     * Starts at 3. requestSongUrl's mapping overwrites it, and so does the bitrate estimate in the
     * first onPrepared.
     */
    private int quality = 3;

    @Override
    public int getQuality() {
        return quality;
    }

    @Override
    public boolean isMediaPlayer() {
        // Returns true when no MediaPlayer instance exists.
        return mediaPlayer == null;
    }

    public boolean isPause() {
        // True only when the player is actually playing and the paused flag is also set.
        return isPlaying() && paused;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Cancels the download before stopping and releasing the player, and drops all pending Handler
     * messages first.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (downloadTask != null) {
            if (!downloadTask.isCancelled()) {
                downloadTask.setDwon(false);
                downloadTask.cancel(true);
            }
            downloadTask = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer = null;
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacksAndMessages(null);
            paused = true;
        } else if (mediaPlayer != null && !mediaPlayer.isPlaying() && waitingForBuffer) {
            paused = true;
        }
    }

    @Override
    public void play(Context context) {
        // When the "flow_linsten" preference is on, the device is not on Wi-Fi and
        // MusicPlayerServer.isFinish is false, nothing starts and error 4 is reported. A missing
        // fileInfo gives error 3.
        currentSeconds = 0;
        if (fileInfo != null) {
            if (SpUtils.getBoolean(context, "flow_linsten") && !NetworkUtils.isWifi(context) && !MusicPlayerServer.isFinish) {
                if (playerListener != null) {
                    playerListener.onError(4);
                }
                playerListener = null;
            } else {
                startPlay(context);
            }
        } else {
            if (playerListener != null) {
                playerListener.onError(3);
            }
            playerListener = null;
        }
    }

    public void playInInternet(Context context) {
        // A paused song is resumed. A new load begins only when the player is not already playing,
        // and stopped is cleared so onProgress can start counting again.
        if (paused) {
            continuePlay();
        } else if (!mediaPlayer.isPlaying()) {
            stopped = false;
            int audition_quality = SpUtils.getInt(context, "audition_quality");
            if (fileInfo.getPath() != null && fileInfo.getPath().startsWith("http")) {
                playFromUrl(fileInfo.getPath(), audition_quality, context);
            } else {
                // Looks up the cache file for this id and quality. A file without its ".ok" marker
                // is deleted and downloaded again; a missing file triggers a URL request.
                String fileName = MusicFileUtils.getFilePath(fileInfo.getId(), audition_quality);
                File file = new File(fileName);
                if (file.exists()) {
                    File audioFile = new File(file.getParent(), file.getName() + ".ok");
                    if (audioFile.exists()) {
                        fileInfo.setPath(file.getPath());
                        cacheThresholdKb = 1;
                        cachedKb = 1;
                        cacheComplete = true;
                        if (playerListener != null) {
                            playerListener.onBufferListener(100);
                        }
                        playFile(file, 0);
                    } else {
                        Log.d("PlayerService", "删掉文件，重新缓存");
                        file.delete();
                        requestSongUrl(context);
                    }
                } else {
                    requestSongUrl(context);
                }

            }
        }
    }

    /**
     * Play mode is not handled by this engine.
     */
    @Override
    public void playMode(int mode) {

    }

    @Override
    public void restart() {
        // Only after the first prepare and only when idle does it start the player, restart the
        // one-second tick, clear paused and notify startPlay.
        if (mediaPlayer != null && prepared) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                handler.sendEmptyMessageDelayed(0, 1000L);
                paused = false;
                if (playerListener != null) {
                    playerListener.startPlay(fileInfo);
                }
            }
        }
    }

    /**
     * 快退10秒
     */
    @Override
    public void rewind() {
        if (mediaPlayer != null) {
            // Same seek formula as forward. The position is clamped at 0 seconds, giving 0 ms.
            currentSeconds -= 10;
            if (currentSeconds < 0) {
                currentSeconds = 0;
            }
            handler.removeCallbacksAndMessages(null);
            mediaPlayer.pause();
            mediaPlayer.seekTo((int) (((float) currentSeconds / ((float) duration / 1000.0F)) * duration));
            mediaPlayer.start();
            handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    @Override
    public void seekTo(int position, boolean drag) {
        // Only the latest seek is kept: a pending message 2 is removed before posting. position is
        // a percentage from 0 to 100, and the drag flag travels boxed in obj.
        handler.removeMessages(2);
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = position;
        message.obj = drag;
        handler.sendMessage(message);
    }

    @Override
    public void setMediaPlayerListener(PlayerListener mediaPlayerListener) {
        this.playerListener = mediaPlayerListener;
    }

    @Override
    public void setVolumDown(float flVolume) {
        // Both volume methods apply the same level to the left and right channels.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(flVolume, flVolume);
        }
    }

    @Override
    public void setVolumUp(float flVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(flVolume, flVolume);
        }
    }

    /**
     * The completion listener is set only in this method.
     */
    public void startPlay(Context context) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //播放完成监听
        mediaPlayer.setOnCompletionListener(new CompletionListener());
        mediaPlayer.setLooping(false);
        playInInternet(context);
    }

    @Override
    public void stop() {
        // The download is cancelled before anything else so no further onRre or onProgress
        // callbacks act on this player.
        if (downloadTask != null) {
            if (!downloadTask.isCancelled()) {
                downloadTask.setDwon(false);
                downloadTask.cancel(true);
            }
            downloadTask = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(null);
            // Only a playing player gets stopped, has stopped set and has its counters reset by
            // resetState. In every case the player is released and the listener cleared.
            if (isPlaying()) {
                stopped = true;
                handler.removeCallbacksAndMessages(null);
                if (cacheComplete) {
                    mediaPlayer.stop();
                } else if (mediaPlayer.isPlaying() || paused) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    if (downloadTask != null) {
                        if (!downloadTask.isCancelled()) {
                            downloadTask.setDwon(false);
                            downloadTask.cancel(true);
                        }
                        downloadTask = null;
                    }
                } else if (waitingForBuffer) {
                    if (downloadTask != null) {
                        if (!downloadTask.isCancelled()) {
                            downloadTask.setDwon(false);
                            downloadTask.cancel(true);
                        }
                        downloadTask = null;
                    }
                }
                resetState();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playerListener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A no-argument Handler, so messages run on the looper of the thread that builds this player.
     * Message 0 is the progress tick and message 2 is a percentage seek.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The tick stops rescheduling itself as soon as the player is gone,
                    // unprepared, idle or has no duration. Callers that resume playback must post
                    // message 0 again.
                    if (mediaPlayer == null || !prepared || !mediaPlayer.isPlaying() || duration == 0) {
                        return;
                    }
                    playPosition = mediaPlayer.getCurrentPosition();
                    currentSeconds = mediaPlayer.getCurrentPosition() / 1000;
                    // Percent played, e.g. 45000 ms of 180000 ms gives 25.
                    int progress = (int) (((float) mediaPlayer.getCurrentPosition() / duration) * 100.0F);
                    if (playerListener != null) {
                        playerListener.onSeekListener(mediaPlayer.getCurrentPosition(), progress);
                        playerListener.onTime(currentSeconds);
                    }
                    sendEmptyMessageDelayed(0, 1000L);
                    break;
                case 2:
                    int position = msg.arg1;
                    boolean drag = (Boolean) msg.obj;
                    if (!prepared) {
                        return;
                    }
                    if (mediaPlayer != null) {
                        // The download threshold follows the seek, e.g. 40 percent of 5000 KB
                        // gives 2000 KB, so onProgress needs 800 KB beyond that point.
                        cacheThresholdKb = (long) ((double) position / 100.0 * totalSizeKb);
                        // During a stall the target is only stored in playPosition. A drag seeks
                        // immediately. Any other case just moves the threshold.
                        if (!mediaPlayer.isPlaying() && waitingForBuffer) {
                            playPosition = (int) (((float) position / 100.0F) * duration);
                        } else if (drag) {
                            mediaPlayer.seekTo((int) (((float) position / 100.0F) * duration));
                            // Seconds come from the rounded duration in seconds, e.g. 180000 ms at
                            // 40 percent gives 180 / 100 * 40 = 72.
                            currentSeconds = (int) (Math.round(duration / 1000.0F) / 100.0F * position);
                            playerListener.onTime(currentSeconds);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 是否准备好
     */
    private boolean prepared = false;

    /**
     * Completion before the cache is complete is treated as a stall, not the end of the song. The
     * resume point is threshold / cached KB times duration, e.g. 1600 / 3200 * 200000 gives 100000
     * ms, and waitingForBuffer is set. Only after a full cache is the player released,
     * onCompletion reported and the listener cleared.
     */
    private class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
            handler.removeCallbacksAndMessages(null);
            Log.d("MyCompletionListener", "判断是否已经缓存完成");
            if (!cacheComplete) {
                Log.e("MyCompletionListener", "palyPosition:" + playPosition);
                playPosition = (int) (((double) cacheThresholdKb / (double) cachedKb) * duration);
                waitingForBuffer = true;
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                if (playerListener != null) {
                    playerListener.onCompletion();
                }
                playerListener = null;
            }
        }
    }

    /**
     * Holds its own start position, captured when the listener is created. It shadows the outer
     * playPosition field.
     */
    private class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
        private int playPosition;

        public PlayPreparedListener(int playPosition) {
            this.playPosition = playPosition;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Each prepare starts playback at MusicPlayerImpl.duckVolume and schedules the tick.
            // prepared is only ever set to true, so duration, onTotalTime and startPlay are
            // handled once per instance.
            if (mediaPlayer != null) {
                mediaPlayer.start();
                mediaPlayer.setVolume(MusicPlayerImpl.duckVolume, MusicPlayerImpl.duckVolume);
                handler.sendEmptyMessageDelayed(0, 1000L);
                if (!prepared) {
                    prepared = true;
                    if (playerListener != null) {
                        File audioFile = new File(fileInfo.getPath());
                        long sizeKb = audioFile.length();
                        duration = mediaPlayer.getDuration();
                        if (sizeKb != 0) {
                            // File length in bytes divided by duration in ms, times 8, gives
                            // kbit/s: for example, 7200000 bytes over 180000 ms gives 40 * 8 =
                            // 320. For a URL path, File.length() returns 0, so quality is left
                            // unchanged.
                            quality = (int) (sizeKb / duration * 8);
                        }
                        playerListener.onTotalTime((int) duration);
                        playerListener.startPlay(fileInfo);
                    }
                }
                // Seeks only for a positive start position and sets currentSeconds to match, in
                // whole seconds.
                if (playPosition > 0) {
                    mediaPlayer.seekTo(playPosition);
                }
                currentSeconds = playPosition / 1000;
            }
        }
    }

}
