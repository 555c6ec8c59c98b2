package com.prinetro.xingfugo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.baselib.ActivityStack;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.ui.account.activity.MembershipRechargeActivity;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.shopping_cart.activity.BankABCPayActivity;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderPaymentWayActivity;

import bank.pay.sdk.BankPayApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Paying a submitted order on the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends OrderTestSupport {

    /** The rows of the server's pay types, in its order. */
    private static final int WECHAT = 1;
    private static final int BANK_ABC = 2;
    private static final int BALANCE = 3;

    @Test
    public void balancePayPaysTheOrder() throws Exception {
        String mobile = "13900000301";
        OrderPaymentWayActivity pay = payScreen(mobile, 5000, null);
        choose(pay, BALANCE);
        pay.findViewById(R.id.btn_confirm).performClick();
        TestShop.waitFor(pay::isFinishing);
        assertEquals(10, order(pay).get("status").getAsInt());
        assertEquals(2600, server.state().balance(mobile));

        // Success leads back to the main screen the cart was settled from, on its orders tab; it shows the order taken.
        MainActivity main = (MainActivity) ActivityStack.getInstance().getActivityList().stream()
                .filter(screen -> screen instanceof MainActivity).reduce((first, last) -> last).get();
        CartTabTest.back(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView all = OrdersTabTest.page(main, 0);
        TestShop.waitFor(() -> all.getChildCount() > 0 && "已接单".equals(OrdersTabTest.text(all, R.id.txStatus)));
        assertEquals("¥24.00", OrdersTabTest.text(all, R.id.txPrice));
    }

    @Test
    public void tooLittleBalanceGoesToRechargeAndLeavesTheOrderUnpaid() throws Exception {
        String mobile = "13900000302";
        OrderPaymentWayActivity pay = payScreen(mobile, 1000, null);
        choose(pay, BALANCE);
        assertEquals("去充值", ((TextView) pay.findViewById(R.id.btn_confirm)).getText().toString());
        pay.findViewById(R.id.btn_confirm).performClick();
        Intent[] recharge = new Intent[1];
        TestShop.waitFor(() -> recharge[0] != null || (recharge[0] = SettleTest.started(pay, MembershipRechargeActivity.class)) != null);
        assertEquals(0, order(pay).get("status").getAsInt());
        assertEquals(1000, server.state().balance(mobile));
    }

    @Test
    public void weChatPayLeavesTheOrderUnpaid() throws Exception {
        OrderPaymentWayActivity pay = payScreen("13900000303", 5000, null);
        choose(pay, WECHAT);
        pay.findViewById(R.id.btn_confirm).performClick();
        // The gateway's SDK finds no WeChat on the device; the failure shows and the order waits unpaid.
        String failure = pay.getString(R.string.wechat_not_exists_hint_message);
        TestShop.waitFor(() -> failure.equals(TestShop.toast()));
        assertEquals(0, order(pay).get("status").getAsInt());
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() throws Exception {
        OrderPaymentWayActivity pay = payScreen("13900000306", 5000, null);
        choose(pay, 0); // Alipay, the first of the server's pay types
        // The served Alipay SDK answers at once, offline, while the device has been up under 3 s (its
        // guard against a second tap: resultStatus 5000); later it calls Alipay's gateway.
        assertTrue(SystemClock.elapsedRealtime() < 3000);
        pay.findViewById(R.id.btn_confirm).performClick();
        String failure = pay.getString(R.string.pay_failure_hint_message);
        TestShop.waitFor(() -> failure.equals(TestShop.toast()));
        assertEquals(0, order(pay).get("status").getAsInt());
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void abcBankPayIsCheckedAtTheServerWhenTheBankAppReturns() throws Exception {
        BankPayApi.setInstalled(true);
        try {
            OrderPaymentWayActivity pay = payScreen("13900000305", 5000, null);
            choose(pay, BANK_ABC);
            pay.findViewById(R.id.btn_confirm).performClick();
            // The bank app (it pays nothing here) returns to the app's page for it.
            Intent back = new Intent(pay, BankABCPayActivity.class).putExtra("from_bankabc_param", "done");
            String failed = pay.getString(R.string.pay_result_check_failed);
            TestShop.waitFor(() -> {
                CartTabTest.open(BankABCPayActivity.class, back);
                return failed.equals(TestShop.toast());
            });
            assertEquals(0, order(pay).get("status").getAsInt());

            // The gateway's notice reaches the server; the next return finds the order paid.
            server.state().markPaid(order(pay).get("orderId").getAsLong(), 10);
            CartTabTest.open(BankABCPayActivity.class, back);
            TestShop.waitFor(pay::isFinishing);
        } finally {
            BankPayApi.setInstalled(false);
        }
    }

    @Test
    public void theEndOfThePayWindowClosesTheScreen() throws Exception {
        OrderPaymentWayActivity pay = payScreen("13900000304", 5000, 1L);
        TestShop.waitFor(() -> countdownEnd() != null);
        countdownEnd().findViewById(R.id.tv_right).performClick();
        assertTrue(pay.isFinishing());
        assertEquals(0, order(pay).get("status").getAsInt());
    }

    /**
     * Submits two croissants (24.00) from the cart with the wallet holding balance, and opens the
     * pay screen that the submit leads to; secondsLeft, when given, stands for an order whose pay
     * window is that close to its end, as the order list would open it.
     */
    private OrderPaymentWayActivity payScreen(String mobile, long balance, Long secondsLeft) throws Exception {
        CartTabTest.logIn(server, mobile);
        server.state().setBalance(mobile, balance);
        CartTabTest.putInCart(server, mobile, "P201", 2);
        Intent intent = SettleTest.submitFromCart(server);
        if (secondsLeft != null) {
            intent.putExtra("count_down", secondsLeft);
        }
        OrderPaymentWayActivity pay = CartTabTest.open(OrderPaymentWayActivity.class, intent);
        RecyclerView ways = pay.findViewById(R.id.rv_payment_ways);
        TestShop.waitFor(() -> ways.getAdapter().getItemCount() >= 5);
        return pay;
    }

    private com.google.gson.JsonObject order(OrderPaymentWayActivity pay) {
        return server.state().order(Long.parseLong(pay.getIntent().getStringExtra("pay_id")));
    }

    private static void choose(OrderPaymentWayActivity pay, int row) {
        RecyclerView ways = pay.findViewById(R.id.rv_payment_ways);
        ways.measure(0, 0);
        ways.layout(0, 0, 1080, 3000);
        ways.getChildAt(row).findViewById(R.id.ll_container).performClick();
    }

    private static Dialog countdownEnd() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
