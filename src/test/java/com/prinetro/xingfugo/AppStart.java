package com.prinetro.xingfugo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README), not a test: starts the shop server's stand-in, boots the app as a phone would
 * (AppApplication, then the launcher activity that the manifest names), lets the main looper run and follows the
 * screens the app opens, then prints the activity in front, its texts and the dialogs shown. Where Robolectric's
 * native graphics runs on this machine it also draws the screen to target/app-start.png.
 */
@RunWith(AppStart.Host.class)
public class AppStart {

    private static final File PNG = new File("target", "app-start.png");

    /** The host: Robolectric, with native graphics where its native runtime has a library for the machine. */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> testClass) throws InitializationError {
            super(withGraphics(testClass));
        }

        private static Class<?> withGraphics(Class<?> testClass) {
            if (nativeGraphics()) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
            return testClass;
        }
    }

    /** Robolectric's native runtime ships for x86-64 (Linux, Mac, Windows) and Arm Macs. */
    static boolean nativeGraphics() {
        String arch = System.getProperty("os.arch");
        return arch.equals("amd64") || arch.equals("x86_64") || System.getProperty("os.name").startsWith("Mac");
    }

    @Test
    public void start() throws Exception {
        System.out.println("Shop server stand-in at " + TestShop.start().baseUrl());
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity front = null;
        for (int i = 0; i < 10 && intent != null; i++) {
            front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            for (int t = 0; t < 300; t++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            do { // the system's screens (permission requests) are none of the app's
                intent = shadowOf(front).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
        System.out.println("Activity in front: " + front.getClass().getName());
        printTexts(front.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        if (!nativeGraphics()) {
            System.out.println("No PNG: Robolectric's native graphics doesn't run on this machine");
            return;
        }
        View screen = front.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(PNG)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + PNG.getAbsolutePath());
    }

    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace("\r\n", " ").replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
