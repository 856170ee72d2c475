/*
 * Base subscriber for calls whose body is a BaseResponse. onNext checks the HTTP status and then
 * the body's own code, and routes to onSuccess with the unwrapped data, onError with the whole
 * body, or onHttpError with the status. An expired session, signalled by HTTP 401 or body code
 * -10000, posts a LogoutEvent on the shared RxBus instead.
 */
package com.qualelin.merchant.model.http.callback;

import android.util.Log;

import com.qualelin.merchant.component.RxBus;
import com.qualelin.merchant.model.event.LogoutEvent;
import com.qualelin.merchant.model.response.BaseResponse;

import java.net.HttpURLConnection;

import retrofit2.Response;

import rx.Subscriber;

public abstract class CallBack<T> extends Subscriber<Response<BaseResponse<T>>> {

    public static final String TAG = "CALLBACK--->";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public abstract void onSuccess(T t);

    public abstract void onError(BaseResponse baseResponse);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Response<BaseResponse<T>> response) {
        int code = response.code();
        // HTTP 200 alone is not success, since the body code must also be 200; other 2xx codes
        // such as 204 go to onHttpError.
        if (code == HttpURLConnection.HTTP_OK) {
            Log.i(TAG, "HTTP SUCCESS");

            BaseResponse<T> baseResponse = response.body();

            int statusCode = baseResponse.getCode();
            if (statusCode == 200) {
                Log.i(TAG, "REQUEST SUCCESS");
                onSuccess(baseResponse.getData());
            } else if (statusCode == -10000) {
                Log.i(TAG, "TOKEN 失效");
                // On this path and the 401 path the subscriber gets neither onSuccess nor onError.
                RxBus.RxBusHolder.INSTANCE.bus.onNext(new LogoutEvent());
            } else {
                Log.e(TAG, String.format("REQUEST ERROR : %s", response.raw().request().url()));
                onError(baseResponse);
            }
        } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Log.i(TAG, "TOKEN 失效");
            RxBus.RxBusHolder.INSTANCE.bus.onNext(new LogoutEvent());
        } else {
            Log.e(TAG, String.format("HTTP ERROR : %s", response.raw().request().url()));
            onHttpError(code);
        }
    }

    /**
     * Empty by default, so a direct subclass ignores HTTP failures unless it overrides this, as
     * ApiCallBack does.
     */
    public void onHttpError(int code) {

    }
}
