/*
 * Signals a successful login and carries an optional display name and the SDK's auth parameters.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity

import com.melbevex.sdk.client.AuthParams

class LoginSuccessfulEvent(
    val displayName: String?,
    val authParams: AuthParams?
) : AuthEvent()
