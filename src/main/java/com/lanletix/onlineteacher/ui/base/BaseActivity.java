/*
 * Subclasses call these helpers on the UI thread. One ProgressDialog is created lazily on the
 * first showProgress and reused afterwards, so repeated calls change its text instead of stacking
 * dialogs.
 */
package com.lanletix.onlineteacher.ui.base;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

/**
 * 所有界面的基类：日志、提示和进度框。
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Null until the first showProgress; not cancelable, so Back does not close it and only
     * dismissProgress hides it.
     */
    ProgressDialog progressDialog;

    /**
     * 打印日志，注意参数顺序是先内容后 tag
     */
    public void showLog(String msg, String tag) {
        Log.i(tag, msg);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示进度框，已经显示时只更新文字
     */
    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭进度框，没有显示时什么也不做
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
