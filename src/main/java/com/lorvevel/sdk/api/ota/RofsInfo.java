package com.lorvevel.sdk.api.ota;

/**
 * File system (ROFS) versions of the side updated first and of the other side.
 */
public class RofsInfo {
    private final String rofsVersion;
    private final String otherRofsVersion;

    public RofsInfo(String rofsVersion, String otherRofsVersion) {
        this.rofsVersion = rofsVersion;
        this.otherRofsVersion = otherRofsVersion;
    }

    public String getRofsVersion() {
        return rofsVersion;
    }

    public String getOtherRofsVersion() {
        return otherRofsVersion;
    }
}
