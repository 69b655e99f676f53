/*
 * VoipAction bundling incoming call data with a needDisplayNotification flag; data-class equality
 * compares both fields.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.incoming.IncomingCallData

data class PresentIncomingCallUiAction(
    val incomingCallData: IncomingCallData,
    val needDisplayNotification: Boolean
) : VoipAction()
