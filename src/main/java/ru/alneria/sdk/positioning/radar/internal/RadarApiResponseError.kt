package ru.alneria.sdk.positioning.radar.internal

/** Error codes from RADAR api */
internal sealed class RadarApiResponseError {

    /** 400 - bad request */
    data class BadRequest(val description: String) : RadarApiResponseError()

    /** 402 - quota exceeded */
    object QuotaExceeded : RadarApiResponseError()

    /** 403 - invalid api key */
    object InvalidApiKey : RadarApiResponseError()

    /** 429 - rate limit exceeded */
    object RateLimitExceeded : RadarApiResponseError()

    /** 503 - service unavailable */
    object ServiceUnavailable : RadarApiResponseError()

    /** unexpected error code */
    data class UnexpectedError(val code: Int, val message: String?) : RadarApiResponseError()

    /** network error */
    data class NetworkError(val throwable: Throwable): RadarApiResponseError()
}
