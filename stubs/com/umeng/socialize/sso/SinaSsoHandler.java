// Stand-in for the old Umeng social SDK's com.umeng.socialize.sso.SinaSsoHandler (library not served).
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
