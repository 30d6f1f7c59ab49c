/*
 * Holds the fields shared by every link type: address, link type, MTU, and an optional related
 * address that stays null until setRelatedAddress is called.
 */
package com.lorvevel.liblinker.model;

import com.lorvevel.liblinker.constant.LinkTypeEnum;

public class LinkParam {
    String linkAddress;
    LinkTypeEnum linkType;
    int mtu;
    String relatedAddress = null;

    public LinkParam(String linkAddress, LinkTypeEnum linkType, int mtu) {
        this.linkAddress = linkAddress;
        this.linkType = linkType;
        // The MTU has a floor of 23 and no ceiling: 10 becomes 23, while 512 or 1100 pass through
        // unchanged.
        if (mtu < 23)
            this.mtu = 23;
        else
            this.mtu = mtu;
    }

    public final String getLinkAddress() {
        return linkAddress;
    }

    public final LinkTypeEnum getLinkType() {
        return linkType;
    }

    public final int getMtu() {
        return mtu;
    }

    public final String getRelatedAddress() {
        return relatedAddress;
    }

    public final void setRelatedAddress(String relatedAddress) {
        this.relatedAddress = relatedAddress;
    }

    /**
     * Replaces the address with no check, so null is accepted.
     */
    public final void updateLinkAddress(String newLinkAddress) {
        linkAddress = newLinkAddress;
    }
}
