/*
 * Defines one-byte result codes: 0x00 for success, 0xFF (-1 as signed byte) for error.
 */
package com.lorvevel.libmmi1568.constants;

public class StatusCodes
{
    public static final byte SUCCESS = 0x00;
    public static final byte ERROR = (byte) 0xFF;
}
