/*
 * Tests LoginManager's calls against the local TestServer, each through a Result callback: ok()
 * where the call must succeed, and await() where only the error code is checked. The codes checked
 * are -1005 for a wrong password, -1010 for a token already used, -1002 for a wrong SMS code,
 * -1003 for a bad sign and -404 when nothing answers. tearDown clears the static BaseRequest.token
 * that a login sets.
 */
package com.dorvolin.sdk.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.dorvolin.sdk.f.a.request.BaseRequest;
import com.dorvolin.sdk.network.api.response.ResetPwdResponse;
import com.dorvolin.sdk.network.api.response.ServiceInfo;
import com.dorvolin.sdk.network.api.response.VercodeResponse;
import com.dorvolin.sdk.network.http.HttpManager;
import com.dorvolin.sdk.network.http.response.LoginResponse;
import com.dorvolin.testing.Result;
import com.dorvolin.testing.TestServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    @Rule
    public TestServer rule = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private final LoginManager manager = LoginManager.getInstance();

    @After
    public void tearDown() {
        BaseRequest.token = null;
    }

    /**
     * Registers and requires success, so later steps can log in as that account.
     */
    private LoginResponse register(String name, String pwd) {
        Result r = new Result();
        manager.register(app, name, pwd, r);
        return r.ok();
    }

    @Test
    public void passwordLoginAndSavedToken() {
        register("alice", "secret1");
        Result wrong = new Result();
        manager.loginWithPassword(app, "alice", "nope", wrong);
        assertEquals(-1005, (int) wrong.await().code);

        Result right = new Result();
        manager.loginWithPassword(app, "alice", "secret1", right);
        LoginResponse login = right.ok();
        assertEquals("alice", login.getUserName());
        // A successful password login stores its token in the static BaseRequest.token, which
        // later requests send.
        assertEquals(login.getToken(), BaseRequest.token);

        Result byToken = new Result();
        manager.loginWithToken(app, "alice", login.getToken(), byToken);
        assertEquals("alice", ((LoginResponse) byToken.ok()).getUserName());
        // Giving the same token a second time is refused with -1010, so in this flow a token
        // serves for one login.
        Result stale = new Result();
        manager.loginWithToken(app, "alice", login.getToken(), stale);
        assertEquals(-1010, (int) stale.await().code);
    }

    @Test
    public void smsCodeResetThenLoginWithNewPassword() {
        Result sms = new Result();
        manager.sendSmsCode(app, "13800000001", "phone_login", sms);
        sms.ok();
        Result phone = new Result();
        // No account was registered for this number, yet the phone login succeeds and signs in
        // with the number as the user name. rule.server.smsCode reads the code the server issued
        // for that number and purpose.
        manager.loginWithPhone(app, "13800000001", rule.server.smsCode("13800000001", "phone_login"), phone);
        assertEquals("13800000001", ((LoginResponse) phone.ok()).getUserName());

        Result vercode = new Result();
        // sendVercode issues the code under the "edit_pwd" purpose, which resetPassword checks;
        // "000000x" is not that code and gets -1002.
        manager.sendVercode(app, "13800000001", vercode);
        assertEquals("13800000001", ((VercodeResponse) vercode.ok()).getUserName());
        Result badCode = new Result();
        manager.resetPassword(app, "13800000001", "000000x", "newpass1", badCode);
        assertEquals(-1002, (int) badCode.await().code);
        Result reset = new Result();
        manager.resetPassword(app, "13800000001", rule.server.smsCode("13800000001", "edit_pwd"), "newpass1", reset);
        assertEquals("13800000001", ((ResetPwdResponse) reset.ok()).getUserName());

        // Logging in with newpass1 shows that the reset took effect on the server.
        Result login = new Result();
        manager.loginWithPassword(app, "13800000001", "newpass1", login);
        login.ok();
    }

    @Test
    public void serviceInfoAndUpdateReport() {
        Result info = new Result();
        manager.loadServiceInfo(app, info);
        assertFalse(((ServiceInfo) info.ok()).getQrCodeUrl().isEmpty());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Result update = new Result();
        // reportUpdateAction needs an Activity, so a Robolectric one is built. The server records
        // the posted form under "tiJiaoGengXinData", and its type field must carry "cancel".
        manager.reportUpdateAction(activity, "u7", "cancel", update);
        update.ok();
        assertEquals("cancel", rule.server.received("tiJiaoGengXinData").get(0).get("type"));
    }

    @Test
    public void nothingListeningGivesMinus404() throws Exception {
        // Binding port 0 gets a free port from the system. Closing the socket leaves that port
        // with nothing listening, so LoginManager reports -404.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        Result r = new Result();
        manager.loadServiceInfo(app, r);
        assertEquals(-404, (int) r.await().code);
    }

    @Test
    public void badSignIsRefused() {
        // Changing sswlAppKey makes the client sign with a key the server does not share, so the
        // server refuses with -1003 and no response object is passed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("sswlAppKey", "wrong-key");
        Result r = new Result();
        manager.loadServiceInfo(app, r);
        assertEquals(-1003, (int) r.await().code);
        assertNull(r.response);
    }
}
