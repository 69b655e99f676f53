/*
 * Builds a TenderBidInteractor by passing each argument straight to its constructor in the same
 * order, keeping no state between calls. Some names change on the way: analyticsManager becomes
 * analytics and dataStoreFacade becomes dataStore.
 */
package cyvaRa

import analytics.courier.CourierExecAnalytics
import app.analytics.events.AnalyticsManager
import app.coroutines.RequestExecutor
import app.driverorder.convert.DriverOrderRepository
import app.geo.LocationController
import app.prefs.PreferenceCleaner
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import lorvovio.tender.TenderBidArguments

object TenderBidInteractorFactory {

    /**
     * Each call returns a new instance. appLocationManager and locationManager share a type, so
     * swapping them compiles silently but changes which controller feeds bids and which feeds
     * events.
     */
    fun create(
        order: OrdersData,
        inputData: TenderBidArguments,
        appLocationManager: LocationController,
        analyticsManager: AnalyticsManager,
        sectorData: DriverAppCitySectorData,
        user: UserProfileStore,
        cityCourierExecAnalytics: CourierExecAnalytics,
        dataStoreFacade: PreferenceCleaner,
        locationManager: LocationController,
        driverOrderRepository: DriverOrderRepository,
        networkCallExecutor: RequestExecutor,
    ): TenderBidInteractor = TenderBidInteractor(
        order,
        inputData,
        appLocationManager,
        analyticsManager,
        sectorData,
        user,
        cityCourierExecAnalytics,
        dataStoreFacade,
        locationManager,
        driverOrderRepository,
        networkCallExecutor,
    )
}
