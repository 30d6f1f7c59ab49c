/*
 * Builds app setting requests, all passing 1 to Request, whose payload is the control type, a
 * length byte and then the value bytes. Factory methods pick the control type and fill either the
 * single value or the values array, and getPayload chooses the layout from the control type.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * app setting cmd request
 */
public class AppSettingRequest extends Request {
  public static final byte SETTING_TYPE_MUlTI_DEVICE = (byte) 0x01;
  public static final byte SETTING_TYPE_PROMPT_TONE = (byte) 0x03;
  public static final byte SETTING_TYPE_NIGHT_RUNNING = (byte) 0x05;
  public static final byte SETTING_TYPE_MULTI_CONNECT = (byte) 0x06;
  public static final byte SETTING_TYPE_KEY_LONG_PRESS = (byte) 0x07;
  public static final byte SETTING_TYPE_HALF_IN_EAR_MODE = (byte) 0x08;
  byte value;
  /**
   * Defaults to 1 for single-value settings; the night-running and long-press factories overwrite
   * it with the size of values.
   */
  byte valueLength = (byte) 0x01;
  /**
   * Set only by nightRunningSetting and KeyLongPress, and stays null otherwise.
   */
  byte[] values;
  private final byte controlType;

  /**
   * Built this way, value stays 0, so a single-value type yields a payload of type, 1, 0.
   */
  public AppSettingRequest(byte controlType) {
    super((byte) 1);
    this.controlType = controlType;
  }
  public static AppSettingRequest multiDeviceSetting(byte value){
    AppSettingRequest appSettingRequest = new AppSettingRequest(SETTING_TYPE_MUlTI_DEVICE);
    appSettingRequest.value = value;
    return appSettingRequest;
  }

  public static AppSettingRequest multiConnectSetting(byte value){
    AppSettingRequest appSettingRequest = new AppSettingRequest(SETTING_TYPE_MULTI_CONNECT);
    appSettingRequest.value = value;
    return appSettingRequest;
  }

  public static AppSettingRequest promptToneSetting(byte value){
    AppSettingRequest appSettingRequest = new AppSettingRequest(SETTING_TYPE_PROMPT_TONE);
    appSettingRequest.value = value;
    return appSettingRequest;
  }

  public static AppSettingRequest nightRunningSetting(byte value1, byte value2, byte value3, byte value4){
    AppSettingRequest appSettingRequest = new AppSettingRequest(SETTING_TYPE_NIGHT_RUNNING);
    appSettingRequest.valueLength = (byte) 0x04;
    appSettingRequest.values = new byte[] {value1,value2,value3,value4};
    return appSettingRequest;
  }

  /**
   * byteLR comes first in the payload and the setting second, giving type 7, length 2, byteLR,
   * setting.
   */
  public static AppSettingRequest KeyLongPress(byte byteLR, byte setting){
    AppSettingRequest appSettingRequest = new AppSettingRequest(SETTING_TYPE_KEY_LONG_PRESS);
    appSettingRequest.valueLength = (byte) 0x02;
    appSettingRequest.values = new byte[] {byteLR,setting};
    return appSettingRequest;
  }

  public static AppSettingRequest setHalfInEarMode(Boolean isOn){
    AppSettingRequest appSettingRequest = new AppSettingRequest(SETTING_TYPE_HALF_IN_EAR_MODE);
    // Maps true to 1 and false to 0.
    appSettingRequest.value = (byte)(isOn?0x01:0x00);
    return appSettingRequest;
  }

  public byte getControlType() {
    return controlType;
  }

  public byte getValue() {
    return value;
  }

  public byte[] getValues() {
    return values;
  }

  @Override
  public byte[] getPayload() {
    // Night running gives six bytes, for example 05 04 v1 v2 v3 v4, and long press gives four; any
    // other type gives three bytes: type, length 1 and value.
    if (this.controlType == SETTING_TYPE_NIGHT_RUNNING){
      return new byte[] {this.controlType,this.valueLength,this.values[0],this.values[1],this.values[2],this.values[3]};
    }else if(this.controlType == SETTING_TYPE_KEY_LONG_PRESS){
      return new byte[] {this.controlType,this.valueLength,this.values[0],this.values[1]};
    }else{
      return new byte[] {this.controlType,this.valueLength,this.value};
    }
  }
}
