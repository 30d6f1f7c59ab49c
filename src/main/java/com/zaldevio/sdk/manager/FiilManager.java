/*
 * Acts as a single facade through which an app drives a Bluetooth headset: init builds the GAIA
 * service object, a command queue, config, device info, HTTP headers, the broadcast receiver and
 * the command sender, in that order. Connection calls reach private methods of the receiver, the
 * Bluetooth helper and the connection utility by reflection, and any reflection failure is printed
 * and swallowed. Most device commands first check the shared DeviceInfo for an active GAIA
 * connection with no upgrade running, then ask selectCommandListener for a fresh command object
 * chosen by ear type and forward their arguments to it. When that check fails nothing is sent and
 * the callback is never invoked. init must run before anything else, because device info, the
 * service and the receiver are only created there.
 */
package com.zaldevio.sdk.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntRange;

import com.mitenia.bean.MusicFileInformation;
import com.zaldevio.sdk.command.FiilAncCommand;
import com.zaldevio.sdk.command.FiilCommandReader;
import com.zaldevio.sdk.command.FiilCommandUtil;
import com.zaldevio.sdk.command.FiilDeviceCommand;
import com.zaldevio.sdk.command.FiilFfCommand;
import com.zaldevio.sdk.command.FiilLdacCommand;
import com.zaldevio.sdk.command.FiilNoOrderUpdateAltCommand;
import com.zaldevio.sdk.command.FiilNoOrderUpdateCommand;
import com.zaldevio.sdk.command.FiilNoOrderUpdateFifthCommand;
import com.zaldevio.sdk.command.FiilNoOrderUpdateFourthCommand;
import com.zaldevio.sdk.command.FiilNoOrderUpdateSixthCommand;
import com.zaldevio.sdk.command.FiilNoOrderUpdateThirdCommand;
import com.zaldevio.sdk.command.FiilSettingCommand;
import com.zaldevio.sdk.command.FiilSportDataCommand;
import com.zaldevio.sdk.command.FiilUpdateStartAltCommand;
import com.zaldevio.sdk.command.FiilUpdateStartCommand;
import com.zaldevio.sdk.command.FiilUpdateStartEighthCommand;
import com.zaldevio.sdk.command.FiilUpdateStartFifthCommand;
import com.zaldevio.sdk.command.FiilUpdateStartFourthCommand;
import com.zaldevio.sdk.command.FiilUpdateStartSeventhCommand;
import com.zaldevio.sdk.command.FiilUpdateStartThirdCommand;
import com.zaldevio.sdk.command.FiilCommandWriter;
import com.zaldevio.sdk.command.FiilUpdateStartSixthCommand;
import com.zaldevio.sdk.commandinterface.BaseCommandListener;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandEventListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.commandinterface.CommandMapListener;
import com.zaldevio.sdk.commandinterface.CommandSportDataListener;
import com.zaldevio.sdk.commandinterface.CommandStatusListener;
import com.zaldevio.sdk.commandinterface.CommandStringListener;
import com.zaldevio.sdk.commandinterface.CommandUpdateListener;
import com.zaldevio.sdk.commandinterface.CommandVersionListener;
import com.zaldevio.sdk.commandinterface.CommandWriteListener;
import com.zaldevio.sdk.commandinterface.ConnectionListener;
import com.zaldevio.sdk.commandinterface.FiilCommandListener;
import com.zaldevio.sdk.commandinterface.MusicFileListener;
import com.zaldevio.sdk.config.Config;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.connection.BlueToothHelp;
import com.zaldevio.sdk.connection.BlueUtil;
import com.zaldevio.sdk.connection.ConnectionUtils;
import com.zaldevio.sdk.connection.MyFiilReceiver;
import com.zaldevio.sdk.core.CommandSender;
import http.HttpReqHeader;
import com.zaldevio.sdk.gaia.father.GaiaManager;
import com.zaldevio.sdk.handler.ConnectionEventHandler;
import com.zaldevio.sdk.handler.UpgradeEventHandler;
import com.zaldevio.sdk.queue.CommandQueue;
import com.zaldevio.sdk.utils.FiilConstan;
import com.zaldevio.sdk.utils.LogUtil;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps process-wide headset state in one lazily created instance; every instance field except the
 * listener lists is assigned only inside init and its helpers, so all of them are null until init
 * has run.
 */
public class FiilManager {
    /**
     * Assigned once by getInstance and never cleared, so the same object and its state last for
     * the whole process.
     */
    private static FiilManager instance;
    /**
     * Public static flag written by the three connect methods: connecting and quickConnect reset
     * it to false, FIILCCPro2Connecting sets it to true, so it reflects whichever connect path ran
     * last.
     */
    public static boolean isF039 = false;
    private Context context;
    /**
     * Built reflectively in initSdkService; if that fails it stays null, and the receiver created
     * in init and the private send helpers are then handed null.
     */
    private GaiaManager sdkService; // 控制SDK服务的对象
    /**
     * Kept as a field after being attached to the service so the handler object stays referenced
     * by the manager for its lifetime.
     */
    private ConnectionEventHandler statusCallback;
    /**
     * Attached to the service together with the connection handler; both are created only when the
     * service itself was created successfully.
     */
    private UpgradeEventHandler eventCallback;
    /**
     * Shared state consulted by every guarded command: isGaiaConnect and isUpdate decide whether a
     * call is sent, and getEarType decides which command class handles it.
     */
    private DeviceInfo deviceInfo;
    /**
     * Stays null until the first status listener is registered; the unregister and getter paths
     * must cope with that null.
     */
    private List<CommandStatusListener> statusListeners;
    private List<CommandEventListener> eventListeners;
    /**
     * Created in init from sdkService; connection, quick connect, disconnect and the
     * register/unregister helpers all do nothing useful while it is null.
     */
    private MyFiilReceiver receiver;
    /**
     * Filled reflectively by initCommandQueue; left null if the class or its no-argument
     * constructor cannot be reached.
     */
    private CommandQueue mCommandQueue;

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private FiilManager() {
    }

