/*
 * Plain class wrapping a non-null OutgoingCallData; instances are compared by identity.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing.OutgoingCallData

class CallStartAction(
    val outgoingCallData: OutgoingCallData
) : VoipAction()
