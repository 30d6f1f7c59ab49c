/*
 * Builds Glide image URLs that send a Referer header: either the fixed REFERER value or a referer
 * given by the caller.
 */
package com.mitenia.utils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

public class RefererUtils {

  // 请求图片时带上 "Referer" 请求头

  private static final String REFERER = "http://www.vendor.example";

  public static GlideUrl withReferer(String url) {
    return new GlideUrl(url, new LazyHeaders.Builder().
            addHeader("Referer", REFERER)
            .build());
  }

  /**
   * The referer is passed to the header builder as given.
   */
  public static GlideUrl withDynamicReferer(String url, String realReferer) {
    return new GlideUrl(url, new LazyHeaders.Builder().
            addHeader("Referer", realReferer)
            .build());
  }

}
