/*
 * Adapts Retrofit callbacks into two hooks for subclasses, onSucess and onFail(String). onResponse
 * screens out cancelled calls and sends empty or unsuccessful responses through onFailure.
 * onFailure handles an expired token first. It then logs the request with its form fields, and
 * only after that reaches onFail, which turns the throwable into a display message.
 */
package com.draritia.ai.http;

import android.text.TextUtils;

import com.draritia.ai.activity.WriteApp;
import com.draritia.ai.api.ApiConstants;
import com.draritia.ai.util.Logger;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallBack<T> implements Callback<T> {
    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // A cancelled call ends here with a log line and no callback at all.
        if (call.isCanceled()) {
            Logger.e("ApiCallBack", call.request().url().toString() + " is isCanceled");
            return;
        }

        // HTTP errors and empty bodies are treated as failures, so onSucess is only reached with a
        // successful response and a non-null body.
        if (null == response || null == response.body() || !response.isSuccessful()) {
            onFailure(call, new ApiException.ResponseException("response body is null or response no successful"));
            return;
        }
        onSucess(call, response);
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        //登录状态失效发在该方法里处理
        boolean showFailure = true;
        // An invalid-token result skips onFail and hands off to the application's token-timeout
        // handling instead.
        if (null != t) {
            if (t instanceof ApiException.ResultException) {
                int errCode = ((ApiException.ResultException) t).getErrCode();
                if (errCode == ApiConstants.ApiStatusCode.TOKEN_INVALID) {
                    showFailure = false;
                    WriteApp.getApplication().loginTokenTimeOut();
                }
            }
        }
        //拼接表单参数用于日志
        String body_log = "{";
        // For a form body with fields a=1 and b=2 the log text becomes {a=1,b=2}; any other body,
        // or an empty form, leaves just {.
        RequestBody requestBody = call.request().body();
        if (requestBody instanceof FormBody) {
            FormBody form = (FormBody) requestBody;
            for (int i = 0; i < form.size(); i++) {
                body_log += (form.name(i) + "=" + form.value(i));
                if (i == form.size() - 1) {
                    body_log += "}";
                } else {
                    body_log += ",";
                }
            }
        }
        Logger.e("ApiCallBack", "onFailure call=" + call.request().toString() + " body=" + body_log + " t=" + t.toString());
        // The cancel check comes after logging, so cancelled calls are still logged but never
        // reach onFail.
        if (call.isCanceled()) {
            Logger.e("ApiCallBack", call.request().url().toString() + " is isCanceled");
            return;
        }
        if (showFailure) {
            onFail(call, t);
        }
    }

    /**
     * 成功回调
     *
     * @param call
     * @param response
     */
    public void onSucess(Call<T> call, Response<T> response) {

    }

    /**
     * 失败回调
     *
     * @param call
     * @param t
     */
    public void onFail(Call<T> call, Throwable t) {
        String showErrMsg = "";
        if (null != t.getMessage()) {
            showErrMsg = t.getMessage();
        }
        // Only a ResultException keeps its own message; every other throwable shows the fixed
        // network-failure text.
        if (!(t instanceof ApiException.ResultException)) {
            showErrMsg = "网络请求失败";
        }
        //无错误提示信息的，用户默认描述
        if (TextUtils.isEmpty(showErrMsg)) {
            // Reached only when a ResultException carries a null or empty message.
            showErrMsg = "获取任务列表异常";
        }
        onFail(showErrMsg);
    }

    /**
     * Final hook that receives the chosen message; it does nothing unless overridden.
     */
    public void onFail(String message) {

    }
}
