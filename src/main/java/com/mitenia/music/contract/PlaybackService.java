/*
 * Declares a playback service in three groups. The first registers ServiceCallback listeners
 * through setView2Server and removeView2Server. The second holds playback commands and queries
 * much like MusicPlayer's. The third holds event entry points (onTime, onTotalTime, onCompletion,
 * failer, onSeekListener, onBufferListener, onBufferCompletion) whose shapes follow
 * PlayerListener's events, and ServiceCallback carries matching events such as setTime,
 * completion, failer and onSeek.
 */
package com.mitenia.music.contract;

import com.mitenia.bean.MusicFileInformation;

import java.util.List;

public interface PlaybackService {

    //设置音频播放对象
    void setView2Server(ServiceCallback callback);

    /**
     * Takes a callback that was earlier passed to setView2Server and detaches it.
     */
    void removeView2Server(ServiceCallback callback);

    //获取正在播放的音乐信息
    MusicFileInformation getInforMation();

    //音乐列表是否初始化
    boolean isList();

    //获取播放列表
    List<MusicFileInformation> getList();
    //设置列表音乐

    void setList(List<MusicFileInformation> fileInformations);

    int getCurrentIndex();

    //播放音乐
    boolean play(List<MusicFileInformation> music, int position);
    void playInfo(MusicFileInformation informationList);


    //获取播放源
    int musicSource();

    /**
     * The play overloads differ only in input (none, an index, or a list with a position), and
     * each returns a boolean.
     */
    boolean play();

    boolean play(int index);
    //音乐暂停
    void pause();

    //音乐停止
    void stop();

    //播放上一曲
    void previous();

    //播放下一曲
    void next();

    //快进
    void forward();

    //快退
    void rewind();

    //设置音量
    void setVolumUp();

    //降低音量
    void setVolumDown();

    //播放时间
    void onTime(long time);
    //音乐总时长
    void onTotalTime(int total);
    //播放完成
    void onCompletion();
    //播放错误
    void failer(int errorCode);
    //播放进度
    void onSeekListener(int msec, int percent);
    //缓冲数据
    void onBufferListener(int percent);
    //缓冲完成
    void onBufferCompletion(String url);
    void rePlay();

    //获取音乐的质量
    int getQuality();



   //设置播放模式
    void playMode(int flag);

    //音频变化监听
    void canalNotification();

    //是否进去音乐播放界面
    void setFlag(int flag);

    //获取音乐播放时长
    long getDuration();

    //是否连接工作
    boolean isMediaPlayer();

    boolean isPlaying();

    //设置播放进度
    void seekTo(int position, boolean isUp);

    boolean isConnectHeatSet();


}
