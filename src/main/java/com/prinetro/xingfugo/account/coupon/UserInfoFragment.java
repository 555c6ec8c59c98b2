/*
 * Renders the account screen, switching between a login prompt and the user's details depending on
 * whether the cached login account has a token. Loading runs as a chain on UserInfoPresenter:
 * loadUserInfo answers in showUserInfo, which calls loadBalance; showBalanceInfo calls
 * loadCouponCount; showCouponCountInfo calls loadUnreadCount; and showUnreadCount ends the
 * pull-to-refresh. Any error callback ends the refresh and stops the chain, since the next load is
 * not issued. onResume and refreshUserInfo start the chain, and onClick routes each tile to its
 * screen or to LoginActivity, using the shared loginAccount, userInfo, balanceInfo and
 * balanceAmount.
 */
package com.prinetro.xingfugo.account.coupon;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.widgetlib.view.PhoneNumberEditText;
import com.prinetro.widgetlib.view.RoundImageView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.contract.UserInfoView;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.base.BaseFragment;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.ui.account.activity.HelpFeedBackActivity;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.activity.MemberBalanceActivity;
import com.prinetro.xingfugo.ui.account.activity.MemberShipCodeActivity;
import com.prinetro.xingfugo.ui.account.activity.ModifyInfoActivity;
import com.prinetro.xingfugo.ui.account.activity.MyMessageCenterActivity;
import com.prinetro.xingfugo.ui.account.activity.ShopCouponActivity;
import com.prinetro.xingfugo.ui.account.activity.ShopExchangeVouchersActivity;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.CountNotReadRequstBean;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;
import com.prinetro.xingfugo.ui.account.bean.UserInfoBean;
import com.prinetro.xingfugo.ui.account.bean.UserInfoCouponCountBean;
import com.prinetro.xingfugo.ui.account.presenter.UserInfoPresenter;
import com.prinetro.xingfugo.util.WalletUtils;

public class UserInfoFragment extends BaseFragment<UserInfoPresenter> implements UserInfoView{

  private RelativeLayout loginPrompt;//前往登录、注册
  private RelativeLayout loggedInLayout;//已登录用户信息
  private RelativeLayout avatarLayout;//头像
  private RelativeLayout balanceLayout;//余额
  private RelativeLayout exchangeLayout;//兑换券
  private RelativeLayout couponLayout;//优惠券
  private RelativeLayout memberCodeLayout;//会员码
  private RelativeLayout helpLayout;//帮助

  private SmartRefreshLayout refreshLayout;
  private TextView messageCount;
  private ImageView messageIcon;
  private TextView nickname;
  private PhoneNumberEditText mobile;
  private RoundImageView avatar;
  private TextView balance;
  private TextView exchangeCount;
  private TextView couponCount;
  /**
   * Snapshot taken when the fragment is constructed. onResume and refreshUserInfo re-read it and
   * onClick tests its token, so a login finished elsewhere is seen only after one of those runs.
   */
  private LoginAccount loginAccount = AppSession.getInstance().getLoginAccount();
  /**
   * Null until showUserInfo receives a result; it is passed as-is to ModifyInfoActivity.
   */
  private UserInfoBean userInfo;
  /**
   * Non-null only after showBalanceInfo has received data; the balance and member-code taps do
   * nothing while it is null.
   */
  private BalanceInfoBean balanceInfo;
  /**
   * Raw total amount from the last balance result, passed unformatted under "membership_yue" to
   * the member-code screen.
   */
  private long balanceAmount;

  @Override
  protected void initView(View rootView) {
    initViews();
  }

