/*
 * Downloads the review tag configuration through the request executor and stores it. The whole
 * JSON text is written to app preferences, and its "hash" value, when present, is saved in the app
 * configuration.
 */
package review.data

import api.ReasonsApi
import app.coroutines.RequestExecutor
import app.prefs.AppPreferences
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.AppConfiguration
import org.json.JSONObject

class AppConfigLoader(
    private val app: MainApplication,
    private val appConfig: AppConfiguration,
    private val requestApi: ReasonsApi,
    private val networkCallExecutor: RequestExecutor,
) {
    private fun saveConfig(configuration: JSONObject) {
        AppPreferences.getInstance(app).setReviewTagsAndTitles(configuration.toString())
        if (configuration.has("hash")) {
            appConfig.setReviewTagsAndTitlesHash(configuration.getString("hash"))
        }
    }

    suspend fun fetchAndSaveConfig() {
        networkCallExecutor
            .execute {
                requestApi.getReviewTags(
                    mapOf(
                        "v" to "4",
                    ),
                )
            }.body()
            ?.use { responseBody ->
                val configuration = JSONObject(responseBody.string())
                saveConfig(configuration)
            }
    }
}
