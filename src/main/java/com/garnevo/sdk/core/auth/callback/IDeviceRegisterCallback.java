package com.garnevo.sdk.core.auth.callback;

import com.garnevo.sdk.core.auth.model.DeviceRegisterRespBean;

/**
 * 设备注册回调接口
 */
public interface IDeviceRegisterCallback {
    void onDeviceRegisterSuccess(DeviceRegisterRespBean bean);

    void onDeviceRegisterFailed(String errorMessage);
}
