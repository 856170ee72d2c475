/*
 * Starts system screens from an activity; callPhone first requests the CALL_PHONE permission
 * through RxPermissions.
 */
package com.qualelin.merchant.util;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 跳转系统页面
 */
public class IntentUtil {

    /**
     * Asks for CALL_PHONE and, once granted, dials the number; nothing happens when it is denied.
     */
    public static void callPhone(final FragmentActivity activity, final String phone) {
        new RxPermissions(activity).request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // ACTION_CALL places the call directly rather than opening the dialer,
                            // which is why the permission must be granted first.
                            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                        }
                    }
                });
    }
}
