package com.mitenia.main.heat_info_fragment;

/**
 * 风格页曲线图的辅助类
 */
public class StyleChartHelper {
}
