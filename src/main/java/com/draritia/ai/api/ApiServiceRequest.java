/*
 * Holds calls through weak references so the list does not keep finished calls alive; cancelAll
 * cancels each call still reachable and not already cancelled.
 */
package com.draritia.ai.api;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import retrofit2.Call;

public class ApiServiceRequest {
    private LinkedList<WeakReference<Call>> callsRefence = new LinkedList<>();

    public void cancelAll() {
        for (WeakReference<Call> reference : callsRefence) {
            Call call = reference.get();
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
    }
}
