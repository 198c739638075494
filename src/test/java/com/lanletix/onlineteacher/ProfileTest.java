/*
 * Tests the profile screen against StubBackend: edits made through ChangeNickActivity and the sex,
 * education and date dialogs are posted, kept in local user storage and written to the backend's
 * member record; an album or camera photo goes through crop and upload; and a stale stored salt
 * makes the backend refuse the save. member() parses the backend's members data to check what the
 * server kept, and restoreSeed resets the backend after each test so edits do not carry over.
 * change() plays the whole child-screen round trip: open it from a row, type, confirm, and hand
 * its result back to UserInfoActivity by hand.
 */
package com.lanletix.onlineteacher;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.ui.personalcenter.ChangeNickActivity;
import com.lanletix.onlineteacher.ui.personalcenter.UserInfoActivity;
import com.lanletix.onlineteacher.util.ImageUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.NavigationBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;

import stubbackend.StubBackend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /**
     * Runs after each test, even a failing one, since these tests change the stored member.
     */
    @After
    public void restoreSeed() {
        StubBackend.reset();
    }

    static JsonObject member(String uid) {
        // Parses the whole members array on every call and returns the first object whose uid
        // matches, or null when none does; an entry without a uid field throws
        // NullPointerException.
        for (JsonElement e : JsonParser.parseString(StubBackend.data("members")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Opens ChangeNickActivity from the row, types the text, confirms and hands the result back. */
    static void change(UserInfoActivity info, int row, String value) {
        info.findViewById(row).performClick();
        // The row click only records the intent; ChangeNickActivity is launched with it so it gets
        // the extras UserInfoActivity set.
        Intent request = next(info);
        ChangeNickActivity page = launch(ChangeNickActivity.class, request);
        ((EditText) page.findViewById(R.id.et_input)).setText(value);
        ((NavigationBar) page.findViewById(R.id.navigation_bar)).getNavRightView().performClick();
        // Confirming must close the page; if it stays open the test fails here.
        assertTrue(page.isFinishing());
        // Robolectric does not pass results between activities, so the page's result code and
        // intent are handed to info as the answer to that same request intent.
        shadowOf(info).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /**
     * Presses the navigation bar's right view, the screen's save action.
     */
    static void confirm(Activity a) {
        ((NavigationBar) a.findViewById(R.id.navigation_bar)).getNavRightView().performClick();
    }

    @Test
    public void editedProfileIsPostedStoredAndClosed() {
        signIn();
        UserInfoActivity info = launch(UserInfoActivity.class, null);
        assertEquals("小明", text(info, R.id.tv_nick));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("本科", text(info, R.id.tv_education));
        change(info, R.id.rel_nick, "明明");
        change(info, R.id.rel_phone, "13900000099");
        change(info, R.id.rel_realName, "周小明");
        info.findViewById(R.id.rel_sex).performClick();
        // The sex and education choices are views inside the latest dialog and are clicked
        // directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.rel_woman).performClick();
        info.findViewById(R.id.rel_education).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rel_doctor).performClick();
        info.findViewById(R.id.rel_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 1 is February and the shown date reads
        // 2000-2-29, a real date since 2000 is a leap year.
        date.updateDate(2000, 1, 29);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends once the sex text has changed to the dialog's choice.
        waitFor("dialogs closed", () -> text(info, R.id.tv_sex).equals("女"));
        assertEquals("明明|13900000099|周小明|博士|2000-2-29", text(info, R.id.tv_nick) + "|" + text(info, R.id.tv_phone) + "|"
                + text(info, R.id.tv_realName) + "|" + text(info, R.id.tv_education) + "|" + text(info, R.id.tv_dateOfBirth));

        confirm(info);
        waitFor("the profile saved", info::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The local user keeps the sign-in name as username while phone takes the edited number;
        // sex and education are stored as the codes 2 and 7, not the texts the screen shows.
        User stored = Util.getUserInfo(info);
        assertEquals("12|13800000001|明明|13900000099|周小明|2|7|2000-2-29", stored.getUid() + "|" + stored.getUsername() + "|"
                + stored.getNicheng() + "|" + stored.getPhone() + "|" + stored.getName() + "|" + stored.getXingbie() + "|"
                + stored.getXueliqingkuang() + "|" + stored.getChushengriqi());
        // The backend's own record must hold the same values, so the edit reached the server and
        // not only local storage.
        JsonObject m = member("12");
        assertEquals("明明|13900000099|周小明|2|7|2000-2-29", m.get("nicheng").getAsString() + "|" + m.get("phone").getAsString() + "|"
                + m.get("name").getAsString() + "|" + m.get("xingbie").getAsString() + "|"
                + m.get("xueliqingkuang").getAsString() + "|" + m.get("chushengriqi").getAsString());
    }

    @Test
    public void albumPhotoIsCroppedUploadedAndThenShownFromTheBackend() throws Exception {
        signIn();
        UserInfoActivity info = launch(UserInfoActivity.class, null);
        info.findViewById(R.id.rel_header).performClick();
        popup().findViewById(R.id.tv_photos).performClick();
        Intent pick = next(info);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A made-up content Uri stands for the picked image; the crop that follows must point at
        // that same Uri.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = next(info);
        assertEquals("com.android.camera.action.CROP " + picked, crop.getAction() + " " + crop.getData());

        // The crop answer carries a 197×197 red bitmap under "data", which the screen uploads.
        Bitmap photo = Bitmap.createBitmap(197, 197, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor("the upload", () -> "头像更新成功".equals(ShadowToast.getTextOfLatestToast()));
        byte[] served;
        // The avatar is fetched from the URL the backend now stores for member 12, and the stream
        // is closed by try-with-resources.
        try (InputStream in = new URL(member("12").get("avatar_url").getAsString()).openStream()) {
            served = in.readAllBytes();
        }
        // The served bytes must equal the decoded form of ImageUtil's Base64 of the photo, so the
        // backend stored exactly what the app encoded.
        assertArrayEquals(Base64.getDecoder().decode(ImageUtil.Bitmap2StrByBase64(photo)), served);

        // A fresh profile screen must show the new avatar once Glide has loaded it.
        ImageView shown = (ImageView) launch(UserInfoActivity.class, null).findViewById(R.id.img_header);
        waitFor("the avatar loaded", () -> shown.getDrawable() instanceof GlideBitmapDrawable);
    }

    static View popup() {
        // Takes the popup the application last shown and fails if it is not showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void cameraAsksForPermissionThenItsPhotoGoesToCrop() {
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        signIn();
        UserInfoActivity info = launch(UserInfoActivity.class, null);
        info.findViewById(R.id.rel_header).performClick();
        popup().findViewById(R.id.tv_takePhoto).performClick();
        // The camera option asks for CAMERA first; the request shows up as a started intent with
        // the permission-request action.
        assertEquals(Manifest.permission.CAMERA, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(info).getAction());
        // Denied: a toast asks for the permission and no further screen starts.
        info.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开拍照权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(info));

        info.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent capture = next(info);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals(MediaStoreStandIn.PHOTO, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null); // as a camera given an output file answers
        assertEquals("com.android.camera.action.CROP", next(info).getAction());
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent crop = next(info);
        assertEquals("com.android.camera.action.CROP " + Uri.fromFile(new File(MediaStoreStandIn.scanned)), crop.getAction() + " " + crop.getData());
    }

    /** The device's media store: Android has it turn the file the camera is to write into a content Uri. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * The one Uri every call returns, which the capture intent must carry as its output.
         */
        static final Uri PHOTO = Uri.parse("content://media/external/images/media/1");
        /**
         * Static so the test can read the argument after the screen's call; every instance shares
         * it and nothing resets it.
         */
        static String scanned;

        /**
         * Answers any method name the same way: records arg and returns PHOTO under
         * Intent.EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle b = new Bundle();
            b.putParcelable(Intent.EXTRA_STREAM, PHOTO);
            return b;
        }
        @Override public boolean onCreate() { return true; }
        /**
         * The remaining provider operations do nothing and return null or 0.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aStaleMemberHashIsRefusedAndNothingIsStored() {
        signIn();
        // Overwrites the salt in the "user" preferences with a value the backend refuses; commit
        // writes synchronously, so the screen reads it on launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("salt", "stale").commit();
        UserInfoActivity info = launch(UserInfoActivity.class, null);
        change(info, R.id.rel_nick, "别人");
        confirm(info);
        waitFor("the refusal", () -> "会员验证失败，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open, and neither the local user nor the backend
        // member takes the new nickname.
        assertFalse(info.isFinishing());
        assertEquals("小明", Util.getUserInfo(info).getNicheng());
        assertEquals("小明", member("12").get("nicheng").getAsString());
    }
}
