/*
 * Sends user notification settings, fetches a raw response text and blacklists users through
 * UserApi. Each method builds the request maps itself and wraps plain arguments into option
 * objects: a Boolean becomes CheckConnectionOnError and an action code becomes
 * ActionRequestOptions. The methods share no state beyond the injected API and need no call order.
 */
package app.driverorder.convert

import app.api.UserApi
import app.driver.model.UserNotifyParams
import app.mapper.UserNotifyMapper
import app.network.model.ActionRequestOptions
import app.network.model.CheckConnectionOnError

class UserNotifier(
    private val userApi: UserApi
) {

    suspend fun fetchMessage(
        headers: Map<String, String>,
        filterOptions: Map<String, String>,
        checkConnectionOnError: Boolean,
        actionCode: Int
    ): String {
        // The headers map goes out as query parameters and filterOptions as body parameters, and
        // retry options are always attached.
        val response = userApi.getProfile(
            queryParams = headers,
            bodyParams = filterOptions,
            checkConnectionOnError = CheckConnectionOnError(checkConnectionOnError),
            retryOnError = ActionRequestOptions(actionCode = actionCode)
        )
        // use closes the response body after reading it; a missing body or text yields an empty
        // string, so callers never get null.
        return response.body()?.use { body ->
            body.string().orEmpty()
        }.orEmpty()
    }

    suspend fun updateNotifySettings(
        params: UserNotifyParams,
        checkConnectionOnError: Boolean,
        actionCode: Int? = null
    ) = with(params) {
        val getParams = mutableMapOf(
            "v" to "5"
        ).apply {
            // Only non-null flags are put in the map, so an unset flag is left out of the request;
            // true is sent as "1" and false as "0".
            cityNotify?.let { put("city", if (it) "1" else "0") }
            intercityNotify?.let { put("intercity", if (it) "1" else "0") }
            autoBidNotify?.let { put("autobid", if (it) "1" else "0") }
            // Unlike the other flags, this one is sent as "true" or "false".
            isAppearOnTopPermitted?.let { put("appearOnTop", it.toString()) }
            marketingPushAllow?.let { put("marketing_push_allow", if (it) "1" else "0") }
        }
        val userNotifyResponse = userApi.sendUserNotify(
            bodyParams = getParams,
            checkConnectionOnError = CheckConnectionOnError(checkConnectionOnError),
            retryOnError = actionCode?.let { code ->
                ActionRequestOptions(actionCode = code)
            },
        )
        UserNotifyMapper.mapUserNotify(userNotifyResponse)
    }

    /**
     * Always asks for a connection check and sends no retry options; the API result is discarded.
     */
    suspend fun addToBlacklist(userId: Long) {
        val getParams = mapOf(
            "v"  to "2",
            "blacklisted_id" to userId.toString()
        )
        userApi.addToBlacklist(
            bodyParams = getParams,
            checkConnectionOnError = CheckConnectionOnError(true)
        )
    }

}
