/*
 * Lazily created singleton that binds the Bluetooth HEADSET and A2DP profile proxies and
 * disconnects A2DP-connected devices whose address starts with the target prefix, calling the
 * hidden disconnect methods by reflection. The profile callbacks store the proxies and the last
 * seen device in fields, and the handler reads those proxies later. A disconnect therefore reaches
 * only the profiles whose proxy is already bound. The A2DP callback posts message 1, and the
 * handler runs disconnectDevice half a second later. Permission checks on API 31 and up read the
 * context field, which only disconnect(Context) sets, before either proxy is bound.
 */
package com.zaldevio.sdk.connection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zaldevio.sdk.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.List;

public class BlueToothHelp {
    /**
     * Set by the HEADSET proxy callback and cleared when either profile service disconnects; while
     * null, disconnectDevice skips the headset step.
     */
    private BluetoothHeadset headset;
    /**
     * Overwritten by both proxy callbacks for each connected device they iterate, so it holds the
     * last one listed by whichever callback ran last.
     */
    private BluetoothDevice device;
    private BluetoothA2dp a2dp;
    /**
     * Read by hasPermission and both getProfileProxy calls; it stays null until
     * disconnect(Context) assigns it.
     */
    private Context context;
    private static BlueToothHelp instance;
    /**
     * Message 1 disconnects the device carried in the message, the one seen when it was posted.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    disconnectDevice((BluetoothDevice) msg.obj);
                    break;
            }
        }
    };


    @SuppressLint("NewApi")
    private void bindHeadsetProxy() {
        Log.d(TAG, "handleConnectedHeadset2: -----------------");

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothProfile.ServiceListener listener = new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile bluetoothProfile) {
                headset = (BluetoothHeadset) bluetoothProfile;
                if (!hasPermission()) {
                    return;
                }

                List<BluetoothDevice> deviceList = headset
                        .getConnectedDevices();
                // Each connected headset replaces the shared device field, so the last entry of
                // the list remains.
                for (BluetoothDevice device : deviceList) {
                    BlueToothHelp.this.device = device;

                    if (deviceList.size() > 0) {
                        for (BluetoothDevice deviceSize : deviceList) {
                            String address = String.valueOf(device.getAddress());
                        }
                    }
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                headset = null;
            }
        };
        adapter.getProfileProxy(context, listener, BluetoothProfile.HEADSET);
    }


    /**
     * The context is stored first because both bind methods and the permission checks in their
     * callbacks read it; the two proxy callbacks may then arrive in either order.
     */
    private void disconnect(Context context){
        this.context = context;
        bindHeadsetProxy();
        bindA2dpProxy();
    }
    @SuppressLint("NewApi")
    private void bindA2dpProxy() {
        Log.d(TAG, "handleConnectedHeadset: ++++++++++++++++");
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothProfile.ServiceListener listener = new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile bluetoothProfile) {
                a2dp = (BluetoothA2dp) bluetoothProfile;
                if (!hasPermission()) {
                    return;
                }

                // The connected list is read only after the permission check; without permissions
                // the proxy is still kept but nothing is scheduled.
                List<BluetoothDevice> devices = a2dp.getConnectedDevices();
                for (BluetoothDevice device : devices) {
                    BlueToothHelp.this.device = device;
                    if (devices.size() > 0) {
                        String address = String.valueOf(device.getAddress());
                        // Same prefix rule as BlueUtil.isTargetAddress. Each matching device posts
                        // its own message 1 after 500 ms, carrying that device.
                        if (address.indexOf("B0:F1:A3") == 0) {
                            handler.sendMessageDelayed(handler.obtainMessage(1, device), 500);
                            LogUtil.i("数值++BlueUtil的问题++进入++是是yes");
                        }
                    }
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                // Losing the A2DP service also clears the headset proxy, so a later
                // disconnectDevice skips both profiles.
                a2dp = null;
                headset = null;
            }
        };
        adapter.getProfileProxy(context, listener, BluetoothProfile.A2DP);
    }

    private static final String TAG = "BlueToothHelp";

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static BlueToothHelp getInstance() {
        if (instance == null) {
            instance = new BlueToothHelp();
        }
        return instance;
    }

    /**
     * Invokes the hidden disconnect(BluetoothDevice) on each bound proxy, A2DP first and then
     * headset; any reflection or invocation failure is logged and skips the remaining steps,
     * including posting message 2.
     */
    private void disconnectDevice(BluetoothDevice device) {
        try {
            LogUtil.i("数值++BlueUtil的问题++进入++是是77" + device.getAddress());
            if (a2dp != null) {
                Method method = a2dp.getClass().getMethod("disconnect", BluetoothDevice.class);
                method.invoke(a2dp, device);
            }

            if (headset != null) {
                Method method = BluetoothHeadset.class.getMethod("disconnect", BluetoothDevice.class);
                method.invoke(headset, device);
            }

            handler.sendEmptyMessageDelayed(2, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("数值++BlueUtil的问题++进入++是是66" + e.toString());
        }
    }

    /**
     * On API 31 and above both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be granted; on older
     * versions it returns true without checking.
     */
    public boolean hasPermission() {
        if (android.os.Build.VERSION.SDK_INT >= 31) {

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

        }
        return true;
    }
}
