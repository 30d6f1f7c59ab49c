package com.mitenia.f002;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;

import com.mitenia.bean.AppConstants;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.PermissionUtil;
import com.google.zxing.Result;
import com.zxing.utils.CaptureActivityHandler;
import com.zxing.utils.BeepManager;
import com.zxing.utils.InactivityTimer;

import app.lorvara.callback.ProceedCancelListener;
import scan.camera.core.ScanCameraManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Opens the camera preview and scans a QR code, returning its text as the
 * device serial.
 */
public final class CaptureActivity extends FiilBaseActivity implements
        SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Only the camera permission is checked at startup and when the permission result arrives.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA
    };
    String lastText = "";

    private static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * Decode handler, created in initCamera after the camera opens; it is set to null on every
     * pause and every resume, so it is null whenever the camera is closed.
     */
    private CaptureActivityHandler handler;

    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    private ScanCameraManager cameraManager;
    private SurfaceView previewView = null;
    private RelativeLayout containerLayout;
    private RelativeLayout cropLayout;
    private ImageView scanLine;

    private Button backgroundButton;
    private ImageView backButton;

    /**
     * Request code for the image chooser started by openImagePicker.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 110;
    Bitmap bitmap;

    /**
     * Value of the launch extra "flag"; finishWithResult sends result code 1 or 2 when it is 1 or
     * 2.
     */
    private int sourceFlag;
    private final int defaultFlag = 0x0000;
    //跳转页面判断
    private int entryFlag;
    private TextView profitText;
    private TextView errorText;
    /**
     * Runs on the thread that builds the activity, the main thread, so the background thread in
     * handleDecode can hide errorText through it with message 0.
     */
    private Handler hideErrorHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                errorText.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Request code shared by the direct request and the one in PermissionRationale, so
     * onRequestPermissionsResult recognizes both.
     */
    int mPermissionRequestCode = 1;

    public ScanCameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Reads the launch extras before initViews because initViews uses entryFlag. The permission
     * request starts before the views exist, and the camera itself opens later from onResume or
     * surfaceCreated.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // 让屏幕一直高亮
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        // 设置顶部透明栏
        setTransNavigation();
        setSystem7Gray();
        Intent sourceIntent = getIntent();
        //获得跳转的标志，判断是那个页面跳过来的
        sourceFlag = sourceIntent.getIntExtra("flag", defaultFlag);

        entryFlag= sourceIntent.getIntExtra("comeFlag", defaultFlag);

        requestCameraPermission();
        initViews();
        profitText = (TextView) findViewById(R.id.tv_scan_profit);
        // For non-Chinese locales, colors the tip from the first "on" to the end, or the whole
        // text when "on" is absent. For example, in "Scan on box" the span covers indexes 5 to 11.
        // The match can also fall inside a word.
        if (!LanguageUtils.getInstance().getLanager(CaptureActivity.this).contains("zh_")) {
            String srcText = this.getString(R.string.scan_tip);
            int tipStart = srcText.indexOf("on");
            if (tipStart == -1) {
                tipStart = 0;
            }
            int tipEnd = srcText.length();
            if (tipEnd == -1) {
                tipEnd = 0;
            }
            SpannableString spanStr = new SpannableString(srcText);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#f0c952")),tipStart,tipEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            profitText.setText(spanStr);
        }
        // A click listener makes the top mask clickable, so taps on it are consumed instead of
        // reaching views beneath.
        findViewById(R.id.capture_mask_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Shuts the inactivity timer down before the superclass teardown, then drops helper and view
     * references and recycles the bitmap if one is held.
     */
    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
        cameraManager = null;
        handler = null;
        inactivityTimer = null;
        beepManager = null;
        previewView = null;
        containerLayout = null;
        cropLayout = null;
        scanLine = null;
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
        backButton = null;
        backgroundButton = null;
        errorText = null;
        hideErrorHandler = null;
        cropRect = null;

        System.gc();
    }

    /**
     * The header back icon finishes through finishWithResult; the background button always
     * finishes with result code 3.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_menu:
                finishWithResult();
                break;
            case R.id.btn_capture_bkg:
                Intent intent = new Intent();
                setResult(3, intent);
                finish();

            default:
                break;
        }
    }

    /**
     * Finishes with result code 1 or 2, matching sourceFlag, and plays the slide-out transition;
     * for any other flag it returns without finishing.
     */
    private void finishWithResult() {
        if (sourceFlag == 1) {
            Intent intent = new Intent();
            setResult(1, intent);
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
        } else if (sourceFlag == 2) {
            Intent intent = new Intent();
            setResult(2, intent);
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
        }
    }

    /**
     * Both the OK button and cancelling the dialog finish the activity, so the scanner closes
     * after a camera error.
     */
    private void showCameraErrorDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(CaptureActivity.this);
        builder.setTitle(this.getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Reads the id of the framework's status_bar_height dimension by reflection and converts it to
     * pixels. Any exception is printed and gives 0, and calculateFramingRect then applies no
     * status bar offset.
     */
    private int getStatusBarHeight2() { // 根据反射的原理获取位于android系统中R文件的内容
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * A barcode has been decoded: beep, then either show the error for a URL
     * and restart the preview, or return the text as the serial.
     *
     * @param rawResult
     *            The contents of the barcode.
     */
    public void handleDecode(final Result rawResult, Bundle bundle) {
            // Each decode counts as activity for the inactivity timer.
            inactivityTimer.onActivity();
            beepManager.playBeepSoundAndVibrate();
            if (rawResult.getText().startsWith("http://")){
                errorText.setVisibility(View.VISIBLE);
                if (entryFlag == 0) {
                    saveLog("20703", null);
                } else {
                    saveLog("20115", null);
                }
                // Waits 1.5 s off the main thread. It restarts decoding and hides the error only
                // if the capture flag is still set; onPause clears that flag. The hide goes
                // through hideErrorHandler so that the view is touched on the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1500);
                            if (AppConstants.isCapActivity()) {
                                handler.sendEmptyMessage(R.id.restart_preview);
                                hideErrorHandler.sendEmptyMessage(0);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            }else {
                errorText.setVisibility(View.GONE);
                // Any other text, empty included, is returned under "serial" with result code 200.
                Intent intent = new Intent();
                intent.putExtra("serial", rawResult.getText());
                setResult(200, intent);
                finish();
            }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new camera manager is made on every resume, and handler is reset so initCamera builds
        // a fresh one for it.
        cameraManager = new ScanCameraManager(getApplication());
        handler = null;
        // Sets the flag that lets a delayed restart in handleDecode run.
        AppConstants.setCapActivity(true);

        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(previewView.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            previewView.getHolder().addCallback(this);
        }

        inactivityTimer.onResume();
    }

    /**
     * 打开图片
     */
    protected void openImagePicker() {
        Intent intent = new Intent();
        // ACTION_OPEN_DOCUMENT exists only from API 19, so older devices use ACTION_GET_CONTENT.
        if (Build.VERSION.SDK_INT < 19) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择二维码图片"),
                REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Stops and clears the decode handler before closeDriver runs. Clearing the capture flag makes
     * a pending restart in handleDecode skip its work. The surface callback is removed only when
     * no surface exists; with a surface, onResume opens the camera directly.
     */
    @Override
    protected void onPause() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        AppConstants.setCapActivity(false);
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    /**
     * 点击手机返回键时 使用finishWithResult()方法，返回最初页面是根据sorceFlag来判断
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through finishWithResult; returning true marks every key as handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishWithResult();
                break;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == mPermissionRequestCode) {
            // When the target SDK is below M and the permission is not held, handling stops here
            // with nothing shown.
            if (PermissionUtil.getTargetSdkVersion(this) < Build.VERSION_CODES.M && !PermissionUtil.hasSelfPermissions(this, PERMISSIONS)) {
                return;
            }
            // Both branches show the same dialog, so any denial ends in the camera error dialog,
            // which closes the scanner.
            if (!PermissionUtil.verifyPermissions(grantResults)) {
                // 没有相机权限
                if (!PermissionUtil.shouldShowRequestPermissionRationale(this, PERMISSIONS)) {
                    showCameraErrorDialog();
                } else {
                    showCameraErrorDialog();
                }

            }
        }
    }

    /**
     * 初始化扫描界面
     */
    private void initViews() {
        previewView = (SurfaceView) findViewById(R.id.capture_preview);
        containerLayout = (RelativeLayout) findViewById(R.id.capture_container);
        cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        backgroundButton = (Button) findViewById(R.id.btn_capture_bkg);
        if (entryFlag == 3) {
            backgroundButton.setVisibility(View.GONE);
        }
        backButton = (ImageView) findViewById(R.id.iv_main_menu);
        errorText = (TextView)findViewById(R.id.tv_capture_error);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.scan_title);
        backButton.setImageResource(R.drawable.btn_back);
        backButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        // Set here as well, so the flag is true from creation, before the first onResume.
        AppConstants.setCapActivity(true);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        // Slides the scan line from the parent's top to 90% of its height in 4.5 s; a repeat count
        // of -1 is Animation.INFINITE, and each pass restarts from the top.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
    }

    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for the callback.
     */
    private boolean hasSurface;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera then throws IllegalStateException for it,
        // outside its try block.
        if (holder == null) {
            Log.e(TAG,
                    "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The guard keeps a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Opens the camera on the surface, creates the decode handler if none exists, then computes
     * cropRect. calculateFramingRect must follow openDriver because it reads the opened camera's
     * resolution. An already open camera returns early, and IO or runtime failures are only
     * logged, with no dialog.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG,
                    "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager,
                        768);
            }
            calculateFramingRect();
            // 设置屏幕参数
        } catch (IOException ioe) {
            Log.w(TAG, ioe);

        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
        }
    }

    /**
     * Does nothing while handler is null, that is, while the camera is closed.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }

    }

    /**
     * Crop region in camera pixels, set by calculateFramingRect; null until the camera first opens
     * successfully.
     */
    private Rect cropRect = null;

    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * 计算扫描界面位置参数
     */
    private void calculateFramingRect() {
        // Maps the crop view from screen pixels to camera pixels, with the camera axes crossed
        // against the screen's. Resolution.y scales widths and x scales heights. For example, with
        // resolution 1920x1080, a 720x1280 container and a 480x480 crop at (180, 400): x =
        // 180*1080/720 = 270, y = 400*1920/1280 = 600, and the result is Rect(270, 600, 990,
        // 1320). Integer division truncates. A zero container size throws ArithmeticException,
        // which initCamera logs.
        int heightPixels = cameraManager.getCameraResolution().y;
        int widthPixels = cameraManager.getCameraResolution().x;

        int[] location = new int[2];
        cropLayout.getLocationInWindow(location);//获取在当前窗口内的绝对坐标

        int cropLeft = location[0];
        // Window coordinates include the status bar, so its height is subtracted from the top.
        int cropTop = location[1]-getStatusBarHeight2();

        int cropWidth = cropLayout.getWidth();
        int cropHeight = cropLayout.getHeight();

        int containerWidth = containerLayout.getWidth();
        int containerHeight = containerLayout.getHeight();

        // 计算最终的扫描参数
        int x = cropLeft * heightPixels / containerWidth;
        int y = cropTop * widthPixels / containerHeight;

        int width = cropWidth * heightPixels / containerWidth;
        int height = cropHeight * widthPixels / containerHeight;

        cropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * With the permission already held, nothing is asked and the camera opens normally. Otherwise
     * the app shows the rationale dialog or requests the permission directly.
     */
    private void requestCameraPermission() {
        if (!PermissionUtil.hasSelfPermissions(this, PERMISSIONS)) {
            if (PermissionUtil.shouldShowRequestPermissionRationale(this, PERMISSIONS)) {
                showPermissionRationale(new PermissionRationale(this));
            } else {
                ActivityCompat.requestPermissions(this, PERMISSIONS, mPermissionRequestCode);
            }
        }
    }

    /**
     * Holds the activity weakly so the dialog listener does not keep it alive. proceed repeats the
     * permission request with the same code; cancel does nothing past its null check, and
     * denyPermission finishes the activity afterwards.
     */
    private final class PermissionRationale implements ProceedCancelListener {
        private final WeakReference<Activity> activityRef;

        @Override
        public void cancel() {
            final Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
        }

        @Override
        public void proceed() {
            final Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, PERMISSIONS, mPermissionRequestCode);
        }

        private PermissionRationale(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    private void showRationaleDialog(@StringRes int messageResId,
                                     final ProceedCancelListener request) {
        // The dialog can't be cancelled, so it closes only through a button; the deny button
        // finishes the scanner.
        new AlertDialog.Builder(this)
                .setPositiveButton("允许",
                        (dialog, which) -> request.proceed())
                .setNegativeButton("不允许",
                        (dialog, which) -> denyPermission(request, dialog, which))
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }

    private void showPermissionRationale(final ProceedCancelListener request) {
        showRationaleDialog(R.string.scan_use_camer, request);
    }

    private void denyPermission(final ProceedCancelListener request,
                                DialogInterface dialog, int which) {
        request.cancel();
        finish();
    }


}
