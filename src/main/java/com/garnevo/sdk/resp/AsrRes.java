package com.garnevo.sdk.resp;

/**
 * 语音识别结果：识别文字、翻译和语音合成片段
 */
public class AsrRes {
    private String textResult;
    private boolean definite;
    private TranslateResultDTO translateResult;
    private TtsResultDTO ttsResult;

    public String getTextResult() {
        return textResult;
    }

    /**
     * True when the text is final and will not change any more.
     */
    public boolean isDefinite() {
        return definite;
    }

    public TranslateResultDTO getTranslateResult() {
        return translateResult;
    }

    public TtsResultDTO getTtsResult() {
        return ttsResult;
    }

    public static class TranslateResultDTO {
        private String text;
        private boolean definite;

        public String getText() {
            return text;
        }

        public boolean isDefinite() {
            return definite;
        }
    }

    public static class TtsResultDTO {
        /**
         * Base64 audio
         */
        private String streamPiece;

        public String getStreamPiece() {
            return streamPiece;
        }

        @Override
        public String toString() {
            return "TtsResultDTO{streamPiece=" + (streamPiece == null ? 0 : streamPiece.length()) + "}";
        }
    }
}
