/*
 * Shows a launch advert with a skip label that counts down once per second and then opens
 * MainActivity. onAfterInit reads the AdvertInfoBean from the intent extra, attaches a pre-draw
 * listener to the image and posts the first countdown message. AdvertHandler then reschedules
 * itself each second and rewrites skipText. Tapping the skip label leaves at once, and tapping the
 * image opens the advert target only for URLs that pass the filter in onClick. onDestroy clears
 * the handler queue so no tick reaches a destroyed activity.
 */
package com.prinetro.xingfugo.ui.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetro.baselib.utils.ScreenUtils;
import com.prinetro.baselib.utils.StatusBar;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;
import com.prinetro.xingfugo.util.AdvertUtils;

import java.lang.ref.SoftReference;

public class AdvertisementActivity extends BaseActivity {

    /**
     * Key under which the caller puts the Serializable AdvertInfoBean; SplashActivity uses it to
     * pass the first advert of its list.
     */
    public static String EXTRA_ADVERT_INFO_BEAN = "extra_advertinfo_bean";

    ImageView adImage;
    private TextView skipText;

    private final Handler countdownHandler = new AdvertHandler(this);

    /**
     * Countdown driver that holds the activity through a SoftReference so a queued message does
     * not keep it strongly reachable; handleMessage ignores messages once the reference has been
     * cleared.
     */
    private static class AdvertHandler extends Handler {

        private static final int MSG_COUNTDOWN = 0;

        private final SoftReference<AdvertisementActivity> activityRef;
        /**
         * Decremented before it is shown, so starting at 3 the label reads 2s, then 1s, then 0s,
         * at which point MainActivity is opened.
         */
        private int secondsLeft = 3;

        public AdvertHandler(AdvertisementActivity activity) {
            this.activityRef = new SoftReference<>(activity);
        }

        /**
         * When the count reaches zero, this opens MainActivity and finishes the activity; the new
         * count is returned for the label in every case.
         */
        private int tickCountdown(Activity activity) {
            secondsLeft--;
            if (secondsLeft == 0) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
            return secondsLeft;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AdvertisementActivity activity = activityRef.get();
            if (activity != null && msg.what == MSG_COUNTDOWN) {
                activity.skipText.setText(tickCountdown(activity) + "s 跳过");
                // Each tick posts the next one a second later, so the countdown keeps running with
                // one pending message at a time.
                activity.countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            }
        }
    }

    AdvertInfoBean advertInfo;

    @Override
    protected void onAfterInit() {
        Intent intent = getIntent();
        // A missing or null extra shows a toast and finishes, returning before the listener and
        // countdown are set up.
        if (!intent.hasExtra(EXTRA_ADVERT_INFO_BEAN) || intent.getSerializableExtra(EXTRA_ADVERT_INFO_BEAN) == null) {
            ToastUtils.showShortToast("数据未传递过来");
            finish();
            return;
        }
        advertInfo = (AdvertInfoBean) intent.getSerializableExtra(EXTRA_ADVERT_INFO_BEAN);
        adImage.getViewTreeObserver().addOnPreDrawListener(new AdvertPreDrawListener(this));
        // The first tick lands after one second.
        countdownHandler.sendEmptyMessageDelayed(AdvertHandler.MSG_COUNTDOWN, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initParams() {
        setOnClickListeners(new int[]{R.id.tv_jump, R.id.iv_advert});
    }

    @Override
    protected void initViews() {
        skipText = findViewById(R.id.tv_jump);
        adImage = findViewById(R.id.iv_advert);
        // When the status bar mode can be changed, the skip label's top margin grows by the
        // status-bar height, keeping it clear of the bar made transparent in onCreate.
        if (StatusBar.canChangeStatusBarMode()) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) skipText.getLayoutParams();
            layoutParams.topMargin += ScreenUtils.getStatusBarHeight(this);
            skipText.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.iv_advert:
                // Only a non-empty URL that contains neither "/app/homeMenu" nor "/app/shopTheme"
                // reacts to a tap; otherwise the countdown keeps running.
                if (!TextUtils.isEmpty(advertInfo.getAdviceUrl()) && !advertInfo.getAdviceUrl().contains("/app/homeMenu")
                        && !advertInfo.getAdviceUrl().contains("/app/shopTheme")) {
                    // MainActivity is started and the pending tick removed before navigating, so
                    // the countdown cannot open a second MainActivity after the advert target is
                    // launched.
                    startActivity(new Intent(this, MainActivity.class));
                    if (countdownHandler != null) {
                        countdownHandler.removeMessages(AdvertHandler.MSG_COUNTDOWN);
                    }
                    AdvertUtils.navigateToAdvert(context, advertInfo, "advertisement");
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is made transparent before the superclass's onCreate runs.
        StatusBar.makeStatusBarTransparent(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message and callback, including the next countdown
        // tick.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
