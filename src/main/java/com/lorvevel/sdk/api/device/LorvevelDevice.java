package com.lorvevel.sdk.api.device;

import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceRole;

/**
 * A device to connect to (target address and protocol), and what the device controls learn about
 * each earbud (name, role, channel, battery, firmware).
 */
public class LorvevelDevice {
    private String targetAddr;
    private String deviceName;
    private String deviceMAC;
    private String relatedDeviceMAC;
    private ConnectionProtocol preferredProtocol = ConnectionProtocol.PROTOCOL_SPP;
    private ApiStrategy apiStrategy;
    private AudioChannel channel;
    private DeviceRole role;
    private boolean connectable;
    private int batteryInfo = -1;
    private String deviceVid;
    private String devicePid;
    private String deviceMid;
    private String firmwareVer;

    public String getTargetAddr() {
        return targetAddr;
    }

    public void setTargetAddr(String targetAddr) {
        this.targetAddr = targetAddr;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceMAC(String deviceMAC) {
        this.deviceMAC = deviceMAC;
    }

    public String getRelatedDeviceMAC() {
        return relatedDeviceMAC;
    }

    public ConnectionProtocol getPreferredProtocol() {
        return preferredProtocol;
    }

    public void setPreferredProtocol(ConnectionProtocol preferredProtocol) {
        this.preferredProtocol = preferredProtocol;
    }

    public void setApiStrategy(ApiStrategy apiStrategy) {
        this.apiStrategy = apiStrategy;
    }

    public void setChannel(AudioChannel channel) {
        this.channel = channel;
    }

    public void setRole(DeviceRole role) {
        this.role = role;
    }

    public void setConnectable(boolean connectable) {
        this.connectable = connectable;
    }

    /**
     * Battery level in percent; -1 while unknown.
     */
    public int getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(int batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public String getDeviceVid() {
        return deviceVid;
    }

    public void setDeviceVid(String deviceVid) {
        this.deviceVid = deviceVid;
    }

    public void setDevicePid(String devicePid) {
        this.devicePid = devicePid;
    }

    public void setDeviceMid(String deviceMid) {
        this.deviceMid = deviceMid;
    }

    public void setFirmwareVer(String firmwareVer) {
        this.firmwareVer = firmwareVer;
    }
}
