/*
 * Runs the startup screen: it picks locally cached image and video promotions from stored JSON,
 * falls back to a SplashAd when none qualify, shows a first-launch agreement dialog with barcode
 * scanning, and then routes to the earphone chooser or MainActivity. A main-looper Handler drives
 * the screen through message codes: 1 shows an image, 2 plays a video, 3 leaves through
 * switchNextActivity, 5 refreshes the skip countdown and 4 hides the launcher layout. onCreate
 * must run first to create the MediaPlayer and fix currentDate, because the one-time setup in
 * onResume filters the promotions against that date. Several paths can post message 3, so
 * hasJumped keeps jumpToMain from launching twice, and canJumpImmediately holds back an ad-close
 * jump while the activity is paused.
 */
package com.mitenia.f002;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.belrimex.cache.MusicDownCacheHelper;
import com.mitenia.application.FiilApplication;
import com.mitenia.bean.AppConstants;
import com.mitenia.bean.BoundDeviceManager;
import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.UrlImageVideoBean;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.doorstore.DoorStoreDownloader;
import com.mitenia.f002.dialog.PermissionsDialogFragment;
import com.mitenia.f002.scancode.ScanCodeActivity;
import com.mitenia.main.heat_info_fragment.dialog.ProtocolDialog;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.Contants;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.Md5Utils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.ScreenUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.UpdateManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import app.http.handler.WelcomeHttpHandler;
import http.HttpReqHeader;
import app.device.helper.HealthInfoManager;
import app.device.helper.WelcomeHelper;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click handler for the image ad, the voice toggle and both skip buttons, all
 * registered in setupViews; onClick tells them apart by view id.
 */
public class WelcomeActivity extends FiilBaseActivity implements View.OnClickListener {
    @BindView(R.id.we_launcher_img)
    ImageView ivlogo1;
    @BindView(R.id.we_opurl_img)
    ImageView ivlogo2;
    @BindView(R.id.we_launcher_rl)
    RelativeLayout weLauncherRl;
    @BindView(R.id.we_video_sf)
    SurfaceView surfaceView;
    @BindView(R.id.we_voice_btn)
    Button ivVoice;
    @BindView(R.id.we_video_skip)
    Button ivSkip;
    @BindView(R.id.we_img_skip)
    Button ivImgSkip;
    @BindView(R.id.detail_ll)
    LinearLayout detail_ll;
    /**
     * Built only when CURRENT_COME is non-zero; onResume calls loadAd on it again when no cached
     * promotion qualifies, and onDestroy cancels it.
     */
    private SplashAd splashAd;
    public static final String TAG = "WelcomeActivity";
    private ProtocolDialog privacyDialog;
    /**
     * Downloaded promotions are found by the MD5 of their URL: images are stored under imageDir
     * with no extension, and videos under videoDir with ".mp4" appended.
     */
    private final String imageDir = StorageUtils.getFileRoot() + "image" + File.separator;
    private final String videoDir = StorageUtils.getFileRoot() + "video" + File.separator;
    /**
     * Kept in a field so onPause can detach the same callback instance that setupViews attached.
     */
    private SurfaceCallback surfaceCallback = new SurfaceCallback();
    private MediaPlayer mediaPlayer;
    /**
     * Set each time startVideoPlayback picks a file; surfaceCreated resumes playback only when
     * this is non-null.
     */
    private File currentVideoFile;
    private String currentDate;
    private String splashJson;
    /**
     * Captured in onCreate and passed to the door-store download together with the handler.
     */
    private File filesDir;

    /**
     * Holds every entry parsed from the stored splash JSON, whatever its type or dates; only
     * entries that pass the filters in loadSplashData reach the path lists.
     */
    private List<UrlImageVideoBean> splashItems;
    private List<BoundSingle> boundList;
    private int screenWidth;
    private int screenHeight;
    /**
     * Starts empty, and the offline early exit in onResume fires only while it has no entries.
     */
    private String[] pendingPermissions = new String[0];
    // splash ad
    private Boolean hasImageAd, hasVideoAd;
    /**
     * imagePathList, jumpUrlList and imageIdList are parallel lists: loadSplashData appends to all
     * three together, so one imageIndex selects a file, its tap target and its id.
     */
    private List<String> imagePathList, jumpUrlList;
    /**
     * videoPathList, videoUrlList, videoIdList and voiceCloseFlags are filled together in the same
     * way, and all of them are read with videoIndex.
     */
    private List<String> videoPathList, videoUrlList;
    private List<Integer> voiceCloseFlags, imageIdList, videoIdList;
    /**
     * Set in onResume: 1 when no third-party account is stored and 2 when one is.
     * switchNextActivity routes on it and does nothing for any other value.
     */
    private int loginState;
    /**
     * Hold only the split URL list of the last matching item, because each item seen by
     * loadSplashData overwrites them.
     */
    private String[] imageUrls, videoUrls;
    private int imageIndex, videoIndex;
    /**
     * Mirrors the "videovoice" preference: it is read in onCreate, and the voice button flips and
     * saves it.
     */
    private boolean voiceMuted;
    private Handler handler;
    /**
     * 3 × 60 × 60 × 1000 = 10,800,000 ms. computeExpireTime adds this to the current time when a
     * video is skipped, which holds that video back for three hours.
     */
    private long offsetMillis = 3 * 60 * 60 * 1000;
    /**
     * Stamped when a video starts, so the skip button can work out how many seconds were watched.
     */
    private long videoStartTime;
    /**
     * Playback position saved when the surface is destroyed mid-video. A non-zero value tells
     * surfaceCreated to restart and seek there, after which it is reset to 0.
     */
    private int savedVideoPosition = 0;
    private WelcomeHttpHandler httpRequester;
    /**
     * Makes the ad selection and routing in onResume run once; later resumes only handle
     * canJumpImmediately.
     */
    private boolean hasResumed;
    /**
     * Set once a MainActivity launch is started, so a second message 3 reaching jumpToMain does
     * nothing.
     */
    private boolean hasJumped;
    private static final int REQUEST_SCAN_CODE = 100;
    /**
     * Seconds shown on the image skip button; the Timer task counts it down, and going below zero
     * ends the screen.
     */
    private int skipCountdown = 3;
    /**
     * Created with the activity and cancelled only in onDestroy, which also stops any scheduled
     * countdown task.
     */
    private Timer countdownTimer = new Timer();
    /**
     * 当可以点击后 直接跳转的
     */
    public boolean canJumpImmediately = false;

