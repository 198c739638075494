/*
 * Picks the first screen to open after the splash layout is shown, using the private "user" shared
 * preferences. If the guide flag is unset, it opens GuideActivity at once. Otherwise a stored
 * non-empty "uid" schedules a one-second delayed message to the main screen, and its absence
 * schedules one to the login screen. The handler does the navigation and finishes the splash, and
 * onDestroy drops pending messages so a destroyed splash launches nothing.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.lanletix.onlineteacher.MainActivity;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.ui.login.LoginActivity;

public class SplashActivity extends BaseActivity {
    private final int WHAT_TO_MAIN = 1;
    private final int WHAT_TO_LOGIN = 2;

    String password;
    String userName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Computed before the guide check, so userName is loaded from preferences on every launch,
        // including the guide route.
        boolean islogin = isLogin();
        if (isGuide()) {
            if (islogin) {
                handler.sendEmptyMessageDelayed(WHAT_TO_MAIN, 1000);
            } else {
                 handler.sendEmptyMessageDelayed(WHAT_TO_LOGIN, 1000);
            }
        } else {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            finish();
        }

    }


    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * activity (the main thread). As an anonymous inner class it holds a reference to the
     * activity.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_TO_MAIN:
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case WHAT_TO_LOGIN:
                    intentLogin();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onDestroy() {
        // Removes the delayed navigation message; without this, leaving during the one-second wait
        // would still start Main or Login afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void intentLogin() {
        Intent intent;
        intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 判断是不是第一次进入
     */
    private boolean isFrist() {
        return false;
    }

    /**
     * 判断是否登录
     */
    private boolean isLogin() {
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        userName = sp.getString("uid", null);
        // A missing key (null) and an empty string both count as logged out.
        if (userName == null || userName.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isGuide() {
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Defaults to false, so an install with no stored flag is sent to GuideActivity.
        return sp.getBoolean("guide_activity", false);
    }
}
