package com.mitenia.utils;

/**
 * 标记接口: 实现它的页面与服务由应用统一管理生命周期
 */
public interface FillCallback {
}
