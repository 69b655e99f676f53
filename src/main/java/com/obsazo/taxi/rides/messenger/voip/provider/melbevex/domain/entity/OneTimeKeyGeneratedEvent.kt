package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity

/**
 * key is nullable, while MelbevexRepository.getHash needs a non-null String.
 */
class OneTimeKeyGeneratedEvent(val key: String?) : AuthEvent()
