package bids

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ride.api.DistanceFormatter
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.OrdersData

/**
 * The drivers' bids on the passenger's order: each row gives the driver, the car, the price asked
 * and the distance to the pickup, with buttons to accept or decline. A bid whose time runs out is
 * reported to the listener once; [release] stops those timers when the screen goes away.
 */
class BidAdapter(
    private val order: OrdersData,
    private val priceGenerator: CurrencyFormatter,
    private val distanceConverter: DistanceFormatter,
    private val listener: BidListener,
    private val isDetailsEnabled: Boolean
) : RecyclerView.Adapter<BidAdapter.BidViewHolder>() {

    private val bids = ArrayList<BidData>()
    private val shownIds = HashSet<Long?>()
    private val expiredIds = HashSet<Long?>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Shows this list of bids. With repeat, every bid counts as new again, so each one is reported
     * as shown once more when its row appears.
     */
    fun setBids(newBids: List<BidData>, repeat: Boolean) {
        if (repeat) shownIds.clear()
        bids.clear()
        bids.addAll(newBids)
        handler.removeCallbacksAndMessages(null)
        bids.forEach(::scheduleExpiry)
        notifyDataSetChanged()
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun scheduleExpiry(bid: BidData) {
        val left = bid.getExpireTimeInMillis() - System.currentTimeMillis()
        val expire = Runnable {
            if (expiredIds.add(bid.id)) listener.onBidExpired(bid)
        }
        if (left <= 0) handler.post(expire) else handler.postDelayed(expire, left)
    }

    override fun getItemCount(): Int = bids.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BidViewHolder =
        BidViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.client_bid_item, parent, false))

    override fun onBindViewHolder(holder: BidViewHolder, position: Int) {
        val bid = bids[position]
        holder.bind(bid)
        if (shownIds.add(bid.id)) listener.onBidShown(bid)
    }

    inner class BidViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val driverName: TextView = view.findViewById(R.id.bid_driver_name)
        private val carName: TextView = view.findViewById(R.id.bid_car_name)
        private val price: TextView = view.findViewById(R.id.bid_price)
        private val distance: TextView = view.findViewById(R.id.bid_distance)
        private val acceptButton: View = view.findViewById(R.id.bid_accept_button)
        private val declineButton: View = view.findViewById(R.id.bid_decline_button)

        fun bind(bid: BidData) {
            val driver = bid.getDriverData()
            driverName.text = driver?.userName.orEmpty()
            carName.text = listOfNotNull(driver?.carName, driver?.carModel).joinToString(" ")
            carName.visibility = if (isDetailsEnabled) View.VISIBLE else View.GONE
            price.text = priceGenerator.formatPriceWithSymbol(bid.price ?: order.price ?: java.math.BigDecimal.ZERO, order.currencyCode)
            val meters = bid.distance
            distance.text = if (meters != null) distanceConverter.formatDistance(meters) else ""
            acceptButton.setOnClickListener { listener.onBidAccepted(bid, bindingAdapterPosition, 0) }
            declineButton.setOnClickListener { listener.onBidDeclined(bid, bindingAdapterPosition, 0) }
        }
    }
}
