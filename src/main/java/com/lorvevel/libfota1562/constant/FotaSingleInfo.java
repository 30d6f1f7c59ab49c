package com.lorvevel.libfota1562.constant;

/**
 * State, version and firmware info of one earbud, as the single query collected them.
 */
public class FotaSingleInfo {
    public String fotaState;
    public String version;
    public byte audioChannel = -1;
    public String platformInfo;
    public String buildVersion;
    public String buildDate;
}
