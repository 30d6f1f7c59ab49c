/*
 * Type passed to onSingleFotaInfoUpdated; it declares no fields.
 */
package com.lorvevel.libfota1568.fota.info;

public class SingleFotaInfo {
}
