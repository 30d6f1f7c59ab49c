package com.lorvevel.sdk.api.utils;

/**
 * Chip family of the connected device, taken from its chip name; it picks the device and FOTA
 * controls.
 */
public enum ChipType {
    UNKNOWN("UNKNOWN"),
    AB155x("AB155x"),
    AB1562("AB1562"),
    AB1562E("AB1562E"),
    AB1568("AB1568"),
    AB1568_V3("AB1568_V3"),
    AB1565_DUAL("AB1565_DUAL"),
    AB1565_DUAL_V3("AB1565_DUAL_V3"),
    AB1568_DUAL("AB1568_DUAL"),
    AB1568_DUAL_V3("AB1568_DUAL_V3"),
    AB157x("AB157x"),
    AB157x_DUAL("AB157x_DUAL"),
    AB158x("AB158x"),
    AB158x_DUAL("AB158x_DUAL");

    private final String name;

    ChipType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
