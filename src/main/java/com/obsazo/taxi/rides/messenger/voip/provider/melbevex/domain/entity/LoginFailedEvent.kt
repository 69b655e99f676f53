package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity

import auth.AuthError

/**
 * reason is nullable, and equality is by identity, not by content.
 */
class LoginFailedEvent(val reason: AuthError?) : AuthEvent()
