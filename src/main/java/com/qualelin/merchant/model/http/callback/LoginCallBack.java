/*
 * Subscriber for calls whose body is not wrapped in BaseResponse, such as login. A 200 passes the
 * parsed body to onSuccess. Any other status goes to onHttpError and then to onError, with the
 * message read from the JSON error body. Unlike CallBack, a 401 here is a plain failure and posts
 * no logout event.
 */
package com.qualelin.merchant.model.http.callback;

import android.util.Log;

import com.qualelin.merchant.model.response.LoginResponse;
import com.qualelin.merchant.util.CommonUtil;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Response;

import rx.Subscriber;

public abstract class LoginCallBack<T> extends Subscriber<Response<T>> {

    public static final String TAG = "CALLBACK--->";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public abstract void onSuccess(T t);

    public abstract void onError(String msg);

    @Override
    public void onError(Throwable e) {
        // Every thrown failure, whatever its type, reaches onError(String) with the same fixed
        // request-failed text.
        e.printStackTrace();
        onError("请求失败");
    }

    @Override
    public void onNext(Response<T> response) {
        int code = response.code();

        if (code == HttpURLConnection.HTTP_OK) {
            onSuccess(response.body());
        } else {
            Log.e(TAG, String.format("HTTP ERROR : %s", response.raw().request().url()));

            // Stays null if reading the error body throws, and then onError receives null instead
            // of a message.
            LoginResponse baseResponse = null;
            try {
                // parse the JSON error body into a LoginResponse
                baseResponse = (LoginResponse) CommonUtil.fromJson(response.errorBody().string(), LoginResponse.class);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // onHttpError runs before onError, so an override sees the status code first.
            onHttpError(code);
            onError(baseResponse != null ? baseResponse.getMessage() : null);
        }

    }

    public void onHttpError(int code) {

    }
}
