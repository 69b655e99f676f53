/*
 * Signals a successful token refresh and carries new SDK auth parameters, which may be null.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity

import com.melbevex.sdk.client.AuthParams

class RefreshTokenSuccessfulEvent(val authParams: AuthParams?) : AuthEvent()
