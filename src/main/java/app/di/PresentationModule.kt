/*
 * Maps presentation-layer interfaces to their implementations and builds a few objects from stored
 * order and app-structure data. Most providers just return their argument under an interface type.
 * provideOrderAcceptedData reads driver and order data from ClientWelleVia into a new
 * PaymentState, and provideClientAppCitySector narrows a sector from AppStructureManager.
 */
package app.di

import app.clientorder.ArrivalTimeTracker
import app.clientorder.CancelReasonPresenter
import app.clientorder.OrderStateRepository as OrderInteractor
import app.clientorder.OrderStateSource
import app.analytics.events.AnalyticsManager
import app.packages.PackageChecker
import app.tooltip.TooltipGate
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData
import com.obsazo.taxi.rides.ui.client.orderaccepted.OrderAcceptedPresenter
import com.obsazo.taxi.rides.ui.client.orderaccepted.OrderAcceptedView
import com.obsazo.taxi.rides.ui.client.orderaccepted.OrderCancelRepository
import payment3.PaymentState

class PresentationModule {

    fun provideOrderAcceptedInteractor(interactor: CancelReasonPresenter): OrderCancelRepository {
        return interactor
    }

    /**
     * Each call returns a new ArrivalTimeTracker.
     */
    fun provideTimerInteractor(): ArrivalTimeTracker {
        return ArrivalTimeTracker()
    }

    fun provideOrderInteractor(interactor: OrderInteractor): OrderStateSource {
        return interactor
    }

    fun provideOrderAcceptedData(
        masterTender: ClientWelleVia,
        tooltipChecker: TooltipGate,
        analyticsManager: AnalyticsManager,
        packageChecker: PackageChecker
    ): PaymentState {
        // The safe calls pass null for the bank number when driverData is null and for the payment
        // info when ordersData is null, so PaymentState must accept both; the two booleans are
        // fixed constants.
        return PaymentState(
            packageChecker,
            masterTender.driverData?.onlineBankNumber,
            masterTender.ordersData?.paymentInfo,
            tooltipChecker,
            analyticsManager,
            false,
            true
        )
    }

    fun provideOrderAcceptedPresenter(presenter: OrderAcceptedPresenter): OrderAcceptedView {
        return presenter
    }

    fun provideClientAppCitySector(structure: AppStructureManager): ClientAppCitySectorData {
        // The cast throws if getSector returns null or a sector of another type for the client and
        // appcity keys.
        return structure.getSector("client", "appcity") as ClientAppCitySectorData
    }
}
