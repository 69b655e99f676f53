/*
 * Backs a list of intercity tenders, building one row per TenderData from its order: the from and
 * to routes, price, departure date, description, last-modified time and an overflow popup menu.
 * getView reuses inflated rows through a ViewHolder stored in the view tag, hides fields whose
 * data is missing, and marks a row activated while its order is neither "done" nor "cancel". Menu
 * items are pruned to suit each order's state, and every chosen action is handed to the presenter,
 * which does the actual work.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders

import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import cache.ActualOrdersTenderCache
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.TenderData
import app.config3.TimeoutConfig
import logging.Logger as Logger2
import app.ride.ui.RelativeDateFormatter
import app.util.DateUtils
import java.util.Calendar
import java.util.Date

/**
 * getCount and getItem read arrayData directly, so the rows follow whatever the caller's list
 * holds when the list is next drawn.
 */
class ClientAppInterCityMyOrdersAdapter(
        private val presenter: MyOrdersContract.Presenter,
        private val arrayData: ArrayList<TenderData>,
        private val priceGenerator: CurrencyFormatter,
        private val dateParser: RelativeDateFormatter
) : BaseAdapter() {

    /**
     * Holder of custom views.
     */
    class ViewHolder {

        /**
         * All fields are set once, when a row is first inflated, and are then reused for every
         * item that row shows.
         */
        var rootView: View? = null
        var fromView: TextView? = null
        var toView: TextView? = null
        var priceView: TextView? = null
        var dateView: TextView? = null
        var descriptionView: TextView? = null
        var modifiedTimeView: TextView? = null
        var menuView: ImageView? = null
    }

    override fun getItem(i: Int): TenderData {
        return arrayData[i]
    }

    override fun getItemId(i: Int): Long {
        // The id is just the position, so ids do not stay with a tender when the list changes.
        return i.toLong()
    }

    override fun getCount(): Int {
        return arrayData.size
    }

    override fun getView(i: Int, v: View?, viewGroup: ViewGroup): View? {
        var view = v
        val holder: ViewHolder

        if (view == null) {
            // attachToRoot is false because the list view adds the row itself; the parent is
            // passed only so its layout params apply.
            view = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_list_item_order, viewGroup, false)

            holder = ViewHolder().apply {
                rootView = view.findViewById(R.id.main_view)
                fromView = view.findViewById<View>(R.id.from_view) as TextView
                toView = view.findViewById<View>(R.id.to_view) as TextView
                priceView = view.findViewById<View>(R.id.price_view) as TextView
                dateView = view.findViewById<View>(R.id.date_view) as TextView
                descriptionView = view.findViewById<View>(R.id.description_view) as TextView
                modifiedTimeView = view.findViewById<View>(R.id.modified_time_view) as TextView
                menuView = view.findViewById(R.id.menu_view)
            }

            view.tag = holder

        } else {
            // The cast requires every recycled view to have come from this adapter, since only
            // those carry a ViewHolder tag.
            holder = view.tag as ViewHolder
        }

        try {
            val tender = getItem(i)
            // Without order data, the texts are cleared and the click listener is removed, so a
            // recycled row neither shows nor acts on the previous tender.
            val order = tender.ordersData ?: run {
                listOf(holder.fromView, holder.toView, holder.priceView, holder.dateView, holder.descriptionView, holder.modifiedTimeView).forEach { it?.text = "" }
                holder.menuView?.setOnClickListener(null)
                return view
            }
            val driver = tender.driverData
            val book = StringBuilder()
            var data: String

            // The route line is built as "city: address". City "A" with address "B" gives "A: B",
            // an address alone gives ": B", and with neither the view is hidden.
            order.city?.let {
                if (!it.name.isNullOrEmpty()) {
                    book.append(it.name)
                }
            }

            if (!order.addressFrom.isNullOrEmpty()) {
                book.append(": ").append(order.addressFrom)
            }

            if (book.isNotEmpty()) {
                holder.fromView?.visibility = View.VISIBLE
                holder.fromView?.text = book.toString()
            } else {
                holder.fromView?.visibility = View.GONE
            }

            // The builder is emptied so it can be reused for the destination line.
            book.delete(0, book.length)

            order.toCity?.let {
                if (!it.name.isNullOrEmpty()) {
                    book.append(it.name)
                }
            }

            if (!order.addressTo.isNullOrEmpty()) {
                book.append(": ").append(order.addressTo)
            }

            if (book.isNotEmpty()) {
                holder.toView?.visibility = View.VISIBLE
                holder.toView?.text = book.toString()
            } else {
                holder.toView?.visibility = View.GONE
            }

            if (order.isPricePositive) {
                holder.priceView?.visibility = View.VISIBLE
                // The non-null assertion relies on isPricePositive being true only when price is
                // set.
                holder.priceView?.text = priceGenerator.formatPriceWithSymbol(order.price!!, order.currencyCode)
            } else {
                holder.priceView?.visibility = View.GONE
            }

            // With a specified time, the text becomes "<dot date> <field_at> HH:MM". The hour and
            // minute are read through a Calendar in the device's default time zone, so 14:05
            // passes (14, 5) to formatHourMinute.
            if (order.getDeparture_date() != null) {
                data = DateUtils.formatDotDate(order.getDeparture_date()).orEmpty()
                if (order.isDeparture_timespecified) {
                    val calendar = Calendar.getInstance()
                    calendar.time = order.getDeparture_date() ?: Date()
                    val hourMinute = DateUtils.formatHourMinute(calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE])
                    data = StringBuilder().append(data).append(' ').append(view?.context?.resources?.getString(R.string.field_at)).append(' ').append(hourMinute).toString()
                }
                holder.dateView?.visibility = View.VISIBLE
                holder.dateView?.text = data
            } else {
                holder.dateView?.visibility = View.GONE
            }

            if (!order.description.isNullOrEmpty()) {
                holder.descriptionView?.visibility = View.VISIBLE
                holder.descriptionView?.text = order.description
            } else {
                holder.descriptionView?.visibility = View.GONE
            }

            holder.modifiedTimeView?.text = dateParser.formatDateTime(order.modifiedTime)

            // Any other status, such as "process", counts as active for the row's activated state.
            view?.isActivated = (order.status != "done" && order.status != "cancel")

            // The listener captures this bind's tender, order and driver, and is replaced on every
            // bind, so a recycled row acts on its current item.
            holder.menuView?.setOnClickListener { v ->
                view?.context?.let { context ->
                    val popupMenu = PopupMenu(context, holder.menuView!!, Gravity.START)
                    popupMenu.menuInflater.inflate(R.menu.menu_fragment_my_orders, popupMenu.menu)
                    // Review is only offered for a finished order with a driver and no review yet.
                    if (driver == null || order.review != null || order.status != "done") {
                        popupMenu.menu.removeItem(R.id.menu_review_driver)
                    }

                    // The order of the active tender can't be cancelled or repeated while it is still running.
                    val activeTender = ActualOrdersTenderCache.getInstance(context)?.getActualTender("appintercity")
                    // The active "appintercity" tender comes from the cache. Cancel and repeat are
                    // removed only when this row's order has the same id and is still neither done
                    // nor cancelled.
                    if (activeTender?.ordersData != null) {
                        if (order.id == activeTender.ordersData?.id) {
                            if (order.status != "done" && order.status != "cancel") {
                                popupMenu.menu.removeItem(R.id.menu_cancel_order)
                                popupMenu.menu.removeItem(R.id.menu_create_order_again)
                            }
                        }
                    }

                    if (order.status == "process") {
                        // The "process" status is the case that onOrderMenuItemClick routes to
                        // cancelTender, so the item is relabelled as cancelling the order.
                        popupMenu.menu.findItem(R.id.menu_cancel).title = context.resources?.getString(R.string.menu_cancel_order)
                    }
                    // Hide the driver profile item when the order has no driver.
                    if (driver == null) {
                        popupMenu.menu.removeItem(R.id.menu_show_driver)
                    }
                    // On menu item click listener.
                    popupMenu.setOnMenuItemClickListener { menuItem -> onOrderMenuItemClick(tender, driver, order, menuItem) }
                    popupMenu.show()
                }
            }

        } catch (e: Exception) {
            // A failure while binding is logged and swallowed, and the row may then be only partly
            // filled. When TimeoutConfig is enabled, the exception is rethrown instead.
            Logger2.d(e)
            if (TimeoutConfig.INSTANCE.isEnabled()) throw e
        }

        return view
    }

    /**
     * Handle menu item clicks.
     */
    private fun onOrderMenuItemClick(tender: TenderData, driver: DriverData?, orderData: OrdersData, item: MenuItem): Boolean {
        // Every click is reported as handled. menu_cancel cancels a tender in "process" and
        // deletes it for any other status.
        when (item.itemId) {
            R.id.menu_cancel -> when (orderData.status) {
                "process" -> presenter.cancelTender(tender)
                else -> presenter.deleteTender(tender)
            }
            R.id.menu_review_driver -> presenter.openTender(tender)
            // The assertion relies on menu_show_driver having been removed from the menu whenever
            // driver is null.
            R.id.menu_show_driver -> presenter.openDriverProfile(driver!!)
            R.id.menu_cancel_order -> presenter.cancelOrder(orderData)
            R.id.menu_create_order_again -> presenter.repeatOrder(orderData)
        }
        return true
    }
}
