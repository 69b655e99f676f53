/*
 * Payload-free singleton action; one shared instance is used for every dispatch.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object ActivateSpeakerAction : VoipAction()
