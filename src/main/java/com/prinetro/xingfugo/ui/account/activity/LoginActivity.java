/*
 * Runs phone number and SMS code login, and binding a phone number to a WeChat account. While
 * noticeIcon is visible the screen is in plain SMS login mode. showWechatBindView hides it, which
 * switches both the code request type and the submit action to binding mode using pendingToken.
 * The phone field formats itself as "3 4 4" digit groups, and the get-code button is enabled only
 * for a valid number. WeChat results arrive through the EventBus handler and
 * showWechatLoginResult. Each successful path ends in onLoginSuccess, which sets up the push
 * alias, broadcasts the login and closes the screen.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.SpUtils;
import com.prinetro.baselib.utils.SpanUtils;
import com.prinetro.baselib.utils.SystemUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.widgetlib.view.RoundImageView;
import com.prinetro.widgetlib.view.TitleBar;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.event.LoginUserChangeEvent;
import com.prinetro.xingfugo.event.WXLoginEvent;
import com.prinetro.xingfugo.jpush.TagAliasHelper;
import com.prinetro.xingfugo.account.contract.LoginView;
import com.prinetro.xingfugo.ui.account.bean.BindingPhoneNumRequestBean;
import com.prinetro.xingfugo.ui.account.bean.LoginRequestBean;
import com.prinetro.xingfugo.ui.account.bean.LoginResponseBean;
import com.prinetro.xingfugo.ui.account.bean.LoginWechatRequestBean;
import com.prinetro.xingfugo.ui.account.bean.LoginWechatResponseBean;
import com.prinetro.xingfugo.ui.account.bean.VerificationCodeRequestBean;
import com.prinetro.xingfugo.ui.account.presenter.LoginPresenter;
import com.prinetro.xingfugo.util.CountdownUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter> implements TextWatcher, LoginView {

  /**
   * Holds the phone digits with spaces removed. afterTextChanged sets it, and it is sent with both
   * the code request and the submit.
   */
  String mobile = "";
  private ImageView noticeIcon;
  private Button loginButton;
  private EditText phoneInput;
  private EditText codeInput;
  TextView getCodeButton;
  private TextView agreementText;
  private TitleBar titleBar;
  /**
   * While true, afterTextChanged leaves the get-code button's text alone, and startCountdown
   * refuses to start a second countdown.
   */
  boolean codeSending = false;
  private View wechatBindLayout;
  private View smsLoginLayout;
  private RoundImageView avatarImage;
  private TextView nicknameText;
  /**
   * Token for binding a phone to a WeChat account. It comes from the intent or a single pending
   * member, and onLoginSuccess clears it.
   */
  private String pendingToken;

  private LoginWechatResponseBean.PendingMembersEntity wechatMember;

  @Override
  protected int getLayoutId() {
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // Registers for EventBus here; onDestroy unregisters.
    EventBus.getDefault().register(this);
    return R.layout.activity_login;
  }

  @Override
  protected void initData() {
    if (getIntent() != null) {
      // Present only when LoginActivity.start launched this screen from the WeChat account choice
      // screen.
      wechatMember = (LoginWechatResponseBean.PendingMembersEntity)getIntent().getSerializableExtra("wechat_choice");
    } else {
      finish();
    }
    // With a chosen WeChat member, opens straight into binding mode, showing that member's avatar
    // and nickname.
    if (wechatMember != null) {
      showWechatBindView();
      ImageLoaderHolder.getInstance().loadImage(this, wechatMember.getAvatar(),avatarImage);
      nicknameText.setText(wechatMember.getNickname());
      pendingToken = wechatMember.getPendingToken();
      ToastUtils.showShortToast(getResources().getString(R.string.wechat_login_fail_for_no_bind));
    }
  }

  @SuppressLint("CheckResult")
  @Override
  protected void initListener() {
    getCodeButton.setOnClickListener(this);
    // Stays disabled until afterTextChanged sees a valid 11-digit number.
    getCodeButton.setEnabled(false);
    noticeIcon.setOnClickListener(this);
    loginButton.setOnClickListener(this);
    phoneInput.addTextChangedListener(this);
    titleBar.setOnBackListener(v -> showExitDialog());

    //用户协议文案构建
    SpanUtils.SpanBuilder spanBuilder = SpanUtils.createSpanBuilder(
        getResources().getString(R.string.agreement_str_first));
    spanBuilder.append(getResources().getString(R.string.agreement_str_second));
    spanBuilder.setForegroundColor(ContextCompat.getColor(this, R.color.colorRed));
    // Only the appended second string is red and clickable. LinkMovementMethod is what lets a
    // TextView pass taps to a click span.
    spanBuilder.setClickSpan(new RegisterAgreementSpan(this));
    SpannableStringBuilder spannableStringBuilder = spanBuilder.build();
    agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    agreementText.setText(spannableStringBuilder);
    codeInput.addTextChangedListener(new CodeInputWatcher(this));
  }

  @Override
  protected void initParams() {
    presenter = new LoginPresenter();
    // The presenter observes this activity's lifecycle.
    getLifecycle().addObserver(presenter);
  }

  @Override
  protected void initViews() {
    titleBar = findViewById(R.id.login_title_bar);
    phoneInput = findViewById(R.id.phone_edit);
    codeInput = findViewById(R.id.code_edit);
    getCodeButton = findViewById(R.id.send_verification_button);
    agreementText = findViewById(R.id.agreement_text);
    loginButton = findViewById(R.id.login_button);
    noticeIcon = findViewById(R.id.notice_image);

    wechatBindLayout = findViewById(R.id.wechat_bind_layout);
    smsLoginLayout = findViewById(R.id.sms_login_layout);
    avatarImage = findViewById(R.id.wx_avatar);
    nicknameText = findViewById(R.id.nickname);

    avatarImage.setAllRadius(DimenUtils.getDimensionPixelSize(this, R.dimen._22sdp));
    avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    disableLoginButton();
  }

  @Override protected void onAfterInit() {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // An empty field is left alone, so clearing the input never triggers a rewrite.
    if (s == null || s.length() == 0) {
      return;
    }
    StringBuilder stringBuilder = new StringBuilder();
    for (int i = 0; i < s.length(); i++) {
      // Spaces are dropped unless they sit at index 3 or 8, where the formatter itself puts them.
      if (i != 3 && i != 8 && s.charAt(i) == ' ') {
        continue;
      } else {
        stringBuilder.append(s.charAt(i));
        // When the built text reaches 4 or 9 chars and its last char is not a space, a space goes
        // in before that char. Example: "13812345678" becomes "138 1234 5678", which is 13 chars.
        if ((stringBuilder.length() == 4 ||stringBuilder.length() == 9)) {
          char c = stringBuilder.charAt(stringBuilder.length() - 1);
          if (' ' == c) {
            continue;
          } else {
            stringBuilder.insert(stringBuilder.length() - 1, ' ');
          }
        }
      }
    }
    // Rewrites only when formatting changed something. setText fires this watcher again, and the
    // equal text on that second pass ends the loop.
    if (!stringBuilder.toString().equals(s.toString())) {
      phoneInput.setText(stringBuilder.toString());
      phoneInput.setSelection(phoneInput.getText().toString().trim().length());
    }

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Length 13 is exactly a formatted 11-digit number such as "138 1234 5678". Any other length
    // disables the button and greys it.
    if (s.toString().length() == 13) {
      mobile = s.toString().replaceAll(" ", "");
      if (isValidPhone(mobile)) {
        getCodeButton.setEnabled(true);
        getCodeButton.setTextColor(getResources().getColor(R.color.colorRed));
        if (!codeSending){
          getCodeButton.setText(getResources().getText(R.string.get_code));
        }
      } else {
        ToastUtils.showShortToast(getResources().getString(R.string.invalid_phone));
      }
    } else {
      getCodeButton.setTextColor(getResources().getColor(R.color.color_bbb));
      if (!codeSending){
        getCodeButton.setText(getResources().getText(R.string.get_code));
      }
      getCodeButton.setEnabled(false);
    }

    // Covers an 11-digit value that has no spaces in it. A valid one enables the button and puts
    // the cursor at the end.
    if (!s.toString().contains(" ")) {
      if (s.toString().length() == 11 && isValidPhone(s.toString())) {
        phoneInput.setSelection(phoneInput.getText().toString().length());
        getCodeButton.setEnabled(true);
        getCodeButton.setTextColor(getResources().getColor(R.color.colorRed));
        if (!codeSending){
          getCodeButton.setText(getResources().getText(R.string.get_code));
        }
      }
    }
  }

  public boolean isValidPhone(String phone) {
    // Valid numbers are exactly 11 digits with a leading 1. For example "13812345678" matches,
    // while "23812345678" and "1381234567" do not.
    Pattern phoneRex = Pattern.compile("^[1]\\d{10}$");
    return phoneRex.matcher(phone).matches();
  }


  @Override
  public void showSmsCodeSent(String message) {
    ToastUtils.showShortToast(getResources().getString(R.string.verify_code_sent) + message);
  }

  @Override
  public void showLoginResult(LoginResponseBean bean) {
    onLoginSuccess();
  }

  private void onLoginSuccess() {

    //恢复极光推送
    boolean pushStopped =
        JPushInterface.isPushStopped(this);
    if (pushStopped){
      JPushInterface.resumePush(this);
    }

    // The same sequence number is stored under "jpush_alias" and passed to applyTagAlias.
    int sequence = MoneyFormatter.generateSequence();
    if (AppSession.getInstance().getLoginAccount() != null) {
      SpUtils.putInt("jpush_alias", sequence);
    }
    TagAliasHelper.TagAliasBean tagAliasBean = new TagAliasHelper.TagAliasBean();
    // The alias is the logged-in user's id; action 2 and isAliasAction are handed to
    // TagAliasHelper as they are.
    tagAliasBean.action = 2;
    tagAliasBean.alias = "" + AppSession.getInstance().getLoginAccount().getUserId();
    tagAliasBean.isAliasAction = true;
    TagAliasHelper.getInstance().applyTagAlias(getApplicationContext(), sequence, tagAliasBean);
    // Tells subscribers a user logged in before this screen closes.
    EventBus.getDefault().post(new LoginUserChangeEvent(LoginUserChangeEvent.LOGIN));

    ToastUtils.showShortToast(getResources().getString(R.string.login_success));
    pendingToken="";

    finish();
  }

  /**
   * Entry point from the WeChat account choice screen: the chosen member travels as the
   * "wechat_choice" extra that initData reads.
   */
  public static void start(LoginWechatChoiceActivity activity, LoginWechatResponseBean.PendingMembersEntity pendingMembersEntity){
    Intent intent = new Intent(activity, LoginActivity.class);
    intent.putExtra("wechat_choice", pendingMembersEntity);
    activity.startActivity(intent);
  }

  @Override
  public void onSendCodeSuccess() {
    ToastUtils.showShortToast(getResources().getString(R.string.code_sent_success));
    // The countdown starts only after the presenter reports the code was sent.
    startCountdown();
  }

  @Override
  public void showBindPhoneError(String msg) {
    // A failed bind clears the typed code, so the user has to enter a fresh one.
    codeInput.getText().clear();
    ToastUtils.showShortToast(msg);
  }

  @Override
  public void showWechatLoginError(String msg) {
    ToastUtils.showShortToast(msg);
  }

  @Override
  public void showLoginError(String s) {
    ToastUtils.showShortToast(s);
  }

  final void enableLoginButton() {
    loginButton.setPressed(true);
    loginButton.setEnabled(true);
    loginButton.setSelected(true);
    loginButton.setTextColor(getResources().getColor(R.color.white));
  }

  final void disableLoginButton() {
    loginButton.setSelected(false);
    loginButton.setEnabled(false);
    loginButton.setSelected(false);
    loginButton.setTextColor(getResources().getColor(R.color.color_999));
  }

  /**
   * Sends a WeChat auth request with the snsapi_userinfo scope through the shared WeChat API held
   * by AppSession.
   */
  final void requestWechatAuth() {
    IWXAPI wxApi = AppSession.getInstance().getWxApi(true);
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "wechat_sdk_demo_test";
    req.transaction = "login";
    wxApi.sendReq(req);
  }

  @Override
  public void onBackPressed() {
    // The system back key gets the same confirm dialog as the title bar's back button.
    showExitDialog();
  }

  private void showNotificationDialog() {
    CommonDialog commonDialog = CommonDialog.create(context, getResources().getString(R.string.untick_str));
    commonDialog.setListener(new LoginActivityCallback(this));
    commonDialog.setLeftText("取消");
    commonDialog.setRightText("打开");
    commonDialog.show();
  }

  private void showExitDialog() {
    CommonDialog commonDialog = CommonDialog.create(context, getResources().getString(R.string.phone_auth_str));
    commonDialog.setListener(new LoginDismissCallback(this));
    commonDialog.show();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.send_verification_button:
        VerificationCodeRequestBean verificationCodeRequestBean = new VerificationCodeRequestBean();
        verificationCodeRequestBean.setMobile(mobile);
        // The request type follows the screen mode: login while noticeIcon shows, phone binding
        // once showWechatBindView has hidden it.
        if (noticeIcon.getVisibility()==View.VISIBLE){
          verificationCodeRequestBean
              .setTypeCode("retailUserLogin");
        } else {
          verificationCodeRequestBean
              .setTypeCode("retailUserBindMobile");
        }

        verificationCodeRequestBean.setClientId(SystemUtils.getAndroidId());
        presenter.sendVerificationCode(verificationCodeRequestBean);
        break;
      case R.id.login_button:
        submitLogin();
        break;
      case R.id.notice_image:
        showNotificationDialog();
        break;
    }
  }

  /**
   * Switches the screen to binding mode. Hiding noticeIcon is the flag that onClick and
   * submitLogin check.
   */
  private void showWechatBindView() {
    noticeIcon.setVisibility(View.GONE);
    wechatBindLayout.setVisibility(View.GONE);
    smsLoginLayout.setVisibility(View.VISIBLE);
    avatarImage.setVisibility(View.VISIBLE);
  }

  private void submitLogin() {
    // In login mode the request uses login type 1. In binding mode it carries pendingToken
    // instead.
    if (noticeIcon.getVisibility()== View.VISIBLE){
      LoginRequestBean loginRequestBean = new LoginRequestBean();
      loginRequestBean.setMobile(mobile);
      loginRequestBean.setSmsCode(codeInput.getText().toString());
      loginRequestBean.setLoginType(1);
      presenter.login(loginRequestBean);
    } else {
      BindingPhoneNumRequestBean bindingPhoneNumRequestBean = new BindingPhoneNumRequestBean();
      bindingPhoneNumRequestBean.setMobile(mobile);
      bindingPhoneNumRequestBean.setSmsCode(codeInput.getText().toString());
      bindingPhoneNumRequestBean.setPendingToken(pendingToken);
      presenter.bindPhoneNumber(bindingPhoneNumRequestBean);
    }
  }

  private void startCountdown() {
    if (codeSending){
      return;
    }
    // Starts only when no countdown is running. LoginCountdownObserver receives the countdown's
    // progress.
    CountdownUtils.startCountdown(60, 0L, 1L, TimeUnit.SECONDS,
        new LoginCountdownObserver(this));
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(WXLoginEvent wxLoginEvent) {
    String weChatCode = wxLoginEvent.weChatCode;
    LoginWechatRequestBean loginWechatRequestBean = new LoginWechatRequestBean();
    loginWechatRequestBean.setCode(weChatCode);
    loginWechatRequestBean.setThirdType("retailWxApp");
    presenter.loginWithWechat(loginWechatRequestBean);
  }

  @Override
  public void showWechatLoginResult(LoginWechatResponseBean wechatResponseBean) {
    // A null response does nothing.
    if (wechatResponseBean!=null){
      List<LoginWechatResponseBean.PendingMembersEntity> pendingMembersEntityList = wechatResponseBean.getPendingMembers();
      LoginWechatResponseBean.AuthMemberInfoEntity authMemberInfoEntity = wechatResponseBean.getAuthMemberInfo();
      // If no pending list came back but auth info did, it is copied into a LoginResponseBean and
      // saved as the session before onLoginSuccess runs.
      if (pendingMembersEntityList==null && authMemberInfoEntity !=null){  //直接登录成功
        LoginResponseBean loginResponseBean = new LoginResponseBean();
        LoginResponseBean.AuthMemberInfoEntity authMemberInfo = new LoginResponseBean.AuthMemberInfoEntity();
        authMemberInfo.setAvatar(authMemberInfoEntity.getAvatar());
        authMemberInfo.setMobile(authMemberInfoEntity.getMobile());
        authMemberInfo.setNickname(authMemberInfoEntity.getNickname());
        authMemberInfo.setToken(authMemberInfoEntity.getToken());
        authMemberInfo.setUserId(authMemberInfoEntity.getUserId());
        loginResponseBean.setAuthMemberInfo(authMemberInfo);
        AppSession.getInstance().saveLoginInfo(loginResponseBean,null);
        onLoginSuccess();
      } else if(pendingMembersEntityList!=null&&pendingMembersEntityList.size()>0){
        //返回待确认账号
        if (pendingMembersEntityList.size()==1){
          LoginWechatResponseBean.PendingMembersEntity pendingMembersEntity = pendingMembersEntityList.get(0);
          if (TextUtils.isEmpty(pendingMembersEntity.getMobile())){
            ToastUtils.showShortToast(getResources().getString(R.string.wechat_login_fail_for_no_bind));
            showWechatBindView();
            ImageLoaderHolder.getInstance().loadImage(this, pendingMembersEntity.getAvatar(),avatarImage);
            nicknameText.setText(pendingMembersEntity.getNickname());
            pendingToken=pendingMembersEntity.getPendingToken();
          }
        } else {  //多个账号跳转选择界面
          // With two or more pending members, the choice screen takes over and this one closes.
          LoginWechatChoiceActivity.start(this,wechatResponseBean);
          finish();
        }
      } else {
        // Reached when both parts are null, or when the pending list is empty.
        finish();
      }
    }

  }
}
