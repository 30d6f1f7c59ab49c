package com.lorvevel.libcommon;

/**
 * Results of the common device queries (chip name, NVDM version, device type and role, available
 * destinations).
 */
public interface LorvevelCommonListener {
    void OnRespSuccess(String taskName);

    void onNotifyAvailableDstId(byte type, byte dstId);

    void onNotifyReadChipName(boolean success, String chipName);

    void onNotifyReadDeviceRole(boolean success, byte deviceRole);

    void onNotifyReadDeviceType(byte deviceType, byte awsMode);

    void onNotifyReadNvdmVersion(boolean success, byte nvdmVersion);

    void onResponseTimeout();

    void onStopped(String stageName);
}
