package com.lorvevel.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ChipType;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.ConnectionUUID;
import com.lorvevel.sdk.api.utils.DeviceType;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * This is a connector to others device.
 */
public class LorvevelConnector {

    /** constant number for connection status changed to STATUS_IDLE. */
    public static final int STATUS_IDLE                         = 1000;
    /** constant number for connection status changed to STATUS_WAITING_CONNECTABLE. */
    public static final int STATUS_WAITING_CONNECTABLE          = 1001;
    /** constant number for connection status changed to STATUS_CONNECTING. */
    public static final int STATUS_CONNECTING                   = 1011;
    /** constant number for connection status changed to STATUS_CONNECTED. */
    public static final int STATUS_CONNECTED                    = 1012;
    /** constant number for connection status changed to STATUS_DISCONNECTING. */
    public static final int STATUS_DISCONNECTING                = 1021;
    /** constant number for connection status changed to STATUS_DISCONNECTED. */
    public static final int STATUS_DISCONNECTED                 = 1022;
    /** constant number for connection status changed to STATUS_ERROR. */
    public static final int STATUS_ERROR                        = 1031;
    /** constant number for connection status changed to STATUS_SETTINGS_FAILED. */
    public static final int STATUS_SETTINGS_FAILED               = 1032;
    /** constant number for connection status changed to STATUS_ROLE_CHECK_FAILED. */
    public static final int STATUS_ROLE_CHECK_FAILED            = 1033;

    /**
     * Set only by the connect overloads that take a listener, and each such call replaces the
     * previous one. It is kept outside the queue and is notified after every registered listener.
     */
    ConnectionListener2 connectionListener;
    /**
     * This queue is also the lock for connect, disconnect, status dispatch and listener changes,
     * so a status change never interleaves with those calls.
     */
    ConcurrentLinkedQueue<ConnectionListener2> listeners;
    LorvevelDevice device;
    LorvevelLinker linker;
    String TAG = "LorvevelConnector";
    int currentStatus = STATUS_DISCONNECTED;
    int supportedProtocols;
    LorvevelLogger logger = LorvevelLogger.getInstance();
    boolean reopenFlag = false;

    LorvevelSDK sdk;

    public LorvevelConnector(LorvevelSDK sdk, @NonNull Context context) {
        this.sdk = sdk;
        this.linker = new LorvevelLinker(context);
        // A bitmask of protocol values. isProtocolSupported is true when a protocol shares any bit
        // with it.
        this.supportedProtocols = ConnectionProtocol.PROTOCOL_BLE.getValue() |
                ConnectionProtocol.PROTOCOL_SPP.getValue() |
                ConnectionProtocol.PROTOCOL_LEA.getValue();
        this.listeners = new ConcurrentLinkedQueue<>();
    }

    /**
     *  The interface delivers current remote device status code and messages received.
     */
    public interface ConnectionListener2{
        /**
         * Method will be called while status changes
         * @param statusCode message id of status code.
         */
        void onStatusChanged(int statusCode);

        /**
         * Method will be called when received messages from remote devices.
         * @param msg message received from remote devices.
         */
        void onDataReceived(LorvevelBaseMsg msg);
    }

    private void notifyConnectionStatus(int status){
        this.logger.d(TAG, "function = notifyConnectionStatus: " + status);
        // Stored before any listener runs, so a listener that reads the status sees the new value.
        // onHostError reads it to skip the role check while waiting to be connectable.
        this.currentStatus = status;
        synchronized (this.listeners) {
            for (ConnectionListener2 listener : this.listeners) {
                listener.onStatusChanged(status);
            }

            // Read into a local because destroy() clears the field without taking the lock; the
            // null check and the call then use the same reference.
            ConnectionListener2 connectionListener = this.connectionListener;
            if (connectionListener != null) {
                connectionListener.onStatusChanged(status);
            }
        }
    }

