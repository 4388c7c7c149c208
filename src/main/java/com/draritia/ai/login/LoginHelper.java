/*
 * Static slots where Login parks its pending callbacks; each new start overwrites the previous
 * one.
 */
package com.draritia.ai.login;

public class LoginHelper {
    public static LoginCallback loginCallback;
    public static LoginCallbackCancel loginCallbackCancel;
}
