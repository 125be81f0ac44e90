/*
 * Reaches the QR dialog the way a user would: the login screens from SdkManager, the
 * forgot-password page, then the online-service link. The test then checks that the save button
 * writes nothing to the media store until the QR image served by TestServer has loaded into the
 * ImageView, and that it writes an image once it has.
 */
package com.dorvolin.sdk.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.dorvolin.sdk.module.login.activity.PageContainerActivity;
import com.dorvolin.sdk.module.manager.SdkManager;
import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.testing.Result;
import com.dorvolin.testing.TestServer;
import com.dorvolin.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WechatServiceQrDialogTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void resetPageShowsTheServedQrCodeAndSavesItOnlyOnceLoaded() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // showLoginDialog queues an activity start on the host; that intent is then used to build
        // the PageContainerActivity that holds the login pages.
        SdkManager.getInstance().showLoginDialog(host, new Result());
        Activity activity = Robolectric.buildActivity(PageContainerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Bytes written to the images uri with id 1 are collected in saved, which is where the
        // shadow resolver's first insert is expected to point.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);

        activity.findViewById(ResUtil.getId(activity, "tv_forget_pwd")).performClick();
        // The forgot-password page does not appear at once, so the test waits until its service
        // link is shown before clicking it.
        Wait.until(() -> activity.findViewById(ResUtil.getId(activity, "tv_online_service")).isShown());
        activity.findViewById(ResUtil.getId(activity, "tv_online_service")).performClick();
        WechatServiceQrDialog dialog = (WechatServiceQrDialog) ShadowDialog.getLatestDialog();
        ImageView qr = dialog.findViewById(ResUtil.getId(activity, "iv_qrcode"));
        View save = dialog.findViewById(ResUtil.getId(activity, "btn_save"));
        // This first click comes before the image has loaded, so no insert is expected.
        save.performClick();
        assertTrue(resolver.getInsertStatements().isEmpty());

        // Waits for the served image to land on the view; only the second click is then expected
        // to insert into the external images table and write bytes.
        Wait.until(() -> qr.getDrawable() != null);
        save.performClick();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertTrue(saved.size() > 0);
    }
}
