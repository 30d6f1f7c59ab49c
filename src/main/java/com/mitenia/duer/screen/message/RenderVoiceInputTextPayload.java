package com.mitenia.duer.screen.message;

import com.baidu.duer.dcs.framework.message.Payload;

/**
 * 语音识别文字；type 为 INTERMEDIATE 或 FINAL
 */
public class RenderVoiceInputTextPayload extends Payload {
    public String text;
    public String type;
}
