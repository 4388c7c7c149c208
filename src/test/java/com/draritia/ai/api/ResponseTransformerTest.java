/*
 * Checks that ResponseTransformer.handleResult unwraps an ApiResponse's data for statuses 200 and
 * 400, turns status 500 into a ResultException, completes empty when data is null, and lets
 * upstream errors through unchanged.
 */
package com.draritia.ai.api;

import com.draritia.ai.http.ApiException;
import com.draritia.ai.http.ApiResponse;

import org.junit.Test;

import io.reactivex.Observable;

public class ResponseTransformerTest {

    /**
     * Sets the status and code fields directly, so each case is built without any JSON parsing.
     */
    private static ApiResponse<String> response(int status, int code, String data) {
        ApiResponse<String> response = new ApiResponse<>(data);
        response.status = status;
        response.code = code;
        return response;
    }

    @Test
    public void successStatusesUnwrapAndOthersFail() {
        Observable.just(response(200, 0, "a")).compose(ResponseTransformer.<String>handleResult()).test().assertValue("a");
        Observable.just(response(400, 0, "b")).compose(ResponseTransformer.<String>handleResult()).test().assertValue("b");
        // Status 500 with code 77 must fail with getErrCode 77 and the status, as text "500", as
        // the message.
        Observable.just(response(500, 77, "c")).compose(ResponseTransformer.<String>handleResult()).test()
                .assertError(e -> e instanceof ApiException.ResultException
                        && ((ApiException.ResultException) e).getErrCode() == 77 && e.getMessage().equals("500"));
        ApiResponse<String> empty = response(200, 0, null);
        // Null data gives neither a value nor an error, only completion.
        Observable.just(empty).compose(ResponseTransformer.<String>handleResult()).test().assertNoValues().assertComplete();
        Observable.<ApiResponse<String>>error(new IllegalStateException("parse")).compose(ResponseTransformer.<String>handleResult())
                .test().assertError(IllegalStateException.class);
    }
}
