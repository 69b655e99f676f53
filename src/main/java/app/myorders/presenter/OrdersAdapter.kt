/*
 * Renders a list of orders into recycled row views and turns row taps into a stream of the tapped
 * items. getView inflates a row or reuses one, keeps its TextViews in a ViewHolder stored as the
 * view's tag, and fills them from the item's ordersData: date, origin label, up to three route
 * addresses, destination, a composed price line, an extras hint and a coloured status. Each bound
 * row gets a click listener that pushes its item into a PublishRelay, and subscribers read that
 * relay through throttledClicks. Any exception during binding is logged, and the row is returned
 * with whatever was filled so far.
 */
package app.myorders.presenter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.result.StringRes
import app.resources.ColorIds
import app.ride.api.ResourceProvider
import app.ride.ui.OrderAddressFormatter
import app.ride.ui.RelativeDateFormatter
import app.ui.ThemeUtils
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.jakewharton.rxrelay3.PublishRelay
import logging.Logger as Logger2
import java.util.concurrent.TimeUnit

/**
 * Binds WelleViaData rows into recycled item views and reports taps through a relay that callers
 * read via throttledClicks().
 */
class OrdersAdapter(
    private val context: Context,
    private val arrayData: ArrayList<WelleViaData>,
    private val priceGenerator: CurrencyFormatter,
    private val dateParser: RelativeDateFormatter,
    private val resourceManagerApi: ResourceProvider
) :
    BaseAdapter() {

    /**
     * Has no replay and never terminates, so a subscriber only gets taps made after it subscribes.
     */
    private val clickSubject = PublishRelay.create<WelleViaData>()

    /**
     * Caches a row's TextViews so findViewById runs once per inflated view, not on every bind. The
     * fields are nullable because a lookup can find no view with that id.
     */
    class ViewHolder {
        var dateView: TextView? = null
        var infoView: TextView? = null
        var route1View: TextView? = null
        var route2View: TextView? = null
        var route3View: TextView? = null
        var addressToView: TextView? = null
        var priceView: TextView? = null
        var hintView: TextView? = null
        var statusView: TextView? = null
    }

    override fun getItem(position: Int): WelleViaData {
        return arrayData[position]
    }

    override fun getCount(): Int {
        return arrayData.size
    }

    /**
     * The id is just the position, so ids are not stable when arrayData changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        val holder: OrdersAdapter.ViewHolder?

        if (view == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
            // Inflates with no parent, so the row is not attached here; the list attaches the
            // returned view itself.
            view = inflater?.inflate(LayoutIds.orderItem, null)
            holder = ViewHolder().apply {
                infoView = view?.findViewById(ViewIds.info)
                route1View = view?.findViewById(ViewIds.route1)
                route2View = view?.findViewById(ViewIds.route2)
                route3View = view?.findViewById(ViewIds.route3)
                addressToView = view?.findViewById(ViewIds.addressTo)
                hintView = view?.findViewById(ViewIds.hint)
                priceView = view?.findViewById(ViewIds.price)
                statusView = view?.findViewById(ViewIds.status)
                dateView = view?.findViewById(ViewIds.date)
            }

            // Storing the holder as the tag lets the else branch recover it when this view comes
            // back as convertView.
            view?.tag = holder
        } else {
            // This is a safe cast, so a recycled view whose tag is not a ViewHolder gives a null
            // holder, and every holder?. write below is then skipped.
            holder = view.tag as? ViewHolder
        }
        try {
            val order = getItem(position)
            val ordersData = order.ordersData
            // When ordersData is null, none of the fields are rebound, so a recycled row keeps the
            // previous item's text. The click listener below is still set.
            ordersData?.let {
                holder?.dateView?.text = dateParser.formatRelativeTime(ordersData.modifiedTime)
                // Loaded but not used
                resourceManagerApi.getString(StringRes.fromLabel)
                holder?.infoView?.text = OrderAddressFormatter.getFromLabel(ordersData, resourceManagerApi)

                if (holder != null) {
                    // All three route rows are hidden first because a recycled view keeps the
                    // visibility from its earlier item. For example, after a row with three
                    // addresses, a row with one address shows only route1.
                    holder.route1View?.visibility = View.GONE
                    holder.route2View?.visibility = View.GONE
                    holder.route3View?.visibility = View.GONE

                    val addresses = ordersData.actualRoutesAddresses
                    if(addresses.isNotEmpty()) {
                        // Only indexes 0 to 2 match a branch, so any addresses after the third are
                        // not shown.
                        addresses.forEachIndexed { index, address ->
                            when(index) {
                                0 -> {
                                    holder.route1View?.visibility = View.VISIBLE
                                    holder.route1View?.text = address
                                }
                                1 -> {
                                    holder.route2View?.visibility = View.VISIBLE
                                    holder.route2View?.text = address
                                }
                                2 -> {
                                    holder.route3View?.visibility = View.VISIBLE
                                    holder.route3View?.text = address
                                }
                            }
                        }
                    }
                }

                holder?.addressToView?.text = ordersData.addressTo

                // The price line is built as: formatted price, then the charged template with
                // {amount} replaced, then ", " and the short payment description, then ", " and
                // the penalty text. For example, with a price, a blank description and a non-empty
                // penalty, the result is the price followed by ", " and the penalty.
                val price = StringBuilder()
                ordersData.price?.let {
                    price.append(priceGenerator.formatPriceWithSymbol(it, ordersData.currencyCode))
                }

                if (ordersData.priceCharged != null) {
                    val penaltyLabel = context.getString(StringRes.priceChargedTemplate).replace(
                        "{amount}",
                        priceGenerator.formatPriceWithSymbol(
                            ordersData.priceCharged!!,
                            ordersData.currencyCode
                        )
                    )
                    price.append(penaltyLabel)
                }

                val priceDescription = ordersData.paymentInfoDescriptionShort
                // isNullOrBlank also skips a description made only of whitespace.
                if (!priceDescription.isNullOrBlank()) {
                    price.append(", ")
                    price.append(priceDescription)
                }

                val penaltyMsg = ordersData.penaltyDescription

                // TextUtils.isEmpty only skips null or empty text, so a whitespace-only penalty is
                // still appended after ", ".
                if (!TextUtils.isEmpty(penaltyMsg)) {
                    price.append(", ")
                    price.append(penaltyMsg)
                }

                holder?.priceView?.text = price

                // The hint is set to GONE when empty, so a recycled row does not show a stale
                // hint.
                val description = OrderAddressFormatter.describeOrderExtras(context, ordersData)
                if (!TextUtils.isEmpty(description)) {
                    holder?.hintView?.visibility = View.VISIBLE
                    holder?.hintView?.text = description
                } else {
                    holder?.hintView?.visibility = View.GONE
                }

                // The checks run in the order done, accepted, cancelled, and the first true flag
                // decides the label and colour. If none is true, the status view is hidden.
                if (ordersData.isStatusDone) {
                    holder?.statusView?.visibility = View.VISIBLE
                    holder?.statusView?.text = context.getString(StringRes.statusDone)
                    holder?.statusView?.setTextColor(
                        ThemeUtils.getColorCompat(
                            context,
                            ColorIds.statusDone
                        )
                    )
                } else if (ordersData.isStatusAccept) {
                    holder?.statusView?.visibility = View.VISIBLE
                    holder?.statusView?.text = context.getString(StringRes.statusAccepted)
                    holder?.statusView?.setTextColor(
                        ThemeUtils.getColorCompat(
                            context,
                            ColorIds.statusAccepted
                        )
                    )
                } else if (ordersData.isStatusCancel) {
                    holder?.statusView?.visibility = View.VISIBLE
                    holder?.statusView?.text = context.getString(StringRes.statusCancelled)
                    holder?.statusView?.setTextColor(
                        ThemeUtils.getColorCompat(
                            context,
                            ColorIds.statusCancelled
                        )
                    )
                } else {
                    holder?.statusView?.visibility = View.GONE
                }
            }

            // The listener is replaced on every bind and captures this position's order, so a
            // recycled view reports the item it now shows.
            view?.setOnClickListener { emitClick(order, it) }

        } catch (e: Exception) {
           Logger2.d(e)
        }

        return view
    }

    private fun emitClick(data: WelleViaData, view: View) {
        clickSubject.accept(data)
    }

    /**
     * Each call wraps the same relay in a new throttled Observable, so throttling applies per
     * subscriber. With throttleFirst, taps at 0, 300 and 600 ms let through only the taps at 0 and
     * 600 ms.
     */
    fun throttledClicks() = clickSubject.throttleFirst(500, TimeUnit.MILLISECONDS)
}
