package com.lorvevel.liblogdump.onlinedump;

import java.util.ArrayList;

/**
 * A buffer of logged items.
 */
public class LoggerList<E> extends ArrayList<E> {
}
