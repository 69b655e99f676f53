/*
 * Carries a call id plus three Long timing values: ping interval, initial ping delay and timeout.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

data class StartOutgoingCallPingAction(
    val callId: Long,
    val pingIntervalSeconds: Long,
    val pingInitialDelaySeconds: Long,
    val timeoutSeconds: Long,
) : VoipAction()
