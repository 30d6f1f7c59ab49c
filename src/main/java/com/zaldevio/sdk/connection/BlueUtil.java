/*
 * Static helpers over the default Bluetooth adapter cover adapter presence, profile connection
 * state, enabling, discovery, and selecting bonded devices whose address starts with the target
 * prefix. findAddress and findNewAddress pick the index-th matching bonded device, starting their
 * count at a global index kept in FiilConstan. findAddress also writes that index when a preferred
 * address is bonded. findNewAddress counts only devices that are absent from FiilConstan's saved
 * address list. The adapter is read once when the class loads, and only the two profile-state
 * checks fetch it again when it is null.
 */
package com.zaldevio.sdk.connection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zaldevio.sdk.utils.FiilConstan;
import com.zaldevio.sdk.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@SuppressLint("NewApi")
public class BlueUtil {

    /**
     * Null when the device has no Bluetooth; isAdapterAvailable and enableAdapter check it, and
     * the profile-state methods fetch it again when null.
     */
    private static BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * 查看连接到手机上的耳机
     *
     * @return BluetoothDevice 已连接的目标耳机设备，没有则返回null
     */
    public static BluetoothDevice getConnectedDevice(){
        // The hidden getConnectionState is called by reflection; any failure, including a missing
        // method, is caught and the method returns null.
        try {
            Method method0 = BluetoothAdapter.class.getDeclaredMethod("getConnectionState",null);
            method0.setAccessible(true);
            int state = (int)method0.invoke(adapter,null);
            if(state == BluetoothAdapter.STATE_CONNECTED){
                LogUtil.i("BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> btDevices1 = adapter.getBondedDevices();
                Iterator<BluetoothDevice> it = btDevices1.iterator();
                while (it.hasNext()) {
                    BluetoothDevice btDevice = it.next();
                    Method method1 = BluetoothDevice.class.getDeclaredMethod("isConnected",null);
                    method0.setAccessible(true);
                    boolean isConnected = (boolean)method1.invoke(btDevice,null);
                    // The first bonded device that reports connected decides the result: it is
                    // returned if its address has the prefix, otherwise null is returned without
                    // looking at the remaining devices.
                    if(isConnected){
                        if(isTargetAddress(btDevice.getAddress())){
                            return btDevice;
                        }else{
                            return null;
                        }
                    }
                }
            }else if (enableAdapter() && !isDiscovering()) {
                startDiscovery();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A2DP是否已连接
     */
    public static boolean isA2dpConnected() {
        try {
            if (adapter == null) {
                adapter = BluetoothAdapter.getDefaultAdapter();
            }
            int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
            // Only STATE_CONNECTED counts; connecting and disconnecting states give false, as do
            // exceptions.
            return BluetoothProfile.STATE_CONNECTED == a2dp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * HEADSET是否已连接
     */
    public static boolean isHeadsetConnected() {
        try {
            if (adapter == null) {
                adapter = BluetoothAdapter.getDefaultAdapter();
            }
            int headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            return BluetoothProfile.STATE_CONNECTED == headset;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 开启蓝牙
     *
     * @return 返回true表示打开或者已经打开，false表示未打开或不支持蓝牙设备
     */
    public static boolean enableAdapter() {
        if (!isAdapterAvailable()) {
            return false;
        }

        // Returns the result of the platform enable request, not a fresh reading of the adapter
        // state.
        return adapter.enable();
    }

    /**
     * 判断手机设备有没有蓝牙模块
     *
     * @return 返回true表示有，返回false表示手机设备没有蓝牙模块
     */
    public static boolean isAdapterAvailable() {
        if (adapter == null) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否在搜索其他的设备
     *
     * @return 返回true表示正在搜索，返回false表示没有
     */
    public static boolean isDiscovering() {
        try {
            return adapter.isDiscovering();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 重新启动搜索其他设备
     */
    public static void startDiscovery() {
        try {
            adapter.startDiscovery();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns a bonded target address or null. With index 0 and a bonded preferred address, it
     * returns that address and sets the global index to 1; otherwise index 0 resets the global
     * index to 0. Prefix matches are then counted from the global index, and the one whose count
     * equals index is returned. Example: global index 1, index 2, matches A then B: A counts as 1,
     * B as 2, so B is returned.
     */
    public static String findAddress(Context context, int index, String deviceAddress) {
        if (hasPermission(context) == false) {
            return null;
        }

        int indexxx = 0;
        String address = null;
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        LogUtil.i("BLUE---CONN:" + "BlueUtil" + "+" + index);
        if (index == 0) { // 先连地址
            // An empty string is treated like null, so no preferred match is tried.
            if (TextUtils.isEmpty(deviceAddress)) {
                deviceAddress = null;
            }
            FiilConstan.setIndexGlobal(0);
            if (deviceAddress != null) {
                for (BluetoothDevice btDevice : pairedDevices) {
                    if (deviceAddress.equals(btDevice.getAddress())) {
                        FiilConstan.setIndexGlobal(1);
                        return btDevice.getAddress(); // 优先连接地址
                    }
                }
            }
        }
        if (pairedDevices.size() > 0) { // 再轮询地址

            indexxx = FiilConstan.getIndexGlobal();
            for (BluetoothDevice btDevice : pairedDevices) {
                address = btDevice.getAddress();
                if (BlueUtil.isTargetAddress(address)) {
                    if (indexxx == index) {
                        return btDevice.getAddress();
                    }
                    indexxx++;
                }

            }

        }
        return null;
    }

    /**
     * Only bonded devices missing from the saved address list are candidates, and there are none
     * when that list is null. Matches are counted from the global index as in findAddress, so a
     * global index above index can never match and null is returned.
     */
    public static String findNewAddress(Context context, int index) {
        if (hasPermission(context) == false) {
            return null;
        }
        int indexxx = 0;
        String address = null;

        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        List<String> newList = new ArrayList<String>();
        List<String> addressList = FiilConstan.getAddressList();
        LogUtil.i("BLUE---CONN:" + "BlueUtil" + "+" + index + "pairedDevices的值" + pairedDevices + "addressList得值+" + addressList);
        if (addressList != null) {
            for (BluetoothDevice btDevice : pairedDevices) {
                boolean existBefore = false;
                // Each bonded device is compared with every saved entry; any equal entry marks it
                // as already known.
                for (String address0 : addressList) {
                    if (address0.equals(btDevice.getAddress())) {
                        LogUtil.i("BLUE---CONN:" + "BlueUtil" + "+" + index + "pairedDevices的值" + "33" + pairedDevices);
                        existBefore = true;
                    }
                }
                if (existBefore == false) {
                    newList.add(btDevice.getAddress());
                }
            }
        }

        LogUtil.i("BLUE---CONN:" + "BlueUtil" + "+" + index + "pairedDevices的值" + "22" + pairedDevices + "得到的新的地址" + newList);
        if (newList.size() > 0) {

            indexxx = FiilConstan.getIndexGlobal();
            for (String btDevice : newList) {
                address = btDevice;
                if (BlueUtil.isTargetAddress(address)) {
                    if (indexxx == index) {
                        return btDevice;
                    }
                    indexxx++;
                }

            }
        }

        return null;

    }

    /**
     * 计算当前符合条件A2DP设备数量
     */
    public static int countBondedDevices() {
        // Counts bonded prefix-matching devices whatever their connection state; the adapter must
        // be non-null here.
        Set<BluetoothDevice> btDevices = adapter.getBondedDevices();
        int index = 0;
        String address;
        if (btDevices.size() > 0) {
            for (BluetoothDevice btDevice : btDevices) {
                address = btDevice.getAddress();
                if (BlueUtil.isTargetAddress(address)) {
                    index++;
                }
            }
        }
        return index;
    }

    /**
     * MA地址过滤
     */
    public static boolean isTargetAddress(String address) {
        // Null, empty and whitespace-only addresses fail; otherwise the address must begin exactly
        // with the fixed prefix, compared case-sensitively.
        return address != null && !"".equals(address.trim()) && address.indexOf("B0:F1:A3") == 0;
    }

    public static boolean hasPermission(Context context) {
        // On API 31 and above both CONNECT and SCAN permissions are required; earlier versions
        // always pass.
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
