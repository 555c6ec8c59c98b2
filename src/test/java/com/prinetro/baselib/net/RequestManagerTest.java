/*
 * Drives RequestManager.request against a MockWebServer whose dispatcher answers by path: one
 * success body, two error codes, a dropped connection, and no response for any other path. Each
 * request gets a Recorder callback. answer pumps Robolectric's main looper until the recorder has
 * a final callback, because results are posted there. The first test checks which callbacks each
 * kind of answer produces, including the token-invalid listener; the second checks that cancel
 * stops only the calls under its tag.
 */
package com.prinetro.baselib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** RequestManager against a local server, with the app's interceptors; callbacks come on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    interface Api {
        @GET
        Call<DataResponse<String>> get(@Url String url);
    }

    static MockWebServer server = new MockWebServer();
    /**
     * This list is static and never cleared, so the exact-list check in the first test holds only
     * while /expired is the one token-invalid answer in the class.
     */
    static List<String> tokenInvalid = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/ok": return new MockResponse().setBody("{\"code\":0,\"data\":\"hello\"}");
                    case "/changed": return new MockResponse().setBody("{\"code\":12020,\"message\":\"商品已变更\"}");
                    case "/expired": return new MockResponse().setBody("{\"code\":401,\"message\":\"登录过期\"}");
                    case "/drop": return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                    // Any other path, such as the slow call's "slow", gets no answer at all, so
                    // that call stays pending until it is cancelled.
                    default: return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
                }
            }
        });
        server.start();
    }

    @Before
    public void listen() {
        // A device has an android id; HeaderInterceptor sends it as client-id.
        Settings.System.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The listener is registered again before each test and records code and message as one
        // string, for example "401 登录过期".
        RequestManager.setTokenInvalidListener((code, message) -> tokenInvalid.add(code + " " + message));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /** Writes each callback it gets as a line, and counts down once an answer is complete. */
    static class Recorder extends ResponseCallback<DataResponse<String>> {
        final List<String> calls = new CopyOnWriteArrayList<>();
        /**
         * The latch has a single count. onSuccess and onError finish an answer, while
         * onErrorWithData only records, so an error answer produces the data line first and then
         * the error line.
         */
        final CountDownLatch done = new CountDownLatch(1);

        @Override
        public void onSuccess(DataResponse<String> data) {
            calls.add("success " + data.data);
            done.countDown();
        }

        @Override
        public void onErrorWithData(DataResponse<String> data, RequestErrorType type, String error) {
            calls.add("data " + (data == null ? null : data.code) + " " + type);
        }

        @Override
        public void onError(RequestErrorType type, String error, int code) {
            calls.add("error " + type + " " + code + " " + error);
            done.countDown();
        }
    }

    static Recorder send(String tag, String path) {
        Recorder recorder = new Recorder();
        RequestManager.request(tag, RequestManager.create(Api.class).get(server.url(path).toString()), recorder);
        return recorder;
    }

    static List<String> answer(Recorder recorder) throws InterruptedException {
        // Runs up to 1000 rounds of 10 ms, about 10 s in all, idling the main looper each round so
        // the callbacks posted there can run.
        for (int i = 0; i < 1000 && recorder.done.getCount() > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A zero wait only reads the latch, so the assertion fails at once if no final callback
        // arrived in time.
        assertTrue(recorder.done.await(0, TimeUnit.SECONDS));
        return recorder.calls;
    }

    @Test
    public void deliversEachKindOfAnswerToItsCallback() throws Exception {
        assertEquals(List.of("success hello"), answer(send("t", "/ok")));
        assertEquals(List.of("data 12020 COMMON_ERROR", "error COMMON_ERROR 12020 商品已变更"), answer(send("t", "/changed")));
        assertEquals(List.of("data 401 TOKEN_INVALID", "error TOKEN_INVALID 401 登录过期"), answer(send("t", "/expired")));
        assertEquals(List.of("401 登录过期"), tokenInvalid);
        // A dropped connection has no body, so the data line shows null and the error carries code
        // -1.
        assertEquals(List.of("data null NO_INTERNET", "error NO_INTERNET -1 网络连接失败"), answer(send("t", "/drop")));
    }

    @Test
    public void cancelStopsOnlyTheCallsOfItsTag() throws Exception {
        // The path "slow" falls to the dispatcher's default branch, so this call never gets an
        // answer on its own.
        Call<DataResponse<String>> slow = RequestManager.create(Api.class).get(server.url("slow").toString());
        Recorder cancelled = new Recorder();
        RequestManager.request("page", slow, cancelled);
        Recorder other = send("other", "/ok");
        // Cancel comes right after both calls are enqueued, and the call under the other tag must
        // still succeed.
        RequestManager.cancel("page");
        assertTrue(slow.isCanceled());
        assertEquals(List.of("success hello"), answer(other));
        // Gives any late callback from the cancelled call time to be posted and run; the recorder
        // must stay empty.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), cancelled.calls);
    }
}
