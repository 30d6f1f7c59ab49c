package com.mitenia.utils;

import lecho.lib.hellocharts.util.ChartUtils;

/**
 * 曲线颜色
 */
public class ChartColors {

    public static final int defaultColor = ChartUtils.DEFAULT_COLOR;
    public static final int DEFAULT_LINE_COLOR = ChartUtils.DEFAULT_COLOR;
    public static final int LINE_COLOR = ChartUtils.DEFAULT_COLOR;
    public static final int e = ChartUtils.DEFAULT_COLOR;
}
