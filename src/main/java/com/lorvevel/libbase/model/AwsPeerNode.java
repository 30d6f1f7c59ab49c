package com.lorvevel.libbase.model;

/**
 * One entry of the available-destination list (RACE 0x0D00): the destination type (5 is the
 * partner earbud) and its id. A relay packet addresses the partner with these two bytes.
 */
public class AwsPeerNode {
    public byte type;
    public byte id;

    public byte[] toRaw() {
        return new byte[]{type, id};
    }
}
