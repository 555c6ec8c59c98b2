/*
 * Decides the first screen after launch. onAfterInit calls checkStartFlow, which shows a
 * PrivacyDialog until the "startAppFrist" flag is set and otherwise has the presenter load the
 * image base URL. showBaseImages, showAdverts and showError are the HomeView callbacks that carry
 * results back. A new base URL leads to the guide on first run or to an advert request afterwards,
 * and the advert list decides between AdvertisementActivity and MainActivity.
 */
package com.prinetro.xingfugo.ui.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prinetro.baselib.utils.SpUtils;
import com.prinetro.baselib.utils.StatusBar;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.mvp.view.HomeView;
import com.prinetro.xingfugo.ui.common.bean.BaseImageUrl;
import com.prinetro.xingfugo.ui.common.presenter.SplashPresenter;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;
import com.prinetro.xingfugo.widget.PrivacyDialog;

import java.util.List;

public class SplashActivity extends BaseActivity<SplashPresenter> implements HomeView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
    }

    @Override
    protected void initParams() {
        presenter = new SplashPresenter();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBar.makeStatusBarTransparent(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onAfterInit() {
        checkStartFlow();
    }

    final void checkStartFlow() {
        // 显示用户协议
        if (SpUtils.getBoolean("startAppFrist", false)) {
            presenter.loadStartImage();
        } else {
            showPrivacyDialog();
        }
    }

    private void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void loadSplashAdOrGuide() {
        // "isFristApp" defaults to true, so the guide shows until GuideActivity's start button
        // writes false; later launches ask for adverts with arguments 4 and "".
        if (!SpUtils.getBoolean("isFristApp", true)) {
            presenter.loadAdverts(4, "");
        } else {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        }
    }

    private void showPrivacyDialog() {
        PrivacyDialog dialog = PrivacyDialog.create(this);
        // SplashExitDialogListener receives both the activity and the dialog it listens to.
        dialog.setListener(new SplashExitDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showBaseImages(BaseImageUrl images) {
        // A non-empty URL is stored under imageBaseUrlKey and continues to the guide or the adverts.
        // An empty URL reuses the stored value and skips both.
        if (!TextUtils.isEmpty(images.getImageUrl())) {
            SpUtils.putString(AppConfig.imageBaseUrlKey, images.getImageUrl());
            // Both branches set AppConfig.imageBaseUrl before moving on.
            AppConfig.imageBaseUrl = images.getImageUrl();
            loadSplashAdOrGuide();
        } else {
            AppConfig.imageBaseUrl = SpUtils.getString(AppConfig.imageBaseUrlKey, "");
            navigateToMain();
        }
    }

    private void openNextScreen(List<AdvertInfoBean> beans) {
        // A null or empty list goes straight to MainActivity.
        if (beans == null || beans.size() == 0) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            // 有数据 启动广告界面
            if (!TextUtils.isEmpty(beans.get(0).getAdvicePic())) {
                Intent intent = new Intent(this, AdvertisementActivity.class);
                intent.putExtra(AdvertisementActivity.EXTRA_ADVERT_INFO_BEAN, beans.get(0));
                startActivity(intent);
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        // Finishes in every branch, so back does not return to the splash screen.
        finish();
    }

    @Override
    public void showAdverts(List<AdvertInfoBean> adverts) {
        // 判断数据，启动主界面或广告界面
        openNextScreen(adverts);
    }

    @Override
    public void showError(String msg) {
        // On failure the last stored base URL is restored, falling back to the default when none
        // was saved, and the app continues to MainActivity.
        AppConfig.imageBaseUrl = SpUtils.getString(AppConfig.imageBaseUrlKey, "");
        navigateToMain();
    }
}
