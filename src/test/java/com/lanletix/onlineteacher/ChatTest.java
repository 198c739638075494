/*
 * Signs in and checks that the chat token reaches the "user" preferences and that the chat
 * connection logs its success, then reads RongIM's static user-info provider through reflection to
 * see which ids it answers for. chatButtons launches MainActivity and clicks the chat control of
 * three tab fragments, the personal centre, a course detail and a teacher detail, recording each
 * started Intent as "action targetId". Signed in as member 12, every button is expected to open a
 * private chat with user 4. With member 4 stored as the current user, each button is expected to
 * open the conversation list instead.
 */
package com.lanletix.onlineteacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.ui.classify.ClassDetailActivity;
import com.lanletix.onlineteacher.ui.privateteacher.TeacherDetailActivity;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.NavigationBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;

/** The chat token, connection and user-info providers, and the chat buttons. */
public class ChatTest extends AppTest {

    /** A field of an object (of a class when o is one), read through reflection: the chat stand-in has no getters. */
    static Object field(Object o, String name) throws Exception {
        // A Class argument means the field is looked up on that class and read statically with a
        // null receiver; any other object uses its runtime class. getDeclaredField sees only
        // fields declared on that exact class, not inherited ones.
        Class<?> type = o instanceof Class ? (Class<?>) o : o.getClass();
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o instanceof Class ? null : o);
    }

    /** "uid name avatar" as the current user-info provider answers for the given chat user. */
    static String providerAnswer(String userId) throws Exception {
        // The provider is read fresh from RongIM's static field on each call, so the answer
        // reflects whichever screen registered a provider last; null info becomes a null result
        // rather than a string.
        Object info = ((RongIM.UserInfoProvider) field(RongIM.class, "userInfoProvider")).getUserInfo(userId);
        return info == null ? null : field(info, "userId") + " " + field(info, "name") + " " + field(info, "portraitUri");
    }

    /** Clicks the chat button of home, categories, private teachers, personal centre, a course and a teacher. */
    static List<String> chatButtons() {
        // Six entries are added in order: three nav-bar buttons, the personal centre, the course,
        // then the teacher.
        List<String> opened = new ArrayList<>();
        MainActivity main = launch(MainActivity.class, null);
        // next() pops one started Intent per call, so this loop empties the queue and each later
        // next(main) sees only what its click started.
        while (next(main) != null) {
            // drops what the start opened, if anything
        }
        FragmentManager fm = main.getSupportFragmentManager();
        // After each click, next(main) pops exactly the Intent that click started, or null, which
        // describe records as "nothing".
        for (int id : new int[]{R.id.tellFragment, R.id.classifyFragment, R.id.privateFragment}) {
            ((NavigationBar) fm.findFragmentById(id).getView().findViewById(R.id.navigation_bar)).getNavRightView()
                    .performClick();
            opened.add(describe(next(main)));
        }
        // The personal centre has no NavigationBar here; its chat control is the img_topRight
        // view.
        fm.findFragmentById(R.id.personalFragment).getView().findViewById(R.id.img_topRight).performClick();
        opened.add(describe(next(main)));
        // The course and teacher screens are separate activities, so their Intents are popped from
        // their own shadows, not from main.
        Activity course = launch(ClassDetailActivity.class, new Intent().putExtra("id", "1"));
        course.findViewById(R.id.chat).performClick();
        opened.add(describe(next(course)));
        Activity teacher = launch(TeacherDetailActivity.class, new Intent().putExtra("teacher_id", "1"));
        teacher.findViewById(R.id.chat).performClick();
        opened.add(describe(next(teacher)));
        return opened;
    }

    /**
     * For example, a private chat to user 4 becomes "io.rong.intent.action.PRIVATE_CHAT 4"; a
     * missing targetId is concatenated as "null".
     */
    static String describe(Intent intent) {
        return intent == null ? "nothing" : intent.getAction() + " " + intent.getStringExtra("targetId");
    }

    @Test
    public void loginConnectsChatAndButtonsOpenPrivateChat() throws Exception {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        // The default "" never starts with the prefix, so this waits until a token for member 12
        // has been stored.
        waitFor("the chat token", () -> app.getSharedPreferences("user", Context.MODE_PRIVATE)
                .getString("TOKEN", "").startsWith("token-12-"));
        // Success of the connection is visible only through the "result" log tag.
        waitFor("the connection", () -> ShadowLog.getLogsForTag("result").stream()
                .anyMatch(l -> l.msg.equals("---onSuccess---12")));
        String member = "12 周明 http://api.example/uploadfile/avatar/12.jpg";
        assertEquals(member, providerAnswer("12"));
        assertEquals(null, providerAnswer("4"));  // another user is not shown as the member
        // chatButtons launches a new MainActivity, which registers its own provider; the repeated
        // assertions check that it answers the same way.
        List<String> opened = chatButtons();
        assertEquals(member, providerAnswer("12"));  // MainActivity's own provider
        assertEquals(null, providerAnswer("4"));
        for (String o : opened) {
            assertEquals("io.rong.intent.action.PRIVATE_CHAT 4", o);
        }
        // Without the size check, an empty list would pass the loop above.
        assertEquals(6, opened.size());
    }

    @Test
    public void member4GetsTheConversationList() {
        // The user is written straight into preferences with no sign-in; with uid 4, the id the
        // other test's buttons target, each button is expected to open the conversation list with
        // no targetId.
        User four = new User();
        four.setUid("4");
        Util.sharedPreferencdsPut(RuntimeEnvironment.getApplication(), four);
        for (String o : chatButtons()) {
            assertEquals("io.rong.intent.action.CONVERSATION_LIST null", o);
        }
    }
}
