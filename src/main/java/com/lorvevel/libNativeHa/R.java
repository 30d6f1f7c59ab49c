package com.lorvevel.libNativeHa;

/**
 * HA R file
 */
public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f11008a;

        private string() {
        }
    }
}
