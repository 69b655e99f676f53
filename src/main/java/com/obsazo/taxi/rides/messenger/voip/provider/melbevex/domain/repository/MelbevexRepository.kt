package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository

import io.reactivex.rxjava3.core.Single

/**
 * getHash takes a one-time key; both results come wrapped in Single rather than as plain strings.
 */
interface MelbevexRepository {
    fun getHash(oneTimeKey: String): Single<String>

    fun getMelbevexUsername(): Single<String>
}
