/*
 * Seeds one wallet with paid recharges and then pages through the recharge records and the balance
 * log, opening each list's first item. setUp logs in, activates the wallet and creates recharges
 * through UserApi. It marks each recharge paid directly in the stub server's state, skipping
 * payment, then builds the wallet screen that both tests start from. Each list first shows ten
 * items, and laying out its last row brings the remaining two.
 */
package com.prinetro.xingfugo.wallet;

import static com.prinetro.xingfugo.wallet.Screens.next;
import static com.prinetro.xingfugo.wallet.Screens.row;
import static com.prinetro.xingfugo.wallet.Screens.rows;
import static com.prinetro.xingfugo.wallet.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.api.user.UserApi;
import com.prinetro.xingfugo.ui.account.activity.BalanceConsumptionRecordActivity;
import com.prinetro.xingfugo.ui.account.activity.BalanceConsumptionRecordDetailsActivity;
import com.prinetro.xingfugo.ui.account.activity.MemberBalanceActivity;
import com.prinetro.xingfugo.ui.account.activity.RechargeDetailsActivity;
import com.prinetro.xingfugo.ui.account.activity.RechargeRecordActivity;
import com.prinetro.xingfugo.ui.account.bean.RechargeOrderIdRequst;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

/** The recharge records and the balance log, each a page of ten with more on scrolling, and their details. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private ShopServer server;
    /**
     * The wallet screen is built only after seeding, so it opens on the final balance, and both
     * tests navigate from it.
     */
    private MemberBalanceActivity balance;

    /** A wallet with twelve paid recharges of 200 yuan (30 given). */
    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
        TestShop.login("13900000301");
        UserApi api = RequestManager.create(UserApi.class);
        api.activateWallet().execute();
        // Seeds only when the user has no recharge records yet, so that if the server already
        // holds them a second setUp does not push the count past twelve.
        if (api.findRechargeRecordPage(1, 10).execute().body().data.getList().isEmpty()) {
            for (int i = 0; i < 12; i++) {
                RechargeOrderIdRequst order = new RechargeOrderIdRequst();
                // Rule 2 is the package shown as 200 with 30 given, as the balance log details
                // check.
                order.setRuleId("2");
                // recharge returns the new recharge's id, which the server state marks paid at
                // once, so no pay screen or bank is involved.
                server.state().markRechargePaid(api.recharge(order).execute().body().data);
            }
        }
        balance = Robolectric.buildActivity(MemberBalanceActivity.class).setup().get();
    }

    private static int items(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void rechargeRecordsLoadMoreAndShowTheirDetails() throws Exception {
        balance.findViewById(R.id.layout_recharge_record).performClick();
        RechargeRecordActivity records = next(balance, RechargeRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rcv_content);
        TestShop.waitFor(() -> items(list) == 10);
        // Laying out the last row reaches the list's end and loads the second page, bringing the
        // last two of the twelve.
        row(list, rows(list) - 1);
        TestShop.waitFor(() -> items(list) == 12);

        row(list, 0).performClick();
        RechargeDetailsActivity details = next(records, RechargeDetailsActivity.class);
        // The newest record is a 200 recharge; it reads as WeChat Pay because that is the
        // recharge's default pay type.
        assertTrue(text(details, R.id.tv_recharge_amount).startsWith("¥ 200"));
        assertEquals("微信支付", text(details, R.id.tv_payment_way));
    }

    @Test
    public void theBalanceLogLoadsMoreAndShowsItsDetails() throws Exception {
        balance.findViewById(R.id.layout_xf_account_record).performClick();
        BalanceConsumptionRecordActivity log = next(balance, BalanceConsumptionRecordActivity.class);
        RecyclerView list = log.findViewById(R.id.recycler_view);
        TestShop.waitFor(() -> items(list) == 10);
        row(list, rows(list) - 1);
        TestShop.waitFor(() -> items(list) == 12);

        row(list, 0).performClick();
        BalanceConsumptionRecordDetailsActivity details = next(log, BalanceConsumptionRecordDetailsActivity.class);
        assertEquals("充200送30", text(details, R.id.title_text));
        // A paid 200 recharge with 30 given raises the balance by 230, so the log entry reads +
        // ¥230.
        assertTrue(text(details, R.id.amount_text).startsWith("+ ¥230"));
    }
}
