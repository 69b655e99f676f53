package com.obsazo.taxi.rides.messenger.chat.ui

/**
 * What a ride screen gives its ChatButton: the order's chat (module and entity), whether chat is
 * available in the city, and the call options the chat screen offers the other side's phone number.
 */
data class ChatButtonData(
    val moduleId: Int,
    val entityId: String,
    val isChatAvailable: Boolean,
    val isCallButtonEnabled: Boolean,
    val isCallOnErrorEnabled: Boolean,
    val phoneNumber: String,
)
