package com.mitenia.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * 提示、防抖以及蓝牙扫描前的权限/定位检查
 */
public class ToastHelper {

    private static final String PREFS_LOCATION_NOT_REQUIRED = "location_not_required";
    private static final String PREFS_BLUETOOTH_PERMISSION_REQUESTED = "bluetooth_permission_requested";

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable pending;

    public static ToastUtils getInstanse(Context context) {
        return ToastUtils.getInstanse(context);
    }

    public static void showToast(Context context, String msg) {
        ToastUtils.showToast(context, msg);
    }

    public static void showToast(Context context, int resId) {
        ToastUtils.showToast(context, resId, 1500);
    }

    /**
     * 防抖: delay 毫秒内再次调用时取消上一次, 只执行最后一次
     */
    public static void debounce(Runnable action, long delay) {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = action;
        handler.postDelayed(action, delay);
    }

    public static boolean isBleEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static void startScan(List<ScanFilter> filters, ScanCallback callback) {
        BluetoothLeScannerCompat scanner = getScanner();
        if (scanner == null) {
            return;
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        scanner.startScan(filters, settings, callback);
    }

    public static void stopScan(ScanCallback callback) {
        BluetoothLeScannerCompat scanner = getScanner();
        if (scanner != null) {
            scanner.stopScan(callback);
        }
    }

    private static BluetoothLeScannerCompat getScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        return BluetoothLeScannerCompat.getScanner();
    }

    /**
     * Android 6 到 11 扫描 BLE 需要开启定位
     */
    public static boolean isWithinMarshmallowAndR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R;
    }

    public static boolean isAndroid12OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isLocationEnabled();
    }

    public static boolean isLocationPermissionsGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isBluetoothScanAndConnectPermissionsGranted(Context context) {
        if (!isAndroid12OrAbove()) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 默认需要定位, 扫描到设备后即标记为不需要
     */
    public static boolean isLocationRequired(Context context) {
        return !SpUtils.getBoolean(context, PREFS_LOCATION_NOT_REQUIRED) && isWithinMarshmallowAndR();
    }

    public static void markLocationNotRequired(Context context) {
        SpUtils.setBoolean(context, PREFS_LOCATION_NOT_REQUIRED, true);
    }

    public static void markBluetoothPermissionsRequested(Context context) {
        SpUtils.setBoolean(context, PREFS_BLUETOOTH_PERMISSION_REQUESTED, true);
    }
}
