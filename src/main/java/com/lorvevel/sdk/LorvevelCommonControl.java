/*
 * Runs device queries (chip name, NVDM version, device type, device role) through a
 * LorvevelCommonMgr built for the device's link, and reports each answer to the caller as a
 * LorvevelBaseMsg. Each public getter wraps its query in a ControlRequest and adds it to the SDK's
 * shared flow queue. When the SDK later hands that request to handleRequest, a matching do* method
 * starts the manager call. The manager answers through commonListener, and every callback goes to
 * updateResult. That method takes sdk.lock, reads sdk.runningFlow, notifies that request's
 * listener on a new thread, and then calls runNextFlow to advance the queue.
 */
package com.lorvevel.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvevel.libcommon.LorvevelCommonListener;
import com.lorvevel.libcommon.LorvevelCommonMgr;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

/**
 * One instance serves one connected device. All of its queries share the SDK-wide queue, lock and
 * running flow with other controls.
 */
public class LorvevelCommonControl extends SdkBaseControl implements LorvevelDeviceQueryControl
{
    LorvevelLogger logger = LorvevelLogger.getInstance();

    String logTag = "LorvevelCommonControl";
    LorvevelSDK sdk;
    LorvevelDevice device;
    LorvevelConnector session;
    LinkerHost host;
    String address;
    LorvevelCommonMgr commonMgr;

    public final LorvevelDevice getDevice() {
        return device;
    }

    public LorvevelCommonControl(@NonNull LorvevelSDK sdk, @NonNull LorvevelConnector session)
    {
        this.sdk = sdk;
        this.session = session;

        device = session.getDevice();
        address = device.getTargetAddr();
        // The linker host is looked up by the device's target address. The same address keys the
        // manager created below.
        host = this.session.getLorvevelLinker().getHost(address);
        LinkParam linkParam;
        // BLE and LEA devices get a GATT link parameter that also carries the related device MAC.
        // Every other protocol falls back to an SPP link parameter on the target address.
        if (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE
            || device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            linkParam = new GattLinkParam(device.getTargetAddr());
            linkParam.setRelatedAddress(device.getRelatedDeviceMAC());
        }
        else {
            linkParam = new SppLinkParam(device.getTargetAddr());
        }
        commonMgr = new LorvevelCommonMgr(address, host, linkParam);
        // The listener is registered under logTag. Results from the manager reach updateResult
        // only through commonListener.
        commonMgr.addListener(logTag, commonListener);
        commonMgr.setMgrStopWhenFail(true);
    }

    @Override
    public final LorvevelCommonMgr getLorvevelCommonMgr() {
        return commonMgr;
    }

