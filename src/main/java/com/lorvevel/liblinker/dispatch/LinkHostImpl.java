package com.lorvevel.liblinker.dispatch;

import android.content.Context;

import com.lorvevel.liblinker.constant.LinkTypeEnum;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.physical.AbstractPhysical;
import com.lorvevel.liblinker.physical.gatt.GattPhysicalLink;
import com.lorvevel.liblinker.physical.spp.SppTransport;
import com.lorvevel.liblinker.state.ConnectionListener2;
import com.lorvevel.liblinker.state.LorvevelStateMachine;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblinker.transport.BypassTransport;
import com.lorvevel.liblinker.transport.H4Transport;
import com.lorvevel.liblinker.transport.PatternTransport;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Host over the physical link the link param names (GATT or SPP). Bus requests go through the
 * link's state machine; received bytes are framed by the current transport (Bypass until a
 * manager switches to H4) and each packet is offered to the data listeners in registration order
 * until one consumes it. Outgoing data is cut into frames the link can carry.
 */
public class LinkHostImpl implements LinkerHost {
    static final String TAG = "LinkHostImpl";
    private static final int ATT_HEADER_SIZE = 3;

    private final LorvevelLogger logger = LorvevelLogger.getInstance();
    private final Context context;
    private LinkParam linkParam;
    private final AbstractPhysical physical;
    private final LorvevelStateMachine stateMachine;
    private final TxScheduler txScheduler;
    private final HostStateListenerManager stateListeners = new HostStateListenerManager();
    private final LinkedHashMap<String, HostDataListener> dataListeners = new LinkedHashMap<>();
    private AbstractTransport transport = new BypassTransport();
    private final Object txLock = new Object();
    private final Object rxLock = new Object();
    private volatile boolean reopenFlag = false;
    private int payloadSize;

    public LinkHostImpl(Context context, LinkParam linkParam) {
        this.context = context;
        this.linkParam = linkParam;
        if (linkParam.getLinkType() == LinkTypeEnum.SPP) {
            physical = new SppTransport(context);
            payloadSize = linkParam.getMtu();
        } else {
            physical = new GattPhysicalLink(context);
            // Until the MTU exchange ends only the default ATT payload fits.
            payloadSize = 23 - ATT_HEADER_SIZE;
        }
        txScheduler = new TxScheduler(context, scheduleListener);
        stateMachine = new LorvevelStateMachine("LorvevelStateMachine_" + linkParam.getLinkAddress(), physical, connectionListener);
    }

    private final ConnectionListener2 connectionListener = new ConnectionListener2() {
        @Override
        public void onWaitingConnectable() {
            stateListeners.onHostWaitingConnectable();
        }

        @Override
        public void onConnected() {
            stateListeners.onHostConnected();
        }

        @Override
        public void onDisconnected() {
            // Nothing sent before the link dropped will be answered.
            txScheduler.clear();
            synchronized (rxLock) {
                transport.clearRxBuffer();
                transport.clearRxPacketQueue();
            }
            stateListeners.onHostDisconnected();
        }

        @Override
        public void onFailed(int code) {
            stateListeners.onHostError(code);
        }

        @Override
        public void onInitialized() {
            stateListeners.onHostInitialized();
        }

        @Override
        public void onDataReceived(byte[] data) {
            List<byte[]> packets = new ArrayList<>();
            synchronized (rxLock) {
                transport.parseRxDataToPacket(data);
                while (transport.getRxPacketQueueSize() > 0) {
                    byte[] packet = transport.getRxPacketFront();
                    transport.popRxPacketFront();
                    if (packet != null) {
                        packets.add(packet);
                    }
                }
            }
            for (byte[] packet : packets) {
                dispatchPacket(packet);
            }
        }

        @Override
        public void onMtuChanged(int mtu) {
            payloadSize = mtu - ATT_HEADER_SIZE;
        }
    };

    private final TxScheduler.ScheduleListener scheduleListener = new TxScheduler.ScheduleListener() {
        @Override
        public void onScheduleUpdated(byte[] data) {
            send(data);
        }

        @Override
        public void onScheduleTimeout(TxScheduler.TxData txData) {
            for (HostDataListener listener : snapshotDataListeners()) {
                listener.onHostScheduleTimeout(txData);
            }
        }
    };

