/*
 * Shows a user's exchange vouchers in three tabs backed by three fragments in a ViewPager. The tab
 * and page listeners are each given this activity. The activity registers with EventBus in
 * initData and unregisters in onDestroy. Any EventExchangeVouchers switches the main screen to the
 * product-type fragment and closes this screen.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.coupon.ExchangeVoucherFailureFragment;
import com.prinetro.xingfugo.account.coupon.ShopExchangeVoucherFailureFragment;
import com.prinetro.xingfugo.account.coupon.ShopExchangeVoucherFragment;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.ui.account.bean.EventExchangeVouchers;
import com.prinetro.xingfugo.ui.account.bean.ShopExchangeVouchersType;
import com.prinetro.xingfugo.ui.common.bean.TabEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopExchangeVouchersActivity extends BaseActivity {

    CommonTabLayout tabLayout;

    ViewPager viewPager;

    /**
     * Tab order is not used, used, expired. initPages adds fragments in the same order: NOT_USED,
     * ALREADY_USED, FAILURE.
     */
    private String[] titles = new String[]{"未使用", "已使用", "已失效"};

    private void initTabs() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            // Both icon ids are 0 for every tab.
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        tabLayout.setTabData(tabEntities);
    }

    private void initPages() {
        ArrayList fragmentList = new ArrayList<>();
        fragmentList.add(ShopExchangeVoucherFragment.newInstance(ShopExchangeVouchersType.NOT_USED));
        fragmentList.add(ExchangeVoucherFailureFragment.newInstance(ShopExchangeVouchersType.ALREADY_USED));
        fragmentList.add(ShopExchangeVoucherFailureFragment.newInstance(ShopExchangeVouchersType.FAILURE));
        // A limit of 3 covers all three pages, so each fragment stays alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new ShopExchangeVouchersPagerAdapter(this, getSupportFragmentManager(), fragmentList));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_exchange_vouchers;
    }

    @Override
    protected void initData() {
        // Registration lets onMessageEvent receive EventExchangeVouchers. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tl_3);
        viewPager = findViewById(R.id.vp_exchange_voucher);
        initTabs();
        initPages();
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(new ShopExchangeVouchersTabListener(this));
        viewPager.addOnPageChangeListener(new ShopExchangeVouchersPageListener(this));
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
    public void onMessageEvent(EventExchangeVouchers eventExchangeVouchers) {
        // Any EventExchangeVouchers, whatever it holds, posts MainFragmentChangeEvent(PRODUCT_TYPE) and
        // closes this screen.
        EventBus.getDefault().post(new MainFragmentChangeEvent(MainFragmentChangeEvent.PRODUCT_TYPE));
        finish();
    }

    @Override
    protected void onAfterInit() {

    }
}
