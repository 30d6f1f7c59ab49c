/*
 * Scans a QR code with the camera and returns its text to the caller. The ZXingView camera starts
 * in onStart and stops in onStop, so scanning runs only while the screen is visible. The view is
 * released in onDestroy. A decoded result goes into the serial extra with result code 200, and the
 * activity finishes. A camera error shows a dialog, and either its button or cancelling it also
 * finishes the activity.
 */
package com.mitenia.f002.scancode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.mitenia.f002.R;

public class ScanCodeActivity extends AppCompatActivity implements QRCodeView.Delegate{

    private static final String TAG = "ScanCodeActivity";

    private ZXingView zxingView;
    private static final int REQUEST_CODE = 666;
    /**
     * Returned instead of RESULT_OK, so callers must check for 200 before they read the serial
     * extra.
     */
    private static final int SCAN_RESULT_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        zxingView = findViewById(R.id.zxingview);
        // The view reports success, camera errors and brightness changes to this activity's
        // Delegate methods.
        zxingView.setDelegate(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts recognition after returning from any other activity, whatever the request code
        // or result.
        zxingView.startSpotAndShowRect();
    }

    @Override
    protected void onDestroy() {
        // Releases the view's resources before the activity itself is torn down.
        zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.d(TAG, "onScanQRCodeOpenCameraError: " + "打开相机出错");
        showCameraErrorDialog();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.d(TAG, "onScanQRCodeSuccess: 扫描结果: " + result);
        Intent intent = new Intent();
        intent.putExtra("serial", result);
        setResult(SCAN_RESULT_CODE, intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
        zxingView.startCamera();// 打开后置摄像头开始预览，但是并未开始识别
        zxingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
        zxingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        zxingView.stopSpotAndHiddenRect();
    }

    private void vibrateDevice() {
        // vibrate （震动的意思）
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds, fetching the Vibrator service anew on each call.
        vibrator.vibrate(200);
    }

    /**
     * The button and a cancel by back press or outside touch both end the activity, so it never
     * stays open after the camera has failed.
     */
    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ScanCodeActivity.this);
        builder.setTitle(getString(R.string.app_name));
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
}
