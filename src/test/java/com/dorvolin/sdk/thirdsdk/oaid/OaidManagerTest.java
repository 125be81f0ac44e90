/*
 * Tests how OaidManager.getInstance picks an OAID provider from the meta-data flags sswlOaid200,
 * sswlOaid1026 and sswlOaid1025, and falls back to LegacyOaidProvider when none is set. It also
 * checks how each provider answers. MdidSdkHelper answers from the system properties PROPERTY and
 * ASYNC, which the tests set and tearDown clears. The callback records the last success and
 * failure in fields, which request resets between steps.
 */
package com.dorvolin.sdk.thirdsdk.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.dorvolin.sdk.base.core.SdkContext;
import com.dorvolin.sdk.callback.StringCallback;
import com.dorvolin.sdk.util.DeviceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class OaidManagerTest {
    private Application app;

    /** What the last request answered. */
    private String success;
    private String fail;
    /**
     * The callback only records what it is given. onSuccess and onFail each leave the other field
     * untouched, hence the manual resets to null.
     */
    private final StringCallback callback = new StringCallback() {
        @Override
        public void onSuccess(String result) {
            success = result;
        }

        @Override
        public void onFail(String message) {
            fail = message;
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkContext.setApplication(app);
        // The picked provider is kept in a static field, which outlives each test.
        Field instance = OaidManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // Clearing both properties keeps an id set by one test from answering the next.
        System.clearProperty(MdidSdkHelper.PROPERTY);
        System.clearProperty(MdidSdkHelper.ASYNC);
    }

    @Test
    public void oaid200() throws Exception {
        request("sswlOaid200", Oaid200Provider.class, "不支持的设备, SDK内部不会回调onSupport");
    }

    @Test
    public void oaid1026() throws Exception {
        request("sswlOaid1026", Oaid1026Provider.class, "不支持的设备, SDK内部不会回调onSupport");
        // Requesting through the 1026 provider leaves its static oaidSupported set to true.
        assertTrue(Oaid1026Provider.oaidSupported);
    }

    @Test
    public void oaid1025() throws Exception {
        request("sswlOaid1025", Oaid1025Provider.class, "不支持的设备, SDK内部不会回调onSupport");
    }

    @Test
    public void legacy() throws Exception {
        request(null, LegacyOaidProvider.class, "不支持的设备");
    }

    @Test
    public void legacyWaitsForAnAnswerThatArrivesLater() {
        // ASYNC "1" makes the answer arrive later. requestOaid returns true at once, and success
        // is set only when the main looper is idled.
        System.setProperty(MdidSdkHelper.PROPERTY, "oaid-later");
        System.setProperty(MdidSdkHelper.ASYNC, "1");
        assertTrue(OaidManager.getInstance().requestOaid(app, callback));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("oaid-later", success);
        assertNull(fail);
    }

    /**
     * Picks the provider by metaKey; asks with no id on the device, then with one, then again
     * with none, which storage answers.
     */
    private void request(String metaKey, Class<?> provider, String unsupported) throws Exception {
        // A null metaKey sets no flag, so the legacy provider is picked, and the expected id
        // becomes "oaid-null" through string concatenation.
        if (metaKey != null) {
            // getApplicationInfo hands out copies; this is the one they are copied from.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString(metaKey, "1");
        }
        OaidProvider oaid = OaidManager.getInstance();
        assertSame(provider, oaid.getClass());
        oaid.init(app);

        // With no id available, the provider fails with its unsupported message; the legacy
        // provider's message is shorter than the others'.
        oaid.requestOaid(app, callback);
        assertEquals(unsupported, fail);
        assertNull(success);

        fail = null;
        System.setProperty(MdidSdkHelper.PROPERTY, "oaid-" + metaKey);
        oaid.requestOaid(app, callback);
        assertEquals("oaid-" + metaKey, success);
        // The id is also stored, as DeviceHelper.getOaid shows, and that stored value answers the
        // third request once the property is cleared.
        assertEquals("oaid-" + metaKey, DeviceHelper.getOaid(app));

        success = null;
        System.clearProperty(MdidSdkHelper.PROPERTY);
        oaid.requestOaid(app, callback);
        assertEquals("oaid-" + metaKey, success);
        assertNull(fail);
    }
}
