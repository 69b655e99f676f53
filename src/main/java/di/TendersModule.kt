/*
 * Plain provider methods: each one takes its dependencies as parameters and hands them straight to
 * a constructor. The only state is the application, and only the price formatter receives it. Two
 * distance formatter types are in play: providePriceFormatter asks for the DistanceFormatter
 * interface, while provideRouteEstimator asks for the concrete DistanceFormatterImpl that
 * provideDistanceConverter returns.
 */
package di

import app.analytics.events.AnalyticsManager
import app.coroutines.RequestExecutor
import app.driverorder.convert.DriverOrderRepository
import app.geo.LocationController
import app.ride.api.DistanceFormatter
import app.ride.api.ResourceProvider
import app.util2.DistanceFormatterImpl
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders.MultibidViewModel
import experiments.PriceFormatter
import experiments.RankTextFormatter
import experiments.RouteEstimator
import features.FeatureToggler

/**
 * Provides what the tenders dialog and its orders adapter need beyond the app component. Each
 * call builds a new instance.
 */
class TendersModule(private val application: MainApplication) {

    /**
     * Passes the five dependencies to the multibid view model's constructor in the same order and
     * does no other setup, so whoever calls this owns the view model's lifecycle.
     */
    fun provideViewModel(
        resourceProvider: ResourceProvider,
        requestExecutor: RequestExecutor,
        analyticsManager: AnalyticsManager,
        driverOrderRepository: DriverOrderRepository,
        locationController: LocationController,
    ): MultibidViewModel = MultibidViewModel(
        resourceProvider,
        requestExecutor,
        analyticsManager,
        driverOrderRepository,
        locationController,
    )

    /**
     * Builds the formatter from resources and app configuration and returns it as the
     * implementation type, which is what provideRouteEstimator takes as a parameter.
     */
    fun provideDistanceConverter(
        resourceProvider: ResourceProvider,
        appConfiguration: AppConfiguration,
    ): DistanceFormatterImpl = DistanceFormatterImpl(resourceProvider, appConfiguration)

    /**
     * The sector is the driver's city sector of the app structure; the cast throws without one.
     */
    fun providePriceFormatter(
        priceGenerator: CurrencyFormatter,
        distanceConverter: DistanceFormatter,
        appStructure: AppStructureManager,
    ): PriceFormatter = PriceFormatter(
        application,
        priceGenerator,
        distanceConverter,
        appStructure.getSector("driver", "appcity") as DriverAppCitySectorData,
    )

    /**
     * The rank text formatter depends on the feature toggler alone.
     */
    fun provideRankTextFormatter(featureToggler: FeatureToggler): RankTextFormatter =
        RankTextFormatter(featureToggler)

    /**
     * Takes the concrete DistanceFormatterImpl, not the DistanceFormatter interface that
     * providePriceFormatter takes.
     */
    fun provideRouteEstimator(
        featureToggler: FeatureToggler,
        distanceConverter: DistanceFormatterImpl,
    ): RouteEstimator = RouteEstimator(featureToggler, distanceConverter)
}
