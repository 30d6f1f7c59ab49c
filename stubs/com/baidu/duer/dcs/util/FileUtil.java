// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.util.FileUtil (outside SDK, not served): the
// SDK's request trace goes to the log.
package com.baidu.duer.dcs.util;

import android.util.Log;

public class FileUtil {
    public static void appendStrToFileNew(String str) {
        Log.d("DcsTrace", str);
    }
}
