package com.prinetro.xingfugo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.order.activity.PickGoodQrCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The pick-up code of a self-pickup order waiting to be picked up, from its row in the orders tab: its QR code, saved to the album. */
@RunWith(RobolectricTestRunner.class)
public class PickUpCodeTest extends OrderTestSupport {

    @Test
    public void theRowOpensTheQrCodeOfThePickUpCode() throws Exception {
        String phone = "13800150041";
        long id = server.state().placeOrder(phone, 1, 1, "P201");
        server.state().markPaid(id, 2);
        // 41 comes before a delivery leaves; a self-pickup order at 41 still waits to be picked up.
        server.state().setOrderStatus(id, 41);
        OrderTestSupport.login(server, phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_order).performClick();
        TestShop.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ORDER") != null);
        RecyclerView unfinished = OrdersTabTest.page(main, 1);
        TestShop.waitFor(() -> OrdersTabTest.rows(unfinished) == 1);
        assertEquals("待取货", OrdersTabTest.text(unfinished, R.id.txStatus));

        // A paid order offers its code's actions, and no payment.
        assertEquals("复制取货码取货二维码", OrdersTabTest.shown(unfinished.getChildAt(0), R.id.btnConfirmReceipt, R.id.btnPay, R.id.btnLogistics));
        unfinished.getChildAt(0).findViewById(R.id.btnLogistics).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        PickGoodQrCodeActivity qr = Robolectric.buildActivity(PickGoodQrCodeActivity.class, next).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(OrdersTabTest.text(unfinished, R.id.txDeliveryCode), code);

        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        qr.findViewById(R.id.btn_save_qr_code).performClick();
        // The picture is written to the album's folder; Robolectric's MediaStore then can't decode it
        // to index it, where a device's does.
        assertTrue(new File(AppConfig.picturesDir).list((dir, name) -> name.endsWith(".jpg")).length > 0);
    }
}
