/*
 * Turns text into a QR code Bitmap. ZXing's QRCodeWriter encodes the content into a BitMatrix of
 * the requested size, each bit is mapped to one of two ARGB colours in a row-major pixel array,
 * and that array is copied into a new bitmap. Empty input or an encoding failure yields null
 * instead of a bitmap. The three-argument overload fixes the colours to black code on a white
 * background.
 */
package com.prinetro.baselib.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class QrCodeUtils {

    /**
     * The width and height are in pixels and also size the pixel array. The backcolor and
     * codecolor values are ARGB ints, not resource ids.
     */
    public static Bitmap createQrCodeBitmap(CharSequence content,
                                            int width, int height,int backcolor,int codecolor) {

        // Null or empty content returns null before any encoding work is done.
        if (content == null
                || "".equals(content)
                || content.length() < 1) {
            return null;
        }
        try {
            // 配置参数
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // The UTF-8 hint lets non-ASCII text, such as Chinese, be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 边距
            hints.put(EncodeHintType.MARGIN, 0);
            // 生成二维码
            BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content+"",
                    BarcodeFormat.QR_CODE, width, height, hints);
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            int[] pixels = new int[width*height];
            // Each pixel's index is y * width + x. For example, with width 200 the module at x 3,
            // y 2 lands at index 403, which matches the stride that setPixels is given below.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = codecolor;
                    } else {
                        pixels[y * width + x] = backcolor;
                    }
                }
            }
            // 生成二维码图片的格式
            Bitmap bitmap=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
            // The offset 0 and stride width tell setPixels to read the array row by row, exactly
            // as it was filled.
            bitmap.setPixels(pixels,0,width,0,0,width,height);
            return bitmap;

        }catch (WriterException e) {
            // An encoding failure is only printed, and the method then falls through to return
            // null.
            e.printStackTrace();
        }
        return null;
    }


    public static Bitmap createQrCodeBitmap(CharSequence content,
                                            int width, int height) {
        // Color.WHITE and Color.BLACK give the usual black code on a white background.
        return createQrCodeBitmap(content,width,height,Color.WHITE,Color.BLACK);
    }
}
