/*
 * Holds SQL fragments that DBOpenHelper joins into create-table statements, plus storage-location
 * flags that DBOperator reads.
 */
package com.lanletix.onlineteacher.db;

public class DBConfig {
    /*创建数据库的表 并且自增长*/
    public static final String VARCHAR_SQ = " varchar(50)";
    /**
     * Each type string starts with a space so it can be appended right after a column name.
     */
    public static final String VARCHAR_SQ_LONG = " varchar(2000)";
    public static final String VARCHAR_URL = " varchar(150)";
    /**
     * Ends with a comma so the next column name can follow it directly.
     */
    public static final String ID_SQ = " integer primary key autoincrement,";
    public static final String DB_ID = "id";
    public static final String DB_SQ_CREAT = "create table if not exists ";
    public static final String DB_INTEGER = " integer";

    /*判断存储位置*/
    public static final int SAVE_DATA = 0;//存储在 data目录
    public static final int SAVE_SDCARD = 1;//存储在 sdcard
}
