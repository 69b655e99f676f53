/*
 * Action pairing a call id with an integer star score; nothing here checks the score's range.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

data class StarsCallRateAction(val callId: Long, val starsScore: Int) : VoipAction()
