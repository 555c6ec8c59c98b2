/*
 * Shows a user's coupons in four tabs backed by four fragments in a ViewPager. The tab and page
 * listeners are each given this activity. The activity registers with EventBus in initData and
 * unregisters in onDestroy. An EventCouponNum event either updates the badge on tab 1 or closes
 * ShopThemeActivity and this screen after switching the main screen to the product-type fragment.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.widget.MsgView;
import com.prinetro.baselib.ActivityStack;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.coupon.ExpiredCouponFragment;
import com.prinetro.xingfugo.account.coupon.ShopCouponFragment;
import com.prinetro.xingfugo.account.coupon.UnClaimedCouponFragment;
import com.prinetro.xingfugo.account.coupon.UsedCouponFragment;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.ui.account.bean.EventCouponNum;
import com.prinetro.xingfugo.ui.account.bean.ShopCouponType;
import com.prinetro.xingfugo.ui.common.bean.TabEntity;
import com.prinetro.xingfugo.ui.product_type.activity.ShopThemeActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCouponActivity extends BaseActivity {

    CommonTabLayout tabLayout;
    ViewPager viewPager;

    /**
     * All four entries are the same icon. initTabs uses only index 0 of this array and of
     * unselectedIcons.
     */
    private int[] selectedIcons = {R.mipmap.no_coupon_ic, R.mipmap.no_coupon_ic,
            R.mipmap.no_coupon_ic, R.mipmap.no_coupon_ic};
    private int[] unselectedIcons = {R.mipmap.no_coupon_unselected_ic, R.mipmap.no_coupon_unselected_ic,
            R.mipmap.no_coupon_unselected_ic, R.mipmap.no_coupon_unselected_ic};

    /**
     * Tab order is not used, to be claimed, used, expired. initPages must add fragments in the
     * same order: NOT_USED, UNCLAIMED, ALREADY_USED, FAILURE.
     */
    private String[] titles = new String[]{"未使用", "待领取", "已使用", "已失效"};


    private void initTabs() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            // One tab per title, so the tab count follows titles.length.
            tabEntities.add(new TabEntity(title, unselectedIcons[0], selectedIcons[0]));
        }
        tabLayout.setTabData(tabEntities);
    }

    private void initPages() {
        ArrayList fragmentList = new ArrayList<>();
        fragmentList.add(ShopCouponFragment.newInstance(ShopCouponType.NOT_USED));
        fragmentList.add(UnClaimedCouponFragment.newInstance(ShopCouponType.UNCLAIMED));
        fragmentList.add(ExpiredCouponFragment.newInstance(ShopCouponType.ALREADY_USED));
        fragmentList.add(UsedCouponFragment.newInstance(ShopCouponType.FAILURE));
        // A limit of 4 covers all four pages, so none of the fragments is destroyed when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new ShopCouponPagerAdapter(this, getSupportFragmentManager(), fragmentList));
    }

    /**
     * The badge is always on tab 1, the to-be-claimed tab. It shows num and its colours, and it is
     * hidden when num is 0 or less.
     */
    private void updateBadge(int num) {
        tabLayout.showMsg(1, num);
        tabLayout.setMsgMargin(1, 0, 2);
        MsgView msgView = tabLayout.getMsgView(1);
        // The colour and visibility steps are skipped when the tab layout returns no message view.
        if (msgView != null) {
            msgView.setTextColor(getResources().getColor(R.color.color_fd6565));
            msgView.setStrokeWidth(0);
            msgView.setBackgroundColor(getResources().getColor(R.color.color_f2));
            if (num > 0) {
                msgView.setVisibility(View.VISIBLE);
            } else {
                msgView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_coupon;
    }

    @Override
    protected void initData() {
        // Registration lets onMessageEvent receive EventCouponNum. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tl_2);
        viewPager = findViewById(R.id.vp);
        initTabs();
        initPages();
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(new ShopCouponTabListener(this));
        viewPager.addOnPageChangeListener(new ShopCouponPageListener( this));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCouponNum eventCouponNum) {
        // goUsed 0 only updates the badge. Any other value closes ShopThemeActivity, posts
        // MainFragmentChangeEvent(PRODUCT_TYPE) and finishes this screen.
        if (eventCouponNum.getGoUsed() == 0) {
            updateBadge(eventCouponNum.getTotal());
        } else {
            ActivityStack.getInstance().finishActivity(ShopThemeActivity.class);
            EventBus.getDefault().post(new MainFragmentChangeEvent(MainFragmentChangeEvent.PRODUCT_TYPE));
            finish();
        }
    }

    @Override
    protected void onAfterInit() {

    }
}
