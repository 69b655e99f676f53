/*
 * Fetches config by sending a ping with v set to 5 through RequestExecutor, and discards the
 * response.
 */
package app.data.repository

import app.api.AppApi
import app.coroutines.RequestExecutor

class ConfigRepository(
    private val api: AppApi,
    private val networkCallExecutor: RequestExecutor
) {

    suspend fun fetchConfig() {
        networkCallExecutor.execute {
            api.ping(mapOf("v" to "5"))
        }
    }
}
