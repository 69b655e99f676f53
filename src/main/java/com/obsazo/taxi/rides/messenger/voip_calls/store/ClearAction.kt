/*
 * Field-less singleton action; every dispatch reuses the same object.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

internal object ClearAction : VoipAction()
