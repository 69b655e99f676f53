/*
 * Binds a list of intercity orders to order card views inside a ListView-style BaseAdapter.
 * Dependencies come from IntercityComponent during construction. Tapping a card places a phone
 * call. Removal and call follow-up go through the two lambdas the caller supplies. Each card also
 * has a popup menu for support and removal. View lookups are cached in a ViewHolder stored as the
 * view's tag, so recycled rows skip findViewById.
 */
package orders

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import app.camera.image.ImageFileUtils
import app.config3.TimeoutConfig
import features.FeatureToggler
import app.intercity.IntercityComponent
import app.intercity.IntercityPage
import app.ride.api.PhoneCaller
import app.ride.ui.RelativeDateFormatter
import app.util.DateUtils
import app.util2.DefaultCurrencyFormatter
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import logging.Logger as Logger2
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * arrayData is read directly, so after the list changes the caller must notify the adapter.
 */
class DriverAppInterCityMyOrdersAdapter constructor(
    component: IntercityComponent,
    private val arrayData: List<OrdersData>,
    private val onDriverRequestCondition: (OrdersData) -> Unit,
    private val onRemove: (OrdersData) -> Unit,
) : BaseAdapter() {
    @Inject
    lateinit var drawerController: DrawerController
    @Inject
    lateinit var userSession: FeatureToggler
    @Inject
    lateinit var page: IntercityPage
    @Inject
    lateinit var nativeCallManager: PhoneCaller
    @Inject
    lateinit var priceGenerator: DefaultCurrencyFormatter
    @Inject
    lateinit var dateParser: RelativeDateFormatter

    /**
     * Injection must run here, because getView and the click handlers use the lateinit fields and
     * would throw if they were unset.
     */
    init {
        component.injectMyOrdersAdapter(this)
    }

    override fun getItem(position: Int): OrdersData {
        return arrayData[position]
    }

    override fun getCount(): Int {
        return arrayData.size
    }

    /**
     * The list position doubles as the row id, so ids are not stable across list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Fills a new or recycled card. Empty fields hide their views, so a recycled card never shows
     * stale text.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val v: View
        var endString: String?
        var holder: ViewHolder
        val builder = StringBuilder()
        // A null view means a fresh inflate, and its holder is stored in the tag; otherwise the
        // holder from the earlier inflate is reused.
        if (view == null) {
            v = LayoutInflater.from(parent.context)
                .inflate(R.layout.order_card, parent, false)
            holder = ViewHolder()
            holder.author = v.findViewById(R.id.order_author)
            holder.modifiedTime = v.findViewById(R.id.order_create_time)
            holder.menuButton = v.findViewById(R.id.order_menu_button)
            holder.avatar = v.findViewById(R.id.order_avatar)
            holder.addressFrom = v.findViewById(R.id.order_address_from)
            holder.addressTo = v.findViewById(R.id.order_address_to)
            holder.price = v.findViewById(R.id.order_price)
            holder.departureDate = v.findViewById(R.id.order_departure)
            holder.description = v.findViewById(R.id.order_description)
            holder.cardLayout = v.findViewById(R.id.ll_my_order_layout)
            v.tag = holder
        } else {
            v = view
            holder = view.tag as ViewHolder
        }
        try {
            val order = getItem(position)
            // Falls back to a generic driver label when the order has no author.
            var author: String? =
                if (!order.author.isNullOrEmpty()) order.author else v.context?.getString(R.string.taxi_orders_driver)
            holder.author?.setText(author)
            builder.append(order.city?.name)
            if (!order.addressFrom.isNullOrEmpty()) {
                builder.append(", ").append(order.addressFrom)
            }
            holder.addressFrom?.setText(builder.toString())
            // Clears the shared builder so the destination line does not carry over the origin
            // text.
            builder.delete(0, builder.length)
            builder.append(order.toCity?.name)
            if (!order.addressTo.isNullOrEmpty()) {
                builder.append(", ").append(order.addressTo)
            }
            holder.addressTo?.setText(builder.toString())

            // The price line is shown only for a positive price; the !! throws on a null price and
            // lands in the catch below.
            if (order.isPricePositive) {
                holder.price?.visibility = View.VISIBLE
                holder.price?.text = priceGenerator.formatPriceWithSymbol(order.price!!, order.currencyCode)
            } else {
                holder.price?.visibility = View.GONE
            }


            // The date is always shown, and ", at HH:MM" style time text is added only when the
            // order marks its time as specified.
            if (order.getDeparture_date() != null) {
                endString = DateUtils.formatDotDate(order.getDeparture_date())
                if (order.isDeparture_timespecified) {
                    val calendar = Calendar.getInstance()
                    calendar.time = if (order.getDeparture_date() != null) order.getDeparture_date() else Date()
                    val time: String = DateUtils.formatHourMinute(
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)
                    )
                    endString += " " + v.context?.resources?.getString(R.string.taxi_orders_at) + " " + time
                }
                holder.departureDate?.visibility = View.VISIBLE
                holder.departureDate?.text = endString
            } else {
                holder.departureDate?.visibility = View.GONE
            }

            if (!order.description.isNullOrEmpty()) {
                holder.description?.visibility = View.VISIBLE
                holder.description?.text = order.description
            } else {
                holder.description?.visibility = View.GONE
            }

            builder.delete(0, builder.length)
            holder.modifiedTime?.text = dateParser.formatDateTime(order.modifiedTime)
            ImageFileUtils.loadImage(holder.avatar!!, order.clientData?.avatar)

            // The call is tried only when the host activity reports call permission; the follow-up
            // callback then runs only if the call succeeded, the page is still valid and the
            // order's dataType is "intercity".
            v.setOnClickListener {
                var requestResult = false
                if (v.context is AbstractionAppCompatActivity && (v.context as AbstractionAppCompatActivity).hasCallPermission()) {
                    requestResult = nativeCallManager.callByPhoneNumber(order.phone.orEmpty())
                }
                if (page.isValid() && requestResult && order.dataType == "intercity") {
                    onDriverRequestCondition(order)
                }
            }

            holder.menuButton?.setOnClickListener {
                if (it.id == R.id.order_menu_button) {
                    val popupMenu = if (v.context == null || holder.menuButton == null) null else PopupMenu(v.context, holder.menuButton!!, 8388611)
                    popupMenu?.menuInflater?.inflate(R.menu.menu_order, popupMenu.menu)
                    popupMenu?.setOnMenuItemClickListener { item: MenuItem ->
                        if (page.isValid()) {
                            when (item.itemId) {
                                R.id.order_context_call_support -> drawerController.openSection("driver", "support", false, null)
                                R.id.order_context_remove -> onRemove(order)
                            }
                        }
                        true
                    }
                    popupMenu?.show()
                }
            }
        } catch (ex: Exception) {
            // Errors while binding are logged and the partly bound view is still returned, unless
            // TimeoutConfig is enabled, in which case the exception is rethrown.
            Logger2.d(ex)
            if (TimeoutConfig.INSTANCE.isEnabled) throw ex
        }

        return v
    }

    /**
     * Holds the card's child views; each field stays null if the layout lacks that id, so callers
     * use safe calls.
     */
    class ViewHolder {
        var avatar: ImageView? = null
        var author: TextView? = null
        var modifiedTime: TextView? = null
        var addressFrom: TextView? = null
        var addressTo: TextView? = null
        var price: TextView? = null
        var departureDate: TextView? = null
        var description: TextView? = null
        var menuButton: ImageView? = null
        var cardLayout: RelativeLayout? = null
    }
}
