/*
 * Both public methods walk the same directories recursively. getTotalCacheSize sums file lengths
 * through getFolderSize and turns the byte count into short text with getFormatSize. clearAllCache
 * removes the contents through deleteDir. A null or unlistable directory counts as zero bytes and
 * is skipped when clearing.
 */
package com.lanletix.onlineteacher.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Cache size and clearing for the app's internal cache dir and, when external storage is mounted,
 * its external cache dir.
 */
public class DataCleanManager {
    //缓存大小
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache is counted only when storage is mounted; getExternalCacheDir can
        // still return null, which getFolderSize treats as 0.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    //清除缓存
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes everything inside dir; dir itself stays, so the cache dir keeps existing.
     */
    private static void deleteDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null for a non-directory or on an I/O error, so there is nothing to
        // delete.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Empties a subdirectory first, because File.delete fails on a directory that
                // still has entries.
                deleteDir(child);
            }
            // The boolean from delete is ignored, so a file that cannot be removed is skipped and
            // the loop goes on.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] fileList = file.listFiles();
        // Same null case as in deleteDir; such a directory adds nothing to the total.
        if (fileList == null) {
            return 0;
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size = size + getFolderSize(f);
            } else {
                // Only regular files add bytes; directory entries count solely through the files
                // they contain.
                size = size + f.length();
            }
        }
        return size;
    }

    /**
     * Under 1 KB gives "0K"; otherwise two decimals with KB, MB, GB or TB, e.g. 1536 bytes gives
     * "1.50KB".
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024, e.g. 3 * 1024 * 1024 bytes gives kiloByte 3072, megaByte 3.0
        // and returns "3.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes the BigDecimal start from the decimal text of
            // the double, so half-up rounding to two places acts on a value such as 1.5 rather
            // than on its binary expansion.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
