/*
 * Asks the backend, through MelbevexApi, for Melbevex data and reduces each reply to a single
 * string. Both calls send the city id, the device's default locale as a language code, and the
 * phone and auth token from the user profile store. getHash also sends the one-time key. The
 * result comes from the first item of the reply's list. Any missing piece becomes a
 * MelbevexException inside the Single.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.repository

import com.obsazo.taxi.rides.core.data.UserProfileStore as User
import com.obsazo.taxi.rides.core.data.city
import com.obsazo.taxi.rides.core.data.getPhone
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.network.MelbevexApi
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.exception.MelbevexException
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository.MelbevexRepository

import java.util.Locale

import app.common.localeKey as toLanguageCode

import io.reactivex.rxjava3.core.Single

class MelbevexRepositoryImpl(
    private val melbevexApi: MelbevexApi,
    private val user: User
) : MelbevexRepository {

    override fun getHash(oneTimeKey: String): Single<String> {
        // The safe calls pass null instead of failing when the profile has no city or the city has
        // no id.
        return melbevexApi.getHash(
            user.city?.id?.toString(),
            Locale.getDefault().toLanguageCode(),
            oneTimeKey,
            user.getPhone(),
            user.getAuthToken()
        ).map {
            val response = it.response

            // A missing response, an empty or absent item list, or a null hash all fail the Single
            // with MelbevexException.
            val hashData = response?.items?.firstOrNull()
            // Only the first item is read, and any further items in the list are ignored.
            hashData?.hash ?: throw MelbevexException("'getHash' request returned null")
        }
    }

    override fun getMelbevexUsername(): Single<String> {
        return melbevexApi.getMelbevexUsername(
            user.city?.id?.toString(),
            Locale.getDefault().toLanguageCode(),
            user.getPhone(),
            user.getAuthToken()
        ).map {
            val response = it.response

            // Same rule as getHash: a missing or null username fails the Single with
            // MelbevexException.
            val usernameData = response?.items?.firstOrNull()
            usernameData?.username
                ?: throw MelbevexException("'getMelbevexUsername' request returned null")
        }
    }
}
