package app.session

import org.json.JSONObject

/**
 * The stored session: the server's variables (as JSON) and the token of the signed-in user.
 * AppPreferences implements it.
 */
interface SessionInfo {

    fun getJson(): JSONObject?

    val token: String?
}

/**
 * The stores read the session variables under this name as well.
 */
typealias PreferencesDelegate = SessionInfo

/**
 * The stores run the preference migrations under this name as well.
 */
typealias PreferencesVersionCheckHelperDelegate = MigrationCallback

/**
 * The configuration is told of session start and pause under this name as well.
 */
typealias SncDelegate = PlaybackCallback
