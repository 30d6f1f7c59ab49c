/*
 * Integer status code zero, the only status constant defined here.
 */
package com.lorvevel.libfota1568.fota.status;

public class StatusConstants {
    public final static int STATUS_OK = 0x00;
}
