/*
 * Plays one song from its file path with Android's MediaPlayer and reports to a single
 * PlayerListener. play builds and prepares a player, and the prepared callback starts it, stores a
 * bit-rate estimate and begins a one-second Handler tick that pushes elapsed time and percent.
 * pause and stop cancel that tick, forward and rewind cancel and restart it, and restart starts it
 * again. Completion, errors and stop release the player or clear the listener, so the listener
 * must be set again for later events.
 */
package com.mitenia.music.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.mitenia.bean.MusicFileInformation;
import com.mitenia.f002.R;
import com.mitenia.music.MusicPlayerImpl;
import com.mitenia.music.contract.PlayerEngine;
import com.mitenia.music.contract.PlayerListener;
import com.mitenia.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

public class PlayerEngineImpl implements PlayerEngine {
    /**
     * The only receiver of events; setMediaPlayerListener sets it, and stop, completion and
     * playerror clear it.
     */
    private PlayerListener listener = null;
    private MusicFileInformation musicInfo = null;
    /**
     * Null until play builds it, and null again after stop, completion or a failed prepare; most
     * methods do nothing while it is null.
     */
    private MediaPlayer player;
    /**
     * Elapsed time in seconds, written by each tick, seekTo, forward and rewind; forward and
     * rewind step from it, so it can trail the real position by up to a second.
     */
    private long position = 0;
    /**
     * Starts at 3 and is overwritten in onPrepared with the estimate computed there.
     */
    private int quality = 3;

    public PlayerEngineImpl(MusicFileInformation data) {
        this.musicInfo = data;
    }

    @Override
    public MusicFileInformation getMusicInfo() {
        return musicInfo;
    }

