/*
 * Drives one Bluetooth link, an SPP or GATT transport, through six flat states: disconnected,
 * check-ready, connecting, connected, initializing and disconnecting. Public methods such as
 * connect, disconnect, init, reconnect and send only post messages. The transport listeners mostly
 * post messages too, so all state changes happen inside processMessage. Each state that leaves
 * sets exitMessage, which exit() posts so the next state starts the pending step; until then the
 * leaving state defers everything else. Open and close are retried with 500 ms blocking sleeps,
 * bounded by maxRetries, and outcomes reach the ConnectionListener2.
 */
package com.lorvevel.liblinker.state;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.physical.gatt.GattCallback;
import com.lorvevel.liblinker.physical.gatt.GattPhysicalLink;
import com.lorvevel.liblinker.physical.AbstractPhysical;
import com.lorvevel.liblinker.physical.spp.SppListener;
import com.lorvevel.liblinker.physical.spp.SppTransport;

public class LorvevelStateMachine extends StateMachine {
    /* Instrument variables */
    private static String logTag = LorvevelStateMachine.class.getSimpleName();

    /* Machine variables */
    private State mDisconnectedState   = new DisconnectedState();
    private State mConnectingState     = new ConnectingState();
    private State mConnectedState      = new ConnectedState();
    private State mInitializingState   = new InitializingState();
    private State mCheckReadyState = new CheckReadyState();
    private State mDisconnectingState  = new DisconnectingState();

    /**
     * Only SppTransport and GattPhysicalLink get a state listener registered in the constructor,
     * so any other AbstractPhysical posts no MSG_CONNECTED or similar messages back.
     */
    private AbstractPhysical linkTransport;
    private ConnectionListener2 connectionListener;

    /**
     * Set by connect or setLinkParam. It must be non-null before MSG_OPEN_LINK is handled, because
     * ConnectingState reads getLinkType from it; the GATT reconnect callback also changes its
     * address in place.
     */
    private LinkParam linkParam;
    /**
     * Compared with retryCount > maxRetries, so with 2 the link is opened up to 4 times
     * (retryCount 0, 1, 2, 3) with three 500 ms sleeps, and close is tried 3 times before giving
     * up.
     */
    private int maxRetries = 2;

    /**
     * Written on the state machine's thread, true on MSG_CONNECTED in ConnectedState and false on
     * MSG_DISCONNECTED in DisconnectedState; volatile so isConnected can read it from any thread.
     */
    private volatile boolean connected = false;

    /* Static constants */
    private static final int MSG_CHECK_READY = 0;

    /**
     * Command ids share one number space with the per-state ids below (11+, 21+, 31+, 51), since
     * every state switches on msg.what from the same queue.
     */
    private static final int MSG_CONNECT = 1;
    private static final int MSG_DISCONNECT = 2;
    private static final int MSG_INIT = 3;
    private static final int MSG_SEND_DATA = 4;
    private static final int MSG_RECONNECT = 5;

    // Connecting
    private static final int MSG_OPEN_LINK = 11;
    /**
     * Posted by the transport listeners and then re-posted as ConnectingState's exit message, so
     * ConnectedState sees it right after entry and reports onConnected.
     */
    private static final int MSG_CONNECTED = 12;

    // Disconnecting
    private static final int MSG_DISCONNECTING_RETRY = 21;
    /**
     * Forwarded as an exit message into DisconnectedState, which is the only state that clears the
     * connected flag and reports onDisconnected.
     */
    private static final int MSG_DISCONNECTED = 22;

    // Initializing
    private static final int MSG_INITIALIZING_RETRY = 31;
    /**
     * Comes from the transport after init and is forwarded from InitializingState to
     * ConnectedState, where onInitialized is reported.
     */
    private static final int MSG_INITIALIZED = 32;

    // Check ready
    private static final int MSG_START_CHECK_CONNECTABLE = 51;

