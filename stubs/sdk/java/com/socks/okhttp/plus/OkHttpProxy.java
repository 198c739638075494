package com.socks.okhttp.plus;

import com.socks.okhttp.plus.callback.OkCallback;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for OkHttpPlus' OkHttpProxy (com.socks:okhttp-plus), a helper library over OkHttp.
 * Only what the app uses: one shared client, an asynchronous GET and an asynchronous form POST.
 * The callback hears the outcome on the main thread.
 * Request.Builder.url encodes raw spaces in the url as %20.
 */
public class OkHttpProxy {

    private static OkHttpClient client;

    /**
     * @return the client shared by all requests (e.g. for a synchronous call with execute())
     */
    public static synchronized OkHttpClient getInstance() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Asynchronous GET of url.
     */
    public static void get(String url, OkCallback<?> callback) {
        Request request = new Request.Builder().url(url).build();
        getInstance().newCall(request).enqueue(callback);
    }

    /**
     * Asynchronous POST of params as an application/x-www-form-urlencoded body (UTF-8).
     */
    public static void post(String url, Map<String, String> params, OkCallback<?> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        getInstance().newCall(request).enqueue(callback);
    }
}
