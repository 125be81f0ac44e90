/*
 * Runs SSWLSdkApi end to end against TestServer, with the channel chosen through the app's
 * sswlChannelId meta-data. A dynamic proxy records every ISSWLCallback call, and the tests compare
 * or poll that list. start resets the channel class's static fields and the token, then restarts
 * the SDK with FreshSdk; login and pay drive the public API; payOnPage follows a pay into
 * PayActivity and checks the URL and the server's answer. Channel 1 tests the cashier page;
 * channel 2 tests init order, server-checked login, order then channel payment then confirmation,
 * H5 pay, exit and expired login.
 */
package com.dorvolin.template;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvolin.channel.OPPOSdk;
import com.dorvolin.ljzcldcq1z.MainActivity;
import com.dorvolin.sdk.f.a.request.BaseRequest;
import com.dorvolin.sdk.module.login.LoginManager;
import com.dorvolin.sdk.module.pay.activity.PayActivity;
import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.callback.ISSWLCallback;
import com.dorvolin.template.utils.SdkUtil;
import com.dorvolin.testing.FreshSdk;
import com.dorvolin.testing.Result;
import com.dorvolin.testing.TestServer;
import com.dorvolin.testing.Wait;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Pay on channel 1, and official mode: channel 2 (the vendor stand-in) beside the id-1 SDK. */
@RunWith(RobolectricTestRunner.class)
public class PayAndOfficialModeTest {
    @Rule
    public TestServer rule = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write, so the polling test thread always reads a consistent snapshot while calls are
     * appended.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * A call with no arguments is recorded as its name alone, otherwise as name, a space and the
     * first argument: onLogout(false) becomes "onLogout false".
     */
    private final ISSWLCallback game = (ISSWLCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{ISSWLCallback.class}, (p, m, a) -> calls.add(m.getName() + (a == null ? "" : " " + a[0])));
    private Activity activity;

