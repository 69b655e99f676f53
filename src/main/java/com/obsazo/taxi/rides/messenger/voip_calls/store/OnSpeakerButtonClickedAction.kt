/*
 * Singleton action carrying no data; repeated uses reuse one instance.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object OnSpeakerButtonClickedAction : VoipAction()
