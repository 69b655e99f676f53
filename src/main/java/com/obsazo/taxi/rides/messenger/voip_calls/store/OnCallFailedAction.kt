/*
 * Carries the call, a required end reason and headers; only the headers may be null.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndReason
import com.melbevex.sdk.call.ICall as Call

data class OnCallFailedAction(
    val call: Call,
    val reason: CallEndReason,
    val headers: Map<String, String>?
) : VoipAction()
