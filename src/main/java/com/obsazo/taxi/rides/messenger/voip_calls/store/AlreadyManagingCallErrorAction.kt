/*
 * Payload-free singleton action signalling an already-managing-call error condition.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object AlreadyManagingCallErrorAction : VoipAction()
