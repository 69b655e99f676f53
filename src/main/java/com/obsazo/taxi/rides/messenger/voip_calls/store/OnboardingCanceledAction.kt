/*
 * Stateless object action; equality is identity since only one instance exists.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object OnboardingCanceledAction : VoipAction()
