/*
 * Builds the objects for the tender screen from a LorvoVioTender. The presenter is chosen by
 * whether the tender's dialog input has a selection expiry.
 */
package app.di

import app.coroutines.RequestExecutor
import app.driverorder.convert.DriverOrderRepository
import app.geo.LocationController
import app.ride.tender.TenderPresenter as CarFeedTenderPresenter
import app.ride.tender.TenderBasePresenter
import app.ride.tender.TenderDecisionPresenter
import analytics.courier.CourierExecAnalytics
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender

class WelleViaModule {
    fun extractOrdersData(tender: LorvoVioTender): OrdersData {
        val tenderInput = tender.carFeedTimesDialogInput
        // Requires the dialog input, its tenderData and ordersData to be present; if any is null,
        // the call throws NullPointerException.
        return tenderInput?.tenderData?.ordersData!!
    }

    fun createWelleViaController(
        tender: LorvoVioTender,
        cityManager: DriverTenderManager,
        appLocationManager: LocationController,
        user: UserProfileStore,
        cityCourierAnalytics: CourierExecAnalytics,
        driverOrderRepository: DriverOrderRepository,
        networkCallExecutor: RequestExecutor
    ): TenderBasePresenter {
        // With a selectTimeExpire value the decision presenter is built; if
        // carFeedTimesDialogInput is null or has no expiry, the check yields null and the other
        // branch runs.
        return if (tender.carFeedTimesDialogInput?.selectTimeExpire != null) {
            // Both branches receive the same seven dependencies in the same order, so callers see
            // only TenderBasePresenter.
            TenderDecisionPresenter(
                tender, cityManager,
                appLocationManager, user, cityCourierAnalytics, driverOrderRepository,
                networkCallExecutor
            )
        } else {
            return CarFeedTenderPresenter(
                tender, cityManager,
                appLocationManager, user, cityCourierAnalytics, driverOrderRepository,
                networkCallExecutor
            )
        }
    }
}
