/*
 * Receives ApiMutiCaller's outcome: responses in call order, or a failure.
 */
package com.draritia.ai.http.mutiCaller;

import retrofit2.Call;
import retrofit2.Response;

public interface ApiMutiResultCallBack {
    public void onSuccess(Call[] calls,Response[] response);
    public void onFailed(Call[] calls,Throwable t);
}
