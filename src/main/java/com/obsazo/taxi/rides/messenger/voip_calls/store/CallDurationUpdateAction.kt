/*
 * Plain class carrying the duration both as a raw Long and as a preformatted string.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

class CallDurationUpdateAction(
    val duration: Long,
    val durationFormatted: String
) : VoipAction()
