/*
 * Signals that the Melbevex connection was closed; it is one shared instance and carries no data.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity

object ConnectionClosedEvent : AuthEvent()
