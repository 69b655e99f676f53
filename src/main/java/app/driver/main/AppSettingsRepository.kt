/*
 * Keeps the driver main screen's stored state in app preferences, reports the battery-optimization
 * and power-save status from the power service, and sends the client mode change to the server
 * through the user API.
 */
package app.driver.main

import android.content.Context
import android.os.PowerManager
import app.api.UserApi
import app.network.model.CheckConnectionOnError
import app.prefs.AppPreferences
import com.obsazo.taxi.rides.core.data.UserProfileStore

class AppSettingsRepository(
    private val user: UserProfileStore,
    private val context: Context,
    private val userApi: UserApi,
) {

    private val settings = AppPreferences.getInstance(context)
    /**
     * Lazy, so the power service is looked up only on the first battery or power-save check.
     */
    private val powerManager by lazy { context.getSystemService(Context.POWER_SERVICE) as PowerManager }

    /**
     * Reads the stored driver state, and gives an empty string when none is stored.
     */
    fun getSavedValue(): String = settings.driverState.orEmpty()

    fun getSavedName(): String = settings.deeplinkScreen.orEmpty()

    fun resetSavedValue() {
        settings.deeplinkScreen = ""
    }

    suspend fun registerClientMode() {
        userApi.changeMode(mapOf("v" to 2.toString(), "mode" to "client"), CheckConnectionOnError(true))
    }

    /**
     * True when the app's package is not exempt from battery optimizations.
     */
    fun isBatteryOptimized(): Boolean = !powerManager.isIgnoringBatteryOptimizations(context.packageName)

    fun isPowerSaveEnabled(): Boolean = powerManager.isPowerSaveMode

    fun markOnboardingShown() {
        user.setProfileMode(2)
        settings.deeplinkMode = 0
    }

    fun saveName(name: String) {
        settings.setDriverState(name)
    }
}
