package com.draritia.ai.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

/**
 * The device id sent with signed requests: made once, then kept in the app's settings.
 */
public class DeviceUuidFactory {
    private static final String KEY_DEVICE_UUID = "device_uuid";

    /**
     * synchronized, so two first calls cannot store different ids. apply() writes in the
     * background, but later reads see the value at once.
     */
    public static synchronized String getDeviceUuid(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uuid = preferences.getString(KEY_DEVICE_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }
}
