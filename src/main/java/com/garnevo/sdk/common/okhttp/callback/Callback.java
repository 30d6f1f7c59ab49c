package com.garnevo.sdk.common.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * parseNetworkResponse runs on the network thread; its value goes to onResponse on the main
 * thread. Network failures and parse exceptions go to onError.
 */
public abstract class Callback<T> {

    /**
     * Download or upload progress, from 0 to 1.
     */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
