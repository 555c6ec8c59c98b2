/*
 * Converts sizes to pixels and dp. Every dimen lookup named for pixels goes through getDimen,
 * while dp values are scaled by the screen density and rounded.
 */
package com.prinetro.baselib.utils;

import android.content.Context;

/**
 * 尺寸转换: a dimen resource in pixels, dp to pixels. The callers name the dimen lookup several ways;
 * every name is getDimen.
 */
public class DimenUtils {

    /** dimen资源的像素值 */
    public static int getDimen(Context context, int dimenRes) {
        // getDimensionPixelSize rounds the scaled value to an int and makes any nonzero size at
        // least one pixel.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Like each of the next seven methods, this only forwards to getDimen, so all of them give the
     * same pixels.
     */
    public static int getDimensionPx(Context context, int dimenRes) {
        return getDimen(context, dimenRes);
    }

    public static int getDimensionPixelSize(Context context, int dimenRes) {
        return getDimen(context, dimenRes);
    }

    public static int getDimensionPixels(Context context, int dimenRes) {
        return getDimen(context, dimenRes);
    }

    public static int getDimenPx(Context context, int dimenRes) {
        return getDimen(context, dimenRes);
    }

    public static int getDimenPixels(Context context, int dimenRes) {
        return getDimen(context, dimenRes);
    }

    public static int getPixelSize(Context context, int dimenRes) {
        return getDimen(context, dimenRes);
    }

    public static int toPixelSize(Context context, int dimenRes) {
        return getDimen(context, dimenRes);
    }

    public static int toPx(Context context, int dimenRes) {
        return getDimen(context, dimenRes);
    }

    /** dimen资源的dp值 */
    public static float getDimensionRes(Context context, int dimenRes) {
        // getDimension is not rounded, so the result keeps fractions: a 25px dimen at density 2.0
        // gives 12.5.
        return context.getResources().getDimension(dimenRes) / context.getResources().getDisplayMetrics().density;
    }

    /** dp转像素 */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3dp at
        // density 1.5 is 4.5, plus 0.5 is 5.0, cast to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
