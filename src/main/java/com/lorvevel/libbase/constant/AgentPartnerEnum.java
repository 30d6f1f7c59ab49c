package com.lorvevel.libbase.constant;

/**
 * The earbud a command is for: the agent (the one linked to the phone), its partner, or both.
 */
public enum AgentPartnerEnum {
    AGENT((byte) 0),
    PARTNER((byte) 1),
    BOTH((byte) 2);

    private final byte id;

    AgentPartnerEnum(byte id) {
        this.id = id;
    }

    public byte getId() {
        return id;
    }
}
