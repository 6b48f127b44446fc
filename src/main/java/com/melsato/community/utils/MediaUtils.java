/*
 * Static helpers for media files: JPEG re-encoding of photos next to the source file, re-encoding
 * a video at a given bitrate into a fixed file in the public Movies folder through VideoProcessor,
 * and deleting non-GIF files on a background thread.
 */
package com.melsato.community.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.hw.videoprocessor.VideoProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class MediaUtils {

    /**
     * Any path containing ".gif" is returned untouched. Otherwise the last four characters, meant
     * as a dot plus a three-letter extension, are replaced: "/a/b.png" becomes
     * "/a/b_compress.jpg", written at JPEG quality 60. A decode or write failure is printed and
     * the new path is still returned.
     */
    public static String compressPhoto(String filePath) {
        String compressedPath = filePath;
        //gif图片不压缩
        if (!filePath.contains(".gif")) {
            compressedPath = filePath.substring(0, filePath.length() - 4) + "_compress.jpg";
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            File file = new File(compressedPath);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return compressedPath;
    }

    /**
     * Same naming as compressPhoto, but writes the given bitmap at quality 100 and does not skip
     * GIF paths.
     */
    public static String  saveCompressed(String path, Bitmap bitmap){
        String  compressed=path.substring(0, path.length() - 4)+ "_compress.jpg";
        File file = new File(compressed);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compressed;
    }

    public static String trimVideo(String filePath, int bitrate, Context context) {
        File moviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        moviesDir.mkdirs();
        String fileName = "cut_video";
        // A fixed name, so each call overwrites the previous cut. If processing throws, an empty
        // path is returned and the caller keeps the original video.
        File file = new File(moviesDir, fileName + ".mp4");
        String finalPath = file.getAbsolutePath();
        try {
            VideoProcessor.Processor processor = VideoProcessor.processor(context);
            processor.input(filePath); //设置输入视频路径
            processor.output(finalPath);  //设置输出文件路径
            processor.bitrate(bitrate);
            processor.process();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return finalPath;
    }

    /**
     * Returns at once; deletion runs on a new thread and keeps files whose extension is gif.
     */
    public static void deleteFiles(List<File> files) {
        Thread thread = new Thread(new NonGifDeleteTask(files));
        thread.start();
    }
}
