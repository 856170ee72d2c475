// Stand-in for the GeTui push SDK (com.igexin.sdk), which is not served here;
// written from the app's callers, with the members they use under the names they call.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The SDK's push service, a plain service here.
 */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
