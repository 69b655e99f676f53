/*
 * Base exception for Melbevex provider failures, carrying only a message.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.exception

open class MelbevexException(message: String) : Exception(message)
