/*
 * Pairs an address name with an order number so that addresses sort ascending by order.
 */
package com.mitenia.doorstore;

public class DoorStoreAddress implements Comparable<DoorStoreAddress> {
    public String name = "";
    public int order;

    public DoorStoreAddress(String name, Integer order) {
        this.name = name;
        this.order = order;
    }

    @Override
    public int compareTo(DoorStoreAddress another) {
        // For orders 3 and 7 this returns -4, so the address with order 3 sorts first.
        return order - another.order;
    }
}
