package com.mitenia.duer.bean;

/**
 * 语音识别文字指令 (RenderVoiceInputText)
 */
public class RenderText {
    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {
        private String text;
        private String type;

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }
    }
}
