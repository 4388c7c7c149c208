/*
 * Supplies an RxJava transformer that unwraps ApiResponse envelopes. Upstream errors pass through
 * unchanged. A status other than the two success codes becomes an ApiException.ResultException,
 * and otherwise only the data payload is emitted.
 */
package com.draritia.ai.api;

import com.draritia.ai.http.ApiException;
import com.draritia.ai.http.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 对网络接口返回的Response进行分割操作
 */

public class ResponseTransformer {

    /**
     * The error handler sits before flatMap, so errors raised by ResponseFunction go straight
     * downstream and never reach ErrorResumeFunction.
     */
    public static <T> ObservableTransformer<ApiResponse<T>, T> handleResult() {   //compose判断结果
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunction<>())
                .flatMap(new ResponseFunction<>());
    }

    /**
     * 服务器返回的数据解析
     * 正常服务器返回数据和服务器可能返回的exception
     */
    private static class ResponseFunction<T> implements Function<ApiResponse<T>, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(ApiResponse<T> response) throws Exception {
            // The exception carries the response code and the status turned into text.
            if (response.status != ApiConstants.API_RESPONSE_SUCCESS && response.status != ApiConstants.API_RESPONSE_SUCCESS_400) {
                return Observable.error(new ApiException.ResultException(response.code, response.status+""));
            }
            else if (response.data == null) {
                // With null data nothing is emitted and the stream completes.
                return Observable.empty();
            }
            return Observable.just(response.data);
        }
    }

    /**
     * 非服务器产生的异常，比如本地无无网络请求，Json数据解析错误等等
     */
    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends ApiResponse<T>>> {

        @Override
        public ObservableSource<? extends ApiResponse<T>> apply(Throwable throwable) throws Exception {
            // Re-emits the same throwable, so the subscriber sees the original error.
            return Observable.error(throwable);
        }
    }
}
