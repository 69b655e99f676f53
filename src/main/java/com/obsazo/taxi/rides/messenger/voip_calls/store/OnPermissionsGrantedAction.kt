/*
 * Payload-free singleton VoipAction; as an object it holds no per-use state.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object OnPermissionsGrantedAction : VoipAction()
