/*
 * Drives the home screen: a banner and a list of recommended adverts for the current shop, the
 * member balance, and pop-up coupon dialogs, with OrderMethodView deciding whether the content or
 * an error view is shown. Requests go to HomeFragmentPresenter (balance, adverts by position id,
 * coupon lists, invitation status), and the BalanceView show methods take the results and fill the
 * banner, advert list, balance text and dialogs. Loading starts in refreshHomeData, which is
 * reached by a click or through HomeOrderMethodListener, and it only runs when AppSession has a
 * current shop. The fragment stays registered on EventBus from onCreate to onDestroy. Shared state
 * includes the cached balanceInfo, the advert lists that click handlers index into, and the
 * firstLoad and loginPending flags.
 */
package com.prinetro.xingfugo.home.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.ContentDialog;
import com.prinetro.widgetlib.view.OrderMethodErrorView;
import com.prinetro.widgetlib.view.RoundImageView;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.base.BaseFragment;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.event.LoginUserChangeEvent;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.event.ReceiveAddressChangeEvent;
import com.prinetro.xingfugo.mvp.account.BalanceView;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.activity.MemberBalanceActivity;
import com.prinetro.xingfugo.ui.account.activity.MemberShipCodeActivity;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;
import com.prinetro.xingfugo.ui.home.adapter.ActiveAdvertAdapter;
import com.prinetro.xingfugo.ui.home.adapter.GlideImageLoader;
import com.prinetro.xingfugo.ui.home.adapter.HomeAutoCouponAdapter;
import com.prinetro.xingfugo.ui.home.adapter.HomeShopCouponUnClaimedAdapter;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;
import com.prinetro.xingfugo.ui.home.bean.FindAutoStysemCouponeResult;
import com.prinetro.xingfugo.ui.home.presenter.HomeFragmentPresenter;
import com.prinetro.xingfugo.ui.order.activity.InvitationCourtesyActivity;
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean;
import com.prinetro.xingfugo.util.AdvertUtils;
import com.prinetro.xingfugo.util.WalletUtils;
import com.prinetro.xingfugo.widget.OrderMethodView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomeFragmentPresenter> implements BalanceView {
    /**
     * Null when no shop dialog exists. Its close button only dismisses it, so the field can be
     * non-null while the dialog is not showing. showUnclaimedCoupons treats that case like null
     * and builds a new dialog.
     */
    private ContentDialog shopCouponDialog;
    /**
     * Null when no auto dialog exists. Both of its buttons close it through
     * dismissAutoCouponDialog, which also clears this field.
     */
    private ContentDialog autoCouponDialog;
    private HomeShopCouponUnClaimedAdapter shopCouponAdapter;
    private HomeAutoCouponAdapter autoCouponAdapter;
    private ImageView shopCouponCloseButton;
    private ImageView autoCouponCloseButton;
    /**
     * Holds the last non-null balance from showBalance or showBalanceRefreshed. While it is null,
     * openMemberBalance requests the balance instead of opening the wallet, and the
     * membership-code click does nothing.
     */
    private BalanceInfoBean balanceInfo;

    /**
     * This field is package-private, as are orderMethodErrorView and refreshLayout, so the
     * listener classes in this package can reach these views directly.
     */
    OrderMethodView orderMethodView;

    OrderMethodErrorView orderMethodErrorView;
    private LinearLayout shopCouponLayout;
    private RelativeLayout contentLayout;
    SmartRefreshLayout refreshLayout;
    private RoundImageView defaultBannerImage;
    private Banner banner;
    private RecyclerView activeAdvertRecyclerView;
    private ActiveAdvertAdapter activeAdvertAdapter;
    private ImageView emptyImage;
    private LinearLayout emptyLayout;
    private LinearLayout balanceLayout;
    private LinearLayout membershipCodeLayout;
    private TextView balanceText;
    private RelativeLayout invitationLayout;

    /**
     * Kept parallel to bannerAdverts: index i of both lists refers to the same position-6 advert.
     * This lets a banner click at position i open bannerAdverts.get(i).
     */
    private List<String> bannerImageUrls = new ArrayList();
    private List<AdvertInfoBean> bannerAdverts = new ArrayList();

    /**
     * Kept parallel to couponImageUrls in the same way, for position-5 adverts.
     */
    private List<AdvertInfoBean> couponAdverts = new ArrayList();
    private List<String> couponImageUrls = new ArrayList();
    /**
     * Stays true until showShopCouponDialog runs once. While it is true, every refreshHomeData
     * call also starts the coupon requests.
     */
    private boolean firstLoad = true;
    /**
     * Set when a balance click sends the user to login. onResume clears it and, if a token now
     * exists, loads the balance details.
     */
    private boolean loginPending = false;

    /**
     * Dismisses and clears autoCouponDialog. showShopCouponDialog, showAutoCouponDialog and the
     * auto dialog's buttons all depend on that.
     */
    private void dismissAutoCouponDialog() {
        Dialog dialog = this.autoCouponDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.autoCouponDialog = null;
        }
    }

    /**
     * Dismisses and clears shopCouponDialog. showUnclaimedCoupons uses it to close the shop dialog
     * when the list comes back empty.
     */
    private void dismissShopCouponDialog() {
        Dialog dialog = this.shopCouponDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.shopCouponDialog = null;
        }
    }


    /**
     * Switches between the content and empty states. Flags 1 and 4 hide the content and show only
     * the empty image, 2 shows the content and the refresh layout, 3 shows both empty views, and
     * any other value changes nothing. Flags 1, 3 and 4 leave refreshLayout's own visibility as it
     * was.
     */
    private void setViewState(int flag) {
        switch (flag) {
            case 1:
            case 4:
                this.contentLayout.setVisibility(View.GONE);
                this.emptyImage.setVisibility(View.VISIBLE);
                this.emptyLayout.setVisibility(View.GONE);
                return;
            case 2:
                this.contentLayout.setVisibility(View.VISIBLE);
                this.refreshLayout.setVisibility(View.VISIBLE);
                this.emptyImage.setVisibility(View.GONE);
                this.emptyLayout.setVisibility(View.GONE);
                return;
            case 3:
                this.contentLayout.setVisibility(View.GONE);
                this.emptyImage.setVisibility(View.VISIBLE);
                this.emptyLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return 2131427461;
    }

    @Override
    protected void initView(View view) {
        // Views are looked up once here. Later methods use these fields without null checks, so
        // they must be set before setupWidgets, the lifecycle callbacks and the show methods run.
        this.orderMethodView = (OrderMethodView) findView(2131231352);
        this.contentLayout = (RelativeLayout) findView(2131231346);
        this.refreshLayout = (SmartRefreshLayout) findView(2131231312);
        this.invitationLayout = (RelativeLayout) findView(2131231354);
        this.emptyImage = (ImageView) findView(2131231009);
        this.emptyLayout = (LinearLayout) findView(2131231135);
        this.defaultBannerImage = (RoundImageView) findView(2131231324);
        this.banner = (Banner) findView(2131230827);
        this.balanceLayout = (LinearLayout) findView(2131231900);
        this.membershipCodeLayout = (LinearLayout) findView(2131231901);
        this.balanceText = (TextView) findView(2131231499);
        this.activeAdvertRecyclerView = (RecyclerView) findView(2131231392);
        this.activeAdvertRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.activeAdvertAdapter = new ActiveAdvertAdapter(null);
        this.activeAdvertRecyclerView.setAdapter(this.activeAdvertAdapter);
        // This replaces the LinearLayoutManager set a few lines above. HomeLayoutManager never
        // reports vertical scrolling, so the advert list does not scroll by itself.
        this.activeAdvertRecyclerView.setLayoutManager(new HomeLayoutManager(this, getContext()));
        // Only pull-to-refresh is used; load-more stays off.
        this.refreshLayout.setEnableLoadMore(false);
        this.orderMethodErrorView = (OrderMethodErrorView) findView(2131231225);
    }

    @Override
    protected void initPresenter() {
        this.presenter = new HomeFragmentPresenter();
    }

    /**
     * Opens the wallet flow when a balance is cached, and otherwise only requests the balance.
     * showBalanceRefreshed calls back in here once it has stored a non-null response.
     */
    private void openMemberBalance() {
        if (this.balanceInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_to_activity_class", MemberBalanceActivity.class);
            // This cast requires the host activity to be a BaseActivity. The lambda opens
            // MemberBalanceActivity with no transition animation. The intent, which names the same
            // class under extra_to_activity_class, is handed to WalletUtils along with it.
            WalletUtils.dispatchWalletState((BaseActivity) this.activity, this.balanceInfo, () -> {
                startActivity(new Intent(getActivity(), MemberBalanceActivity.class));
                getActivity().overridePendingTransition(0, 0);
            }, intent);
            return;
        }
        requestBalance();
    }

    /**
     * Only a null token counts as logged out here, whereas the coupon requests also skip an empty
     * token.
     */
    private void requestBalance() {
        if (AppSession.getInstance().getLoginAccount().getToken() != null) {
            this.presenter.loadBalance();
        }
    }

    /**
     * With a non-empty token, asks the presenter for auto coupons, page 1 with 20 items. This runs
     * after a shop dialog is built, or from showUnclaimedCoupons when no shop dialog is showing.
     */
    private void requestShopCoupons() {
        if (!TextUtils.isEmpty(AppSession.getInstance().getLoginAccount().getToken())) {
            this.presenter.loadAutoCoupons(1, 20);
        }
    }

    /**
     * With a non-empty token, loads the unclaimed coupons. Otherwise it falls through to
     * requestShopCoupons, which then does nothing, because it checks the same token.
     */
    private void requestAutoCoupons() {
        if (!TextUtils.isEmpty(AppSession.getInstance().getLoginAccount().getToken())) {
            this.presenter.loadUnclaimedCoupons();
        } else {
            requestShopCoupons();
        }
    }

    /**
     * Replaces the adapter data and sets the dialog list height. More than one coupon (say 3) uses
     * dimen 2131100786, and one or none uses 2131100564. shopCouponAdapter and shopCouponLayout
     * must already exist, which holds because both callers reach it only after
     * showShopCouponDialog has built them.
     */
    private void updateShopCouponList(List<UserUnClaimedCoubponItemBean> recordCustomerCoupons) {
        this.shopCouponAdapter.setNewData(recordCustomerCoupons);
        ViewGroup.LayoutParams layoutParams = this.shopCouponLayout.getLayoutParams();
        if (this.shopCouponAdapter.getData().size() > 1) {
            layoutParams.height = DimenUtils.getDimen(this.context, 2131100786);
        } else {
            layoutParams.height = DimenUtils.getDimen(this.context, 2131100564);
        }
        this.shopCouponLayout.setLayoutParams(layoutParams);
    }

    /**
     * Closes any auto dialog first, then builds a new shop dialog with a fresh adapter and fills
     * it. Each coupon click calls presenter.receiveCoupon with that coupon's id. After show(),
     * firstLoad becomes false and the auto coupons are requested next.
     */
    private void showShopCouponDialog(List<UserUnClaimedCoubponItemBean> recordCustomerCoupons) {
        dismissAutoCouponDialog();
        this.shopCouponDialog = ContentDialog.create(this.context, 2131427456);
        this.shopCouponLayout = (LinearLayout) this.shopCouponDialog.findViewById(2131231113);
        RecyclerView recyclerView = (RecyclerView) this.shopCouponDialog.findViewById(2131231364);
        this.shopCouponAdapter = new HomeShopCouponUnClaimedAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(this.shopCouponAdapter);
        updateShopCouponList(recordCustomerCoupons);
        this.shopCouponAdapter.setCouponClickListener(info -> this.presenter.receiveCoupon(info.getId()));
        this.shopCouponCloseButton = (ImageView) this.shopCouponDialog.findViewById(2131230998);
        // This only dismisses the dialog and keeps the reference, so showUnclaimedCoupons later
        // sees a dialog that is not showing.
        this.shopCouponCloseButton.setOnClickListener(v -> this.shopCouponDialog.dismiss());
        this.shopCouponDialog.show();
        this.firstLoad = false;
        requestShopCoupons();
    }

    @Override
    protected void initListener() {
        // Only requests the balance. onEvent(LoginUserChangeEvent) calls this method again after a
        // login.
        requestBalance();
    }

    @Override
    @SuppressLint({"CheckResult"})
    protected void setupWidgets() {
        // Each array pairs one view id with 2131230841. Together they list the five ids that
        // onClick switches on.
        setOnClickListeners(new int[]{2131231354, 2131230841});
        setOnClickListeners(new int[]{2131231900, 2131230841});
        setOnClickListeners(new int[]{2131231901, 2131230841});
        setOnClickListeners(new int[]{2131231355, 2131230841});
        // The refresh is marked finished right away, without waiting for the balance or advert
        // responses.
        this.refreshLayout.setOnRefreshListener(layout -> {
            requestBalance();
            loadAdverts("6", "6");
            loadAdverts("5", "5");
            this.refreshLayout.finishRefresh();
        });
        // The position indexes couponAdverts, which holds only the position-5 items, so rows match
        // the adapter's position-5 URLs.
        this.activeAdvertAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<AdvertInfoBean> list = this.couponAdverts;
            if (list != null && list.size() > position) {
                AdvertUtils.navigateToAdvert(getContext(), this.couponAdverts.get(position), "homefragment");
            }
        });
        // Indexes bannerAdverts directly by the banner position, which relies on bannerAdverts and
        // bannerImageUrls having the same order and length.
        this.banner.setOnBannerListener(position -> {
            List<AdvertInfoBean> list = this.bannerAdverts;
            if (list != null && list.size() != 0) {
                AdvertUtils.navigateToAdvert(getContext(), this.bannerAdverts.get(position), "homefragment");
            }
        });
        // Both listeners hold this fragment and reach its package-private views directly.
        this.orderMethodView.setMListener(new HomeOrderMethodListener(this));
        this.orderMethodErrorView.setMListener(new HomeOrderMethodErrorListener(this));
    }

    /**
     * Package-private so that HomeOrderMethodListener can call it. It does nothing without a
     * current shop. Otherwise it shows the content, reloads the position-6 and position-5 adverts,
     * and starts the coupon requests while firstLoad is still true.
     */
    final void refreshHomeData() {
        if (AppSession.getInstance().getCurrentShop() != null) {
            setViewState(2);
            loadAdverts("6", "6");
            loadAdverts("5", "5");
            if (this.firstLoad) {
                requestAutoCoupons();
            }
        }
    }


    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // 2131231900 and 2131231901 are the views stored in balanceLayout and
        // membershipCodeLayout, and 2131231354 is invitationLayout's id.
        switch (view.getId()) {
            case 2131231900:
                // A null token sends the user to login and sets loginPending, so onResume can load
                // the balance details on return.
                if (AppSession.getInstance().getLoginAccount().getToken() == null) {
                    this.loginPending = true;
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                openMemberBalance();
                return;
            case 2131230841:
                refreshHomeData();
                return;
            case 2131231901:
                // Unlike the balance click, this login path leaves loginPending unset. With a
                // token but no cached balance, the click does nothing.
                if (AppSession.getInstance().getLoginAccount().getToken() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                } else if (this.balanceInfo != null) {
                    startActivity(new Intent(getActivity(), MemberShipCodeActivity.class).putExtra("membership_yue", this.balanceInfo.getTotalAmount()));
                    return;
                } else {
                    return;
                }
            case 2131231354:
                EventBus.getDefault().post(new MainFragmentChangeEvent(MainFragmentChangeEvent.PRODUCT_TYPE));
                return;
            case 2131231355:
                // showInvitationCourtesy then chooses between opening InvitationCourtesyActivity
                // and showing a toast.
                this.presenter.loadInvitationCourtesy();
                return;
            default:
                return;
        }
    }


    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        // Paired with the unregister in onDestroy. Both onEvent handlers use view fields, so they
        // rely on initView having set them before an event arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both coupon dialogs are dismissed here.
        dismissAutoCouponDialog();
        dismissShopCouponDialog();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReceiveAddressChangeEvent event) {
        // Passes the new receive address straight to OrderMethodView on the main thread.
        this.orderMethodView.onAddressChanged(event.addressBean);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        OrderMethodView methodView = this.orderMethodView;
        // orderMethodView is only set in initView, so this guards a call that comes before then.
        if (methodView != null) {
            methodView.setMIsVisibility(!hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, letting OrderMethodView refresh once location permission is
        // granted.
        this.orderMethodView.refreshIfPermissionGranted();
        if (this.loginPending) {
            this.loginPending = false;
            // Both the account and its token are checked, so an abandoned login leaves the balance
            // untouched.
            if (AppSession.getInstance().getLoginAccount() != null && AppSession.getInstance().getLoginAccount().getToken() != null) {
                this.presenter.loadBalanceDetails();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play follows the started state: it begins in onStart and stops in onStop.
        this.banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.banner.stopAutoPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginUserChangeEvent event) {
        // LOGIN reloads the balance, and LOGIN_OUT masks the balance text.
        if (event.type == LoginUserChangeEvent.LOGIN) {
            initListener();
        }
        if (event.type == LoginUserChangeEvent.LOGIN_OUT) {
            // The mask stays until showBalance writes a real amount. balanceInfo itself is left as
            // it was.
            this.balanceText.setText("￥*.**");
        }
    }

    @Override
    public void showAdverts(List<AdvertInfoBean> list) {
        // A null or empty list shows the default image and returns before the stored banner lists
        // are touched, so any earlier bannerAdverts stay in place.
        if (list == null || list.size() == 0) {
            this.defaultBannerImage.setVisibility(View.VISIBLE);
            this.banner.setVisibility(View.GONE);
            return;
        }
        if (this.bannerImageUrls != null || this.bannerImageUrls.size() != 0) {
            this.bannerImageUrls.clear();
        }
        // Only the position-"6" items with a picture are stored, matching the banner images that
        // banner clicks index into.
        this.bannerAdverts = new ArrayList<>();
        // Example: for items [6 with a picture, 5, 6 without a picture], one URL and one advert
        // are stored and the 5 is skipped. Because the last position-6 item had no picture, the
        // default image ends up visible and the banner hidden.
        for (int i = 0; i < list.size(); i++) {
            if ("6".equals(list.get(i).getAdvicePositionId())) {
                if (!TextUtils.isEmpty(list.get(i).getAdvicePic())) {
                    this.defaultBannerImage.setVisibility(View.GONE);
                    this.banner.setVisibility(View.VISIBLE);
                    this.bannerImageUrls.add(AppConfig.imageBaseUrl + list.get(i).getAdvicePic());
                    this.bannerAdverts.add(list.get(i));
                } else {
                    this.defaultBannerImage.setVisibility(View.VISIBLE);
                    this.banner.setVisibility(View.GONE);
                }
                // start() runs once for each position-6 item, using the URLs gathered so far, so
                // the last call carries the full list.
                this.banner.setImages(this.bannerImageUrls).setImageLoader(new GlideImageLoader()).setDelayTime(3000).start();
            }
        }
    }

    @Override
    public void showRecommendAdverts(List<AdvertInfoBean> data) {
        // Clearing first means a null or empty response leaves the adapter empty. couponAdverts
        // keeps only the position-5 items, matching the adapter rows.
        this.couponImageUrls.clear();
        this.couponAdverts = new ArrayList<>();
        if (data != null && data.size() != 0) {
            for (int j = 0; j < data.size(); j++) {
                if ("5".equals(data.get(j).getAdvicePositionId())) {
                    this.couponAdverts.add(data.get(j));
                    // Each URL is AppConfig.imageBaseUrl followed by getAdvicePic().
                    this.couponImageUrls.add(AppConfig.imageBaseUrl + data.get(j).getAdvicePic());
                }
            }
        }
        this.activeAdvertAdapter.setNewData(this.couponImageUrls);
    }

    /**
     * These toast and error callbacks are empty, so a failed request leaves the screen as it was.
     */
    @Override
    public void showToast(String str) {
    }

    @Override
    public void showInvitationError(RequestErrorType type, String msg) {
    }

    @Override
    public void showAutoCouponError(RequestErrorType type, String msg) {
    }

    @Override
    public void showRecommendAdvertsError(RequestErrorType type, String msg) {
    }

    @Override
    public void showMessage(String result) {
        ToastUtils.showShortToast(result);
    }

    @Override
    public void showCouponsError(RequestErrorType type, String msg) {
    }

    @Override
    public void onCouponReceived() {
        ToastUtils.showShortToast("领取成功");
        // Re-requests the unclaimed list so the shop dialog can reflect the claimed coupon.
        this.presenter.loadUnclaimedCoupons();
    }

    @Override
    public void showUnclaimedCoupons(List<UserUnClaimedCoubponItemBean> recordCustomerCoupons) {
        // The list must be non-null. An empty list closes the shop dialog. If there is no dialog,
        // or the dialog was closed with its button and is still held but hidden, a new one is
        // built. A dialog that is already showing just has its list replaced.
        if (recordCustomerCoupons.isEmpty()) {
            dismissShopCouponDialog();
        } else if (this.shopCouponDialog == null) {
            showShopCouponDialog(recordCustomerCoupons);
        } else if (!this.shopCouponDialog.isShowing()) {
            showShopCouponDialog(recordCustomerCoupons);
        } else {
            updateShopCouponList(recordCustomerCoupons);
        }
        // With no shop dialog showing (nothing left to claim), the auto-coupon request is made here
        // instead.
        Dialog dialog = this.shopCouponDialog;
        if (dialog == null || !dialog.isShowing()) {
            requestShopCoupons();
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void showBalanceRefreshed(BalanceInfoBean response) {
        // A null response does nothing. A non-null response is cached before openMemberBalance
        // runs, so that call takes the dispatch branch instead of requesting the balance again.
        if (response != null) {
            this.balanceInfo = response;
            openMemberBalance();
        }
    }

    @Override
    public void showAdvertsError(RequestErrorType type, String msg) {
    }

    /**
     * Builds the positionId/shopId request map. Flag "5" goes to presenter.loadBanners and any
     * other flag to presenter.loadAdverts. Both callers pass the same value as positionId and
     * flag.
     */
    private void loadAdverts(String positionId, String flag) {
        Map params = new HashMap<>();
        params.put("positionId", positionId);
        // An id of -1 means no shop and sends an empty shopId; an id of 12 sends "12".
        params.put("shopId", AppSession.getInstance().getCurrentShopId() != -1 ? "" + AppSession.getInstance().getCurrentShopId() : "");
        if (flag.equals("5")) {
            this.presenter.loadBanners(params);
        } else {
            this.presenter.loadAdverts(params);
        }
    }

    @SuppressLint({"SetTextI18n"})
    private void showAutoCouponDialog(FindAutoStysemCouponeResult couponsBean) {
        // Replaces any auto dialog already open, so the field holds only the dialog built here.
        // Expects a non-null result with a non-null list, which showAutoCoupon checks.
        dismissAutoCouponDialog();
        this.autoCouponDialog = ContentDialog.create(this.context, 2131427457);
        ((TextView) this.autoCouponDialog.findViewById(2131231783)).setText("您有" + couponsBean.getTotal() + "张券到期，快去把它用掉吧～");
        RecyclerView recyclerView = (RecyclerView) this.autoCouponDialog.findViewById(2131231365);
        this.autoCouponAdapter = new HomeAutoCouponAdapter(couponsBean.getList());
        LinearLayout autoCouponLayout = (LinearLayout) this.autoCouponDialog.findViewById(2131231114);
        ViewGroup.LayoutParams layoutParams = autoCouponLayout.getLayoutParams();
        // The same height rule as updateShopCouponList: more than one coupon uses 2131100786,
        // otherwise 2131100564.
        if (this.autoCouponAdapter.getData().size() > 1) {
            layoutParams.height = DimenUtils.getDimen(this.context, 2131100786);
        } else {
            layoutParams.height = DimenUtils.getDimen(this.context, 2131100564);
        }
        autoCouponLayout.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(this.autoCouponAdapter);
        ((TextView) this.autoCouponDialog.findViewById(2131231651)).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Closes the auto dialog and posts the same MainFragmentChangeEvent(PRODUCT_TYPE) as a click
                // on 2131231354.
                HomeFragment.this.dismissAutoCouponDialog();
                EventBus.getDefault().post(new MainFragmentChangeEvent(MainFragmentChangeEvent.PRODUCT_TYPE));
            }
        });
        // Both this close button and the other button go through dismissAutoCouponDialog, so the
        // field is cleared whenever the dialog is closed from inside.
        this.autoCouponCloseButton = (ImageView) this.autoCouponDialog.findViewById(2131230999);
        this.autoCouponCloseButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                HomeFragment.this.dismissAutoCouponDialog();
            }
        });
        this.autoCouponDialog.show();
    }

    @Override
    public void showInvitationCourtesy(InvitationCourtesyBean response) {
        // Only status "1" opens the activity. A null response or any other status shows the long
        // toast instead.
        if (response != null && "1".equals(response.getStatus())) {
            startActivity(new Intent(this.context, InvitationCourtesyActivity.class));
        } else {
            ToastUtils.showLongToast("暂无活动，请关注微信示例烘焙公众号参与更多活动");
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void showBalance(BalanceInfoBean balanceInfoBean) {
        // A null response is ignored and keeps the previous text and balanceInfo. Otherwise the
        // amount goes through Long.valueOf and MoneyFormatter, and the bean is cached for the
        // membership-code click and openMemberBalance.
        if (balanceInfoBean != null) {
            this.balanceText.setText("￥" + MoneyFormatter.format(Long.valueOf(balanceInfoBean.getTotalAmount())));
            this.balanceInfo = balanceInfoBean;
        }
    }

    @Override
    public void showAutoCoupon(FindAutoStysemCouponeResult couponsBean) {
        // A null result, a null list or an empty list all skip the dialog. showAutoCouponDialog
        // depends on this, since it reads getList() and getTotal() without checks.
        if (couponsBean != null && couponsBean.getList() != null && couponsBean.getList().size() != 0) {
            showAutoCouponDialog(couponsBean);
        }
    }
}
