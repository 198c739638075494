/*
 * Opens the IM library's chat screens and connects the library to its service. showChatInfo
 * fetches a token for the stored user on a background thread and hands it to the caller's Handler
 * in msg.obj. That token is a value of the kind chatGetInstense takes to connect.
 */
package com.lanletix.onlineteacher.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanletix.onlineteacher.model.User;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class ChatUtil {
    public static final String ID = "4";

    //聊天
    public static void goToChat(Context context) {
        if (RongIM.getInstance() != null) {
            // Skipped when getInstance returns null, so no screen opens.
            RongIM.getInstance().startPrivateChat(context, ID, null);
        }
    }

    //会话界面
    public static void goConversition(Context context) {
        if (RongIM.getInstance() != null)
            RongIM.getInstance().startConversationList(context);
    }

    //get datas
    public static void showChatInfo(Context context, final Handler handler, final Message msg) {
        // The user is read on the calling thread, and only the token request runs in the
        // background.
        final User user = Util.getUserInfo(context);
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // If the request throws, the stack trace is printed and msg is never sent, so
                    // the handler receives nothing.
                    msg.obj = RongUtil.getToken(user.getUid(), user.getName(), user.getAvatar_url());
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    //connect the chatservice
    public static void chatGetInstense(String token) {
        // Each connect outcome is only logged.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.i("result","---onTokenIncorrect---");
            }

            @Override
            public void onSuccess(String userId) {
                Log.i("result","---onSuccess---"+userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.i("result","---onError---"+errorCode);
            }
        });
    }
}
