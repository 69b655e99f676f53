/*
 * Command under OpenScreenCommand carrying nullable error texts, a call flag and a phone number.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class OpenChatUnavailableCommand(
    val errorTitle: String?,
    val errorSubTitle: String?,
    val isCallButtonEnabled: Boolean,
    val phoneNumber: String
) : OpenScreenCommand()
