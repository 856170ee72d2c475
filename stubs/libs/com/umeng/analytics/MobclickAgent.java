// Stand-in for the Umeng analytics SDK (com.umeng), whose served jars fail the JVM verifier;
// written from the app's callers, with the members they use under the names they call.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Event and page statistics. There is no analytics server here, so events are only logged.
 */
public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL
    }

    public static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        // Only stored; unlike Umeng, collects no pages.
        pageMode = mode;
    }

    /** Counts the event with its attributes. */
    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d("MobclickAgent", eventId + " " + map);
    }
}
