/*
 * Orders BlePacket objects by ascending header.seq; any other argument type fails the cast.
 */
package packet;

import protocol.BlePacket;

import java.util.Comparator;

public final class PacketOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        BlePacket data1 = (BlePacket) o1;
        BlePacket data2 = (BlePacket) o2;
        return data1.header.seq - data2.header.seq;
    }
}
