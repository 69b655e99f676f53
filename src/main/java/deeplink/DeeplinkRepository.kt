/*
 * Parses deeplink strings with java.net.URI into a target role and an action, and persists what
 * the flow needs into AppPreferences. There are two link shapes. Custom-scheme links match the
 * device name and use host "open", with the target and then the action in the path. Web links take
 * their role from the host lists and their action from the first path segment. Parse errors in the
 * public readers are logged and give null.
 */
package deeplink

import android.net.Uri
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import app.util.DeviceInfo
import logging.Logger
import app.prefs.AppPreferences
import java.net.URI

class DeeplinkRepository(
        private val preferences: AppPreferences,
        private val welleVia: ClientWelleVia,
        private val appDeviceInfo: DeviceInfo,
        private val user: UserProfileStore
) {
    companion object {
        private val clientHosts = arrayOf(
                "rideapp.example",
                "rideapp-go.example",
                "cityride.example"
        )
        private val driverHosts = arrayOf(
                "ridejobs.example",
                "ridejobs-go.example",
                "cityridejobs.example"
        )
    }

    /**
     * Skips empty and "app" segments, e.g. "/app/appcity/x" yields "appcity".
     */
    private fun getFirstPathSegment(uri: URI): String? {
        var parse = uri.path
        if (parse.startsWith("/")) parse = parse.substring(1)
        if (parse.isNotEmpty()) {
            val segments = parse.split(Regex("/"))
            for (segment in segments) {
                if ("app" != segment && segment.isNotEmpty()) return segment
            }
        }
        return null
    }

    /**
     * E.g. path "/client/appcity" splits to ["client", "appcity"] and yields "appcity"; an empty
     * path yields the marker "NO_NAVIGATION".
     */
    private fun getSecondPathSegment(uri: URI): String? {
        if ("open" == uri.host) {
            var parse = uri.path
            if (parse.isBlank()) {
                return "NO_NAVIGATION"
            } else {
                if (parse.startsWith("/")) parse = parse.substring(1)
                val segments = parse.split(Regex("/"))
                if (segments[1].isNotEmpty()) return segments[1]
            }
        }
        return null
    }

    /**
     * These codes match EmailDeeplinkInteractor.getRoleCode: client 2, driver 1, anything else
     * including null 0.
     */
    private fun saveRole(deeplink: String) {
        val role = getDeeplinkTarget(deeplink)
        when (role) {
            "client" -> preferences.deeplinkMode = 2
            "driver" -> preferences.deeplinkMode = 1
            else -> preferences.deeplinkMode = 0
        }
    }

    private fun importCityParams(deeplink: String) {
        // A link without an action or target returns here, before deeplinkScreen is written.
        val date = getDeeplinkAction(deeplink) ?: return
        val target = getDeeplinkTarget(deeplink) ?: return
        // Only a client "appcity" link with query parameters hands them to welleVia, but every
        // link that gets this far is saved.
        if ("client" == target && "appcity" == date) {
            val uri = Uri.parse(deeplink)
            val keys = uri.queryParameterNames
            if (keys.isNotEmpty()) welleVia.importFromParams(uri)
        }
        preferences.deeplinkScreen = deeplink
    }

    fun getDeeplinkTarget(deeplink: String): String? {
        return try {
            val uri = URI.create(deeplink)
            when {
                appDeviceInfo.deviceName.equals(uri.scheme, true) && "open" == uri.host -> {
                    var parse = uri.path
                    if (parse.startsWith("/")) parse = parse.substring(1)
                    val segments = parse.split(Regex("/"))
                    var target: String? = segments[0]
                    if (target != null && target.isEmpty()) target = null
                    // An empty segment gives null, and "any" means the user's current profile mode
                    // name.
                    val preferredRole = if (target?.lowercase() == "any") user.getProfileModeName() else target
                    preferredRole
                }
                clientHosts.contains(uri.host) -> "client"
                driverHosts.contains(uri.host) -> "driver"
                else -> user.getProfileModeName()
            }
        } catch (e: Exception) {
            Logger.d(e)
            null
        }
    }

    fun getDeeplinkAction(deeplink: String): String? {
        return try {
            val uri = URI.create(deeplink)
            // Custom-scheme links keep the target in the first segment, so their action is the
            // second.
            if (appDeviceInfo.deviceName.equals(uri.scheme, true)) {
                return getSecondPathSegment(uri)
            } else {
                return getFirstPathSegment(uri)
            }
        } catch (e: Exception) {
            Logger.d(e)
            null
        }
    }

    fun getDefaultTarget(): String? {
        return preferences.oneLinkQuery
    }

    fun storeDeeplink(deeplink: String) {
        saveRole(deeplink)
        importCityParams(deeplink)
    }

    fun saveQuery(deeplink: String) {
        try {
            val uri = URI.create(deeplink)
            // getDefaultTarget returns this raw query later; on a parse failure nothing is stored.
            preferences.setOneLinkQuery(uri.query)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }
}
