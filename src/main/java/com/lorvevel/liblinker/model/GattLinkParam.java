/*
 * Describes a BLE GATT link: a service UUID and the two characteristic UUIDs used for sending and
 * receiving, a connection priority, a preferred transport and an optional advertising scan record.
 * Every constructor tags the link as GATT_LE and passes an MTU to LinkParam, which raises values
 * under 23 to 23. Constructors that take no UUIDs fall back to the GattUuids defaults. The fields
 * are package-visible, so classes in this package can read or change them directly.
 */
package com.lorvevel.liblinker.model;

import android.bluetooth.BluetoothGatt;

import com.lorvevel.liblinker.constant.GattUuids;
import com.lorvevel.liblinker.constant.LinkTypeEnum;

import java.util.UUID;

public class GattLinkParam extends LinkParam {
    /**
     * Used when no MTU is given. It is above LinkParam's floor of 23, so it is kept unchanged.
     */
    static final int DEFAULT_MTU = 512;
    /**
     * Transport choice with values 0, 1 and 2, numbered like the same-named Android
     * BluetoothDevice transport constants; getDescription returns only a label.
     */
    public enum TransportEnum {
        AUTO(0, "TRANSPORT_AUTO"),
        BREDR(1, "TRANSPORT_BREDR"),
        LE(2, "TRANSPORT_LE");

        private int mValue;
        private String mDescription;

        TransportEnum(int value, String desc) {
            mValue = value;
            mDescription = desc;
        }

        public int getValue() {
            return mValue;
        }

        public String getDescription() {
            return mDescription;
        }
    }

    UUID serviceUUID;
    UUID txUUID;
    UUID rxUUID;
    /**
     * Stays BALANCED unless the six-argument constructor or setConnectionPriority supplies another
     * value, and neither one checks the range.
     */
    int connPriority = BluetoothGatt.CONNECTION_PRIORITY_BALANCED;
    TransportEnum targetTransport = TransportEnum.LE;
    /**
     * Null unless the two-argument constructor sets it. The array reference is stored and returned
     * as is, so changes to that array show through getScanRecord.
     */
    byte[] scanRecord;

    final void setUuids(UUID serviceUUID, UUID txUUID, UUID rxUUID) {
        this.serviceUUID = serviceUUID;
        this.txUUID = txUUID;
        this.rxUUID = rxUUID;
    }

    public final int getConnPriority() {
        return connPriority;
    }

    public final UUID getRxUUID() {
        return rxUUID;
    }

    public final byte[] getScanRecord() {
        return scanRecord;
    }

    public final UUID getServiceUUID() {
        return serviceUUID;
    }

    public final TransportEnum getTargetTransport() {
        return targetTransport;
    }

    public final UUID getTxUUID() {
        return txUUID;
    }

    public final void setConnectionPriority(int connPriority) {
        this.connPriority = connPriority;
    }

    public final void setTargetTransport(TransportEnum targetTransport) {
        this.targetTransport = targetTransport;
    }

    public GattLinkParam(String linkAddr) {
        super(linkAddr, LinkTypeEnum.GATT_LE, GattLinkParam.DEFAULT_MTU);
        setUuids(GattUuids.SERVICE_UUID, GattUuids.TX_UUID, GattUuids.RX_UUID);
    }

    public GattLinkParam(String linkAddr, byte[] scanRecord) {
        super(linkAddr, LinkTypeEnum.GATT_LE, GattLinkParam.DEFAULT_MTU);
        this.scanRecord = scanRecord;
        setUuids(GattUuids.SERVICE_UUID, GattUuids.TX_UUID, GattUuids.RX_UUID);
    }

    public GattLinkParam(String linkAddr, UUID serviceUUID, UUID txUUID, UUID rxUUID) {
        super(linkAddr, LinkTypeEnum.GATT_LE, GattLinkParam.DEFAULT_MTU);
        setUuids(serviceUUID, txUUID, rxUUID);
    }

    public GattLinkParam(String linkAddr, UUID serviceUUID, UUID txUUID, UUID rxUUID, int mtu) {
        super(linkAddr, LinkTypeEnum.GATT_LE, mtu);
        setUuids(serviceUUID, txUUID, rxUUID);
    }

    public GattLinkParam(String linkAddr, UUID serviceUUID, UUID txUUID, UUID rxUUID, int mtu, int connPriority) {
        super(linkAddr, LinkTypeEnum.GATT_LE, mtu);
        this.connPriority = connPriority;
        setUuids(serviceUUID, txUUID, rxUUID);
    }
}
