/*
 * Stores the Melbevex session in SharedPreferences: the access and refresh tokens, their expiry
 * times and the last login. Each put method opens its own editor and calls apply. The getters
 * therefore see the value at once, while the disk write runs in the background. Missing strings
 * read as null and missing expiry times as 0, so 0 marks an expiry that was never stored.
 * clearTokens wipes the whole preferences file, so the login and both expiry values are removed
 * too.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.repository

import android.content.SharedPreferences

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository.MelbevexPreferencesRepository

class MelbevexPreferencesRepositoryImpl(private val prefs: SharedPreferences) : MelbevexPreferencesRepository {

    override fun putAccessToken(accessToken: String) {
        prefs.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply()
    }

    override fun putRefreshToken(refreshToken: String) {
        prefs.edit().putString(KEY_REFRESH_TOKEN, refreshToken).apply()
    }

    override fun putMelbevexLogin(melbevexLogin: String) {
        prefs.edit().putString(KEY_MELBEVEX_LOGIN, melbevexLogin).apply()
    }

    override fun clearTokens() {
        return prefs.edit().clear().apply()
    }

    override fun getAccessToken() = prefs.getString(KEY_ACCESS_TOKEN, null)

    override fun getAccessTokenExpireTime() = prefs.getLong(KEY_ACCESS_TOKEN_EXPIRE, 0)

    override fun getRefreshToken() = prefs.getString(KEY_REFRESH_TOKEN, null)

    override fun getRefreshTokenExpireTime() = prefs.getLong(KEY_REFRESH_TOKEN_EXPIRE, 0)

    override fun getMelbevexLogin() = prefs.getString(KEY_MELBEVEX_LOGIN, null)

    override fun putAccessTokenExpireTime(expireTime: Long) {
        prefs.edit().putLong(KEY_ACCESS_TOKEN_EXPIRE, expireTime).apply()
    }

    override fun putRefreshTokenExpireTime(expireTime: Long) {
        prefs.edit().putLong(KEY_REFRESH_TOKEN_EXPIRE, expireTime).apply()
    }

    companion object {
        private const val KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN"
        private const val KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN"
        /**
         * The stored key string differs from the constant's name. Changing it would leave values
         * saved under the old key unread.
         */
        private const val KEY_MELBEVEX_LOGIN = "KEY_LAST_MELBEVEX_LOGIN"
        private const val KEY_ACCESS_TOKEN_EXPIRE = "KEY_ACCESS_TOKEN_EXPIRE"
        private const val KEY_REFRESH_TOKEN_EXPIRE = "KEY_REFRESH_TOKEN_EXPIRE"
    }
}
