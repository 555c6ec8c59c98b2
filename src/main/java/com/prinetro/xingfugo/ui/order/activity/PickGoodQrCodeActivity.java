/*
 * Shows an order's pickup code as a QR image and lets the user save the screen to the photo album.
 * The code comes in the "extra_order_code" extra written by start, and initData renders it into
 * qrCodeView, so the views must already be bound by then. Saving first requests storage read and
 * write permissions. It then captures the scroll view to a JPEG in AppConfig.picturesDir,
 * registers the file with MediaStore and triggers a media scan. A refusal instead opens a dialog
 * that points to settings.
 */
package com.prinetro.xingfugo.ui.order.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.baselib.utils.FileUtils;
import com.prinetro.baselib.utils.QrCodeUtils;
import com.prinetro.baselib.utils.ScreenUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能简述：取货二维码页面
 */
public class PickGoodQrCodeActivity extends BaseActivity {

    /**
     * ScrollView
     */
    private ScrollView scrollView;
    /**
     * 二维码
     */
    private ImageView qrCodeView;
    /**
     * 保存按钮
     */
    private TextView saveButton;

    @Override
    protected void onAfterInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_good_qrcode;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing or null extra only shows a toast and leaves the QR image empty.
        if (intent.hasExtra("extra_order_code") && intent.getStringExtra("extra_order_code") != null) {
            String orderCode = intent.getStringExtra("extra_order_code");
            showQrCode(qrCodeView, orderCode);
        } else {
            ToastUtils.showShortToast("取货吗没有传递过来");
        }
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        scrollView = findViewById(R.id.scroll_view);
        qrCodeView = findViewById(R.id.iv_qr_code);
        saveButton = findViewById(R.id.btn_save_qr_code);
    }

    @Override
    protected void initListener() {
        setOnClickListeners(R.id.btn_save_qr_code);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_qr_code:
                RxPermissions mRxPermissions = new RxPermissions(this);
                // RxPermissions emits true only when every requested permission is granted, so a
                // single denial takes the dialog branch.
                mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                saveQrCodeToAlbum();
                            } else {
                                CommonDialog dialog = CommonDialog.create(context, "未授予权限");
                                dialog.setListener(new PickGoodQrCodeSettingsListener(this));
                                dialog.setRightText("去设置");
                                dialog.show();
                            }
                        });
                break;
        }
    }

    public static void start(Activity activity, String orderCode) {
        Intent intent = new Intent(activity, PickGoodQrCodeActivity.class);
        intent.putExtra("extra_order_code", orderCode);
        activity.startActivity(intent);
    }

    public void showQrCode(ImageView ivQr, String qr) {
        //生成二维码
        int dimen = DimenUtils.getDimensionPixels(context, R.dimen.x200);
        // The bitmap is square, with both sides taken from the same dimension; a null result from
        // the generator leaves the image view unchanged.
        Bitmap qrBitmap = QrCodeUtils.createQrCodeBitmap(qr, dimen, dimen);
        if (qrBitmap != null) {
            ivQr.setImageBitmap(qrBitmap);
        }
    }

    /**
     * 保存二维码到相册
     */
    private void saveQrCodeToAlbum() {
        FileOutputStream out = null;
        try {
            // The button label is switched only while the scroll view is captured and is restored
            // right after. The pixel dimension is divided by display density; for example, 48 px
            // at density 3.0 gives 16.
            saveButton.setText("示例烘焙取货二维码");
            // The corner radius goes in dp.
            Bitmap image = ScreenUtils.captureScrollView(scrollView, R.color.bg_qr_code,
                    (int) (getResources().getDimension(R.dimen.qr_code_padding) / getResources().getDisplayMetrics().density));
            saveButton.setText("保存取货二维码图片");
            File appDir = new File(AppConfig.picturesDir);
            // mkdir creates only the last directory level. If the folder cannot be made, opening
            // the stream throws and the failure toast appears.
            if (!appDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                appDir.mkdir();
            }
            // A timestamp name gives each save its own file unless two saves fall in the same
            // millisecond.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            out = new FileOutputStream(file);
            // Quality 100 is the JPEG maximum, the least compressed output.
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, "示例App取货码");
            // The broadcast asks the media scanner to index the written file so gallery apps list
            // it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileUtils.toUri(this, file)));
            ToastUtils.showSuccessToast("已保存至相册");
        } catch (Exception e) {
            Logger.e(e.getMessage(), new Object[0]);
            ToastUtils.showFailedToast("保存图片失败");
        } finally {
            // Once the stream has been opened, it is closed on both success and failure.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
