package com.lorvevel.liblogger;

/**
 * One queued log entry. Text entries come from the level methods (TEXT, or STRUCTED_LOG in the
 * new format); raw entries carry bytes for one target printer (BINARY).
 */
public class LogInfo {
    public enum LogType {
        TEXT,
        BINARY,
        STRUCTED_LOG
    }

    private final LogType logType;
    private final int logLevel;
    private final String tag;
    private final String text;
    private final byte[] raw;
    private final String targetPrinterName;
    private final long timeStamp = System.currentTimeMillis();

    public LogInfo(int logLevel, String tag, String text) {
        this(LogType.TEXT, logLevel, null, tag, text, null);
    }

    public LogInfo(int logLevel, String tag, String text, boolean isNewFormat) {
        this(isNewFormat ? LogType.STRUCTED_LOG : LogType.TEXT, logLevel, null, tag, text, null);
    }

    public LogInfo(String targetPrinterName, String tag, String text) {
        this(LogType.TEXT, 0, targetPrinterName, tag, text, null);
    }

    public LogInfo(String targetPrinterName, String tag, byte[] raw) {
        this(LogType.BINARY, 0, targetPrinterName, tag, null, raw);
    }

    private LogInfo(LogType logType, int logLevel, String targetPrinterName, String tag, String text, byte[] raw) {
        this.logType = logType;
        this.logLevel = logLevel;
        this.targetPrinterName = targetPrinterName;
        this.tag = tag;
        this.text = text;
        this.raw = raw;
    }

    public LogType getLogType() {
        return logType;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public byte[] getRaw() {
        return raw;
    }

    public String getTargetPrinterName() {
        return targetPrinterName;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getLogLevelText() {
        switch (logLevel) {
            case LorvevelLogger.LOG_LEVEL_V:
                return "V";
            case LorvevelLogger.LOG_LEVEL_D:
                return "D";
            case LorvevelLogger.LOG_LEVEL_I:
                return "I";
            case LorvevelLogger.LOG_LEVEL_W:
                return "W";
            case LorvevelLogger.LOG_LEVEL_E:
                return "E";
            default:
                return "";
        }
    }
}
