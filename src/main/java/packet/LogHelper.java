package packet;

import com.mitenia.utils.AppLog;

/**
 * 拼接日志内容并输出
 */
public final class LogHelper {
    public static void log(StringBuilder builder, Object value, String tag) {
        builder.append(value);
        AppLog.debug(tag, builder.toString());
    }
}
