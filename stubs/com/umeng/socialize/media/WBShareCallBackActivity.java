// Stand-in for the Umeng share SDK's com.umeng.socialize.media.WBShareCallBackActivity (library not
// served): the Weibo share callback screen. No Weibo SDK runs here, so it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
