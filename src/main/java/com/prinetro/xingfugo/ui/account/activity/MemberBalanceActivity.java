/*
 * Shows the member's stored-value balance and a new-coupon dot, and links to recharge, records,
 * coupons, the member code and the transaction-password screens. onResume calls refreshBalance,
 * which asks the presenter for the balance and the coupon count. Results come back through the
 * CouponView callbacks showCouponBalance and showCouponCount. The activity registers with EventBus
 * in initData and unregisters in onDestroy. A RechargeOfBalanceEvent loads the coupons earned by
 * that recharge and refreshes the balance, and showRechargeCoupon then opens a dialog with the
 * gift amount and the coupon list. totalAmount holds the last balance and is passed on to the
 * recharge and member-code screens.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.widgetlib.dialog.ContentDialog;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.contract.CouponView;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.event.RechargeOfBalanceEvent;
import com.prinetro.xingfugo.ui.account.adapter.UserRechageCouponAdapter;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.EventCouponNum;
import com.prinetro.xingfugo.ui.account.bean.UserInfoCouponCountBean;
import com.prinetro.xingfugo.ui.account.bean.UserRechargeResultCouponeBean;
import com.prinetro.xingfugo.ui.account.presenter.UserBalancePresenter;
import com.prinetro.xingfugo.ui.wallet.activity.XFWalletModiftPwActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberBalanceActivity extends BaseActivity<UserBalancePresenter> implements CouponView {

    private TextView newCouponDot;
    private TextView tvMemberCode, balanceText;
    private RelativeLayout rlCoupon, rlRecharge_record, rlConsumption_record, rlSetTransPassword, rlReseTransPassword;
    /**
     * The last balance reported by showCouponBalance. It is 0 until then, and also whenever the
     * reported balance is not positive. It is sent under "nowMemberShip" to the recharge screen
     * and under "membership_yue" to the member-code screen.
     */
    private long totalAmount;
    private TextView rechargeText;

    @Override
    protected void onAfterInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_balance;
    }

    @Override
    protected void initData() {
        // This registration pairs with the unregister in onDestroy; each is done once per activity
        // instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        rechargeText = findViewById(R.id.recharge);
        balanceText = findViewById(R.id.xf_wallet_balance);
        rlRecharge_record = findViewById(R.id.layout_recharge_record);
        rlConsumption_record = findViewById(R.id.layout_xf_account_record);
        rlCoupon = findViewById(R.id.layout_coupon);
        newCouponDot = findViewById(R.id.point_coupon);
        tvMemberCode = findViewById(R.id.xf_user_member_code);
        newCouponDot = (TextView) findViewById(R.id.point_coupon);
        rlSetTransPassword = (RelativeLayout) findViewById(R.id.layout_set_pw);
        rlReseTransPassword = (RelativeLayout) findViewById(R.id.layout_reset_pw);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initListener() {
        // Each listed id gets this activity as its click listener, and onClick switches over the
        // same ids, so a new clickable row must be added in both places.
        setOnClickListeners(new int[]{R.id.layout_reset_pw, R.id.layout_set_pw, R.id.layout_recharge_record,
                R.id.layout_xf_account_record, R.id.recharge, R.id.layout_coupon, R.id.xf_user_member_code});
    }

    @Override
    protected void initParams() {
        presenter = new UserBalancePresenter();
    }


    private void refreshBalance() {
        // Both requests are sent together; their replies update the balance text and the coupon
        // dot independently.
        presenter.loadBalance();
        presenter.loadCouponCount();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge:
                Intent intent = new Intent(MemberBalanceActivity.this, MembershipRechargeActivity.class);
                // MembershipRechargeActivity shows this value directly when it is positive, and
                // asks for the balance itself otherwise.
                intent.putExtra("nowMemberShip", totalAmount);
                startActivity(intent);
                break;
            case R.id.layout_set_pw:
                startActivity(new Intent(this, XFWalletModiftPwActivity.class));
                break;
            case R.id.layout_reset_pw:
                // 判断是否绑定手机，若未绑定，toast提示
                if (!TextUtils.isEmpty(AppSession.getInstance().getLoginAccount().getMobile())) {
                    // The pattern masks the middle four digits of the first run of eleven digits.
                    // For example "12345678901" becomes "123XXXX8901". Numbers with no such run
                    // are shown unchanged.
                    String formatPhone = AppSession.getInstance().getLoginAccount().getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1XXXX$2");
                    CommonDialog dialog = CommonDialog.create(context, "短信验证码将发送到已绑定手机\n" + formatPhone);
                    dialog.setTitleText("重置交易密码");
                    dialog.setLeftText("取消");
                    dialog.setRightText("确定");
                    // The dialog's button presses are handled by MemberBalanceActionCallback,
                    // which is given this activity.
                    dialog.setListener(new MemberBalanceActionCallback(this));
                    dialog.show();
                } else {
                    ToastUtils.showShortToast("手机号码为空");
                }

                break;
            case R.id.layout_recharge_record:
                startActivity(new Intent(this, RechargeRecordActivity.class));
                break;
            case R.id.layout_xf_account_record:
                startActivity(new Intent(this, BalanceConsumptionRecordActivity.class));
                break;
            case R.id.layout_coupon:
                startActivity(new Intent(this, ShopCouponActivity.class));
                break;
            case R.id.xf_user_member_code:
                Intent memberCode = new Intent(this, MemberShipCodeActivity.class);
                memberCode.putExtra("membership_yue", totalAmount);
                startActivity(memberCode);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later RechargeOfBalanceEvent and EventCouponNum posts from reaching
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the presenter calls and the view
     * updates that follow start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RechargeOfBalanceEvent event) {
        // The order id from the event selects which recharge's gift result is loaded;
        // refreshBalance then reloads the balance and the coupon count.
        presenter.loadRechargeCoupon(event.orderId);
        refreshBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCouponNum eventCouponNum) {
        // Only a formTo value of 1 closes this screen; any other value is ignored.
        if (eventCouponNum.getFormTo() == 1) {
            this.finish();
        }
    }

    @Override
    public void showCouponTipMessage(String tips) {

    }

    @Override
    public void showCouponBalance(BalanceInfoBean balance) {
        // A null balance leaves both the text and totalAmount as they were.
        if (balance != null) {
            // A positive balance is formatted and stored. Zero or a negative value shows "0" and
            // resets totalAmount to 0, so a negative amount is never passed on.
            if (balance.getTotalAmount() > 0) {
                totalAmount = balance.getTotalAmount();
                balanceText.setText(Html.fromHtml("&yen") + " " + MoneyFormatter.formatMoney(balance.getTotalAmount()));
            } else {
                totalAmount = 0;
                balanceText.setText(Html.fromHtml("&yen") + " " + "0");
            }
        }
    }

    @Override
    public void showRechargeCoupon(UserRechargeResultCouponeBean coupon) {
        if (coupon != null) {
            showRechargeResult(coupon);
        }
    }

    @Override
    public void showCouponCount(UserInfoCouponCountBean coupons) {
        // The dot is shown for hasNewCoupon "1" and hidden for other values. Null or empty
        // values leave it as it was.
        if (coupons == null || TextUtils.isEmpty(coupons.getHasNewCoupon())) {
            return;
        }
        if (!TextUtils.isEmpty(coupons.getHasNewCoupon()) && coupons.getHasNewCoupon().equals("1"))
            newCouponDot.setVisibility(View.VISIBLE);
        else
            newCouponDot.setVisibility(View.GONE);
    }

    @Override
    public void showCouponMessage(String message) {

    }

    @Override
    public void showCouponError(String message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume updates the balance after the user returns from the recharge,
        // record or coupon screens.
        refreshBalance();
    }


    /**
     * 显示充值赠送额度及优惠券
     *
     * @param userRechargeResultCoupone 充值结果
     */
    private void showRechargeResult(UserRechargeResultCouponeBean userRechargeResultCoupone) {
        ContentDialog dialog = ContentDialog.create(context, R.layout.dialog_recharge_result_layout);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view_coupon);
        recyclerView.setLayoutManager(new NonScrollableLayoutManager(this, context));
        LinearLayout layout = dialog.findViewById(R.id.layout_rech_amount);
        TextView tvGiveAmount = dialog.findViewById(R.id.tv_give_amount);
        // The gift-amount row is shown only when the gift amount is above zero; otherwise only the
        // coupon list is shown.
        if (userRechargeResultCoupone.getGivenAmount() > 0) {
            layout.setVisibility(View.VISIBLE);
            tvGiveAmount.setText(MoneyFormatter.formatAmount(userRechargeResultCoupone.getGivenAmount()));
        } else {
            layout.setVisibility(View.GONE);
        }
        // The adapter is built directly from the coupon references in the recharge result.
        UserRechageCouponAdapter adapter = new UserRechageCouponAdapter(userRechargeResultCoupone.getCouponRefs());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        ImageView imgClose = dialog.findViewById(R.id.dialog_exit);
        // The close icon gets a DialogDismissClickListener holding this activity and the dialog;
        // the dialog is shown only after all its views are set.
        imgClose.setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }


}
