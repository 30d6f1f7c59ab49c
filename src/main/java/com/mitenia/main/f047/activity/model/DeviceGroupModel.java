/*
 * Pairs a section title with the devices under it. GroupAdapter uses only the title, through
 * getHeader, when it binds a header entry; it reads device rows from its own flat list, not from
 * childItems.
 */
package com.mitenia.main.f047.activity.model;

import java.util.List;

public class DeviceGroupModel {
    String header;
    List<BluetoothPairModel> childItems;

    public DeviceGroupModel(String header, List<BluetoothPairModel> childItems) {
        this.header = header;
        this.childItems = childItems;
    }

    public List<BluetoothPairModel> getChildItems() {
        return this.childItems;
    }

    public String getHeader() {
        return this.header;
    }

    public void setChildItems(List<BluetoothPairModel> list) {
        this.childItems = list;
    }

    public void setHeader(String str) {
        this.header = str;
    }
}
