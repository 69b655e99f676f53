/*
 * Gives the main driver presenter a single entry point. Stored state and battery checks go to
 * AppSettingsRepository, and sector lookups go to AppStructureManager. Screen building goes to
 * GetMainDriverScreenUseCase, and tracking goes to the tracking controller. The client mode
 * request runs through the request executor. The tender manager's main stream is exposed as
 * cityState.
 */
package app.driver.main

import android.content.Context
import android.os.Bundle
import app.coroutines.RequestExecutor
import app.ride.text.TrackingServiceController
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.github.terrakok.cicerone.Screen

class MainDriverInteractor(
    private val repository: AppSettingsRepository,
    private val appStructure: AppStructureManager,
    private val getMainDriverScreenUseCase: GetMainDriverScreenUseCase,
    private val networkCallExecutor: RequestExecutor,
    private val context: Context,
    cityManager: DriverTenderManager,
    private val locationTracker: TrackingServiceController,
) {

    /**
     * The tender manager is used only here, so it is not kept as a field.
     */
    val cityState = cityManager.mainTenderStream

    fun resetSession() {
        repository.resetSavedValue()
    }

    /**
     * The stored driver state chooses the sector. When no driver sector matches it, the first
     * driver sector in the list is used.
     */
    fun getLorvoVioName(): String {
        val sectors = appStructure.getSector("driver", repository.getSavedValue())
            ?: appStructure.getSectors("driver")[0]
        return sectors.name
    }

    fun getSavedDriverName(): String = repository.getSavedName()

    fun getCityName(): String = appStructure.getDriverProfileUrl().orEmpty()

    fun getScreensArray(screenName: String, args: Bundle?): Array<Screen> {
        return getMainDriverScreenUseCase.getScreens(screenName, args).toTypedArray()
    }

    fun getDriverSector(name: String): AppSectorData? = appStructure.getSector("driver", name)

    /**
     * A warning is due only when power save is on and the app is also not exempt from battery
     * optimization.
     */
    fun shouldShowBatteryWarning(): Boolean = repository.isPowerSaveEnabled() && repository.isBatteryOptimized()

    fun onBatteryWarningShown() {
        repository.markOnboardingShown()
    }

    fun saveDriverName(name: String) {
        repository.saveName(name)
    }

    fun startTrackingFor(purpose: String) {
        locationTracker.startTracking(context, purpose)
    }

    /**
     * The request runs inside the executor rather than being called on the repository directly.
     */
    suspend fun registerClientModeAsync() {
        networkCallExecutor.execute { repository.registerClientMode() }
    }
}
