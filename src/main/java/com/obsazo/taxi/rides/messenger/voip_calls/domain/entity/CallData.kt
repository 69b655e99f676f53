/*
 * Inputs for starting a call; every field may be null.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.domain.entity

data class CallData(
    val phoneNumber: String?,
    val voipCallData: VoipCallData?,
    val featureToggles: Map<String, String>?
)
