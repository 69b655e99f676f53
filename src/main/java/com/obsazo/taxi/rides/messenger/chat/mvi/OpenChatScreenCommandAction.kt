/*
 * Chat action whose five fields match OpenChatScreenCommand, and data-class equality compares all
 * five values.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class OpenChatScreenCommandAction(
    val chatModuleId: Int,
    val chatEntityId: String,
    val isCallButtonEnabled: Boolean,
    val isCallOnErrorEnabled: Boolean,
    val phoneNumber: String
) : OpenScreenAction()
