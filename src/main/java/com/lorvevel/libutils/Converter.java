package com.lorvevel.libutils;

/**
 * The same helpers as ByteUtils, under the name some stages use.
 */
public class Converter extends ByteUtils {
}
