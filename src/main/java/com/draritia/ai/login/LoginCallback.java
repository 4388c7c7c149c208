/*
 * Receives login success; Login passes 0 when an identification was already stored.
 */
package com.draritia.ai.login;

public interface LoginCallback {
    void success(int type);
}
