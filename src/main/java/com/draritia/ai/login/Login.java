/*
 * Keeps one shared Login that either confirms an existing login at once or leaves a callback for a
 * later login step. Login state is read from the identification stored in SpUtils. Pending
 * callbacks are parked in LoginHelper's static fields.
 */
package com.draritia.ai.login;

import android.content.Context;

import com.draritia.ai.util.SpUtils;

public class Login {

    private static Login instance;

    private Login() {

    }

    /**
     * Creates the instance lazily and checks again under the class lock, so two threads do not
     * both construct it.
     */
    public static Login getInstance() {
        if (instance == null) {
            synchronized (Login.class) {
                if (instance == null) {
                    instance = new Login();
                }
            }
        }
        return instance;
    }


    public void startLogin(final Context context, final LoginCallback loginCallbackActivity) {
        // A stored identification counts as logged in and answers success(0) right away. Otherwise
        // the wrapper waits in LoginHelper, replacing any earlier one.
        if (SpUtils.getInstance().getIdentification() != null) {
            loginCallbackActivity.success(0);
        } else {
            LoginHelper.loginCallback = new LoginCallback() {
                @Override
                public void success(int type) {
                    loginCallbackActivity.success(type);
                }
            };
        }
    }

    public void startLoginOrCancel(final Context context, final LoginCallbackCancel loginCallbackActivity) {
        if (SpUtils.getInstance().getIdentification() != null) {
            loginCallbackActivity.success(0);
        } else {
            LoginHelper.loginCallbackCancel = new LoginCallbackCancel() {
                @Override
                public void success(int type) {
                    loginCallbackActivity.success(type);
                }

                @Override
                public void onCancel() {
                    loginCallbackActivity.onCancel();
                }
            };
        }
    }

    /**
     * Clears the user info kept by SpUtils.
     */
    public void loginOut(Context context) {
        SpUtils.getInstance().clearUserInfo();
    }
}
