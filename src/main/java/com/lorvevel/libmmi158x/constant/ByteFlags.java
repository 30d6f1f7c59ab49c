package com.lorvevel.libmmi158x.constant;

/**
 * ByteFlags - Predefined byte constant flags
 * <ul>
 *     <li>{@link #DISABLED}</li>
 *     <li>{@link #UNSET}</li>
 * </ul>
 *
 */
public class ByteFlags {

    public static final byte DISABLED = (byte) 0x00;
    /**
     * As a signed Java byte this is -1, so comparing a byte with 255 never matches.
     */
    public static final byte UNSET = (byte) 0xFF;
}
