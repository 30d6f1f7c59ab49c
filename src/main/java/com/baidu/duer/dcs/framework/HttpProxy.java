package com.baidu.duer.dcs.framework;

/**
 * 网络代理设置
 */
public class HttpProxy {
    public String proxyIp;
    public int proxyPort;
    public boolean isIgnoreCertificateError;
}
