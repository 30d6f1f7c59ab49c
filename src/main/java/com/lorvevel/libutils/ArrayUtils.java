package com.lorvevel.libutils;

/**
 * The same helper as ByteArrayUtils, under the name some stages use.
 */
public class ArrayUtils extends ByteArrayUtils {
}
