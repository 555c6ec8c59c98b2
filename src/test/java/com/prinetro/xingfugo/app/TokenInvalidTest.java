package com.prinetro.xingfugo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The listener that AppApplication gives RequestManager logs the user out when the server answers
 * "token invalid".
 */
@RunWith(RobolectricTestRunner.class)
public class TokenInvalidTest {

    interface Api {
        @GET
        Call<BaseResponse> get(@Url String url);
    }

    @Test
    public void anInvalidTokenClearsTheStoredAccount() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Robolectric has no android id; HeaderInterceptor sends it as client-id.
        Settings.System.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        LoginAccount account = new LoginAccount();
        account.setToken("T1");
        account.setUserId(8);
        AppSession.getInstance().setLoginAccount(account);

        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":401,\"message\":\"登录过期\"}"));
        server.start();
        RequestErrorType[] error = new RequestErrorType[1];
        RequestManager.request("test", RequestManager.create(Api.class).get(server.url("/").toString()),
                new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                    }

                    @Override
                    public void onError(RequestErrorType type, String message, int code) {
                        error[0] = type;
                    }
                });
        for (int i = 0; i < 500 && error[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.shutdown();

        assertEquals(RequestErrorType.TOKEN_INVALID, error[0]);
        assertEquals("T1", server.takeRequest().getHeader("token"));
        assertNull(AppSession.getInstance().getLoginAccount().getToken());
    }
}
