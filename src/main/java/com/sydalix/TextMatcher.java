package com.sydalix;

import java.util.List;
import java.util.Locale;

/**
 * 语音搜索的文本匹配：按最长公共子串占较长文本的百分比打分 (0-100)，忽略大小写与空白
 */
public class TextMatcher {
    /**
     * 低于此分数视为没有匹配
     */
    private static final int MIN_SCORE = 50;

    private static String normalize(String text) {
        return text == null ? "" : text.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
    }

    static int score(String query, String candidate) {
        String a = normalize(query);
        String b = normalize(candidate);
        if (a.isEmpty() || b.isEmpty()) {
            return 0;
        }
        int longest = 0;
        int[] previous = new int[b.length() + 1];
        for (int i = 1; i <= a.length(); i++) {
            int[] current = new int[b.length() + 1];
            for (int j = 1; j <= b.length(); j++) {
                if (a.charAt(i - 1) == b.charAt(j - 1)) {
                    current[j] = previous[j - 1] + 1;
                    longest = Math.max(longest, current[j]);
                }
            }
            previous = current;
        }
        return longest * 100 / Math.max(a.length(), b.length());
    }

    /**
     * {best score, index of that candidate}; {0, 0} for an empty or null list.
     */
    public static int[] getBastOptString(String query, List<String> candidates) {
        int[] best = {0, 0};
        if (candidates == null) {
            return best;
        }
        for (int i = 0; i < candidates.size(); i++) {
            int score = score(query, candidates.get(i));
            if (score > best[0]) {
                best[0] = score;
                best[1] = i;
            }
        }
        return best;
    }

    /**
     * Like getBastOptString, with a score under the minimum counted as 0.
     */
    public static int[] getDoubleOptString(String query, List<String> candidates) {
        int[] best = getBastOptString(query, candidates);
        if (best[0] < MIN_SCORE) {
            best[0] = 0;
        }
        return best;
    }

    /**
     * The best candidate, or null when none reaches the minimum score.
     */
    public static String getOptString(String query, List<String> candidates) {
        int[] best = getDoubleOptString(query, candidates);
        return best[0] == 0 ? null : candidates.get(best[1]);
    }

    public static String getMusOptString(String query, List<String> candidates) {
        return getOptString(query, candidates);
    }
}
