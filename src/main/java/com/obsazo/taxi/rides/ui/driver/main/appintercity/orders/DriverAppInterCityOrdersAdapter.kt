/*
 * Binds a list of intercity ride orders to rows for a driver's ListView and decides what a tap on
 * a row does. Rows are inflated once, their child views cached in a ViewHolder stored as the
 * view's tag, and recycled views are rebound in getView. The presenter, page, formatters, sector
 * data and toggler are injected by the component during construction and must be set before any
 * row is bound or tapped. A tap checks the page, then branches on order status: in-process orders
 * go to the click listener or, if payment is needed, to the presenter with a filled payment
 * message. setOrders swaps the backing list and triggers a redraw.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.orders

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppInterCitySectorData
import app.common.appendIfNotBlank
import app.config3.TimeoutConfig
import app.util2.DefaultCurrencyFormatter
import app.ride.ui.RelativeDateFormatter
import app.util.DateUtils
import features.FeatureToggler
import app.camera.image.ImageFileUtils
import app.intercity.IntercityComponent
import app.intercity.IntercityPage
import logging.Logger as Logger2
import java.util.Calendar
import java.util.Date

/**
 * A null component skips injection, which leaves every lateinit field unset, so binding or tapping
 * a row would then throw.
 */
class DriverAppInterCityOrdersAdapter(
    private val context: Context,
    intercityComponent: IntercityComponent?,
    private val onClickListener: (OrdersData) -> Unit,
) : BaseAdapter() {

    /**
     * Used only to post the "done" toast so it runs after the click callback returns.
     */
    private val handler = Handler()

    /**
     * Replaced wholesale by setOrders and read by position in getItem, getCount and getView.
     */
    private var orders: ArrayList<OrdersData> = arrayListOf()

    init {
        intercityComponent?.injectOrdersAdapter(this)
    }

    companion object {
        internal const val MAX_VISIBLE_ROWS = 8
    }

    internal lateinit var presenter: OrdersContract.OrdersPresenter

    internal lateinit var page: IntercityPage

    internal lateinit var priceGenerator: DefaultCurrencyFormatter

    internal lateinit var dateParser: RelativeDateFormatter

    internal lateinit var sector: DriverAppInterCitySectorData

    internal lateinit var mapHelper: FeatureToggler

    override fun getItem(position: Int): OrdersData {
        return orders[position]
    }

    override fun getCount(): Int {
        return orders.size
    }

    /**
     * The id is the position itself, so ids are not stable when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Caches the child views looked up once per inflated row; every field is nullable and read
     * with safe calls, so a layout lacking one of these ids just skips that part.
     */
    class ViewHolder {
        var avatarView: ImageView? = null
        var authorView: TextView? = null
        var modifiedTimeView: TextView? = null
        var addressFromView: TextView? = null
        var addressToView: TextView? = null
        var priceView: TextView? = null
        var departureDateView: TextView? = null
        var descriptionView: TextView? = null
        var footerView: View? = null
        var badgeView: View? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val holder: ViewHolder
        // A fresh row is inflated only when there is no recycled view; otherwise the holder is
        // read back from the tag set below.
        val view = if (convertView == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layoutView = inflater.inflate(R.layout.view_app_interstate_driver_order_item, null)
            holder = ViewHolder()
            holder.authorView = layoutView.findViewById(R.id.ib_order_client_name)
            holder.modifiedTimeView = layoutView.findViewById(R.id.tb_order_creation_time)
            holder.avatarView = layoutView.findViewById(R.id.iv_client_avatar)
            holder.addressFromView = layoutView.findViewById(R.id.ib_from_address)
            holder.addressToView = layoutView.findViewById(R.id.ib_to_address)
            holder.priceView = layoutView.findViewById(R.id.ib_order_price)
            holder.departureDateView = layoutView.findViewById(R.id.ib_departure_date)
            holder.descriptionView = layoutView.findViewById(R.id.ib_order_description)
            holder.footerView = layoutView.findViewById(R.id.v_client_action_panelColor)
            holder.badgeView = layoutView.findViewById(R.id.v_client_action_panelIcon)
            layoutView.tag = holder
            layoutView
        } else {
            holder = convertView.tag as ViewHolder
            convertView
        }
        // Any exception while binding is logged; it is rethrown only when TimeoutConfig is
        // enabled, otherwise the row is returned with whatever was bound so far.
        try {
            val order = getItem(position)

            val author =
                if (order.author.isNullOrEmpty()) context.getString(R.string.app_intercity_order_unknown) else order.author
            val pricePositive = order.isPricePositive
            val hasDescription = !order.description.isNullOrEmpty()
            val isNew = order.isNew
            // A completed order is either marked "done" or disabled; this only controls the badge
            // visibility below.
            val isCompleted = order.status == "done" || order.disabled
            // The activated state marks new orders, so a recycled row loses the highlight when
            // rebound to an old order.
            view.isActivated = isNew

            holder.authorView?.text = author

            holder.addressFromView?.let {
                setAddressText(it, order.addressFrom, order.city?.name)
            }

            holder.addressToView?.let {
                setAddressText(it, order.addressTo, order.toCity?.name)
            }

            holder.priceView?.visibility = if (pricePositive) View.VISIBLE else View.GONE
            // price is force-unwrapped here, and this runs only when isPricePositive is true.
            if (pricePositive) holder.priceView?.text =
                priceGenerator.formatPriceWithSymbol(order.price!!, order.currencyCode)

            holder.departureDateView?.let {
                bindDepartureDate(it, order.getDeparture_date(), order.isDeparture_timespecified)
            }

            holder.descriptionView?.visibility = if (hasDescription) View.VISIBLE else View.GONE
            if (hasDescription) holder.descriptionView?.text = order.description

            // Falls back to an empty string so a recycled row does not keep the previous order's
            // time.
            holder.modifiedTimeView?.text = order.modifiedTime?.let { dateParser.formatDateTime(it) } ?: ""

            holder.avatarView?.let { ImageFileUtils.loadImage(it, order.clientData?.avatar) }

            holder.badgeView?.visibility = if (isCompleted) View.VISIBLE else View.GONE

            // The listener is reset on each bind so a recycled row acts on the order now shown in
            // it.
            view.setOnClickListener { onOrderClicked(order, it) }
        } catch (e: Exception) {
            Logger2.d(e)
            if (TimeoutConfig.INSTANCE.isEnabled()) throw e
        }
        return view
    }

    private fun onOrderClicked(order: OrdersData, view: View) {
        // Taps do nothing while the page reports invalid.
        if (page.isValid()) {
            // Only "process" and "done" react; any other status is ignored.
            when (order.status) {
                "process" -> if (!order.needPaid) {
                    onClickListener(order)
                } else {
                    // The payment path needs non-empty sector payment text; a null or empty text
                    // makes the tap do nothing. The placeholders are filled with city names, e.g.
                    // "{from} to {to}" with cities A and B gives "A to B", and a missing city
                    // becomes empty. The URL is passed as is, possibly null.
                    sector.paymentText?.let { text ->
                        if (text.isNotEmpty()) {
                            val url = sector.paymentUrl
                            val paymentText = sector.paymentText?.replace(
                                "{from}", order.city?.name ?: ""
                            )?.replace("{to}", order.toCity?.name ?: "")
                            presenter.onPaymentRequested(paymentText, url)
                        }
                    }
                }

                "done" -> handler.post { showDoneToast() }
            }
        }
    }

    private fun showDoneToast() {
        Toast.makeText(context, R.string.app_sector_driver_order_done_message, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Builds the text as the city name (empty if null) followed by the address, handed to
     * appendIfNotBlank with a ", " separator.
     */
    private fun setAddressText(view: TextView?, address: String?, cityName: String?) {
        val builder = StringBuilder()
        builder.append(cityName ?: "")
        builder.appendIfNotBlank(address, ", ")
        view?.text = builder.toString()
    }

    /**
     * The view is hidden when there is no date. Otherwise it shows the dot-formatted date, and,
     * when a time was specified, a label plus hour and minute taken from a Calendar in the
     * device's default time zone.
     */
    private fun bindDepartureDate(view: TextView, date: Date?, isDepartureTimeSpecified: Boolean) {
        view.visibility = if (date == null) View.GONE else View.VISIBLE
        if (date != null) {
            val builder = StringBuilder()
            builder.append(DateUtils.formatDotDate(date))
            if (isDepartureTimeSpecified) {
                val calendar = Calendar.getInstance()
                calendar.time = date ?: Date()
                val timeStr =
                    DateUtils.formatHourMinute(calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE])
                builder.appendIfNotBlank(view.context.resources.getString(R.string.app_intercity_departure_time), " ")
                builder.appendIfNotBlank(timeStr, " ")
            }
            view.text = builder.toString()
        }
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * after the next notify.
     */
    fun setOrders(orders: ArrayList<OrdersData>) {
        this.orders = orders
        notifyDataSetChanged()
    }
}
