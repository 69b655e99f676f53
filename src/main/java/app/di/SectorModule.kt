/*
 * Provides the payment state as a singleton and binds the review and status types to their
 * implementations. The client city sector is fetched from the app structure on every injection and
 * cast to its concrete type.
 */
package app.di

import app.analytics.events.AnalyticsManager
import app.di.providers.ReviewContract
import app.di.providers.ReviewPresenter
import app.di.providers.ReviewPresenter2
import app.di.providers.ReviewView2
import app.di.providers.StatusRelay
import app.packages.PackageChecker
import app.tooltip.TooltipGate
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData
import payment3.PaymentState

@dagger.Module
class SectorModule {

    @dagger.Provides
    @javax.inject.Singleton
    fun provideTooltipController(
        tooltipChecker: TooltipGate,
        analyticsManager: AnalyticsManager,
        packageChecker: PackageChecker
    ): PaymentState {
        // Built with fixed flags: isEnabled is always true and isReview always false. The tooltip
        // gate acts as the listener.
        return PaymentState(
            packageChecker,
            listener = tooltipChecker,
            analytics = analyticsManager,
            isEnabled = true,
            isReview = false
        )
    }

    @dagger.Provides
    fun provideSectorInteractor(interactor: ReviewPresenter2): ReviewContract {
        // Only an interface binding: Dagger constructs ReviewPresenter2 and returns it as
        // ReviewContract.
        return interactor
    }

    @dagger.Provides
    fun provideSectorPresenter(presenter: ReviewPresenter): ReviewView2 {
        return presenter
    }

    @dagger.Provides
    fun provideSectorDefaults(): StatusRelay {
        // Unscoped, so each injection gets its own StatusRelay.
        return StatusRelay()
    }

    @dagger.Provides
    fun provideClientCitySector(structure: AppStructureManager): ClientAppCitySectorData {
        // If the lookup returns null or any other type, the cast throws at injection time.
        return structure.getSector("client", "appcity") as ClientAppCitySectorData
    }
}
