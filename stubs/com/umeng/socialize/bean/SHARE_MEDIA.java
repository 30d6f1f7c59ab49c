// Stand-in for the Umeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA (library not served): the
// share / sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, FACEBOOK, RENREN, DOUBAN
}
