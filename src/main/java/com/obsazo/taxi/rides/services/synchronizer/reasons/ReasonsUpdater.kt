/*
 * Fetches reasons from ReasonsApi with parameter v=3, pulls items.order_type_city out of the
 * response body, and passes its array-valued keys to ReasonsManager.setReasons, all inside
 * RequestExecutor.execute.
 */
package com.obsazo.taxi.rides.services.synchronizer.reasons

import api.ReasonsApi
import app.coroutines.RequestExecutor
import app.network.model.ActionRequestOptions
import org.json.JSONArray
import org.json.JSONObject

class ReasonsUpdater(
        private val api: ReasonsApi,
        private val networkCallExecutor: RequestExecutor,
        private val reasonsManager: ReasonsManager
) {
    /**
     * The block yields setReasons' result, or null when the body is null or when items or
     * order_type_city is missing.
     */
    suspend fun update(): Boolean? = networkCallExecutor.execute {
        val params = mapOf("v" to "3")
        val response = api.getReasons(params, ActionRequestOptions(3))
        response.body()?.use { body ->
            val itemsJsonObject = JSONObject(body.string()).optJSONObject("items")

            itemsJsonObject?.optJSONObject("order_type_city")?.let { orderTypeCityJsonObj ->
                val reasonsMap = orderTypeCityJsonObj.keys().asSequence().mapNotNull { key ->
                    orderTypeCityJsonObj.optJSONArray(key)?.let {
                        // Keys whose value is not an array are dropped, and the LinkedHashMap
                        // keeps the remaining keys in the order keys() returned them.
                        key to it
                    }
                }.toMap(LinkedHashMap<String, JSONArray>())

                reasonsManager.setReasons(reasonsMap)
            }
        }
    }
}
