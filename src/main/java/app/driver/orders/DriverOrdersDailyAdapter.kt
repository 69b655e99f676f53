/*
 * Shows order history grouped by day: each row shows a formatted date and a compact day total, and
 * holds a nested list of that day's orders drawn by LorvoVioMyOrdersAdapter. The same optional
 * listener is handed to every nested adapter, so each nested adapter registers through
 * attachAdapter while this one registers through attachDailyAdapter. Both formatters are
 * field-injected and must be set before the first row binds.
 */
package app.driver.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ride.ui.RelativeDateFormatter
import app.ui.binding8.CardListBinding
import app.util2.DefaultCurrencyFormatter
import com.obsazo.taxi.rides.core.common.extensions.bind as bindTo
import com.obsazo.taxi.rides.data.DriverOrdersHistoryData.DayData
import com.obsazo.taxi.rides.data.DriverOrdersHistoryData.DriverOrdersData
import javax.inject.Inject

class DriverOrdersDailyAdapter(
    private val listener: AdapterCallbacks?,
) : ListAdapter<DayData, DriverOrdersDailyAdapter.DriverDayViewHolder>(diffCallback) {

    @Inject
    lateinit var dateParser: RelativeDateFormatter

    @Inject
    lateinit var priceGenerator: DefaultCurrencyFormatter

    /**
     * Registering in the constructor lets the listener see this adapter before any list is
     * submitted; a null listener skips it.
     */
    init {
        listener?.attachDailyAdapter(this)
    }

    /**
     * Uses the day's date time value as the id, matching how diffCallback identifies a day.
     */
    override fun getItemId(position: Int): Long {
        val date = getItem(position).date
        return date.time
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverDayViewHolder{
        return DriverDayViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.m_card_list_space, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DriverDayViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class DriverDayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: CardListBinding by lazy {
            bindTo(CardListBinding::class, itemView)
        }

        /**
         * Each bind builds a fresh nested adapter, which registers with the listener again; with
         * no item animator, nested rows are not animated when they change.
         */
        private fun setupItems(list: List<DriverOrdersData>) {
            val adapter = LorvoVioMyOrdersAdapter(listener)
            binding.recyclerView.apply {
                this.adapter = adapter
                this.itemAnimator = null
            }
            adapter.submitList(list)
        }

        fun bind(dayData: DayData) {
            binding.titleText.text = dateParser.formatDate(dayData.date)
            binding.subtitleText.text = priceGenerator.formatCompact(
                dayData.total,
                dayData.currencyCode
            )
            setupItems(dayData.orders)
        }
    }

    companion object {
        const val spanCount = 8

        /**
         * Days match by date; a matched row rebinds only when the whole DayData differs by equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<DayData>() {

            override fun areItemsTheSame(
                oldItem: DayData,
                newItem: DayData
            ): Boolean {
                return oldItem.date == newItem.date
            }

            override fun areContentsTheSame(
                oldItem: DayData,
                newItem: DayData
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
