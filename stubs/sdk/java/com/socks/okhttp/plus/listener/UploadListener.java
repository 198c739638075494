package com.socks.okhttp.plus.listener;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for OkHttpPlus' UploadListener: the callbacks of an upload request. Nothing in the app
 * starts an upload, so nothing here is wired to a request.
 */
public abstract class UploadListener {

    public abstract void onResponse(Response response);

    public abstract void onFailure(Request request, IOException e);

    public abstract void onSuccess(Response response);

    public abstract void onFailure(IOException e);
}
