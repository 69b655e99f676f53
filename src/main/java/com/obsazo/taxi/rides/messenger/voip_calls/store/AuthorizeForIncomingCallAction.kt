/*
 * Data action pairing a non-null melbevexLogin with a non-null callId.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

data class AuthorizeForIncomingCallAction(
    val melbevexLogin: String,
    val callId: Long,
) : VoipAction()
