/*
 * Gives the process one device UUID. The first construction reads it from the device_id
 * preferences, or creates and saves a random one, and caches it in the static field so later
 * constructions skip the preferences.
 */
package com.qualelin.merchant.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备唯一标识：首次生成后保存在本地
 */
public class DeviceUuidFactory {

    public static UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            SharedPreferences preferences = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
            String id = preferences.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("device_id", id).apply();
            }
            uuid = UUID.fromString(id);
        }
    }
}
