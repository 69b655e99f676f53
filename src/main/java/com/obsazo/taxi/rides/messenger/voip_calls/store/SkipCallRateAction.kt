/*
 * Action pairing a call id with a review type, and carrying no score.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.ReviewType

data class SkipCallRateAction(val callId: Long, val type: ReviewType) : VoipAction()
