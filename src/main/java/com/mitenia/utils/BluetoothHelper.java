/*
 * Static helpers built on the device's default BluetoothAdapter. They check whether Bluetooth
 * exists and is on, control discovery and list bonded devices. They detect connected FIIL headsets
 * by MAC prefix or name keyword, and format addresses. The adapter is read once into a static
 * field that every method shares, and many calls swallow SecurityException and fall back to false,
 * an empty value or null. Connection lookups ask for a profile proxy and get their answer later in
 * a ServiceListener. That answer goes to a DeviceAddressCallback, into DeviceState, or into the
 * cached connectedDevice that getConnectedDevice reads afterwards.
 */
package com.mitenia.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mitenia.bluetoothserver.DeviceState;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

@SuppressLint("NewApi")
public class BluetoothHelper {
    private static final String TAG = "i";
    /**
     * Comma-separated keywords for isSupportedDevice, which lowercases the device name before
     * matching, so each entry has to stay lowercase to ever match.
     */
    private static String fiilNameKeyword = "fiil,f002";
    private boolean fiilFlag = false;
    /**
     * Set once when the class loads; it is null on hardware without Bluetooth, which is what
     * isExist reports. isConnHeadSet and isConnA2DP fetch it again if it is still null.
     */
    private static BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * 最近一次 checkConnection 查到的已连接设备
     */
    private static BluetoothDevice connectedDevice;

    public static boolean isExist() {
        return adapter == null ? false : true;
    }

