/*
 * Stand-in for the Umeng analytics SDK (com.umeng.*), which no registry here serves: page
 * statistics are written to the Android log once UMConfigure.init has run; nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public enum EScenarioType { E_UM_NORMAL }

    private static PageMode pageMode = PageMode.AUTO;
    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void onResume(Context context) {
        UMConfigure.log("onResume " + context.getClass().getSimpleName() + " " + pageMode + " " + scenarioType);
    }

    public static void onPause(Context context) {
        UMConfigure.log("onPause " + context.getClass().getSimpleName());
    }
}
