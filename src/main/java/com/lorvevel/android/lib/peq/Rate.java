/*
 * Pairs each Rate constant with a short code and resolves codes back to constants through a static
 * map filled when the class loads.
 */
package com.lorvevel.android.lib.peq;

import java.util.HashMap;
import java.util.Map;

public enum Rate {
    R32((short) 0),
    R441((short) 1),
    R48((short) 2),
    R16((short) 3),
    R8((short) 4);
    
    private static Map sMap = new HashMap();
    private short value;

    static {
        for (Rate rate : values()) {
            sMap.put(Short.valueOf(rate.value), rate);
        }
    }

    Rate(short value) {
        this.value = value;
    }

    public short getValue() {
        return this.value;
    }

    /**
     * Returns null for a code with no constant, such as 5.
     */
    public static Rate valueOf(short value) {
        return (Rate) sMap.get(Short.valueOf(value));
    }
}
