package com.obsazo.taxi.rides.messenger.voip.provider.base.entity

/**
 * End reason that records the CallCancelPhase; instances compare by that value.
 */
data class CallEndCanceled(val cancelPhase: CallCancelPhase) : CallEndReason()
