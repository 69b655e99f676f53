/*
 * Carries a non-null Throwable with a call-button flag and a phone number as one ChatAction.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class OnGetChatErrorAction(val error: Throwable,
                                         val isCallButtonEnabled: Boolean,
                                         val phoneNumber: String) : ChatAction()
