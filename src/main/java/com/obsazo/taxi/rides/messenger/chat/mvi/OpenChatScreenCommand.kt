/*
 * Data command with the same five fields as OpenChatScreenCommandAction, subtyping the sealed
 * OpenScreenCommand.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class OpenChatScreenCommand(
    val chatModuleId: Int,
    val chatEntityId: String,
    val isCallButtonEnabled: Boolean,
    val isCallOnErrorEnabled: Boolean,
    val phoneNumber: String
) : OpenScreenCommand()
