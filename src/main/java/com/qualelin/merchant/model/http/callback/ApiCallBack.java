/*
 * Turns thrown failures and HTTP error statuses into a BaseResponse with a short description. It
 * then passes that to the subclass's onError(BaseResponse), so subclasses implement only onSuccess
 * and that one error method.
 */
package com.qualelin.merchant.model.http.callback;

import android.util.Log;

import com.qualelin.merchant.model.response.BaseResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class ApiCallBack<T> extends CallBack<T> {

    @Override
    public abstract void onSuccess(T t);

    @Override
    public abstract void onError(BaseResponse baseResponse);

    @Override
    public void onError(Throwable e) {
        BaseResponse baseResponse = new BaseResponse<>();

        // Timeout, refused connection and unknown host each get their own text; any other
        // Throwable gets the generic request-failed text.
        if (e instanceof SocketTimeoutException) {
            Log.e(TAG, "请求超时");
            baseResponse.setDesc("请求超时");
        } else if (e instanceof ConnectException) {
            Log.e(TAG, "连接异常");
            baseResponse.setDesc("连接异常");
        } else if (e instanceof UnknownHostException) {
            Log.e(TAG, "无网络连接");
            baseResponse.setDesc("无网络连接");
        } else {
            Log.e(TAG, String.format("抛出异常 : %s", e.toString()));
            baseResponse.setDesc("请求失败");
        }

        e.printStackTrace();
        onError(baseResponse);
    }

    @Override
    public void onHttpError(int code) {
        BaseResponse baseResponse = new BaseResponse<>();
        // CallBack.onNext handles 200 and 401 itself, so here 404 maps to the not-found text and
        // 503 to the server-error text, while a 302 reaches onError with no description set.
        if (code >= 400 && code < 500) {
            baseResponse.setDesc("未找到资源");
        } else if (code >= 500) {
            baseResponse.setDesc("服务器错误");
        }
        onError(baseResponse);
    }
}
