/*
 * Status bytes for stages: NONE (0) on success and INVALID (-1) when a reply is rejected.
 */
package com.lorvevel.libanc.constant;

public class StatusCodes {
    public static final byte NONE = 0;
    public static final byte INVALID = -1;
}
