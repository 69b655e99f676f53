/*
 * Payload-free object action; all references point to the same instance.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object OnOtherUserReadyForOutgoingCallAction : VoipAction()
