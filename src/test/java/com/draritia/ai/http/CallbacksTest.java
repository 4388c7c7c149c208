/*
 * Drives ApiCallBack and ApiMutiCaller against the test server inherited from AppTestBase, whose
 * dispatcher answers by request path, and checks the lenient parser built by
 * ToleranceDeserializerFactory. Callbacks arrive on another thread, so results go into
 * copy-on-write lists and each test waits with idleUntil before asserting.
 */
package com.draritia.ai.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.draritia.ai.AppTestBase;
import com.draritia.ai.http.mutiCaller.ApiMutiCaller;
import com.draritia.ai.http.mutiCaller.ApiMutiResultCallBack;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class CallbacksTest extends AppTestBase {

    interface TestApi {
        @GET("{name}")
        Call<ResponseBody> get(@Path("name") String name);
    }

    private TestApi api() {
        // The slow answer comes last, so that responses arrive out of call order.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The recorded path starts with a slash, so "/slow" yields "slow", the name passed
                // to get.
                String name = request.getPath().substring(1);
                // A 204 carries no body; ApiCallBack must route it to onFail with its generic
                // failure message instead of onSucess.
                if (name.equals("empty")) return new MockResponse().setResponseCode(204);
                if (name.equals("broken")) return new MockResponse().setResponseCode(500);
                // Delaying only this answer by 300 ms makes a later call finish first.
                if (name.equals("slow")) Thread.sleep(300);
                return new MockResponse().setBody(name);
            }
        });
        return new Retrofit.Builder().baseUrl(server.url("/")).build().create(TestApi.class);
    }

    /** Records what reaches the subclass hooks. */
    static class Recorder extends ApiCallBack<ResponseBody> {
        /**
         * Written on the callback thread and read on the test thread, hence the copy-on-write
         * list.
         */
        final List<String> seen = new CopyOnWriteArrayList<>();

        @Override
        public void onSucess(Call<ResponseBody> call, Response<ResponseBody> response) {
            seen.add("success");
        }

        @Override
        public void onFail(String message) {
            seen.add(message);
        }
    }

    @Test
    public void apiCallBackScreensEmptyBodiesAndExpiredLogins() throws Exception {
        TestApi api = api();
        Recorder empty = new Recorder();
        api.get("empty").enqueue(empty);
        idleUntil(() -> !empty.seen.isEmpty());
        assertEquals("网络请求失败", empty.seen.get(0));

        Recorder fine = new Recorder();
        api.get("fine").enqueue(fine);
        idleUntil(() -> !fine.seen.isEmpty());
        assertEquals("success", fine.seen.get(0));

        Recorder expired = new Recorder();
        // A ResultException with code 10000 is swallowed: onFail is not called at all.
        expired.onFailure(api.get("x"), new ApiException.ResultException(10000, "500"));
        assertTrue(expired.seen.isEmpty());
        // Any other code, here 10001, hands the exception message to onFail.
        expired.onFailure(api.get("x"), new ApiException.ResultException(10001, "服务繁忙"));
        assertEquals("服务繁忙", expired.seen.get(0));
    }

    /**
     * Gathers either every response or the single failure; after the first outcome it waits 400 ms
     * more, longer than the 300 ms delay, so a stray second report would still change the list
     * size.
     */
    private static List<Object> run(Call<?>... calls) throws InterruptedException {
        List<Object> outcome = new CopyOnWriteArrayList<>();
        new ApiMutiCaller(calls, new ApiMutiResultCallBack() {
            @Override
            public void onSuccess(Call[] all, Response[] responses) {
                for (Response response : responses) outcome.add(response);
            }

            @Override
            public void onFailed(Call[] all, Throwable t) {
                outcome.add(t);
            }
        }).call();
        idleUntil(() -> !outcome.isEmpty());
        Thread.sleep(400);
        return new ArrayList<>(outcome);
    }

    @Test
    public void mutiCallerReportsAllInCallOrderOrTheFirstFailure() throws Exception {
        TestApi api = api();
        // slow is issued first but answers last; responses must still be reported in call order.
        List<Object> all = run(api.get("slow"), api.get("fast"));
        assertEquals(2, all.size());
        assertEquals("slow", ((ResponseBody) ((Response<?>) all.get(0)).body()).string());
        assertEquals("fast", ((ResponseBody) ((Response<?>) all.get(1)).body()).string());

        Call<ResponseBody> slow = api.get("slow");
        // The 500 from broken must produce exactly one ResponseException and cancel slow, which is
        // still pending.
        List<Object> failed = run(api.get("broken"), slow);
        assertEquals(1, failed.size());
        assertTrue(failed.get(0) instanceof ApiException.ResponseException);
        assertTrue(slow.isCanceled());
    }

    @Test
    public void toleranceFallsBackOnBadValues() {
        // Each bad value falls back instead of failing the parse: "abc" for int gives -1, for
        // Integer null, "istrue" reads as true, an object where a list is expected gives null, and
        // the valid array still parses.
        Holder holder = ToleranceDeserializerFactory.create().fromJson(
                "{\"count\":\"abc\",\"boxed\":\"abc\",\"flag\":\"istrue\",\"names\":{\"a\":1},\"ids\":[1,2]}", Holder.class);
        assertEquals(-1, holder.count);
        assertNull(holder.boxed);
        assertTrue(holder.flag);
        assertNull(holder.names);
        assertEquals(2, holder.ids.size());
    }

    static class Holder {
        int count;
        Integer boxed;
        boolean flag;
        ArrayList<String> names;
        ArrayList<Integer> ids;
    }
}
