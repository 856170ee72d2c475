/*
 * Configures the HTTP stack: an OkHttp client with a 15 s connect timeout, a 30 s read timeout and
 * one interceptor, wrapped in Retrofit with RxJava call adapters and Gson conversion. Each call to
 * getInstance builds a complete new client and Retrofit. createService returns service proxies
 * bound to that instance.
 */
package com.qualelin.merchant.model.http;

import com.qualelin.merchant.App;
import com.qualelin.merchant.util.CommonUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on RequestParamKeeper.HOST; every request carries the common
 * params and, once logged in, the token.
 */
public class ApiRequestHelper {

    /**
     * Built from App.instance, so this class must not be constructed before App.onCreate has run.
     */
    private final RequestParamKeeper paramKeeper = new RequestParamKeeper(App.instance);
    private final Retrofit retrofit;

    private ApiRequestHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Common params are appended after any existing query: ?page=1 becomes
                        // ?page=1&<common>, while a URL with no query gets only <common>.
                        String query = request.url().encodedQuery();
                        HttpUrl url = request.url().newBuilder()
                                .encodedQuery((query == null ? "" : query + "&") + paramKeeper.getCommonParams())
                                .build();
                        Request.Builder builder = request.newBuilder().url(url);
                        // getToken is read again for every request rather than once when the
                        // client is built; when it is empty the Authorization header is left off.
                        if (!CommonUtil.isEmpty(paramKeeper.getToken())) {
                            builder.header("Authorization", "Bearer " + paramKeeper.getToken());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(RequestParamKeeper.HOST)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static ApiRequestHelper getInstance() {
        return new ApiRequestHelper();
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
