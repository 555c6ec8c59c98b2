/*
 * Makes an activity's status bar transparent and turns its icons dark, with three ways to do the
 * latter. canChangeStatusBarMode gates both public methods on API level and RomUtils checks. The
 * first setStatusBarDarkMode call runs detectDarkModeType, which probes setMiuiStatusBarDarkMode,
 * then setMeizuStatusBarDarkMode, then setDarkStatusIcon. It caches the choice in darkModeType for
 * the rest of the process. Call makeStatusBarTransparent first: it replaces all system UI flags,
 * while setDarkStatusIcon carries over only a fixed set of them.
 */
package com.prinetro.baselib.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏透明及其图标颜色改变工具类
 */
public class StatusBar {

    /**
     * 0 means not yet detected. 1, 2 and 3 pick setMiuiStatusBarDarkMode,
     * setMeizuStatusBarDarkMode and setDarkStatusIcon. 4 means none applies, so
     * setStatusBarDarkMode returns false. The field is static, so every activity shares it.
     */
    private static int darkModeType;

    /**
     * 让状态栏透明
     * @param activity activity
     * @return 是否设置成功
     */
    public static boolean makeStatusBarTransparent(Activity activity) {
        // Returns false when canChangeStatusBarMode refuses, which leaves the window untouched, or
        // when any step throws.
        try {
            if (canChangeStatusBarMode()) {
                Window window = activity.getWindow();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Root insets exist only once the decor view is attached, so
                    // applyCutoutWhenAttached may defer this.
                    applyCutoutWhenAttached(window);
                }
                // This replaces every other system UI flag, including LIGHT_STATUS_BAR, so dark
                // icons must be set again afterwards.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // A translucent status bar would override the transparent color set below.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置状态栏字体图标为暗色
     */
    public static boolean setStatusBarDarkMode(Activity activity) {
        // Returns true only when the chosen setter succeeds. A null activity, a refused gate,
        // darkModeType 4 or an exception each give false.
        try {
            if (canChangeStatusBarMode()) {
                if (activity == null) {
                    return false;
                }

                if (RomUtils.isZteC2016()) {
                    return false;
                }

                // Probing already applies dark icons, so on the first call the chosen setter runs
                // twice with the same argument.
                if (darkModeType == 0) {
                    detectDarkModeType(activity);
                }

                if (darkModeType == 1) {
                    return setMiuiStatusBarDarkMode(activity.getWindow(), true);
                } else if (darkModeType == 2) {
                    return setMeizuStatusBarDarkMode(activity.getWindow(), true);
                } else if (darkModeType == 3) {
                    return setDarkStatusIcon(activity.getWindow(), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断当前Rom是否支持
     *
     * @return yes or not
     */
    private static boolean isCompatibleRom() {
        return !(RomUtils.isZukZ1() || RomUtils.isZteC2016());
    }

    /**
     * 判断是否可以改变状态栏字体颜色
     * @return 是否支持
     */
    public static boolean canChangeStatusBarMode() {
        // Example: with isEssentialDevice true, API 26 passes the middle test but API 24 fails it.
        // An exception from RomUtils also gives false.
        try {
            // 基本要求，修改状态栏字体颜色的版本要求至少是 M
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && (!RomUtils.isEssentialDevice() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    && isCompatibleRom();
        } catch (Exception ignore) {
        }

        return false;
    }

    /**
     * 检查当前机型设置深色主题方案
     */
    private static void detectDarkModeType(Activity activity) {
        // Order matters, and each probe applies dark icons as it tests. setMeizuStatusBarDarkMode
        // calls setDarkStatusIcon before its reflection, so the platform flag is already set when
        // that probe fails. From API M on, failing both probes always gives 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isLegacyRom() && setMiuiStatusBarDarkMode(activity.getWindow(), true)) {
                darkModeType = 1;
            } else if (setMeizuStatusBarDarkMode(activity.getWindow(), true)) {
                darkModeType = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setDarkStatusIcon(activity.getWindow(), true);
                darkModeType = 3;
            } else {
                darkModeType = 4;
            }
        }
    }

    /**
     * 判断是否需要使用miui的旧版方案
     *
     * @return yes or not
     */
    private static boolean isLegacyRom() {
        // isMiuiV9 counts as legacy only below API M. From M on, setDarkStatusIcon handles it and
        // also calls setMiuiStatusBarDarkMode.
        if (RomUtils.isMiuiV9() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return RomUtils.isMiuiV5() || RomUtils.isMiuiV6()
                || RomUtils.isMiuiV7() || RomUtils.isMiuiV8();
    }

    /**
     * 刘海屏处理
     */
    @TargetApi(Build.VERSION_CODES.P)
    static void applyCutoutMode(final Window window, final View decorView) {
        // Insets are null before attachment, and the cutout is null on displays without one; in
        // either case the attributes stay unchanged. Otherwise SHORT_EDGES lets the window extend
        // into the cutout along the short screen edges.
        if (decorView.getRootWindowInsets() != null) {
            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
            DisplayCutout cutout = rootWindowInsets.getDisplayCutout();
            if (cutout != null) {
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attrs);
            }
        }
    }

    /**
     * 刘海屏处理
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static void applyCutoutWhenAttached(Window window) {
        View decorView = window.getDecorView();
        if (ViewCompat.isAttachedToWindow(decorView)) {
            applyCutoutMode(window, decorView);
        } else {
            decorView.addOnAttachStateChangeListener(new DecorViewAttachListener(window));
        }
    }

    /**
     * Flyme 设置状态栏字体颜色
     * @param window 当前窗口
     * @param dark 是否修改为深色
     * @return 是否修改成功
     */
    private static boolean setMeizuStatusBarDarkMode(Window window, boolean dark) {
        // Returns true only if both named fields are found and written. Otherwise getDeclaredField
        // throws and false is returned, though the setDarkStatusIcon call below has already taken
        // effect.
        boolean result = false;
        if (window != null) {
            setDarkStatusIcon(window, dark);
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                meizuFlags.setAccessible(true);
                darkFlag.setAccessible(true);

                // The static field gives the bit mask and the instance field holds the current
                // flags. With dark the mask is ORed in, otherwise it is cleared; other bits are
                // kept.
                int bit = meizuFlags.getInt(null);
                int value = darkFlag.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                darkFlag.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception ignore) {
            }
        }
        return result;
    }

    /**
     * 小米miui
     * @param window 当前窗口
     * @param dark 是否改为深色
     * @return 是否修改成功
     */
    private static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
        // Returns true only if the named class, its static flag field and the window's
        // setExtraFlags method all resolve. Any reflection failure gives false.
        boolean result = false;
        if (window != null) {
            Class<?> clazz = window.getClass();
            // miui
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The arguments are value and mask. With dark the flag bit is set; otherwise value
                // 0 under the same mask clears it.
                extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
                result = true;
            } catch (Exception ignore) {
            }
        }
        return result;
    }

    /**
     * Starts from the base flag and carries over each listed flag only if it is already fully set;
     * all other current flags are dropped. Example: after makeStatusBarTransparent, a
     * LIGHT_STATUS_BAR base yields LIGHT_STATUS_BAR | LAYOUT_FULLSCREEN, losing LAYOUT_STABLE.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static int buildVisibilityFlags(Window window, int systemUiFlags) {
        systemUiFlags = addFlagIfSet(window, systemUiFlags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        systemUiFlags = addFlagIfSet(window, systemUiFlags, View.SYSTEM_UI_FLAG_FULLSCREEN);
        systemUiFlags = addFlagIfSet(window, systemUiFlags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        systemUiFlags = addFlagIfSet(window, systemUiFlags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        systemUiFlags = addFlagIfSet(window, systemUiFlags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        systemUiFlags = addFlagIfSet(window, systemUiFlags, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        return systemUiFlags;
    }

    /**
     * Rereads the decor view's visibility on each call and needs every bit of flag to be set.
     */
    private static int addFlagIfSet(Window window, int systemUiFlags, int flag) {
        View decorView = window.getDecorView();
        if ((decorView.getSystemUiVisibility() & flag) == flag) {
            return systemUiFlags | flag;
        } else {
            return systemUiFlags;
        }
    }

    /**
     * 设置状态栏图标颜色。Android 6.0以上
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean setDarkStatusIcon(Window window, boolean dark) {
        // With dark, LIGHT_STATUS_BAR goes in the base for dark icons. Otherwise LAYOUT_STABLE is
        // the base, so the icons turn light again.
        int systemUiFlags = buildVisibilityFlags(window, dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.getDecorView().setSystemUiVisibility(systemUiFlags);
        // The reflective result is ignored; this method returns true whenever it completes.
        if (RomUtils.isMiuiV9()) {
            setMiuiStatusBarDarkMode(window, dark);
        }
        return true;
    }

}
