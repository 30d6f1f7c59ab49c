package com.lorvevel.liblogger.printer;

import com.lorvevel.liblogger.LogInfo;

import java.util.HashMap;

/**
 * An output of LorvevelLogger; the print thread hands every queued entry to each printer.
 */
public interface IPrinter {
    String getPrinterName();

    boolean init(String fileDirectoryPath, HashMap<String, String> configMap);

    boolean init(HashMap<String, String> configMap);

    void print(LogInfo logInfo);

    void destroy();
}
