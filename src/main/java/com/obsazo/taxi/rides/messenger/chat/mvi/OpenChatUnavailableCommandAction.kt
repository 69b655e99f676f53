/*
 * Action mirroring the four fields of OpenChatUnavailableCommand, where either error text may be
 * null.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class OpenChatUnavailableCommandAction(
    val errorTitle: String?,
    val errorSubTitle: String?,
    val isCallButtonEnabled: Boolean,
    val phoneNumber: String
) : OpenScreenAction()
