package app.wellevia

import androidx.lifecycle.ViewModel
import app.neworder.BaseOrderAction
import app.ride.api.ResourceProvider
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.OrdersData
import experiments.PriceFormatter
import experiments.RouteEstimator
import features.FeatureToggler
import io.reactivex.rxjava3.subjects.PublishSubject
import lorvovio.tender.TenderBidArguments

/**
 * The driver's city tender card: the passenger's price and the other prices the driver may take the
 * order for, each with the order's currency.
 */
class LorvoVioTenderViewModel(
    private val inputData: TenderBidArguments,
    private val order: OrdersData,
    private val orderAction: BaseOrderAction,
    private val events: PublishSubject<*>,
    private val currencyFormatter: CurrencyFormatter,
    private val routeEstimator: RouteEstimator,
    private val priceFormatter: PriceFormatter,
    private val featureToggler: FeatureToggler,
    private val resourceProvider: ResourceProvider,
    private val orderComponent: ClientOrderComponent
) : ViewModel() {

    /** The passenger's price, or null for an order without one. */
    val priceText: String? = order.price?.let { currencyFormatter.formatPriceWithSymbol(it, order.currencyCode) }

    /** The other prices, by the index FreeOrderViewModel.acceptPriceOption takes. */
    val optionTexts: List<String> = orderComponent.priceOptions().map { currencyFormatter.formatPriceWithSymbol(it, order.currencyCode) }

    /** Whether the card offers the driver's own price (FreeOrderViewModel.showCustomPriceDialog). */
    val ownPriceAllowed: Boolean = orderComponent.isOwnPriceAllowed()
}
