/*
 * A singleton VoipViewCommand with no data, paired with the start command's title and avatar
 * fields.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object StopForegroundServiceCommand : VoipViewCommand()
