/*
 * Builds the orders screen's collaborators from injected arguments: a RouteEstimator from the
 * feature toggler and distance formatter, an OrderMapDiffer bound to one coroutine context, and
 * the presenter, handed out under its contract type. Each of these three builders creates a new
 * object per call, while provideView returns the single view given to the constructor. The
 * presenter gets its view through the ordersView parameter rather than from the module's field, so
 * whatever the injector supplies for LorvoVioOrdersView ends up shared by both.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import app.analytics.events.AnalyticsManager
import app.coroutines.CoroutineContextProvider
import app.geo.LocationController
import app.prefs.PreferenceCleaner
import app.ride.ui.RelativeDateFormatter
import analytics.courier.CourierExecOrderAnalytics
import app.util2.DistanceFormatterImpl
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.managers.ResourceFileProvider
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.google.gson.Gson
import experiments.RouteEstimator
import features.FeatureToggler

/**
 * Holds a view created outside this module, so provideView hands that same object to whatever
 * depends on LorvoVioOrdersView.
 */
class LorvoVioOrdersModule(
    private val view: LorvoVioOrdersView
) {

    /**
     * Builds a new estimator on each call; the toggler and formatter are passed straight through
     * in that order.
     */
    fun provideOrderValueInteractor(toggler: FeatureToggler, distanceConverter: DistanceFormatterImpl): RouteEstimator {
        return RouteEstimator(toggler, distanceConverter)
    }

    /**
     * Returns an OrderMapDiffer built on the provider's defaultContext alone; the provider itself
     * is not kept or passed on.
     */
    fun provideCoroutineDispatchers(coroutineContextProvider: CoroutineContextProvider): OrderMapDiffer {
        return OrderMapDiffer(
            coroutineContextProvider.defaultContext
        )
    }

    /**
     * Creates a new presenter from nineteen injected arguments and returns it as
     * LorvoVioOrdersPresenterContract, so callers reach only the contract's methods, not anything
     * else the concrete presenter declares. Adding a dependency to the presenter means adding a
     * parameter here as well, in the matching position.
     */
    fun providePresenter(
        user: UserProfileStore,
        appConfiguration: AppConfiguration,
        sector: DriverAppCitySectorData,
        app: MainApplication,
        ordersView: LorvoVioOrdersView,
        appLocationManager: LocationController,
        analytics: AnalyticsManager,
        masterTender: LorvoVioTender,
        interactor: LorvoVioOrdersInteractor,
        dateParser: RelativeDateFormatter,
        resourceManager: ResourceFileProvider,
        gson: Gson,
        driverOnTheWayInteractor: LorvoVioOrdersLoader,
        distanceConverter: DistanceFormatterImpl,
        cityCourierAnalytics: CourierExecOrderAnalytics,
        coroutineContextProvider: CoroutineContextProvider,
        dataStoreFacade: PreferenceCleaner,
        featureToggler: FeatureToggler,
        drawerController: DrawerController
    ): LorvoVioOrdersPresenterContract {
        // Arguments are passed by position, so their order must match the
        // LorvoVioOrdersPresenter constructor exactly. Two arguments of the same type swapped
        // would still compile.
        return LorvoVioOrdersPresenter(
            user,
            appConfiguration,
            sector,
            app,
            ordersView,
            appLocationManager,
            analytics,
            masterTender,
            interactor,
            dateParser,
            resourceManager,
            gson,
            driverOnTheWayInteractor,
            distanceConverter,
            cityCourierAnalytics,
            coroutineContextProvider,
            dataStoreFacade,
            featureToggler,
            drawerController
        )
    }

    fun provideView(): LorvoVioOrdersView {
        return view
    }

}
