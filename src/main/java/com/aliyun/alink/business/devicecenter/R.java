package com.aliyun.alink.business.devicecenter;

public final class R {
    private R() {}

    public static final class raw {
        private raw() {}

        public static final int version = 2131755022;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131820682;
    }
}
