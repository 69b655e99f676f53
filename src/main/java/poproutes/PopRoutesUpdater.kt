package poproutes

import android.content.Context
import api.ReasonsApi
import app.coroutines.RequestExecutor
import app.prefs.UserPreferences
import org.json.JSONObject

/**
 * Loads the user's popular routes ("popularroutes") and keeps them in UserPreferences, where
 * FavoriteRidesRepository reads them as a JSON array. Run by SyncPopRoutesWorker.
 */
class PopRoutesUpdater(
    private val context: Context,
    private val api: ReasonsApi,
    private val networkCallExecutor: RequestExecutor,
) {
    /** A missing body or a response without an "items" array leaves the stored routes as they were. */
    suspend fun update() {
        networkCallExecutor.execute { api.getPopularRoutes(emptyMap()) }
            .body()
            ?.use { body ->
                JSONObject(body.string()).optJSONArray("items")?.let { routes ->
                    UserPreferences.getInstance(context).setUserPopularRoutes(routes.toString())
                }
            }
    }
}
