package com.mitenia.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.io.File;
import java.io.InputStream;

/**
 * 图片加载: 网络图片由 xUtils 绑定到 ImageView, 或下载到本地文件
 */
public class ImageLoader {

    /**
     * download 完成后发给 handler 的消息, obj 为保存路径
     */
    public static final int DOWNLOAD_SUCCESS = 1;
    public static final int DOWNLOAD_FAIL = 0;

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public static ImageLoader getInstens() {
        return instance;
    }

    /**
     * 加载网络图片, 加载中和失败时显示给定图片
     */
    public void bingImageView(Context context, String url, ImageView imageView, Drawable loading, Drawable failure) {
        ImageOptions options = new ImageOptions.Builder()
                .setLoadingDrawable(loading)
                .setFailureDrawable(failure)
                .build();
        x.image().bind(imageView, url, options);
    }

    /**
     * 显示本地图片资源
     */
    public void bingImageView(Context context, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    public void bindImageView(String url, ImageView imageView, ImageOptions options) {
        x.image().bind(imageView, url, options);
    }

    public void download(String url, final String path, final Handler handler) {
        HttpUtils.networkingDownload(url, new HttpUtils.DownloadCallback() {
            @Override
            public void onResponse(InputStream is) {
                boolean saved = is != null && HttpUtils.readStream(is, new File(path));
                handler.obtainMessage(saved ? DOWNLOAD_SUCCESS : DOWNLOAD_FAIL, path).sendToTarget();
            }

            @Override
            public void onFailure() {
                handler.obtainMessage(DOWNLOAD_FAIL, path).sendToTarget();
            }
        });
    }
}
