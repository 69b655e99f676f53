/*
 * Data action carrying the phone number; its twin CallByPhoneNumberCommand is a view command.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

data class CallByPhoneNumberAction(
    val phoneNumber: String
) : VoipAction()
