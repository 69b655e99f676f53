/*
 * Payload-free singleton action, so every use shares one instance.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

internal object CalleeMicPermissionDeniedCommandAction : VoipAction()
