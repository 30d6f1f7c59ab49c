// Stand-in for the Umeng update SDK's com.umeng.update.UpdateConfig (library not served).
package com.umeng.update;

public class UpdateConfig {

    public static void setDebug(boolean debug) {
    }
}
