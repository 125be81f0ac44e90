package com.dorvolin.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.dorvolin.ljzcldcq1z.MainActivity;
import com.dorvolin.sdk.base.core.SdkContext;
import com.dorvolin.template.callback.ISSWLCallback;
import com.dorvolin.testing.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SSWLSdkApiTest {
    @Rule
    public TestServer server = new TestServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object[]> calls = new ArrayList<>();
    private final ISSWLCallback game = (ISSWLCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{ISSWLCallback.class}, (p, m, a) -> calls.add(new Object[]{m.getName(), a == null ? null : a[0]}));

    private Bundle meta() {
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    /** A fresh SDK, as if the process had just started (the Application has started the old one). */
    private void reset() throws Exception {
        Field field = SSWLSdkApi.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** A fresh SDK started as the shell's Application starts it. */
    private void start() throws Exception {
        reset();
        SSWLSdkApi.getInstance().attachBaseContext(app.getBaseContext());
        app.onCreate();
    }

    private boolean logged(String text) {
        return ShadowLog.getLogsForTag("sswl_template").stream().anyMatch(item -> item.msg.contains(text));
    }

    /** ActivityThread's Instrumentation, or with a value, sets it. */
    private static Object instrumentation(Object... value) throws Exception {
        Class<?> at = Class.forName("android.app.ActivityThread");
        Field field = at.getDeclaredField("mInstrumentation");
        field.setAccessible(true);
        Object thread = at.getMethod("currentActivityThread").invoke(null);
        if (value.length > 0) {
            field.set(thread, value[0]);
        }
        return field.get(thread);
    }

    @Test
    public void startLoadsTheChannelAndHooksActivities() throws Exception {
        start();
        assertTrue(instrumentation() instanceof InstrumentationProxy);
        assertSame(app, SdkContext.getApplication());
        assertFalse(logged("找不到渠道类"));

        meta().putString("lebianYun", "1");
        start();
        assertTrue(logged("找不到渠道类：com.dorvolin.channel.lb.LeBianYunSdk"));
    }

    @Test
    public void channelWithoutClassLoadsNothingAndOnlyLogs() throws Exception {
        meta().putString("sswlChannelId", "15");
        Field base = InstrumentationProxy.class.getDeclaredField("mBase");
        base.setAccessible(true);
        instrumentation(base.get(instrumentation()));
        start();
        assertFalse(instrumentation() instanceof InstrumentationProxy);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, ActivityLifecycleTracker.sCurrentActivityRef.get());
        assertFalse(SSWLSdkApi.getInstance().exit(activity));
        assertTrue(logged("找不到渠道类：com.dorvolin.channel.bilibili.BiliBiliSdk"));
        assertTrue(logged("mChannelSdk == null"));
    }

    @Test
    public void initBeforeInitApplicationThrows() throws Exception {
        reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertThrows(RuntimeException.class, () -> SSWLSdkApi.getInstance().init(activity, game));
    }

    @Test
    public void gameActivityEventsReachTheSdk() throws Exception {
        start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(shell.get(), ActivityLifecycleTracker.sCurrentActivityRef.get());
        shell.pause().stop().restart().start().resume().pause().stop().destroy();
        for (String event : new String[]{"onLaunchCreate", "onLaunchStart", "onStart", "onResume", "onLaunchResume",
                "onPause", "onLaunchPause", "onStop", "onRestart", "onLaunchRestart", "onDestroy", "onLaunchDestroy"}) {
            assertTrue(event, logged(" " + event + " "));
        }
    }
}
