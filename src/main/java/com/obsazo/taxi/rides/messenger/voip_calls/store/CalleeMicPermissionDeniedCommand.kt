/*
 * Payload-free singleton view command; every reference points to one instance.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

internal object CalleeMicPermissionDeniedCommand : VoipViewCommand()
