/*
 * Root of the sealed hierarchy of Melbevex connection, login and token events.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity

sealed class AuthEvent
