/*
 * Plain class, not a data class, so two instances with equal flags are not equal.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

class OnPermissionsDeniedAction(val isAudioPermissionShouldShowRationale: Boolean) : VoipAction()
