/*
 * On each start command, a background thread reads the splash data from AppConstants, parses its
 * "data" array into UrlImageVideoBean items with fastjson, and downloads each listed image or
 * video that is not already cached, subject to a Wi-Fi-only flag, naming each file by the MD5 of
 * its URL. Downloads report through downloadHandler, and the service stops itself when the
 * completed count reaches the started count, on message 3, or right away when no download began.
 * Cached files for URLs held in the previous lists but absent now are deleted, and the raw JSON is
 * saved under "splashData".
 */
package com.mitenia.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.mitenia.bean.AppConstants;
import com.mitenia.bean.UrlImageVideoBean;
import com.mitenia.utils.NetworkRequest;
import com.mitenia.utils.Md5Utils;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashInfoService extends BaseServer {
    /**
     * Set from the "path" extra when a client binds.
     */
    private String filePath;
    /**
     * URLs listed in the current splash data, rebuilt on every start and compared against the
     * previous lists to find stale files.
     */
    private List<String> imageUrls = new ArrayList<String>();
    private List<String> videoUrls = new ArrayList<String>();
    private List<UrlImageVideoBean> splashItems;
    private List<UrlImageVideoBean> allSplashItems;
    private String[] imageUrlArray = null;
    private String[] videoUrlArray = null;
    /**
     * URLs whose cached files are deleted when they no longer appear in imageUrls or videoUrls;
     * cleared at each start command.
     */
    private List<String> previousImageUrls = new ArrayList<String>();
    private List<String> previousVideoUrls = new ArrayList<String>();
    private String[] spareImageUrls = null;
    private String[] spareVideoUrls = null;
    /**
     * Images are stored here under the bare MD5 of their URL; videos in videoDir use the same name
     * plus .mp4.
     */
    private final String imageDir = StorageUtils.getFileRoot() + "image" + File.separator;
    private final String videoDir = StorageUtils.getFileRoot() + "video" + File.separator;
    /**
     * downloadsStarted counts downloads started, and downloadsCompleted counts downloads reported
     * done. The service stops when the two are equal.
     */
    private int downloadsStarted;
    private int downloadsCompleted;
    /**
     * Set true whenever a download is queued and not cleared by onStartCommand.
     */
    private boolean anyDownloadStarted;

    public SplashInfoService() {
        downloadsStarted = 0;
        downloadsCompleted = 0;
        anyDownloadStarted = false;
    }

    /**
     * Runs on the looper of the thread that creates the service. Message 2 adds one completion and
     * stops the service once completions equal starts, so three queued downloads stop it at the
     * third report; message 3 stops it at once; other codes, and messages handled on an
     * interrupted thread, are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler downloadHandler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {

            if (Thread.currentThread().isInterrupted()) {
            } else {
                switch (msg.what) {
                    case 2:
                        downloadsCompleted++;
                        if (downloadsStarted == downloadsCompleted) {
                            stopSelf();
                        }
                        break;
                    case 3:
                        stopSelf();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Takes the "path" extra and returns null, so binding yields no interface.
        Bundle bundle = intent.getExtras();
        filePath = bundle.getString("path");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Counters and URL lists are reset on the main thread before the worker starts, so a
        // repeated start counts again from zero.
        downloadsStarted = 0;
        downloadsCompleted = 0;
        imageUrls.clear();
        previousImageUrls.clear();
        videoUrls.clear();
        previousVideoUrls.clear();
        // Parsing and queueing run off the main thread, while completions are counted on the
        // handler's looper.
        new Thread() {
            @Override
            public void run() {
                // Null data skips parsing, deletion and saving; with nothing started, the service
                // then stops at the end.
                Object mobileJson = AppConstants.getSplashData();
                if (mobileJson != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(mobileJson.toString());
                        // Throws JSONException when "data" is missing or not an array, which skips
                        // every item.
                        jsonObject.getJSONArray("data");
                        splashItems = JSON.parseArray(jsonObject.getJSONArray("data").toString(), UrlImageVideoBean.class);
                        for (UrlImageVideoBean item : splashItems) {
                            // Type 1 items supply comma-separated image URLs and type 2 items
                            // video URLs; other types are passed over.
                            if (item.getType() == 1) {
                                // Java's split drops trailing empty pieces and the check below
                                // skips inner ones, so "a,,b," yields only a and b.
                                imageUrlArray = item.getImageURLs().split(",");
                                for (int i = 0; i < imageUrlArray.length; i++) {
                                    if (!"".equals(imageUrlArray[i])) {
                                        imageUrls.add(imageUrlArray[i]);
                                        // 过滤掉重复下载的文件
                                        String imageDataJson = SpUtils.getString(getApplicationContext(), imageUrlArray[i]);
                                        String fileName = Md5Utils.getMD5Str(imageUrlArray[i]);
                                        File file = new File(imageDir + fileName);
                                        // A download is queued when no SpUtils entry is stored
                                        // under the URL or the file is missing, so a present file
                                        // that has a stored entry is reused.
                                        if (imageDataJson == null || !file.exists()) {
                                            String imageNamePath = imageDir + fileName;
                                            // With the Wi-Fi-only flag set and no Wi-Fi, the URL's
                                            // stored entry is set to null and nothing is queued or
                                            // counted.
                                            if (item.getOnlyWifiDownload() == 1) {
                                                if (NetworkUtils.isWifi(getApplicationContext())) {
                                                    NetworkRequest.getInstance().downloadFile(SplashInfoService.this, imageUrlArray[i],
                                                            imageNamePath, downloadHandler, item.getDid(), 1);
                                                    // Counted right after queueing; the final argument
                                                    // is 1 in this image branch and 2 in the video
                                                    // branch.
                                                    downloadsStarted++;
                                                    anyDownloadStarted = true;
                                                } else {
                                                    SpUtils.setString(getApplicationContext(), imageUrlArray[i], null);
                                                }
                                            } else {
                                                NetworkRequest.getInstance().downloadFile(SplashInfoService.this, imageUrlArray[i],
                                                        imageNamePath, downloadHandler, item.getDid(), 1);
                                                downloadsStarted++;
                                                anyDownloadStarted = true;
                                            }
                                        }
                                    }
                                }
                            } else if (item.getType() == 2) {
                                videoUrlArray = item.getVedioURL().split(",");
                                for (int i = 0; i < videoUrlArray.length; i++) {
                                    if (!"".equals(videoUrlArray[i])) {
                                        videoUrls.add(videoUrlArray[i]);
                                        // 过滤掉重复下载的文件
                                        String imageDataJson = SpUtils.getString(getApplicationContext(), videoUrlArray[i]);
                                        String fileName = Md5Utils.getMD5Str(videoUrlArray[i]);
                                        // Same rules as for images, but the file name carries
                                        // .mp4.
                                        File file = new File(videoDir + fileName + ".mp4");
                                        if (imageDataJson == null || !file.exists()) {
                                            String videoNamePath = videoDir + fileName + ".mp4";
                                            if (item.getOnlyWifiDownload() == 1) {
                                                if (NetworkUtils.isWifi(getApplicationContext())) {
                                                    NetworkRequest.getInstance().downloadFile(SplashInfoService.this, videoUrlArray[i],
                                                            videoNamePath, downloadHandler, item.getDid(), 2);
                                                    downloadsStarted++;
                                                    anyDownloadStarted = true;
                                                } else {
                                                    SpUtils.setString(getApplicationContext(), videoUrlArray[i], null);
                                                }
                                            } else {
                                                NetworkRequest.getInstance().downloadFile(SplashInfoService.this, videoUrlArray[i],
                                                        videoNamePath, downloadHandler, item.getDid(), 2);
                                                downloadsStarted++;
                                                anyDownloadStarted = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Items handled before the error keep their queued downloads, and the
                        // cleanup below still runs.
                        e.printStackTrace();
                    }
                    // Each previous image URL with no exactly equal entry in imageUrls has its
                    // cached file, imageDir plus its MD5, deleted if present; every pair of old
                    // and new URLs is compared.
                    for (int oldI = 0; oldI < previousImageUrls.size(); oldI++) {
                        Boolean stillListed = false;
                        for (int newI = 0; newI < imageUrls.size(); newI++) {
                            if (previousImageUrls.get(oldI).equals(imageUrls.get(newI))) {
                                stillListed = true;
                            }
                        }
                        if (!stillListed) {
                            String key = Md5Utils.getMD5Str(previousImageUrls.get(oldI));
                            String deleteKey = imageDir + key;
                            File mf = new File(deleteKey);
                            if (mf.exists()) {
                                mf.delete();
                            }
                        }
                    }
                    // Same cleanup for videos, with the .mp4 suffix on the file name.
                    for (int oldI = 0; oldI < previousVideoUrls.size(); oldI++) {
                        Boolean stillListed = false;
                        for (int newI = 0; newI < videoUrls.size(); newI++) {
                            if (previousVideoUrls.get(oldI).equals(videoUrls.get(newI))) {
                                stillListed = true;
                            }
                        }
                        if (!stillListed) {
                            String key = Md5Utils.getMD5Str(previousVideoUrls.get(oldI));
                            String deleteKey = videoDir + key + ".mp4";
                            File mf = new File(deleteKey);
                            if (mf.exists()) {
                                mf.delete();
                            }
                        }
                    }
                    // The raw JSON is saved even when parsing failed above.
                    SpUtils.setString(getApplicationContext(), "splashData", mobileJson.toString());
                }
                // Covers null data, a parse error before anything was queued, and lists that are
                // fully cached; in every other case downloadHandler stops the service.
                if (downloadsStarted == 0) {
                    stopSelf();
                }
            }
        }.start();
        return super.onStartCommand(intent, flags, startId);
    }
}