    private List<HostDataListener> snapshotDataListeners() {
        synchronized (dataListeners) {
            return new ArrayList<>(dataListeners.values());
        }
    }

    private void dispatchPacket(byte[] packet) {
        for (HostDataListener listener : snapshotDataListeners()) {
            try {
                if (listener.onHostPacketReceived(packet)) {
                    return;
                }
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    @Override
    public final boolean openBus() {
        logger.d(TAG, "function = openBus(): " + linkParam.getLinkAddress());
        return stateMachine.connect(linkParam);
    }

    @Override
    public final boolean closeBus() {
        logger.d(TAG, "function = closeBus(): " + linkParam.getLinkAddress());
        return stateMachine.disconnect();
    }

    @Override
    public final boolean init() {
        return stateMachine.init();
    }

    @Override
    public final boolean isOpened() {
        return stateMachine.isConnected();
    }

    @Override
    public final void reopen() {
        logger.d(TAG, "function = reopen()");
        stateMachine.reconnect();
    }

    @Override
    public final boolean getReopenFlag() {
        return reopenFlag;
    }

    @Override
    public final void setReopenFlag(boolean flag) {
        reopenFlag = flag;
    }

    @Override
    public final LinkParam getLinkParam() {
        return linkParam;
    }

    @Override
    public final void updateLinkParam(LinkParam linkParam) {
        this.linkParam = linkParam;
        stateMachine.setLinkParam(linkParam);
    }

    @Override
    public final AbstractPhysical getPhysical() {
        return physical;
    }

    @Override
    public final void changeTransport(AbstractTransport.Type type) {
        logger.d(TAG, "function = changeTransport(): " + type);
        synchronized (rxLock) {
            synchronized (txLock) {
                switch (type) {
                    case H4:
                        transport = new H4Transport();
                        break;
                    case Ascii:
                    case Nmea:
                        transport = new PatternTransport();
                        break;
                    default:
                        transport = new BypassTransport();
                        break;
                }
            }
        }
    }

    /**
     * Cuts data into frames of the link's payload size and hands them to the link in order.
     * False when the bus is not open.
     */
    @Override
    public final boolean send(byte[] data) {
        if (data == null || !isOpened()) {
            logger.d(TAG, "state = bus is not opened");
            return false;
        }
        synchronized (txLock) {
            transport.clearTxPacketQueue();
            transport.parseTxDataToPacket(data, payloadSize);
            while (transport.getTxPacketQueueSize() > 0) {
                byte[] frame = transport.getTxPacketFront();
                transport.popTxPacketFront();
                stateMachine.send(frame);
            }
        }
        return true;
    }

    @Override
    public final void sendToScheduler(TxScheduler.TxData txData) {
        txScheduler.scheduleData(txData);
    }

    @Override
    public final void unlockScheduler(String lockerKey) {
        txScheduler.notifyScheduleComplete(lockerKey);
    }

    @Override
    public final boolean addHostStateListener(String key, HostStateListener listener) {
        return stateListeners.addListener(key, listener);
    }

    @Override
    public final boolean removeHostStateListener(String key) {
        return stateListeners.removeListener(key);
    }

    @Override
    public final void clearAllHostStateListener() {
        stateListeners.clearAllListener();
    }

    /**
     * A key already in use keeps its first listener.
     */
    @Override
    public final boolean addHostDataListener(String key, HostDataListener listener) {
        if (key == null || listener == null) {
            return false;
        }
        synchronized (dataListeners) {
            if (dataListeners.containsKey(key)) {
                return false;
            }
            dataListeners.put(key, listener);
            return true;
        }
    }

    @Override
    public final boolean removeHostDataListener(String key) {
        synchronized (dataListeners) {
            return dataListeners.remove(key) != null;
        }
    }

    @Override
    public final void clearAllHostDataListener() {
        synchronized (dataListeners) {
            dataListeners.clear();
        }
    }

    @Override
    public final void releaseResource() {
        logger.d(TAG, "function = releaseResource()");
        txScheduler.clear();
        stateMachine.destroy();
        stateMachine.quit();
    }
}