    /**
     * The listener is called on a new thread so the manager's callback thread is not held by
     * caller code. Only the four query flows are forwarded, and onGlobalRead runs first. Any other
     * running flow gets nothing. Exceptions thrown inside, including those from the caller's
     * listener, are logged and dropped.
     */
    private void notifyListener(final ControlRequest request, final LorvevelStatusCode statusCode, final LorvevelBaseMsg rsp) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LorvevelSDK.FLOW_ENUM flowEnum = request.getFlowEnum();
                    switch (flowEnum) {
                        case GET_NVDM_VERSION:
                        case GET_DEVICE_TYPE:
                        case GET_DEVICE_ROLE:
                        case GET_CHIP_NAME:
                            onGlobalRead(statusCode, rsp);
                            logger.d(logTag, "state = updateOnRead: " + request.getFlowEnum() );
                            request.getListener().onRead(statusCode, rsp);
                            break;
                        default:
                            break;
                    }
                }
                catch (Exception e)
                {
                    logger.e(e);
                }
            }
        }).start();
    }

    private void updateResult(final LorvevelStatusCode status, final LorvevelBaseMsg rsp) {
        logger.d(logTag, "function = updateResult");
        logger.d(logTag, "result = " + new Gson().toJson(rsp));
        boolean locked = false;
        try {
            // A free lock is taken at once with tryLock(). Otherwise the thread waits up to 3000
            // ms. If the lock is still held after that, no listener is notified for this result.
            // An interrupt while waiting is caught below.
            if (sdk.lock.tryLock() || sdk.lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                locked = true;
                ControlRequest runningFlow = sdk.runningFlow;
                if (runningFlow != null) {
                    notifyListener(runningFlow, status, rsp);
                }
            }
        }
        catch (Exception e)
        {
            logger.e(e);
        }
        finally
        {
            // only release the lock when it was actually acquired
            if (locked) {
                sdk.lock.unlock();
            }
        }

        // This runs whether or not the lock was taken, so a result always advances the queue, even
        // when nobody was told about it.
        LorvevelSDK.getInst().runNextFlow();
    }

    /**
     * Each read callback wraps its value in a message whose ID matches the one its getter queued,
     * then reports STATUS_SUCCESS.
     */
    LorvevelCommonListener commonListener = new LorvevelCommonListener() {

        @Override
        public void onNotifyReadNvdmVersion(boolean reset, byte NvdmVersion) {
            LorvevelBaseMsg response = new LorvevelBaseMsg();
            response.setMessageId(LorvevelMessageID.NVDM_VERSION);
            response.setMsgContent(NvdmVersion);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }

        @Override
        public void OnRespSuccess(String taskName) {

        }

        // No getter in this class queues a flow for this ID. The running flow's listener hears
        // about it only if that flow is one of the four forwarded query flows.
        @Override
        public void onNotifyAvailableDstId(byte taskId, byte dstId) {
            LorvevelBaseMsg response = new LorvevelBaseMsg();
            response.setMessageId(LorvevelMessageID.AVAILABLE_DST_ID);
            response.setMsgContent(dstId);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }

        @Override
        public void onNotifyReadDeviceType(byte hasDongle, byte LIHF_DEV_type) {
            LorvevelBaseMsg response = new LorvevelBaseMsg();
            response.setMessageId(LorvevelMessageID.DEVICE_TYPE);

            boolean hasDongleBoolean = (hasDongle != 0) ? true : false;
            // The result is EARBUDS only when hasDongle is nonzero and the type byte is 0 or 2.
            // For example, hasDongle=1, type=2 gives EARBUDS. hasDongle=0, type=0 gives HEADSET,
            // and hasDongle=1, type=1 gives HEADSET.
            if(hasDongleBoolean && (LIHF_DEV_type == 0 || LIHF_DEV_type == 2)){
                response.setMsgContent(DeviceType.EARBUDS);
            } else {
                response.setMsgContent(DeviceType.HEADSET);
            }

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }

        @Override
        public void onNotifyReadDeviceRole(boolean reset, byte deviceRole) {
            LorvevelBaseMsg response = new LorvevelBaseMsg();
            response.setMessageId(LorvevelMessageID.DEVICE_ROLE);
            response.setMsgContent(deviceRole);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }

        @Override
        public void onNotifyReadChipName(boolean reset, String chipName) {
            LorvevelBaseMsg response = new LorvevelBaseMsg();
            // The chip name is reported under GET_CHIP_SETTING, the same ID that getChipSettings
            // puts on its request.
            response.setMessageId(LorvevelMessageID.GET_CHIP_SETTING);
            response.setMsgContent(chipName);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, response);
        }

        @Override
        public void onResponseTimeout() {
            LorvevelBaseMsg rsp = new LorvevelBaseMsg();
            // The message ID is copied from the running request so the caller can tell which query
            // timed out. With no running flow, the ID stays unset. The field is read here without
            // sdk.lock.
            ControlRequest runningFlow = sdk.runningFlow;
            if (runningFlow != null) {
                rsp.setMessageId(runningFlow.getMsgID());
            }
            updateResult(LorvevelStatusCode.STATUS_TIMEOUT, rsp);
        }

        @Override
        public void onStopped(String reason) {
            // The stop reason is not passed on. The caller only sees STATUS_FAIL with the running
            // request's message ID.
            LorvevelBaseMsg rsp = new LorvevelBaseMsg();
            ControlRequest runningFlow = sdk.runningFlow;
            if (runningFlow != null) {
                rsp.setMessageId(runningFlow.getMsgID());
            }
            updateResult(LorvevelStatusCode.STATUS_FAIL, rsp);
        }
    };

    @Override
    final boolean handleRequest(@NonNull ControlRequest curRequest) {
        logger.d(logTag, "function = execFlow");
        logger.d(logTag, "variable = " + new Gson().toJson(curRequest));
        boolean ret = true;
        switch (curRequest.getFlowEnum()) {
            case GET_NVDM_VERSION:
                doGetNvdmVersion(curRequest);
                break;
            case GET_DEVICE_TYPE:
                doGetDeviceType(curRequest);
                break;
            case GET_DEVICE_ROLE:
                doGetDeviceRole(curRequest);
                break;
            case GET_CHIP_NAME:
                doGetChipName(curRequest);
                break;
            default:
                ret = false;
                break;
        }

        return ret;
    }

    /**
     * Each do* method ignores its request argument and only starts the manager call. The answer
     * arrives later on commonListener, not from this method.
     */
    final void doGetNvdmVersion(@NonNull final ControlRequest curRequest)
    {
        logger.d(logTag, "function = doGetNvdmVersion-begin");
        commonMgr.getNvdmVersion();
        logger.d(logTag, "function = doGetNvdmVersion-end");
    }

    final void doGetDeviceType(@NonNull final ControlRequest curRequest)
    {
        logger.d(logTag, "function = doGetDeviceType-begin");
        commonMgr.getDeviceType();
        logger.d(logTag, "function = doGetDeviceType-end");
    }

    final void doGetDeviceRole(@NonNull final ControlRequest curRequest)
    {
        logger.d(logTag, "function = doGetDeviceRole-begin");
        commonMgr.getDeviceRole();
        logger.d(logTag, "function = doGetDeviceRole-end");
    }

    final void doGetChipName(@NonNull final ControlRequest curRequest)
    {
        logger.d(logTag, "function = doGetChipName-begin");
        commonMgr.readChipName();
        logger.d(logTag, "function = doGetChipName-end");
    }

    @Override
    public final void getChipSettings(@Nullable LorvevelDeviceListener listener) {
        ControlRequest inserted = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_CHIP_NAME, LorvevelMessageID.GET_CHIP_SETTING, listener);
        LorvevelSDK.getInst().addFlow(inserted);
    }

    @Override
    public final void getNvdmVersion(@Nullable LorvevelDeviceListener listener) {
        ControlRequest inserted = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_NVDM_VERSION, LorvevelMessageID.NVDM_VERSION, listener);
        LorvevelSDK.getInst().addFlow(inserted);
    }

    @Override
    public final void getDeviceType(@Nullable LorvevelDeviceListener listener) {
        ControlRequest inserted = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_DEVICE_TYPE, LorvevelMessageID.DEVICE_TYPE, listener);
        LorvevelSDK.getInst().addFlow(inserted);
    }

    @Override
    public void getDeviceRole(@Nullable LorvevelDeviceListener listener) {
        ControlRequest inserted = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_DEVICE_ROLE, LorvevelMessageID.DEVICE_ROLE, listener);
        LorvevelSDK.getInst().addFlow(inserted);
    }
}
