/*
 * Stores and reads course, teacher and search-history records in a per-user SQLite file. The
 * constructor picks the file location from the external storage state and user_id, builds a
 * DBOpenHelper for the table named by type, and opens the database at once so that helper creates
 * its table. Each add method flattens a model object into one new row; each query method maps rows
 * back into new model objects, with teacher rows rebuilt into a TeacherAllInfo that holds a
 * TeacherDetailInfo. Table-name arguments must name the table this file was created with; the
 * search methods always use seekinfo.
 */
package com.lanletix.onlineteacher.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.lanletix.onlineteacher.model.ClassInfo;
import com.lanletix.onlineteacher.model.SeekInfo;
import com.lanletix.onlineteacher.model.TeacherAllInfo;
import com.lanletix.onlineteacher.model.TeacherDetailInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DBOperator {

    Context context;
    /**
     * Each method sets this again from helper, opening the database as readable or writable as it
     * needs.
     */
    SQLiteDatabase db;
    SQLiteOpenHelper helper;
    File dbfile = null;
    /**
     * Either DBConfig.SAVE_DATA or SAVE_SDCARD; it decides whether the helper gets a bare file
     * name or a full path.
     */
    int data;
    String TOBLE;
    String user_id;

    public DBOperator(Context context, String type, int data, String user_id) {
        this.context = context;
        TOBLE = type;
        this.data = data;
        this.user_id = user_id;
        File file = null;
        /*每个用户的的数据放在不同的数据库中*/
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // With storage mounted, files go in one folder per user on the sdcard: user_id 42 and
            // type seekinfo give <sdcard>/OnlineTeacher/info/42/seekinfo.db. mkdirs also creates
            // missing parent folders.
            File sdcard = Environment.getExternalStorageDirectory();
            dbfile = new File(sdcard.getPath() + "/OnlineTeacher/info/" + user_id);
            if (!dbfile.exists()) {
                dbfile.mkdirs();
            }
            file = new File(dbfile, type + ".db");
        } else {
            // Here the user id is put in front of the name, e.g. 42seekinfo.db.
            file = new File(context.getFilesDir(), user_id + type + ".db");
        }
        // Without external storage the file is kept in the app's own files. SAVE_DATA
        // passes just the file name, so SQLiteOpenHelper places it in the app's own databases
        // directory; otherwise the full path is used.
        if (data == DBConfig.SAVE_DATA) {
            // With storage mounted, the name passed here is seekinfo.db, without the user folder.
            helper = new DBOpenHelper(context, file.getName(), type);
        } else {
            helper = new DBOpenHelper(context, file.getPath(), type);
        }
        // Opening here makes the helper run onCreate while the static table name still holds this
        // type.
        db = helper.getReadableDatabase();
    }

    /**
     * 添加课程到数据库
     */
    public long addDBClass(ClassInfo classInfo, String TOBLE) {
        // Each call inserts a new row, and saving the same course twice gives two rows with the
        // same _id. insert returns the new row id, or -1 on failure.
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_id", classInfo.getId());
        values.put("catid", classInfo.getCatid());
        values.put("description", classInfo.getDescription());
        // The price is stored as text, so 12.5 becomes "12.5"; quryDBClass and qureyAllClassInfo
        // parse it back with Double.parseDouble.
        values.put("order_price", classInfo.getOrder_price() + "");
        values.put("thumb", classInfo.getThumb());
        values.put("title", classInfo.getTitle());
        values.put("yuanjia", classInfo.getYuanjia());
        Log.i("result", values.get("order_price") + "--values--" + values.size());
        return db.insert(TOBLE, null, values);
    }

    /**
     * 从数据库查询课程
     */
    public ClassInfo quryDBClass(String story_id, String TOBLE) {
        ClassInfo classInfo = null;
        Cursor cursor;
        db = helper.getReadableDatabase();
        // This first query only checks whether the table has any rows; an empty table returns null
        // without running the second query.
        cursor = db.query(TOBLE, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
        }
        if (cursor.getCount() == 0) {
            cursor.close();
        } else {
            cursor.close();
            // Looks up by _id; when several rows share it, only the first row read is used.
            cursor = db
                    .query(TOBLE, null, "_id=?", new String[]{story_id},
                            null, null, null);
            // moveToFirst puts the cursor on that row for the column reads below; a zero count
            // returns null.
            cursor.moveToFirst();
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                classInfo = new ClassInfo();
                classInfo.setId(cursor.getString(cursor
                        .getColumnIndex("_id")));
                classInfo.setCatid(cursor.getString(cursor
                        .getColumnIndex("catid")));
                classInfo.setTitle(cursor.getString(cursor
                        .getColumnIndex("title")));
                classInfo.setDescription(cursor.getString(cursor
                        .getColumnIndex("description")));
                classInfo.setYuanjia(cursor.getString(cursor
                        .getColumnIndex("yuanjia")));
                classInfo.setOrder_price(Double.parseDouble(cursor.getString(cursor
                        .getColumnIndex("order_price"))));
                classInfo.setThumb(cursor.getString(cursor
                        .getColumnIndex("thumb")));
                cursor.close();
            }

        }
        return classInfo;
    }

    /**
     * 查询数据库里已经存储的课程列表
     */
    public List<ClassInfo> qureyAllClassInfo(String TOBLE) {
        // Returns every stored course in the order the query gives, or an empty list for an empty
        // table.
        Cursor cursor;
        db = helper.getReadableDatabase();
        List<ClassInfo> list = new ArrayList<>();
        cursor = db.query(TOBLE, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            ClassInfo classInfo = new ClassInfo();
            classInfo.setId(cursor.getString(cursor
                    .getColumnIndex("_id")));
            classInfo.setCatid(cursor.getString(cursor
                    .getColumnIndex("catid")));
            classInfo.setTitle(cursor.getString(cursor
                    .getColumnIndex("title")));
            classInfo.setDescription(cursor.getString(cursor
                    .getColumnIndex("description")));
            classInfo.setYuanjia(cursor.getString(cursor
                    .getColumnIndex("yuanjia")));
            classInfo.setOrder_price(Double.parseDouble(cursor.getString(cursor
                    .getColumnIndex("order_price"))));
            classInfo.setThumb(cursor.getString(cursor
                    .getColumnIndex("thumb")));
            list.add(classInfo);
        }
        cursor.close();
        return list;
    }

    /**
     * Flattens the teacher's nested detail object into the same row: the intro goes to
     * description, and lat and lng are turned into text with +"".
     */
    public long addDBTeacherList(TeacherAllInfo teacherAllInfo, String TOBEL) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("avatar_url", teacherAllInfo.getJiaoshi().getAvatar_url());
        values.put("catid", teacherAllInfo.getCatid());
        values.put("description", teacherAllInfo.getJiaoshi().getJianjie());
        values.put("_id", teacherAllInfo.getId());
        values.put("weizhizuobiao_lat", teacherAllInfo.getJiaoshi().getWeizhizuobiao_lat()+"");
        values.put("weizhizuobiao_lng", teacherAllInfo.getJiaoshi().getWeizhizuobiao_lng()+"");
        values.put("order_price", teacherAllInfo.getOrder_price());
        values.put("title", teacherAllInfo.getTitle());
        values.put("uid", teacherAllInfo.getJiaoshi().getUid());
        values.put("zhiyechenghao", teacherAllInfo.getJiaoshi().getZhiyechenghao());
        values.put("name", teacherAllInfo.getJiaoshi().getName());
        values.put("leijikeshi", teacherAllInfo.getJiaoshi().getLeijikeshi());
        values.put("jiaoling", teacherAllInfo.getJiaoshi().getJiaoling());
        values.put("dizhi", teacherAllInfo.getJiaoshi().getDizhi());
        return db.insert(TOBEL, null, values);
    }

    /**
     * 从数据库查询教师
     */
    public TeacherAllInfo quryDBTeacher(String story_id, String TOBLE) {
        // Same two-step lookup as quryDBClass: null for an empty table or when nothing matches,
        // otherwise the first row with that _id.
        TeacherAllInfo teacherAllInfo = null;
        Cursor cursor;
        db = helper.getReadableDatabase();
        cursor = db.query(TOBLE, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
        }
        if (cursor.getCount() == 0) {
            cursor.close();
        } else {
            cursor.close();
            cursor = db
                    .query(TOBLE, null, "_id=?", new String[]{story_id},
                            null, null, null);
            cursor.moveToFirst();
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {

                // Rebuilds the shape addDBTeacherList flattened: top-level fields go on
                // TeacherAllInfo, the rest on a new TeacherDetailInfo attached with setJiaoshi.
                teacherAllInfo = new TeacherAllInfo();
                TeacherDetailInfo teacherDetailInfo = new TeacherDetailInfo();
                teacherAllInfo.setTitle(cursor.getString(cursor
                        .getColumnIndex("title")));
                teacherAllInfo.setId(cursor.getString(cursor
                        .getColumnIndex("_id")));
                teacherAllInfo.setCatid(cursor.getString(cursor
                        .getColumnIndex("catid")));
                teacherAllInfo.setOrder_price(cursor.getString(cursor
                        .getColumnIndex("order_price")));

                // description holds the teacher intro that was stored from getJianjie.
                teacherDetailInfo.setJianjie(cursor.getString(cursor
                        .getColumnIndex("description")));
                teacherDetailInfo.setUid(cursor.getString(cursor
                        .getColumnIndex("uid")));
                teacherDetailInfo.setAvatar_url(cursor.getString(cursor
                        .getColumnIndex("avatar_url")));
                teacherDetailInfo.setWeizhizuobiao_lat(cursor.getString(cursor
                        .getColumnIndex("weizhizuobiao_lat")));
                teacherDetailInfo.setWeizhizuobiao_lng(cursor.getString(cursor
                        .getColumnIndex("weizhizuobiao_lng")));
                teacherDetailInfo.setZhiyechenghao(cursor.getString(cursor
                        .getColumnIndex("zhiyechenghao")));
                teacherDetailInfo.setDizhi(cursor.getString(cursor
                        .getColumnIndex("dizhi")));
                teacherDetailInfo.setLeijikeshi(cursor.getString(cursor
                        .getColumnIndex("leijikeshi")));
                teacherDetailInfo.setJiaoling(cursor.getString(cursor
                        .getColumnIndex("jiaoling")));
                teacherDetailInfo.setName(cursor.getString(cursor
                        .getColumnIndex("name")));
                teacherAllInfo.setJiaoshi(teacherDetailInfo);
                cursor.close();
            }

        }
        return teacherAllInfo;
    }

    /**
     * Works like quryDBTeacher but for every row, each rebuilt into its own pair of objects; an
     * empty table gives an empty list.
     */
    public List<TeacherAllInfo> qureyAllTeacherList(String TOBLE){
        Cursor cursor;
        db = helper.getReadableDatabase();
        List<TeacherAllInfo> list =  new ArrayList<>();
        cursor = db.query(TOBLE, null, null, null, null, null, null);
        while (cursor.moveToNext()) {

            TeacherAllInfo teacherAllInfo = new TeacherAllInfo();
            TeacherDetailInfo teacherDetailInfo = new TeacherDetailInfo();
            teacherAllInfo.setTitle(cursor.getString(cursor
                    .getColumnIndex("title")));
            teacherAllInfo.setId(cursor.getString(cursor
                    .getColumnIndex("_id")));
            teacherAllInfo.setCatid(cursor.getString(cursor
                    .getColumnIndex("catid")));
            teacherAllInfo.setOrder_price(cursor.getString(cursor
                    .getColumnIndex("order_price")));

            teacherDetailInfo.setJianjie(cursor.getString(cursor
                    .getColumnIndex("description")));
            teacherDetailInfo.setUid(cursor.getString(cursor
                    .getColumnIndex("uid")));
            teacherDetailInfo.setAvatar_url(cursor.getString(cursor
                    .getColumnIndex("avatar_url")));
            teacherDetailInfo.setWeizhizuobiao_lat(cursor.getString(cursor
                    .getColumnIndex("weizhizuobiao_lat")));
            teacherDetailInfo.setWeizhizuobiao_lng(cursor.getString(cursor
                    .getColumnIndex("weizhizuobiao_lng")));
            teacherDetailInfo.setZhiyechenghao(cursor.getString(cursor
                    .getColumnIndex("zhiyechenghao")));
            teacherDetailInfo.setDizhi(cursor.getString(cursor
                    .getColumnIndex("dizhi")));
            teacherDetailInfo.setLeijikeshi(cursor.getString(cursor
                    .getColumnIndex("leijikeshi")));
            teacherDetailInfo.setJiaoling(cursor.getString(cursor
                    .getColumnIndex("jiaoling")));
            teacherDetailInfo.setName(cursor.getString(cursor
                    .getColumnIndex("name")));
            teacherAllInfo.setJiaoshi(teacherDetailInfo);
            list.add(teacherAllInfo);
        }
        cursor.close();
        return list;
    }

    /**
     * Always writes to seekinfo whatever type the constructor got; in a file without that table,
     * insert returns -1.
     */
    public long addDBSeekInfo(SeekInfo seekInfo){
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_id", seekInfo.getId());
        values.put("title", seekInfo.getTitle());
        return db.insert("seekinfo",null,values);
    }

    /**
     * Reads every saved search entry as id and title, in row order; returns an empty list when
     * there are none.
     */
    public List<SeekInfo> qureyAllSeekInfo(){
        Cursor cursor;
        db = helper.getReadableDatabase();
        List<SeekInfo> list =  new ArrayList<>();
        cursor = db.query("seekinfo", null, null, null, null, null, null);
        while(cursor.moveToNext()){
            SeekInfo seekInfo = new SeekInfo();
            seekInfo.setId(cursor.getString(cursor
                    .getColumnIndex("_id")));
            seekInfo.setTitle(cursor
                    .getString(cursor
                            .getColumnIndex("title")));
            list.add(seekInfo);
        }
        cursor.close();
        return list;
    }


    /**
     * 删除表中所有数据
     */
    public int deletDB(String TOBLE) {
        // With no condition, this removes every row but keeps the table.
        return db.delete(TOBLE, null, null);
    }

}
