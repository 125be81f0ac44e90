/*
 * Tests how UcSdkBridge reports launch, purchase, register, role and exit events. Each report
 * reaches the local TestServer as a "postData" form whose post_type names the event and whose
 * post_params is a JSON string. setUp sets the bridge's static app id, channel and name before
 * each test. The sswlGism meta-data turns reporting off. The shell test also checks the same
 * events as GismSDK.EVENTS records them. Checks on posts wait with Wait.until rather than reading
 * once.
 */
package com.dorvolin.sdk.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.dorvolin.ljzcldcq1z.MainActivity;
import com.dorvolin.sdk.f.a.request.BaseRequest;
import com.dorvolin.sdk.module.login.activity.PageContainerActivity;
import com.dorvolin.sdk.module.stats.StatsManager;
import com.dorvolin.sdk.module.stats.model.PayOrder;
import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.testing.FreshSdk;
import com.dorvolin.testing.TestServer;
import com.dorvolin.testing.Wait;

import com.gism.sdk.GismSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class UcSdkBridgeTest {
    @Rule
    public TestServer rule = new TestServer();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UcSdkBridge.appId = "1001";
        UcSdkBridge.channel = "official";
        UcSdkBridge.appName = "shell";
    }

    /**
     * Keeps only the posts whose post_type equals event. removeIf changes the list that received
     * returns, and each call reads received again.
     */
    private List<Map<String, String>> posted(String event) {
        List<Map<String, String>> list = rule.server.received("postData");
        list.removeIf(p -> !event.equals(p.get("post_type")));
        return list;
    }

    @Test
    public void purchasePostsAmountInYuan() throws Exception {
        UcSdkBridge.initSdk(app);
        // PayOrder amounts go in as hundredths: 648 is posted as amount 6.48 and 1000 as
        // originMoney 10.0. aid is the appId set in setUp.
        UcSdkBridge.reportPurchase(app, new PayOrder("gems", 648, 1000));
        // Both the init post and the purchase post are awaited, so initSdk has reported before the
        // purchase is read.
        Wait.until(() -> posted("uc_purchase").size() == 1 && posted("uc_init").size() == 1);
        JSONObject params = new JSONObject(posted("uc_purchase").get(0).get("post_params"));
        assertEquals(6.48, params.getDouble("amount"), 1e-6);
        assertEquals(10.0, params.getDouble("originMoney"), 1e-6);
        assertEquals("gems", params.getString("goodsName"));
        assertEquals("1001", params.getString("aid"));
    }

    @Test
    public void zeroAmountPostsNothing() {
        UcSdkBridge.initSdk(app);
        // A zero amount is skipped. Awaiting the createRole post afterwards gives the purchase
        // post time to have arrived had it been sent.
        UcSdkBridge.reportPurchase(app, new PayOrder("gems", 0, 1000));
        UcSdkBridge.reportCreateRole(app);
        Wait.until(() -> posted("uc_createRoleEvent").size() == 1);
        assertTrue(posted("uc_purchase").isEmpty());
    }

    @Test
    public void switchOffSendsNothing() throws Exception {
        // sswlGism "0" is set before initSdk, so init, launch and purchase post nothing. The
        // marker event from StatsManager is still posted, and once it arrives the total of one
        // postData shows nothing else was sent.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("sswlGism", "0");
        UcSdkBridge.initSdk(app);
        UcSdkBridge.reportAppLaunch(app);
        UcSdkBridge.reportPurchase(app, new PayOrder("gems", 648, 648));
        StatsManager.getInstance().trackEvent(app, "marker", new HashMap<>());
        Wait.until(() -> posted("marker").size() == 1);
        assertEquals(1, rule.server.received("postData").size());
    }

    @Test
    public void shellReportsLaunchRegisterAndExit() throws Exception {
        FreshSdk.start(app);
        // GismSDK.EVENTS is cleared after FreshSdk.start so that only events from this run are
        // compared.
        GismSDK.EVENTS.clear();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Activity screens = Robolectric.buildActivity(PageContainerActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        Function<String, TextView> view = id -> screens.findViewById(ResUtil.getId(screens, id));
        view.apply("tv_go_register").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view.apply("et_pwd").setText("secret2");
        String[] names = {"", "player2"}; // the server refuses an empty name
        // Each pass waits for its own uc_register post, first a failed one and then a successful
        // one. count is copied because the lambda needs an effectively final value.
        for (int i = 0; i < names.length; i++) {
            int count = i + 1;
            view.apply("et_account").setText(names[i]);
            view.apply("btn_register").performClick();
            Wait.until(() -> posted("uc_register").size() == count);
        }
        // The back press ends the game and reports exit_app, the last event in the expected list.
        game.onBackPressed();
        BaseRequest.token = null; // the next test starts signed out
        assertEquals("[launch_app{}, register{register_type=account, is_register_success=false}, "
                + "register{register_type=account, is_register_success=true}, exit_app{}]", GismSDK.EVENTS.toString());
        Wait.until(() -> posted("uc_launchApp").size() == 1 && posted("uc_exitApp").size() == 1);
        // The two uc_register posts carry isSuccess false and then true, in the order the names
        // were tried.
        assertEquals(false, new JSONObject(posted("uc_register").get(0).get("post_params")).get("isSuccess"));
        assertEquals(true, new JSONObject(posted("uc_register").get(1).get("post_params")).get("isSuccess"));
    }
}
