// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, RxJava 1), which is not served here;
// written from the app's callers, with the members they use under the names they call.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import rx.Observable;

/**
 * Reports whether permissions are granted. It shows no request of its own, so a permission
 * that is not granted yet is reported as refused.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true when every permission is granted, false otherwise. */
    public Observable<Boolean> request(String... permissions) {
        // An empty list gives true here; the library throws IllegalArgumentException.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
