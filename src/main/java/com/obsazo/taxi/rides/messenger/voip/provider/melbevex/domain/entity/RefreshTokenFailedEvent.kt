/*
 * Signals a failed token refresh and carries the SDK's LoginError, which may be null.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity

import com.melbevex.sdk.client.LoginError as AuthError

class RefreshTokenFailedEvent(val reason: AuthError?) : AuthEvent()
