/*
 * A helper is built with create, given a listener with setListener, and switched on and off with
 * start and stop. Each ImageObserver is built on a main-looper handler, so a change in either
 * image store leads to handleChange on the main thread. handleChange queries that store newest
 * first, filters the top row and calls the listener. lastPath is shared by both observers, so one
 * file signalled by the internal and the external store, or by repeated change events, reaches the
 * listener once in a row.
 */
package com.melsato.community.utils.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new images whose path looks like a screenshot and reports each one
 * to the listener. Only images added within 10 seconds of the change count, so older pictures
 * that the media store touches are not reported.
 */
public class ScreenshotHelper {

    /**
     * Each keyword is matched as a substring of the lower-cased full path, so a folder name counts
     * as well as a file name; the last entry is matched the same way, as plain characters.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};
    /**
     * 10 × 1000 = 10000 ms: an image added 12 s before the query is skipped, one added 3 s before
     * can pass.
     */
    private static final long MAX_AGE_MS = 10 * 1000;

    private final Context context;
    /**
     * Both observers are built on this handler, so onChange and the listener callback run on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScreenshotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    /**
     * Path last reported; the media store can signal several changes for the same newest image,
     * and this keeps them from being reported twice.
     */
    private String lastPath;

    private ScreenshotHelper(Context context) {
        // Only the application context is kept, so the helper holds no reference to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenshotHelper create(Context context) {
        return new ScreenshotHelper(context);
    }

    public void setListener(ScreenshotListener listener) {
        this.listener = listener;
    }

    /**
     * Starts watching both image stores. Calling it again while started does nothing.
     */
    public void start() {
        // externalObserver marks a started helper, since start and stop set and clear both
        // observers together.
        if (externalObserver != null) {
            return;
        }
        internalObserver = new ImageObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = new ImageObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // true also delivers changes to single image rows below the store URI, not only to the
        // store URI itself.
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    public void stop() {
        // Each observer is nulled once unregistered, so a second stop does nothing and a later
        // start registers afresh.
        if (internalObserver != null) {
            context.getContentResolver().unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            context.getContentResolver().unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
    }

    /**
     * Reads the newest image of the store and reports it when it is a recent screenshot.
     */
    private void handleChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            // An empty store or a failed query ends without a report.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            // DATE_ADDED is in seconds.
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)) * 1000;
            // Example: DATE_ADDED 1000 s gives 1000000 ms; with the clock at 1008000 ms the age is
            // 8000 ms, within MAX_AGE_MS, so the path goes on to the keyword test.
            if (path == null || path.equals(lastPath)
                    || System.currentTimeMillis() - dateAdded > MAX_AGE_MS || !isScreenshotPath(path)) {
                return;
            }
            // Recorded before the listener runs, so the same path is not reported again even if
            // the listener throws.
            lastPath = path;
            if (listener != null) {
                listener.onScreenshotTaken(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean isScreenshotPath(String path) {
        String lower = path.toLowerCase(Locale.US);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class ImageObserver extends ContentObserver {
        private final Uri contentUri;

        ImageObserver(Uri contentUri) {
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // selfChange is ignored; every change re-reads only the newest row of this observer's
            // store.
            handleChange(contentUri);
        }
    }

    public interface ScreenshotListener {
        void onScreenshotTaken(String path);
    }
}
