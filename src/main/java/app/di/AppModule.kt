/*
 * Supplies one app-wide location controller and the fused-location experiment object it relies on.
 * The controller wraps a location source that is picked by the device's preferred mobile services
 * vendor. Both the source and the controller receive the same experiment object, whose flag is
 * recomputed on every read. The current activity is passed as a lambda, so it is looked up each
 * time it is needed rather than captured at creation.
 */
package app.di

import features.FeatureToggler
import app.geo.DefaultLocationController
import app.geo.LocationController
import app.geo.LocationExperiment
import app.geo.LocationManagerSource
import app.geo.LocationSource2
import app.prefs.PreferenceCleaner
import app.services.MobileServicesVendor
import com.obsazo.taxi.rides.MainApplication
import app.auth.SettingsProvider
import factories.LocationFactory

@dagger.Module
class AppModule {

    @dagger.Provides
    @javax.inject.Singleton
    fun provideLocationManager(
        app: MainApplication,
        mobileServices: SettingsProvider,
        dataStoreFacade: PreferenceCleaner,
        fusedLocationExperiment: LocationExperiment
    ): LocationController {
        val locationSource = createLocationProvider(app, mobileServices, fusedLocationExperiment)
        // The lambda reads app.currentActivity on every call, so the controller sees whichever
        // activity is current at that moment.
        return DefaultLocationController(app, locationSource, fusedLocationExperiment) { app.currentActivity }
    }

    @dagger.Provides
    @javax.inject.Singleton
    fun provideFusedLocationExperiment(
        app: MainApplication,
        featureToggler: FeatureToggler
    ): LocationExperiment {
        return object : LocationExperiment {
            /**
             * The getter has no backing field, so toggle or restriction changes take effect
             * without rebuilding the singleton. For example, with the toggle on but the app
             * restricted, the flag is false.
             */
            override val isEnabled: Boolean get() {
                return featureToggler.isFusedLocationEnabled() && !app.isRestricted()
            }
        }
    }

    // The location source depends on which mobile services vendor is available on the device
    private fun createLocationProvider(
        application: MainApplication,
        mobileServices: SettingsProvider,
        fusedLocationExperiment: LocationExperiment
    ): LocationSource2 {
        // GOOGLE gets the fused source and HUAWEI the fallback one. Any other vendor gets the
        // LocationManager-based source, which receives no activity lambda.
        return when (mobileServices.getConfig().priorityServiceName) {
            MobileServicesVendor.GOOGLE -> LocationFactory.createFusedLocation(application, fusedLocationExperiment) {
                application.currentActivity
            }
            MobileServicesVendor.HUAWEI -> LocationFactory.createFallbackLocation(application, fusedLocationExperiment) {
                application.currentActivity
            }
            else -> LocationManagerSource(application, fusedLocationExperiment)
        }
    }
}
