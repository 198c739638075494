package com.lanletix.onlineteacher.util;

import android.content.Context;

import com.lanletix.onlineteacher.model.ClassifyTeacher;
import com.lanletix.onlineteacher.model.ClassifyTeacherList;
import com.lanletix.onlineteacher.model.CommentReturn;
import com.socks.okhttp.plus.OkHttpProxy;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.List;
import java.util.Map;

/**
 * Asynchronous requests; every callback runs on the main thread.
 */
public class NetUtil {
    /**
     * Hears the parsed result of a request made here; the type of o depends on the request.
     */
    public interface onNetOver {
        void netOver(Object o);
    }

    public static void getInfo(String url, OkCallback<String> callback) {
        OkHttpProxy.get(url, callback);
    }

    /**
     * Form POST; the map's values must not be null.
     */
    public static void postInfo(String url, Map<String, String> map, OkCallback<String> callback) {
        OkHttpProxy.post(url, map, callback);
    }

    /**
     * 获取评论. module is "shop" for a course and "jiaoshi" for a teacher. l hears the
     * CommentReturn, or null when the request or the parse fails (a failed reply also shows its
     * msg).
     */
    public static void getComment(final Context context, String module, String id, final onNetOver l) {
        getInfo("http://api.example/index.php?c=api&m=data2&auth=YOUR_AUTH_KEY&param=list action=comment module="
                + module + " id=" + id, new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int code, String result) {
                ReturnUtil util = new ReturnUtil();
                CommentReturn commentReturn = util.gsonFromJsonList(context, result, CommentReturn.class);
                l.netOver(commentReturn);
            }

            @Override
            public void onFailure(Throwable e) {
                l.netOver(null);
            }
        });
    }

    /**
     * 获取老师分类的名字. l hears the name of the first category of the reply, and is not called
     * when the request fails or the reply has no category.
     */
    public static void getClassifyTeacher(final Context context, String catid, final onNetOver l) {
        getInfo("http://api.example/index.php?c=api&m=data2&auth=YOUR_AUTH_KEY&param=list action=category module=jiaoshi id="
                + catid, new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int code, String result) {
                ReturnUtil util = new ReturnUtil();
                ClassifyTeacherList list = util.gsonFromJsonList(context, result, ClassifyTeacherList.class);
                if (list != null) {
                    List<ClassifyTeacher> teachers = list.getClassifyTeachers();
                    if (teachers != null && teachers.size() > 0) {
                        l.netOver(teachers.get(0).getName());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }
}
