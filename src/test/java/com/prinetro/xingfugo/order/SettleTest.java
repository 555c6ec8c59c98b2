package com.prinetro.xingfugo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.widgetlib.dialog.choice_time_dialog.ChoiceTimeDialog;
import com.prinetro.widgetlib.dialog.choice_time_dialog.DayItem;
import com.prinetro.widgetlib.dialog.choice_time_dialog.Time;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.api.user.UserApi;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.account.bean.ReceiveAddressAddAndUpdateRequstBean;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.shopping_cart.activity.ChoiceReceiveAddressActivity;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceActivity;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderPaymentWayActivity;

import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.ShopServer;

/** Settling the cart: the settle screen prices the checked lines at the server and submits the order. */
@RunWith(RobolectricTestRunner.class)
public class SettleTest extends OrderTestSupport {

    @Test
    public void theCartSettlesAndSubmitsAnUnpaidOrder() throws Exception {
        String mobile = "13900000201";
        CartTabTest.logIn(server, mobile);
        CartTabTest.putInCart(server, mobile, "P201", 3);
        OrderBalanceActivity balance = settleFromCart();
        // 36.00 reaches the gift promotion (满30送美式咖啡): its row offers the gift, picked in its dialog.
        RecyclerView rows = balance.findViewById(R.id.order_discountMsgRecyclerView);
        click(rows, 0);
        TextView gift = rows.getChildAt(0).findViewById(R.id.tv_user_coupon_state);
        assertEquals("1个可选", gift.getHint().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.list_recycler_view), 1);
        TestShop.waitFor(() -> "美式咖啡".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_user_coupon_state)).getText().toString()));
        Intent pay = submit(balance);

        assertEquals(OrderPaymentWayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3600, pay.getLongExtra("pay_amount", 0));
        JsonObject order = server.state().order(Long.parseLong(pay.getStringExtra("pay_id")));
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("美式咖啡", order.getAsJsonArray("orderItemList").get(1).getAsJsonObject().get("productName").getAsString());
        assertNull(CartTabTest.line(server, mobile, "P201"));
    }

    @Test
    public void anEmptySelectionDoesNotSettle() throws Exception {
        String mobile = "13900000202";
        CartTabTest.logIn(server, mobile);
        CartTabTest.putInCart(server, mobile, "P201", 1);
        server.state().cart(mobile, 1).get(0).addProperty("checked", 0);
        MainActivity main = cartTab();
        TestShop.waitFor(() -> "结算(0)".equals(CartTabTest.text(main, R.id.settleCart)));
        main.findViewById(R.id.settleCart).performClick();
        assertNull(started(main, OrderBalanceActivity.class));
    }

    @Test
    public void aSaleOrderSettlesAtTheSalePriceAndIsPolledForItsResult() throws Exception {
        CartTabTest.logIn(server, "13900000203");
        List<SubmitSettleRequestBean.OrderItem> items = new ArrayList<>();
        items.add(new SubmitSettleRequestBean.OrderItem("P302-M", 990L, 2));
        // The app starts and finds its shop, as the sale's page needs.
        Activity sale = CartTabTest.open(MainActivity.class, null);
        CartTabTest.denyLocation(sale);
        TestShop.waitFor(() -> AppSession.getInstance().getCurrentShop() != null);
        OrderBalanceActivity.startLimited(sale, new SubmitSettleRequestBean(items), 1, "2099-12-31 23:59:59", "1", "T1");
        Intent pay = submit(started(sale, OrderBalanceActivity.class));
        assertEquals(1980, pay.getLongExtra("pay_amount", 0));
        assertEquals(0, server.state().order(Long.parseLong(pay.getStringExtra("pay_id"))).get("status").getAsInt());
    }

    @Test
    public void aCouponThatNoLongerAppliesIsDroppedAtTheNextSettle() throws Exception {
        String mobile = "13900000204";
        CartTabTest.logIn(server, mobile);
        server.state().claimCoupons(mobile, "1", 2);
        CartTabTest.putInCart(server, mobile, "P201", 5);
        OrderBalanceActivity balance = settleFromCart();
        assertEquals("¥ 60.00", CartTabTest.text(balance, R.id.order_amountText));

        // 满50减10 from the coupon list.
        RecyclerView rows = balance.findViewById(R.id.order_discountMsgRecyclerView);
        click(rows, rows.getAdapter().getItemCount() - 1);
        Dialog coupons = ShadowDialog.getLatestDialog();
        click(coupons.findViewById(R.id.list_recycler_view), 0);
        TestShop.waitFor(() -> "¥ 50.00".equals(CartTabTest.text(balance, R.id.order_amountText)));

        // Another order uses the coupon up; the next settle (a new pickup time) drops it.
        server.state().useCoupon(mobile, 1);
        pickTomorrow(balance);
        TestShop.waitFor(() -> "¥ 60.00".equals(CartTabTest.text(balance, R.id.order_amountText)));
        assertEquals(5, CartTabTest.line(server, mobile, "P201").get("quantity").getAsInt());

        // The other 满50减10, picked and submitted, counts as used in the wallet too.
        click(rows, rows.getAdapter().getItemCount() - 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.list_recycler_view), 0);
        TestShop.waitFor(() -> "¥ 50.00".equals(CartTabTest.text(balance, R.id.order_amountText)));
        balance.findViewById(R.id.order_submitButton).performClick();
        TestShop.waitFor(() -> balance.isFinishing());
        assertEquals(2, server.state().usedCoupons(mobile));
    }

    @Test
    public void aDeliveryGoesToTheAddressPickedAtSettle() throws Exception {
        CartTabTest.logIn(server, "13900000205");
        // The user's addresses: one by the shop, one past its delivery radius.
        UserApi account = RequestManager.create(UserApi.class);
        assertEquals(0, account.addReceiveAddress(address("人民大道200号", 31.2320, 121.4750)).execute().body().code);
        assertEquals(0, account.addReceiveAddress(address("张江路1号", 31.2000, 121.6000)).execute().body().code);
        // Delivery with no address chosen yet, as a product's "buy now" opens settle.
        AppSession.getInstance().setInitialized(true);
        AppSession.getInstance().clearAddressChoice();
        Activity main = CartTabTest.open(MainActivity.class, null);
        CartTabTest.denyLocation(main);
        TestShop.waitFor(() -> AppSession.getInstance().getCurrentShop() != null);
        List<SubmitSettleRequestBean.OrderItem> items = new ArrayList<>();
        items.add(new SubmitSettleRequestBean.OrderItem("P201", 1200L, 3));
        OrderBalanceActivity.start(main, new SubmitSettleRequestBean(items));
        OrderBalanceActivity balance = settleScreen(started(main, OrderBalanceActivity.class));

        balance.findViewById(R.id.order_addressLayout).performClick();
        Intent choose = started(balance, ChoiceReceiveAddressActivity.class);
        ChoiceReceiveAddressActivity chooser = CartTabTest.open(ChoiceReceiveAddressActivity.class, choose);
        RecyclerView rows = chooser.findViewById(R.id.rvParent);
        // The one in range, the out-of-range notice, the other.
        TestShop.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        click(rows, 0, R.id.layout_address_info);
        assertTrue(chooser.isFinishing());
        shadowOf(balance).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("人民大道200号 3号楼", CartTabTest.text(balance, R.id.address));

        Intent pay = submit(balance);
        // 36.00 and 6.00 for the delivery.
        assertEquals(4200, pay.getLongExtra("pay_amount", 0));
        JsonObject order = server.state().order(Long.parseLong(pay.getStringExtra("pay_id")));
        assertEquals("人民大道200号 3号楼", order.get("receiverFullAddress").getAsString());
    }

    private static ReceiveAddressAddAndUpdateRequstBean address(String street, double latitude, double longitude) {
        ReceiveAddressAddAndUpdateRequstBean address = new ReceiveAddressAddAndUpdateRequstBean();
        address.setAddressData("上海市", "上海市", "黄浦区", street, longitude, latitude);
        address.setData("王小明", 1, "13900000205", "3号楼");
        return address;
    }

    /** Opens the cart tab as the user does. */
    static MainActivity cartTab() throws InterruptedException {
        MainActivity main = CartTabTest.open(MainActivity.class, null);
        main.findViewById(R.id.tab_shopping_cart).performClick();
        CartTabTest.denyLocation(main);
        return main;
    }

    /**
     * From the cart tab: settle the checked lines, pick tomorrow's first pickup time and submit;
     * answers the intent of the pay screen that the submit opens.
     */
    static Intent submitFromCart(ShopServer server) throws Exception {
        return submit(settleFromCart());
    }

    /** From the cart tab: settles the checked lines; answers the settle screen that opens. */
    static OrderBalanceActivity settleFromCart() throws Exception {
        MainActivity main = cartTab();
        TestShop.waitFor(() -> {
            String settle = CartTabTest.text(main, R.id.settleCart);
            return settle != null && settle.matches("结算\\([1-9]\\d*\\)");
        });
        main.findViewById(R.id.settleCart).performClick();
        return settleScreen(started(main, OrderBalanceActivity.class));
    }

    /** On the settle screen the intent opens: picks tomorrow's first time and submits; answers the pay screen's intent. */
    public static Intent submit(Intent settle) throws Exception {
        return submit(settleScreen(settle));
    }

    /** Opens the settle screen of the intent, once it shows the server's settle. */
    static OrderBalanceActivity settleScreen(Intent settle) throws InterruptedException {
        OrderBalanceActivity balance = CartTabTest.open(OrderBalanceActivity.class, settle);
        TestShop.waitFor(() -> CartTabTest.text(balance, R.id.order_amountText).startsWith("¥ ") && !balance.findViewById(R.id.loading_view).isShown());
        return balance;
    }

    /** On the settle screen: picks tomorrow's first time and submits; answers the pay screen's intent. */
    static Intent submit(OrderBalanceActivity balance) throws Exception {
        pickTomorrow(balance);

        balance.findViewById(R.id.order_submitButton).performClick();
        TestShop.waitFor(() -> balance.isFinishing());
        return started(balance, OrderPaymentWayActivity.class);
    }

    /** Picks tomorrow's first time for the order on the settle screen. */
    static void pickTomorrow(OrderBalanceActivity balance) throws InterruptedException {
        balance.findViewById(R.id.order_expectedDelivery).performClick();
        TestShop.waitFor(() -> timeDialog() != null);
        Dialog times = timeDialog();
        // Tomorrow's times replace today's (which may all have begun, or before opening all be
        // free) once the server answers; a busy machine may need the tap again.
        RecyclerView days = times.findViewById(R.id.recyclerview_day);
        BaseQuickAdapter<?, ?> timeList = (BaseQuickAdapter<?, ?>) ((RecyclerView) times.findViewById(R.id.recyclerview_time)).getAdapter();
        List<?> today = timeList.getData();
        for (int tap = 1; ; tap++) {
            click(days, 1);
            try {
                TestShop.waitFor(() -> timeList.getData() != today
                        && ((DayItem) ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData().get(1)).enabled
                        && !timeList.getData().isEmpty() && Integer.valueOf(1).equals(((Time) timeList.getData().get(0)).enabled));
                break;
            } catch (AssertionError e) {
                if (tap == 3) {
                    throw e;
                }
            }
        }
        click(times.findViewById(R.id.recyclerview_time), 0);
        TestShop.waitFor(() -> !times.isShowing());
    }

    /** The intent of the last screen of that class the activity started; null when none. */
    static Intent started(Activity activity, Class<?> screen) {
        Intent found = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found = next;
            }
        }
        return found;
    }

    /** The time picker on screen; null while none shows. */
    static Dialog timeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ChoiceTimeDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps the nth row of a list, laid out first as on a screen. */
    static void click(RecyclerView list, int n) {
        click(list, n, View.NO_ID);
    }

    /** Taps the view with that id (View.NO_ID: the whole row) in the nth row of a list. */
    static void click(RecyclerView list, int n, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.getChildAt(n);
        (id == View.NO_ID ? row : row.findViewById(id)).performClick();
    }
}
