package com.mitenia.music.contract;

import com.mitenia.bean.MusicFileInformation;

/**
 * Callbacks from the playback engine. The int constants are the shared state and error codes,
 * passed around as plain ints.
 */
public interface PlayerListener {
    int STATE_IDLE = 0;  //空闲
    int STATE_PREPARING = 1;  //准备播放
    int STATE_PLAYING = 2;  //播放
    int STATE_PAUSED = 3;  //暂停
    int STATE_STOPPED = 4;  //停止

    int ERROR_FILE = 177;  //资源错误
    int ERROR_STREAM = 178; //流错误
    int ERROR_TIMEOUT = 179; //播放超时
    int ERROR_UNKNOWN = 180; //未知错误
    int ERROR_INTERNAL = 181;//内部错误

    //播放完毕
    void onCompletion();

    //通知时间 ,秒
    void onTime(Long time);

    //音乐的总时间
    void onTotalTime(int time);

    //开始播放
    void startPlay(MusicFileInformation mFileInformation);

    //拖动进度条监听
    void onSeekListener(int msec, int percent);

    //播放错误
    void onError(int errorCode);

    //缓冲监听
    void onBufferListener(int percent);

    //缓冲完成
    void onBufferCompletion(String url);

}
