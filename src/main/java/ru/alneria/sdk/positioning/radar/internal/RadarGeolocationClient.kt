/*
 * Sends a RadarRequest as JSON by POST to the v2/geolocation endpoint and turns the HTTP status
 * into a Result of RadarResponse or RadarApiResponseError. The URL and headers are built once at
 * construction and reused on every call. The post and response decoding run on Dispatchers.IO, and
 * any exception thrown there, including a JSON decoding failure, becomes NetworkError.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.alneria.sdk.Logger
import ru.alneria.sdk.Result
import ru.alneria.sdk.globalApplicationContext
import ru.alneria.sdk.positioning.radar.RadarApiHttpClient
import kotlinx.serialization.json.Json

internal class RadarGeolocationClient(
    apiKey: String,
    baseUrl: String,
    appId: String?,
    private val httpClient: RadarApiHttpClient
) {

    /**
     * A null appId falls back to the application's package name, which is read when the client is
     * constructed.
     */
    private val xAppId: String = appId ?: globalApplicationContext.packageName

    /**
     * baseUrl gains the path segments v2 and geolocation plus a key query parameter, which
     * Uri.Builder encodes.
     */
    private val url: String = Uri.parse(baseUrl).buildUpon()
        .appendPath("v2")
        .appendPath("geolocation")
        .appendQueryParameter("key", apiKey)
        .build().toString()

    private val headers: Map<String, String> = mapOf(
        "Content-Type" to "application/json",
        "Accept" to "application/json",
        "X-App-Id" to xAppId
    )

    suspend fun getGeolocation(
        request: RadarRequest
    ): Result<RadarResponse, RadarApiResponseError> {
        // Encoding runs on the caller's context, outside the try, so an exception here reaches the
        // caller instead of becoming NetworkError.
        val requestBody = Json.encodeToString(request)
        return withContext(Dispatchers.IO) {
            try {
                val response = httpClient.post(
                    url = url,
                    body = requestBody,
                    headers = headers
                )
                Logger.v("RADAR: ${response.code} received.")
                when (response.code) {
                    // A malformed 200 body throws inside the try and is reported as NetworkError.
                    200 -> Json.decodeFromString<RadarResponse>(response.body).let {
                        Logger.v("RADAR message: ${it.state}")
                        Result.Success(it)
                    }
                    // A 204 has no body, so a built success with state geoposition_is_not_located
                    // is returned, and callers must check state as well as Success.
                    204 -> {
                        Logger.v("RADAR message: geoposition_is_not_located")
                        Result.Success(
                            RadarResponse(
                                state = "geoposition_is_not_located",
                                statusCode = 204
                            )
                        )
                    }
                    400 -> {
                        // The 400 body is decoded as a RadarResponse. The logged text falls back
                        // to state, and the error description falls back to "Bad request".
                        val errorResponse = Json.decodeFromString<RadarResponse>(response.body)
                        Logger.v("RADAR message: ${errorResponse.error?.description ?: errorResponse.state}")
                        Result.Failure(RadarApiResponseError.BadRequest(errorResponse.error?.description ?: "Bad request"))
                    }
                    402 -> {
                        Logger.w("RADAR message: quota exceeded")
                        Result.Failure(RadarApiResponseError.QuotaExceeded)
                    }
                    403 -> {
                        Logger.w("RADAR message: invalid api key")
                        Result.Failure(RadarApiResponseError.InvalidApiKey)
                    }
                    429 -> {
                        Logger.w("RADAR message: failure: rate limit exceeded")
                        Result.Failure(RadarApiResponseError.RateLimitExceeded)
                    }
                    503 -> {
                        Logger.w("RADAR message: failure: service unavailable")
                        Result.Failure(RadarApiResponseError.ServiceUnavailable)
                    }
                    else -> {
                        Logger.w("RADAR message: failure: unexpected error")
                        // Any other status, including other 2xx codes, keeps the raw code and
                        // body.
                        Result.Failure(RadarApiResponseError.UnexpectedError(response.code, response.body))
                    }
                }
            } catch (e: Exception) {
                Logger.w("RADAR message: failure: unexpected network error")
                return@withContext Result.Failure(RadarApiResponseError.NetworkError(e))
            }
        }
    }

}
