/*
 * ChatAction bundling chat module and entity ids, two call flags and a non-null phone number.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class ConversationScreenOpenedAction(
    val chatModuleId: Int,
    val chatEntityId: String,
    val isCallButtonEnabled: Boolean,
    val isCallOnErrorEnabled: Boolean,
    val phoneNumber: String
) : ChatAction()