  private void initViews() {
    refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);//刷新布局
    messageCount = (TextView)findView(R.id.user_info_message_pro_bar);//消息数量圆点
    messageIcon = (ImageView)findView(R.id.toolbar_message);//消息
    loginPrompt = (RelativeLayout) findView(R.id.userinfo_layout_to_login);//前往登录、注册
    loggedInLayout = (RelativeLayout) findView(R.id.user_info_layout);//已登录信息layout
    nickname = (TextView) findView(R.id.user_name);//用户昵称
    mobile = (PhoneNumberEditText) findView(R.id.user_mobile);//用户手机号
    avatarLayout = (RelativeLayout) findView(R.id.layout_user_info_avatar);//用户头像layout
    avatar = (RoundImageView) findView(R.id.user_info_layout_avatar);//用户头像
    balanceLayout = (RelativeLayout) findView(R.id.layout_user_info_balance);//我的余额layout
    balance = (TextView)findView(R.id.user_customer_membership_card_balance);//我的余额
    exchangeLayout = (RelativeLayout) findView(R.id.layout_user_info_exchange_vouchers);//我的兑换券layout
    exchangeCount = (TextView)findView(R.id.user_customer_exchange_vouchers_count);//我的兑换券
    couponLayout = (RelativeLayout) findView(R.id.layout_user_info_coupon);//我的优惠券layout
    couponCount = (TextView)findView(R.id.user_customer_membership_card_coupon_count);//我的优惠券
    memberCodeLayout = (RelativeLayout) findView(R.id.layout_user_info_member_code);//我的会员码layout
    helpLayout = (RelativeLayout) findView(R.id.layout_user_help);//帮助与反馈
    //判断登录状态
    if (TextUtils.isEmpty(loginAccount.getToken())){
      // A null or empty token counts as logged out.
      updateLoginState(false);
    } else {
      updateLoginState(true);
    }
  }

  /**刷新用户信息*/
  final void refreshUserInfo() {
    // Re-reads the session first, so a logout since the last check stops the chain here: nothing
    // is requested and the refresh indicator closes at once. A null presenter means setupWidgets
    // has not run, and nothing is loaded.
    loginAccount = AppSession.getInstance().getLoginAccount();
    if (TextUtils.isEmpty(loginAccount.getToken())){
      refreshLayout.finishRefresh();
      hideLoading(); //隐藏刷新控件
    } else {
      if (presenter == null){
        return;
      }
      presenter.loadUserInfo();
    }
  }

  //加载用户信息错误
  @Override
  public void showUnreadCountError(String e) {
    // Failure of the last step in the chain, so only the refresh indicator needs closing; the
    // badge keeps whatever state it had.
    refreshLayout.finishRefresh();
    hideLoading(); //隐藏刷新控件
  }

  @Override
  public void showCouponCountError(String message) {
    // A failed count request ends the chain here, so loadUnreadCount is not called and the badge
    // is not updated.
    refreshLayout.finishRefresh();
    hideLoading(); //隐藏刷新控件
  }

  @Override
  public void onClick(View view) {
    // Every tile except help and the login prompt checks the token of loginAccount first and opens
    // LoginActivity when it is empty.
    switch (view.getId()) {
      //跳转消息页面
      case R.id.toolbar_message:
        //判断登录状态
        if (TextUtils.isEmpty(loginAccount.getToken())){
          startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
          startActivity(new Intent(getActivity(), MyMessageCenterActivity.class));
        }
        break;
      //跳转登录页
      case R.id.userinfo_layout_to_login:
        startActivity(new Intent(getActivity(),LoginActivity.class));
        break;
      //跳转个人信息
      case R.id.layout_user_info_avatar:
        //判断登录状态
        if (TextUtils.isEmpty(loginAccount.getToken())){
          startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
          Intent intent = new Intent(getActivity(), ModifyInfoActivity.class);
          intent.putExtra("userInfoBean",userInfo);
          startActivity(intent);
        }
        break;
      case R.id.layout_user_info_balance:
        if (TextUtils.isEmpty(loginAccount.getToken())){
          startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
        //检测钱包状态
          if (balanceInfo != null) {
            // WalletUtils.dispatchWalletState gets the host activity cast to BaseActivity, so the
            // host must be a BaseActivity or the cast throws. It also receives the wallet data, a
            // callback that opens MemberBalanceActivity, and an intent naming that class under
            // "extra_to_activity_class".
            Intent intent = new Intent();
            intent.putExtra("extra_to_activity_class",MemberBalanceActivity.class);
            WalletUtils.dispatchWalletState((BaseActivity) activity,balanceInfo, () -> {
              startActivity(new Intent(getActivity(),MemberBalanceActivity.class));
            },intent);
          }
        }
        break;
      case R.id.layout_user_info_exchange_vouchers:
        //判断登录状态
        if (TextUtils.isEmpty(loginAccount.getToken())){
          startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
          startActivity(new Intent(getActivity(),ShopExchangeVouchersActivity.class));
        }
        break;
      case R.id.layout_user_info_coupon:
        //判断登录状态
        if (TextUtils.isEmpty(loginAccount.getToken())){
          startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
          startActivity(new Intent(getActivity(),ShopCouponActivity.class));
        }
        break;
      case R.id.layout_user_info_member_code:
        //判断登录状态
        if (TextUtils.isEmpty(loginAccount.getToken())){
          startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
          //检测钱包状态
          if (balanceInfo != null) {
            // Same wallet dispatch as the balance tile, but both the extra intent and the
            // callback's intent carry balanceAmount under "membership_yue" for
            // MemberShipCodeActivity.
            Intent intent = new Intent();
            intent.putExtra("extra_to_activity_class",MemberShipCodeActivity.class);
            intent.putExtra("membership_yue",balanceAmount);
            WalletUtils.dispatchWalletState((BaseActivity) activity,balanceInfo, () -> {
              startActivity(new Intent(context,MemberShipCodeActivity.class).putExtra
                ("membership_yue",
                  balanceAmount));
            },intent);
          }
        }
        break;
      case R.id.layout_user_help:
        startActivity(new Intent(getActivity(),HelpFeedBackActivity.class));
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-reading the session on every resume lets a login or logout done in another screen switch
    // the layout, and a logged-in user reloads the whole chain each time the fragment returns.
    loginAccount = AppSession.getInstance().getLoginAccount();
    //判断登录状态
    if (TextUtils.isEmpty(loginAccount.getToken())){
      updateLoginState(false);
    } else {
      updateLoginState(true);
      if (presenter == null){
        return;
      }
      presenter.loadUserInfo();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_user_info;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initPresenter() {
    // Lists the eight view ids that the switch in onClick handles.
    setOnClickListeners(R.id.layout_user_info_avatar, R.id.layout_user_info_balance,
      R.id.layout_user_info_exchange_vouchers,
      R.id.layout_user_info_coupon, R.id.layout_user_help, R.id.layout_user_info_member_code,
      R.id.toolbar_message,R.id.userinfo_layout_to_login);
  }

  @Override
  protected void setupWidgets() {
    presenter = new UserInfoPresenter();
  }

  @Override
  protected void initListener() {
    //添加下拉刷新监听器
    refreshLayout.setOnRefreshListener(new ShopExchangeVoucherOwnerRefreshListener(this));
    // Starts the first load once the refresh listener is attached; initView must have bound
    // refreshLayout before this runs.
    refreshUserInfo();
  }

  /**
   * 更新用户信息
   */
  private void updateLoginState(boolean isLogin){
    // Logged out shows the login prompt and hides the user layout, balance and counts.
    // messageCount is hidden in both states; only showUnreadCount shows it again, after a non-zero
    // count.
    if (!isLogin){
      loginPrompt.setVisibility(View.VISIBLE);
      loggedInLayout.setVisibility(View.GONE);
      messageCount.setVisibility(View.GONE);
      balance.setVisibility(View.GONE);
      exchangeCount.setVisibility(View.GONE);
      couponCount.setVisibility(View.GONE);
    } else {
      loginPrompt.setVisibility(View.GONE);
      loggedInLayout.setVisibility(View.VISIBLE);
      messageCount.setVisibility(View.GONE);
      balance.setVisibility(View.VISIBLE);
      exchangeCount.setVisibility(View.VISIBLE);
      couponCount.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 加载用户信息
   */
  @Override
  public void showUserInfo(UserInfoBean userInfoBean) {
    if (userInfo != null){
      userInfo = null;
    }
    userInfo = userInfoBean;
    // A null result skips all view updates, but loadBalance below still runs, so the chain
    // continues.
    if (userInfo != null){
      nickname.setText(userInfo.getNickname());
      mobile.setText(userInfo.getMobile());
      // Turning focus off keeps the phone number field display-only.
      mobile.setFocusable(false);
      mobile.setFocusableInTouchMode(false);
      if (!TextUtils.isEmpty(userInfo.getAvatar())) {
        // Any value containing "http", which also covers "https", is used as a full URL. Anything
        // else is appended to AppConfig.imageBaseUrl.
        if (userInfo.getAvatar().contains("http") || userInfo.getAvatar()
          .contains("https")) {
          ImageLoaderHolder.getInstance()
            .loadImageWithPlaceholder(getActivity(), userInfo.getAvatar(), avatar,
              R.drawable.header_icon, R.drawable.header_icon);
        } else {
          ImageLoaderHolder.getInstance()
            .loadImageWithPlaceholder(getActivity(), AppConfig.imageBaseUrl + userInfo.getAvatar(),
              avatar,
              R.drawable.header_icon, R.drawable.header_icon);
        }
      } else {
        // With no avatar, an empty path is passed, with header_icon given for both drawable
        // arguments.
        ImageLoaderHolder.getInstance()
          .loadImageWithPlaceholder(getActivity(), "", avatar,
            R.drawable.header_icon, R.drawable.header_icon);
      }
    }
    presenter.loadBalance();
  }

  /**
   * 会员优惠卷余额查询
   */
  @Override
  public void showBalanceInfo(BalanceInfoBean balancInfoBean) {
    if (balancInfoBean != null){
      // Only a positive total is shown, formatted by MoneyFormatter with "元" appended; zero or a
      // negative total leaves the text empty.
      if (balancInfoBean.getTotalAmount() > 0){
        balance.setText(MoneyFormatter.formatAmount(balancInfoBean.getTotalAmount()) +"元");
      } else {
        balance.setText("");
      }
      // Stored even when zero, so the member-code screen still receives a value. A null bean keeps
      // the previous balanceAmount and balanceInfo.
      balanceAmount = balancInfoBean.getTotalAmount();
      balanceInfo = balancInfoBean;
    }
    presenter.loadCouponCount();
  }

  /**
   * 查询优惠卷个数
   */
  @Override
  public void showCouponCountInfo(UserInfoCouponCountBean userInfoCouponCountBean) {
    // Each count is a string: null, empty or "0" clears its text, and anything else is shown with
    // "张", so "3" becomes "3张". A null bean clears both counts.
    if (userInfoCouponCountBean != null){
      //优惠卷数量
      if (!TextUtils.isEmpty(userInfoCouponCountBean.getCouponNum())){
        if (!userInfoCouponCountBean.getCouponNum().equals("0")){
          couponCount.setText(userInfoCouponCountBean.getCouponNum() + "张");
        } else {
          couponCount.setText("");
        }
      } else {
        couponCount.setText("");
      }
      //兑换券数量
      if (!TextUtils.isEmpty(userInfoCouponCountBean.getExchangeNum())){
        if (!userInfoCouponCountBean.getExchangeNum().equals("0")){
          exchangeCount.setText(userInfoCouponCountBean.getExchangeNum() + "张");
        } else {
          exchangeCount.setText("");
        }
      } else {
        exchangeCount.setText("");
      }
    } else {
      couponCount.setText("");
      exchangeCount.setText("");
    }
    //加载消息提醒
    CountNotReadRequstBean countNotReadRequstBean = new CountNotReadRequstBean();
    // Unread query for this user. The receiver is the session's userId turned into a string, read
    // from AppSession rather than the cached loginAccount; readStatus 0 and client id "5" are sent
    // as given.
    countNotReadRequstBean.setClientId("5");
    countNotReadRequstBean.setReadStatus(0);
    countNotReadRequstBean
      .setReceiver(AppSession.getInstance().getLoginAccount().getUserId() + "");
    presenter.loadUnreadCount(countNotReadRequstBean);
  }


  @Override
  public void showUserInfoError(String message) {
    // A failed user-info request stops the chain before balance, counts and unread messages load,
    // so those views keep their earlier text.
    refreshLayout.finishRefresh();
    hideLoading(); //隐藏刷新控件
  }

  /**
   * 修改加载消息提醒
   */
  @Override
  public void showUnreadCount(String message) {
    // Final step of the chain, so the refresh indicator closes here. An empty message leaves the
    // badge unchanged, "0" hides it, and any other value such as "12" is shown on it.
    refreshLayout.finishRefresh();
    hideLoading(); //隐藏刷新控件
    if (!TextUtils.isEmpty(message)){
      if (!message.equals("0")){
        messageCount.setVisibility(View.VISIBLE);
        messageCount.setText(message);
      } else {
        messageCount.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void showBalanceInfoError(String message) {
    // A failed balance request leaves balanceInfo as it was, so the wallet taps still depend on an
    // earlier success; the count and unread steps are skipped.
    refreshLayout.finishRefresh();
    hideLoading(); //隐藏刷新控件
  }
}
