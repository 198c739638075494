/*
 * Covers the two forms reached from the home screen's menu: feedback and the tutor application.
 * openFromMenu signs in, opens MainActivity, taps a menu entry, checks the class of the started
 * activity and launches it. Each posting test counts the stored forms with its title, submits once
 * with a field missing and once complete, then uses waitForOneMore to prove that only the second
 * submit was stored. A third test cuts the network before submitting and expects a failure toast.
 */
package com.lanletix.onlineteacher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanletix.onlineteacher.ui.activity.ApplyToBeATutorActivity;
import com.lanletix.onlineteacher.ui.activity.FeedbackActivity;
import com.lanletix.onlineteacher.widget.NavigationBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubbackend.StubBackend;

import static org.junit.Assert.assertEquals;

/** Feedback and the tutor application, both opened from the home screen's menu. */
public class FormsTest extends AppTest {

    /** The forms the backend stored under the given title. */
    static List<JsonObject> forms(String title) {
        // Keeps the backend's array order, so forms added later come after older ones with the
        // same title.
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(StubBackend.data("forms")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) l.add(e.getAsJsonObject());
        }
        return l;
    }

    static <T extends Activity> T openFromMenu(int entry, Class<T> type) {
        signIn();
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(entry).performClick();
        Intent intent = next(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Waits until every request sent has been answered, then checks that exactly one more form is stored. */
    static JsonObject waitForOneMore(String title, int before) {
        settle();
        List<JsonObject> l = forms(title);
        assertEquals(before + 1, l.size());
        // With an append-only store, index before is the first form added since counting; if the
        // incomplete attempt had been stored, the size check above would fail first.
        return l.get(before);
    }

    @Test
    public void feedbackIsPostedOnlyWithContentAndPhone() throws Exception {
        FeedbackActivity feedback = openFromMenu(R.id.img_feedback, FeedbackActivity.class);
        int before = forms("意见反馈").size();
        // The send action is the navigation bar's right view, not a button in the layout.
        View send = ((NavigationBar) feedback.findViewById(R.id.navigation_bar)).getNavRightView();
        type(feedback, R.id.et_content, "课程列表希望能按距离排序");
        // Content without a phone: this click must store nothing.
        send.performClick();
        type(feedback, R.id.et_phone, "13800000001");
        send.performClick();
        JsonObject f = waitForOneMore("意见反馈", before);
        // Both fields are joined with | so a single assertion shows both values if it fails.
        assertEquals("课程列表希望能按距离排序|13800000001", f.get("yijianneirong").getAsString() + "|" + f.get("phonenumber").getAsString());
    }

    @Test
    public void tutorApplicationIsPostedOnlyWhenEveryFieldIsFilled() throws Exception {
        ApplyToBeATutorActivity apply = openFromMenu(R.id.img_applyToATeacher, ApplyToBeATutorActivity.class);
        int before = forms("申请成为教师").size();
        type(apply, R.id.et_name, "陈静");
        type(apply, R.id.et_literaryCourse, "高中化学");
        type(apply, R.id.et_tell, "13900000123");
        // Name, course and phone are set but the address is still empty, so this click must not
        // post.
        apply.findViewById(R.id.button).performClick();
        type(apply, R.id.et_address, "上海市徐汇区");
        apply.findViewById(R.id.button).performClick();
        JsonObject f = waitForOneMore("申请成为教师", before);
        assertEquals("陈静|高中化学|13900000123|上海市徐汇区", f.get("name").getAsString() + "|" + f.get("subjects").getAsString() + "|"
                + f.get("phonenumber").getAsString() + "|" + f.get("address").getAsString());
    }

    @Test
    public void tutorApplicationSaysSoWhenTheNetworkFails() {
        ApplyToBeATutorActivity apply = openFromMenu(R.id.img_applyToATeacher, ApplyToBeATutorActivity.class);
        for (int id : new int[]{R.id.et_name, R.id.et_literaryCourse, R.id.et_tell, R.id.et_address}) {
            type(apply, id, "陈静");
        }
        // Settling before going offline lets earlier requests finish online, so only the apply
        // click meets the cut network.
        settle();
        offline(true);
        try {
            apply.findViewById(R.id.button).performClick();
            settle();
        } finally {
            offline(false);
        }
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }
}
