/*
 * A single callback that passes a MusicFileInformation when a file starts playing.
 */
package app.lorvara.callback;

import com.mitenia.bean.MusicFileInformation;

public interface FileInfoListener {
    /**
     * Description:开始播放文件回调函数
     * @param fileInformation 文件信息
     */
    void playFileInfomation(MusicFileInformation fileInformation);
}
