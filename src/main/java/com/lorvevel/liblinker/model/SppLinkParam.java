/*
 * Parameters for an SPP link: a fixed MTU of 1100, which LinkParam's floor of 23 leaves as is, and
 * a UUID that defaults to GattUuids.SPP_UUID unless one is passed.
 */
package com.lorvevel.liblinker.model;

import com.lorvevel.liblinker.constant.GattUuids;
import com.lorvevel.liblinker.constant.LinkTypeEnum;

import java.util.UUID;

public class SppLinkParam extends LinkParam {
    UUID sppUUID;

    public SppLinkParam(String linkAddr) {
        super(linkAddr, LinkTypeEnum.SPP, 1100);
        sppUUID = GattUuids.SPP_UUID;
    }

    public final UUID getSppUUID() {
        return sppUUID;
    }

    public SppLinkParam(String linkAddr, UUID sppUUID) {
        super(linkAddr, LinkTypeEnum.SPP, 1100);
        this.sppUUID = sppUUID;
    }
}
