/*
 * Voice commands, one no-argument method each, so an implementer reacts only to which method is
 * called; the commands cover listening modes, pause, previous and next track, favourites, random
 * play, local or Bluetooth playback, and the full list.
 */
package app.lorvara.callback;

/**
 * Adding a command here forces every implementing class to add a matching method.
 */
public interface VoiceCommandListener {
    /**
     * 逍遥模式
     */
    void voideClose();

    /**
     * 听音模式&闭目养神模式
     */
    void voideJianTing();

    /**
     * 运动模式
     */
    void voideWind();

    /**
     * 兴奋模式
     */
    void voideSorePlay();

    /**
     * 降噪模式
     */
    void voideNC();

    /**
     * 悠然自得
     */
    void voideOpen();

    /**
     * 暂停播放
     */
    void voidePause();

    /**
     * 上一曲
     */
    void voidePre();

    /**
     * 下一曲
     */
    void voideNext();

    /**
     * 听我喜欢的歌
     */
    void voideEnjoylist();

    /**
     * 随机播放
     */
    void voideRandomPlay();

    /**
     * 进入本地音乐播放模式
     */
    void voideLocalMode();

    /**
     * 进入蓝牙播放模式
     */
    void voideBlueMode();

    /**
     * 播放所有歌曲
     */
    void voideAllList();
}
