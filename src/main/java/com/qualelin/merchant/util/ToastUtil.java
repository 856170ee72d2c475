/*
 * Posts each toast onto App.handler, so callers on any thread never touch Toast themselves;
 * App.instance serves as the context.
 */
package com.qualelin.merchant.util;

import android.widget.Toast;

import com.qualelin.merchant.App;

/**
 * Toast工具，可在任意线程调用
 */
public class ToastUtil {

    public static void show(final String msg) {
        App.handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
