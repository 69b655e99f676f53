/*
 * Carries a call id and a Boolean score, so a rating takes only two values.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

data class ThumbsCallRateAction(
    val callId: Long,
    val thumbsScore: Boolean,
) : VoipAction()
