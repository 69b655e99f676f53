/*
 * Signals a failed Melbevex connection and carries an optional reason text, which may be null.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity

class ConnectionFailedEvent(val reason: String?) : AuthEvent()
