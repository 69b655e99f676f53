/*
 * Signals that Melbevex authorization succeeded; it is one shared instance and carries no data.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity

object AuthorizationSuccessfulEvent : AuthEvent()
