/*
 * Carries the agent and client version strings; both are null until assigned.
 */
package com.lorvevel.libfota1568.fota.info;

public class DualFotaInfo {
    public String agentVersion;
    public String clientVersion;
}
