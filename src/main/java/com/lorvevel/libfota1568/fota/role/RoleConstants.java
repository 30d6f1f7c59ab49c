/*
 * Byte codes for the agent and client roles, 0 and 1.
 */
package com.lorvevel.libfota1568.fota.role;

public class RoleConstants {
    public final static byte ROLE_AGENT = (byte)0x00;
    public final static byte ROLE_CLIENT = (byte)0x01;
}
