/*
 * Tests SSWLExpandApi's ID-card calls, with the test object itself passed as every callback. Each
 * answer (an age, a VerifyIdCardInfo or a failure message) is appended to answers, and the tests
 * poll that list. setUp registers a fresh account and waits for BaseRequest.token, so each test
 * starts signed in but unverified; submit drives the dialog that verifyIdCard2 shows. The tests
 * cover verifying through the dialog, a later verifyIdCard that answers with the age and opens no
 * dialog, a blank field stopped before any request, and an expired token reported through onFail.
 */
package com.dorvolin.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.f.a.request.BaseRequest;
import com.dorvolin.sdk.module.login.LoginManager;
import com.dorvolin.sdk.network.http.response.BaseResponse;
import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.stub.server.AccountRoutes;
import com.dorvolin.template.bean.VerifyIdCardInfo;
import com.dorvolin.template.callback.IVerifyIdCardVCallback;
import com.dorvolin.template.callback.IVerifyIdCardVCallback2;
import com.dorvolin.testing.TestServer;
import com.dorvolin.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements all three callback interfaces so that one object can be passed to register and to
 * both verify calls; the onSuccess overloads are told apart by parameter type.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardExpandApiTest implements IVerifyIdCardVCallback, IVerifyIdCardVCallback2, LoginCallback {
    /** An ID number of someone who turns 16 today. */
    private static final String ID16 = "110101"
            + LocalDate.now().minusYears(16).format(DateTimeFormatter.BASIC_ISO_DATE) + "1234";
    @Rule
    public TestServer rule = new TestServer();
    /**
     * Answers in arrival order; tests read it by index, so the first answer is at 0.
     */
    private final List<Object> answers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared first so that the wait below only ends once this registration has stored a new
        // token.
        BaseRequest.token = null;
        LoginManager.getInstance().register(activity, "player1", "123456", this);
        Wait.until(() -> BaseRequest.token != null);
    }

    @After
    public void tearDown() {
        // The token is static, so it is cleared here to keep it out of tests that run later.
        BaseRequest.token = null;
    }

    /**
     * Login callback for the register call in setUp; setUp waits on the token instead of on this.
     */
    @Override
    public void onSuccess(BaseResponse authResult) {
    }

    @Override
    public void onFail(int code, String msg) {
    }

    @Override
    public void onSuccess(int age) {
        answers.add(age);
    }

    @Override
    public void onSuccess(VerifyIdCardInfo info) {
        answers.add(info);
    }

    @Override
    public void onFail(String msg) {
        answers.add(msg);
    }

    /** Asks through verifyIdCard2 and submits the dialog with these fields. */
    private Dialog submit(String name, String idcard) {
        // The dialog does not appear at once, so the latest dialog is polled rather than read
        // straight away.
        SSWLExpandApi.getInstance().verifyIdCard2(activity, this);
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ResUtil.getId(activity, "et_name"))).setText(name);
        ((EditText) dialog.findViewById(ResUtil.getId(activity, "et_idcard"))).setText(idcard);
        // Only clicks submit; each caller decides what the click should lead to.
        dialog.findViewById(ResUtil.getId(activity, "btn_submit")).performClick();
        return dialog;
    }

    @Test
    public void unverifiedUserIsVerifiedThroughTheDialog() {
        Dialog dialog = submit("张三", ID16);
        Wait.until(() -> !answers.isEmpty());
        VerifyIdCardInfo info = (VerifyIdCardInfo) answers.get(0);
        assertEquals(1, info.getIsVerified());
        // Age 16 follows from ID16 being built from today minus 16 years; the expected play time
        // is AccountRoutes.UNDERAGE_PLAY_SECONDS.
        assertEquals(16, info.getAge());
        assertEquals(1, info.getUnderage());
        assertEquals(AccountRoutes.UNDERAGE_PLAY_SECONDS, info.getPlayTime());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void verifiedUserGetsTheAgeWithoutDialog() {
        Dialog dialog = submit("张三", ID16);
        Wait.until(() -> !answers.isEmpty());
        // The account is now verified, so this call is expected to answer through onSuccess(int)
        // with the age alone.
        SSWLExpandApi.getInstance().verifyIdCard(activity, this);
        Wait.until(() -> answers.size() == 2);
        assertEquals(16, answers.get(1));
        // The latest dialog is still the one from submit, which shows that verifyIdCard opened no
        // new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyFieldSendsNothing() {
        // A single space as the ID counts as an empty field: the toast is shown, the dialog stays
        // open and no verifyIdcard request reaches the server.
        Dialog dialog = submit("张三", " ");
        assertEquals("姓名和身份证号码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(rule.server.received("verifyIdcard").isEmpty());
    }

    @Test
    public void serverFailureGivesOnFail() {
        // A token the test server does not accept makes the call fail, and the server's message
        // arrives through onFail(String).
        BaseRequest.token = "expired";
        SSWLExpandApi.getInstance().verifyIdCard2(activity, this);
        Wait.until(() -> !answers.isEmpty());
        assertEquals("登录信息已过期", answers.get(0));
    }
}
