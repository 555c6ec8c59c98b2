/*
 * Tests the app's start-up path by launching the activity the manifest marks as launcher, then
 * following each started intent into the next activity. launch, open and next form that chain:
 * open builds and sets up an activity of the intent's component class, and next polls the last
 * activity for an intent that names a component and opens it. The tests cover first-start consent
 * and guide, a later start with and without an advert, refusing consent, an unreachable base URL,
 * and a token the server rejects. The server's advert status and the base-URL property are put
 * back in finally blocks.
 */
package com.prinetro.xingfugo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.utils.SpUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.mvp.account.model.UserModel;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;
import com.prinetro.xingfugo.ui.common.activity.AdvertisementActivity;
import com.prinetro.xingfugo.ui.common.activity.GuideActivity;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.widget.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.Permission;
import java.time.Duration;

import stubs.server.ShopServer;

/** The app's start, from the manifest's launcher, against the shop server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    /**
     * Started for each test by TestShop.start; read for its base URL and used to change the advert
     * status.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
    }

    /** Starts the launcher activity that the manifest names, as a phone does. */
    private static Activity launch() throws Exception {
        // The package manager's launch intent names the launcher component, so the test follows
        // the manifest instead of naming the splash class.
        Context context = ApplicationProvider.getApplicationContext();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    private static Activity open(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component and built with the intent
        // itself, so its extras reach the activity; setup takes it through create, start and
        // resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Waits for the app's next screen and opens it (the system's permission screen is no screen of the app). */
    private static Activity next(Activity activity) throws Exception {
        // A one-element array lets the lambda store the intent it finds, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        TestShop.waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Intents without a component, such as an implicit one for the system's permission
            // screen, are skipped and the earlier match is kept; polling stops once an intent with
            // a component has been found.
            started[0] = intent != null && intent.getComponent() != null ? intent : started[0];
            return started[0] != null;
        });
        return open(started[0]);
    }

    @Test
    public void consentThenGuideThenMainAndLaterTheAdvert() throws Exception {
        Activity splash = launch();
        ((PrivacyDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_agree).performClick();

        // On a first start, agreeing to the privacy dialog leads to the guide.
        Activity guide = next(splash);
        assertEquals(GuideActivity.class, guide.getClass());
        // By the time the guide opens, the image base URL, built from the server's base URL, has
        // been stored in preferences under AppConfig.imageBaseUrlKey.
        assertEquals(server.baseUrl() + "images/", SpUtils.getString(AppConfig.imageBaseUrlKey, ""));
        guide.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class, next(guide).getClass());

        // Later starts: no dialog, no guide; the position-4 advert of the data counts down to the main screen.
        Activity advert = next(launch());
        assertEquals(AdvertisementActivity.class, advert.getClass());
        TextView skip = advert.findViewById(R.id.tv_jump);
        // The main looper only moves when the test idles it: after one second the skip label reads
        // 2s, and after two more the advert moves on to the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2s 跳过", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class, next(advert).getClass());
    }

    @Test
    public void aLaterStartWithoutAnAdvertOpensTheMainScreen() throws Exception {
        // as the first start left them: consent given, guide seen
        SpUtils.putBoolean("startAppFrist", true);
        SpUtils.putBoolean("isFristApp", false);
        // Changing the advert status on the server, away from the value restored in finally,
        // leaves this start with no advert to show.
        server.state().setAdvertStatus("1", "0");
        try {
            assertEquals(MainActivity.class, next(launch()).getClass());
        } finally {
            // Put back in finally, so the advert status is restored whether or not the assertion
            // passed.
            server.state().setAdvertStatus("1", "1");
        }
    }

    @Test
    public void refusingConsentEndsTheApp() throws Exception {
        Activity splash = launch();
        int[] exit = {-1};
        // checkExit records the status and throws, so System.exit does not stop the JVM;
        // checkPermission is overridden empty so every other check passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Cancelling the privacy dialog reaches System.exit, which the manager turns into the
            // SecurityException caught below.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        } catch (SecurityException ended) {
            // System.exit, stopped here so that the test run goes on
        } finally {
            // Removed in finally so later tests run without the manager.
            System.setSecurityManager(null);
        }
        // -1 would mean exit was never called; the app asked to exit with status 0.
        assertEquals(0, exit[0]);
        // Refusing consent starts no further screen from the splash.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutTheBaseResourceTheMainScreenOpensAtOnce() throws Exception {
        // The current base URL property is saved so it can be put back at the end.
        String shop = System.getProperty("xingfugo.baseUrl");
        // Binding port 0 gets a free loopback port; the socket closes when this block ends,
        // leaving nothing listening there, so requests to that URL fail to connect.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("xingfugo.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            Activity splash = launch();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
            // With the base-resource request failing, agreeing leads straight to MainActivity
            // without the guide.
            assertEquals(MainActivity.class, next(splash).getClass());
        } finally {
            System.setProperty("xingfugo.baseUrl", shop);
        }
    }

    @Test
    public void aTokenTheServerDoesNotKnowLogsTheUserOut() throws Exception {
        // The main activity is set up first so that its started intents can be searched for login
        // afterwards.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginAccount account = new LoginAccount();
        // A token the server never issued, under user id 1.
        account.setToken("not-issued");
        account.setUserId(1);
        AppSession.getInstance().setLoginAccount(account);
        // The callback runs asynchronously; the array holds its error type for the wait below.
        RequestErrorType[] error = new RequestErrorType[1];
        new UserModel().logout(new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
            }

            @Override
            public void onError(RequestErrorType type, String message, int code) {
                error[0] = type;
            }
        });
        TestShop.waitFor(() -> error[0] != null);
        assertEquals(RequestErrorType.TOKEN_INVALID, error[0]);
        // The invalid-token error clears the token from the session's account, while the account
        // object itself remains.
        assertNull(AppSession.getInstance().getLoginAccount().getToken());
        Intent started;
        // Started intents are drained from the main activity until one for LoginActivity appears;
        // other screens it started along the way are skipped.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (started != null && !LoginActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
