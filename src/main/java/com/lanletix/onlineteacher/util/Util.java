/*
 * Stores the signed-in user in the app's private "user" SharedPreferences and reads it back. It
 * also provides small helpers for resource strings and colors, an MD5 hex digest, placing a phone
 * call and reading an int flag as a boolean. getUserInfo and sharedPreferencdsPut share one key
 * set, and the two int fields use the int getter and setter on both sides, so a stored user reads
 * back field for field. The class holds no state of its own.
 */
package com.lanletix.onlineteacher.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.lanletix.onlineteacher.model.User;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {
    /**
     * Reads the signed-in user from the "user" SharedPreferences, under the keys that
     * sharedPreferencdsPut (and LoginActivity) write. Never null: a missing string reads as "" and
     * a missing number as 0, so a signed-out user has uid "".
     */
    public static User getUserInfo(Context context) {
        // The file name "user" and MODE_PRIVATE must match what sharedPreferencdsPut and
        // LoginActivity use, or the values written there are not found here.
        SharedPreferences sp = context.getSharedPreferences("user", Activity.MODE_PRIVATE);
        User user = new User();
        user.setUid(sp.getString("uid", ""));
        user.setUsername(sp.getString("username", ""));
        user.setPassword(sp.getString("password", ""));
        user.setAvatar_url(sp.getString("header_url", ""));
        user.setNicheng(sp.getString("nick", ""));
        user.setPhone(sp.getString("phone", ""));
        user.setName(sp.getString("name", ""));
        // sex and xueli are stored as ints, so they must be read with getInt; reading them with
        // getString would throw ClassCastException.
        user.setXingbie(sp.getInt("sex", 0));
        user.setXueliqingkuang(sp.getInt("xueli", 0));
        user.setChushengriqi(sp.getString("birth", ""));
        user.setSalt(sp.getString("salt", ""));
        user.setScore(sp.getString("score", ""));
        return user;
    }

    /**
     * sharedPreferences 存储所有用户信息, the same keys as LoginActivity writes. Every key is
     * written, so a null field removes the stored value.
     */
    public static void sharedPreferencdsPut(Context context, User user) {
        // A null user leaves every stored value as it is.
        if (user == null) {
            return;
        }
        SharedPreferences mySharedPreferences = context.getSharedPreferences("user",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("uid", user.getUid() + "");
        editor.putString("username", user.getUsername() + "");
        editor.putString("password", user.getPassword());
        editor.putString("header_url", user.getAvatar_url());
        editor.putString("nick", user.getNicheng());
        editor.putString("phone", user.getPhone());
        editor.putString("name", user.getName());
        editor.putInt("sex", user.getXingbie());
        editor.putInt("xueli", user.getXueliqingkuang());
        editor.putString("birth", user.getChushengriqi());
        editor.putString("salt", user.getSalt());
        editor.putString("score", user.getScore());
        // commit writes synchronously and blocks the calling thread until the values are on disk.
        editor.commit();
    }

    public static String getResStr(Context context, int id) {
        // Resources throws NotFoundException when id names no resource of the requested type.
        return context.getResources().getString(id);
    }

    public static int getResColor(Context context, int id) {
        return context.getResources().getColor(id);
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, 32 characters.
     */
    public static String md5(String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(string.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0 to 255, so a byte of -1 gives
                // "ff" and not "ffffffff".
                String hex = Integer.toHexString(b & 0xff);
                // toHexString drops leading zeros, so 0x0a gives "a"; the padding zero keeps two
                // characters per byte, which makes 16 bytes into 32 characters.
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide both MD5 and UTF-8, so neither checked exception is
            // expected here; both are rethrown unchecked.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    //打电话
    public static void callUp(Context context, String phone) {
        // ACTION_CALL places the call directly, without showing the dialer, and needs the
        // CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 1 is true, any other value false.
     */
    public static boolean getBoolean(int i) {
        // For example, getBoolean(2) and getBoolean(0) are both false.
        return i == 1;
    }
}
