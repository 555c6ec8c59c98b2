/*
 * Drives the receiving-address screens against the local shop server: adding an address with a
 * point from the map page and a name and phone from a contact, editing it, handing it to an order
 * through EventBus and deleting it. A second test turns location off and checks that the address
 * row asks to open the location settings instead of the map. Results between screens are passed by
 * hand, since each screen is built on its own from the intent the previous one started. Rows are
 * read after forcing the list's layout, and the list is waited on through its refresh animation.
 */
package com.prinetro.xingfugo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.prinetro.widgetlib.view.TitleBar;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.order.OrderTestSupport;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.event.OrderMethodChangeChoiceAddressEvent;
import com.prinetro.xingfugo.ui.account.activity.ChoiceLocationAddressActivity;
import com.prinetro.xingfugo.ui.account.activity.ReceiveAddressActivity;
import com.prinetro.xingfugo.ui.account.activity.ReceiveAddressAddOrModifyActivity;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;

/** The address list: add with a point chosen on the map, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the server on the first call only and sets the device id each time, so it is
        // cheap to call per test.
        server = TestShop.start();
        // Sets the system property xingfugo.geocoderUrl to a path on the same local server.
        System.setProperty("xingfugo.geocoderUrl", server.baseUrl() + "ws/geocoder/v1/");
        Application app = ApplicationProvider.getApplicationContext();
        // Granted up front, so a tap on the address or contacts button starts its activity
        // directly rather than a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CONTACTS);
        // Location counts as on here; the second test turns both providers off to reach the
        // dialog.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    @After
    public void tearDown() throws Exception {
        // Lets replies still on their way arrive while this test's screens exist.
        Accounts.drain();
    }

    /**
     * Builds the started activity from its own intent so its extras carry over; throws
     * NullPointerException if nothing was started.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first address row on screen; null when the list shows none (the empty view instead). */
    private View row(ReceiveAddressActivity addresses) {
        RecyclerView list = addresses.findViewById(R.id.address_recycler_view);
        // A RecyclerView creates its children only on layout; without measure and layout at
        // 1080×1920, getChildAt(0) stays null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        // The empty view is a child too, so a child lacking the edit button counts as no row.
        return row == null || row.findViewById(R.id.address_item_edit_textview) == null ? null : row;
    }

    /**
     * Waits until the first row shows the text: the list refreshes itself on a change, with its
     * pull-down animation, so the clock moves on too, and on past the end of that animation.
     */
    private void waitForRow(ReceiveAddressActivity addresses, String text) throws InterruptedException {
        // At most 100 rounds: 100 × 200 ms is 20 s of looper clock, plus about 2 s of real sleep
        // for the network thread.
        for (int i = 0; i < 100; i++) {
            // idleFor moves the looper clock on, so delayed posts such as animation frames run;
            // idle() runs only what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            View row = row(addresses);
            // Matches part of the address text, since the row holds more than the house number.
            if (row != null && ((TextView) row.findViewById(R.id.address_item_address_textview)).getText().toString().contains(text)) {
                // Two more seconds so the refresh animation has ended before the caller taps the
                // row.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no row with " + text);
    }

    /** The phone's contacts, holding one: 张三, 137 0000 0009. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns this one row whatever the Uri, under the column names the
            // contact pick reads.
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_name", "data1"});
            cursor.addRow(new Object[]{"张三", "137 0000 0009"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Read-only: the writing methods change nothing and report nothing changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * EventBus subscriber that keeps the last address event it receives.
     */
    public static class Picked {
        OrderMethodChangeChoiceAddressEvent event;

        @Subscribe
        public void onEvent(OrderMethodChangeChoiceAddressEvent event) {
            this.event = event;
        }
    }

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        // OrderTestSupport.login logs this phone in at the server.
        OrderTestSupport.login(server, "13700000001");
        ReceiveAddressActivity addresses = Robolectric.buildActivity(ReceiveAddressActivity.class).setup().get();

        addresses.findViewById(R.id.tv_add_address).performClick();
        ReceiveAddressAddOrModifyActivity add = next(addresses, ReceiveAddressAddOrModifyActivity.class);
        add.findViewById(R.id.ll_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The address row opens the map page for a result; idle lets the click's work run first.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        ChoiceLocationAddressActivity map = Robolectric.buildActivity(ChoiceLocationAddressActivity.class, pick).setup().get();
        // The map page sends the picked point to its back URL, as the Tencent picker does.
        WebView web = map.findViewById(R.id.choice_location_web_view);
        // Calling the WebViewClient directly delivers the point without loading any page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://local_location_data?name=%E6%88%91%E7%9A%84%E4%BD%8D%E7%BD%AE&latng=31.2301,121.4740");
        ((TitleBar) map.findViewById(R.id.choice_location_title_bar)).findViewById(R.id.tv_right).performClick();
        // The map screen finishes only after the looper has run, so it is waited for.
        TestShop.waitFor(map::isFinishing);
        // Robolectric does not route results between separately built activities, so the map's
        // result is handed to the add screen under its own request intent.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("人民广场", ((TextView) add.findViewById(R.id.tv_address)).getText().toString());

        // The name and phone come from a contact picked in the phone's contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        add.findViewById(R.id.iv_add_contacts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent contacts = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, contacts.getAction());
        // The id in the Uri is ignored by Contacts; any Data Uri yields its single row.
        shadowOf(add).receiveResult(contacts, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "1")));
        // The contact's "137 0000 0009" arrives with its spaces removed.
        assertEquals("13700000009", ((EditText) add.findViewById(R.id.et_phone_input)).getText().toString());
        ((EditText) add.findViewById(R.id.et_house_input)).setText("3号楼101");
        add.findViewById(R.id.tv_submit).performClick();
        TestShop.waitFor(add::isFinishing);
        // The list refreshes once the add screen has finished.
        waitForRow(addresses, "3号楼101");

        row(addresses).findViewById(R.id.address_item_edit_textview).performClick();
        ReceiveAddressAddOrModifyActivity edit = next(addresses, ReceiveAddressAddOrModifyActivity.class);
        ((EditText) edit.findViewById(R.id.et_house_input)).setText("5号楼202");
        edit.findViewById(R.id.tv_submit).performClick();
        TestShop.waitFor(edit::isFinishing);
        waitForRow(addresses, "5号楼202");

        // From the order method, tapping an address hands it to the order.
        Picked picked = new Picked();
        // Registered only around the tap, so no event from another test is caught or kept.
        EventBus.getDefault().register(picked);
        // Opens the list in choosing mode with key 7, which the event must carry back.
        ReceiveAddressActivity.start(addresses, 7L);
        ReceiveAddressActivity forOrder = next(addresses, ReceiveAddressActivity.class);
        waitForRow(forOrder, "5号楼202");
        // In this mode a tap on the row itself, not its edit button, finishes the screen and posts
        // the event.
        row(forOrder).performClick();
        EventBus.getDefault().unregister(picked);
        assertTrue(forOrder.isFinishing());
        assertEquals(7L, picked.event.getKey());
        // The receiver name comes from the contact picked earlier.
        assertEquals("张三", picked.event.getData().receiverName);

        // Deletes from the first list, which still shows the row.
        row(addresses).findViewById(R.id.address_item_delete_textview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // The toast shows the server has answered before the list is checked for emptiness.
        TestShop.waitFor(() -> "删除成功".equals(TestShop.toast()));
        assertNull(row(addresses));
    }

    @Test
    public void withLocationOffTheAddressAsksToTurnItOnThoughWifiIsOn() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers off, while wifi on shows that wifi alone does not count as location.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        ReceiveAddressAddOrModifyActivity add = Robolectric.buildActivity(ReceiveAddressAddOrModifyActivity.class).setup().get();

        add.findViewById(R.id.ll_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No activity for a result: the map page is not opened.
        assertNull(shadowOf(add).getNextStartedActivityForResult());
        // The dialog's left button opens the system location settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(add).getNextStartedActivity().getAction());
    }
}
