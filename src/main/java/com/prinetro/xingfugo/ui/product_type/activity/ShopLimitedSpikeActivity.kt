/*
 * Shows two swipeable tabs of limited-time spike lists, each a ShopLimitedSpikeFragment built from
 * a tag. The shared order-method bar rl_location decides what is visible: its listener either
 * hides the lists and shows orderMethodView with a shop or address problem, or restores the lists
 * and refreshes the in-progress tab. The buttons on orderMethodView call back into rl_location to
 * resolve that problem. Tabs are built in onAfterInit, and switching pages redraws the tab strip's
 * text and scrolls the new list to the top.
 */
package com.prinetro.xingfugo.ui.product_type.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.prinetro.widgetlib.view.OrderMethodErrorView
import com.prinetro.xingfugo.R
import com.prinetro.xingfugo.base.BaseActivity
import com.prinetro.xingfugo.producttype.view.ShopLimitedSpikeFragment
import com.prinetro.xingfugo.ui.product_type.presenter.ShoplimitiPresenter
import com.prinetro.xingfugo.widget.OrderMethodView
import kotlinx.android.synthetic.main.activity_product_limited_spike.*

class ShopLimitedSpikeActivity : BaseActivity<ShoplimitiPresenter>() {

    // Tag values handed to the fragment factory; each selects the list that one tab loads.
    private val inProgressTag = "2"
    private val joinedTag = "4"

    private var spikeItems: ArrayList<ShopLimitedSpikeFragment>? = null
    // Created with the activity, so these fragments exist before setupTabs adds them to the pager.
    private var inProgressFragment = ShopLimitedSpikeFragment.FACTORY.newInstance(inProgressTag)
    private var joinedFragment = ShopLimitedSpikeFragment.FACTORY.newInstance(joinedTag)
    // Indexes must match the order in which fragments are added in setupTabs.
    private val tabTitles = arrayOf("进行中", "已参与")

    private fun setupTabs() {
            spikeItems = ArrayList()
            spikeItems!!.apply {
                add(inProgressFragment)
                add(joinedFragment)
            }
            // Both fragments are given the same rl_location instance.
            inProgressFragment.setOrderMethodView(rl_location)
            joinedFragment.setOrderMethodView(rl_location)

            viewpagers.adapter = object : FragmentPagerAdapter(supportFragmentManager,
                1
            ) {
                override fun getPageTitle(position: Int): CharSequence? {
                    return tabTitles[position]
                }

                override fun getItem(position: Int): Fragment {
                    return spikeItems!![position]
                }

                override fun getCount(): Int {
                    return spikeItems!!.size
                }

            }
            // The strip takes its titles from tabTitles directly, in the same order as the pages.
            tablayout.setViewPager(viewpagers, tabTitles)
    }

    // Walks the view tree depth-first and posts a redraw for each TextView leaf; a null parent
    // throws.
    private fun invalidateChildViews(parent: ViewGroup?) {
        if (parent == null) {
            throw NullPointerException()
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childView = parent.getChildAt(i)
            if (childView is ViewGroup) {
                invalidateChildViews(childView)
            } else {
                (childView as? TextView)?.postInvalidate()
            }
        }
    }

    // spikeItems stays null until this runs; the page listener reads it with safe calls.
    override fun onAfterInit() {
        setupTabs()
    }

    override fun getLayoutId(): Int = R.layout.activity_product_limited_spike

    override fun initData() {
    }

    override fun initListener() {
        setOnClickListeners(R.id.iv_back)
        viewpagers.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                invalidateChildViews(tablayout)
                // Each newly selected list starts scrolled to the top.
                spikeItems?.get(position)?.scrollListToTop()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float, positionOffsetPixels: Int,
            ) {

            }
        })
        rl_location.mListener = (object : OrderMethodView.OrderMethodListener {
            override fun onTimeCleared() {
                // Clearing the time hides both the lists and the error view.
                refreshLayout.visibility = View.GONE
                orderMethodView.visibility = View.GONE
            }
            // Self-take and out-of-service changes swap the lists for the error view and pass the
            // flag on to it.
            override fun onSelfTakeChanged(cannotSelfTake: Boolean) {
                refreshLayout.visibility = View.GONE
                orderMethodView.visibility = View.VISIBLE
                orderMethodView.showNoAddressPermission(cannotSelfTake)
            }

            override fun onOutStateChanged(outOfService: Boolean) {
                refreshLayout.visibility = View.GONE
                orderMethodView.visibility = View.VISIBLE
                orderMethodView.showShopError(outOfService)
            }

            override fun onLocationRefresh() {

            }

            // Only the in-progress list is reloaded here; the joined tab is not refreshed.
            override fun onOrderStateChanged(stateChanged: Boolean) {
                refreshLayout.visibility = View.VISIBLE
                inProgressFragment.refreshSpikeList()
                orderMethodView.visibility = View.GONE
            }
        })
        // Each error-view button hands the fix back to rl_location.
        orderMethodView.mListener = (object : OrderMethodErrorView.Listener{
            override fun onOpenAddressClick() {
                rl_location.openLocationSettings()
            }

            override fun onChoiceAddressClick() {
                rl_location.openReceiveAddress()
            }

            override fun onChoiceShopClick() {
                rl_location.locateOrSelectStore()
            }

            override fun onSelfTakeClick() {
                // Choosing self-take clears deliveryOut on the bar.
                rl_location.deliveryOut = false
            }

        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
        }
    }

    override fun initParams() {
        presenter = ShoplimitiPresenter()
    }

    override fun initViews() {

    }
}
