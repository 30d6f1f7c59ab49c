// Stand-in for the old Umeng social SDK's com.umeng.socialize.bean.SocializeConfig (library not
// served). The stand-in starts no single-sign-on flow, so no request code belongs to an SSO handler.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public void setSsoHandler(UMSsoHandler handler) {
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    public void removePlatform(SHARE_MEDIA... platforms) {
    }
}
