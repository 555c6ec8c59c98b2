/*
 * Screen measurement and capture helpers. They take a Context from AppContextHolder, or from the
 * Activity passed in, and read display sizes from WindowManager. The status bar height is found
 * through a chain of fallbacks: a system dimen resource, then the decor view's visible frame, then
 * the internal R class through reflection, and finally a fixed 24dp. captureScrollView renders a
 * ScrollView's full content, including the part scrolled off screen, onto a rounded background in
 * a new bitmap.
 */
package com.prinetro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

public final class ScreenUtils {

    //屏幕实际宽度[含底部虚拟导航键]（px）
    public static int getRealWidth() {
        // If no WindowManager is available, the result falls back to the display metrics width.
        WindowManager wm = (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return AppContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
        }
        Point p = new Point();
        // From API 17, getRealSize returns the full display including system decorations. Older
        // releases only offer getSize, which can leave those areas out.
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealSize(p);
        } else {
            wm.getDefaultDisplay().getSize(p);
        }
        return p.x;
    }
 
    //屏幕实际高度[含底部虚拟导航键]（px）
    public static int getRealHeight() {
        // The same fallback and API split as getRealWidth, but the y coordinate is returned.
        WindowManager wm = (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return AppContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
        }
        Point p = new Point();
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealSize(p);
        } else {
            wm.getDefaultDisplay().getSize(p);
        }
        return p.y;
    }

    /**
     * The result is in pixels. Each strategy returns as soon as it yields a positive value, and
     * the 24dp default is used only when all of them fail.
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen does not exist, so a positive id means it can be
        // resolved.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            resourceHeight = activity.getResources().getDimensionPixelSize(resourceId);
            if (resourceHeight > 0) {
                return resourceHeight;
            }
        }

        int statusbarHeight = resourceHeight;
        if (statusbarHeight <= 0) {
            // The top edge of the window's visible frame sits below the status bar. This gives 0
            // if the window is not yet laid out or has no status bar.
            Rect rectangle = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            statusbarHeight = rectangle.top;
            if (statusbarHeight > 0) {
                return statusbarHeight;
            }
        }

        if (statusbarHeight <= 0) {
            try {
                // This reads the dimen id from the platform's internal R class through reflection.
                // Any failure is printed and the method moves on to the fixed default.
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                return activity.getResources().getDimensionPixelSize(height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
        // The final fallback of 24dp is converted to pixels for this activity's density.
        return DimenUtils.dp2px(activity, 24);
    }

    /**
     * backgroundColor is a colour resource id resolved through ContextCompat, not an ARGB value.
     * The radius is in dp.
     */
    public static Bitmap captureScrollView(ScrollView scrollView, int backgroundColor, int radius) {
        int h = 0;
        int width = scrollView.getWidth();
        Bitmap bitmap = null;
        // The child heights are summed so the bitmap covers the whole scrollable content, not just
        // the visible part.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // The height is at least the view's measured height. For example, children totalling 500px
        // in an 800px view give an 800px bitmap, while 1200px of children give 1200px.
        if (h <= scrollView.getMeasuredHeight()) {
            h = scrollView.getMeasuredHeight();
        }

        // RGB_565 uses two bytes per pixel and has no alpha channel, which halves memory for tall
        // captures.
        bitmap = Bitmap.createBitmap(width, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        RectF rectF = new RectF(0, 0, scrollView.getWidth(), h);
        int roundPx = DimenUtils.dp2px(AppContextHolder.getContext(), radius);
        Paint paint = new Paint();
        // The rounded background is painted first, so the view's own drawing lands on top of it.
        paint.setColor(ContextCompat.getColor(AppContextHolder.getContext(), backgroundColor));
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // Drawing the ScrollView itself, rather than its window, renders all of its content into
        // the canvas.
        scrollView.draw(canvas);
        return bitmap;
    }
}
