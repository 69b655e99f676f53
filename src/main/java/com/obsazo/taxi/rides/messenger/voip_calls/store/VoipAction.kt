/*
 * Sealed root of the actions: subclasses must share this package and module, so a when over
 * VoipAction can be exhaustive.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

sealed class VoipAction
