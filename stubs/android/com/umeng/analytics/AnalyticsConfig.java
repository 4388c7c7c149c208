/*
 * Stand-in for the Umeng analytics SDK (com.umeng.*), which no registry here serves: reads the
 * app key and channel from the manifest's UMENG_APPKEY and UMENG_CHANNEL meta-data.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AnalyticsConfig {
    public static String getAppkey(Context context) {
        return metaData(context, "UMENG_APPKEY");
    }

    public static String getChannel(Context context) {
        return metaData(context, "UMENG_CHANNEL");
    }

    private static String metaData(Context context, String name) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null ? null : data.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
