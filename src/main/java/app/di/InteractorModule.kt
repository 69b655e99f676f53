/*
 * Builds two interactors directly from their injected dependencies. Neither is scoped, so each
 * injection point receives a new LocationTracker or RouteEstimator.
 */
package app.di

import app.config2.LocationTracker
import app.config2.RouteEstimator
import app.coroutines.RequestExecutor
import app.driverorder.convert.RideDriverRepository
import features.FeatureToggler
import app.prefs.PreferenceCleaner
import com.obsazo.taxi.rides.MainApplication
import com.google.gson.Gson

@dagger.Module
class InteractorModule {

    @dagger.Provides
    fun provideLocTrackingInteractor(
        app: MainApplication,
        networkCallExecutor: RequestExecutor,
        dataStoreFacade: PreferenceCleaner,
        featureToggler: FeatureToggler
    ): LocationTracker {
        // The tracker draws on the application, request executor, preferences and feature toggles.
        return LocationTracker(app, networkCallExecutor, dataStoreFacade, featureToggler)
    }

    @dagger.Provides
    fun provideDriverDataInteractor(
        repository: RideDriverRepository,
        gson: Gson,
        networkCallExecutor: RequestExecutor
    ): RouteEstimator {
        // The estimator combines the driver repository, Gson and the shared request executor.
        return RouteEstimator(repository, gson, networkCallExecutor)
    }
}
