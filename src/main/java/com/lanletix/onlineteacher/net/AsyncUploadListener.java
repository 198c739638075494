/*
 * Adapts the library's upload callbacks to simpler hooks: a response is passed straight to the
 * single-argument onSuccess, and on failure the request is dropped and only the exception goes to
 * onFailure.
 */
package com.lanletix.onlineteacher.net;

import com.socks.okhttp.plus.listener.UploadListener;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public abstract class AsyncUploadListener extends UploadListener {

    @Override
    public void onResponse(Response response) {
        onSuccess(response);
    }

    @Override
    public void onFailure(Request request, IOException e) {
        onFailure(e);
    }
}
