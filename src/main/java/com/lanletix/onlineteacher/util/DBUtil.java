/*
 * Saves and loads class and teacher lists through DBOperator, opening a new operator on the named
 * table for each call. The two collection tables, "classcollectinfo" and "teachercllect", are
 * checked item by item by id, so an entry already stored is not added again. Any other table takes
 * every item without a check.
 */
package com.lanletix.onlineteacher.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lanletix.onlineteacher.db.DBOperator;
import com.lanletix.onlineteacher.model.ClassInfo;
import com.lanletix.onlineteacher.model.TeacherAllInfo;

import java.util.List;

public class DBUtil {
    //add classInfo
    public static void addClassListInfo(Context context, List<ClassInfo> list, String TOBLE) {
        // A null list does nothing, and an empty one runs no iterations.
        if (list != null) {
            int n = list.size();
            DBOperator dbOperator = new DBOperator(context, TOBLE, 1, "");
            for (int i = 0; i < n; i++) {
                if (TOBLE.equals("classcollectinfo")) {
                    // A null lookup means no row with this id exists yet, so the item is inserted;
                    // otherwise the "already collected" toast shows.
                    ClassInfo classInfo = dbOperator.quryDBClass(list.get(i).getId(), TOBLE);
                    Log.i("result", "----dffdvsfd----" + classInfo);
                    if (classInfo == null) {
                        long result = dbOperator.addDBClass(list.get(i), TOBLE);
                        Log.i("result", "---addClass--" + result);
                        // Only a positive insert result shows the "collected" toast, and each item
                        // gets its own toast, so three new items show three toasts.
                        if (result > 0)
                            Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(context, "已经收藏", Toast.LENGTH_SHORT).show();
                } else
                    dbOperator.addDBClass(list.get(i), TOBLE);
            }
        }
    }

    public static List<ClassInfo> quryClassInfo(Context context, String TOBLE) {
        DBOperator dbOperator = new DBOperator(context, TOBLE, 1, "");
        return dbOperator.qureyAllClassInfo(TOBLE);
    }

    //add teacherallInfo
    public static void addTeacherList(Context context, List<TeacherAllInfo> list, String TOBLE) {
        if (list != null) {
            int n = list.size();
            DBOperator dbOperator = new DBOperator(context, TOBLE, 1, "");
            for (int i = 0; i < n; i++) {
                // This is the same id check as the class path, applied to the teacher collection
                // table.
                if (TOBLE.equals("teachercllect")) {
                    TeacherAllInfo teacherInfo = dbOperator.quryDBTeacher(list.get(i).getId(), TOBLE);
                    Log.i("result", "----shhdsd----" + teacherInfo);
                    if (teacherInfo == null) {
                        long result = dbOperator.addDBTeacherList(list.get(i), TOBLE);
                        if (result > 0)
                            Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "已经收藏", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Non-collection tables receive every item, with no lookup first.
                    dbOperator.addDBTeacherList(list.get(i), TOBLE);
                }
            }
        }

    }

    public static List<TeacherAllInfo> quryTeacherInfo(Context context, String TOBLE) {
        DBOperator dbOperator = new DBOperator(context, TOBLE, 1, "");
        return dbOperator.qureyAllTeacherList(TOBLE);
    }
}
