/*
 * VoipAction carrying a call id that may be null, compared by value as a data class.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

data class OpenNeedAudioPermissionScreenAction(val callId: Long?) : VoipAction()
