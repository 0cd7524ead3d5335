/*
 * Two unrelated checks against Robolectric shadows. The first shares an image through
 * MyApp.shareImg: an empty path shows a failure toast and starts no activity, while an existing
 * file starts a chooser whose wrapped intent carries a content URI from the app's FileProvider.
 * The second drives FlashUtils against the shadow CameraManager, where opening fails until camera
 * "0" exists, converse flips the torch and close turns it off.
 */
package com.cyvidor.xycclick;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.content.Context;

import com.cyvidor.xycclick.AD.MyApp;
import com.cyvidor.xycclick.AsCore.FlashUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareAndTorchTest extends AppTestBase {

    @Test
    public void shareImgGivesContentUriFromFileProviderAndRefusesEmptyPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MyApp is initialised before shareImg is called.
        MyApp.getInstance().init();
        MyApp.getInstance().shareImg(app, "");
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        File file = new File(app.getFilesDir(), "shot.png");
        // The file must exist on disk before it is shared.
        assertTrue(file.createNewFile());
        MyApp.getInstance().shareImg(app, file.getPath());
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and the image travels as
        // EXTRA_STREAM inside it.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.cyvidor.xycclick.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/shot.png"));
    }

    @Test
    public void torchOpensClosesAndConverses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        FlashUtils flash = new FlashUtils(app);

        // No camera "0" yet: switching on fails, so the torch is not reported lit.
        flash.open();
        assertFalse(flash.getState());
        // Once camera "0" exists, opening switches on its torch mode and getState reports it as
        // lit.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        flash.open();
        assertTrue(flash.getState());
        assertTrue(shadowOf(manager).getTorchMode("0"));
        // Each converse call flips the torch: lit becomes off, then off becomes lit again.
        flash.converse();
        assertFalse(flash.getState());
        assertFalse(shadowOf(manager).getTorchMode("0"));
        flash.converse();
        assertTrue(shadowOf(manager).getTorchMode("0"));
        flash.close();
        assertFalse(shadowOf(manager).getTorchMode("0"));
    }
}
