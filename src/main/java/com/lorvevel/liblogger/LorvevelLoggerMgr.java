package com.lorvevel.liblogger;

import java.util.HashMap;

/**
 * Hands out one logger per device address, so each link can log on its own.
 */
public class LorvevelLoggerMgr {
    private static final LorvevelLoggerMgr gInstance = new LorvevelLoggerMgr();
    private final HashMap<String, LorvevelLogger> loggers = new HashMap<>();

    public static LorvevelLoggerMgr getInstance() {
        return gInstance;
    }

    public synchronized LorvevelLogger getLogger(String deviceAddress) {
        LorvevelLogger logger = loggers.get(deviceAddress);
        if (logger == null) {
            logger = new LorvevelLogger();
            loggers.put(deviceAddress, logger);
        }
        return logger;
    }
}
