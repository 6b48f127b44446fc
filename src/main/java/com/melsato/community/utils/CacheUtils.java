package com.melsato.community.utils;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class CacheUtils {

    /**
     * Total size of both cache directories, formatted by formatSize, e.g. "12.34M".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes everything inside both cache directories; the directories themselves stay.
     */
    public static void clearAllCache(Activity activity) {
        deleteContents(activity.getCacheDir());
        deleteContents(activity.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }

    /**
     * Kilobytes below 1 MiB ("0.00k", "512.00k"), megabytes below 1 GiB ("1.50M"), gigabytes
     * above ("2.00G").
     */
    static String formatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(java.util.Locale.US, "%.2fk", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(java.util.Locale.US, "%.2fM", mb);
        }
        return String.format(java.util.Locale.US, "%.2fG", mb / 1024.0);
    }
}
