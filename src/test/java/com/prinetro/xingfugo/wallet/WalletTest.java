/*
 * Robolectric tests of the wallet against a stub ShopServer started before each test, each logging
 * in with its own phone number. The first two reach the wallet check by opening an advert whose
 * path is the recharge page. In the first, accepting the agreement leads to the first pay password
 * screen, and entering the same password twice leads to recharge. In the second, an added
 * interceptor answers the agreement request with success and no data, and the test expects a toast
 * and no agreement dialog. The third activates the wallet through the API, checks the balance
 * screen's text, then the member code and its 60-second refresh.
 */
package com.prinetro.xingfugo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.prinetro.xingfugo.wallet.Screens.next;
import static com.prinetro.xingfugo.wallet.Screens.text;
import static com.prinetro.xingfugo.wallet.Screens.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prinetro.baselib.net.RequestManager;
import com.prinetro.widgetlib.dialog.AgreementDialog;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.api.user.UserApi;
import com.prinetro.xingfugo.app.HeaderInterceptor;
import com.prinetro.xingfugo.ui.account.activity.MemberBalanceActivity;
import com.prinetro.xingfugo.ui.account.activity.MemberShipCodeActivity;
import com.prinetro.xingfugo.ui.account.activity.MembershipRechargeActivity;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;
import com.prinetro.xingfugo.ui.wallet.activity.XFWalletFristSettingPwActivity;
import com.prinetro.xingfugo.util.AdvertUtils;

import java.time.Duration;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;

/** The wallet: its check (agreement, activation, first pay password), the balance screen and the member code. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {


    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
    }

    @Test
    public void aNewWalletIsActivatedAfterItsAgreementAndGetsAPayPassword() throws Exception {
        TestShop.login("13900000101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdvertInfoBean advert = new AdvertInfoBean();
        // This path leads to recharge, which goes through the wallet check first, so a new wallet
        // sees the agreement.
        advert.setAdviceUrl("/app/recharge");
        AdvertUtils.navigateToAdvert(main, advert, "advertisement");

        TestShop.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) agreement.findViewById(R.id.tv_msg)).getText().toString().contains("幸福钱包"));
        // The right-hand button is taken as acceptance, since the test expects the password screen
        // to follow.
        agreement.findViewById(R.id.tv_right).performClick();

        // next returns the screen of the given class that main started, so its views can be used.
        XFWalletFristSettingPwActivity first = next(main, XFWalletFristSettingPwActivity.class);
        type(first.findViewById(R.id.pwd_setting_first), "135790");
        // The same six digits go in both fields; matching entries are what lead on to recharge.
        type(first.findViewById(R.id.pwd_setting_second), "135790");
        next(first, MembershipRechargeActivity.class);
    }

    @Test
    public void anAgreementAnsweredWithoutDataIsToldAndOpensNoDialog() throws Exception {
        TestShop.login("13900000103");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server answers the agreement with success and no data; the rest goes through as always.
        Interceptor header = new HeaderInterceptor();
        // Requests whose path ends in findInfoToUserApp get a built 200 response with code 0 and
        // no data field and never reach the server; all others go through the header interceptor.
        RequestManager.addInterceptor(chain -> chain.request().url().encodedPath().endsWith("findInfoToUserApp")
                ? new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":0}")).build()
                : header.intercept(chain));
        AdvertInfoBean advert = new AdvertInfoBean();
        advert.setAdviceUrl("/app/recharge");
        // The interceptor is added before this navigation, so the agreement request it sends is
        // answered by it.
        AdvertUtils.navigateToAdvert(main, advert, "advertisement");

        // The toast text is trimmed before it is compared.
        TestShop.waitFor(() -> "返回信息为空".equals(TestShop.toast().trim()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
    }

    @Test
    public void theBalanceScreenShowsTheBalanceAndOpensTheMemberCode() throws Exception {
        TestShop.login("13900000102");
        // The wallet is activated through the API before the balance screen opens, rather than
        // through the agreement flow of the first test.
        RequestManager.create(UserApi.class).activateWallet().execute();
        MemberBalanceActivity balance = Robolectric.buildActivity(MemberBalanceActivity.class).setup().get();
        // The balance and the coupon count come in two calls.
        TestShop.waitFor(() -> text(balance, R.id.xf_wallet_balance).length() > 0
                && balance.findViewById(R.id.point_coupon).getVisibility() == View.VISIBLE);
        // The whole screen's text is compared in one string, with a balance of 0 for a wallet that
        // is new.
        assertEquals("¥ 0 充值 会员码 我的优惠券 充值记录 余额明细 修改交易密码 重置交易密码",
                TestShop.shown(balance.findViewById(android.R.id.content)));

        balance.findViewById(R.id.xf_user_member_code).performClick();
        MemberShipCodeActivity code = next(balance, MemberShipCodeActivity.class);
        TestShop.waitFor(() -> text(code, R.id.code_number).length() > 0);
        String first = text(code, R.id.code_number);
        // The code passes with its spaces removed, as long as exactly 18 digits remain; the shown
        // code is the failure message.
        assertTrue(first, first.replace(" ", "").matches("\\d{18}"));
        // The refresh link stays hidden while the code is still good.
        assertEquals(View.GONE, code.findViewById(R.id.tv_refresh).getVisibility());

        // The code is good for 60 s; then the screen offers a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After the looper is advanced 60 seconds, the link appears.
        assertEquals(View.VISIBLE, code.findViewById(R.id.tv_refresh).getVisibility());
        code.findViewById(R.id.tv_refresh).performClick();
        // Waits until a different code replaces the first one.
        TestShop.waitFor(() -> !text(code, R.id.code_number).equals(first));
        // A new code hides the refresh link again.
        assertEquals(View.GONE, code.findViewById(R.id.tv_refresh).getVisibility());
    }
}
