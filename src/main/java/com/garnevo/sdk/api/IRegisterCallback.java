/*
 * Receives a registration result text on success, or an onRegistered notice.
 */
package com.garnevo.sdk.api;

public interface IRegisterCallback {
    void onRegisterSuccess(String result);
    void onRegistered();
}
