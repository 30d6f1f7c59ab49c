package com.zaldevio.sdk.http.util.callback;

public interface ResultCallback {
    void onSuccess(String result);

    void onFailure(String reason);
}
