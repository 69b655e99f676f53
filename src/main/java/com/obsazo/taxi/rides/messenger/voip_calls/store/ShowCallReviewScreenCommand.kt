/*
 * View command carrying a review type and a numeric call id, compared by value as a data class.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.ReviewType

data class ShowCallReviewScreenCommand(
    val reviewType: ReviewType,
    val callId: Long
) : VoipViewCommand()
