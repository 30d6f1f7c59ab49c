package com.mitenia.device;

/**
 * State of the headset on the oldest screens (settings fragments, burn-in, connect), kept in static
 * fields. Some values are written under the name of the GAIA reply and read under the name of the
 * screen: the EQ reply and the sound mode are one value, as are 3D and the sound field, ANC and the
 * noise mode, the shutdown time and the auto-off minutes, the LED and the light switch, WBS and
 * the HD voice switch, the touch tone and the hint switch, multipoint and the standby switch.
 * Firmware download data is shared with the current state in bluetoothserver.DeviceState.
 */
public class DeviceState {

    public static boolean connected;
    public static boolean fiilConnected;
    public static boolean wirelessHeadset;

    private static boolean connecting;
    private static boolean reconnect;
    private static boolean bluetoothConnected;
    private static boolean wiredConnected;
    private static boolean gaiaConnecting;
    private static boolean a2dpConnected;
    private static boolean a2dpConnecting;
    private static boolean onOffMode;
    private static boolean thirdPartyLogin;
    private static boolean playing;

    private static String deviceAddress = "";
    private static String address = "";
    private static String deviceId = "";
    private static String deviceName = "";
    private static int deviceModel;
    private static String serialNumber;
    private static String firmwareVersion;
    private static String hardwareVersion;

    private static int batteryLevel = 1;
    private static int chargingState;
    private static int fullChargeState;
    private static int chargerType;

    private static int soundMode;
    private static int fieldMode;
    private static int noiseMode;
    private static boolean noiseFlag;
    private static boolean soundEffectMode;
    private static int languageIndex;
    private static int autoTimeMinutes;
    private static boolean lightOn;
    private static boolean voiceOn;
    private static boolean hintOn;
    private static boolean standbyOn;
    private static boolean breathingLightFlashing;

    private static boolean updateAvailable;
    private static boolean updatePending;
    private static boolean updating;
    private static boolean upgrading;
    private static boolean firmwareDownloaded;
    private static String updateVersion;
    private static String updateSize;
    private static String updateNotes;

    public static boolean isConnected() {
        return connected;
    }

    public static void setConnected(boolean connected) {
        DeviceState.connected = connected;
    }

    public static void setConnecting(boolean connecting) {
        DeviceState.connecting = connecting;
    }

    /**
     * Busy while a connection is being made.
     */
    public static boolean isBusy() {
        return connecting;
    }

    public static boolean isReconnect() {
        return reconnect;
    }

    public static boolean isBluetoothConnected() {
        return bluetoothConnected;
    }

    public static void setBluetoothConnected(boolean bluetoothConnected) {
        DeviceState.bluetoothConnected = bluetoothConnected;
    }

    public static boolean isWirelessHeadset() {
        return wirelessHeadset;
    }

    public static boolean isBluetoothDevice() {
        return wirelessHeadset;
    }

    public static void setWiredConnected(boolean wiredConnected) {
        DeviceState.wiredConnected = wiredConnected;
    }

    public static void setGaiaConnecting(boolean gaiaConnecting) {
        DeviceState.gaiaConnecting = gaiaConnecting;
    }

    public static boolean isA2dpConnected() {
        return a2dpConnected;
    }

    public static void setA2dpConnecting(boolean a2dpConnecting) {
        DeviceState.a2dpConnecting = a2dpConnecting;
    }

    public static boolean isOnOffMode() {
        return onOffMode;
    }

    public static boolean isThirdPartyLogin() {
        return thirdPartyLogin;
    }

    public static void setThirdPartyLogin(boolean thirdPartyLogin) {
        DeviceState.thirdPartyLogin = thirdPartyLogin;
    }

    public static void setPlaying(boolean playing) {
        DeviceState.playing = playing;
    }

    public static String getDeviceAddress() {
        return deviceAddress;
    }

    public static String getRawAddress() {
        return deviceAddress;
    }

    public static void setDeviceAddress(String deviceAddress) {
        DeviceState.deviceAddress = deviceAddress;
    }

    /**
     * The address the headset reports about itself.
     */
    public static String getAddress() {
        return address;
    }

    public static void setAddress(String address) {
        DeviceState.address = address;
    }

    public static void setDeviceId(String deviceId) {
        DeviceState.deviceId = deviceId;
    }

    public static void setBid(String bid) {
        DeviceState.deviceId = bid;
    }

    public static String getDeviceName() {
        return deviceName;
    }

    public static void setDeviceName(String deviceName) {
        DeviceState.deviceName = deviceName;
    }

    public static int getDeviceModel() {
        return deviceModel;
    }

    public static String getSerialNumber() {
        return serialNumber;
    }

    public static void setSerialCode(String serialCode) {
        DeviceState.serialNumber = serialCode;
    }

    public static String getFirmwareVersion() {
        return firmwareVersion;
    }

    public static void setSoftwareVersion(String softwareVersion) {
        DeviceState.firmwareVersion = softwareVersion;
    }

    public static String getHardwareVersion() {
        return hardwareVersion;
    }

    public static void setHardwareVersion(String hardwareVersion) {
        DeviceState.hardwareVersion = hardwareVersion;
    }

