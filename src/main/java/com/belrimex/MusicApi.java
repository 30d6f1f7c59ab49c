/*
 * Declares one Retrofit GET on a fixed relative path with caller-supplied query parameters,
 * returned either as a Call or as an RxJava Observable.
 */
package com.belrimex;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MusicApi {
    @GET("core.fiil")
    Call<ResponseBody> getBody(@QueryMap Map<String, String> params);

    @GET("core.fiil")
    Observable<ResponseBody> getRxjavaBody(@QueryMap Map<String, String> params);
}
