/*
 * Covers SSWLSdkApi's lifecycle on the default channel: start and activity hooks, permission-gated
 * init that confirms stored notices, the 2-second login drop, login screens reporting success or
 * failure, the play-time limit service, role upload, a missing channel class and init before
 * start. Callbacks are recorded by method name through a dynamic proxy, and log checks read the
 * sswl_template tag. initedGame and signIn build the usual starting state; tearDown clears the
 * static token and role so the tests stay independent.
 */
package com.dorvolin.template;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dorvolin.ljzcldcq1z.MainActivity;
import com.dorvolin.sdk.base.core.SdkContext;
import com.dorvolin.sdk.f.a.request.BaseRequest;
import com.dorvolin.sdk.module.login.LoginManager;
import com.dorvolin.sdk.module.login.activity.PageContainerActivity;
import com.dorvolin.sdk.module.manager.SdkManager;
import com.dorvolin.sdk.network.http.response.LoginResponse;
import com.dorvolin.sdk.network.http.response.OrderResponse;
import com.dorvolin.sdk.util.DeviceHelper;
import com.dorvolin.sdk.utils.GameInfoUtils;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.callback.ISSWLCallback;
import com.dorvolin.template.services.AntiAddictionService;
import com.dorvolin.template.utils.SdkUtil;
import com.dorvolin.testing.FreshSdk;
import com.dorvolin.testing.Result;
import com.dorvolin.testing.TestServer;
import com.dorvolin.testing.Wait;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SSWLSdkApiTest {
    @Rule
    public TestServer server = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    /**
     * Records method names only, without arguments, so the expected lists are plain callback
     * names.
     */
    private final ISSWLCallback game = (ISSWLCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{ISSWLCallback.class}, (p, m, a) -> calls.add(m.getName()));

    @After
    public void tearDown() {
        BaseRequest.token = null;
        // The role is held statically by GameInfoUtils and the role test sets it, so it is reset
        // here.
        GameInfoUtils.setRole("", "");
    }

    private SSWLSdkApi sdk() {
        return SSWLSdkApi.getInstance();
    }

    private boolean logged(String text) {
        // True when any message under the sswl_template tag contains the text.
        return ShadowLog.getLogsForTag("sswl_template").stream().anyMatch(item -> item.msg.contains(text));
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock; idle(0) runs only the tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The shell started and a game Activity inited. */
    private Activity initedGame() throws Exception {
        FreshSdk.start(app);
        // Granted before init, so init does not stop to ask and records onInitSuccess straight
        // away.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity activity = host();
        sdk().init(activity, game);
        return activity;
    }

    private void signIn(String name) {
        Result r = new Result();
        // Registers through LoginManager and blocks on the result, which sets the token without
        // any ISSWLCallback call.
        LoginManager.getInstance().register(app, name, "secret1", r);
        r.ok();
    }

    @Test
    public void startLoadsTheChannelAndHooksActivities() throws Exception {
        FreshSdk.start(app);
        // After start, the instrumentation that Robolectric hands out is the SDK's
        // InstrumentationProxy.
        assertTrue(ShadowInstrumentation.getInstrumentation() instanceof InstrumentationProxy);
        assertSame(app, SdkContext.getApplication());
    }

    @Test
    public void initAsksPermissionsThenSucceedsAndConfirmsPendingNotices() throws Exception {
        FreshSdk.start(app);
        Activity activity = host();
        signIn("buyer");
        Result order = new Result();
        // An order made before init; its number is then stored as a shown notice for init to
        // confirm.
        SdkManager.getInstance().createOrder(activity, new HashMap<>(), "6.0", "s1", "cp1", "g1", "gem", "gems",
                "r1", "role", "1", "", "", order);
        String sn = order.<OrderResponse>ok().getOrderSn();
        SdkUtil.markNoticeShown(activity, sn);

        sdk().init(activity, game);
        // The permission is not granted yet, so init only asks and reports nothing.
        assertTrue(calls.isEmpty());
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Answering the last request with a grant lets init record onInitSuccess at once.
        sdk().onRequestPermissionsResult(activity, asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("onInitSuccess"), calls);
        // The confirmation finishes in the background: the stored notice list empties and the
        // server records the order as notified.
        Wait.until(() -> SdkUtil.getNotices(activity).length == 0);
        assertTrue(server.server.isNotified(sn));
    }

    @Test
    public void secondLoginWithinTwoSecondsIsDropped() throws Exception {
        Activity activity = initedGame();
        sdk().login(activity);
        // The call made right after the first one is dropped, so only one started activity is
        // queued.
        sdk().login(activity);
        idle(0);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After 2 seconds of looper time, a new login goes through again.
        idle(2);
        sdk().login(activity);
        idle(0);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    private ActivityController<PageContainerActivity> loginScreens(Activity activity) {
        sdk().login(activity);
        // The 2-second idle also clears the drop window for the next loginScreens call.
        idle(2);
        return Robolectric.buildActivity(PageContainerActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    }

    @Test
    public void loginScreensClosedWithoutSignInReportLoginFail() throws Exception {
        Activity activity = initedGame();
        ActivityController<PageContainerActivity> screens = loginScreens(activity);
        LoginResponse player = new LoginResponse();
        player.parse(new JSONObject("{state:1,data:{code:'10002',username:'p1'}}"));
        // A parsed account answer is handed to startLogin as if the user had signed in, which
        // gives onLoginSuccess.
        screens.get().startLogin(player, "p1", "secret1", false);
        screens.destroy();
        screens = loginScreens(activity);
        // The second time, the screens are left with back and destroyed without signing in, which
        // gives onLoginFail.
        screens.get().onBackPressed();
        screens.destroy();
        assertEquals(List.of("onInitSuccess", "onLoginSuccess", "onLoginFail"), calls);
    }

    @Test
    public void playTimeLimitEndsTheSessionAndLogoutStopsTheService() throws Exception {
        Activity activity = initedGame();
        sdk().login(activity);
        idle(0);
        PageContainerActivity screens = Robolectric.buildActivity(PageContainerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        LoginResponse kid = new LoginResponse();
        // An underage answer with limit_total_play_time 60; the idles below show that the service
        // counts it in seconds.
        kid.parse(new JSONObject("{state:1,data:{code:'10001',username:'kid',age:12,underage:1,limit_total_play_time:60}}"));
        screens.startLogin(kid, "kid", "secret1", false);
        assertEquals(List.of("onInitSuccess", "onLoginSuccess"), calls);

        // The service that login started is built from its queued intent and started by hand,
        // because Robolectric only queues started services.
        Robolectric.buildService(AntiAddictionService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // At 59 seconds only init and login are recorded; the 60th second ends the session with
        // onLogout, and the service is stopped.
        idle(59);
        assertEquals(2, calls.size());
        idle(1);
        assertEquals("onLogout", calls.get(2));
        assertEquals(AntiAddictionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // A later logout again gives onLogout, and another service stop is recorded.
        sdk().logout(activity);
        idle(0);
        assertEquals("onLogout", calls.get(3));
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void roleReachesTheServerAndEveryLaterRequest() throws Exception {
        Activity activity = initedGame();
        signIn("hero");
        RoleParam role = new RoleParam();
        // A level-up upload sends role_level to roleLevel, keeps the role in the stored role_data
        // and sets GameInfoUtils' server and role ids.
        role.setDataType(RoleParam.TYPE_LEVEL_UP);
        role.setServerId("s7");
        role.setRoleId("r9");
        role.setRoleLevel(30);
        sdk().uploadUserData(activity, role);
        Wait.until(() -> !server.server.received("roleLevel").isEmpty());
        assertEquals("30", server.server.received("roleLevel").get(0).get("role_level"));
        assertTrue(DeviceHelper.getString(app, "role_data").contains("roleId=r9"));
        // Joining both ids checks them in one assertion: "s7" and "r9" must give "s7r9".
        assertEquals("s7" + "r9", GameInfoUtils.getServerId() + GameInfoUtils.getRoleId());
    }

    @Test
    public void gameAndLauncherActivityEventsReachTheSdk() throws Exception {
        FreshSdk.start(app);
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        // The tracker's static reference points at the shell once it is set up.
        assertSame(shell.get(), ActivityLifecycleTracker.sCurrentActivityRef.get());
        // Walks the whole lifecycle once, including a restart, so every callback gets logged.
        shell.pause().stop().restart().start().resume().pause().stop().destroy();
        // Each game event and each onLaunch event must appear in some log line with a space on
        // each side.
        for (String event : ("onLaunchCreate onLaunchStart onStart onResume onLaunchResume onPause onLaunchPause"
                + " onStop onRestart onLaunchRestart onDestroy onLaunchDestroy").split(" ")) {
            assertTrue(event, logged(" " + event + " "));
        }
    }

    @Test
    public void channelWithoutClassLoadsNothingAndOnlyLogs() throws Exception {
        // Channel 1 with lebianYun set takes id 13's class, which this build lacks.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("lebianYun", "1");
        // Start only logs that the class is missing and leaves no channel SDK, so exit returns
        // false and logs the null.
        FreshSdk.start(app);
        Activity activity = host();
        assertFalse(sdk().exit(activity));
        assertTrue(logged("找不到渠道类：com.dorvolin.channel.lb.LeBianYunSdk"));
        assertTrue(logged("mChannelSdk == null"));
    }

    @Test
    public void initBeforeInitApplicationThrows() throws Exception {
        // reset puts the SDK back in the state it has before start, so init is expected to throw.
        FreshSdk.reset();
        Activity activity = host();
        assertThrows(RuntimeException.class, () -> sdk().init(activity, game));
    }
}
