package com.lanletix.onlineteacher;

import android.app.Application;

import io.rong.imkit.RongIM;

/**
 * 应用的 Application，启动时初始化聊天 SDK。
 * Screens cast getApplication() to this class and hand it to the list adapters.
 */
public class ApplicationController extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化融云，连接和会话界面都依赖它
        RongIM.init(this);
    }
}