    /**
     * Creates the instance on first use; the second null check inside the lock stops two threads
     * that both saw null on the first check from each creating an instance.
     */
    public static FiilManager getInstance() {
        if (instance == null) {
            synchronized (FiilManager.class) {
                if (instance == null) {
                    instance = new FiilManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called once before any command: getDeviceInfo returns null until here, so a guarded
     * command issued earlier throws a NullPointerException when it calls isGaiaConnect. Calling
     * init again replaces the service, device info and receiver, dropping their earlier state.
     */
    public void init(Context context) {
        this.context = context;
        initSdkService();//初始化SDK服务
        // Runs after the service is created so that a failure in one reflective constructor does
        // not stop the other from being attempted; each helper swallows its own exceptions.
        initCommandQueue();
        Config.init();
        // A fresh DeviceInfo starts with whatever defaults its constructor gives, so until a
        // connection updates it the guards see that initial state.
        initDeviceInfo();
        HttpReqHeader.getInstance().init(context);
        // The receiver takes the service at construction, which is why initSdkService has to run
        // first; built after a failed service creation, it holds null.
        receiver = new MyFiilReceiver(sdkService);
        // The command sender gets the same application context that init stored for later use by
        // getContext and disConnectedA2dp.
        CommandSender.getInstance().init(context);

    }

    /**
     * Switches logging on or off globally through LogUtil; it does not depend on init and can be
     * called before it.
     */
    public void setDebug(boolean debug) {
        /**
         * 开启debug
         */
        LogUtil.setIsLog(debug);
    }


    /**
     * 添加地址列表
     */
    public void addAddressList(int earType, List<String> addressList) {
        // Stores the list through the static FiilConstan store keyed by the ear-type value, so it
        // outlives this manager and is shared by all callers.
        FiilConstan.addAddressList(earType, addressList);
    }

    /**
     * 获取地址列表
     */
    public List<String> getAddressList() {
        // Returns whatever FiilConstan currently holds; note that addAddressList takes an ear type
        // but this getter takes none.
        return FiilConstan.getAddressList();
    }

    /**
     * ====================================连接相关的API==================
     */

    /**
     * 断开连接
     */
    public void disConnected() {
        // Calls the receiver's private disConnectGaia through reflection; if the method is missing
        // or throws, the stack trace is printed and the call returns normally, so the caller gets
        // no signal of failure.
        try {
            if (receiver != null) {
                Class<? extends MyFiilReceiver> myFiilReceiverClass = receiver.getClass();
                // getDeclaredMethod looks only at methods declared on the receiver's exact runtime
                // class, not inherited ones, and setAccessible on the next line is what allows a
                // private method to be invoked.
                Method disConnectGaia = myFiilReceiverClass.getDeclaredMethod("disConnectGaia");
                disConnectGaia.setAccessible(true);
                disConnectGaia.invoke(receiver);
            }

        } catch (NoSuchMethodException e) {
            // NoSuchMethodException means the name or signature no longer matches; like the other
            // two catches it only prints, leaving the connection state unchanged.
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps any exception thrown inside the invoked method
            // itself, so failures of the disconnect logic also end up printed here rather than
            // reaching the caller.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * 停止连接
     */
    public void stopConnecting() {
        // Same reflective pattern as disConnected, but it invokes the receiver's private
        // stopConning method to abort an attempt that is still in progress.
        try {
            if (receiver != null) {
                Class<? extends MyFiilReceiver> myFiilReceiverClass = receiver.getClass();
                Method disConnectGaia = myFiilReceiverClass.getDeclaredMethod("stopConning");
                disConnectGaia.setAccessible(true);
                disConnectGaia.invoke(receiver);
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * 断开A2DP连接
     */
    public void disConnectedA2dp() {
        // Reaches the Bluetooth helper singleton's private disconnect(Context) by reflection and
        // passes the context stored by init; before init that context is null.
        BlueToothHelp btinstance = BlueToothHelp.getInstance();
        try {
            Class<? extends BlueToothHelp> btinstanceClass = btinstance.getClass();
            Method disConnectGaia = btinstanceClass.getDeclaredMethod("disconnect", Context.class);
            disConnectGaia.setAccessible(true);
            disConnectGaia.invoke(btinstance, context);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始连接
     */
    public void connecting(String mac) {
        // With no receiver, meaning init has not run, the call does nothing, and the flag and UUID
        // below are left untouched.
        if (receiver != null) {
            if (TextUtils.isEmpty(mac) || !BlueUtil.isTargetAddress(mac)) {
                // An empty address, or one BlueUtil does not accept as a target, is replaced by
                // the literal string "no" before it is passed to blueConn; a valid address is
                // passed through unchanged.
                mac = "no";
            }
            isF039 = false;
            try {
                // Sets the standard Bluetooth Serial Port Profile UUID on the shared static
                // connection before connecting, overriding the UUID a previous
                // FIILCCPro2Connecting call may have set.
                GaiaManager.connection.setUuid(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                Class<? extends MyFiilReceiver> myFiilReceiverClass = receiver.getClass();
                // blueConn is looked up with the exact parameter types (GaiaManager, String);
                // changing its signature on the receiver makes this lookup throw
                // NoSuchMethodException, which is then only printed.
                Method blueConn = myFiilReceiverClass.getDeclaredMethod("blueConn", GaiaManager.class, String.class);
                blueConn.setAccessible(true);
                blueConn.invoke(receiver, sdkService, mac);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 开始连接地址连接
     */
    public void FIILCCPro2Connecting(String mac) {
        // Connects a specific address over a different RFCOMM service UUID than the other two
        // connect paths, and marks the connection with isF039 set to true.
        if (receiver != null) {
            if (TextUtils.isEmpty(mac) || !BlueUtil.isTargetAddress(mac)) {
                // An empty or rejected address is only logged; unlike connecting, it is not
                // replaced, and connectAddress below still receives it as given.
                Log.d("FiilManager", "FIILCCPro2Connecting: address 不正确: " + mac);
            }
            isF039 = true;
            // Replaces the serial-port UUID on the shared connection; later connecting or
            // quickConnect calls switch it back.
            GaiaManager.connection.setUuid(UUID.fromString("d52b47bc-2dea-42c4-b26d-20252fceeeb3"));
            // connectAddress is a method the manager can call directly, so no reflection is
            // involved on this path and its exceptions are not caught here.
            receiver.connectAddress(sdkService, mac);
        }

    }

    /**
     * 快速连接
     */
    public void quickConnect() {
        // Starts a connection with no address at all, using the serial-port UUID, and leaves the
        // choice of device to the receiver's private blueConnQuick.
        if (receiver != null) {
            isF039 = false;
            try {
                GaiaManager.connection.setUuid(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                Class<? extends MyFiilReceiver> myFiilReceiverClass = receiver.getClass();
                // The empty Class array selects the no-argument overload, and the empty Object
                // array on invoke supplies no arguments to it.
                Method blueConnQuick = myFiilReceiverClass.getDeclaredMethod("blueConnQuick", new Class[]{});
                blueConnQuick.setAccessible(true);
                blueConnQuick.invoke(receiver, new Object[]{});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 注册蓝牙的广播接收器
     */
    public void registerMyFiilReceiver(Context context) {

        // Registers for adapter connection-state, bond-state and device-found broadcasts; the
        // receiver is whatever init created, so this should follow init.
        context.registerReceiver(receiver, createBluetoothFilter());
    }

    /**
     * 取消注册蓝牙的广播接收器
     */
    public void unregesitMyFiil(Context context) {
        if (receiver != null) {
            // Android throws IllegalArgumentException when unregistering a receiver that is not
            // registered with this context, so this should be paired with a single earlier
            // registerMyFiilReceiver call.
            context.unregisterReceiver(receiver);
        }

    }

    /**
     * Builds a new filter on every call from action strings written out literally rather than
     * through the BluetoothAdapter and BluetoothDevice constants.
     */
    private IntentFilter createBluetoothFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.FOUND");
        return filter;
    }

    /**
     * 注册连接的回调
     */

    public void registrationConnectionListener(ConnectionListener listener) {
        // Adds a connection callback through the connection utility's private reListener, reached
        // by reflection; a failure is printed and the listener is simply not added.
        ConnectionUtils connectionUtils = ConnectionUtils.getConnectionUtils();
        Class<? extends ConnectionUtils> aClass1 = connectionUtils.getClass();
        try {
            Method reListener = aClass1.getDeclaredMethod("reListener", ConnectionListener.class);
            reListener.setAccessible(true);
            reListener.invoke(ConnectionUtils.getConnectionUtils(), listener);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * 取消注册连接的回调
     */
    public void unregisterConnectionListener(ConnectionListener listener) {
        ConnectionUtils connectionUtils = ConnectionUtils.getConnectionUtils();
        Class<? extends ConnectionUtils> aClass1 = connectionUtils.getClass();
        try {
            // Mirrors the registration path with the private unListener; it takes the same
            // listener instance that was registered.
            Method reListener = aClass1.getDeclaredMethod("unListener", ConnectionListener.class);
            reListener.setAccessible(true);
            reListener.invoke(ConnectionUtils.getConnectionUtils(), listener);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }


    /**
     * 注册监听耳机的状态
     */
    public void regesitStatusListener(CommandStatusListener listener) {
        // The list is created lazily on the first registration, so nothing is allocated for apps
        // that never listen for status.
        if (statusListeners == null) {
            statusListeners = new ArrayList<>();
        }
        // ArrayList accepts duplicates, so registering the same listener twice keeps two entries
        // until it is unregistered twice.
        statusListeners.add(listener);

    }

    /**
     * 取消注册监听耳机的状态
     */
    public void unRegesitStatusListener(CommandStatusListener listener) {
        // Before any registration the list is still null, so unregistering then returns early
        // instead of failing.
        if (statusListeners == null) {
            return;
        }
        // ArrayList.remove drops only the first equal entry, matching one registration per call.
        statusListeners.remove(listener);

    }

    /**
     * 获取耳机状态的监听
     */
    private List<CommandStatusListener> getStatusListeners() {
        // Returns the live list, or null if nothing has ever been registered.
        return statusListeners;
    }

    /**
     * 注册监听耳机的事件
     */
    public void regesitEventListener(CommandEventListener listener) {
        // Lazily created in the same way as the status list, and independent of it.
        if (eventListeners == null) {
            eventListeners = new ArrayList<>();
        }
        eventListeners.add(listener);
    }

    /**
     * 取消注册监听耳机的事件
     */
    public void unRegesitEventListener(CommandEventListener listener) {
        if (eventListeners == null) {
            return;
        }
        // Removes one matching entry; an unknown listener leaves the list unchanged.
        eventListeners.remove(listener);
    }

    /**
     * 获取耳机事件的监听
     */
    private List<CommandEventListener> getEventListeners() {
        return eventListeners;
    }

    /**
     * =====================GAIA的初始化 =============
     */

    private void initSdkService() {
        // Creates the GAIA service by loading the class by name and calling its private
        // no-argument constructor; the result is cast to GaiaManager, so that class must extend or
        // implement it.
        try {
            //初始化GaiaManager
            Class<?> gaiaManagerClass = Class.forName("com.zaldevio.sdk.gaia.GaiaSdkService");
            Constructor<?> constructor = gaiaManagerClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            sdkService = (GaiaManager) constructor.newInstance();
            // The handlers are attached only after the constructor succeeded; any exception above
            // skips both assignments, leaving the service and both handlers null.
            statusCallback = new ConnectionEventHandler();
            sdkService.setConnectionEventHandler(statusCallback);

            eventCallback = new UpgradeEventHandler();
            sdkService.setUpgradeEventHandler(eventCallback);
        } catch (InstantiationException e) {
            // Each failure mode is only printed; init continues with sdkService null, and every
            // later use of the service depends on that.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }


    private void initCommandQueue() {
        try {
            // Builds the queue through its private no-argument constructor, loaded by fully
            // qualified name; a missing class or constructor leaves mCommandQueue null.
            Class<?> aClass = Class.forName("com.zaldevio.sdk.queue.CommandQueue");
            Constructor<?> declaredConstructor = aClass.getDeclaredConstructor();
            declaredConstructor.setAccessible(true);
            mCommandQueue = (CommandQueue) declaredConstructor.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void initDeviceInfo() {
        // Each call creates a new DeviceInfo, so anything learned from a previous connection is
        // lost when init runs again.
        deviceInfo = new DeviceInfo();
    }

    /**
     * ===========================获取设备的信息================
     */


    public DeviceInfo getDeviceInfo() {
        // Used by every guard and model check; returns null until init has run.
        return deviceInfo;
    }


    /**
     * =========================发送数据===========================
     */
    private void sendData(byte[] data) {
        // Sends raw bytes through the service; an IOException is printed and dropped, so callers
        // learn nothing about a failed write, and a null service throws instead.
        try {
            sdkService.sendData(data);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Same as sendData but also forwards a status integer to the service's two-argument overload.
     */
    private void sendData(byte[] data, int status) {
        try {
            sdkService.sendData(data, status);
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * Forwards the data, a length and a true flag to the service's three-argument overload; only
     * IOException is caught.
     */
    private void sendDataForScr(byte[] data, int len) {
        try {
            sdkService.sendData(data, len, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * =======================================控制命令======
     */
    public Context getContext() {
        // Returns the context given to init, or null before init.
        return context;
    }

    private void checkCommandSupport(String method, Class... args) {


    }


    /**
     * 根据耳机型号选择对应的命令实现
     */
    private FiilCommandListener selectCommandListener() {
        // Picks the command implementation for the connected model from DeviceInfo.getEarType,
        // creating a new object on every call, so no state is shared between two commands. For
        // example, ear type 39 yields FiilLdacCommand and ear type 250 yields FiilDeviceCommand.
        FiilCommandListener listener = null;
        switch (getDeviceInfo().getEarType()) {
            case 2:
                listener = new FiilAncCommand();
                break;
            // Ear types 5 and 250 share one implementation, matching isConnectFiilDivaPro, which
            // accepts both.
            case 5:
            case 250:
                listener = new FiilDeviceCommand();
                break;
            case 6:
                listener = new FiilSettingCommand();
                break;
            case 7:
                listener = new FiilFfCommand();
                break;
            // Ear types 8 and 247 share FiilUpdateStartCommand, matching isConnectFiilDiva, which
            // accepts both.
            case 8:
            case 247:
                listener = new FiilUpdateStartCommand();
                break;
            case 9:
                listener = new FiilUpdateStartAltCommand();
                break;
            // Ear type 11 is the only value routed to the sport-data command, which the activity,
            // step and calibration methods below depend on.
            case 11:
                listener = new FiilSportDataCommand();
                break;
            case 20:
                listener = new FiilUpdateStartThirdCommand();
                break;
            case 21:
                listener = new FiilUpdateStartFourthCommand();
                break;
            case 26:
                listener = new FiilUpdateStartFifthCommand();
                break;
            case 27:
                listener = new FiilUpdateStartSixthCommand();
                break;
            case 28:
                listener = new FiilUpdateStartSeventhCommand();
                break;
            case 29:
                listener = new FiilUpdateStartEighthCommand();
                break;
            case 30:
                listener = new FiilNoOrderUpdateCommand();
                break;
            case 31:
                listener = new FiilNoOrderUpdateAltCommand();
                break;
            case 33:
                listener = new FiilNoOrderUpdateThirdCommand();
                break;
            case 35:
                listener = new FiilNoOrderUpdateFourthCommand();
                break;
            case 37:
                listener = new FiilNoOrderUpdateFifthCommand();
                break;
            case 38:
                listener = new FiilNoOrderUpdateSixthCommand();
                break;
            case 39:
                listener = new FiilLdacCommand();
                break;
            // Any ear type not listed, such as 0, 10 or 36, falls back to the same class as type
            // 2, so an unknown model still gets a command object rather than null.
            default:
                listener = new FiilAncCommand();
                break;


        }

        // Never returns null: every path through the switch, including default, assigns a new
        // instance.
        return listener;

    }

    /**
     * ===========================耳机型号判断================
     */

    public boolean isConnectFiilCC() {
        // Each model check reads the stored ear type at call time, using the same numbers as
        // selectCommandListener; here 21 corresponds to FiilUpdateStartFourthCommand.
        return getDeviceInfo().getEarType() == 21;
    }

    public boolean isConnectFiilCC2() {
        // Ear type 30 corresponds to FiilNoOrderUpdateCommand in selectCommandListener.
        return getDeviceInfo().getEarType() == 30;
    }

    public boolean isConnectFiilCCPro() {
        return getDeviceInfo().getEarType() == 28;
    }

    public boolean isConnectFiilCCPro2() {
        // Ear type 39 is the case that selects FiilLdacCommand, which the LDAC unlock and switch
        // calls go to.
        return getDeviceInfo().getEarType() == 39;
    }

    public boolean isConnectFiilCCnano() {
        return getDeviceInfo().getEarType() == 37;
    }

    public boolean isConnectFiilCG() {
        return getDeviceInfo().getEarType() == 31;
    }

    public boolean isConnectFiilCGPro() {
        return getDeviceInfo().getEarType() == 33;
    }

    public boolean isConnectFiilCarat() {
        return getDeviceInfo().getEarType() == 6;
    }

    public boolean isConnectFiilCaratPro() {
        return getDeviceInfo().getEarType() == 7;
    }

    public boolean isConnectFiilDiva() {
        // Accepts both 8 and 247, so it is also true whenever isConnectFiilDivaChild_2 is true.
        return getDeviceInfo().getEarType() == 8 || getDeviceInfo().getEarType() == 247;
    }

    public boolean isConnectFiilDivaChild_2() {
        // Narrower than isConnectFiilDiva: only 247, not 8.
        return getDeviceInfo().getEarType() == 247;
    }

    public boolean isConnectFiilDivaPro() {
        // Accepts both 5 and 250, so it also covers isConnectFiilDivaProChild_2.
        return getDeviceInfo().getEarType() == 5 || getDeviceInfo().getEarType() == 250;
    }

    public boolean isConnectFiilDivaProChild_2() {
        // Only 250, a subset of isConnectFiilDivaPro.
        return getDeviceInfo().getEarType() == 250;
    }

    public boolean isConnectFiilDriifterPro() {
        return getDeviceInfo().getEarType() == 11;
    }

    public boolean isConnectFiilKey() {
        // Ear type 38 maps to FiilNoOrderUpdateSixthCommand.
        return getDeviceInfo().getEarType() == 38;
    }

    public boolean isConnectFiilRunner() {
        return getDeviceInfo().getEarType() == 20;
    }

    public boolean isConnectFiilT1Lite() {
        return getDeviceInfo().getEarType() == 29;
    }

    public boolean isConnectFiilT1Pro() {
        return getDeviceInfo().getEarType() == 27;
    }

    public boolean isConnectFiilT1XS() {
        return getDeviceInfo().getEarType() == 26;
    }

    public boolean isConnectFiilT2Pro() {
        return getDeviceInfo().getEarType() == 35;
    }

    public boolean isConnectFiilVox() {
        return getDeviceInfo().getEarType() == 9;
    }

    public boolean isConnectFiilWireless() {
        // Ear type 2 is also the type whose class is used for unknown models, but this check is
        // true only for an actual 2.
        return getDeviceInfo().getEarType() == 2;
    }

    /**
     * ==============set相关==================
     */
    public void setSleepMode(int[] sleepInfo, CommandBooleanListener callback) {
        // The shared guard: a command goes out only while a GAIA connection is up and no upgrade
        // is in progress. Otherwise the method returns silently and the callback is never called,
        // so callers cannot tell a dropped command from a slow one.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setSleepMode(sleepInfo, callback);
        }
    }


    /**
     * 设置自定义点击
     */
    public void setCustomBtn(int[] customButtonBean, CommandBooleanListener callback) {

        // Without braces only the single following statement is conditional; adding a second line
        // under this if would make it run unconditionally.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().setCustomBtn(customButtonBean, callback);

    }

    /**
     * 获取自定义按钮
     */
    public void getCustomBtn(Boolean status, final CommandIntegerRentListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // The Boolean argument is passed through as an object, so a null here reaches the
            // command class unchanged.
            selectCommandListener().getCustomBtn(status, callback);
        }

    }


    public void setPressCustomButton(int cmd, CommandBooleanListener listener) {
        // Passes the raw command code unchanged; no range check happens in this layer.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().setPressCustomButton(cmd, listener);
    }

    /**
     * 获取自定义按钮
     */
    public void getPressCustomButton(Boolean status, final CommandIntegerRentListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getPressCustomButton(status, callback);
        }

    }


    /**
     * 获取佩戴灵敏度
     */

    public void getWearSensitivity(final CommandIntegerRentListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Returns through a CommandIntegerRentListener, the listener type this class uses for
            // the reads that deliver several values.
            selectCommandListener().getWearSensitivity(callback);
        }
    }

    public void getTouchSensitivity(final CommandIntegerRentListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getTouchSensitivity(callback);
        }
    }

    /**
     * 获取耳机的UUID
     */
    public void getUUID(Boolean value, CommandIntegerRentListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Forwards to getHeadsetUUID on the selected command object.
            selectCommandListener().getHeadsetUUID(value, callback);
        }
    }

    /**
     * 获取自定义按钮
     */
    public void getCustomButton(final CommandIntegerRentListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getCustomButton(callback);
        }

    }

    public void getCustomButtonFourHit(final CommandIntegerRentListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // The four-hit read and its setter below are forwarded as-is; whether a model supports
            // them depends on the class chosen for its ear type.
            selectCommandListener().getCustomButtonFourHit(callback);
        }

    }

    /**
     * 设置自定义按钮
     */
    public void setCustomButton(int type, CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setCustomButton(type, callback);
        }

    }


    /**
     * 设置自定义按钮
     */
    public void setF028CustomButton(int playModeSwitch, final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Forwarded to every ear type's command class, not only to one model.
            selectCommandListener().setF028CustomButton(playModeSwitch, callback);
        }


    }

    /**
     * 设置自定义按钮
     */
    public void setCustomButtonFourHit(int playMode, final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setCustomButtonFourHit(playMode, callback);
        }
    }


    /**
     * 耳机同步
     */
    public void setSynchronize(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Takes no arguments besides the callback; what is synchronized is decided by the
            // selected command class.
            selectCommandListener().setSynchronize(callback);
        }
    }


    public void setWearSensitivity(int wear, final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // The sensitivity value is forwarded without validation; range rules, if any, live in
            // the command classes.
            selectCommandListener().setWearSensitivity(wear, callback);
        }
    }


    public void setTouchSensitivity(int wear, CommandIntegerListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setTouchSensitivity(wear, callback);
        }

    }

    public void setPowerSavingMode(boolean power, final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Boolean in, integer-listener callback out, as with the other switches in this block.
            selectCommandListener().setPowerSavingMode(power, callback);
        }

    }

    public void getPowerSavingMode(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getPowerSavingMode(callback);
        }

    }


    /**
     * 获取佩戴检测
     */

    public void getWearSensor(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getWearSensor(callback);
        }
    }


    public void getUserId(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // checkCommandSupport is called with the method name and parameter types before
            // delegating; its body here is empty, so it does not affect whether the command is
            // sent.
            checkCommandSupport("getUserId", CommandIntegerListener.class);
            selectCommandListener().getUserId(callback);
        }
    }

    public void setUserId(int userId, final BaseCommandListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setUserId", int.class, BaseCommandListener.class);
            // Reports through a BaseCommandListener rather than a typed result listener.
            selectCommandListener().setUserId(userId, callback);
        }
    }

    public void getMaf(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getMaf(callback);
        }
    }


    public void setWearSensor(boolean wear, CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Forwards the on/off value for wear detection to the selected command object.
            selectCommandListener().setWearSensor(wear, callback);
        }
    }


    /**
     * 获取佩戴状态
     */

    public void getWearStatus(final CommandIntegerRentListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getWearStatus(callback);
        }


    }

    /**
     * 获取电量
     */
    public void getElectricity(final CommandIntegerListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Battery of the headset as a single integer; getBatteryLevel and getBoxBatteryLevel
            // further down are separate reads.
            selectCommandListener().getElectricity(callback);
        }

    }

    /**
     * 获取fiil搜索
     */

    public void getFiilSearch(final CommandBooleanListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getFiilSearch(callback);
        }


    }

    public void setMultipoint(boolean is, final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Turns multipoint on or off; the companion read and connection-state calls below go
            // through the same guard.
            selectCommandListener().setMultipoint(is, callback);
        }

    }

    public void getMultipoint(final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getMultipoint(callback);
        }

    }

    public void getMultipointConnectionState(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getMultipointConnectionState(callback);
        }

    }

    public void setMultipointConnectionSwitch(int type, final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // The switch type is an integer passed through unchanged.
            selectCommandListener().setMultipointConnectionSwitch(type, callback);
        }

    }

    /**
     * 使用fiil搜索
     */

    public void useFiilSearch(boolean value, final CommandBooleanListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().useFiilSearch(value, callback);
        }


    }


    public void setMutultipointPair(final CommandBooleanListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Takes only a callback; the pairing action itself is defined by the command class.
            selectCommandListener().setMutultipointPair(callback);
        }


    }


    public void setTwoExchange(final CommandBooleanListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setTwoExchange(callback);
        }


    }


    public void setExchangeA2DP(final CommandBooleanListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setExchangeA2DP(callback);
        }


    }

