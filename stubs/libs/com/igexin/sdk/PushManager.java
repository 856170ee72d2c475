// Stand-in for the GeTui push SDK (com.igexin.sdk), which is not served here;
// written from the app's callers, with the members they use under the names they call.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Push registration. There is no push server here: initialize gives the device a client id
 * (kept in SharedPreferences), and the push switch is a stored flag.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * The client id is made locally and at once here, and no service is told; the real SDK
     * registers with its push server.
     */
    public void initialize(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("clientid", null) == null) {
            prefs.edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /** The client id, or null before initialize. */
    public String getClientid(Context context) {
        return prefs(context).getString("clientid", null);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("push_on", true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean("push_on", false).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
    }
}
