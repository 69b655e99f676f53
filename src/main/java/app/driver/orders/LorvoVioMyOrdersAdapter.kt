/*
 * Renders one card per order: pickup time, status badge, from and to addresses with up to three
 * stops, total price, labels, commission text, and a click that hands the order to an injected
 * Consumer. bind runs the steps in a fixed order, and steps that toggle visibility or color set it
 * on both branches, so a recycled holder does not keep the previous order's look. Four
 * collaborators are field-injected and must be set before binding; the constructor only registers
 * with the optional listener. Rows match by order id and redraw when the wrapper data differs.
 */
package app.driver.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.setVisibleOrGone
import app.ride.ui.RelativeDateFormatter
import app.ui.binding8.DetailsCardBinding
import app.ui.label.LabelAdapter
import app.util2.DefaultCurrencyFormatter
import com.obsazo.taxi.rides.core.common.extensions.bind as bindTo
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.data.DriverOrdersHistoryData.DriverOrdersData
import experiments.RankTextFormatter
import javax.inject.Inject
import java.math.BigDecimal
import io.reactivex.rxjava3.functions.Consumer

class LorvoVioMyOrdersAdapter(listener: AdapterCallbacks?) :
    ListAdapter<DriverOrdersData, LorvoVioMyOrdersAdapter.DCityMyOrdersViewHolder>(diffCallback) {

    @Inject
    lateinit var orderUpdates: RankTextFormatter

    @Inject
    lateinit var dateParser: RelativeDateFormatter

    @Inject
    lateinit var priceGenerator: DefaultCurrencyFormatter

    /**
     * Receives the OrdersData of each clicked card; no throttling happens in this adapter.
     */
    @Inject
    lateinit var clickConsumer: Consumer<OrdersData>

    /**
     * A null listener skips registration.
     */
    init {
        listener?.attachAdapter(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DCityMyOrdersViewHolder{
        return DCityMyOrdersViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.m_driver_orders_card, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DCityMyOrdersViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class DCityMyOrdersViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: DetailsCardBinding by lazy { bindTo(DetailsCardBinding::class, itemView) }
        /**
         * Reading binding here forces the lazy binding at holder creation and saves the layout's
         * original color list, so bindPrice can restore it after a cancelled card greyed the
         * price.
         */
        private val defaultPriceColors = binding.valueText.textColors

        /**
         * Maps stop index 0..2 to a container and its text, the third stop using rowLabelText;
         * indexes past 2 give null, so a route with more than three addresses shows only the first
         * three.
         */
        private fun routePair(index: Int): Pair<View, TextView>? {
            return when (index) {
                0 -> binding.rowLayout to binding.rowValueText
                1 -> binding.rowLayout2 to binding.rowValueText2
                2 -> binding.rowLayout3 to binding.rowLabelText
                else -> null
            }
        }

        /**
         * Exact match on "cancel", the same string bindStatus treats as cancelled.
         */
        private fun isCancelled(data: OrdersData) =
            "cancel" == data.status

        /**
         * Null or empty commission text hides the title instead of showing a blank line.
         */
        private fun bindCommission(data: DriverOrdersData) {
            when (data.commissionText.isNullOrEmpty()) {
                true -> binding.titleText.setVisibleOrGone(false)
                else -> {
                    binding.titleText.setVisibleOrGone(true)
                    binding.titleText.text = data.commissionText
                }
            }
        }

        /**
         * Null labels count as empty and hide the list; otherwise a new LabelAdapter is built on
         * every bind.
         */
        private fun bindLabels(data: OrdersData) {
            val labels = data.labels.orEmpty()
            when (labels.isNotEmpty()) {
                true -> {
                    binding.itemList.adapter = LabelAdapter.create(labels)
                    binding.itemList.setVisibleOrGone(true)
                }
                else -> binding.itemList.setVisibleOrGone(false)
            }
        }

        /**
         * Setting a new listener replaces the old one, so a recycled card forwards the order it
         * shows now.
         */
        private fun bindClickListener(data: OrdersData) {
            itemView.setOnClickListener {
                clickConsumer.accept(data)
            }
        }

        /**
         * A missing total shows as zero. Example: status "cancel" with pricePenalty null greys the
         * price with geceAn30; a cancelled order with a penalty, or any other status, gets the
         * saved default colors back.
         */
        private fun bindPrice(data: OrdersData) = with(binding) {
            valueText.text =
                priceGenerator.formatPriceWithSymbol(data.priceTotal ?: BigDecimal.ZERO, data.currencyCode)
            if (isCancelled(data) && data.pricePenalty == null) {
                valueText.setTextColor(ContextCompat.getColor(itemView.context, R.color.geceAn30))
            } else {
                valueText.setTextColor(defaultPriceColors)
            }
        }

        /**
         * All three stop rows are hidden first, then one row per address is shown when
         * isThereRoutes is true; with two addresses, stops 0 and 1 show and stop 2 stays hidden.
         */
        private fun bindRoutes(data: OrdersData) {
            (0..2).forEach { routePair(it)?.first?.visibility = View.GONE }
            binding.labelText.text = data.from
            binding.footerValueText.text = data.getTo()
            when (data.isThereRoutes) {
                true -> data.actualRoutesAddresses
                    .forEachIndexed { index, value ->
                        routePair(index)?.let { (container, text) ->
                            container.visibility = View.VISIBLE
                            text.text = value
                            text.visibility = View.VISIBLE
                        }
                    }
                else -> Unit
            }
        }

        // Unknown or missing statuses hide the status badge.
        private fun bindStatus(data: OrdersData): TextView = with(binding.rowValueText3) {
            // Starts at pekSelfGc; only "accept" and "cancel" override it, so "done" keeps it, and
            // the chosen color goes to setTextColor.
            var backgroundColor = R.color.pekSelfGc
            var statusVisibility = View.VISIBLE

            val statusText = when (data.status) {
                "accept" -> {
                    backgroundColor = R.color.pekSelf
                    R.string.driver_shift_order_status_in_progress
                }
                "done" -> {
                    R.string.driver_shift_order_status_completed
                }
                "cancel" -> {
                    backgroundColor = R.color.baveTreeLeaf
                    R.string.driver_shift_order_status_cancelled
                }
                else -> {
                    // The unknown_error string is still set on the hidden badge.
                    statusVisibility = View.GONE
                    R.string.unknown_error
                }
            }

            visibility = statusVisibility
            text = context.getString(statusText)
            setTextColor(ContextCompat.getColor(context, backgroundColor))
            // Returns the badge view; bind ignores the result.
            this
        }

        /**
         * Every step reads the inner order except bindCommission, which needs the wrapper's
         * commissionText.
         */
        fun bind(driverOrdersData: DriverOrdersData) {
            binding.footerText.text = dateParser.formatTime(driverOrdersData.order.pickupTime)
            bindStatus(driverOrdersData.order)
            bindRoutes(driverOrdersData.order)
            bindPrice(driverOrdersData.order)
            bindLabels(driverOrdersData.order)
            bindCommission(driverOrdersData)
            bindClickListener(driverOrdersData.order)
        }
    }

    companion object {
        const val spanCount = 8

        private val diffCallback =
            object : DiffUtil.ItemCallback<DriverOrdersData>() {

                override fun areItemsTheSame(
                    oldItem: DriverOrdersData,
                    newItem: DriverOrdersData
                ): Boolean {
                    // Identity is the inner order id, while content equality compares the whole
                    // wrapper, so a commissionText change alone also rebinds.
                    return oldItem.order.id == newItem.order.id
                }

                override fun areContentsTheSame(
                    oldItem: DriverOrdersData,
                    newItem: DriverOrdersData
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