    /**
     * Instance field initializers, including sppListener and gattListener, have already run after
     * super(name), so the listeners registered below are non-null. All states are added with no
     * parent.
     */
    public LorvevelStateMachine(String name, AbstractPhysical physical, ConnectionListener2 listener) {
        super(name);
        this.linkTransport = physical;

        this.connectionListener = listener;

        addState(mDisconnectedState, null);
        addState(mConnectingState, null);
        addState(mConnectedState, null);
        addState(mInitializingState, null);
        addState(mDisconnectingState, null);
        addState(mCheckReadyState, null);

        setInitialState(mDisconnectedState);

        // The listener type is chosen by the transport's runtime class; logTag doubles as the key
        // under which the listener is registered.
        if (SppTransport.class.isInstance(physical)) {
            SppTransport sppTransport = (SppTransport) physical;
            sppTransport.addSppStateListener(logTag, sppListener);
        } else if (GattPhysicalLink.class.isInstance(physical)) {
            GattPhysicalLink gattPhysicalLink = (GattPhysicalLink) physical;
            gattPhysicalLink.addGattStateListener(logTag, gattListener);
        }

        // Started last so that states, the initial state and transport listeners all exist before
        // any message can be handled.
        start();
    }

    /**
     * Always returns true; the real outcome arrives later through the listener. MSG_CONNECT is
     * acted on only in DisconnectedState and CheckReadyState, and the other states drop it in
     * their default branch.
     */
    public final boolean connect(LinkParam linkParam) {
        logger.d(logTag, "function = connect()");
        this.linkParam = linkParam;

        sendMessage(MSG_CONNECT);

        return true;
    }

    /**
     * Runs on the caller's thread and posts no message, so the state machine keeps its current
     * state and connected flag.
     */
    public final void destroy() {
        logger.d(logTag, "function = destroy()");
        if (this.linkTransport != null)
            this.linkTransport.destroy();

        logger.d(logTag, "state = destroy() done");
    }

    /**
     * Always returns true. Connecting, connected and initializing go to DisconnectingState,
     * check-ready goes straight to disconnected, and a disconnected machine ignores it.
     */
    public final boolean disconnect() {
        logger.d(logTag, "function = disconnect()");
        sendMessage(obtainMessage(MSG_DISCONNECT));
        return true;
    }

    public final LinkParam getLinkParam() {
        return linkParam;
    }

    /**
     * Only ConnectedState handles MSG_INIT; in every other state the request is dropped.
     */
    public final boolean init() {
        logger.d(logTag, "function = init()");
        sendMessage(MSG_INIT);
        return true;
    }

    public final boolean isConnected() {
        return connected;
    }

    /**
     * Only DisconnectedState acts on this, moving to CheckReadyState and starting the transport's
     * connectable check.
     */
    public final boolean reconnect() {
        logger.d(logTag, "function = reconnect()");
        sendMessage(MSG_RECONNECT);
        return true;
    }

    /**
     * The array reference is stored in the message as is. It is written only in ConnectedState; in
     * any other state the default branch drops the data without notice.
     */
    public final boolean send(byte[] data) {
        Message m = new Message();
        m.what = MSG_SEND_DATA;
        m.obj = data;
        sendMessage(m);
        return true;
    }

    public final void setLinkParam(LinkParam linkParam) {
        logger.d(logTag, "function = setLinkParam()");
        this.linkParam = linkParam;
    }

    /*********************************************
     *
     * PHYSICAL LINK LISTENERS
     *
     *********************************************/
    public SppListener sppListener = new SppListener() {
        @Override
        public void onSppConnected() {
            logger.d(logTag, "function = onSppConnected");

            sendMessage(obtainMessage(MSG_CONNECTED));
        }

        @Override
        public void onSppDisconnected() {
            logger.d(logTag, "function = onSppDisconnected");

            sendMessage(obtainMessage(MSG_DISCONNECTED));
        }

        @Override
        public void onSppWaitingReady() {
            logger.d(logTag, "function = onSppWaitingReady");

            // Called straight from the transport callback rather than through a message, so the
            // listener runs on that callback's thread.
            connectionListener.onWaitingConnectable();
        }

        @Override
        public void onSppReadyToReconnect() {
            logger.d(logTag, "function = onSppReadyToReconnect");
            // The transport reports the device can be reached again; in CheckReadyState this stops
            // the check and opens the link.
            sendMessage(obtainMessage(MSG_CONNECT));
        }


        @Override
        public void onSppInitialized() {
            logger.d(logTag, "function = onSppInitialized");
            sendMessage(obtainMessage(MSG_INITIALIZED));
        }

        @Override
        public void onSppDataReceived(byte[] data) {
            connectionListener.onDataReceived(data);
        }

        @Override
        public void onSppError(int errorCode) {
            logger.d(logTag, "function = onSppError: " + errorCode);
            // A failure during the readiness check ends it and returns to DisconnectedState. The
            // current state is matched by its name string.
            if (getCurrentState().getName().equals("CheckReadyState")) {
                sendMessage(obtainMessage(MSG_CHECK_READY));
            }
            connectionListener.onFailed(errorCode);
        }
    };

