package com.lanletix.onlineteacher.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /**
     * Unix time in seconds, as the server sends it, to "yyyy-MM-dd HH:mm" in the device's time
     * zone, e.g. "1469085720" gives "2016-07-21 15:22" at UTC+8. Text that is not a number is
     * returned unchanged ("" for null).
     */
    public static String timesOne(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long seconds;
        try {
            seconds = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return time;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(seconds * 1000L));
    }

    /**
     * The current time as "yyyyMMddHHmmss", used as a file name.
     */
    public static String getThisTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date());
    }
}
