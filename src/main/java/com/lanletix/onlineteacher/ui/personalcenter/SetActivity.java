/*
 * Settings screen with entries for resetting the password, checking for updates, clearing the
 * cache and signing out. onCreate registers the activity with SysApplication, binds the views,
 * sets a back navigation bar and shows the current cache size. click dispatches on the tapped
 * view's id: it opens ResetPasswordActivity, starts an UpdateVersion check, clears the cache and
 * then refreshes the size, or removes the stored uid and calls SysApplication's exit.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.DataCleanManager;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.version.UpdateVersion;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.SysApplication;

/**
 * 设置界面
 */
public class SetActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.rel_checkForUpdate)
    RelativeLayout rel_checkForUpdate;// 检查更新
    @Bind(R.id.rel_clearCache)
    RelativeLayout rel_clearCache;// 清除缓存
    @Bind(R.id.rel_resetPassword)
    RelativeLayout rel_resetPassword;// 重置密码
    @Bind(R.id.tv_cache)
    TextView tv_cache;// 缓存的文件大小
    @Bind(R.id.bt_loginOut)
    Button bt_loginOut;// 退出登陆

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_layout);
        // Registered with the same SysApplication instance whose exit the sign-out branch and
        // ResetPasswordActivity call.
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        setNavigationBar();
        getTotalCacheSize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void setNavigationBar() {
        NavigationBarUtil.setNavigationBarBack(navigationBar, Util.getResStr(this, R.string.set), this);
    }

    public void setViewInfo() {

    }

    /**
     * Public with a single View parameter, the signature a layout's onClick attribute requires;
     * this class sets no click listener for these ids itself.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rel_resetPassword:// 重置密码
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_checkForUpdate:// 检查版本更新
                UpdateVersion updateVersion = new UpdateVersion(this, getApplication(), "SetActivity");
                updateVersion.updateFromServicer();
                break;
            case R.id.rel_clearCache:// 清除缓存
                clearAllCache();
                // The size is read again right after clearing so tv_cache shows the new total.
                getTotalCacheSize();
                break;
            case R.id.bt_loginOut:// 退出登陆
                SharedPreferences mySharedPreferences = getSharedPreferences("user", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                // A null value makes SharedPreferences.Editor remove the "uid" key, and commit
                // writes it before exit is called.
                editor.putString("uid", null);
                editor.commit();
                SysApplication.getInstance().exit();
                break;
        }
    }

    private void getTotalCacheSize() {
        // Any exception while measuring the cache is printed, and tv_cache keeps whatever text it
        // had before.
        try {
            tv_cache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearAllCache() {
        DataCleanManager.clearAllCache(this);
    }

}