    private void start(String channelId) throws Exception {
        // The meta-data is changed before FreshSdk.start so that the restarted SDK sees this
        // channel id and mode "1".
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("sswlChannelId", channelId);
        meta.putString("sswlSdkMode", "1");
        // The channel class keeps its user id and paid flag in static fields, so they are reset to
        // keep one test's sign-in or payment out of the next.
        OPPOSdk.sUserId = null;
        OPPOSdk.sPaid = false;
        BaseRequest.token = null;
        FreshSdk.start(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private void login() {
        SSWLSdkApi.getInstance().init(activity, game);
        SSWLSdkApi.getInstance().login(activity);
        // Two calls are expected: onInitSuccess first, then the login result, which must be a
        // success.
        Wait.until(() -> calls.size() == 2);
        assertTrue(calls.get(1), calls.get(1).startsWith("onLoginSuccess"));
    }

    /** Pays 2 x 6.50 twice at once, past the 2 s in which another pay is dropped. */
    private void pay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PayParam payParam = new PayParam();
        // Price 650 with count 2 is checked later as money 13.0, so the price is in hundredths.
        payParam.setPrice(650);
        payParam.setCount(2);
        payParam.setRoleLevel(7);
        SSWLSdkApi.getInstance().pay(activity, payParam);
        // The second identical call comes at once, inside the 2-second window, so only one order
        // is expected from the pair.
        SSWLSdkApi.getInstance().pay(activity, payParam);
    }

    /** The page the SDK opened, read, rotated, then closed once the order is paid or not. */
    private Intent payOnPage(boolean paid) throws Exception {
        pay();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Taking the intent off the queue means the next payOnPage or null check sees only what
        // comes after it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<PayActivity> page = Robolectric.buildActivity(PayActivity.class, intent).setup();
        // The page's WebView is expected to be the first child of the content view.
        WebView web = (WebView) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        String h5Url = intent.getStringExtra("h5_url");
        // With an empty h5_url, the page loads the base url plus /?ct=index&ac=web&. Otherwise it
        // keeps the h5 url's path and query, cut at the first slash found from index 8, which is
        // past the scheme. For example, base + "/?ct=index&ac=web" becomes "/?ct=index&ac=web&".
        // In both cases money 13.0 and a sign parameter must follow.
        assertTrue(url, url.startsWith(rule.server.getBaseUrl() + (h5Url.isEmpty() ? "/?ct=index&ac=web&"
                : h5Url.substring(h5Url.indexOf("/", 8)) + "&")) && url.contains("&money=13.0&") && url.contains("&sign="));
        // Fetches the page url directly from the test server and checks that the JSON it returns
        // echoes money 13.0.
        JSONObject answer = new JSONObject(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(answer.toString(), "13.0", answer.getJSONObject("data").getString("money"));
        // The order must carry across recreate before its paid state is decided.
        page.recreate();
        if (paid) {
            // Marked paid on the server before the page is finished, so the check made on close
            // finds it paid.
            rule.server.markPaid(intent.getStringExtra("order_sn"));
        }
        page.get().finish();
        // Runs the rest of the page's lifecycle so that its closing work happens.
        page.pause().stop().destroy();
        return intent;
    }

    @Test
    public void channelOnePaysOnTheCashierPage() throws Exception {
        start("1");
        SSWLSdkApi.getInstance().init(activity, game);
        Result signIn = new Result();
        // signIn.ok() is relied on to block until the registration succeeds.
        LoginManager.getInstance().register(activity, "payer01", "secret1", signIn);
        signIn.ok();
        payOnPage(false);
        Wait.until(() -> calls.contains("onPayFail 订单未支付"));
        // Two pay calls but one payOrder request, because the second call fell inside the 2-second
        // window.
        assertEquals(1, rule.server.received("payOrder").size());
        // The unpaid close did not lead to another page being started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        payOnPage(true);
        Wait.until(() -> calls.contains("onPaySuccess") && rule.server.received("postData").stream()
                .anyMatch(p -> "uc_purchase".equals(p.get("post_type"))));
        // No login callback is recorded, because signing in went through LoginManager and not
        // SSWLSdkApi.login.
        assertEquals(List.of("onInitSuccess", "onPayFail 订单未支付", "onPaySuccess"), calls);
    }

    @Test
    public void officialInitRunsTheSdkThenTheChannelAndShowsNotices() throws Exception {
        start("2");
        // Denied here, so init has to ask for the permission and wait for the answer given below.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        rule.server.addNotice("维护", "今晚维护");
        // Two order numbers are stored as shown notices; init is expected to confirm each one,
        // which gives two zfhd requests.
        SdkUtil.markNoticeShown(activity, "SN1");
        SdkUtil.markNoticeShown(activity, "SN2");
        long start = System.currentTimeMillis();
        SSWLSdkApi.getInstance().init(activity, game);
        // the stored order notices are confirmed 2 s apart, without holding the game's thread
        assertTrue(System.currentTimeMillis() - start < 2000);
        // Idling 2 seconds lets the second, delayed confirmation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> rule.server.received("zfhd").size() == 2);
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("维护", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The id-1 SDK waits for its permission answer; only then does the channel init.
        assertTrue(calls.isEmpty());
        // Request code 1010 and grant result 0, which is PERMISSION_GRANTED, answer the SDK's
        // request; onInitSuccess is recorded before the call returns.
        SSWLSdkApi.getInstance().onRequestPermissionsResult(activity, 1010,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        assertEquals(List.of("onInitSuccess"), calls);
    }

    @Test
    public void officialLoginIsCheckedByTheServerAndARefusalLogsOut() throws Exception {
        start("2");
        login();
        // The server must receive the channel's user id in order to check the login.
        assertEquals(OPPOSdk.sUserId, rule.server.received("authAndLogin").get(0).get("channel_user_id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The idle above puts this login outside the 2-second drop window; the server refuses the
        // token, which ends in onLogout false.
        OPPOSdk.sToken = "forged";
        SSWLSdkApi.getInstance().login(activity);
        Wait.until(() -> calls.contains("onLogout false"));
    }

    @Test
    public void serverOrderThenChannelPayThenTheServerConfirms() throws Exception {
        start("2");
        login();
        // An empty PayParam has no price, so the order is refused with the money error message.
        SSWLSdkApi.getInstance().pay(activity, new PayParam());
        Wait.until(() -> calls.contains("onPayFail 金额错误"));
        pay();
        Wait.until(() -> calls.contains("onPayFail 未支付"));
        // Index 1 is the order from the first pay(), because the empty PayParam above was also
        // sent as a po request.
        Map<String, String> order = rule.server.received("po").get(1);
        assertEquals("13.0", order.get("money"));
        assertEquals(OPPOSdk.sUserId, order.get("channel_user_id"));
        // Paid by the channel: the server is told and asked, and the vendor confirms the payment.
        OPPOSdk.sPaid = true;
        pay();
        Wait.until(() -> calls.contains("onPaySuccess"));
        // The first query names the order the channel paid; the wait ends once the server is
        // notified of it and no stored notice is left.
        String orderSn = rule.server.received("query").get(0).get("order_sn");
        Wait.until(() -> rule.server.isNotified(orderSn) && SdkUtil.getNotices(activity).length == 0);
        // Three orders in all: the empty one, the unpaid one and the paid one.
        assertEquals(3, rule.server.received("po").size());
    }

    @Test
    public void channelPaidAfterTheInitActivityFinishedIsStillConfirmed() throws Exception {
        start("2");
        login();
        // The init activity is replaced and finished before paying, so the confirmation must not
        // depend on it.
        Activity initActivity = activity;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        initActivity.finish();
        OPPOSdk.sPaid = true;
        pay();
        Wait.until(() -> calls.contains("onPaySuccess"));
        // Exactly one query is sent, for the paid order.
        assertEquals(1, rule.server.received("query").size());
    }

    @Test
    public void h5OrderOpensPayActivity() throws Exception {
        start("2");
        // The server now returns an H5 pay url, so the order opens PayActivity instead of the
        // channel's own payment.
        rule.server.setH5PayUrl(rule.server.getBaseUrl() + "/?ct=index&ac=web");
        login();
        Intent intent = payOnPage(true);
        assertEquals(rule.server.getBaseUrl() + "/?ct=index&ac=web", intent.getStringExtra("h5_url"));
        // The role level 7 set in pay() reaches the page through the intent.
        assertEquals(7, intent.getIntExtra("game_role_level", 0));
        Wait.until(() -> calls.contains("onPaySuccess"));
    }

    @Test
    public void vendorExitEndsTheShell() throws Exception {
        start("2");
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two log lines under MainActivity.TAG mark that the shell has signed in.
        Wait.until(() -> ShadowLog.getLogsForTag(MainActivity.TAG).size() == 2); // signed in
        game.onBackPressed();
        // Back press exits through the channel and finishes the shell activity.
        assertTrue(game.isFinishing());
    }

    @Test
    public void expiredLoginOffersToLogInAgain() throws Exception {
        start("2");
        // There is no login before paying; the dialog about an expired login appears, and its
        // positive button leads to onLogout false.
        SSWLSdkApi.getInstance().init(activity, game);
        pay();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的登录信息过期，请重新登录之后再进行充值", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> calls.contains("onLogout false"));
    }
}