    public void setSppUUID(String address, final CommandBooleanListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // The address string is forwarded unchanged; it is not checked with BlueUtil as the
            // connect path does.
            selectCommandListener().setSppUUID(address, callback);
        }


    }


    /**
     * 设置重启
     */
    public void setReset(final CommandBooleanListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // The older and newer reset commands are both kept; which one a model needs is not
            // decided here.
            selectCommandListener().setReset(callback);
        }

    }

    public void newSetReset(final CommandBooleanListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().newSetReset(callback);
        }

    }

    public void setWBS(boolean isWbs, final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Boolean setter paired with the getWBS read below.
            selectCommandListener().setWBS(isWbs, callback);
        }

    }

    public void getWBS(final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getWBS(callback);
        }

    }

    public void setDefaultRun(final BaseCommandListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setDefaultRun", BaseCommandListener.class);
            // The walking and running defaults and calibrations below follow the same pattern and
            // reach the sport-data class only for ear type 11.
            selectCommandListener().setDefaultRun(callback);
        }

    }

    public void setCalibrationRun(int value, final BaseCommandListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setCalibrationRun", int.class, BaseCommandListener.class);
            selectCommandListener().setCalibrationRun(value, callback);
        }

    }

    public void setDefaultWalk(final BaseCommandListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setDefaultWalk", BaseCommandListener.class);
            selectCommandListener().setDefaultWalk(callback);
        }

    }

    public void setCalibrationWalk(int value, final BaseCommandListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setCalibrationWalk", int.class, BaseCommandListener.class);
            selectCommandListener().setCalibrationWalk(value, callback);
        }

    }

    /**
     * Unlike its neighbours, this is sent without the connection and upgrade guard, so it reaches
     * the selected command object in any state. The IntRange annotation is a lint hint only; a
     * value outside 0 to 1 still passes through.
     */
    public void setBurnInStatus(@IntRange(from = 0, to = 1) int status, final CommandIntegerListener callback) {

        selectCommandListener().setBurnInStatus(status, callback);
    }

    public void setAnc(int highOrLow, final CommandIntegerListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setAnc", int.class, CommandIntegerListener.class);
            // The value is forwarded as an int; with ear type 2, or any unknown type, it reaches
            // FiilAncCommand.
            selectCommandListener().setAnc(highOrLow, callback);
        }


    }

    public void getAnc(final CommandIntegerListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getAnc", CommandIntegerListener.class);
            selectCommandListener().getAnc(callback);
        }


    }

    public void setDeviceSwitch(boolean switchs, final CommandBooleanListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setDeviceSwitch(switchs, callback);
        }


    }

    public void getDeviceSwitch(final CommandBooleanListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getDeviceSwitch(callback);
        }


    }


    public void setMaf(int changeModein, final CommandIntegerListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {

            // The mode value is forwarded without any mapping in this layer.
            selectCommandListener().setMaf(changeModein, callback);
        }


    }

    public void setRestoreDefaultSettings(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setRestoreDefaultSettings(callback);
        }

    }

    /**
     * Has no callback, so the caller gets no confirmation that the weight was applied.
     */
    public void setWeight(int weight) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {

            checkCommandSupport("setWeight", int.class);
            selectCommandListener().setWeight(weight);
        }


    }

    public void setHeight(int height) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setHeight", int.class);
            selectCommandListener().setHeight(height);
        }


    }

    public void setAge(int age) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setAge", int.class);
            selectCommandListener().setAge(age);
        }

    }

    /**
     * The 1 to 2 range is checked only by lint at compile time; at runtime any int is forwarded.
     */
    public void setSex(@IntRange(from = 1, to = 2) int sex) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setSex", int.class);
            selectCommandListener().setSex(sex);
        }


    }

    /**
     * Step length is forwarded as an int, with confirmation through a BaseCommandListener.
     */
    public void setStepLength(int stepLength, BaseCommandListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setStepLength", int.class, BaseCommandListener.class);
            selectCommandListener().setStepLength(stepLength, callback);
        }


    }

    public void setWear(boolean wear, CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setWear", boolean.class, CommandBooleanListener.class);
            selectCommandListener().setWear(wear, callback);
        }

    }

    public void setTime(BaseCommandListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setTime", BaseCommandListener.class);
            // Only a callback is supplied; the time value itself is produced by the command class.
            selectCommandListener().setTime(callback);
        }

    }

    public void setNecklace(boolean necklace, BaseCommandListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setNecklace", boolean.class, BaseCommandListener.class);
            selectCommandListener().setNecklace(necklace, callback);
        }

    }

    /**
     * =====================主动查询===========================
     */
    public void getActivityData(CommandMapListener listener, byte... dates) {
        // The dates are a byte varargs, so the caller can pass any number of bytes, including
        // none, and they reach the command class as one array.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getActivityData", CommandMapListener.class, new byte[0].getClass());
            // The same array object received as varargs is forwarded.
            selectCommandListener().getActivityData(listener, dates);
        }

    }

    public void getActivityGoal(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getActivityGoal", CommandIntegerListener.class);
            selectCommandListener().getActivityGoal(callback);
        }

    }


    public void setActivityGoal(int goal, final BaseCommandListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setActivityGoal", int.class, BaseCommandListener.class);
            // Goal is forwarded unchanged; getActivityGoal above reads it back.
            selectCommandListener().setActivityGoal(goal, callback);
        }
    }


    public void getActivityMode(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getActivityMode", CommandIntegerListener.class);
            selectCommandListener().getActivityMode(callback);
        }
    }


    public void setActivityMode(int unitMode, CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setActivityMode", int.class, CommandIntegerListener.class);
            // The unit mode is forwarded as an int with a typed integer callback.
            selectCommandListener().setActivityMode(unitMode, callback);
        }


    }


    public void getBatteryLevel(final CommandIntegerRentListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getBatteryLevel(callback);
    }

    /**
     * 获取盒子的电池电量
     */
    public void getBoxBatteryLevel(CommandIntegerListener callback) {
        // Box battery is read separately from the headset battery.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getBoxBatteryLevel(callback);
    }

    public void getBatteryConnection(CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getBatteryConnection(callback);
    }

    public void getBatteryChange(CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getBatteryChange(callback);
    }

    /**
     * 获取版本
     */
    public void getVersion(CommandVersionListener callback) {
        // Version result comes through a dedicated CommandVersionListener.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getVersion(callback);
    }


    public void getSeQcode(CommandStringListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Read-only query delivering a string result.
            selectCommandListener().getSeQcode(callback);
        }

    }

    public void getAddress(CommandStringListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getAddress(callback);
        }

    }

    public void getHistoryData(CommandSportDataListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getHistoryData", CommandSportDataListener.class);
            // Historical sport data comes through a CommandSportDataListener.
            selectCommandListener().getHistoryData(callback);
        }
    }

    /**
     * 获取耳机设备的型号
     */
    public void getEarType(CommandIntegerListener callback) {
        // Bypasses selectCommandListener and uses FiilCommandUtil, so this query does not depend
        // on the ear type already stored in device info.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            new FiilCommandUtil().getEarType(callback);
    }

    public void getEarMode(CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getEarMode", CommandIntegerListener.class);
            // Reads the wearing mode that switchEarMode further down changes.
            selectCommandListener().getEarMode(callback);
        }

    }

    public void getConnectionType(CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getConnectionType(callback);
    }

    public void getShutDownTime(CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getShutDownTime(callback);
    }

    public void getPairCount(CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Reads the pair count; there is no matching setter in this layer.
            selectCommandListener().getPairCount(callback);
        }

    }


    /**
     * 查询耳机是否播放
     */
    public void getPlayStatus(CommandBooleanListener callback) {
        // Answers through a boolean listener.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getPlayStatus(callback);
    }

    /**
     * Takes no listener, so any result must arrive through another path, such as the registered
     * listeners.
     */
    public void getOfflineMediaData() {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getOfflineMediaData();
    }


    /**
     * 配对
     */
    public void setPair(CommandBooleanListener callback) {
        // Passes only a callback; the pairing details stay inside the command class.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().setPair(callback);
    }

    public void setDisconnectDevice(CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().setDisconnectDevice(callback);
    }

    public void set3D(int status, CommandIntegerListener callback) {
        // Integer status for 3D, read back by get3D.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().set3D(status, callback);
    }


    public void get3D(CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().get3D(callback);
    }


    /**
     * Two integers, type and value, are forwarded as-is.
     */
    public void setBeep(int type, int value, CommandBooleanListener listener) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().setBeep(type, value, listener);
    }


    public void getBeep(CommandIntegerRentListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getBeep(callback);
    }

    /**
     * Read-only counterpart to setSleepMode; results arrive as an integer-rent callback.
     */
    public void getSleepMode(CommandIntegerRentListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getSleepMode(callback);
    }

    /**
     * Returns the TWS version as a string.
     */
    public void getTWSVersion(CommandStringListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getTWSVersion(callback);
    }


    public void startSport(BaseCommandListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("startSport", BaseCommandListener.class);
            // Start and end of a sport session, both confirmed through BaseCommandListener.
            selectCommandListener().startSport(callback);
        }
    }

    public void endSport(BaseCommandListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("endSport", BaseCommandListener.class);
            selectCommandListener().endSport(callback);
        }
    }

    public void getOffLineSportData(CommandMapListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getOffLineSportData", CommandMapListener.class);
            // Offline sport data is returned as a map through CommandMapListener.
            selectCommandListener().getOffLineSportData(callback);
        }
    }

    public void getTotalHourStep(CommandSportDataListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getTotalHourStep", CommandSportDataListener.class);
            selectCommandListener().getTotalHourStep(callback);
        }
    }

    public void getTotalStep(CommandSportDataListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getTotalStep", CommandSportDataListener.class);
            selectCommandListener().getTotalStep(callback);
        }
    }

    public void getStatus(CommandStatusListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getStatus", CommandStatusListener.class);
            // The status result goes to the listener passed here, separate from the listeners held
            // in statusListeners.
            selectCommandListener().getStatus(callback);
        }
    }


    /**
     * 开始试用模式
     */
    public void startTrialMode(BaseCommandListener listener) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("startTrialMode", BaseCommandListener.class);
            // Start and end of trial mode use the same guard and listener type.
            selectCommandListener().startTrialMode(listener);
        }
    }

    /**
     * 结束试用模式
     */
    public void endTrialMode(BaseCommandListener listener) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("endTrialMode", BaseCommandListener.class);
            selectCommandListener().endTrialMode(listener);
        }
    }


    /**
     * 切换耳机的佩戴方式
     */
    public void switchEarMode(@IntRange(from = 1, to = 2) int WearType, CommandIntegerListener listener) {
        // The 1 to 2 range is a lint annotation only; other values reach the command class
        // unchanged.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("switchEarMode", int.class, CommandIntegerListener.class);
            selectCommandListener().switchEarMode(WearType, listener);
        }
    }

    /**
     * 切换耳机的语音提示
     */
    public void switchVoidePromot(boolean vpType) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("switchVoidePromot", boolean.class);
            // No callback is given, so the call gives no feedback.
            selectCommandListener().switchVoidePromot(vpType);
        }
    }

    public void getSupportVoicePrompts(CommandIntegerRentListener listener) {
        // Reports which voice prompts are supported via an integer-rent listener.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getSupportVoicePrompts(listener);
    }


    public void play(CommandIntegerListener listener) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("play", int.class, CommandIntegerListener.class);
            // The no-value overload forwards only the listener to the one-argument play.
            selectCommandListener().play(listener);
        }
    }


    public void play(int value, CommandIntegerListener listener) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("play", int.class, CommandIntegerListener.class);
            // Passes the integer value through to the two-argument play.
            selectCommandListener().play(value, listener);
        }
    }

    public void next(CommandIntegerListener listener) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("next", CommandIntegerListener.class);
            // next and previouse report through integer listeners, while pause uses a
            // BaseCommandListener.
            selectCommandListener().next(listener);
        }
    }


    public void pause(BaseCommandListener listener) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("pause", BaseCommandListener.class);
            selectCommandListener().pause(listener);
        }
    }

    public void previouse(CommandIntegerListener listener) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("previouse", CommandIntegerListener.class);
            selectCommandListener().previouse(listener);
        }
    }


    /**
     * =====================get===========================
     */


    public void getAPTX(final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getAPTX", CommandBooleanListener.class);
            // aptX state as a boolean; setAPTX below changes it.
            selectCommandListener().getAPTX(callback);
        }


    }

    public void setAPTX(boolean isAPTX, final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setAPTX", boolean.class, CommandBooleanListener.class);
            selectCommandListener().setAPTX(isAPTX, callback);
        }

    }

    public void getDiskPace(CommandMapListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getDiskPace", CommandMapListener.class);
            // Disk space comes back as a map through CommandMapListener.
            selectCommandListener().getDiskPace(callback);
        }


    }

    /**
     * 获取控制
     */
    public void getControl(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Control read and its setter use integer results.
            selectCommandListener().getControl(callback);
        }

    }

    public void setControl(boolean control, final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setControl(control, callback);
        }

    }

    public void getNewLanguage(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // The new-language pair and the older language pair below are separate commands.
            selectCommandListener().getNewLanguage(callback);
        }

    }

    public void setNewLanguage(int language, final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setNewLanguage(language, callback);
        }

    }

    /**
     * 获取语言
     */
    public void getLanguage(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getLanguage(callback);
        }
    }

    /**
     * The 1 to 4 range is a lint annotation only; no runtime check is made here.
     */
    public void setLanguage(@IntRange(from = 1, to = 4) int language, final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setLanguage(language, callback);
        }

    }

    /**
     * 获取LED颜色
     */
    public void getLedColor(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getLedColor", CommandIntegerListener.class);
            // LED colour, mode and temperature each have a get and set pair, forwarded unchanged.
            selectCommandListener().getLedColor(callback);
        }

    }

    public void setLedColor(int led, final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setLedColor", int.class, CommandIntegerListener.class);
            selectCommandListener().setLedColor(led, callback);
        }


    }

    public void getLedMode(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getLedMode", CommandIntegerListener.class);
            selectCommandListener().getLedMode(callback);
        }

    }

    public void setLedMode(int ledMode, final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setLedMode", int.class, CommandIntegerListener.class);
            selectCommandListener().setLedMode(ledMode, callback);
        }

    }

    public void getLedTemp(final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getLedTemp", CommandBooleanListener.class);
            selectCommandListener().getLedTemp(callback);
        }
    }

    public void setLedTemp(boolean ledTemp, final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setLedTemp", boolean.class, CommandBooleanListener.class);
            selectCommandListener().setLedTemp(ledTemp, callback);
        }
    }

    public void getNecklace(final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getNecklace", CommandBooleanListener.class);
            // Reads the necklace state set by setNecklace.
            selectCommandListener().getNecklace(callback);
        }
    }

    public void setSDS(boolean isSDS, final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setSDS", boolean.class, CommandBooleanListener.class);
            // Boolean setter with a boolean-listener callback.
            selectCommandListener().setSDS(isSDS, callback);
        }

    }

    public void getSDS(final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getSDS", CommandBooleanListener.class);
            selectCommandListener().getSDS(callback);
        }

    }

    public void setSearch(boolean isSearch, final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setAnc", boolean.class, CommandBooleanListener.class);
            selectCommandListener().setSearch(isSearch, callback);
        }

    }

    /**
     * 获取搜索
     */
    public void getSearch(final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getSearch", CommandBooleanListener.class);
            selectCommandListener().getSearch(callback);
        }

    }

    /**
     * 播放模式
     */
    public void getPlayMode(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getPlayMode", CommandIntegerListener.class);
            // The play-mode read and its setter differ in callback type: integer listener for the
            // read, base listener for the write.
            selectCommandListener().getPlayMode(callback);
        }
    }

    public void setPlayMode(int playMode, final BaseCommandListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setPlayMode", int.class, BaseCommandListener.class);
            selectCommandListener().setPlayMode(playMode, callback);
        }
    }

    public void setUnlockLDAC(byte[] ldacBuffer, final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // The byte buffer is forwarded as the same array object; with ear type 39 it reaches
            // FiilLdacCommand.
            selectCommandListener().setUnlockLDAC(ldacBuffer, callback);
        }


    }

    public void getSportStep(CommandSportDataListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getSportStep", CommandSportDataListener.class);
            // Sport steps are delivered through a CommandSportDataListener.
            selectCommandListener().getSportStep(callback);
        }
    }

    public void getDSPStatus(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().getDSPStatus(callback);
        }

    }

    public void setDSPStatus(boolean value, final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Boolean DSP switch with an integer-listener callback.
            selectCommandListener().setDSPStatus(value, callback);
        }

    }

    /**
     * The 0 to 3 range is not enforced at runtime; the value goes to the command class's
     * capitalised VoiceRecognition method.
     */
    public void voiceRecognition(@IntRange(from = 0, to = 3) int value) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().VoiceRecognition(value);
        }

    }

    public void voideBroadCast(int status) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("voideBroadCast", int.class);
            // Has no callback; the integer status is forwarded unchanged.
            selectCommandListener().voideBroadCast(status);
        }

    }

    public void getHeadsetMusicVolume(CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getHeadsetMusicVolume(callback);
    }

    public void setHeadsetMusicVolume(int value, CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Music and call volumes are separate integer pairs.
            selectCommandListener().setHeadsetMusicVolume(value, callback);
        }

    }

    public void getHeadsetCallVolume(CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getHeadsetCallVolume(callback);
    }

    public void setHeadsetCallVolume(int value, CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setHeadsetCallVolume(value, callback);
        }

    }

    public void getEq(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getEq(callback);
    }

    public void setEq(int type, final CommandIntegerListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // The EQ type and EQ status are separate settings with their own getters.
            selectCommandListener().setEq(type, callback);
        }
    }

    public void getEQStatus(final CommandIntegerListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getEQStatus(callback);
    }

    public void setEQStatus(int status, final CommandIntegerListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setEQStatus(status, callback);
        }
    }

    public void getWear(final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getWear", CommandBooleanListener.class);
            // Wear state read as a boolean.
            selectCommandListener().getWear(callback);
        }

    }

    /**
     * 关机时间
     */
    public void setShutDownTime(@IntRange(from = 0, to = 256) int type, CommandIntegerListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Unlike most setters, the range is also checked at runtime: 0 and 256 are accepted
            // and sent, while 300 or -1 skip the command. This check only runs when the guard
            // above passes.
            if (type >= 0 && type <= 256) {
                selectCommandListener().setShutDownTime(type, callback);
            } else {
                // An out-of-range value yields onError(3) when a callback was given; with a null
                // callback the call simply returns.
                if (callback != null)
                    callback.onError(3);
            }
        }
    }

    /**
     * 低延迟模式
     */
    public void getLowLatency(final CommandIntegerListener callback) {
        // Low-latency mode is read as an integer and set by the method below.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getLowLatency(callback);
    }

    public void setLowLatency(int type, CommandIntegerListener callback) {

        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setLowLatency(type, callback);
        }
    }


    public void setVolume(boolean next, final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setVolume", boolean.class, CommandBooleanListener.class);
            // The boolean chooses the direction of the step; the result arrives as a boolean.
            selectCommandListener().setVolume(next, callback);
        }


    }

    public void getVolume(final CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getVolume", CommandBooleanListener.class);
            selectCommandListener().getVolume(callback);
        }
    }

    public void getLDACSwitchType(final CommandIntegerListener callback) {
        // The LDAC switch read returns an integer, while the setter below takes a Boolean object.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getLDACSwitchType(callback);
    }

    public void setLDACSwitchType(Boolean type, CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setLDACSwitchType(type, callback);
        }

    }

    public void getLDACBuyType(boolean type, final CommandIntegerRentListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Primitive boolean in, integer-rent callback out.
            selectCommandListener().getLDACBuyType(type, callback);
        }


    }

    public void getCodingAndDecodingType(CommandIntegerListener callback) {
        // Codec type read as an integer.
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate())
            selectCommandListener().getCodingAndDecodingType(callback);
    }

    public void update(Map<String, String> paths, CommandUpdateListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // The map of paths is forwarded unchanged; while device info reports an upgrade in
            // progress, this and every other guarded call is dropped.
            selectCommandListener().update(paths, callback);
        }

    }

    public void setNextSong(CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            // Next, previous and play-status setters take only a callback.
            selectCommandListener().setNextSong(callback);
        }
    }


    public void setPreviousSong(CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setPreviousSong(callback);
        }


    }

    public void setPlayStatus(CommandBooleanListener callback) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            selectCommandListener().setPlayStatus(callback);
        }


    }

    public void setVolumeUp() {
        selectCommandListener();
    }

    public void setVolumeDown() {
        selectCommandListener();
    }


    /**
     * Builds a writer around the given list and lets it send the favourites list;
     * selectCommandListener is not used, so the ear type does not matter here.
     */
    public void setEnjoyList(final boolean enjoy, final List<MusicFileInformation> musicInfos, final CommandWriteListener listener) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("setEnjoyList", boolean.class, List.class, CommandWriteListener.class);
            FiilCommandWriter writer = new FiilCommandWriter(musicInfos);
            writer.setEnjoyList(enjoy, listener);
        }
    }


    public void getAllList(final boolean all, final MusicFileListener listener) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getAllList", boolean.class, MusicFileListener.class);
            // A new reader per call, so no read state carries over between list requests.
            FiilCommandReader reader = new FiilCommandReader();
            reader.getAllList(all, listener);
        }


    }

    public void getEnjoyList(final boolean enjoy, final MusicFileListener listener) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("getEnjoyList", boolean.class, MusicFileListener.class);
            // This overload depends on device info already holding the full file list; without it
            // the listener gets onError(251) when it is non-null, and nothing is read.
            if (getDeviceInfo().getAllMusicFileInformations() == null) {
                if (listener != null)
                    listener.onError(251);
                return;
            }
            FiilCommandReader reader = new FiilCommandReader();
            reader.getEnjoyList(enjoy, listener);
        }

    }

    /**
     * Stores the caller's list into device info first, so the reader that follows finds a full
     * list without an earlier getAllList call.
     */
    public void getEnjoyList(final boolean enjoy, final List<MusicFileInformation> musicInfos, final MusicFileListener listener) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            if (musicInfos == null) {
                if (listener != null)
                    listener.onError(3);
            }
            checkCommandSupport("getEnjoyList", boolean.class, MusicFileListener.class);
            Class<? extends DeviceInfo> deviceInfoClass = getDeviceInfo().getClass();
            try {
                // The list setter on DeviceInfo is reached by reflection; if it is missing or
                // fails, the exception is printed and the reader runs with whatever list device
                // info already had.
                Method setAllMusicFileInformations = deviceInfoClass.getDeclaredMethod("setAllMusicFileInformations", List.class);
                setAllMusicFileInformations.setAccessible(true);
                setAllMusicFileInformations.invoke(getDeviceInfo(), musicInfos);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            FiilCommandReader reader = new FiilCommandReader();
            reader.getEnjoyList(enjoy, listener);
        }

    }

    public void deleteFile(int deleteId, BaseCommandListener listener) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("deleteFile", int.class, BaseCommandListener.class);
            // The delete id is forwarded as an int, with confirmation through BaseCommandListener.
            selectCommandListener().deleteFile(deleteId, listener);
        }

    }


    /**
     * The 1 to 2 range is a lint annotation only; the value goes to the selected command object
     * without a runtime check.
     */
    public void switchPlayList(@IntRange(from = 1, to = 2) int playListType, CommandIntegerListener listener) {
        if (getDeviceInfo().isGaiaConnect() && !getDeviceInfo().isUpdate()) {
            checkCommandSupport("switchPlayList", int.class, CommandIntegerListener.class);
            selectCommandListener().switchPlayList(playListType, listener);
        }

    }
}
