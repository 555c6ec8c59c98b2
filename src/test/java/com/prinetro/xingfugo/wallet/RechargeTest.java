package com.prinetro.xingfugo.wallet;

import static com.prinetro.xingfugo.TestShop.shown;
import static com.prinetro.xingfugo.TestShop.toast;
import static com.prinetro.xingfugo.wallet.Screens.next;
import static com.prinetro.xingfugo.wallet.Screens.row;
import static com.prinetro.xingfugo.wallet.Screens.rows;
import static com.prinetro.xingfugo.wallet.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.utils.SpUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.api.user.UserApi;
import com.prinetro.xingfugo.ui.account.activity.MemberBalanceActivity;
import com.prinetro.xingfugo.ui.account.activity.MembershipRechargeActivity;
import com.prinetro.xingfugo.ui.account.activity.RechargeActivity;
import com.prinetro.xingfugo.ui.shopping_cart.activity.BankABCPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ShopServer;

/** Recharging the wallet: packages and rules, the agreement, the pay types, paying, and the balance a paid recharge raises. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
    }

    /** From the wallet screen to the pay screen of the first package (充100送10); the rules pop up on the way. */
    private RechargeActivity payScreen(MemberBalanceActivity balance) throws Exception {
        balance.findViewById(R.id.recharge).performClick();
        MembershipRechargeActivity packages = next(balance, MembershipRechargeActivity.class);
        RecyclerView list = packages.findViewById(R.id.recycler_view_recharge);
        TestShop.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown(rules.getContentView()).contains("充200送30"));
        rules.getContentView().findViewById(R.id.sure).performClick();
        assertEquals(3, rows(list));
        assertTrue(shown(row(list, 0)).contains("充100送10"));
        row(list, 0).performClick();
        RechargeActivity pay = next(packages, RechargeActivity.class);
        TestShop.waitFor(() -> rows(pay.findViewById(R.id.rcv_recharge)) == 4);
        return pay;
    }

    @Test
    public void aRechargePaidAtTheServerRaisesTheBalance() throws Exception {
        TestShop.login("13900000201");
        RequestManager.create(UserApi.class).activateWallet().execute();
        MemberBalanceActivity balance = Robolectric.buildActivity(MemberBalanceActivity.class).setup().get();
        TestShop.waitFor(() -> text(balance, R.id.xf_wallet_balance).equals("¥ 0"));
        RechargeActivity pay = payScreen(balance);
        assertEquals("￥100.00", text(pay, R.id.tv_amount));
        RecyclerView types = pay.findViewById(R.id.rcv_recharge);
        assertTrue(shown(row(types, 0)).contains("微信支付"));
        assertTrue(shown(row(types, 2)).contains("农行掌银"));

        // WeChat Pay through its SDK: no WeChat app here, nothing is paid.
        pay.findViewById(R.id.tv_submit).performClick();
        TestShop.waitFor(() -> toast().contains("微信"));

        // The ABC bank: its app answers the bank's result to BankABCPayActivity; the server says unpaid.
        row(types, 2).findViewById(R.id.ll_container).performClick();
        pay.findViewById(R.id.tv_submit).performClick();
        TestShop.waitFor(() -> toast().contains("农行"));
        String rechargeId = SpUtils.getString("mPayId", null);
        bankAnswers();
        TestShop.waitFor(() -> toast().contains(pay.getString(R.string.pay_fail)));
        assertFalse(pay.isFinishing());

        server.state().markRechargePaid(rechargeId);
        bankAnswers();
        TestShop.waitFor(pay::isFinishing);
        TestShop.waitFor(() -> text(balance, R.id.xf_wallet_balance).equals("¥ 110.00"));
        // The wallet screen tells what the recharge gave.
        TestShop.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_give_amount) != null);
        assertTrue(shown(ShadowDialog.getLatestDialog().findViewById(R.id.tv_give_amount)).startsWith("10"));
    }

    private static void bankAnswers() {
        Robolectric.buildActivity(BankABCPayActivity.class,
                new Intent().putExtra("from_bankabc_param", "STT=0000")).setup();
    }

    @Test
    public void aRechargeNeedsTheAgreementTicked() throws Exception {
        TestShop.login("13900000202");
        RequestManager.create(UserApi.class).activateWallet().execute();
        MemberBalanceActivity balance = Robolectric.buildActivity(MemberBalanceActivity.class).setup().get();
        RechargeActivity pay = payScreen(balance);
        View agreement = pay.findViewById(R.id.ck_agreement);
        agreement.performClick();
        ShadowToast.reset();
        pay.findViewById(R.id.tv_submit).performClick();
        assertEquals(pay.getString(R.string.please_agree_recharge_protocol), toast().trim());
        // This screen stays open in the JVM: the other test's bank answer is for its own screen alone (this one would
        // ask for its recharge under the other user and toast the server's refusal over that test's answer).
        EventBus.getDefault().unregister(pay);
    }
}
