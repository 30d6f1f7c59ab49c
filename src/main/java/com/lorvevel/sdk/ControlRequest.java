package com.lorvevel.sdk;

import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;

import java.util.HashMap;

/**
 * A control request holding the flow, message ID, parameters and listener.
 */
public class ControlRequest {
    /** Flow Enum */
    private LorvevelSDK.FLOW_ENUM flowEnum;
    /** MsgID */
    private LorvevelMessageID msgId;
    /** listener */
    private LorvevelDeviceListener listener;
    /** parameter */
    private HashMap<String, Object> parameter;
    /** partnerExisting flag */
    private boolean partnerExisting;

    /**
     * constructor 1
     * @param flowEnum the Flow enum
     * @param msgId    the message ID
     * @param listener the listener object
     */
    public ControlRequest(LorvevelSDK.FLOW_ENUM flowEnum, LorvevelMessageID msgId, LorvevelDeviceListener listener) {
        // This constructor leaves parameter null, so getParameter returns null for such requests.
        this.flowEnum = flowEnum;
        this.msgId = msgId;
        this.listener = listener;
    }

    /**
     * get the flowEnum
     * @return the flowEnum
     */
    public final LorvevelSDK.FLOW_ENUM getFlowEnum() {
        return this.flowEnum;
    }

    /**
     * get the listener
     * @return the listener
     */
    public final LorvevelDeviceListener getListener() {
        return this.listener;
    }

    /**
     * get message ID
     * @return the message ID
     */
    public final LorvevelMessageID getMsgID() {
        return this.msgId;
    }

    /**
     * get parameter
     * @return the parameter
     */
    public final HashMap<String, Object> getParameter(){
        // Returns the stored map itself, so changes by the caller are seen by this request.
        return this.parameter;
    }


    /**
     * check the partnerExisting flag
     * @return the value of partnerExisting flag
     */
    public final boolean isPartnerExisting() {
        return partnerExisting;
    }

    /**
     * set the partnerExisting flag
     * @param partnerExisting the value to set
     */
    public final void setPartnerExisting(boolean partnerExisting) {
        // False unless set here; neither constructor sets it.
        this.partnerExisting = partnerExisting;
    }

    /**
     * The constructor 2
     * @param flowEnum the Flow enum
     * @param msgId the message ID
     * @param parameter the parameter
     * @param listener the listener object
     */
    public ControlRequest(LorvevelSDK.FLOW_ENUM flowEnum, LorvevelMessageID msgId, HashMap<String, Object> parameter, LorvevelDeviceListener listener) {
        this.flowEnum = flowEnum;
        this.msgId = msgId;
        this.listener = listener;
        // The map is kept by reference, not copied.
        this.parameter = parameter;
    }
}
