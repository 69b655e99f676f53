/*
 * Action with the same two fields as ShowCallReviewScreenCommand, but typed as VoipAction instead
 * of VoipViewCommand.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.ReviewType

data class ShowCallReviewScreenCommandAction(
    val reviewType: ReviewType,
    val callId: Long
) : VoipAction()