    /**
     * GATT events map onto the same messages as the SPP listener, so both transports drive
     * identical state changes.
     */
    public GattCallback gattListener = new GattCallback() {
        @Override
        public void onGattServicesDiscovered(BluetoothGatt gatt, int status) {
            logger.d(logTag, "function = onGattServicesDiscovered");

        }

        @Override
        public void onGattConnected(BluetoothGatt gatt) {
            logger.d(logTag, "function = onGattConnected");

            sendMessage(obtainMessage(MSG_CONNECTED));
        }

        @Override
        public void onGattDisconnected(BluetoothGatt gatt) {
            logger.d(logTag, "function = onGattDisconnected");

            sendMessage(obtainMessage(MSG_DISCONNECTED));
        }

        @Override
        public void onGattTxRxInitialized(BluetoothGatt gatt) {
            logger.d(logTag, "function = onGattTxRxInitialized");

            // Posting the bare id has the same effect here as posting an obtained message with
            // that what.
            sendMessage(MSG_INITIALIZED);
        }

        @Override
        public void onGattWaitingReady() {
            logger.d(logTag, "function = onGattWaitingReady");

            connectionListener.onWaitingConnectable();
        }

        @Override
        public void onGattReadyToReconnect(String recoveryAddr) {
            logger.d(logTag, "function = onGattReadyToReconnect");
            logger.d(logTag, "variable = mLinkParam.getLinkAddress(): " + linkParam.getLinkAddress());
            logger.d(logTag, "variable = bdAddr: " + recoveryAddr);

            // The comparison ignores letter case. When the recovered address differs, the old link
            // address is kept as the related address before the switch; either way the link
            // address is updated before connecting again.
            if (!linkParam.getLinkAddress().equalsIgnoreCase(recoveryAddr)) {
                linkParam.setRelatedAddress(linkParam.getLinkAddress());
                linkParam.updateLinkAddress(recoveryAddr);
            } else {
                linkParam.updateLinkAddress(recoveryAddr);
            }

            sendMessage(obtainMessage(MSG_CONNECT));
        }

        @Override
        public void onGattFailed(BluetoothGatt gatt, String action, int errorCode) {
            logger.d(logTag, "function = onGattFailed: " + errorCode);
            if (getCurrentState().getName().equals("CheckReadyState")) {
                sendMessage(obtainMessage(MSG_CHECK_READY));
            }
            connectionListener.onFailed(errorCode);

        }

        @Override
        public void onGattTaskTimeout(BluetoothGatt gatt, String action, int errorCode) {
            logger.d(logTag, "function = onGattTaskTimeout: " + action);
            // Timeouts always report the fixed code 3020, not the callback's errorCode, and post
            // nothing, so the state is left unchanged.
            connectionListener.onFailed(3020);
        }

        @Override
        public void onGattCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            logger.d(logTag, "function = onGattCharacteristicChanged");
            // The value is read right in the callback, before the characteristic can be updated
            // again.
            connectionListener.onDataReceived(characteristic.getValue());
        }

