/*
 * Checks ToastUtils' own toast views under Robolectric. The short toast and the success toast each
 * put their message in tv_msg, and the success toast also shows a drawable in iv_icon.
 */
package com.prinetro.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.prinetro.baselib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** baselib's screen elements, built from the generated resources. */
@RunWith(RobolectricTestRunner.class)
public class BaselibViewsTest {

    Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void toastsShowTheirMessageInTheirLayouts() {
        // AppContextHolder is initialised with the application context before the first ToastUtils
        // call.
        AppContextHolder.init(context);
        ToastUtils.showShortToast("已复制");
        assertEquals("已复制", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString());
        // Each check reads the latest toast, so it has to come right after the call that showed
        // that toast.
        ToastUtils.showSuccessToast("已保存至相册");
        assertEquals("已保存至相册", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString());
        Drawable icon = ((ImageView) ShadowToast.getLatestToast().getView().findViewById(R.id.iv_icon)).getDrawable();
        assertNotNull(icon);
    }
}
