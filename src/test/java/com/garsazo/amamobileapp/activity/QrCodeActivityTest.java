package com.garsazo.amamobileapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    @Test
    public void showsTheCachedQrCodeAndSharesItThroughTheAppsFileProvider() {
        Bitmap qr = Bitmap.createBitmap(20, 20, Bitmap.Config.RGB_565);
        SharedPreferencesUtil.cachedBitmap = qr;
        QrCodeActivity screen = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        assertSame(qr, ((BitmapDrawable) ((ImageView) screen.qrBinding.pane1).getDrawable()).getBitmap());

        Intent send = new Intent("android.intent.action.SEND").setType("image/*");
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "some.app";
        sharer.activityInfo.name = "some.app.Share";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(send, sharer);
        screen.qrBinding.pane3.performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.garsazo.amamobileapp.provider", shared.getAuthority());
        assertTrue(new File(new File(screen.getCacheDir(), "images"), "qrcode.png").length() > 0);
    }
}
