/*
 * A container that stacks four inflated error layouts and shows at most one at a time. The layouts
 * cover delivery or self-pickup combined with either no address permission or no shop. Each show
 * method first hides every layout, then reveals the one chosen by its boolean. Button taps in the
 * layouts go through this view's onClick, which forwards them to the optional Listener.
 */
package com.prinetro.widgetlib.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.prinetro.widgetlib.R

class OrderMethodErrorView : FrameLayout, View.OnClickListener {
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews()
    }

    /**
     * Kotlin runs these delegate initializers before each secondary constructor body, so initViews
     * can touch them. The first access inflates the layout with a null parent, and addView then
     * attaches it.
     */
    private val mOutNoAddressPermission: View by lazy {
        View.inflate(context, R.layout.view_out_no_address_permission, null)
    }
    private val mOutNoShop: View by lazy {
        View.inflate(context, R.layout.view_out_no_shop, null)
    }
    private val mSelfTakeNoAddressPermission: View by lazy {
        View.inflate(context, R.layout.view_self_take_no_address_permission, null)
    }
    private val mViewSelfTakeNoShop: View by lazy {
        View.inflate(context, R.layout.view_self_take_no_shop, null)
    }

    /**
     * While this is null, every button tap is silently ignored.
     */
    var mListener: Listener? = null

    /**
     * Adds all four layouts, wires their buttons, then hides them all. As a result, a freshly
     * built view shows no error until a show method is called.
     */
    private fun initViews() {
        addView(mOutNoAddressPermission)
        // The same ids occur in more than one layout, so each id maps to one callback whichever
        // layout was tapped.
        mOutNoAddressPermission.findViewById<View>(R.id.choice_address).setOnClickListener(this)
        mOutNoAddressPermission.findViewById<View>(R.id.open_address).setOnClickListener(this)

        addView(mOutNoShop)
        mOutNoShop.findViewById<View>(R.id.choice_address).setOnClickListener(this)
        mOutNoShop.findViewById<View>(R.id.self_take).setOnClickListener(this)

        addView(mSelfTakeNoAddressPermission)
        mSelfTakeNoAddressPermission.findViewById<View>(R.id.choice_shop).setOnClickListener(this)
        mSelfTakeNoAddressPermission.findViewById<View>(R.id.open_address).setOnClickListener(this)

        // This layout gets no click wiring, so taps inside it never reach the Listener.
        addView(mViewSelfTakeNoShop)

        hideAllErrors()
    }

    /**
     * @param outOrSelf 外卖true 自取false
     */
    fun showNoAddressPermission(outOrSelf: Boolean) {
        // Hiding first keeps at most one layout visible. For example, showShopError(true) followed
        // by showNoAddressPermission(false) leaves only the self-pickup permission layout showing.
        hideAllErrors()
        if (outOrSelf) {
            mOutNoAddressPermission.visibility = View.VISIBLE
        } else {
            mSelfTakeNoAddressPermission.visibility = View.VISIBLE
        }
    }

    /**
     * Dispatches by view id, and any id not listed here falls through with no effect.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.choice_address -> {
                mListener?.run {
                    onChoiceAddressClick()
                }
            }
            R.id.open_address -> {
                mListener?.run {
                    onOpenAddressClick()
                }
            }
            R.id.self_take -> {
                mListener?.run {
                    onSelfTakeClick()
                }
            }
            R.id.choice_shop -> {
                mListener?.run {
                    onChoiceShopClick()
                }
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden layouts take no space in the FrameLayout.
     */
    fun hideAllErrors() {
        if (mOutNoAddressPermission.visibility == View.VISIBLE) {
            mOutNoAddressPermission.visibility = View.GONE
        }
        if (mOutNoShop.visibility == View.VISIBLE) {
            mOutNoShop.visibility = View.GONE
        }
        if (mSelfTakeNoAddressPermission.visibility == View.VISIBLE) {
            mSelfTakeNoAddressPermission.visibility = View.GONE
        }
        if (mViewSelfTakeNoShop.visibility == View.VISIBLE) {
            mViewSelfTakeNoShop.visibility = View.GONE
        }
    }

    /**
     * A true value shows the delivery no-shop layout, and false shows the self-pickup one.
     */
    fun showShopError(outOrSelf: Boolean) {
        hideAllErrors()
        if (outOrSelf) {
            mOutNoShop.visibility = View.VISIBLE
        } else {
            mViewSelfTakeNoShop.visibility = View.VISIBLE
        }
    }

    /**
     * Every method is called on a button tap, and none of them receives the tapped view.
     */
    interface Listener {
        fun onOpenAddressClick()
        fun onChoiceAddressClick()
        fun onChoiceShopClick()
        fun onSelfTakeClick()
    }
}
