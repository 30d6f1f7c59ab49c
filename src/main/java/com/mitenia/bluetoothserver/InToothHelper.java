/*
 * Disconnects connected Bluetooth devices whose address starts with a fixed prefix, and logs which
 * of fourteen broadcast items a stored digit string enables. disconnect(context) stores the
 * context and requests the headset and A2DP profile proxies. When the A2DP proxy arrives, each
 * matching device is queued on the handler, which calls disconnect on both profiles through
 * reflection and about a second later posts DeviceOperation(3) on EventBus. The proxies, the
 * context and connectedDevice are instance state written by the listener callbacks and read by the
 * handler.
 */
package com.mitenia.bluetoothserver;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mitenia.bean.DeviceOperation;
import com.mitenia.utils.SpUtils;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InToothHelper {
    private BluetoothA2dp a2dpProfile;
    private BluetoothHeadset headsetProfile;
    private Context context;
    private BluetoothDevice connectedDevice;
    private static InToothHelper inToothInstance;
    public static InToothHelper getInToothHelp() {
        if (inToothInstance == null) {
            inToothInstance = new InToothHelper();
        }
        return inToothInstance;
    }
    /**
     * The no-argument Handler binds to the looper of the thread that first builds this instance.
     * Message 1 disconnects the device it carries (connectedDevice if none), and message 2 posts
     * DeviceOperation(3) on EventBus.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    disconnectDevice(msg.obj instanceof BluetoothDevice ? (BluetoothDevice) msg.obj : connectedDevice);
                    break;
                case 2:
                    EventBus.getDefault().post(new DeviceOperation(3));
                    break;
            }
        }
    };
    /**
     * Passes device to a disconnect method looked up by reflection on each profile proxy that is
     * bound. Any exception, including a missing method, is caught and printed, and then message 2
     * is not queued. On success, DeviceOperation(3) follows about 1000 ms later.
     */
    private void disconnectDevice(BluetoothDevice device) {
        try {
            if (a2dpProfile != null) {
                // 反射调用方法
                Method disconnect = a2dpProfile.getClass().getMethod("disconnect", BluetoothDevice.class);
                disconnect.invoke(a2dpProfile, device);
            }

            if (headsetProfile != null) {
                Method disconnect = BluetoothHeadset.class.getMethod("disconnect", BluetoothDevice.class);
                disconnect.invoke(headsetProfile, device);
            }
            handler.sendEmptyMessageDelayed(2, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @SuppressLint("NewApi")
    private void bindA2dpProxy() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                // connectedDevice ends as the last device in the list. Message 1, carrying the
                // device, is queued 500 ms ahead once for each device whose address starts with the
                // prefix below.
                a2dpProfile = (BluetoothA2dp) proxy;
                List<BluetoothDevice> connectedDevices = a2dpProfile.getConnectedDevices();
                for (BluetoothDevice device : connectedDevices) {
                    connectedDevice = device;
                    if (connectedDevices.size() > 0) {
                        for (BluetoothDevice mHeadPhoneDevice : connectedDevices) {
                            if ((String.valueOf(device.getAddress())).indexOf("B0:F1:A3") == 0) {
                                handler.sendMessageDelayed(handler.obtainMessage(1, device), 500);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                // Losing the A2DP service clears the headset proxy too, so a later disconnect
                // skips both profiles until they are bound again.
                a2dpProfile = null;
                headsetProfile = null;
            }
        };
        bluetoothAdapter.getProfileProxy(context, serviceListener, BluetoothProfile.A2DP);
    }
    @SuppressLint("NewApi")
    private void bindHeadsetProxy() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                // Only caches the proxy and sets connectedDevice; nothing is disconnected from
                // this callback. Because both listeners write connectedDevice, it holds the last
                // device seen by whichever callback ran last.
                headsetProfile = (BluetoothHeadset) proxy;
                List<BluetoothDevice> connectedDevices = headsetProfile.getConnectedDevices();
                for (BluetoothDevice device : connectedDevices) {
                    connectedDevice = device;
                    if (connectedDevices.size() > 0) {
                        for (BluetoothDevice mHeadPhoneDevice : connectedDevices) {
                            String.valueOf(device.getAddress());
                        }
                    }
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                headsetProfile = null;
            }
        };
        bluetoothAdapter.getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET);
    }
    /**
     * The context must be stored before the proxies are requested, since both bind methods pass it
     * to getProfileProxy. The two listeners then run whenever their proxies connect.
     */
    public  void disconnect(Context context) {
        this.context = context;
        bindHeadsetProxy();
        bindA2dpProxy();
    }
    /**
     * Logs key 22407 with 默认 when the stored string is empty, equals the default, or fails the
     * checks below; otherwise it logs the names of the enabled items.
     */
    public void saveBroadcastProjects(BlueToothService toothService) {
        String id = SpUtils.getString(toothService, "sport-voice_me");
        if(TextUtils.isEmpty(id)){
            toothService.saveLog("22407", "默认");
        }else if(id.equals("11011100000110")){
            toothService.saveLog("22407", "默认");
        }else{
            String defId = "11011100000110";
            // A value that isn't exactly 14 characters, or that doesn't parse as a number, is
            // replaced by the default and so logs 默认.
            if(id.length()!=14){
                id = defId;
            }
            try{
                Double.parseDouble(id);
            }catch(Exception e){
                id = defId;
            }
            boolean isDefault = id.equals(defId);
            if(isDefault){
                toothService.saveLog("22407", "默认");
            }else{
                // Each character becomes one digit, and a 1 at index i adds projects[i] followed
                // by a colon; all other digits skip their item. For example, 10000000000001 logs
                // the first and last names, each ending with a colon.
                int [] des = new int[id.length()];
                for(int i = 0;i<id.length();i++){
                    des[i] = Integer.parseInt(String.valueOf(id.charAt(i)));
                }
                StringBuffer buffer = new StringBuffer();
                String[] projects = new String[]{"运动时间","当前心率","平均心率","心率区间","距离","配速","步频","速度","热量消耗","热量消耗速度","当前摄氧量","开始、暂停、停止","总结","传感器状态"};
                for(int i = 0;i<des.length;i++){
                    int state = des[i];
                    if(state==1){
                        buffer.append(projects[i]+":");
                    }
                }
                toothService.saveLog("22407", buffer.toString());
            }
        }
    }

}
