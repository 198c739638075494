/*
 * Each start request gets its own new thread, which streams the body at the given url into a file
 * in the public Downloads directory. The outcome is then handed to the main thread through
 * handler, where install or a failure toast runs, followed by stopSelf with that request's
 * startId. With overlapping requests, the service stops only when the most recent startId is
 * stopped.
 */
package com.lanletix.onlineteacher.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本 apk：extra "url" 是下载地址，"apkName" 是文件名。
 * 在子线程下载到 Download 目录，完成后打开安装界面并停止服务。
 */
public class UpdateService extends Service {

    /**
     * Bound to the main looper so the toast, startActivity and stopSelf after a download run on
     * the UI thread, not on the download thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound: returning null refuses any bind request.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Without an intent there is no url, so this start request is ended at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("url");
        final String apkName = intent.getStringExtra("apkName");
        // The network call blocks and onStartCommand runs on the main thread, so the work moves to
        // a separate thread; startId travels with it so that only this request is stopped when it
        // ends.
        new Thread() {
            @Override
            public void run() {
                super.run();
                download(url, apkName, startId);
            }
        }.start();
        // If the process is killed mid-download, the service is not restarted and that download is
        // dropped.
        return START_NOT_STICKY;
    }

    private void download(String url, String apkName, final int startId) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // Adds the extension when it is missing, e.g. "teacher_v2" becomes "teacher_v2.apk"; a
        // null apkName gives "null.apk".
        String fileName = apkName != null && apkName.endsWith(".apk") ? apkName : apkName + ".apk";
        final File file = new File(dir, fileName);
        Log.i("result", "---download---" + url + "--->" + file);
        // Stays false unless the whole body was written; a non-2xx code, a missing body or any
        // caught exception leaves it false.
        boolean ok = false;
        // OkHttpClient 使用系统代理设置 (http.proxyHost/http.proxyPort)
        OkHttpClient client = new OkHttpClient();
        try {
            Request request = new Request.Builder().url(url).build();
            // execute() blocks this thread until the response headers arrive; a malformed url
            // makes url() throw IllegalArgumentException, which the RuntimeException catch below
            // handles.
            Response response = client.newCall(request).execute();
            try {
                if (response.isSuccessful() && response.body() != null) {
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        // Closes the file even when a read or write throws; the exception then
                        // skips ok = true.
                        out.close();
                    }
                    ok = true;
                } else {
                    Log.i("result", "---downloadFailure---" + response.code());
                }
            } finally {
                // Releases the connection and body on every path, success or not.
                response.close();
            }
        } catch (IOException | RuntimeException e) {
            Log.i("result", "---downloadFailure---" + e);
        }
        // Copied into a final local so the anonymous Runnable can read it.
        final boolean success = ok;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    install(file);
                } else {
                    Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
                }
                // Runs after either branch, so each download attempt ends its own start request.
                stopSelf(startId);
            }
        });
    }

    /**
     * 打开安装界面
     */
    private void install(File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Needed because startActivity is called from a Service context, which has no task of its
        // own.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(install);
    }
}
