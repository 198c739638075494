package com.lanletix.onlineteacher.util;

import com.socks.okhttp.plus.OkHttpProxy;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Chat token from the app server. Blocks, so it must run on a worker thread.
 */
public class RongUtil {
    public static final String TOKEN_URL = "http://api.example/user/getToken.json";

    /**
     * POSTs userId, name and portraitUri and gives the reply body as it is, e.g.
     * {"code":200,"userId":"12","token":"..."}. The three values must not be null.
     *
     * @throws IOException on a network error or a reply that is not 2xx
     */
    public static String getToken(String uid, String name, String avatar) throws IOException {
        FormBody body = new FormBody.Builder()
                .add("userId", uid)
                .add("name", name)
                .add("portraitUri", avatar)
                .build();
        Request request = new Request.Builder().url(TOKEN_URL).post(body).build();
        Response response = OkHttpProxy.getInstance().newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
