/*
 * Drives one Bluetooth LE GATT link to the device whose address is in the link parameters, and
 * watches for that device to become reachable again. Every GATT operation becomes a task in a
 * first-in, first-out queue, and only one task runs at a time, each under its own timeout timer.
 * The matching BluetoothGattCallback event posts runNextTask to the main thread to start the next
 * task, and a failed step is retried up to the task's limit. The lock object guards the queue, the
 * current task and the timers, which the callback thread, the main handler and timer threads all
 * touch. Reconnect detection runs a legacy LE scan, plus periodic LE Audio profile queries on API
 * 33 and up, and reports a match to listeners after a delay; a separate periodic check reports
 * changes in the number of GATT-connected devices.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.lorvevel.liblinker.constant.GattUuids;
import com.lorvevel.liblinker.physical.AbstractPhysical;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Most public operations return as soon as a task is queued: 0 or true means queued, while 3002 or
 * false means the link was not open. Results reach the listeners registered with
 * addGattStateListener.
 */
public class GattPhysicalLink extends AbstractPhysical {
    /**
     * Receives the LE Audio profile proxy that LeaProfileRetryTask asks for on each tick and looks
     * for the target among the LE Audio connected devices. It closes the proxy again before
     * returning, so leAudio is set only during this call.
     */
    private class LeaProfileListener implements BluetoothProfile.ServiceListener {
        private LeaProfileListener() {
        }

        @Override
        @RequiresApi(api = 33)
        public final void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.LE_AUDIO) {
                // Without BLUETOOTH_CONNECT the proxy is released at once and this tick ends; the
                // next LeaProfileRetryTask tick asks again.
                if (ContextCompat.checkSelfPermission(GattPhysicalLink.this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    GattPhysicalLink.this.bluetoothAdapter.closeProfileProxy(profile, proxy);
                    return;
                }
                BluetoothLeAudio bluetoothLeAudio = (BluetoothLeAudio) proxy;
                GattPhysicalLink.this.leAudio = bluetoothLeAudio;

                List<BluetoothDevice> list = bluetoothLeAudio.getConnectedDevices();
                int total = list.size();
                GattPhysicalLink.this.logger.d("LorvevelGATT", "variable = mLeaReconnectCnt: " + GattPhysicalLink.this.leaReconnectCount);
                // The parity of leaReconnectCount picks the search direction, so a pair of devices
                // is offered in turn. Example: the connected list is [L, R], with L the link
                // address and R the related address. With count 0 the forward loop meets L first,
                // notifies L and makes the count 1; the next connect callback walks backward,
                // meets R first and notifies R. Only the first match per call is reported.
                if (GattPhysicalLink.this.leaReconnectCount % 2 == 0) {
                    for (int i = 0; i < total; i++) {
                        GattPhysicalLink.this.logger.d("LorvevelGATT", "LEA_device = " + list.get(i).getName() + ", LEA_address=" + list.get(i).getAddress());

                        // The link address is compared case-sensitively and the related address
                        // case-insensitively; either match ends the loop.
                        if (list.get(i).getAddress().equals(GattPhysicalLink.this.linkParam.getLinkAddress())) {
                            GattPhysicalLink.this.notifyReadyToReconnect(list.get(i));
                            GattPhysicalLink.this.leaReconnectCount++;
                            break;
                        }

                        if (linkParam.getRelatedAddress() != null && list.get(i).getAddress().equalsIgnoreCase(linkParam.getRelatedAddress())) {
                            GattPhysicalLink.this.notifyReadyToReconnect(list.get(i));
                            GattPhysicalLink.this.leaReconnectCount++;
                            break;
                        }
                    }
                } else {
                    // Same tests as the forward loop, applied from the end of the list.
                    for (int i = total - 1; i >= 0; i--) {
                        GattPhysicalLink.this.logger.d("LorvevelGATT", "LEA_device = " + list.get(i).getName() + ", LEA_address=" + list.get(i).getAddress());

                        if (list.get(i).getAddress().equals(GattPhysicalLink.this.linkParam.getLinkAddress())) {
                            GattPhysicalLink.this.notifyReadyToReconnect(list.get(i));
                            GattPhysicalLink.this.leaReconnectCount++;
                            break;
                        }

                        if (linkParam.getRelatedAddress() != null && list.get(i).getAddress().equalsIgnoreCase(linkParam.getRelatedAddress())) {
                            GattPhysicalLink.this.notifyReadyToReconnect(list.get(i));
                            GattPhysicalLink.this.leaReconnectCount++;
                            break;
                        }
                    }
                }
                // The proxy is released whether or not a match was found; the next retry tick
                // requests a fresh one.
                GattPhysicalLink.this.bluetoothAdapter.closeProfileProxy(profile, proxy);
                GattPhysicalLink.this.leAudio = null;
            }
        }

