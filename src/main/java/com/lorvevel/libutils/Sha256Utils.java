package com.lorvevel.libutils;

/**
 * The same helper as HashUtils, under the name some stages use.
 */
public class Sha256Utils extends HashUtils {
}
