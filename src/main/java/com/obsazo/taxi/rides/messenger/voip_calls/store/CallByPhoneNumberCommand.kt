/*
 * View command carrying the same phone-number payload as CallByPhoneNumberAction.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

data class CallByPhoneNumberCommand(
    val phoneNumber: String
) : VoipViewCommand()
