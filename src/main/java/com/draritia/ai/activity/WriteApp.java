/*
 * Keeps the running Application in a static field for getApplication, calls UmManager.initUM only
 * when the stored show_user_agreement flag is false, sets up logging and the ONLINE environment,
 * and counts started activities so that a background_action broadcast goes out when the last
 * visible one stops.
 */
package com.draritia.ai.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.draritia.ai.util.FileUtils;
import com.draritia.ai.util.Logger;
import com.draritia.ai.util.SpUtils;
import com.draritia.ai.util.UmManager;
import com.draritia.ai.util.WaEnvironment;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class WriteApp extends Application {
    private static WriteApp sApplication;
    private static final boolean mRunMtc = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of onCreate so that anything run from here on can call
        // getApplication without it throwing.
        sApplication = this;
        // The flag defaults to true when nothing is stored, so on a first launch initUM is
        // skipped.
        if (SpUtils.getInstance().getBoolean("show_user_agreement", true)) {
            //用户隐私协议未同意，不允许走下一步
        } else {
            UmManager.initUM(this);
        }
        initEnvironment();
        getActivityCount();
    }

    public void loginTokenTimeOut() {
    }

    /**
     * Number of activities started but not yet stopped; changed only by the lifecycle callbacks
     * below.
     */
    private int activityCount = 0;

    private void getActivityCount() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // When switching screens the new activity starts before the old one stops, so the
                // count stays above zero: A starts (1), B starts (2), A stops (1); only B stopping
                // then gives 0.
                if (activityCount == 0) {
                    //说明退到后台或销毁
                    sendBroadcast(new Intent("background_action"));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static WriteApp getApplication() {
        if (sApplication == null) {
            throw new RuntimeException("AirMxApplication is not create");
        }
        return sApplication;
    }

    private void initEnvironment() {
        Logger.currentLevel = 5;
        Logger.currentStage = 3;
        Logger.createStream();
        WaEnvironment.getInstance().initialize(WaEnvironment.Environment.ONLINE);
        // Old log deletion runs on an IO thread so it does not hold up onCreate.
        Observable.create(emitter -> FileUtils.deleteOldLogFile()).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * mRunMtc is a false constant, so this always returns false.
     */
    public boolean isRunMtc() {
        return mRunMtc;
    }
}
