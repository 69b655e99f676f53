/*
 * A parameterless singleton action; only one instance of it ever exists.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object StopRingingAction : VoipAction()
