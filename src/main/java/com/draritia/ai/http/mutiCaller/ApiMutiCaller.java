/*
 * Runs several Retrofit calls at once and reports once all of them succeed, or when any fails.
 * Each call is enqueued with this object as its callback, and responses are stored by the hash of
 * their request. When the count reaches the number of calls, the responses are returned in the
 * same order as the calls array. A failure is reported to the result callback and cancels every
 * call.
 */
package com.draritia.ai.http.mutiCaller;

import com.draritia.ai.http.ApiCallBack;
import com.draritia.ai.http.ApiException;
import com.draritia.ai.util.Logger;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 并发多个请求类。适配回调使用
 */
public class ApiMutiCaller extends ApiCallBack {
    private Call[] calls;
    /**
     * Keyed by request hashCode, so each call needs a request whose hash differs from the others'.
     */
    private HashMap<Integer, Response> responsesMap = new HashMap<>();
    private ApiMutiResultCallBack callBack;
    public ApiMutiCaller(Call[] mCalls, ApiMutiResultCallBack resultCallBack){
        this.callBack = resultCallBack;
        this.calls = mCalls;
    }
    public void cancel(){
        if(calls !=null && calls.length >0){
            for(Call call:calls){
                call.cancel();
            }
        }
    }
    public void call() {
        if(calls !=null && calls.length >0){
            for(Call call:calls){
                call.enqueue(this);
            }
        }
    }

    @Override
    public void onSucess(Call call, Response response) {
        if (call.request() != null) {
            responsesMap.put(call.request().hashCode(), response);
            if (responsesMap.size() == calls.length && callBack != null) {
                Response[] responses = new Response[calls.length];
                for(int i=0;i<calls.length;i++){
                    Call call2 = calls[i];
                    responses[i] = responsesMap.get(call2.request().hashCode());
                }
                callBack.onSuccess(calls,responses);
            }
        }else{
            onFail(null,new ApiException(-1, "Call request missed."));
            Logger.e("ApiMutiCaller", "Call request missed.");
        }
    }

    @Override
    public void onFail(Call call, Throwable t) {
        if(callBack != null){
            // A message of exactly java.io.IOException: Canceled is treated as a cancellation and
            // is not reported.
            if(t instanceof IOException && t.getMessage() != null && t.getMessage().equalsIgnoreCase("java.io.IOException: Canceled")){
                //请求被取消，不提示给用户
            }else {
                this.callBack.onFailed(calls, t);
            }
        }
        // Cancelling the rest makes their pending callbacks stop at ApiCallBack's isCanceled
        // checks, so they never reach onSucess or onFail.
        cancel();
    }
}
