/*
 * Drives DeviceInfoDialog on a Robolectric activity with two tests. The first sets the helper's
 * system property and expects the copy button to put that value on the clipboard. The second
 * stores a last-login account and a logout listener, then expects the clear button to wipe the
 * account, dismiss the dialog, finish the activity and fire the listener.
 */
package com.dorvolin.sdk.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.dorvolin.sdk.callback.CallbackRegistry;
import com.dorvolin.sdk.util.DeviceHelper;
import com.dorvolin.sdk.util.ResUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        // Both tests touch process-wide state, the system property and the static listener, so
        // these are reset after every test and do not leak into later ones.
        System.clearProperty(MdidSdkHelper.PROPERTY);
        CallbackRegistry.sdkListener = null;
    }

    /**
     * Shows the dialog before looking anything up, then resolves the view id from its resource
     * name through ResUtil.
     */
    private View show(DeviceInfoDialog dialog, String name) {
        dialog.show();
        return dialog.findViewById(ResUtil.getId(activity, name));
    }

    @Test
    public void copyPutsTheOaidOnTheClipboard() {
        System.setProperty(MdidSdkHelper.PROPERTY, "oaid-42");
        show(new DeviceInfoDialog(activity), "btn_copy_oaid").performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("oaid-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void clearWipesStoredDataAndLogsOut() {
        DeviceHelper.saveLastLoginAccount(activity, "tom", "pwd");
        boolean[] loggedOut = {false};
        CallbackRegistry.sdkListener = () -> loggedOut[0] = true;
        DeviceInfoDialog dialog = new DeviceInfoDialog(activity);
        // With no property set, the OAID row is expected to be hidden; tearDown clears the
        // property, so this holds whatever order the tests run in.
        assertEquals(View.GONE, show(dialog, "ll_oaid").getVisibility());

        dialog.findViewById(ResUtil.getId(activity, "btn_clear")).performClick();
        // Once the account is wiped, the helper returns an empty string, not null.
        assertEquals("", DeviceHelper.getLastLoginAccount(activity));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(loggedOut[0]);
    }
}
