package com.baidu.duer.dcs.framework;

/**
 * 登录结果：成功时为 access token
 */
public interface ILoginListener {
    void onSucceed(String accessToken);

    void onFailed(String errorMessage);

    void onCancel();
}
