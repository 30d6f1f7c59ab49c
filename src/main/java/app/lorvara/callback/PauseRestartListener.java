/*
 * Two no-argument callbacks, one for pausing playback and one for restarting it.
 */
package app.lorvara.callback;

public interface PauseRestartListener {
    /**
     * Description:播放暂停
     */
    void pause();

    /**
     * Description:重新播放
     */
    void restart();
}
