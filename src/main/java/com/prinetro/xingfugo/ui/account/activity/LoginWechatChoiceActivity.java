/*
 * Lets the user pick one of the pending accounts returned by a WeChat login, then either logs in
 * with that account's pending token or sends the user to the regular login screen. start() puts
 * the response bean into the intent under the class's simple name, and initData reads it back and
 * fills the list. Confirm runs confirmChoice, which either starts LoginActivity or asks the
 * presenter to log in. The presenter answers through the LoginResultView callbacks, and a success
 * finishes the screen. Leaving by the title bar or the back key first asks for confirmation in a
 * dialog.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.baselib.utils.SpanUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.widgetlib.view.TitleBar;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.contract.LoginResultView;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.account.adapter.WechatAccountAdapter;
import com.prinetro.xingfugo.ui.account.bean.LoginResponseBean;
import com.prinetro.xingfugo.ui.account.bean.LoginWechatResponseBean;
import com.prinetro.xingfugo.ui.account.bean.PendingTokenRequestBean;
import com.prinetro.xingfugo.ui.account.presenter.LoginWechatChoicePresenter;

import java.util.ArrayList;
import java.util.List;

public class LoginWechatChoiceActivity extends BaseActivity<LoginWechatChoicePresenter> implements LoginResultView {

    private RecyclerView recyclerView;
    private Button buttonConfirm;
    private TextView textViewAgreement;
    private TitleBar titleBar;

    /**
     * Created with null data; initData fills it with the pending members once the intent has been
     * read.
     */
    private WechatAccountAdapter adapter = new WechatAccountAdapter(null);

    private LoginWechatResponseBean loginWechatResponseBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_wechat_choice;
    }

    @Override
    protected void initData() {
        // When there is no intent, finish() is called but the method carries on; the bean stays
        // null, so the list setup below is skipped.
        if (getIntent() != null) {
            loginWechatResponseBean = (LoginWechatResponseBean) getIntent().getSerializableExtra(LoginWechatChoiceActivity.class.getSimpleName());
        } else {
            finish();
        }
        if (loginWechatResponseBean != null) {
            List<LoginWechatResponseBean.PendingMembersEntity> pendingMembersEntityList = loginWechatResponseBean.getPendingMembers();
            List<LoginWechatResponseBean.PendingMembersEntity> arrayList = new ArrayList<>();
            for (int i = 0; i < pendingMembersEntityList.size(); i++) {
                LoginWechatResponseBean.PendingMembersEntity entity = pendingMembersEntityList.get(i);
                // Only the first entry starts checked, so with three pending members index 0 is
                // preselected and getSelectedEntity has something to return before any tap.
                if (i == 0) {
                    entity.setCheck(true);
                }
                arrayList.add(entity);
            }
            // The adapter gets the original list; its entity objects already carry the check flag
            // set in the loop.
            adapter.setNewData(pendingMembersEntityList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        buttonConfirm = findViewById(R.id.confirm);
        textViewAgreement = findViewById(R.id.agreement);
        titleBar = findViewById(R.id.tool_bar);
    }

    @Override
    protected void initListener() {
        // This activity is the click listener, and onClick dispatches on the view id, so the
        // confirm button ends up in confirmChoice.
        buttonConfirm.setOnClickListener(this);
        // The title bar's back asks for confirmation before leaving, the same as the back key.
        titleBar.setOnBackListener(v -> {
            // Only the right button calls finish(); the left button does nothing, so the screen
            // stays open.
            CommonDialog dialog = CommonDialog.create(context, getResources().getString(R.string.wallet_set_pw_do));
            dialog.setListener(new CommonDialog.ClickListener() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    finish();
                }
            });
            dialog.show();
        });
        // The builder starts from the read-agreement text and appends the agreement title; the
        // colour and the AgreementLinkSpan are set after that append.
        SpanUtils.SpanBuilder spanBuilder = SpanUtils
                .createSpanBuilder(getResources().getString(R.string.login_read_agreement));
        spanBuilder.append(getResources().getString(R.string.login_agreement));
        spanBuilder.setForegroundColor(ContextCompat.getColor(this, R.color.colorPrimary));

        spanBuilder.setClickSpan(new AgreementLinkSpan(this));

        SpannableStringBuilder spannableStringBuilder = spanBuilder.build();
        // A TextView passes taps to clickable spans only when it has LinkMovementMethod, so the
        // agreement link would not react without this line.
        textViewAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        textViewAgreement.setText(spannableStringBuilder);
    }

    @Override
    protected void initParams() {
        presenter = new LoginWechatChoicePresenter();
        // Registering the presenter as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        getLifecycle().addObserver(presenter);
    }

    @Override
    protected void onAfterInit() {

    }

    @Override
    public void showLoginFailure(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void onLoginSuccess(LoginResponseBean result) {
        ToastUtils.showSuccessToast(getResources().getString(R.string.login_succes_toast));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key on its own never closes the screen;
        // only the dialog's right button does.
        CommonDialog dialog = CommonDialog.create(context, getResources().getString(R.string.wallet_set_pw_do));
        dialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // 所选账号已绑定手机号则直接登录，否则跳转登录页
                confirmChoice();
                break;
        }
    }

    private void confirmChoice() {
        LoginWechatResponseBean.PendingMembersEntity entity = adapter.getSelectedEntity();
        if (entity != null) {
            // TextUtils.isEmpty is true for both null and "", so an account with no mobile number
            // on record goes to LoginActivity instead of a token login.
            if (TextUtils.isEmpty(entity.getMobile())) {
                LoginActivity.start(this, adapter.getSelectedEntity());
            } else {
                PendingTokenRequestBean requestBean = new PendingTokenRequestBean();
                // Only the selected account's pending token goes into the request; the reply
                // arrives in onLoginSuccess or showLoginFailure.
                requestBean.setPendingToken(entity.getPendingToken());
                presenter.loginWithPendingToken(requestBean);
            }
        } else {
            // 在未选择任何账号的情况下跳转登录页
            LoginActivity.start(this, adapter.getSelectedEntity());
        }
    }

    public static void start(LoginActivity loginActivity, LoginWechatResponseBean logResponseBean) {
        Intent intent = new Intent(loginActivity, LoginWechatChoiceActivity.class);
        // The extra key must match the one initData reads, which is the class's simple name.
        intent.putExtra(LoginWechatChoiceActivity.class.getSimpleName(), logResponseBean);
        loginActivity.startActivity(intent);
    }
}
