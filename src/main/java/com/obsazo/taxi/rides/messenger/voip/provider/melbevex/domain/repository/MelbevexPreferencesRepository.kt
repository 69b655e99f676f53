package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository

/**
 * Tokens and login are nullable and absent until stored; expire times are plain Long values with
 * no null state.
 */
interface MelbevexPreferencesRepository {
    val accessToken: String?
    val accessTokenExpireTime: Long
    val refreshToken: String?
    val refreshTokenExpireTime: Long

    val melbevexLogin: String?

    fun putMelbevexLogin(login: String)

    fun putAccessToken(accessToken: String)

    fun putAccessTokenExpireTime(expireTime: Long)

    fun putRefreshToken(refreshToken: String)

    fun putRefreshTokenExpireTime(refreshExpireTime: Long)

    fun clearTokens()
}
