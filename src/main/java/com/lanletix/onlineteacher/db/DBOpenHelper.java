/*
 * Creates the one table a database file holds, choosing its columns by the table name given to the
 * constructor. Each constructor call stores that name in the static TOBLE, and onCreate reads it
 * when SQLite first builds the file, so a helper must be opened before another helper is
 * constructed; DBOperator does this by opening the database right away. Class and class-collection
 * tables share one column layout, teacher-list and teacher-collection tables a second, and the
 * search table a third.
 */
package com.lanletix.onlineteacher.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBOpenHelper extends SQLiteOpenHelper {

    public static final int VERSION = 1;
    /**
     * Static, so it is shared by every instance and the last constructor call sets it.
     */
    public static String TOBLE;
    String name;

    public DBOpenHelper(Context context, String name, String DB_TOBLE) {
        /**
         * CursorFactory设置为null,使用默认值
         */
        super(context, name, null, VERSION);
        TOBLE = DB_TOBLE;
        this.name = name;
    }


    /**
     * Runs only when the database file does not exist yet; a table name outside the five listed
     * creates no table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        /**
         * 数据库第一次被创建时onCreate会被调用
         *
         */
        if (TOBLE.equals("classlistinfo") ||
                TOBLE.equals("classcollectinfo")) {
            createClassListInfo(db);
        } else if (TOBLE.equals("teacherlistinfo") ||
                TOBLE.equals("teachercllect")) {
            createTeacherListInfo(db);
        } else if (TOBLE.equals("seekinfo")) {
            createSeekListInfo(db);
        }
    }

    private void createClassListInfo(SQLiteDatabase db) {
        // Builds for example: create table if not exists classlistinfo(id integer primary key
        // autoincrement,_id varchar(50),...,yuanjia varchar(50)). The local key is id; _id holds
        // the record's own id as text and has no unique constraint.
        String creatInfo = DBConfig.DB_SQ_CREAT + TOBLE + "("
                + DBConfig.DB_ID + DBConfig.ID_SQ
                + "_id" + DBConfig.VARCHAR_SQ + ","
                + "catid" + DBConfig.VARCHAR_SQ + ","
                + "description" + DBConfig.VARCHAR_SQ_LONG + ","
                + "order_price" + DBConfig.VARCHAR_SQ + ","
                + "thumb" + DBConfig.VARCHAR_URL + ","
                + "title" + DBConfig.VARCHAR_SQ + ","
                + "yuanjia" + DBConfig.VARCHAR_SQ + ")";
        db.execSQL(creatInfo);
    }

    private void createTeacherListInfo(SQLiteDatabase db) {
        String creatInfo = DBConfig.DB_SQ_CREAT + TOBLE + "("
                + DBConfig.DB_ID + DBConfig.ID_SQ
                + "_id" + DBConfig.VARCHAR_SQ + ","
                + "catid" + DBConfig.VARCHAR_SQ + ","
                + "description" + DBConfig.VARCHAR_SQ_LONG + ","
                + "avatar_url" + DBConfig.VARCHAR_URL + ","
                + "title" + DBConfig.VARCHAR_SQ + ","
                + "order_price" + DBConfig.VARCHAR_SQ + ","
                + "weizhizuobiao_lng" + DBConfig.VARCHAR_SQ + ","
                + "weizhizuobiao_lat" + DBConfig.VARCHAR_SQ + ","
                + "zhiyechenghao" + DBConfig.VARCHAR_SQ + ","
                + "name" + DBConfig.VARCHAR_SQ + ","
                + "leijikeshi" + DBConfig.VARCHAR_SQ + ","
                + "jiaoling" + DBConfig.VARCHAR_SQ + ","
                + "dizhi" + DBConfig.VARCHAR_SQ + ","
                + "uid" + DBConfig.VARCHAR_SQ + ")";
        db.execSQL(creatInfo);
    }

    private void createSeekListInfo(SQLiteDatabase db) {
        // For seekinfo this gives: create table if not exists seekinfo(id integer primary key
        // autoincrement,_id varchar(50),title varchar(50)).
        String creatInfo = DBConfig.DB_SQ_CREAT + TOBLE + "("
                + DBConfig.DB_ID + DBConfig.ID_SQ
                + "_id" + DBConfig.VARCHAR_SQ + ","
                + "title" + DBConfig.VARCHAR_SQ + ")";
        db.execSQL(creatInfo);
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        /**
         * 如果VERSION值改变，则onUpgrade(SQLiteDatabase,int, int)会被调用
         */
        Log.i("result", newVersion + "----DBHelper----" + oldVersion);
        // Only a step up to version 3 changes anything, by dropping teachercllect; other version
        // steps leave the schema as it is.
        if(oldVersion < newVersion){
            switch (newVersion) {
                case 3:
                    db.execSQL("DROP TABLE teachercllect");
                    Log.i("result", "---drop----");
                    break;
            }
        }

    }

}
