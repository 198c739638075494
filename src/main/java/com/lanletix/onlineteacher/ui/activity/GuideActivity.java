/*
 * Shows one layout with a single enter button. Pressing it writes a flag to the "user"
 * preferences, reads the stored uid from the same file, and starts one of two activities before
 * finishing itself.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lanletix.onlineteacher.MainActivity;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.ui.login.LoginActivity;

/**
 * 引导页：第一次进入时由 SplashActivity 打开，点击按钮后记下已看过引导，
 * 已登录进入主界面，否则进入登录界面。
 */
public class GuideActivity extends BaseActivity {
    Button bt_enter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        bt_enter = (Button) findViewById(R.id.bt_enter);
        bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goNext();
            }
        });
    }

    private void goNext() {
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        // SplashActivity 读取这个值，为 true 后不再打开引导页
        sp.edit().putBoolean("guide_activity", true).commit();
        // A null or empty uid both mean nobody is logged in; TextUtils.isEmpty covers both cases.
        String uid = sp.getString("uid", null);
        Intent intent;
        // Example: a fresh install with no saved uid goes to LoginActivity; any non-empty uid goes
        // straight to MainActivity.
        if (TextUtils.isEmpty(uid)) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Removes the guide from the back stack, so Back from the next screen leaves instead of
        // returning here.
        finish();
    }
}
