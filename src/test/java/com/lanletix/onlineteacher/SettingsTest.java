/*
 * Tests the settings screen's cache size display and clearing, and the update flow from the offer
 * of a newer version to the downloaded install file. Each test marks external storage as mounted
 * first. The update test runs in two stages: it clicks through the dialog and captures the service
 * Intent the app starts, then builds that service itself with the same Intent and calls
 * onStartCommand, waiting for the install Intent the service starts. The failure test skips the
 * dialog and builds the service Intent by hand.
 */
package com.lanletix.onlineteacher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanletix.onlineteacher.service.UpdateService;
import com.lanletix.onlineteacher.ui.personalcenter.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /** The TextViews of a view tree, in order. */
    static List<TextView> texts(View v, List<TextView> out) {
        // Collects in depth-first order, parent before children, so list indexes follow the layout
        // order of the dialog.
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Writes a 1536-byte file in a subfolder of the cache dir, so the size count must descend
        // into folders.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1536]);
        }
        SetActivity set = launch(SetActivity.class, null);
        // 1536 bytes / 1024 = 1.5, shown with two decimals and a KB unit; an emptied cache is
        // shown as 0K instead.
        assertEquals("1.50KB", text(set, R.id.tv_cache));
        set.findViewById(R.id.rel_clearCache).performClick();
        assertEquals("0K", text(set, R.id.tv_cache));
        assertFalse(cached.exists());
    }

    @Test
    public void newerVersionOffersUpdateAndTheServiceDownloadsIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SetActivity set = launch(SetActivity.class, null);
        set.findViewById(R.id.rel_checkForUpdate).performClick();
        // The dialog only appears once the version check answers, so the test waits for it.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Index 0 is the message and index 1 the update button, in the order texts() walks the
        // dialog.
        List<TextView> views = texts(dialog.getWindow().getDecorView(), new ArrayList<>());
        assertEquals("当前版本：1.0，发现新版本：1.1，是否更新？", views.get(0).getText().toString());
        assertEquals("更新", views.get(1).getText().toString());
        views.get(1).performClick();
        assertFalse(dialog.isShowing());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        assertEquals("http://updates.example/versions/app.apk", start.getStringExtra("url"));

        // Building the service with Robolectric only creates it, so onStartCommand is called by
        // hand with the captured Intent.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        // A one-slot array lets the lambda below keep the Intent it finds, since a lambda cannot
        // assign a local variable.
        Intent[] install = new Intent[1];
        waitFor("the install screen", () -> (install[0] = shadowOf(service).getNextStartedActivity()) != null);
        File apk = new File(install[0].getData().getPath());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file is named after the new version, 1.1, with an .apk suffix.
        assertEquals("1.1.apk", apk.getName());
        // The download is opened as a zip and its version.txt must report versionCode=2, proving
        // the real file was saved.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes()).contains("versionCode=2"));
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aFailedDownloadSaysSoAndInstallsNothing() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Carries the url and apkName extras directly; this URL fails to download.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class)
                .putExtra("url", "http://updates.example/versions/gone.apk").putExtra("apkName", "1.1");
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        // Stopping itself is the service's last step on failure, so the test waits for it before
        // checking the toast and the lack of an install screen.
        waitFor("the service to stop", () -> shadowOf(service).isStoppedBySelf());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(service).getNextStartedActivity());
    }
}
