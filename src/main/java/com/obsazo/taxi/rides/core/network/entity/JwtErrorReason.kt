/*
 * String codes for reasons a JWT request or token refresh can fail. As compile-time constants they
 * can serve directly as when branches or annotation arguments.
 */
package com.obsazo.taxi.rides.core.network.entity

object JwtErrorReason {
    const val REQUEST_DECODING = "request_decoding"
    const val REQUEST_VALIDATION = "request_validation"
    const val INVALID_REFRESH_TOKEN = "invalid_refresh_token"
    const val TOKEN_MISMATCH = "token_mismatch"
    const val SERVICE_INTERNAL = "service_internal"
    const val REFRESH_TOKEN_EXPIRED = "refresh_token_expired"
    const val BANNED_USER = "banned_user"
}
