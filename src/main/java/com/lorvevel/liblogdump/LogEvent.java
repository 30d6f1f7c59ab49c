package com.lorvevel.liblogdump;

/**
 * One line for a dump log file: its kind and its text.
 */
public class LogEvent {
    public int type;
    public String message;
}
