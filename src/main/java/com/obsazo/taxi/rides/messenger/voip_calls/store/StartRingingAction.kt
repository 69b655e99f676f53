/*
 * A VoipAction with no fields, so every use shares one instance.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object StartRingingAction : VoipAction()
