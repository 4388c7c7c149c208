/*
 * Adds fixed client headers to every request, then reads each response body as JSON. On the
 * invalid-token error code it shows a toast on the UI thread. About 300 ms later it clears the
 * stored user, finishes all activities and starts MainActivity in a new task. The response itself
 * is returned unchanged.
 */
package com.draritia.ai.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.draritia.ai.activity.MainActivity;
import com.draritia.ai.mode.ResponseWrapper;
import com.draritia.ai.util.AppManager;
import com.draritia.ai.util.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelnevik.android.utils.WxToastK;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 添加header
 */

public class TokenHeaderInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When the app sets Accept-Encoding itself, OkHttp does not unzip the body for it; asking
        // for "identity" keeps the body plain text, so isTokenExpired can parse it.
        Request.Builder builder = request.newBuilder()
                .addHeader("from", "2")
                .addHeader("version", "1.0.0")
                .addHeader("Accept-Encoding", "identity");

        okhttp3.Response response = chain.proceed(builder.build());
        isTokenExpired(response);
        return response;
    }


    private void isTokenExpired(okhttp3.Response response) {
        BufferedSource source = response.body().source();
        try {
            // The whole body is buffered and a clone is read, so the caller can still read the
            // body in full; the text is always decoded as UTF-8.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            Charset charset = Charset.forName("UTF-8");
            String str = buffer.clone().readString(charset);
            ResponseWrapper json = new Gson().fromJson(str, ResponseWrapper.class);
            // Error code 10000 triggers logout; currentActivity must be non-null here or a
            // NullPointerException results. An empty body parses to null.
            if (json != null && json.getErrorCode() == ApiConstants.ApiStatusCode.TOKEN_INVALID) {
                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WxToastK.showCenterToast("登录已过期，请重新登录");
                        loginDelayed();
                    }
                });
            }
        } catch (IOException | JsonParseException e) {
            // A body that isn't JSON, such as an error page, is no expired login.
            e.printStackTrace();
        }
    }

    private void loginDelayed() {
        // new Handler() binds to the current thread's looper, which here is the UI thread from
        // runOnUiThread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loginAgain();
            }
        }, 300);
    }

    private void loginAgain() {
        // The activity is taken before finishAllActivity so that it can still start MainActivity
        // afterwards.
        Activity activity = AppManager.getAppManager().currentActivity();
        SpUtils.getInstance().clearUserInfo();
        AppManager.getAppManager().finishAllActivity();

        if (activity != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            // NEW_TASK lets MainActivity start while the task's activities are being finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
