// Stand-in for the old Umeng social SDK's com.umeng.socialize.sso.UMSsoHandler (library not served):
// a single-sign-on flow. No platform SDK runs here, so a result has nothing to complete.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
