/*
 * Adapts an Android Bitmap to a ZXing luminance source by keeping one byte per pixel, taken from
 * each packed ARGB int, in row-major order; getRow and getMatrix both read that array.
 */
package com.melsato.community.utils;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {
    private byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        //首先，要取得该图片的像素数组内容
        int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
        this.luminances = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(data, 0, getWidth(), 0, 0, getWidth(), getHeight());
        for (int i = 0; i < data.length; i++) {
            luminances[i] = (byte) data[i];// 取像素的低8位作为亮度值
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Copies one full row starting at offset y * width, so row must be non-null and at least
        // width bytes long.
        System.arraycopy(luminances, y * getWidth(), row, 0, getWidth());
        return row;
    }

    @Override
    public byte[] getMatrix() {
        return luminances;
    }
}
