/*
 * Checks whether a newer build of the app exists. updateFromServicer first stores the installed
 * version code and name, then requests a JSON version record from the server. In the response
 * callback the server's code is compared with the local one, and if it is higher a dialog offers
 * to start UpdateService with the download path and apk name. The version, name and apk fields are
 * static and so are shared by every instance, while url belongs to the instance that the callback
 * fills in before the dialog reads it. down and update send a fixed apk file in external storage
 * to the system installer.
 */
package com.lanletix.onlineteacher.version;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanletix.onlineteacher.model.CodeVersion;
import com.lanletix.onlineteacher.service.UpdateService;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.widget.UpdateVersionsDialog;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.io.File;

public class UpdateVersion {
    private Context context;
    private static int newVersion;
    private static int version;
    private Application appContext;
    private static String apkName;
    private static String versionName;
    /**
     * Only an empty string enables the "already latest" toast; null or any other value keeps that
     * outcome silent.
     */
    private String from;
    String url;

    public UpdateVersion(Context context, Application appContext, String from) {
        this.context = context;
        this.appContext = appContext;
        this.from = from;
    }

    /**
     * 获取版本信息的异步请求
     */
    private void getNewVersionRequest() {
        NetUtil.getInfo("http://updates.example/versions/versions.php", new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int statusCode, String result) {
                Log.i("result", "---newVersion---" + result);
                Gson gson = new Gson();
                // The response body is parsed as a CodeVersion; a null result skips every later
                // step.
                CodeVersion data = gson.fromJson(result, CodeVersion.class);
                if (data != null) {
                    newVersion = data.getCode();
                    Log.i("result", "---newVersion---" + newVersion);
                    apkName = data.getName();
                    url = data.getUrl();
                    // Both codes must be nonzero. A local code left unset by a failed package
                    // lookup, or a missing server code, ends the check with no message. For
                    // example, local 5 and server 7 opens the dialog, while server 5 only shows
                    // the toast.
                    if (version != 0 && newVersion != 0) {
                        if (version < newVersion) {
                            showDialog(context);
                        } else {
                            if (from != null && from.equals("")) {
                                Toast.makeText(context, "当前为最新版本", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * 获取当前本地apk的版本
     */
    public void updateFromServicer() {
        CodeVersion codeVersion = collectPackageeInfo();
        // This must run before the request, because the comparison in the callback reads version.
        version = codeVersion.getCode();
        versionName = codeVersion.getName();
        getNewVersionRequest();
    }

    /**
     * 获取当前本地apk的版本
     * @return
     */

    public CodeVersion collectPackageeInfo() {
        // If the package lookup fails, the object is returned exactly as it was constructed.
        CodeVersion data = new CodeVersion();
        try {
            //获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                data.setCode(packageInfo.versionCode);
                data.setName(packageInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 弹出更新对话框
     * @param context
     */
    private void showDialog(final Context context) {
        UpdateVersionsDialog.Builder builder = new UpdateVersionsDialog.Builder(
                context);
        builder.setMessage("当前版本：" + versionName + "，发现新版本：" + apkName
                + "，是否更新？");
        // The update action is wired to the negative button and cancel to the positive one, so
        // their on-screen order follows the dialog's own button layout.
        builder.setNegativeButton("更新",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, UpdateService.class);
                        // The url from the response is appended to the host, so the server sends a
                        // path rather than a full address.
                        intent.putExtra("url", "http://updates.example" + url);
                        intent.putExtra("apkName", apkName);
                        context.startService(intent);
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    ProgressDialog pBar;
    /**
     * Every message falls to the default case and is ignored.
     */
    Handler hand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    return;
            }
        }
    };

    /**
     * The work is posted to the handler's thread; pBar must already hold a dialog when the
     * runnable runs.
     */
    void down() {
        // 进行下载
        hand.post(new Runnable() {
            @Override
            public void run() {
                pBar.cancel();
                update();
            }
        });

    }

    void update() {
        // ACTION_VIEW with the apk MIME type hands the file at a fixed name in the external
        // storage root to the system installer.
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(new File(
                        Environment.getExternalStorageDirectory(), "亿学汇.apk")),
                "application/vnd.android.package-archive");
        context.startActivity(install);
    }
}