        /**
         * Drops the proxy reference if the LE Audio service goes away while it is held.
         */
        @Override
        public final void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.LE_AUDIO) {
                GattPhysicalLink.this.leAudio = null;
            }
        }
    }

    /**
     * Looks up the Tx and Rx characteristics once services are known, then turns on Rx
     * notifications. It calls doSetNotification directly, bypassing the queue, while
     * INITIALIZE_TXRX stays the current task. The resulting onDescriptorWrite then reports
     * onGattTxRxInitialized and advances the queue.
     */
    private class ServiceDiscoveryThread extends Thread {
        /**
         * The service list captured when INITIALIZE_TXRX started; the thread does not read it
         * again from the GATT.
         */
        final List<BluetoothGattService> services;

        public ServiceDiscoveryThread(List<BluetoothGattService> pList) {
            services = pList;
        }

        /**
         * Only services whose UUID equals the configured service UUID are searched. Inside them,
         * Tx and Rx are matched by UUID and stored in the shared fields as soon as they are found,
         * so a partial result still leaves one field set. If the service appears more than once, a
         * later match overwrites an earlier one. Returns true only when both were found; for
         * example, Tx found and Rx missing gives false.
         */
        private boolean findTxRxCharacteristics(List<BluetoothGattService> list) {
            boolean find_tx = false;
            boolean find_rx = false;

            for (BluetoothGattService sevice : list) {

                if (!sevice.getUuid().equals(linkParam.getServiceUUID())) continue;

                List<BluetoothGattCharacteristic> characteristics = sevice.getCharacteristics();
                for (BluetoothGattCharacteristic c : characteristics) {
                    UUID uuid = c.getUuid();
                    if (uuid.equals(linkParam.getTxUUID())) {
                        GattPhysicalLink.this.logger.d("LorvevelGATT", "state = Tx Characteristic found");
                        GattPhysicalLink.this.txCharacteristic = c;
                        find_tx = true;
                    } else if (uuid.equals(linkParam.getRxUUID())) {
                        GattPhysicalLink.this.logger.d("LorvevelGATT", "state = Rx Characteristic found");
                        GattPhysicalLink.this.rxCharacteristic = c;
                        find_rx = true;
                    }
                }

            }
            if (find_tx && find_rx) {
                return true;
            }
            else {
                return false;
            }
        }

        @Override
        public final void run() {
            GattPhysicalLink.this.logger.d("LorvevelGATT", "state = GattInitThread is running");

            boolean isSuccessful = findTxRxCharacteristics(services);

            // setCharacteristicNotification + writeDescriptor
            if(isSuccessful) {
                // Rx must support notify because incoming data arrives through
                // onCharacteristicChanged. Without that property no CCCD write is attempted and
                // the link is reported failed with 3010.
                if((GattPhysicalLink.this.rxCharacteristic.getProperties()& BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                    GattPhysicalLink.this.logger.e("LorvevelGATT", "error = Cannot find PROPERTY_NOTIFY");
                    isSuccessful =  false;
                }
                else {
                    doSetNotification(new NotificationParam(gatt, rxCharacteristic , true));
                }

                if (!isSuccessful) {
                    GattPhysicalLink.this.logger.e("LorvevelGATT", "error = failed in setNotification");
                    GattPhysicalLink.this.gattListeners.onGattFailed(gatt, null, 3010);
                }
            }
            else {
                // A missing Tx or Rx closes the GATT, which also drops every queued task. The
                // runNextTask posted below then finds an empty queue.
                GattPhysicalLink.this.logger.e("LorvevelGATT", "error = failed in isTxRxCharcFound");
                GattPhysicalLink.this.gattListeners.onGattFailed(gatt, null, 3010);
                GattPhysicalLink.this.closeGatt();
            }

            // On either failure path the queue is moved on from the main thread, because no
            // onDescriptorWrite will arrive to do it.
            if (!isSuccessful) {
                GattPhysicalLink.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GattPhysicalLink.this.runNextTask();
                    }
                });
            }
        }
    }

    /**
     * Runs on a Timer thread every profileCheckPeriodMs and compares the number of GATT-connected
     * devices with the last count seen. Example: the first run sees 2, stores it as the baseline
     * and reports nothing. A later run sees 1, stores 1 and reports onGattFailed with 3031, and a
     * run that sees 1 again stays silent.
     */
    class ConnectedDevicesCheckTask extends TimerTask {

        @Override
        public final void run() {
            if (bluetoothManager == null) return;

            GattPhysicalLink.this.logger.d("LorvevelGATT", "variable = PERIOD_MS_TO_CHECK_PROFILE: " + profileCheckPeriodMs);
            List<BluetoothDevice> connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
            final int total = connectedDevices.size();
            // -1 means no baseline yet. Stopping the check does not reset the count, so a
            // restarted check compares with the last count seen.
            if (GattPhysicalLink.this.connectedDeviceCount == -1) {
                GattPhysicalLink.this.logger.d("LorvevelGATT", "variable = INITIAL_GATT_CONNECTED_DEVICE_CNT: " + total);
                GattPhysicalLink.this.connectedDeviceCount = total;
                for (int i = 0; i < total; i++) {
                    GattPhysicalLink.this.logger.d("LorvevelGATT", "GATT_device = " + connectedDevices.get(i).getName() + ", GATT_address=" + connectedDevices.get(i).getAddress());
                }
            } else if (GattPhysicalLink.this.connectedDeviceCount != total) {
                GattPhysicalLink.this.logger.d("LorvevelGATT", "variable = GATT_CONNECTED_DEVICE_CNT_CHANGED: " + total);
                GattPhysicalLink.this.connectedDeviceCount = total;
                for (int i = 0; i < total; i++) {
                    GattPhysicalLink.this.logger.d("LorvevelGATT", "GATT_device = " + connectedDevices.get(i).getName() + ", GATT_address=" + connectedDevices.get(i).getAddress());
                }
                GattPhysicalLink.this.gattListeners.onGattFailed(gatt, null, 3031);
            }

        }
    }

    /**
     * Asks for a new LE Audio profile proxy on each tick until bleScanTimeoutMs /
     * leaProfilePeriodMs attempts have been made, then stops all connectable checks. With the
     * defaults that is 240000 / 3000 = 80 attempts. The first attempt comes 10 s in, so the 80th
     * would come at 10 + 79 × 3 = 247 s, after the 240 s scan timeout has already stopped
     * scanning. Integer division means a scan time shorter than one period allows 0 attempts.
     */
    class LeaProfileRetryTask extends TimerTask{
        @Override
        public void run() {
            if (leaProfileRetryCount < bleScanTimeoutMs/leaProfilePeriodMs) {
                leaProfileRetryCount++;
                // Each tick registers a new listener, and the answer arrives asynchronously in
                // onServiceConnected.
                leaProfileListener = new LeaProfileListener();
                bluetoothAdapter.getProfileProxy(context, leaProfileListener, BluetoothProfile.LE_AUDIO);
            }
            else {
                stopCheckConnectable();
            }
        }
    }

    /**
     * Fires bleScanTimeoutMs after scanning started unless notifyReadyToReconnect or
     * stopCheckConnectable cancels it first. It stops scanning and reports failure with the tag
     * SCAN, code 3001 and no GATT.
     */
    class ScanTimeoutTask extends TimerTask{

        @Override
        public final void run() {
            stopCheckConnectable();
            GattPhysicalLink.this.gattListeners.onGattFailed(null, "SCAN", 3001);
        }
    }

    /**
     * execTask schedules this for the current task's timeout, and it is cancelled whenever the
     * queue advances, so it fires only when no completing callback came in time. It runs on the
     * timer thread under lock.
     */
    class TaskTimeoutTask extends TimerTask {
        @Override
        public final void run() {
            synchronized (GattPhysicalLink.this.lock) {
                // Keep calling runNextTask until the TaskQueue is empty.
                if (GattPhysicalLink.this.currentTask != null) {
                    // A CONNECT that times out ends the link: failure 3001 is reported, and
                    // closeGatt drops the rest of the queue, so nothing more runs. Example: open
                    // sets 10 s, and if no STATE_CONNECTED arrives by then, this path fires.
                    if (GattPhysicalLink.this.currentTask.getType() == GattTask.TaskType.CONNECT) {
                        GattPhysicalLink.this.gattListeners.onGattFailed(GattPhysicalLink.this.currentTask.getGatt(), GattPhysicalLink.this.currentTask.getType().toString(), 3001);
                        GattPhysicalLink.this.closeGatt();
                        return;
                    } else {
                        // Any other task is reported as timed out with its timeout in ms, and the
                        // queue then moves on without closing the link.
                        GattPhysicalLink.this.gattListeners.onGattTaskTimeout(GattPhysicalLink.this.currentTask.getGatt(), GattPhysicalLink.this.currentTask.getType().toString(), GattPhysicalLink.this.currentTask.getTimeoutMs());
                    }
                }
                GattPhysicalLink.this.runNextTask();
            }
        }
    }

    private static final String LOG_TAG = "LorvevelGATT";

    /**
     * Read again from the platform in open, which returns 3001 if there is no adapter.
     */
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Set only while LeaProfileListener.onServiceConnected runs, and cleared before it returns.
     */
    BluetoothLeAudio leAudio = null;
    BluetoothLeScanner leScanner;
    BluetoothManager bluetoothManager;
    /**
     * The live GATT client: doConnect creates it and closeGatt sets it to null. Each task captures
     * it at the moment the task is queued.
     */
    BluetoothGatt gatt;
    /**
     * Target device settings. open or setGattLinkParam must set them before any callback or public
     * method reads them.
     */
    GattLinkParam linkParam;
    Context context;
    /**
     * connected is written from GATT callbacks, closeGatt and the constructor, and isOpened reads
     * it on caller threads, hence volatile. scanning is read again by the delayed start runnable
     * on the main thread.
     */
    volatile boolean connected = false;
    volatile boolean scanning = false;
    /**
     * Shared by runNextTask, retryCurrentTask, closeGatt, TaskTimeoutTask and the start and stop
     * check methods to guard the queue, the current task and all timers.
     */
    private Object lock = new Object();
    /**
     * Main-thread handler used to start the next task after the current callback has returned,
     * rather than inside it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private GattListenerHub gattListeners = new GattListenerHub();
    /**
     * Tasks wait here in arrival order; closeGatt empties it without running or reporting them.
     */
    private ConcurrentLinkedQueue<GattTask> taskQueue = new ConcurrentLinkedQueue<>();
    /**
     * The task in flight. Null means the queue is idle, so enqueueTask starts a new task at once.
     */
    private GattTask currentTask = null;
    /**
     * execTask gives each task a fresh Timer and TimerTask. Both are cancelled whenever the queue
     * advances, which keeps a stale timeout from firing against a later task.
     */
    private Timer timeoutTimer = null;
    private TimerTask timeoutTask = null;
    private Timer leScanTimer = null;
    private Timer leaProfileTimer = null;
    private TimerTask leScanTimeoutTask = null;
    private TimerTask leaProfileTask = null;
    /**
     * Length of one reconnect scan and the base of the LE Audio attempt limit; setReconnectParam
     * sets it to periodMS × maxLoopCount.
     */
    private int bleScanTimeoutMs = 1000 * 60 * 4; //default: 4 min
    private int leaProfileDelayMs = 1000 * 10; //default: 10 seconds
    private int leaProfilePeriodMs = 1000 * 3; //default: 3 seconds
    /**
     * Attempts made in the current scan; raising it to the limit stops any further ticks from
     * asking.
     */
    private int leaProfileRetryCount = 0;
    private int reconnectDelayMs = 2000; // reconnect delay after checking connectable.
    private int profileCheckPeriodMs = 6000; //6 seconds
    /**
     * -1 until the first device check stores a baseline count.
     */
    private int connectedDeviceCount = -1;
    /**
     * Only its parity is used: even searches the LE Audio list forward and odd searches it
     * backward.
     */
    private int leaReconnectCount = 0;
    private Timer connectableCheckTimer;
    private TimerTask connectableCheckTask;

    private LeaProfileListener leaProfileListener;

    /**
     * ServiceDiscoveryThread sets both fields. write() targets Tx, which stays null until
     * discovery finds it.
     */
    BluetoothGattCharacteristic txCharacteristic = null;
    BluetoothGattCharacteristic rxCharacteristic = null;


    /* Gatt Callback for LibLinker */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // Starts as disconnected so the first successful connect is not filtered out. On the
        // success path only a change of state is acted on, and a repeated report of the same state
        // is dropped, except a connect reported while the link is marked closed. The failure path
        // records the state without that check.
        private int lastConnectionState = BluetoothProfile.STATE_DISCONNECTED;
        // Most of these callbacks are synchronized on this callback object rather than on lock, so
        // they serialize with each other but not with the queue methods. Notifications from other
        // devices are dropped here. Notifications are not tasks, so the queue is not touched.
        @Override
        public synchronized void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);

            String address = gatt.getDevice().getAddress();
            if (!address.equalsIgnoreCase(linkParam.getLinkAddress())) {
                return;
            }

            String deviceName = gatt.getDevice().getName();
            GattPhysicalLink.this.logger.d(LOG_TAG, "function = " + deviceName + "(" + address + "): onCharacteristicChanged: characteristic UUID: " + characteristic.getUuid().toString());

            GattPhysicalLink.this.logger.d(LOG_TAG, "recv = " + ByteUtils.byte2HexStr(characteristic.getValue()));
            GattPhysicalLink.this.gattListeners.onGattCharacteristicChanged(gatt, characteristic);
        }

        // A failed read is retried through retryCurrentTask, and once no retry is left the GATT is
        // closed and the queue emptied. A successful read is delivered to listeners the same way
        // as a notification, and it advances the queue only when a READ_CHARACTERISTIC task is
        // current.
        @Override
        public synchronized void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);

            String address = gatt.getDevice().getAddress();
            if (!address.equalsIgnoreCase(linkParam.getLinkAddress())) {
                return;
            }


            String deviceName = gatt.getDevice().getName();
            GattPhysicalLink.this.logger.d(LOG_TAG, "function = " + deviceName + "(" + address + "): onCharacteristicRead: status: " + status + "; characteristic UUID: " + characteristic.getUuid().toString());

            if (status != BluetoothGatt.GATT_SUCCESS) {
                if(!retryCurrentTask()) {
                    GattPhysicalLink.this.closeGatt();
                    if(currentTask != null) {
                        GattPhysicalLink.this.gattListeners.onGattFailed(gatt, currentTask.getType().toString(), status);
                    }
                }
            } else {
                if(currentTask != null && currentTask.getType() == GattTask.TaskType.READ_CHARACTERISTIC) {
                    GattPhysicalLink.this.gattListeners.onGattCharacteristicChanged(gatt, characteristic);
                    // Avoid running the action immediately.
                    GattPhysicalLink.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            GattPhysicalLink.this.runNextTask();
                        }
                    });
                }
            }
        }

        // Success advances the queue only when the current task is WRITE_CHARACTERISTIC. On
        // failure the retry sets the value and writes again, and the GATT is closed once retries
        // run out.
        @Override
        public synchronized void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

            String address = gatt.getDevice().getAddress();
            if (!address.equalsIgnoreCase(linkParam.getLinkAddress())) {
                return;
            }



            String deviceName = gatt.getDevice().getName();
            GattPhysicalLink.this.logger.d(LOG_TAG, "function = " + deviceName + "(" + address + "): onCharacteristicWrite: status: " + status + "; characteristic UUID: " + characteristic.getUuid().toString());

            if (status != BluetoothGatt.GATT_SUCCESS) {
                if(!retryCurrentTask()) {
                    GattPhysicalLink.this.closeGatt();
                    if(currentTask != null) {
                        GattPhysicalLink.this.gattListeners.onGattFailed(gatt, currentTask.getType().toString(), status);
                    }
                }
            } else {
                if(currentTask != null && currentTask.getType() == GattTask.TaskType.WRITE_CHARACTERISTIC) {
                    // Avoid running the action immediately.
                    GattPhysicalLink.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            GattPhysicalLink.this.runNextTask();
                        }
                    });
                }
            }
        }

        // Events for other devices are logged and dropped. On a failed status, the last state is
        // overwritten with newState and connected is cleared before any retry, so a retried
        // CONNECT starts from disconnected.
        @Override
        public synchronized void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            String address = gatt.getDevice().getAddress();
            if (!address.equalsIgnoreCase(linkParam.getLinkAddress())) {
                logger.d(LOG_TAG, "state = skip! target BDA: " + linkParam.getLinkAddress());
                return;
            }

            String deviceName = gatt.getDevice().getName();
            GattPhysicalLink.this.logger.d(LOG_TAG, "function = " + deviceName + "(" + address + "): onConnectionStateChange: status: " + status + "; newState: " + newState);

            if (status != BluetoothGatt.GATT_SUCCESS) {
                logger.d(LOG_TAG, "state = status is not GATT_SUCCESS");
                this.lastConnectionState = newState;
                connected = false;
                // If a retry is left, execTask runs the task again; for CONNECT this means
                // doConnect closes the old GATT and connects anew. Otherwise listeners hear the
                // failure status before closeGatt clears currentTask, and then a disconnect if
                // that was the new state.
                if (!retryCurrentTask()) {
                    logger.d(LOG_TAG, "state = failed to retry");
                    if (currentTask != null)
                        GattPhysicalLink.this.gattListeners.onGattFailed(gatt, currentTask.getType().toString(), status);

                    closeGatt();


                    if (newState == BluetoothProfile.STATE_DISCONNECTED)
                        GattPhysicalLink.this.gattListeners.onGattDisconnected(gatt);
                } else {
                    logger.d(LOG_TAG, "state = retry");
                }

            } else {
                // Example: the last state is CONNECTED, closeGatt has set connected to false, and
                // a new CONNECTED report arrives. The states match, but since connected is false
                // the whole test fails and the report is processed.
                if (this.lastConnectionState == newState && (newState != BluetoothProfile.STATE_CONNECTED || connected)) {
                    logger.d(LOG_TAG, "state = currentState is newState");
                    return;
                }
                this.lastConnectionState = newState;

                // A clean disconnect closes the GATT, which drops the current and queued tasks, so
                // a DISCONNECT task ends here rather than through runNextTask.
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    logger.d(LOG_TAG, "state = new State is STATE_DISCONNECTED");
                    connected = false;
                    closeGatt();
                    GattPhysicalLink.this.gattListeners.onGattDisconnected(gatt);
                } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                    logger.d(LOG_TAG, "state = new State is STATE_CONNECTED");
                    connected = true;
                    GattPhysicalLink.this.gattListeners.onGattConnected(gatt);

                    // The CONNECT task ends here, and the next task starts on the main thread; the
                    // post happens for whatever task is current.
                    if (currentTask != null)
                        // Avoid running the action immediately.
                        GattPhysicalLink.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                GattPhysicalLink.this.runNextTask();
                            }
                        });
                }
            }
        }

        // Completes SET_NOTIFICATION tasks, as well as the notification write that
        // ServiceDiscoveryThread makes while INITIALIZE_TXRX is current.
        // GATT_INVALID_ATTRIBUTE_LENGTH is handled like success.
        @Override
        public synchronized void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            String address = gatt.getDevice().getAddress();
            if (!address.equalsIgnoreCase(linkParam.getLinkAddress())) {
                return;
            }


            String deviceName = gatt.getDevice().getName();
            GattPhysicalLink.this.logger.d(LOG_TAG, "function = " + deviceName + "(" + address + "): onDescriptorWrite: status: " + status + "; descriptor UUID: " + descriptor.getUuid().toString());


            if (status == BluetoothGatt.GATT_SUCCESS || status == BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH ) {
                if(currentTask != null) {
                    // INITIALIZE_TXRX reports that Tx and Rx are ready. Any other current task is
                    // reported through its notification parameters, with the target characteristic
                    // and state.
                    if(currentTask.getType() == GattTask.TaskType.INITIALIZE_TXRX) {
                        GattPhysicalLink.this.gattListeners.onGattTxRxInitialized(gatt);
                    }
                    else {
                        GattPhysicalLink.this.gattListeners.onGattNotificationStateChanged(gatt, currentTask.getNotificationParam().getTargetCharacteristic(), currentTask.getNotificationParam().getTargetState(), status);
                    }
                }
            } else {
                // The return below keeps the queue from advancing on failure: either a retry is
                // now running, or closeGatt has emptied the queue.
                if(!retryCurrentTask()) {
                    GattPhysicalLink.this.closeGatt();
                    if(currentTask != null) {
                        GattPhysicalLink.this.gattListeners.onGattFailed(gatt, currentTask.getType().toString(), status);
                    }
                }
                return;
            }
            // Unlike the other callbacks, this advances the queue for any current task type.
            if (currentTask != null) {
                // Avoid running the action immediately.
                GattPhysicalLink.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        GattPhysicalLink.this.runNextTask();
                    }
                });
            }
        }

        // On success the new MTU is reported to listeners whatever task is current, but the queue
        // advances only for SET_MTU.
        @Override
        public synchronized void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);

            String address = gatt.getDevice().getAddress();
            if (!address.equalsIgnoreCase(linkParam.getLinkAddress())) {
                return;
            }


            String deviceName = gatt.getDevice().getName();
            GattPhysicalLink.this.logger.d(LOG_TAG, "function = " + deviceName + "(" + address + "): onMtuChanged: status: " + status + "; mtu: " + mtu);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                GattPhysicalLink.this.gattListeners.onGattMtuChanged(gatt, mtu, status);
                if(currentTask != null && currentTask.getType() == GattTask.TaskType.SET_MTU){
                    // Avoid running the action immediately.
                    GattPhysicalLink.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            GattPhysicalLink.this.runNextTask();
                        }
                    });
                }
            } else  {
                if(!retryCurrentTask()) {
                    GattPhysicalLink.this.closeGatt();
                    if(currentTask != null) {
                        GattPhysicalLink.this.gattListeners.onGattFailed(gatt, currentTask.getType().toString(), status);
                    }
                }
            }
        }

        // Not synchronized, unlike the other callbacks. When no retry is left, a failure is
        // reported to listeners but, unlike other operations, does not close the GATT.
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);

            String address = gatt.getDevice().getAddress();
            if (!address.equalsIgnoreCase(linkParam.getLinkAddress())) {
                logger.d(LOG_TAG, "state = skip! target BDA: " + linkParam.getLinkAddress());
                return;
            }

            String deviceName = gatt.getDevice().getName();
            GattPhysicalLink.this.logger.d(LOG_TAG, "function = " + deviceName + "(" + address + "): onReadRemoteRssi: status: " + status + "; rssi: " + rssi);

            if (status != BluetoothGatt.GATT_SUCCESS) {
                if(!retryCurrentTask() && currentTask != null) {
                    GattPhysicalLink.this.gattListeners.onGattFailed(gatt, currentTask.getType().toString(), status);
                }
            } else {
                GattPhysicalLink.this.gattListeners.onGattReadRemoteRssi(gatt, rssi, status);
                if(currentTask != null && currentTask.getType() == GattTask.TaskType.READ_REMOTE_RSSI) {
                    // Avoid running the action immediately.
                    GattPhysicalLink.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            GattPhysicalLink.this.runNextTask();
                        }
                    });
                }
            }
        }

        // On success listeners are told of discovery, and the queue advances only for
        // DISCOVER_SERVICES. This ordering lets the INITIALIZE_TXRX that init queues later read
        // the discovered services.
        @Override
        public synchronized void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);

            String address = gatt.getDevice().getAddress();
            if (!address.equalsIgnoreCase(linkParam.getLinkAddress())) {
                return;
            }

            String deviceName = gatt.getDevice().getName();
            GattPhysicalLink.this.logger.d(LOG_TAG, "function = " + deviceName + "(" + address + "): onServicesDiscovered: status: " + status);

            if (status != BluetoothGatt.GATT_SUCCESS) {
                if(!retryCurrentTask()) {
                    GattPhysicalLink.this.closeGatt();
                    if(currentTask != null) {
                        GattPhysicalLink.this.gattListeners.onGattFailed(gatt, currentTask.getType().toString(), status);
                    }
                }

            } else {
                GattPhysicalLink.this.gattListeners.onGattServicesDiscovered(gatt, status);
                if(currentTask != null && currentTask.getType() == GattTask.TaskType.DISCOVER_SERVICES) {
                    // Avoid running the action immediately.
                    GattPhysicalLink.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            GattPhysicalLink.this.runNextTask();
                        }
                    });
                }
            }
        }
    };
    /**
     * Every scan result is logged. A result matches the target when its address equals the link
     * address exactly, or when its raw scan record equals the stored one byte for byte. A match
     * stops scanning and schedules the ready-to-reconnect notice.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if(device.getName() == null) {
                GattPhysicalLink.this.logger.d(LOG_TAG, "state = Scanned LE Device: Unknown device: " + device.getAddress());
            }
            else {
                GattPhysicalLink.this.logger.d(LOG_TAG, "state = Scanned LE Device: " + device.getName()+ "; " + device.getAddress());
            }

            if (device.getAddress().equals(linkParam.getLinkAddress()) || Arrays.equals(scanRecord, linkParam.getScanRecord())) {
                notifyReadyToReconnect(device);
            }
        }
    };
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);

            GattPhysicalLink.this.logger.e(LOG_TAG, "function = onScanFailed(): errorCode: " + errorCode);
            scanning = false;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            GattPhysicalLink.this.logger.d(LOG_TAG, "function = onScanResult(): callbackType: " + callbackType);

            if (callbackType == ScanSettings.CALLBACK_TYPE_MATCH_LOST) {
                return;
            }
            final BluetoothDevice device = result.getDevice();
            if (device.getAddress().equals(linkParam.getLinkAddress())) {
                notifyReadyToReconnect(device);
            }
        }
    };

    /**
     * Starts with no GATT and not connected; open creates the connection.
     */
    public GattPhysicalLink(Context context) {
        this.context = context;
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

    }

    /**
     * Adopts an existing GATT and marks the link open only if the manager already reports it
     * connected. linkParam is still unset, so setGattLinkParam must come before any call or
     * callback that reads it.
     */
    public GattPhysicalLink(Context context, BluetoothGatt gatt)  {
        this.context = context;
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.gatt = gatt;
        if (bluetoothManager.getConnectionState(gatt.getDevice(), BluetoothProfile.GATT)
                == BluetoothProfile.STATE_CONNECTED) {
            this.connected = true;
        }
    }

    /**
     * Returns true once the platform accepts the write, and onCharacteristicWrite completes the
     * task later. A false from setValue stops before anything is sent.
     */
    private boolean doWriteCharacteristic(WriteCharacteristicParam writeCharacteristicParam) {
        boolean success = false;
        logger.d(LOG_TAG, "function = doWriteCharacteristic()");

        if (!isOpened()) {
            GattPhysicalLink.this.logger.e(LOG_TAG, "error = GATT is not connected");
            return success;
        }

        BluetoothGattCharacteristic characteristic = writeCharacteristicParam.getTargetCharacteristic();
        boolean result = characteristic.setValue(writeCharacteristicParam.getTargetData());
        if (!result) {
            GattPhysicalLink.this.logger.e(LOG_TAG, "error = characteristic.setValue return false");
            return success;
        }

        GattPhysicalLink.this.logger.d(LOG_TAG, "write = " + ByteUtils.byte2HexStr(writeCharacteristicParam.getTargetData()));

        success = gatt.writeCharacteristic(characteristic);

        return success;
    }

    /**
     * Looks up the descriptor by UUID on the target characteristic and writes the given value,
     * with the parent's write type forced to WRITE_TYPE_DEFAULT. Once the descriptor write is
     * accepted, it restores the type and also writes the target characteristic, returning the
     * result of that characteristic write. Returns false with nothing sent when the link is not
     * open or the descriptor is absent.
     */
    private boolean doWriteDescriptor(final WriteDescriptorParam writeDescriptorParam) {
        boolean success = false;
        logger.d(LOG_TAG, "function = doWriteDescriptor()");

        if (!isOpened()) {
            GattPhysicalLink.this.logger.e(LOG_TAG, "error = GATT is not connected");
            return success;
        }

        BluetoothGattDescriptor descriptor = writeDescriptorParam.getTargetCharacteristic().getDescriptor(writeDescriptorParam.getTargetUuid());
        if (descriptor == null) {
            GattPhysicalLink.this.logger.e(LOG_TAG, "error = getDescriptor return null");
            return success;
        }

        descriptor.setValue(writeDescriptorParam.getTargetValue());

        BluetoothGattCharacteristic parentCharacteristic = descriptor.getCharacteristic();
        int originalWriteType = parentCharacteristic.getWriteType();

        parentCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

        if (!gatt.writeDescriptor(descriptor)) {
            GattPhysicalLink.this.logger.e(LOG_TAG, "error = writeDescriptor return false");
            return success;
        }

        parentCharacteristic.setWriteType(originalWriteType);

        success = gatt.writeCharacteristic(writeDescriptorParam.getTargetCharacteristic());

        return success;

    }

    /**
     * Arms a fresh timeout for the task, then starts its operation. The first four types return
     * int codes, where 0 means started; the rest return booleans straight from their helpers. True
     * means the operation was started, not finished. Any exception is reported with 3021 and
     * closes the GATT, which cancels the timer and clears the queue.
     */
    private boolean execTask(final GattTask task) {
        boolean success = false;

        try {
            logger.d(LOG_TAG, "state = execTask: " + task.getType().name());
            // Any older timer is cancelled first, so a retry restarts the full timeout instead of
            // inheriting the time left.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            if (timeoutTask != null) {
                timeoutTask.cancel();
                timeoutTask = null;
            }
            timeoutTimer = new Timer();
            timeoutTask = new TaskTimeoutTask();
            // The timer runs from this point, so the timeout also covers the wait for the
            // completing callback.
            timeoutTimer.schedule(timeoutTask, task.getTimeoutMs());

            switch (task.getType()) {
            case CONNECT:
                success = (doConnect(task.getConnectParam()) == 0);
                break;
            case INITIALIZE_TXRX:
                success = (doInitializeTxRx(task.getGatt(),task.getGattLinkParam()) == 0);
                break;
            case DISCONNECT:
                success = (doDisconnect(task.getGatt()) == 0);
                break;
            case DISCOVER_SERVICES:
                success = (doDiscoverServices() == 0);
                break;
            case SET_MTU:
                return doSetMtu(task.getMtuParam());
            case SET_CONNECTION_PRIORITY:
                return doSetConnectionPriority(task.getConnectionPriorityParam());
            case SET_NOTIFICATION:
                return doSetNotification(task.getNotificationParam());
            case WRITE_CHARACTERISTIC:
                return doWriteCharacteristic(task.getWriteCharacteristicParam());
            case READ_CHARACTERISTIC:
                return doReadCharacteristic(task.getReadCharacteristicParam());
            case WRITE_DESCRIPTOR:
                return doWriteDescriptor(task.getWriteDescriptorParam());
            case READ_REMOTE_RSSI:
                return doReadRemoteRssi();
            }
        }catch (Exception e) {
            logger.e(e);
            gattListeners.onGattFailed(gatt, task.getType().name(), 3021);
            closeGatt();
        }

        return success;
    }

    /**
     * Takes the next task, or marks the queue idle when it is empty. If a task fails to start,
     * listeners get onGattTaskTimeout with -1 at once. The task's timer is still armed, so
     * TaskTimeoutTask reports again when it fires and then moves on, or closes the link if the
     * task was CONNECT.
     */
    private void runNextTask() {
        logger.d(LOG_TAG, "function = runNextTask()");
        synchronized(lock) {
            // Cancelling the finished task's timer first keeps it from firing on the task started
            // below.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            if (timeoutTask != null) {
                timeoutTask.cancel();
                timeoutTask = null;
            }

            this.currentTask = taskQueue.poll();

            if (this.currentTask == null) {
                logger.d(LOG_TAG, "state = TaskQueue is empty!");
                return;
            }

            GattTask task = this.currentTask;
            if (!execTask(task)) {
                logger.e(LOG_TAG, "error = Failed in execTask: " + task.getType().name());
                gattListeners.onGattTaskTimeout(gatt, task.getType().toString(), -1);
            }
        }
    }

    /**
     * Runs the current task again while its retry count differs from its maximum, counting up
     * first. Example with a maximum of 2: the first failure runs it again with count 1, the second
     * with count 2, and the third returns false. When no retry is left, the timer is cancelled and
     * false tells the caller to give up. A retry whose restart fails also returns false.
     */
    private boolean retryCurrentTask() {
        synchronized (lock) {
            if (currentTask != null && currentTask.getRetryCount() != currentTask.getMaxRetryCount()) {
                currentTask.setRetryCount(currentTask.getRetryCount()+1);
                logger.d(LOG_TAG, "state = " +currentTask.getType().name() + " retry count= " + currentTask.getRetryCount());
                return execTask(currentTask);
            }
            else {
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer = null;
                }
                if (timeoutTask != null) {
                    timeoutTask.cancel();
                    timeoutTask = null;
                }
                return false;
            }
        }
    }

    /**
     * Starts or stops reconnect scanning; a call that would not change the scanning state does
     * nothing.
     */
    private void setLeScanEnabled(boolean enabled) {
        if (enabled && !this.scanning) {
            this.scanning = true;
            logger.d(LOG_TAG, "variable = TIMEOUT_MS_OF_BLE_SCAN: " + this.bleScanTimeoutMs);
            // scanning is set at once, but the scan starts 100 ms later on the main thread; a stop
            // within that gap makes the runnable return without scanning.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!scanning) return;
                    try {
                        // On API 33 and up, LE Audio proxy queries start leaProfileDelayMs after
                        // this point and repeat every leaProfilePeriodMs, with the attempt count
                        // reset to 0.
                        if (Build.VERSION.SDK_INT >= 33) {
                            logger.d(LOG_TAG, "state = getLEAProfile amd startLeScan");
                            leaProfileRetryCount = 0;
                            leaProfileTimer = new Timer();
                            leaProfileTask = new LeaProfileRetryTask();

                            leaProfileTimer.schedule(leaProfileTask, leaProfileDelayMs, leaProfilePeriodMs);
                        }

                        logger.d(LOG_TAG, "state = startLeScan");
                        bluetoothAdapter.startLeScan(leScanCallback);

                        // Trigger a timeout task to stop BLE scan.
                        leScanTimer = new Timer();
                        leScanTimeoutTask = new ScanTimeoutTask();
                        leScanTimer.schedule(leScanTimeoutTask, bleScanTimeoutMs);
                        // Listeners learn that the wait has started only after both the scan and
                        // its timeout are in place.
                        gattListeners.onGattWaitingReady();

                    } catch (Exception e) {
                        logger.e(e);
                    }

                }
            }, 100);

        } else if (!enabled && this.scanning){
            this.scanning = false;
            if(leScanTimer != null) {
                leScanTimer.cancel();
                leScanTimer = null;
            }
            if(leScanTimeoutTask != null) {
                leScanTimeoutTask.cancel();
                leScanTimeoutTask = null;
            }
            if(leaProfileTimer != null) {
                leaProfileTimer.cancel();
                leaProfileTimer = null;
            }
            if(leaProfileTask != null) {
                leaProfileTask.cancel();
                leaProfileTask = null;
            }
            if (Build.VERSION.SDK_INT >= 33) {
                logger.d(LOG_TAG, "state = stopLEAScan");
                // Cancelling a TimerTask does not stop a run already in progress. Raising the
                // count to the limit makes such a tick call stopCheckConnectable instead of asking
                // again, and that call finds scanning already false.
                leaProfileRetryCount = bleScanTimeoutMs/leaProfilePeriodMs;
            }



            logger.d(LOG_TAG, "state = stopLeScan");
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    /**
     * Tasks are served first in, first out. The lock is reentrant, so starting the task while
     * holding it is fine even though runNextTask takes it again.
     */
    private void enqueueTask(final GattTask task) {
        synchronized (lock) {
            this.taskQueue.offer(task);

            // If there is no pending tasks, execute the new task immediately.
            if (this.currentTask == null)
                runNextTask();
        }
    }

    /**
     * Tears down the link: cancels the task timer, disconnects and closes the GATT, clears
     * connected, and drops the current and all queued tasks without reporting them. Scanning and
     * the device-count check keep running. With no GATT, only the timer and queue are cleared and
     * connected is left as it is.
     */
    private void closeGatt() {
        logger.d(LOG_TAG, "function = closeGatt()");

        synchronized (lock) {
            if(timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            if(timeoutTask != null) {
                timeoutTask.cancel();
                timeoutTask = null;
            }

            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
                connected = false;
            }
            currentTask = null;
            taskQueue.clear();
        }
    }

    /**
     * Stops any reconnect scan, closes the previous GATT object if there is one, then connects
     * directly (autoConnect false) with this callback; API 23 and up also passes the requested
     * transport. Returns 3001 if no GATT object is created, or 0 once the attempt is under way.
     * onConnectionStateChange finishes the CONNECT task.
     */
    private int doConnect(final ConnectParam param) {
        logger.d(LOG_TAG, "function = doConnect: " + param.getTargetBtDevice().getAddress());
        logger.d(LOG_TAG, "Transport: " + param.getTargetTransport());
        stopCheckConnectable();

        if (this.gatt != null) {
            this.gatt.close();
        }

        if (Build.VERSION.SDK_INT < 23) {
            this.gatt = param.getTargetBtDevice().connectGatt(this.context, false, this.gattCallback);
        } else {
            this.gatt = param.getTargetBtDevice().connectGatt(this.context, false, this.gattCallback, param.getTargetTransport());
        }

        if (this.gatt == null) {
            logger.e(LOG_TAG, "error = connectGatt return null");
            return 3001;
        }

        return 0;
    }

    /**
     * Always returns 0. The task ends when onConnectionStateChange reports the disconnect and
     * closeGatt clears it, or else when its timeout fires.
     */
    private int doDisconnect(BluetoothGatt currentGatt) {
        if(currentGatt != null) {
            logger.d(LOG_TAG, "state = Trying to disconnect gatt: " + currentGatt.getDevice().getAddress());
            currentGatt.disconnect();
        }

        return 0;
    }

    /**
     * Returns 3002 when there is no GATT or the link is not open, 3011 if discovery could not be
     * started, and 0 when onServicesDiscovered will complete the task.
     */
    private int doDiscoverServices() {
        logger.d(LOG_TAG, "function = doDiscoverServices()");
        if (gatt == null) {
            logger.e(LOG_TAG, "error = gatt is null");
            return 3002;
        } else if (!isOpened()) {
            logger.e(LOG_TAG, "error = gatt is not connected");
            return 3002;
        } else {
            logger.d(LOG_TAG, "state = discoverServices: " + gatt.getDevice().getAddress());
            return (gatt.discoverServices() ? 0 : 3011);
        }
    }


    /**
     * Hands the current service list to a ServiceDiscoveryThread and returns 0 at once. The
     * thread's notification write, or its failure path, completes the task. With a null GATT
     * nothing starts, and the task waits for its timeout.
     */
    private int doInitializeTxRx(BluetoothGatt currentGatt, GattLinkParam linkParam) {
        logger.d(LOG_TAG, "function = doInitializeTxRx()");
        if (currentGatt != null) {
            logger.d(LOG_TAG, "variable = BDA: " + currentGatt.getDevice().getAddress());
            (new ServiceDiscoveryThread(gatt.getServices())).start();
        }
        return 0;
    }
    /**
     * onCharacteristicRead completes the task. False means the link is not open or the platform
     * refused the read.
     */
    private boolean doReadCharacteristic(ReadCharacteristicParam param) {
        boolean success = false;

        logger.d(LOG_TAG, "function = doReadCharacteristic()");
        if (!isOpened()) {
            logger.e(LOG_TAG, "error = GATT is not connected");
            return success;
        }

        BluetoothGattCharacteristic characteristic = param.getTargetCharacteristic();
        success = gatt.readCharacteristic(characteristic);

        return success;
    }

    /**
     * The RSSI arrives in onReadRemoteRssi, which completes the READ_REMOTE_RSSI task.
     */
    private boolean doReadRemoteRssi() {
        logger.d(LOG_TAG, "function = doReadRemoteRssi()");
        if (!isOpened()) {
            logger.e(LOG_TAG, "error = GATT is not connected");
            return false;
        }
        gatt.readRemoteRssi();

        return true;
    }

    /**
     * No callback completes this task, so it advances the queue itself by posting runNextTask.
     */
    private boolean doSetConnectionPriority(ConnectionPriorityParam param) {
        logger.d(LOG_TAG, "function = doSetConnectionPriority()");
        if (!isOpened()) {
            logger.e(LOG_TAG, "error = GATT is not connected");
            return false;
        }
        if (Build.VERSION.SDK_INT < 21) {
            logger.e(LOG_TAG, "error = requestConnectionPriority is only supported after the Android version-LOLLIPOP");
            return false;
        }
        gatt.requestConnectionPriority(param.getTargetConnectionPriority());
        // Avoid running the action immediately.
        GattPhysicalLink.this.handler.post(new Runnable() {
            @Override
            public void run() {
                GattPhysicalLink.this.runNextTask();
            }
        });

        return true;
    }


    /**
     * onMtuChanged completes the task once the peer answers.
     */
    private boolean doSetMtu(MtuParam param) {
        logger.d(LOG_TAG, "function = doSetMTU()");
        if (!isOpened()) {
            logger.e(LOG_TAG, "error = GATT is not connected");
            return false;
        }
        if (Build.VERSION.SDK_INT < 21) {
            logger.e(LOG_TAG, "error = requestMtu is only supported after the Android version-LOLLIPOP");
            return false;
        }
        gatt.requestMtu(param.getTargetMTU());
        return true;
    }

    /**
     * Enables or disables notifications locally, then writes the matching value to the client
     * characteristic configuration descriptor so the peer starts or stops sending. False means
     * nothing reached the peer. True means the descriptor write was started and onDescriptorWrite
     * will finish the step.
     */
    private boolean doSetNotification(NotificationParam param) {
        logger.d(LOG_TAG, "function = doSetNotification()");
        if (!isOpened()) {
            logger.e(LOG_TAG, "error = GATT is not connected");
            return false;
        }

        boolean success = false;
        final BluetoothGattCharacteristic characteristic = param.getTargetCharacteristic();
        if (!gatt.setCharacteristicNotification(characteristic, param.getTargetState())) {
            logger.e(LOG_TAG, "error = setCharacteristicNotification return false");
            return success;
        }

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(GattUuids.CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            logger.e(LOG_TAG, "error = getDescriptor return null");
            return success;
        }
        descriptor.setValue(param.getTargetState()? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

        // As in doWriteDescriptor, the write type is WRITE_TYPE_DEFAULT only for the descriptor
        // write and is restored once the write is accepted.
        BluetoothGattCharacteristic parentCharacteristic = descriptor.getCharacteristic();
        int originalWriteType = parentCharacteristic.getWriteType();

        parentCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        if (!gatt.writeDescriptor(descriptor)) {
            logger.e(LOG_TAG, "error = writeDescriptor return false");
            return success;
        }
        parentCharacteristic.setWriteType(originalWriteType);

        return true;
    }

    /**
     * Registers a callback under a key; removeGattStateListener takes the same key.
     */
    public final void addGattStateListener(String key, GattCallback callback) {
        this.gattListeners.addListener(key, callback);
    }

    /**
     * Queues a DISCONNECT behind any pending tasks and returns 0, or returns 3002 if the link is
     * not open. The GATT is released only when the disconnect is reported.
     */
    @Override public final int close() {
        logger.d(LOG_TAG, "function = close()");

        if (!isOpened()) {
            logger.d(LOG_TAG, "error = " + this.linkParam.getLinkAddress() + " is not connected!");
            return 3002;
        }
        else {
            enqueueTask(GattTask.createDisconnectTask(gatt));
            return 0;
        }
    }

    /**
     * Clears the listeners first, then stops scanning, then queues the disconnect; the
     * device-count check is not stopped here.
     */
    @Override public final void destroy() {
        logger.d(LOG_TAG, "function = destroy()");
        this.gattListeners.clearListener();
        stopCheckConnectable();
        close();
    }

    /**
     * Queues a DISCOVER_SERVICES task; true means queued, and listeners get
     * onGattServicesDiscovered later.
     */
    public final synchronized boolean discoverServices() {
        logger.d(LOG_TAG, "function = discoverServices()");
        if (!isOpened()) {
            logger.e(LOG_TAG, "error = " + this.linkParam.getLinkAddress() + " is not connected!");
            return false;
        }
        else {
            enqueueTask(GattTask.createDiscoverServiceTask(gatt));
            return true;
        }
    }

    /**
     * Null until open's connect attempt creates a GATT, and again after closeGatt.
     */
    public final BluetoothGatt getBluetoothGatt() {
        return this.gatt;
    }

    /**
     * Reads the services already discovered on the GATT, matching the service UUID string
     * case-insensitively; if several match, the last one wins. Returns null when the link is not
     * open or the service is absent, and also when the characteristic is missing. A malformed
     * characUUID makes UUID.fromString throw IllegalArgumentException.
     */
    public final synchronized BluetoothGattCharacteristic getCharacteristic(String serviceUUID, String characUUID) {
        logger.d(LOG_TAG, "function = getCharacteristic: serviceUUID: " + serviceUUID + "; charUUID: " + characUUID);
        BluetoothGattCharacteristic characteristic = null;
        if (!isOpened()) {
            logger.e(LOG_TAG, "error = " + this.linkParam.getLinkAddress() + " is not connected!");
            return null;
        }

        BluetoothGattService targetService = null;
        List<BluetoothGattService> services = gatt.getServices();
        for(BluetoothGattService service: services) {
            if(service != null && service.getUuid() != null && serviceUUID.equalsIgnoreCase(service.getUuid().toString())) {
                targetService = service;
            }
        }
        if(targetService == null) {
            logger.e(LOG_TAG, "error = targetService is null");
            return null;
        }

        characteristic = targetService.getCharacteristic(UUID.fromString(characUUID));
        return characteristic;
    }

    public final BluetoothGattCharacteristic getRxCharacteristic() {
        return rxCharacteristic;
    }

    /**
     * Returns null when the link is not open; otherwise returns the services found by the last
     * discovery.
     */
    public final synchronized List<BluetoothGattService> getSupportedGattServices() {
        logger.d(LOG_TAG, "function = getSupportedGattServices()");
        if (!isOpened()) {
            logger.e(LOG_TAG, "error = " + this.linkParam.getLinkAddress() + " is not connected!");
            return null;
        }
        return gatt.getServices();
    }

    public final BluetoothGattCharacteristic getTxCharacteristic() {
        return txCharacteristic;
    }

    /**
     * Queues the setup steps in order: DISCOVER_SERVICES, then on API 22 and up a connection
     * priority if it is positive and an MTU request for LE transport, and finally INITIALIZE_TXRX.
     * The FIFO order makes discovery finish before Tx and Rx are searched. Returns 3002 if the
     * link is not open, else 0; onGattTxRxInitialized signals the end.
     */
    @Override
    public final int init() {
        logger.d(LOG_TAG, "function = init()");
        if (!isOpened()) {
            logger.d(LOG_TAG, "error = " + this.linkParam.getLinkAddress() + " is not connected!");
            return 3002;
        }
        else {
            discoverServices();

            // The test is strictly greater than 21, so API 21 skips both priority and MTU.
            if(Build.VERSION.SDK_INT > 21) {
                if( linkParam.getConnPriority() > 0)
                    setConnectionPriority(linkParam.getConnPriority());
                if( linkParam.getTargetTransport() == GattLinkParam.TransportEnum.LE)
                    this.setMtu(linkParam.getMtu());
            }

            enqueueTask(GattTask.createInitTxRxTask(gatt,linkParam));
            return 0;
        }
    }

    /**
     * Reflects the connected flag, which follows connection callbacks and closeGatt rather than
     * asking the platform.
     */
    @Override
    public final boolean isOpened() {
        return this.connected;
    }


    /**
     * Returns 3001 for a null parameter, no adapter or no address, and 3003 if a GATT is already
     * connected. Returns 0 once a CONNECT task with a 10 s timeout is queued; the connection
     * itself is reported later through onGattConnected. A LinkParam that is not a GattLinkParam
     * throws ClassCastException at the cast.
     */
    @Override public final int open(LinkParam paramsParam) {
        logger.d(LOG_TAG, "function = open()");
        if (paramsParam == null) {
            logger.e(LOG_TAG, "error = linkParam is invalid");
            return 3001;
        }
        this.linkParam = (GattLinkParam) paramsParam;

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String bdAddr = this.linkParam.getLinkAddress();
        if (bluetoothAdapter == null || bdAddr == null) {
            logger.e(LOG_TAG, "error = BluetoothAdapter not initialized or invalid parameter.");
            return 3001;
        }
        // A GATT that exists but is not connected is closed first, which also clears any stale
        // tasks.
        if (gatt != null) {
            if (isOpened()) {
                logger.d(LOG_TAG, "state = " + bdAddr + " is already connected!");
                return 3003;
            }
            else {
                closeGatt();
            }
        }
        // getRemoteDevice throws IllegalArgumentException for a malformed address.
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(bdAddr);
        if (device == null) {
            logger.e(LOG_TAG, "error = Device not found.");
            return 3001;
        }
        else {
            GattTask task = GattTask.createConnectTask(device,this.linkParam.getTargetTransport().getValue());
            task.setTimeoutMs(1000 * 10);
            enqueueTask(task);
        }
        return 0;
    }

    /**
     * Stops scanning at once but tells listeners only after reconnectDelayMs, 2000 ms by default.
     * The scan callback and the LE Audio listener both call it, and each call posts its own
     * notice.
     */
    final void notifyReadyToReconnect(BluetoothDevice device) {
        stopCheckConnectable();
        logger.d(LOG_TAG, "varibale = target bdAddr: " + device.getAddress());
        logger.d(LOG_TAG, "varibale = DELAY_MS_TO_NOTIFY_CONNECTABLE: " + reconnectDelayMs);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                gattListeners.onGattReadyToReconnect(device.getAddress());
            }
        }, reconnectDelayMs);
    }

    /**
     * True means a read was queued; the value arrives through onGattCharacteristicChanged.
     */
    public final synchronized boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        logger.d(LOG_TAG, "function = readCharacteristic()");

        if (!isOpened()) {
            logger.e(LOG_TAG, "error = " + this.linkParam.getLinkAddress() + " is not connected!");
            return false;
        }
        else {
            enqueueTask(GattTask.createReadCharacteristicTask(gatt,characteristic));
            return true;
        }
    }

    /**
     * Queues an RSSI read; the value arrives through onGattReadRemoteRssi.
     */
    public final synchronized boolean readRemoteRssi() {
        logger.d(LOG_TAG, "function = readRemoteRssi()");

        if (!isOpened()) {
            logger.e(LOG_TAG, "error = " + this.linkParam.getLinkAddress() + " is not connected!");
            return false;
        }
        else {
            enqueueTask(GattTask.createReadRemoteRssiTask(gatt));
            return true;
        }
    }


    public final void removeGattStateListener(String key) {
        this.gattListeners.removeListener(key);
    }

    /**
     * Queues the request, and that task finishes as soon as it is issued, since no callback
     * reports it.
     */
    public final synchronized boolean setConnectionPriority(int connPriority) {
        logger.d(LOG_TAG, "function = setConnectionPriority(): priority: " + connPriority);

        if (!isOpened()) {
            logger.e(LOG_TAG, "error = " + this.linkParam.getLinkAddress() + " is not connected!");
            return false;
        }
        else {
            enqueueTask(GattTask.createSetConnectionPriorityTask(gatt,connPriority));
            return true;
        }
    }

    /**
     * Replaces the target settings without touching the current connection; callbacks then compare
     * later events with the new link address.
     */
    public final void setGattLinkParam(GattLinkParam newParams) {
        this.linkParam = newParams;
    }

    /**
     * Queues an MTU request; onGattMtuChanged reports the agreed value.
     */
    public final synchronized boolean setMtu(int mtu) {
        logger.d(LOG_TAG, "function = setMtu(): mtu: " + mtu);

        if (!isOpened() ) {
            logger.e(LOG_TAG, "error = " + this.linkParam.getLinkAddress() + " is not connected!");
            return false;
        }
        else {
            enqueueTask(GattTask.createSetMtuTask(gatt,mtu));
            return true;
        }
    }

    /**
     * Returns false without queuing when the link is not open or the characteristic lacks the
     * notify property; otherwise queues a SET_NOTIFICATION task.
     */
    public final synchronized boolean setNotification(BluetoothGattCharacteristic characteristic, boolean isEnabled) {
        logger.d(LOG_TAG, "function = setNotification(): charUUID: " + characteristic.getUuid().toString() + "; isEnabled: " + isEnabled);
        if (!isOpened()) {
            logger.e(LOG_TAG, "error = " + this.linkParam.getLinkAddress() + " is not connected!");
            return false;
        }
        else if((characteristic.getProperties()& BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            GattPhysicalLink.this.logger.e(LOG_TAG, "error = Cannot find PROPERTY_NOTIFY");
        }
        else {
            enqueueTask(GattTask.createSetNotificationTask(gatt, characteristic, isEnabled));
            return true;
        }
        return false;
    }

    /**
     * Sets the scan length to periodMS × maxLoopCount and sets the notice delay. Example: 3000 and
     * 20 give a 60000 ms scan and 60000 / 3000 = 20 LE Audio attempts. The product uses int
     * arithmetic and wraps for very large inputs. A scan timeout already scheduled keeps its old
     * length, while the attempt limit is read again on every tick.
     */
    @Override
    public final void setReconnectParam(int periodMS, int maxLoopCount, int reconnectDelayMS) {
        logger.d(LOG_TAG, "function = setReconnectParam: periodMS: " + periodMS + "; maxLoopCount: " + maxLoopCount + "; reconnectDelayMS: " + reconnectDelayMS);
        this.bleScanTimeoutMs = periodMS * maxLoopCount;
        this.reconnectDelayMs = reconnectDelayMS;
    }

    /**
     * Stops the device-count check and starts a reconnect scan if none is running, so the two
     * checks do not run together.
     */
    @Override
    public final void startCheckConnectable() {
        logger.d(LOG_TAG, "function = startCheckConnectable");

        synchronized (lock){
            if (connectableCheckTimer != null) {
                connectableCheckTimer.cancel();
                connectableCheckTimer = null;
            }

            if (connectableCheckTask != null) {
                connectableCheckTask.cancel();
                connectableCheckTask = null;
            }


            if(!scanning) {
                setLeScanEnabled(true);
            }

        }
    }

    /**
     * Restarts the device-count check, with the first run after profileCheckPeriodMs and then one
     * every period; any running scan is left alone.
     */
    public final void startCheckLeaConnectedDevices() {
        logger.d(LOG_TAG, "function = startCheckLeaConnectedDevices");

        synchronized (lock){
            if (connectableCheckTimer != null) {
                connectableCheckTimer.cancel();
                connectableCheckTimer = null;
            }

            if (connectableCheckTask != null) {
                connectableCheckTask.cancel();
                connectableCheckTask = null;
            }

            connectableCheckTask = new ConnectedDevicesCheckTask();
            connectableCheckTimer = new Timer();
            connectableCheckTimer.schedule(connectableCheckTask, profileCheckPeriodMs, profileCheckPeriodMs);


        }
    }


    /**
     * Stops the scan, its timeout and the LE Audio attempts; does nothing when not scanning.
     */
    @Override
    public final void stopCheckConnectable() {
        synchronized (lock) {
            if(scanning) {
                setLeScanEnabled(false);
            }
        }
    }

    /**
     * Cancels the periodic device-count check; the stored count is kept.
     */
    public final void stopCheckLeaConnectedDevices() {
        synchronized (lock) {
            if (connectableCheckTimer != null) {
                connectableCheckTimer.cancel();
                connectableCheckTimer = null;
            }

            if (connectableCheckTask != null) {
                connectableCheckTask.cancel();
                connectableCheckTask = null;
            }


        }
    }

    /**
     * Sends data to the Tx characteristic found by INITIALIZE_TXRX, with the return codes of
     * writeCharacteristic.
     */
    @Override public final int write(byte[] data) {
        return writeCharacteristic(txCharacteristic, data);
    }

    /**
     * Returns 3002 when the link is not open and 0 once the write is queued. onCharacteristicWrite
     * completes the write, and a failed write closes the link once its retries run out.
     */
    public final synchronized int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        logger.d(LOG_TAG, "function = writeCharacteristic()");
        if (!isOpened()) {
            logger.e(LOG_TAG, "error = " + this.linkParam.getLinkAddress() + " is not connected!");
            return 3002;
        }

        else {
            enqueueTask(GattTask.createWriteCharacteristicTask(gatt, characteristic,data));
            return 0;
        }
    }
}