    @Override
    public void play(final Context mContext) {

        // Without song data there is nothing to prepare, so no player is created and no callback
        // fires.
        if (musicInfo == null) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Starts at MusicPlayerImpl's shared duckVolume; setVolumUp and setVolumDown later
            // overwrite it.
            player.setVolume(MusicPlayerImpl.duckVolume, MusicPlayerImpl.duckVolume);
            player.setDataSource(musicInfo.getPath());
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() { //准备完成监听器
                @Override
                public void onPrepared(MediaPlayer mp) {
                    player.start();
                    File file = new File(musicInfo.getPath());
                    // Bytes over milliseconds times 8 gives kilobits per second, with long
                    // division before the multiply: a 4,000,000-byte file of 200,000 ms gives 20 *
                    // 8 = 160.
                    quality = (int) (file.length() / player.getDuration() * 8);


                    if (listener != null) {
                        listener.startPlay(musicInfo);
                        listener.onTotalTime(player.getDuration());
                    }
                    // Starts the tick chain that handleMessage keeps re-posting every second.
                    handler.sendEmptyMessageDelayed(0, 1000);

                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//播放完成监听器
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is freed and position zeroed before notifying, so isMediaPlayer
                    // already reports true when the listener hears of completion.
                    player.reset();
                    player.release();
                    position = 0;
                    player = null;
                    handler.removeCallbacksAndMessages(null);
                    if (listener != null) {
                        listener.onCompletion();
                    }
                    // Cleared after the call, so further events need a new setMediaPlayerListener.
                    listener = null;
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    playerror(mContext);
                    // Returning false makes MediaPlayer go on to call the completion listener,
                    // which releases the player; playerror has already cleared the listener, so no
                    // onCompletion is reported.
                    return false;
                }
            });
            // setDataSource and prepare can throw IOException; the catch releases the half-built
            // player and reports the error through playerror.
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            if (player != null) {
                player.release();
                player = null;
            }
            playerror(mContext);
        }
    }

    /**
     * Shows the error toast, stops the tick chain, reports onError(3) and drops the listener; it
     * does not release the player itself.
     */
    public void playerror(Context context) {
        ToastUtils.getInstanse(context).showToast(context.getString(R.string.music_error));
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onError(3);
        }
        listener = null;
    }

    @Override
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            // Without this, ticks would keep reporting an unchanging position while paused.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            // Pending ticks are cancelled before release, so none runs against the stopped player.
            handler.removeCallbacksAndMessages(null);
            player.stop();
            player.reset();
            player.release();
            player = null;
            listener = null;
        }
    }

    @Override
    public void setVolumUp(float volum) {
        if (player != null) {
            // Both volume methods set the same absolute level on both channels; the direction
            // comes only from the caller's value.
            player.setVolume(volum, volum);
        }
    }

    @Override
    public void setVolumDown(float volum) {
        if (player != null) {
            player.setVolume(volum, volum);
        }
    }

    @Override
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }

        // Returns 1 rather than 0 when no player exists.
        return 1;
    }

    @Override
    public void forward() {
        if (player != null) {
            position += 10;
            float durationSeconds = (player.getDuration() / 1000f);
            // Clamps to the end: at 195 s in a 200 s track, 205 becomes 200 and the seek goes to
            // 200,000 ms.
            if (position > durationSeconds) {
                position = (long) durationSeconds;
            }
            handler.removeCallbacksAndMessages(null);
            player.pause();
            // position / durationSeconds * duration equals position in ms. For example, 30 s in a
            // 200,000 ms track gives durationSeconds = 200 and 30 / 200 * 200000 = 30000. Playback
            // resumes after the seek even if it was paused.
            int seekMs = (int) ((float) position / durationSeconds * player.getDuration());
            player.seekTo(seekMs);
            player.start();
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void restart() {
        if (player != null) {
            // pause cancels the tick chain, so a fresh one starts here, and the listener hears
            // startPlay again as on the first start.
            player.start();
            handler.sendEmptyMessageDelayed(0, 1000);
            if (listener != null) {
                listener.startPlay(musicInfo);
            }
        }

    }

    @Override
    public void rewind() {
        if (player != null) {
            position -= 10;
            float durationSeconds = (player.getDuration() / 1000f);
            // Clamps to the start: at 4 s, -6 becomes 0 and the seek goes to 0 ms.
            if (position < 0) {
                position = 0;
            }
            handler.removeCallbacksAndMessages(null);
            player.pause();
            int seekMs = (int) ((float) position / durationSeconds * player.getDuration());
            player.seekTo(seekMs);
            player.start();
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }


    @Override
    public void seekTo(int position, boolean isUp) {
        if (player != null) {
            // Acts only when isUp is true; position is a percent of the track, so 25 in a 200,000
            // ms track sets the field to 25 * 2 = 50 s and seeks to 50,000 ms.
            if (isUp) {
                float rest = (float) position;
                float mSeekTo = (float) Math.round(player.getDuration() / 1000f);
                mSeekTo = mSeekTo / 100;
                this.position = (int) (rest * mSeekTo);
                listener.onTime(this.position);
                int msec = (int) (rest / 100 * player.getDuration());
                player.seekTo(msec);
            }
        }
    }

    @Override
    public void setMediaPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getQuality() {
        return quality;
    }

    @Override
    public boolean isPlaying() {
        try {
            if (player != null) {
                // MediaPlayer.isPlaying throws IllegalStateException in some states; that case is
                // reported as not playing.
                return player.isPlaying();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isMediaPlayer() {
        // True when no player is held: before play, or after stop, completion or a failed prepare.
        return player == null;
    }

    @Override
    public void playMode(int flag) {

    }

    // Reports progress to the listener once per second while playing
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Each tick reports milliseconds and percent, then seconds, and re-posts itself; the chain
        // ends when the player is gone or its messages are removed. The no-argument Handler runs
        // on the Looper of the thread that built this object.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (player != null) {
                // Percent of the track played: 50,000 ms of 200,000 ms gives 25.
                int percent = (int) (((float) player.getCurrentPosition() / (float) player.getDuration()) * 100);
                listener.onSeekListener(player.getCurrentPosition(), percent);

                // Stored in seconds, which forward and rewind step from.
                position = player.getCurrentPosition() / 1000;
                listener.onTime(position);
                this.sendEmptyMessageDelayed(0, 1000);

            }
        }
    };

}
