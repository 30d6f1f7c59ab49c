/*
 * Holds one paired Bluetooth device: its name, address and connected flag, each of which can be
 * changed through a setter. GroupAdapter reads the name for the row title and the flag to choose
 * the status text and whether the status icon shows. toString prints all three fields.
 */
package com.mitenia.main.f047.activity.model;

public class BluetoothPairModel {
    private boolean connected;
    private String macAddress;
    private String name;

    public BluetoothPairModel(boolean isConnect, String macAddress, String name) {
        this.connected = isConnect;
        this.macAddress = macAddress;
        this.name = name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return this.name;
    }

    public boolean isConnect() {
        return this.connected;
    }

    public void setConnect(boolean isConnect) {
        this.connected = isConnect;
    }

    public void setMacAddress(String address) {
        this.macAddress = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BluetoothPairModel{isConnect=" + this.connected + ", macAddress='" + this.macAddress + '\'' + ", name='" + this.name + '\'' + '}';
    }
}
