/*
 * Drives the login pages in PageContainerActivity as a player would. open() asks SdkManager for
 * the login dialog from a host activity and builds the page that gets started. view, type and
 * click reach widgets by resource name, and click idles the main looper so posted work runs.
 * signedIn checks the shared Result for success, that the page is closing, and that AccountStore
 * kept the token under the user name. The local TestServer counts requests, so tests can check how
 * many logins or SMS sends a flow made.
 */
package com.dorvolin.sdk.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvolin.sdk.module.login.LoginManager;
import com.dorvolin.sdk.module.manager.SdkManager;
import com.dorvolin.sdk.network.http.response.LoginResponse;
import com.dorvolin.sdk.util.AccountStore;
import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.testing.Result;
import com.dorvolin.testing.TestServer;
import com.dorvolin.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PageContainerActivityTest {
    private static final String PHONE = "13800138000";
    @Rule
    public TestServer server = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A single Result per test receives the outcome of the whole login flow that open() starts.
     */
    private final Result result = new Result();
    private PageContainerActivity page;

    /**
     * showLoginDialog only starts the page by intent; the activity has to be built from
     * getNextStartedActivity before its views exist.
     */
    private void open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().showLoginDialog(host, result);
        page = Robolectric.buildActivity(PageContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private TextView view(String id) {
        return page.findViewById(ResUtil.getId(page, id));
    }

    private void type(String id, String text) {
        view(id).setText(text);
    }

    private void click(String id) {
        view(id).performClick();
        // Idling runs the handler posts that the click sets off. Server answers may still come
        // later, which is why the tests also use Wait.until.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void register(String name, String pwd) {
        Result r = new Result();
        LoginManager.getInstance().register(app, name, pwd, r);
        r.ok();
    }

    private void assertToast(String name) {
        // Toasts are compared with the string resource they come from, so the tests do not depend
        // on the shown wording.
        assertEquals(ResUtil.getString(app, name), ShadowToast.getTextOfLatestToast());
    }

    private void signedIn(String name) {
        LoginResponse response = result.ok();
        assertEquals(name, response.getUserName());
        assertTrue(page.isFinishing());
        assertEquals(response.getToken(), AccountStore.getTokens(app).get(name));
    }

    @Test
    public void quickLoginSignsInSavedAccountOnceTermsAreTicked() {
        register("dora", "secret1");
        AccountStore.savePassword(app, "dora", "secret1");
        open();
        assertEquals("dora", view("et_account").getText().toString());

        // With the terms box unticked, the click only shows the reminder toast. The single "login"
        // request counted at the end shows that this click never reached the server.
        click("btn_enter_game");
        assertToast("com_dorvolin_toast_login_remind_read_term");
        ((CheckBox) view("cb_term")).setChecked(true);
        click("btn_enter_game");
        signedIn("dora");
        assertEquals(1, server.server.received("login").size());
    }

    @Test
    public void quickLoginOffersTheAccountSignedInLast() {
        // bob is saved twice, the second time last, and the page offers bob rather than carol, so
        // saving an account again moves it to the front.
        for (String name : new String[]{"alice", "bob", "carol", "bob"}) {
            AccountStore.savePassword(app, name, "secret1");
        }
        open();
        assertEquals("bob", view("et_account").getText().toString());
    }

    @Test
    public void wrongSavedPasswordOpensAccountLoginWithName() {
        register("dora", "secret1");
        AccountStore.savePassword(app, "dora", "old-pwd");
        open();
        ((CheckBox) view("cb_term")).setChecked(true);
        // The saved "old-pwd" fails on the server, so the page switches to the fragment tagged
        // "account_login_tag" with the name already filled in.
        click("btn_enter_game");
        Wait.until(() -> page.getFragmentManager().findFragmentByTag("account_login_tag") != null);
        assertEquals("dora", view("et_account").getText().toString());
    }

    @Test
    public void registerSignsInAndSavesPassword() {
        open();
        click("tv_go_register");
        type("et_account", "eve");
        type("et_pwd", "secret2");
        click("btn_register");
        signedIn("eve");
        // getPasswords(app, false) is read to show that registering saved the password typed for
        // the new account.
        assertEquals("secret2", AccountStore.getPasswords(app, false).get("eve"));
    }

    @Test
    public void phoneLoginChecksNumberAndCodeThenSignsIn() {
        open();
        click("tv_go_phone_login");
        type("et_phone", "12345");
        // "12345" is refused with the phone error toast. The single "sms" request counted at the
        // end shows that this refused try sent nothing.
        click("tv_send_vercode");
        assertToast("com_dorvolin_toast_phone_error");
        type("et_phone", PHONE);
        click("tv_send_vercode");
        Wait.until(() -> server.server.smsCode(PHONE, "phone_login") != null);
        // Clicking login with the code field empty gives the vercode error toast, again without a
        // request, since only one phoneLogin is counted.
        click("btn_login");
        assertToast("com_dorvolin_toast_vercode_error");

        type("et_vercode", server.server.smsCode(PHONE, "phone_login"));
        click("btn_login");
        signedIn(PHONE);
        assertEquals(1, server.server.received("sms").size());
        assertEquals(1, server.server.received("phoneLogin").size());
    }

    @Test
    public void resetKeepsCountdownThenSignsInWithNewPassword() {
        register("dora", "secret1");
        // The server account is given PHONE so that resetting by that number finds "dora".
        server.server.account("dora").phone = PHONE;
        open();
        click("tv_forget_pwd");
        type("et_phone", PHONE);
        click("tv_send_vercode");
        // The send button stays disabled while its countdown runs. Leaving and reopening the
        // forget-password page must keep both the typed number and the disabled button.
        Wait.until(() -> !view("tv_send_vercode").isEnabled());
        click("tv_back");
        click("tv_forget_pwd");
        assertEquals(PHONE, view("et_phone").getText().toString());
        assertFalse(view("tv_send_vercode").isEnabled());

        // "1234567" is a wrong code; the error toast is awaited because it comes with the server's
        // answer.
        type("et_vercode", "1234567");
        type("et_new_pwd", "newpwd1");
        click("btn_reset_pwd");
        Wait.until(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type("et_vercode", server.server.smsCode(PHONE, "edit_pwd"));
        type("et_new_pwd", "newpwd1");
        click("btn_reset_pwd");
        // After a good reset, the password login page opens, seen by et_pwd existing. The account
        // name is already filled in, and the new password then signs in.
        Wait.until(() -> view("et_pwd") != null);
        assertEquals("dora", view("et_account").getText().toString());
        type("et_pwd", "newpwd1");
        click("btn_login");
        signedIn("dora");
        // both countdowns run out after their pages closed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }
}
