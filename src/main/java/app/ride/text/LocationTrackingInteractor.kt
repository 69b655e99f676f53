/*
 * Turns a set of tracking purposes into a location-update request, forwards every reported
 * location to LocationTracker on a background coroutine scope, and builds the OrderTextBuilder
 * whose title and subtitle the presenter shows. trackLocation returns an Observable that runs
 * onLocationChanged for each fix as a side effect, so locations are sent only while something
 * subscribes to it. stop cancels the shared scope those sends run in.
 */
package app.ride.text

import android.location.Location
import app.config2.LocationTracker
import app.coroutines.CoroutineContextProvider
import app.coroutines.launchCatching
import app.geo.LocRequest
import app.geo.LocationController
import app.util2.DefaultCurrencyFormatter
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class LocationTrackingInteractor(private val app: MainApplication,
                                 private val user: UserProfileStore,
                                 private val masterTender: LorvoVioTender,
                                 cityManager: DriverTenderManager,
                                 private val locTracker: LocationTracker,
                                 private val priceGenerator: DefaultCurrencyFormatter,
                                 private val locationManager: LocationController,
                                 private val appConfig: AppConfiguration,
                                 appStructure: AppStructureManager,
                                 private val coroutineContextProvider: CoroutineContextProvider) : TrackingInteractor {

    /**
     * Created on first use, so no scope exists until a location arrives or stop is called; the
     * SupervisorJob keeps one failed send from cancelling the others.
     */
    private val scope by lazy { createScope() }
    private fun createScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + coroutineContextProvider.ioContext)
    }

    /**
     * Null when the sector is missing or is not a DriverAppCitySectorData, and that null is passed
     * on to OrderTextBuilder.
     */
    private val driverAppCitySector = appStructure.getSector("driver", "appcity") as? DriverAppCitySectorData

    private val cityUpdates = cityManager.mainTenderStream

    private fun onLocationChanged(location: Location) {
        timber.log.Timber.d("setlocation from Service")
        scope.launchCatching { locTracker.sendLocation(location) }
    }

    override fun stop() {
        scope.cancel()
    }

    override fun trackLocation(purposes: MutableSet<String>): io.reactivex.rxjava3.core.Observable<Location> {
        // The active-order purpose forces an interval of 10 whatever else is in the set; without
        // it the configured period is used.
        val updateInterval = if (purposes.contains("tracking_for_actual_order")) 10 else appConfig.getSetLocationPeriod()
        // Integer division with a floor of 1: an interval of 10 gives 1, 35 gives 3, and 5 gives
        // 0, which is raised to 1.
        val dividedInterval = Math.max(1, updateInterval / 10)
        val request = LocRequest(updateInterval, 10f, dividedInterval)
        // doOnNext runs its action before passing the item on, so each fix is sent before
        // subscribers see it.
        return locationManager.getLocationUpdates(request)
                .doOnNext { onLocationChanged(it) }
    }

    override fun createParams(): OrderTextBuilder {
        return OrderTextBuilder(app,
                user.isNotifyCity(),
                masterTender.mainTender?.ordersData,
                driverAppCitySector,
                priceGenerator)
    }

    companion object
}
