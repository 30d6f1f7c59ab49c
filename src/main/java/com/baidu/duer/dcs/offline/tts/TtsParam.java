package com.baidu.duer.dcs.offline.tts;

import android.media.AudioManager;

/**
 * 离线语音合成参数
 */
public class TtsParam {
    public String appId = "";
    public String apikey = "";
    public String secretkey = "";
    public int speeaker = 0;
    public int pitch = 5;
    public int speed = 5;
    public int volume = 9;
    public int audioStreamType = AudioManager.STREAM_MUSIC;
    public int audioRate = 0;
    public int mixmode = 0;
}
