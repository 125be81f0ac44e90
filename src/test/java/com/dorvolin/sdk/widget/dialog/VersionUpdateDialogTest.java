/*
 * Exercises VersionUpdateDialog against two JUnit rules: FileServer hosts the package bytes and
 * TestServer records the reports the dialog posts. Each test builds the dialog through show,
 * clicks one view and then polls with Wait.until, because the download and the report finish off
 * the test thread. The update path checks the progress, the installer intent and the saved bytes.
 * The failure path checks the toast and that nothing starts. The close path checks the cancel
 * report and that a forced dialog hides its close view.
 */
package com.dorvolin.sdk.widget.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.testing.FileServer;
import com.dorvolin.testing.TestServer;
import com.dorvolin.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateDialogTest {
    @Rule
    public TestServer server = new TestServer();
    @Rule
    public FileServer files = new FileServer();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The file name game.apk is what the update test later expects the saved file to be called;
     * force decides whether the close view is shown.
     */
    private VersionUpdateDialog show(String url, boolean force) {
        VersionUpdateDialog dialog = new VersionUpdateDialog(activity, url, "game.apk", force, "7", "<b>1.1</b>");
        dialog.show();
        return dialog;
    }

    private View view(Dialog dialog, String name) {
        return dialog.findViewById(ResUtil.getId(activity, name));
    }

    /**
     * Polls until exactly one tiJiaoGengXinData request has been recorded, then checks that its
     * type field is the expected one.
     */
    private void assertReported(String type) {
        Wait.until(() -> server.server.received("tiJiaoGengXinData").size() == 1);
        assertEquals(type, server.server.received("tiJiaoGengXinData").get(0).get("type"));
    }

    @Test
    public void updateDownloadsWithProgressAndOpensTheInstaller() throws Exception {
        // 300 KiB of random bytes from seed 1, so every run serves the same content and it can be
        // compared byte for byte with the saved file.
        byte[] apk = new byte[300 * 1024];
        new Random(1).nextBytes(apk);
        VersionUpdateDialog dialog = show(files.serve("/game.apk", apk), false);
        view(dialog, "btn_update").performClick();
        // Captured right after the click, while the progress dialog is still the latest dialog
        // shown.
        Dialog progress = ShadowDialog.getLatestDialog();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // By the time the installer intent exists, progress has reached 100 and the progress
        // dialog is closed.
        assertEquals(100, ((ProgressBar) view(progress, "pb")).getProgress());
        assertFalse(progress.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // the installer can reach the file through the uri's provider
        assertEquals(intent.getType(), activity.getContentResolver().getType(intent.getData()));
        // The uri's path is read as a file path; its name must match the name passed to the
        // dialog.
        File file = new File(intent.getData().getPath());
        assertEquals("game.apk", file.getName());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertReported("update");
    }

    @Test
    public void failedDownloadSaysSoAndOpensNoInstaller() {
        // No bytes are registered for this path, unlike with serve, so the download is expected to
        // fail.
        VersionUpdateDialog dialog = show(files.url("/missing.apk"), false);
        view(dialog, "btn_update").performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("下载失败"));
        assertFalse(progress.isShowing());
        // Only the progress dialog closes; the update dialog itself stays showing.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closeReportsCancelAndForcedUpdateHasNoClose() {
        // An empty url is enough here because closing never downloads.
        VersionUpdateDialog dialog = show("", false);
        view(dialog, "tv_close").performClick();
        assertFalse(dialog.isShowing());
        assertReported("cancel");

        // A second dialog built with force true has its close view GONE, so it cannot be dismissed
        // that way.
        assertEquals(View.GONE, view(show("", true), "tv_close").getVisibility());
    }
}
