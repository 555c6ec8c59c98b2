/*
 * Opens OrderDetailsActivity for an order that each test seeds on the server and checks what the
 * screen shows and starts. OrderTestSupport supplies the setup: its @Before starts the server,
 * login signs the phone in through the login screen, and its @After closes the screens. Each test
 * places an order, marks it paid, sets its status and logs in. It then opens the screen by order
 * id and polls with TestShop.waitFor until the server's answer is drawn. InvitationTest also uses
 * the static helpers text and texts to read views.
 */
package com.prinetro.xingfugo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.common.activity.WebViewCommonActivity;
import com.prinetro.xingfugo.ui.order.activity.OrderDetailsActivity;
import com.tencent.tencentmap.mapsdk.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Order details: status, the cake's steps, the price lines, contact the shop, the route on the map, the invoice, buy again. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest extends OrderTestSupport {

    @Test
    public void aCakeBeingMadeShowsItsStepsAndPricesAndCallsTheShop() throws Exception {
        String phone = "13800150011";
        // The trailing strings are product item numbers; buyAgain later reads the same values back
        // from the server's cart.
        long id = server.state().placeOrder(phone, 1, 1, "P101-6");
        // Paid before the status is set, as for every order these tests seed.
        server.state().markPaid(id, 2);
        server.state().setOrderStatus(id, 20);
        OrderTestSupport.login(server, phone);

        OrderDetailsActivity details = open(id);
        // Status 20 must show as 制作中 in the header, with the cake progress view visible.
        TestShop.waitFor(() -> "制作中".equals(text(details, R.id.status_text_header)));
        assertEquals(View.VISIBLE, details.findViewById(R.id.cake_progress_view).getVisibility());
        // texts reads only rows laid out on screen, so ¥168.00 must be in a visible row of the
        // payment list.
        assertTrue(texts(details.findViewById(R.id.payment_list), R.id.txValue).contains("¥168.00"));

        // Granted on the application's shadow before the tap, so no runtime grant is pending when
        // the contact button runs.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CALL_PHONE);
        // button matches the row by its exact label and throws AssertionError if no row has it.
        button(details, "联系门店").performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The shop's phone number as the server returns it for shop 1.
        assertEquals("tel:021-60000001", dial.getDataString());
    }

    @Test
    public void aDeliveryOnItsWayShowsTheRiderOnTheMap() throws Exception {
        String phone = "13800150012";
        long id = server.state().placeOrder(phone, 1, 2, "P201", "P202");
        server.state().markPaid(id, 2);
        server.state().setOrderStatus(id, 50);
        OrderTestSupport.login(server, phone);

        OrderDetailsActivity details = open(id);
        // The bottom buttons are filled from the server's answer, so the test waits for the rider
        // button rather than a status text.
        TestShop.waitFor(() -> texts(details.findViewById(R.id.bottom_button_list), R.id.txBtn).contains("联系骑手"));
        // Tencent's MapView, found by id; its visibility depends on status 50.
        MapView map = details.findViewById(R.id.map_view);
        assertEquals(View.VISIBLE, map.getVisibility());
        // The receiver's marker opens its info window on the map.
        assertEquals("收货地址", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aDoneOrderOpensItsInvoice() throws Exception {
        String phone = "13800150013";
        long id = server.state().placeOrder(phone, 1, 1, "P201");
        server.state().markPaid(id, 2);
        server.state().setOrderStatus(id, 60);
        OrderTestSupport.login(server, phone);

        OrderDetailsActivity details = open(id);
        // Status 60 must show as 已完成 before the invoice link is tapped.
        TestShop.waitFor(() -> "已完成".equals(text(details, R.id.status_text_header)));
        details.findViewById(R.id.order_details_invoice_tv).performClick();
        Intent invoice = shadowOf(details).getNextStartedActivity();
        assertEquals(WebViewCommonActivity.class.getName(), invoice.getComponent().getClassName());
        // Only the fixed start of the URL is checked.
        assertTrue(invoice.getStringExtra("webUrl").startsWith("https://fapiao.shop.example/"));
    }

    @Test
    public void buyAgainPutsTheItemsInTheCart() throws Exception {
        String phone = "13800150014";
        // P202 appears twice; buy again must merge it into one cart line of quantity 2, giving
        // "P202 x2" below.
        long id = server.state().placeOrder(phone, 1, 2, "P101-6", "P202", "P202");
        server.state().markPaid(id, 2);
        server.state().setOrderStatus(id, 60);
        OrderTestSupport.login(server, phone);
        OrderTestSupport.chooseShop(1);
        // Built before the details screen, so it is alive when buy again finishes details and the
        // cart fragment tagged SHOPPING_CART is awaited on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        OrderDetailsActivity details = open(id);
        TestShop.waitFor(() -> texts(details.findViewById(R.id.bottom_button_list), R.id.txBtn).contains("再次购买"));
        button(details, "再次购买").performClick();
        // The cart is read only once details is finishing, after buy again has run.
        TestShop.waitFor(details::isFinishing);
        List<String> cart = new ArrayList<>();
        // Each cart line is JSON with productItemNo and quantity, flattened to forms like "P101-6
        // x1" in the server's order.
        server.state().cart(phone, 1).forEach(line -> cart.add(line.get("productItemNo").getAsString() + " x" + line.get("quantity").getAsInt()));
        assertEquals(Arrays.asList("P101-6 x1", "P202 x2"), cart);
        TestShop.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("SHOPPING_CART") != null);
    }

    /**
     * Puts the order id as a long under EXTRA_ORDER_ID and runs the activity through setup, which
     * takes it to resumed and visible.
     */
    static OrderDetailsActivity open(long orderId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrderDetailsActivity.class);
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        return Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        // Unchecked cast: throws ClassCastException if the view is not a TextView, and
        // NullPointerException if the id is absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the views with the id in the list's rows on screen. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without the id are skipped rather than failing, so the result may be shorter
            // than the child count.
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The bottom button with the label. */
    static View button(OrderDetailsActivity details, String label) {
        RecyclerView buttons = details.findViewById(R.id.bottom_button_list);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Unlike texts, a row with no txBtn view fails here with NullPointerException.
            TextView view = buttons.getChildAt(i).findViewById(R.id.txBtn);
            if (label.equals(view.getText().toString())) {
                // Returns the row, not its TextView, so performClick reaches the row's own click
                // handling.
                return buttons.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + label);
    }
}
