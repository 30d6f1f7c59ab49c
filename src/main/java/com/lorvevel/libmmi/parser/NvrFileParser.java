package com.lorvevel.libmmi.parser;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.packet.NvItem;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the NV items of an NVR text file: each line "&XYkey=value" (key and value in hex) is one
 * item; other lines are skipped.
 */
public class NvrFileParser {
    private final String filePath;
    private final List<NvItem> items = new ArrayList<>();

    public NvrFileParser(String filePath) {
        this.filePath = filePath;
    }

    /**
     * False when the file can't be read or a line has no value.
     */
    public final boolean startParse() {
        items.clear();
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith("&")) {
                    continue;
                }
                String[] pair = line.split("=");
                items.add(new NvItem(pair[0].trim().substring(3), pair[1].trim()));
            }
            return true;
        } catch (Exception e) {
            LorvevelLogger.getInstance().e(e);
            return false;
        }
    }

    public final List<NvItem> getListNvrDescriptor() {
        return items;
    }
}
