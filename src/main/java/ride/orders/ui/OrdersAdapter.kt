/*
 * Feeds OrderViewHolder rows from two lists, orders and bids, paired by position. The optional
 * contract passed to the constructor injects dependencies into the lateinit fields.
 * onCreateViewHolder hands them to each new holder, along with the order mode read from
 * featureToggler at that moment. Both setters replace their list wholesale and redraw every row.
 */
package ride.orders.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.driver.model.Tender
import app.ride.api.ResourceProvider
import app.ride.ui.RelativeDateFormatter
import app.ui.binding8.OrderDetailsBinding
import app.util2.DistanceFormatterImpl
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.OrdersData
import di.AddOrderContract
import experiments.PriceFormatter
import experiments.RankTextFormatter
import experiments.RouteEstimator
import features.FeatureToggler
import javax.inject.Inject

class OrdersAdapter :
    RecyclerView.Adapter<OrderViewHolder> {

    @Inject
    lateinit var dateParser: RelativeDateFormatter

    @Inject
    lateinit var priceGenerator: CurrencyFormatter

    @Inject
    lateinit var distanceConverter: DistanceFormatterImpl

    @Inject
    lateinit var driverOrderValueCalculator: PriceFormatter

    @Inject
    lateinit var experiments: RankTextFormatter

    @Inject
    lateinit var orderValueInteractor: RouteEstimator

    @Inject
    lateinit var featureToggler: FeatureToggler

    @Inject
    lateinit var resourceManagerApi: ResourceProvider

    private val orders: MutableList<OrdersData> = mutableListOf()

    private val bids = mutableListOf<Tender>()

    private val bidWithdrawButtonClickListener: (id: Long) -> Unit


    constructor(
        contractProvider: AddOrderContract?, bidWithdrawButtonClickListener: (id: Long) -> Unit
    ) {
        // With a null contract nothing is injected, and the first onCreateViewHolder throws on
        // reading an uninitialized lateinit field.
        contractProvider?.inject(this)
        this.bidWithdrawButtonClickListener = bidWithdrawButtonClickListener
    }

    override fun getItemCount() = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        // The order mode is read only when a holder is created, so existing holders keep the mode
        // they were built with.
        return OrderViewHolder(
            OrderDetailsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            dateParser,
            priceGenerator,
            distanceConverter,
            driverOrderValueCalculator,
            experiments,
            featureToggler.orderMode(),
            orderValueInteractor,
            resourceManagerApi,
            bidWithdrawButtonClickListener,
        )
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        // Bids pair with orders by index, not by id; with 3 orders and 1 bid, rows 1 and 2 get
        // null.
        holder.bind(orders[position], bids.getOrNull(position))
    }

    fun setOrders(list: List<OrdersData>) {
        orders.clear()
        orders.addAll(list)
        notifyDataSetChanged()
    }

    fun setBids(list: List<Tender>) {
        bids.clear()
        bids.addAll(list)
        notifyDataSetChanged()
    }
}
