/*
 * Reads values from other SDK classes by reflection, looking classes and fields up by name at run
 * time: numeric fields of a Gaia class, and a map in a Config class keyed by command id. Lookup
 * failures such as a missing class or field are printed and yield 0 or null.
 */
package com.zaldevio.sdk.utils;

import java.lang.reflect.Field;
import java.util.Map;

public class ReflectUtils {
    /**
     * Returns 0 on any exception.
     */
    private static byte getGaiaByteValue(String fieldName) {

        byte result = 0;
        try {
            Class<?> clazz = Class.forName("com.zaldevio.sdk.gaia.father.Gaia");
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            // For a static field, getInt ignores the Class object passed as its target. The byte
            // cast keeps the low 8 bits, so 200 becomes -56.
            result = (byte) field.getInt(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Catches only the three checked lookup exceptions; unchecked failures reach the caller.
     */
    private static int getGaiaIntValue(String fieldName) {

        try {
            Class<?> clazz = Class.forName("com.zaldevio.sdk.gaia.father.Gaia");
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.getInt(clazz);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }


        return 0;
    }

    private static String getCommandMethod(int uuid) {

        try {
            Class<?> clazz = Class.forName("com.zaldevio.sdk.config.Config");
            Field field = clazz.getDeclaredField("sMap");
            field.setAccessible(true);
            // get(null) reads the static map. A missing key returns null.
            Map<Integer, String> map = (Map<Integer, String>) field.get(null);
            return map.get(uuid);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }
}
