/*
 * Renders the order details card in the accepted-order list. It claims positions holding
 * ClientOrderAcceptedDetailsData, inflates the details layout, and binds text fields, a nested
 * list of points and two buttons. Taps on the action and close buttons go through
 * setDebouncedClickListener to the shared Listener as onPrimaryClick and onClose. Payloads are
 * ignored, so every bind sets all fields again.
 */
package app.ui.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.setDebouncedClickListener
import app.common.setTextAndVisibility
import app.common.setVisibleOrGone
import app.deals.PointListAdapter
import com.obsazo.taxi.rides.ui.client.orderaccepted.models.ClientOrderAcceptedDetailsData
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class OrderAcceptedDetailsDelegate(private val listener: OrderAcceptedAdapter.Listener) : AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is ClientOrderAcceptedDetailsData

    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as DetailsViewHolder).bind(items[position] as ClientOrderAcceptedDetailsData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.client_order_accepted_details_layout, parent, false)
        return DetailsViewHolder(view)
    }

    private inner class DetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val itemsRecycler = view.findViewById<RecyclerView>(R.id.items_recycler)
        private val titleView = view.findViewById<TextView>(R.id.title_view)
        private val descriptionView = view.findViewById<TextView>(R.id.description_view)
        private val actionButton = view.findViewById<TextView>(R.id.action_button)
        private val statusView: TextView = view.findViewById(R.id.status_view)
        private val subtitleView = view.findViewById<TextView>(R.id.subtitle_view)
        private val closeButton: View = view.findViewById(R.id.close_button)

        /**
         * First accessed in the init block, so each holder gets its own PointListAdapter as soon
         * as it is built.
         */
        private val itemsAdapter: PointListAdapter by lazy {
            createItemsAdapter()
        }

        init {
            itemsRecycler.adapter = itemsAdapter
            // Keeps the inner points list from scrolling on its own inside the outer list.
            itemsRecycler.isNestedScrollingEnabled = false
            actionButton.setDebouncedClickListener(clickListener = ::onActionClick)
            closeButton.setDebouncedClickListener(clickListener = ::onCloseClick)
        }

        private fun onActionClick(view: View) {
            listener.onPrimaryClick()
        }

        private fun onCloseClick(view: View) {
            listener.onClose()
        }

        private fun createItemsAdapter(): PointListAdapter = PointListAdapter()


        fun bind(data: ClientOrderAcceptedDetailsData) {
            // If orderPointsAddresses is null, setPoints is skipped and a recycled holder's inner
            // list keeps whatever it held before.
            data.orderPointsAddresses?.let(itemsAdapter::setPoints)
            // The title view shows the currency and the description view shows the price, with a
            // separate content description for accessibility.
            titleView.setTextAndVisibility(data.orderCurrency)
            descriptionView.setTextAndVisibility(data.orderPrice)
            descriptionView.contentDescription = data.orderPriceContentDescription
            subtitleView.setTextAndVisibility(data.orderDescription)
            statusView.setTextAndVisibility(data.waitingFeeDesc)
            // The action button's visibility follows showOrderPriceChange, while the close button
            // is always passed true.
            actionButton.setVisibleOrGone(data.showOrderPriceChange)
            closeButton.setVisibleOrGone(true)
        }
    }
}