    public static int getBatteryLevel() {
        return batteryLevel;
    }

    public static void setBatteryLevel(int batteryLevel) {
        DeviceState.batteryLevel = batteryLevel;
    }

    public static int getChargingState() {
        return chargingState;
    }

    public static void setBatteryCharge(int batteryCharge) {
        DeviceState.chargingState = batteryCharge;
    }

    public static int getFullChargeState() {
        return fullChargeState;
    }

    public static int getChargerType() {
        return chargerType;
    }

    public static void setChargeConnect(int chargeConnect) {
        DeviceState.chargerType = chargeConnect;
    }

    public static int getSoundMode() {
        return soundMode;
    }

    public static void setSoundMode(int soundMode) {
        DeviceState.soundMode = soundMode;
    }

    public static void setEq(int eq) {
        DeviceState.soundMode = eq;
    }

    public static int getSoundEffect() {
        return soundMode;
    }

    public static boolean isSoundEffectMode() {
        return soundEffectMode;
    }

    public static int getFieldMode() {
        return fieldMode;
    }

    public static void setFieldMode(int fieldMode) {
        DeviceState.fieldMode = fieldMode;
    }

    public static void setSound3d(int sound3d) {
        DeviceState.fieldMode = sound3d;
    }

    public static int getSoundScene() {
        return fieldMode;
    }

    public static int getNoiseMode() {
        return noiseMode;
    }

    public static void setNoiseMode(int noiseMode) {
        DeviceState.noiseMode = noiseMode;
    }

    public static void setAnc(int anc) {
        DeviceState.noiseMode = anc;
    }

    /**
     * 1 while noise cancelling (noise mode 1) is on.
     */
    public static int getNoiseCancelState() {
        return noiseMode;
    }

    public static void setNoiseFlag(boolean noiseFlag) {
        DeviceState.noiseFlag = noiseFlag;
    }

    public static int getLanguageIndex() {
        return languageIndex;
    }

    public static void setLanguage(int language) {
        DeviceState.languageIndex = language;
    }

    public static int getAutoTimeMinutes() {
        return autoTimeMinutes;
    }

    public static void setShutdownTime(int shutdownTime) {
        DeviceState.autoTimeMinutes = shutdownTime;
    }

    public static boolean isLightOn() {
        return lightOn;
    }

    public static void setLightOn(boolean lightOn) {
        DeviceState.lightOn = lightOn;
    }

    public static void setLedAlwaysOn(boolean ledAlwaysOn) {
        DeviceState.lightOn = ledAlwaysOn;
    }

    public static boolean isVoiceOn() {
        return voiceOn;
    }

    public static void setVoiceOn(boolean voiceOn) {
        DeviceState.voiceOn = voiceOn;
    }

    public static void setWbsEnabled(boolean wbsEnabled) {
        DeviceState.voiceOn = wbsEnabled;
    }

    public static boolean isHintOn() {
        return hintOn;
    }

    public static void setHintOn(boolean hintOn) {
        DeviceState.hintOn = hintOn;
    }

    public static void setTouchToneEnabled(boolean touchToneEnabled) {
        DeviceState.hintOn = touchToneEnabled;
    }

    public static boolean isStandbyOn() {
        return standbyOn;
    }

    public static void setStandbyOn(boolean standbyOn) {
        DeviceState.standbyOn = standbyOn;
    }

    public static void setMultipointEnabled(boolean multipointEnabled) {
        DeviceState.standbyOn = multipointEnabled;
    }

    public static void setBreathingLightFlashing(boolean breathingLightFlashing) {
        DeviceState.breathingLightFlashing = breathingLightFlashing;
    }

    public static boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public static void setUpdateAvailable(boolean updateAvailable) {
        DeviceState.updateAvailable = updateAvailable;
    }

    public static boolean isUpdatePending() {
        return updatePending;
    }

    public static void setUpdatePending(boolean updatePending) {
        DeviceState.updatePending = updatePending;
    }

    public static void setUpdating(boolean updating) {
        DeviceState.updating = updating;
    }

    public static void setUpgrading(boolean upgrading) {
        DeviceState.upgrading = upgrading;
    }

    public static void setFirmwareDownloaded(boolean firmwareDownloaded) {
        DeviceState.firmwareDownloaded = firmwareDownloaded;
    }

    public static void setUpdateVersion(String updateVersion) {
        DeviceState.updateVersion = updateVersion;
    }

    public static String getFirmwareSize() {
        return updateSize;
    }

    public static void setUpdateSize(String updateSize) {
        DeviceState.updateSize = updateSize;
    }

    public static String getUpdateNotes() {
        return updateNotes;
    }

    public static void setUpdateDesc(String updateDesc) {
        DeviceState.updateNotes = updateDesc;
    }

    /**
     * The firmware package is downloaded by CountService from this URL.
     */
    public static void setUpdateUrl(String updateUrl) {
        com.mitenia.bluetoothserver.DeviceState.setUpFileURL(updateUrl);
    }

    public static String getFirmwarePath() {
        return com.mitenia.bluetoothserver.DeviceState.getUpFilePath();
    }
}
