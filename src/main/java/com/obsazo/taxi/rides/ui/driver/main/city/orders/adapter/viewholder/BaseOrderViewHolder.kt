/*
 * Provides a base for order-list view holders: it wraps a view binding, runs subclass setup hooks
 * during construction, and offers shared helpers for order cards. Subclasses set up their views
 * through bindViews and initViews, then call removeLabels, pxToSp and formatPrice when showing an
 * OrdersData. formatPrice relies on the adapter helper's price generator for both price strings
 * and for choosing which part to color.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersAdapterHelper
import com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter.LorvoVioOrdersViewHolder
import com.google.android.flexbox.FlexboxLayout

abstract class BaseOrderViewHolder<VB : ViewBinding>(
    binding: VB,
    private val adapterHelper: LorvoVioOrdersAdapterHelper
) : LorvoVioOrdersViewHolder(binding), SwipeActionListener {
    protected companion object {
        const val LABEL_TAG = "LABEL_TAG"
    }

    /**
     * Holds the binding typed as VB so the binding override can return it without a cast.
     */
    private val viewBinding: VB = binding

    protected var columnCount: Int = 0

    protected var lineSpacing: Float = 0F

    protected var textSize: Float = 0F

    protected var compact: Boolean = false

    protected lateinit var itemData: OrdersData

    /**
     * Inflates the binding with the parent's context, passing false as the inflater's third
     * argument.
     */
    constructor(
        parent: ViewGroup,
        inflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
        adapterHelper: LorvoVioOrdersAdapterHelper
    ) : this(inflater(LayoutInflater.from(parent.context), parent, false), adapterHelper)

    /**
     * Runs during base construction, so subclass overrides of these hooks execute before the
     * subclass's own property initializers and cannot rely on those fields; views are bound before
     * they are initialized.
     */
    init {
        bindViews()
        initViews()
    }

    override val binding: VB get() {
        return viewBinding
    }

    abstract fun bindViews()

    abstract fun initViews()

    protected fun removeLabels(flexboxLayout: FlexboxLayout) {
        // Matches are collected first and removed afterwards, since removing inside the index loop
        // would shift later children and skip some.
        val toRemove = ArrayList<View>()
        for (i in 0 until flexboxLayout.childCount) {
            flexboxLayout.getChildAt(i)?.run {
                if (LABEL_TAG == tag) {
                    toRemove.add(this)
                }
            }
        }
        for (view in toRemove) {
            flexboxLayout.removeView(view)
        }
    }

    protected fun pxToSp(px: Float): Float {
        // For example, 30px at a scaledDensity of 3 gives 10sp.
        return px / context.resources.displayMetrics.scaledDensity
    }

    protected fun formatPrice(ordersData: OrdersData, isDriverMarkClose: Boolean): SpannableString {
        // Both calls force-unwrap price, so callers must only pass orders whose price is set.
        val priceText = adapterHelper.priceGenerator.formatPriceCompact(ordersData.price!!)
        val string = SpannableString(adapterHelper.priceGenerator.formatPriceWithSymbol(ordersData.price!!, ordersData.currencyCode))

        // When true, the whole string gets one color; otherwise only the range from findSpanRange
        // is colored.
        if (isDriverMarkClose) {
            string.setSpan(ForegroundColorSpan(context.getColor(2131100852)), 0, string.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            val color = context.getColor(2131100849)
            val range = findSpanRange(priceText, string.toString())
            string.setSpan(
                ForegroundColorSpan(color),
                range.first,
                range.second,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        return string
    }

    // With a fraction part the span covers everything before the first digit,
    // otherwise the text following the compact price.
    private fun findSpanRange(priceText: String, widgetString: String): Pair<Int, Int> {
        return if (adapterHelper.priceGenerator.hasFractionPart()) {
            Pair(0, widgetString.indexOfFirst { it.isDigit() })
        } else {
            // For example, a compact text of length 3 inside a full string of length 5 gives the
            // range 3 to 5.
            Pair(priceText.length, widgetString.length)
        }
    }

}
