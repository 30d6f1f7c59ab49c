package app.lorvara.callback;

/**
 * Success gets the file position, failure gets nothing, and playlist gets an int.
 */
public interface PlaylistListener {

    /**
     * Description:播放所有列表切换成功
     *
     * @param position 文件储存位置
     */
    void switchPlaylistSuccess(int position);

    /**
     * Description:播放所有列表切换失败
     */
    void switchPlaylistError();

    /**
     * Description:设置播放列表回调函数
     *
     * @param playlist
     */
    void playlist(int playlist);
}
