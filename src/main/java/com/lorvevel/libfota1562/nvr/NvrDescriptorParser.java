/*
 * Reads a text file line by line, turning each line that starts with "&" into an NvrDescriptor by
 * splitting at "=", and skips all other lines. Construct with a file path, call startParse once,
 * then read the collected list.
 */
package com.lorvevel.libfota1562.nvr;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NvrDescriptorParser {
    private FileReader reader;
    private List<NvrDescriptor> descriptors;
    private static String PARAM_SEPARATOR = "&";
    private static String KEY_VALUE_SEPARATOR = "=";
    public NvrDescriptorParser(String binFileName){
        try{
            // A missing file is only printed, leaving reader null.
            this.reader = new FileReader(binFileName);
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }
        descriptors  = new ArrayList<>();
    }
    public final List<NvrDescriptor> getListNvrDescriptor(){
        return this.descriptors;
    }
    public final void startParse(){
        String[] pair;
        String nvkeyString;
        String nvValueString;
        NvrDescriptor tmpNvrDescriptor;
        String line;
        BufferedReader bufferedReader = new BufferedReader(this.reader);
        try {
            while ((line = bufferedReader.readLine()) != null) {
                if(line.startsWith(PARAM_SEPARATOR)){
                    pair = line.split(KEY_VALUE_SEPARATOR);
                    // Drops the first three characters of the trimmed key, so "&xx1A2B = 0102"
                    // yields key "1A2B" and value "0102".
                    nvkeyString = pair[0].trim().substring(3);
                    // Only the text between the first and second "=" is kept; a line without "="
                    // throws ArrayIndexOutOfBoundsException here, which the IOException handler
                    // does not catch.
                    nvValueString = pair[1].trim();
                    tmpNvrDescriptor = new NvrDescriptor(nvkeyString,nvValueString);
                    this.descriptors.add(tmpNvrDescriptor);
                }else{
                    continue;
                }
            }
            // Both readers close once the file is read, so a second startParse gets an
            // IOException, which is printed, and adds nothing.
            bufferedReader.close();
            this.reader.close();
        }catch (IOException e){
            e.printStackTrace();
        }
    }
}
