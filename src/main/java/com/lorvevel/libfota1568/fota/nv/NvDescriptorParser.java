/*
 * Reads a text file line by line and turns each line that starts with & into an NvDescriptor,
 * split on =, added to a list that getListNvrDescriptor returns. Construct it with a path, call
 * startParse, then read the list. If the file cannot be opened, the list stays empty.
 */
package com.lorvevel.libfota1568.fota.nv;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NvDescriptorParser {

    private static String ENTRY_PREFIX = "&";
    private static String KEY_VALUE_SEPARATOR = "=";
    private List<NvDescriptor> descriptors;
    private FileReader reader;

    /**
     * A FileNotFoundException is only printed and leaves reader null, which startParse checks for.
     */
    public NvDescriptorParser(String path) {
        try {
            reader = new FileReader(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        descriptors = new ArrayList<>();
    }

    public final List<NvDescriptor> getListNvrDescriptor() {
        return descriptors;
    }

    public final void startParse() {
        // the file could not be opened in the constructor
        if (reader == null) {
            return;
        }
        String line;
        BufferedReader bufferedReader = new BufferedReader(reader);
        try {
            while ((line = bufferedReader.readLine()) != null) {
                if (line.startsWith(ENTRY_PREFIX)) {
                    // This is a NV entry
                    String[] keyValue = line.split(KEY_VALUE_SEPARATOR);
                    // For example, "&NV1A = 0102" splits into "&NV1A " and " 0102", giving key
                    // "1A" and value "0102".
                    String keyHex = keyValue[0].trim().substring(3); // drop the three-character prefix before the hex key
                    String valueHex = keyValue[1].trim();
                    NvDescriptor nvDescriptor = new NvDescriptor(keyHex, valueHex);
                    descriptors.add(nvDescriptor);
                }
            }
            bufferedReader.close();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
