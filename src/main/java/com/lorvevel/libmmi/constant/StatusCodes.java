package com.lorvevel.libmmi.constant;

/**
 * The operation response status code class
 */
public class StatusCodes {
    /**
     * The response message means success.
     */
    public static final byte STATUS_OK = 0x00;
    /**
     * The response message means failed.
     */
    public static final byte STATUS_INVALID = (byte) 0xFF;

}
