/*
 * Stand-in for the Umeng analytics SDK (com.umeng.*), which no registry here serves: keeps the
 * key and channel it is started with and writes its events to the Android log; nothing is sent.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";

    private static String appkey;
    private static String channel;
    private static boolean initialized;
    private static boolean logEnabled;
    private static boolean encryptEnabled;

    public static void preInit(Context context, String key, String channelName) {
        appkey = key;
        channel = channelName;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
        // Unlike the real SDK, this stub ignores context and pushSecret and only logs.
        Log.i(TAG, "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static void log(String event) {
        if (initialized && logEnabled) {
            Log.d(TAG, (encryptEnabled ? "[encrypted] " : "") + event);
        }
    }
}
