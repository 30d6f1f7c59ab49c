package com.baidu.duer.dcs.duerlink.dlp.strategy;

import android.util.Log;

import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpHandleStrategy;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;

/**
 * 语音合成信息 (dlp.tts_info)：本端没有此能力，消息只记录
 */
public class TtsInfoHandler extends DlpHandleStrategy {
    @Override
    public void handleData(DlpAppMessage dlpAppMessage, DlpServerSession session) {
        Log.i("dlp-chen", "dlp.tts_info " + dlpAppMessage.getName());
    }
}
