/*
 * Tests SdkManager's partner login, order and notice calls against the local TestServer through
 * Result callbacks. The order test relies on the order of its steps. An order needs a signed-in
 * session, and a payment query fails until the server marks the order paid. confirmNotice is what
 * sets the server's notified flag. tearDown clears the static token that a login sets.
 */
package com.dorvolin.sdk.module.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvolin.sdk.f.a.request.BaseRequest;
import com.dorvolin.sdk.module.login.LoginManager;
import com.dorvolin.sdk.network.http.response.LoginResponse;
import com.dorvolin.sdk.network.http.response.NoticeResponse;
import com.dorvolin.sdk.network.http.response.OrderResponse;
import com.dorvolin.stub.server.AccountRoutes;
import com.dorvolin.testing.Result;
import com.dorvolin.testing.TestServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    @Rule
    public TestServer rule = new TestServer();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SdkManager manager = SdkManager.getInstance();

    @After
    public void tearDown() {
        BaseRequest.token = null;
    }

    /**
     * Sends channel_user_id and channel_token in a TreeMap and returns the outcome, success or
     * not, for the caller to check.
     */
    private Result partnerLogin(String channelUserId, String token) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("channel_user_id", channelUserId);
        params.put("channel_token", token);
        Result r = new Result();
        manager.queryLoginResult(activity, params, r);
        return r.await();
    }

    @Test
    public void partnerLoginIsCheckedWithTheVendorToken() {
        // A token the vendor did not issue is refused with -1005. AccountRoutes.vendorToken gives
        // the valid one for "v1", which signs in as "ch_v1" and stores the token in
        // BaseRequest.token.
        assertEquals(-1005, (int) partnerLogin("v1", "forged").code);
        LoginResponse login = partnerLogin("v1", AccountRoutes.vendorToken("v1")).ok();
        assertEquals("ch_v1", login.getUserName());
        assertEquals(login.getToken(), BaseRequest.token);
    }

    @Test
    public void orderIsUnpaidUntilMarkedPaidThenNotified() {
        Result noSession = new Result();
        // Before any login there is no session, and the server refuses the order with -1018.
        createOrder("6.48", noSession);
        assertEquals(-1018, (int) noSession.await().code);

        Result login = new Result();
        LoginManager.getInstance().register(activity, "buyer", "secret1", login);
        login.ok();
        Result created = new Result();
        createOrder("6.48", created);
        String sn = ((OrderResponse) created.ok()).getOrderSn();
        // The price string "6.48" reaches the server unchanged as the order's money.
        assertEquals("6.48", rule.server.order(sn).get("money"));

        Result unpaid = new Result();
        manager.queryOrder(activity, sn, unpaid);
        // An unpaid order answers -1; the same query succeeds once markPaid has run.
        assertEquals(-1, (int) unpaid.await().code);
        rule.server.markPaid(sn);
        Result paid = new Result();
        manager.queryOrder(activity, sn, paid);
        paid.ok();

        assertFalse(rule.server.isNotified(sn));
        Result confirm = new Result();
        manager.confirmNotice(activity, sn, confirm);
        confirm.ok();
        assertTrue(rule.server.isNotified(sn));
    }

    private void createOrder(String price, Result r) {
        // Only the price and the callback vary; the other arguments are fixed values that the
        // server accepts, with an empty last string.
        manager.createOrder(activity, new HashMap<>(), price, "s1", "cp-1", "g1", "gems", "60 gems", "r1", "hero", "3",
                "ext", "", r);
    }

    @Test
    public void noticeListComesFromTheServer() throws Exception {
        // A notice added on the server must come back as the first entry of getNoticeList.
        rule.server.addNotice("维护", "今晚维护");
        Result r = new Result();
        manager.queryNoticeList(activity, r);
        assertEquals("维护", ((NoticeResponse) r.ok()).getNoticeList().getJSONObject(0).getString("title"));
    }
}
