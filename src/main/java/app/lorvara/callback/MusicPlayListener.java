package app.lorvara.callback;

import com.mitenia.bean.MusicFileInformation;

/**
 * Playback events. Only play carries file info; error and playmode take int codes.
 */
public interface MusicPlayListener {
    /**
     * Description:播放成功
     */
    void play(MusicFileInformation fileInformation);

    /**
     * Description:暂停
     */
    void pause();

    /**
     * Description:切歌
     */
    void switchMusic();

    /**
     * Description:播放模式
     * @param playmode 播放模式
     */
    void playmode(int playmode);

    /**
     * Description:错误
     * @param errorCode 错误
     */
    void error(int errorCode);
}
