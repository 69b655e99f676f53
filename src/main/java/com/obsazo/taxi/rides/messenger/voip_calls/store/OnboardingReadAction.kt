/*
 * Singleton VoipAction without fields; a single shared instance serves every use.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object OnboardingReadAction : VoipAction()
