package com.lorvevel.libfota1562.constant;

/**
 * States, versions and firmware info of both earbuds, as the dual query collected them.
 */
public class DualFotaInfo {
    public String agentFotaState;
    public String partnerFotaState;
    public String agentVersion;
    public String partnerVersion;
    public byte agentAudioChannel = -1;
    public byte partnerAudioChannel = -1;
    public String agentPlatformInfo;
    public String agentBuildVersion;
    public String agentBuildDate;
    public String partnerPlatformInfo;
    public String partnerBuildVersion;
    public String partnerBuildDate;
}
