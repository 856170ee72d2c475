// Stand-in for the Umeng analytics SDK (com.umeng), whose served jars fail the JVM verifier;
// written from the app's callers, with the members they use under the names they call.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * SDK set-up. There is no analytics server here, so it only records that init was called.
 */
public class UMConfigure {
    public static boolean initialized;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }
}
