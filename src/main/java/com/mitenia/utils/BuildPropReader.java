/*
 * Loads the build.prop file from the system partition into a Properties table, once per instance,
 * and offers read methods that pass straight through to that table. getInstance keeps one shared
 * instance so the file is read a single time.
 */
package com.mitenia.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildPropReader {

    /**
     * Set by the first getInstance call whose constructor finishes. If loading throws, it stays
     * null and the next call tries again.
     */
    private static BuildPropReader instance;
    private final Properties properties;

    public BuildPropReader() throws IOException {
        properties = new Properties();
        // Environment.getRootDirectory() is the system root, so this is build.prop directly under
        // it. A missing or unreadable file throws IOException out of the constructor.
        File file = new File(Environment.getRootDirectory(), "build.prop");
        properties.load(new FileInputStream(file));
    }

    public static BuildPropReader getInstance() throws IOException {
        if (instance == null) {
            instance = new BuildPropReader();
        }
        return instance;
    }

    public boolean containsKey(final Object key) {
        return properties.containsKey(key);
    }

    public boolean containsValue(final Object value) {
        return properties.containsValue(value);
    }

    /**
     * Hashtable views are backed by the table, so changes made through them alter the shared
     * properties.
     */
    public Set<Map.Entry<Object, Object>> entrySet() {
        return properties.entrySet();
    }

    /**
     * Returns null when the key is absent.
     */
    public String getProperty(final String name) {
        return properties.getProperty(name);
    }

    public String getProperty(final String name, final String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

    public boolean isEmpty() {
        return properties.isEmpty();
    }

    public Set keySet() {
        return properties.keySet();
    }

    public Enumeration keys() {
        return properties.keys();
    }

    public int size() {
        return properties.size();
    }

    public Collection values() {
        return properties.values();
    }
}
