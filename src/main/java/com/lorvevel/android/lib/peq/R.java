package com.lorvevel.android.lib.peq;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820682;

        private string() {
        }
    }
}
