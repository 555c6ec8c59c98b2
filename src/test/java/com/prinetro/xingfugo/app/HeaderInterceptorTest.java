/*
 * Checks the headers HeaderInterceptor puts on an OkHttp request by sending one call through a
 * client that has only that interceptor, to a MockWebServer, and reading back what arrived. setUp
 * gives the interceptor its context and a fixed Android id. Each test sets AppSession's login
 * account before send(), since the token header follows it.
 */
package com.prinetro.xingfugo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.DesUtils;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The headers that HeaderInterceptor adds to every request of the app. */
@RunWith(RobolectricTestRunner.class)
public class HeaderInterceptorTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * The only interceptor in the chain, so every header checked below comes from it.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();

    @Before
    public void setUp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppContextHolder.init(context);
        // The client-id header is expected to carry this value, as the first test asserts.
        Settings.System.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Clears the account the test set, so other tests start logged out.
        AppSession.getInstance().setLoginAccount(null);
    }

    @Test
    public void signsTheRequestAndSendsTheToken() throws Exception {
        LoginAccount account = new LoginAccount();
        account.setToken("T1");
        AppSession.getInstance().setLoginAccount(account);

        RecordedRequest request = send();
        assertEquals("T1", request.getHeader("token"));
        assertEquals("a1b2c3", request.getHeader("client-id"));
        assertEquals("1102", request.getHeader("channel-id"));
        assertEquals("1.0", request.getHeader("version"));
        // sign = yyMMddHHmmssSSS + DES(that time + client id)
        String sign = request.getHeader("sign");
        // The first 15 characters are the time as yyMMddHHmmssSSS, and the rest is the cipher text
        // of that same time followed by the client id.
        String time = sign.substring(0, 15);
        assertTrue(time.matches("\\d{15}"));
        // Recomputes the cipher with the same key from the time read out of the header; trim drops
        // the whitespace the encrypted string may carry.
        assertEquals(DesUtils.encrypt(time + "a1b2c3", "YOUR_KEY").trim(), sign.substring(15));
    }

    @Test
    public void sendsNoTokenWhenLoggedOut() throws Exception {
        // An account with no token set counts as logged out, and then the header is left off
        // entirely.
        AppSession.getInstance().setLoginAccount(new LoginAccount());
        assertNull(send().getHeader("token"));
    }

    private RecordedRequest send() throws Exception {
        // Each call needs one queued response; takeRequest then returns the request exactly as the
        // server got it, headers included.
        server.enqueue(new MockResponse().setBody("{}"));
        client.newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
        return server.takeRequest();
    }
}
