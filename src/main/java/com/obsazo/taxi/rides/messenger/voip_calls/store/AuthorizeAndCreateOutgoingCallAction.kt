/*
 * Payload-free singleton action; as an object, it equals only itself.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object AuthorizeAndCreateOutgoingCallAction : VoipAction()
