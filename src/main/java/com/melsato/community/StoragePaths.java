/*
 * Builds fixed paths under a "community" folder in external storage, evaluated once when the class
 * loads. Both subfolder paths end with a separator, so a file name can be appended directly.
 */
package com.melsato.community;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static final String rootDir =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "community";

    public static final String recordVideoDir = rootDir + File.separator + "record_video" + File.separator;
    public static final String picCacheDir = rootDir + File.separator + "pic_cache" + File.separator;
}
