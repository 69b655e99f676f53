/*
 * Singleton view command carrying no data, distinguished only by type.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

internal object CloseCallScreenCommand : VoipViewCommand()
