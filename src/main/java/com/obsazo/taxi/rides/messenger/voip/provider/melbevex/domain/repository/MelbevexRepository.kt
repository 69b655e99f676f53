package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository

import io.reactivex.rxjava3.core.Single as t_2

/**
 * getHash takes a one-time key; both results come wrapped in t_2 rather than as plain strings.
 */
interface MelbevexRepository {
    fun getHash(oneTimeKey: String): t_2<String>

    fun getMelbevexUsername(): t_2<String>
}
