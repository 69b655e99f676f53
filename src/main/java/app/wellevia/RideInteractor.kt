/*
 * Answers the card's two questions from the order and the driver's city sector alone, holding no
 * other state. Instances are made only through Factory.create, because the constructor is private.
 */
package app.wellevia

import app.analytics.events.AnalyticsManager
import app.geo.LocationController
import app.prefs.AppPreferences
import com.obsazo.taxi.rides.core.data.OrderTypeRepository
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import lorvovio.tender.TenderBidArguments
import java.math.BigDecimal

/**
 * The tender card's order: the passenger's offered prices (the order's "prices"), in the order the
 * card shows them; FreeOrderViewModel.acceptPriceOption reads them back by the same index.
 */
class RideInteractor private constructor(private val order: OrdersData, private val sector: DriverAppCitySectorData) : ClientOrderComponent {

    /**
     * toList copies the prices, so later changes to the order's collection don't reach the card. A
     * null prices gives an empty list, and the card then has no option texts.
     */
    override fun priceOptions(): List<BigDecimal> = order.prices?.toList().orEmpty()

    /**
     * The != false test lets a null isCustomPriceEnabled through. For example, sector true and
     * order null gives true, while order false gives false whatever the sector says.
     */
    override fun isOwnPriceAllowed(): Boolean = sector.isCustomPriceAvailable && order.isCustomPriceEnabled != false

    object Factory {
        /**
         * Lets Java callers write RideInteractor.Factory.create(...) without going through
         * INSTANCE.
         */
        @JvmStatic
        fun create(
            inputData: TenderBidArguments, order: OrdersData, sector: DriverAppCitySectorData, preferences: AppPreferences,
            orderTypes: OrderTypeRepository, analytics: AnalyticsManager, tender: LorvoVioTender, user: UserProfileStore,
            location: LocationController
        ): ClientOrderComponent = RideInteractor(order, sector)
    }
}
