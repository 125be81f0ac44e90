package com.dorvolin.sdk.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.dorvolin.sdk.util.ResUtil;
import com.dorvolin.testing.FileServer;
import com.dorvolin.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WechatServiceQrDialogTest {
    @Rule
    public FileServer files = new FileServer();

    @Test
    public void loadsTheQrCodeAndSavesItOnlyOnceLoaded() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);

        WechatServiceQrDialog dialog = new WechatServiceQrDialog(activity, files.serve("/qr.png", png.toByteArray()));
        dialog.show();
        ImageView qr = dialog.findViewById(ResUtil.getId(activity, "iv_qrcode"));
        View save = dialog.findViewById(ResUtil.getId(activity, "btn_save"));
        save.performClick();
        assertTrue(resolver.getInsertStatements().isEmpty());

        Wait.until(() -> qr.getDrawable() != null);
        assertEquals(30, qr.getDrawable().getIntrinsicWidth());
        save.performClick();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertTrue(saved.size() > 0);
    }
}
