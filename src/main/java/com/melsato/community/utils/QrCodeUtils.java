/*
 * Renders text as a QR code bitmap with ZXing at the highest error-correction level, optionally
 * painting a logo in its center. createQrCode encodes into a BitMatrix, turns set cells into
 * opaque black and the rest into opaque white pixels, then passes the result to overlayCenter when
 * a logo is given. Empty or null content yields null, and an encoding failure is logged and also
 * yields null.
 */
package com.melsato.community.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    // 将foreground缩放后绘制在background的中央
    private static Bitmap overlayCenter(Bitmap background, Bitmap foreground) {
        if (background == null) return null;
        if (foreground == null) return background;

        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        int fgWidth = foreground.getWidth();
        int fgHeight = foreground.getHeight();

        if(bgWidth == 0 || bgHeight == 0 ) return null;
        if(fgWidth == 0 || fgHeight == 0 ) return background;

        // Example: a 600-wide code and a 200-wide logo give (600 / 6) / 200 = 0.5, so the logo is
        // drawn 100 wide; the one factor applies to both axes, keeping the logo's aspect ratio.
        float scale = (bgWidth*1.0f / 6) / fgWidth;
        Bitmap centerImgBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas =null;
        try {
            canvas = new Canvas(centerImgBitmap);
            canvas.drawBitmap(background, 0, 0, null);
            // Scaling about the background's center and then drawing the logo centered at full
            // size keeps it centered, because the centered rectangle maps onto itself about that
            // pivot; the background was drawn before scaling and is unaffected.
            canvas.scale(scale, scale, bgWidth/2, bgHeight/2);
            canvas.drawBitmap(foreground, (bgWidth-fgWidth)/2, (bgHeight-fgHeight)/2, null);
            canvas.save();
            canvas.restore();
            return centerImgBitmap;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return null;

    }

    /**
     * <p>生成带Logo的二维码</p>
     *
     * @param content 可以是文字
     * @param QR_WIDTH 扫码宽
     * @param QR_HEIGHT 扫码高
     * @param centerImg 图片可以为null
     */
    public static Bitmap createQrCode(String content, int QR_WIDTH, int QR_HEIGHT, Bitmap centerImg) {
        Bitmap qrCodeBitmap = null;
        try {

            if (content == null || "".equals(content)) return qrCodeBitmap;

            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 容错级别 这里选择最高H级别
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are row-major: with width 300, cell x=5, y=2 lands at index 605.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            qrCodeBitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            qrCodeBitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            if (centerImg != null) {
                // If drawing the logo throws, overlayCenter returns null and so does this method.
                qrCodeBitmap = overlayCenter(qrCodeBitmap, centerImg);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qrCodeBitmap;
    }


}
