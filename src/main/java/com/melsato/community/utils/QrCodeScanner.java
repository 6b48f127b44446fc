/*
 * Decodes barcodes and QR codes from image files with ZXing. decodeSampledBitmap reads a file at a
 * reduced sample size bounded by maxWidth and maxHeight, and scanBitmap halves that bitmap again,
 * recycles the input, wraps the copy as a luminance source and tries a fixed list of 1D and 2D
 * formats. A failed decode is logged and yields null, as does a null bitmap.
 */
package com.melsato.community.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;

import java.util.Hashtable;
import java.util.Vector;

//二维码扫描
public class QrCodeScanner {
    private static int maxWidth = 480;// 在扫描图片时会先进行降样处理，调节这里的最大显示的长宽度，可兼顾速度和精度
    private static int maxHeight = 800;

    /**
     * 降低bitmap采样率，以免占用过多内存引起OOM
     * @param path 图片路径
     */
    //降低bitmap采样率，以免占用过多内存引起OOM
    public static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 置为true，则只读取图片的宽高
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth, height = options.outHeight;
        // Example: 3000x4000 gives heightRatio round(5.0)=5 and widthRatio round(6.25)=6, so
        // sampleSize is 5, which BitmapFactory rounds down to a power of two, 4, giving 750x1000;
        // a side rounding to 0, e.g. height 300 against 800, gives 0, treated like 1.
        int sampleSize = 1;
        if (height > maxHeight || width > maxWidth) {
            int heightRatio = Math.round((float) height / (float) maxHeight);
            int widthRatio = Math.round((float) width / (float) maxWidth);
            sampleSize = Math.min(heightRatio, widthRatio);
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        // Returns null when the file cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        Log.e("scan--bitmap====",String.valueOf(bitmap));
        return bitmap;
    }

    /**
     * 扫描二维码图片, 获取扫描结果
     * @param bitmap 待扫描的图片，扫描后会被回收
     */
    public static Result scanBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Halves each side, e.g. 750x1000 becomes 375x500; the input is recycled only after
            // this scaled copy exists.
            Bitmap bmp = scaleBitmap(bitmap,bitmap.getWidth()/2,bitmap.getHeight()/2);
            bitmap.recycle();
            Result result;
            MultiFormatReader multiFormatReader = new MultiFormatReader();
            // 解码的参数
            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
            // 可以解析的编码类型
            Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
            // The list was just created, so this block always runs, filling it with eight 1D
            // formats followed by QR_CODE and DATA_MATRIX.
            if (decodeFormats.isEmpty()) {
                decodeFormats = new Vector<BarcodeFormat>();
                // 这里设置可扫描的类型
                decodeFormats.add(BarcodeFormat.UPC_A);
                decodeFormats.add(BarcodeFormat.UPC_E);
                decodeFormats.add(BarcodeFormat.EAN_13);
                decodeFormats.add(BarcodeFormat.EAN_8);
                decodeFormats.add(BarcodeFormat.CODE_39);
                decodeFormats.add(BarcodeFormat.CODE_93);
                decodeFormats.add(BarcodeFormat.CODE_128);
                decodeFormats.add(BarcodeFormat.ITF);
                Vector<BarcodeFormat> decodeFormats1 = new Vector<BarcodeFormat>();
                decodeFormats1.add(BarcodeFormat.QR_CODE);
                Vector<BarcodeFormat> decodeFormats2 = new Vector<BarcodeFormat>();
                decodeFormats2.add(BarcodeFormat.DATA_MATRIX);
                decodeFormats.addAll(decodeFormats1);
                decodeFormats.addAll(decodeFormats2);
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            multiFormatReader.setHints(hints);
            try {
                BitmapLuminanceSource source = new BitmapLuminanceSource(bmp);
                BinaryBitmap bitmap1 = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
                // decodeWithState reuses the hints set above rather than resetting them; when no
                // code is found it throws, and the catch below turns that into null.
                result = multiFormatReader.decodeWithState(bitmap1);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 拉伸图片
     * @param source 原始图片
     * @param dstWidth 宽度压缩值
     * @param dstHeight 高度压缩值
     */
    private static Bitmap scaleBitmap(Bitmap source, int dstWidth, int dstHeight) {
        int srcWidth = source.getWidth();// 原始宽度
        int srcHeight = source.getHeight();// 原始高度

        // 缩放图像
        Matrix m = new Matrix();
        // Width and height factors are separate; with halved sizes each is 0.5 up to integer
        // rounding, e.g. 301 wide gives 150/301.
        m.postScale(dstWidth / (float) srcWidth, dstHeight / (float) srcHeight);// 缩放值
        // 拉伸图像
        Bitmap bmp = Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, m, true);
        return bmp;
    }
}
