package com.lanletix.onlineteacher.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageUtil {
    /**
     * Images the server gives as a path (e.g. "uploadfile/2016/a.jpg") live under this host.
     */
    public static final String IMAGE_HOST = "http://api.example/";

    /**
     * A full http(s) url is returned as it is; a server path is put after IMAGE_HOST. Null or
     * empty gives "".
     */
    public static String getImageUrl(String thumb) {
        if (TextUtils.isEmpty(thumb)) {
            return "";
        }
        if (thumb.startsWith("http://") || thumb.startsWith("https://")) {
            return thumb;
        }
        if (thumb.startsWith("/")) {
            thumb = thumb.substring(1);
        }
        return IMAGE_HOST + thumb;
    }

    /**
     * Like getImageUrl, but null or empty gives null, so Glide shows its error image at once.
     */
    public static String checkImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return getImageUrl(url);
    }

    //图片转成base64
    /**
     * JPEG at quality 100, Base64 without line breaks (no "data:" prefix).
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
