/*
 * Shows the member's payment code as a QR image and as grouped digits, together with the balance
 * passed in under "membership_yue". onAfterInit requests a code from the presenter. showMemberCode
 * draws the code and starts a one-second countdown: MemberShipCodeHandler is built with this
 * activity and tickCountdown keeps sending it message 0. When the countdown runs out, the refresh
 * button reappears, and tapping it requests a new code. Failures and empty codes show the refresh
 * controls instead.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.QrCodeUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.contract.MemberCodeView;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.account.bean.GenerateMemberCodeBean;
import com.prinetro.xingfugo.ui.account.presenter.UserBalanceCodePresenter;

public class MemberShipCodeActivity extends BaseActivity<UserBalanceCodePresenter> implements MemberCodeView {

    private ImageView imgCode;
    private TextView refreshTextView, codeNumber, balanceText;

    private TextView tvRefresh;


    @Override
    protected void onAfterInit() {
        // A missing extra defaults to 0, which shows the zero-balance text.
        long membership = getIntent().getLongExtra("membership_yue", 0);
        if (membership > 0)
            balanceText.setText("当前可用余额 ¥" + MoneyFormatter.formatMoney(membership));
        else
            balanceText.setText("当前可用余额 ¥0");
        presenter.requestMemberCode();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_ship_code;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        imgCode = findViewById(R.id.img_code);
        refreshTextView = findViewById(R.id.loading_image);
        tvRefresh = findViewById(R.id.tv_refresh);
        codeNumber = findViewById(R.id.code_number);
        balanceText = findViewById(R.id.code_balance);
    }

    @Override
    protected void initListener() {
        setOnClickListeners(new int[]{R.id.tv_refresh});
    }

    @Override
    protected void initParams() {
        presenter = new UserBalanceCodePresenter();
    }

    /**
     * 倒计时 60s
     */
    private int time = 60;

    private Handler handler = new MemberShipCodeHandler(this);

    /**
     * Each call lowers time by one and schedules message 0 one second later, until time reaches 0.
     * Starting from 60, 59 calls reschedule and the 60th resets time to 60, shows the refresh
     * button and stops. Message 0 is the only message used, so removing it stops the countdown.
     */
    final void tickCountdown() {
        time--;
        if (time == 0) {
            time = 60;
            tvRefresh.setVisibility(View.VISIBLE);
            if (handler != null)
                handler.removeMessages(0);
        } else {
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                // A new request goes out every time; a successful reply starts the countdown again
                // from the current value of time.
                presenter.requestMemberCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clearing message 0 means no queued tick arrives after the activity is destroyed.
            handler.removeMessages(0);
        }
    }

    @Override
    public void showMemberCode(GenerateMemberCodeBean memberCode) {
        // An empty or null code counts as a failure and shows both refresh controls.
        if (TextUtils.isEmpty(memberCode.getMemberCode())) {
            refreshTextView.setVisibility(View.VISIBLE);
            tvRefresh.setVisibility(View.VISIBLE);
        } else {
            tvRefresh.setVisibility(View.GONE);
            // The QR bitmap is 380 by 380 pixels.
            Bitmap qrBitmap = QrCodeUtils.createQrCodeBitmap(memberCode.getMemberCode(), 380, 380);
            imgCode.setImageBitmap(qrBitmap);
            refreshTextView.setVisibility(View.GONE);
            tvRefresh.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(memberCode.getMemberCode())) {
                // The code is passed to formatCode with 4 as the group argument.
                codeNumber.setText(MoneyFormatter.formatCode(memberCode.getMemberCode(), 4));
            }
            // This first delayed message starts the countdown that tickCountdown continues.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }


    @Override
    public void showMemberCodeError(String message) {
        refreshTextView.setVisibility(View.VISIBLE);
        tvRefresh.setVisibility(View.VISIBLE);
        ToastUtils.showShortToast(message);
    }
}
