package com.dorvolin.sdk.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dorvolin.sdk.module.stats.StatsManager;
import com.dorvolin.sdk.module.stats.model.PayOrder;
import com.dorvolin.testing.TestServer;
import com.dorvolin.testing.Wait;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    private List<Map<String, String>> posted(String event) {
        List<Map<String, String>> list = rule.server.received("postData");
        list.removeIf(p -> !event.equals(p.get("post_type")));
        return list;
    }

    @Test
    public void purchasePostsAmountInYuan() throws Exception {
        UcSdkBridge.initSdk(app);
        UcSdkBridge.reportPurchase(app, new PayOrder("gems", 648, 1000));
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
        UcSdkBridge.reportPurchase(app, new PayOrder("gems", 0, 1000));
        UcSdkBridge.reportCreateRole(app);
        Wait.until(() -> posted("uc_createRoleEvent").size() == 1);
        assertTrue(posted("uc_purchase").isEmpty());
    }

    @Test
    public void switchOffSendsNothing() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("sswlGism", "0");
        UcSdkBridge.initSdk(app);
        UcSdkBridge.reportAppLaunch(app);
        UcSdkBridge.reportPurchase(app, new PayOrder("gems", 648, 648));
        StatsManager.getInstance().trackEvent(app, "marker", new HashMap<>());
        Wait.until(() -> posted("marker").size() == 1);
        assertEquals(1, rule.server.received("postData").size());
    }
}
