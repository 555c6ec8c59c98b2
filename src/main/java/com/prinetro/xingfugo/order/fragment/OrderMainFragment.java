/*
 * Hosts the order screen: a tab strip and a ViewPager of three OrderFragment pages (all,
 * unfinished, finished), plus an invitation button. The button's visibility is set by
 * showInvitation or showInvitationError after OrderMainPresenter.loadInvitation. Separate listener
 * objects handle tab and page changes. The fragment registers with EventBus in getLayoutId and
 * unregisters in onDestroy, and sticky MainFragmentChangeEvent posts choose the page. MainActivity
 * forwards touches to dispatchTouch, where a vertical swipe past the touch slop animates the
 * button out or back.
 */
package com.prinetro.xingfugo.order.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseFragment;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.mvp.order.contract.OrderMainView;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.common.bean.TabEntity;
import com.prinetro.xingfugo.ui.order.activity.InvitationCourtesyActivity;
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean;
import com.prinetro.xingfugo.ui.order.bean.OrderType;
import com.prinetro.xingfugo.ui.order.presenter.OrderMainPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderMainFragment extends BaseFragment<OrderMainPresenter> implements MainActivity.TouchReceiver, MainActivity.Refreshable, OrderMainView {

    CommonTabLayout tabLayout;

    ViewPager viewPager;

    private View invitationView;

    ArrayList<OrderFragment> fragments;

    /**
     * Index of the page shown first, defaulting to 1, the unfinished tab. onEvent stores a choice
     * here even when the views do not exist yet, and initView then applies it to both the pager
     * and the tabs.
     */
    private int selectedTab = 1;

    /**
     * The titles' order must match the order of pages added in initViewPager, because tabs and
     * pages are addressed by the same index.
     */
    private String[] tabTitles = {"全部订单", "未完成", "已完成"};

    private float touchStartY;

    /**
     * Minimum vertical travel in pixels before a move counts as a swipe. It is read once, when the
     * fragment object is built, so the app context must already be held by then.
     */
    private int touchSlop = DimenUtils.getDimensionPixelSize(AppContextHolder.getContext(), R.dimen.dp_touch_slop);

    /**
     * Checked in dispatchTouch: while true, a downward swipe does not call showView.
     */
    boolean blockShowOnSwipe;

    /**
     * While true, an upward swipe does not call hideView.
     */
    boolean blockHideOnSwipe;

    @Override
    protected int getLayoutId() {
        // If registration happens before initView, a pending sticky event finds viewPager null.
        // Only selectedTab is then set, and initView applies it later.
        EventBus.getDefault().register(this);
        return R.layout.activity_order_main;
    }

    @Override
    protected void initPresenter() {
        setOnClickListeners(R.id.invitation_tv);
        tabLayout.setOnTabSelectListener(new OrderTabSelectListener(this));
        viewPager.addOnPageChangeListener(new OrderPageChangeListener(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupWidgets() {
        // onResume calls the presenter without a null check, so this must run before the first
        // resume; refresh does check for null.
        presenter = new OrderMainPresenter();
    }

    @Override
    protected void initView(View view) {
        tabLayout = (CommonTabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewPager);
        invitationView = findView(R.id.invitation_tv);

        // Tabs and pages are built before the current item is set, so index selectedTab exists in
        // both.
        initTabs();
        initViewPager();

        viewPager.setCurrentItem(selectedTab);
        tabLayout.setCurrentTab(selectedTab);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(OrderFragment.newInstance(OrderType.ALL));
        fragments.add(OrderFragment.newInstance(OrderType.NOT_FINISH));
        fragments.add(OrderFragment.newInstance(OrderType.FINISH));
        // With only three pages, a limit of 3 keeps every page attached once it has been created,
        // so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new OrderPagerAdapter(this, getChildFragmentManager()));
    }

    private void initTabs() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String string : tabTitles) {
            TabEntity tabEntity = new TabEntity(string, 0, 0);
            tabEntities.add(tabEntity);
        }
        tabLayout.setTabData(tabEntities);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.invitation_tv) {
            startActivity(new Intent(context, InvitationCourtesyActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a fragment that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky, so an event posted before this fragment subscribes is still delivered. ORDER_ALL,
     * ORDER_NOT_FINISH and ORDER_FINISH select tabs 0, 1 and 2. Any other type leaves the
     * selection as it is.
     */
    @Subscribe(priority = 50, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MainFragmentChangeEvent event) {
        switch (event.type) {
            case MainFragmentChangeEvent.ORDER_ALL:
                selectedTab = 0;
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
                break;

            case MainFragmentChangeEvent.ORDER_NOT_FINISH:
                selectedTab = 1;
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
                break;

            case MainFragmentChangeEvent.ORDER_FINISH:
                selectedTab = 2;
                if (viewPager != null) {
                    viewPager.setCurrentItem(2);
                }
                break;
        }
        // the sticky event has been handled, drop it
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty token skips both the visible page refresh and loadInvitation.
        if (TextUtils.isEmpty(AppSession.getInstance().getLoginAccount().getToken())) {
            return;
        }
        if (!isHidden()) {
            // The null checks cover a resume before initView has run. The size check keeps the
            // index in range: a current item of 2 needs at least three fragments.
            if (fragments != null && viewPager != null && fragments.size() > viewPager.getCurrentItem()) {
                OrderFragment orderFragment = fragments.get(viewPager.getCurrentItem());
                // Only the page currently shown is refreshed; the other pages are left as they
                // are.
                orderFragment.stopLoadingView();
                orderFragment.refreshIfVisible();
            }
        }
        // Runs even while hidden, so every logged-in resume updates the invitation button.
        presenter.loadInvitation();
    }

    @Override
    public void refresh() {

        if (presenter != null) {
            presenter.loadInvitation();
        }

    }

    @Override
    public void showInvitation(InvitationCourtesyBean invitationCourtesyBean) {
        // Only status "1" shows the button; a null bean or any other status hides it.
        if (invitationCourtesyBean != null && "1".equals(invitationCourtesyBean.getStatus())) {
            invitationView.setVisibility(View.VISIBLE);
        } else
            invitationView.setVisibility(View.GONE);
    }

    @Override
    public void showInvitationError(RequestErrorType s, String msg) {
        // A failed load hides the button rather than keeping its last state.
        invitationView.setVisibility(View.GONE);

    }

    @Override
    public void dispatchTouch(MotionEvent ev) {
        // Only DOWN and MOVE are handled, and touchStartY keeps its value until the next DOWN.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the DOWN point, not from the previous move. With a
                // slop of 50, a start of 500 and a current 430 is an upward swipe of 70 and hides
                // the button, while a current 570 shows it. Each qualifying MOVE starts a new
                // animation.
                if ((touchStartY - ev.getY()) > touchSlop && !blockHideOnSwipe) {
                    hideView(invitationView);
                } else if (ev.getY() - touchStartY > touchSlop && !blockShowOnSwipe) {
                    showView(invitationView);
                }
                break;
        }
    }

    void hideView(View view) {
        // Over 300 ms the view slides and fades to 30% opacity; its visibility flag is not
        // changed.
        ViewPropertyAnimator animator = view.animate().translationX(view.getHeight()).alpha(0.3f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(300);
        animator.setListener(new ShowTabAnimListener(this, view));
        animator.start();
    }


    final void showView(View view) {
        // A null view is ignored; otherwise the view returns to zero offset and full opacity over
        // 300 ms.
        if (view == null) return;
        ViewPropertyAnimator animator = view.animate().translationX(0.0F).alpha(1.0F).setInterpolator(new FastOutSlowInInterpolator()).setDuration(300);
        animator.setListener(new HideTabAnimListener(this, view));
        animator.start();

    }
}
