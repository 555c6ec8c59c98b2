/*
 * Routes an advert's link to the matching screen and shows the app-update popup. navigateToAdvert
 * tests the link against a fixed series of substrings and runs only the first match. Some targets
 * are guarded by requireLogin, and the recharge target goes through the wallet checks in
 * WalletUtils. The source string lets callers skip links that point back to the page they came
 * from. showUpdateDialog dims the window with setWindowAlpha and wires DismissAlphaListener,
 * DismissOnClickListener and UpdateClickListener to the popup, so every dismissal restores full
 * opacity.
 */
package com.prinetro.xingfugo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinetro.baselib.ActivityStack;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.activity.MembershipRechargeActivity;
import com.prinetro.xingfugo.ui.account.activity.ShopCouponActivity;
import com.prinetro.xingfugo.ui.account.activity.ShopExchangeVouchersActivity;
import com.prinetro.xingfugo.ui.account.bean.AppUpdataVersionResponseBean;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.common.activity.WebViewCommonActivity;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;
import com.prinetro.xingfugo.ui.product_type.activity.ShopLimitedSpikeActivity;
import com.prinetro.xingfugo.ui.product_type.activity.ShopThemeActivity;

import org.greenrobot.eventbus.EventBus;

public class AdvertUtils {

    /**
     * Returns at once for a null bean or an empty link. Because the branches are tested in order,
     * a link containing both "http" and "/app/coupon" opens in the web view, not the coupon
     * screen. A link that matches none of the paths is ignored. source is compared with
     * "advertisement", "ProductType" and "ShopThemeFragment"; any other value, null included,
     * takes the default path.
     */
    public static void navigateToAdvert(Context context, AdvertInfoBean advertInfoBean, String source) {

        if (advertInfoBean == null) {
            return;
        }
        // 广告链接
        String adviceUrl = advertInfoBean.getAdviceUrl();
        // 广告类型名称
        String adviceName = advertInfoBean.getAdviceName();
        if (TextUtils.isEmpty(adviceUrl)) {
            return;
        }

        if (adviceUrl.contains("http") || adviceUrl.contains("https")) {
            Intent intent = new Intent(context, WebViewCommonActivity.class);
            intent.putExtra("webUrl", adviceUrl);
            context.startActivity(intent);
        } else if (adviceUrl.contains("/app/recharge")) { //会员商品
            // Run by WalletUtils once the wallet is found usable: either right after the balance
            // check, or after activation when no follow-up intent was passed.
            WalletUtils.WalletCallback callback = new WalletUtils.WalletCallback() {
                @Override
                public void onProceed() {
                    context.startActivity(new Intent(context, MembershipRechargeActivity.class));
                }
            };
            // 广告页跳转，钱包校验通过后需要跳转在这里设置 intent
            if ("advertisement".equals(source)) {
                Intent intent = new Intent();
                intent.putExtra("extra_to_activity_class", MembershipRechargeActivity.class);
                WalletUtils.checkWallet(context, callback, intent);
            } else {
                WalletUtils.checkWallet(context, callback);
            }
        } else if (adviceUrl.contains("/app/coupon")) {//平台优惠券
            // requireLogin has already opened the login screen when it returns false, so this
            // branch only has to stop.
            if (!requireLogin(context)) {
                return;
            }
            context.startActivity(new Intent(context, ShopCouponActivity.class));
        } else if (adviceUrl.contains("/app/productCoupons")) {//商品兑换券
            if (!requireLogin(context)) {
                return;
            }
            context.startActivity(new Intent(context, ShopExchangeVouchersActivity.class));
        } else if (adviceUrl.contains("/app/homeMenu")) {//首页
            // 来自商品分类页或广告页时不跳转
            if ("ProductType".equals(source) || "advertisement".equals(source)) {
                return;
            }

            // The event is posted whether or not MainActivity is started below. MainActivity is
            // launched only when it is not the top activity in ActivityStack, so no new instance
            // is pushed over one that is already showing.
            MainFragmentChangeEvent event = new MainFragmentChangeEvent(MainFragmentChangeEvent.PRODUCT_TYPE);
            EventBus.getDefault().post(event);
            //当前页面不是MainActivity时开启MainActivity
            if (!(ActivityStack.getInstance().currentActivity() instanceof MainActivity)) {
                context.startActivity(new Intent(context, MainActivity.class));
            }
        } else if (adviceUrl.contains("/app/shopTheme")) {//商品主题列表
            // 来自商城主题页或广告页时不跳转
            if ("ShopThemeFragment".equals(source) || "advertisement".equals(source)) {
                return;
            }
            Intent intent = new Intent(context, ShopThemeActivity.class);
            // EXTRA_SHOW_TYPE_ID is added only when the advert has a parameter.
            if (!TextUtils.isEmpty(advertInfoBean.getAdviceParameter()))
                intent.putExtra(ShopThemeActivity.EXTRA_SHOW_TYPE_ID, advertInfoBean.getAdviceParameter());
            context.startActivity(intent);
        } else if (adviceUrl.contains("/app/seckill")) {//限时秒杀
            // Same token test as requireLogin, written inline: with no token the login screen
            // opens instead.
            if (TextUtils.isEmpty(AppSession.getInstance().getLoginAccount().getToken())) {
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                context.startActivity(new Intent(context, ShopLimitedSpikeActivity.class));
            }
        }

    }


    /**
     * 强制登录操作，未登录会跳转到登录界面，并返回false
     *
     * @return 是否为登录状态
     */
    public static boolean requireLogin(Context context) {
        // A null or empty token counts as logged out. The login screen is started on the given
        // context, and false tells the caller to abort.
        if (TextUtils.isEmpty(AppSession.getInstance().getLoginAccount().getToken())) {
            // 跳转到登录页
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 显示版本更新的弹窗
     *
     * @param view       窗口根View
     * @param activity   窗口所在Activity
     * @param updateBean 更新信息
     */
    public static void showUpdateDialog(View view, Activity activity, AppUpdataVersionResponseBean updateBean) {
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View inflate = View.inflate(activity, R.layout.pop_version_update, null);
        TextView remake = inflate.findViewById(R.id.tv_update_version);
        ImageView imageViewCloss = inflate.findViewById(R.id.image_cloe);
        TextView imageViewGo = inflate.findViewById(R.id.tv_go_xiazai);
        remake.setText(updateBean.getRemake());
        popupWindow.setOnDismissListener(new DismissAlphaListener(activity));
        popupWindow.setContentView(inflate);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置窗体背景变暗
        setWindowAlpha(activity, 0.7f);
        popupWindow.setAnimationStyle(R.style.bottom_pop_anim);
        popupWindow.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);
        popupWindow.setOutsideTouchable(false);
        // When isNowUpdate equals "1" the close icon is hidden, leaving only the download button,
        // which dismisses the popup after opening the link. Any other value shows both buttons.
        if (updateBean.getIsNowUpdate().equals("1")) {
            imageViewCloss.setVisibility(View.GONE);
            imageViewGo.setVisibility(View.VISIBLE);
        } else {
            imageViewCloss.setVisibility(View.VISIBLE);
            imageViewGo.setVisibility(View.VISIBLE);
        }
        imageViewCloss.setOnClickListener(new DismissOnClickListener(popupWindow));
        imageViewGo.setOnClickListener(new UpdateClickListener(updateBean, activity, popupWindow));
    }

    /**
     * 窗口渐变效果
     *
     * @param activity
     * @param alpha
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        // Alpha applies to the whole activity window, 0.7 for the dim and 1.0 for fully opaque.
        // The changed params take effect only once they are passed back through setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
