/*
 * Sets up Umeng analytics at app start. It pre-initialises with the app key and channel read from
 * the app's config, then initialises for phone devices and turns on SDK logging, log encryption,
 * automatic page collection and the normal scenario type.
 */
package com.draritia.ai.util;

import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmManager {
    public static void initUM(Context context) {

        //友盟统计SDK预初始化接口
        UMConfigure.preInit(context,
                AnalyticsConfig.getAppkey(context), AnalyticsConfig.getChannel(context));
        //友盟统计 初始化接口
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        //设置LOG开关
        UMConfigure.setLogEnabled(true);
        //设置是否对日志信息进行加密
        UMConfigure.setEncryptEnabled(true);
        //页面统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        //设置场景类型
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // On API 32 (S_V2) and above, extracted runs only when the app's notifications are
        // enabled; on older versions it always runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                extracted(context);
            }
        }else {
            extracted(context);
        }
    }

    private static void extracted(Context context) {
    }


}
