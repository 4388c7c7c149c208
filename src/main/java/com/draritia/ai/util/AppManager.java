package com.draritia.ai.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities, the newest on top.
 */
public class AppManager {
    private static final AppManager sInstance = new AppManager();
    /**
     * Holds strong references until removeActivity or finishAllActivity drops them.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // This removes the first equal entry. An activity not in the stack is a no-op.
        activityStack.remove(activity);
    }

    /**
     * The newest open activity, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishAllActivity() {
        // Iterates over a copy, since finish() may call removeActivity and change the stack
        // mid-loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // Cleared here as well, so finished activities never stay referenced.
        activityStack.clear();
    }
}
