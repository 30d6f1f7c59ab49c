package com.lorvevel.liblinker;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.lorvevel.liblinker.constant.LinkTypeEnum;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkHostImpl;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lorvevel Link: centralize all different bus host as host to support BLE GATT, SPP.
 * it handles host resources (e.g., start to open a bus, stop to release a bus, and send host data).
 */
public class LorvevelLinker {
    static final String TAG = "LorvevelLinker";
    private final Context context;
    private HashMap<String, LinkerHost> hosts;
    private final Object lock = new Object();
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeAudio leAudio = null;
    private BluetoothManager bluetoothManager;
    private LeaServiceListener profileListener;
    private LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * Lorvevel Link instance
     *
     * @param context: application context
     */
    public LorvevelLinker(Context context) {
        logger.d(TAG, "variable = Ver:3.10.0.5");
        this.context = context;
        hosts = new HashMap<>();
    }

    /**
     * Returns null for an invalid address, a missing Bluetooth manager or adapter, or a host that
     * is already open. Callers cannot tell these cases apart. An existing closed host is reused
     * rather than replaced.
     */
    private LinkHostImpl connectInternal(LinkParam linkParam, HashMap<String, HostStateListener> hostStateListeners) {
        logger.d(TAG, "function = connect(), variable = bdAddr: " + linkParam.getLinkAddress() + "; linkType: " + linkParam.getLinkType());

        synchronized (lock) {
            String bdAddr = linkParam.getLinkAddress();

            LinkerHost host;
            // check if bdAddr is valid
            if (!BluetoothAdapter.checkBluetoothAddress(bdAddr)) {
                logger.e(TAG, "error = not a valid Bluetooth address: " + bdAddr);
                return null;
            }
            // The manager is looked up once and cached. The adapter is fetched again on every
            // call.
            if (bluetoothManager == null) {
                // get bluetooth adapter
                bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                if (bluetoothManager == null) {
                    logger.e(TAG, "error = cannot obtain BluetoothManager.");
                    return null;
                }
            }

            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                logger.e(TAG, "error = cannot obtain a BluetoothAdapter.");
                return null;
            }

            // The LE Audio proxy arrives asynchronously in LeaServiceListener, so leAudio can
            // still be null right after this call. Each connect requests it again until it
            // arrives.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (leAudio == null) {
                    profileListener = new LeaServiceListener();
                    bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.LE_AUDIO);
                }
            }

            // check if there is a bluetooth device with this bdAddr
            BluetoothDevice removeDevice = bluetoothAdapter.getRemoteDevice(bdAddr);
            if (removeDevice == null) {
                logger.e(TAG, "error = device not found.");
                return null;
            }

            host = hosts.get(bdAddr);
            if (host == null) {
                logger.d(TAG, "state = create a new host");
                // create a new host
                host = new LinkHostImpl(context, linkParam);
                hosts.put(bdAddr, host);
            } else if (host != null && host.isOpened()) {
                logger.d(TAG, "state = device is already connected: " + bdAddr);
                return null;
            }

            // Listeners are registered before openBus so they are already in place for state
            // changes raised while opening.
            for (Map.Entry<String, HostStateListener> entry : hostStateListeners.entrySet()) {
                String key = entry.getKey();
                HostStateListener value = entry.getValue();

                host.addHostStateListener(key, value);
            }

            host.updateLinkParam(linkParam);

            host.openBus();

            // Set only after openBus has been called. disconnect and the release methods clear it
            // before closing.
            updateReopenFlag(bdAddr, true);

            return (LinkHostImpl) host;
        }
    }

    /**
     * Precondition: bdAddr must already be in hosts. Otherwise host is null and setReopenFlag
     * throws a NullPointerException.
     */
    private void updateReopenFlag(String bdAddr, boolean flag) {
        LinkerHost host = hosts.get(bdAddr);
        host.setReopenFlag(flag);
    }

    /**
     * Add link state listener
     *
     * @param bdAddr   address
     * @param id       identity
     * @param listener HostStateListener
     * @return false if the host is not connect.
     */
    public final boolean addHostListener(String bdAddr, String id, HostStateListener listener) {

        LinkerHost host = hosts.get(bdAddr);
        if (host != null) {
            return host.addHostStateListener(id, listener);
        } else {
            logger.e(TAG, "error = not a connected device: " + bdAddr);
            return false;
        }
    }

    /**
     * Change transport
     *
     * @param bdAddr bluetooth address
     * @param type   transport type
     */
    public final void changeTransport(String bdAddr, AbstractTransport.Type type) {
        LinkerHost host = hosts.get(bdAddr);
        if (host != null) {
            host.changeTransport(type);
        }
    }

    /**
     * Make a connection with SPP
     *
     * @param sppLinkParam       link param: SppLinkParam
     * @param hostStateListeners link state listener
     * @return null, cannot get connection; otherwise return an instance of LinkHostImpl.
     */
    public final LinkHostImpl connect(SppLinkParam sppLinkParam, HashMap<String, HostStateListener> hostStateListeners) {
        return connectInternal(sppLinkParam, hostStateListeners);
    }

    /**
     * Make a connection with GATT
     *
     * @param gattLinkParam      link param: GattLinkParam
     * @param hostStateListeners link state listener
     * @return null, cannot get connection; otherwise return an instance of LinkHostImpl.
     */
    public final LinkHostImpl connect(GattLinkParam gattLinkParam, HashMap<String, HostStateListener> hostStateListeners) {
        return connectInternal(gattLinkParam, hostStateListeners);
    }

    /**
     * Close a connection.
     *
     * @param bdAddr bluetooth address.
     * @return flag to indicate that the bus closing call works.
     */
    public final boolean disconnect(String bdAddr) {

        // Uses the same lock as connectInternal, so a connect and a disconnect do not interleave.
        synchronized (lock) {
            boolean isDone = true;
            // check if bdAddr is valid
            if (!BluetoothAdapter.checkBluetoothAddress(bdAddr)) {
                logger.e(TAG, "error = not a valid Bluetooth address: " + bdAddr);
                isDone = false;
                return isDone;
            }

            // check if this a connected device
            if (!hosts.containsKey(bdAddr)) {
                logger.e(TAG, "error = not a connected device: " + bdAddr);
                isDone = false;
                return isDone;
            }

            // change to not auto re-open port
            updateReopenFlag(bdAddr, false);

            // The reopen flag is already false when closeBus runs. The host stays in hosts
            // afterwards, so a later connect reuses it. Only releaseResource removes it.
            isDone = hosts.get(bdAddr).closeBus();
            return isDone;
        }
    }

    /**
     * Get application context
     *
     * @return app context
     */
    public final Context getContext() {
        return context;
    }

    /**
     * Get a host by address
     *
     * @param bdAddr bluetooth address
     * @return A host instance
     */
    public final LinkerHost getHost(String bdAddr) {
        return hosts.get(bdAddr);
    }

    public final String[] getLEADeviceAddress() {
        logger.d(TAG, "function = getLEADeviceAddress()");

        // Returns null, never an empty array, in three cases: permission is missing, the proxy is
        // not connected yet, or no device is connected.
        String[] leaAddr = null;
        int numLEADevice = 0;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return leaAddr;
        }
        // numLEADevice is 0 here, so this tests for at least one connected device.
        if (leAudio != null && leAudio.getConnectedDevices().size() != numLEADevice) {
            numLEADevice = leAudio.getConnectedDevices().size();
            leaAddr = new String[numLEADevice];

            for (int idx = 0; idx < numLEADevice; idx++) {
                leaAddr[idx] = leAudio.getConnectedDevices().get(idx).getAddress();
            }
            return leaAddr;
        }

        logger.d(TAG, "warning = getLEADeviceAdddress() return null");
        return leaAddr;
    }

    /**
     * Get connection type
     *
     * @param bdAddr bluetooth address
     * @return LinkTypeEnum value
     */
    public final LinkTypeEnum getLinkType(String bdAddr) {
        // Returns UNKNOWN for an address that has no host.
        LinkerHost host = hosts.get(bdAddr);
        if (host == null) {
            return LinkTypeEnum.UNKNOWN;
        } else {
            return host.getLinkParam().getLinkType();
        }
    }

    /**
     * Init host's msg handler
     */
    public final boolean init(String bdAddr) {
        // check if bdAddr is valid
        if (!BluetoothAdapter.checkBluetoothAddress(bdAddr)) {
            logger.e(TAG, "error = not a valid Bluetooth address: " + bdAddr);
            return false;
        }

        // check if this a connected device
        if (!hosts.containsKey(bdAddr)) {
            logger.e(TAG, "error = not a connected device: " + bdAddr);
            return false;
        }

        // Returns false without touching any host when the address is invalid, was never
        // connected, or has been released.
        return hosts.get(bdAddr).init();
    }

    /**
     * Check if a host has connected
     *
     * @param bdAddr bluetooth address
     * @return flag to indicate that the connection is opened.
     */
    public final boolean isConnected(String bdAddr) {
        // check if bdAddr is valid
        if (!BluetoothAdapter.checkBluetoothAddress(bdAddr)) {
            logger.e(TAG, "error = not a valid Bluetooth address: " + bdAddr);
            return false;
        }

        // check if this a connected device
        if (!hosts.containsKey(bdAddr)) {
            logger.e(TAG, "error = not a connected device: " + bdAddr);
            return false;
        }

        // A host that was disconnected but not released is still in hosts, so this reports its
        // isOpened state instead of failing the lookup.
        return hosts.get(bdAddr).isOpened();
    }

    public boolean isLEAConnected(String bdAddr) {
        // Without a proxy, a new one is requested and false is returned. A later call can succeed
        // once onServiceConnected has set leAudio.
        if (leAudio == null) {
            if (bluetoothAdapter == null) {
                logger.d(TAG, "Error = bluetoothAdapter is null");
                return false;
            }
            if (profileListener == null) {
                profileListener = new LeaServiceListener();
            }
            bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.LE_AUDIO);
            logger.d(TAG, "Error = mBluetoothProfileLEA is null");
            return false;
        }
        BluetoothDevice leDevice = bluetoothAdapter.getRemoteDevice(bdAddr);

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (leAudio.getConnectionState(leDevice) == BluetoothProfile.STATE_CONNECTED)
            return true;

        logger.d(TAG, "Error = LEA is not Connected: " + bdAddr);
        return false;
    }

    /**
     * Release all hosts and their resources.
     */
    public final void releaseAllResource() {
        logger.d(TAG, "function = releaseAllResource()");

        // Each host is handled in its own try block, so an exception from one host does not stop
        // the others. The map is cleared afterwards in any case.
        synchronized (lock) {
            for (LinkerHost host : hosts.values()) {

                try {
                    if (host == null) {
                        logger.d(TAG, "state = host is null");
                    } else {
                        host.clearAllHostDataListener();
                        host.clearAllHostStateListener();
                        // close the bus
                        if (host.isOpened()) {
                            // The reopen flag is cleared before closing, the same order disconnect
                            // uses.
                            host.setReopenFlag(false);
                            host.closeBus();
                        }
                        host.releaseResource();
                    }
                } catch (Exception e) {
                    logger.e(e);
                }
            }
            hosts.clear();
        }
    }

    /**
     * Unlike disconnect, this also drops the host from hosts, so the next connect builds a new
     * LinkHostImpl.
     */
    public final void releaseResource(String bdAddr) {
        logger.d(TAG, "function = releaseResource(): " + bdAddr);

        synchronized (lock) {
            LinkerHost host = hosts.get(bdAddr);
            if (host == null) {
                logger.d(TAG, "state = host is null");
                return;
            }

            host.clearAllHostDataListener();
            host.clearAllHostStateListener();
            // close the bus
            if (host.isOpened()) {
                host.setReopenFlag(false);
                host.closeBus();
            }
            host.releaseResource();
            hosts.remove(bdAddr);
        }
    }

    /**
     * Remove a link state listener
     *
     * @param bdAddr address
     * @param id     listener ID
     * @return false when BD not found
     */
    public final boolean removeHostListener(String bdAddr, String id) {
        LinkerHost host = hosts.get(bdAddr);
        if (host != null) {
            return host.removeHostStateListener(id);
        } else {
            logger.e(TAG, "error = not a connected device: " + bdAddr);
            return false;
        }
    }

    /**
     * Send data to a BD host
     *
     * @param bdAddr bluetooth address
     * @param data   target data
     * @return flag to indicate if the sending call works.
     */
    public final boolean send(String bdAddr, byte[] data) {
        synchronized (lock) {
            // For an invalid or unknown address, isConnected logs an error and this returns false.
            if (isConnected(bdAddr)) {
                return getHost(bdAddr).send(data);
            } else {
                return false;
            }
        }
    }

    /**
     * Keeps leAudio in step with the system LE Audio proxy. getLEADeviceAddress and isLEAConnected
     * read it.
     */
    private class LeaServiceListener implements BluetoothProfile.ServiceListener {
        // Called to notify the client when this proxy object has been
        // connected to the BluetoothLeAudio service. Clients must wait
        // for this callback before making IPC calls on the BluetoothLeAudio
        // service.
        @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
        @Override
        public final void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.LE_AUDIO) {
                // Without BLUETOOTH_CONNECT the proxy is not stored. leAudio stays null, so LE
                // Audio queries keep returning null or false.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                leAudio = (BluetoothLeAudio) proxy;
                List<BluetoothDevice> leAudioDeviceList = leAudio.getConnectedDevices();
                int size = leAudioDeviceList.size();
                for (int i = 0; i < size; i++) {
                    logger.d(TAG, "LEA_ADDR=" + leAudioDeviceList.get(i).getAddress());
                }
            }
        }

        // Called to notify the client that this proxy object has been
        // disconnected from the BluetoothLeAudio service. Clients must not
        // make IPC calls on the BluetoothLeAudio service after this callback.
        @Override
        public final void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.LE_AUDIO) {
                // After this, the next isLEAConnected call requests a new proxy.
                leAudio = null;
            }
        }
    }
}
