/*
 * Checks the message centre, the help entries with their details, the registration agreement and
 * the version check against the stub shop server started before each test. Unread counts are read
 * straight from the server through UserApi, so the test can see how showing and paging the message
 * list changes what is read. Help screens open one another by intent, and Screens.next builds each
 * started screen. HTML content is read back from what the WebViews were given to load as data.
 */
package com.prinetro.xingfugo.wallet;

import static com.prinetro.xingfugo.TestShop.shown;
import static com.prinetro.xingfugo.TestShop.toast;
import static com.prinetro.xingfugo.wallet.Screens.next;
import static com.prinetro.xingfugo.wallet.Screens.row;
import static com.prinetro.xingfugo.wallet.Screens.rows;
import static com.prinetro.xingfugo.wallet.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.api.user.UserApi;
import com.prinetro.xingfugo.ui.account.activity.AgreementDetailsActivity;
import com.prinetro.xingfugo.ui.account.activity.HelpFeedBackActivity;
import com.prinetro.xingfugo.ui.account.activity.HelpFeedBackDetailsActivity;
import com.prinetro.xingfugo.ui.account.activity.MyMessageCenterActivity;
import com.prinetro.xingfugo.ui.account.activity.VersionUpdateActivity;
import com.prinetro.xingfugo.ui.account.bean.CountNotReadRequstBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

/** Messages, help and feedback, the agreements and the version check. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
    }

    private static int items(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Asks the server, as the logged-in user, how many messages are unread; the count comes back
     * as a string.
     */
    private static String unread() throws Exception {
        return RequestManager.create(UserApi.class).countNotRead(new CountNotReadRequstBean()).execute().body().data;
    }

    /**
     * These screens hand their HTML to loadDataWithBaseURL rather than loading a URL. Before any
     * such load the shadow gives null, so callers that load asynchronously wait first.
     */
    private static String page(WebView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void messagesLoadMoreAndAreReadOnceShown() throws Exception {
        TestShop.login("13900000601");
        // Nine type 2 coupons each leave a message; together with the user's others the server
        // counts twelve unread before the screen opens.
        server.state().giveCoupons("13900000601", "2", 9);
        assertEquals("12", unread());
        MyMessageCenterActivity messages = Robolectric.buildActivity(MyMessageCenterActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        TestShop.waitFor(() -> items(list) == 10);
        assertTrue(shown(row(list, 0)).contains("您获得了一张蛋糕9折"));
        // Showing the first page of ten marks those ten read, leaving 2 of 12; after the second
        // page loads the count reaches 0.
        assertEquals("2", unread());
        row(list, rows(list) - 1);
        TestShop.waitFor(() -> items(list) == 12);
        assertEquals("0", unread());
    }

    @Test
    public void helpShowsItsEntriesTheAgreementsAndTheVersionCheck() throws Exception {
        TestShop.login("13900000602");
        HelpFeedBackActivity help = Robolectric.buildActivity(HelpFeedBackActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.feedback_list);
        TestShop.waitFor(() -> items(list) == 3);
        // The second help entry opens its details screen, whose title and HTML body come from that
        // entry.
        row(list, 1).performClick();
        HelpFeedBackDetailsActivity details = next(help, HelpFeedBackDetailsActivity.class);
        assertTrue(text(details, R.id.title).contains("订单可以取消吗？"));
        assertTrue(page(details.findViewById(R.id.webView)).contains("款项原路退回"));

        help.findViewById(R.id.register_button).performClick();
        AgreementDetailsActivity agreement = next(help, AgreementDetailsActivity.class);
        // The agreement's HTML is fetched first and loaded only when the answer comes, so the test
        // waits for the load before reading it.
        TestShop.waitFor(() -> shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null);
        assertTrue(page(agreement.findViewById(R.id.web_view)).contains("欢迎注册幸福GO"));

        help.findViewById(R.id.version_layout).performClick();
        VersionUpdateActivity version = next(help, VersionUpdateActivity.class);
        assertEquals("版本号: 1.0", text(version, R.id.version_label));
        version.findViewById(R.id.update_button).performClick();
        // The toast comes from the server's version answer, so the test waits for it.
        TestShop.waitFor(() -> toast().contains("当前版本已是最新版本"));
    }
}
