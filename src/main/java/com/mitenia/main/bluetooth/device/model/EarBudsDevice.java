package com.mitenia.main.bluetooth.device.model;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceBeacon;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.EarbudsBeacon;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * 耳机设备: 经典蓝牙设备由信标中的地址得到
 */
public class EarBudsDevice extends ABDevice {
    private EarbudsBeacon deviceBeacon;
    private DevicePower devicePower;

    public EarBudsDevice(@NonNull ScanResult result, @NonNull EarbudsBeacon beacon) {
        super(result.getDevice(), BluetoothAdapter.getDefaultAdapter().getRemoteDevice(beacon.getBtAddress()));
        this.deviceBeacon = beacon;
        setRssi(result.getRssi());
    }

    /**
     * 已知经典蓝牙设备时直接连接 (信标只含其地址)
     */
    public EarBudsDevice(@NonNull BluetoothDevice device, @NonNull EarbudsBeacon beacon) {
        super(device, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(beacon.getBtAddress()));
        this.deviceBeacon = beacon;
    }

    public BluetoothDevice getBtDevice() {
        return btDevice;
    }

    public EarbudsBeacon getDeviceBeacon() {
        return deviceBeacon;
    }

    @Override
    public void updateDeviceStatus(@NonNull DeviceBeacon beacon) {
        if (beacon instanceof EarbudsBeacon) {
            deviceBeacon = (EarbudsBeacon) beacon;
        }
    }

    /**
     * 连接后设备上报的电量
     */
    public void setDevicePower(@Nullable DevicePower devicePower) {
        this.devicePower = devicePower;
    }

    public int getLeftBatteryLevel() {
        return devicePower == null ? 0 : devicePower.getLeftSidePower().getPowerLevel();
    }

    public int getRightBatteryLevel() {
        return devicePower == null ? 0 : devicePower.getRightSidePower().getPowerLevel();
    }

    public int getCaseBatteryLevel() {
        return devicePower == null ? 0 : devicePower.getCasePower().getPowerLevel();
    }
}