    /**
     * Check device role of earbuds connected over BLE or LEA,
     * the device is disconnected if the role does not match.
     */
    protected void checkDeviceRole(){
        this.logger.e(TAG, "function = checkDeviceRole");
        // Only earbuds on LEA or BLE are checked; other devices return without sending a request.
        if((this.device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA ||
                this.device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE) &&
                this.sdk.deviceType == DeviceType.EARBUDS) {
            this.logger.d(TAG, "state = check device role");
            this.sdk.getCommonControl()
                    .getDeviceRole(roleCheckListener);
        }
    }

    /**
     * The listener is to get the role of remote devices and check if the condition can connect or not
     */
    LorvevelDeviceListener roleCheckListener = new LorvevelDeviceListener() {
        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            //do nothing
        }

        @Override
        public void onRead(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            // roleCheckListener serves later checks from checkDeviceRole and host errors. A
            // matching role changes nothing here, unlike roleListener, which finishes the initial
            // connection.
            if(lorvevelStatusCode == LorvevelStatusCode.STATUS_SUCCESS){
                byte role = (byte)lorvevelBaseMsg.getMsgContent();
                logger.d(TAG, String.format("variable = Role (%d)",role));

                // Only role 0x40 is accepted. Any other value, or a failed read, reports
                // ROLE_CHECK_FAILED and disconnects.
                if(role != (byte)0x40){
                    notifyConnectionStatus(STATUS_ROLE_CHECK_FAILED);
                    disconnect();
                }
            }else{
                notifyConnectionStatus(STATUS_ROLE_CHECK_FAILED);
                disconnect();
            }
        }
    };

    /**
     * The listener is to check if earbuds were paired remote device
     */
    LorvevelDeviceListener twsStatusListener = new LorvevelDeviceListener() {
        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            //do nothing
        }

        @Override
        public void onRead(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            if(lorvevelStatusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                // Updated only on success; a failed read keeps the previous value.
                sdk.partnerExisting = (Boolean) lorvevelBaseMsg.getMsgContent();
            }
        }
    };

    /**
     * The listener is to get device type
     */
    LorvevelDeviceListener deviceTypeListener = new LorvevelDeviceListener() {
        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            //do nothing
        }

        @Override
        public void onRead(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            if(lorvevelStatusCode == LorvevelStatusCode.STATUS_SUCCESS){
                // A chip name containing "SPEAKER" or "DONGLE" overrides the type the device
                // reports. For example, a name ending "_DONGLE" gives DONGLE whatever the message
                // holds.
                if(sdk.address.toUpperCase().contains("SPEAKER"))
                    sdk.deviceType = DeviceType.SPEAKER;
                else if(sdk.address.toUpperCase().contains("DONGLE"))
                    sdk.deviceType = DeviceType.DONGLE;
                else
                    sdk.deviceType = (DeviceType)lorvevelBaseMsg.getMsgContent();

                logger.d(TAG, String.format("variable = ChipType = %s; DeviceType = %s",
                        sdk.getChipType().getName(),
                        sdk.getDeviceType().getName()));

                // Earbuds on BLE or LEA are not reported as connected until roleListener accepts
                // their role. All other devices are reported connected here.
                if( (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA  ||
                     device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE) &&
                        sdk.deviceType == DeviceType.EARBUDS) {

                    sdk.getCommonControl().getDeviceRole(roleListener);
                }else{
                    // Set before notifying, so listeners reacting to STATUS_CONNECTED see the chip
                    // as initialized.
                    sdk.chipInitialized = true;
                    notifyConnectionStatus(STATUS_CONNECTED);

                    // Only the listed chip types request audio feature capability, and they pass
                    // no listener. The TWS status is requested for every type whenever the device
                    // control exists.
                    if(sdk.getLorvevelDeviceControl() != null) {
                        switch (sdk.chipType) {
                            case AB157x:
                            case AB158x:
                            case AB1568_V3:
                            case AB1565_DUAL_V3:
                            case AB1568_DUAL_V3:
                            case AB158x_DUAL:
                                sdk.getLorvevelDeviceControl()
                                        .getAudioFeatureCapability(null);
                                break;
                            default:
                                break;
                        }

                        sdk.getLorvevelDeviceControl().getTwsConnectStatus(twsStatusListener);
                    }
                }
            }else{
                notifyConnectionStatus(STATUS_SETTINGS_FAILED);
                disconnect();
            }
        }
    };

    /**
     * The listener is to get the NVDM version and pick the V3 chip type for newer versions
     */
    LorvevelDeviceListener nvdmVersionListener = new LorvevelDeviceListener() {
        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            //do nothing
        }

        @Override
        public void onRead(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            if(lorvevelStatusCode == LorvevelStatusCode.STATUS_SUCCESS){
                byte nvdmVersion = (byte)lorvevelBaseMsg.getMsgContent();
                logger.d(TAG, String.format("variable = NvdmVersion: %s",nvdmVersion));

                // The version is a signed byte, so values from 0x80 up are negative and keep the
                // base type. Example: version 2 turns AB1568 into AB1568_V3, while version 1
                // leaves it as AB1568.
                if(nvdmVersion > 1){
                    switch(sdk.chipType){
                        case AB1568:
                            sdk.chipType = ChipType.AB1568_V3;
                            break;
                        case AB1565_DUAL:
                            sdk.chipType = ChipType.AB1565_DUAL_V3;
                            break;
                        case AB1568_DUAL:
                            sdk.chipType = ChipType.AB1568_DUAL_V3;
                            break;
                        default:
                            break;
                    }
                }

                // Runs whether or not the type changed, so the device type is always read after
                // the chip type is final.
                sdk.getCommonControl().getDeviceType(deviceTypeListener);
            }else{
                notifyConnectionStatus(STATUS_SETTINGS_FAILED);
                disconnect();
            }
        }
    };

    /**
     * The listener is to check the device role before reporting the connection as connected
     */
    LorvevelDeviceListener roleListener = new LorvevelDeviceListener() {
        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            //do nothing
        }

        @Override
        public void onRead(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            if(lorvevelStatusCode == LorvevelStatusCode.STATUS_SUCCESS){
                byte role = (byte)lorvevelBaseMsg.getMsgContent();
                logger.d(TAG, String.format("variable = Role (%d)",role));

                // Same acceptance rule as roleCheckListener. Only here does a match complete the
                // connection and start the follow-up requests.
                if(role == (byte)0x40){
                    sdk.chipInitialized = true;
                    notifyConnectionStatus(STATUS_CONNECTED);

                    if (sdk.getLorvevelDeviceControl() != null) {
                        switch (sdk.chipType) {
                            case AB157x:
                            case AB158x:
                            case AB1568_V3:
                            case AB1565_DUAL_V3:
                            case AB1568_DUAL_V3:
                            case AB158x_DUAL:
                                sdk.getLorvevelDeviceControl()
                                        .getAudioFeatureCapability(null);
                                break;
                            default:
                                break;
                        }

                        sdk.getLorvevelDeviceControl().getTwsConnectStatus(twsStatusListener);
                    }
                }else{
                    notifyConnectionStatus(STATUS_ROLE_CHECK_FAILED);
                    disconnect();
                }
            }else{
                notifyConnectionStatus(STATUS_ROLE_CHECK_FAILED);
                disconnect();
            }
        }
    };

    /**
     * The listener is to get current chip settings on remote devices
     */
    LorvevelDeviceListener chipSettingsListener = new LorvevelDeviceListener() {
        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            //do nothing
        }

        @Override
        public void onRead(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            if(lorvevelStatusCode == LorvevelStatusCode.STATUS_SUCCESS){
                // Stays true only in the AB1565/AB1568/MT branch, the only chips the NVDM version
                // can move to a V3 type.
                boolean needNvdmVer = true;

                // Upper-cased so every match below, including "DUAL_CHIP", ignores case.
                String chipName = ((String)lorvevelBaseMsg.getMsgContent()).toUpperCase();
                // The chip name replaces sdk.address, and deviceTypeListener later searches it for
                // "SPEAKER" and "DONGLE".
                sdk.address = chipName;
                logger.d(TAG, String.format("variable = ChipName = %s",chipName));

                // Order matters: "AB1562E" is tested before "AB1562" because names with the E also
                // contain the shorter form. "AB158" and "MT283" prefixes are tested before the
                // bare "MT" prefix, so MT283 names never become AB1568.
                if(chipName.contains("AB1562E")){
                    sdk.chipType = ChipType.AB1562E;
                    needNvdmVer = false;
                }else if(chipName.contains("AB1562")){
                    sdk.chipType = ChipType.AB1562;
                    needNvdmVer = false;
                }else if(chipName.startsWith("AB158") || chipName.startsWith("MT283")){
                    if(chipName.contains("DUAL_CHIP"))
                        sdk.chipType = ChipType.AB158x_DUAL;
                    else
                        sdk.chipType = ChipType.AB158x;
                    needNvdmVer = false;
                }else if(chipName.contains("AB1565") || chipName.contains("AB1568") || chipName.startsWith("MT")){
                    if(chipName.contains("AB1565") && chipName.contains("DUAL_CHIP")){
                        sdk.chipType = ChipType.AB1565_DUAL;
                    }else if(chipName.contains("AB1568") && chipName.contains("DUAL_CHIP")){
                        sdk.chipType = ChipType.AB1568_DUAL;
                    }else{
                        sdk.chipType = ChipType.AB1568;
                    }
                }else{
                    if(chipName.startsWith("AB157")){
                        if(chipName.contains("DUAL_CHIP"))
                            sdk.chipType = ChipType.AB157x_DUAL;
                        else
                            sdk.chipType = ChipType.AB157x;
                    }else{
                        sdk.chipType = ChipType.AB155x;
                    }
                    needNvdmVer = false;
                }

                if(needNvdmVer)
                    sdk.getCommonControl().getNvdmVersion(nvdmVersionListener);
                else
                    sdk.getCommonControl().getDeviceType(deviceTypeListener);
            }else{
                notifyConnectionStatus(STATUS_SETTINGS_FAILED);
                disconnect();
            }
        }
    };

    /**
     * The listener is to get link status of LorvevelLinker SDK.
     */
    private HostStateListener hostListener =  new HostStateListener() {
        // Connection sequence: onHostConnected runs init, then onHostInitialized requests chip
        // settings, then NVDM version (some chips only), device type, and role (earbuds on BLE or
        // LEA only). Only then is STATUS_CONNECTED reported. A failed step reports SETTINGS_FAILED
        // or ROLE_CHECK_FAILED and disconnects.
        @Override
        public void onHostInitialized() {
            sdk.getCommonControl().getChipSettings(chipSettingsListener);
        }

        @Override
        public void onHostError(int errorCode) {
            logger.e(TAG, "function = onHostError: " + errorCode);
            // host error 3031 on LEA earbuds leads to a device role check
            if( device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA &&
                    sdk.deviceType == DeviceType.EARBUDS &&
                    errorCode == 3031){
                // No status is reported while waiting to be connectable. Outside that state the
                // role check decides whether to disconnect, instead of reporting STATUS_ERROR.
                if(currentStatus != STATUS_WAITING_CONNECTABLE) {
                    logger.d(TAG, "state = check device role");
                    sdk.getCommonControl()
                            .getDeviceRole(roleCheckListener);
                }else{
                    logger.d(TAG, "variable = mCurrentStatus is WAITING_CONNECTABLE");
                }
            }else {
                notifyConnectionStatus(STATUS_ERROR);
            }
        }

        @Override
        public void onHostWaitingConnectable() {
            notifyConnectionStatus(STATUS_WAITING_CONNECTABLE);
        }

        @Override
        public void onHostConnected() {
            // Managers are reset and the flow queue is emptied before init, so the request chain
            // started in onHostInitialized begins from that state.
            sdk.resetManagers();
            sdk.clearFlowQueue();
            linker.init(device.getTargetAddr());
        }

        @Override
        public void onHostDisconnected() {
            notifyConnectionStatus(STATUS_DISCONNECTED);

            // The host's own reopen flag is set to false in connect, so this flag alone decides
            // between reopening the same address, which keeps the managers, and destroying the
            // managers.
            if(reopenFlag){
                linker.getHost(device.getTargetAddr()).reopen();
            }else{
                sdk.destroyManagers();
            }
        }
    };

    /**
     * You may register a remote device connection status listener on demands. The message received from remote devices and status of remote devices would be delivered through this listener.
     * @param listener a listener to get connection status or data received from remote devices.
     */
    public final void registerConnectionListener(@NonNull ConnectionListener2 listener){
        this.logger.d(TAG, "function = registerConnectionListener()");
        synchronized (this.listeners){
            // Duplicates are ignored, so a listener receives each status only once however often
            // it registers.
            if(!this.listeners.contains(listener))
                this.listeners.add(listener);
        }
    }

    /**
     * Unregister a remote device connection status listener.
     * @param listener the listener has been registered.
     */
    public final void unregisterConnectionListener(@NonNull ConnectionListener2 listener){
        this.logger.d(TAG, "function = unregisterConnectionListener()");
        synchronized (this.listeners){
            // Unregistering a listener that was never registered does nothing.
            if(this.listeners.contains(listener))
                this.listeners.remove(listener);
        }
    }

    /**
     * Set reconnect flag true would reconnect remote devices once it disconnected.
     * @param needReopen reconnect flag, set true would reconnect once disconnected. set false would disconnect once disconnected.
     */
    public final void setReopenFlag(boolean needReopen){
        this.reopenFlag = needReopen;
    }

    /**
     * Start establishing a remote connection link in a connect mode.
     * @param device device used to establish a connection. It could be BLE, BLE with LEA or SPP.
     * @param listener listener for delivering connection status and data received from remote devices.
     */
    public final void connect(@NonNull LorvevelDevice device, @NonNull ConnectionListener2 listener){
        this.logger.d(TAG, "function = connect(): " + device.getTargetAddr());
        synchronized (this.listeners) {
            this.connectionListener = listener;
            this.connect(device);
        }
    }

    /**
     * Start establishing a remote connection link in a connect mode.
     * @param device device used to establish a connection. It could be BLE, BLE with LEA or SPP.
     */
    public final void connect(@NonNull LorvevelDevice device) {
        this.logger.d(TAG, "function = connect(): " + device.getTargetAddr());
        synchronized (this.listeners) {
            // Reported before the device field changes, so listeners see the previous device
            // during this callback.
            this.notifyConnectionStatus(STATUS_CONNECTING);
            this.device = device;

            // The linker gets a map keyed by TAG that holds only this connector's host listener.
            HashMap<String, HostStateListener> listeners = new HashMap<>();
            listeners.put(TAG, this.hostListener);

            LinkerHost host = null;
            if (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE ||
                    device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
                this.logger.d(TAG, "state = " + device.getPreferredProtocol().getName());
                GattLinkParam param = new GattLinkParam(this.device.getTargetAddr());
                param.setRelatedAddress(this.device.getRelatedDeviceMAC());
                host = this.linker.connect(param, listeners);
            } else {
                this.logger.d(TAG, "state = PROTOCOL_SPP");
                SppLinkParam param = new SppLinkParam(this.device.getTargetAddr());
                host = this.linker.connect(param, listeners);
            }

            if (host != null) {
                // The linker-level reopen is turned off; reconnecting is driven by reopenFlag in
                // onHostDisconnected.
                host.setReopenFlag(false);
            }
        }
    }

    /**
     * Start establishing a remote connection link in a connect mode.
     * @param device device used to establish a connection. It could be BLE, BLE with LEA or SPP.
     * @param uuids uuids are set to be used UUIDs once connected.
     * @param listener listener for delivering connection status and data received from remote devices.
     */
    public final void connect(@NonNull LorvevelDevice device, @NonNull ConnectionUUID uuids, @NonNull ConnectionListener2 listener){
        this.logger.d(TAG, "function = connect(): " + device.getTargetAddr());
        synchronized (this.listeners) {
            this.connectionListener = listener;
            this.connect(device, uuids);
        }
    }

    /**
     * Start establishing a remote connection link in a connect mode.
     * @param device device used to establish a connection. It could be BLE, BLE with LEA or SPP.
     * @param uuids uuids are set to be used UUIDs once connected.
     */
    public final void connect(@NonNull LorvevelDevice device, @NonNull ConnectionUUID uuids){
        this.logger.d(TAG, "function = connect(): " + device.getTargetAddr());
        synchronized (this.listeners) {
            this.notifyConnectionStatus(STATUS_CONNECTING);
            this.device = device;

            HashMap<String, HostStateListener> listeners = new HashMap<>();
            listeners.put(TAG, this.hostListener);

            LinkerHost host = null;
            if (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE ||
                    device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
                this.logger.d(TAG, "state = " + device.getPreferredProtocol().getName());
                // A missing UUID returns after CONNECTING has been reported and the device stored,
                // with no link attempted and no later status.
                if(uuids.getBleServiceUUID() == null) {
                    this.logger.d(TAG, "error = BLE Service UUID is null");
                    return;
                }

                if(uuids.getBleTxUUID() == null){
                    this.logger.d(TAG, "error = BLE Tx UUID is null");
                    return;
                }

                if(uuids.getBleRxUUID() == null){
                    this.logger.d(TAG, "error = BLE Rx UUID is null");
                    return;
                }
                GattLinkParam param = new GattLinkParam(this.device.getTargetAddr(),
                        uuids.getBleServiceUUID(), uuids.getBleTxUUID(), uuids.getBleRxUUID());
                param.setRelatedAddress(this.device.getRelatedDeviceMAC());
                host = this.linker.connect(param, listeners);
            } else {
                this.logger.d(TAG, "state = PROTOCOL_SPP");
                if(uuids.getSppUUID() == null){
                    this.logger.d(TAG, "error = SPP UUID is null");
                    return;
                }
                SppLinkParam param = new SppLinkParam(this.device.getTargetAddr(), uuids.getSppUUID());
                host = this.linker.connect(param, listeners);
            }

            if (host != null) {
                host.setReopenFlag(false);
            }
        }
    }

    /**
     * Stop maintaining remote connection link.
     */
    public final void disconnect(){
        this.logger.d(TAG, "function = disconnect()");
        synchronized (this.listeners) {
            // Calling this before any connect does nothing and reports no status.
            if(this.device == null){
                this.logger.d(TAG, "state = mLorvevelDevice is null");
                return;
            }
            // DISCONNECTING is reported here; DISCONNECTED arrives later through
            // onHostDisconnected.
            this.notifyConnectionStatus(STATUS_DISCONNECTING);
            this.linker.disconnect(this.device.getTargetAddr());
        }
    }

    /**
     * Get device that been set to connect.
     * @return device that been set to connect.
     */
    public final LorvevelDevice getDevice(){
        return this.device;
    }

    /**
     * Get LorvevelLinker SDK instance.
     * @return LorvevelLinker instance.
     */
    public final LorvevelLinker getLorvevelLinker(){
        return this.linker;
    }

    /**
     * Get supported protocol supported by the SDK.
     * @return supported protocol supported by the SDK.
     * @see ConnectionProtocol
     */
    public final int getSupportedProtocols(){
        return this.supportedProtocols;
    }

    /**
     * Check if a protocol is supported by the SDK.
     * @return is the protocol supported by the SDK.
     * @param protocol used to check if supported by the SDK.
     */
    public final boolean isProtocolSupported(@NonNull ConnectionProtocol protocol){
        // Nonzero if any bit of the protocol value is in the mask. A value made from several
        // protocols passes if just one is supported.
        return (protocol.getValue() & this.supportedProtocols) != 0;
    }

    /**
     * Destroy LorvevelLinker SDK instance.
     */
    public final void destroy(){
        this.logger.d(TAG, "function = destroy()");
        // Cleared first so host callbacks after this notify nobody; the linker is released last.
        this.connectionListener = null;
        synchronized (this.listeners){
            this.listeners.clear();
        }

        this.linker.releaseAllResource();
    }

}
