package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.exception

/**
 * Subclass of MelbevexException, so handlers for the base type catch it as well.
 */
class TokenExpiredException : MelbevexException("Token expired")
