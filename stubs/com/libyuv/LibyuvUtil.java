// Stand-in for the libyuv JNI wrapper (com.libyuv.LibyuvUtil, native), which no registry serves: the three conversions this app calls, done in Java.
package com.libyuv;

import android.graphics.Bitmap;

public class LibyuvUtil {
    /** NV21 (Y plane, then interleaved V/U) to I420 (Y plane, U plane, V plane). */
    public static void convertNV21ToI420(byte[] src, byte[] dst, int width, int height) {
        int ySize = width * height, quarter = ySize / 4;
        System.arraycopy(src, 0, dst, 0, ySize);
        for (int i = 0; i < quarter; i++) {
            dst[ySize + i] = src[ySize + 2 * i + 1];
            dst[ySize + quarter + i] = src[ySize + 2 * i];
        }
    }

    /** I420 scaled to dstWidth x dstHeight, rotated clockwise by degree (0/90/180/270), then mirrored left-right if asked. */
    public static void compressI420(byte[] src, int width, int height, byte[] dst, int dstWidth, int dstHeight, int degree, boolean isMirror) {
        int srcY = width * height, dstY = dstWidth * dstHeight;
        plane(src, 0, width, height, dst, 0, dstWidth, dstHeight, degree, isMirror);
        plane(src, srcY, width / 2, height / 2, dst, dstY, dstWidth / 2, dstHeight / 2, degree, isMirror);
        plane(src, srcY + srcY / 4, width / 2, height / 2, dst, dstY + dstY / 4, dstWidth / 2, dstHeight / 2, degree, isMirror);
    }

    private static void plane(byte[] src, int srcOff, int sw, int sh, byte[] dst, int dstOff, int dw, int dh, int degree, boolean mirror) {
        boolean swap = degree == 90 || degree == 270;
        int outW = swap ? dh : dw, outH = swap ? dw : dh;
        for (int y = 0; y < outH; y++) {
            for (int x = 0; x < outW; x++) {
                int ox = mirror ? outW - 1 - x : x, sx, sy;
                if (degree == 90) {
                    sx = y;
                    sy = dh - 1 - ox;
                } else if (degree == 180) {
                    sx = dw - 1 - ox;
                    sy = dh - 1 - y;
                } else if (degree == 270) {
                    sx = dw - 1 - y;
                    sy = ox;
                } else {
                    sx = ox;
                    sy = y;
                }
                dst[dstOff + y * outW + x] = src[srcOff + (sy * sh / dh) * sw + sx * sw / dw];
            }
        }
    }

    /** I420 to ARGB pixels of the bitmap (BT.601). */
    public static void convertI420ToBitmap(byte[] src, Bitmap bitmap, int width, int height) {
        int ySize = width * height;
        int[] pixels = new int[ySize];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int uv = (j / 2) * (width / 2) + i / 2;
                int y = (src[j * width + i] & 0xFF) - 16, u = (src[ySize + uv] & 0xFF) - 128, v = (src[ySize + ySize / 4 + uv] & 0xFF) - 128;
                int r = clamp((298 * y + 409 * v + 128) >> 8), g = clamp((298 * y - 100 * u - 208 * v + 128) >> 8), b = clamp((298 * y + 516 * u + 128) >> 8);
                pixels[j * width + i] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
