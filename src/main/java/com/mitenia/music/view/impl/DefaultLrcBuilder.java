package com.mitenia.music.view.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析 lrc 文本: 每行可带一个或多个时间标签, 如 "[01:02.50][02:10.00]歌词"
 */
public class DefaultLrcBuilder {

    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    /**
     * @return 按时间排序的歌词行; 内容为空时为 null
     */
    public List<LrcRow> getLrcRows(String rawLrc) {
        if (rawLrc == null || rawLrc.trim().length() == 0) {
            return null;
        }
        List<LrcRow> rows = new ArrayList<>();
        for (String line : rawLrc.split("\\r?\\n")) {
            Matcher matcher = TIME_TAG.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (matcher.find() && matcher.start() == end) {
                long time = Long.parseLong(matcher.group(1)) * 60000 + Long.parseLong(matcher.group(2)) * 1000;
                if (matcher.group(3) != null) {
                    // 两位是百分之一秒, 三位是毫秒
                    String fraction = (matcher.group(3) + "00").substring(0, 3);
                    time += Long.parseLong(fraction);
                }
                times.add(time);
                end = matcher.end();
            }
            String content = line.substring(end).trim();
            for (Long time : times) {
                rows.add(new LrcRow(time, content));
            }
        }
        Collections.sort(rows);
        return rows.isEmpty() ? null : rows;
    }
}
