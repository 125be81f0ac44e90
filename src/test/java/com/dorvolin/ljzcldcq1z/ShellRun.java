/*
 * Drives the game shell end to end under Robolectric against the local TestServer. An account is
 * registered through LoginManager, MainActivity is launched, the login page it starts is built
 * from its intent, and sign-in is done by typing into fields and clicking. The test then feeds the
 * game an activity result and a back press. Finally it checks, from the lines MainActivity logs
 * under its TAG, that the game saw init, login and exit in that order.
 */
package com.dorvolin.ljzcldcq1z;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolin.sdk.f.a.request.BaseRequest;
import com.dorvolin.sdk.module.login.LoginManager;
import com.dorvolin.sdk.module.login.activity.PageContainerActivity;
import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.testing.FreshSdk;
import com.dorvolin.testing.Result;
import com.dorvolin.testing.TestServer;
import com.dorvolin.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The game shell run against the server stand-in as a player would, printing each callback that
 * the game gets: mvn -B test -Dtest=ShellRun
 */
@RunWith(RobolectricTestRunner.class)
public class ShellRun {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // FreshSdk.start and the phone-state grant come before MainActivity is built, so the SDK
        // sets up with the permission already held.
        FreshSdk.start(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Result registered = new Result();
        // ok() is used where the call must succeed; registering first gives the login typed below
        // a known account to match.
        LoginManager.getInstance().register(app, "player1", "secret1", registered);
        registered.ok();

        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the posted work through which the game starts the login
        // page; without it getNextStartedActivity could come back empty.
        shadowOf(Looper.getMainLooper()).idle();
        Activity screens = Robolectric.buildActivity(PageContainerActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        Function<String, TextView> view = id -> screens.findViewById(ResUtil.getId(screens, id));
        view.apply("et_account").setText("player1");
        view.apply("et_pwd").setText("secret1");
        view.apply("btn_login").performClick();
        // The game shows the signed-in name in the first child of its content view. Wait.until
        // polls because the login answer arrives after the click returns.
        TextView user = (TextView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        Wait.until(() -> "player1".equals(user.getText().toString()));

        // The request code 7 and RESULT_OK carry no meaning here; the last check only needs
        // onActivityResult to reach the SDK and be logged under "sswl_template".
        game.onActivityResult(7, Activity.RESULT_OK, null);
        game.onBackPressed();
        assertTrue(game.isFinishing());
        BaseRequest.token = null; // the next test starts signed out
        List<String> callbacks = ShadowLog.getLogsForTag(MainActivity.TAG).stream()
                .map(item -> item.msg).collect(Collectors.toList());
        callbacks.forEach(line -> System.out.println("game: " + line));
        // The uid is matched with \d+ because the server assigns it, so a passing log reads e.g.
        // "onInitSuccess,onLoginSuccess player1 uid=42,onGameExit".
        assertTrue(String.join(",", callbacks).matches("onInitSuccess,onLoginSuccess player1 uid=\\d+,onGameExit"));
        assertTrue(ShadowLog.getLogsForTag("sswl_template").stream().anyMatch(item -> item.msg.contains("onActivityResult")));
    }
}
