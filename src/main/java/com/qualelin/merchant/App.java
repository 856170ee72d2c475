/*
 * Process-wide entry point: on startup it publishes itself in instance, then builds a main-looper
 * handler that passes what-0 string payloads to the current home screen, and finally initialises
 * the API layer and the update helper.
 */
package com.qualelin.merchant;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qualelin.merchant.model.http.ApiRequest;
import com.qualelin.merchant.ui.activity.home.HomeActivity;

import update.UpdateAppUtils;

public class App extends Application {

    public static App instance;
    /**
     * Until a home screen sets this, it stays null, and handleMessage drops any payload rather
     * than queueing it.
     */
    public static HomeActivity homeActivity;
    /**
     * Push payloads arrive here as what 0 and are handed to the home screen.
     */
    public static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0 && homeActivity != null) {
                    homeActivity.handleGtMessage((String) msg.obj);
                }
            }
        };
        // instance is already set at this point, which ApiRequestHelper and DataManager depend on
        // because their field initialisers read App.instance.
        ApiRequest.init();
        UpdateAppUtils.init(this);
    }
}
