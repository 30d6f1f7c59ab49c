/*
 * Broadcast receiver that reacts to bonding and adapter connection changes for devices with the
 * target address prefix and drives a GAIA connection to them. When bonding completes, it asks an
 * A2DP proxy to connect the device through the hidden connect method. When the headset profile
 * connects, it polls every four seconds and binds the A2DP proxy; the proxy callback posts message
 * 3, and the handler then calls requestConnect for each matching A2DP device. requestConnect saves
 * the address in DeviceInfo by reflection, starts the GAIA connect, sets the global connecting
 * flag and posts message 4, which clears that flag five seconds later.
 */
package com.zaldevio.sdk.connection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.gaia.father.GaiaManager;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.FiilConstan;
import com.zaldevio.sdk.utils.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyFiilReceiver extends BroadcastReceiver {
    /**
     * Taken from FiilManager when the receiver is constructed; hasPermission and bindA2dpAndCheck
     * use it instead of the context passed to onReceive.
     */
    private Context context = FiilManager.getInstance().getContext();
    /**
     * Holds the proxy from whichever bind callback ran last; message 3 does nothing while it is
     * null.
     */
    private BluetoothA2dp a2dp;
    /**
     * 是否连接中
     */
    private boolean connectPending = false;
    private int connectIndex;
    /**
     * Created on demand by message 1 and by headset-connect handling, and replaced by blueConn and
     * blueConnQuick; the polling tasks run on it.
     */
    private ExecutorService executor = null;
    /**
     * Set by requestConnect and cleared when the headset reconnects; the four-second polling stops
     * once it is true.
     */
    private boolean addressSaved;
    /**
     * Static, so all receiver instances share one manager, and each constructor or connect call
     * that passes one replaces it.
     */
    public static GaiaManager gaiaConnection;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Checks once right away and also starts a task that, up to three times one second
                // apart, rebinds with the three-second delay while GAIA is not connected and the
                // headset is.
                case 1:
                    if (executor == null) {
                        executor = Executors.newFixedThreadPool(7);
                    }
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < 3; i++) {
                                try {
                                    Thread.sleep(1000);
                                    if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                                        return;
                                    } else {
                                        if (BlueUtil.isHeadsetConnected() == true) {
                                            bindA2dpAndCheck(1);
                                        }
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    return;
                                }

                            }
                        }
                    });

                    bindA2dpAndCheck(2);
                    break;
                case 2:
                    bindA2dpAndCheck(2);
                    break;
                case 3:
                    if (!hasPermission()) {
                        return;
                    }
                    if (a2dp == null) {
                        return;
                    }
                    List<BluetoothDevice> devices = a2dp.getConnectedDevices();
                    if (devices == null) {
                        return;
                    } else {
                        // Each matching device goes to connectDevice, which skips it while
                        // DeviceInfo reports GAIA connected.
                        for (BluetoothDevice device : devices) {
                            Log.d("TAG", "handleMessage: device" + device.getAddress());
                            if (BlueUtil.isTargetAddress(String.valueOf(device.getAddress()))) {
                                connectDevice(device);
                            }
                        }
                    }
                    break;
                case 4:
                    // Five-second timeout posted by requestConnect; it clears the global
                    // connecting flag.
                    setGaiaConnected(false);
            }
        }
    };

    /**
     *  耳机和A2DP都已连接时检查A2DP设备，否则按序号连接
     * @param gaiaConnection
     * @param blueAddress
     */
    private void blueConn(GaiaManager gaiaConnection, String blueAddress){
        LogUtil.i("BLUE---CONN:timer come on........start");
        this.gaiaConnection = gaiaConnection;
        executor = Executors.newFixedThreadPool(7);
        if (BlueUtil.isHeadsetConnected() == true && BlueUtil.isA2dpConnected() == true) {
            // Index 0 makes the proxy callback post message 3 after one second.
            bindA2dpAndCheck(0);
        } else {
            connectByIndex(connectIndex, blueAddress);
        }
    }

    /**
     *  直接连接
     */
    private void blueConnQuick(){
        executor = Executors.newFixedThreadPool(7);
        if (BlueUtil.isHeadsetConnected() == true) {
            bindA2dpAndCheck(0);
        }
    }
    /**
     * 主动断开gaia连接
     */
    private void disConnectGaia() {
        if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect() == false){
            return;
        }
        if (gaiaConnection != null) {
            gaiaConnection.disconnect();
        }
    }

    public MyFiilReceiver() {

    }
    public MyFiilReceiver(GaiaManager gaiaConnection){
        this.gaiaConnection = gaiaConnection;
    }
    public void connectAddress(GaiaManager gaiaConnection, String blueAddress){
        if(blueAddress == null){
            Log.d("MyFiilReceiver", "newBlueConn: address为null,终止连接");
            return ;
        }
        if(blueAddress.length() == 0){
            Log.d("MyFiilReceiver", "newBlueConn: address长度为0,终止连接");
            return ;
        }
        // The manager is stored before the connected check, so it is kept even when GAIA is
        // already connected.
        this.gaiaConnection = gaiaConnection;
        if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect()){
            return ;
        }
        requestConnect(blueAddress);
    }

    // 通知gaia断开连接
    private void notifyGaiaDisconnect() {
        if (gaiaConnection != null) {
            gaiaConnection.disconnect();
        }
    }

    /**
     * A connected target from getConnectedDevice is used first; a null result throws on getAddress
     * and the catch searches bonded devices instead. Without a saved list, findAddress runs while
     * connectIndex is below the match count plus the global index; with a list, findNewAddress
     * runs while connectIndex is below the match count. Example: 2 matches, global index 1, no
     * list: indexes 0 to 2 are searched.
     */
    private void connectByIndex(int connectIndex, String deviceAlias) {
        int a2dpCount = BlueUtil.countBondedDevices();
        String address = null;
        try {
            address = BlueUtil.getConnectedDevice().getAddress();
        } catch (NullPointerException e) {

            final List<String> addressList = FiilConstan.getAddressList();
            if (addressList == null) {
                if (connectIndex < a2dpCount + FiilConstan.getIndexGlobal()) {
                    address = BlueUtil.findAddress(FiilManager.getInstance().getContext(), connectIndex, deviceAlias);
                }
            } else {
                if (connectIndex < a2dpCount) {
                    address = BlueUtil.findNewAddress(context, connectIndex);

                }
            }
        }

        if (address != null) {
            connectA2dp(address, true);
        }
    }
    @SuppressLint("NewApi")
    private void connectA2dp(final String address, boolean isNew) {
        final boolean isN = isNew;
        LogUtil.i("BLUE---CONN:A2SP connect..." + address);
        connectPending = isN;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothProfile.ServiceListener listener = new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                a2dp = (BluetoothA2dp) proxy;
                if (!hasPermission()) {
                    return;
                }
                // Nothing is tried while any device is connected over A2DP, matching the prefix or
                // not.
                if (a2dp.getConnectedDevices().size() != 0) {
                    return;
                }

                final BluetoothDevice device = adapter.getRemoteDevice(address);
                if (a2dp.getConnectionState(device) != BluetoothProfile.STATE_CONNECTED) {
                    try {

                        if (connectPending) {
                            Method method = a2dp.getClass().getMethod("connect", BluetoothDevice.class);
                            method.invoke(a2dp, device);
                        }
                        connectPending = false;
                    } catch (Exception e) {
                        // A failed reflective connect falls back to starting discovery if none is
                        // running.
                        if (!BlueUtil.isDiscovering()) {
                            BlueUtil.startDiscovery();
                        }
                    }
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                a2dp = null;
            }
        };
        adapter.getProfileProxy(FiilManager.getInstance().getContext(), listener, BluetoothProfile.A2DP);
    }

    @SuppressLint("NewApi")

    private void bindA2dpAndCheck(int index) {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final int in = index;
        BluetoothProfile.ServiceListener listener = new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                a2dp = (BluetoothA2dp) proxy;
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() == false) {

                    switch (in) {
                        case 0:
                            handler.sendEmptyMessageDelayed(3, 1000);
                            break;
                        case 1:
                            handler.sendEmptyMessageDelayed(3, 3000);
                            break;
                        case 2:
                            handler.sendEmptyMessageDelayed(3, 1000);
                            break;
                    }
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                a2dp = null;
            }
        };
        adapter.getProfileProxy(context, listener, BluetoothProfile.A2DP);
    }


    private void stopConning() {

    }


    private void connectDevice(BluetoothDevice device) {
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() == false) {
            requestConnect(device.getAddress());
        }
    }

    /**
     * Saving the address also stops the headset polling through addressSaved, and the timeout is
     * posted even when the global flag already shows a connection in progress, in which case no
     * new GAIA connect starts.
     */
    private void requestConnect(String device) {
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
            return;
        }
        invokeDeviceInfoSetter("setBlueAddress", device, String.class);
        addressSaved = true;
        handler.sendEmptyMessageDelayed(4, 5000); // 5秒没连接上置为未连接
        if(! FiilConstan.isConnectGaia()){
            if (gaiaConnection != null) {
                gaiaConnection.connect(device);
            }
            // The flag is set after the connect call, and also when no manager is present.
            setGaiaConnected(true);
        }
    }
    /* 反射调用{@link DeviceInfo}的方法*/
    private void invokeDeviceInfoSetter(String methodName, Object value, Class... paramTypes) {
        try {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            Method method = deviceInfo.getClass().getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            method.invoke(deviceInfo, value);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }
    /**
     * Calls FiilConstan's setIsConnectGaia by reflection; failures are printed and leave the flag
     * unchanged.
     */
    private void setGaiaConnected(boolean connected) {
        try {
            Class clazz = Class.forName("com.zaldevio.sdk.utils.FiilConstan");
            Method setIsGaiaConnect = clazz.getDeclaredMethod("setIsConnectGaia", boolean.class);
            setIsGaiaConnect.setAccessible(true);
            setIsGaiaConnect.invoke(clazz, connected);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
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

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("TAG", "发生变化" + action);
        // While FiilManager.isF039 is set, every broadcast is ignored.
        if (FiilManager.isF039) {
            return;
        }
        switch (action) {
            case BluetoothDevice.ACTION_FOUND:
                BluetoothDevice remoteDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                break;
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                if (!hasPermission()) {
                    return;
                }
                BluetoothDevice nowDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String address = nowDevice.getAddress();
                // Only prefix-matching devices that reach BOND_BONDED trigger an A2DP connect with
                // isNew true; other bond states are ignored.
                if (BlueUtil.isTargetAddress(address)) {
                    if (nowDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        connectA2dp(nowDevice.getAddress(), true);
                    }
                }
                break;
            case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                LogUtil.i("BLUE---CONNBluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED...BluetoothProfile.HEADSET state isConnHeadSet" + BlueUtil.isHeadsetConnected());
                if (BlueUtil.isHeadsetConnected() == false) { // 耳机已断开
                    LogUtil.i("BLUE---CONNBluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED...BluetoothProfile.HEADSET state isUpdate" + !FiilManager.getInstance().getDeviceInfo().isUpdate());
                    if (!FiilManager.getInstance().getDeviceInfo().isUpdate()) {
                        notifyGaiaDisconnect();
                    }
                    // Clearing all callbacks and messages cancels pending message 3 checks and the
                    // message 4 timeout.
                    handler.removeCallbacksAndMessages(null);
                } else {
                    // With addressSaved cleared, the task below makes up to four attempts, each
                    // after a four-second sleep, until requestConnect saves an address or GAIA
                    // connects.
                    addressSaved = false;
                    if (executor == null) {
                        executor = Executors.newFixedThreadPool(7);
                    }
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {

                            for (int i = 0; i < 4; i++) {
                                try {
                                    Thread.sleep(4000);
                                    if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() || addressSaved) {
                                        return;
                                    } else {
                                        bindA2dpAndCheck(2);

                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    return;
                                }
                            }
                        }
                    });

                }
                break;
        }

    }
}
