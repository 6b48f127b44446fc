package com.melsato.community.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * File sizes, app directories, and saving images to the gallery (the public Pictures directory).
 * The download and save methods do network and disk work, so they run off the main thread.
 */
public class FileUtils {

    public static String formatFileSize(long size) {
        return CacheUtils.formatSize(size);
    }

    public static String formatSize(long size) {
        return CacheUtils.formatSize(size);
    }

    /**
     * The app's external cache directory followed by subDir, e.g. ".../cache" + "/gif/". The
     * caller creates the directory.
     */
    public static String getSubDir(Context context, String subDir) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getAbsolutePath() + subDir;
    }

    public static String getDirPath(Context context, String subDir) {
        return getSubDir(context, subDir);
    }

    /**
     * Downloads the image and decodes it; null when the download or decoding fails.
     */
    public static Bitmap loadImage(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Downloads the image into a temporary file; null when the download fails.
     */
    public static File getImageFile(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            File file = File.createTempFile("image", null);
            InputStream in = connection.getInputStream();
            copy(in, new FileOutputStream(file));
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG named fileName into the gallery; false when there is no bitmap or
     * the write fails.
     */
    public static boolean saveImage(Bitmap bitmap, String fileName, Context context) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(getGalleryDir(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        scan(context, file);
        return true;
    }

    /**
     * Copies the image file into the gallery as fileName; false when there is no file or the copy
     * fails.
     */
    public static boolean saveImageToGallery(File image, String fileName, Context context) {
        if (image == null || !image.exists()) {
            return false;
        }
        File file = new File(getGalleryDir(), fileName);
        try {
            FileInputStream in = new FileInputStream(image);
            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        scan(context, file);
        return true;
    }

    /**
     * Draws the view as it is laid out and saves the picture to the gallery, named by the current
     * millis.
     */
    public static void saveViewAsImage(Activity activity, View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        saveImage(bitmap, System.currentTimeMillis() + ".jpg", activity);
    }

    private static File getGalleryDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Tells the media store about the new file so the gallery lists it.
     */
    private static void scan(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
