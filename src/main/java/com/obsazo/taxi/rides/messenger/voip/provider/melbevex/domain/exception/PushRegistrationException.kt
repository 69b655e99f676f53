/*
 * Wraps an SDK push token error into a MelbevexException whose message embeds that error.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.exception

import com.melbevex.sdk.client.PushTokenError

class PushRegistrationException(error: PushTokenError) :
    MelbevexException("Failed to register push notifications, reason: $error")
