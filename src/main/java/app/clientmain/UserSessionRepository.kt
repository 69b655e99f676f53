/*
 * Holds the client session's persisted state in the shared AppPreferences instance: the client
 * state (sector name), the deeplink screen and mode, and per-sector ids stored under the "client"
 * key. It sends the driver-mode switch through UserApi. Each call reads or writes the preferences
 * directly, and nothing is held in fields here.
 */
package app.clientmain

import android.content.Context
import app.api.UserApi
import app.network.model.CheckConnectionOnError
import app.prefs.AppPreferences
import com.obsazo.taxi.rides.core.data.UserProfileStore

class UserSessionRepository(
    private val user: UserProfileStore,
    context: Context,
    private val userApi: UserApi
) {
    private val preferencesHelper = AppPreferences.getInstance(context)

    fun clearSectorSelection() {
        preferencesHelper.deeplinkScreen = ""
    }

    fun getSavedSectorId() = preferencesHelper.clientState

    /**
     * A missing id comes back as an empty string, never null.
     */
    fun getSectorValue(sectorName: String, id: String) = preferencesHelper.getCustomTutorialId("client", sectorName, id) ?: ""

    fun getStoredValue() = preferencesHelper.deeplinkScreen

    fun saveSectorName(name: String) {
        preferencesHelper.setClientState(name)
    }

    fun saveSectorValue(sectorName: String, id: String) {
        preferencesHelper.setCustomTutorialId("client", sectorName, id)
    }

    fun clearSessionState() {
        user.setProfileMode(1)
        preferencesHelper.deeplinkMode = 0
    }

    suspend fun switchToDriverMode() {
        userApi.changeMode(mapOf("v" to "2", "mode" to "driver"), CheckConnectionOnError(true))
    }
}
