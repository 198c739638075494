package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for the RongCloud IM kit's RongIM. No chat server is involved: connect accepts the tokens
 * the app server issues ("token-<uid>-..."), and the chat screens are started as implicit intents
 * that nothing in the app resolves.
 */
public class RongIM {

    private static final String ACTION_PRIVATE_CHAT = "io.rong.intent.action.PRIVATE_CHAT";
    private static final String ACTION_CONVERSATION_LIST = "io.rong.intent.action.CONVERSATION_LIST";

    private static final String TOKEN_PREFIX = "token-";

    private static RongIM instance;

    /**
     * The last provider set, kept as the SDK keeps it (a run reads it to see who the app says a user is).
     */
    static UserInfoProvider userInfoProvider;

    /**
     * Gives the chat kit the name and avatar of a user id.
     */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /**
     * Creates the instance getInstance() answers; the app calls it once in Application.onCreate.
     */
    public static void init(Context context) {
        instance = new RongIM();
    }

    /**
     * @return null until init has been called
     */
    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Calls back on the main thread: onSuccess with the uid in a token of the form
     * "token-<uid>-<anything>", else onTokenIncorrect.
     */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        final String userId = userIdOf(token);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    callback.onTokenIncorrect();
                } else {
                    callback.onSuccess(userId);
                }
            }
        });
    }

    private static String userIdOf(String token) {
        if (token == null || !token.startsWith(TOKEN_PREFIX)) {
            return null;
        }
        String rest = token.substring(TOKEN_PREFIX.length());
        int dash = rest.indexOf('-');
        if (dash <= 0 || dash == rest.length() - 1) {
            return null;
        }
        return rest.substring(0, dash);
    }

    /**
     * @param isCacheUserInfo ignored: the stand-in caches nothing
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    /**
     * @param title ignored by the stand-in
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        Intent intent = new Intent(ACTION_PRIVATE_CHAT);
        intent.putExtra("targetId", targetId);
        start(context, intent);
    }

    public void startConversationList(Context context) {
        start(context, new Intent(ACTION_CONVERSATION_LIST));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
