/*
 * Lists the recharge options for the current shop and starts a payment for the option the user
 * taps. initData reads the balance and the from-pay-order flag from the intent. onAfterInit then
 * shows the balance, or requests it, and requests the option labels. showRechargeLabels requests
 * the rules text, and showRechargeExplain reveals the rules row and opens the rules popup. Tapping
 * an option asks the presenter for an order, and showRechargePayId opens RechargeActivity with
 * that order id and the tapped amount. A RechargeOfBalanceEvent from EventBus closes the screen.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.contract.RechargeView;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.event.RechargeOfBalanceEvent;
import com.prinetro.xingfugo.ui.account.adapter.MemberShipRechargeAdapter;
import com.prinetro.xingfugo.ui.account.adapter.RechargeExplainAdapter;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeExplainBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeLabelItemBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeOrderIdRequst;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordBean;
import com.prinetro.xingfugo.ui.account.presenter.UserRechargeRecordPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MembershipRechargeActivity extends BaseActivity<UserRechargeRecordPresenter> implements RechargeView {

    /**
     * Created with no data; showRechargeLabels fills it when the labels arrive.
     */
    private MemberShipRechargeAdapter adapter = new MemberShipRechargeAdapter(this, null);
    private RecyclerView recyclerView;
    private TextView tvBalance;
    /**
     * The balance from the "nowMemberShip" extra, or 0 when the extra is missing.
     */
    private long balance;

    private RelativeLayout rechargeRulesRl, rechargeAnchorRl;

    private LinearLayout agreementLinear;

    /**
     * Rule items cached by showRechargeExplain and reused when the rules row is tapped again.
     */
    private List<RechargeExplainBean.RechargeExplainItem> mItemMembershipRecharge;
    /**
     * Passed through to RechargeActivity and otherwise unused here.
     */
    private boolean fromPayOrder = false;
    /**
     * Amount of the last tapped item. showRechargePayId needs it to open RechargeActivity.
     */
    private String needAmount;

    @Override
    protected void onAfterInit() {
        // A positive balance from the intent is shown without a request. Zero or a missing value
        // shows "0" first and then asks the presenter; showBalance replaces the text when the
        // reply arrives.
        if (balance > 0) {
            tvBalance.setText("当前可用余额 ￥" + MoneyFormatter.formatMoney(balance));
        } else {
            tvBalance.setText("当前可用余额 ￥0");
            presenter.requestBalance();
        }
        // The shop id is turned into a string by concatenation before it is sent.
        presenter.requestRechargeLabels(AppSession.getInstance().getCurrentShopId() + "");
    }

    @Override
    protected int getLayoutId() {
        // Registration happens here and pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_member_ship_recharge;
    }

    @Override
    protected void initData() {
        balance = getIntent().getLongExtra("nowMemberShip", 0);
        // When the extra is absent, fromPayOrder keeps its default of false.
        if (getIntent().hasExtra("extra_from_pay_order")) {
            fromPayOrder = getIntent().getBooleanExtra("extra_from_pay_order", false);
        }
    }

    @Override
    protected void initViews() {
        tvBalance = findViewById(R.id.tv_balance);
        rechargeRulesRl = findViewById(R.id.rl_recharge_rules);
        rechargeAnchorRl = findViewById(R.id.rl_btn);
        recyclerView = findViewById(R.id.recycler_view_recharge);
        agreementLinear = findViewById(R.id.layout_agreement);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        setOnClickListeners(new int[]{R.id.layout_agreement, R.id.rl_recharge_rules});
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            RechargeLabelItemBean rechargeLabelItem = adapter.getData().get(position);
            // Items without a rule id are ignored, so no order is requested for them.
            if (TextUtils.isEmpty(rechargeLabelItem.getRechargeRuleId())) {
                return;
            }
            // needAmount is set before the request because showRechargePayId needs it once the
            // order id comes back.
            needAmount = rechargeLabelItem.getRechargeAmount();
            RechargeOrderIdRequst requst = new RechargeOrderIdRequst();
            requst.setRuleId(rechargeLabelItem.getRechargeRuleId());
            requst.setShopId(AppSession.getInstance().getCurrentShopId() + "");
            presenter.requestRechargeOrder(requst);
        });
    }


    @Override
    protected void initParams() {
        presenter = new UserRechargeRecordPresenter();
    }

    @Override
    public void showRechargeLabels(List<RechargeLabelItemBean> rechargeLabelItems) {
        // A null or empty list leaves the adapter's current data in place, but the rules text is
        // requested either way.
        if (rechargeLabelItems != null && rechargeLabelItems.size() != 0) {
            adapter.setNewData(rechargeLabelItems);
        }
        presenter.requestRechargeExplain();
    }

    @Override
    public void showRechargeNotice(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showRechargeLabelsError(String message) {

    }

    @Override
    public void showRechargeRecord(RechargeRecordBean rechargeRecord) {

    }

    @Override
    public void showBalanceError(String message) {

    }

    @Override
    public void showRechargeExplainError(String message) {

    }

    @Override
    public void showRechargeError(RequestErrorType errorType, String message) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_agreement:
                Intent intent = new Intent(this, AgreementDetailsActivity.class);
                // AgreementDetailsActivity receives the text code to load and the title to show.
                intent.putExtra("textCode", "recharge_explain");
                intent.putExtra("extra_title", "充值协议");
                startActivity(intent);
                break;
            case R.id.rl_recharge_rules:
                // If the rules have not loaded yet, they are requested and the reply opens the
                // popup through showRechargeExplain; otherwise the cached items are shown at once.
                if (null == mItemMembershipRecharge || mItemMembershipRecharge.size() == 0) {
                    presenter.requestRechargeExplain();
                } else
                    showExplainPopup(rechargeAnchorRl, this, mItemMembershipRecharge);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RechargeOfBalanceEvent event) {
        // MemberBalanceActivity receives the same event and refreshes itself, while this screen
        // simply closes.
        this.finish();
    }


    @Override
    public void showRechargePayId(String message) {
        // Both the order id and the tapped amount must be non-empty; otherwise nothing happens.
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(needAmount))
            RechargeActivity.start(this, message, needAmount, fromPayOrder);
    }

    /**
     * Bottom popup listing the recharge rules. It dims the activity to 0.7 alpha while shown and
     * hands the activity to MembershipRechargePopupDismissListener on dismiss.
     */
    public void showExplainPopup(View anchor, Activity activity, List<RechargeExplainBean.RechargeExplainItem> explainList) {
        PopupWindow window = new PopupWindow(activity);
        window.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(activity, R.layout.activity_recharge_info, null);
        TextView tvSure = (TextView) view.findViewById(R.id.sure);
        ImageView imgExit = (ImageView) view.findViewById(R.id.recharge_back);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        listView.setAdapter(new RechargeExplainAdapter(activity, explainList));
        window.setOnDismissListener(new MembershipRechargePopupDismissListener(this, activity));
        window.setContentView(view);
        // A transparent ColorDrawable is set as the popup's background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        ModifyInfoActivity.setWindowAlpha(activity, 0.7f);
        window.setAnimationStyle(R.style.anim_menu_bottombar);
        // The popup is shown relative to the window that holds the anchor view, using the slide-up
        // animation style set above.
        window.showAtLocation(anchor, Gravity.CENTER_VERTICAL, 0, 0);
        window.setOutsideTouchable(false);
        // The close icon and the confirm text each get their own listener class, built with this
        // activity and the popup window.
        imgExit.setOnClickListener(new MembershipRechargePopupCloseListener(this, window));
        tvSure.setOnClickListener(new MembershipRechargePopupCancelListener(this, window));
    }

    @Override
    public void showBalance(BalanceInfoBean balanceInfoBean) {
        // Whatever total the reply holds is formatted, with no check for zero or a negative value.
        tvBalance.setText("当前可用余额 ¥" + MoneyFormatter.formatMoney(balanceInfoBean.getTotalAmount()));
    }

    @Override
    public void showRechargeExplain(RechargeExplainBean rechargeExplain) {
        if (rechargeExplain != null) {
            // Only a visible value of "1" shows the rules row. Because the reply that follows the
            // labels request also lands here, the popup opens by itself when the screen first
            // loads, provided the rules list is not empty.
            if (rechargeExplain.getVisible().equals("1")) {
                rechargeRulesRl.setVisibility(View.VISIBLE);
                if (rechargeExplain.getRechargeExplainDetails() != null
                        && rechargeExplain.getRechargeExplainDetails().size() != 0) {
                    mItemMembershipRecharge = rechargeExplain.getRechargeExplainDetails();
                    showExplainPopup(rechargeAnchorRl, this, mItemMembershipRecharge);
                }
            } else {
                rechargeRulesRl.setVisibility(View.GONE);
            }
        }
    }
}
