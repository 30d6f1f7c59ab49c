package com.lorvevel.libutils;

/**
 * The same helper as DummyHexUtils, under the name some stages use.
 */
public class DummyDataUtils extends DummyHexUtils {
}
