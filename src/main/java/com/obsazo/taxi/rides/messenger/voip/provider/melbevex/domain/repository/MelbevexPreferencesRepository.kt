/*
 * Contract for storing the Melbevex login plus access and refresh tokens with expiry times; logins
 * and tokens are nullable, expiry times are plain Longs, and clearTokens drops the tokens.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository

interface MelbevexPreferencesRepository {
    fun getAccessToken(): String?
    fun getAccessTokenExpireTime(): Long
    fun getRefreshToken(): String?
    fun getRefreshTokenExpireTime(): Long

    fun getMelbevexLogin(): String?

    fun putMelbevexLogin(login: String)

    fun putAccessToken(accessToken: String)

    fun putAccessTokenExpireTime(expireTime: Long)

    fun putRefreshToken(refreshToken: String)

    fun putRefreshTokenExpireTime(refreshExpireTime: Long)

    fun clearTokens()
}
