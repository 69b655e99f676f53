package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.exception

import com.obsazo.taxi.rides.messenger.voip.provider.base.exception.CallException

/**
 * Extends CallException rather than MelbevexException, so a catch for MelbevexException does
 * not catch it.
 */
class MelbevexAuthException(message: String) : CallException(message)
