package com.lorvevel.sdk;

import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.sdk.api.control.HAControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;

/**
 * Hearing-aid control of a device: it owns the HA manager on the device's link. HAControl offers
 * no request yet, so no HA request reaches handleRequest; one that did is dropped.
 */
public class LorvevelHaControl extends SdkBaseControl implements HAControl {
    String logTag = "LorvevelHaControl";
    LorvevelSDK sdk;
    LorvevelDevice device;
    LorvevelHaMgr haMgr;

    public LorvevelHaControl(LorvevelSDK sdk, LorvevelConnector connector) {
        this.sdk = sdk;
        this.device = connector.getDevice();
        LinkParam linkParam;
        if (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE
                || device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            linkParam = new GattLinkParam(device.getTargetAddr());
            linkParam.setRelatedAddress(device.getRelatedDeviceMAC());
        } else {
            linkParam = new SppLinkParam(device.getTargetAddr());
        }
        haMgr = new LorvevelHaMgr(device.getTargetAddr(), connector.getLorvevelLinker().getHost(device.getTargetAddr()), linkParam);
    }

    public final LorvevelDevice getDevice() {
        return device;
    }

    public final LorvevelHaMgr getLorvevelHaMgr() {
        return haMgr;
    }

    @Override
    final boolean handleRequest(ControlRequest request) {
        logger.d(logTag, "state = no HA request is handled: " + request.getFlowEnum());
        return false;
    }
}
