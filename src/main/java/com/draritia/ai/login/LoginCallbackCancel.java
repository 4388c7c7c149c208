/*
 * Like LoginCallback, plus onCancel, which Login's wrapper forwards unchanged.
 */
package com.draritia.ai.login;

public interface LoginCallbackCancel {
    void success(int type);

    void onCancel();
}