    {
        // Runs before the constructor body, so the lists and the handler exist before any
        // lifecycle callback or posted message touches them.
        hasVideoAd = hasImageAd = false;
        imagePathList = new ArrayList<>();
        jumpUrlList = new ArrayList<>();
        videoPathList = new ArrayList<>();
        videoUrlList = new ArrayList<>();
        voiceCloseFlags = new ArrayList<>();
        imageIdList = new ArrayList<>();
        videoIdList = new ArrayList<>();
        imageUrls = null;
        videoUrls = null;
        imageIndex = videoIndex = 0;
        // Bound to the main looper so that messages posted from the countdown Timer thread are
        // handled on the UI thread, where views may be changed.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        ivlogo1.setVisibility(View.GONE);
                        ivlogo2.setVisibility(View.VISIBLE);
                        // Shows the image chosen by pickRandomAds in place of the launcher logo;
                        // imageIndex must already point inside imagePathList.
                        File file = new File(imagePathList.get(imageIndex));
                        if (file.exists()) {
                            try {
                                FileInputStream fs = new FileInputStream(new File(imagePathList.get(imageIndex)));
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                                options.inSampleSize = 1;
                                Bitmap bt = BitmapFactory.decodeStream(fs, null, options);
                                int width = bt.getWidth();
                                int height = bt.getHeight();
                                //设置想要的大小
                                int newWidth = screenWidth;
                                //计算缩放比例
                                float scaleWidth = ((float) newWidth) / width;
                                // Reusing the width factor for the height keeps the aspect ratio.
                                // A 540x960 bitmap on a 1080-pixel-wide screen gets a factor of
                                // 2.0 and becomes 1080x1920.
                                float scaleHeight = scaleWidth;
                                //取得想要缩放的matrix参数
                                Matrix matrix = new Matrix();
                                matrix.postScale(scaleWidth, scaleHeight);
                                // createBitmap applies the scale matrix to the whole source, and
                                // the true argument turns on filtering while scaling.
                                Bitmap adLogo = Bitmap.createBitmap(bt, 0, 0, width, height, matrix, true);
                                ivlogo2.setImageBitmap(adLogo);
                            } catch (Exception e) {
                                // If decoding or scaling throws, the image step is abandoned and
                                // message 3 leaves the screen.
                                handler.sendEmptyMessage(3);
                            }

                        } else {
                            // When the cached file is missing, the handler moves on to the video
                            // step instead.
                            handler.sendEmptyMessage(2);
                        }
                        saveLog("20010", String.valueOf(imageIdList.get(imageIndex)));
                        // When a video is also available, the image stays for 3 s and then hands
                        // over to message 2; otherwise the skip button and countdown are shown.
                        if (hasVideoAd) {
                            handler.sendEmptyMessageDelayed(2, 3000);
                        } else {
                            ivImgSkip.setText(skipCountdown + " 跳过");
                            ivImgSkip.setVisibility(View.VISIBLE);
                            detail_ll.setVisibility(View.VISIBLE);
                            // The task runs on the Timer thread, so it only posts messages. Trace:
                            // the label starts at 3, ticks leave 2, 1 and 0 and post message 5
                            // each time, and the fourth tick reaches -1 and posts message 3, about
                            // 4 s after the image appeared.
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        skipCountdown--;
                                        if (skipCountdown < 0) {
                                            handler.sendEmptyMessage(3);
                                        } else {
                                            handler.sendEmptyMessage(5);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            // First run 1 s after scheduling and then every second; the Timer
                            // keeps running until onDestroy cancels it.
                            countdownTimer.schedule(task, 1000, 1000);
                        }
                        break;
                    case 2:
                        // The voice button appears only for videos whose voiceCanClosed flag is 1,
                        // and a saved muted preference is applied to the player before playback
                        // starts.
                        if (voiceCloseFlags.get(videoIndex) == 1) {
                            if (voiceMuted) {
                                mediaPlayer.setVolume(0, 0);
                                saveLog("20018", "关");
                            } else {
                                saveLog("20018", "开");
                            }
                            ivVoice.setVisibility(View.VISIBLE);
                        }
                        ivlogo1.setVisibility(View.GONE);
                        ivlogo2.setVisibility(View.GONE);
                        surfaceView.setVisibility(View.VISIBLE);
                        ivSkip.setVisibility(View.VISIBLE);
                        // Playback happens on the surface made visible just above; the start time
                        // is stamped after it so skip durations exclude setup.
                        startVideoPlayback();
                        saveLog("20012", String.valueOf(videoIdList.get(videoIndex)));
                        videoStartTime = System.currentTimeMillis();
                        break;
                    case 3:
                        // The single exit path: skips, timeouts, load failures and video
                        // completion all post message 3 to reach switchNextActivity.
                        ivVoice.setVisibility(View.GONE);
                        switchNextActivity();
                        break;
                    case 5:
                        ivImgSkip.setText(skipCountdown + " 跳过");
                        break;
                    case 4:
                        // Hides the launcher layout and logs an event; this class itself never
                        // posts code 4 from its own methods.
                        weLauncherRl.setVisibility(View.GONE);
                        saveLog("30001", null);
                        break;
                }
            }
        };
    }

    /**
     * 根据状态跳转到对应界面
     *
     * @param state
     */
    private void jumpToMain(int state) {
        // Reloads boundList from the stored bound-device preference when that is non-empty;
        // otherwise it keeps what boundList already holds, either the empty list from onCreate or
        // one set through gainBoundEarSuccecc.
        String bindEarphone = SpUtils.getString(this, "bind_heatset_info");
        if (bindEarphone != null && !"".equals(bindEarphone)) {
            boundList = BoundDeviceManager.getInstance(this).getBoundList(bindEarphone);
        }
        WelcomeHelper.getWelcomeHelp().saveBound(this, boundList);
        int recentlyEar = SpUtils.getInt(this, "RECENTLY_EAR");
        // A positive RECENTLY_EAR is a remembered earphone type and goes straight to MainActivity
        // with it; zero or below falls back to the bound list.
        if (recentlyEar <= 0) {
            if (!hasJumped) {
                // Only a logged-in user (state 2) whose RECENTLY_EAR is not -1 is routed by bound
                // device. The first device whose type is 1 to 9 or 11 wins, so type 10 and any
                // other value are passed over.
                if (state == 2 && recentlyEar != -1 && boundList != null) {
                    for (int i = 0; i < boundList.size(); i++) {
                        int type = boundList.get(i).getType();
                        if (type == 1 || type == 2
                                || type == 3 || type == 4
                                || type == 8 || type == 5
                                || type == 6 || type == 7
                                || type == 9
                                || type == 11) {
                            AppStateUtils.getInstance().setFillMode(this, FiilApplication.FillMode.LOGIN_NORMAL);
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.putExtra("choose_main", type);
                            startActivity(intent);
                            finish();
                            hasJumped = true;
                            return;
                        }
                    }

                }

                // Reached when no bound device qualifies: MainActivity opens with enterChoose set
                // to 4 instead of a chosen type.
                saveLog("20106", "未绑定耳机");
                saveLog("20106", "无上次记录");
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("enterChoose", 4);
                startActivity(intent);
                finish();
                hasJumped = true;
            }

        } else {
            if (!hasJumped) {
                // The remembered type is also published through AppConstants.PENDING_COUNT before
                // MainActivity is started.
                AppConstants.PENDING_COUNT = recentlyEar;
                saveLog("20201", String.valueOf(recentlyEar));
                AppStateUtils.getInstance().setFillMode(this, FiilApplication.FillMode.LOGIN_NORMAL);
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("choose_main", recentlyEar);
                startActivity(intent);
                finish();
                hasJumped = true;
            }

        }
    }

    /**
     * Builds the system app-details settings intent for this package; the NEW_TASK flag allows it
     * to be started outside an activity's task.
     */
    private Intent getAppSettingsIntent() {
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        i.setData(Uri.fromParts("package", getPackageName(), null));
        return i;
    }

    /**
     * Returns whole minutes from currentDate to time, positive when time is later: 10:00:00 and
     * 13:00:00 give 180. Integer division truncates toward zero, and a parse failure yields 0.
     */
    private int minutesSince(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int minute = 0;
        try {
            long curTime = formatter.parse(currentDate).getTime();
            long endTime = formatter.parse(time).getTime();
            minute = (int) ((endTime - curTime) / 1000 / 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minute;

    }

    /**
     * Sends two requests through httpService, with httpRequester receiving both replies: a bound
     * call with oper 2 and the stored account id, then a third-party registration built from the
     * stored third_* preferences.
     */
    private void syncThirdPartyAccount() {
        Map<String, String> bindInfo = new HashMap<>();
        bindInfo.put("oper", String.valueOf(2));
        bindInfo.put("uid", SpUtils.getString(getApplicationContext(), "third_acc"));
        httpService.bound(httpRequester, bindInfo);
        Map<String, String> registInfo = new HashMap<>();
        registInfo.put("acc", SpUtils.getString(getApplicationContext(), "third_acc"));
        registInfo.put("name", SpUtils.getString(getApplicationContext(), "third_name"));
        registInfo.put("photo", SpUtils.getString(getApplicationContext(), "third_photo"));
        registInfo.put("sex", SpUtils.getString(getApplicationContext(), "third_sex"));
        registInfo.put("acctype", SpUtils.getString(getApplicationContext(), "third_acctype"));
        registInfo.put("token", SpUtils.getString(getApplicationContext(), "third_token"));
        registInfo.put("info", SpUtils.getString(getApplicationContext(), "third_info"));
        httpService.regThirdParty(httpRequester, registInfo);
    }

    /**
     * Asks for the camera permission and opens the scanner only once it is granted; the scan
     * result returns through onActivityResult under REQUEST_SCAN_CODE.
     */
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined reports the request as one combined Permission, so onNext runs once
        // per request.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA).subscribe(new DisposableObserver<Permission>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Permission permission) {
                if (permission.granted) {
                    Intent intent = new Intent(WelcomeActivity.this, ScanCodeActivity.class);
                    startActivityForResult(intent, REQUEST_SCAN_CODE);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastUtils.showToast(WelcomeActivity.this, "需要相机权限");
                } else {
                    // Denied permanently, so asking again would not show a prompt; the dialog
                    // offers the app settings page instead.
                    new AlertDialog.Builder(WelcomeActivity.this).setTitle("相机权限申请")
                            .setMessage("需要相机权限, 请开启权限")
                            .setNegativeButton("取消", (DialogInterface dialog, int which) -> {
                            })
                            .setPositiveButton("确定", (dialog, which) -> {
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }).create().show();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Returns the current time plus offsetMillis in the same string form as currentDate. The
     * format-then-parse round trip drops milliseconds, so a skip at 10:15:30.750 yields 13:15:30,
     * and Calendar rolls the day over past midnight.
     */
    private String computeExpireTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = formatter.format(new Date(System.currentTimeMillis()));
        Date currentTime;
        try {
            currentTime = formatter.parse(now);
            long timestampMillis = currentTime.getTime();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(timestampMillis + offsetMillis);
            return formatter.format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only reached if parsing fails; the unshifted current time is returned.
        return now;
    }

    /**
     * Two-phase jump. onResume sets the flag and onPause clears it. If the ad closes while the
     * activity is resumed, the flag is true and message 3 goes out at once. If it closes while
     * paused, for example after the user tapped the ad, the flag is only set to true, and the next
     * onResume sees it and makes the jump.
     */
    private void jumpWhenCanClick() {
        LogUtils.debugTag(TAG, "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            if (handler != null) {
                handler.sendEmptyMessage(3);
            }
        } else {
            canJumpImmediately = true;
        }

    }

    /**
     * Pauses and resumes video across surface loss, for example when the app goes to the
     * background during playback.
     */
    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Only a surface recreated after an interrupted video restarts playback; the first
            // creation does nothing, because message 2 starts the video itself.
            if (savedVideoPosition > 0 && currentVideoFile != null) {
                startVideoPlayback();
                mediaPlayer.seekTo(savedVideoPosition);
                savedVideoPosition = 0;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The position is saved before stop(), since a stopped player needs a fresh prepare,
            // which startVideoPlayback performs.
            if (mediaPlayer.isPlaying()) {
                savedVideoPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.stop();
            }
        }
    }

    /**
     * Sizes the surface to fit the video inside the screen while keeping its aspect ratio. It
     * reads the video size from the field player, not from the argument.
     */
    private void adjustVideoSize(MediaPlayer mediaPlayer) {
        float videoWidth = this.mediaPlayer.getVideoWidth();
        float videoHeight = this.mediaPlayer.getVideoHeight();
        float videoRatio = videoWidth / videoHeight;
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        // 1080- and 720-pixel-wide screens are forced to 16:9 heights of 1920 and 1280; other
        // widths keep the measured height.
        if (screenWidth == 1080) {
            screenHeight = 1920;
        } else if (screenWidth == 720) {
            screenHeight = 1280;
        }
        // A video wider than the screen fills the width: 1920x1080 (ratio 1.778) on 1080x1920
        // (ratio 0.5625) gives 1080x607. A 720x1280 video (0.5625) is not wider, so it fills the
        // height at 1080x1920.
        if (videoRatio > (float) screenWidth / screenHeight) {
            layoutParams.width = screenWidth;
            layoutParams.height = (int) ((float) screenWidth / videoRatio);
        } else {
            layoutParams.width = (int) (videoRatio * screenHeight);
            layoutParams.height = screenHeight;
        }
        surfaceView.setLayoutParams(layoutParams);
    }

    /**
     * Chooses one image and one video at random; an empty list leaves its index at 0.
     */
    private void pickRandomAds() {
        if (imagePathList.size() > 0) {
            imageIndex = new Random().nextInt(imagePathList.size());
        }
        if (videoPathList.size() > 0) {
            videoIndex = new Random().nextInt(videoPathList.size());
        }
    }

    /**
     * Rebuilds the eligible image and video lists from the "splashData" preference. It must run
     * after initScreenAndDate, because every check compares against currentDate.
     */
    private void loadSplashData() {
        splashJson = SpUtils.getString(getApplicationContext(), "splashData");
        // With no stored JSON, nothing is added, both flags stay false, and onResume falls back to
        // the SplashAd.
        if (splashJson != null) {
            try {
                JSONObject json = new JSONObject(splashJson);
                JSONArray jsonArray = json.getJSONArray("data");
                splashItems = JSON.parseArray(jsonArray.toString(), UrlImageVideoBean.class);
                for (UrlImageVideoBean item : splashItems) {
                    if (item.getType() == 1) {
                        //展示获取指定item的ImageURL图片名字
                        imageUrls = item.getImageURLs().split(",");
                        String[] openUrls = item.getJumpURL().split(",");
                        // String comparison stands in for time comparison; with the fixed-width
                        // yyyy-MM-dd HH:mm:ss form of currentDate, lexical order follows time
                        // order. Both ends of the window are exclusive.
                        if ((currentDate.compareTo(item.getStartDate()) > 0) && (currentDate.compareTo(item.getEndDate()) < 0)) {
                            for (int i = 0; i < imageUrls.length; i++) {
                                if (!"".equals(imageUrls[i])) {
                                    // The preference stored under the URL controls eligibility. If
                                    // it is absent the entry is skipped, "100" makes it eligible
                                    // at once, and any other value is a time after which it
                                    // becomes eligible.
                                    String adUrl = SpUtils.getString(getApplicationContext(), imageUrls[i]);
                                    if (adUrl != null) {
                                        if ("100".equals(adUrl)) {
                                            String imageName = Md5Utils.getMD5Str(imageUrls[i]);
                                            String imageFullPath = imageDir + imageName;
                                            if (new File(imageFullPath).exists()) {
                                                imagePathList.add(imageFullPath);
                                                // Jump URLs are matched to images by their position
                                                // in the comma-separated lists, so index i of both
                                                // lists describes the same image.
                                                jumpUrlList.add(openUrls[i]);
                                                imageIdList.add(item.getDid());
                                                hasImageAd = true;
                                            }

                                        } else {
                                            if (currentDate.compareTo(adUrl) > 0) {
                                                String imageName = Md5Utils.getMD5Str(imageUrls[i]);
                                                String imageFullPath = imageDir + imageName;
                                                if (new File(imageFullPath).exists()) {
                                                    imagePathList.add(imageFullPath);
                                                    jumpUrlList.add(openUrls[i]);
                                                    imageIdList.add(item.getDid());
                                                    hasImageAd = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (item.getType() == 2) {
                        //展示视频用到的视频URL名字
                        videoUrls = item.getVedioURL().split(",");
                        if ((currentDate.compareTo(item.getStartDate()) > 0) && (currentDate.compareTo(item.getEndDate()) < 0)) {
                            for (int i = 0; i < videoUrls.length; i++) {
                                if (!"".equals(videoUrls[i])) {
                                    String adUrl = SpUtils.getString(getApplicationContext(), videoUrls[i]);
                                    if (adUrl != null) {
                                        if ("100".equals(adUrl)) {
                                            String videoName = Md5Utils.getMD5Str(videoUrls[i]);
                                            String videoFullPath = videoDir + videoName + ".mp4";
                                            if (new File(videoFullPath).exists()) {
                                                videoUrlList.add(videoUrls[i]);
                                                videoIdList.add(item.getDid());
                                                voiceCloseFlags.add(item.getVoiceCanClosed());
                                                videoPathList.add(videoFullPath);
                                                hasVideoAd = true;
                                            }
                                        } else {
                                            // A video skipped earlier has its hold-back expiry
                                            // stored here by onClick; once currentDate passes it,
                                            // the video qualifies again.
                                            if (currentDate.compareTo(adUrl) > 0) {
                                                String videoName = Md5Utils.getMD5Str(videoUrls[i]);
                                                String videoFullPath = videoDir + videoName + ".mp4";
                                                if (new File(videoFullPath).exists()) {
                                                    videoUrlList.add(videoUrls[i]);
                                                    videoIdList.add(item.getDid());
                                                    voiceCloseFlags.add(item.getVoiceCanClosed());
                                                    videoPathList.add(videoFullPath);
                                                    hasVideoAd = true;
                                                }
                                            } else {
                                                // While a video is still held back, the minutes
                                                // until its expiry are logged and reported as an
                                                // event value; a result of 30 means it returns in
                                                // half an hour.
                                                int minute = minutesSince(adUrl);
                                                saveLog("20017", String.valueOf(minute));
                                                Map<String, String> params = new HashMap<>();
                                                params.put("isLog", "1");
                                                MobclickAgent.onEventValue(this, "20017", params, minute);

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows an explanation dialog before the system prompt; only the confirm button goes on to
     * requestCameraPermission.
     */
    private void showCameraPermissionDialog() {
        PermissionsDialogFragment permissionDialog = new PermissionsDialogFragment("权限使用说明",
                "需要申请相机权限，用于扫码服务。");
        permissionDialog.setPositiveButton("确定").setNegativeButton("取消");
        permissionDialog.setOnClickListener(new PermissionsDialogFragment.ConfirmCancelListener() {
            @Override
            public void cancelClick() {
                permissionDialog.dismiss();
            }

            @Override
            public void confirmClick() {
                requestCameraPermission();
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show(getSupportFragmentManager(), "scan");

    }

    /**
     * FLAG_FULLSCREEN hides the status bar for this window.
     */
    protected void hideStatusBar() {
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Replaces boundList, which jumpToMain later saves and routes on.
     */
    public void gainBoundEarSuccecc(List<BoundSingle> mList) {
        this.boundList = mList;
    }

    /**
     * setSystemUiVisibility sets the whole flag value, so the second call replaces the first, and
     * the decor view ends with HIDE_NAVIGATION plus IMMERSIVE_STICKY.
     */
    public void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        View v = this.getWindow().getDecorView();
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * 初始化开屏广告
     */
    public void initAdSplash() {
        // Start time captured so onAdLoaded can log how long the load took.
        long curtime = System.currentTimeMillis();
        saveLog("21057", "beiZi:开屏加载");
        splashAd = new SplashAd(this, null, "YOUR_SPLASH_AD_ID", new AdListener() {
            @Override
            public void onAdLoaded() {
                //当广告数据拉取成功会回调此方法，方便开发者在合适的时机进行广告展示
                LogUtils.debugTag(TAG, "onAdLoaded ecpm:" + splashAd.getECPM() + "; 耗时：" + (System.currentTimeMillis() - curtime));
                // The SDK splash is shown only when no cached image or video qualified, so it
                // never competes with a local promotion.
                if (splashAd != null && !hasImageAd && !hasVideoAd) {
                    splashAd.show(weLauncherRl);
                }
            }

            @Override
            public void onAdShown() {
                //当广告展示曝光时会回调此方法
                LogUtils.debugWithType(TAG, "onAdShown", 3);
                saveLog("20210", "beiZi:开屏展示");

            }

            @Override
            public void onAdFailedToLoad(int i) {
                //广告加载失败会回调此方法，参数errorCode为失败码
                LogUtils.debugWithType(TAG, "加载失败: " + i, 3);

                // A failed SDK load ends the screen only when it was the sole thing to show;
                // otherwise the local promotion still runs.
                if (handler != null && !hasImageAd && !hasVideoAd) {
                    handler.sendEmptyMessage(3);
                }

            }

            @Override
            public void onAdClosed() {
                //广告关闭以后会回调此方法
                LogUtils.debugWithType(TAG, "onAdClosed", 3);
                // Goes through jumpWhenCanClick rather than posting message 3, so a close that
                // arrives while paused waits for the next onResume.
                jumpWhenCanClick();
            }

            @Override
            public void onAdClicked() {
                //广告点击时会回调此方法
                LogUtils.debugWithType(TAG, "onAdClick", 3);
            }

            @Override
            public void onAdTick(long millisUnitFinished) {
                //当广告的剩余展示时间回调时会回调此方法，参数millisUnitFinished代表剩余时间，单位：毫秒
                LogUtils.debugWithType(TAG, "onAdTick millisUnitFinished == " + millisUnitFinished, 3);
            }
        }, 5000);
        // The ad is requested at the full screen size in dp.
        splashAd.loadAd((int) ScreenUtils.getScreenWidthDp(this), (int) ScreenUtils.getScreenHeightDp(this));
    }

    /**
     * Overwrites screenHeight with the measured pixel height and returns true for heights up to
     * 1920.
     */
    public boolean initScreenParam() {
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        return screenHeight <= 1920;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SCAN_CODE:
                // 扫码页面以 200 返回结果
                if (resultCode == 200) {
                    try {
                        String result = data.getStringExtra("serial");
                        // The scanned serial carries the earphone type in characters 1 and 2:
                        // "A12XYZ" gives 12. A null intent, a short string or non-digits throw,
                        // and the catch below shows the same error toast.
                        int sign = Integer.parseInt(result.substring(1, 3));
                        boolean mark = false;
                        // The parsed number is accepted only if it is one of the values in
                        // Contants.EAR_TYPE_MAP.
                        for (Integer item : Contants.EAR_TYPE_MAP.values()) {
                            if (item == sign) {
                                mark = true;
                                break;
                            }
                        }
                        if (mark) {
                            // A scan finishes the first launch: CURRENT_COME is set to 1 so later
                            // starts skip the agreement dialog, and the scanned type becomes the
                            // remembered earphone.
                            privacyDialog.dismiss();
                            SpUtils.setInt(this, "CURRENT_COME", 1);
                            enterMainWithEar(sign, true);
                        } else {
                            Toast.makeText(this, "请检测条形码是否有误", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "请检测条形码是否有误", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.we_opurl_img:
                if (jumpUrlList.size() == 0) {
                    return;
                }

                // The screen is left first, then the promotion's URL is opened on top. An empty
                // URL or "*" means the ad has no link, so only the screen exit happens.
                switchNextActivity();
                String url = jumpUrlList.get(imageIndex);
                if (TextUtils.isEmpty(url) || "*".equals(url)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.we_voice_btn:
                // The label shows the action the next tap will take, and the choice is persisted
                // in "videovoice" so later launches start with the same volume.
                if (voiceMuted) {
                    ivVoice.setText(getResources().getString(R.string.welcom_closevoice));
                    voiceMuted = false;
                    mediaPlayer.setVolume(1, 1);
                    SpUtils.setBoolean(getApplicationContext(), "videovoice", false);
                } else {
                    ivVoice.setText(getResources().getString(R.string.welcom_openvoice));
                    voiceMuted = true;
                    mediaPlayer.setVolume(0, 0);
                    SpUtils.setBoolean(getApplicationContext(), "videovoice", true);
                    saveLog("20016", String.valueOf(videoIdList.get(videoIndex)));
                }
                break;
            case R.id.we_video_skip:
                saveLog("20014", String.valueOf(videoIdList.get(videoIndex)));
                // Watched time is logged only when it is between 1 and 9 whole seconds: 4500 ms
                // becomes 4 and is logged, while 12000 ms becomes 12 and is not.
                long durTime = System.currentTimeMillis() - videoStartTime;
                if (durTime > 0) {
                    durTime = durTime / 1000;
                    if (durTime > 0 && durTime < 10) {
                        saveLog("20015", String.valueOf(videoIdList.get(videoIndex)) + "," + String.valueOf(durTime));
                    }
                }
                // Stores the expiry time under the video's URL, which loadSplashData reads to hold
                // this video back for the next three hours.
                SpUtils.setString(getApplicationContext(), videoUrlList.get(videoIndex), computeExpireTime());
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                handler.sendEmptyMessage(3);
                break;
            case R.id.we_img_skip:
                handler.sendEmptyMessage(3);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: request headers are set up before httpRequester and the config request,
        // and initScreenAndDate fixes currentDate before onResume filters the promotions.
        super.onCreate(savedInstanceState);
        hideStatusBar();
        hideBottomUIMenu();
        fullScreen(this, true);
        boundList = new ArrayList<>();
        HttpReqHeader.getInstance().init(this);
        httpRequester = new WelcomeHttpHandler(this);
        HashMap<String, String> params = new HashMap<>();
        httpService.getConfigParams(httpRequester, params);
        voiceMuted = SpUtils.getBoolean(getApplicationContext(), "videovoice");
        // On the first launch no SDK ad is prepared, because the agreement dialog takes the screen
        // instead.
        if (SpUtils.getInt(this, "CURRENT_COME") != 0) {
            //初始化开屏广告
            initAdSplash();
        }

        isNetworkConnected();
        initFilesDir();
        // The handler is passed along so that download work can post back to this screen.
        DoorStoreDownloader.downLoadDoorStoreAddress(getApplicationContext(), handler, filesDir, 0);
        setupViews();
        HealthInfoManager.getInstance().setContext(getApplicationContext());
        MusicDownCacheHelper.getCacheHelp().setContext(getApplicationContext());
        initScreenAndDate();
    }

    private void initFilesDir() {
        filesDir = getFilesDir();
    }

    /**
     * Creates the one MediaPlayer used by startVideoPlayback and registers the surface callback
     * that saves and restores its position.
     */
    private void setupViews() {
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.getHolder().addCallback(surfaceCallback);
        mediaPlayer = new MediaPlayer();
        ivVoice.getParent().requestDisallowInterceptTouchEvent(true);
        ivlogo2.setOnClickListener(this);
        ivVoice.setOnClickListener(this);
        ivSkip.setOnClickListener(this);
        ivImgSkip.setOnClickListener(this);

    }

    /**
     * Cancelling the timer stops a running countdown, and clearing the handler's queue drops
     * delayed messages such as the 3 s video hand-off, so none of them runs after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownTimer.cancel();
        countdownTimer = null;
        if (privacyDialog != null) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (splashAd != null) {
            splashAd.cancel(this);
        }
    }

    /**
     * Saves the scanned type both as RECENTLY_EAR, which jumpToMain reads on the next launch, and
     * as RECENTLY_EAR_FLAG, then opens MainActivity with it.
     */
    private void enterMainWithEar(int ear, boolean isRemember) {
        AppStateUtils.getInstance().setFillMode(this, FiilApplication.FillMode.LOGIN_NORMAL);
        SpUtils.setInt(this, "RECENTLY_EAR_FLAG", ear);
        SpUtils.setInt(this, "RECENTLY_EAR", ear);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("choose_main", ear);
        intent.putExtra("isClickCancel", false);
        startActivity(intent);
        finish();
    }

    /**
     * Common exit: it prepares the broadcast receiver or server binding, starts the Bluetooth
     * service and the background data update, and then chooses the next screen.
     */
    private void switchNextActivity() {
        // 注册本地广播，接收来自BluetoothService的数据
        registBroadCaseReceiverOrBindServer();
        // 开启蓝牙服务
        startBluetoothService();
        updateLocalData(true);
        // On a first launch (CURRENT_COME 0) the user goes to the earphone chooser, and
        // CURRENT_COME becomes 1 so later launches take the routing branch below.
        if (SpUtils.getInt(this, "CURRENT_COME") == 0) {
            LogUtils.debugTag(TAG, "switchNextActivity: 0");
            FiilApplication.instance.initUM();
            saveLog("20002", HttpReqHeader.getInstance().getIdfa());
            if (!hasJumped) {
                Intent intent = new Intent(this, ChooseEarphoneActivity.class);
                SpUtils.setInt(this, "CURRENT_COME", 1);
                startActivity(intent);
                finish();
            }
        } else {
            LogUtils.debugTag(TAG, "switchNextActivity: 1");
            // loginState is 1 without a stored third-party account and 2 with one; jumpToMain uses
            // bound devices only for 2.
            switch (loginState) {
                case 1:
                    jumpToMain(1);
                    break;
                case 2:
                    jumpToMain(2);
                    break;
            }

        }
    }

    /**
     * 启动蓝牙服务
     */
    private void startBluetoothService() {
        Intent serviceIntent = new Intent(this, BlueToothService.class);
        // startForegroundService is the call required from API 26 on for a service that is to run
        // in the foreground.
        startForegroundService(serviceIntent);
    }

    /**
     * 更新本地数据
     *
     * @param updataVersion 是否更新版本
     */
    private void updateLocalData(boolean updataVersion) {
        // Runs on a shared executor so the version check and music sync do not block the splash
        // screen.
        AppStateUtils.getInstance().getExecutorServe(this).execute(new Runnable() {
            @Override
            public void run() {
                //检测应用版本更新
                if (updataVersion) {
                    UpdateManager.getInstance().setContext(WelcomeActivity.this).isUpdateSuccess();
                }
                //获取系统音乐列表，进行同步
                MusicManager.getInstance().updataLocalMusicInfoToServer(WelcomeActivity.this);
                int versionCode = SpUtils.getInt(WelcomeActivity.this, "this_version_fist");
                // A one-time reset per version mark: a stored 3 with CURRENT_MODE 4 writes 4 and
                // the defaults below, and the next launch sees 4 < 4 as false and leaves user
                // changes alone.
                if (versionCode < AppConstants.CURRENT_MODE) {
                    SpUtils.setInt(WelcomeActivity.this, "this_version_fist",
                            AppConstants.CURRENT_MODE);
                    SpUtils.setBoolean(WelcomeActivity.this, "flow_linsten", true);
                    SpUtils.setBoolean(WelcomeActivity.this, "flow_download", true);
                    SpUtils.setBoolean(WelcomeActivity.this, "flow_down_lrc_map", true);
                    SpUtils.setInt(WelcomeActivity.this, "audition_quality", 2);
                    SpUtils.setInt(WelcomeActivity.this, "download_quality", 2);
                }
            }
        });

    }

    /**
     * On API 28 and above, enabling lets content extend into a display cutout on the short edges
     * and lay out without window limits, and disabling reverses that; below API 28 the attributes
     * are written back unchanged.
     */
    public static void fullScreen(final Activity activity, boolean enable) {
        if (activity == null) return;
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (enable) {
            // Android 9 全面屏异形屏幕适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        } else {
            // Android 9 全面屏异形屏幕适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
        window.setAttributes(lp);

    }

    /**
     * Records the pixel screen size used for image scaling and video fitting, and freezes
     * currentDate so every date check in loadSplashData compares against one moment.
     */
    private void initScreenAndDate() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        currentDate = formatter.format(new Date(System.currentTimeMillis()));
        hasResumed = false;
    }

    /**
     * Plays the video chosen by videoIndex on the surface, and posts message 3 when the file is
     * missing or when playback completes.
     */
    private void startVideoPlayback() {
        try {
            currentVideoFile = new File(videoPathList.get(videoIndex));
            if (currentVideoFile.exists()) {
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDisplay(surfaceView.getHolder());
                try {
                    mediaPlayer.setDataSource(currentVideoFile.getAbsolutePath());
                    // prepare() is synchronous, so the source is loaded before start() is called
                    // below.
                    mediaPlayer.prepare();
                    mediaPlayer.setOnPreparedListener((MediaPlayer mp) -> {
                        adjustVideoSize(mp);
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            handler.sendEmptyMessage(3);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.start();
            } else {
                // A file deleted since loadSplashData ran ends the screen instead of playing
                // nothing.
                handler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.debugWithType(TAG, "onPause: " + canJumpImmediately, 3);
        // Clearing the flag makes an ad close during the pause only arm the jump; the next
        // onResume then performs it.
        canJumpImmediately = false;
        // Releases references only when the activity is really leaving. Nulling handler here is
        // why other callers check it for null before posting.
        if (this.isFinishing()) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
            UpdateManager.getInstance().setContext(null);
            surfaceCallback = null;
            mediaPlayer = null;
            ivlogo1.setOnClickListener(null);
            ivlogo2.setOnClickListener(null);
            ivVoice.setOnClickListener(null);
            ivSkip.setOnClickListener(null);
            ivImgSkip.setOnClickListener(null);
            httpRequester.setContext(null);
            ivSkip = null;
            ivImgSkip = null;
            httpRequester = null;
            surfaceView = null;
            ivlogo1 = null;
            ivlogo2 = null;
            ivVoice = null;
            handler.removeCallbacksAndMessages(null);
            handler = null;
            System.gc();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A jump armed while paused, such as an ad closing after the user left, is carried out on
        // return.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
        // Everything below runs on the first resume only; later resumes return here.
        if (hasResumed) {
            return;
        }
        loadSplashData();
        pickRandomAds();
        // Sets the voice label before playback so it matches the saved mute choice, but only for
        // videos that allow turning the voice off.
        if (videoPathList.size() > 0 && voiceCloseFlags.get(videoIndex) == 1) {
            if (voiceMuted) {
                ivVoice.setText(getResources().getString(R.string.welcom_openvoice));
            } else {
                ivVoice.setText(getResources().getString(R.string.welcom_closevoice));
            }
        }
        String user_id = SpUtils.getString(getApplication(), "third_acc");
        // A stored account id starting with "onGG" is cleared through clearThirdarty and treated
        // as logged out, which gives loginState 1 below.
        if (user_id != null && user_id.startsWith("onGG")) {
            user_id = null;
            clearThirdarty();
        }
        // First launch: the agreement dialog must be accepted, either through its confirm button
        // or through a successful barcode scan, before the screen moves on.
        if (SpUtils.getInt(this, "CURRENT_COME") == 0) {//首次安装到达欢迎界面
            privacyDialog = new ProtocolDialog(this);

            privacyDialog.setOnClickListener(new ProtocolDialog.ProtocolListener() {
                @Override
                public void scanOnClickListener() {
                    LogUtils.debugTag(TAG, "scanOnClickListener: 扫码");
                    // Scanning is refused until the agreement box is checked; the hint view shakes
                    // to point at it.
                    if (!privacyDialog.checked) {
                        privacyDialog.toastView.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                        privacyDialog.toastView.startAnimation(animation);
                    } else {
                        //判断权限
                        if (ContextCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            //没有拥有权限
                            showCameraPermissionDialog();
                        } else {
                            requestCameraPermission();
                        }

                    }

                }

                @Override
                public void useProtocol() {
                    Intent intent = new Intent(WelcomeActivity.this, UserAgreementActivity.class);
                    startActivity(intent);
                }

                @Override
                public void privacyAgreement() {
                    Intent intent = new Intent(WelcomeActivity.this, PrivacyAgreementActivity.class);
                    startActivity(intent);
                }

                @Override
                public void determineOnClickListener() {
                    if (!privacyDialog.checked) {
                        privacyDialog.toastView.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                        privacyDialog.toastView.startAnimation(animation);
                    } else {
                        privacyDialog.dismiss();
                        if (handler != null) {
                            // Leaves 1 s after the dialog closes; switchNextActivity then opens
                            // the earphone chooser for a first launch.
                            handler.sendEmptyMessageDelayed(3, 1000);
                        }
                    }
                }
            });
            privacyDialog.showDialog();
        } else {
            // Local promotions win over the SDK: an image after 1 s, otherwise a video after 1 s,
            // otherwise the SDK ad. This relies on onCreate having built splashAd under the same
            // CURRENT_COME condition.
            if (hasImageAd) {
                handler.sendEmptyMessageDelayed(1, 1000);
            } else if (hasVideoAd) {
                handler.sendEmptyMessageDelayed(2, 1000);
            } else {
                splashAd.loadAd((int) ScreenUtils.getScreenWidthDp(this), (int) ScreenUtils.getScreenHeightDp(this));
            }
        }

        if (TextUtils.isEmpty(user_id)) {
            loginState = 1;
            // Offline with no pending permissions and not on the first launch, the screen leaves
            // after 2 s without waiting for network replies.
            if (!NetworkUtils.isConnected(this) && pendingPermissions.length == 0
                    && SpUtils.getInt(this, "CURRENT_COME") != 0) {
                handler.sendEmptyMessageDelayed(3, 2000);
            }

        } else {
            // A stored third-party login is re-sent to the server, and the number of bound
            // earphones is logged, with 0 when the stored list gives none.
            loginState = 2;
            //第三方已经登陆过了，验证与服务器登陆状态是否
            syncThirdPartyAccount();

            String bindEarphone = SpUtils.getString(this, "bind_heatset_info");
            List<BoundSingle> boundearlist = BoundDeviceManager.getInstance(this).getBoundList(bindEarphone);
            Map<String, String> params = new HashMap<>();
            params.put("isLog", "1");
            if (boundearlist != null) {
                saveLog("20105", String.valueOf(boundearlist.size()));
                MobclickAgent.onEventValue(this, "20105", params, boundearlist.size());
            } else {
                saveLog("20105", String.valueOf(0));
                MobclickAgent.onEventValue(this, "20105", params, 0);
            }
        }

        // The earphone model request is sent only when a network connection is present.
        if (NetworkUtils.isConnected(this)) {
            HashMap<String, String> newModel = new HashMap<>();
            httpService.getEarModel(httpRequester, newModel);
        }

        WelcomeHelper.getWelcomeHelp().saveStart(this);
        // Set last so that the early return above skips all of this setup on later resumes.
        hasResumed = true;
    }


}