        @Override
        public void onGattNotificationStateChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean isEnabled, int status) {

        }

        @Override
        public void onGattMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            logger.d(logTag, "function = onGattMtuChanged: " + mtu);
            connectionListener.onMtuChanged(mtu);
        }

        @Override
        public void onGattReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

        }
    };

    /**
     * Wakes every thread blocked in wait() on this machine's monitor once the machine halts.
     */
    @Override
    protected final void onHalting() {
        logger.d(logTag, "function = halting");

        synchronized (this) {
            this.notifyAll();
        }
    }

    /*********************************************
     *
     * Main STATE MACHINE
     *
     *********************************************/
    abstract class BaseState extends State {
        /**
         * Each subclass overwrites this in its constructor with its own simple class name.
         */
        protected volatile String stateName = BaseState.class.getSimpleName();
        /**
         * Per-state counter, reset on each entry, so retries from one visit never count toward the
         * next.
         */
        protected volatile int retryCount = 0;
        /**
         * -1 means no pending step. A value above 0 marks the state as already leaving, and
         * processMessage then defers every other message to the next state.
         */
        protected volatile int exitMessage = -1;

        /**
         * Clears leftovers from a previous visit; the message posted by the last state's exit is
         * already in the queue and not affected.
         */
        @Override
        public final void enter() {
            exitMessage = -1;
            retryCount = 0;
        }

        /**
         * The pending id is posted as a new message, so the next state handles it as its first
         * step after entry.
         */
        @Override
        public final void exit() {
            // Hand the pending message over to the next state
            if (exitMessage >= 0) sendMessage(obtainMessage(exitMessage));
        }

        @Override
        public abstract boolean processMessage(Message msg);
    }

    class DisconnectedState extends BaseState {

        public DisconnectedState() {
            stateName = DisconnectedState.class.getSimpleName();
        }

        @Override
        public final boolean processMessage(Message msg) {

            // Once a transition is pending, handling more messages here could start a second
            // transition, so they are deferred to the next state.
            if (exitMessage > 0) {
                deferMessage(msg);
                return true;
            }

            switch (msg.what) {
                // OPEN_LINK becomes the exit message so ConnectingState calls open right after
                // entry.
                case MSG_CONNECT:
                    exitMessage = MSG_OPEN_LINK;
                    transitionTo(mConnectingState);
                    break;
                case MSG_RECONNECT:
                    exitMessage = MSG_START_CHECK_CONNECTABLE;
                    transitionTo(mCheckReadyState);
                    break;
                // Usually arrives as another state's exit message. Leaving CheckReadyState via
                // MSG_CHECK_READY sets no exit message, so that path reports no onDisconnected.
                case MSG_DISCONNECTED:
                    connected = false;
                    linkTransport.stopCheckConnectable();
                    connectionListener.onDisconnected();
                    break;
                default:

                    break;
            }
            return true;
        }
    }

    class CheckReadyState extends BaseState {

        public CheckReadyState() {
            stateName = CheckReadyState.class.getSimpleName();
        }

        @Override
        public final boolean processMessage(Message msg) {
            if (exitMessage > 0) {
                deferMessage(msg);
                return true;
            }

            switch (msg.what) {
                case MSG_START_CHECK_CONNECTABLE:
                    // First message after entry, delivered by DisconnectedState's exit on
                    // MSG_RECONNECT.
                    linkTransport.startCheckConnectable();
                    break;
                // Posted by the error listeners while this state is current; the check stops and
                // the machine returns to disconnected silently.
                case MSG_CHECK_READY:
                    linkTransport.stopCheckConnectable();
                    transitionTo(mDisconnectedState);
                    break;
                case MSG_DISCONNECT:
                    linkTransport.stopCheckConnectable();
                    exitMessage = MSG_DISCONNECTED;
                    transitionTo(mDisconnectedState);
                    break;
                // Sent by the ready-to-reconnect callbacks or by connect(); the check is stopped
                // before the link is opened.
                case MSG_CONNECT:
                    linkTransport.stopCheckConnectable();
                    exitMessage = MSG_OPEN_LINK;
                    transitionTo(mConnectingState);
                    break;
                default:

                    break;
            }

            return true;
        }
    }

    class ConnectingState extends BaseState {

        public ConnectingState() {
            stateName = ConnectingState.class.getSimpleName();
        }

        @Override
        public final boolean processMessage(Message msg) {
            if (exitMessage > 0) {
                deferMessage(msg);
                return true;
            }

            switch (msg.what) {
                case MSG_DISCONNECT:
                    exitMessage = MSG_DISCONNECTING_RETRY;

                    transitionTo(mDisconnectingState);
                    break;
                case MSG_OPEN_LINK:
                    logger.d(logTag, "state = mPhysical.open() type: " + linkParam.getLinkType().toString());
                    // A return of 0 posts nothing; the state waits for the transport to post
                    // MSG_CONNECTED.
                    int ret = linkTransport.open(linkParam);
                    logger.d(logTag, "state = ret: " + ret);
                    if (ret != 0) {
                        // This code is logged as already connected and treated as success at once.
                        if (ret == 3003) {
                            logger.d(logTag, "state = GATT_ALREADY_CONNECTED");
                            sendMessage(obtainMessage(MSG_CONNECTED));
                        } else if (ret != 0 && retryCount > maxRetries) {
                            logger.d(logTag, "error = out of retry limit");
                            // Giving up reports onDisconnected through DisconnectedState, not
                            // onFailed.
                            exitMessage = MSG_DISCONNECTED;
                            transitionTo(mDisconnectedState);
                        } else {
                            logger.d(logTag, "state = retry connect");
                            retryCount++;

                            try {
                                // The sleep blocks the machine's thread, so no other message is
                                // handled during these 500 ms.
                                Thread.sleep(500);
                            } catch (Exception e) {
                                logger.e(e);
                            }

                            sendMessage(obtainMessage(MSG_OPEN_LINK));
                        }
                    }
                    break;
                case MSG_CONNECTED:
                    // The message is forwarded instead of reporting here, so onConnected and the
                    // connected flag are handled in one place.
                    exitMessage = MSG_CONNECTED;

                    transitionTo(mConnectedState);
                    break;
                default:
                    //Receive other conditions here.
                    break;
            }

            return true;
        }
    }

    class ConnectedState extends BaseState {

        public ConnectedState() {
            stateName = ConnectedState.class.getSimpleName();
        }

        @Override
        public final boolean processMessage(Message msg) {
            if (exitMessage > 0) {
                deferMessage(msg);
                return true;
            }

            switch (msg.what) {
                case MSG_DISCONNECT:
                    exitMessage = MSG_DISCONNECTING_RETRY;
                    transitionTo(mDisconnectingState);
                    break;
                case MSG_DISCONNECTED:
                    exitMessage = MSG_DISCONNECTED;
                    transitionTo(mDisconnectedState);
                    break;
                case MSG_INIT:
                    // The exit message starts the transport's init once InitializingState is
                    // entered.
                    exitMessage = MSG_INITIALIZING_RETRY;

                    deferMessage(msg);
                    transitionTo(mInitializingState);
                    break;
                case MSG_CONNECTED:
                    // Reached first via ConnectingState's exit message; a later MSG_CONNECTED
                    // would report onConnected again.
                    connected = true;
                    connectionListener.onConnected();
                    break;
                case MSG_SEND_DATA:
                    byte[] data = (byte[]) msg.obj;
                    linkTransport.write(data);
                    break;
                case MSG_INITIALIZED:
                    connectionListener.onInitialized();
                    break;
                default:
                    //Receive other conditions here.
                    break;
            }

            return true;
        }
    }

    class DisconnectingState extends BaseState {

        public DisconnectingState() {
            stateName = DisconnectingState.class.getSimpleName();
        }

        @Override
        public final boolean processMessage(Message msg) {
            if (exitMessage > 0) {
                deferMessage(msg);
                return true;
            }

            switch (msg.what) {
                case MSG_DISCONNECTING_RETRY:

                    // Checked before close, so with maxRetries 2 close is called with retryCount
                    // 0, 1 and 2, and at 3 the machine gives up without closing.
                    if (retryCount > maxRetries) {
                        exitMessage = MSG_DISCONNECTED;
                        transitionTo(mDisconnectedState);
                    } else if (linkTransport.close() != 0) {
                        logger.d(logTag, "state = retry disconnect");
                        retryCount++;

                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            logger.e(e);
                        }
                        sendMessage(obtainMessage(MSG_DISCONNECTING_RETRY));
                    }
                    break;
                case MSG_DISCONNECTED:
                    exitMessage = MSG_DISCONNECTED;

                    transitionTo(mDisconnectedState);
                    break;
                default:
                    //Receive other conditions here.
                    break;
            }

            return true;
        }
    }

    class InitializingState extends BaseState {

        public InitializingState() {
            stateName = InitializingState.class.getSimpleName();
        }

        @Override
        public final boolean processMessage(Message msg) {
            if (exitMessage > 0) {
                deferMessage(msg);
                return true;
            }

            switch (msg.what) {
                case MSG_DISCONNECT:
                    exitMessage = MSG_DISCONNECTING_RETRY;
                    transitionTo(mDisconnectingState);
                    break;
                case MSG_DISCONNECTED:
                    exitMessage = MSG_DISCONNECTED;
                    transitionTo(mDisconnectedState);
                    break;
                case MSG_INITIALIZING_RETRY:
                    int initResult = linkTransport.init();
                    // On failure the machine goes back to connected with no exit message, so
                    // onFailed is reported but onInitialized is not. A result of 0 waits for
                    // MSG_INITIALIZED from the transport.
                    if (initResult != 0) {
                        connectionListener.onFailed(initResult);

                        transitionTo(mConnectedState);
                    }
                    break;
                case MSG_INITIALIZED:
                    exitMessage = MSG_INITIALIZED;
                    transitionTo(mConnectedState);
                    break;
                default:

                    //Receive other conditions here.
                    break;
            }

            return true;
        }
    }
}
