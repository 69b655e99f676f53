/*
 * A singleton VoipAction without data, unlike the start action, which carries a title and avatar.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object StopForegroundServiceAction : VoipAction()
