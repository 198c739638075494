package com.socks.okhttp.plus.callback;

import android.os.Handler;
import android.os.Looper;

import com.socks.okhttp.plus.parser.OkJsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stand-in for OkHttpPlus' OkCallback: turns an OkHttp response into a parsed result with its
 * parser and reports onSuccess (HTTP 2xx, parsed) or onFailure (network error, other status code,
 * parse error) on the main thread.
 */
public abstract class OkCallback<T> implements Callback {

    private final OkJsonParser<T> parser;

    public OkCallback(OkJsonParser<T> parser) {
        this.parser = parser;
    }

    public abstract void onSuccess(int code, T result);

    public abstract void onFailure(Throwable e);

    @Override
    public void onFailure(Call call, final IOException e) {
        postFailure(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (Response r = response) {
            final int code = r.code();
            if (!r.isSuccessful()) {
                postFailure(new IOException("HTTP " + code));
                return;
            }
            final T result = parser.parse(r);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(code, result);
                }
            });
        } catch (final Exception e) {
            postFailure(e);
        }
    }

    private void postFailure(final Throwable e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFailure(e);
            }
        });
    }
}