    /**
     * Returns false both when there is no adapter and when reading the state throws
     * SecurityException, so false does not prove Bluetooth is off.
     */
    public static boolean isEnable() {
        if (!isExist()) return false;
        try {
            return adapter.isEnabled();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Starts the system prompt that asks the user to turn Bluetooth on; the user's answer is not
     * observed here, so check isEnable later.
     */
    public static void openBlue(Context context) {
        if (!isExist()) return;
        try {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

	/**
	 * 蓝牙是否已开启
	 */
	public static boolean checkBluetoothStateEnable() {
		return adapter.isEnabled();
	}

    public static boolean isScan() {
        try {
            return adapter.isDiscovering();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Discovery runs asynchronously, and found devices arrive as system broadcasts rather than
     * through this call; a missing permission is only printed.
     */
    public static void startScan() {
        try {
            adapter.startDiscovery();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static void cancelScan() {
        try {
            adapter.cancelDiscovery();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the bonded set into a new list, so callers can change the result freely; the list is
     * empty when nothing is bonded or SecurityException is thrown.
     */
    public static List<BluetoothDevice> getPairs() {
        List<BluetoothDevice> devices = new ArrayList<>();
        try {
            Set<BluetoothDevice> pairs = adapter.getBondedDevices();
            if (pairs.size() > 0) {
                for (BluetoothDevice device : pairs) {
                    devices.add(device);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return devices;
    }

    /**
     * Builds one "name---address" line per bonded device, each ending in a newline; two bonded
     * devices give two lines, none gives "". A null name is written as "null" by string
     * concatenation.
     */
    public static String getPairsStr() {
        String str = "";
        try {
            Set<BluetoothDevice> pairs = adapter.getBondedDevices();
            if (pairs.size() > 0) {
                for (BluetoothDevice device : pairs) {
                    str += device.getName() + "---" + device.getAddress() + "\n";
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return str;
    }

	/**
	* @方法：是否有已配对的蓝牙设备处于连接状态
	 */
	public static boolean isConnectBlue() {
		// Calls the device's isConnected method by reflection on every bonded device and returns
		// true at the first one that reports a connection. A reflection failure on one device is
		// printed, and the loop moves on to the next.
		Set<BluetoothDevice> pairs;
		try {
			pairs = adapter.getBondedDevices();
		} catch (SecurityException e) {
			e.printStackTrace();
			return false;
		}
		if (pairs.size() > 0) {
			for (BluetoothDevice device : pairs) {
				Class<?> bluetoothDevice = device.getClass();
				try {
					Method method = bluetoothDevice.getDeclaredMethod("isConnected");
					Boolean isConn = (Boolean)method.invoke(device);
					if (isConn) {
						return true;
					}
				} catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

    /**
     * @方法：是否有已配对的FIIL处于连接状态
     */
    public static boolean isConnectFiil() {
        // Same reflective check as isConnectBlue, but only bonded devices whose address passes
        // isFiilAdressName are tested.
        Set<BluetoothDevice> pairs;
        try {
            pairs = adapter.getBondedDevices();
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
        if (pairs.size() > 0) {
            for (BluetoothDevice device : pairs) {
                if (isFiilAdressName(device.getAddress())) {
                    Class<?> bluetoothDevice = device.getClass();
                    try {
                        Method method = bluetoothDevice.getDeclaredMethod("isConnected");
                        Boolean isConn = (Boolean)method.invoke(device);
                        if (isConn) {
                            return true;
                        }
                    } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    public static String getConnectBlueToothAddress() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[])null);
            // 打开权限
            method.setAccessible(true);
            int state = (int)method.invoke(adapter, (Object[])null);
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                for (BluetoothDevice device : devices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[])null);
                    method.setAccessible(true);
                    ((Boolean)isConnectedMethod.invoke(device, (Object[])null)).booleanValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the first bonded device whose address passes isFiilAdressName, whether or not it is
     * connected now; null when none matches or SecurityException is thrown.
     */
    public static String getFiilDeviceAddress() {
        try {
            Set<BluetoothDevice> pairs = adapter.getBondedDevices();
            if (pairs.size() > 0) {
                for (BluetoothDevice device : pairs) {
                    boolean isFiilDevice = isFiilAdressName(device.getAddress());
                    if (isFiilDevice) {
                        return device.getAddress();
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取第一个已连接上的fiil设备的bluetoothDevice
     */
    public static void getSingleConnectedFiil(final Context context, final DeviceAddressCallback callback) {
        try {
            // -1 means no profile is connected. The order A2DP, then HEADSET, then HEALTH picks a
            // single profile, so a headset connected only over a lower-priority profile is not
            // listed while another device holds a higher one.
            int state = -1;
            int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.A2DP;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.HEADSET;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.HEALTH;
            }
            if (state != -1) {
                // The proxy arrives asynchronously, so the callback runs later from
                // onServiceConnected. On the no-profile and SecurityException paths it is instead
                // called at once with null.
                adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceDisconnected(int profile) {
                        LogUtils.debugWithType(TAG, "onServiceDisconnected: ", 2);
                    }

                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        List<BluetoothDevice> devices = proxy.getConnectedDevices();
                        if (devices != null && devices.size() > 0) {
                            // hadFiil is set before the break, and the break only happens when a
                            // callback exists. Either way the callback gets exactly one call per
                            // listing: the first FIIL device, or null.
                            boolean hadFiil = false;
                            for (BluetoothDevice device : devices) {
                                Log.e(TAG, "onServiceConnected: " + device.getName() + ": " + device.getAddress());
                                LogUtils.debugWithType(TAG, "onServiceConnected: " + device.getName() + ": " + device.getAddress(), 2);
                                if (BluetoothHelper.isFiilAdressName(String.valueOf(device.getAddress()))) {
                                    LogUtils.debugWithType(TAG, "fiil+设备onServiceConnected: " + device.getName() + ": " + device.getAddress(), 2);
                                    hadFiil = true;
                                    if (callback != null) {
                                        callback.getDeviceAddress(device);
                                        break;
                                    }
                                }
                            }
                            if (!hadFiil && callback != null)
                                callback.getDeviceAddress(null);
                        } else {
                            if (callback != null)
                                callback.getDeviceAddress(null);
                        }
                    }
                }, state);
            } else {
                if (callback != null)
                    callback.getDeviceAddress(null);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            if (callback != null)
                callback.getDeviceAddress(null);
        }
    }

    /**
     * 获取已连接上的fiil设备的bluetoothDevice
     */
    public static void getConnectedFiil(final Context context, final DeviceAddressCallback callback) {
        // Unlike getSingleConnectedFiil there is no break, so the callback is called once for
        // every connected FIIL device. It gets null only when none matched or the lookup failed,
        // so callers must handle several calls.
        try {
            int state = -1;
            int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.A2DP;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.HEADSET;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.HEALTH;
            }
            if (state != -1) {
                adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceDisconnected(int profile) {
                        LogUtils.debugWithType(TAG, "onServiceDisconnected: ", 2);
                    }

                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        List<BluetoothDevice> devices = proxy.getConnectedDevices();
                        if (devices != null && devices.size() > 0) {
                            boolean hadFiil = false;
                            for (BluetoothDevice device : devices) {
                                LogUtils.debugWithType(TAG, "onServiceConnected: " + device.getName() + ": " + device.getAddress(), 2);
                                if (BluetoothHelper.isFiilAdressName(String.valueOf(device.getAddress()))) {
                                    LogUtils.debugWithType(TAG, "fiil+设备onServiceConnected: " + device.getName() + ": " + device.getAddress(), 2);
                                    hadFiil = true;
                                    if (callback != null) {
                                        callback.getDeviceAddress(device);
                                    }
                                }
                            }
                            if (!hadFiil && callback != null)
                                callback.getDeviceAddress(null);
                        } else {
                            if (callback != null)
                                callback.getDeviceAddress(null);
                        }
                    }
                }, state);
            } else {
                if (callback != null)
                    callback.getDeviceAddress(null);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            if (callback != null)
                callback.getDeviceAddress(null);
        }
    }

    /**
     * Matches by the address prefix only, and the comparison is case-sensitive, so a lowercase
     * address never matches.
     */
    public static boolean isFiilAdressName(String address) {
        if (null == address || "".equals(address.trim())) {
            return false;
        }
        // 按地址前缀判断是否为FIIL设备
        if (address.indexOf("B0:F1:A3") == 0) {
            return true;
        } else if (address.indexOf("00:23:7F:00:00") == 0) {
            // The last octet is read as hex and must be 99 or less in decimal. For example
            // "00:23:7F:00:00:63" gives 99 and matches, while "00:23:7F:00:00:64" gives 100 and
            // does not. A final segment that is not hex throws NumberFormatException, which is not
            // caught here.
            String[] macAddress = address.split(":");
            int number16 = Integer.parseInt(macAddress[macAddress.length - 1], 16);
            if (number16 <= 99)
                return true;
        }
        return false;
    }

    /**
     * 2 is BluetoothProfile.STATE_CONNECTED; this reports whether any device is on the HEADSET
     * profile, not only a FIIL one, and SecurityException gives false.
     */
    public static boolean isConnHeadSet() {
        boolean res = false;
        try {
            if (adapter == null) {
                adapter = BluetoothAdapter.getDefaultAdapter();
            }
            res = 2 == adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        } catch (SecurityException e) {}
        return res;
    }

    /**
     * Opens an RFCOMM socket to the service record with this fixed UUID; BluetoothSocket.connect
     * blocks until it connects or fails, so this must not run on the main thread.
     */
    public void connect(BluetoothDevice device) {
        UUID uuid = UUID.fromString("0000110B-0000-1000-8000-00805F9B34FB");
        BluetoothSocket socket;
        try {
            socket = device.createRfcommSocketToServiceRecord(uuid);
            socket.connect();
        } catch (SecurityException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same check as isConnHeadSet, but for the A2DP profile.
     */
    public static boolean isConnA2DP() {
        boolean res = false;
        try {
            if (adapter == null) {
                adapter = BluetoothAdapter.getDefaultAdapter();
            }
            res = 2 == adapter.getProfileConnectionState(BluetoothProfile.A2DP);
        } catch (SecurityException e) {}
        return res;
    }

    /**
     * 判断有没有fiil设备连接上手机 并记录结果
     * @param context
     */
    public static void isContendFiil(final Context context) {
        // Declared outside the try, so if SecurityException is thrown the value stays -1 and no
        // proxy is requested.
        int state = -1;
        try {
            int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.A2DP;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.HEADSET;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.HEALTH;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // When no profile is connected, DeviceState is left unchanged and keeps the result of the
        // previous check.
        if (state != -1) {
            adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {

                @Override
                public void onServiceDisconnected(int profile) {
                }

                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    List<BluetoothDevice> devices = proxy.getConnectedDevices();
                    if (devices != null && devices.size() > 0) {

                        // The first FIIL device found is recorded and ends the loop. A non-FIIL
                        // device only clears DeviceState when no FIIL device came before it.
                        for (BluetoothDevice device : devices) {
                            String s = String.valueOf(device.getAddress());
                            if (BluetoothHelper.isFiilAdressName(s)) {
                                DeviceState.setFiil(true);
                                DeviceState.setIsFiilAddress(s);
                                break;
                            } else {
                                DeviceState.setFiil(false);
                                DeviceState.setIsFiilAddress("");
                            }
                        }
                    } else {
                        // An empty or null device list clears both the FIIL flag and the stored
                        // address.
                        DeviceState.setFiil(false);
                        DeviceState.setIsFiilAddress("");
                    }
                }
            }, state);
        }
    }

    /**
     * 获取所有已经连接上的fiil设备的bluetoothDevice
     *
     * @param context
     * @param callback
     */
    public static void newIsContendFiil(final Context context, final DeviceAddressCallback callback) {
        // Sends every connected FIIL device to the callback. Unlike getConnectedFiil, it makes no
        // null call when nothing matches, no profile is connected or SecurityException is thrown,
        // so the callback may never run.
        try {
            int state = -1;
            int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.A2DP;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.HEADSET;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.HEALTH;
            }

            if (state != -1) {
                adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {

                    @Override
                    public void onServiceDisconnected(int profile) {
                    }

                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        List<BluetoothDevice> devices = proxy.getConnectedDevices();
                        if (devices != null && devices.size() > 0) {
                            for (BluetoothDevice device : devices) {
                                LogUtils.debugWithType(TAG, "onServiceConnected: " + device.getName() + ": " + device.getAddress(), 2);
                                if (BluetoothHelper.isFiilAdressName(String.valueOf(device.getAddress()))) {
                                    LogUtils.debugWithType(TAG, "fiil+设备onServiceConnected: " + device.getName() + ": " + device.getAddress(), 2);
                                    if (callback != null) {
                                        callback.getDeviceAddress(device);
                                    }
                                }
                            }
                        }
                    }
                }, state);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets a connected device or null, depending on the method. The call comes either right away
     * in the requesting method or later from the profile-proxy listener.
     */
    public interface DeviceAddressCallback {
        void getDeviceAddress(BluetoothDevice device);
    }

    /**
     * 通过名称或地址判断是否连接上fiil
     *
     * @param keyword
     * @param context
     * @param callback
     */
    public static void getSingleConnectedFiilName(String keyword, final Context context, final DeviceAddressCallback callback) {
        // Same flow as getSingleConnectedFiil, but the match also accepts a name containing
        // keyword. String.contains is case-sensitive, so keyword "fiil" does not match the name
        // "FIIL X".
        try {
            int state = -1;
            int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.A2DP;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.HEADSET;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.HEALTH;
            }
            if (state != -1) {
                adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceDisconnected(int profile) {
                        LogUtils.debugWithType(TAG, "onServiceDisconnected: ", 2);
                    }

                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        List<BluetoothDevice> devices = proxy.getConnectedDevices();
                        if (devices != null && devices.size() > 0) {
                            boolean hadFiil = false;
                            for (BluetoothDevice device : devices) {
                                LogUtils.debugWithType(TAG, "onServiceConnected: " + device.getName() + ": " + device.getAddress(), 2);
                                String s = String.valueOf(device.getAddress());
                                if ((device.getName() != null && device.getName().contains(keyword)) || BluetoothHelper.isFiilAdressName(s)) {
                                    LogUtils.debugWithType(TAG, "fiil+设备onServiceConnected: " + device.getName() + ": " + device.getAddress(), 2);
                                    hadFiil = true;
                                    if (callback != null) {
                                        callback.getDeviceAddress(device);
                                        break;
                                    }
                                }
                            }
                            if (!hadFiil && callback != null) {
                                callback.getDeviceAddress(null);
                            }

                        } else {
                            if (callback != null)
                                callback.getDeviceAddress(null);
                        }
                    }
                }, state);
            } else {
                if (callback != null)
                    callback.getDeviceAddress(null);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            if (callback != null)
                callback.getDeviceAddress(null);
        }
    }
    /**
     * Unlike isEnable, this does not catch SecurityException, so it reaches the caller.
     */
    public static boolean isEnabled() {
        return isExist() && adapter.isEnabled();
    }

    /**
     * Alias of isEnabled, with the same behaviour.
     */
    public static boolean isBluetoothEnabled() {
        return isEnabled();
    }

    public static boolean isBleSupported() {
        return isExist() && adapter.getBluetoothLeScanner() != null;
    }

    /**
     * Alias of isScan; startDiscovery and cancelDiscovery below delegate the same way.
     */
    public static boolean isDiscovering() {
        return isScan();
    }

    public static void startDiscovery() {
        startScan();
    }

    public static void cancelDiscovery() {
        cancelScan();
    }

    /**
     * Builds the whole bonded list on each call just to count it.
     */
    public static int getBondedCount() {
        return getPairs().size();
    }

    /**
     * Reads from a freshly built list. Pairing it with getBondedCount assumes the bonded set does
     * not change between calls, and an index out of range throws IndexOutOfBoundsException.
     */
    public static String getBondedAddress(int index) {
        return getPairs().get(index).getAddress();
    }

    /**
     * 名称含 fiilNameKeyword 中任一关键字(不区分大小写)即为支持的耳机
     */
    public static boolean isSupportedDevice(String name) {
        // Splits the keywords into "fiil" and "f002", then matches the lowercased name. "FIIL
        // Diva" becomes "fiil diva", which contains "fiil", so it returns true.
        if (name == null) {
            return false;
        }
        for (String keyword : fiilNameKeyword.split(",")) {
            if (name.toLowerCase().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 已配对的第一个支持的耳机地址, 没有时为 null
     */
    public static String getSavedAddress() {
        // Matches by name through isSupportedDevice, not by address prefix like
        // getFiilDeviceAddress, and pays no attention to connection state.
        for (BluetoothDevice device : getPairs()) {
            if (isSupportedDevice(device.getName())) {
                return device.getAddress();
            }
        }
        return null;
    }

    public static boolean isHeadsetConnected() {
        return isConnHeadSet();
    }

    /**
     * True when any device is connected over A2DP or HEADSET, FIIL or not.
     */
    public static boolean isConnected() {
        return isConnA2DP() || isConnHeadSet();
    }

    /**
     * 通过 A2DP 代理查询已连接的设备, 结果由 getConnectedDevice 取得
     */
    public static void checkConnection(Context context) {
        // The result lands in connectedDevice only when the proxy connects, so getConnectedDevice
        // called right afterwards may still return the previous value.
        if (!isExist()) {
            return;
        }
        adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                List<BluetoothDevice> devices = proxy.getConnectedDevices();
                // Only the first connected device is kept; others in the list are ignored.
                connectedDevice = devices == null || devices.isEmpty() ? null : devices.get(0);
                // The proxy is released as soon as the list is read, because only this one
                // snapshot is needed.
                adapter.closeProfileProxy(profile, proxy);
            }

            @Override
            public void onServiceDisconnected(int profile) {
                connectedDevice = null;
            }
        }, BluetoothProfile.A2DP);
    }

    /**
     * Alias of checkConnection, with the same delayed result.
     */
    public static void refreshConnection(Context context) {
        checkConnection(context);
    }

    public static BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    /**
     * Returns the same cached value as getConnectedDevice.
     */
    public static BluetoothDevice getDevice() {
        return connectedDevice;
    }

    /**
     * 统一为大写冒号分隔的地址, 如 "b0f1a3000001" 或 "b0:f1:a3:00:00:01" 都为 "B0:F1:A3:00:00:01"
     */
    public static String formatAddress(String address) {
        if (address == null) {
            return null;
        }
        // Separators are removed before the hex is regrouped, so "b0-f1-a3-00-00-01" also becomes
        // "B0:F1:A3:00:00:01". An odd count leaves a one-character last group, so "ABC" becomes
        // "AB:C", and "" gives "".
        String hex = address.replace(":", "").replace("-", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(hex, i, Math.min(i + 2, hex.length()));
        }
        return sb.toString();
    }

    /**
     * 地址的 MD5, 用于保存时不保留原始地址
     */
    public static String encryptAddress(String address) {
        // Normalising first makes different spellings of the same address produce the same hash.
        return Md5Utils.getMD5Str(formatAddress(address));
    }

    /**
     * 6 字节地址转为 "AA:BB:CC:DD:EE:FF"
     */
    public static String getAddressStringFromByte(byte[] address) {
        // Works for any array length; an empty array gives "".
        StringBuilder sb = new StringBuilder();
        for (byte b : address) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            // The mask turns the signed byte into 0 to 255; (byte) 0xB0 is -80, which the mask
            // turns into 176, written as "B0".
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
