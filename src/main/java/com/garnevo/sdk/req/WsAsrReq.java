package com.garnevo.sdk.req;

/**
 * 语音识别 / 文本任务的请求参数，以 JSON 发送
 */
public class WsAsrReq {
    private String format;
    private String codec;
    private int sampleRate;
    private String language;
    private boolean translate;
    private String targetLanguage;
    private boolean tts;
    private String ttsSpeaker;
    private String ttsAudioFormat;
    private int ttsType;
    private String fileId;
    private String text;
    private boolean summary;
    private OpusExtraInfo extraInfo;

    public void setFormat(String format) {
        this.format = format;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTranslate(boolean translate) {
        this.translate = translate;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public void setTts(boolean tts) {
        this.tts = tts;
    }

    public void setTtsSpeaker(String ttsSpeaker) {
        this.ttsSpeaker = ttsSpeaker;
    }

    public void setTtsAudioFormat(String ttsAudioFormat) {
        this.ttsAudioFormat = ttsAudioFormat;
    }

    public void setTtsType(int ttsType) {
        this.ttsType = ttsType;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSummary(boolean summary) {
        this.summary = summary;
    }

    public void setExtraInfo(OpusExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }
}
